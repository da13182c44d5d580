/*
 * Lets the user set a nickname and an optional avatar through UserInfoUpdater. The name field
 * starts as "不服" plus the user's disagree number, and whether it is empty toggles the submit
 * button's selected state, which onClick checks before submitting. uploadAvatar uploads a picked
 * local image through UploadTaskManager and keeps the resulting URL in avatarUrl, which is sent
 * along with the nickname. The destroyed flag and the nulled progressDialog keep late upload
 * callbacks away from a finished screen.
 */
package com.dalvotix.bufu.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.PhotoPickerHelper;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UploadTask;
import com.dalvotix.bufu.tools.UploadTaskManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.LoadingDialog;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 *
 * 登陆信息页面
 */
public class LoginInfoActivity extends BaseActivity {

    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.head)
    ImageView mHeadView;
    @BindView(R.id.name)
    EditText mNameView;
    @BindView(R.id.submit)
    View mSubmitView;

    private PhotoPickerHelper headPicker;
    private UserInfoUpdater profileManager;
    /**
     * Upload progress dialog. onDismissed and onDestroy set it to null, so the upload callbacks
     * check it before use.
     */
    LoadingDialog.Builder progressDialog;
    /**
     * Full URL of the uploaded avatar: the config prefix under "k3" plus the first returned path.
     * It stays null until an upload succeeds, and until then submit sends only the nickname.
     */
    private String avatarUrl;
    /**
     * Set in onDestroy so that a late upload success does not load an image into a finished
     * screen.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_info);
        initViews();
        initData();
        initListeners();
    }


    private void initViews() {
        ButterKnife.bind(this);

        headPicker = new PhotoPickerHelper(activityContext);
        profileManager = new UserInfoUpdater(activityContext);
    }

    /**
     * 设置相关
     */
    private void initData() {
        EventBus.getDefault().register(this);
        // Submit starts out selected because the prefilled name is never empty.
        mSubmitView.setSelected(true);
        mNameView.setText("不服" + UserUtils.getUserInfo().getDisagree_no());
        // Moves the cursor to the end of the prefilled name.
        mNameView.setSelection(mNameView.length());
    }


    private void initListeners() {
        mNameView.addTextChangedListener(new StringHelper.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The selected state follows the raw, untrimmed text. A name made only of spaces
                // keeps submit selected and is caught by the trim check in onClick.
                if (s.length() == 0) {
                    mSubmitView.setSelected(false);
                } else {
                    mSubmitView.setSelected(true);
                }
            }
        });
        // Wires the result, image path and message callbacks before the user can act, so submit
        // and picker results always reach a listener.
        profileManager.setListener(LoginInfoFinishListener.create(this));
        headPicker.setPathCallback(LoginInfoMessageListener.create(this));
        headPicker.setMessageCallback(LoginInfoToastListener.getInstance());
    }

    /**
     * Appends the retry hint to every picker message, so "X" is shown as "X，请重试".
     */
    static void showToast(String message) {
        ToastHelper.showShort(message + "，请重试");
    }

    /**
     * Clearing the field on dismiss stops later progress updates from touching a closed dialog.
     */
    static void onDismissed(LoginInfoActivity activity, DialogInterface dialog) {
        activity.progressDialog = null;
    }


    @OnClick({R.id.submit, R.id.head})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // A name that trims to empty shows the toast and clears the field; the text
                // watcher then deselects submit.
                if (mSubmitView.isSelected()) {
                    String name = mNameView.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastHelper.showShort("昵称不能为空！");
                        mNameView.setText(null);
                    } else {
                        profileManager.setNickName(name);
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            profileManager.setAvatarsUrl(avatarUrl);
                        }
                        // The nickname is always set before submit, and the avatar only after an
                        // upload has succeeded.
                        profileManager.submit();
                    }
                }
                break;
            case R.id.head:
                headPicker.showPickerDialog();
                break;
        }
    }

    /**
     * 上传头像
     *
     * @param localPath 选取的图片路径
     */
    final void uploadAvatar( String localPath) {
        // An upload is not started while the activity is finishing, so no dialog is shown on a
        // closing window.
        if (isFinishing()) {
            return;
        }
        progressDialog = new LoadingDialog.Builder(this);
        progressDialog.setMessage("上传头像中").setMode(1).build().show();
        progressDialog.getDialog().setOnDismissListener(LoginInfoDismissListener.create(this));
        // The dialog can't be cancelled, so it stays up until the upload succeeds or fails.
        progressDialog.getDialog().setCancelable(false);
        UploadTaskManager.getInstance().startTask(new UploadTask.UploadListener() {
            @Override
            public void onProgress(int progress) {
                Logger.log(activityName, "progress = " + progress);
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onSuccess(List<String> imageUrls) {
                if (destroyed) {
                    return;
                }
                avatarUrl = ConfigManager.getInstance().getString("k3") + imageUrls.get(0);
                ImageLoader.loadAvatar(activityContext, avatarUrl, mHeadView);
                Logger.log(activityName, avatarUrl);

                if (progressDialog != null) {
                    // Shows 100 before dismissing; the dismiss then triggers onDismissed, which
                    // sets progressDialog to null.
                    progressDialog.setProgress(100);
                    progressDialog.getDialog().dismiss();
                }

            }

            @Override
            public void onError(String errorMsg) {
                ToastHelper.showShort(errorMsg);
                if (progressDialog != null) {
                    progressDialog.getDialog().dismiss();
                }
            }

        }, localPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        headPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dismissOrFinish() {
        // 不执行父类的关闭逻辑
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the dialog is dismissed and the helpers are cancelled, so any
        // callback that arrives afterwards already sees it.
        destroyed = true;
        if (progressDialog != null) {
            progressDialog.getDialog().dismiss();
            progressDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        headPicker.cancel();
        profileManager.cancel();
    }

}
