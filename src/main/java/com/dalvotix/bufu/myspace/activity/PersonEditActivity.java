/*
 * Lets the signed-in user edit their profile (avatar, nickname, sex, birthday, province and city,
 * and a one-time account number) and sends the edits to the server. onCreate fills a fresh
 * UserInfoBean from the session user and shows it; the pickers and result callbacks then put the
 * pending edits into fields such as birthday, province, city, bufuMark and avatarChanged. A new
 * avatar reaches the activity either as an album path posted on the event bus or as a camera shot
 * that goes through the system cropper in onActivityResult. On save with a new avatar,
 * prepareUpload asks for an upload token and upload pushes the cropped file. Otherwise hasChanges
 * compares the views and pending fields with userInfo, and submitUserInfo validates them and posts
 * the update request.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.UpdateUserInfoRequest;
import com.dalvotix.bufu.bean.http.params.UploadTokenRequest;
import com.dalvotix.bufu.bean.http.results.UploadTokenResult;
import com.dalvotix.bufu.bean.http.results.UpdateUserInfoResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.myspace.bean.EjectButtonDialogBean;
import com.dalvotix.bufu.utils.PropertyCopier;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ServerConfig;
import com.dalvotix.bufu.tools.EventPublisher;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.tools.AddressDatabase;
import com.dalvotix.bufu.user.activity.ChoosePhotoHubActivity;
import com.dalvotix.bufu.user.activity.PictureFolderListActivity;
import com.dalvotix.bufu.widget.AddressPickerDialog;
import com.dalvotix.bufu.widget.b.BirthdayPickerDialog;
import com.dalvotix.bufu.widget.menu.BottomMenuDialog;
import com.dalvotix.bufu.widget.ConfirmDialog.ConfirmDialogBuilder;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The helper listener and task classes (focus, dialog, response and upload handlers) all receive
 * this activity, so they can reach its fields, such as birthday, province, city, uploading and
 * loadingDialog, and call back into it.
 */
