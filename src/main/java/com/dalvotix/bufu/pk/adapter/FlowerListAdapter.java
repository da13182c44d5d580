/*
 * Adapter for the flower ranking rows of FlowerListActivity, built on the fans list-item layout.
 * createViewHolder inflates a row and caches its views in a FlowerViewHolder, and bind fills them
 * from the PkFlower at that position. FlowerListResponseListener clears the adapter and adds to it
 * through the base adapter.
 */
package com.dalvotix.bufu.pk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.pk.bean.http.PkFlower;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;

/**
 * 鲜花榜：送花用户的头像、昵称和送出的鲜花数
 */
public class FlowerListAdapter extends BaseViewHolderAdapter<BaseViewHolder, PkFlower> {

    public FlowerListAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the base adapter's items.
     */
    public List<PkFlower> getList() {
        return getItems();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        View itemView = inflater.inflate(R.layout.list_item_fans, parent, false);
        FlowerViewHolder holder = new FlowerViewHolder(itemView);
        holder.avatar = (HeaderView) itemView.findViewById(R.id.fansImage);
        holder.nameText = (TextView) itemView.findViewById(R.id.fansName);
        // The layout's time field holds the flower count here.
        holder.numberText = (TextView) itemView.findViewById(R.id.fansTime);
        holder.titleDivider = itemView.findViewById(R.id.title_view);
        return holder;
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, int position) {
        FlowerViewHolder holder = (FlowerViewHolder) baseViewHolder;
        PkFlower flower = getItem(position);
        holder.avatar.setSub(flower.getAuth_image());
        holder.avatar.setHeadImg(flower.getAvatars_url());
        // A null nick is shown as empty, so a recycled row shows no stale name.
        holder.nameText.setText(flower.getNick_name() == null ? "" : flower.getNick_name());
        // Example: a count of 15 reads "15朵".
        holder.numberText.setText(flower.getNumber() + "朵");
        // The uid is stored as the avatar's tag on every bind, so a recycled row carries the id of
        // the row it now shows.
        holder.avatar.setTag(flower.getUid());
        // Only the first row shows the title divider; every other row hides it, because views are
        // reused.
        holder.titleDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Its fields are set once in createViewHolder and only read in bind.
     */
    public static class FlowerViewHolder extends BaseViewHolder {
        public HeaderView avatar;
        public TextView nameText;
        public TextView numberText;
        public View titleDivider;

        public FlowerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
