/*
 * Collects user feedback: free text, any of five toggled issue tags, and a contact that must pass
 * the email or phone check. Each tag button flips its own selected state together with a matching
 * boolean. The title bar's right button builds the proposal text, validates it, and sends it with
 * the contact through submitProposal. The reply goes to a callback given this activity, and the
 * loading dialog is prepared up front and left package-private.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.space.bean.params.ProposalParamBean;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;

/**
 * @desc 用户反馈
 */
public class MyspaceProposeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built and given its message in initViews; this class never shows it itself, and because it
     * is package-private, other classes in this package can.
     */
    LoadingDialog loadingDialog; //加载页面
    private MyspaceBarView titleBar; //标题栏
    private Button         submitButton; //提交按钮
    private EditText       contactInput; //联系方式输入框
    private EditText       proposeInput; //建议输入框
    private Button oftenBackButton; //经常闪退按钮
    private Button unablePlayButton; //无法播放按钮
    private Button cutDifficultButton; //剪辑不方便按钮
    private Button videoCatonButton; //看视频卡按钮
    private Button otherButton; //其他按钮
    /**
     * Each flag mirrors its button's selected state; both start false and flip together on every
     * click.
     */
    private boolean oftenBackChecked; //经常闪退是否被选中
    private boolean unablePlayChecked; //无法播放是否被选中
    private boolean cutDifficultChecked; //剪辑不方便是否被选中
    private boolean videoCatonChecked; //看视频卡是否被选中
    private boolean otherChecked; //其他是否被选中


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_proposal_activity);

        initViews();
        bindListeners();
    }

    private void initViews() {
        titleBar = (MyspaceBarView) findViewById(R.id.barView);
        submitButton = titleBar.getRightBtn();
        titleBar.setTitle("提交建议");
        submitButton.setText("提交");
        contactInput = (EditText) findViewById(R.id.contact);
        proposeInput = (EditText) findViewById(R.id.propose);
        oftenBackButton = (Button) findViewById(R.id.oftenBack);
        unablePlayButton = (Button) findViewById(R.id.unablePlay);
        cutDifficultButton = (Button) findViewById(R.id.cutDifficult);
        videoCatonButton = (Button) findViewById(R.id.videoCaton);
        otherButton = (Button) findViewById(R.id.other);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(R.string.is_submitting);
        loadingDialog.create();
    }

    private void bindListeners() {
        // The submit button is the title bar's right button, so its clicks arrive in onClick under
        // the id rightBtn.
        submitButton.setOnClickListener(this);  //提交按钮
        oftenBackButton.setOnClickListener(this); //经常闪退
        unablePlayButton.setOnClickListener(this); //无法播放
        cutDifficultButton.setOnClickListener(this); //剪辑不方便
        videoCatonButton.setOnClickListener(this); //看视频卡
        otherButton.setOnClickListener(this); //其他
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightBtn:
                String email = contactInput.getText().toString(); //联系方式
                String propose = proposeInput.getText().toString(); //建议
                StringBuilder stringBuilder = new StringBuilder(); //建议拼装
                // User text comes first and tags follow it with no separator, each ending in a
                // comma; for example, "卡" with 无法播放 and 其他 selected gives "卡无法播放,其他,".
                stringBuilder.append(propose);

                if (oftenBackChecked) {
                    stringBuilder.append("经常闪退,"); //拼装经常闪退
                }

                if (unablePlayChecked) {
                    stringBuilder.append("无法播放,"); //拼装无法播放
                }

                if (cutDifficultChecked) {
                    stringBuilder.append("剪辑不方便,"); //剪辑不方便
                }

                if (videoCatonChecked) {
                    stringBuilder.append("看视频卡,"); //拼装看视频卡
                }

                if (otherChecked) {
                    stringBuilder.append("其他,"); //拼装其他
                }

                // Checks run in order: empty contact, then contact format, then empty proposal.
                // The first failure shows its toast and returns without sending.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(this, getResources().getString(R.string.point_email_empty));  //验证空的联系方式
                    return;
                }

                // The contact is accepted if the email or the phone check passes.
                if (!Validator.isValidEmail(email)
                        && !Validator.isValidPhone(email)) {
                    ToastUtils.show(this, getResources().getString(R.string.point_email_error)); //验证联系方式格式
                    return;
                }

                // Empty only when the text box is empty and no tag is selected, since every tag
                // adds characters.
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    ToastUtils.show(this, getResources().getString(R.string.point_suggest_empty)); //验证空的建议
                    return;
                }
                String finalProposal = stringBuilder.toString();

                // Drops one trailing comma, so the earlier example becomes "卡无法播放,其他". A comma the
                // user typed at the end is also dropped when no tag follows it.
                if (finalProposal.endsWith(",")) { //去掉末尾的,号
                    finalProposal = finalProposal.substring(0, finalProposal.length() - 1);
                }
                submitProposal(email, finalProposal);//建议提交
                break;
            case R.id.other: //其他
                // setSelected takes the new value before the flag flips, keeping the button and
                // the flag in step; the same pattern repeats for each tag below.
                otherButton.setSelected(!otherChecked);
                otherChecked = !otherChecked ? true : false;
                break;
            case R.id.oftenBack: //经常闪退
                oftenBackButton.setSelected(!oftenBackChecked);
                oftenBackChecked = !oftenBackChecked ? true : false;
                break;
            case R.id.unablePlay: //无法播放
                unablePlayButton.setSelected(!unablePlayChecked);
                unablePlayChecked = !unablePlayChecked ? true : false;
                break;
            case R.id.cutDifficult: //剪辑不方便
                cutDifficultButton.setSelected(!cutDifficultChecked);
                cutDifficultChecked = !cutDifficultChecked ? true : false;
                break;
            case R.id.videoCaton: //看视频卡
                videoCatonButton.setSelected(!videoCatonChecked);
                videoCatonChecked = !videoCatonChecked ? true : false;
                break;
            default:
                break;
        }
    }

    /**
     * 建议提交
     */
    private void submitProposal(String email, String proposal) {
        // The contact is passed in the email slot even when it passed only the phone check, and
        // the proposal is the exact string built in onClick.
        ProposalParamBean param = new ProposalParamBean(email, proposal);

        ObjectRequest objectRequest = new ObjectRequest<>(param, NullResult.class, new ProposalCallback(this), this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
