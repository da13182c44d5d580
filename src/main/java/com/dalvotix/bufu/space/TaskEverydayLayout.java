/*
 * Shows five daily tasks, each with a reward description, an action button, and for three of them
 * a stroked progress counter. The constructor inflates the layout, binds the views, fills in the
 * descriptions and wires the clicks. setData then stores each task's status from a list of beans
 * and restyles its button. onClick reads those stored statuses, so a task only starts an activity
 * while its status is undone. Because the statuses start at 0, a click before setData also counts
 * as undone.
 */
package com.dalvotix.bufu.space;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.http.bean.TaskBean;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;

import java.util.List;

/**
 *
 * 每日任务部分
 */
public class TaskEverydayLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so click handlers can build intents and start activities.
     */
    private Context context;

    private Button shareBtn, rechargeBtn, giftBtn, watchBtn, danmuBtn;
    private TextView shareContentTxt, rechargeContentTxt, giftContentTxt, watchContentTxt, danmuContentTxt;
    private StrokeTextView shareIconTxt, giftIconTxt, watchIconTxt;

    /**
     * These hold the last status received per task from setData. Each one starts at STATUS_UNDONE
     * (0) until data arrives.
     */
    private int shareStatus, rechargeStatus, giftStatus, watchStatus, danmuStatus;

    public static final int STATUS_UNDONE = 0;
    public static final int STATUS_DONE = 1;


    public TaskEverydayLayout(Context context) {
        this(context, null);
    }

    public TaskEverydayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskEverydayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater service = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view itself, so the findViewById calls in bindViews
        // search its children. bindViews must run before setupTexts, which writes into those
        // views.
        LayoutInflater.from(context).inflate(R.layout.task_everyday_lay, this);
        bindViews();
        setupTexts();
    }

    private void bindViews() {
        // The three icon views must be StrokeTextView in the layout, or these casts throw.
        shareIconTxt = (StrokeTextView) findViewById(R.id.shareIcon);
        shareContentTxt = (TextView) findViewById(R.id.shareContent);
        shareBtn = (Button) findViewById(R.id.shareBtn);

        rechargeContentTxt = (TextView) findViewById(R.id.rechargeContent);
        rechargeBtn = (Button) findViewById(R.id.rechargeBtn);

        giftIconTxt = (StrokeTextView) findViewById(R.id.giftIcon);
        giftContentTxt = (TextView) findViewById(R.id.giftContent);
        giftBtn = (Button) findViewById(R.id.giftBtn);

        watchIconTxt = (StrokeTextView) findViewById(R.id.watchIcon);
        watchContentTxt = (TextView) findViewById(R.id.watchContent);
        watchBtn = (Button) findViewById(R.id.watchBtn);

        danmuContentTxt = (TextView) findViewById(R.id.danmuContent);
        danmuBtn = (Button) findViewById(R.id.danmuBtn);
    }

    /**
     * Each description is assembled as HTML from fixed text runs in plain font tags. Each number
     * held in ts is inserted in bold, with the count or duration in one color and the reward in
     * another. For example, the share text places 1 then 10, and 2 then 20, and the explicit br
     * breaks the line at a fixed spot.
     */
    private void setupTexts() {
        String shareStr = "<font>第</font>";
        int ts = 1;
        shareStr += "<font color='#beaced'><b>" + ts + "</b></font>";
        shareStr += "<font>次分享得</font>";
        ts = 10;
        shareStr += "<font color='#ff6d9d'><b>" + ts + "</b></font>";
        shareStr += "<font>不服币，第</font>";
        ts = 2;
        shareStr += "<font color='#beaced'><b>" + ts + "</b></font>";
        shareStr += "<font>次分</font><br>";
        shareStr += "<font>享得</font>";
        ts = 20;
        shareStr += "<font color='#ff6d9d'><b>" + ts + "</b></font>";
        shareStr += "<font>不服币</font>";

        shareContentTxt.setText(Html.fromHtml(shareStr));

        String rechargeStr = "<font>每天第</font>";
        ts = 1;
        rechargeStr += "<font color='#beaced'><b>" + ts + "</b></font>";
        rechargeStr += "<font>笔充值，不服额外送你</font><br>";
        ts = 200;
        rechargeStr += "<font color='#ff6d9d'><b>" + ts + "</b></font>";
        rechargeStr += "<font>不服币</font>";
        rechargeContentTxt.setText(Html.fromHtml(rechargeStr));

        String giftStr = "<font>任意礼物送满</font>";
        ts = 20;
        giftStr += "<font color='#beaced'><b>" + ts + "</b></font>";
        giftStr += "<font>个，即可获得</font><br>";
        ts = 20;
        giftStr += "<font color='#ff6d9d'><b>" + ts + "</b></font>";
        giftStr += "<font>不服币</font>";
        giftContentTxt.setText(Html.fromHtml(giftStr));

        String watchStr = "<font>持续观看直播</font>";
        ts = 5;
        watchStr += "<font color='#beaced'><b>" + ts + "</b></font>";
        watchStr += "<font>分钟得</font>";
        ts = 10;
        watchStr += "<font color='#ff6d9d'><b>" + ts + "</b></font>";
        watchStr += "<font>不服</font><br>";
        watchStr += "<font>币、</font>";
        ts = 10;
        watchStr += "<font color='#beaced'><b>" + ts + "</b></font>";
        watchStr += "<font>分钟得</font>";
        ts = 20;
        watchStr += "<font color='#ff6d9d'><b>" + ts + "</b></font>";
        watchStr += "<font>不服币</font>";
        watchContentTxt.setText(Html.fromHtml(watchStr));

        String danmuStr = "<font>弹幕撩主播，奖励</font>";
        ts = 10;
        danmuStr += "<font color='#ff6d9d'><b>" + ts + "</b></font>";
        danmuStr += "<font>不服币</font>";
        danmuContentTxt.setText(Html.fromHtml(danmuStr));

        // Listeners are attached only after every button is bound, so clicks work from
        // construction on.
        bindClickListeners();
    }

    /**
     * Only the share, gift, watch and danmu buttons are toggled here. The recharge button keeps
     * its current visibility.
     */
    public void setBtnVisible(boolean visible) {
        if (visible) {
            shareBtn.setVisibility(VISIBLE);
            giftBtn.setVisibility(VISIBLE);
            watchBtn.setVisibility(VISIBLE);
            danmuBtn.setVisibility(VISIBLE);
        } else {
            shareBtn.setVisibility(GONE);
            giftBtn.setVisibility(GONE);
            watchBtn.setVisibility(GONE);
            danmuBtn.setVisibility(GONE);
        }
    }

    // 填充任务状态数据
    public void setData(List<TaskBean> taskBeans) {
        // The list must not be null. Ids 1 to 5 map to share, recharge, gift, watch and danmu, and
        // any other id is skipped. A later bean with the same id overwrites the earlier status and
        // counter.
        for (TaskBean bean : taskBeans) {
            int status = bean.getStatus();
            switch (bean.getId()) {
                case 1:
                    shareStatus = status;
                    // Progress reads as the bean's sum over a fixed goal. For example, a
                    // getF_sum() of 1 shows "1/2". The gift counter uses a goal of 20.
                    shareIconTxt.setText(bean.getF_sum() + "/2");
                    updateButtonState(shareBtn, shareStatus);
                    break;
                case 2:
                    rechargeStatus = status;
                    updateButtonState(rechargeBtn, rechargeStatus);
                    break;
                case 3:
                    giftStatus = status;
                    giftIconTxt.setText(bean.getF_sum() + "/20");
                    updateButtonState(giftBtn, giftStatus);
                    break;
                case 4:
                    watchStatus = status;
                    watchIconTxt.setText(bean.getF_sum() + "/2");
                    updateButtonState(watchBtn, watchStatus);
                    break;
                case 5:
                    danmuStatus = status;
                    updateButtonState(danmuBtn, danmuStatus);
                    break;
            }
        }
    }

    private void bindClickListeners() {
        shareBtn.setOnClickListener(this);
        rechargeBtn.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
        watchBtn.setOnClickListener(this);
        danmuBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button acts only while its stored status is STATUS_UNDONE, so clicking a done task
        // does nothing. Recharge opens the recharge screen, and the other four all go through
        // jumpToLive.
        switch (v.getId()) {
            case R.id.shareBtn:
                if (shareStatus == STATUS_UNDONE) {
                    jumpToLive();
                }
                break;
            case R.id.rechargeBtn:
                if (rechargeStatus == STATUS_UNDONE) {
                    Intent intent = new Intent(context, MyspaceRecharge.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.giftBtn:
                if (giftStatus == STATUS_UNDONE) {
                    jumpToLive();
                }
                break;
            case R.id.watchBtn:
                if (watchStatus == STATUS_UNDONE) {
                    jumpToLive();
                }
                break;
            case R.id.danmuBtn:
                if (danmuStatus == STATUS_UNDONE) {
                    jumpToLive();
                }
                break;
        }
    }

    /**
     * 初始化按钮bg状态
     *
     * @param btn
     * @param status
     */
    private void updateButtonState(Button btn, int status) {
        // Statuses other than 0 and 1 leave the button as it was. A done button is forced visible,
        // so it shows even after setBtnVisible(false). Calling setBtnVisible(false) after setData
        // hides it again.
        switch (status) {
            case STATUS_UNDONE:
                btn.setBackground(getResources().getDrawable(R.drawable.task_undone_btn));
                break;
            case STATUS_DONE:
                btn.setVisibility(VISIBLE);
                btn.setBackground(getResources().getDrawable(R.drawable.task_done_btn));
                break;
        }
    }

    /**
     * 跳转到直播间
     */
    private void jumpToLive() {
        // This is shared by the share, gift, watch and danmu clicks. The only data passed is the
        // notice extra set to live.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("notice", "live");
        context.startActivity(intent);
    }
}
