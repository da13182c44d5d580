/*
 * Shows which of the user's phone contacts already use the app and which can be invited, starting
 * from a contact list passed in the launching intent. onCreate builds the views, then initData
 * reads that list, sends the first relation request and attaches the listeners. The first response
 * rebuilds the shared item list, and scrolling near its end requests further pages of invitable
 * contacts, which are appended. The page counter and hasMore flag are shared by the refresh
 * listener, the scroll listener and both response handlers. onDestroy calls the adapter's
 * cancelRequests.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.BaseValueTypeBean;
import com.dalvotix.bufu.bean.http.params.ContactsPhone;
import com.dalvotix.bufu.bean.http.params.ContactsRelationMoreRequest;
import com.dalvotix.bufu.bean.http.params.ContactsRelationRequest;
import com.dalvotix.bufu.bean.http.results.ContactsRelationMoreResult;
import com.dalvotix.bufu.bean.http.results.ContactsRelationResult;
import com.dalvotix.bufu.bean.http.results.PhoneAttentionUser;
import com.dalvotix.bufu.bean.http.results.PhoneInviteUser;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.space.adapter.PhoneContactAdapter;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录搜索
 */

public class PhoneInviteActivity extends BaseActivity {

	private MyspaceBarView barView;

	private SwipeRefreshLayout swipeRefresh;

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	/**
	 * Shared with the adapter, so rows added here appear after notifyDataSetChanged. Type 0 holds
	 * a header string, type 1 a PhoneAttentionUser and type 2 a PhoneInviteUser.
	 */
	private List<BaseValueTypeBean<Object>> items;
	private PhoneContactAdapter adapter;

	private LinearLayout errorLayout;
	private TextView errorMessage;