public class PersonEditActivity extends BaseActivity implements
        View.OnClickListener {

    private Button closeButton;
    private LinearLayout ageLayout;
    private LinearLayout addressLayout;
    private LinearLayout numberLayout;
    TextView ageView;
    TextView addressView;
    private Button saveButton;
    private ImageView photoView;
    /**
     * Child 0 of the group is the male button and child 1 the female one; fillViews and hasChanges
     * rely on that order.
     */
    private RadioGroup sexGroup;
    /**
     * 昵称
     */
    EditText nickEdit;
    /**
     * 不服号
     */
    EditText numberEdit;
    /**
     * 待更改用户资料
     */
    UserInfoBean userInfo;
    /**
     * 本地头像文件
     */
    File photoFile;
    /**
     * 出生日期
     */
    String birthday;
    /**
     * 省份
     */
    AddressDatabase.Region province;
    /**
     * 城市
     */
    AddressDatabase.Region city;
    /**
     * 不服号
     */
    String bufuMark;
    /**
     * 修改后性别
     */
    private int sex;
    /**
     * 修改后昵称
     */
    private String nickName;
    /**
     * 标签
     */
    private final String TAG = "PersonEditActivity";
    /**
     * 请求代码：相册
     */
    private final int TYPE_ALBUM = 0;
    /**
     * 请求代码：拍照
     */
    private final int TYPE_CAMERA = 1;
    /**
     * 请求代码：裁剪
     */
    private final int TYPE_CROP = 2;
    /** 头像url前缀,之后拼上头像key */
    String avatarUrlPrefix;
    /** 头像key */
    String avatarKey;
    /** 经过剪切的头像uri */
    private Uri imageUri;
    /** 获取上传凭证的请求对象 */
    private ObjectRequest<UploadTokenResult> uploadTokenCall;
    /** 修改信息请求对象 */
    ObjectRequest<UpdateUserInfoResult> updateCall;
    /** 获取上传凭证的请求参数 */
    private UploadTokenRequest uploadTokenRequest;
    /** 数据请求core */
    private VolleyClient volleyClient;
    /** 头像是否已更改 */
    boolean avatarChanged;
    /** 保存信息进度对话框 */
    LoadingDialog loadingDialog;
    /** 是否已设置不服号 */
    private boolean hasDisagreeNo = false;
    /** 资料是否有更改 */
    private boolean infoChanged = false;
    /** 存放上传中间文件的文件夹 */
    private String recordDir;
    /** 七牛云存储配置对象 */
    private Configuration configuration;
    /** 七牛云key生成器 */
    private KeyGenerator keyGenerator;
    /** 保存头像时上传到七牛时的日期目录 */
    private String dateDir;
    /** 文件名(uuid)，保存头像需要 */
    private String fileName;
    /** 头像上传管理类对象 */
    private UploadManager uploadManager;
    /** 标记是否已上传完毕 */
    Boolean uploading = false;
    /** 不服号输入提示语 */
    TextView limitTipView;

    public PersonEditActivity() {
    }

    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * userInfo must be filled before initViews, because initViews calls fillViews, which reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_person_info_edit1);
        // 头像url前缀
        avatarUrlPrefix = ConfigManager.getInstance().getString("k3");
        // 获取用户信息
        userInfo = new UserInfoBean();
        // userInfo is a new bean filled from the session user's properties, so the edit screen
        // works on its own object rather than on the one UserSession returns.
        PropertyCopier.copyProperties(userInfo, UserSession.getUser());
        // Once the account number is set it stays fixed: hasChanges and applyChangesToUserInfo
        // ignore bufuMark while this flag is true.
        if (!TextUtils.isEmpty(userInfo.getDisagree_no())) {
            hasDisagreeNo = true;
        } else {
            hasDisagreeNo = false;
        }
        // 初始化控件
        initViews();
        // 本地照片文件，已存在则删除
        photoFile = new File(AppFileUtils.getBufuDir("images"), "photo.png");
        // A photo.png left over from an earlier visit is deleted, so in onActivityResult
        // photoFile.exists() is true only when the camera has written a new shot in this session.
        if (photoFile.exists()) {
            photoFile.delete();
        }
        // One loading dialog serves both submitUserInfo and upload, which reuse its built dialog
        // or build it on first use.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(R.string.is_saving);
        // sex starts as the stored value, so a save that does not change the radio group sends the
        // same sex back.
        this.sex = userInfo.getSex();

        // Registration lets recievePhotoSet receive album picks; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 按下系统按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Only a back-key press is handled here. Every other key goes to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 返回键：询问是否保存后退出
            confirmExit();
            // The back press is sent to confirmExit, which either asks about unsaved edits or
            // closes; onBackPressed routes there too.
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * The pattern applies only while numberEdit is visible, and it is hidden once the user already
     * has an account number. It wants 6 to 10 ASCII letters or digits: "abc123" passes, while
     * "ab12" (too short) and "abc_123" (underscore) fail.
     */
    public boolean isValidNumber(String account) {
        boolean flag = true;
        if (numberEdit.isShown()) {
            flag = Pattern.compile("^([0-9a-zA-Z]){6,10}$").matcher(account)
                    .matches();
        }
        return flag;
    }

    /**
     * 初始化控件并赋值
     */
    private void initViews() {
        this.limitTipView = (TextView) findViewById(R.id.tv_editlimit_tip);
        closeButton = (Button) findViewById(R.id.btn_close_edit);
        saveButton = (Button) findViewById(R.id.btn_saveInfo);
        photoView = (ImageView) findViewById(R.id.photo);
        nickEdit = (EditText) findViewById(R.id.nick);
        sexGroup = (RadioGroup) findViewById(R.id.sex);
        numberEdit = (EditText) findViewById(R.id.number);
        numberLayout = (LinearLayout) findViewById(R.id.numberLay);

        saveButton.setOnClickListener(this);
        photoView.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        ageLayout = (LinearLayout) findViewById(R.id.ageLay);
        ageLayout.setOnClickListener(this);
        addressLayout = (LinearLayout) findViewById(R.id.addressLay);
        addressLayout.setOnClickListener(this);
        ageView = (TextView) findViewById(R.id.age);
        addressView = (TextView) findViewById(R.id.address);

        // fillViews needs every view above to be found before it runs.
        fillViews();

        volleyClient = VolleyClient.getInstance();
        // 初始化七牛云上传数据
        recordDir = AppFileUtils.getBufuDir("cache/uploadTemp");
        // FileRecorder keeps upload progress files in recordDir so an interrupted put can resume;
        // if building it throws IOException, configuration stays null and only the stack trace is
        // printed.
        try {
            FileRecorder rec = new FileRecorder(recordDir);
            keyGenerator = new UploadKeyGenerator(this);

            configuration = ServerConfig.newUploadConfig().recorder(rec, keyGenerator).build();
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadManager = new UploadManager(configuration);
        // dateDir and fileName are fixed once per activity, so every avatar key built in this
        // session is the same path.
        dateDir = DateUtils.getDateString();
        UUID uuid = UUID.randomUUID();
        StringBuilder builder = new StringBuilder();
        // The substrings take the five hyphen-separated groups of the UUID text and drop the four
        // hyphens, giving 32 hex characters; "123e4567-e89b-12d3-a456-426614174000" becomes
        // "123e4567e89b12d3a456426614174000".
        builder.append(uuid.toString().substring(0, 8))
                .append(uuid.toString().substring(9, 13))
                .append(uuid.toString().substring(14, 18))
                .append(uuid.toString().substring(19, 23))
                .append(uuid.toString().substring(24));
        fileName = builder.toString();

        // The tip starts hidden and empty; the focus listeners attached below are handed this
        // activity to act on it.
        limitTipView.setVisibility(View.INVISIBLE);
        limitTipView.setText("");

        nickEdit.setOnFocusChangeListener(new NickFocusChangeListener(this));

        numberEdit.setOnFocusChangeListener(new NumberFocusChangeListener(this));
    }

    /**
     * The event bus calls this private method by reflection with the image path from the album
     * flow under the tag "myinfophotoset". The copy and save happen on an async task, off the main
     * thread.
     */
    @Subscriber(tag = "myinfophotoset")
    private void recievePhotoSet(String path) {
        SaveThumbNailToSdAsyncTask saveTask = new SaveThumbNailToSdAsyncTask(
                this);
        saveTask.execute(path);
    }

    /**
     * 赋值
     */
    private void fillViews() {
        // 头像
        if (userInfo != null) {
            // The avatar is drawn with a 65dp corner radius; an empty URI shows head_default, and
            // the loading and failure images are set to 0.
            if (!TextUtils.isEmpty(userInfo.getAvatars_url())) {
                ImageLoader.getInstance().displayImage(
                        userInfo.getAvatars_url(), photoView,
                        new DisplayImageOptions.Builder().showImageOnLoading(0)
                                .showImageForEmptyUri(R.drawable.head_default).showImageOnFail(0)
                                .displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(
                                        PersonEditActivity.this, 65.0F), 0)).build());
                Logger.debug(TAG, "photo_url" + userInfo.getAvatars_url());
            }
            nickEdit.setText(userInfo.getNick_name());
            RadioButton male = (RadioButton) sexGroup.getChildAt(0);
            RadioButton female = (RadioButton) sexGroup.getChildAt(1);

            // Only sex 0 checks the male button; every other stored value checks the female one.
            if (0 == userInfo.getSex()) {
                male.setChecked(true);
            } else {
                female.setChecked(true);
            }

            // The number row is shown only while the user has no account number, which also turns
            // on the regex in isValidNumber.
            if (!TextUtils.isEmpty(userInfo.getDisagree_no())) {
                numberLayout.setVisibility(View.GONE);
            } else {
                numberLayout.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                // The age shown is computed from the stored birthday with ageOf, and an
                // unparseable birthday shows as 0.
                ageView.setText(String.valueOf(ageOf(userInfo.getBirthday())) + "岁");
            }
            String province = userInfo.getProvince_name();
            if ((province == null) || ("".equals(province))) {
                ;
            } else {
                String area;
                // When province and city are the same name it is shown once; otherwise the two are
                // joined, so "广东" and "深圳" show as "广东深圳". An empty or null province leaves the
                // address view as the layout set it.
                if (!province.equals(userInfo.getCity_name())) {
                    area = userInfo.getProvince_name() + userInfo.getCity_name();
                } else {
                    area = province;
                }
                addressView.setText(area);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void dismissOrFinish() {
        super.dismissOrFinish();
        // The soft keyboard is hidden through the decor view's window token, so it closes
        // whichever field had focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    /**
     * 是否有更改
     *
     * @return 是否有更改
     */
    private boolean hasChanges() {
        infoChanged = false;
        if (userInfo == null) {
            return false;
        }
        // 昵称
        nickName = nickEdit.getText().toString();
        // When both nicknames are empty or null (for example null against ""), the nickname counts
        // as unchanged.
        if (isNotBothEmpty(nickName, userInfo.getNick_name())) {
            if (!nickName.equals(userInfo.getNick_name())) {
                infoChanged |= true;
                Logger.info(TAG, "修改了昵称");
            }
        }
        // 性别
        RadioButton male = (RadioButton) sexGroup.getChildAt(0);
        // Stored sex 0 means male. Stored 2 with the female button checked counts as no change,
        // because any non-zero value already reads as female.
        if (male.isChecked() && userInfo.getSex() != 0) {
            infoChanged |= true;
            sex = 0;
            Logger.info(TAG, "修改了性别为男");
        } else if (!male.isChecked() && userInfo.getSex() == 0) {
            infoChanged |= true;
            sex = 1;
            Logger.info(TAG, "修改了性别为女");
        }

        // 不服号
        if (!hasDisagreeNo && bufuMark != null
                && !bufuMark.equals(userInfo.getDisagree_no())) {
            infoChanged |= true;
            Logger.info(TAG, "修改了不服号");
        }
        // 出生日期
        if (birthday != null && !birthday.equals(userInfo.getBirthday())) {
            infoChanged |= true;
            Logger.info(TAG, "修改了年龄");
        }
        // 省份
        if (province != null && !TextUtils.equals(province.name, userInfo.getProvince_name())) {
            infoChanged |= true;
            Logger.info(TAG, "修改了省份");
        }
        // 城市
        if (city != null && !TextUtils.equals(city.name, userInfo.getCity_name())) {
            infoChanged |= true;
            Logger.info(TAG, "修改了城市");
        }
        if (avatarChanged) {
            infoChanged = true;
            Logger.info(TAG, "修改了头像");
        }
        // A number typed that differs from the stored one counts as a change only when the field
        // is not empty; clearing the field never does.
        if (!numberEdit.getText().toString().equals(userInfo.getDisagree_no())) {
            if (numberEdit.getText().toString().length() > 0) {
                infoChanged = true;
            }
        }

        return infoChanged;
    }

    /**
     * 由生日（yyyy-MM-dd）算周岁，今年生日未到减一；日期不可解析时为0
     */
    static int ageOf(String birthday) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        try {
            java.util.Calendar born = java.util.Calendar.getInstance();
            born.setTime(format.parse(birthday));
            java.util.Calendar now = java.util.Calendar.getInstance();
            int age = now.get(java.util.Calendar.YEAR) - born.get(java.util.Calendar.YEAR);
            if (now.get(java.util.Calendar.MONTH) < born.get(java.util.Calendar.MONTH)
                    || (now.get(java.util.Calendar.MONTH) == born.get(java.util.Calendar.MONTH)
                    && now.get(java.util.Calendar.DAY_OF_MONTH) < born.get(java.util.Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return Math.max(age, 0);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * True unless both strings are null or empty.
     */
    private boolean isNotBothEmpty(String string1, String string2) {
        return !TextUtils.isEmpty(string1) || !TextUtils.isEmpty(string2);
    }

    /**
     * 检验昵称字数长度
     */
    boolean checkNickLength() {
        // The limit counts Java chars: 12 passes and 13 shows the hint toast and blocks the save.
        if (nickEdit.getText().toString().length() > 12) {
            ToastUtils.show(
                    this,
                    getResources().getString(R.string.point_input_username));
            return false;
        }
        return true;
    }

    /**
     * 将修改后的值放入待更新用户信息
     */
    protected void applyChangesToUserInfo() {
        if (birthday != null) {
            userInfo.setBirthday(birthday);
        }
        userInfo.setNick_name(nickEdit.getText().toString());
        userInfo.setSex(sex);
        if (bufuMark != null && !hasDisagreeNo) {
            userInfo.setDisagree_no(bufuMark);
        }
        if (province != null) {
            userInfo.setProvince_name(province.name);
        }
        if (city != null) {
            userInfo.setCity_name(city.name);
        }
        if (avatarChanged) {
            userInfo.setAvatars_url(avatarUrlPrefix + "/" + avatarKey);
        }
        if (numberEdit.isShown()) {
            userInfo.setDisagree_no(numberEdit.getText().toString());
        }
    }

    private void requestUploadToken(long uid, long targetTime) {
        uploadTokenRequest = new UploadTokenRequest();
        // The key has the form upload_file/img/<dateDir>/<fileName>.jpg, the same one
        // prepareUpload builds, and the avatar URL is later made from it.
        avatarKey = "upload_file/img/" + dateDir + "/" + fileName + ".jpg";
        uploadTokenRequest.setKey(avatarKey);
        uploadTokenCall = new ObjectRequest<>(uploadTokenRequest, UploadTokenResult.class, new UploadTokenResponseListener(this));
        volleyClient.addRequest(uploadTokenCall);
    }

    /**
     * 向服务器提交更新的用户信息
     */
    protected void submitUserInfo() {
        // 进行检查
        if (!checkNickLength()) {// 检查昵称长度
            return;
        }

        // An empty number field skips the check, so a user without an account number can save
        // other fields.
        if (!TextUtils.isEmpty(numberEdit.getText().toString()) && !isValidNumber(numberEdit.getText().toString())) {// 检查不服号
            ToastUtils.show(
                    this,
                    getResources().getString(R.string.point_bufu_num));
            return;
        }

        // 显示进度并发送更新请求

        if (loadingDialog.getDialog() != null) {
            loadingDialog.getDialog().show();
        } else {
            loadingDialog.build().show();
        }

        UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();
        if (avatarChanged) {
            updateUserInfoRequest.setAvatars_url(avatarUrlPrefix + "/" + avatarKey);
        }
        if (birthday != null) {
            updateUserInfoRequest.setBirthday(birthday);
        }
        if (city != null) {
            updateUserInfoRequest.setCity_name(city.name);
        }
        if (numberEdit.isShown()) {
            updateUserInfoRequest.setDisagree_no(numberEdit.getText().toString());
        }
        updateUserInfoRequest.setNick_name(nickEdit.getText().toString());
        updateUserInfoRequest.setSex(sex);
        if (birthday != null) {
            updateUserInfoRequest.setBirthday(birthday);
        }
        // The uid comes from the session, not from userInfo.
        updateUserInfoRequest.setUid(UserSession.getUserId());
        if (province != null) {
            updateUserInfoRequest.setProvince_name(province.name);
        }
        updateCall = new ObjectRequest<UpdateUserInfoResult>(updateUserInfoRequest,
                UpdateUserInfoResult.class, new UpdateInfoResponseListener(this));
        VolleyClient.getInstance().addRequest(updateCall);
    }

    /**
     * 显示提示信息
     *
     * @param errorMsg 提示语
     */
    public void showMessage(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    /**
     * 修改用户资料响应回调
     *
     * @param result 结果代码
     * @param msg    提示信息
     */
    protected void onSaveResult(int result, String msg) {
        // Result 0 is success; any other code shows the generic "try again later" toast.
        switch (result) {
            case 0:
                ToastUtils.show(
                        this,
                        getResources().getString(R.string.success_save));
                break;
            default:
                ToastUtils.show(
                        this, getResources().getString(R.string.error_save_wait));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The photo row opens a bottom menu with album and camera entries. The age and address
        // rows open pickers seeded with the pending choice, falling back to the stored one.
        switch (v.getId()) {
            case R.id.photo: {
                BottomMenuDialog dialog = new BottomMenuDialog(PersonEditActivity.this);
                dialog.setTitle("头像");
                EjectButtonDialogBean bean1 = new EjectButtonDialogBean();
                bean1.setText("从相册选择");
                bean1.setTextColor(getResources().getColor(R.color.roseRedff527c));
                dialog.addButton(bean1).setOnClickListener(new AlbumClickListener(this, dialog));
                EjectButtonDialogBean bean2 = new EjectButtonDialogBean();
                bean2.setText("拍一张");
                bean2.setTextColor(getResources().getColor(R.color.roseRedff527c));
                dialog.addButton(bean2).setOnClickListener(new CameraClickListener(this, dialog));
                dialog.setCancelListener(new PhotoDialogCancelListener(this));

                dialog.create().show();
            }
            break;
            case R.id.ageLay: {
                BirthdayPickerDialog dialog = new BirthdayPickerDialog(
                        PersonEditActivity.this, (TextUtils.isEmpty(birthday)) ? userInfo
                        .getBirthday() : birthday, new BirthdaySelectedListener(this));
                dialog.show();
            }
            break;
            case R.id.addressLay: {
                // For a picked region the picker gets its shortName, and for one not yet picked it
                // gets the stored full name.
                AddressPickerDialog addressSelectDialog = new AddressPickerDialog(
                        PersonEditActivity.this,
                        (province == null) ? userInfo.getProvince_name()
                                : province.shortName,
                        (city == null) ? userInfo.getCity_name() : city.shortName);
                addressSelectDialog.setOnAddressSelectedListener(new AddressSelectedListener(this));
                addressSelectDialog.show();
            }
            break;
            case R.id.btn_saveInfo:
                // With a new avatar the save starts from the upload token request; otherwise only
                // a detected change leads to submitUserInfo, and no change just shows a toast.
                if (avatarChanged) {
                    // 假如头像有变动，上传头像之后保存修改好的资料
                    prepareUpload(UserSession.getUserId());
                } else {
                    if (hasChanges()) {
                        submitUserInfo();
                    } else {
                        showMessage("未作更改");
                    }
                }
                break;
            case R.id.btn_close_edit:
                confirmExit();
                break;
        }
        ;
    }

    public void confirmExit() {
        // hasChanges also refreshes nickName and sex here, before the dialog's confirm listener
        // acts.
        if (hasChanges()) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
                    PersonEditActivity.this);
            builder.setMessage(getResources().getString(R.string.userinfo_change_ask_save));
            builder.setNegativeButton("取消", new ExitCancelListener(this));
            builder.setPositiveButton("确定", new ExitConfirmListener(this));
            builder.create().show();
        } else {
            dismissOrFinish();
        }
    }

    /**
     * 选择本地图库
     */
    protected void openPhotoPicker() {
        // Both screens are started in one call, with the folder list below and the photo hub on
        // top, so leaving the hub returns to the folder list. Both get fromType 2.
        Intent[] intents = new Intent[2];
        intents[0] = new Intent(PersonEditActivity.this,
                PictureFolderListActivity.class);
        intents[0].putExtra("fromType", 2);
        intents[1] = new Intent(PersonEditActivity.this,
                ChoosePhotoHubActivity.class);
        intents[1].putExtra("fromType", 2);
        // This static flag is cleared before launch, so a value left by an earlier use does not
        // affect this one.
        ChoosePhotoHubActivity.shouldFinish = false;
        startActivities(intents);
    }

    /**
     * 调用本机摄像，从此处选择的图片即是用于设置头像的图片
     */
    protected void openCamera() {
        // The camera writes its full-size shot to photoFile. Request code 1 equals TYPE_CAMERA, so
        // the result reaches the crop step. With no external storage mounted, nothing is launched.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (AppFileUtils.isExternalStorageMounted()) {
            intent.putExtra("output", Uri.fromFile(photoFile));
            intent.putExtra("android.intent.extra.videoQuality", 0);

            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // EventPublisher.post runs on every result before the request code is checked.
        EventPublisher.post();

        switch (requestCode) {
            case TYPE_CAMERA:// 摄像
                // The file check works because onCreate deleted any old photo.png, so an existing
                // file means a new shot. resultCode is not read.
                if (photoFile.exists()) {
                    cropPhoto(photoFile);
                }

                break;
            case TYPE_CROP:// 裁剪
                if (photoFile.exists()) {
                    // The camera shot is deleted first; setPhotoFromIntent then writes the cropped
                    // image back into photoFile as JPEG.
                    photoFile.delete();
                }

                // A cancelled crop returns no intent, and the avatar stays as it was.
                if (data == null) {
                    break;
                }

                setPhotoFromIntent(data);
                break;

            // Request 10004 returns a chosen account number under the extra "bufuMark"; an empty
            // value is ignored.
            case 10004:
                if (data == null) {
                    break;
                }

                String bufuMark = data.getStringExtra("bufuMark");

                if (TextUtils.isEmpty(bufuMark)) {
                    break;
                }

                numberEdit.setText(bufuMark);
                numberLayout.setOnClickListener(new NumberLayoutClickListener(this));
                this.bufuMark = bufuMark;
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 从相册或摄像选择完毕后，对相片裁剪
     */
    public void cropPhoto(File file) {
        // The cropper reads from the given file, but imageUri is then pointed at photo.png in the
        // base app folder, where the cropper writes a 300x300 square. return-data is false, so the
        // image comes back through that file rather than the intent, and setPhotoFromIntent reads
        // it from imageUri.
        if ((file.exists()) || (file.isFile())) {
            imageUri = Uri.fromFile(file);
            Logger.info(TAG, imageUri.getPath());
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true); // 关键。。。去黑边
            imageUri = Uri
                    .fromFile(new File(AppFileUtils.getBufuDir(null), "photo.png"));
            intent.putExtra("output", imageUri);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);

            startActivityForResult(intent, TYPE_CROP);
        }

    }

    /**
     * 获取裁剪后返回的未压缩图片，并保存成文件，然后以圆角显示为头像
     */
    protected void setPhotoFromIntent(Intent data) {
        FileOutputStream outputStream = null;
        java.io.InputStream inputStream = null;
        try {
            outputStream = new FileOutputStream(photoFile);
            inputStream = this.getContentResolver().openInputStream(imageUri);
            Bitmap mBitmapIcon = BitmapFactory.decodeStream(inputStream);
            mBitmapIcon.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            photoView.setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(mBitmapIcon,
                    DensityUtils.dp2px(PersonEditActivity.this,
                            40.0F), 0));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show(
                    this,
                    getResources().getString(R.string.error_get_pic_wait));
            return;
        } finally {
            AppFileUtils.closeQuietly(inputStream);
            AppFileUtils.closeQuietly(outputStream);
        }
        avatarChanged = true;
    }

    /**
     * Builds the same date and UUID key as requestUploadToken, but the token reply goes to
     * AvatarTokenResponseListener.
     */
    void prepareUpload(long uid) {
        uploadTokenRequest = new UploadTokenRequest();
        avatarKey = "upload_file/img/" + dateDir + "/" + fileName + ".jpg";
        uploadTokenRequest.setKey(avatarKey);
        uploadTokenCall = new ObjectRequest<>(uploadTokenRequest, UploadTokenResult.class, new AvatarTokenResponseListener(this));
        volleyClient.addRequest(uploadTokenCall);
    }

    final void upload(String filePath, String key, String token) {
        // uploading is cleared at the start, and setUploadFinished sets it again.
        uploading = false;
        loadingDialog.build().show();
        // The dialog cannot be cancelled by touch; the back key and dismissal go to their own
        // listeners instead.
        loadingDialog.getDialog().setCancelable(false);
        loadingDialog.getDialog().setOnKeyListener(new UploadDialogKeyListener(PersonEditActivity.this));
        loadingDialog.getDialog().setOnDismissListener(new UploadDialogDismissListener(this));
        // In the options, the two nulls leave the extra parameters and MIME type unset and false
        // turns off the CRC check. Progress and cancellation are handed to the activity-bound
        // handlers.
        uploadManager.put(filePath, key, token, new AvatarUploadCompletionHandler(this),
                new UploadOptions(null, null, false, new AvatarUploadProgressHandler(this), new AvatarUploadCancellationSignal(this)));
    }

    /**
     * Sets uploading to true; upload() clears it again at the start of each upload.
     */
    final void setUploadFinished() {
        uploading = true;
    }

}
