/*
 * Shows the bonus entries for the challenge given by "ChallengeId", as a sheet that slides in from
 * the bottom and closes on an outside touch, a root-layout click or the back key. Pull-to-refresh
 * is turned off, so the first page comes from the direct onRefresh call and later pages only from
 * load-more. Each page of 12 is requested through loadPage and handed to a TitleTouchListener
 * together with the type, 1 for the first page and 2 for appended pages. The "isShowCold" extra is
 * passed to both the header view and the adapter. Requests still pending are cancelled with
 * cancelAll(this) when the activity is destroyed.
 */
package com.dalvotix.bufu.challenge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.ChallengeBonusRequest;
import com.dalvotix.bufu.bean.http.results.ChallengeBonusResult;
import com.dalvotix.bufu.challenge.adapter.BonusAdapter;
import com.dalvotix.bufu.challenge.component.ChallengePoolHeader;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得相应挑战的红包详情
 */
public class MoneyPoolActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {
    String subtitleText;

    String titleText;

    RefreshListView listView;

    BonusAdapter adapter;

    private LinearLayout rootLayout;

    /**
     * The same list instance is handed to BonusAdapter when it is built.
     */
    List<Object> items;
    private long challengeId;
    private VolleyClient httpClient = VolleyClient.getInstance();
    /**
     * Shared by onRefresh and onLoadMore: refresh sets it to 1, and each load-more raises it
     * before the request reads it, so the second page asks for 2.
     */
    int pageIndex = 1;
    /**
     * Defaults to 1 when the extra is absent.
     */
    private int showCold;

    /**
     * Built in initViews and given the same show-cold value as the adapter.
     */
    ChallengePoolHeader coldView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_pool);
        loadIntentExtras();
        initViews();
        initViewState();
        bindListeners();
    }

    protected boolean hasFooter() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected boolean hasTitleBar() {
        return false;
    }

    private void loadIntentExtras() {
        final Intent intent = getIntent();
        // Defaults to 0 when no id is passed.
        challengeId = intent.getLongExtra("ChallengeId",0);
        showCold = intent.getIntExtra("isShowCold", 1);
    }

    private void initViews() {
        items = new ArrayList<Object>();
        adapter = new BonusAdapter(context ,items);
        listView = (RefreshListView) findViewById(R.id.listView);
        rootLayout = (LinearLayout)findViewById(R.id.main_lay);
        coldView = new ChallengePoolHeader(this);
        coldView.setIsShowCold(showCold);
        adapter.setShowCold(showCold);
    }

    private void initViewState() {
        // The same bottom animation is applied again in finish, so the sheet slides in on open and
        // uses it on close.
        overridePendingTransition(R.anim.push_bottom_in,  R.anim.push_bottom_out);
        // Together with the click listener on rootLayout, this lets a tap outside the sheet close
        // it.
        this.setFinishOnTouchOutside(true);
        // The user cannot pull to refresh, but onRefresh is still called once below to load the
        // first page.
        listView.setPullRefreshEnable(false);
        listView.setAdapter(adapter);
        onRefresh();
    }

    private void bindListeners() {
        listView.setOnRefreshListener(this);
        rootLayout.setOnClickListener(new ContentCloseListener(this));
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        pageIndex ++ ;
        loadPage(2);
    }

    private void loadPage(int type) {
        // The argument order differs from the list request: challenge id, user id, page index,
        // then page size 12.
        ChallengeBonusRequest request =new ChallengeBonusRequest(challengeId,UserManager.getUserId(),pageIndex,12);
        ObjectRequest<ChallengeBonusResult> challengeBonusResultObjectRequest= new ObjectRequest<>(
                request, ChallengeBonusResult.class, new TitleTouchListener(this,type), this);
        httpClient.addRequest(challengeBonusResultObjectRequest);
    }

    void showError(String errorText) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(errorText);
        }
    }


    public RefreshListView getListView()
    {
        return listView;
    }

    @Override
    public void finish() {
        // The transition is set after super.finish so that it applies to this close.
        super.finish();
        overridePendingTransition(R.anim.push_bottom_in,  R.anim.push_bottom_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        httpClient.cancelAll(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key calls finish; repeated events from a held key are
        // ignored, and every event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
