/*
 * A chat input bar that combines a text field, an emoji grid, a hold-to-record button and a send
 * button. The single `state` field records which input panel is open, and setState closes the old
 * panel before it opens the new one. setChatState switches the text hint between normal and reply
 * modes. The show and hide methods slide the bar in and out. The `enabled` flag can force the bar
 * hidden, while `displayed` remembers whether it should show once it is enabled again.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.EmojiAdapter;
import com.dalvotix.bufu.bean.EmojiConfigBean;
import com.dalvotix.bufu.message.record.RecordButton;
import com.dalvotix.bufu.message.record.RecordCallback;
import com.dalvotix.bufu.message.voice.AudioRecorder;
import com.dalvotix.bufu.tools.EmojiManager;

import java.util.List;

public class ChatRoomEditView extends LinearLayout {

    /**
     * The STATE_* values are the possible values of `state`, so only one input panel is active at
     * a time. CHAT_MODE_* are the values of `chatState`.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_KEYBOARD = 1;
    public static final int STATE_EMOJI = 2;
    public static final int STATE_RECORD = 3;
    public static final int CHAT_MODE_NORMAL = 0;
    public static final int CHAT_MODE_REPLY = 1;
    private final int defaultHeight = 120;
    private LayoutInflater inflater = null;
    private ImageView tagView;
    TextView workNumView;
    EditText editText;
    private Button sendButton;
    private GridView emojiGrid;
    private EmojiAdapter emojiAdapter;
    private List<EmojiConfigBean.EmojiBean> emojiList;
    private ImageView recordToggle;
    private RecordButton recordButton;
    /**
     * Records whether the bar is meant to be visible, apart from `enabled`. The animations and
     * setDisplay set it, and setEnabled(true) reads it to decide whether to show the bar again.
     */
    private boolean displayed = false;
    boolean recording = false;
    private boolean enabled = true;
    RecordCallback recordListener;
    int state = STATE_NONE;
    private int chatState = CHAT_MODE_NORMAL;

    public ChatRoomEditView(Context context) {
        this(context, null);
    }

    public ChatRoomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the parent puts the layout's children inside it. That is why
        // initViews can find them, and it must run before bindListeners, which uses the fields
        // initViews fills.
        inflater.inflate(R.layout.widget_chatroom_edit_view, this);

        initViews();
        bindListeners();
    }

    private void initViews() {
        tagView = (ImageView) findViewById(R.id.tag);
        workNumView = (TextView) findViewById(R.id.workNum);
        editText = (EditText) findViewById(R.id.edit_text);
        sendButton = (Button) findViewById(R.id.send);
        emojiGrid = (GridView) findViewById(R.id.gridView);
        recordButton = (RecordButton) findViewById(R.id.record_btn);
        recordToggle = (ImageView) findViewById(R.id.record);

        emojiList = EmojiManager.getInstance().getEmojiList();
        emojiAdapter = new EmojiAdapter(getContext(), emojiList);

        emojiGrid.setAdapter(emojiAdapter);

        // A view that is already visible when it is built counts as displayed from the start.
        if (getVisibility() == View.VISIBLE) {
            displayed = true;
        }
    }

    private void bindListeners() {
        editText.setOnClickListener(new EditClickListener(this));
        editText.addTextChangedListener(new EditTextWatcher(this));
        tagView.setOnClickListener(new TagClickListener(this));
        emojiAdapter.setOnEmojiClickListener(new EmojiSelectListener(this));
        recordButton.setRecorder(new AudioRecorder(), new RecordResultListener(this));
        recordToggle.setOnClickListener(new RecordToggleListener(this));
    }

    /**
     * Same-state calls return early, except STATE_RECORD, which toggles. For example, when state
     * is RECORD, setState(RECORD) runs showTextMode in both switches and leaves state at NONE.
     */
    public void setState(int state) {
        if (this.state == state && state != STATE_RECORD) {
            return;
        }
        // `this.state` still holds the old state here, so this switch tears down the panel that
        // was open.
        switch (this.state) {
            case STATE_KEYBOARD:
                hideKeyboard();
                break;
            case STATE_EMOJI:
                emojiGrid.setVisibility(View.GONE);
                break;
            case STATE_RECORD:
                showTextMode();
                break;
        }
        switch (state) {
            case STATE_KEYBOARD:
                showKeyboard();
                break;
            case STATE_EMOJI:
                // When coming from the keyboard the grid is not shown here. It is left to
                // setKeyboard(0), which shows the grid while state is EMOJI.
                if (this.state != STATE_KEYBOARD) {
                    emojiGrid.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_RECORD:
                if (this.state == STATE_RECORD) {
                    showTextMode();
                    state = STATE_NONE;
                } else {
                    showRecordMode();
                }
                break;
        }
        // The field is assigned last because both switches above must read the previous value.
        this.state = state;
    }

    public void showRecordMode() {
        editText.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        recordToggle.setImageDrawable(getResources().getDrawable(R.drawable.input_button));
    }

    /**
     * Focus is requested so the text field is ready for typing as soon as record mode ends.
     */
    public void showTextMode() {
        editText.setVisibility(View.VISIBLE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        recordButton.setVisibility(View.GONE);
        recordToggle.setImageDrawable(getResources().getDrawable(R.drawable.record_btn));
    }

    public int getState() {
        return state;
    }

    /**
     * Type 0 keeps the emoji grid if it is open and otherwise returns to NONE. Type 1 opens the
     * keyboard, and any other value does nothing. The call is ignored in record mode, so it cannot
     * pull the bar out of the record button view.
     */
    public void setKeyboard(int type) {
        if (state == STATE_RECORD) {
            return;
        }

        switch (type) {
            case 0:
                if (state == STATE_EMOJI) {
                    emojiGrid.setVisibility(View.VISIBLE);
                } else {
                    setState(STATE_NONE);
                }
                break;
            case 1:
                setState(STATE_KEYBOARD);
                break;
        }
    }

    /**
     * Resets the panel and clears the text. It then undoes the old mode's hint and applies the new
     * one. Normal mode leaves the hint untouched, and nickName is read only in reply mode, which
     * is why restoreChatState can pass null.
     */
    public void setChatState(int state, String nickName) {
        setState(STATE_NONE);
        clearText();
        switch (chatState) {
            case CHAT_MODE_NORMAL:
                break;
            case CHAT_MODE_REPLY:
                editText.setHint(getResources().getString(R.string.please_input));

                break;
        }
        switch (state) {
            case CHAT_MODE_NORMAL:
                break;
            case CHAT_MODE_REPLY:
                // For example, a nickname of Ann gives the reply prompt, then Ann, then a
                // full-width colon.
                editText.setHint(getResources().getString(R.string.please_reply) + nickName + "\uff1a");
                break;
        }
        chatState = state;
    }

    public int getChatState() {
        return chatState;
    }

    /** Leaves reply mode for a plain message. */
    public void restoreChatState() {
        setChatState(CHAT_MODE_NORMAL, null);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of the text field. Flag 0 means no extra hide conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Does nothing while disabled. The view is made visible at once and slides up over 600 ms from
     * its own height down to 1 px offset.
     */
    public void showWithAnimation() {
        if (!enabled) {
            return;
        }
        Animation anim = new TranslateAnimation(0, 0, this.getHeight(), 1);
        anim.setDuration(600);
        this.startAnimation(anim);
        this.setVisibility(VISIBLE);
        anim.setAnimationListener(new ShowAnimationListener(this));
        displayed = true;
    }

    public void hideWithAnimation() {
        if (!enabled) {
            return;
        }
        // The reverse slide. Visibility becomes GONE straight after the animation starts.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 1, this.getHeight());
        anim.setDuration(600);
        this.startAnimation(anim);
        this.setVisibility(GONE);
        anim.setAnimationListener(new HideAnimationListener(this));
        displayed = false;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void clearText() {
        editText.setText(null);
    }

    /**
     * Does not call super, so it changes only visibility and the `enabled` field. For example, if
     * the bar is disabled while displayed, it hides; enabling it shows it again because
     * `displayed` was left true.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }

        if (!enabled) {
            setVisibility(GONE);
        } else if (displayed) {
            setVisibility(VISIBLE);
        }
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Only records the flag; visibility does not change until setEnabled(true) reads it.
     */
    public void setDisplay(boolean display) {
        this.displayed = display;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * True for both null and zero-length text.
     */
    public boolean isTextEmpty() {
        return TextUtils.isEmpty(editText.getText());
    }

    public Button getSendButton() {
        return sendButton;
    }

    public void setOnRecordListener(RecordCallback listener) {
        recordListener = listener;
    }

    /**
     * A plain holder of public fields with no behaviour of its own.
     */
    public static class EditDraft {
        public String label;
        public int type;
        public long timestamp;
        public int position;
    }
}
