/*
 * Collects a real name, an ID number and three photos, uploads each photo, then submits them all
 * and hands the server's reply to the ZhimaAuth flow. Each photo slot reuses one
 * PhotoPickerHelper: a tap rebinds its output file and callbacks, the bitmap callback starts an
 * upload, and a successful upload stores a full URL in the matching field. The auth button submits
 * only once both text fields are non-empty and all three URLs are set. The reply's biz number and
 * merchant id start ZhimaAuth with this activity as listener, and onFinish marks the user verified
 * and closes the screen when the check passes.
 */
package com.dalvotix.bufu.space.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.IDAuthRequest;
import com.dalvotix.bufu.bean.http.results.IDAuthResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.PhotoPickerHelper;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.UploadTask;
import com.dalvotix.bufu.tools.UploadTaskManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;
import com.zhima.AuthListener;
import com.zhima.ZhimaAuth;

import java.util.Arrays;
import java.util.List;

/**
 * 个人身份信息认证
 */

public class IDAuthActivity extends BaseActivity implements AuthListener {
    @BindView(R.id.barView)
    MyspaceBarView barView;
    @BindView(R.id.et_id_number)
    EditText et_id_number;
    @BindView(R.id.et_true_name)
    EditText et_true_name;
    @BindView(R.id.bt_auth)
    Button bt_auth;

    /**
     * merchantId and bizNo are filled from the submit response body and read only by the startAuth
     * call that follows it.
     */
    private String merchantId;
    private String bizNo;
    /**
     * Shared ZhimaAuth instance fetched in onCreate; its listener is set to this activity just
     * before startAuth and cleared again in onFinish.
     */
    private ZhimaAuth authManager;
    /**
     * Created in initIdInputFilter, but used only by onFinish to send the new status once a check
     * passes.
     */
    private UserInfoUpdater spaceHelper;

    @BindView(R.id.iv_positive)
    ImageView iv_positive;
    @BindView(R.id.iv_negative)
    ImageView iv_negative;
    @BindView(R.id.iv_hold)
    ImageView iv_hold;

