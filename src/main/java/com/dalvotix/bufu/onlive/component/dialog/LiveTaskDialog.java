/*
 * Shows a bottom dialog listing the current user's daily tasks. The constructor inflates and binds
 * the layout first, because setupViews uses the bound task layout and starts the status request
 * for the id from UserUtils right away. On success, the list is passed to the layout only when it
 * is non-empty, so an empty or null list leaves the layout as it was. The dialog is passed in as
 * the request tag, which lets dismiss cancel a load that is still pending.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.TaskBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.TaskEverydayLayout;
import com.dalvotix.bufu.space.bean.params.TaskStatusRequest;
import com.dalvotix.bufu.space.bean.results.TaskStatusResult;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.BottomDialog;

import java.util.List;

/**
 * 每日任务弹窗
 */
public class LiveTaskDialog extends BottomDialog {

    @BindView(R.id.task_everyday_lay)
    TaskEverydayLayout mTaskEveryDayLay;

    /**
     * Holds the inflated root that is also given to setContentView.
     */
    private View layoutView;

    public LiveTaskDialog(Context context) {
        super(context, R.style.NotBackDialog);
        inflateLayout();
        setupViews();
        initData();
    }

    private void inflateLayout() {
        layoutView = LayoutInflater.from(getContext()).inflate(R.layout.live_task_activity, null);
        setContentView(layoutView);
        ButterKnife.bind(this);
    }

    private void setupViews() {
        // A tap outside closes the dialog through dismiss, which also cancels the load.
        setCanceledOnTouchOutside(true);
        // The task layout's button is hidden in this dialog.
        mTaskEveryDayLay.setBtnVisible(false);
        loadTaskStatus();
    }

    private void initData() {
    }

    /**
     * 加载每日任务列表
     */
    private void loadTaskStatus() {
        TaskStatusRequest request = new TaskStatusRequest();
        request.setUid(UserUtils.getUserId());

        ObjectRequest<TaskStatusResult> param = new ObjectRequest<>(request, TaskStatusResult.class, new OnRequestSimpleListener<TaskStatusResult>() {
            @Override
            public void onRequestSuccess(TaskStatusResult result) {

                List<TaskBean> taskBeanList = result.getBody().getTask_list();
                if (null != taskBeanList && taskBeanList.size() > 0) {
                    mTaskEveryDayLay.setData(taskBeanList);
                }
            }
        }, this);
        VolleyClient.getInstance().addRequest(param);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        VolleyClient.getInstance().cancelAll(this);
    }
}
