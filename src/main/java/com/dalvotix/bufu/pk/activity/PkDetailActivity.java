/*
 * Shows one PK group as a header view above a paged comment list, with a chat input for sending
 * replies. With a nonzero "pkId" extra the group is fetched (source 2), the list starts in its
 * loading state and input is disabled. Without it, a serialized PkgroupMsg is shown at once,
 * fetched again (source 1), and initHeader attaches the header and loads the first comments.
 * Comment pages use commentCursorId: -1 for the first page, otherwise the id of the last loaded
 * comment. Package-level listener classes handle responses and clicks and reach back into the
 * package-private members. Since onResume always follows onCreate, a fresh launch requests the
 * group info twice.
 */
package com.dalvotix.bufu.pk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.DisagreeResult;
import com.dalvotix.bufu.bean.http.results.PkCommentPJ;
import com.dalvotix.bufu.bean.http.results.PkCommentResult;
import com.dalvotix.bufu.bean.http.results.PkgroupMsg;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.component.PkDetailHeaderView;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.pk.adapter.PkCommentAdapter;
import com.dalvotix.bufu.pk.bean.http.InsertCommentRequest;
import com.dalvotix.bufu.pk.bean.http.PkCommentPJRequest;
import com.dalvotix.bufu.pk.bean.http.PkCommentPJResult;
import com.dalvotix.bufu.pk.bean.http.PkGroupClickRequest;
import com.dalvotix.bufu.pk.bean.http.PkgroupDyInfoResult;
import com.dalvotix.bufu.pk.bean.http.SearOnePkgroup;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ListKeyboardHelper;
import com.dalvotix.bufu.widget.ResizeRelativeLayout;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * PK 组详情
 */
public class PkDetailActivity extends BaseActivity implements RefreshListView.RefreshListener {
    private static final String TAG = "PkDetailActivity";
    Context context;
    private ResizeRelativeLayout rootLayout;
    RefreshListView listView;
    PkDetailHeaderView header;
    ChatEditView editView;
    private BarView titleBar;
    PkCommentAdapter commentAdapter;

    Animation countDownAnim;
    TextView countDownView;
    View editShade,ppShade;

    /**
     * Each comment request asks for up to 8 comments.
     */
    private final int PAGE_SIZE = 8;
    private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    String[] shareNames;
    private ListKeyboardHelper keyboardHelper;

    private VolleyClient volleyClient;

    long pkId;
    PkgroupMsg pkGroupMsg;
    /**
     * -1 selects the first page; onRefresh and onLoadMore set this before calling loadComments,
     * which reads it.
     */
    long commentCursorId = -1;
    /**
     * 用户Id 除去没登录状态 表示当前未登录 点赞PK组
     */
    long userId = LoginStateUtil.getUserId();

    /**
     * 请求类型
     **/
    int requestType = 11;

    /**
     * PK 组评论 回复某人 评论Id
     **/
    long replyId = -1;

