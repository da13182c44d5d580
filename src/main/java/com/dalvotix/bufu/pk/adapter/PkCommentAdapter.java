/*
 * Adapter for the PK group comment rows of PkDetailActivity, built on the thumbs-up message item
 * layout. createViewHolder inflates a row and caches its views in a CommentViewHolder, and bind
 * fills them from the PkCommentPJ at that position. PkCommentsResponseListener fills the adapter,
 * and PkDetailSendClickListener scans it for the reply target.
 */
package com.dalvotix.bufu.pk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.bean.http.results.PkCommentPJ;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.widget.HeaderView;

/**
 * PK组评论：评论人头像、昵称、内容（回复时带“回复 某人：”）和时间
 */
public class PkCommentAdapter extends BaseViewHolderAdapter<BaseViewHolder, PkCommentPJ> {

    public PkCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        View itemView = inflater.inflate(R.layout.activity_thumbup_message_item, parent, false);
        CommentViewHolder holder = new CommentViewHolder(itemView);
        holder.head = (HeaderView) itemView.findViewById(R.id.thumb_head);
        holder.name = (TextView) itemView.findViewById(R.id.thumb_name);
        holder.content = (TextView) itemView.findViewById(R.id.thumb_content);
        holder.time = (TextView) itemView.findViewById(R.id.thumb_time);
        holder.image = (ImageView) itemView.findViewById(R.id.thumb_image);
        holder.titleView = itemView.findViewById(R.id.title_view);
        return holder;
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, int position) {
        CommentViewHolder holder = (CommentViewHolder) baseViewHolder;
        PkCommentPJ comment = getItem(position);
        holder.head.setHeadImg(comment.getAvatarsUrl());
        // A null nick or content is shown as empty, so a recycled row shows nothing stale.
        holder.name.setText(comment.getAnickName() == null ? "" : comment.getAnickName());
        String content = comment.getContent() == null ? "" : comment.getContent();
        // A comment aimed at another user names that user first.
        if (comment.getBuserId() != 0 && comment.getBnickName() != null && comment.getBnickName().length() > 0) {
            // A user id of 0 means no target, the value PkDetailSendClickListener sets for a plain
            // comment. Example: content "hi" with target nick B shows "回复 B：hi".
            content = "回复 " + comment.getBnickName() + "：" + content;
        }
        holder.content.setText(content);
        // A creation time of 0 or less shows no text in place of a relative time.
        holder.time.setText(comment.getCreateTime() > 0 ? DateUtil.timeAgo(comment.getCreateTime()) : "");
        // The image and title views belong to the shared layout, and every bind hides them.
        holder.image.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.GONE);
    }

    /**
     * Its fields are set once in createViewHolder and only read in bind.
     */
    public static class CommentViewHolder extends BaseViewHolder {
        public HeaderView head;
        public TextView name;
        public TextView content;
        public TextView time;
        public ImageView image;
        public View titleView;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
