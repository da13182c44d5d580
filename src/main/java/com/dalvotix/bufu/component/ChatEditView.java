/*
 * Chat input bar: an EditText with a length counter, a send button, an add button and an emoji
 * grid inside a KPSwitchPanelLinearLayout panel. Emoji taps append the emoji's name to the text,
 * and a tap on the text moves state to STATE_REPLY and notifies the listener. Alongside state it
 * keeps chatState, which picks the hint, plus three flags. panelVisible records whether the bar
 * should show, enabledFlag gates animations and visibility, and animating is true while a show or
 * hide animation runs. No click listener is set here on the send or add buttons; callers reach
 * them through the getters.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.EmojiAdapter;
import com.dalvotix.bufu.tools.EmojiManager;
import com.dalvotix.bufu.tools.StringHelper;

/**
 * 聊天编辑
 */
public class ChatEditView extends LinearLayout {
    /**
     * Used only by the counter below; the watcher shows the count but does not trim text.
     */
    private final int maxLength = 120; //最大输入长度

    /**
     * Records whether the bar should be shown; setEnabled(true) reads it to decide whether to make
     * the view visible again.
     */
    private boolean panelVisible = false;
    private boolean animating = false;
    private boolean enabledFlag = true;
    /**
     * state holds STATE_DEFAULT or STATE_REPLY as set by setState, while chatState is the separate
     * mode from setChatStateWithHint that decides the hint.
     */
    private int state = 0;
    private int chatState = 0;
    private OnStateChangeListener stateListener;

    public static final int STATE_DEFAULT = 0;//默认状态
    public static final int STATE_REPLY = 1;//回复状态

    private ImageView addButton;

    EditText editText;

    private LinearLayout toolbarLayout;

    private TextView sendButton;

    private GridView emojiGrid;

    private KPSwitchPanelLinearLayout panelLayout;

    private TextView workNumText;

    private EmojiAdapter emojiAdapter;

    public ChatEditView(Context context) {
        this(context, null);
    }

