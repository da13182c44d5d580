/*
 * Music picker for video work. It first fetches the music categories from the server, then builds
 * one pager page per category and a final "我的音乐" page. Every page reports a choice through
 * onMusicSelected. With type 0 the choice goes to VideoMusicSnapActivity for clipping; any other
 * type returns the chosen musicData at once. Results from the clip screen and the search screen
 * both arrive in onActivityResult, which passes them on as this screen's result and closes it.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseNewActivity;
import com.dalvotix.bufu.adapter.ViewPagerTabAdapter;
import com.dalvotix.bufu.bean.http.params.VideoMusicTabRequest;
import com.dalvotix.bufu.bean.http.results.VideoMusicTabResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.shooting.fragment.MusicFileFragment;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;
import com.dalvotix.bufu.widget.refresh.LoadDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择音乐：按服务器给出的音乐分类分页显示在线音乐，最后一页是已下载的音乐，顶部可进入搜索。
 * type 0（编辑页）选中后进入VideoMusicSnapActivity截取，返回musicPath；其他type（录制页）直接返回musicData。
 */
public class VideoMusicActivity extends BaseNewActivity {

    /**
     * One request code is used for both the clip screen and the search screen, so onActivityResult
     * handles both the same way.
     */
    private static final int REQUEST_SNAP = 10010;

    @BindView(R.id.rootLayout)
    RelativeLayout mRootLayout;
    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerTab;
    @BindView(R.id.vPager)
    ViewPager mPager;
    @BindView(R.id.load)
    LoadDataView mLoadView;

    /**
     * The length the picked music must cover. It defaults to 0 when the caller passes none, and it
     * is forwarded to the clip and search screens.
     */
    private long videoDuration;
    /**
     * Read from the "type" extra, default 0. It decides between clipping first and returning the
     * choice at once.
     */
    private int sourceType;

    /**
     * These lists are given to the pager adapter by reference, so setupPages fills them before the
     * adapter is attached.
     */
    private final ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
    private final ArrayList<String> tabTitles = new ArrayList<>();
    private ViewPagerTabAdapter<BaseLazyFragment> pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_music);
        ButterKnife.bind(this);
        videoDuration = getIntent().getLongExtra("videoDuration", 0);
        sourceType = getIntent().getIntExtra("type", 0);
        // The adapter is built once over the lists, which are still empty; pages exist only after
        // the category request succeeds.
        pagerAdapter = new ViewPagerTabAdapter<>(getSupportFragmentManager(), fragments, tabTitles);
        loadTabs();
    }

    /**
     * 加载音乐分类，加载完成后建立分页
     */
    private void loadTabs() {
        // The load view is switched to a state before the request and to other states on success
        // or error, so the user sees progress and failure.
        mLoadView.setState(1);
        ObjectRequest<VideoMusicTabResult> request = new ObjectRequest<>(new VideoMusicTabRequest(),
                VideoMusicTabResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object object) {
                // A missing category list is treated as empty, so only the downloaded-music page
                // is built.
                List<String> types = ((VideoMusicTabResult) object).getBody();
                setupPages(types == null ? new ArrayList<String>() : types);
                mLoadView.setState(0);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure no pages are built; the load view shows the server message instead.
                mLoadView.setState(2);
                mLoadView.setErrorMsg(msg);
            }
        }, this);
        VolleyClient.getInstance().addRequest(request);
    }

    private void setupPages(List<String> types) {
        // Each server category is an online page searched by its name; the downloaded music is
        // always the last page.
        for (String type : types) {
            // Each category fragment gets this activity's onMusicSelected as its callback, so a
            // choice on any page takes the same route.
            fragments.add(new MusicFileFragment(0, 0, type, this::onMusicSelected));
            tabTitles.add(type);
        }
        fragments.add(new MusicFileFragment(0, 1, null, this::onMusicSelected));
        tabTitles.add("我的音乐");
        // The tab strip is linked after the adapter is set, so it reads the final titles. For
        // example, two categories give three tabs, and "我的音乐" is the third.
        mPager.setAdapter(pagerAdapter);
        mPagerTab.setViewPager(mPager);
    }

    final void onMusicSelected(LiveMusicBean musicBean) {
        Intent intent = new Intent();
        // Type 0 needs a clip of the video's length, so the music and duration go to the snap
        // screen and its result is awaited.
        if (sourceType == 0) {
            intent.setClass(this, VideoMusicSnapActivity.class);
            intent.putExtra("musicData", musicBean);
            intent.putExtra("videoDuration", videoDuration);
            startActivityForResult(intent, REQUEST_SNAP);
        } else {
            // Other types return the full musicBean as musicData and close the picker immediately.
            intent.putExtra("musicData", musicBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.searchLay)
    void onClick(View view) {
        // The search screen gets the same duration and type, so it follows the same clip-or-return
        // rule.
        Intent intent = new Intent(this, VideoMusicSearchActivity.class);
        intent.putExtra("videoDuration", videoDuration);
        intent.putExtra("type", sourceType);
        startActivityForResult(intent, REQUEST_SNAP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The snap screen returns musicPath, the search screen musicPath or musicData: either is
        // this screen's result.
        if (requestCode == REQUEST_SNAP && resultCode == RESULT_OK && data != null) {
            // The child's Intent is passed on as it is, so the caller gets whatever extras that
            // screen set.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests queued under this activity, so a late category response does not
        // try to build pages on a destroyed screen.
        VolleyClient.getInstance().cancelAll(this);
    }
}
