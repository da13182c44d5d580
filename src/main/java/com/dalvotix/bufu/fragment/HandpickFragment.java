/*
 * Shows a two-column staggered grid of featured items loaded over Volley, with refresh and
 * load-more. It also patches loaded items when EventBus reports a like change or a deleted video.
 * onCreateView finds the views, creates the adapter, binds the grid, registers with EventBus and
 * triggers the first refresh, and only after that attaches the item and search listeners. Both
 * refresh and load-more go through requestList with a showType of 1 or 2, and
 * HandpickRequestListener handles the response. onDestroyView cancels requests created with this
 * fragment and unregisters from EventBus, pairing with the registration made for each created
 * view.
 */
package com.dalvotix.bufu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.HandpickAdapter;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.params.HandpickListRequset;
import com.dalvotix.bufu.bean.http.results.HandpickListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HandpickFragment extends Fragment implements RefreshRecyclerView.OnRefreshListener {
    private final String tag = "HandpickFragment";
    protected HandpickAdapter adapter;
    protected RefreshRecyclerView recyclerView;
    /**
     * Taken once at construction and sent with every list request, so every refresh sends the same
     * time value.
     */
    protected long time = UserSession.getTime();
    protected VolleyClient volleyClient = VolleyClient.getInstance();
    TextView searchText;
    private View searchLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_handpick, container, false);
        initViews(view);
        initList(view);
        initListeners();
        return view;
    }

    private void initViews(View view) {
        searchText = (TextView) view.findViewById(R.id.search);
        searchLayout = view.findViewById(R.id.searchLay);
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.refreshrecyclerView);
        adapter = new HandpickAdapter(getActivity());
    }

    /**
     * Protected so a subclass can change how the grid is set up; it also starts the first load, so
     * the adapter must already exist when it runs.
     */
    protected void initList(View view) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
        onRefresh();
    }

    private void initListeners() {
        adapter.setItemListener(new HandpickItemListener(this));
        searchLayout.setOnClickListener(new HandpickSearchClickListener(this));
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        loadData(2);
    }

    private void loadData(int showType) {
        requestList(showType);
    }

    protected void requestList(int showType) {
        HandpickListRequset param = new HandpickListRequset(time, 12);
        // Only a refresh sets view_first to 1; load-more requests leave it unset.
        if (showType == 1) {
            param.setView_first(1);
        }
        ObjectRequest<HandpickListResult> request = new ObjectRequest<HandpickListResult>(param, HandpickListResult.class, new HandpickRequestListener(this, showType), this);
        volleyClient.addRequest(request);
    }

    void showError(String msg) {
        // Error state 2 is shown only when the adapter holds no data, which keeps existing items
        // on screen after a failed load-more.
        if (adapter.isDataEmpty()) {
            recyclerView.setState(2);
            recyclerView.setErrorMsg(msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收点赞消息，更新对应视频的点赞数
     */
    @Subscriber(tag = "EventBususerInfolove")
    private void receiveSendVideo(EventBusSupportBean event) {

        List<Object> list = adapter.getData();
        // Only HandpickBean entries are checked and other objects in the adapter data are skipped;
        // the first entry whose media id matches is changed, and then the loop stops.
        for (Object v : list) {
            if (v instanceof HandpickBean) {
                HandpickBean item = (HandpickBean) v;
                if (item.getMedia_id() == event.getMediaId()) {
                    // An isSupport of 0 adds one like and any other value removes one; for
                    // example, a pnumber of 5 becomes 6 for 0 and 4 for 1.
                    if (event.getIsSupport() == 0) {
                        item.setPnumber(item.getPnumber() + 1);
                    } else {
                        item.setPnumber(item.getPnumber() - 1);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        Logger.log("EventBus", "HandpickFragment接收点赞消息成功=" + event.toString());
    }

    /**
     * 接收删除视频消息，参数为视频id
     */
    @Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveDelVideo(Long id) {
        List<Object> list = adapter.getData();
        for (Object v : list) {
            if (v instanceof HandpickBean) {
                HandpickBean item = (HandpickBean) v;
                if (item.getMedia_id() == id) {
                    // Only the first matching item is removed, and iteration stops right after the
                    // removal.
                    adapter.remove(v);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        Logger.log("EventBus", "HandpickFragment接收删除视频消息成功=" + id);
    }
}
