/*
 * Shows a refreshable list of topics from the index request, which HomeCircleRequestListener
 * fills. onCreateView builds the adapter over the topics list, binds it, hides the vertical scroll
 * bar and loads at once. Pulling to refresh repeats the same request, and load-more does nothing.
 * Each request is created with this fragment, and an ErrorListener can be registered so that
 * others are told of errors.
 */
package com.dalvotix.bufu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.HomeCircleAdapter;
import com.dalvotix.bufu.bean.http.params.IndexRequest;
import com.dalvotix.bufu.bean.http.results.IndexResult;
import com.dalvotix.bufu.component.CircleView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeCircleFragment extends Fragment implements RefreshRecyclerView.OnRefreshListener {

    private static final String tag = "HomeCircleFragment";
    RefreshListView listView;
    CircleView circleView;
    List<IndexResult.IndexTopicBean> topics;
    HomeCircleAdapter adapter;
    private VolleyClient volleyClient = VolleyClient.getInstance();
    ErrorListener errorListener;
    /**
     * Gates showError: the error state is shown only while this is false.
     */
    boolean hasLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_circle, container, false);
        initViews(view);
        initList();
        initListeners();
        return view;
    }

    private void initViews(View view) {
        listView = (RefreshListView) view.findViewById(R.id.listView);
        circleView = new CircleView(getActivity());
        topics = new ArrayList<IndexResult.IndexTopicBean>();

        adapter = new HomeCircleAdapter(getActivity(), topics);
    }

    private void initList() {
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.getListView().setVerticalScrollBarEnabled(false);
        loadData();
    }

    private void initListeners() {
        listView.getListView().setOnItemClickListener(new HomeCircleItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Left empty, so pulling up triggers no request.
     */
    @Override
    public void onLoadMore() {

    }

    public void loadData() {
        // The time is read anew on every call, so each refresh sends the current value.
        IndexRequest param = new IndexRequest(UserSession.getTime());
        ObjectRequest<IndexResult> request = new ObjectRequest<IndexResult>(param, IndexResult.class, new HomeCircleRequestListener(this), this);
        volleyClient.addRequest(request);
    }

    void showError(String msg) {
        if (!hasLoaded) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Callback that receives an error message; it is registered through setErrorListener.
     */
    public interface ErrorListener {
        public void onError(String msg);
    }
}
