/*
 * Chat input bar for video comments, with slide in and slide out animations. It tracks three
 * separate things: displayed, which is whether the bar should be shown; enabled, which can hide it
 * regardless; and two states. state is reported to a listener when the text field is tapped.
 * chatState decides the hint text and is switched by startChat. Visibility is the combined result
 * of slideIn, slideOut, setEnabled and setDisplay.
 */
package com.dalvotix.bufu.find.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.dalvotix.bufu.R;

/**
 * 视频聊天编辑布局
 */
public class VideoChatEditView extends LinearLayout {

    private LinearLayout container;

    private EditText editText;

    private TextView send;
    /**
     * True when the bar should be shown if enabled. setEnabled(true) reads it to decide whether to
     * make the bar visible again.
     */
    private boolean displayed = false;
    /**
     * Set only by the slide animation callbacks and never read here.
     */
    private boolean animating = false;
    /**
     * This flag is kept here instead of the View's own enabled state. While it is false, slideIn
     * and slideOut do nothing.
     */
    private boolean enabled = true;
    private OnStateChangeListener stateListener;
    private int state = STATE_DEFAULT;
    private int chatState = STATE_DEFAULT;//聊天状态

    public VideoChatEditView(Context context) {
        this(context, null);
    }

    public VideoChatEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initViews looks up its children.
        inflate(context, R.layout.video_chat_edit_view, this);
        //点击不穿透，后下层的控件无法来响应按钮了
        setClickable(true);
        setOrientation(VERTICAL);
        initViews();
        bindListeners();
    }

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.lay);
        editText = (EditText) findViewById(R.id.edit_text);
        send = (TextView) findViewById(R.id.send);
        // A view that starts out visible from XML counts as already displayed.
        if (getVisibility() == VISIBLE) {
            displayed = true;
        }
    }

    private void bindListeners() {
        editText.setOnClickListener(//
                v -> {
                    setState(STATE_REPLY);
                });
    }

    /**
     * The listener is only notified when the value actually changes, and it runs before the field
     * is updated. Inside the callback, getState still returns the old state.
     */
    public void setState(int state) {
        if (this.state != state) {
            if (stateListener != null) {
                stateListener.onStateChanged(state);
            }
            this.state = state;
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Resets state to default and clears the text. It then puts back the generic hint if the
     * previous chatState was reply, and sets a reply hint for the new one. For example,
     * startChat(STATE_REPLY, "A") shows "回复给A：". Switching from default to default leaves the hint
     * untouched.
     */
    public void startChat(int chatState, String name) {
        setState(STATE_DEFAULT); // back to default
        clearText();
        switch (this.chatState) {
            case STATE_REPLY:
                editText.setHint("说点什么吧…");
                break;
            default:
                break;
        }
        switch (chatState) {
            case STATE_REPLY:
                editText.setHint("回复给" + name + "：");
                break;
            default:
                break;
        }

        this.chatState = chatState;
    }

    public int getChatState() {
        return chatState;
    }

    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(editText);
    }

    public void showKeyboard() {
        KeyboardUtils.showSoftInput(editText);
    }

    public void slideIn() {
        if (enabled) {
            // Slides from one full height below up into place over 600 ms. The view is made
            // visible immediately, so the animation runs while it is shown.
            TranslateAnimation a = new TranslateAnimation(0, 0, getHeight(), 1);
            a.setDuration(600);
            startAnimation(a);
            setVisibility(VISIBLE);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }
            });
            // Recorded at once and not at animation end, so isDisplayed is true while the slide is
            // still running.
            displayed = true;
        }
    }

    public void slideOut() {
        if (enabled) {
            // The slide moves down by one full height. The view is set to GONE right after the
            // animation starts.
            TranslateAnimation a = new TranslateAnimation(0, 0, 1, getHeight());
            a.setDuration(600);
            startAnimation(a);
            setVisibility(GONE);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }
            });
            displayed = false;
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void clearText() {
        // Clears the text but not the hint.
        editText.setText(null);
    }

    /**
     * Disabling hides the bar but leaves displayed untouched. Re-enabling shows the bar only if
     * displayed is still true, so the bar comes back in the same state. Repeated calls with the
     * same value do nothing.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            if (!enabled) { // going to disabled, just hide it
                setVisibility(GONE);
            } else {
                if (displayed) {
                    setVisibility(VISIBLE);
                }
            }
            this.enabled = enabled;
        }
    }

    /**
     * 获取输入框
     */
    public EditText getEditView() {
        return editText;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only records the flag and does not change visibility. It affects what a later
     * setEnabled(true) restores.
     */
    public void setDisplay(boolean displayed) {
        this.displayed = displayed;
    }

    public boolean isDisplayed() {
        return displayed;
    }


    /**
     * 文本内容是否为空
     */
    public boolean isTextEmpty() {
        // True for both a null Editable and empty text.
        return TextUtils.isEmpty(editText.getText());
    }

    public void setOnStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateListener = stateChangeListener;
    }

    /**
     * This class attaches no listener to the send button, so callers must handle its clicks
     * themselves.
     */
    public TextView getSendButton() {
        return send;
    }

    public interface OnStateChangeListener {

        void onStateChanged(int state);
    }

    public static final int STATE_REPLY = 1; //回复评论状态

    public static final int STATE_DEFAULT = 0;

    /**
     * Plain holder with public fields and no logic apart from toString, which prints all five
     * fields.
     */
    public static class TagLocalBean {
        public int before;
        public int after;
        public long uid;
        public String color;
        public String name;

        @Override
        public String toString() {
            return "TagLocalBean{" +
                    "before=" + before +
                    ", after=" + after +
                    ", uid=" + uid +
                    ", color='" + color + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
