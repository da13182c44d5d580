/*
 * Base for the app's screens that ties each one into shared process-wide bookkeeping. onCreate
 * pushes the activity onto ActivityStack, flushes any pending online duration from preferences,
 * may attach the swipe-back layout and plays the open transition; onDestroy runs registered
 * callbacks, pops the stack and cancels network requests. onStop and onResume use UserSession's
 * reload flag as a background/foreground toggle, so online time is handled once per app-level
 * transition rather than per screen.
 */
package com.dalvotix.bufu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.FileSizeUtil;
import com.dalvotix.bufu.tools.OnlineTimeRecorder;
import com.dalvotix.bufu.tools.ServerConfig;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.SwipeBackLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有活动Activity的基类
 */
public abstract class BaseActivity extends DebugActivity {

    public final String activityName = getClass().getSimpleName();

    /**
     * 日志标识
     */
    protected final String logTag = "BaseActivity";

    /**
     * 当前Activity上下文
     */
    public Context activityContext;

    /**
     * The same context under the name most screens use.
     */
    public Context context;

    /**
     * Result of isLiveMainTop taken before this activity is pushed, so it looks at the previous
     * top rather than this activity; when true, swipe-back is disabled.
     */
    protected boolean isOverLiveMain;

    /**
     * Created only when usesSwipeBack is true in onCreate; otherwise null, so each use must pass
     * the same check.
     */
    protected SwipeBackLayout swipeBackLayout;

    /**
     * 网络访问客户端
     */
    public VolleyClient volleyClient = VolleyClient.getInstance();

    private List<DestroyCallback> destroyCallbacks;

    public interface DestroyCallback {
        void onDestroy();
    }

    /**
     * Valid only after onCreate, which creates the list; callbacks run in the order added, once,
     * in onDestroy.
     */
    public void addDestroyCallback(DestroyCallback callback) {
        destroyCallbacks.add(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOverLiveMain = ActivityStack.getInstance().isLiveMainTop();
        ActivityStack.getInstance().addActivity(this);// 压入栈顶
        activityContext = this;
        context = this;
        destroyCallbacks = new ArrayList<>();
        // A non-zero value is a duration left in preferences; it is recorded here and reset to 0
        // so the next screen's onCreate does not count it again.
        long newDurationTime = SpUtil.getLong("newDurationTime", 0L);
        if (newDurationTime != 0) {
            OnlineTimeRecorder.recordOnlineTime(newDurationTime);
            SpUtil.putLong("newDurationTime", 0L);
        }

        // 初始化布局
        if (usesSwipeBack()) {
            // Skipped when a subclass disables swipe-back or the screen opened over the live main
            // screen.
            swipeBackLayout = new SwipeBackLayout(this);
            swipeBackLayout.attachToActivity(this);
        }

        if (hasOpenAnimation()) {

            this.overridePendingTransition(R.anim.transition_in_open,R.anim.transition_in_close);
        }


        // Memory figures are logged for every environment code except 2.
        if (ServerConfig.getCurrentEnv() != 2) {
            ConditionalLogger.print(logTag,
                    "Activity[" + activityName + "]被创建、" +
                            " 内存消耗[" + FileSizeUtil.formatFileSize(Runtime.getRuntime().totalMemory()) + "]、" +
                            " 系统空闲大小[" + FileSizeUtil.formatFileSize(Runtime.getRuntime().freeMemory()) + "]、" +
                            " 系统分配大小[" + FileSizeUtil.formatFileSize(Runtime.getRuntime().maxMemory()) + "]");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs only when the whole app has left the foreground, not on every screen stop; clearing
        // the flag makes the next onResume take the foreground path.
        if (!DeviceInfo.isAppForeground(this)) {
            UserSession.getInstance().setNeedReload(false);
            reportDuration();
            onAppBackground();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A false flag means onStop saw the app go to the background; setting it true first makes
        // later resumes of other screens skip this block until the next background transition.
        if (!UserSession.getInstance().getNeedReload()) {
            UserSession.getInstance().setNeedReload(true);
            if (UserSession.getInstance().getForcedOfflineBean() != null) {
                UserUtils.showForcedOffline("对不起您的不服账号已在另一地登录，请重新登录！");
            }
            recordForegroundStart();
            onAppForeground();
        }
    }

    /**
     * Stores the foreground start in the session's forced-offline time slot, which reportDuration
     * subtracts from the current time.
     */
    private void recordForegroundStart() {
        UserSession.getInstance().setForcedOfflineTime(System.currentTimeMillis());
    }

    /**
     * Pairs with recordForegroundStart: onResume stores the start and onStop reports the elapsed
     * seconds through this method.
     */
    protected void reportDuration() {
        // Whole seconds since the time stored by recordForegroundStart; the remainder is truncated.
        // For example, 90,500 ms becomes 90.
        int duration = (int) ((System.currentTimeMillis() - UserSession.getInstance().getForcedOfflineTime()) / 1000);
        OnlineTimeRecorder.recordOnlineTime(duration);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the framework teardown in super.onDestroy; clearing afterwards means no
        // callback can run twice.
        for (DestroyCallback callback : destroyCallbacks) {
            callback.onDestroy();
        }
        destroyCallbacks.clear();
        ActivityStack.getInstance().removeActivity(this);// 弹出栈顶
        volleyClient.cancelAll(this); // 撤销Request
        if (ServerConfig.getCurrentEnv() != 2) {
            // 打印内存消耗
            ConditionalLogger.print(logTag,
                    "Activity[" + this.activityName + "]被销毁、" +
                            " 内存消耗[" + FileSizeUtil.formatFileSize(Runtime.getRuntime().totalMemory()) + "]、" +
                            " 系统空闲大小[" + FileSizeUtil.formatFileSize(Runtime.getRuntime().freeMemory()) + "]、" +
                            " 系统分配大小[" + FileSizeUtil.formatFileSize(Runtime.getRuntime().maxMemory()) + "]、" +
                            " 当前Activity数量 [" + ActivityStack.getInstance().getActivities().size() + "]");
        }
    }

    /**
     * 是否监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        // Only the first back-key event is handled and consumed; auto-repeat events from a held
        // key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // With the close animation off, the activity finishes directly and swipe-back is
            // bypassed too.
            if (hasCloseAnimation()) {
                dismissOrFinish();
            } else {
                finish();
            }
            bool = true;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    /**
     * When the swipe-back layout is attached, it slides out instead of finishing directly.
     */
    public void dismissOrFinish() {
        if (usesSwipeBack()) {
            swipeBackLayout.slideOut();
        } else {
            finish();
            // The exit transition is set after finish() so it replaces the default close
            // animation.
            if (hasCloseAnimation()) {
                overridePendingTransition(R.anim.transition_out_open,R.anim.transition_out_close);
            }


        }
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }


    /**
     * Subclasses should return a stable value from isSwipeBackEnabled. If the result changes after
     * onCreate, swipeBackLayout can be null here.
     */
    private boolean usesSwipeBack() {
        return isSwipeBackEnabled() && !isOverLiveMain;
    }

    /**
     * 是否有打开动画
     */
    protected boolean hasOpenAnimation() {
        return true;
    }

    /**
     * 是否有关闭动画
     */
    protected boolean hasCloseAnimation() {
        return true;
    }

    public void onShow() {
    }

    /**
     * Called from onStop when the whole app has left the foreground.
     */
    public void onAppBackground() {
    }

    /**
     * Called from onResume when the app comes back to the foreground.
     */
    public void onAppForeground() {
    }

    public void onHide() {
    }

}