    /**
     * One picker serves all three image slots, so the slot tapped last decides the output path and
     * callbacks for the next result.
     */
    private PhotoPickerHelper imagePicker;
    /**
     * Remote URLs, each the config value under k3 followed by the path the upload returned. Each
     * stays null until that slot's upload succeeds, and the auth button checks all three for null.
     */
    private String frontPicUrl;
    private String backPicUrl;
    private String personPicUrl;
    /**
     * Local output files in the app dir, keyed by user id, so picking again for a slot writes over
     * the same file.
     */
    private String positivePicPath;
    private String negativePicPath;
    private String holdPicPath;
    private long uploadTaskId;
    /**
     * Only the dialog opened last is kept here. It is null when no dialog is showing, which turns
     * progress updates into no-ops.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_id_auth);
        authManager = ZhimaAuth.getInstance();
        initViews();
        // Must run after initViews, since the filter goes on et_id_number, which ButterKnife binds
        // there.
        initIdInputFilter();
    }

    private void initViews() {
        // Binding comes first, because every view field used below and the click routing depend on
        // it.
        ButterKnife.bind(this);
        barView.setTitle("个人身份信息");
        barView.hideRightButton();
        imagePicker = new PhotoPickerHelper(this);
        imagePicker.setCropSize(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        // For user id 42 this gives "<app dir>/42_positive.png"; the other two paths differ only
        // in the suffix.
        positivePicPath = AppFileUtils.getBufuDir(null) + "/" + UserManager.getUserId() + "_positive.png";
        negativePicPath = AppFileUtils.getBufuDir(null) + "/" + UserManager.getUserId() + "_negative.png";
        holdPicPath = AppFileUtils.getBufuDir(null) + "/" + UserManager.getUserId() + "_hold.png";
    }

    private void initIdInputFilter() {
        spaceHelper = new UserInfoUpdater(context, true);
        // Allowed single characters. Any other character in an insert causes the whole insert to
        // be rejected.
        final List<String> idInputList = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X");

        // Only digits are accepted; x/X is allowed only as the 18th character
        InputFilter idFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Scans the whole inserted source rather than only start..end. Returning null keeps the
                // input as typed, while returning "" drops all of it.
                for (int i = 0; ; i++) {
                    if (i >= source.toString().length()) {
                        return null;
                    }

                    if (!idInputList.contains(String.valueOf(source.charAt(i)))) {
                        return "";
                    }

                    // Uses the field's current length. Example: with 10 characters already
                    // entered, typing x returns "" and nothing is inserted; with 17 entered, x
                    // passes and becomes the 18th.
                    if (IDAuthActivity.this.et_id_number.getText().toString().length() < 17 &&
                            ("x".equals(String.valueOf(source.charAt(i)))
                                    || "X".equals(String.valueOf(source.charAt(i))))) {
                        return "";
                    }
                }
            }
        };

        // LengthFilter runs first, so input is capped at 18 characters before the character check
        // sees it.
        et_id_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), idFilter});
    }

    @OnClick(value = {R.id.bt_auth, R.id.iv_positive, R.id.iv_negative, R.id.iv_hold})
    void onClick(View view) {
        // Each photo case repeats the same steps with its own path, slot index and ImageView. The
        // empty path callback discards the path because the bitmap callback does the work.
        switch (view.getId()) {
            case R.id.iv_positive:
                imagePicker.setOutputPath(positivePicPath);
                imagePicker.setPathCallback(message -> {
                });
                imagePicker.setMessageCallback(message -> ToastUtils.show(message + "，请重试！"));
                imagePicker.setBitmapCallback(new PhotoPickerHelper.BitmapCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        // The upload reads the file at the output path set above, while the bitmap
                        // only fills the preview. Index 0 stores to frontPicUrl; 1 and 2 below map
                        // to backPicUrl and personPicUrl.
                        uploadImage(positivePicPath, 0);
                        iv_positive.setImageBitmap(bitmap);
                    }
                });
                imagePicker.showPickerDialog();
                break;
            case R.id.iv_negative:
                imagePicker.setOutputPath(negativePicPath);
                imagePicker.setPathCallback(message -> {
                });
                imagePicker.setMessageCallback(message -> ToastUtils.show(message + "，请重试！"));
                imagePicker.setBitmapCallback(new PhotoPickerHelper.BitmapCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        uploadImage(negativePicPath, 1);
                        iv_negative.setImageBitmap(bitmap);
                    }
                });
                imagePicker.showPickerDialog();
                break;
            case R.id.iv_hold:
                imagePicker.setOutputPath(holdPicPath);
                imagePicker.setPathCallback(message -> {
                });
                imagePicker.setMessageCallback(message -> ToastUtils.show(message + "，请重试！"));
                imagePicker.setBitmapCallback(new PhotoPickerHelper.BitmapCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        uploadImage(holdPicPath, 2);
                        iv_hold.setImageBitmap(bitmap);
                    }
                });
                imagePicker.showPickerDialog();
                break;

            case R.id.bt_auth:
                // A slot whose upload failed or returned an empty path still has a null URL, so it
                // blocks submission with the same message.
                if (TextUtils.isEmpty(et_id_number.getText()) || TextUtils.isEmpty(et_true_name.getText())
                        || backPicUrl == null || frontPicUrl == null || personPicUrl == null) {
                    ToastUtils.show("以上各项均为必选项，请检查后重新提交！");
                } else {
                    submitAuth();
                }
                break;
        }
    }

    /**
     * Starts an async upload of the file at path and shows a progress dialog. index picks the URL
     * field for the result: 0 front, 1 back, 2 person; any other value stores nothing.
     */
    private void uploadImage(String path, final int index) {
        // The dialog is dismissed once the upload finishes, whether or not a URL comes back.
        showProgressDialog("图片上传中，请稍侯！", 1);

        uploadTaskId = UploadTaskManager.getInstance().startTask(new UploadTask.UploadListener() {
            @Override
            public void onProgress(int percent) {
                // The percent reaches the dialog only while one is still tracked.
                updateUploadProgress(percent);
                Logger.debug(logTag, "Upload progress = " + percent);
            }

            @Override
            public void onSuccess(List<String> list) {
                updateUploadProgress(100);
                // An empty reply shows the retry message and closes the dialog.
                if (list.isEmpty()) {
                    ToastUtils.show("服务器返回Url为空，请重试！");
                    dismissProgressDialog();
                } else if (TextUtils.isEmpty(list.get(0))) {
                    ToastUtils.show("服务器返回Url为空，请重试！");
                    dismissProgressDialog();
                } else {

                    if (index == 0) {
                        // The k3 value and the returned path are joined as they are, with no
                        // separator added.
                        frontPicUrl = ConfigManager.getInstance().getValue("k3") + list.get(0);
                    } else if (index == 1) {
                        backPicUrl = ConfigManager.getInstance().getValue("k3") + list.get(0);
                    } else if (index == 2) {
                        personPicUrl = ConfigManager.getInstance().getValue("k3") + list.get(0);
                    }
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String message) {
                // An error leaves that slot's URL field as it was.
                ToastUtils.show(message + "，请重试！");
                dismissProgressDialog();
            }
        }, path);
    }

    private void updateUploadProgress(int progress) {
        if (loadingDialog != null) {
            loadingDialog.setProgress(progress);
        }
    }

    private void showProgressDialog(String msg, int loadingDialogStyle) {
        // While the activity is finishing, no dialog is made and loadingDialog keeps its prior
        // value.
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(msg).setStyle(loadingDialogStyle).build().show();

            // Touches outside cannot close it, so it stays until dismissProgressDialog runs.
            loadingDialog.getDialog().setCanceledOnTouchOutside(false);
        }
    }

