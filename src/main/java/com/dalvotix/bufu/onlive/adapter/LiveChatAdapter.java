/*
 * Renders live-chat messages in a RecyclerView, using each bean's getType() as the view type to
 * pick colours, a level badge and the name layout. onCreateViewHolder builds a left- or
 * right-aligned row based on the current alignment, colours it by type and attaches a click
 * listener. onBindViewHolder then fills the name, badge and message text. The message view of each
 * live holder is kept in messageViews so resetMessageViews can reach it: binding adds the view and
 * recycling removes it.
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
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播聊天消息适配器.
 *
 */
public class LiveChatAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, LiveMessageBean> {


    /**
     * These values are compared with LiveMessageBean.getType(), which getItemViewType returns
     * unchanged as the RecyclerView view type.
     */
    public static final int TYPE_USER_NOTICE = 0;
    public static final int TYPE_COMMENT = 1;           //评论消息
    public static final int TYPE_SUPPORT = 2;           //点赞消息
    public static final int TYPE_GIFT = 3;              //礼物消息
    public static final int TYPE_SYSTEM = 4;            //系统消息
    public static final int TYPE_COMMENT_ALT = 5;
    public static final int TYPE_MY_NUMBER = 6;

    /**
     * 左对齐.
     */
    public static final int ALIGN_LEFT = 0;
    /**
     * 右对齐.
     */
    public static final int ALIGN_RIGHT = 1;

    /**
     * Read only in onCreateViewHolder, so setAlignment affects only holders created after the
     * call; holders that already exist keep their layout.
     */
    private int alignment = ALIGN_LEFT;
    /**
     * Resolved once in the constructor. noticeColor colours the names of badge rows, and
     * whiteColor colours the text of support messages.
     */
    private final int noticeColor;       //用户名
    private final int commentColor;     //评论
    private final int whiteColor;       //点赞
    private final int giftColor;        //来自礼物
    private final int systemColor;      //系统消息
    private final int myNumberColor;
    /**
     * Overwritten on every bind of a badge row (34 dp or 38 dp), so it only carries a value from
     * one line of onBindViewHolder to the next.
     */
    private int leftOffset;
    private int spacing;
    /**
     * Message views of holders not yet recycled are kept here so resetMessageViews can reach
     * them. A view leaves the list when its holder is recycled and rejoins when bound again.
     */
    private List<TopicTextView> messageViews;

