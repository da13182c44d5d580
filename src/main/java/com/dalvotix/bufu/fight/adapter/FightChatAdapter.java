/*
 * Feeds a fight chat's comments to a RecyclerView. Rows are plain TextViews built in code, one per
 * comment, showing the nickname followed by a full-width colon and the content, or the content
 * alone when the nickname is empty. The list is held by reference, so the owner adds comments to
 * it and then calls refresh or a notify method; a click on a row passes its comment and current
 * position to the listener if one is set.
 */
package com.dalvotix.bufu.fight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.bean.FightCommentBean;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.List;

/**
 * Comments of a fight's chat room, one line each: the writer's name, then the text.
 */
public class FightChatAdapter extends RecyclerView.Adapter<FightChatAdapter.ViewHolder> {

    private final Context context;
    private final List<FightCommentBean> comments;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnItemClickListener itemListener;

    public FightChatAdapter(Context context, List<FightCommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /** Redraws every row, e.g. when the screen comes back to the chat. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 8 dp left and right, half of it top and bottom; e.g. if 8 dp comes out as 16 px, the
        // vertical padding is 8 px.
        int padding = DensityUtils.dp2px(context, 8);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FightCommentBean bean = comments.get(position);
        String name = TextUtils.isEmpty(bean.getNick_name()) ? "" : bean.getNick_name() + "：";
        holder.text.setText(name + bean.getContent());
        // A new listener is set on every bind, replacing the one from the row's previous comment,
        // so a recycled row never reports an old comment.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The position is read at click time, so it follows inserts made since
                    // binding; it can be NO_POSITION while the row is being removed.
                    itemListener.onItemClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public interface OnItemClickListener {
        void onItemClick(FightCommentBean bean, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
