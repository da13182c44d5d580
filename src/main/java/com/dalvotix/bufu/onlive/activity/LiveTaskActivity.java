/*
 * Shows a sheet-style screen listing the user's daily tasks. onCreate loads the layout, sizes the
 * window and calls setupViews. setupViews sets the bottom animation, sets up dismissal, hides the
 * task layout's button and then starts loadTaskStatus. That method sends a task-status request for
 * the current uid through the shared VolleyClient. On success, the returned task list is handed to
 * the task layout.
 */
package com.dalvotix.bufu.onlive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.TaskBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.TaskEverydayLayout;
import com.dalvotix.bufu.space.bean.params.TaskStatusRequest;
import com.dalvotix.bufu.space.bean.results.TaskStatusResult;
import com.dalvotix.bufu.tools.UserUtils;

import java.util.List;

public class LiveTaskActivity extends BaseActivity {

    private RelativeLayout relativeLayout;
    private TaskEverydayLayout taskEverydayLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_task_activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and is
        // only as tall as its content.
        getWindow().setLayout(-1, -2);
        this.relativeLayout = (RelativeLayout) findViewById(R.id.relLay);
        this.taskEverydayLayout = (TaskEverydayLayout) findViewById(R.id.task_everyday_lay);
        setupViews();
    }

    private void setupViews() {
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        // Touches outside the window finish the activity, while clicks on the root relLay layout
        // go through dismissOrFinish.
        setFinishOnTouchOutside(true);
        this.taskEverydayLayout.setBtnVisible(false);
        this.relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LiveTaskActivity.this.dismissOrFinish();
            }
        });
        loadTaskStatus();
    }

    private void loadTaskStatus() {
        TaskStatusRequest request = new TaskStatusRequest();
        request.setUid(UserUtils.getUid());
        ObjectRequest objectRequest = new ObjectRequest<>(request, TaskStatusResult.class, new OnRequestSimpleListener() {

            @Override
            public void onRequestSuccess(Object result) {
                setTaskList((TaskStatusResult) result);
            }

            public void setTaskList(TaskStatusResult result) {
                List<TaskBean> task_list = result.getBody().getTask_list();
                // A null or empty task list leaves the task layout untouched.
                if (task_list != null && task_list.size() > 0) {
                    LiveTaskActivity.this.taskEverydayLayout.setData(task_list);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The override adds no handling of its own; failures only reach the listener's
                // default onError.
                super.onError(code, message);
            }
        }, this);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasCloseAnimation() {
        return false;
    }

    @Override
    protected boolean hasOpenAnimation() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // The bottom push animation set in setupViews is applied again here, after super.finish(),
        // so closing uses the same transition as opening.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
