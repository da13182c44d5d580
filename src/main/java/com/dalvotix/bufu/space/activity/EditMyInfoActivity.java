/*
 * Shows the current user's profile, as returned by UserUtils.getUserInfo, and lets each row start
 * an edit: a picker dialog, another activity or the photo picker. Birthday, height, weight,
 * address and avatar are passed to a UserInfoUpdater and submitted as soon as they are picked. Sex
 * and signature wait for the bar's right button, which submits them and closes the screen. An
 * EventBus subscription, registered in initData and removed in onDestroy, receives refreshed user
 * beans, stores them and redraws the rows.
 */
package com.dalvotix.bufu.space.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.AddressUtils;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.PhotoPickerHelper;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UploadTask;
import com.dalvotix.bufu.tools.UploadTaskManager;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.b.AddressPickerDialog;
import com.dalvotix.bufu.widget.b.BirthdayPickerDialog;
import com.dalvotix.bufu.widget.b.HeightWeightPickerDialog;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class EditMyInfoActivity extends BaseActivity {
    @BindView(R.id.barView)
    MyspaceBarView mBarView;
    private Button rightButton;
    /**
     * Shared by the save button, the picker handlers and the upload callback. Several handlers
     * replace it with a fresh instance, so later saves and the cancel in onDestroy act on
     * whichever instance was assigned last.
     */
    UserInfoUpdater infoUpdater;
    private PhotoPickerHelper headImagePicker;
    /**
     * These hold the last non-empty weight and height strings loaded from a profile. They seed the
     * picker dialogs and stay null until a profile supplies them.
     */
    private String weight;
    private String height;
    /**
     * These hold the last province and city chosen in the address picker. They stay null until the
     * first pick, and until then the picker starts from the profile's names.
     */
    private AddressUtils.Address cityAddress;
    private AddressUtils.Address provinceAddress;
    @BindView(R.id.headImg)
    ImageView mHeadImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.birthday)
    TextView mBirthday;
    @BindView(R.id.height)
    TextView mHeight;
    @BindView(R.id.weight)
    TextView mWeigh;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.sign)
    EditText mSign;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.address)
    TextView mAddress;
    private UserInfoBean userInfo;
    /**
     * Holds the pending sex choice. It is set from the profile, flipped by the sex row, and read
     * only when the save button is pressed.
     */
    boolean isMale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_edit_info1);
        // Order matters here. initView binds the views and creates the photo picker, showUserInfo
        // in initData writes to those views, and initListener attaches callbacks to the picker and
        // right button that initView created.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        ButterKnife.bind(this);
        mBarView = (MyspaceBarView) findViewById(R.id.barView);
        mBarView.setTitle("编辑资料");
        rightButton = mBarView.getRightBtn();
        rightButton.setText("保存");
        rightButton.setTextColor(0xFFF04240);
        headImagePicker = new PhotoPickerHelper(this);
    }

    private void initData() {
        // Registers before the first display so that posts tagged myInfoUpdata reach
        // receiveUpdate. onDestroy unregisters.
        EventBus.getDefault().register(this);
        userInfo = UserUtils.getUserInfo();
        showUserInfo(userInfo);

    }

    /**
     * Fills the rows from a bean, showing sex code 0 as male and any other code as female.
     * Birthday, weight and height are written only when non-empty, so an empty value keeps the
     * row's previous text and leaves the weight and height fields unchanged.
     */
    private void showUserInfo(final UserInfoBean userInfo) {
        ImageLoader.loadAvatar(context, userInfo.getAvatars_url(), mHeadImg);
        mLevel.setText("LV." + userInfo.getLevel());
        mName.setText(userInfo.getNick_name());
        if (userInfo.getSex() == 0) {
            isMale = true;
            mSex.setText("男");
        } else {
            isMale = false;
            mSex.setText("女");
        }
        if (!StringUtils.isEmpty(userInfo.getBirthday())) {
            mBirthday.setText(userInfo.getBirthday());
        }
        if (!StringUtils.isEmpty(userInfo.getWeight())) {
            weight = userInfo.getWeight();
            mWeigh.setText(weight);
        }
        if (!StringUtils.isEmpty(userInfo.getHeight())) {
            height = userInfo.getHeight();
            mHeight.setText(height);
        }

        mPhone.setText(userInfo.getContact_mobile());
        mSign.setText(userInfo.getSignature());
        mAddress.setText(userInfo.getProvince_name() + " " + userInfo.getCity_name());
    }

    private void initListener() {

        headImagePicker.setPathCallback(EditMyInfoStringListener.create(this));
        headImagePicker.setMessageCallback(EditMyInfoStaticStringListener.getInstance());

        //封装修改数据类
        infoUpdater = new UserInfoUpdater(context, false);
        // Save sets the pending sex with the same mapping showUserInfo reads (0 for male, 1 for
        // female) and the current signature text. It calls finish right after the submit calls
        // return.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMale) {
                    infoUpdater.setSex(0);
                } else {
                    infoUpdater.setSex(1);
                }
                infoUpdater.submit();
                String signature = mSign.getText().toString();
                infoUpdater.setSignature(signature);
                infoUpdater.submit();
                finish();
            }
        });
    }

    /**
     * Uploads the picked avatar file. On success it submits the first returned path, prefixed with
     * the configured "k3" value, as the new avatar URL. Progress is ignored and errors are shown
     * as a toast.
     */
    final void uploadImage(String filePath) {
        UploadTaskManager.getInstance().startTask(new UploadTask.UploadListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(List<String> urls) {
                // urls.get(0) needs the upload to report at least one entry; an empty list throws
                // here.
                final String url = ConfigManager.getInstance().get("k3") + urls.get(0);
                Logger.debug(logTag, url);
                infoUpdater.setAvatarsUrl(url);
                infoUpdater.submit();

            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);

            }
        }, filePath);
    }

    /**
     * Shows the chosen birthday string and submits it at once through a new updater, which
     * replaces infoUpdater.
     */
    final void handleDateSelected(String birthday) {
        mBirthday.setText(birthday);
        infoUpdater = new UserInfoUpdater(context, false);
        infoUpdater.setBirthday(birthday);
        infoUpdater.submit();
    }

    /**
     * Takes the picked height as a whole number and submits it with a cm suffix, for example 175
     * becomes 175 cm. The submit goes through a new updater that replaces infoUpdater.
     */
    final void handleValueA(int value) {
        mHeight.setText(value + "cm");
        infoUpdater = new UserInfoUpdater(context, false);
        infoUpdater.setHeight(value + " cm");
        infoUpdater.submit();
    }

    /**
     * Weight gets a kg suffix both on screen and in the submission, for example 60 becomes 60 kg,
     * again through a replacing updater.
     */
    final void handleValueB(int value) {
        mWeigh.setText(value + " kg");
        infoUpdater = new UserInfoUpdater(context, false);
        infoUpdater.setWeight(value + " kg");
        infoUpdater.submit();
    }

    /**
     * Runs for EventBus posts tagged myInfoUpdata, persisting the bean through UserManager and
     * redrawing the rows. The userInfo field is not replaced, so the address picker's fallback
     * names still come from the bean loaded at start.
     */
    @Subscriber(tag = "myInfoUpdata")
    private void receiveUpdate(UserInfoBean bean) {
        UserManager.getInstance().save(bean);
        showUserInfo(bean);
        Logger.debug("EventBus", "MyInfo-接收更新通知成功=" + bean.toString());
    }

    /**
     * One handler serves the name view and ten layout rows, wired by the generated binding. The
     * switch picks the action by view id, and each of the eleven ids has a case.
     */
    @OnClick({R.id.name, R.id.levelLay, R.id.phoneLay, R.id.headLay, R.id.sexLay, R.id.signLay, R.id.addressLay, R.id.birthdayLay, R.id.heightLay, R.id.weightLay, R.id.authLay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.headLay:
                headImagePicker.showPickerDialog();
                break;
            case R.id.levelLay:
                startActivity(new Intent(this, MyspaceLevel.class));
                break;
            case R.id.name:
                Intent intent = new Intent(EditMyInfoActivity.this, EditNameActivity.class);
                intent.putExtra("name", mName.getText());
                startActivity(intent);
                break;
            case R.id.phoneLay:
                Intent phoneIntent = new Intent(EditMyInfoActivity.this, EditPhoneActivity.class);
                phoneIntent.putExtra("phone", mPhone.getText().toString());
                Logger.debug("TestPhone", mPhone.getText().toString());
                startActivity(phoneIntent);
                break;
            // Only flips the local flag and label; nothing is submitted until the save button is
            // pressed.
            case R.id.sexLay:
                if (isMale) {
                    isMale = false;
                    mSex.setText("女");
                } else {
                    isMale = true;
                    mSex.setText("男");
                }
                break;
            case R.id.birthdayLay:
                String lastBirthday = mBirthday.getText().toString();
                // The picker starts from the displayed birthday, or from a fixed default when the
                // row is still empty.
                String defaultBirthday = StringUtils.isEmpty(lastBirthday) ? "1990-12-31" : lastBirthday;
                BirthdayPickerDialog birthdayPickerDialog = new BirthdayPickerDialog(this, defaultBirthday, EditMyInfoStringForwarder.create(this));
                birthdayPickerDialog.setCanceledOnTouchOutside(true);
                birthdayPickerDialog.show();
                break;
            case R.id.heightLay:
                // With no loaded height, a default string is used. The dialog gets mode argument 1
                // here and 2 in the weight case, together with the current value as its starting
                // point.
                String lastHeight = StringUtils.isEmpty(height) ? "170 cm" : height;
                HeightWeightPickerDialog dialog = new HeightWeightPickerDialog(this, 1, lastHeight, EditMyInfoIntListenerA.create(this));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.weightLay:
                String lastWeight = StringUtils.isEmpty(weight) ? "170 kg" : weight;
                HeightWeightPickerDialog weightDialog = new HeightWeightPickerDialog(this, 2, lastWeight, EditMyInfoIntListenerB.create(this));
                weightDialog.setCanceledOnTouchOutside(true);
                weightDialog.show();
                break;
            case R.id.signLay:
                // Makes the signature field focusable and puts the cursor after its last
                // character. The text is saved only by the save button.
                mSign.setFocusable(true);
                if (mSign.getText().length() > 0)
                    mSign.setSelection(mSign.getText().length());
                break;
            case R.id.addressLay:
                // The picker starts on the last selection, or on the profile's province and city
                // before any pick.
                AddressPickerDialog addressPickerDialog = new AddressPickerDialog(this,
                        provinceAddress == null ? userInfo.getProvince_name() : provinceAddress.name,
                        cityAddress == null ? userInfo.getCity_name() : cityAddress.name);
                addressPickerDialog.setListener(new AddressPickerDialog.OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(AddressUtils.Address p, AddressUtils.Address c) {
                        provinceAddress = p;
                        cityAddress = c;
                        infoUpdater = new UserInfoUpdater(context, false);
                        // When the province and city short names match, for example both are X,
                        // the location is sent as X with an empty city. Otherwise both short names
                        // are sent.
                        if (provinceAddress.shortName.equals(cityAddress.shortName)) {
                            infoUpdater.setLocation(provinceAddress.shortName, "");
                        } else {
                            infoUpdater.setLocation(provinceAddress.shortName, cityAddress.shortName);
                        }
                        infoUpdater.submit();
                    }
                });
                addressPickerDialog.setCanceledOnTouchOutside(true);
                addressPickerDialog.show();
                break;
            case R.id.authLay:
                startActivity(new Intent(this, MyspaceAuth.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the photo picker helper, whatever the request code.
        headImagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the updater held in infoUpdater at this moment, then the picker. It also
        // unregisters from EventBus to match the register in initData.
        if (infoUpdater != null) infoUpdater.cancel();
        headImagePicker.cancel();
        EventBus.getDefault().unregister(this);
    }
}
