package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.http.bean.AttentionMediaInfoBean;
import com.dalvotix.bufu.component.VideoHeaderList;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the followed users' videos, one VideoHeaderList a page. The list is the fragment's
 * own; refresh redraws the cards after it changed.
 */
public class HandpickAttentionAdapter extends PagerAdapter {

    private final Context context;
    private final List<AttentionMediaInfoBean> mediaList;
    private final List<VideoHeaderList> pages = new ArrayList<>();

    public HandpickAttentionAdapter(Context context, List<AttentionMediaInfoBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VideoHeaderList page = new VideoHeaderList(context);
        page.setData(mediaList.get(position));
        container.addView(page);
        pages.add(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        VideoHeaderList page = (VideoHeaderList) object;
        page.resetVideo();
        container.removeView(page);
        pages.remove(page);
    }

    @Override
    public int getItemPosition(Object object) {
        // every card is rebuilt on refresh, since items may have been added or removed
        return POSITION_NONE;
    }

    /** Pauses the videos of every card on screen. */
    public void pause() {
        for (VideoHeaderList page : pages) {
            page.pauseVideo();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
