/*
 * Lists the user's live sessions in a pull-to-refresh, load-more RecyclerView, twelve per page.
 * onRefresh resets to page 1 and is also called once when the listeners are bound, so the first
 * page loads on open; onLoadMore asks for the next page. Both paths go through requestLives, which
 * posts a paged request for the current uid and hands the reply to a callback with a load type of
 * 1 for refresh or 2 for load more. The adapter receives the no-data layout, and a separate button
 * gets a click listener bound to this activity.
 */
package com.dalvotix.bufu.space.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.space.adapter.LiveAdapter;
import com.dalvotix.bufu.space.bean.params.MyspaceLiveRequest;
import com.dalvotix.bufu.space.bean.results.MyspaceLiveResult;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.dalvotix.bufu.widget.refresh.RefreshSwipeRecyclerView;

/**
 * @desc 我的直播
 */
public class MyspaceLiveActivity extends BaseActivity implements
        RefreshRecyclerView.OnRefreshListener {
    private MyspaceBarView titleBar; //头部
    RefreshSwipeRecyclerView refreshRecycler;
    LiveAdapter              liveAdapter; //直播列表适配器
    LinearLayout             noDataLayout; //无数据时显示
    private Button throwPaperButton;
    final int pageSize  = 12; //每页条数
    int pageIndex = 1; //当前加载页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_live_activity);
        initViews();
        initListeners();
    }

    private void initViews() {
        titleBar = (MyspaceBarView) findViewById(R.id.barView);
        titleBar.hideRightButton();
        titleBar.setTitle("我的直播");

        noDataLayout = (LinearLayout) findViewById(R.id.noDataLay);
        refreshRecycler = (RefreshSwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        refreshRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
                .VERTICAL, false));

        // Adds 20 pixels below each item, the value SpacingDecoration writes into outRect.bottom.
        refreshRecycler.getRecyclerView().addItemDecoration(new SpacingDecoration(20));
        refreshRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);

        liveAdapter = new LiveAdapter(this, noDataLayout);
        throwPaperButton = (Button) findViewById(R.id.btn_throwPaper);
    }

    private void initListeners() {
        refreshRecycler.setAdapter(liveAdapter);
        refreshRecycler.setOnRefreshListener(this);
        // Runs once here, after the adapter and refresh listener are attached, so the first page
        // is requested as soon as the screen is set up.
        onRefresh();

        throwPaperButton.setOnClickListener(new ThrowPaperClickListener(this));
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestLives(pageIndex, 1);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment fetches the page after the last one requested, and pageIndex keeps that
        // value unless the load fails. For example, after a refresh the first load-more asks for
        // page 2.
        requestLives(++pageIndex, 2);
    }

    /**
     * loadType: 1 刷新, 2 加载更多
     */
    private void requestLives(int pageIndex, int loadType) {
        // The pageIndex parameter shadows the field. Callers pass the field's value, so a refresh
        // sends 1 and the first load-more sends 2.
        MyspaceLiveRequest request = new MyspaceLiveRequest();
        request.setUid(UserManager.getUid());
        request.setPagesize(pageSize);
        request.setPageindex(pageIndex);

        ObjectRequest objectRequest = new ObjectRequest<>(request, MyspaceLiveResult.class,
                new LiveListCallback(this, loadType), this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * Gives every item the same bottom gap and no top, left or right offset, because only
     * outRect.bottom is set.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int bottomSpacing;

        public SpacingDecoration(int mBottomSpacing) {
            this.bottomSpacing = mBottomSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView
                .State state) {
            outRect.bottom = bottomSpacing;
        }
    }
}
