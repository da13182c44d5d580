/*
 * Shows emoji images in a list or grid and reports taps as emoji codes. ViewHolderAdapter calls
 * createEmojiHolder once for each new row view. That method inflates the cell and attaches one
 * click listener. bindViewHolder then loads the current item's image path on every bind. A tap
 * finds its holder through the view tag and the item through the holder's current position, then
 * sends that item's code to the registered listener.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.EmojiConfigBean;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.List;

public class EmojiAdapter extends ViewHolderAdapter {

    public EmojiAdapter(Context context, List items) {
        super(context, items);
    }

    public class EmojiViewHolder extends BaseViewHolder {
        private ImageView imageView;

        private EmojiViewHolder(View view) {
            super(view);
        }

    }

    public EmojiViewHolder createEmojiHolder(ViewGroup parent, View convertView) {
        View view = inflater.inflate(R.layout.list_item_tag_grid, parent, false);
        EmojiViewHolder holder = new EmojiViewHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.img);
        // One listener per row view, made once. It finds its data at click time, so it stays
        // correct after the row is reused for another position.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewHolderAdapter.createHolder sets this tag after this method returns, and
                // setPosition refreshes the position on every bind, so the lookup follows the
                // row's latest binding.
                EmojiViewHolder tag = (EmojiViewHolder) v.getTag();
                EmojiConfigBean.EmojiBean item = (EmojiConfigBean.EmojiBean) getItem(tag.getPosition());
                // With no listener registered, taps are silently ignored.
                if (listener != null) {
                    listener.onEmojiClick(item.getCode());
                }
            }
        });
        return holder;
    }

    public void bindViewHolder(EmojiViewHolder holder, int position) {
        EmojiConfigBean.EmojiBean item = (EmojiConfigBean.EmojiBean) getItem(position);
        ImageLoader.loadResultNoPlaceholder(context, item.getPath(), holder.imageView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Bridges the base class's generic signature to the typed overload above; the holder
        // always comes from createEmojiHolder, so the cast holds.
        bindViewHolder((EmojiViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        return createEmojiHolder(parent, convertView);
    }

    private OnEmojiClickListener listener;

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiClickListener {
        /**
         * Receives the tapped item's getCode value, not its image path.
         */
        void onEmojiClick(String emojiName);
    }

}
