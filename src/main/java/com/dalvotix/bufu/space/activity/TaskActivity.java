/*
 * Shows the user's task screen: a daily task list plus two one-time tasks, binding a phone and
 * recording a video. Each onResume requests task status for the current user id, and the response
 * fills the daily layout. For task ids 6 and 7 it also stores their status, styles their buttons
 * and hides finished rows. Button clicks open the phone editor or the video recorder only while
 * the stored status is undone. The activity registers with the default EventBus in init and
 * unregisters in onDestroy.
 */
package com.dalvotix.bufu.space.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.TaskBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.space.TaskEverydayLayout;
import com.dalvotix.bufu.space.bean.params.TaskStatusRequest;
import com.dalvotix.bufu.space.bean.results.TaskStatusResult;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.UserUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class TaskActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values compared against TaskBean.getStatus; any other value leaves a button unstyled and its
     * row visible.
     */
    public static final int STATUS_UNDONE = 0;
    public static final int STATUS_DONE = 1;
    private ImageView backButton;
    private TaskEverydayLayout everydayTaskLayout;
    private LinearLayout onceTaskLayout;
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    private Button phoneButton;
    private RelativeLayout videoLayout;
    private TextView videoText;
    private Button videoButton;

    /**
     * Both start at 0, which is STATUS_UNDONE, so before the first response arrives both buttons
     * act as undone and open their screens.
     */
    private int phoneTaskStatus;
    private int videoTaskStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_task_activity);
        findViews();
        // findViews must run first, because init and the helpers it calls use the view fields it
        // fills.
        init();
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.backBtn);
        everydayTaskLayout = (TaskEverydayLayout) findViewById(R.id.task_everyday_lay);
        onceTaskLayout = (LinearLayout) findViewById(R.id.once_task_lay);
        phoneLayout = (RelativeLayout) findViewById(R.id.phoneLay);
        phoneText = (TextView) findViewById(R.id.phoneContent);
        phoneButton = (Button) findViewById(R.id.phoneBtn);
        videoLayout = (RelativeLayout) findViewById(R.id.videoLay);
        videoText = (TextView) findViewById(R.id.videoContent);
        videoButton = (Button) findViewById(R.id.videoBtn);
    }

    private void init() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        everydayTaskLayout.setBtnVisible(true);
        initTexts();
        setListeners();
    }

    private void initTexts() {
        // Built as HTML so only the amount 50 is bold and colored; Html.fromHtml turns the markup
        // into styled text.
        String phoneContent = "<font>" + "绑定手机奖励" + "</font>" + "<font color='#ff6d9d'><b>50</b></font>" + "<font>" + "不服币" +
                "</font>";
        phoneText.setText(Html.fromHtml(phoneContent));

        String videoContent = "<font>" + "来场个人秀吧，可得" + "</font>" + "<font color='#ff6d9d'><b>50</b></font>" + "<font>" +
                "不服币哦" + "</font>";
        videoText.setText(Html.fromHtml(videoContent));
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                dismissOrFinish();
                break;
            case R.id.phoneBtn://添加手机号
                // Once the phone task is done the click does nothing; otherwise the current
                // contact mobile goes to EditPhoneActivity under the extra key "phone".
                if (phoneTaskStatus == STATUS_UNDONE) {
                    String phone = UserUtils.getUserInfo().getContact_mobile();
                    Intent intent = new Intent(activityContext, EditPhoneActivity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
                break;
            case R.id.videoBtn:
                if (videoTaskStatus == STATUS_UNDONE) {
                    ActivityInfoLauncher.startRecordVideo(activityContext, new MediaIntentDataBean());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means returning from the phone editor or the recorder refreshes every
        // status.
        loadTaskStatus();
    }

    private void loadTaskStatus() {
        TaskStatusRequest taskStatusRequest = new TaskStatusRequest();
        taskStatusRequest.setUid(UserUtils.getUserId());
        ObjectRequest objectRequest = new ObjectRequest<TaskStatusResult>(taskStatusRequest, TaskStatusResult.class, new OnRequestSimpleListener<TaskStatusResult>() {
            @Override
            public void onRequestSuccess(TaskStatusResult taskStatusResult) {
                updateTaskStatus(taskStatusResult);
            }

        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void updateTaskStatus(TaskStatusResult taskStatusResult) {
        List<TaskBean> taskList = taskStatusResult.getBody().getTask_list();
        // A null or empty list returns early, leaving the daily layout, stored statuses, buttons
        // and rows as they were.
        if (taskList == null || taskList.size() <= 0) {
            return;
        }
        everydayTaskLayout.setData(taskList);

        // Only ids 6 and 7 touch the one-time tasks; other ids affect only the daily layout. If an
        // id appears twice, the later entry's status wins.
        for (TaskBean taskBean : taskList) {
            int status = taskBean.getStatus();
            switch (taskBean.getId()) {
                case 6://绑定手机
                    phoneTaskStatus = status;
                    setButtonState(phoneButton, phoneTaskStatus);
                    break;
                case 7://上传视频
                    videoTaskStatus = status;
                    setButtonState(videoButton, videoTaskStatus);
                    break;
            }
        }
        // Hiding only goes one way: nothing here makes a row visible again, even if a later
        // response reports it undone.
        if (phoneTaskStatus == STATUS_DONE) {
            phoneLayout.setVisibility(View.GONE);
        }
        if (videoTaskStatus == STATUS_DONE) {
            videoLayout.setVisibility(View.GONE);
        }
        // The whole one-time section is hidden only when both tasks are done, e.g. statuses 1 and
        // 1; 1 and 0 keeps it shown.
        if (phoneTaskStatus == STATUS_DONE && videoTaskStatus == STATUS_DONE) {
            onceTaskLayout.setVisibility(View.GONE);
        }
    }

    private void setButtonState(Button v, int status) {
        switch (status) {
            case STATUS_UNDONE:
                v.setBackground(getResources().getDrawable(R.drawable.task_undone_btn));
                break;
            case STATUS_DONE:
                v.setBackground(getResources().getDrawable(R.drawable.task_done_btn));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
