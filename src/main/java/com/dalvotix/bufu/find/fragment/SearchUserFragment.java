/*
 * Lists users from a MoreUserRequest in two modes. Recommend mode loads at once with no keyword
 * and never pages; search mode waits for setKeyword and pages by 12. onRefresh and onLoadMore
 * share pageIndex and call requestData, whose reply handler fills MoreUserAdapter and switches the
 * list's load-more and state. onInitView binds the views with ButterKnife and registers with the
 * default EventBus so follow events update rows; onDestroyView unregisters and cancels this
 * fragment's requests.
 */
package com.dalvotix.bufu.find.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.params.MoreUserRequest;
import com.dalvotix.bufu.bean.http.results.MoreUserResult;
import com.dalvotix.bufu.find.adapter.MoreUserAdapter;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchUserFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {

    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_SEARCH = 1;

    /**
     * Filled by ButterKnife.bind in initialize, so these fields stay non-private.
     */
    @BindView(R.id.listView)
    RefreshListView mListView;

    @BindView(R.id.tip)
    TextView mTipView;

    private MoreUserAdapter adapter;
    private SearchFragment.OnSearchResultListener resultListener;
    private int mode = TYPE_SEARCH;

    private VolleyClient volleyClient = VolleyClient.getInstance();
    private int pageIndex;

    /**
     * When the framework re-creates the fragment it uses the no-argument constructor, which leaves
     * mode at TYPE_SEARCH.
     */
    @SuppressLint("ValidFragment")
    public SearchUserFragment(int mode) {
        this.mode = mode;
    }

    public SearchUserFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void onInitView() {
        // Binding must come first: initListView uses mListView and the adapter created here.
        initialize();
        initListView();
        setupListeners();
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    private void initialize() {
        ButterKnife.bind(this,rootView);
        adapter = new MoreUserAdapter(context);
    }

    private void initListView() {
        mListView.setAdapter(adapter);
        mListView.setPullRefreshEnable(false);
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // Recommend mode loads right away with load-more off, so only its first page is ever
        // shown.
        if (mode == TYPE_RECOMMEND) {
            mListView.setPullLoadEnable(false);
            onRefresh();
        } else {
            mTipView.setText("搜索到的用户");
        }
    }

    private void setupListeners() {
        mListView.setOnRefreshListener(this);
    }

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        onRefresh();
    }

    /**
     * Like SearchFragment's version, but it also turns load-more back on.
     */
    public void lazyLoadIfReady() {
        volleyClient.cancelAll(this);
        mListView.setState(1);
        adapter.clear();
        mListView.setPullLoadEnable(true);
        mListView.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        requestData(2);
    }

    /**
     * Sends only when a keyword is set or in recommend mode, where the keyword may be null. The
     * page size of 12 matches the check below that ends paging.
     */
    private void requestData(final int pageMode) {
        if (!TextUtils.isEmpty(keyword) || mode == TYPE_RECOMMEND) {
            MoreUserRequest param = new MoreUserRequest(keyword, UserInfoHolder.getUserId(), 12);
            param.setPageindex(pageIndex);
            final ObjectRequest<MoreUserResult> request =
                    new ObjectRequest<>(param,
                            MoreUserResult.class,
                            new OnRequestSimpleListener<MoreUserResult>() {
                                @Override
                                public void onRequestSuccess(MoreUserResult response) {
                                    handleResult(response);
                                }

                                public void handleResult(MoreUserResult response) {
                                    if (pageMode == 1) {
                                        adapter.clear();
                                    }
                                    List<MoreUserResult.MoreUser> result = response.getBody();
                                    if (result != null && !result.isEmpty()) {
                                        if (pageMode == 1) {
                                            adapter.clear();
                                            // Recommend mode keeps load-more off even after a full
                                            // first page.
                                            if (mode  != TYPE_RECOMMEND) {
                                                mListView.setPullLoadEnable(true);
                                            }
                                            mListView.setState(0);
                                        }
                                        // Example: 12 users keep load-more on; 5 end it and show
                                        // the no-more footer.
                                        if (result.size() < 12) {
                                            mListView.setPullLoadEnable(false);
                                            mListView.showNoMore();
                                        }
                                        adapter.addAll(result);
                                    } else if (pageMode == 1) {
                                        if (adapter.isEmpty()) {
                                            mListView.setState(2);
                                            mListView.setErrorMsg("亲，无法找到您搜索的信息！");
                                        }else {
                                            ToastHelper.showShort("亲，无法找到您搜索的信息！");
                                        }
                                    }else{
                                        ToastHelper.showShort("没有更多数据！");
                                        mListView.setPullLoadEnable(false);
                                    }
                                    adapter.notifyDataSetChanged();
                                    if (pageMode == 1) {
                                        mListView.stopRefresh();
                                    } else {
                                        mListView.stopLoadMore();
                                    }
                                    // Called for every reply, empty ones included.
                                    if (resultListener != null) {
                                        resultListener.onSearchSucceeded();
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    ToastHelper.showShort(errorMsg);
                                    showEmptyState(errorMsg);
                                    if (pageMode == 1) {
                                        mListView.stopRefresh();
                                    } else {
                                        // Undoes onLoadMore's increment so the next load-more
                                        // retries the failed page.
                                        pageIndex--;
                                        mListView.setLoadMoreError(true);
                                    }
                                    if (resultListener != null) {
                                        resultListener.onSearchFailed(errorMsg);
                                    }
                                }
                            }, this);
            volleyClient.addRequest(request);
        }
    }

    private void showEmptyState(String errorMsg) {
        // Existing rows stay visible on error; only an empty list switches to the error state.
        if (adapter.isEmpty()) {
            mListView.setState(2);
            mListView.setErrorMsg(errorMsg);
        }
    }

    /**
     * Updates the follow flag of the first row whose id matches the event's user id, then stops.
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveSendVideo(EventBusAttentionBean bean) {
        for (MoreUserResult.MoreUser moreUser : adapter.getItems()) {
            if (moreUser.getId() == bean.getUserId()) {
                moreUser.setIs_attention(bean.getIsAttention());
                adapter.notifyDataSetChanged();
                break;
            }
        }
        ConditionalLogger.log("EventBus", simpleName + "接收关注消息成功=" + bean.toString());

    }

    public void setResultListener(SearchFragment.OnSearchResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's requests and undoes the EventBus registration from initListView.
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }
}
