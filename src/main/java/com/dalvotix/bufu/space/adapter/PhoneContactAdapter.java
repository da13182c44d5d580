/*
 * Shows a mixed RecyclerView list built from BaseValueTypeBean items, where each bean's type
 * selects one of three rows: a bare phone number, a registered user with a follow button, or a
 * contact with an invite button. getItemViewType passes the bean's type to onCreateViewHolder,
 * which inflates the matching layout and caches its child views, and onBindViewHolder casts the
 * bean's value to the type that row expects. The caller-set boundaryPosition separates the follow
 * group from the invite group for the rounded group backgrounds, and smsBody supplies the invite
 * message text. Follow taps post an AttentionRequest through the shared VolleyClient and restyle
 * the button when the reply arrives.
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
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

/**
 * 本地通讯录的适配器
 *
 */
public class PhoneContactAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, BaseValueTypeBean<Object>> {
    /**
     * Bean type values, returned unchanged by getItemViewType, so onCreateViewHolder and
     * onBindViewHolder switch on the same numbers.
     */
    public final static int TYPE_PHONE = 0;
    public final static int TYPE_ATTENTION = 1;
    public final static int TYPE_INVITE = 2;

    private VolleyClient volleyClient;
    private String smsBody;
    /**
     * Adapter position of the last follow row, as onBindViewHolder reads it: follow rows run from
     * position 1 up to here, and invite rows start two positions later. At zero or below, invite
     * rows are taken to start at position 1.
     */
    private int boundaryPosition;

    public PhoneContactAdapter(Context context, List<BaseValueTypeBean<Object>> data) {
        super(context, data);
        // Uses the VolleyClient singleton, so requests from this adapter go into the same shared
        // client that cancelRequests addresses.
        volleyClient = VolleyClient.getInstance();
    }

