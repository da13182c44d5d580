/*
 * Full-screen live room dialog whose content is a LiveSwitchLayout. Each lifecycle method of
 * BaseViewDialog forwards to one call on that layout or on its inner view. The base class is used
 * as a raw type, so contentView is a plain View and every method casts it. Keyboard hiding,
 * detected by the base class, closes the editor in the layout's view.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.View;

import com.dalvotix.bufu.onlive.component.live.LiveSwitchLayout;
import com.dalvotix.bufu.onlive.listener.TopCallback;

public class LiveRoomDialog extends BaseViewDialog {

    @Override
    protected View createContentView() {
        return createSwitchLayout();
    }

    public LiveRoomDialog(Context context) {
        super(context);
    }

    /**
     * Called from the base constructor through createContentView(), so an override must not rely
     * on this subclass's fields.
     */
    protected LiveSwitchLayout createSwitchLayout() {
        return new LiveSwitchLayout(getContext());
    }

    @Override
    public void initLiveView() {
        ((LiveSwitchLayout) contentView).showView();
    }

    @Override
    public void resetView() {
        ((LiveSwitchLayout) contentView).refreshLoad();
    }

    @Override
    public void startView() {
        ((LiveSwitchLayout) contentView).pauseLoading();
    }

    @Override
    public void stopView() {
        ((LiveSwitchLayout) contentView).lockSwitching();
    }

    @Override
    public void releaseView() {
        ((LiveSwitchLayout) contentView).unlockSwitching();
    }

    @Override
    public void setLevel(int level) {
        ((LiveSwitchLayout) contentView).onPageStop(level);
    }

    @Override
    protected void onKeyboardHidden() {
        ((LiveSwitchLayout) contentView).getView().hideEditor();
    }

    @Override
    public void setStatus(int status) {
        ((LiveSwitchLayout) contentView).onPageStart(status);
    }

    @Override
    public void refreshView() {
        ((LiveSwitchLayout) contentView).getView().refresh();
    }

    @Override
    public void setTitle(String title) {
        ((LiveSwitchLayout) contentView).setLoadMessage(title);
    }

    @Override
    public void setLoadImage(String url, String user) {
        ((LiveSwitchLayout) contentView).setLoadImage(url);
    }


    public void setRoomListener(TopCallback listener) {

        ((LiveSwitchLayout) contentView).setLoadData(listener);
    }

    @Override
    public void dismiss() {
        // The base dismiss() runs first, which also removes the layout listener, before the
        // layout's view is destroyed.
        super.dismiss();
        ((LiveSwitchLayout) contentView).getView().onDestroyView();
    }
}
