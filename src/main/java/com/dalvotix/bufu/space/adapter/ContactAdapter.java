/*
 * Shows a mixed contact list in a RecyclerView, where each BaseValueTypeBean's type picks one of
 * three row kinds: a plain phone number, a user with a follow button, or a contact with an SMS
 * invite button. getItemViewType returns that type, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder casts the bean's value to the class that row kind expects. Tapping follow
 * sends a request through VolleyClient, and the reply updates both the user object and the button.
 * Tapping invite hands the number and the stored smsBody to the system messaging app.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.BaseValueTypeBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.PhoneAttentionUser;
import com.dalvotix.bufu.bean.http.results.PhoneInviteUser;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

import java.util.List;

public class ContactAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder,
        BaseValueTypeBean<Object>> {

    /**
     * These type codes are shared by bean types, view types and both switch statements. A bean's
     * type and its value class must match, since the bind step casts without checking: a String
     * for TYPE_PHONE, a PhoneAttentionUser for TYPE_ATTENTION and a PhoneInviteUser for
     * TYPE_INVITE.
     */
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_ATTENTION = 1;
    public static final int TYPE_INVITE = 2;

    /**
     * Prefilled text for invite messages. It is read only when an invite button is tapped, so it
     * can be set any time before that.
     */
    private String smsBody;

    private int viewMode;
    /**
     * Obtained once per adapter from VolleyClient.getInstance(). Both sending follow requests and
     * cancelRequests go through it.
     */
    private VolleyClient volleyClient = VolleyClient.getInstance();


    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public ContactAdapter(Context context, List<BaseValueTypeBean<Object>> mDataList) {
        super(context, mDataList);
    }

    /**
     * viewType comes from getItemViewType, which is the bean's type. A value outside the three
     * constants leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_PHONE:
                View view = inflater.inflate(R.layout.phone_item, parent, false);
                PhoneViewHolder phoneHolder = new PhoneViewHolder(view);
                phoneHolder.numberView = (TextView) view.findViewById(R.id.number);
                holder = phoneHolder;
                break;
            case TYPE_ATTENTION:
                view = inflater.inflate(R.layout.list_item_set_item, parent, false);
                AttentionViewHolder attentionHolder = new AttentionViewHolder(view);
                attentionHolder.layout = (RelativeLayout) view.findViewById(R.id.itemLay);
                attentionHolder.headView = (HeaderView) view.findViewById(R.id.headLay);
                attentionHolder.nameView = (TextView) view.findViewById(R.id.name);
                attentionHolder.levelView = (TextView) view.findViewById(R.id.level);
                attentionHolder.signView = (TextView) view.findViewById(R.id.sign);
                attentionHolder.attentionButton = (Button) view.findViewById(R.id.attention);
                attentionHolder.divider = view.findViewById(R.id.itemLine);
                holder = attentionHolder;
                break;
            case TYPE_INVITE:
                view = inflater.inflate(R.layout.phone_invite_item, parent, false);
                InviteViewHolder inviteHolder = new InviteViewHolder(view);
                inviteHolder.layout = (RelativeLayout)view.findViewById(R.id.relLay);
                inviteHolder.nameView = (TextView) view.findViewById(R.id.inviteName);
                inviteHolder.inviteButton = (Button) view.findViewById(R.id.inviteBtn);
                inviteHolder.divider = view.findViewById(R.id.relLine);
                holder = inviteHolder;
                break;
        }
        return holder;
    }

    /**
     * Runs again whenever a row is reused, so each branch sets every shown field and listener anew
     * instead of relying on the view's earlier state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseValueTypeBean<Object> bean = getItem(position);
        switch (bean.getType()) {
            case TYPE_PHONE:
                PhoneViewHolder phoneHolder = (PhoneViewHolder) holder;
                String number = (String) bean.getValue();
                phoneHolder.numberView.setText(number);
                break;
            case TYPE_ATTENTION:
                final AttentionViewHolder attentionHolder = (AttentionViewHolder) holder;
                final PhoneAttentionUser user = (PhoneAttentionUser) bean.getValue();
                int level = user.getLevel();
                // Levels 1–10 get bg1 with 7dp right padding. Everything else gets 4dp padding,
                // then bg2 up to 20, bg3 up to 30, bg4 up to 40 and bg5 up to 50. Level 0 or below
                // and levels above 50 get no background.
                if(level > 0 && level <= 10){
                    attentionHolder.levelView.setBackground(context.getResources()
                            .getDrawable(R.drawable.space_level_bg1));
                    attentionHolder.levelView.setPadding(0, 0, DensityUtils.dipToPx(7.0f), 0);
                } else {
                    attentionHolder.levelView.setPadding(0, 0, DensityUtils.dipToPx(4.0f), 0);
                    // Setting null clears a drawable left from a recycled row. For example, level
                    // 60 gets 4dp padding and no background.
                    if(level <= 0 || level > 50){
                        attentionHolder.levelView.setBackground(null);
                    }else if(level <= 20){
                        attentionHolder.levelView.setBackground(context.getResources()
                                .getDrawable(R.drawable.space_level_bg2));
                    }else if(level <= 30){
                        attentionHolder.levelView.setBackground(context.getResources()
                                .getDrawable(R.drawable.space_level_bg3));
                    }else if(level <= 40){
                        attentionHolder.levelView.setBackground(context.getResources()
                                .getDrawable(R.drawable.space_level_bg4));
                    }else if(level <= 50){
                        attentionHolder.levelView.setBackground(context.getResources()
                                .getDrawable(R.drawable.space_level_bg5));
                    }
                }
                // The int is concatenated into a String because setText with a bare int would be
                // taken as a resource id.
                attentionHolder.levelView.setText(""+ user.getLevel());
                attentionHolder.headView.setHeadImg(user.getAvatars_url());
                attentionHolder.headView.setSub(user.getAuth_image());
                attentionHolder.nameView.setText(user.getNick_name());
                // TextUtils.isEmpty also treats null as empty, so a missing signature gets the
                // default slogan too.
                if(TextUtils.isEmpty(user.getSignature())){
                    attentionHolder.signView.setText("不服你就来！");
                } else {
                    attentionHolder.signView.setText(user.getSignature());
                }
                // isAttention alone decides the selected state and whether a followed label shows.
                // The unrelation check only chooses between the two followed labels.
                if(user.isAttention()){
                    attentionHolder.attentionButton.setSelected(true);
                    if(user.getUnrelation() == 0){//相互关注
                        attentionHolder.attentionButton.setText("相互关注");
                    } else {    //已关注
                        attentionHolder.attentionButton.setText("已关注");
                    }
                } else {
                    attentionHolder.attentionButton.setSelected(false);
                    attentionHolder.attentionButton.setText("+关注");
                }
                // A new listener is set on each bind so a recycled button acts on the user now
                // shown, not the one it was first bound to.
                attentionHolder.attentionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendAttentionRequest(attentionHolder.attentionButton, user);
                    }
                });
                break;
            case TYPE_INVITE:
                InviteViewHolder inviteHolder = (InviteViewHolder) holder;
                final PhoneInviteUser invite = (PhoneInviteUser) bean.getValue();
                inviteHolder.nameView.setText(invite.getF_name());
                // Captures this row's mobile number and replaces the listener a recycled row
                // carried.
                inviteHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendSms(invite.getF_mobile());
                    }
                });
                break;
        }
    }

    /**
     * Builds a follow request from UserUtils.getUserId() and the target user's id, asks for the
     * reply as an AttentionResult, and queues it. Every tap calls this whatever the current state,
     * and the reply code decides the new state.
     */
    private void sendAttentionRequest(final Button button, final PhoneAttentionUser user) {
        AttentionRequest request = new AttentionRequest(UserUtils.getUserId(), user.getId());
        ObjectRequest result = new ObjectRequest<>(request,
                AttentionResult.class, new RequestListener() {
            @Override
            public void onRequestPrepare() {

            }

            @Override
            public void onRequestSuccess(Object object) {
                handleAttentionResult((AttentionResult) object);
            }

            // Updates the user object so later binds draw the same state, and updates the captured
            // button directly so the visible row changes without a rebind.
            public void handleAttentionResult(AttentionResult result) {
                // 返回码非 0 表示当前为已关注状态
                boolean attended = result.getBody().getCode() != 0;
                if (attended) {
                    user.setAttention(true);
                    button.setSelected(true);
                    if(user.getUnrelation() == 0){
                        button.setText("相互关注");
                    } else {
                        button.setText("已关注");
                    }
                } else {
                    user.setAttention(false);
                    button.setSelected(false);
                    button.setText("+ 关注");
                }
                // The server's response message is shown whichever state results.
                ToastUtils.show(result.responseMessage);
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onRequestFail(int status, String message) {
                ToastUtils.show(message);
            }
        }, context);
        volleyClient.addRequest(result);
    }

    private void sendSms(String phoneNum) {
        // An smsto: URI with ACTION_SENDTO opens a messaging app addressed to the number, and the
        // sms_body extra prefills the text with smsBody.
        Uri uri = Uri.parse("smsto:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsBody);
        context.startActivity(intent);
    }

    /**
     * The holders' constructors only pass the view up; onCreateViewHolder assigns their fields
     * after construction.
     */
    public class PhoneViewHolder extends RecyclerView.ViewHolder {

        public TextView numberView;

        public PhoneViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class AttentionViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public HeaderView headView;
        public TextView nameView;
        public TextView levelView;
        public TextView signView;
        public Button attentionButton;
        public View divider;

        public AttentionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class InviteViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView nameView;
        public Button inviteButton;
        public View divider;

        public InviteViewHolder(View itemView) {
            super(itemView);
        }
    }

    public String  getSmsBody() {
        return smsBody;
    }

    public void setSmsBody(String smsBody) {
        this.smsBody = smsBody;
    }

    /**
     * Must agree with onBindViewHolder, which switches on the same bean type, so the holder
     * created for a position is the one its bind branch casts to.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    /**
     * Passes this adapter to the shared client's cancelAll; VolleyClient decides which requests
     * that stops.
     */
    public void cancelRequests() {
        volleyClient.cancelAll(this);
    }
}
