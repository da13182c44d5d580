/*
 * A vertical panel that lists system messages, paged from the server into a pull-to-refresh list.
 * Construction inflates the layout, binds the adapter and immediately requests the first page.
 * Later pages are keyed by the id of the last loaded message, held in lastId, rather than by page
 * number. Tapping a row hands its message to MessageRouter to open the matching screen, and the
 * close control reports through an optional PreparedCallback.
 */
package com.dalvotix.bufu.onlive.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MsgListBean;
import com.dalvotix.bufu.bean.http.params.MsgSysListRequset;
import com.dalvotix.bufu.bean.http.results.MsgListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.list.SystemMessageAdapter;
import com.dalvotix.bufu.message.route.MessageRouter;
import com.dalvotix.bufu.onlive.listener.PreparedCallback;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 * 描述：系统消息列表
 */
public class SysMessageListView extends LinearLayout implements RefreshRecyclerView.RefreshListener {


    /**
     * ListView 数据适配器
     */
    SystemMessageAdapter adapter;

    /**
     * 关闭控件
     */
    private RelativeLayout closeButton;
    /**
     * 下拉刷新控件
     */
    private RefreshListView listView;

    /**
     * 每页返回数量
     */
    private int pageSize = 5;
    /**
     * 最后请求条目
     */
    private long lastId;

    /**
     * 创建
     */
    public SysMessageListView(Context context, AttributeSet attrs) {
        // findViews must run before setupList, because setupList uses listView and adapter and
        // already sends the first request.
        super(context, attrs);
        // 设置背景色
        setBackgroundColor(context.getResources().getColor(R.color.backColor));
        // 设置为列表
        setOrientation(LinearLayout.VERTICAL);
        // 加载布局
        inflate(context, R.layout.component_message_sys, this);
        // 加载控件
        findViews();
        // 设置列表Adapter
        setupList();
        // 设置监听器
        setupListeners();
    }

    public SysMessageListView(Context context) {
        this(context, null);
    }


    /**
     * 加载控件
     */
    private void findViews() {
        closeButton = (RelativeLayout) findViewById(R.id.closed_btn);
        listView = (RefreshListView) findViewById(R.id.listView);
        adapter = new SystemMessageAdapter(getContext());
    }

    /**
     * 设置列表Adapter
     */
    private void setupList() {
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // The first page is requested during construction, before setupListeners has attached the
        // click handlers.
        onRefresh();
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回调方法
                if (callbackListener != null) {
                    callbackListener.onPrepared();
                }
            }
        });
        // 点击事件
        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 当前点击消息实体
                final MsgListBean bean = adapter.getItems().get(position);
                // 获取跳转方式，进入其他页
                MessageRouter.route(getContext(), bean.getMessage());
            }
        });
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        requestMessages(1);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        requestMessages(2);
    }

    /**
     * 请求消息
     */
    private void requestMessages(final int loadType) {
        MsgSysListRequset requset = new MsgSysListRequset();
        // A refresh omits lastid so the newest messages come back. A load-more sends lastId once
        // one has been recorded; while it is still 0 it is left out.
        if (loadType != 1 && lastId != 0) {
            // 最后获取条目
            requset.setLastid(String.valueOf(lastId));
        }
        // 每页获取条目
        requset.setPagesize(pageSize);
        // 获取用户ID
        requset.setUid(UserUtils.getUserId());
        // 实例化请求
        ObjectRequest request = new ObjectRequest(requset, MsgListResult.class, new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((MsgListResult) object);
            }

            public void handleResult(MsgListResult resulrt) {
                List<MsgListBean> list = resulrt.getBody();
                // 如果消息列表不为空
                if (list != null && !list.isEmpty()) { // 请求数据不为空
                    // 如果为首次加载，清空列表，并允许加载更多
                    if (loadType == 1) {
                        listView.setPullLoadEnable(true);
                        adapter.clear();
                    }
                    listView.setState(0);
                    if (loadType == pageSize) {
                        listView.setPullLoadEnable(true);
                    }
                    // 如果数据小于5条，设置无更多数据
                    if (list.size() < 5) {
                        listView.setPullLoadEnable(false);
                        listView.showNoMoreData();
                    }
                    adapter.addAll(list);
                    // The cursor for the next load-more is the id of the last row received. For
                    // example, ids 50, 49, 48 make 48 the next lastid.
                    lastId = list.get(list.size() - 1).getId();
                    adapter.notifyDataSetChanged();
                    // 如果聊天列表为空
                } else {
                    // 如果是首次刷新
                    if (loadType == 1) {
                        if (adapter.isEmpty()) {
                            listView.setState(2);
                            listView.setErrorMsg("当前无数据，请稍后再试！");
                            listView.hideFooter();
                        } else {
                            ToastHelper.showShort("获取数据失败，请稍后再试！");
                        }
                        // 否则提示没有更多信息
                    } else {
                        ToastHelper.showShort("没有更多数据！");
                        listView.setPullLoadEnable(false);
                    }
                }
                // Only the indicator matching the request type is stopped.
                if (loadType == 1) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }

            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                ToastHelper.showShort(errorMsg);
                showEmptyError(errorMsg);
                if (loadType == 1) {
                    listView.stopRefresh();
                } else {
                    // lastId is not changed on failure, so retrying load-more asks for the same
                    // cursor.
                    listView.setLoadMoreFailed(true);
                }
            }

            @Override
            public void onRequestFail(int errorCode, String msg) {
                ToastHelper.showShort(msg);
                showEmptyError(msg);
                if (loadType == 1) {
                    listView.stopRefresh();
                } else {
                    listView.setLoadMoreFailed(true);
                }
            }
        }, getContext());

        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * 显示为空白列表
     */
    private void showEmptyError(String msg) {
        // Only an empty adapter switches the list to state 2 with the message, so existing rows
        // stay visible.
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    private PreparedCallback callbackListener;

    /**
     * The listener is optional; the close handler checks for null before calling onPrepared.
     */
    public void setOnCallBackListener(PreparedCallback listener) {
        this.callbackListener = listener;
    }

}
