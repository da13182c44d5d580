/*
 * Starts playback of the Playable row closest to the vertical centre of a list or RecyclerView
 * when scrolling comes to rest. Each constructor stores the scrolling ViewGroup through init and
 * installs its own scroll listener. That listener forwards events to an optional caller listener,
 * then runs checkAutoPlay on every scroll-state change. checkAutoPlay splits the container's
 * children into those whose canPlay() is true, treated as already playing, and other Playable
 * children near the viewport. It scores both groups with visibleRatio and plays the best
 * candidate, pausing the current ones only when the candidate scores clearly higher.
 */
package com.dalvotix.bufu.tools.autoplay;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;

public class ScrollAutoPlayHelper {

    /**
     * The view whose children are scanned; for the Refresh variants it is the inner list or
     * RecyclerView, so child positions are relative to it.
     */
    private ViewGroup container;
    /**
     * Scratch lists cleared and refilled on every check, holding only the container's current
     * child views.
     */
    private ArrayList<View> visibleViews;
    private ArrayList<Playable> playables;

    /**
     * Optional caller listeners; the helper's own listener forwards every event to them before its
     * auto-play check, so callers register here rather than on the view.
     */
    private AbsListView.OnScrollListener listListener;
    private RecyclerView.OnScrollListener recyclerListener;

    public static ScrollAutoPlayHelper create(@NonNull RefreshRecyclerView refreshRecyclerView) {
        return new ScrollAutoPlayHelper(refreshRecyclerView);
    }

    public static ScrollAutoPlayHelper create(@NonNull RecyclerView recyclerView) {
        return new ScrollAutoPlayHelper(recyclerView);
    }

    public static ScrollAutoPlayHelper create(@NonNull RefreshListView listView) {
        return new ScrollAutoPlayHelper(listView);
    }

    public static ScrollAutoPlayHelper create(@NonNull ListView listView) {
        return new ScrollAutoPlayHelper(listView);
    }

    public ScrollAutoPlayHelper(@NonNull RefreshRecyclerView refreshRecyclerView) {
        super();
        init((ViewGroup) refreshRecyclerView.getRecyclerView());

        refreshRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (recyclerListener != null)
                    recyclerListener.onScrollStateChanged(recyclerView, newState);
                checkAutoPlay(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll offsets are only forwarded; auto-play is evaluated solely on state
                // changes.
                if (recyclerListener != null) recyclerListener.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public ScrollAutoPlayHelper(@NonNull RecyclerView recyclerView) {
        super();
        init((ViewGroup) recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (recyclerListener != null)
                    recyclerListener.onScrollStateChanged(recyclerView, newState);
                checkAutoPlay(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerListener != null) recyclerListener.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public ScrollAutoPlayHelper(@NonNull RefreshListView listView) {
        super();
        init((ViewGroup) listView.getListView());

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listListener != null) listListener.onScrollStateChanged(view, scrollState);
                checkAutoPlay(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listListener != null)
                    listListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

    }

    public ScrollAutoPlayHelper(@NonNull ListView listView) {
        super();
        init((ViewGroup) listView);

        // AbsListView keeps a single scroll listener, so this replaces any listener already set on
        // the list; pass one through setListListener to keep receiving events.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listListener != null) listListener.onScrollStateChanged(view, scrollState);
                checkAutoPlay(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listListener != null)
                    listListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }


    /**
     * Must run before the listener is installed, since checkAutoPlay reads container and both
     * lists.
     */
    private void init(ViewGroup container) {
        this.container = container;
        visibleViews = new ArrayList<>();
        playables = new ArrayList<>();
    }

    public void setListListener(AbsListView.OnScrollListener listListener) {
        this.listListener = listListener;
    }

    public void setRecyclerListener(RecyclerView.OnScrollListener recyclerListener) {
        this.recyclerListener = recyclerListener;
    }

    private void checkAutoPlay(int scrollState) {

        //0为列表和RecyclerView的空闲状态
        if (!DeviceUtils.isAutoPlayEnabled() || scrollState != 0) return;
        // Skipped while no children are laid out or the container has no height, because
        // visibleRatio divides by half the height.
        int childCount = container.getChildCount();
        if (childCount == 0) return;

        int height = container.getHeight();
        if (height == 0) return;

        //查找可见的playable view
        visibleViews.clear();
        playables.clear();
        float playableViewMax = 0f;
        //播放器在屏幕的中间最好,查找距离中间最小的
        for (int index = 0; index < childCount; index++) {
            View item = container.getChildAt(index);
            if (!(item instanceof Playable)) continue;
            Playable playable = (Playable) item;
            //正在被播放的
            if (playable.canPlay()) {
                float visibleRatio = visibleRatio(item);
                playableViewMax = visibleRatio > playableViewMax ? visibleRatio : playableViewMax;
                playables.add(playable);
                continue;
            }
            //上下边缘超出容器不多于容器高度的2/3
            if (item.getTop() >= -height / 3 * 2 && item.getBottom() <= height + height / 3 * 2) {
                visibleViews.add(item);
            }
        }
        if (visibleViews.isEmpty()) {
            return;
        }
        //查找可见界面上最适合播放的视频
        View target = null;
        // Starting from 0, only a ratio above zero can win, so a child whose centre lies outside
        // the container is never picked; if none qualifies, target stays null.
        float visibleViewMax = 0f;

        //在屏幕上距离中心最近的一个
        for (View item : visibleViews) {
            float visibileRatio = visibleRatio(item);
            if (visibileRatio > visibleViewMax) {
                visibleViewMax = visibileRatio;
                target = item;
            }
        }

        if (target == null) {
            return;
        }
        //正在播放的视频处理
        if (!playables.isEmpty()) {
            //目标视频比当前播放视频的比例须高出0.25才切换播放
            if (visibleViewMax > playableViewMax + 0.25) {
                for (Playable playing : playables) {
                    playing.pause();
                }
            } else {
                return;
            }
        }
        ((Playable) target).play();

    }


    /**
     * 视图中心与容器中心的接近程度,容器的高度不能为0
     *
     * @param item 　待检测的视图
     * @return 位于容器正中时为1,越靠近边缘越小
     */
    private float visibleRatio(View item) {
        float height = container.getHeight();
        float half = height / 2;
        // With height 1000, a child spanning 200 to 600 has centre 400 and scores 400 / 500 = 0.8;
        // one spanning 600 to 1000 has centre 800 and scores (1000 - 800) / 500 = 0.4; centres
        // outside the container give negative values.
        float itemHalf = (item.getTop() + item.getBottom()) / 2f;
        if (itemHalf <= half) {
            return itemHalf / half;
        }
        return (height - itemHalf) / half;
    }
}