    public void setBoundaryPosition(int boundaryPosition) {
        // Set this before rows are bound, because every background choice in onBindViewHolder
        // reads it; rows already bound keep their look until they are bound again.
        this.boundaryPosition = boundaryPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child views are looked up once here so binding never calls findViewById; a viewType
        // other than the three constants leaves holder null.
        RecyclerView.ViewHolder holder = null;
        View itemView = null;
        switch (viewType) {
            case TYPE_PHONE:
                itemView = inflater.inflate(R.layout.phone_item, parent, false);
                PhoneViewHolder phoneViewHolder = new PhoneViewHolder(itemView);
                phoneViewHolder.numberView = (TextView) itemView.findViewById(R.id.number);
                holder = phoneViewHolder;
                break;
            case TYPE_ATTENTION:
                itemView = inflater.inflate(R.layout.list_item_set_item, parent, false);
                AttentionViewHolder viewHolder = new AttentionViewHolder(itemView);
                viewHolder.itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLay);
                viewHolder.headView = (HeaderView) itemView.findViewById(R.id.headLay);
                viewHolder.nameView = (TextView) itemView.findViewById(R.id.name);
                viewHolder.signView = (TextView) itemView.findViewById(R.id.sign);
                viewHolder.attentionButton = (Button) itemView.findViewById(R.id.attention);
                viewHolder.dividerLine = itemView.findViewById(R.id.itemLine);
                holder = viewHolder;
                break;
            case TYPE_INVITE:
                itemView = inflater.inflate(R.layout.phone_invite_item, parent, false);
                InviteViewHolder inviteViewHolder = new InviteViewHolder(itemView);
                inviteViewHolder.layout = (RelativeLayout) itemView.findViewById(R.id.relLay);
                inviteViewHolder.nameView = (TextView) itemView.findViewById(R.id.inviteName);
                inviteViewHolder.inviteButton = (Button) itemView.findViewById(R.id.inviteBtn);
                inviteViewHolder.dividerLine = itemView.findViewById(R.id.relLine);
                holder = inviteViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean's type picks the branch, and it matches the holder's class because
        // getItemViewType reads the same bean.
        final BaseValueTypeBean<Object> bean = getItem(position);
        switch (bean.getType()) {
            case TYPE_PHONE:
                PhoneViewHolder phoneViewHolder = (PhoneViewHolder) holder;
                // Phone rows carry the number itself as a String value.
                String number = (String) bean.getValue();
                phoneViewHolder.numberView.setText(number);
                break;
            case TYPE_ATTENTION:
                final AttentionViewHolder attentionViewHolder = (AttentionViewHolder) holder;
                final PhoneAttentionUser phoneAttentionUser = (PhoneAttentionUser) bean.getValue();
                // Holders are recycled, so the divider is made visible again before the branches
                // below hide it for single or last rows.
                attentionViewHolder.dividerLine.setVisibility(View.VISIBLE);
                // Follow rows span positions 1 through boundaryPosition. With boundaryPosition at
                // 1 or less there is one row, drawn as a single rounded card; otherwise, with
                // boundaryPosition 3 for example, position 1 gets the start background, 2 the
                // middle one, and 3 the end one with its divider hidden.
                if (boundaryPosition <= 1) {
                    attentionViewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_bg_10));
                    attentionViewHolder.dividerLine.setVisibility(View.GONE);
                } else if (position == TYPE_ATTENTION) {
                    attentionViewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_start));
                } else if (position == boundaryPosition) {
                    attentionViewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_end));
                    attentionViewHolder.dividerLine.setVisibility(View.GONE);
                } else {
                    attentionViewHolder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_middle));
                }
                attentionViewHolder.headView.setHeadImg(phoneAttentionUser.getAvatars_url());
                attentionViewHolder.headView.setSub(phoneAttentionUser.getAuth_image());
                attentionViewHolder.nameView.setText(phoneAttentionUser.getNick_name());
                // A null or empty signature falls back to a fixed line of text.
                if (TextUtils.isEmpty(phoneAttentionUser.getSignature())) {
                    attentionViewHolder.signView.setText("不服你就来！");
                } else {
                    attentionViewHolder.signView.setText(phoneAttentionUser.getSignature());
                }
                // Followed users get the selected button, labelled as mutual when getUnrelation is
                // 0 and as plainly followed otherwise.
                if(phoneAttentionUser.isAttention()){
                    attentionViewHolder.attentionButton.setSelected(true);
                    if (phoneAttentionUser.getUnrelation() == 0) {
                        attentionViewHolder.attentionButton.setText("相互关注");
                    } else {
                        attentionViewHolder.attentionButton.setText("已关注");
                    }
                }else{
                    attentionViewHolder.attentionButton.setSelected(false);
                    attentionViewHolder.attentionButton.setText("+关注");
                }
                // The tag records which user this button currently shows, so a reply that arrives
                // after the row has been rebound can tell the button now belongs to someone else.
                attentionViewHolder.attentionButton.setTag(phoneAttentionUser);
                // A new listener replaces the old one on each bind, so a tap always acts on the
                // user bound last.
                attentionViewHolder.attentionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestAttention(attentionViewHolder.attentionButton, phoneAttentionUser);
                    }
                });
                break;
            case TYPE_INVITE:
                final InviteViewHolder inviteViewHolder = (InviteViewHolder) holder;
                final PhoneInviteUser phoneInviteUser = (PhoneInviteUser) bean.getValue();
                // Same recycling reset as for the follow rows.
                inviteViewHolder.dividerLine.setVisibility(View.VISIBLE);
                // With a follow group, invite rows run from boundaryPosition + 2 to the last
                // position, giving getItemCount() - boundaryPosition - 2 rows; a difference of 3
                // or less means at most one row, drawn as a single card. For example, 10 items
                // with boundaryPosition 4 put invites at 6 to 9: 6 start, 7 and 8 middle, 9 end.
                if (boundaryPosition > 0) {
                    if (getItemCount() - boundaryPosition <= 3) {
                        inviteViewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_bg_10));
                        inviteViewHolder.dividerLine.setVisibility(View.GONE);
                    } else if (position == (boundaryPosition + 2)) {
                        inviteViewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_start));
                    } else if (position == (getItemCount() - 1)) {
                        inviteViewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_end));
                        inviteViewHolder.dividerLine.setVisibility(View.GONE);
                    } else {
                        inviteViewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_middle));
                    }
                } else {
                    // Without a follow group, invites start at position 1, so two items or fewer
                    // leave at most one invite row.
                    if (getItemCount() <= 2) {
                        inviteViewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_bg_10));
                        inviteViewHolder.dividerLine.setVisibility(View.GONE);
                    } else if (position == 1) {
                        inviteViewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_start));
                    } else if (position == (getItemCount() - 1)) {
                        inviteViewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_end));
                        inviteViewHolder.dividerLine.setVisibility(View.GONE);
                    } else {
                        inviteViewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_middle));
                    }
                }

                inviteViewHolder.nameView.setText(phoneInviteUser.getF_name());
                inviteViewHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap uses this row's own number, and the message text is whatever
                        // smsBody holds at tap time.
                        sendSms(phoneInviteUser.getF_mobile());
                    }
                });
                break;
            default:
                break;
        }
    }

    private void requestAttention(final Button button, final PhoneAttentionUser phoneAttentionUser) {
        // Asks the server for the current user, from UserUtils, to follow this contact; the
        // listener below handles the reply.
        AttentionRequest attentionRequest = new AttentionRequest(UserUtils.getUserId(), phoneAttentionUser.getId());
        ObjectRequest objectRequest = new ObjectRequest<AttentionResult>(attentionRequest, AttentionResult.class, new RequestListener<AttentionResult>() {
            @Override
            public void onRequestSuccess(AttentionResult attentionResult) {
                handleAttentionResult(attentionResult);
            }

            @Override
            public void onRequestPrepare() {

            }

            public void handleAttentionResult(AttentionResult attentionResult) {
                boolean isSuccess = attentionResult.getBody().getCode() == 0;
                // The reference comparison with the tag set at bind time decides whether the
                // button is touched. The user object is updated either way, so the next bind of
                // this user shows the new state even if the row was recycled in the meantime.
                boolean isShown = button.getTag() == phoneAttentionUser;
                if (!isSuccess) {
                    phoneAttentionUser.setAttention(true);
                    if (isShown) {
                        button.setSelected(true);
                        if (phoneAttentionUser.getUnrelation() == 0) {
                            button.setText("相互关注");
                        } else {
                            button.setText("已关注");
                        }
                    }
                } else {
                    phoneAttentionUser.setAttention(false);
                    if (isShown) {
                        button.setSelected(false);
                        button.setText("+ 关注");
                    }
                }
                ToastHelper.showShort(attentionResult.responseMessage);
            }

            // Errors and failures only show the message; the button and the user object keep their
            // previous state.
            @Override
            public void onRequestError(int code, String msg) {
                ToastHelper.showShort(msg);
            }

            @Override
            public void onRequestFail(int code, String msg) {
                ToastHelper.showShort(msg);
            }
        }, context);
        volleyClient.addRequest(objectRequest);
    }

    private void sendSms(String phoneNumber) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number, and the
        // sms_body extra fills in the text.
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsBody);
        context.startActivity(intent);
    }

    public String getSmsBody() {
        return smsBody;
    }

    public void setSmsBody(String smsBody) {
        this.smsBody = smsBody;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's stored type must be one of the TYPE_ constants for onCreateViewHolder to
        // build a holder.
        return getItem(position).getType();
    }

    public void cancelRequests() {
        volleyClient.cancelAll(this);
    }

    /**
     * Holder fields are public and are filled by onCreateViewHolder right after construction, not
     * by the constructor.
     */
    public class PhoneViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;

        public PhoneViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class AttentionViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public HeaderView headView;
        public TextView nameView;
        public TextView signView;
        public Button attentionButton;
        public View dividerLine;

        public AttentionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class InviteViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView nameView;
        public Button inviteButton;
        public View dividerLine;

        public InviteViewHolder(View itemView) {
            super(itemView);
        }
    }
}
