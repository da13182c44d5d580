/*
 * Settings screen. initData starts two background size lookups, one for the cache directory and
 * one for the Bfmv directory. It shows the log row only in environment 1 and the material row only
 * in environment 0, and seeds the two push switches from the cached user info. setLiveMsgEnabled
 * and setShieldEnabled write into one shared update request, which uploadPushSetting sends and
 * then mirrors into the cached user info on success. Clearing runs the deletion on an io thread,
 * keeps a loading dialog up for at least a second, and reloads the size through loadCacheSize and
 * handleStringResult. Setting the size text selected there is what later permits another clear.
 * Other rows start activities, check for updates, upload logs, or confirm logout.
 */
package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseNewActivity;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.UpdateUserInfoRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.ServerConfig;
import com.dalvotix.bufu.tools.AppUpdater;
import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.tools.LogUploader;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.ProgressDialogUtils;
import com.dalvotix.bufu.widget.SwitchButton;

import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 设置界面
 */
public class MyspaceSettingActivity extends BaseNewActivity implements View.OnClickListener {
    private MyspaceBarView barView;

    private View logLayout;
    private RelativeLayout coopLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout deleteLayout;
    private View materialLayout;
    private View materialLine;

    private Button exitButton;

    TextView materialSizeText;
    /**
     * Set when an update check starts and reset only in handlePushResult, so repeated taps cannot
     * start overlapping checks.
     */
    boolean isUpdating = false;

    private SwitchButton liveMsgSwitch, shieldSwitch;

    /**
     * Mirror of the switch positions. uploadPushSetting's success handler reads them, not the
     * request, when updating the cached user info.
     */
    private boolean liveMsgEnabled, shieldEnabled;

    /**
     * Selects the cache directory or the Bfmv directory in clearCache and loadCacheSize.
     * uploadPushSetting reuses the same values: TYPE_CACHE means the live-message flag and
     * TYPE_MATERIAL the shield flag.
     */
    private static final int TYPE_CACHE = 0;
    private static final int TYPE_MATERIAL = 1;

    private static final int STATUS_OFF = 0;
    private static final int STATUS_ON = 1;
    /**
     * Its selected state doubles as a "size loaded" flag; clearing is refused until
     * handleStringResult sets it.
     */
    TextView deleteSizeText;
    private UserInfoBean userInfo;
    /**
     * One request object is reused for every toggle, so a value set by an earlier toggle stays on
     * it and goes out again with later uploads.
     */
    private UpdateUserInfoRequest updateRequest;

