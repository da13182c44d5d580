/*
 * Binds contact entries to rows inflated from list_item_set_item and sends follow requests from
 * each row's attention button. createHolder inflates the row and wires a ContactClickListener that
 * opens the user profile. bindHolder fills the holder from a ContactsBean, records the user id and
 * attaches an AttentionClickListener. requestAttention posts an AttentionRequest through
 * VolleyClient and updates the button from the reply.
 */
package com.dalvotix.bufu.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.ViewHolderAdapter;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.ContactsBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;

public class ContactsAdapter extends ViewHolderAdapter {


    public ContactsAdapter(Context context, List itemList) {
        super(context, itemList);
    }

    public ContactHolder createHolder(ViewGroup parent, View convertView) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller adds the
        // row.
        View view = inflater.inflate(R.layout.list_item_set_item, parent, false);
        ContactHolder holder = new ContactHolder(view);
        holder.itemLayout = (RelativeLayout) view.findViewById(R.id.itemLay);
        holder.headerView = (HeaderView) view.findViewById(R.id.headLay);
        holder.signView = (TextView) view.findViewById(R.id.sign);
        holder.attentionButton = (Button) view.findViewById(R.id.attention);
        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.levelView = (TextView) view.findViewById(R.id.level);
        holder.divider = view.findViewById(R.id.itemLine);
        view.setOnClickListener(ContactClickListener.create(this));
        return holder;
    }

    void showContactInfo(View view) {
        // Relies on the row view's tag holding its ContactHolder; userId is whatever the last
        // bindHolder stored there.
        ContactHolder holder = (ContactHolder) view.getTag();
        UserUtils.showUserInfo(context, holder.userId);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        return createHolder(parent,convertView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindHolder((ContactHolder) holder, position);
    }

    public void bindHolder(final ContactHolder holder, int position) {
        // Items must be ContactsBean instances, or this cast throws ClassCastException.
        ContactsBean item = (ContactsBean) getItem(position);
        holder.headerView.setHeadImg(item.getAvatars_url());
        holder.nameView.setText(item.getNick_name());
        item.getLevel();
        holder.levelView.setText(""+item.getLevel());
        holder.signView.setText("通讯录好友");
        // A new listener is attached on every bind, so a click uses the contact currently shown in
        // this recycled row.
        holder.attentionButton.setOnClickListener(AttentionClickListener.create(this,holder,item));
        holder.userId = item.getId();
    }

    /**
     * Builds an AttentionRequest from the signed-in user's id and the target id and queues it on
     * the VolleyClient instance; the callback updates btn when the reply arrives.
     */
    final void requestAttention(final Button btn, long id, int unrelation) {
        AttentionRequest request = new AttentionRequest(UserUtils.getUserId(), id);
        ObjectRequest<AttentionResult> mObjectRequest = new ObjectRequest<>(request,
                AttentionResult.class, new OnRequestSimpleListener<AttentionResult>() {
            @Override
            public void onRequestSuccess(AttentionResult result) {
                handleAttentionResult(result);
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                // On an error only the message is shown; the button state is unchanged.
                ToastUtils.show(errorMessage);
            }

            public void handleAttentionResult(AttentionResult result) {
                // A body code of 0 sets the list_attention background and makes the button
                // clickable; any other code shows list_attentioned and disables it, blocking
                // repeated taps.
                boolean isSuccess = result.getBody().getCode()==0;
                if (!isSuccess) {
                    btn.setBackground(context.getResources().getDrawable(R.drawable.list_attentioned));
                    btn.setClickable(false);
                } else {
                    btn.setBackground(context.getResources().getDrawable(R.drawable.list_attention));
                    btn.setClickable(true);
                }
                ToastUtils.show(result.responseMessage);
            }
        }, context);
        VolleyClient.getInstance().addRequest(mObjectRequest);
    }

    public static class ContactHolder extends BaseViewHolder {
        public RelativeLayout itemLayout;
        public HeaderView headerView;
        public TextView nameView;
        public TextView levelView;
        public TextView signView;
        public Button attentionButton;
        public View divider;
        /**
         * Id of the contact last bound to this holder, read by showContactInfo.
         */
        public long userId;

        public ContactHolder(View viewRoot) {
            super(viewRoot);
        }
    }
}
