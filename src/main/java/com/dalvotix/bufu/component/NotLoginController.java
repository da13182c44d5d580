/*
 * Lays a NotLoginView over a fragment's root view while the user is logged out, and takes it off
 * once login succeeds. The constructor checks at once: when logged in it goes straight to
 * removeView, which fires OnFinishListener; when logged out it registers on EventBus and adds the
 * view. A sendLoginSuccess event then removes the view, fires the callback a single time and
 * unregisters.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.view.ViewGroup;

import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.log.Logger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 根据需求控制未登录状态提示视图{@link NotLoginView}管理类
 */
public class NotLoginController {
    private NotLoginView notLoginView;

    private ViewGroup container;

    private Context context;

    private String tag = "NotLoginViewControl";

    private OnFinishListener callback;

    public NotLoginController(Context context, BaseLazyFragment fragment, OnFinishListener callback) {
        this.context = context;
        // The fragment's view must already exist and be a ViewGroup, because showView adds to it.
        container = (ViewGroup) fragment.getView();
        this.callback = callback;
        checkLogin();
    }

    /**
     * 若存在{@link #notLoginView},则代理NotLoginView#setImg 方法
     */
    public void setImage(int resId) {
        if (notLoginView != null) {
            notLoginView.setImg(resId);
        }
    }

    /**
     * 若存在{@link #notLoginView},则代理{@link com.dalvotix.bufu.component.NotLoginView#setMsg}方法
     */
    public void setMessage(String msg) {
        if (notLoginView != null) {
            notLoginView.setMsg(msg);
        }
    }

    /**
     * Only restores the view's padding; the view stays attached.
     */
    public void hide() {
        if (notLoginView != null) {
            notLoginView.restorePadding();
        }
    }

    private void checkLogin() {
        if (UserUtils.isLoggedIn()) {
            //如果已经登陆
            removeView();
        } else {
            // Registration happens only when logged out. receiveLoginSucc unregisters; otherwise
            // the owner must call unregister.
            EventBus.getDefault().register(this);
            showView();
        }
    }


    /**
     * Each call creates and adds a new NotLoginView and replaces the reference, so removeView
     * takes off only the latest one.
     */
    public void showView() {
        notLoginView = new NotLoginView(context);
        container.addView(notLoginView);
    }

    /**
     * 移除{@link #notLoginView}
     */
    public void removeView() {
        if (notLoginView != null) {
            container.removeView(notLoginView);
            notLoginView = null;
        }
        if (callback != null) {
            callback.onFinish();
            // Cleared after the first call, so onFinish runs a single time however often
            // removeView is called.
            callback = null;
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this private method for events posted with the sendLoginSuccess tag; it
     * removes the view before unregistering.
     */
    @Subscriber(tag = "sendLoginSuccess")
    private void receiveLoginSucc(Integer code) {
        removeView();
        unregister();
        Logger.info("EventBus", tag + "接收用户登录成功 code = " + code);
    }


    public interface OnFinishListener {
        void onFinish();
    }

}
