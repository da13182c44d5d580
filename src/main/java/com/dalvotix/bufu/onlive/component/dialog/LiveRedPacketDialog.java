/*
 * Shows a full-screen red packet dialog that plays a PNG frame animation and, when the main button
 * is pressed, claims the packet from the server and shows the result. The constructor must inflate
 * and bind the views before initPlayer runs, because the player setup and every later handler use
 * the bound fields. The requesting flag blocks a second claim while one is in flight. Once a
 * result is shown, the button's selected state turns the next press into a plain dismiss.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.LiveRedPacketResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.RedPacketBean;
import com.dalvotix.bufu.onlive.component.playPng.PlayPngSurfaceView;
import com.dalvotix.bufu.onlive.helper.LiveRoomRequests;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.Locale;

public class LiveRedPacketDialog extends BaseDialog {
    /**
     * Packet that the button claims; if it or its data is null, the button only dismisses.
     */
    private RedPacketBean redPacket;

    public LiveRedPacketDialog(Context context,  RedPacketBean redPacketBean) {
        super(context, R.style.Dialog);
        redPacket = redPacketBean;
        initContent();
        initPlayer();
        initData();
    }

    /**
     * True from sending the claim until either callback runs; a press in between shows a wait
     * toast instead of sending again.
     */
    private boolean requesting;

    @BindView(R.id.player)    PlayPngSurfaceView mPlayerView;
    @BindView(R.id.redPacket) View mImgView;
    @BindView(R.id.btn)       View mBtnView;
    @BindView(R.id.text)      TextView mTextView;
    @BindView(R.id.cancel)    ImageView mCancel;

    private void initContent() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.widget_dialog_live_redpacket, null));
        ButterKnife.bind(this);
    }

    private void initPlayer() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPlayerView.setOnChangeListener(new PlayPngSurfaceView.ChangeListener() {
            @Override
            public void onSurfaceReady() {
                // Frame names are built only once the surface exists: 47 names, indices 0 to 46,
                // padded to the width of 47, give redpacket_00.png through redpacket_46.png.
                String[] files = new String[47];
                for (int index = 0; index < files.length; index++) {
                    files[index] = String.format("redpacket_%s.png", padNumber(47, index));
                }
                mPlayerView.playInFolder("red_packet", files, 3916);
            }

            @Override
            public void onSurfaceGone() {

            }
        });
    }

    /**
     * Pads to as many digits as max has: 47 has two digits, so the pattern is %02d and 5 becomes
     * 05.
     */
    private static String padNumber(int max, int number) {
        return String.format("%0" + String.valueOf(max).length() + "d", number);
    }

    private void initData() {}


    @OnClick({R.id.btn, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The button view is selected once showReward or showMessage has run, so any press
                // after a result closes the dialog.
                if (redPacket == null || redPacket.getData() == null || view.isSelected()) {
                    dismiss();
                } else if (requesting) {
                    ToastHelper.showShort("亲，正在获取红包请稍等！");
                } else {
                    requesting = true;

                    LiveRoomRequests.sendRedPacket(redPacket.getData().getRedPacketId(), redPacket.getData().getBatchNo(), new OnRequestSimpleListener<LiveRedPacketResult>() {
                        @Override
                        public void onRequestSuccess(LiveRedPacketResult result) {
                            // Hiding the cancel icon leaves the now-selected button as the only
                            // way to close the dialog.
                            mCancel.setVisibility(View.INVISIBLE);
                            if (result.getBody().getCoin() > 0) {
                                showReward(result.getBody().getCoin());
                            } else {
                                showMessage("很遗憾，红包已抢完");
                            }
                            requesting = false;
                        }

                        @Override
                        public void onError(int code, String error) {
                            mCancel.setVisibility(View.INVISIBLE);
                            showMessage(error);
                            requesting = false;
                        }
                    }, this);
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    private void showReward(int bufuValue) {
        mImgView.setSelected(true);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(String.format(Locale.getDefault(), "恭喜你获得%d不服币", bufuValue));
        mBtnView.setSelected(true);
        // Activated is set only on a reward, so the layout can style a win apart from the plain
        // message state.
        mBtnView.setActivated(true);
    }

    private void showMessage(String error) {
        mImgView.setSelected(true);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(error);
        mBtnView.setSelected(true);
    }

    @Override
    public void dismiss() {
        // The dialog passes itself as the request tag, the same tag given to sendRedPacket, so a
        // pending claim is cancelled here.
        super.dismiss();
        mPlayerView.finish();
        VolleyClient.getInstance().cancelAll(this);
    }
}
