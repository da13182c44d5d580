/*
 * Shows the progress and outcome of one video upload inside a vertical layout, switching between
 * hidden, uploading, success and failure panels through a single integer state. An upload starts
 * when an event bus message tagged "sendStartVideo" carries a sequence number, or when the reload
 * button is tapped. In either case the view binds itself to the SendVideoManager singleton under
 * that sequence, and the manager drives setProgress, onUploadSuccess or onUploadFailed. setData
 * must run before success handling, sharing or opening details, because those read updateBean.
 * When the hosting BaseActivity is destroyed, the manager is released and the event bus
 * subscription is dropped.
 */
package com.dalvotix.bufu.shooting.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.SendVideoRequest;
import com.dalvotix.bufu.component.share.ShareHelper;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.shooting.audio.SendVideoManager;
import com.dalvotix.bufu.shooting.bean.SendVideoUpdateBean;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.utils.ToastHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 发送视频组件
 */
public class SendVideoView extends LinearLayout {

    /**
     * Log prefix used in the event bus debug message.
     */
    private final String logTag = this.getClass().getSimpleName();
    /**
     * Upload description supplied by setData; read when sharing, when opening details and when
     * choosing which success panel to show.
     */
    private SendVideoUpdateBean updateBean;
    /**
     * Current panel: -1 hidden, 0 uploading, 1 success, 2 failure. It starts hidden, so the first
     * setState(0) really shows the progress panel instead of returning early.
     */
    private int state = -1;
    /**
     * Manager key of the upload this view shows; set by startUpload and reused by reload and
     * refresh.
     */
    private long sequence;
    /**
     * Server id received in onUploadSuccess and passed on to sharing, the detail screen and the
     * challenge event.
     */
    private long mediaId;
    //进度文本
    @BindView(R.id.progressText)
    TextView mProgressText;
    //进度条
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    //上传中布局
    @BindView(R.id.uploaded)
    View mUploadedLayout;
    //上传失败布局
    @BindView(R.id.uploadfail)
    View mUploadFailLayout;
    //上传成功布局
    @BindView(R.id.uploadsucc)
    View mUploadSuccessLayout;
    @BindView(R.id.qq)
    View mQQView;
    @BindView(R.id.qqSpace)
    View mQQSpaceView;
    @BindView(R.id.weixin)
    View mWeixinView;
    @BindView(R.id.weixinCircle)
    View mWeixinCircleView;
    @BindView(R.id.weibo)
    View mWeiboView;
    //上传成功图片
    @BindView(R.id.succImg)
    ImageView mSuccessImg;
    //上传成功布局
    @BindView(R.id.uploadsucc2)
    View mUploadSuccess2Layout;
    //上传成功图片
    @BindView(R.id.succImg2)
    ImageView mSuccess2Img;
    //上传成功消息
    @BindView(R.id.succTitle)
    TextView mSuccessTitle;
    //上传失败的图片
    @BindView(R.id.failImg)
    ImageView mFailImg;
    //重新上传
    @BindView(R.id.reload)
    View mReloadView;
    //失败提示文本
    @BindView(R.id.failText)
    TextView mFailTextView;
    @BindView(R.id.close)
    View mCloseView;

    public SendVideoView(Context context) {
        this(context, null);
    }