	/**
	 * Kept so a pull-to-refresh can resend the same contacts as the first load.
	 */
	private ArrayList<ContactsPhone> phoneList;
	/**
	 * Starts at 1 for the initial request, and load-more pre-increments it, so the first extra
	 * request asks for page 2.
	 */
	private int page = 1;
	/**
	 * Gates load-more requests. It is cleared before each request and set again by the response,
	 * so at most one such request is pending at a time.
	 */
	private boolean hasMore = true;
	public String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myspace_phone_invite);

		initViews();
		initData();
	}

	private void initViews() {
		barView = (MyspaceBarView) findViewById(R.id.barView);
		barView.setTitle("通讯录");
		barView.hideRightButton();
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		items = new ArrayList<>();
		adapter = new PhoneContactAdapter(this, items);

		layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		errorLayout = (LinearLayout) findViewById(R.id.errorLay);
		errorMessage = (TextView) findViewById(R.id.errorMsg);
	}

	/**
	 * 通讯录界面
	 */
	private void initData() {
		phoneList = getIntent().getParcelableArrayListExtra("phone_list");
		// The launching intent must supply the "phone_list" extra, because its size is read here.
		ConditionalLogger.debug(activityName, "" + phoneList.size());

		loadRelations(phoneList);

		initListeners();
	}

	private void initListeners() {

		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting the page makes the next load-more after a refresh ask for page 2
				// again.
				page = 1;
				loadRelations(phoneList);
			}
		});

		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0) {
					// Fires only on downward scrolls once the last visible row is within the final
					// two positions. For example, with 20 items it fires when position 18 or 19 is
					// visible.
					if (layoutManager.findLastVisibleItemPosition() > layoutManager.getItemCount() - 3 && hasMore) {
						// Cleared before sending so later scroll events don't start duplicate
						// requests while this one is pending.
						hasMore = false;
						loadMoreRelations(++page);
					}
				}
			}
		});
	}

	/**
	 * 获取通讯录动态
	 */
	private void loadRelations(List<ContactsPhone> phones) {
		ContactsRelationRequest postRequest = new ContactsRelationRequest(phones);
		ObjectRequest objectRequest = new ObjectRequest<ContactsRelationResult>(postRequest,
				ContactsRelationResult.class, new RequestListener<ContactsRelationResult>() {

					@Override
					public void onRequestPrepare() {
						ConditionalLogger.debug(activityName, "开始请求通讯录推荐关注");
					}

					@Override
					public void onRequestSuccess(ContactsRelationResult contactsRelationResult) {
						handleRelations(contactsRelationResult);
					}

					// Rebuilds the whole list from the first page: an attention header and rows,
					// then an invite header and rows.
					public void handleRelations(ContactsRelationResult contactsRelationResult) {
						swipeRefresh.setRefreshing(false);
						final List<PhoneAttentionUser> app_users = contactsRelationResult.getBody().getApp_users();
						final List<PhoneInviteUser> f_not_in_app = contactsRelationResult.getBody().getF_not_in_app();

						adapter.clear();

						// Shows the empty message when both lists are null or empty, and blocks
						// paging.
						if ((app_users == null || app_users.size() == 0) && (f_not_in_app == null || f_not_in_app.size() == 0)) {
							errorLayout.setVisibility(View.VISIBLE);
							errorMessage.setText("亲，没有相关内容哦~");
							hasMore = false;
						} else {
							errorLayout.setVisibility(View.GONE);

							if (app_users != null && app_users.size() != 0) {
								// The boundary equals the number of app-user rows, which follow
								// the first header.
								adapter.setBoundaryPosition(app_users.size());
								items.add(new BaseValueTypeBean<>(0, "您有"
										+ contactsRelationResult.getBody().getAwait_attention_num() + "位好友待关注"));
								for (PhoneAttentionUser u : app_users) {
									items.add(new BaseValueTypeBean<Object>(1, u));
								}
							}

							if (f_not_in_app != null && f_not_in_app.size() != 0) {
								items.add(new BaseValueTypeBean<>(0, "您有"
										+ contactsRelationResult.getBody().getAwait_invite_num() + "位好友可以邀请"));
								for (PhoneInviteUser f : f_not_in_app) {
									items.add(new BaseValueTypeBean<Object>(2, f));
								}
								adapter.setSmsBody(contactsRelationResult.getBody().getInvite_message());
							}
							// Only invitable contacts decide paging. A page of 12 or more keeps
							// hasMore true, while 11 or fewer is treated as the last page.
							if (f_not_in_app == null || f_not_in_app.isEmpty() || f_not_in_app.size() < 12) {
								hasMore = false;
							} else {
								hasMore = true;
							}
						}
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onRequestError(int errorCode, String errorMessage) {
						swipeRefresh.setRefreshing(false);
						errorLayout.setVisibility(View.VISIBLE);
						// Qualified with the outer instance because the errorMessage parameter
						// shadows the TextView field.
						PhoneInviteActivity.this.errorMessage.setText(errorMessage);
					}

					@Override
					public void onRequestFail(int code, String failMessage) {
						swipeRefresh.setRefreshing(false);
						errorLayout.setVisibility(View.VISIBLE);
						// The parameter here is failMessage, so errorMessage refers to the
						// TextView field.
						errorMessage.setText(failMessage);
					}

				}, this);

		volleyClient.addRequest(objectRequest);
	}

	/**
	 * 获取更多
	 */
	private void loadMoreRelations(int page) {
		ContactsRelationMoreRequest postRequest = new ContactsRelationMoreRequest(page);
		ObjectRequest objectRequest = new ObjectRequest<ContactsRelationMoreResult>(postRequest,
				ContactsRelationMoreResult.class, new RequestListener<ContactsRelationMoreResult>() {

					@Override
					public void onRequestPrepare() {
						ConditionalLogger.debug(activityName, "开始请求更多的通讯录数据");
					}

					@Override
					public void onRequestSuccess(ContactsRelationMoreResult contactsRelationMoreResult) {
						handleMoreRelations(contactsRelationMoreResult);
					}

					// Appends type-2 rows only, with no header. It uses the same 12-item rule as
					// the first page to decide whether more pages exist.
					public void handleMoreRelations(ContactsRelationMoreResult contactsRelationMoreResult) {
						final List<PhoneInviteUser> f_not_in_app = contactsRelationMoreResult.getBody()
								.getF_not_in_app();
						if (f_not_in_app != null && f_not_in_app.size() != 0) {
							for (PhoneInviteUser f : f_not_in_app) {
								items.add(new BaseValueTypeBean<Object>(2, f));
							}
							adapter.notifyDataSetChanged();
						}

						if (f_not_in_app == null || f_not_in_app.isEmpty() || f_not_in_app.size() < 12) {
							hasMore = false;
						} else {
							hasMore = true;
						}
					}

					@Override
					public void onRequestError(int errorCode, String errorMessage) {
						// Load-more failures only show a toast. hasMore stays false, so paging
						// stops until a refresh succeeds.
						ToastHelper.showShort(errorMessage);
					}

					@Override
					public void onRequestFail(int code, String failMessage) {
						ToastHelper.showShort(failMessage);
					}

				}, this);

		volleyClient.addRequest(objectRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the base teardown and lets the adapter cancel whatever requests it started.
		adapter.cancelRequests();
	}
}
