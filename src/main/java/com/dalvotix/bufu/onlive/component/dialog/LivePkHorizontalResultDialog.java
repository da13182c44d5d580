/*
 * Shows the final result of a PK match between two hosts as a full-screen dialog that the back key
 * cannot dismiss. The constructor sizes the window, inflates and binds the layout, fills in both
 * avatars from the room info, and requests the match summary for the room id. When the response
 * arrives, showResult fills each side's totals, marks the winner, and shows the viewer count and
 * the match length. The close button tells dismissListener and closes the dialog, and dismiss
 * cancels the summary request if it is still pending.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.LiveResultSimplePkBody;
import com.dalvotix.bufu.bean.http.results.LiveResultSimplePkResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.LiveRoomUtils;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.ConfirmCallback;
import com.dalvotix.bufu.onlive.helper.LiveRoomRequests;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.BottomDialog;
import com.dalvotix.bufu.widget.HeaderView;

public class LivePkHorizontalResultDialog extends BottomDialog {


    @BindView(R.id.pk_header_left)
    HeaderView mLeftHeadView;
    @BindView(R.id.left_coin)
    TextView mLeftCoinView;
    @BindView(R.id.left_support)
    TextView mLeftSupportView;
    @BindView(R.id.left_win)
    View mLeftWinView;
    @BindView(R.id.left_energy_lay)
    View mLeftEnergyLayout;
    @BindView(R.id.left_light_lay)
    View mLeftLightLayout;
    @BindView(R.id.left_ico)
    View mLeftIcoView;

    @BindView(R.id.left_energy)
    TextView mLeftEnergyView;
    @BindView(R.id.left_light)
    TextView mLeftLightView;

    @BindView(R.id.pk_header_right)
    HeaderView mRightHeadView;
    @BindView(R.id.right_coin)
    TextView mRightCoinView;
    @BindView(R.id.right_support)
    TextView mRightSupportView;
    @BindView(R.id.right_win)
    View mRightWinView;
    @BindView(R.id.right_ico)
    View mRightIcoView;

    @BindView(R.id.right_energy_lay)
    View mRightEnergyLayout;
    @BindView(R.id.right_light_lay)
    View mRightLightLayout;

    @BindView(R.id.right_energy)
    TextView mRightEnergyView;
    @BindView(R.id.right_light)
    TextView mRightLightView;

    @BindView(R.id.number)
    TextView mUserNumView;
    @BindView(R.id.time)
    TextView mTimeView;

    private LiveRoomInfoBean roomInfo;
    private ConfirmCallback dismissListener;

    /**
     * Window setup must run before loadData, because loadData writes to views that initWindow
     * binds.
     */
    public LivePkHorizontalResultDialog(Context ctx, LiveRoomInfoBean liveroom, ConfirmCallback dismissListener) {
        super(ctx);
        this.roomInfo = liveroom;
        this.dismissListener = dismissListener;
        initWindow();

        loadData();

        initListeners();
    }


    private void initWindow() {
        // Sets the window to fill the screen in both directions, overriding the dialog's default
        // size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.widget_dialog_live_horizontal_ends, null));
        ButterKnife.bind(this);
    }

    private void loadData() {

        // Back presses and outside touches are ignored, so the close button is the only way out
        // and the only path that calls dismissListener.
        setCancelable(false);

        //设置头像
        mLeftHeadView.setHeadImg(roomInfo.getUserBean().getAvatar());
        mLeftHeadView.setSub(roomInfo.getUserBean().getAuthImage());
        mRightHeadView.setHeadImg(roomInfo.getPkUserBean().getAvatar());
        mRightHeadView.setSub(roomInfo.getPkUserBean().getAuthImage());

        // The room id must be a numeric string, because it is parsed to a long; passing this
        // dialog lets dismiss cancel the call.
        LiveRoomRequests.getLiveResultSimplePk(Long.parseLong(roomInfo.getRoomId()), (RequestListener) new OnRequestSimpleListener<LiveResultSimplePkResult>() {
            @Override
            public void onRequestSuccess(LiveResultSimplePkResult r) {
                showResult(r.getBody());
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On error only a toast appears; the numbers keep whatever the layout shows by
                // default.
                ToastHelper.showShort(msg);
            }
        }, (Object) this);


    }

    private void initListeners() {

    }


    @OnClick({R.id.closed_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closed_btn:
                // Only the close button notifies the listener, but the dialog is dismissed for any
                // id that reaches this method.
                if (dismissListener != null)
                    dismissListener.onConfirm();
                break;
            default:
                break;
        }
        dismiss();
    }

    public void showResult(LiveResultSimplePkBody body) {
        // Each side is filled only when its info is present, so a missing side keeps its default
        // text.
        if (body.getAuser_info() != null) {
            mLeftCoinView.setText(String.valueOf(body.getAuser_info().getSum_picket()));
            mLeftSupportView.setText(String.valueOf(body.getAuser_info().getSupport_num()));
            int lightNum = body.getAuser_info().getLight_open_num();
            mLeftLightView.setText(String.valueOf(lightNum));
            // The energy shown is the server's energy value plus an amount from LiveRoomUtils
            // based on the room and that side's light count.
            mLeftEnergyView.setText(String.valueOf(body.getAuser_info().getEnergy() + LiveRoomUtils.sumMoneyMaxTop(roomInfo, lightNum)));
        }

        if (body.getBuser_info() != null) {
            mRightCoinView.setText(String.valueOf(body.getBuser_info().getSum_picket()));
            mRightSupportView.setText(String.valueOf(body.getBuser_info().getSupport_num()));
            int lightNum = body.getBuser_info().getLight_open_num();
            mRightLightView.setText(String.valueOf(lightNum));
            mRightEnergyView.setText(String.valueOf(body.getBuser_info().getEnergy() + LiveRoomUtils.sumMoneyMaxTop(roomInfo, lightNum)));
        }

        // 1 marks the left host as winner and 2 the right; any other value shows no winner on
        // either side.
        if (body.getWinner() == 1) {
            mLeftWinView.setVisibility(View.VISIBLE);
            mLeftIcoView.setVisibility(View.VISIBLE);
        } else if (body.getWinner() == 2) {
            mRightWinView.setVisibility(View.VISIBLE);
            mRightIcoView.setVisibility(View.VISIBLE);
        }

        mUserNumView.setText(String.valueOf(body.getLive_visitor()));
        // The server duration is in seconds and is multiplied by 1000L in long arithmetic, so 185
        // becomes 185000 ms before formatting.
        mTimeView.setText(DateUtil.formatMinutesSeconds(body.getDuration_time() * 1000L));

    }


    @Override
    public void dismiss() {
        // Cancels the summary request tagged with this dialog, so a late response cannot call
        // showResult after the dialog is gone.
        super.dismiss();
        VolleyClient.getInstance().cancelAll(this);
    }


}
