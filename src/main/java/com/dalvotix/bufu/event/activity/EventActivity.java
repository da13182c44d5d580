/*
 * Hosts an event page: a title bar with back and share, an explanation area with an optional video
 * player, and three fragments switched by a tab group. onCreate finds the views, creates the
 * video, rank and explain fragments, reads the activity id and share fields from the intent,
 * registers on EventBus, requests the activity info and binds listeners. The info reply goes to
 * EventInfoResponseListener, and tab changes go to EventTabCheckListener, which work on the
 * package-scope fields here and on switchFragment. switchFragment adds each fragment once and
 * afterwards only hides and shows, so a fragment keeps its state between tabs. The explain player
 * is paused on pause or on the bus's cancel event, and released on destroy.
 */
package com.dalvotix.bufu.event.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.ShareEntity;
import com.dalvotix.bufu.bean.http.bean.ExplainVideoMesage;
import com.dalvotix.bufu.bean.http.params.ActivityInfoRequest;
import com.dalvotix.bufu.bean.http.results.ActivityResult;
import com.dalvotix.bufu.component.PlaybackState;
import com.dalvotix.bufu.component.ShareDialog;
import com.dalvotix.bufu.event.fragment.EventExplainFragment;
import com.dalvotix.bufu.event.fragment.EventRankFragment;
import com.dalvotix.bufu.event.fragment.EventVideoFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.tools.ExplainVideoPlayer;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.UMShareAPI;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EventActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the "activityId" extra; it is 0 when the extra is missing.
     */
    private Long activityId;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareUrl;
    /**
     * Package-scope so code outside this class can load the explain image with these settings.
     */
    DisplayImageOptions imageOptions;
    private ShareDialog.ShareDialogBuilder shareBuilder;
    /**
     * 标题栏
     **/
    private ImageView backButton;
    private ImageView shareButton;
    /**
     * 活动说明栏
     **/
    TextView eventTitle;
    ImageView explainImage;
    TextView explainText;
    RelativeLayout.LayoutParams videoLayoutParams;
    TextureVideoView videoView;
    ImageView playButton;
    ProgressBar downloadProgress;
    SeekBar playProgress;
    /**
     * Null until it is set outside this class; each use below checks for null first.
     */
    ExplainVideoPlayer explainPlayer;
    /**
     * tab切换栏
     **/
    RadioGroup choiceGroup;
    RadioButton rankTab;
    RadioButton explainTab;
    View cutLine;
    /**
     * 主页面
     **/
    private FragmentManager fragmentManager;
    EventVideoFragment videoFragment;
    EventRankFragment rankFragment;
    EventExplainFragment explainFragment;
    /**
     * A blank fragment that is never added; it makes the first switchFragment call see a different
     * target and gives the transaction something to hide.
     */
    private Fragment currentFragment = new Fragment();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        initViews();
        initData();
    }
    
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.backButton);
        shareButton = (ImageView) findViewById(R.id.shareButton);
        eventTitle = (TextView) findViewById(R.id.eventTitle);
        explainImage = (ImageView) findViewById(R.id.imageExplain);
        explainText = (TextView) findViewById(R.id.textExplain);
        videoView = (TextureVideoView) findViewById(R.id.vdSurfaceView);
        playButton = (ImageView) findViewById(R.id.playBtn);
        downloadProgress = (ProgressBar) findViewById(R.id.pbDownload);
        playProgress = (SeekBar) findViewById(R.id.pbPlay);
        choiceGroup = (RadioGroup) findViewById(R.id.eventChoice);
        rankTab = (RadioButton) findViewById(R.id.event_rank);
        explainTab = (RadioButton) findViewById(R.id.event_explain);
        cutLine = findViewById(R.id.cutLine);
        // Both tabs start out unclickable; nothing in this class turns them back on.
        rankTab.setClickable(false);
        explainTab.setClickable(false);
    }
    
    private void initData() {
        fragmentManager = getFragmentManager();
        videoFragment = new EventVideoFragment();
        rankFragment = new EventRankFragment();
        explainFragment = new EventExplainFragment();
        Intent intent = getIntent();
        activityId = intent.getLongExtra("activityId", 0);
        shareTitle = intent.getStringExtra("shareTitle");
        shareContent = intent.getStringExtra("shareContent");
        // The image URL is read from the "shareImgurl" key, spelled differently from the field.
        shareImageUrl = intent.getStringExtra("shareImgurl");
        shareUrl = intent.getStringExtra("shareUrl");
        // Registered here and unregistered in onDestroy, so receiveCancleVideo runs only while the
        // activity exists.
        EventBus.getDefault().register(this);
        // The same drawable stands in while loading, for an empty URI and on failure; images are
        // cached in memory and on disk, and RGB_565 stores 2 bytes per pixel instead of 4.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.evnet_explain_img)
                .showImageForEmptyUri(R.drawable.evnet_explain_img).showImageOnFail(R.drawable.evnet_explain_img)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        requestActivityInfo();
        bindListeners();
    }
    
    private void bindListeners() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        choiceGroup.setOnCheckedChangeListener(new EventTabCheckListener(this));

    }

    @Subscriber(tag = "explainVideoCancle")
    private void receiveCancleVideo(ExplainVideoMesage mesage) {
        if (explainPlayer != null) {
            explainPlayer.pause();
        }
    }
    
    public void switchFragment(Fragment targetFragment) {
        // Choosing the tab already shown does nothing, so no empty transaction is committed.
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment is added only the first time; later switches hide and show it, so its
            // views and scroll position are kept.
            if (!targetFragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.content, targetFragment).commit();
            } else {
                transaction.hide(currentFragment).show(targetFragment).commit();
            }
            // Updated after the commit so the next switch hides the fragment shown now.
            currentFragment = targetFragment;
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton://返回键
                dismissOrFinish();
                break;
            case R.id.shareButton:
                ShareEntity shareEntity = new ShareEntity(shareUrl, shareTitle, shareImageUrl, shareContent);
                // A new builder is made on each tap, so the dialog always uses the share fields
                // read from the intent.
                shareBuilder = new ShareDialog.ShareDialogBuilder(context, shareEntity);
                ShareDialog dialog = shareBuilder.create();
                // Tapping outside the dialog dismisses it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
        }
    }
    
    
    // *****************************************************************************************
    // *****************************************************************************************
    // 业务逻辑部分
    // *****************************************************************************************
    // *****************************************************************************************
    
    public void requestActivityInfo() {
        // Uses volleyClient inherited from BaseActivity; the reply is parsed into ActivityResult.
        ActivityInfoRequest activityInfoParam = new ActivityInfoRequest(activityId);
        ObjectRequest<ActivityResult> activityInfoRequest = new ObjectRequest<>(activityInfoParam,
                ActivityResult.class, new EventInfoResponseListener(this));
        volleyClient.addRequest(activityInfoRequest);
    }
    
    void setExplainUrl(String explainUrl) {
        // The URL is handed over as the fragment's arguments under "url"; this has to happen
        // before explainFragment is added, because an active fragment rejects new arguments.
        Bundle extras = new Bundle();
        extras.putString("url", explainUrl);
        explainFragment.setArguments(extras);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first handed to the share SDK so it can finish share flows, whatever the
        // request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only this request code with a "code" extra of 1 reloads the video list; a missing
            // extra reads as 0 and changes nothing.
            if (requestCode == 10006) {
                int actionCode = data.getIntExtra("code", 0);
                if (actionCode == 1) {
                    videoFragment.onReload();
                }
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (explainPlayer != null) {
            explainPlayer.pause();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static flag on PlaybackState that all its users share, then leaves the bus
        // and releases the player if one was created.
        PlaybackState.active = false;
        EventBus.getDefault().unregister(this);
        if (explainPlayer != null) {
            explainPlayer.release();
        }
    }
}