    public PkDetailActivity() {
        volleyClient = VolleyClient.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_detail);
        // Must be set before initViews, because the adapter and the header view are built with
        // this context.
        context = this;
        /**  对象实例化  **/
        initViews();
        /**  初始数据  **/
        initData();
        /**  监听事件  **/
        initListeners();
        /**  访问纪录  **/
        requestClickRecord();
    }


    private void initViews() {
        rootLayout = (ResizeRelativeLayout) findViewById(R.id.relLay);
        titleBar = (BarView) findViewById(R.id.barView);
        listView = (RefreshListView) findViewById(R.id.refreshListView);
        editView = (ChatEditView) findViewById(R.id.edit);
        commentAdapter = new PkCommentAdapter(context);
        header = new PkDetailHeaderView(context);
        editShade = findViewById(R.id.editShade);
        ppShade = findViewById(R.id.ppShade);
        countDownView = (TextView) findViewById(R.id.countDown);
        countDownAnim = AnimationUtils.loadAnimation(this, R.anim.count_down);
    }

    private void initData() {
        // Built only after initViews, since it needs the list, root layout and edit view found
        // there.
        keyboardHelper = new ListKeyboardHelper(listView, rootLayout, editView, null);
        Intent intent = getIntent();

        // The default 0 selects the branch that reads a serialized group instead of fetching one
        // by id.
        pkId = intent.getLongExtra("pkId", 0);
        
        if (pkId != 0) {
            try {
                // A negative id is rejected through the exception caught just below: a toast is
                // shown and no group request is made, but the listener and adapter are still set
                // afterwards.
                if (pkId<0) {
                    throw new DataErrorException("数据异常！");
                }
                listView.setState(RefreshListView.LOADING);
                editView.setEnabled(false);
                loadPkGroupInfo(pkId, 2, 1);
            } catch (DataErrorException e) {
                ToastUtils.show(context, e.getMessage());
                e.printStackTrace();
            }
        } else {
            // The whole group is passed under "pkgroup", so the header can be filled before any
            // network reply arrives.
            pkGroupMsg = (PkgroupMsg) intent.getSerializableExtra("pkgroup");
            pkId = pkGroupMsg.getId();
            header.setData(pkGroupMsg);
            loadPkGroupInfo(pkId, 1, 1);
            initHeader();
        }

        listView.setOnRefreshListener(this);
        listView.setAdapter(commentAdapter);
        shareNames = new String[]{getString(R.string.weixinpengyou), getString(R.string.weixin), getString(R.string.qqhaoyou),
                getString(R.string.qqkonjian), getString(R.string.xinlangweibo), getString(R.string.tenxunweibo)};
    }

    /**
     * 添加头部 并加载评论
     */
    final void initHeader() {
        // Input is enabled here because the id branch of initData disabled it while the group was
        // loading.
        if(pkId!=0){
            editView.setEnabled(true);
        }
        listView.getListView().addHeaderView(header);
        listView.setFooterReservedBottomHeight(DensityUtils.dip2px(context,50f));

        /**  加载评论相关内容 **/
        loadComments(pkId, 1);
        LogUtil.info(TAG, "OtherInit");
    }

    private void initListeners() {

        /** 左侧 退出条目  **/
        titleBar.getLeftButton().setOnClickListener(new PkDetailBackClickListener(this));
        /**  右侧 分享链接  **/
        titleBar.getRightButton().setOnClickListener(new PkDetailShareClickListener(this));

        listView.getListView().setOnItemClickListener(new PkDetailCommentItemClickListener(this));
        editView.getSendButton().setOnClickListener(new PkDetailSendClickListener(this));
        editShade.setOnClickListener(new PkDetailShadeClickListener(this));
        header.setOnUpdataListener(new PkDetailHeaderUpdateListener(this));
        header.setOnCountDownListener(new PkDetailCountDownListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        loadPkGroupInfo(pkId, 1, 2);
        header.onActivityResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        header.onActivityStop();
    }

    /**
     * 头部刷新
     */
    @Override
    public void onRefresh() {
        // The cursor must be reset first; otherwise loadComments would send the last loaded
        // comment's id instead of starting again from the first page.
        commentCursorId = -1;
        reloadPkGroup(pkId);
        loadComments(pkId, 1);
    }

    /**
     * 底部加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Example: if the last loaded comment has id 305, the next request sends cursor 305 with
        // state 2; with no comments it falls back to -1.
        if (commentAdapter.isEmpty()) {
            commentCursorId = -1;
        } else {
            commentCursorId = commentAdapter.getItem(commentAdapter.getCount() - 1).getId();
        }
        loadComments(pkId, 2);
    }

    final void reloadPkGroup(long pkGroupId) {
        loadPkGroupInfo(pkGroupId, 1, 1);
    }

    /**
     * 加载PK组信息
     *
     * @param pkGroupId 当前PK组id
     * @param source    数据来源
     * @param state     刷新状态
     */
    private void loadPkGroupInfo(final long pkGroupId, final int source, final int state) {
        // Both the group id and the user id captured at construction are sent; the listener
        // receives both state and source.
        SearOnePkgroup request = new SearOnePkgroup(pkGroupId, userId);
        ObjectRequest<PkgroupDyInfoResult> objectRequest = new ObjectRequest<PkgroupDyInfoResult>(request, PkgroupDyInfoResult.class, new PkGroupInfoResponseListener(this, state, source), this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * No cursor parameter is taken here: the commentCursorId field is used, so callers set it
     * before calling.
     */
    final void loadComments(long pkgroupId, final int state) {
        PkCommentPJRequest request = new PkCommentPJRequest(PAGE_SIZE, pkgroupId, commentCursorId);
        ObjectRequest<PkCommentPJResult> objectRequest = new ObjectRequest<PkCommentPJResult>(request, PkCommentPJResult.class, new PkCommentsResponseListener(this, state), this);
        volleyClient.addRequest(objectRequest);
    }


    final String getReplyNick(PkCommentPJ item) {
        // Falls back to the resource nickname when no comment is given, otherwise uses the
        // commenter's nickname.
        String ats = getResources().getString(R.string.bufu_nick_name);
        if (item != null) {
            ats = item.getAnickName();
        }
        return ats;
    }

    /**
     * 回复评论
     *
     * @param item 回复对象
     */
    final void replyComment(final PkCommentPJ item) {
        // The group id comes from pkGroupMsg rather than pkId, so pkGroupMsg must be non-null
        // before a reply is sent. The listener also receives the replied-to item.
        InsertCommentRequest insertRequest = new InsertCommentRequest(userId, item.cBuserId, item.ats, item.cStatus, item.text, pkGroupMsg.getId());
        ObjectRequest<PkCommentResult> objectRequest = new ObjectRequest<PkCommentResult>(insertRequest, PkCommentResult.class, new InsertCommentResponseListener(this, item), this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * 每进入一次PK详情，更改访问纪录
     */
    private void requestClickRecord() {
        // Sent once per onCreate, with the pkId worked out in initData.
        PkGroupClickRequest demandParams = new PkGroupClickRequest(pkId);
        ObjectRequest<DisagreeResult> objectDemand = new ObjectRequest<DisagreeResult>(demandParams, DisagreeResult.class, new PkGroupClickResponseListener(this), this);
        volleyClient.addRequest(objectDemand);
    }


    /**
     * 分享代码回调的处理
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes that the share service's config maps to an SSO handler are forwarded;
        // other results are ignored.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests queued with this activity as their tag, then lets the header and
        // the keyboard helper release what they hold.
        volleyClient.cancelAll(this);
        header.onActivityDestroy();
        keyboardHelper.release();
    }
}
