/*
 * Builds the chat rows of a live room list. onCreateViewHolder picks the left or right layout from
 * the current alignment and fixes per-type styling such as text colour and the support footer
 * icon; onBindViewHolder then fills the name, the level badges and the message, and pads the
 * message so it starts after the name. Each row's content layout carries its holder as a tag,
 * which onItemClick reads through LiveMessageClickListener to report the clicked position. Every
 * message view created is kept so that stopTopics can stop them all.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.widget.TopicTextView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

//直播间聊天消息
public class LiveMessageAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, LiveMessageBean> {

    /**
     * Scratch value rewritten on every level or compere bind and used at once for the message
     * padding; it holds nothing meaningful between binds.
     */
    private int extraPadding;
    private final int whiteColor;
    private final int noticeColor;
    private final int supportColor;
    private final int giftColor;
    private final int systemColor;
    private final int compereColor;
    /**
     * 2.5dp in pixels, added after the fixed label on rebuttal and system rows.
     */
    private int defaultPadding;
    /**
     * Holds every message view this adapter creates and never drops any, so stopTopics also
     * reaches rows that are detached or waiting for reuse.
     */
    private List<TopicTextView> topicViews;

    /**
     * These must match the bean type values, because getItemViewType returns the bean's type
     * unchanged.
     */
    public static final int TYPE_CHAT = 0;
    public static final int TYPE_REBUTTAL = 1;
    public static final int TYPE_SUPPORT = 2;
    public static final int TYPE_GIFT = 3;
    public static final int TYPE_SYSTEM = 4;
    public static final int TYPE_COMPERE = 5;

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;
    /**
     * Read only in onCreateViewHolder, so setAlignment affects only holders created afterwards;
     * existing holders keep their layout.
     */
    private int alignment = 0;

    public LiveMessageAdapter(Context context) {
        super(context);
        whiteColor = context.getResources().getColor(R.color.white);
        noticeColor = context.getResources().getColor(R.color.live_notice_color);
        supportColor = whiteColor;
        giftColor = context.getResources().getColor(R.color.live_gift_color);
        systemColor = context.getResources().getColor(R.color.live_system_color);
        compereColor = context.getResources().getColor(R.color.live_normal_compere_color);
        defaultPadding = DensityUtils.dp2px(this.context, 2.5F);
        this.topicViews = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Keeps the first parent seen, which onItemClick passes on to the listener.
        if (this.parent == null) this.parent = parent;
        // Stays null for any view type that isChatType rejects.
        MessageViewHolder viewHolder = null;
        if (isChatType(viewType)) {
            View view;
            if (alignment == ALIGN_LEFT) {
                view = inflater.inflate(R.layout.list_item_live_chat_normal, parent, false);
            } else {
                view = inflater.inflate(R.layout.list_item_live_chat_right_normal, parent, false);
            }
            viewHolder = new MessageViewHolder(view);
            viewHolder.contentLayout = view.findViewById(R.id.contentLay);
            viewHolder.leftLevelView = view.findViewById(R.id.leftLevel);
            viewHolder.rightLevelView = (TextView) view.findViewById(R.id.rightLevel);
            viewHolder.vipLevelView = (TextView) view.findViewById(R.id.vipLevel);
            viewHolder.compereLevelView = (TextView) view.findViewById(R.id.compereLevel);
            viewHolder.nameView = (TextView) view.findViewById(R.id.name);
            viewHolder.msgView = (TopicTextView) view.findViewById(R.id.msg);
            // Set once per holder from the type; bind may still hide these badges for VIP users.
            if (isLevelType(viewType)) {
                viewHolder.showLevels();
            } else {
                viewHolder.hideLevels();
            }
            // Registers the support icon under the key "support" and uses it as the message
            // footer.
            if (viewType == TYPE_SUPPORT) {
                viewHolder.msgView.addImage("support", R.drawable.support_icon);
                viewHolder.msgView.setFooter("support");
            }
            // Colour is fixed at creation because each holder serves a single view type; plain
            // chat rows keep the layout's default colour.
            if (viewType == TYPE_REBUTTAL) {
                viewHolder.msgView.setTextColor(noticeColor);
            } else if (viewType == TYPE_SUPPORT) {
                viewHolder.msgView.setTextColor(supportColor);
            } else if (viewType == TYPE_GIFT) {
                viewHolder.msgView.setTextColor(giftColor);
            } else if (viewType == TYPE_SYSTEM) {
                viewHolder.msgView.setTextColor(systemColor);
            } else if (viewType == TYPE_COMPERE) {
                viewHolder.msgView.setTextColor(compereColor);
            }
            topicViews.add(viewHolder.msgView);
            // The listener calls back into onItemClick, which relies on the tag set at the end of
            // onBindViewHolder.
            viewHolder.contentLayout.setOnClickListener(LiveMessageClickListener.create(this));
        }
        return viewHolder;
    }

    // 消息内容的点击事件，tag 中保存的是对应的 ViewHolder
    void onItemClick(View view) {
        // The tag is the holder stored in onBindViewHolder, so the reported position is the row's
        // current layout position.
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, viewHolder, view, viewHolder.getLayoutPosition());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        LiveMessageBean messageBean = getItem(position);
        int type = holder.getItemViewType();
        if (type == TYPE_GIFT) {
            String url = messageBean.getUrl();
            viewHolder.msgView.setRightUrl(url);
        }
        // Hidden for every row and shown again only in the compere branch.
        viewHolder.compereLevelView.setVisibility(View.GONE);
        if (isLevelType(type)) {

            // Holders are reused across items of the same type, so each branch sets every badge's
            // visibility explicitly. VIP rows show "L" plus the level; a level above 9 gets the
            // wide background and 42dp, otherwise the short background and 40dp. For example,
            // level 12 gives vip_level_bg and 42dp, and level 5 gives the short one and 40dp.
            if (messageBean.getUserInfo().getIsVIP() == 1) {
                if (messageBean.getLevel() > 9) {
                    viewHolder.vipLevelView.setBackground(context.getResources().getDrawable(R.drawable.vip_level_bg));
                    extraPadding = DensityUtils.dp2px(context, 42F);
                } else {
                    viewHolder.vipLevelView.setBackground(context.getResources().getDrawable(R.drawable.vip_level_bg_short));
                    extraPadding = DensityUtils.dp2px(context, 40F);
                }
                viewHolder.vipLevelView.setVisibility(View.VISIBLE);
                viewHolder.leftLevelView.setVisibility(View.GONE);
                viewHolder.rightLevelView.setVisibility(View.GONE);
                viewHolder.vipLevelView.setText("L" + messageBean.getLevel());
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.msg_vip_name));
            } else {
                // Non-VIP rows show the two plain level views with a fixed 29dp allowance.
                extraPadding = DensityUtils.dp2px(context, 29F);
                viewHolder.vipLevelView.setVisibility(View.GONE);
                viewHolder.leftLevelView.setVisibility(View.VISIBLE);
                viewHolder.rightLevelView.setVisibility(View.VISIBLE);
                viewHolder.rightLevelView.setText(String.valueOf(messageBean.getLevel()));
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.yellow_chat));
            }
            String nameText = String.format("%s：", messageBean.getName());
            viewHolder.nameView.setText(nameText);
            // Padding is the name's width, measured with the message view's paint, plus the badge
            // allowance. For example, a 60px name with 29dp at density 2 (58px) gives 118px.
            viewHolder.msgView.setLeftPadding((int) viewHolder.msgView.getPaint().measureText(nameText)
                + extraPadding);
            viewHolder.msgView.setText(messageBean.getMsg());
        } else if (type == TYPE_REBUTTAL || type == TYPE_SYSTEM) {
            // Rebuttal and system rows use a fixed label and no badges; the name colour is
            // whatever the layout sets.
            viewHolder.nameView.setText("不服消息：");
            viewHolder.msgView.setLeftPadding((int) viewHolder.msgView.getPaint().measureText("不服消息：")
                + defaultPadding);
            viewHolder.msgView.setText(messageBean.getMsg());
        } else if (type == TYPE_COMPERE) {
            // Hides the level views that creation showed for non-level types, keeping only the
            // compere badge.
            viewHolder.hideLevels();
            viewHolder.compereLevelView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.live_compere_name_color));
            String nameText = String.format("%s：", messageBean.getName());
            viewHolder.nameView.setText(nameText);
            extraPadding = DensityUtils.dp2px(context, 29F);
            viewHolder.msgView.setLeftPadding((int) viewHolder.msgView.getPaint().measureText(nameText)
                + extraPadding);
            viewHolder.msgView.setTextColor(compereColor);
            viewHolder.msgView.setText(messageBean.getMsg());
        }
        // Re-set on every bind so a reused layout always points at its current holder.
        viewHolder.contentLayout.setTag(holder);
    }

    /**
     * Chat, support and gift rows carry user level badges.
     */
    private boolean isLevelType(int type) {
        return type == TYPE_CHAT || type == TYPE_SUPPORT || type == TYPE_GIFT;
    }

    /**
     * Covers all six type constants; any other value gets no holder.
     */
    private boolean isChatType(int type) {
        return type == TYPE_CHAT
            || type == TYPE_REBUTTAL
            || type == TYPE_SUPPORT
            || type == TYPE_GIFT
            || type == TYPE_SYSTEM
            || type == TYPE_COMPERE;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Calls stop on every message view created so far, whether or not it is on screen.
     */
    public void stopTopics() {
        for (TopicTextView topicView : topicViews) {
            topicView.stop();
        }
    }

    /**
     * The constructor sets no fields; onCreateViewHolder fills them, so showLevels and hideLevels
     * work only after that.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView rightLevelView;
        private TextView vipLevelView;
        private TextView compereLevelView;
        private TextView nameView;
        private TopicTextView msgView;
        private View contentLayout;
        private View leftLevelView;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        public void showLevels() {
            leftLevelView.setVisibility(View.VISIBLE);
            rightLevelView.setVisibility(View.VISIBLE);
        }

        public void hideLevels() {
            leftLevelView.setVisibility(View.GONE);
            rightLevelView.setVisibility(View.GONE);
        }
    }


}