    public SendVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before binding because ButterKnife looks up the child ids in this
     * view's hierarchy. The context must be a BaseActivity, or the cast in registerBackListener
     * throws ClassCastException.
     */
    public SendVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.component_send_video, this);

        bindViews();
        registerEventBus();
        registerBackListener();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void registerBackListener() {
        //页面销毁时释放上传管理并取消事件订阅
        ((BaseActivity) getContext()).addDestroyCallback(() -> {
            SendVideoManager.getInstance().release();
            EventBus.getDefault().unregister(this);
        });
    }

    @OnClick({R.id.close, R.id.weixin, R.id.qq, R.id.weibo, R.id.succImg2, R.id.succImg, R.id.failImg, R.id.weixinCircle, R.id.qqSpace, R.id.reload})
    void onClick(View v) {
        // Each share button passes its own code to shareTo: weixin 0, weixinCircle 1, qq 2,
        // qqSpace 3, weibo 4.
        switch (v.getId()) {
            // Closing only hides the panels and leaves the manager's job for this sequence
            // untouched.
            case R.id.close:
                setState(-1);
                break;
            case R.id.weixin:
                shareTo(0);
                break;
            case R.id.qq:
                shareTo(2);
                break;
            case R.id.weibo:
                shareTo(4);
                break;
            case R.id.weixinCircle:
                shareTo(1);
                break;
            case R.id.qqSpace:
                shareTo(3);
                break;
            case R.id.reload:
                //重新上传之后就优先上传
                startUpload(sequence);
                // startUpload has already moved the state to 0 and reset the bar to 0%; this call
                // then asks the manager to move the same sequence ahead.
                SendVideoManager.getInstance().prioritize(sequence);
                break;
            case R.id.succImg:
            case R.id.succImg2:
            case R.id.failImg:
                // Thumbnail taps act only in the success state; in every other state they do
                // nothing.
                if (this.updateBean != null && state == 1) {
                    openVideoDetail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享视频
     *
     * @param type 分享平台
     */
    private void shareTo(int type) {
        SendVideoRequest data = updateBean.getData();
        if (data != null && getContext() instanceof Activity) {
            // The thumbnail address is the configuration string under key "k3" followed by the
            // image path. After a successful upload, that path is the one stored by
            // onUploadSuccess.
            ShareHelper.share((Activity) getContext(), type, true, new ShareItem(0, mediaId, UserInfoHolder.getUserId(), data.getTitle(), data.getContent(), data.getMedia_url(), ConfigManager.getInstance().getString("k3") + data.getImages_url(), data.getMedia_duration(), data.getWidth(), data.getHeight(), data.getSize()));
        }
    }

    /**
     * 打开视频详情
     */
    private void openVideoDetail() {

        // There are three outcomes, checked in order. A positive challenge id launches that
        // activity's info request. Otherwise, media type 5 posts the media id as a challenge video
        // event. Anything else opens VideoDetailActivity with the media id. The first two also
        // show the same long toast.
        if (updateBean.getChallengeId() > 0) {
            new ActivityInfoLauncher(getContext(), Long.valueOf(updateBean.getChallengeId())).sendRequest();

            ToastHelper.showLong("嘿咻嘿咻审核中......");
            return;
        }

        if (updateBean.getMediaData().getType() == 5) {
            EventBusPoster.postChallengeVideo(mediaId);
            ToastHelper.showLong("嘿咻嘿咻审核中......");
            return;
        }

        Intent intent = new Intent(getContext(), VideoDetailActivity.class);
        intent.putExtra("mediaId", mediaId);
        getContext().startActivity(intent);
    }

    /**
     * 设置状态
     *
     * @param newState -1 不显示， 0 正在上传， 1 上传成功 ， 2 上传失败
     */
    private void setState(int newState) {
        // Returning early on an unchanged state means a repeated setState(0) does not reset the
        // progress bar of an upload that is already running.
        if (state == newState) {
            return;
        }

        //隐藏之前状态的布局
        switch (state) {
            case -1:
                break;
            case 0:
                mUploadedLayout.setVisibility(View.GONE);
                break;
            case 1:
                mUploadSuccessLayout.setVisibility(View.GONE);
                mUploadSuccess2Layout.setVisibility(View.GONE);
                mCloseView.setVisibility(View.GONE);
                break;
            case 2:
                mUploadFailLayout.setVisibility(View.GONE);
                mCloseView.setVisibility(View.GONE);
                break;
        }

        //显示新状态的布局
        switch (newState) {
            case -1:
                mUploadedLayout.setVisibility(View.GONE);
                mUploadSuccessLayout.setVisibility(View.GONE);
                mUploadFailLayout.setVisibility(View.GONE);
                mCloseView.setVisibility(View.GONE);
                break;
            case 0:
                mProgressBar.setProgress(0);
                mProgressText.setText("上传中 0%");
                mUploadedLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // A positive challenge id selects the second success panel, otherwise the first.
                // The hide switch clears both when leaving state 1.
                if (updateBean.getChallengeId() > 0) {
                    mUploadSuccess2Layout.setVisibility(View.VISIBLE);
                } else {
                    mUploadSuccessLayout.setVisibility(View.VISIBLE);
                }
                mCloseView.setVisibility(View.VISIBLE);
                break;
            case 2:
                mUploadFailLayout.setVisibility(View.VISIBLE);
                mCloseView.setVisibility(View.VISIBLE);
                break;
        }

        // Stored last so the hide switch above used the old value.
        this.state = newState;
    }

    /**
     * 上传成功
     *
     * @param mediaId vid
     */
    public void onUploadSuccess(long mediaId, String videoPath, String thumbPath) {
        // Replaces the request's media and image URLs with the paths reported by the upload, so
        // later shares use them. This requires setData to have run, and it must happen before
        // setState(1), which reads updateBean.
        this.mediaId = mediaId;
        updateBean.getData().setMedia_url(videoPath);
        updateBean.getData().setImages_url(thumbPath);

        setState(1);
        EventBusPoster.postVideo(1);
        ToastHelper.showShort("视频上传成功！");
    }

    /**
     * 上传失败
     */
    public void onUploadFailed(String text) {
        // The panel switches first and the message is written after; showUploadError can later
        // replace this text.
        setState(2);
        mFailTextView.setText(text);
    }

    /**
     * 设置上传进度
     *
     * @param value 0到100
     */
    public void setProgress(int value) {
        // The value is used as given, with no check: for 42 the bar is set to 42 and the text
        // reads "上传中 42%".
        mProgressBar.setProgress(value);
        mProgressText.setText("上传中 " + value + "%");
    }

    /**
     * 设置上传成功的数据
     *
     * @param data 上传数据
     */
    public void setData(SendVideoUpdateBean data) {
        this.updateBean = data;
        // When the group name is empty or null, the title keeps its layout text.
        if (!TextUtils.isEmpty(data.getData().getGroup_name())) {
            mSuccessTitle.setText(data.getData().getGroup_name());
        }
        // The same thumbnail is loaded with a 4dp corner radius into all three images, so
        // whichever panel appears already shows it.
        ImageLoader.loadImageRounded(getContext(), updateBean.getThumbPath(), mSuccessImg, DensityUtils.dp2px(getContext(), 4.0F));
        ImageLoader.loadImageRounded(getContext(), updateBean.getThumbPath(), mSuccess2Img, DensityUtils.dp2px(getContext(), 4.0F));
        ImageLoader.loadImageRounded(getContext(), updateBean.getThumbPath(), mFailImg, DensityUtils.dp2px(getContext(), 4.0F));
    }

    public long getSequence() {
        return sequence;
    }

    public void reset() {
        setState(-1);
    }

    /**
     * Called when the app comes back to the foreground. An upload still shown as running is bound
     * to the manager again; if the manager no longer holds its job, the view hides.
     */
    public void refresh() {
        // Only an upload still shown as running is reconciled; success, failure and hidden states
        // are left as they are.
        if (state == 0) {
            if (SendVideoManager.getInstance().getBean(sequence) != null) {
                SendVideoManager.getInstance().bindView(this, sequence);
            } else {
                reset();
            }
        }
    }

    @Subscriber(tag = "sendStartVideo")
    private void receiveSendVideo(Long sequence) {
        // Each start event rebinds this view to the newest sequence, replacing whatever it showed
        // before.
        startUpload(sequence);
        Logger.debug("EventBus", logTag + "接收视频开始上传成功 sequence = " + sequence);
    }

    private void startUpload(long sequence) {
        // The sequence is stored before binding so that reload and refresh later act on the same
        // job.
        this.sequence = sequence;
        SendVideoManager.getInstance().bindView(this, sequence);

        setState(0);
    }

    /**
     * Replaces only the failure text; the state and the visible panel stay unchanged.
     */
    public void showUploadError() {
        mFailTextView.setText("上传失败，亲，您的网络好像有问题哦！");
    }
}
