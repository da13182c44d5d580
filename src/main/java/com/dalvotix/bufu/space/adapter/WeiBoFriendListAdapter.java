/*
 * Backs a list of Weibo friends whose rows show level, avatar, badge, name and signature, open the
 * user's page on tap, and have a follow button. bindViewHolder fills the row and attaches an
 * AttentionClickListener built for the current item, which calls sendAttentionRequest. That method
 * posts an AttentionRequest through VolleyClient and, on a response, styles the button it was
 * given according to the body code. It tracks neither a pending request nor the item's follow
 * state.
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
import com.dalvotix.bufu.adapter.ViewHolderAdapter;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.WeiBoFriend;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;

/**
 * 〈微博好友列表〉
 */

public class WeiBoFriendListAdapter extends ViewHolderAdapter<WeiBoFriendListAdapter.WeiBoFriendViewHolder, WeiBoFriend> {

    public WeiBoFriendListAdapter(Context context) {
        super(context);
    }

    @Override
    public WeiBoFriendViewHolder createViewHolder(ViewGroup viewGroup, View convertView) {
        getCount();

        View view = inflater.inflate(R.layout.list_item_set_item, viewGroup, false);

        WeiBoFriendViewHolder holder = new WeiBoFriendViewHolder(view);
        holder.itemLayout = (RelativeLayout) view.findViewById(R.id.itemLay);
        holder.headView = (HeaderView) view.findViewById(R.id.headLay);
        holder.signView = (TextView) view.findViewById(R.id.sign);
        holder.attentionButton = (Button) view.findViewById(R.id.attention);
        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.levelView = (TextView) view.findViewById(R.id.level);
        holder.divider = view.findViewById(R.id.itemLine);

        // The holder comes from the row view's tag at tap time, and its userId is set on each
        // bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiBoFriendViewHolder holder = (WeiBoFriendViewHolder) v.getTag();
                UserUtils.openUserPage(context, holder.userId);
            }
        });
        return holder;
    }

    @Override
    public void bindViewHolder(WeiBoFriendViewHolder weiBoFriendViewHolder, int position) {
        WeiBoFriend item = getItem(position);
        item.getLevel();
        weiBoFriendViewHolder.userId = item.getId();

        // Concatenating with an empty string turns the numeric level into text.
        weiBoFriendViewHolder.levelView.setText("" + item.getLevel());//设置用户等级

        weiBoFriendViewHolder.headView.setHeadImg(item.getAvatars_url());
        weiBoFriendViewHolder.headView.setSub(item.getAuth_image());
        weiBoFriendViewHolder.nameView.setText(item.getNick_name());


        if (TextUtils.isEmpty(item.getSignature())) {
            weiBoFriendViewHolder.signView.setText("不服你就来！");
        }else {
            weiBoFriendViewHolder.signView.setText(item.getSignature());
        }

        // The button is hidden for the signed-in user. For other users, both visibility and
        // background are reset on each bind, so a recycled row never keeps the followed drawable a
        // previous item set.
        if (item.getId() == UserUtils.getUserId()) {
            weiBoFriendViewHolder.attentionButton.setVisibility(View.GONE);
        }else {
            weiBoFriendViewHolder.attentionButton.setVisibility(View.VISIBLE);
            weiBoFriendViewHolder.attentionButton.setBackground(context.getResources().getDrawable(R.drawable.list_attention));
        }

        // A fresh listener per bind holds the current item and reaches sendAttentionRequest
        // through this adapter.
        weiBoFriendViewHolder.attentionButton.setOnClickListener(AttentionClickListener.create(this, weiBoFriendViewHolder, getItem(position)));
    }

    /**
     * 发送关注请求
     */
    final void sendAttentionRequest(final Button attention, final long id, final int unrelation){
        // The two-argument constructor pairs the signed-in user with the target id.
        AttentionRequest request = new AttentionRequest(UserUtils.getUserId(), id);
        VolleyClient.getInstance().addRequest(new ObjectRequest<AttentionResult>(request, AttentionResult.class, new RequestListener<AttentionResult>() {
            @Override
            public void onRequestSuccess(AttentionResult response) {
                handleAttentionResult(response);
            }

            @Override
            public void onRequestPrepare() {

            }

            public void handleAttentionResult(AttentionResult response){
                AttentionResult.Attention body = response.getBody();
                // Body code 0 restores the clickable list_attention style; any other code switches
                // to the non-clickable list_attentioned style. The button styled is the one passed
                // in, whatever row it is bound to when the response arrives.
                boolean success = body.getCode() == 0;
                if (!success) {
                    attention.setBackground(context.getResources().getDrawable(R.drawable.list_attentioned));
                    attention.setClickable(false);
                }else{
                    attention.setBackground(context.getResources().getDrawable(R.drawable.list_attention));
                    attention.setClickable(true);
                }
                // The server message is shown for every response, whichever style was applied.
                ToastUtils.show(response.responseMessage);
            }

            @Override
            public void onRequestError(int errorNo, String strMsg) {
                // Errors and failures only show a toast; the button keeps its current style and
                // clickability.
                ToastUtils.show(strMsg);
            }

            @Override
            public void onRequestFail(int status, String strMsg) {
                ToastUtils.show(strMsg);
            }
        }, context));
    }

    /**
     * 〈微博好友ViewHolder〉
     */

    public class WeiBoFriendViewHolder extends BaseViewHolder {
        public RelativeLayout itemLayout;
        public HeaderView headView;
        public TextView signView;
        public TextView nameView;
        public TextView levelView;
        public Button attentionButton;
        public View divider;
        /**
         * Read by the row click to open the user's page.
         */
        public long userId;
        public WeiBoFriendViewHolder(View itemView) {
            super(itemView);
        }
    }
}