    /**
     * Created lazily the first time a clear finishes in under a second; cancelled in onDestroy so
     * pending deferred dismissals do not run afterwards.
     */
    private DelayedTaskScheduler delayedExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_setting_activity);
        initViews();
        initData();

    }


    private void initViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("设置");
        barView.hideRightButton();


        liveMsgSwitch = (SwitchButton) findViewById(R.id.liveMsgBtn);
        shieldSwitch = (SwitchButton) findViewById(R.id.shieldBtn);

        coopLayout = (RelativeLayout) findViewById(R.id.coopneratioLay);
        updateLayout = (RelativeLayout) findViewById(R.id.updateLay);
        aboutLayout = (RelativeLayout) findViewById(R.id.aboutLay);
        deleteLayout = (RelativeLayout) findViewById(R.id.deleteLay);
        deleteSizeText = (TextView) findViewById(R.id.deleteSize);
        materialLayout = findViewById(R.id.materialLay);
        materialSizeText = (TextView) findViewById(R.id.materialSize);
        materialLine = findViewById(R.id.materialLine);
        logLayout = findViewById(R.id.logLay);

        exitButton = (Button) findViewById(R.id.exit);
    }

    private void initData() {
        // Placeholder text until the background size lookup returns; the rows stay locked until
        // then.
        deleteSizeText.setText("获取缓存大小中…");
        materialSizeText.setText("获取缓存大小中…");
        loadCacheSize(TYPE_CACHE);
        loadCacheSize(TYPE_MATERIAL);
        if (ServerConfig.getCurrentEnv() != 1) {
            logLayout.setVisibility(View.GONE);

        }
        if (ServerConfig.getCurrentEnv() != 0) {
            materialLayout.setVisibility(View.GONE);
            materialSizeText.setVisibility(View.GONE);
            materialLine.setVisibility(View.GONE);
        }

        userInfo = UserUtils.getUserInfo();
        updateRequest = new UpdateUserInfoRequest();
        updateRequest.setUid(UserUtils.getUserId());
        // Live messages follow push_live_status directly, while shield is inverted. push_status
        // STATUS_OFF (0) means shield on and the switch checked, and any other value means shield
        // off.
        if (userInfo.getPush_live_status() == STATUS_OFF) {
            liveMsgEnabled = false;

            liveMsgSwitch.setChecked(false);


        } else {
            liveMsgEnabled = true;
            liveMsgSwitch.setChecked(true);
        }
        LogUtil.save("liveMsg", liveMsgEnabled);
        if (userInfo.getPush_status() == STATUS_OFF) {
            shieldEnabled = true;

            shieldSwitch.setChecked(true);
        } else {
            shieldEnabled = false;
            shieldSwitch.setChecked(false);
        }

        LogUtil.save("shield", shieldEnabled);


        // Listeners are bound only after the switches are seeded, so setChecked above triggers no
        // upload.
        bindListeners();

    }

    private void bindListeners() {
        liveMsgSwitch.setOnCheckedChangeListener(MyspaceSettingSwitchListenerA.create(this));
        shieldSwitch.setOnCheckedChangeListener(MyspaceSettingSwitchListenerB.create(this));

        coopLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        materialLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        logLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coopneratioLay:
                Intent coopsIntent = new Intent(this, MyspaceBusinessActivity.class);
                startActivity(coopsIntent);
                break;
            case R.id.aboutLay:
                Intent aboutIntent = new Intent(this, MyspaceAboutAPPActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.updateLay:
                // Skipped while a check is in flight; the result callback receives the same
                // AppUpdater.
                if (!isUpdating) {
                    isUpdating = true;
                    final AppUpdater pushHelper = new AppUpdater(this);
                    pushHelper.requestUpdate(MyspaceSettingResultListener.create(this, pushHelper));
                }
                break;
            case R.id.exit: {
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
                builder.setPositiveButton(MyspaceSettingDialogClickListener.create(this));
                builder.setMessage("确认退出不服吗？");
                builder.create().show();
                builder.getDialog();
                break;
            }
            case R.id.deleteLay:
                // Selected means the size has loaded; otherwise the user is asked to wait.
                if (deleteSizeText.isSelected()) {
                    clearCache(TYPE_CACHE);
                } else {
                    ToastUtils.show("获取大小中，请稍候！");
                }
                break;
            case R.id.materialLay:
                if (materialSizeText.isSelected()) {
                    clearCache(TYPE_MATERIAL);
                } else {
                    ToastUtils.show("获取大小中，请稍候！");
                }

                break;
            case R.id.logLay:
                LogUploader.getInstance().upload(this);
                break;

        }
    }


    /**
     * Shows either an update prompt whose positive button is built from the same AppUpdater, or an
     * up-to-date notice. It then clears isUpdating so another check can start.
     */
    final void handlePushResult(AppUpdater pushHelper, boolean hasNewVersion, int code, String msg) {
        if (hasNewVersion) {
            new ConfirmDialog.ConfirmDialogBuilder(context).setPositiveButton(MyspaceSettingChoiceClickListener.create(pushHelper))
                    .setNegativeButton(DismissClickListener.getInstance())
                    .setMessage("发现新版本，是否更新？").create().show();
        } else {
            new ConfirmDialog.ConfirmDialogBuilder(context).setPositiveButton(MyspaceSettingConfirmListener.getInstance())
                    .setMessage("你的不服已经是最新版本啦！").create().show();
        }
        isUpdating = false;
    }

    final void handleDialogConfirm(DialogInterface dialog, int which) {
        // Logout runs before the dialog is dismissed.
        UserUtils.logout(context, true);
        dialog.dismiss();
    }

    /**
     * The whole shared updateRequest is sent whatever the type; type only decides which cached
     * field is mirrored on success. An error or failure just shows a toast, and the switch and its
     * flag keep the new value.
     */
    public void uploadPushSetting(final int type) {
        ObjectRequest<NullResult> request = new ObjectRequest<NullResult>(
                updateRequest, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult result) {
                handleResult(result);
            }


            @Override
            public void onRequestError(int errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onRequestFail(int failType, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            private void handleResult(NullResult result) {

                // Live on maps to push_live_status 1. Shield on maps to push_status 0, the same
                // inversion used when seeding in initData.
                if (type == TYPE_CACHE) {
                    if (liveMsgEnabled) {
                        userInfo.setPush_live_status(1);
                    } else {
                        userInfo.setPush_live_status(0);
                    }
                } else if (type == TYPE_MATERIAL) {
                    if (shieldEnabled) {
                        userInfo.setPush_status(0);
                    } else {
                        userInfo.setPush_status(1);
                    }
                }

            }

        }, this);
        volleyClient.addRequest(request);
    }

    final void setLiveMsgEnabled(boolean isOn) {
        if (isOn) {
            updateRequest.setPush_live_status(1);
        } else {
            updateRequest.setPush_live_status(0);
        }
        // The flag is set before the upload so the success handler mirrors the new state.
        liveMsgEnabled = isOn;
        uploadPushSetting(TYPE_CACHE);
        LogUtil.save("liveMsg", isOn);
    }

    final void setShieldEnabled(boolean isOn) {
        if (isOn) {
            // Inverted like the seeding: shield on sends push_status 0, shield off sends 1.
            updateRequest.setPush_status(0);
        } else {
            updateRequest.setPush_status(1);
        }
        shieldEnabled = isOn;
        uploadPushSetting(TYPE_MATERIAL);
        LogUtil.save("shield", isOn);
    }


    /**
     * 清除缓存
     */
    private void clearCache(final int type) {
        // Not cancelable, so it stays up until the subscriber below dismisses it.
        final ProgressDialogUtils.LoadingDialog loading = new ProgressDialogUtils.LoadingDialog(context);
        loading.setMessage("清除缓存中...");
        loading.create().show();
        loading.getDialog().setCancelable(false);

        // Taken on the calling thread before deletion starts, so the measured gap includes the
        // deletion time.
        final long current = System.currentTimeMillis();

        Observable.just(type).map(new Func1<Integer, Long>() {
            @Override
            public Long call(Integer t) {
                // Deletion runs on an io thread and finishes before the elapsed time is taken.
                if (t == TYPE_CACHE) {
                    AppFileUtils.deleteFilesInDirByPath(AppFileUtils.getDefaultCacheDir());
                } else {
                    AppFileUtils.deleteFilesInDirByPath(AppFileUtils.getBfmvDir());
                }
                return System.currentTimeMillis() - current;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long gap) {
                        // keep the loading dialog visible for at least one second
                        if (gap < 1_000) {
                            if (delayedExecutor == null) {
                                delayedExecutor = DelayedTaskScheduler.create();
                            }
                            // Schedules the rest of the second. A deletion that took 300 ms posts
                            // the deferred step after 700 ms, with the same dialog and type.
                            delayedExecutor.post(DeferredAction.create(MyspaceSettingActivity.this, loading, type), 1_000 - gap);
                        } else {
                            loading.getDialog().dismiss();
                            ToastUtils.show(context.getResources().getString(R.string.success_clean_cache));
                            loadCacheSize(type);
                        }
                    }
                });

    }

    /**
     * Same three steps as the immediate branch in clearCache. Reloading the size selects the text
     * again, which re-enables the row.
     */
    final void runDeferred(ProgressDialogUtils.LoadingDialog loading, int type) {
        loading.getDialog().dismiss();
        ToastUtils.show(context.getResources().getString(R.string.success_clean_cache));
        loadCacheSize(type);
    }

    /**
     * 加载缓存大小
     */
    final void loadCacheSize(int type) {
        // The directory is chosen on the calling thread. Mapping it to a size string runs on an io
        // thread, and the result arrives on the main thread unless the activity has been
        // destroyed.
        Observable.just(type == TYPE_CACHE ? AppFileUtils.getDefaultCacheDir() : AppFileUtils.getBfmvDir())
                .map(StringConverter.getInstance()).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(MyspaceSettingStringAction.create(this, type));
    }

    /**
     * Besides showing the size, marking the text selected is what lets the matching row clear that
     * directory.
     */
    final void handleStringResult(int type, String size) {
        if (type == TYPE_CACHE) {
            deleteSizeText.setText(size);
            deleteSizeText.setSelected(true);
        } else {
            materialSizeText.setText(size);
            materialSizeText.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The executor exists only if some clear finished in under a second.
        if (delayedExecutor != null) {
            delayedExecutor.cancelAll();
        }
    }

}
