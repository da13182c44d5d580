/*
 * Shows a paged ranking list for one user id, loaded over Volley into a RefreshRecyclerView. The
 * constructor inflates the layout, binds the views and sizes the list, but nothing loads until
 * setUid calls onRefresh. onRefresh and onLoadMore set mPage and call loadRankList, whose
 * callbacks apply the result according to mode. Requests are tagged with this view and cancelled
 * when it leaves the window. The close button only reports to the CompleteListener.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;
import com.dalvotix.bufu.bean.http.params.GiverListRequest;
import com.dalvotix.bufu.bean.http.results.GiverListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.adapter.LiveRankNewAdapter;
import com.dalvotix.bufu.onlive.listener.CompleteListener;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:直播房间内收到礼物后需要展现的的排行榜
 */
public class LiveRankListView extends RelativeLayout implements RefreshRecyclerView.RefreshListener {
    public final static int MODE_DEFAULT = 0;

    /**
     * Passed by onRefresh; the callbacks treat any other mode value as a load-more.
     */
    public final static int MODE_REFRESH = 1;

    @BindView(R.id.top_lay)
    RelativeLayout mTopLay;
    @BindView(R.id.closed_btn) View mCloseView;
    @BindView(R.id.totalTicket) TextView mTotalTicket;
    @BindView(R.id.listView) RefreshRecyclerView mRecyclerView;
    @BindView(R.id.ticketLay) LinearLayout mTicketLay;

    private CompleteListener mCloseListener;
    private LiveRankNewAdapter mAdapter;
    private long mUid;
    /**
     * One-based page sent with each request; it is advanced before a load-more and rolled back if
     * that request fails.
     */
    private int mPage = 1;

    /**
     * Shared client; requests are tagged with this view so onDetachedFromWindow can cancel them
     * together.
     */
    private VolleyClient mVolleyClient = VolleyClient.getInstance();

    public LiveRankListView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife binds, and initViews creates
     * the adapter that setupRecyclerView attaches.
     */
    public LiveRankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.main_bg));
        inflate(context, R.layout.live_rank_list_dialog, this);
        initViews();
        setupRecyclerView();
        initData();
    }

    private void initViews() {
        ButterKnife.bind(this);

        mAdapter = new LiveRankNewAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
    }

    private void setupRecyclerView() {
        // List height is 63% of the screen, e.g. 1920 px gives (int) 1209.6 = 1209 px; a reported
        // height of 0 falls back to 280 dp.
        LayoutParams params = (LayoutParams) mRecyclerView.getLayoutParams();
        if (DensityUtils.getScreenHeight() != 0) {
            params.height = (int) (DensityUtils.getScreenHeight() * 0.63);
        } else {
            params.height = DensityUtils.dip2px(getContext(), 280.0F);
        }
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.setAdapter(mAdapter);
        // This view handles pull-to-refresh and load-more itself through onRefresh and onLoadMore.
        mRecyclerView.setOnRefreshListener(this);
    }

    private void initData() {

    }

    @OnClick(R.id.closed_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closed_btn:
                // With no listener set, the close click does nothing.
                if (mCloseListener != null) {
                    mCloseListener.onComplete();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Nothing loads until this is called; each call refetches page 1 for the new uid.
     */
    public void setUid(long uid) {
        mUid = uid;
        onRefresh();
    }

    /**
     * Only changes the adapter's mode; the loaded rows are not refetched.
     */
    public void setState(int state) {
        mAdapter.setRankMode(state);
    }

    public void setOnCloseDialogListener(CompleteListener l) {
        mCloseListener = l;
    }

    @Override
    public void onRefresh() {
        this.mPage = 1;
        loadRankList(MODE_REFRESH);
    }

    @Override
    public void onLoadMore() {
        // The request carries the next page, e.g. page 1 becomes 2; if it fails, onError puts it
        // back to 1.
        this.mPage += 1;
        loadRankList(2);
    }

    private void loadRankList(final int mode) {
        // Uses the uid and page as they are when the request is built; mode only decides how the
        // response is applied.
        GiverListRequest request = new GiverListRequest(mUid, mPage);
        ObjectRequest<GiverListResult> mRequest = new ObjectRequest<>(request, GiverListResult.class,
                new OnRequestSimpleListener<GiverListResult>() {

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.show(message);
                        // showError leaves the list alone when rows already exist, so a failed
                        // load-more keeps what is shown.
                        showError(message);
                        if (mode == MODE_REFRESH) {
                            mRecyclerView.stopRefresh();
                        } else {
                            mPage -= 1;
                            mRecyclerView.setLoadMoreError(true);
                        }
                    }

                    @Override
                    public void onRequestSuccess(GiverListResult result) {
                        // The total is updated on every success, even when the page has no rows.
                        mTotalTicket.setText(String.valueOf(result.getBody().getFu_sum()));
                        List<LiveRankNewBean> list = result.getBody().getGiverlist();
                        List<LiveRankNewBean> mList = new ArrayList<LiveRankNewBean>();
                        if ((list != null) && !list.isEmpty()) {

                            // A refresh drops old rows and re-enables load-more before the size
                            // check below, which may disable it again.
                            if (mode == MODE_REFRESH) {
                                mAdapter.clear();
                                mRecyclerView.setPullLoadEnable(true);
                                mRecyclerView.setState(0);
                            }
                            // A page of fewer than 12 rows counts as the last one, e.g. 12 rows
                            // keep load-more on and 7 turn it off.
                            if (list.size() < 12) {
                                mRecyclerView.setPullLoadEnable(false);
                            }
                            mList.addAll(list);

                            mAdapter.addData(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page clears the list and shows the message; an empty
                            // later page only stops further load-more, and mPage stays advanced.
                            if (mode == MODE_REFRESH) {
                                mRecyclerView.setState(2);
                                mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                                mRecyclerView.refreshStateView();
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show("没有更多数据！");
                                mRecyclerView.setPullLoadEnable(false);
                            }
                        }
                        // Stops only the indicator matching the request that finished.
                        if (mode == MODE_REFRESH) {
                            mRecyclerView.stopRefresh();
                        } else {
                            mRecyclerView.stopLoadMore();
                        }
                    }

                }, this);
        mVolleyClient.addRequest(mRequest);
    }

    private void showError(String msg) {
        // The error text replaces the list only when there are no rows to show.
        if (mAdapter.isEmpty()) {
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(msg);
        }
    }

    public void showFullScreenList() {
        // New params replace the height set in setupRecyclerView, filling the parent below a 40 dp
        // top margin.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.topMargin = DensityUtils.dip2px(getContext(), 40.0F);
        mRecyclerView.setLayoutParams(params);
        mTopLay.setVisibility(View.GONE);
        mCloseView.setVisibility(View.GONE);
        mTicketLay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending requests so their callbacks do not update views that are no longer
        // attached.
        mVolleyClient.cancelAll(this);
    }

}
