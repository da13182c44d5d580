/*
 * Shows the uploader header for a video (avatar, play count, upload date, name, city and a follow
 * button) plus a menu with report, save and delete actions. setData fills the views from a media
 * bean and stores it, and the click handlers and the follow request read that stored bean. A
 * follow tap hides the button at once and sends a request. On error the button and the previous
 * attention value are restored; on success an attention event is posted through EventBusPoster. A
 * one-shot layout listener reports the header height to a listener set beforehand.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.component.share.VideoDownloader;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.video.VideoRequests;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.DrawableCenterTextView;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ActionSheet.ActionSheetBuilder;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoHeaderTop extends RelativeLayout {

    @BindView(R.id.head)
    HeaderView mHeadView;//头像
    @BindView(R.id.attention_image)
    ImageView mAttentionView;//关注按钮
    @BindView(R.id.plar)
    TextView mPlar;//播放次数
    @BindView(R.id.date)
    DrawableCenterTextView mDate;//上传日期
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    /**
     * Bean from setData. It is null before then, which isSelfUser and receiveAttention check.
     */
    MediaInfoBean mediaInfo;


    private final String tag = "VideoHeaderTop";

    private DevelopTopListener developTopListener;
    /**
     * Compared with the bean's user id by isSelfUser. It is 0 until setOtherUserId runs.
     */
    private long otherUserId;
    /**
     * Attention value saved before the follow button is hidden, so onError can restore it.
     */
    private int previousAttention;

    public VideoHeaderTop(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.component_video_header_top, this);
        setBackgroundColor(context.getResources().getColor(R.color.common_theme));
        bindViews();
        registerEventBus();
        setupLayoutListener();
    }


    public VideoHeaderTop(Context context) {
        this(context, null);
    }


    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void setData(MediaInfoBean mediaInfo) {
        this.mediaInfo = mediaInfo;

        mHeadView.setHeadImg(this.mediaInfo.getAvatars_url());
        mHeadView.setSub(this.mediaInfo.getAuth_image());
        mHeadView.setBorder(2, Color.WHITE);
        // The play count is formatted by StringHelper and placed into a count label.
        mPlar.setText(String.format("%s次播放", StringHelper.formatCount(this.mediaInfo.getBnumber())));
        mDate.setText(DateUtils.formatDate(this.mediaInfo.getCreate_time()));
        name.setText(this.mediaInfo.getNick_name());
        // A null or empty city hides the address. The else branch sets the text but leaves
        // visibility as it was.
        if (TextUtils.isEmpty(this.mediaInfo.getCity_name())) {
            address.setVisibility(View.GONE);
        } else {
            address.setText(this.mediaInfo.getCity_name());
        }
        // The follow button shows only when relation is non-zero and the uploader is not the
        // logged-in user.
        if (mediaInfo.getRelation() != 0 && mediaInfo.getUser_id() != UserUtils.getUserId()) {
            mAttentionView.setVisibility(VISIBLE);
        } else {
            mAttentionView.setVisibility(GONE);
        }
    }

    private void setupLayoutListener() {
        // Fires on the first global layout. It reports the measured height if a listener is set,
        // then clears the listener and unregisters itself, so later layouts report nothing.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (developTopListener != null) {
                    developTopListener.onHeightReady(getHeight());
                }
                // A listener set after this first layout is never called.
                developTopListener = null;
                mHeadView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // drops pending requests and the event subscription when the activity goes away
        ((BaseActivity) getContext()).addDestroyCallback(() -> {
            VolleyClient.getInstance().cancelAll(this);
            EventBus.getDefault().unregister(this);
        });

    }


    @OnClick({R.id.head, R.id.right_image, R.id.attention_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.head:
                // Tapping the avatar opens the uploader's page unless the uploader equals
                // otherUserId.
                if (!isSelfUser()) {
                    UserUtils.openUserPage(getContext(), mediaInfo.getUser_id());
                }
                break;
            case R.id.right_image://右上角按钮
                showMoreMenu();
                break;

            case R.id.attention_image:
                //关注
                if (UserUtils.checkLogin(getContext())) {
                    // Hides the button and zeroes is_attention before the request returns.
                    // previousAttention keeps the old value for onError.
                    mAttentionView.setVisibility(View.GONE);
                    previousAttention = mediaInfo.getIs_attention();
                    mediaInfo.setIs_attention(0);
                    requestAttention();
                }

                break;
        }
    }

    private void showMoreMenu() {
        int redColor = getContext().getResources().getColor(R.color.redTextColor);
        ActionSheetBuilder builder = new ActionSheetBuilder(getContext());
        // Report is offered only to viewers other than the uploader and delete only to the
        // uploader. Save is offered when downloads are allowed (value 1) or the viewer is the
        // uploader.
        if (UserUtils.getUserId() != mediaInfo.getUser_id()) {
            builder.addItem("举报", redColor, (dialog, which) -> {
                VideoRequests.report(getContext(), mediaInfo.getId(), mediaInfo.getUser_id());
                dialog.dismiss();
            });
        }
        if (mediaInfo.getSupport_download() == 1 || mediaInfo.getUser_id() == UserUtils.getUserId()) {
            builder.addItem("保存到本地", redColor, (dialog, which) -> {
                VideoDownloader.create(getContext(), mediaInfo.getMedia_url(), mediaInfo.getTitle(),
                        mediaInfo.getMedia_duration(), mediaInfo.getWidth(), mediaInfo.getHeight(), mediaInfo.getSize()).startDownload();
                dialog.dismiss();
            });
        }
        if (UserUtils.getUserId() == mediaInfo.getUser_id()) {
            builder.addItem("删除作品", redColor, (dialog, which) -> {
                VideoRequests.deleteVideo(getContext(), mediaInfo.getId());
                dialog.dismiss();
            });
        }
        builder.setCancelListener((dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    public void setOtherUserId(long userId) {
        otherUserId = userId;
        // Hides the follow button when the stored bean's uploader equals this id. It never shows
        // the button again.
        if (isSelfUser()) {
            mAttentionView.setVisibility(View.GONE);
        }
    }

    private boolean isSelfUser() {
        // Returns false when setData has not run yet.
        if (mediaInfo != null && otherUserId == mediaInfo.getUser_id()) {
            return true;
        }
        return false;
    }

    public void requestAttention() {
        // Follows the bean's uploader on behalf of the logged-in user.
        AttentionRequest request = new AttentionRequest(UserUtils.getUserId(), mediaInfo.getUser_id());
        //并且关注
        ObjectRequest req = new ObjectRequest<>(request, AttentionResult.class,
                new OnRequestSimpleListener() {

                    @Override
                    public void onRequestSuccess(Object response) {
                        handleAttentionResult((AttentionResult) response);
                    }


                    public void handleAttentionResult(AttentionResult values) {
                        // On success, posts an attention event for the uploader with value 0 and
                        // shows the server's message.
                        EventBusPoster.postAttention(new EventBusAttentionBean(mediaInfo.getUser_id(), 0));
                        ToastUtils.show(values.responseMessage);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        // Undoes the change made in onClick: the button reappears and the saved
                        // attention value returns.
                        mAttentionView.setVisibility(View.VISIBLE);
                        mediaInfo.setIs_attention(previousAttention);
                        ToastUtils.show(error);
                    }
                }, this);
        VolleyClient.getInstance().addRequest(req);
    }

    /**
     * 接收关注消息
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveAttention(EventBusAttentionBean attentionBean) {
        // Events that arrive before setData are ignored.
        if (mediaInfo == null) {
            return;
        }
        // Only events for this bean's uploader change anything. Value 0 hides the button and any
        // other value shows it, except that button visibility is left alone when the uploader is
        // otherUserId. The bean's relation and is_attention are updated either way.
        if (attentionBean.getUserId() == mediaInfo.getUser_id()) {
            if (!isSelfUser()) {
                if (attentionBean.getIsAttention() == 0) {
                    mAttentionView.setVisibility(View.GONE);
                } else {
                    mAttentionView.setVisibility(View.VISIBLE);
                }
            }
            mediaInfo.setRelation(attentionBean.getIsAttention());//设置关联
            mediaInfo.setIs_attention(attentionBean.getIsAttention());
        }
        Logger.debug("EventBus", "VideoHeaderTop接收关注消息成功=" + attentionBean.toString() + ";mMediaId=" + mediaInfo.getUser_id());
    }


    public interface DevelopTopListener {
        void onHeightReady(int height);
    }


    /**
     * Must be set before the first layout pass to receive the height.
     */
    public void setOnSetDevelopTopListener(DevelopTopListener listener) {
        developTopListener = listener;

    }

}
