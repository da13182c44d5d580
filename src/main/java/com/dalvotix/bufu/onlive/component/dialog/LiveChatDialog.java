/*
 * Bottom dialog that hosts a LiveMessageView for private chat. The window height is sized from the
 * screen, and the view's close tap dismisses the dialog. The public methods only forward to the
 * message view: show a chat user, refresh the list, or reset paging.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.WindowManager;

import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.component.chat.LiveMessageView;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.widget.BottomDialog;

public class LiveChatDialog extends BottomDialog {
    private LiveMessageView chatView;

    public LiveChatDialog(Context context) {
        super(context);
        initLayout();
        initDialogBehavior();
        bindListeners();
    }

    private void initLayout() {
        chatView = new LiveMessageView(getContext());
        setContentView(chatView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Height is 37% of the screen with a floor of 240 dp. For example, a 1920 px screen gives
        // 710 px, but at density 3 the floor is 720 px, so 720 is used. A screen height of 0 goes
        // straight to the floor.
        if (DensityUtils.getScreenHeight() != 0) {
            lp.height = (int) (DensityUtils.getScreenHeight() * 0.37);
            if ((int) (DensityUtils.getScreenHeight() * 0.37) < DensityUtils.dp2px(getContext(), 240)) {
                lp.height = DensityUtils.dp2px(getContext(), 240);
            }
        } else {
            lp.height = DensityUtils.dp2px(getContext(), 240);
        }
        getWindow().setAttributes(lp);
    }

    private void initDialogBehavior() {
        setCanceledOnTouchOutside(true);
    }

    private void bindListeners() {
        chatView.setOnCloseDialogListener(LiveChatDialogCloseListener.create(this));
    }

    public void setChatUser(ChatUserBean userBean) {
        chatView.showChat(userBean);
    }

    public void refreshChat() {
        if (chatView.getmChatView() != null) {
            chatView.getmChatView().onRefresh();
        }
    }

    public void initChatIfEmpty() {
        // The message page is reset only when getChatView() reports 0.
        if (chatView.getChatView() == 0) {
            chatView.resetMessagePage();
        }
    }
}