    public ChatEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_chat_edit_view, this);

        setClickable(true);
        setOrientation(LinearLayout.VERTICAL);

        initViews();
        bindListeners();

    }

    private void initViews() {
        toolbarLayout = (LinearLayout) findViewById(R.id.lay);
        addButton = (ImageView) findViewById(R.id.add);
        workNumText = (TextView) findViewById(R.id.workNum);
        editText = (EditText) findViewById(R.id.edit_text);
        sendButton = (TextView) findViewById(R.id.send);
        emojiGrid = (GridView) findViewById(R.id.gridView);
        panelLayout = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_layout);

        emojiAdapter = new EmojiAdapter(getContext(), EmojiManager.getInstance().getEmojiList());
        emojiGrid.setAdapter(emojiAdapter);

        // A bar already visible at construction counts as shown, so re-enabling it later makes it
        // visible.
        if (getVisibility() == VISIBLE) {
            panelVisible = true;
        }
    }

    private void bindListeners() {

        // Any tap on the text field enters STATE_REPLY; setState fires the listener only when the
        // state actually changes.
        editText.setOnClickListener(v -> {
            setState(STATE_REPLY);
        });

        editText.addTextChangedListener(new StringHelper.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter appears once the length passes 99 (120 - 21): 100 characters show
                // "100/120", and 99 or fewer hide it.
                if (editText.length() > maxLength - 21) {
                    workNumText.setText(editText.length() + "/" + maxLength);
                    workNumText.setVisibility(VISIBLE);
                } else {
                    workNumText.setVisibility(GONE);
                }
            }
        });

        // Appends the emoji's name as text and moves the cursor to the end, so typing continues
        // after the emoji whatever the cursor position was before.
        emojiAdapter.setOnEmojiClickListener(emojiName -> {
            editText.append(emojiName);
            editText.setSelection(editText.length());
        });

    }

    public void setEditStyle(Drawable drawable) {
        editText.setBackground(drawable);
        editText.setTextColor(getResources().getColor(R.color.gray727171));
        editText.setHintTextColor(getResources().getColor(R.color.grayc9caca));
    }

    public void resetBackground() {
        toolbarLayout.setBackgroundColor(Color.WHITE);
        editText.setBackground(null);
    }

    /**
     * Called by setState with the new state, only when the state changes.
     */
    public interface OnStateChangeListener {
        public void onStateChanged(int state);
    }

    public void setState(int state) {
        // The listener is called before the field is updated, so getState() inside onStateChanged
        // still returns the old state.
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

    public void setChatStateWithHint(int chatState, String name) {
        // Resetting to STATE_DEFAULT may fire the listener, and the text is cleared before the
        // hint changes.
        setState(STATE_DEFAULT);
        clearText();

        // The first switch reads the previous chatState to restore the general hint when leaving
        // reply mode. The second sets the reply hint for the new mode with the name inserted, so
        // for name N it reads 回复给N：. Going from default to default leaves the hint untouched.
        switch (this.chatState) {
            case STATE_REPLY:
                editText.setHint("说点什么吧…");
                break;
        }

        switch (chatState) {
            case STATE_REPLY:
                editText.setHint("回复给" + name + "：");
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

    public void showWithAnimation() {
        // A disabled bar ignores the call and keeps panelVisible unchanged.
        if (!enabledFlag) return;
        // Slides up from one view height below its place to 1 px over 600 ms; a view with no
        // height yet gets no movement.
        Animation animation = new TranslateAnimation(0, 0, getHeight(), 1);
        animation.setDuration(600);
        startAnimation(animation);
        setVisibility(VISIBLE);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panelVisible = true;
    }

    public void hideWithAnimation() {
        if (!enabledFlag) return;
        // The reverse of showWithAnimation: it moves from 1 px down by one view height over 600
        // ms, then records the bar as hidden.
        Animation animation = new TranslateAnimation(0, 0, 1, getHeight());
        animation.setDuration(600);
        startAnimation(animation);
        setVisibility(GONE);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panelVisible = false;
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * A tag in the text: the range [start, end) it covers, the prefix it is sent with and the id
     * it names (activity/SendVideoActivity's "@" friends).
     */
    public static class TextTag {
        public int start;
        public int end;
        public String prefix;
        public long id;
    }

    public static class TagLocalBean {
        public long uid;
        public String color;
        public String name;
        public int before;
        public int after;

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

    public void clearText() {
        editText.setText(null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabledFlag != enabled) {
            if (!enabled) {
                setVisibility(GONE);
            } else {
                if (panelVisible) {
                    setVisibility(VISIBLE);
                }
            }
            enabledFlag = enabled;
        }
    }

    public EditText getEditView() {
        return editText;
    }


    @Override
    public boolean isEnabled() {
        return enabledFlag;
    }

    public void setDisplay(boolean isDisplay) {
        // Only records the flag; visibility changes later, through setEnabled(true) or an animated
        // show or hide.
        this.panelVisible = isDisplay;
    }

    public boolean isPanelVisible() {
        return panelVisible;
    }

    public boolean isAnimating() {
        return animating;
    }


    /**
     * This edit view has no mask over the screen, so there is nothing to hide.
     */
    public void hideMask() {
    }

    public boolean isTextEmpty() {
        // TextUtils.isEmpty is true only for null or zero-length text, so whitespace counts as
        // content.
        return TextUtils.isEmpty(this.editText.getText());
    }

    public TextView getSendButton() {
        return sendButton;
    }

    public KPSwitchPanelLinearLayout getPanelView() {
        return panelLayout;
    }

    public ImageView getAddButton() {
        return addButton;
    }


    public void setOnStateChangeListener(OnStateChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    public void hideAddButton() {
        addButton.setVisibility(GONE);
    }
}
