/*
 * Shows a bottom-anchored dialog with a paged bonus rank list for one challenge. The constructor
 * sets the content, stores the challenge id and owner flag, then initView sizes the window, binds
 * views, wires the adapter and refresh listener, and starts the first load at once. onRefresh and
 * onLoadMore adjust the shared page counter before loadPage sends a request for 12 entries. Its
 * callback either replaces or appends rows, turns pull-to-load on or off, and shows the empty or
 * error state. dismiss cancels pending requests that were built with this dialog.
 */
package com.dalvotix.bufu.challenge.component;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.ChallengeBonusRequest;
import com.dalvotix.bufu.bean.http.results.ChallengeBonusResult;
import com.dalvotix.bufu.challenge.adapter.ChallengeRankAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;
import java.util.Locale;

public class ChallengeRankDialog extends Dialog implements RefreshRecyclerView.OnRefreshListener {


    @BindView(R.id.title)
    View mTitleLayout;

    // Fields
    private ChallengeRankAdapter rankAdapter;

    @BindView(R.id.num)
    TextView mNumberView;
    @BindView(R.id.recycler)
    RefreshRecyclerView mRecyclerView;

    /**
     * One-based page number sent with every request. It is reset to 1 on refresh and raised before
     * a load-more, then lowered again if that load-more fails. Example: with pages 1 and 2 shown,
     * page is 2; load-more sets 3, an error puts it back to 2, and the next load-more asks for 3
     * again.
     */
    private int page;
    private long challengeId;
    /**
     * Decides whether the count view stays visible and is also handed to the adapter.
     */
    private boolean isOwner;


    public ChallengeRankDialog(Context context, long challengeId, boolean isAuthor) {
        super(context, R.style.Dialog);
        // The content must be set before initView, because ButterKnife.bind there looks up views
        // inside this layout.
        setContentView(R.layout.dialog_challenge_rank);
        this.challengeId = challengeId;
        this.isOwner = isAuthor;
        initView();
    }

    private void initView() {
        // 初始化大小位置等
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.DialogWindowAnim);
        // Clears the decor's padding so the MATCH_PARENT width set above can reach the screen
        // edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // The bound fields are null until this call, so nothing above may touch them.
        ButterKnife.bind(this);
        // Non-owners get the title layout instead of the count view; for owners the visibility
        // from the layout file is kept.
        if (!isOwner) {
            mNumberView.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.VISIBLE);
        }

        rankAdapter = new ChallengeRankAdapter(getContext(), isOwner);
        // Set Recycler RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(rankAdapter);
        // Set listener
        mRecyclerView.setOnRefreshListener(this);
        // The first page is requested from the constructor, so it may already be loading before
        // show is called.
        onRefresh();
    }

    @OnClick(R.id.close)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.close://close
                dismiss();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Type 1 marks a refresh; page has already been reset, so the request asks for page 1.
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        page++;
        // Page is raised before the request so that loadPage sends the next page number.
        loadPage(2);
    }


    // type: 1 刷新，2 加载更多
    private void loadPage(final int type) {
        // Page size 12 must match the size check below, which decides when no more pages exist.
        ChallengeBonusRequest requestParams = new ChallengeBonusRequest(challengeId, UserUtils.getUserId(), page, 12);
        ObjectRequest request = new ObjectRequest<>(requestParams, ChallengeBonusResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                showBonusResult((ChallengeBonusResult) response);
            }

            public void showBonusResult(ChallengeBonusResult result) {
                List<ChallengeBonusResult.ChallengeBonusBean> list = result.getBody().getPlayerList();
                if (list != null && !list.isEmpty()) {
                    if (type == 1) {
                        // On a non-empty refresh, the count is shown, old rows are cleared,
                        // load-more is turned back on and the state is reset to 0 before the new
                        // rows are added.
                        mNumberView.setText(String.format(Locale.getDefault(), "奖金:%s", result.getBody().getCount()));
                        rankAdapter.clearData();
                        mRecyclerView.setPullLoadEnable(true);
                        mRecyclerView.setState(0);
                    }
                    // A short page is treated as the last one: for example, 7 rows means
                    // pull-to-load is switched off.
                    if (list.size() < 12)
                        mRecyclerView.setPullLoadEnable(false);
                    rankAdapter.addData(list);
                    rankAdapter.notifyDataSetChanged();
                } else {//没有更多数据!
                    // An empty refresh clears the list and shows state 2 with a fixed message,
                    // while the count is still updated.
                    if (type == 1) {
                        mNumberView.setText(String.format(Locale.getDefault(), "奖金:%s", result.getBody().getCount()));
                        mRecyclerView.setState(2);
                        mRecyclerView.setErrorMsg("当前无数据，请稍后再试！");
                        rankAdapter.clearData();
                        rankAdapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more only stops further loading; page keeps the raised
                        // value.
                        ToastHelper.showShort("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);

                    }
                }
                // The finishing call must match the request type, so the refresh or load-more
                // indicator that was started is the one that stops.
                if (type == 1) {
                    mRecyclerView.finishRefresh();
                } else {
                    mRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onError(int responseCode, String message) {
                ToastHelper.showShort(message);
                // Only a load-more rolls back page; a refresh already sits at 1.
                if (type == 2)
                    page--;
                // The error state is shown only when the list is empty; see showError.
                showError(message);
                if (type == 1) {
                    mRecyclerView.finishRefresh();
                } else {
                    mRecyclerView.setLoadMoreFailed(true);
                }
            }
        }, this);

        VolleyClient.getInstance().addRequest(request);
    }

    private void showError(String message) {
        // If rows are already shown, a failed load keeps them visible and gives only the toast.
        if (rankAdapter.isEmpty()) {
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(message);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels requests by the dialog itself, the same object passed when each ObjectRequest is
        // built, so page loads still pending when it closes are dropped.
        VolleyClient.getInstance().cancelAll(this);
    }
}
