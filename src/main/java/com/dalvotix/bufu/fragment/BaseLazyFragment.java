/*
 * Base for pager fragments that turns the visibility hint and view creation into a fixed sequence
 * of subclass hooks. setUserVisibleHint records visibility and, like onCreateView, passes control
 * to checkLazyLoad. That method picks between onFirstVisible (once per created view), onInitData
 * (once) and onLazyLoad (repeated). onCreateView inflates the subclass layout, applies any show or
 * hide request made before the view existed, and builds the views. For FrameLayout or
 * RelativeLayout roots it can lay a loading view and an error view over the content, each removed
 * by a 400 ms fade.
 */
package com.dalvotix.bufu.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.refresh.LoadingView;
import com.dalvotix.bufu.widget.refresh.NoNetworkView;

/**
 * 懒加载Fragment基类
 */
public abstract class BaseLazyFragment extends Fragment {
    protected final String simpleName = getClass().getSimpleName();
    private final String logTag = "BaseLazyFragment";

    /**
     * Visibility as last reported through setUserVisibleHint; every hook call in checkLazyLoad
     * depends on it.
     */
    private boolean userVisible;

    // 标识是否初始化过了
    private boolean initialized;

    // 视图创建前请求的显示状态
    private static final int PENDING_NONE = 0;
    private static final int PENDING_HIDE = 1;
    private static final int PENDING_SHOW = 2;
    /**
     * Holds a hideContent or showContent request made while rootView is still null; the latest
     * request wins, and onCreateView applies and clears it.
     */
    private int pendingVisibility = PENDING_NONE;

    public Context context;

    protected View rootView;
    private ViewGroup container;
    private LoadingView loadingView;
    private NoNetworkView errorView;

    /**
     * These stay true while no overlay is shown, and become true again as soon as a fade-out
     * starts, so a second hide call during the fade does nothing.
     */
    private boolean loadingHidden = true;
    private boolean errorHidden = true;

    // whether has loaded to visible before
    private boolean pendingFirstLoad = true;

    // whether onInitData has run
    private boolean dataInitialized;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // onBecomeVisible runs on every visible hint, before checkLazyLoad picks the load hook.
        if (getUserVisibleHint()) {
            userVisible = true;
            onBecomeVisible();

            checkLazyLoad();
        } else {
            // onLeaveVisible fires only on a change from visible to hidden. onBecomeHidden fires
            // on every hidden hint, including one that arrives before the fragment was ever
            // visible.
            if (userVisible) {
                onLeaveVisible();
            }

            userVisible = false;
            onBecomeHidden();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(logTag, simpleName + "被创建");
        // The view is inflated without attaching it to the container. Its root must be a
        // ViewGroup, because it is cast to one as container below.
        rootView = inflater.inflate(getLayoutId(), container, false);

        // This runs first so that a hide or show requested before the view existed takes effect on
        // the fresh view.
        if (pendingVisibility != PENDING_NONE) {
            if (pendingVisibility == PENDING_HIDE) hideContent();
            else showContent();
            pendingVisibility = PENDING_NONE;
        }

        this.context = rootView.getContext();
        this.container = (ViewGroup) rootView;

        // initialized is set in initViews and never cleared. The views are therefore built only on
        // the first onCreateView of this instance, and a later view creation skips initViews and
        // its hooks.
        if (!initialized) {
            initViews();
        }

        // Clearing the flag marks the view as ready for a first load. checkLazyLoad sets it back
        // to true once onFirstVisible has run, so onFirstVisible runs once per created view: now
        // if already visible, otherwise on the next visible hint.
        pendingFirstLoad = false;
        checkLazyLoad();

        return rootView;
    }

    /**
     * Trace with lazy loading on: a visible hint before the view exists runs only onVisibleLazy.
     * onCreateView then runs onVisibleLazy, onFirstVisible and onInitData, and each later visible
     * hint runs onVisibleLazy and onLazyLoad. With isLazyEnabled false, onInitData has already run
     * in initViews, so the first visible call runs onVisibleLazy and onFirstVisible only.
     */
    private void checkLazyLoad() {
        if (userVisible) {
            onVisibleLazy();
        }

        if (!pendingFirstLoad && userVisible) {
            pendingFirstLoad = true;
            onFirstVisible();
            if (!dataInitialized) {
                dataInitialized = true;
                onInitData();
            }
            // Returning here keeps the first visible call from also running onLazyLoad.
            return;
        }

        // A later visible call, once the data has been set up, runs onLazyLoad.
        if (userVisible && dataInitialized && rootView != null) {
            onLazyLoad();
        }
    }

    private void initViews() {
        // The loading view is added before onViewReady and onInitView, so it is in place while
        // subclasses start loading; showMessage relies on it being the last child.
        addLoadingView();
        initialized = true;
        onViewReady();
        onInitView();
        // Without lazy loading the data is set up with the views, not on the first visible call.
        if (!isLazyEnabled()) {
            dataInitialized = true;
            onInitData();
        }
    }

