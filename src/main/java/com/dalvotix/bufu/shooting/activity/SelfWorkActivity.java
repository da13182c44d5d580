/*
 * Lists the user's video drafts from DraftManager and lets a failed row be retried after a server
 * quota check and, when its upload has a sub-match id, a SendVideoChecker check.
 * DraftManager.SendVideoListener callbacks find rows by sequence number to update progress, mark
 * failure or remove them, and the empty-text view follows the adapter. A retry that must wait
 * stores a PendingCallback, which the check's success or a matching "sendWhiteInfo" EventBus event
 * runs once. The EventBus registration made during setup is undone in onDestroy, which also
 * releases DraftManager.
 */
package com.dalvotix.bufu.shooting.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.MediaNumRequest;
import com.dalvotix.bufu.bean.http.results.MediaNumResult;
import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.shooting.adapter.SelfWorkAdapter;
import com.dalvotix.bufu.shooting.bean.SelfWorkBean;
import com.dalvotix.bufu.shooting.bean.SendVideoUpdateBean;
import com.dalvotix.bufu.shooting.record.DraftManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.check.SendVideoChecker;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.swiper.SwipeMenuRecyclerView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SelfWorkActivity extends BaseActivity implements DraftManager.SendVideoListener {

    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.not)
    TextView mNotDataView;
    SelfWorkAdapter adapter;
    private PendingCallback pendingCallback;

    /**
     * Order matters: views and the adapter must exist before initRecyclerView attaches the adapter
     * and reads whether it is empty, and before the adapter callbacks are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_work);
        bindViews();
        initRecyclerView();
        bindAdapterCallbacks();
    }

    private void bindViews() {
        ButterKnife.bind(this);
        // The rows are the drafts DraftManager returns for this activity at creation time.
        adapter = new SelfWorkAdapter(context, DraftManager.getInstance().getDrafts(this));
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(null);
        //设置适配器
        mRecyclerView.setAdapter(adapter);
        updateEmptyView();
        // Registered here and unregistered in onDestroy; receiveWhiteInfo only receives events
        // while registered.
        EventBus.getDefault().register(this);
    }

    /**
     * 绑定适配器回调
     */
    private void bindAdapterCallbacks() {
        // Every item click goes through the quota check first, and the row is found later from the
        // clicked view's tag.
        adapter.setOnItemClickListener((parent, holder, view, position) -> checkRecordQuota(view));
        // The adapter calls updateEmptyView back, so removals made inside the adapter also refresh
        // the empty text.
        adapter.setListener(this::updateEmptyView);
    }

    /**
     * Sends the user's uid in a MediaNumRequest. The retry goes ahead only when able_num in the
     * reply is above zero (1 continues, 0 shows the quota warning); a null body shows a generic
     * error, and a request error shows the error text.
     */
    private void checkRecordQuota(final View view) {
        MediaNumRequest request = new MediaNumRequest();
        request.setUid(UserUtils.getUid());
        ObjectRequest objectRequest = new ObjectRequest<>(request, MediaNumResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleResult((MediaNumResult) result);
            }

            public void handleResult(MediaNumResult result) {
                if (result.getBody() == null)
                    ToastUtils.show(SelfWorkActivity.this.getResources().getString(R.string.error_date_wait));
                else if (result.getBody().getAble_num() > 0) {
                    onItemAction(view);
                } else {
                    ToastUtils.showWarning("本周视发频数已经不足，下周在来吧！");
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                ToastUtils.show(error);
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * 处理重试事件
     */
    private void onItemAction(View view) {//重新发布
        // The clicked view must carry its SelfWorkViewHolder as its tag, and the row is read at
        // the holder's current layout position.
        SelfWorkAdapter.SelfWorkViewHolder holder = (SelfWorkAdapter.SelfWorkViewHolder) view.getTag();
        SelfWorkBean bean = adapter.getItem(holder.getLayoutPosition());
        // Only rows in state 2, the value markFailed sets, react; any other state, or a null
        // update bean, leaves the row unchanged.
        if (bean.state == 2) {
            SendVideoUpdateBean updateBean = DraftManager.getInstance().getUpdateBean(bean.getSequence());
            if (updateBean == null) {
                return;
            }
            // A sub-match id of 0 drops the draft at once; any other id defers the same steps
            // until the check in waitForSubmit completes.
            if (updateBean.getData().getSub_match_id() == 0) {
                DraftManager.getInstance().removeDraft(bean.getSequence());
                // The new state depends on how many drafts remain after the removal: 2 or more
                // gives 3, and 1 or 0 gives 0.
                if (DraftManager.getInstance().getDraftCount() > 1) {
                    bean.state = 3;
                } else {
                    bean.state = 0;
                }
                adapter.notifyItemChanged(holder.getLayoutPosition());
            } else {
                ((SelfWorkActivity) context).waitForSubmit(() -> {
                    DraftManager.getInstance().removeDraft(bean.getSequence());
                    if (DraftManager.getInstance().getDraftCount() > 1) {
                        bean.state = 3;
                    } else {
                        bean.state = 0;
                    }
                    adapter.notifyItemChanged(holder.getLayoutPosition());
                }, updateBean.getData().getSub_match_id());
            }
        }
    }

    /**
     * 更新空视图
     */
    public void updateEmptyView() {
        // An empty adapter gives VISIBLE and a non-empty one GONE; the view is only touched when
        // its visibility differs.
        int visibility = adapter.isEmpty() ? View.VISIBLE : View.GONE;
        if (visibility != mNotDataView.getVisibility()) {
            mNotDataView.setVisibility(visibility);
        }
    }

    /**
     * The callback is stored after check() is started, so whichever of onSuccess or a matching
     * sendWhiteInfo event arrives while it is set runs it, and running it clears it. A later call
     * replaces a callback that is still waiting, and onFailure leaves it stored.
     */
    public void waitForSubmit(PendingCallback callback, long sub_match_id) {//开放给重试事件
        SendVideoChecker.check(this, sub_match_id, new SendVideoChecker.CheckCallback() {
            @Override
            public void onSuccess(SendVideoCheckResult.CheckResultBean data) {
                if (pendingCallback != null) {
                    pendingCallback.onComplete();
                    pendingCallback = null;
                }
            }

            @Override
            public void onFailure(SendVideoCheckResult.CheckResultBean data) {

            }
        }, this);
        this.pendingCallback = callback;
    }

    @Subscriber(tag = "sendWhiteInfo")
    private void receiveWhiteInfo(String code) {
        // Only a code equal to this activity's checker tag completes the waiting retry; any other
        // code is only logged.
        if (code.equals(SendVideoChecker.getTag(this))) {
            if (pendingCallback != null) {
                pendingCallback.onComplete();
                pendingCallback = null;
            }
        }
        Logger.info("EventBus", logTag + " 接收填写信息成功 code = " + code);
    }

    @Override
    public void updateProgress(long sequence, int percent) {
        // Progress for a row resets its state to 0 before the percent is stored, so a failed row
        // that resumes uploading shows progress again.
        BeanPosition info = findItem(sequence);
        if (info != null) {
            if (info.bean.state != 0) {
                info.bean.state = 0;
            }
            info.bean.progress = percent;
            adapter.notifyItemChanged(info.position);
        }
    }

    @Override
    public void removeItem(long sequence) {
        BeanPosition info = findItem(sequence);
        if (info != null) {
            // The row is removed from the data before the adapter is notified, and the empty text
            // is then refreshed because this may have been the last row.
            adapter.removeAt(info.position);
            adapter.notifyItemRemoved(info.position);
            updateEmptyView();
        }
    }

    @Override
    public void markFailed(long sequence, String error) {
        BeanPosition info = findItem(sequence);
        if (info != null) {
            info.bean.state = 2;
            adapter.notifyItemChanged(info.position);
            ToastUtils.show(error);
        }
    }

    /**
     * Linear scan that returns the first row with the given sequence, together with its index, or
     * null, in which case every caller does nothing.
     */
    private BeanPosition findItem(long sequence) {
        final int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            SelfWorkBean bean = adapter.getItem(i);
            if (bean.getSequence() == sequence) {
                return new BeanPosition(bean, i);
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DraftManager is released when this screen is destroyed, and the EventBus registration
        // made in initRecyclerView is removed.
        DraftManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pairs a row bean with its adapter index at lookup time; the index is valid only until the
     * list changes.
     */
    private class BeanPosition {

        public int position;

        public SelfWorkBean bean;

        private BeanPosition(SelfWorkBean bean, int position) {
            this.position = position;
            this.bean = bean;
        }

    }

    /**
     * The deferred step of a retry, run by waitForSubmit's check success or by a matching
     * sendWhiteInfo event.
     */
    public interface PendingCallback {

        void onComplete();
    }


}
