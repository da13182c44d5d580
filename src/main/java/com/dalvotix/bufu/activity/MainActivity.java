/*
 * Runs the app's main screen, where a bottom bar of icons swaps four fragments (home, my space,
 * message, care) inside one container, next to a record button. onCreate binds the views and
 * registers for EventBus. It then opens the home tab and sends requests for the follow count, the
 * login coin reward and game ads. The tab state is held in currentTab: each select method calls
 * switchToTab, then selectTabIcon, and only then assigns currentTab, because both calls compare
 * against the previous tab. The fragments are built together on the first switch, and
 * clearFragments rebuilds them when a new intent carries isCancel. Back must be pressed twice
 * within two seconds to end the process.
 */
package com.dalvotix.bufu.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.params.AttentionNumRequest;
import com.dalvotix.bufu.bean.http.params.GameADListRequest;
import com.dalvotix.bufu.bean.http.params.LoginCoinHint;
import com.dalvotix.bufu.bean.http.params.MediaNumRequest;
import com.dalvotix.bufu.bean.http.results.AttentionNumResult;
import com.dalvotix.bufu.bean.http.results.GameADListResult;
import com.dalvotix.bufu.bean.http.results.LoginCoinResult;
import com.dalvotix.bufu.bean.http.results.MediaNumResult;
import com.dalvotix.bufu.rongcloud.RongCloudEngine;
import com.dalvotix.bufu.fragment.CareFragment;
import com.dalvotix.bufu.fragment.MainHomeFragment;
import com.dalvotix.bufu.fragment.MessageFrament;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.helper.GameAdsDownloader;
import com.dalvotix.bufu.onlive.helper.GiftManager;
import com.dalvotix.bufu.shooting.record.DraftManager;
import com.dalvotix.bufu.space.activity.BindPhoneActivity;
import com.dalvotix.bufu.space.fragment.MainMyspaceFragment;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.HotfixPatchLoader;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.PushHelper;
import com.dalvotix.bufu.tools.StatisticsHelper;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.dialog.BannerDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.Locale;

public class MainActivity extends BaseActivity {

