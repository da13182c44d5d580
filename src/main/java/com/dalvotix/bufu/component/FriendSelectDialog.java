/*
 * Full-screen dialog for picking friends, built and shown through SelectFriendBuilder. show
 * inflates the layout, stretches the window, wires the title bar buttons and the refresh list, and
 * at once requests page 1. Results fill a shared items list with string section headers and friend
 * beans; tapping a SelectFriendBean row toggles its isLatelyAt flag, and the right title button
 * turns the flagged beans into SelectedFriend objects for the callback. A page counter is reset by
 * onRefresh, raised by onLoadMore and lowered again by handleError.
 */
package com.dalvotix.bufu.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.SelectFriendBean;
import com.dalvotix.bufu.bean.http.params.SelectFriendRequest;
import com.dalvotix.bufu.bean.http.results.SelectFriendResult;
import com.dalvotix.bufu.find.adapter.SelectFriendAdapter;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友选择控件
 *
 */
public class FriendSelectDialog extends Dialog {
    public FriendSelectDialog(Context context) {
        super(context);
    }

    public FriendSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class SelectFriendBuilder implements RefreshRecyclerView.OnRefreshListener {

        private FriendSelectDialog dialog;

        private View rootView;

        private BarView titleBar;
        // 界面元素
        private RefreshListView listView;


        private Context context;
        private SelectFriendAdapter adapter;
        private List<Object> items;

        /**
         * 1-based page number sent with each request; it is reset to 1 on refresh, raised before a
         * load-more, and lowered again if that load-more fails, so a retry asks for the same page.
         */
        private int page;

        private final String TAG = "SelectFriendDialog";


        private VolleyClient client = VolleyClient.getInstance();
        /**
         * 标题栏左右按钮的点击处理
         */
        private FriendClickHandler clickHandler = new FriendClickHandler();

        public SelectFriendBuilder(Context context) {
            this.context = context;
        }


        /**
         * May stay null; the right button then does nothing and the dialog stays open.
         */
        private OnSelectedListener callback;

        public void setCallback(OnSelectedListener callback) {
            this.callback = callback;
        }

        public FriendSelectDialog show() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call builds a new dialog and view tree; getDialog returns the one from the
            // latest call.
            dialog = new FriendSelectDialog(context, R.style.Dialog);
            rootView = inflater.inflate(R.layout.widget_select_friend_dialog, null);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.DialogWindowAnim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Match-parent width and height together with the zeroed decor padding make the dialog
            // fill the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setContentView(rootView);
            initViews();
            dialog.show();
            return dialog;
        }