    public LiveChatAdapter(Context context) {
        super(context);
        noticeColor = context.getResources().getColor(R.color.live_user_notice);
        commentColor = context.getResources().getColor(R.color.live_comment);
        whiteColor = context.getResources().getColor(R.color.white);
        giftColor = context.getResources().getColor(R.color.live_gift);
        systemColor = context.getResources().getColor(R.color.live_system_color);
        myNumberColor = context.getResources().getColor(R.color.my_number);
        // Gap placed after the system label when the system message is indented.
        spacing = DensityUtils.dip2px(context, 2.5f);
        messageViews = new ArrayList<TopicTextView>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The first parent seen is stored so click listeners can pass it to onItemClickListener.
        if (parentView == null) {
            parentView = parent;
        }

        ChatViewHolder holder = null;
        // Only the seven TYPE_ values get a holder built here.
        if (isKnownType(viewType)) {
            View view;
            if (alignment == ALIGN_LEFT) {
                view = inflater.inflate(R.layout.list_item_live_chat_normal, parent, false);
            } else {
                view = inflater.inflate(R.layout.list_item_live_chat_right_normal, parent, false);
            }
            holder = new ChatViewHolder(view);
            holder.contentLayout = view.findViewById(R.id.contentLay);
            holder.rightLevelView = (TextView) view.findViewById(R.id.rightLevel);
            holder.vipLevelView = (TextView) view.findViewById(R.id.vipLevel);
            holder.compereLevelView = (TextView) view.findViewById(R.id.compereLevel);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.msgView = (TopicTextView) view.findViewById(R.id.msg);

            // Every type except TYPE_SYSTEM shows the level badge.
            if (hasLevelBadge(viewType)) {
                holder.showRightLevel();
            } else {
                holder.hideRightLevel();
            }

            // A holder is reused only for rows of the same view type, so the support icon and
            // footer are set once here and survive rebinding.
            if (viewType == TYPE_SUPPORT) {
                holder.msgView.addDrawable("support", R.drawable.support_icon);
                holder.msgView.setFooter("support");
            }
            if (viewType == TYPE_SUPPORT) {
                holder.msgView.setTextColor(whiteColor);
            } else if (viewType == TYPE_GIFT) {
                holder.msgView.setTextColor(giftColor);
            } else if (viewType == TYPE_COMMENT) {
                holder.msgView.setTextColor(commentColor);
            } else if (viewType == TYPE_SYSTEM) {
                holder.nameView.setTextColor(0xffffbc81);
                holder.msgView.setTextColor(systemColor);
            } else if (viewType == TYPE_COMMENT_ALT) {
                holder.msgView.setTextColor(commentColor);
            } else if (viewType == TYPE_MY_NUMBER) {
                holder.msgView.setTextColor(myNumberColor);
            }
            // Tracked at once; the contains check in onBindViewHolder then stops the first bind
            // from adding it a second time.
            messageViews.add(holder.msgView);
            // The listener finds the holder through contentLayout's tag, which is only set at the
            // end of onBindViewHolder.
            holder.contentLayout.setOnClickListener(LiveChatClickListener.create(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatViewHolder holder = (ChatViewHolder) viewHolder;
        // Recycling removes the view from the list, so a holder reused after recycling is added
        // back here.
        if (!messageViews.contains(holder.msgView)) {
            messageViews.add(holder.msgView);
        }
        LiveMessageBean bean = getItem(position);
        int viewType = viewHolder.getItemViewType();
        // Gift rows show the bean's URL to the right of the message.
        if (viewType == TYPE_GIFT) {
            holder.msgView.setRightUrl(bean.getUrl());
        }
        // The compere badge is hidden for every row type.
        holder.compereLevelView.setVisibility(View.GONE);
        if (hasLevelBadge(viewType)) {
            int level = bean.getLevel();
            // Left padding in dp of the badge: 18 for levels up to 9 and 16 above, e.g. level 7
            // gives 18 and level 12 gives 16.
            float levelWidth=18;
            if (bean.getLevel()>9)
            {
                levelWidth=16;
            }
            // The badge background steps every 10 levels: 1–10 bg1, 11–20 bg2, 21–30 bg3, 31–40
            // bg4, 41–50 bg5. Other levels get no background.
            if (level <= 0 || level > 50) {
                holder.rightLevelView.setBackground(null);
            } else if (level <= 10) {
                holder.rightLevelView.setBackground(context.getResources().getDrawable(
                        R.drawable.space_level_bg1));
            } else if (level <= 20) {
                holder.rightLevelView.setBackground(context.getResources().getDrawable(
                        R.drawable.space_level_bg2));
            } else if (level <= 30) {
                holder.rightLevelView.setBackground(context.getResources().getDrawable(
                        R.drawable.space_level_bg3));
            } else if (level <= 40) {
                holder.rightLevelView.setBackground(context.getResources().getDrawable(
                        R.drawable.space_level_bg4));
            } else if (level <= 50) {
                holder.rightLevelView.setBackground(context.getResources().getDrawable(
                        R.drawable.space_level_bg5));
            }
            String name;
            // Badge rows hide the VIP view and force the level badge visible, whatever state the
            // reused holder was left in.
            holder.vipLevelView.setVisibility(View.GONE);
            holder.rightLevelView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(noticeColor);
            holder.rightLevelView.setText(String.valueOf(bean.getLevel()));

            // Notice and my-number rows append a full-width colon to the name and use a 34 dp
            // offset; other badge rows use the bare name and 38 dp.
            if (viewType == TYPE_USER_NOTICE || viewType == TYPE_MY_NUMBER) {
                name = bean.getName() + "：";
                leftOffset = DensityUtils.dip2px(context, 34);
            } else {
                name = bean.getName();
                leftOffset = DensityUtils.dip2px(context, 38);
            }
            holder.nameView.setText(name);
            // The message's first line is indented past the name and badge. E.g. a name measuring
            // 60 px plus a leftOffset of 68 px gives a 128 px indent.
            holder.msgView.setLeftPadding((int) holder.msgView.getPaint().measureText(name) + leftOffset);
            holder.rightLevelView.setPadding(DensityUtils.dip2px(context, levelWidth), 0, 0, 0);
            holder.msgView.setText(bean.getMsg());
        } else if (viewType == TYPE_SYSTEM) {
            holder.nameView.setText("系统消息：");
            int labelWidth=(int) holder.msgView.getPaint().measureText("系统消息：");
            holder.msgView.setLeftPadding(spacing+labelWidth);
            holder.msgView.setText(bean.getMsg());
        } else if (viewType == TYPE_COMMENT_ALT) {
            holder.nameView.setTextColor(commentColor);
            holder.nameView.setText(bean.getName());
        }

        // Lets LiveChatClickListener recover this holder and its layout position from the clicked
        // view.
        holder.contentLayout.setTag(viewHolder);
    }


    /**
     * True for every known type except TYPE_SYSTEM.
     */
    private boolean hasLevelBadge(int viewType) {
        return viewType == TYPE_USER_NOTICE || viewType == TYPE_SUPPORT || viewType == TYPE_GIFT
                || viewType == TYPE_COMMENT || viewType == TYPE_COMMENT_ALT|| viewType == TYPE_MY_NUMBER;
    }

    private boolean isKnownType(int type) {
        return type == TYPE_USER_NOTICE || type == TYPE_COMMENT || type == TYPE_SUPPORT
                || type == TYPE_GIFT || type == TYPE_SYSTEM
                || type == TYPE_COMMENT_ALT|| type == TYPE_MY_NUMBER;
    }

    @Override
    public int getItemViewType(int position) {
        LiveMessageBean message = getItem(position);
        return message.getType();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Dropped so resetMessageViews no longer touches a view whose holder is waiting in the
        // recycled pool.
        super.onViewRecycled(holder);
        messageViews.remove(((ChatViewHolder) holder).msgView);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    //重置所有未回收的消息view
    public void resetMessageViews() {
        for (TopicTextView tv : messageViews) {
            tv.reset();
        }
    }

    /**
     * Its view fields are filled in by onCreateViewHolder after construction. The constructor
     * performs no lookups.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        private View contentLayout;
        private TextView rightLevelView;
        private TextView vipLevelView;
        private TextView compereLevelView;
        private TextView nameView;
        private TopicTextView msgView;

        public ChatViewHolder(View itemView) {
            super(itemView);
        }

        public void showRightLevel() {
            rightLevelView.setVisibility(View.VISIBLE);
        }

        public void hideRightLevel() {
            rightLevelView.setVisibility(View.GONE);
        }
    }
}
