/*
 * Control bar with two faces: a row of buttons (chat, rule, gold, go) and a chat editor. showChat
 * and showControls animate between them through one shared AnimatorSet, cancelling any set still
 * running. Each switches tabState at once, so a repeated call for the same face is ignored. Button
 * clicks arrive in onClick through the view binding. The rule, gold and go buttons each pass their
 * own action code to the control listener. Send passes the editor text to the message listener,
 * but only when the user is logged in and the text is not empty. The views are bound in the
 * constructor, before anything else touches them.
 */
package com.dalvotix.bufu.challenge.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.challenge.callback.OnControlListener;
import com.dalvotix.bufu.challenge.callback.OnMessageSendListener;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * 传世榜控制条
 */
public class ChallengeControlView extends RelativeLayout {
    /**
     * 聊天
     */
    public static final int TAB_CHAT = 1;
    /**
     * Starting face: the button row is shown and the editor is hidden.
     */
    public static final int TAB_CONTROL = 0;
    /**
     * Set at the start of a switch, not at its end, so getTabState reports the face being moved
     * to.
     */
    private int tabState = TAB_CONTROL;
    private OnMessageSendListener messageListener;
    private OnControlListener controlListener;

    @BindView(R.id.edit)
    ChatEditView mChatEditView;
    @BindView(R.id.mask)
    View mMaskView;
    @BindView(R.id.control_lay)
    LinearLayout mControlLayout;
    @BindView(R.id.chat_btn)
    TextView mChatBtn;
    @BindView(R.id.rule_btn)
    TextView mRuleBtn;
    @BindView(R.id.gold_btn)
    TextView mGoldBtn;
    @BindView(R.id.go_btn)
    TextView mGoBtn;
    @BindView(R.id.go_lay)
    LinearLayout mGoLay;
    @BindView(R.id.send)
    TextView mSendButton;

    public ChallengeControlView(Context context) {
        this(context, null);
    }

    public ChallengeControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_challenge_control_view, this);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        mChatEditView.hideMask();
    }

    /**
     * Only type 1 shows the go button and its layout; any other value hides both.
     */
    public void setState(int type) {
        switch (type) {
            case 1:
                mGoBtn.setVisibility(VISIBLE);
                mGoLay.setVisibility(VISIBLE);
                break;
            default:
                mGoBtn.setVisibility(GONE);
                mGoLay.setVisibility(GONE);
                break;
        }

    }

    @OnClick({R.id.send, R.id.chat_btn, R.id.rule_btn, R.id.gold_btn, R.id.go_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                // The message goes out only if the login check returns true and the editor holds
                // text. The text is not cleared here; resetChatEdit does that.
                if (UserUtils.checkLoggedInWithToast(getContext())) {
                    if (!mChatEditView.isTextEmpty()) {
                        if (messageListener != null) {
                            messageListener.onSendMessage(mChatEditView.getText());
                        }
                    }
                }
                break;
            case R.id.chat_btn:
                showChat();
                break;
            case R.id.rule_btn:
                if (controlListener != null) {
                    controlListener.onAction(2);
                }
                break;
            case R.id.gold_btn:
                if (controlListener != null) {
                    controlListener.onAction(3);
                }
                break;
            case R.id.go_btn:
                if (controlListener != null) {
                    controlListener.onAction(4);
                }
                break;
        }
    }

    /**
     * Puts the editor back to state 0, then closes both the emoji panel and the soft keyboard
     * through KPSwitchConflictUtil.
     */
    public void hideKeyboard() {
        mChatEditView.setState(0);
        KPSwitchConflictUtil.hidePanelAndKeyboard(mChatEditView.getPanelView());
    }

    public int getTabState() {
        return tabState;
    }

    /**
     * Slides the button row in from its own width to 0, and fades the editor out while moving it
     * 100dp to the left. For example, a 300px-wide row goes from translationX 300 to 0.
     */
    public void showControls() {
        if (tabState != TAB_CONTROL) {
            tabState = TAB_CONTROL;
            // Cancelling a set also runs its end callback, which sets animatorSet to null. The new
            // set is therefore created only after the cancel, or the old callback would wipe it.
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mControlLayout, "translationX", mControlLayout.getWidth(), 0);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mChatEditView, "alpha", 1, 0);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(mChatEditView, "translationX", 0, -DensityUtils.dp2px(getContext(), 100));
            animator1.setInterpolator(new DecelerateInterpolator());
            animator2.setInterpolator(new AccelerateDecelerateInterpolator());
            animator3.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mControlLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The editor is hidden only once it has faded out, so it stays visible during
                    // the slide.
                    mChatEditView.setVisibility(View.INVISIBLE);
                    animatorSet = null;
                }
            });
            animatorSet.playTogether(animator1, animator2, animator3);
            animatorSet.start();
        }
    }


    /**
     * Shared by both switches; null when no switch is running.
     */
    private AnimatorSet animatorSet;

    private void showChat() {
        if (tabState != TAB_CHAT) {
            tabState = TAB_CHAT;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            // The mirror of showControls: the button row slides right by its own width while the
            // editor fades in from 100dp on the left.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mControlLayout, "translationX", 0, mControlLayout.getWidth());
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mChatEditView, "alpha", 0, 1);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(mChatEditView, "translationX", -DensityUtils.dp2px(getContext(), 100), 0);
            animator1.setInterpolator(new DecelerateInterpolator());
            animator2.setInterpolator(new AccelerateDecelerateInterpolator());
            animator3.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new AnimUtils.AnimatorListenerAdapter2() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mChatEditView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The keyboard opens only once the switch animation ends, and not when the
                    // view has since switched back to the control panel.
                    if (tabState == TAB_CHAT) {
                        mControlLayout.setVisibility(View.INVISIBLE);
                        mChatEditView.showKeyboard();
                    }
                    animatorSet = null;
                }
            });
            animatorSet.playTogether(animator1, animator2, animator3);
            animatorSet.start();
        }
    }


    /**
     * Clears the editor text, which the send path leaves in place.
     */
    public void resetChatEdit() {
        mChatEditView.clearText();
    }

    public ChatEditView getEditText() {
        return mChatEditView;
    }

    public void setOnControlListener(OnControlListener l){
        this.controlListener=l;
    }
    public void setOnMessageListener(OnMessageSendListener listener) {
        this.messageListener = listener;
    }
}