        private void initViews() {
            titleBar = (BarView) rootView.findViewById(R.id.barView);
            titleBar.getLeftButton().setOnClickListener(clickHandler);
            titleBar.getRightButton().setOnClickListener(clickHandler);
            listView = (RefreshListView) rootView.findViewById(R.id.refreshListView);
            listView.setOnRefreshListener(this);
            // The adapter is given this same list, and the confirm button later scans it for
            // flagged friends.
            items = new ArrayList<>();
            adapter = new SelectFriendAdapter(context, items);
            listView.setAdapter(adapter);
            onRefresh();
            listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only SelectFriendBean rows toggle; header strings and nearest-friend beans
                    // are of other types and are ignored. The flag set on the bean is what the
                    // confirm button reads later.
                    final Object object = parent.getItemAtPosition(position);
                    if (object instanceof SelectFriendBean) {
                        final SelectFriendBean bean = (SelectFriendBean) object;
                        SelectFriendAdapter.FriendHolder holder = (SelectFriendAdapter.FriendHolder) view.getTag();
                        if (bean.isLatelyAt) {
                            holder.flagImg.setBackgroundResource(R.drawable.toggle_button_green_off);
                            bean.isLatelyAt = false;
                        } else {
                            holder.flagImg.setBackgroundResource(R.drawable.toggle_button_green_on);
                            bean.isLatelyAt = true;
                        }
                    }
                }
            });
        }

        public FriendSelectDialog getDialog() {
            return dialog;
        }

        @Override
        public void onRefresh() {
            // A refresh always starts again from page 1 and uses request type 1.
            page = 1;
            requestFriends(1);
        }

        @Override
        public void onLoadMore() {
            // The page is raised before the request, and handleError undoes it if the load-more
            // fails.
            page++;
            requestFriends(2);
        }

        /**
         * Type 1 means refresh and type 2 means load more; the type decides whether results
         * replace or extend the list, and which stop call ends the spinner.
         */
        public void requestFriends(final int type) {

            // Page size 12; the same number is used below to spot the last page.
            SelectFriendRequest request = new SelectFriendRequest(UserUtils.getUserId(), page, 12);
            ObjectRequest<SelectFriendResult> objectRequest = new ObjectRequest<>(request, SelectFriendResult.class, new RequestListener() {
                @Override
                public void onRequestSuccess(Object response) {
                    handleResult(((SelectFriendResult) response));
                }

                @Override
                public void onRequestPrepare() {
                    Logger.info(TAG, "开始请求");
                }

                private void handleResult(SelectFriendResult result) {
                    List<SelectFriendResult.SelectFriend.SelectFriendNearestBean> list = result.getBody().getNearest();
                    List<SelectFriendBean> listcheck = result.getBody().getRest();

                    // If either list is null, the response goes to handleError as a server error
                    // with code 1.
                    if (list != null && listcheck != null) {
                        boolean isNearestEmpty = list.isEmpty();
                        boolean isRestEmpty = listcheck.isEmpty();

                        // Both lists are empty: on a refresh with nothing shown, the list goes to
                        // state 2 with a message; with rows already shown, only a toast appears
                        // and the rows stay; on load-more, a toast appears and further loading is
                        // turned off.
                        if (isNearestEmpty && isRestEmpty) {
                            // 都没有结果
                            if (type == 1) {
                                // 首次加载
                                if (items.isEmpty()) {
                                    listView.setState(2);
                                    listView.setErrorMsg("当前无数据，请稍后再试！");
                                } else {
                                    ToastHelper.showShort("获取数据失败，请稍后再试！");

                                }

                            } else {
                                ToastHelper.showShort("没有更多数据！");
                                listView.setPullLoadEnable(false);
                            }

                        } else {
                            // 有结果
                            if (type == 1) {
                                // 首次加载
                                items.clear();
                                // 第一种情况，最近的人不为空
                                if (!isNearestEmpty) {
                                    // A header string goes in before the nearest friends, and the
                                    // adapter is told how many there are, e.g. 3 nearest friends
                                    // give setNearestIndex(3).
                                    items.add(context.getResources().getString(R.string.recently));
                                    for (SelectFriendResult.SelectFriend.SelectFriendNearestBean bean : list) {
                                        adapter.add(bean);
                                    }
                                    adapter.setNearestIndex(list.size());
                                }

                                // 第二种情况，还有朋友
                                if (!isRestEmpty) {
                                    // A second header goes in before the remaining friends, and
                                    // pull-to-load is turned back on because this page had some.
                                    items.add(context.getResources().getString(R.string.tofriend));
                                    listView.setPullLoadEnable(true);
                                }


                                // Rows are arriving, so the list moves to state 0 in place of the
                                // state 2 that the empty and error paths set.
                                listView.setState(0);


                            }

                            // This check runs for refresh and load-more alike; e.g. 7 remaining
                            // friends, fewer than 12, turn off pull-to-load and show the no-more
                            // footer.
                            if (listcheck.size() < 12) {
                                listView.setPullLoadEnable(false);
                                listView.showNoMoreData();
                            }


                            // On load-more only the remaining friends are appended; nearest
                            // friends are added only in the refresh branch.
                            for (SelectFriendBean bean : listcheck) {
                                adapter.add(bean);
                            }

                            adapter.notifyDataSetChanged();
                        }
                        // Ends the spinner that matches the request type, even when both lists
                        // came back empty.
                        if (type == 1) {
                            listView.stopRefresh();
                        } else {
                            listView.stopLoadMore();
                        }
                    } else {
                        handleError(type, 1, "服务器出错");
                    }
                }

                @Override
                public void onRequestError(int errorCode, String content) {
                    handleError(type, errorCode, content);
                }

                @Override
                public void onRequestFail(int errorCode, String content) {
                    handleError(type, errorCode, content);
                }

            }, this);

            client.addRequest(objectRequest);
        }

        /**
         * Shows the message as a toast and, if the adapter is empty, as the list's error state. A
         * failed load-more also marks the footer as failed and lowers page, so page 3 failing
         * drops back to 2 and the next onLoadMore asks for 3 again.
         */
        private void handleError(int type, int errorCode, String message) {
            ToastHelper.showShort(message);
            showEmptyState(message);

            if (type == 1) {
                listView.stopRefresh();
            } else {
                listView.setLoadMoreFailed(true);
                page--;
            }
        }

        private void showEmptyState(String message) {
            if (adapter.isEmpty()) {
                listView.setState(2);
                listView.setErrorMsg(message);
            }
        }

        private class FriendClickHandler implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The left button closes the dialog without calling the callback.
                    case R.id.left_image:
                        dialog.dismiss();
                        break;
                    // The right button collects every SelectFriendBean in items with isLatelyAt
                    // set, tags each SelectedFriend with type R, passes the list to the callback
                    // and closes the dialog.
                    case R.id.right_image:
                        if (null != callback) {
                            ArrayList<SelectedFriend> friendList = new ArrayList<>();
                            for (Object object : items) {
                                if (object instanceof SelectFriendBean) {
                                    final SelectFriendBean friendBean = (SelectFriendBean) object;
                                    if (friendBean.isLatelyAt) {
                                        SelectedFriend temp = new SelectedFriend();
                                        temp.nickName = friendBean.getNick_name();
                                        temp.id = friendBean.getId();
                                        temp.type = "R";
                                        friendList.add(temp);
                                    }
                                }
                            }
                            if (null != callback) {
                                callback.onSelected(friendList);
                            }
                            // 关闭选择页面
                            dialog.dismiss();
                        }
                        break;
                }
            }
        }


        /**
         * 被选择的好友信息
         */
        public class SelectedFriend {
            public long id;
            public String nickName;
            public String type;
        }

        /**
         * Receives an empty list when no friend is flagged.
         */
        public interface OnSelectedListener {
            /**
             * @param list 被选中的好友
             */
            void onSelected(ArrayList<SelectedFriend> list);
        }

    }
}
