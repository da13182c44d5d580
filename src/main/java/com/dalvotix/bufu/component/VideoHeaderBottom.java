/*
 * Shows the caption, like count, comment count and share action under a video, and sends like and
 * follow requests for the media given to setData. setData must run before any click, count or
 * request method, since all of them read mMediaInfo. A like builds a nonce and an MD5 signature
 * and queues a SupportRequest. The reply is posted as a support event, and receiveSupport applies
 * a matching event to the count and selection, so the on-screen like state changes through the
 * event bus and not in the reply handler. Extra views passed to setExtraViews mirror the comment
 * text and the like text and selection.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.tagView.TagTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoHeaderBottom extends RelativeLayout implements View.OnClickListener {
    /**
     * STATE_SELF stops the comment action from opening a page and is passed to the share dialog;
     * STATE_MORE relabels the share button.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_SELF = 1;
    public static final int STATE_MORE = 2;
    @BindView(R.id.msg)
    TagTextView mMsgView;
    @BindView(R.id.support)
    TextView mSupportView;
    @BindView(R.id.comment)
    TextView mCommentView;
    @BindView(R.id.share)
    TextView mShareView;
    @BindView(R.id.line)
    View mLineView;

    private final String TAG = "VideoHeaderBottom";

    private TextView mExtraSupportView;
    private TextView mExtraCommentView;

    private MediaInfoBean mMediaInfo;
    /**
     * True from requestSupport until its success or error callback, so support() refuses a second
     * like while one is pending.
     */
    private boolean mSupporting;

    private int mPageState = STATE_DEFAULT;

    public VideoHeaderBottom(Context context) {
        this(context, null);
    }

    public VideoHeaderBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up each child by id and throws when one is missing.
        inflate(context, R.layout.component_video_header_bottom, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        initButterKnife();
        registerEventBus();
        initListeners();
    }

    private void initButterKnife() {
        ButterKnife.bind(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initListeners() {
        // The first tag is the match tag set in setData, and its id is the match id given there as
        // a string.
        mMsgView.setOnTagClickListener(id -> UserUtils.openTagPage(getContext(), id));
        mMsgView.setOnFirstTagClickListener(id -> new ActivityLauncher(getContext(), Long.valueOf(id)).sendRequest());
        // Cancel pending requests and stop receiving events when the activity is destroyed
        ((BaseActivity) getContext()).addDestroyCallback(() -> {
            // The like and follow requests pass this view to ObjectRequest, so cancelAll(this)
            // targets them; unregistering stops receiveSupport.
            VolleyClient.getInstance().cancelAll(this);
            EventBus.getDefault().unregister(this);
        });
    }

    /**
     * Serves both the bound views and the extra views from setExtraViews; routing is by view id,
     * so an extra view acts only if its id is R.id.support or R.id.share.
     */
    @Override
    @OnClick({R.id.support, R.id.comment, R.id.share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.support:
                support();
                break;
            case R.id.comment:
                startSwitchVideoActivity();
                break;
            case R.id.share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * comment may be null because setCommentText checks for it; support and share must not be
     * null, since listeners are set on them at once. The extra comment view only mirrors text and
     * gets no listener.
     */
    public void setExtraViews(TextView comment, TextView support, View share) {
        mExtraCommentView = comment;
        mExtraSupportView = support;
        mExtraSupportView.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    private void startSwitchVideoActivity() {
        // Only the media id, owner id and skit_type 1 go into the single-item "data" list, not the
        // full MediaInfoBean.
        if (mPageState != STATE_SELF) {
            ArrayList<MediaInfoBean> list = new ArrayList<>();
            MediaInfoBean mediaInfo = new MediaInfoBean();
            mediaInfo.setId(mMediaInfo.getId());
            mediaInfo.setUser_id(mMediaInfo.getUser_id());
            mediaInfo.setSkit_type(1);
            list.add(mediaInfo);
            Intent intent = new Intent(getContext(), SwitchVideoActivity.class);
            intent.putParcelableArrayListExtra("data", list);
            getContext().startActivity(intent);
        }
    }

    public void support() {
        if (mSupporting) {
            ToastUtils.show("正在点赞中，请稍候！");
        } else {
            requestSupport();
        }
    }

    private void showShareDialog() {
        ShareDialog dialog;

        // First flag: downloads allowed (support_download 1) or the current user owns the media;
        // second: owner only; third: STATE_SELF.
        dialog = new ShareDialog(getContext(),
                mMediaInfo.getSupport_download() == 1 || mMediaInfo.getUser_id() == UserUtils.getUserId(),
                mMediaInfo.getUser_id() == UserUtils.getUserId(),
                mPageState == STATE_SELF,
                new ShareItem(0,
                        mMediaInfo.getId(),
                        mMediaInfo.getUser_id(),
                        mMediaInfo.getTitle(),
                        mMediaInfo.getContent(),
                        mMediaInfo.getMedia_url(),
                        mMediaInfo.getImages_url(),
                        mMediaInfo.getMedia_duration(),
                        mMediaInfo.getWidth(),
                        mMediaInfo.getHeight(),
                        mMediaInfo.getSize()));
        dialog.show();
    }

    public void setPageState(int state) {
        mPageState = state;
        if (mPageState == STATE_MORE) {
            mShareView.setText("更多");
        }
    }

    /**
     * Stores the count as well as showing it, so addCommentCount builds on it: cnumber 10 with
     * diff -1 stores 9 and shows formatCount(9).
     */
    public void setCNumber(int number) {
        mMediaInfo.setCnumber(number);
        setCommentText(StringHelper.formatCount(number));
    }

    public void addCommentCount(int diff) {
        setCNumber(mMediaInfo.getCnumber() + diff);
    }

    /**
     * A non-zero match_type puts the match name first as a tag; otherwise the tag is removed so a
     * reused view drops the old one. Empty content falls back to a fixed caption.
     */
    public void setData(MediaInfoBean mediaInfo) {
        mMediaInfo = mediaInfo;
        if (mMediaInfo.getMatch_type() != 0) {
            mMsgView.setFirstTag(mMediaInfo.getMatch_name(), mMediaInfo.getMatch_id() + "");
        } else {
            mMsgView.removeFirstTag();
        }
        mMsgView.setText(TextUtils.isEmpty(mMediaInfo.getContent()) ? "不服你就来" : mMediaInfo.getContent());
        setCommentText(StringHelper.formatCount(mMediaInfo.getCnumber()));
        setSupportText(StringHelper.formatCount(mMediaInfo.getPnumber()));
        // is_support 0 means selected, the same mapping setSupportState uses for state 0.
        if (mMediaInfo.getIs_support() == 0) {
            setSupportSelected(true);
        } else {
            setSupportSelected(false);
        }

    }

    public boolean isSupportable() {
        return mMediaInfo.getIs_support() == 0;
    }

    /**
     * Each text or selection setter writes the bound view and then its mirror, when one was given,
     * so the two stay in step.
     */
    private void setCommentText(String text) {
        mCommentView.setText(text);
        if (mExtraCommentView != null) {
            mExtraCommentView.setText(text);
        }
    }

    private void setSupportSelected(boolean selected) {
        mSupportView.setSelected(selected);
        if (mExtraSupportView != null) {
            mExtraSupportView.setSelected(selected);
        }
    }

    private void setSupportText(String text) {
        mSupportView.setText(text);
        if (mExtraSupportView != null) {
            mExtraSupportView.setText(text);
        }
    }

    /**
     * State 0 adds one and selects; any other value subtracts one and deselects. The count here is
     * plain String.valueOf, not StringHelper.formatCount, so 12345 shows as "12345". The state is stored
     * after the count.
     */
    private void setSupportState(int state) {
        // Example: pnumber 5 with state 0 stores and shows 6; with state 1 it stores and shows 4.
        int pnumber = mMediaInfo.getPnumber();
        if (state == 0) {
            mMediaInfo.setPnumber(++pnumber);
            setSupportText(String.valueOf(pnumber));
            setSupportSelected(true);
        } else {
            mMediaInfo.setPnumber(--pnumber);
            setSupportText(String.valueOf(pnumber));
            setSupportSelected(false);
        }
        mMediaInfo.setIs_support(state);
    }

    private void requestSupport() {
        mSupporting = true;
        // The nonce is the uppercased MD5 of the user id, the media id and the current
        // milliseconds joined with no separator. The same nonce goes into the signature and into
        // the request.
        String nonce_str = Md5Utils.digestString(String.valueOf(UserUtils.getUserId()) + String.valueOf(mMediaInfo.getId())
                + String.valueOf(System.currentTimeMillis()))
                .toUpperCase(Locale.getDefault());
        // The yyyyMMdd date, in the device's default zone with ASCII digits, is appended right after the
        // configured key with no separator.
        String sign = Md5Utils.digestString("media_id=" + mMediaInfo.getId()
                + "&auser_id=" + UserUtils.getUserId()
                + "&nonce_str=" + nonce_str
                + "&machinecode=" + DeviceUtils.getMachineCode()
                + "&bufukey=" + ConfigManager.getInstance().getValue("k14")
                + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))
                .toUpperCase(Locale.getDefault());
        SupportRequest spRequest = new SupportRequest(mMediaInfo.getId(), UserUtils.getUserId(), mMediaInfo.getUser_id(), mMediaInfo.getTag_id(), mMediaInfo.getMatch_id(), nonce_str, sign);
        ObjectRequest request = new ObjectRequest<>(spRequest, SupportResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleSupportResult((SupportResult) result);
            }

            public void handleSupportResult(SupportResult result) {
                // A non-zero body code posts is_support 0 and code 0 posts 1. The count changes in
                // receiveSupport when that event reaches it: 0 adds one and 1 subtracts one.
                if (result.getBody().getCode() != 0) {
                    EventBusPoster.postSupport(new EventBusSupportBean(mMediaInfo.getId(), 0));
                } else {
                    EventBusPoster.postSupport(new EventBusSupportBean(mMediaInfo.getId(), 1));
                }
                mSupporting = false;
                ToastUtils.show(result.responseMessage);
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.show(message);
                // Clears the flag so the user can retry; no event is posted, so the count stays as
                // it was.
                mSupporting = false;
            }
        }, this);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Any successful reply, whatever its code, posts an attention event with the owner id and 0
     * and shows the server message; errors only show the message.
     */
    public void requestAttention() {
        AttentionRequest attentionRequest = new AttentionRequest(UserUtils.getUserId(), mMediaInfo.getUser_id());
        ObjectRequest request = new ObjectRequest<>(attentionRequest, AttentionResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleAttentionResult((AttentionResult) result);
            }

            public void handleAttentionResult(AttentionResult result) {
                EventBusPoster.postAttention(new EventBusAttentionBean(mMediaInfo.getUser_id(), 0));
                ToastUtils.show(result.responseMessage);
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.show(message);
            }
        }, this);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Each registered instance whose media id matches updates, so a like made on one screen
     * reaches all of them; events for other media are only logged.
     */
    @Subscriber(tag = "EventBususerInfolove")
    private void receiveSupport(EventBusSupportBean info) {
        if (info.getMediaId() == mMediaInfo.getId()) {
            setSupportState(info.getIsSupport());
        }
        Logger.log("EventBus", "VideoHeader-接收点赞消息成功=" + info.toString() + ";mMediaId=" + mMediaInfo.getId());

    }

    public void hideLine() {
        mLineView.setVisibility(GONE);
    }

}