    /**
     * These strings serve as the tags under which switchToTab adds the fragments, and as the
     * values of the "notice" extra that onNewIntent passes to selectTabByTag.
     */
    public static final String TAG_HOME = "home";//首页
    public static final String TAG_LIVE = "live";//直播
    public static final String TAG_CARE = "care";//关注
    public static final String TAG_SELF = "self";//我
    public static final String TAG_MESSAGE = "message";//消息
    /**
     * Tab indices compared with currentTab in switchToTab, selectTabIcon and the pause/resume
     * helpers; only their distinctness matters.
     */
    private static final int TAB_HOME = 0;//首页
    private static final int TAB_SELF = 1;//我
    private static final int TAB_LIVE = 2;//直播
    private static final int TAB_CARE = 3;//关注
    private static final int TAB_MESSAGE = 4;//消息
    @BindView(R.id.navImg_myinfo)
    View mSelfImg;//我
    @BindView(R.id.navImg_care)
    View mCareImg;//关注
    @BindView(R.id.contentLay)
    View mContentLayout;//内容布局
    @BindView(R.id.main_bufu)
    View mRecordBtn;//录制按钮
    @BindView(R.id.msg_tip)
    View mMsgTip;//消息图标小红点
    @BindView(R.id.self_badge)
    View mSelfBadge;//我的小红点
    @BindView(R.id.navImg_home)
    View mHomeImg;//首页图标
    @BindView(R.id.navImg_message)
    View mMessageImg;//消息图标
    @BindView(R.id.sys_msg_tip)
    View mSystemMsgTip;//系统消息小红点
    private FragmentManager fragmentManager;
    /**
     * The value -1 means no tab is selected yet, so the first switch to any tab, home included,
     * passes the currentTab != tabIndex checks; clearFragments resets it to -1 for the same
     * reason.
     */
    private int currentTab = -1;//选中tab
    private int uploadId;
    private MainMyspaceFragment mySpaceFragment;//我的fragment
    private MessageFrament messageFragment;//消息fragment
    private CareFragment careFragment;//关注fragment
    /**
     * Runs the delayed reset of backPressed and has its pending tasks cancelled in onDestroy.
     */
    private DelayedTaskScheduler helper;
    /**
     * Holds the last icon animation so that a new tab tap can cancel it before starting another
     * one.
     */
    private AnimatorSet scaleAnimator;
    MainHomeFragment homeFragment;//首页fragment
    /**
     * Stays true for two seconds after the first back press; a second press inside that window
     * exits.
     */
    boolean backPressed = false;//退出状态
    /**
     * Unix seconds of the previous game ad request as a string; it is empty until the first
     * request has been sent.
     */
    private String lastAdRequestTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initComponents, because the default tab selection there needs
        // fragmentManager and the bound icon views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initComponents();
        initListeners();
    }

    private void initViews() {//初始化视图
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        helper = DelayedTaskScheduler.create();
    }

    private void initComponents() {//初始化组件
        ActivityStack.getInstance().finishAllExcept(this);//关闭之前的
        // Registered before the posts and requests below; both onDestroy and the second back press
        // unregister it.
        EventBus.getDefault().register(this);//注册EventBus
        selectDefaultTab();//默认tab
        initPlaceholder();
        refreshSelfBadge();//刷新我的tab小红点
        // The messaging connection is only requested for a logged-in user; receiveConnectRong does
        // the actual connect when the event arrives.
        if (UserUtils.isLogin()) {
            EventBusPoster.postConnectRong(0);
        }
        GiftManager.getInstance().refreshGifts();//更新礼物
        PushHelper.getInstance(this).update();//更新推送信息
        HotfixPatchLoader.newInstance();//补丁更新
        StatisticsHelper.init();
        requestAttentionNum();
        requestLoginCoin();
        loadGameAd();
    }

    private void loadGameAd() {
        GameADListRequest request = new GameADListRequest();
        // The previous timestamp is sent before the current one is stored, so the first call sends
        // an empty string. A call at 12345000 ms then stores "12345" for the next request.
        request.setLast_time(lastAdRequestTime);
        lastAdRequestTime = System.currentTimeMillis() / 1000 + "";
        ObjectRequest objectRequest = new ObjectRequest(request, GameADListResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleGameAdResult((GameADListResult) result);
            }

            protected void handleGameAdResult(GameADListResult result) {
                Log.e("ZIP", result.toString());
                // Only the first entry's zip path is downloaded; a null or empty body downloads
                // nothing.
                if (result.getBody() != null && result.getBody().size() > 0) {
                    String zip_path = result.getBody().get(0).getZip_path();
                    GameAdsDownloader.getInstance().download(zip_path);
                }
            }

            // Failures are ignored, and lastAdRequestTime has already advanced, so the next
            // request's last_time starts from this failed attempt.
            @Override
            public void onError(int code, String message) {

            }
        });
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    private void initPlaceholder() {
    }

    private void showBannerDialog(final BannerBean bean) {
        // The dialog is only built inside onResourceReady, so it appears only if the banner image
        // loads.
        ImageLoader.loadBitmapTarget(context, bean.getImage(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                final BannerDialog bannerDialog = new BannerDialog(context);
                bannerDialog.setData(bean)//数据
                        .setImage(bitmap)//图片
                        .setOnClickListener(v -> bannerDialog.getDialog().dismiss())//按钮
                        .build();
                bannerDialog.getDialog().setCancelable(false);//不可取消
                bannerDialog.getDialog().show();//显示
                // The flag key is built from the banner id, for example id 7 gives
                // "isShowedEvent_7".
                LogUtil.put(String.format(Locale.getDefault(), "isShowedEvent_%d", bean.getId()), true);//isShowedEvent_'id'
            }
        });
    }

    private void initListeners() {
    }

    //点击事件切换Fragment
    @OnClick({R.id.navImg_home, R.id.navImg_care, R.id.main_bufu, R.id.navImg_message, R.id.navImg_myinfo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navImg_home:
                selectHomeTab();//首页
                break;
            case R.id.navImg_care:
                selectCareTab();//关注
                break;
            // The record button checks three things in order: login, then a bound phone, then the
            // weekly video quota, which is fetched over the network.
            case R.id.main_bufu:
                //判断登录
                if (!UserUtils.checkLogin(true)) {
                    ToastUtils.show(context.getResources().getString(R.string.not_long_tip));//需登录
                    return;
                }
                // A mobile_status of 0 sends the user to bind a phone before recording can
                // continue.
                if (UserManager.getInstance().getUser().getMobile_status() == 0) {
                    ToastUtils.show("亲，请绑定手机号后再操作哦！");
                    startActivity(new Intent(MainActivity.this, BindPhoneActivity.class));
                    return;
                }
                checkMediaQuotaAndRecord();//录制
                break;
            case R.id.navImg_message:
                selectMessageTab();//消息
                // messageFragment is not null here, since switchToTab builds all four fragments on
                // its first run and onCreate already triggered that run.
                mSystemMsgTip.setVisibility(View.GONE);
                messageFragment.onRefresh();
                break;
            case R.id.navImg_myinfo:
                selectSelfTab();//我
                break;
            default:
                break;
        }
    }

    //选择消息
    private void selectMessageTab() {
        // currentTab is set last because switchToTab and selectTabIcon both skip their work when
        // currentTab already equals the target.
        switchToTab(TAB_MESSAGE);
        selectTabIcon(TAB_MESSAGE);
        currentTab = TAB_MESSAGE;
    }

    //选择关注
    private void selectCareTab() {
        switchToTab(TAB_CARE);
        selectTabIcon(TAB_CARE);
        currentTab = TAB_CARE;
    }

    //查询录像数，若为0不能进入录像
    private void checkMediaQuotaAndRecord() {
        MediaNumRequest mediaNumRequest = new MediaNumRequest();
        mediaNumRequest.setUid(UserUtils.getUid());
        ObjectRequest objectRequest = new ObjectRequest(
                mediaNumRequest,
                MediaNumResult.class,
                new OnRequestSimpleListener() {
                    @Override
                    public void onRequestSuccess(Object result) {
                        handleMediaNumResult((MediaNumResult) result);
                    }

                    protected void handleMediaNumResult(MediaNumResult result) {
                        if (result.getBody() != null) {
                            int num = result.getBody().getAble_num();//录像数
                            // With "is_live" at 0, the count gates recording directly: a count of
                            // 0 or less shows a toast, anything above opens the recorder.
                            // Otherwise the picker dialog receives the count.
                            if (LogUtil.get("is_live", 0) == 0) {//录制
                                if (num <= 0) {
                                    ToastUtils.showLong("本周视发频数已经不足，下周再来吧！");
                                } else {
                                    ActivityLauncher.startRecordVideoWithData(MainActivity.this, new MediaIntentDataBean());
                                }
                            } else {
                                ActivityLauncher.showSelectPatternDialogWithNum(context, num);
                            }
                        } else {
                            // A null body is handled the same way as a network error.
                            showRecordUnavailable();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        showRecordUnavailable();//录制不可用
                    }
                },
                MainActivity.this);
        volleyClient.addRequest(objectRequest);
    }

    //录制不可用
    private void showRecordUnavailable() {
        if (LogUtil.get("is_live", 0) == 0) {
            ToastUtils.show(getResources().getString(R.string.error_date_wait));
        } else {
            // The picker receives -1 when the count could not be obtained.
            ActivityLauncher.showSelectPatternDialogWithNum(context, -1);
        }
    }

    //选择默认tab
    private void selectDefaultTab() {
        // A null tag takes the empty-tag branch of selectTabByTag, which selects only the home
        // tab.
        selectTabByTag(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new extras rather than the ones that
        // started the activity.
        setIntent(intent);
        // Clearing happens before the notice tab is selected, because clearFragments rebuilds the
        // fragments on home, and the notice may then move away from it.
        if (getIntent().getBooleanExtra("isCancel", false)) {
            clearFragments(getIntent().getBooleanExtra("isLogin", false));
        }
        String notice = getIntent().getStringExtra("notice");
        if (!TextUtils.isEmpty(notice)) {
            selectTabByTag(notice);//跳转页面
        }
    }

    private void selectTabByTag(String tag) {
        // An empty, live or home tag all select home first. Home then also opens the home
        // fragment's second tab, and live goes on to the live tab.
        if (TextUtils.isEmpty(tag) || TAG_LIVE.equals(tag) || TAG_HOME.equals(tag)) {
            selectHomeTab();//选择首页tab
            if (TAG_HOME.equals(tag)) {
                homeFragment.selectSecondTab();
            } else if (TAG_LIVE.equals(tag)) {
                selectLiveTab();//选中直播tab
            }
        } else if (TAG_SELF.equals(tag)) {//选择我
            // A non-empty tag that matches none of the constants changes nothing.
            selectSelfTab();
        } else if (TAG_CARE.equals(tag)) {//选择关注
            selectCareTab();
        } else if (TAG_MESSAGE.equals(tag)) {//选择消息
            selectMessageTab();
        }
    }

    private void selectHomeTab() {
        switchToTab(TAB_HOME);
        selectTabIcon(TAB_HOME);
        currentTab = TAB_HOME;
    }

    //选择我
    private void selectSelfTab() {
        switchToTab(TAB_SELF);
        selectTabIcon(TAB_SELF);
        currentTab = TAB_SELF;
    }

    //选中直播tab
    private void selectLiveTab() {
        switchToTab(TAB_LIVE);
        selectTabIcon(TAB_LIVE);
        currentTab = TAB_LIVE;
    }

    @Override
    public void onAppBackground() {
        // Each fragment is null-checked because none exist until switchToTab first runs.
        DraftManager.getInstance().onBackground();
        if (mySpaceFragment != null) {
            mySpaceFragment.checkLazyLoad();
        }
        if (homeFragment != null) {
            homeFragment.refreshChoice();
        }
        if (careFragment != null) {
            careFragment.onRefresh();//关注刷新
        }
        if (messageFragment != null) {
            messageFragment.onRefresh();
        }
    }

    @Override
    public void onAppForeground() {
        DraftManager.getInstance().onForeground();
        DraftManager.getInstance().checkUnfinished();
        refreshSelfBadge();//刷新
        // The user refresh flag is cleared each time the app returns to the foreground.
        UserManager.getInstance().setNeedRefresh(false);
        if (homeFragment != null) {
            homeFragment.refreshSendVideo();
        }
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    //隐藏fragment
    private void hideFragments(FragmentTransaction ft) {
        // Hides every existing fragment; switchToTab then shows the target in the same
        // transaction, so only that one ends up visible.
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (mySpaceFragment != null) {
            ft.hide(mySpaceFragment);
        }
        if (careFragment != null) {
            ft.hide(careFragment);
        }
        if (messageFragment != null) {
            ft.hide(messageFragment);
        }
    }


    /**
     * Does nothing if the target is already current. Otherwise one transaction adds any missing
     * fragment to R.id.content under its tag, hides all of them, and tells the outgoing tab's
     * fragment that it is leaving. It then shows the target and tells its fragment that it is
     * starting, and commits.
     */
    private void switchToTab(int tabIndex) {
        if (currentTab != tabIndex) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            //首页
            if (homeFragment == null) {
                homeFragment = new MainHomeFragment();
                ft.add(R.id.content, homeFragment, TAG_HOME);
            }
            //我
            if (mySpaceFragment == null) {
                mySpaceFragment = new MainMyspaceFragment();
                ft.add(R.id.content, mySpaceFragment, TAG_SELF);
            }
            //消息
            if (messageFragment == null) {
                messageFragment = new MessageFrament();
                ft.add(R.id.content, messageFragment, TAG_MESSAGE);
            }
            //关注
            if (careFragment == null) {
                careFragment = new CareFragment();
                ft.add(R.id.content, careFragment, TAG_CARE);
            }
            hideFragments(ft);
            // This switch reads currentTab before the caller updates it, so it addresses the
            // outgoing tab; -1 falls to default and notifies nothing.
            switch (currentTab) {
                case TAB_HOME:
                    if (homeFragment != null) {
                        homeFragment.onHide();
                    }
                    break;
                case TAB_SELF:
                    if (mySpaceFragment != null) {
                        mySpaceFragment.onLoadEnd();
                    }
                    break;
                case TAB_CARE:
                    if (careFragment != null) {
                        careFragment.onLoadEnd();
                    }
                    break;
                case TAB_MESSAGE:
                    if (messageFragment != null) {
                        messageFragment.onLoadEnd();
                    }
                    break;
                default:
                    break;
            }
            switch (tabIndex) {
                case TAB_HOME:
                    if (homeFragment != null) {
                        ft.show(homeFragment);
                    }
                    homeFragment.onShow();
                    break;
                case TAB_SELF:
                    if (mySpaceFragment != null) {
                        ft.show(mySpaceFragment);
                    }
                    mySpaceFragment.onLoadStart();
                    break;
                case TAB_CARE:
                    if (careFragment != null) {
                        ft.show(careFragment);
                    }
                    careFragment.onLoadStart();
                    break;
                case TAB_MESSAGE:
                    if (messageFragment != null) {
                        ft.show(messageFragment);
                    }
                    messageFragment.onLoadStart();
                default:
            }
            // Committing with state loss allowed avoids an exception when this runs after the
            // activity state has been saved, for example from onNewIntent.
            ft.commitAllowingStateLoss();
        }
    }

    //恢复fragment
    private void resumeTabFragments() {
        // Repeats the entry call of switchToTab for the current tab only, so the visible fragment
        // resumes along with the activity; pauseTabFragments mirrors its exit calls.
        if (homeFragment != null && currentTab == TAB_HOME) {
            homeFragment.onShow();
        }
        if (mySpaceFragment != null && currentTab == TAB_SELF) {
            mySpaceFragment.onLoadStart();
        }
        if (careFragment != null && currentTab == TAB_CARE) {
            careFragment.onLoadStart();
        }
        if (messageFragment != null && currentTab == TAB_MESSAGE) {
            messageFragment.onLoadStart();
        }
    }

    //暂停fragment
    private void pauseTabFragments() {
        if (homeFragment != null && currentTab == TAB_HOME) {
            homeFragment.onHide();
        }
        if (mySpaceFragment != null && currentTab == TAB_SELF) {
            mySpaceFragment.onLoadEnd();
        }
        if (careFragment != null && currentTab == TAB_CARE) {
            careFragment.onLoadEnd();
        }
        if (messageFragment != null && currentTab == TAB_MESSAGE) {
            messageFragment.onLoadEnd();
        }
    }

    //取消选中
    private void clearTabIconSelection() {
        // Clears the icons of the four fragment tabs; the live tab has no icon here.
        mHomeImg.setSelected(false);
        mSelfImg.setSelected(false);
        mMessageImg.setSelected(false);
        mCareImg.setSelected(false);
    }

    //选中tab
    private void selectTabIcon(int tabIndex) {
        // The icon is only changed and animated when the tab actually changes, so tapping the
        // current tab again shows no animation.
        if (currentTab != tabIndex) {
            clearTabIconSelection();//关闭选中状态
            switch (tabIndex) {
                case TAB_HOME://首页
                    mHomeImg.setSelected(true);
                    animateTabIcon(mHomeImg);
                    break;
                case TAB_SELF://我
                    mSelfImg.setSelected(true);
                    animateTabIcon(mSelfImg);
                    break;
                case TAB_CARE://关注
                    mCareImg.setSelected(true);
                    animateTabIcon(mCareImg);
                    break;
                case TAB_MESSAGE://消息
                    mMessageImg.setSelected(true);
                    animateTabIcon(mMessageImg);
                    break;
                default:
                    break;
            }
        }
    }

    //动画
    private void animateTabIcon(View iconView) {
        // Cancelling the earlier set means only one icon animates at a time.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        // The five stages chain through start delays in a single set. The scale goes 0 to 1.2424
        // over 0–80 ms, down to 0.7367 over 80–160 ms, back to 1.0 over 160–240 ms, to 0.8866 over
        // 240–360 ms, and settles at 1.0 by 400 ms.
        ObjectAnimator growScaleOutX = ObjectAnimator.ofFloat(iconView, "scaleX", 0f, 1.2424f);
        ObjectAnimator growScaleOutY = ObjectAnimator.ofFloat(iconView, "scaleY", 0f, 1.2424f);
        ObjectAnimator shrinkScaleInX = ObjectAnimator.ofFloat(iconView, "scaleX", 1.2424f, 0.7367f);
        ObjectAnimator shrinkScaleInY = ObjectAnimator.ofFloat(iconView, "scaleY", 1.2424f, 0.7367f);
        ObjectAnimator reboundScaleOutX = ObjectAnimator.ofFloat(iconView, "scaleX", 0.7367f, 1.0f);
        ObjectAnimator reboundScaleOutY = ObjectAnimator.ofFloat(iconView, "scaleY", 0.7367f, 1.0f);
        ObjectAnimator secondReboundScaleOutX = ObjectAnimator.ofFloat(iconView, "scaleX", 1.0f, 0.8866f);
        ObjectAnimator secondReboundScaleOutY = ObjectAnimator.ofFloat(iconView, "scaleY", 1.0f, 0.8866f);
        ObjectAnimator rescaleInX = ObjectAnimator.ofFloat(iconView, "scaleX", 0.8866f, 1.0f);
        ObjectAnimator rescaleInY = ObjectAnimator.ofFloat(iconView, "scaleY", 0.8866f, 1.0f);
        growScaleOutX.setDuration(80);
        growScaleOutY.setDuration(80);
        shrinkScaleInX.setDuration(80);
        shrinkScaleInY.setDuration(80);
        reboundScaleOutX.setDuration(80);
        reboundScaleOutY.setDuration(80);
        secondReboundScaleOutX.setDuration(120);
        secondReboundScaleOutY.setDuration(120);
        rescaleInX.setDuration(40);
        rescaleInY.setDuration(40);
        shrinkScaleInX.setStartDelay(80);
        shrinkScaleInY.setStartDelay(80);
        reboundScaleOutX.setStartDelay(80 + 80);
        reboundScaleOutY.setStartDelay(80 + 80);
        secondReboundScaleOutX.setStartDelay(80 + (2 * 80));
        secondReboundScaleOutY.setStartDelay(80 + (2 * 80));
        rescaleInX.setStartDelay(80 + (2 * 80) + 120);
        rescaleInY.setStartDelay(80 + (2 * 80) + 120);
        scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(
                growScaleOutX,
                growScaleOutY,
                shrinkScaleInX,
                shrinkScaleInY,
                reboundScaleOutX,
                reboundScaleOutY,
                secondReboundScaleOutX,
                secondReboundScaleOutY,
                rescaleInX,
                rescaleInY);
        scaleAnimator.start();
    }

    //登录状态请求
    private void requestAttentionNum() {
        // Only a logged-in user's follow count is requested; it is sent with the uid and the
        // current time.
        if (UserUtils.isLogin()) {
            AttentionNumRequest request = new AttentionNumRequest();
            request.setUid(UserUtils.getUid());
            request.setTime(DateUtils.getCurrentTime());
            ObjectRequest objectRequest = new ObjectRequest<>(
                    request,
                    AttentionNumResult.class,
                    (AttentionNumResult result) -> {
                        // homeFragment is read when the response arrives, so the count goes to
                        // whichever home fragment exists at that moment.
                        if (homeFragment != null) {
                            homeFragment.updateTabCount(result.getBody().getNum());
                        }
                    },
                    this);
            volleyClient.addRequest(objectRequest);
        }
    }

    //请求不服币
    private void requestLoginCoin() {
        // The stored day is read before the request. The default "loginTime" never matches a real
        // day, so on the first run the dialog is not suppressed.
        String data = LogUtil.get("loginTime", "loginTime");
        LoginCoinHint request = new LoginCoinHint();
        request.setUid(UserUtils.getUid());
        ObjectRequest objectRequest = new ObjectRequest<>(request, LoginCoinResult.class, (LoginCoinResult result) -> {
            LoginCoinResult.BodyBean body = result.getBody();
            //新用户或今日尚未提示时弹窗
            if (body != null && (body.getType() != 0 || !data.equals(DateUtils.getToday()))) {
                showLoginCoinDialog(body);
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void showLoginCoinDialog(LoginCoinResult.BodyBean bean) {
        Dialog dialog = new Dialog(this, R.style.TaskDialog);
        // A full-screen dialog showing the reward image, the reward name, the rule text and a
        // message that depends on the type. Tapping the background layout or the cancel icon
        // dismisses it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_get_coin, null);
        ImageView hintImg = (ImageView) view.findViewById(R.id.advImage);
        TextView hintIntroduction = (TextView) view.findViewById(R.id.newUserHint);
        TextView hintIntroductionTitle = (TextView) view.findViewById(R.id.title);
        TextView hintRule = (TextView) view.findViewById(R.id.cionRule);
        TextView coinName = (TextView) view.findViewById(R.id.shopName);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        ImageLoader.loadDefault(this, bean.getImages_url(), hintImg);
        hintRule.setText(buildCoinRuleText());//不服币规则
        coinName.setText(bean.getWord());
        // Type 1 does not store today's date, so only the daily branch below records that the
        // dialog was shown today.
        if (bean.getType() == 1) {//新增用户
            hintIntroductionTitle.setVisibility(View.GONE);
            hintIntroduction.setText(buildNewUserCoinText(String.valueOf(bean.getCoin())));
        } else {
            LogUtil.put("loginTime", DateUtils.getToday());
            hintIntroductionTitle.setVisibility(View.VISIBLE);
            hintIntroduction.setText(buildDailyCoinText(String.valueOf(bean.getCoin()), String.valueOf(bean.getExperience())));
        }
        RelativeLayout lay = (RelativeLayout) view.findViewById(R.id.lay);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Removing the decor padding lets the MATCH_PARENT size reach the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        lay.setOnClickListener(v -> dialog.dismiss());
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current tab's fragment is paused and resumed together with the activity.
        pauseTabFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTabFragments();
    }

    //通过Eventbus获取通知
    @Subscriber(tag = "sendConnectRong")
    private void receiveConnectRong(Integer code) {
        // Receives the event posted in initComponents for logged-in users and connects the
        // messaging client.
        RongCloudEngine.getInstance().connect();
        Logger.debug("EventBus", logTag + "接收主页链接融云成功 code = " + code);
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "sendManagerInfoChange")
    private void receiveSendManagerInfoChange(Long code) {
        // The self badge is recomputed from the draft count whenever this event arrives.
        refreshSelfBadge();
        Logger.debug("EventBus", logTag + "接收发布视频管理器信息数量发生改变时成功 sequence = " + code);
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "sendMessageTip")
    private void receiveSendMsg(boolean isNewMsg) {
        if (isNewMsg) {
            mMsgTip.setVisibility(View.VISIBLE);
        } else {
            mMsgTip.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "sendMessageTip")
    private void receiveSendSystemMsg(boolean isNewMsg) {
        if (isNewMsg) {
            mSystemMsgTip.setVisibility(View.VISIBLE);
        } else {
            mSystemMsgTip.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "videoUploadComplete")
    private void receiveComplete(Integer videoId) {
        uploadId = videoId;
    }

    //只更新我按钮上的小红点
    private void refreshSelfBadge() {
        // Any non-zero draft count shows the badge.
        if (DraftManager.getInstance().getDraftCount() == 0) {
            mSelfBadge.setVisibility(View.GONE);
        } else {
            mSelfBadge.setVisibility(View.VISIBLE);
        }
    }

    //清除Fragment
    private void clearFragments(boolean isLogin) {
        // Removes all four fragments and nulls their fields, committing only if at least one was
        // removed. It then resets currentTab to -1 so that selectDefaultTab builds fresh fragments
        // instead of skipping. afterLogin runs only after this rebuild.
        boolean isUpdated = false;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (homeFragment != null) {
            ft.remove(homeFragment);
            homeFragment = null;
            isUpdated = true;
        }

        if (mySpaceFragment != null) {
            ft.remove(mySpaceFragment);
            mySpaceFragment = null;
            isUpdated = true;
        }

        if (messageFragment != null) {
            ft.remove(messageFragment);
            messageFragment = null;
            isUpdated = true;
        }

        if (careFragment != null) {
            ft.remove(careFragment);
            careFragment = null;
            isUpdated = true;
        }
        if (isUpdated) {
            ft.commitAllowingStateLoss();
        }
        currentTab = -1;
        selectDefaultTab();//选择默认tab
        if (isLogin) {
            UserUtils.afterLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share API so its share and login callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the user data, the analytics session, the EventBus registration, the messaging
        // connection and the scheduled tasks held for this activity.
        UserUtils.release(this);
        MobclickAgent.onKillProcess(this);
        EventBus.getDefault().unregister(this);
        RongCloudEngine.getInstance().disconnect();
        helper.cancelAll();
        UMShareAPI.get(this).release();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first event of a back press is consumed; repeat events from a held key go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPress();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    //处理退出逻辑
    private void handleBackPress() {
        // The first press shows a toast and schedules backPressed to return to false after 2000
        // ms. A second press before then tears down and exits.
        if (!backPressed) {
            ToastUtils.show(getResources().getString(R.string.press_close_bufu));//再按一次关闭
            backPressed = true;
            helper.post(() -> backPressed = false, 2 * 1000);
        } else {
            RongCloudEngine.getInstance().disconnect();
            EventBus.getDefault().unregister(this);
            //本次使用时长（秒）
            int duration = (int) ((System.currentTimeMillis() - UserManager.getInstance().getLoginTime()) / 1000);
            LogUtil.put("newDurationTime", (long) duration);
            UserUtils.release(this);
            // Every activity is finished before System.exit ends the process.
            ActivityStack.getInstance().finishAll();
            System.exit(0);
        }
    }


    private Spanned buildNewUserCoinText(String coin) {
        // The coin amount sits in its own coloured font tag, and Html.fromHtml turns the markup
        // into styled text, for example a coin of "50" is shown in colour between the two fixed
        // phrases.
        StringBuilder sb = new StringBuilder();
        sb.append("<font>恭喜获得 </font>");
        sb.append("<font color='#f07454'>" + coin + "</font>");
        sb.append("<font> 不服币新人礼物包~</font>");
        return Html.fromHtml(sb.toString());
    }

    //规则
    private Spanned buildCoinRuleText() {
        // The 2-20 range is fixed text here rather than data from the server.
        StringBuilder text = new StringBuilder();
        text.append("<font>（每日登录还可获得 </font>");
        text.append("<font color='#fca58e'>2-20</font>");
        text.append("<font> 不服币和经验哟！）</font>");
        return Html.fromHtml(text.toString());
    }

    //之后每次登录
    private Spanned buildDailyCoinText(String coin, String experience) {
        // Both numbers are highlighted in the same colour between fixed phrases, and Html.fromHtml
        // renders the result.
        StringBuilder sb = new StringBuilder();
        sb.append("<font>恭喜今日获得 </font>");
        sb.append("<font color='#e23c50'>" + coin + "</font>");
        sb.append("<font> 不服币和</font>");
        sb.append("<font color='#e23c50'>" + experience + "</font>");
        sb.append("<font> 成长经验~</font>");
        return Html.fromHtml(sb.toString());
    }
}
