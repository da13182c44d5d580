/*
 * Adapter for shop orders that either lets the seller ship each order or only shows its state,
 * chosen by mode. createHolder inflates the order row and hangs a ShopOrderSendListener on the
 * ship button; a click reaches sendGoods, which posts a ship request for that row's order through
 * VolleyClient and disables the button until the answer, after which the list is rebound.
 * bindHolder draws each order and decides from mode and status whether the button is live.
 * cancelRequests drops the requests this adapter sent.
 */
package com.dalvotix.bufu.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.ShopSendRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shop.bean.ShopOrderBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

public class ShopOrderAdapter extends BaseRecyclerAdapter {

    /**
     * 0 shows the shipping button; any other value shows a read-only status label.
     */
    private int mode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShopOrderAdapter(Context context, int model) {
        super(context);
        mode = model;
    }

    public ViewHolder createHolder(ViewGroup parent, int count) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_shop_order, parent, false));
        // otherHomepage goes to the base adapter's click handling; bindHolder later tags it with
        // the holder so the handler can find the row.
        bindClickListener(holder.otherHomepage);
        // Each holder gets its own send listener, which keeps that holder for disabling the button
        // while the request is out.
        View.OnClickListener sendListener = ShopOrderSendListener.create(this, holder);
        holder.submitView.setOnClickListener(sendListener);
        return holder;
    }

    /**
     * The row is taken from the clicked view's tag at click time, so a recycled holder reports the
     * row it currently shows. holder is the one whose button is disabled until the answer; the
     * answer rebinds the rows, as the holder may show another row by then.
     */
    void sendGoods(ViewHolder holder, View v) {
        // v is submitView, whose tag bindHolder sets in mode 0.
        ViewHolder h = (ViewHolder) v.getTag();

        int position = h.getLayoutPosition();
        ShopOrderBean bean = (ShopOrderBean) getItem(position);
        // The order id is narrowed to int for the request, together with the seller's uid.
        ShopSendRequest param = new ShopSendRequest((int) bean.getId(), bean.getSeller_uid());
        // The last argument, this adapter, is the same object cancelRequests hands to cancelAll.
        ObjectRequest request = new ObjectRequest<>(param, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult result) {
                // On success the order is shipped (status 3), and bindHolder gives its row the
                // disabled look and label.
                bean.setStatus(3);
                notifyDataSetChanged();
            }

            @Override
            public void onRequestError(int code, String message) {
                // On error or failure the server message is shown and the rows are rebound, which
                // makes the button clickable again so the user can retry.
                super.onRequestError(code, message);
                ToastHelper.showShort(message);
                notifyDataSetChanged();
            }

            @Override
            public void onRequestFail(int status, String message) {
                super.onRequestFail(status, message);
                ToastHelper.showShort(message);
                notifyDataSetChanged();
            }
        }, this);

        // The button is disabled before the request is queued, so a second tap cannot send a
        // duplicate while the first is pending.
        holder.submitView.setClickable(false);
        VolleyClient.getInstance().addRequest(request);
    }

    public void bindHolder(ViewHolder holder, int position) {
        ShopOrderBean orderBean = (ShopOrderBean) getItem(position);

        // status 1: waiting to be shipped, 3: shipped
        if (mode == 0) {
            // sendGoods reads this tag to find which row the button belongs to.
            holder.submitView.setTag(holder);
            holder.icoView.setSelected(true);

            if (orderBean.getStatus() == 1) {
                // Only a waiting order gets a live, highlighted button with white text; rebinding
                // after a failed send comes back here and re-enables it.
                holder.submitView.setClickable(true);
                holder.submitView.setSelected(true);
                holder.submitView.setTextColor(context.getResources().getColor(R.color.white));
                holder.submitView.setText("发货");
            } else {
                holder.submitView.setClickable(false);
                holder.submitView.setSelected(false);
                holder.submitView.setTextColor(context.getResources().getColor(R.color.editColor));

                if (orderBean.getStatus() == 3) {
                    holder.submitView.setText("已发货");
                } else {
                    holder.submitView.setText("未知状态");
                }
            }
        } else {
            // In the read-only mode the button is never clickable and only names the state.
            holder.submitView.setClickable(false);
            holder.icoView.setSelected(false);
            holder.submitView.setSelected(false);
            if (orderBean.getStatus() == 1) {
                holder.submitView.setText("待发货");
            } else if (orderBean.getStatus() == 3) {
                holder.submitView.setText("已发货");
            } else {
                holder.submitView.setText("未知状态");
            }
        }

        holder.headView.setHeadImg(orderBean.getAvatars_url());

        holder.headView.setSub(orderBean.getAuth_image());
        holder.nameView.setText(orderBean.getNick_name());

        // The price shown is the unit price times the count, so 12 each with 3 ordered gives 36.
        holder.priceView.setText(String.valueOf(orderBean.getPer_price() * orderBean.getCount()));
        holder.numView.setText("x" + orderBean.getCount());

        // The address, remark and receiver texts carry a label prefix; the phone number is shown
        // bare.
        holder.addressView.setText("收货地址：" + orderBean.getReceiver_add());
        holder.remarkView.setText("备注：" + orderBean.getComments());
        holder.peopleView.setText("收货人：" + orderBean.getReceiver_name());
        holder.phoneView.setText(orderBean.getReceiver_mobile());

        holder.titleView.setText(orderBean.getGoods_name());

        ImageLoader.loadImage(context, orderBean.getGoods_pic(), holder.picView);

        // Tagging otherHomepage with the holder lets the click handler attached in createHolder
        // find this row.
        holder.otherHomepage.setTag(holder);
    }

    public void cancelRequests() {
        // Cancels by the adapter object passed to the ObjectRequest built in sendGoods.
        VolleyClient.getInstance().cancelAll(this);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ico)
        View icoView;
        @BindView(R.id.head)
        HeaderView headView;
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.pic)
        ImageView picView;
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.num)
        TextView numView;
        @BindView(R.id.price)
        TextView priceView;
        @BindView(R.id.people)
        TextView peopleView;
        @BindView(R.id.address)
        TextView addressView;
        @BindView(R.id.phone)
        TextView phoneView;
        @BindView(R.id.remark)
        TextView remarkView;
        @BindView(R.id.submit)
        TextView submitView;
        @BindView(R.id.other_homepage)
        LinearLayout otherHomepage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
