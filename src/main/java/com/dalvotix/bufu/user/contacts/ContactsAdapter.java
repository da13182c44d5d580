/*
 * Turns a list of ContactsBean into rows with an avatar, a nickname, a fixed label and a follow
 * button. getView reuses row views through a ContactViewHolder kept as the view's tag and picks a
 * background by position. It also resets the button and attaches a fresh AttentionClickListener.
 * sendAttentionRequest queues a follow request through VolleyClient. On success the button changes
 * only if its tag still holds the token set when that request was sent; otherwise the result only
 * shows a toast.
 */
package com.dalvotix.bufu.user.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.ContactsBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is used as passed; getCount and getItem read it directly.
     */
    private List<ContactsBean> contacts;

    public ContactsAdapter(Context context, List<ContactsBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactsBean bean = (ContactsBean) getItem(position);
        ContactViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_set_item, parent, false);
            holder = new ContactViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.itemLay);
            holder.avatar = (ImageView) convertView.findViewById(R.id.head);
            holder.sign = (TextView) convertView.findViewById(R.id.sign);
            holder.attentionButton = (Button) convertView.findViewById(R.id.attention);
            holder.nickName = (TextView) convertView.findViewById(R.id.name);
            holder.divider = convertView.findViewById(R.id.itemLine);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // recycled rows may have had the divider hidden
        holder.divider.setVisibility(View.VISIBLE);
        // Example: with one contact the single-row background is used and the divider is hidden.
        // With three contacts, position 0 gets the start background, 1 the middle one and 2 the
        // end one with its divider hidden.
        if (position == 0 && getCount() > 1) {
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_start));
        } else if (getCount() <= 1) {
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_bg_10));
            holder.divider.setVisibility(View.GONE);
        } else if (position == getCount() - 1) {
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_end));
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_middle));
        }
        ImageLoader.loadAvatar(context, bean.getAvatars_url(), holder.avatar);
        holder.nickName.setText(bean.getNick_name());
        holder.sign.setText("通讯录好友");
        holder.attentionButton.setText("+关注");
        // Every bind shows the unfollowed state, because a recycled button may still show a
        // previous contact's result.
        holder.attentionButton.setSelected(false);
        // Clearing the tag invalidates the token of any request still pending for this button, so
        // its later result cannot change the newly bound row.
        holder.attentionButton.setTag(null);
        holder.attentionButton.setOnClickListener(AttentionClickListener.create(ContactsAdapter.this, holder, bean));
        return convertView;
    }

    public class ContactViewHolder {
        public ImageView avatar;
        public TextView nickName;
        public TextView sign;
        public Button attentionButton;
        public RelativeLayout layout;
        public View divider;
        public long userId;
    }

    /**
     * The button's tag holds the token of its most recent request; whatever view bind or request
     * changes that tag decides whether a result may update the button.
     */
    final void sendAttentionRequest(final Button button, long userID, final int relation) {
        AttentionRequest request = new AttentionRequest(UserInfoHolder.getUserId(), userID);
        // A new object per request, compared by identity, so each request has a token no other
        // request can match.
        final Object token = new Object();
        button.setTag(token);
        ObjectRequest<AttentionResult> attentionRequest = new ObjectRequest<AttentionResult>(
                request, AttentionResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                onAttentionResult((AttentionResult) result);
            }

            public void onAttentionResult(AttentionResult result) {
                // A different tag means the button was rebound or clicked again since this request
                // was sent; only the message is shown.
                if (button.getTag() != token) {
                    ToastHelper.showShort(result.responseMessage);
                    return;
                }
                // A nonzero code marks the contact as followed. A relation of 0 shows the
                // mutual-follow label; any other value shows the followed label.
                boolean isFollowed = (result.getBody().getCode() != 0);
                if (isFollowed) {
                    button.setSelected(true);
                    if (relation == 0) {
                        button.setText("相互关注");
                    } else {
                        button.setText("已关注");
                    }
                } else {
                    button.setSelected(false);
                    button.setText("+关注");
                }
                ToastHelper.showShort(result.responseMessage);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Errors leave the button as it is and only show the message.
                ToastHelper.showShort(errorMessage);
            }

        }, context);
        // The request only enters the queue here; the button changes later, in the callback.
        VolleyClient.getInstance().addRequest(attentionRequest);
    }
}
