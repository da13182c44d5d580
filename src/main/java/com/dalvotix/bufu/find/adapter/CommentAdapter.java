/*
 * Binds video comments to list rows showing avatar, name, time and text, with an extra reply-to
 * name when the comment is a reply. Taps on the avatar, an inline user tag or the reply name open
 * that user's page, a tap on the row goes to the adapter's item listener, and a long press copies
 * the comment text. The first row created also measures its own height once laid out, which
 * callers read through getItemHeight.
 */
package com.dalvotix.bufu.find.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MediaCommentBean;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.HeaderViewAdapter;
import com.dalvotix.bufu.widget.tagView.TagTextView;

public class CommentAdapter extends HeaderViewAdapter<MediaCommentBean> {

    /**
     * Cleared after the first holder is created, so only one row ever gets a height listener.
     */
    private boolean firstLayout = true;
    /**
     * Height in pixels of the first laid-out row; stays 0 until that layout pass has run.
     */
    private int itemHeight;

    @Override
    public CommentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_video_detail, parent, false);
        final CommentViewHolder holder = new CommentViewHolder(view);
        holder.headView = (HeaderView) view.findViewById(R.id.head);
        holder.headView.setStyle(1, -1);
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be the boxed Long set from getAuser_id in onBindItemViewHolder.
                long userId = (Long) v.getTag();
                UserUtils.openUserPage(context, userId);
            }
        });
        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.contentView = (TagTextView) view.findViewById(R.id.tagTextView);
        // Inline tags in the comment text carry a user id, and a tap opens that user's page.
        holder.contentView.setOnTagClickListener(new TagTextView.OnTagClickListener() {
            @Override
            public void onTagClick(long l) {
                UserUtils.openUserPage(context,l);
            }
        });
        holder.dateView = (TextView) view.findViewById(R.id.date);
        holder.replyMsgView = (TextView) view.findViewById(R.id.replyMsg);
        holder.replyLayout = view.findViewById(R.id.replyLay);
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the replied-to user id set from getCuser_id on bind; a value
                // Long.valueOf cannot parse is caught and printed, and no page opens.
                String tag=(String) v.getTag();
                try {
                    Long userId=Long.valueOf(tag);
                    UserUtils.openUserPage(context,userId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the layout position at tap time, so the index is current even if rows
                // shifted after binding.
                onItemClickListener.onItemClick(CommentAdapter.this.parent, holder, v, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies whatever the content view shows, including the leading colon on replies;
                // returning true consumes the press so no click follows.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(holder.contentView.getText().toString());
                ToastUtils.show("信息已成功复制！");
                return true;
            }
        });
        if (firstLayout) {
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ItemHeightListener(holder));
            firstLayout = false;
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        MediaCommentBean item = getItem(i);
        holder.headView.setHeadImg(item.getAvatars_url());
        holder.headView.setSub(item.getAuth_image());
        holder.headView.setTag(item.getAuser_id());
        holder.nameView.setText(item.getNick_name());
        holder.dateView.setText(DateUtils.formatTime(item.getCreate_time()));
        // Type 1 marks a reply: the reply row shows the target's name and the text starts with a
        // full-width colon so it reads after that name. Both branches set the visibility because a
        // recycled holder keeps the previous row's state.
        if (item.getType() == 1) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyMsgView.setText(item.getBnick_name());
            holder.contentView.setText("：" + item.getContent());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
            holder.contentView.setText(item.getContent());
        }
        // Set for every row, including non-replies whose reply layout is hidden.
        holder.replyLayout.setTag(item.getCuser_id());
        viewHolder.itemView.setTag(holder);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public HeaderView headView;
        public TextView nameView;
        public TagTextView contentView;
        public TextView dateView;
        public TextView replyMsgView;
        public View replyLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CommentAdapter(Context context) {
        super(context);
    }


    private class ItemHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private CommentViewHolder holder;

        public ItemHeightListener(CommentViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onGlobalLayout() {
            // Runs after the row's first layout pass; removing the listener right away keeps later
            // layouts from overwriting the height.
            itemHeight = holder.itemView.getHeight();
            holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }
}
