/*
 * Bottom dialog with two seek bars that adjust beauty and whitening. Starting positions come from
 * the room info bean, and each slider change is scaled back and reported to its optional callback.
 * dismiss() writes the room info's current values to SpUtil under fixed keys. The callbacks here
 * never write roomInfo, so the stored values are whatever roomInfo already holds.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.RatioCallback;
import com.dalvotix.bufu.onlive.listener.ScaleCallback;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.widget.BottomDialog;

/**
 * 直播美颜dialog
 */
public class LiveBeautyDialog extends BottomDialog {

    private LiveRoomInfoBean roomInfo;

    private RatioCallback beautyListener;
    private ScaleCallback whiteningListener;

    private View contentView;
    private View closeButton;
    private SeekBar beautySeekBar;
    private SeekBar whiteningSeekBar;

    public LiveBeautyDialog(Context context, LiveRoomInfoBean roomInfo) {
        super(context, R.style.NotBackDialog);
        this.roomInfo = roomInfo;

        // The order matters. The views must exist before their progress is set, and progress is
        // set before the listeners are bound, so the first positions do not fire the callbacks.
        initViews();
        initProgress();
        bindListeners();
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.widget_dialog_live_beauty, null);
        setContentView(contentView);
        closeButton = contentView.findViewById(R.id.close);
        beautySeekBar = ((SeekBar) contentView.findViewById(R.id.beauty));
        whiteningSeekBar = ((SeekBar) contentView.findViewById(R.id.whitening));
    }

    private void initProgress() {
        // The arithmetic is integer, so the division runs before the multiply. A value of 9 gives
        // 9/9*100 = 100, and 4 gives 0/9... that is, 4/9 = 0, so the bar starts at 0.
        beautySeekBar.setProgress(roomInfo.getBeautyParam() / 9 * 100);
        whiteningSeekBar.setProgress(roomInfo.getWhiteningParam() / 9 * 100);
        setCanceledOnTouchOutside(true);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(BeautyDialogCloseListener.create(this));
        beautySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (beautyListener != null) {
                    // Maps bar progress back to the 0–9 scale as a float. For example, progress 50
                    // gives 9*50/100f = 4.5. The callback runs for user drags and for programmatic
                    // changes alike.
                    beautyListener.onRatioChanged(9 * progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        whiteningSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (whiteningListener != null) {
                    // Same mapping as the beauty bar. Progress 100 gives 9.0 and progress 30 gives
                    // 2.7.
                    whiteningListener.onScaleChanged(((float) progress) * 9 / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setBeautyListener(RatioCallback beautyListener) {
        this.beautyListener = beautyListener;
    }

    public void setWhiteningListener(ScaleCallback whiteningListener) {
        this.whiteningListener = whiteningListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss() runs first, so the values are saved even though the dialog is already
        // closing.
        SpUtil.putFloat("beautyParam", roomInfo.getBeautyParam());
        SpUtil.putFloat("whiteningParam", roomInfo.getWhiteningParam());
    }
}
