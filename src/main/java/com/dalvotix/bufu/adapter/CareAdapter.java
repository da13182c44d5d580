/*
 * Renders a feed of CareItemBean rows in a RecyclerView. Creating a row inflates one item layout
 * and looks up its views; binding fills them from the item at a position. Each row shows a cover
 * sized to the item's own aspect ratio and loaded from a thumbnail URL built from the same
 * dimensions, plus the poster's avatar, name and a count. Non-zero types also get a live label
 * with an address and, for live_type 4, a PK icon. Binding stores the holder as the row's tag,
 * which the row click listener reads back to report the clicked position.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.CareItemBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.ThumbnailUrlBuilder2;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;
import com.dalvotix.bufu.widget.tagView.NormalTagTextView;

public class CareAdapter extends BaseRecyclerAdapter {

    /**
     * Built once in the constructor from its context; turns a cover URL plus width and height into
     * the thumbnail URL loaded in bindCareItem.
     */
    private ThumbnailUrlBuilder2 imageUrlBuilder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindCareItem((CareHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCareHolder(parent, viewType);
    }

    public CareAdapter(Context context) {
        super(context);
        imageUrlBuilder = new ThumbnailUrlBuilder2(context,12, 2);
    }

    public CareHolder createCareHolder(ViewGroup parent, int viewType) {
        // Only the first parent seen is kept; it is the RecyclerView handed to onItemClickListener
        // on clicks.
        if (this.parent == null) {
            this.parent = parent;
        }
        View view = inflater.inflate(R.layout.main_care_item, parent, false);
        CareHolder holder = new CareHolder(view);
        holder.cover = (ScaleImageView) view.findViewById(R.id.img);
        holder.titleText = (NormalTagTextView) view.findViewById(R.id.title);
        holder.headView = (HeaderView) view.findViewById(R.id.head);
        holder.nameText = (TextView) view.findViewById(R.id.name);
        holder.numberText = (TextView) view.findViewById(R.id.snumber);
        holder.numberIcon = (ImageView) view.findViewById(R.id.snumberIcon);
        holder.liveLabel = (RelativeLayout) view.findViewById(R.id.liveLabel);
        holder.pkIcon = (ImageView) view.findViewById(R.id.pkIcon);
        holder.addressText = (TextView) view.findViewById(R.id.address);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The tag is set by bindCareItem, so this handler finds its holder only after
                    // the row has been bound; getLayoutPosition gives the row's current place in
                    // the layout.
                    CareHolder holder = (CareHolder) v.getTag();
                    onItemClickListener.onItemClick(CareAdapter.this.parent, holder, v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    public void bindCareItem(CareHolder holder, int pos) {
        CareItemBean media = (CareItemBean) getItem(pos);

        // Items without a known size are rewritten in place to 480 by 480, so the cover is square
        // and the thumbnail is requested at that size; e.g. a bean with width 0 and height 720
        // ends up 480x480.
        if (media.getWidth() == 0 || media.getHeight() == 0){
            media.setWidth(480);
            media.setHeight(480);
            holder.cover.setAspectRatio(480,480);
        }else {
            holder.cover.setAspectRatio(media.getWidth(), media.getHeight());
        }

        // Uses the width and height left by the fallback above, so the URL never carries a zero
        // dimension.
        String coverImage = imageUrlBuilder.buildThumbnailUrl(media.getCover_image(),media.getWidth(),media.getHeight());
        ImageLoader.loadImageSourceCache(context, coverImage, holder.cover);

        holder.headView.setHeadImg(media.getAvatars_url());
        holder.headView.setSub(media.getAuth_image());
        holder.nameText.setText(media.getNick_name());
        holder.numberText.setText(media.getNum() + "");
        // Type 0 shows the hand-pick icon and hides the live label; any other type shows the live
        // icon and fills the label with the address.
        if (media.getType() == 0){
            holder.numberIcon.setImageResource(R.drawable.support_handpick);
            holder.liveLabel.setVisibility(View.GONE);
        }else {
            holder.numberIcon.setImageResource(R.drawable.live_people_icon);
            holder.liveLabel.setVisibility(View.VISIBLE);
            holder.addressText.setText(media.getAddress());
            //显示pk
            if (media.getLive_type() == 4){
                holder.pkIcon.setVisibility(View.VISIBLE);
            }else {
                holder.pkIcon.setVisibility(View.GONE);
            }
        }
        // Lets the click listener set in createCareHolder recover this holder from the clicked
        // view.
        holder.itemView.setTag(holder);
    }


    public class CareHolder extends RecyclerView.ViewHolder {

        public ScaleImageView cover;
        public NormalTagTextView titleText;
        public HeaderView headView;
        public TextView nameText;
        public TextView numberText;
        public ImageView numberIcon;
        public TextView addressText;
        public RelativeLayout liveLabel; //直播标签
        public ImageView pkIcon; //pk标识

        public CareHolder(View itemView) {
            super(itemView);
        }
    }
}
