/*
 * Shows the signed-in user's message list with pull-to-refresh and load-more paging. Once the
 * layout is ready, it sets up the title bar and binds an adapter. Refresh and load-more both go
 * through requestMessages, whose mode (1 for refresh, 2 for more) decides whether rows replace or
 * extend the list and which finish call stops the spinner. Paging uses a cursor: the id of the
 * last row received is sent back as lastid on the next load-more. Tapping a row either routes the
 * message or opens its video, depending on the row's type and media.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.MessageListBean;
import com.dalvotix.bufu.bean.http.params.MessageListRequest;
import com.dalvotix.bufu.bean.http.results.MessageListResult;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.list.MessageListAdapter;
import com.dalvotix.bufu.message.navigation.MessageRouter;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.dalvotix.bufu.widget.refresh.RefreshSwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表。
 */
public class MessageFrament extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener{

    private MyspaceBarView barView;
    private RefreshSwipeListView listView;
    private MessageListAdapter messageAdapter;
    /**
     * Rows asked for per request. A reply with fewer rows than this turns load-more off.
     */
    private int pageSize = 12;
    /**
     * Cursor for load-more. It stays 0 until rows arrive, and while it is 0 no lastid is sent.
     */
    private long lastMessageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    protected void onViewReady() {
        initBarView();
        initListView();
    }

    private void initBarView(){
        barView = (MyspaceBarView) rootView.findViewById(R.id.barView);
        barView.setTitle("消息");
        barView.hideLeftButton();
        barView.hideRightButton();

        // The list is also looked up here, so initListView must run after initBarView.
        listView = (RefreshSwipeListView) rootView.findViewById(R.id.msg_list);
    }

    private void initListView(){
        messageAdapter = new MessageListAdapter(context);
        listView.setAdapter(messageAdapter);

        setListListeners();
    }

    private void setListListeners(){
        listView.setOnRefreshListener(this);
        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MessageListBean bean = messageAdapter.getItems().get(position);
                // Type 1 rows open through MessageRouter unless their type2 is 5, in which case a
                // tap does nothing. Every other type needs a media object.
                if (bean.getType() == 1) {
                    if (bean.getType2() != 5) {
                        MessageRouter.open(context, bean.getMessage());
                    }
                } else {
                    if (bean.getMedia() != null && !bean.getMedia().equals("")) {
                        // Media status 2 shows the deleted-video toast instead of opening
                        // playback.
                        if(bean.getMedia().getStatus() == 2){
                            ToastUtils.show("该视频已被删除！");
                        }else {
                            // Builds a one-item list holding the media id, the row's auser_id and
                            // skit type 1, and passes it to SwitchVideoActivity under the key
                            // "data".
                            ArrayList<MediaInfoBean> media = new ArrayList<>();
                            MediaInfoBean info = new MediaInfoBean();
                            info.setId(bean.getMedia().getId());
                            info.setUser_id(bean.getAuser_id());
                            info.setSkit_type(1);
                            media.add(info);
                            Intent intent = new Intent(context, SwitchVideoActivity.class);
                            intent.putParcelableArrayListExtra("data", media);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show("数据出错了！");
                    }
                }
            }
        });
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging from the top. The cursor is replaced once new rows arrive.
        requestMessages(1);
    }


    @Override
    public void onLoadMore() {
        requestMessages(2);
    }

    private void requestMessages(final int mode){
        // A user id of 0 sends no request, but the matching finish call still runs so the spinner
        // stops.
        if(UserUtils.getUserId() == 0){
            if(mode == 1){
                listView.finishRefresh();
            }else {
                listView.finishLoadMore();
            }
            return;
        }

        MessageListRequest request = new MessageListRequest();
        request.setUid(UserUtils.getUserId());
        // Refresh never sends lastid. Load-more sends the cursor only when one exists.
        if(mode != 1){
            if (lastMessageId != 0) {
                request.setLastid(lastMessageId + "");
            }
        }
        request.setPagesize(pageSize);
        ObjectRequest<MessageListResult> objectRequest = new ObjectRequest<MessageListResult>(request, MessageListResult.class
                , new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                MessageListResult messageListResult = (MessageListResult)result;
                handleResult(messageListResult);
            }

            public void handleResult(MessageListResult data) {
                List<MessageListBean> messageListBeanList = data.getBody();
                // An empty reply on refresh shows the empty state only when no rows are on screen;
                // otherwise it keeps the old rows and shows a failure toast. On load-more, an
                // empty reply means the end, so load-more is disabled.
                if(messageListBeanList == null || messageListBeanList.isEmpty()){
                    if(mode == 1){
                        if(messageAdapter.isEmpty()){
                            listView.setState(2);
                            listView.clearErrorMsg();
                            listView.setNotData(R.drawable.no_message);
                        }else {
                            ToastUtils.show("获取数据失败，请稍后再试！");
                        }
                    }else {
                        ToastUtils.show("没有更多数据！");
                        listView.setPullLoadEnable(false);
                    }
                }else {
                    if(mode ==1){
                        listView.setPullLoadEnable(true);
                        // Rows are cleared only after a non-empty reply, so a refresh does not
                        // blank the list before new data exists.
                        messageAdapter.clear();
                    }
                    listView.setState(0);
                    if(mode == pageSize){
                        listView.setPullLoadEnable(true);
                    }
                    // Example: 7 rows back with pageSize 12 means there are no more pages, so
                    // load-more is switched off.
                    if (messageListBeanList.size() < pageSize) {
                        listView.setPullLoadEnable(false);
                        listView.showFooterLoading();
                    }

                    messageAdapter.addAll(messageListBeanList);
                    // Moves the cursor to the id of the last row in this batch, which the next
                    // load-more sends as lastid.
                    lastMessageId = messageListBeanList.get(messageListBeanList.size() - 1).getId();
                    messageAdapter.notifyDataSetChanged();
                }

                if(mode == 1){
                    listView.finishRefresh();
                }else {
                    listView.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // On a load-more error, lastMessageId is left unchanged, so a retry resends the
                // same cursor.
                ToastUtils.show(errorMessage);
                showError(errorMessage);
                if(mode == 1){
                    listView.finishRefresh();
                }else {
                    listView.finishLoad(true);
                }
            }

        }, this);

        VolleyClient.getInstance().addRequest(objectRequest);
    }

    private void showError(String errorMessage) {
        // The error view replaces the list only when the list is empty. When rows are present,
        // only the toast appears.
        if(messageAdapter.isEmpty()){
            listView.setState(2);
            listView.setErrorMsg(errorMessage);
        }
    }
}
