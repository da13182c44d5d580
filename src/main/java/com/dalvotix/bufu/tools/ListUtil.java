/*
 * Keeps a RefreshRecyclerView and a RefreshListView in step, since the home list has two display
 * modes. Every state change, stop and error message goes to both views together.
 */
package com.dalvotix.bufu.tools;

import android.support.v7.widget.RecyclerView;

import com.dalvotix.bufu.bean.RequestError;
import com.dalvotix.bufu.bean.VideoDetailDataBean;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 * 首页列表（瀑布流和列表两种显示）的状态与出错处理
 */
public class ListUtil {

    /** 刷新 */
    private static final int MODE_REFRESH = 1;
    /** 出错/无数据状态 */
    private static final int STATE_ERROR = 2;

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void setListState(RefreshRecyclerView recyclerView, RefreshListView listView, int state) {
        recyclerView.setState(state);
        listView.setState(state);
    }

    /**
     * 刷新失败且列表为空时显示出错页和出错信息；加载更多失败时保留上拉加载标记
     */
    public static void showRequestError(RefreshRecyclerView recyclerView, RefreshListView listView, List<?> data,
                                        RequestError error) {
        // Only mode 1 counts as a refresh; any other mode is handled as a failed load-more.
        if (error.getMode() == MODE_REFRESH) {
            recyclerView.stopRefresh();
            listView.stopRefresh();
            // The error page appears only when there is no data, so items already shown stay
            // visible after a failed refresh.
            if (isEmpty(data)) {
                setListState(recyclerView, listView, STATE_ERROR);
                recyclerView.setErrorMsg(error.getMsg());
                listView.setErrorMsg(error.getMsg());
            }
        } else {
            // Marks load-more as failed on both views, so pulling up can retry.
            recyclerView.setLoadMoreFailed(true);
            listView.setLoadMoreFailed(true);
        }
    }

    /**
     * 视频详情页改动了某条视频（点赞、评论等），刷新列表中该位置
     */
    public static void updateVideoDetail(RecyclerView.Adapter<?> adapter, VideoDetailDataBean detail, long userId) {
        // Refreshes only the row at the position the detail page carried, so that position must
        // still match the adapter's.
        adapter.notifyItemChanged(detail.getPosition());
    }
}
