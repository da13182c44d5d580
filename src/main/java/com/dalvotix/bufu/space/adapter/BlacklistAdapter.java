/*
 * Adapter for the blacklisted users list, with a remove button on each row. Each row's background
 * is chosen by its place in the list. Tapping remove sends a RemoveBlacklistRequest through the
 * shared Volley client, tagged with this adapter so cancelRequests can drop pending ones. On
 * success the item leaves the list, the list refreshes, and the empty view appears when nothing is
 * left.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.ViewHolderAdapter;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.bean.params.RemoveBlacklistRequest;
import com.dalvotix.bufu.space.bean.results.BlacklistBean;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;

public class BlacklistAdapter extends ViewHolderAdapter {
    private VolleyClient volleyClient = VolleyClient.getInstance();

    // 列表为空时显示
    private View emptyView;


    public BlacklistAdapter(Context context, View emptyView) {
        super(context);

        this.emptyView = emptyView;
    }

    @Override
    public BlacklistHolder createViewHolder(ViewGroup parent, View view) {

        // Inflates its own row layout and ignores the view argument passed in.
        final View itemView = this.inflater.inflate(R.layout.myspace_blacklist_item, parent, false);
        BlacklistHolder holder = new BlacklistHolder(itemView);
        holder.itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLay);
        holder.divider = itemView.findViewById(R.id.itemLine);
        holder.headView = (HeaderView) itemView.findViewById(R.id.headView);
        holder.nameText = (TextView) itemView.findViewById(R.id.name);
        holder.removeButton = (Button) itemView.findViewById(R.id.remove);
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindItem((BlacklistHolder) holder, position);
    }

    public void bindItem(BlacklistHolder holder, int position) {
        final BlacklistBean item = (BlacklistBean) getItem(position);
        // 设置背景
        if (getCount() <= 1) {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_bg_10));
            holder.divider.setVisibility(View.GONE);
        } else if (position == 0) {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_start));
            holder.divider.setVisibility(View.VISIBLE);
        } else if (position == getCount() - 1) {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_end));
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_middle));
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.headView.setHeadImg(item.getBuavatars_url());
        holder.headView.setSub(item.getBuauth_image());
        holder.nameText.setText(item.getBuname());
        // The holder is stored on the button so the click reads the row's position at click time
        // rather than the position captured when the row was bound, which matters once rows are
        // recycled.
        holder.removeButton.setTag(holder);
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlacklistHolder holder = (BlacklistHolder) view.getTag();
                final BlacklistBean item = (BlacklistBean) getItem(holder.getPosition());
                RemoveBlacklistRequest param = new RemoveBlacklistRequest();
                // Sends the current user's id as auid and the row's user id as buid.
                param.setAuid(UserUtils.getUid());
                param.setBuid(item.getBuid());
                ObjectRequest<NullResult> obrequest = new ObjectRequest<>(param, NullResult.class, new OnRequestListener<NullResult>() {
                    @Override
                    public void onRequestSuccess(NullResult captchaResult) {
                        onRemoveSuccess(captchaResult);
                    }

                    public void onRemoveSuccess(NullResult captchaResult) {
                        ToastUtils.show("成功移除");
                        // Removes by object rather than by index, so the right entry goes even if
                        // positions shifted while the request was in flight.
                        getItems().remove(item);
                        notifyDataSetChanged();
                        if (getItems().size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onRequestError(int errorCode, String errorMsg) {
                        // Both the error and failure callbacks only show the server's message; the
                        // list is left unchanged.
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                }, BlacklistAdapter.this);

                // The request carries this adapter as its tag, which is what cancelRequests
                // matches on.
                volleyClient.addRequest(obrequest);
            }
        });
    }

    /**
     * Cancels every queued or running request tagged with this adapter.
     */
    public void cancelRequests() {
        volleyClient.cancelAll(this);
    }

    public class BlacklistHolder extends BaseViewHolder {

        public RelativeLayout itemLayout;
        public View divider;
        public HeaderView headView;
        public TextView nameText;
        public Button removeButton;


        public BlacklistHolder(View itemView) {
            super(itemView);
        }
    }
}
