/*
 * Full-screen result card for an official PK. The room owner, from roomInfo's user bean, is shown
 * on the left and the PK opponent on the right. Each side gets an avatar, auth badge, lighten
 * count and score, taken from the MessageLightenBean. A progress bar shows the left side's share
 * of the combined score, and the winner code decides which side gets the crown icon and win badge.
 * The back key and outside taps do not close it; the close button does.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageLightenBean;
import com.dalvotix.bufu.widget.BottomDialog;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.RoundnessProgressBar;

public class LiveOfficialPkResultDialog extends BottomDialog {
    @BindView(R.id.left_header)
    HeaderView mLeftHeadView;
    @BindView(R.id.left_light)
    TextView mLeftLightView;
    @BindView(R.id.left_bufu_no)
    TextView mLeftCoinView;
    @BindView(R.id.progress)
    RoundnessProgressBar mProgressView;
    @BindView(R.id.right_header)
    HeaderView mRightHeadView;
    @BindView(R.id.right_ico)
    ImageView mRightIcoView;
    @BindView(R.id.right_light)
    TextView mRightLightView;
    @BindView(R.id.right_bufu_no)
    TextView mRightCoinView;
    @BindView(R.id.left_ico)
    ImageView mLeftIcoView;
    @BindView(R.id.left_win)
    ImageView mLeftWin;
    @BindView(R.id.right_win)
    ImageView mRightWin;
    @BindView(R.id.win)
    ImageView mWinView;
    private LiveRoomInfoBean roomInfo;
    private MessageLightenBean lightenInfo;

    public LiveOfficialPkResultDialog(Context context, LiveRoomInfoBean roomInfoBean, MessageLightenBean
            messageLightenBean) {
        super(context);
        roomInfo = roomInfoBean;
        lightenInfo = messageLightenBean;
        initView();
        bindData();
        initListeners();
    }

    private void initView() {
        // Window size is set to fill the screen before the content is attached.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.widget_dialog_live_official_result, null));
        ButterKnife.bind(this);
    }

    private void bindData() {
        setCancelable(false);
        mLeftHeadView.setHeadImg(roomInfo.getUserBean().getAvatar());
        mLeftHeadView.setSub(roomInfo.getUserBean().getAuthImage());
        mRightHeadView.setHeadImg(roomInfo.getPkUserBean().getAvatar());
        mRightHeadView.setSub(roomInfo.getPkUserBean().getAuthImage());
        mLeftLightView.setText(String.valueOf(lightenInfo.getLeftOpenNum()));
        mRightLightView.setText(String.valueOf(lightenInfo.getRightOpenNum()));
        mLeftCoinView.setText(String.valueOf(lightenInfo.getLeftScore()));
        mRightCoinView.setText(String.valueOf(lightenInfo.getRightScore()));
        // Progress is the left score's integer percent of the total, truncated. Example: left 30
        // and right 90 give 3000 / 120 = 25, and left 1 with right 2 gives 33. A total of zero or
        // less shows an even 50 and avoids dividing by zero.
        int fullValue = lightenInfo.getLeftScore() + lightenInfo.getRightScore();
        if (fullValue <= 0) {
            mProgressView.setProgress(50);
        } else {
            mProgressView.setProgress(lightenInfo.getLeftScore() * 100 / fullValue);
        }
        // Winner 1 is the left side and 2 the right; any other value marks neither side.
        if (lightenInfo.getWinner() == 1) {
            mLeftIcoView.setVisibility(View.VISIBLE);
            mLeftWin.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.live_win_anim);
            // fillAfter keeps the badge at the animation's last frame instead of snapping back.
            animation.setFillAfter(true);
            mLeftWin.startAnimation(animation);
        } else if (lightenInfo.getWinner() == 2) {
            mRightIcoView.setVisibility(View.VISIBLE);
            mRightWin.setVisibility(View.VISIBLE);
            // The right side gets no animation. Instead, mWinView is re-anchored to the right edge
            // of topLay.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mWinView.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.topLay);
            mWinView.setLayoutParams(lp);
        }

    }

    private void initListeners() {

    }

    @OnClick(R.id.close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }

    }
}