    protected void onVisibleLazy() {

    }

    public void addLoadingView() {
        //加载中
        if (shouldShowLoading() && (rootView instanceof FrameLayout || rootView instanceof RelativeLayout)) {
            loadingView = new LoadingView(context);
            loadingView.setBackgroundColor(getBackgroundColor());
            loadingHidden = false;
            container.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public final void showEmptyState() {
        // The empty state is the error view shown with null text.
        showMessage(null);
    }

    protected void onLoadStart() {


    }

    protected void onLoadEnd() {


    }


    public final void showMessage(String msg) {
        if (rootView instanceof FrameLayout || rootView instanceof RelativeLayout) {

            // An existing error view is reused and only its text changes, so repeated calls never
            // stack error views.
            if (errorView != null) {
                errorView.setText(msg);
            } else {

                if (loadingView != null) {
                    // hideLoading only starts the fade. loadingView stays non-null and attached
                    // until the fade ends, which is why the index below still steps under it.
                    hideLoading();
                }

                errorView = new NoNetworkView(context);
                errorView.setBackgroundColor(getBackgroundColor());
                errorView.setText(msg);
                errorHidden = false;
                // Example: a root with three children whose last is the loading view gives index
                // 2. The error view goes in at 2, and the loading view moves to 3 and keeps fading
                // on top.
                int index = container.getChildCount();
                //把加载中的页面放在显示错误页面的最上层
                if (loadingView != null) {
                    index = index - 1;
                }
                container.addView(errorView, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }


    public final void hideLoading() {
        // The fade takes alpha from 1 to 0 over 400 ms. loadingHidden flips when the fade starts,
        // so a repeated call during it is ignored; the view is removed and dropped only when the
        // fade ends.
        if (loadingView != null && !loadingHidden) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(loadingView, "alpha", 1f, 0f);
            fadeOut.addListener(new AnimationListeners.AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    loadingHidden = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    container.removeView(loadingView);
                    loadingView = null;
                }
            });
            fadeOut.setDuration(400).start();
        }
    }


    public final void hideMessage() {
        // This follows the same fade-and-remove sequence as hideLoading. Once the fade ends, the
        // next showMessage builds a new error view.
        if (errorView != null && !errorHidden) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(errorView, "alpha", 1f, 0f);
            fadeOut.addListener(new AnimationListeners.AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    errorHidden = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    container.removeView(errorView);
                    errorView = null;
                }
            });
            fadeOut.setDuration(400).start();

        }
    }

    protected abstract int getLayoutId();

    protected boolean shouldShowLoading() {
        return true;
    }

    protected int getBackgroundColor() {
        // This reads context, which onCreateView sets, so it must not be called before the view
        // exists.
        return context.getResources().getColor(R.color.white);
    }

    protected void onViewReady() {

    }

    protected void onFirstVisible() {

    }

    protected void onBecomeVisible() {

    }


    protected void onLeaveVisible() {

    }

    protected void onBecomeHidden() {

    }

    /**
     * Hooks of the subclasses written against the older lazy base. onInitView runs once, right
     * after onViewReady. onInitData runs once: with the views when isLazyEnabled is false,
     * otherwise on the first visible call. onLazyLoad runs on every later visible call, and
     * onResumeLoad on every onResume.
     */
    protected void onInitView() {

    }

    protected void onInitData() {

    }

    protected boolean isLazyEnabled() {
        return true;
    }

    protected void onLazyLoad() {

    }

    protected void onResumeLoad() {

    }

    /**
     * Hooks of the older lazy base: the screen that holds this fragment resumed or paused while
     * the fragment shows. A parent fragment hands them on to its pages.
     */
    public void onVisibleResume() {

    }

    public void onVisiblePause() {

    }

    public final boolean isVisibleToUser() {
        return userVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResumeLoad runs on every resume, whatever the visibility state.
        onResumeLoad();
    }

    /**
     * isUserVisible and isVisibleToUser return the same flag.
     */
    public final boolean isUserVisible() {
        return userVisible;
    }

    public final void hideContent() {
        // Before the view exists the request is only stored; onCreateView applies it.
        if (rootView == null) {
            pendingVisibility = PENDING_HIDE;
        } else {
            if (rootView.getVisibility() != View.GONE) {
                Logger.log(logTag, simpleName + "隐藏");
                rootView.setVisibility(View.GONE);
            }
        }
    }

    public final void showContent() {
        if (rootView == null) {
            pendingVisibility = PENDING_SHOW;
        } else {
            if (rootView.getVisibility() != View.VISIBLE) {
                Logger.log(logTag, simpleName + "显示");
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getView() {
        // This returns the inflated rootView directly; nothing here resets it after the first
        // onCreateView.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(logTag, simpleName + "被释放");
    }
}
