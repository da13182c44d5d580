/*
 * Lets the user edit their signature, starting from the one stored in UserSession. A TextWatcher
 * keeps the unchanged flag in step with the text. The close, save and back actions consult that
 * flag or the stored signature before they either finish or send the new text. Saving copies the
 * text into newSignature and calls submitSignature, which queues an UpdateUserSignatureRequest
 * carrying the user's uid on the shared VolleyClient; SignatureUpdateListener receives the result.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.UpdateUserSignatureRequest;
import com.dalvotix.bufu.bean.http.results.UpdateSignatureResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.widget.ConfirmDialog.ConfirmDialogBuilder;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;

/**
 * 签名编辑页
 */
public class SignaTureEditActivity extends BaseActivity  implements View.OnClickListener{
    private EditText signatureEdit; //签名编辑框
    private ImageButton closeButton; //关闭/返回键
    private Button saveButton;  //保存键
    private VolleyClient volleyClient = VolleyClient.getInstance();
    /**
     * Callers set this just before each submitSignature call, because submitSignature reads it
     * instead of the EditText.
     */
    String newSignature;  //新的签名字符串实体
    public ObjectRequest<UpdateSignatureResult> updateRequest;
    LoadingDialog loadingDialog;
    /**
     * True when the text is empty or equals the stored signature; only non-empty, different text
     * clears it, so an emptied field cannot be saved.
     */
    boolean unchanged = true;   //签名未改变前为true


    /**
     * 覆盖父类的两个方法，关闭对应的默认效果
     * @return
     */
    @Override
    protected boolean hasOpenAnimation() {
        return false;
    }

    @Override
    protected boolean hasCloseAnimation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_signature);

        closeButton = (ImageButton)findViewById(R.id.imgBtn_close);
        saveButton = (Button)findViewById(R.id.imgBtn_save);
        signatureEdit = (EditText)findViewById(R.id.edt_signature);

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // A null or empty stored signature leaves the field blank, which also keeps unchanged true
        // at start.
        if(!TextUtils.isEmpty(UserSession.getUser().getSignature())){
            signatureEdit.setText(UserSession.getUser().getSignature());
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(R.string.is_saving);

        //edittext的监听事件
        signatureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
                //判断是否更改了签名
                String nickName = signatureEdit.getText().toString();
                // Checked on every text change; with a null stored signature, any non-empty text
                // counts as a change.
                if(!TextUtils.isEmpty(nickName) && !nickName.equals(UserSession.getUser().getSignature())){
                    unchanged = false;
                }else{
                    unchanged = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 关闭键和保存键的单击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_close:
                // Unchanged text closes at once; otherwise the user is asked whether to save.
                if(unchanged){
                    this.finish();
                }else{
                    confirmExit();
                }
                break;
            case R.id.imgBtn_save:
                if(unchanged){
                    ToastUtils.show(context, getResources().getString(R.string.editinfo_unchange));
                }else{
                    newSignature = signatureEdit.getText().toString();
                    submitSignature();
                }
                break;
            default:
                break;
        }
    }

    public void confirmExit(){
        // Unlike the unchanged flag, this compares the raw text, so an emptied field over a
        // non-empty stored signature still prompts. Cancel closes without saving; confirm submits
        // without finishing here.
        if(!(signatureEdit.getText().toString().equals(UserSession.getUser().getSignature()))){
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
            builder.setMessage(getResources().getString(R.string.userinfo_change_ask_save));
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    newSignature = signatureEdit.getText().toString();
                    submitSignature();
                }
            });
            builder.create().show();
        }else
            dismissOrFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to confirmExit instead of super.onKeyDown, so the default back handling
        // is skipped and closing depends on what confirmExit does.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 提交签名数据给服务器
     */
    public void submitSignature(){
        UpdateUserSignatureRequest params = new UpdateUserSignatureRequest();
        params.setSignature(newSignature);
        // The uid is read from UserSession at call time; the request is queued and this method
        // leaves the screen open.
        params.setUid(UserSession.getUid());
        updateRequest = new ObjectRequest<UpdateSignatureResult>(params, UpdateSignatureResult.class,
                new SignatureUpdateListener(this));
        volleyClient.addRequest(updateRequest);
    }

}
