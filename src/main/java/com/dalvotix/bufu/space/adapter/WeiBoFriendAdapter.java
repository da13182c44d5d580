/*
 * Shows a list of Weibo friends through BaseViewHolderAdapter's hooks, with createViewHolder and
 * bind forwarding to the typed createWeiBoHolder and bindItem. Each row shows the friend's avatar,
 * badge, name and signature, plus a follow button that is hidden on the current user's own row.
 * Tapping the row opens the friend's space using the user id kept in the holder. Tapping the
 * button posts an AttentionRequest, and the reply restyles the button only if the button still
 * carries the same user id.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.WeiBoFriend;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.HeaderView;

/**
 * 展示微博好友的Adapter
 *
 */
public class WeiBoFriendAdapter extends BaseViewHolderAdapter {

    public WeiBoFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, int i) {
        bindItem((WeiBoViewHolder) baseViewHolder, i);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup, View convertView) {
        return createWeiBoHolder(viewGroup, convertView);
    }

    /**
     * Inflates the list item layout and caches its child views in a new holder, attaching the row
     * click once per created view.
     */
    public WeiBoViewHolder createWeiBoHolder(ViewGroup parent, View v) {
        int viewResId = 0;
        final int i = getCount();
        switch (i) {
            case 1:
            case 2:
            default:
                viewResId = R.layout.list_item_set_item;
                break;
        }
        View view = inflater.inflate(viewResId, parent, false);
        WeiBoViewHolder viewHolder = new WeiBoViewHolder(view);
        viewHolder.itemLayout = (RelativeLayout) (i == 1 ? view.findViewById(R.id.itemLay) : view.findViewById(R.id.itemLay));
        viewHolder.headView = (HeaderView) view.findViewById(R.id.headLay);
        viewHolder.signView = (TextView) view.findViewById(R.id.sign);
        viewHolder.attentionButton = (Button) view.findViewById(R.id.attention);
        viewHolder.nameView = (TextView) view.findViewById(R.id.name);
        viewHolder.dividerLine = view.findViewById(R.id.itemLine);
        // The click reads the holder back from the view's tag and opens the space for its userId,
        // which bindItem refreshes, so a recycled row opens whichever friend it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiBoViewHolder itemViewHolder = (WeiBoViewHolder) v.getTag();
                UserUtils.openSpace(context, itemViewHolder.userId);
            }
        });
        return viewHolder;
    }

    /**
     * 将第i项的数据“绑定”到指定的view上
     */
    public void bindItem(final WeiBoViewHolder viewHolder, int i) {
        final WeiBoFriend weiBoFriend = (WeiBoFriend) getItem(i);
        int count = getCount();
        // Rows are reused, so the divider is shown again before the branches below hide it for
        // single or last rows.
        viewHolder.dividerLine.setVisibility(View.VISIBLE);
        // All rows are drawn as one grouped card: a single item gets the rounded single
        // background; otherwise index 0 is the start, the last index is the end with no divider,
        // and the rest are middle. With count 3, row 0 is start, 1 is middle, 2 is end.
        if (count <= 1) {
            viewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_bg_10));
            viewHolder.dividerLine.setVisibility(View.GONE);
        } else if (i == 0) {
            viewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_start));
        } else if (i == count - 1) {
            viewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_end));
            viewHolder.dividerLine.setVisibility(View.GONE);
        } else {
            viewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_middle));
        }
        viewHolder.headView.setHeadImg(weiBoFriend.getAvatars_url());
        viewHolder.headView.setSub(weiBoFriend.getAuth_image());
        viewHolder.nameView.setText(weiBoFriend.getNick_name());
        if (TextUtils.isEmpty(weiBoFriend.getSignature())) {
            viewHolder.signView.setText("不服你就来！");
        } else {
            viewHolder.signView.setText(weiBoFriend.getSignature());
        }
        viewHolder.userId = weiBoFriend.getId();
        // The follow button is hidden on the current user's own row and shown on all others, set
        // both ways because rows are reused.
        if (viewHolder.userId == UserUtils.getUserId()) {
            viewHolder.attentionButton.setVisibility(View.GONE);
        } else {
            viewHolder.attentionButton.setVisibility(View.VISIBLE);
        }
        // Each bind resets the button to the unfollowed look; only the reply to a tap changes it.
        viewHolder.attentionButton.setText("+关注");
        viewHolder.attentionButton.setSelected(false);
        // The boxed user id in the tag lets handleAttentionResult check that the button still
        // belongs to the friend who was tapped.
        viewHolder.attentionButton.setTag(viewHolder.userId);
        viewHolder.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and unrelation value are taken at tap time from the friend bound here,
                // because the reply handler has no other link to that friend.
                requestAttention(viewHolder.attentionButton, weiBoFriend.getId(), weiBoFriend.getUnrelation());
            }
        });
    }

    /**
     * Sends a follow request from the current user to userId; unrealation picks which label is
     * shown when the reply marks the button selected.
     */
    private void requestAttention(final Button button, final long userId, final int unrealation) {
        AttentionRequest attentionRequest = new AttentionRequest(UserUtils.getUserId(), userId);
        ObjectRequest objectRequest = new ObjectRequest<AttentionResult>(attentionRequest, AttentionResult.class, new RequestListener<AttentionResult>() {
            @Override
            public void onRequestSuccess(AttentionResult attentionResult) {
                handleAttentionResult(attentionResult);
            }

            @Override
            public void onRequestPrepare() {

            }

            public void handleAttentionResult(AttentionResult attentionResult) {
                // A row rebound to another friend since the tap keeps its button as it is.
                if (!Long.valueOf(userId).equals(button.getTag())) {
                    ToastHelper.showShort(attentionResult.responseMessage);
                    return;
                }
                boolean isSuccess = attentionResult.getBody().getCode() == 0;
                if (!isSuccess) {
                    button.setSelected(true);
                    if (unrealation == 0) {
                        button.setText("相互关注");
                    } else {
                        button.setText("已关注");
                    }
                } else {
                    button.setSelected(false);
                    button.setText("+关注");
                }
                ToastHelper.showShort(attentionResult.responseMessage);
            }

            @Override
            public void onRequestError(int code, String msg) {
                ToastHelper.showShort(msg);
            }

            @Override
            public void onRequestFail(int code, String msg) {
                ToastHelper.showShort(msg);
            }
        }, context);
        VolleyClient.getInstance().addRequest(objectRequest);
    }


    public class WeiBoViewHolder extends BaseViewHolder {
        public RelativeLayout itemLayout;
        public HeaderView headView;
        public TextView nameView;
        public TextView signView;
        public Button attentionButton;
        public View dividerLine;
        /**
         * Set on every bind and read by the row click listener to open that friend's space.
         */
        public long userId;

        public WeiBoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
