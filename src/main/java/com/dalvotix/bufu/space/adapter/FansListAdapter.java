/*
 * Backs a list of fan users; each row shows avatar, badge, name, level and signature, opens that
 * user's page on tap, and has a follow button. bindViewHolder fills the views, stores a position
 * tag and an in-flight flag on the button, and attaches FansAttentionClickListener. A tap sends an
 * AttentionRequest through VolleyClient. The response updates the item's relation, restyles the
 * button only if it is still bound to that item, and posts the new relation on the event bus. The
 * in-flight flag blocks repeat taps until a response, error or failure clears it.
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
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.HeaderView;

import org.simple.eventbus.EventBus;

/**
 * 〈粉丝列表〉
 */

public class FansListAdapter extends ViewHolderAdapter<FansListAdapter.FansViewHolder, OtherUserItemInfoBean> {

    private final String logTag = "FansListAdapter";

    public FansListAdapter(Context context) {
        super(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public FansViewHolder createViewHolder(ViewGroup viewGroup, View convertView) {
        getCount();

        View view = inflater.inflate(R.layout.list_item_set_item, viewGroup, false);

        FansViewHolder holder = new FansViewHolder(view);
        holder.itemLayout = (RelativeLayout) view.findViewById(R.id.itemLay);
        holder.headView = (HeaderView) view.findViewById(R.id.headLay);
        holder.signView = (TextView) view.findViewById(R.id.sign);
        holder.attentionButton = (Button) view.findViewById(R.id.attention);
        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.levelView = (TextView) view.findViewById(R.id.level);
        holder.divider = view.findViewById(R.id.itemLine);

        // The row click reads the holder back from the row view's tag instead of capturing this
        // holder, so it opens the page of whichever user the row is bound to at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FansViewHolder holder = (FansViewHolder) v.getTag();

                UserUtils.openUserPage(context, holder.userId);

            }
        });
        return holder;
    }

    @Override
    public void bindViewHolder(FansViewHolder viewHolder, int position) {
        OtherUserItemInfoBean item = getItem(position);
        viewHolder.headView.setHeadImg(item.getAvatars_url());
        viewHolder.headView.setSub(item.getAuth_image());
        viewHolder.headView.setBorder(2, -1);
        viewHolder.nameView.setText(item.getNick_name());
        viewHolder.levelView.setText(String.valueOf(item.getLevel()));
        // TextUtils.isEmpty covers both null and empty signatures, which show the default slogan
        // instead.
        if (TextUtils.isEmpty(item.getSignature())) {
            viewHolder.signView.setText("不服你就来！");
        }else {
            viewHolder.signView.setText(item.getSignature());
        }

        // Rows for other users get their tags reset on each bind: tag_position to the new position
        // and tag_request to false, so a recycled button starts with no request marked as pending.
        if (item.getId() == UserUtils.getUserId()) {
            viewHolder.attentionButton.setVisibility(View.GONE);
        }else {
            viewHolder.attentionButton.setVisibility(View.VISIBLE);
            viewHolder.attentionButton.setTag(R.id.tag_position, position);
            viewHolder.attentionButton.setTag(R.id.tag_request, false);
        }

        // This runs after the check above and sets visibility again; the current user's own row
        // and negative ids stay hidden.
        if (item.getId() >= 0 && item.getId() != UserUtils.getUserId()) {
            viewHolder.attentionButton.setVisibility(View.VISIBLE);
            viewHolder.attentionButton.setOnClickListener(new FansAttentionClickListener());
            updateAttentionButton(viewHolder.attentionButton, position);
        }else {
            viewHolder.attentionButton.setVisibility(View.GONE);
        }

        viewHolder.userId = item.getId();
    }

    /**
     * Sets visibility and style from the item's relation. The button is visible unless relation or
     * unrelation is -1. Relation 1 gives the clickable list_attention drawable and relation 0 the
     * non-clickable other_attention_yes drawable. Any other relation leaves background and
     * clickability as they were; for example, relation -1 makes the button INVISIBLE but keeps the
     * previous row's style.
     */
    private void updateAttentionButton(Button attention, int position){
        OtherUserItemInfoBean item = getItem(position);
        if (item.getRelation() != -1 && item.getUnrelation() != -1) {
            attention.setVisibility(View.VISIBLE);
        }else {
            attention.setVisibility(View.INVISIBLE);
        }

        if (item.getRelation() == 1) {
            attention.setBackground(context.getResources().getDrawable(R.drawable.list_attention));
            attention.setClickable(true);
        }else if (item.getRelation() == 0) {
            attention.setBackground(context.getResources().getDrawable(R.drawable.other_attention_yes));
            attention.setClickable(false);
        }
    }

    /**
     * Guards the asynchronous response: it restyles only if the position still exists, still holds
     * the same item object (reference equality), and the button's tag_position still equals that
     * position. Example: a request sent from position 3 whose button was rebound to position 10
     * finds tag 10, so nothing is restyled; the updated item shows its new relation when position
     * 3 is bound again.
     */
    private void restyleIfStillBound(Button button, int position, OtherUserItemInfoBean item) {
        if (position < getCount() && getItem(position) == item
                && Integer.valueOf(position).equals(button.getTag(R.id.tag_position))) {
            updateAttentionButton(button, position);
        }
    }

    public class FansViewHolder extends BaseViewHolder {
        public RelativeLayout itemLayout;
        public HeaderView headView;
        public TextView signView;
        public TextView nameView;
        public TextView levelView;
        public Button attentionButton;
        public View divider;
        /**
         * Set on each bind and read by the row click to open the user's page.
         */
        public long userId;
        public FansViewHolder(View itemView) {
            super(itemView);
        }
    }
    private class FansAttentionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.attention:
                    // bindViewHolder sets tag_request before attaching this listener, so the
                    // unboxing cast always finds a Boolean here.
                    boolean flag = (boolean) v.getTag(R.id.tag_request);
                    if (!flag) {
                        Logger.info("send_att_request", "send_att_request");
                        // Marking the request pending before sending makes a second tap show the
                        // wait toast instead of sending a duplicate request.
                        v.setTag(R.id.tag_request, true);
                        Integer position = (Integer) v.getTag(R.id.tag_position);
                        requestAttention(position, v);
                    }else{
                        ToastUtils.show(context.getResources().getString(R.string.wait_following));
                    }
                    break;
            }
        }
    }

    private void requestAttention(final int position, View v){
        // The item is captured as a final reference so the callback updates that same object even
        // if the list or the button's binding changes meanwhile.
        final OtherUserItemInfoBean item = getItem(position);
        AttentionRequest request = new AttentionRequest();
        request.setAuser_id(UserUtils.getUserId());
        request.setBuser_id(getItem(position).getId());
        final Button button = (Button) v;
        VolleyClient.getInstance().addRequest(new ObjectRequest<AttentionResult>(request, AttentionResult.class, new RequestListener<AttentionResult>() {
            @Override
            public void onRequestSuccess(AttentionResult response) {
                handleAttentionResult(response);
            }

            @Override
            public void onRequestPrepare() {
                Logger.debug(logTag, "开始请求");
            }

            public void handleAttentionResult(AttentionResult response){
                AttentionResult.Attention body = response.getBody();

                StringBuffer msg = new StringBuffer();

                // Only responseCode 0 builds a message and changes state; for any other code the
                // toast shows an empty string and the relation stays as it was.
                switch (response.responseCode){
                    case 0:
                        msg.append(response.responseMessage).append("!");
                        // Body code 1 sets relation 0, which updateAttentionButton shows as the
                        // followed, non-clickable style; any other code sets relation 1, the
                        // clickable follow style. The same value goes out on the event bus with
                        // the user id.
                        if (body.getCode() == 1) {
                            Logger.info("attention_change", "attention_change__" + body.getCode() + response.responseMessage + "true");
                            item.setRelation(0);
                            restyleIfStillBound(button, position, item);
                            EventBusPoster.postAttention(new EventBusAttentionBean(item.getId(), 0));
                        }else{
                            Logger.info("attention_change", "attention_change__" + body.getCode() + response.responseMessage + "false");
                            item.setRelation(1);
                            restyleIfStillBound(button, position, item);
                            EventBusPoster.postAttention(new EventBusAttentionBean(item.getId(), 1));
                        }
                        break;
                }

                ToastUtils.show(msg.toString());

                Logger.debug(logTag, response.toString() + ";" + body.getCode());
                // The pending flag is cleared on success, error and failure alike, so the button
                // accepts a new tap afterwards.
                button.setTag(R.id.tag_request, false);
            }

            @Override
            public void onRequestError(int errorNo, String strMsg) {
                ToastUtils.show(strMsg);
                Logger.debug(logTag, "onRequestError；code:" + errorNo + ",msg:" + strMsg);
                button.setTag(R.id.tag_request, false);
            }

            @Override
            public void onRequestFail(int status, String strMsg) {
                ToastUtils.show(strMsg);
                Logger.debug(logTag, "onRequestFail；code:" + status + ",msg:" + strMsg);
                button.setTag(R.id.tag_request, false);
            }
        }, FansListAdapter.this));

    }
}
