/*
 * Full-screen ViewDialog whose content is a LiveOperateView. Most lifecycle and message calls go
 * to that view unchanged, a few are left empty, and keyboard hiding and dismissal reach the object
 * returned by the view's getView().
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;

import com.dalvotix.bufu.onlive.component.live.LiveOperateView;
import com.dalvotix.bufu.onlive.listener.ResetListener;

public class LiveOperateDialog extends ViewDialog<LiveOperateView> {

    public LiveOperateDialog(Context context) {
        super(context);
    }

    @Override
    protected LiveOperateView createContentView() {
        return createOperateView();
    }

    /**
     * Runs from the ViewDialog constructor before this class's fields are set, so an override must
     * not read subclass fields.
     */
    protected LiveOperateView createOperateView() {
        return new LiveOperateView(getContext());
    }

    @Override
    public void prepare() {
        contentView.prepare();
    }

    @Override
    public void refresh() {
        contentView.refresh();
    }

    @Override
    public void load() {
        contentView.load();
    }

    @Override
    public void reset() {
        contentView.reset();
    }

    @Override
    public void stop() {
        contentView.stop();
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    protected void onKeyboardHidden() {
        contentView.getView().hideEditor();
    }

    @Override
    public void setMessage(String message) {
        contentView.setMessage(message);
    }

    @Override
    public void showLoading() {
        contentView.refreshLoad();
    }

    @Override
    public void setTitle(String title) {
    }

    public void setInfo(ResetListener resetListener) {
        contentView.setResetListener(resetListener);
    }

    @Override
    public void dismiss() {
        // super.dismiss cancels pending requests and detaches the layout listener before the inner
        // view's onDestroyView runs.
        super.dismiss();
        contentView.getView().onDestroyView();
    }
}
