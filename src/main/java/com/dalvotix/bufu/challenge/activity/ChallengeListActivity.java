/*
 * Shows a paged list of challenge topics for the "RelatedId" passed in the intent, loading 12
 * items per page through the shared volleyClient. onCreate reads the extras, builds the views,
 * attaches the adapter and sends the first load through onRefresh, then sets the listeners.
 * onRefresh resets pageIndex to 1 and sends mode 1, while onLoadMore advances it and sends mode 2.
 * Both go through loadPage, which hands each result to a ContentSaveListener together with the
 * mode. pendingRequest holds one row's view holder, whose player is stopped on refresh, pause and
 * resume.
 */
package com.dalvotix.bufu.challenge.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.HomeChallengeRequest;
import com.dalvotix.bufu.bean.http.results.HomeChallengeResult;
import com.dalvotix.bufu.challenge.adapter.ChallengeListAdapter;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

/**
 * 不服来战 话题列表
 */
public class ChallengeListActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {

    RefreshListView listView;

    ChallengeListAdapter adapter;
    private BarView titleBar;

    /**
     * A row holder whose player is still playing; cancelRequest stops that player and nulls the
     * field, so a second call does nothing.
     */
    ChallengeListAdapter.ViewHolder pendingRequest;
    private long relatedId;
    private String title;

    boolean hasFlag = false;
    int selectedIndex = -1;
    int pageIndex;

    /**
     * RelatedId defaults to 0 when absent and title may be null, so this must run before initViews
     * reads title.
     */
    private void loadIntentExtras() {
        relatedId = getIntent().getLongExtra("RelatedId",0);
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_list);
        loadIntentExtras();
        initViews();
        initListView();
        bindListeners();
    }

    private void initViews() {
        listView = (RefreshListView) findViewById(R.id.listView);
        adapter = new ChallengeListAdapter(this);
        listView.setDividerHeight(DensityUtils.dpToPx(this, 3.0F));

        titleBar = (BarView) findViewById(R.id.barView);
        // A null or empty title falls back to the fixed heading.
        if(title !=null && title.length()>0){
            titleBar.setTitle(title);
        }else{
            titleBar.setTitle("不服来战");
        }
    }

    private void initListView() {
        // The adapter must be attached before onRefresh sends the first request, because the
        // result is shown through it.
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        onRefresh();
    }

    public void cancelRequest() {
        if (pendingRequest != null) {
            pendingRequest.player.stopPlayback();
            pendingRequest = null;
        }
    }

    private void bindListeners() {
        listView.setOnScrollListener(new AddTopicCallback(this));
        adapter.setCallback(new UploadDismissListener(this));
        titleBar.getLeftButton().setOnClickListener(ExitCancelListener.create(this));
    }

    // Invoked by the title bar's back button listener
    void onBackClicked(View view){
        dismissOrFinish();
    }

    @Override
    public void onRefresh() {
        if (pendingRequest != null) {
            cancelRequest();
        }
        // loadPage reads the field rather than taking the page, so it is reset first: after three
        // loaded pages pageIndex is 3, and this makes the next request ask for page 1.
        pageIndex = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request is sent, so the request asks for the next page.
        // ContentSaveListener rolls it back if the request fails.
        pageIndex++;
        loadPage(2);
    }

    private void loadPage(int mode) {
        // Page size is 12. The mode is not part of the request; it only reaches
        // ContentSaveListener.
        HomeChallengeRequest request = new HomeChallengeRequest(12,pageIndex,UserManager.getUserId(),relatedId);
        ObjectRequest<HomeChallengeResult> homeChallengeRequest = new ObjectRequest<>(request,
                HomeChallengeResult.class,
                new ContentSaveListener(this,mode),
                this);
        volleyClient.addRequest(homeChallengeRequest);
    }

    /**
     * The error text replaces the list only when nothing is loaded; if rows are already shown, the
     * message is dropped and the rows stay visible.
     */
    void showError(String errorText) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(errorText);
        }
    }

    @Override
    public void onPause() {
        // Stops any playing row before the screen leaves the foreground.
        if (pendingRequest != null) {
            cancelRequest();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Playback is also stopped on return, so the list never resumes with a row still playing.
        if (pendingRequest != null) {
            cancelRequest();
        }
        super.onResume();
    }
}
