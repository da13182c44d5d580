/*
 * Shows the video list handed to newInstance as a three-column grid and opens the video the user
 * taps. A tapped video must pass a duration and data check before VideoSnapActivity starts with
 * its path, size and duration, plus the host screen's mediaData and totalTime. The list is stored
 * on the fragment when it is created and passed to the adapter when the view is set up.
 * lazyLoadIfReady and refreshItem let callers redraw every cell, or a single cell, after the
 * shared list has changed.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.shooting.activity.AllWorksActivity;
import com.dalvotix.bufu.shooting.activity.VideoSnapActivity;
import com.dalvotix.bufu.shooting.adapter.AllVideoAdapter;
import com.dalvotix.bufu.shooting.bean.AllVideoBean;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;
import java.util.Locale;

public class AllVideoFragment extends BaseLazyFragment {
    private RecyclerView recyclerView;

    AllVideoAdapter adapter;

    private List<AllVideoBean> videos;

    /**
     * Inclusive bounds compared with item.getTime(), matching the toast's 5 seconds to 10 minutes
     * when the time is in milliseconds: 5000 and 600000 pass, while 4999 and 600501 are rejected.
     */
    private static final int minDuration = 5000, maxDuration = 600500;

    public static AllVideoFragment newInstance(List<AllVideoBean> videos) {
        AllVideoFragment fragment = new AllVideoFragment();
        // The list is kept by reference and only handed to the adapter in initialize. A fragment
        // built any other way still has videos null at that point.
        fragment.videos = videos;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_video;
    }

    @Override
    protected void onInitView() {
        // initialize must come first: it assigns recyclerView and adapter, which the next two
        // calls dereference.
        initialize();
        setupRecyclerView();
        setupClickListener();
    }

    private void initialize() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.gridView);
        adapter = new AllVideoAdapter(context, videos);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
    }

    private void setupClickListener() {
        adapter.setOnItemClickListener((parent, holder, view, position) -> openVideo((AllVideoBean) adapter.getItem(position)));
    }

    /**
     * 打开视频
     */
    public void openVideo(AllVideoBean item) {
        // The duration test runs first, so an out-of-range video gets the range toast even when
        // its path or size is also missing.
        if (item.getTime() >= minDuration && item.getTime() <= maxDuration) {
            if(!TextUtils.isEmpty(item.getPath()) && item.getWidth() != 0 && item.getHeight() != 0 && item.getTime() != 0) {
                // Only a warning: videos with these extensions still go on to the snap screen.
                if(isUnsupportedFormat(item.getPath())) {
                    ToastHelper.showShort("该视频的格式可能无法播放，但是可以继续使用裁剪功能！");
                }
                ConditionalLogger.log(simpleName, "path = " + item.getPath());
                Intent intent = new Intent(context, VideoSnapActivity.class);
                intent.putExtra("path", item.getPath());
                intent.putExtra("width", item.getWidth());
                intent.putExtra("height", item.getHeight());
                intent.putExtra("duration", item.getTime());
                // The host must be AllWorksActivity; any other activity makes this cast throw.
                AllWorksActivity activity = (AllWorksActivity) getActivity();
                intent.putExtra("mediaData", activity.mediaData);
                intent.putExtra("totalTime", activity.totalTime);
                context.startActivity(intent);
            }else {
                ToastHelper.showShort("数据异常，请稍后再试！");
            }
        } else {
            ToastHelper.showShort("对不起，选择的视频必须在5秒到10分钟之间！");
        }
    }

    private boolean isUnsupportedFormat(String path) {
        // Lower-casing lets names such as "CLIP.MOV" match the extension checks.
        String lower = path.toLowerCase(Locale.getDefault());
        return lower.endsWith(".mkv") || lower.endsWith(".mpg") || lower.endsWith(".mov") || lower.endsWith(".flv");
    }

    public void lazyLoadIfReady() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public void refreshItem(int position) {
        // Guards against notifying a row past the end when the list has shrunk since the position
        // was taken.
        if (adapter != null && position < adapter.getItemCount()) {
            this.adapter.notifyItemChanged(position);
        }
    }
}
