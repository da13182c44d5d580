/*
 * Full-screen bottom dialog for entering or editing one delivery address. The constructor binds
 * the views, pre-fills them from an optional AddressInfo and remembers each field's starting text.
 * Save checks the four fields and sends a save request through VolleyClient; on success it hands
 * the new AddressInfo to OnAddressSavedListener and closes. Other dismiss paths compare the fields
 * with the remembered text and ask for confirmation before discarding edits. dismissWithoutCheck
 * skips that check and cancels requests queued under this dialog.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.AddressInfo;
import com.dalvotix.bufu.bean.http.params.SaveAddressRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.utils.DelayedLoadingDialog;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.AddressPickerDialog;
import com.dalvotix.bufu.widget.BottomDialog;
import com.dalvotix.bufu.widget.CustomDialog;

public class EditAddressDialog  extends BottomDialog{
    @BindView(R.id.contentLay)
    View mContentLayout;
    @BindView(R.id.relLay)
    View mRelLayout;
    @BindView(R.id.edit_consignee)
    EditText mConsigneeView;
    @BindView(R.id.edit_phone)
    EditText mPhoneView;
    @BindView(R.id.edit_area)
    TextView mAreaView;
    @BindView(R.id.detailed_address)
    EditText mDetailView;
    private AddressInfo address;
    private View dialogView;
    private DelayedLoadingDialog loadingDialog;

    /**
     * Field text as first shown, or empty strings for a new address; dismiss compares the current
     * text against these to find unsaved edits.
     */
    private String originalName = "";
    private String originalPhone = "";
    private String originalArea = "";
    private String originalDetail = "";
    /**
     * Distance from the bottom of the screen to the top of the edit panel, in the same units as
     * DensityUtils.getScreenHeight.
     */
    private int topOffset;

    private OnAddressSavedListener addressListener;
    /**
     * Set only after the server accepts the save, so the dismiss that follows skips the
     * unsaved-changes prompt.
     */
    private boolean saved;

    public EditAddressDialog(Context context,AddressInfo address,int topOffset){
        super(context,R.style.NotBackDialog);
        this.address = address;
        this.topOffset = topOffset;
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.widget_dialog_shop_edit_address,null);
        setContentView(dialogView);
        // Binding must run before fillAddressFields, which writes into the bound views.
        initViews();
        fillAddressFields();
        bindTouchListener();
    }

    private void initViews(){
        ButterKnife.bind(this,dialogView);
        loadingDialog = new DelayedLoadingDialog(getContext());
    }

    private void fillAddressFields(){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mRelLayout.getLayoutParams();
        // Pushes the panel down so its top sits topOffset above the screen bottom; with a screen
        // height of 1920 and a topOffset of 1200 the margin is 720.
        layoutParams.topMargin = DensityUtils.getScreenHeight(getContext()) - topOffset;
        mRelLayout.setLayoutParams(layoutParams);
        mConsigneeView.setFocusable(true);
        mConsigneeView.setFocusableInTouchMode(true);
        mConsigneeView.requestFocus();

        if(address != null){
            originalName = address.getReceiver_name();
            originalPhone = address.getReceiver_mobile();
            originalArea = address.getReceiver_city();
            if(!TextUtils.isEmpty(originalArea)){
                // saveAddress stores the full address as area plus detail, so the area text is
                // removed to get the detail back: area "CityX" and full address "CityXRoad 5" give
                // "Road 5". replace removes every occurrence of the area, not only the leading
                // one.
                originalDetail = address.getReceiver_add().replace(originalArea,"");
            }else{
                originalDetail = address.getReceiver_add();
            }
            mConsigneeView.setText(originalName);
            mPhoneView.setText(originalPhone);
            mAreaView.setText(originalArea);
            mDetailView.setText(originalDetail);
        }
    }

    private void bindTouchListener(){
        // A touch on the area around the content closes the dialog
        mContentLayout.setOnTouchListener(EditAddressTouchListener.create(this));
    }

    /**
     * Masking the action drops the pointer-index bits, so only the first finger going down calls
     * dismiss, which still runs the unsaved-changes check. Returning true consumes every event.
     */
    static boolean onTouchOutside(EditAddressDialog dialog, View v, MotionEvent event) {
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return true;
    }

    @OnClick({R.id.back, R.id.edit_save,R.id.choose_city})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.edit_save:
                saveAddress();
                break;
            case R.id.choose_city:
                AddressPickerDialog dialog = new AddressPickerDialog(getContext(),"","");
                dialog.setOnAddressSelectedListener(EditAddressRegionListener.create(this));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Matching the parent height makes the dialog cover the screen, so the content layout around
     * the panel is there to receive outside touches.
     */
    @Override
    protected int getDialogHeight(){
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void saveAddress() {
        String consignee = mConsigneeView.getText().toString();
        String phone = mPhoneView.getText().toString();
        String area = mAreaView.getText().toString();
        String detail = mDetailView.getText().toString();
        // Checks run in field order and stop at the first failure with a toast, so a request is
        // sent only when all four fields are filled and the phone passes Validator.isValidPhone.
        if (TextUtils.isEmpty(consignee)) {
            ToastHelper.showShort("请填写收货人！");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShort("请填写手机号！");
            return;
        } else if (!Validator.isValidPhone(phone)) {
            ToastHelper.showShort("手机号格式错误！");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastHelper.showShort("请选择所在地区！");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastHelper.showShort("请填写详细地址！");
            return;
        }
        final AddressInfo addressInfo = new AddressInfo();
        addressInfo.setReceiver_name(consignee);
        addressInfo.setReceiver_mobile(phone);
        addressInfo.setReceiver_city(area);
        // Area is stored directly followed by detail, e.g. "CityX" and "Road 5" become "CityXRoad
        // 5", the form that fillAddressFields splits again.
        addressInfo.setReceiver_add(area + detail);

        loadingDialog.show("提交地址信息中…");
        SaveAddressRequest  saveRequest = new SaveAddressRequest(UserUtils.getUserId(), addressInfo.getReceiver_mobile(),
                addressInfo.getReceiver_add(), addressInfo
                .getReceiver_name(),addressInfo.getReceiver_city());
        // The request is given this dialog as its last argument, the same object
        // dismissWithoutCheck passes to cancelAll.
        ObjectRequest objectRequest = new ObjectRequest(saveRequest, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult results) {
                loadingDialog.dismiss();
                if(addressListener != null){
                    addressListener.onAddressSaved(addressInfo);
                }
                // saved must be true before dismiss runs, otherwise the changed fields would raise
                // the discard prompt after a successful save.
                saved = true;
                dismiss();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                loadingDialog.dismiss();
                ToastHelper.showLong(msg);
            }
        }, this);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    @Override
    public void dismiss(){
        // Counts the fields whose text differs from the original; any non-zero count, e.g. only
        // the phone edited, shows a confirm prompt instead of closing.
        if(!saved){
            String consignee = mConsigneeView.getText().toString();
            String phone = mPhoneView.getText().toString();
            String area = mAreaView.getText().toString();
            String detail = mDetailView.getText().toString();
            int count = 0;
            if(!consignee.equals(originalName)){
                count ++;
            }
            if(!phone.equals(originalPhone)){
                count ++;
            }
            if(!area.equals(originalArea)){
                count ++;
            }
            if(!detail.equals(originalDetail)){
                count ++;
            }

            if(count == 0){
                dismissWithoutCheck();
            }else{
                CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(getContext());
                builder.setMessage("修改的地址还未保存，确认现在返回吗？");
                builder.setPositiveButton("确认", EditAddressDialogClickListener.create(this));
                builder.setNegativeButton("取消", EditAddressCancelListener.getInstance());
                builder.create().show();
            }
        }else{
            dismissWithoutCheck();
        }
    }

    /**
     * Closes without comparing fields and cancels requests queued under this dialog, so a save
     * still in flight is dropped.
     */
    final void dismissWithoutCheck(){
        super.dismiss();
        VolleyClient.getInstance().cancelAll(EditAddressDialog.this);
    }

    public void setAddressListener(OnAddressSavedListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * Called only after the server accepts the save, with the AddressInfo built from the field
     * text rather than the one passed to the constructor.
     */
    public interface OnAddressSavedListener{
        public void onAddressSaved(AddressInfo addressInfo);
    }

    /**
     * Writes the province name directly followed by the city name, with no separator; on save this
     * combined text becomes receiver_city.
     */
    static void onRegionSelected(EditAddressDialog dialog, com.dalvotix.bufu.tools.AddressDatabase.Region province, com.dalvotix.bufu.tools.AddressDatabase.Region city) {
        dialog.mAreaView.setText(province.name + city.name);
    }

    /**
     * Closes the prompt, then the edit dialog through dismissWithoutCheck; calling dismiss here
     * would compare the fields again and reopen the prompt.
     */
    static void onSaveClick(EditAddressDialog dialog, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        dialog.dismissWithoutCheck();
    }

    static void onCancelClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
