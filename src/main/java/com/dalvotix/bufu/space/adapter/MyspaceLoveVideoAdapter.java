/*
 * Recycler adapter for video cards, built on RefreshRecyclerAdapter. Each card shows a cover
 * image, the author's avatar and name, a title and a like count. The card's views come from a
 * VideoViewHolder bound by ButterKnife.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.ThumbnailUrlBuilder2;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

public class MyspaceLoveVideoAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, MediaInfoBean> {

    private Context context;

    private ThumbnailUrlBuilder2 transform;

    public MyspaceLoveVideoAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;

        transform = new ThumbnailUrlBuilder2(ctx, 12, 2);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将布局加载到内存



        if (parentView == null) {
            // Only the first parent seen is kept in the inherited parentView field.
            parentView = parent;
        }



        VideoViewHolder holder = new VideoViewHolder(inflater.inflate(R.layout.main_care_item, parent, false));
        setupItemView(holder.itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        final MediaInfoBean bean = getData(i);
        // Width and height are overwritten with 5 and 8 for every item, so each cover is drawn at
        // a 5:8 ratio regardless of the source data; the bean itself is changed.
        bean.setWidth(5);
        bean.setHeight(8);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height taken from the
        // content.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);

        // Even positions get a 2 px right margin and odd ones a 2 px left margin, so an even item
        // followed by an odd one leaves 4 px between them; every card also gets 4 px below.
        if (i % 2 == 0) {
            lp.rightMargin = 2;
        } else {
            lp.leftMargin = 2;
        }
        lp.bottomMargin = 4;



        final VideoViewHolder h = (VideoViewHolder) viewHolder;

        h.contentLay.setLayoutParams(lp);
        h.name.setText(bean.getNick_name());

        h.like.setText(String.valueOf(bean.getPnumber()));

        h.head.setHeadImg(bean.getAvatars_url());
        h.head.setSub(bean.getAuth_image());
        h.head.setBorder(2, -1);

        h.img.setAspectRatio(bean.getWidth(),bean.getHeight());
        h.snumber.setText(bean.getTitle());
        ImageLoader.loadDefaultResult(context,bean.getImages_url(),h.img);
        // The holder is stored as the item view's tag so it can later be read back from the view.
        h.itemView.setTag(h);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ScaleImageView img;
        @BindView(R.id.contentLay)
        RelativeLayout contentLay;
        @BindView(R.id.head)
        HeaderView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.snumber)
        TextView snumber;
        @BindView(R.id.like)
        TextView like;


        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
