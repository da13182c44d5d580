/*
 * Shows the dialog in which the user applies to become, or stops being, the live game's host, with
 * the stake counted in units of 10,000 coins ("W"). Construction binds the views and then fires
 * two independent requests, one for the user's coin balance and one for the current host's
 * details. The responses may arrive in either order, so each callback re-checks the not-enough
 * notice against the current stake. The less and more buttons move betWan, and the apply button
 * sends applyState plus betWan*10000. On success the mode toggles and the dialog closes. All
 * callbacks share appCoinSum, betWan, minBetWan and applyState.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.ApplyDialogInfoRequest;
import com.dalvotix.bufu.bean.http.params.ApplyHostRequest;
import com.dalvotix.bufu.bean.http.params.UserAppCoinRequest;
import com.dalvotix.bufu.bean.http.results.ApplyDialogInfoResult;
import com.dalvotix.bufu.bean.http.results.ApplyHostResult;
import com.dalvotix.bufu.bean.http.results.UserAppCoinResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

public class LiveGameApplyDialog extends BaseDialog {

    @BindView(R.id.tv_host_name)
    TextView tv_host_name;
    @BindView(R.id.tv_host_money)
    TextView tv_host_money;

    @BindView(R.id.tv_not_enough_toast)
    TextView tv_not_enough_toast;
    @BindView(R.id.tv_money_less)
    TextView tv_money_less;
    @BindView(R.id.tv_money_more)
    TextView tv_money_more;

    @BindView(R.id.tv_bet_money)
    TextView tv_bet_money;

    @BindView(R.id.tv_apply)
    TextView tv_apply;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_warning)
    TextView tv_warning;

    private String hostName;// 主播名字
    private int coinSum;// 主播身家

    private int appCoinSum;// 用户游戏币

    private int minBetWan;// 最少上庄的钱（单位：万）

    /**
     * Only the less button guards a lower limit, which is minBetWan. The more button has no upper
     * limit.
     */
    private int betWan;// 上庄的钱（单位：万）

    /**
     * Sent as the request type by applyHost. It is switched to "1" when the current host is this
     * user, and toggled after each successful apply.
     */
    private String applyState = "0";// 0 申请 1 取消申请


    public LiveGameApplyDialog(Context context) {
        super(context);
        // The layout is inflated with no parent, so the dialog's content view becomes its root.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_live_game_apply, null));
        initView();
    }

    private void initView() {
        // Binding must come first, because both request callbacks write to the bound views.
        ButterKnife.bind(this);
        // Issuing the coin request first does not make its response arrive first.
        requestAppCoin();
        requestDialogInfo();
    }

    private void requestDialogInfo() {
        ApplyDialogInfoRequest applyDialogInfoRequest = new ApplyDialogInfoRequest();
        ObjectRequest<ApplyDialogInfoResult> request = new ObjectRequest<ApplyDialogInfoResult>(applyDialogInfoRequest, ApplyDialogInfoResult.class,
                new OnRequestSimpleListener() {
                    @Override
                    public void onRequestSuccess(Object baseEntity) {
                        onDialogInfo((ApplyDialogInfoResult)baseEntity);
                    }

                    // Host amounts arrive as raw coins and are divided by 10000 with integer
                    // division. For example, a host_coin of 55000 gives a minBetWan of 5, and a
                    // coin_sum of 123456 displays as "12W".
                    public void onDialogInfo(ApplyDialogInfoResult applyDialogInfoResult){
                        if (null!=applyDialogInfoResult){
                            hostName = applyDialogInfoResult.getBody().getNick_name();
                        }
                        coinSum = applyDialogInfoResult.getBody().getCoin_sum();
                        minBetWan = applyDialogInfoResult.getBody().getHost_coin()/10000;
                        // This resets the stake to the minimum, so any less or more presses made
                        // before this response are discarded.
                        betWan = minBetWan;

                        // 说明当前已经是主播
                        if (applyDialogInfoResult.getBody().getUid() == UserManager.getInstance().getUser().getId()){
                            applyState = "1";// 取消申请
                            tv_apply.setText("取消坐庄");
                        }
                        // 主播昵称
                        tv_host_name.setText(hostName);
                        // 主播身家
                        tv_host_money.setText(coinSum/10000+"W");
                        // 当前下注的金额
                        tv_bet_money.setText(minBetWan+"W");
                        // 上庄需要金额
                        tv_warning.setText("上庄至少需要"+minBetWan+"W金币");

                        // appCoinSum stays 0 until the coin response arrives; if that response
                        // comes second, it sets the notice again.
                        if (appCoinSum>=betWan*10000){
                            tv_not_enough_toast.setVisibility(View.INVISIBLE);
                        }else {
                            tv_not_enough_toast.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure only the message is shown. The fields keep their defaults, so
                        // minBetWan and betWan stay 0.
                        ToastUtils.show(message);
                    }
                },getContext());

        VolleyClient.getInstance().addRequest(request);
    }

    private void requestAppCoin() {
        UserAppCoinRequest userAppCoinRequest= new UserAppCoinRequest();
        userAppCoinRequest.setUid(UserManager.getUid());
        ObjectRequest<UserAppCoinResult> request = new ObjectRequest<UserAppCoinResult>(userAppCoinRequest, UserAppCoinResult.class,
                new OnRequestSimpleListener() {
                    @Override
                    public void onRequestSuccess(Object baseEntity) {
                      onAppCoin((UserAppCoinResult)baseEntity);
                    }

                    // If this arrives before the host info, betWan is still 0, so any non-negative
                    // balance hides the notice until onDialogInfo checks again. For example, with
                    // a balance of 60000 and a minimum of 5W, the notice stays hidden.
                    public void onAppCoin(UserAppCoinResult userAppCoinResult){
                        appCoinSum = userAppCoinResult.getBody().getApp_coin_sum();
                        if (appCoinSum>=betWan*10000){
                            tv_not_enough_toast.setVisibility(View.INVISIBLE);
                        }else {
                            tv_not_enough_toast.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.show(message);
                    }
                },getContext());

        VolleyClient.getInstance().addRequest(request);
    }

    @OnClick({
            R.id.iv_close,
            R.id.tv_money_less,
            R.id.tv_money_more,
            R.id.tv_apply
    })
    void onClick(View view) {
        // A single handler serves all four clickable views, and it dispatches on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_money_less:
                // The stake is lowered one unit at a time and never below the minimum. For
                // example, with a minimum of 5, a stake of 6 goes to 5, and a further press only
                // shows the minimum-amount toast.
                if (betWan>minBetWan){
                    betWan--;
                    tv_bet_money.setText(betWan+"W");
                    if (appCoinSum>=betWan*10000){
                        tv_not_enough_toast.setVisibility(View.INVISIBLE);
                    }else {
                        tv_not_enough_toast.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtils.show("上庄至少需要"+minBetWan+"W金币");
                }
                break;
            case R.id.tv_money_more:
                // Both branches raise the stake; the branch only decides the notice. In the
                // affordable branch the notice was already hidden, because the balance also
                // covered the smaller stake. For example, with a balance of 70000, going from 6 to
                // 7 leaves it hidden, and going from 7 to 8 shows it.
                if (appCoinSum>=(betWan+1)*10000){
                    betWan++;
                    tv_bet_money.setText(betWan+"W");
                }else{
                    betWan++;
                    tv_bet_money.setText(betWan+"W");
                    tv_not_enough_toast.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_apply:
                applyHost();
                break;
        }
    }

    /**
     * The amount is sent as a decimal string of raw coins, so a stake of 5 sends "50000". The type
     * is the current applyState.
     */
    private void applyHost() {
        ApplyHostRequest applyHostRequest = new ApplyHostRequest();
        applyHostRequest.setType(applyState);
        applyHostRequest.setAmount(betWan*10000+"");
        ObjectRequest<ApplyHostResult> request = new ObjectRequest<ApplyHostResult>(applyHostRequest, ApplyHostResult.class,
                new OnRequestSimpleListener() {
                    @Override
                    public void onRequestSuccess(Object baseEntity) {
                       onApplyHost((ApplyHostResult)baseEntity);
                    }

                    public void onApplyHost(ApplyHostResult applyHostResult){
                        // The server's response message is shown whatever the outcome text says.
                        ToastUtils.show(applyHostResult.responseMessage);
                        // Flipping the mode mirrors the type that was just sent, so the button
                        // label matches the next action.
                        if (applyState.equals("0")){
                            applyState = "1";
                            tv_apply.setText("取消坐庄");
                        }else {
                            applyState = "0";
                            tv_apply.setText("申请上庄");
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.show(message);
                    }
                });

        VolleyClient.getInstance().addRequest(request);
    }
}