    private void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.getDialog().dismiss();
        }
        // Cleared even when already null, so later progress callbacks do nothing.
        loadingDialog = null;
    }


    /**
     * Called only after onClick has checked that the name, number and all three URLs are present;
     * the URLs are sent exactly as stored.
     */
    private void submitAuth() {
        IDAuthRequest auth = new IDAuthRequest();
        auth.setCert_name(et_true_name.getText().toString());
        auth.setCert_no(et_id_number.getText().toString());
        auth.setFront_pic(frontPicUrl);
        auth.setBack_pic(backPicUrl);
        auth.setPerson_pic(personPicUrl);

        // On success the body's biz number and merchant id start the ZhimaAuth flow. On error only
        // the error text is shown, and the fields stay filled for another try.
        ObjectRequest request = new ObjectRequest<>(auth, IDAuthResult.class, new OnRequestSimpleListener() {

            @Override
            public void onRequestSuccess(Object result) {
                handleResult((IDAuthResult) result);
            }

            @Override
            public void onError(int statusCode, String error) {
                ToastUtils.show(error);
            }

            public void handleResult(IDAuthResult result) {
                bizNo = result.getBody().getBiz_no();
                merchantId = result.getBody().getMerchantID();
                authManager.setListener(IDAuthActivity.this);
                // Results of this flow arrive later in onFinish.
                authManager.startAuth(IDAuthActivity.this, bizNo, merchantId, null);
            }
        }, context);

        VolleyClient.getInstance().addRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker receives results for requests it launched from this activity.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
        authManager.setListener(null);
        if (isCanceled) {
            Toast.makeText(this, "cancel : 芝麻验证失败，原因是：" + errorCode, Toast.LENGTH_SHORT).show();
        } else if (isPassed) {
            // Status 1 is set both in the cached user info and through the updater's submit, and
            // then the screen closes.
            UserManager.getInstance().getUserInfo().setZmxy_status(1);
            spaceHelper.setZmxyStatus(1);
            spaceHelper.submit();
            finish();
        } else {
            Toast.makeText(this, "complete : 芝麻验证失败，原因是：" + errorCode, Toast.LENGTH_SHORT).show();
        }
        android.util.Log.w("ceshi", "onFinish+++ isPassed = " + isPassed + ", error = " + errorCode);
    }
}
