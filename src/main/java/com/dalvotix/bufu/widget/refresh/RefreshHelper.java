package com.dalvotix.bufu.widget.refresh;

import android.content.Context;

/**
 * Load-more guard for a paged list: the next page is asked for only while the last answer said
 * there is more, and only once until that page's answer has come back.
 */
public class RefreshHelper {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private boolean canLoadMore = true;
    private boolean loading;

    public RefreshHelper(Context context, int type) {
    }

    public void onPullUpToRefresh(OnRefreshListener listener) {
        loadMore(listener);
    }

    public void onScrollToEnd(OnRefreshListener listener) {
        loadMore(listener);
    }

    private void loadMore(OnRefreshListener listener) {
        if (canLoadMore && !loading) {
            loading = true;
            listener.onRefresh();
        }
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        loading = false;
    }

    public void onLoadingCompleted() {
        loading = false;
    }
}
