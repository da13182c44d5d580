/*
 * Hosts a LiveMessageView in a dialog that cancels on outside touch and sizes its window to a
 * share of the screen height. The view's close callback dismisses the dialog through
 * MessageCloseListener. The public methods pass a chat user, a release request and a page reset
 * straight on to that view.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.WindowManager;

import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.component.chat.LiveMessageView;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

public class LiveMessageDialog extends BaseDialog {
    private LiveMessageView messageView;

    public LiveMessageDialog(Context context) {
        super(context);
        initWindow();
        configureCancel();
        bindListeners();
    }

    private void initWindow() {
        messageView = new LiveMessageView(getContext());
        setContentView(messageView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Height is 37% of the screen height, with dip2px(240) as a floor, or just that floor when
        // the screen height reads 0. For example, a height of 1000 gives 370; if dip2px returns
        // 480, the window gets 480.
        if (DensityUtils.getScreenHeight() != 0) {
            params.height = (int) (0.37 * DensityUtils.getScreenHeight());
            if ((int) (0.37 * DensityUtils.getScreenHeight()) < DensityUtils.dip2px(getContext(), 240)) {
                params.height = DensityUtils.dip2px(getContext(), 240);
            }
        } else {
            params.height = DensityUtils.dip2px(getContext(), 240);
        }
        getWindow().setAttributes(params);
    }

    private void configureCancel() {
        setCanceledOnTouchOutside(true);
    }

    private void bindListeners() {
        messageView.setOnCloseDialogListener(MessageCloseListener.create(this));
    }

    public void setUser(ChatUserBean user) {
        messageView.showChat(user);
    }

    public void stopChat() {
        if (null != messageView.getmChatView()) {
            messageView.getmChatView().release();
        }
    }

    public void loadChat() {
        if (messageView.getChatView() == 0) {
            messageView.resetMessagePage();
        }
    }
}
