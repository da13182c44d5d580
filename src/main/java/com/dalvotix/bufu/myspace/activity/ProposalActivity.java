/*
 * Collects user feedback. A list of predefined problems from a string array sits under a header
 * that holds a contact field and a free-text field, and tapping a row flips that problem's chosen
 * flag. On submit, onClick joins the typed text with every chosen problem and checks both the
 * contact and the joined result. It then hands them to submitProposal, which wraps them in a
 * ProposalParamBean and queues the request on the shared VolleyClient. ProposalSubmitListener
 * receives the response, and onDestroy asks the client to cancel work for this activity.
 */
package com.dalvotix.bufu.myspace.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.ProblemBean;
import com.dalvotix.bufu.bean.http.results.ProposalResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.myspace.adapter.ProblemAdapter;
import com.dalvotix.bufu.myspace.bean.ProposalParamBean;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class ProposalActivity extends BaseActivity implements View.OnClickListener {
    
    private ListView problemList; //问题列表
    private BarView titleBar;  //标题
    private ImageView leftButton; //返回按钮
    private TextView rightText; //提交按钮
    private View headerView;  //问题列表的header，包含输入email和意见内容的edittext
    private EditText emailEdit; //响应性的email
    private EditText contentEdit; //响应型的意见内容
    LoadingDialog loadingDialog; //加载中...

    List<ProblemBean> problems; //列表里面的问题
    ProblemAdapter problemAdapter;  //列表适配器
    private final String TAG = "ProposalActivity";
    private String[] problemArray;  //列表里面的问题，格式为字符串类型
        
    private VolleyClient volleyClient = VolleyClient.getInstance();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal);
        // The header must be inflated before initViews, because initViews looks up both EditTexts
        // inside it rather than in the activity layout.
        headerView = LayoutInflater.from(context).inflate(R.layout.proposalheader, null);
        initViews();
        // The header is added before setAdapter because older Android releases reject
        // addHeaderView once a ListView has an adapter.
        problemList.addHeaderView(headerView);
        bindClickListeners();
        problemArray = getResources().getStringArray(R.array.problem_array);
        problems = new ArrayList<ProblemBean>();
        // Each string becomes one unchosen ProblemBean, so list rows match array indices once the
        // header is accounted for.
        for(String problem : problemArray){
            ProblemBean bean = new ProblemBean();
            bean.problem = problem;
            bean.isChoose = false;
            problems.add(bean);
        }
        problemAdapter = new ProblemAdapter(context, problems);
        problemList.setAdapter(problemAdapter);
        problemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * 列表的点击事件，切换问题的选中状态
             * @param position 位置
             */
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                    long arg3) {
                // Positions from the ListView include the header row, so the header count is
                // subtracted; a tap on the header gives a negative index and is ignored.
                position -= problemList.getHeaderViewsCount(); 
                if (position < 0) {
                    return;
                }
                problems.get(position).isChoose = !problems.get(position).isChoose;
                problemAdapter.notifyDataSetChanged();
            }
        });
    }
    
    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        emailEdit.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }
    
    /**
     * 初始化相关布局
     */
    private void initViews(){
        titleBar = (BarView)findViewById(R.id.proposal);
        leftButton = titleBar.getLeftButton();
        rightText = titleBar.getRightText();
        emailEdit = (EditText) headerView.findViewById(R.id.proposalEmail);
        contentEdit = (EditText) headerView.findViewById(R.id.proposalContent);
        problemList = (ListView) findViewById(R.id.listview_problems);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(R.string.is_submitting);
        loadingDialog.create();
    }

    /**
     * 返回按钮和提交按钮的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_image:   //左上角的返回按钮
                dismissOrFinish();
                break;
            case R.id.right_text:   //"提交"按钮
                String email = emailEdit.getText().toString();   //得到邮箱
                String content = contentEdit.getText().toString();  //得到反馈内容

                StringBuilder suggests = new StringBuilder();
                suggests.append(content);   //获取意见内容

                // Chosen problems are appended straight after the typed text, each followed by a
                // comma: text "abc" with problems A and B chosen gives "abcA,B,", which is trimmed
                // below to "abcA,B".
                for(ProblemBean bean : problems){
                    if(bean.isChoose){
                        suggests.append(bean.problem + ",");
                    }
                }

                //字段判断
                if(TextUtils.isEmpty(email)){   //判断email是否为空
                    ToastUtils.show(this, getResources().getString(R.string.point_email_empty));
                }else if(!Validator.isValidEmail(email) && !Validator.isValidPhone(email) && !Validator.isValidQq(email)){  //判断email是否合法
                    ToastUtils.show(this, getResources().getString(R.string.point_email_error));
                }else if(TextUtils.isEmpty(suggests.toString())){   //判断意见内容是否为空
                    ToastUtils.show(this, getResources().getString(R.string.point_suggest_empty));
                }else{
                    String suggest = suggests.toString();
                    // Only one trailing comma is removed, the one left by the last chosen problem.
                    if(suggest.endsWith(",")){
                        String newSuggest = suggest.substring(0,suggest.length()-1);
                        suggest = newSuggest;
                    }
                    submitProposal(email, suggest); //提交意见反馈给服务器
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交意见反馈给服务器
     *
     * @param email
     * @param content
     */
    private void submitProposal(String email, String content) {
        ProposalParamBean bean = new ProposalParamBean(email,content);  //实例化请求参数
        ObjectRequest req = new ObjectRequest<ProposalResult>(bean, ProposalResult.class, new ProposalSubmitListener(this));
        volleyClient.addRequest(req);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity to the client's cancelAll when the screen is destroyed, so queued
        // feedback requests for it can be dropped.
        volleyClient.cancelAll(this);
    }
}
