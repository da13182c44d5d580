/*
 * Shows a paged user ranking list with pull-to-refresh and load-more. When the view is ready, it
 * attaches a linear layout manager and adapter, registers itself as the refresh listener and
 * starts the first refresh. Paging is by page number: refresh resets pageIndex to 1, load-more
 * increments it before requesting, and a failed load-more undoes the increment. On destroy, it
 * calls volleyClient.cancelAll with itself, the same object passed when each request is built.
 */
package com.dalvotix.bufu.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.UserRankAdapter;
import com.dalvotix.bufu.bean.http.params.UserMonthRankRequest;
import com.dalvotix.bufu.bean.http.results.UserMonthRankResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 * 用户排行榜fragment。
 */

public class UserRankFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener {

  private RefreshRecyclerView listView;// 排行列表
  private UserRankAdapter rankAdapter;// 适配器
  private int pageIndex;// 请求的页数
  private VolleyClient volleyClient = VolleyClient.getInstance();
  private int pageOffset = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_live_rank;
  }

  @Override
  protected void onViewReady() {
    initRecyclerView();
    initAdapter();
    initListeners();
  }

  @Override
  protected void onFirstVisible() {
  }

  private void initRecyclerView() {
    listView = (RefreshRecyclerView) rootView.findViewById(R.id.list);
    rankAdapter = new UserRankAdapter(getContext());
    listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
  }

  private void initAdapter() {
    listView.setAdapter(rankAdapter);
    listView.setOnRefreshListener(this);
    // Loads the first page as soon as the list is set up, without waiting for onFirstVisible.
    onRefresh();
  }

  private void initListeners() {
  }

  @Override
  protected boolean shouldShowLoading() {
    return false;
  }

  @Override
  public void onRefresh() {
    pageIndex = 1;
    requestRanks(1);
  }


  @Override
  public void onLoadMore() {
    // Incremented before the request so the new page number is sent. onError decrements it again
    // for load-more.
    pageIndex++;
    requestRanks(2);
  }

  private void requestRanks(final int mode) {
    UserMonthRankRequest userMonthRankRequest = new UserMonthRankRequest();
    userMonthRankRequest.setPageindex(pageIndex);
    userMonthRankRequest.setPagesize(12);
    ObjectRequest<UserMonthRankResult> objectRequest = new ObjectRequest<UserMonthRankResult>(userMonthRankRequest, UserMonthRankResult.class
            , new OnRequestSimpleListener() {
      @Override
      public void onRequestSuccess(Object result) {
        UserMonthRankResult userMonthRankResult = (UserMonthRankResult)result;
        handleResult(userMonthRankResult);
      }

      public void handleResult(UserMonthRankResult data) {
        // getBody() must not be null here, because only the list inside it is checked for null.
        List rankBeanList = data.getBody().getRank_list();
        if(rankBeanList == null || rankBeanList.isEmpty()){
          // An empty first page clears the adapter and shows the no-data message with its
          // drawable. An empty load-more only disables further loading.
          if(mode == 1){
            listView.setState(2);
            listView.setErrorMsg("当前无数据，请稍后再试！");
            listView.setNoGiftDrawable();
            rankAdapter.clear();
            rankAdapter.notifyDataSetChanged();
          }else {
            ToastUtils.show("没有更多数据！");
            listView.setPullLoadEnable(false);
          }
        }else {
          if(mode ==1){
            rankAdapter.clear();
            listView.setPullLoadEnable(true);
            listView.setState(0);
          }
          // The threshold 12 matches the requested page size. Example: 5 rows back means this is
          // the last page, so load-more is switched off.
          if (rankBeanList.size() < 12) {
            listView.setPullLoadEnable(false);
          }

          rankAdapter.addAll(rankBeanList);
          // Each non-empty reply also passes its rank_pic to the adapter.
          rankAdapter.setAdImageUrl(data.getBody().getRank_pic());
          rankAdapter.notifyDataSetChanged();
        }

        if(mode == 1){
          listView.stopRefresh();
        }else {
          listView.finishLoadMore();
        }
      }

      @Override
      public void onError(int code, String errorMessage) {
        ToastUtils.show(errorMessage);
        if(mode == 2){
          // Undoes the load-more increment so a retry asks for the same page again.
          pageIndex--;
        }
        showError(errorMessage);
        if(mode == 1){
          listView.stopRefresh();
        }else {
          listView.finishLoad(true);
        }
      }

    }, this);
    volleyClient.addRequest(objectRequest);
  }

  private void showError(String errorMessage) {
    if(rankAdapter.isEmpty()){
      listView.setState(2);
      listView.setErrorMsg(errorMessage);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    volleyClient.cancelAll(this);
  }
}
