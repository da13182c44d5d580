/*
 * Shows one video full screen with a bottom bar, playback, comments and sharing, and handles
 * gestures on the frame: a left swipe opens the uploader's space, a right swipe closes the screen,
 * and a double tap likes. initData binds the views, reads the MediaInfoBean argument (filling the
 * bar and sizing the view unless skit_type is 1) and shows the like hint on first use only.
 * initListeners wires the gestures and buttons, and requestDetail fetches the full record. The
 * response is stored in mediaDetail, then the bar, view size and player are refreshed from it.
 * Comment and share do nothing until that response has arrived. The player starts and pauses with
 * resume, pause and visibility, and is released on destroy.
 */
package com.dalvotix.bufu.find.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.MediaDetailRequest;
import com.dalvotix.bufu.bean.http.results.MediaDetailResult;
import com.dalvotix.bufu.component.DetailHeaderBottom;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.find.component.dialog.CommentEditDialog;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.OnAnimationEndListener;
import com.dalvotix.bufu.space.activity.BindPhoneActivity;
import com.dalvotix.bufu.space.activity.OtherSpaceActivity;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.video.NiceVideoPlayer;
import com.dalvotix.bufu.video.VideoPlayerController;
import com.dalvotix.bufu.widget.DefaultImageView;

public class VideoDetailFragment extends BaseLazyFragment {
    private VolleyClient volleyClient = VolleyClient
            .getInstance();
    /**
     * The bean passed in as an argument; the gestures read it for the user id.
     */
    private MediaInfoBean mediaInfo;
    @BindView(R.id.edit)
    TextView mEdit;
    @BindView(R.id.center)
    DefaultImageView mVideoLayout;
    @BindView(R.id.bottom)
    DetailHeaderBottom bottom;
    @BindView(R.id.frameLay)
    FrameLayout mFrameLayout;
    @BindView(R.id.likeHintLay)
    RelativeLayout mLikeHintLay;
    @BindView(R.id.left_image)
    ImageView mLeftImage;
    @BindView(R.id.right_image)
    ImageView mRightImage;


    /**
     * Coordinates of the last ACTION_DOWN, compared with the coordinates at ACTION_UP.
     */
    private float x;
    private float y;
    /**
     * Times of the last two short taps, in milliseconds; the double-tap check compares them.
     */
    private long firstTiem = 0;
    private long secondTime = 0;

    /**
     * Detail returned by the server; it stays null until requestDetail succeeds.
     */
    MediaInfoBean mediaDetail;

    @BindView(R.id.playView)
    NiceVideoPlayer mVideoPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    @Override
    protected void onInitView() {
        initData();
    }

    @Override
    protected void onInitData() {
        initListeners();
        loadDetail();
    }

    protected boolean reloadOnVisible() {
        return false;
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        if (mVideoPlay != null) {
            mVideoPlay.start();
        }
    }

    @Override
    protected void onLeaveVisible() {
        if (mVideoLayout != null) {
            mVideoPlay.pause();
            mediaInfo.getNick_name();
        }
    }
    private void initData() {
        ButterKnife.bind(this, rootView);
        bottom.setFragmentManager(getChildFragmentManager());
        mediaInfo = getArguments().getParcelable("mediaDetailBean");
        if (mediaInfo.getSkit_type() != 1) {
            bottom.setData(mediaInfo);
            adjustVideoSize(mediaInfo);
        }
        // The flag defaults to true and is then stored as false, so the hint shows only on the
        // first visit.
        if (SpUtil.getBoolean("isHint", true)) {
            mLikeHintLay.setVisibility(View.VISIBLE);
        } else {
            mLikeHintLay.setVisibility(View.GONE);
        }
        SpUtil.putBoolean("isHint", false);
    }

    private void loadDetail() {
        requestDetail();
    }

    private void initListeners() {
        mLikeHintLay.setOnClickListener(v -> {
            if (mLikeHintLay.getVisibility() == View.VISIBLE) {
                mLikeHintLay.setVisibility(View.GONE);
            }

        });
        // 左滑进入用户空间，右滑关闭页面，双击点赞
        mFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(simpleName, "onTouch() called with: v = [" + v + "], event = [" + event + "]");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        // Thresholds are in pixels of the event coordinates, and only upward drift
                        // is bounded. Example: down at (500,300) and up at (250,320) gives 250 >
                        // 200 and -20 < 50, so it counts as a left swipe.
                        if (x - upX > 200 && (y - upY < 50)) {

                            Intent intent = new Intent(context, OtherSpaceActivity.class);
                            // Falls back to uid when user_id is 0.
                            intent.putExtra("id", mediaInfo.getUser_id() == 0 ? mediaInfo.getUid() : mediaInfo.getUser_id());
                            startActivity(intent);

                        } else if (upX - x > 200 && (upY - y < 50)) {
                            closeActivity();
                        } else if (Math.abs(x - upX) < 50 && Math.abs(y - upY) < 50) {
                            // Shift the tap times so the pair holds the last two taps. Taps at
                            // 1000 and 1250 ms are 250 apart, which is no more than 300, so they
                            // form a double tap. The very first tap compares against 0 and never
                            // counts.
                            firstTiem = secondTime;
                            secondTime = System.currentTimeMillis();
                            if (secondTime - firstTiem <= 300) {
                                // The heart only shows when not already liked, but support() is
                                // called on every double tap.
                                if (!bottom.canSupport())
                                    showDoubleLike(event);
                                bottom.support();
                            }
                        }

                    default:
                        break;

                }

                // Returning true consumes every event, so the frame keeps getting the rest of each
                // gesture after ACTION_DOWN.
                return true;

            }
        });

        mEdit.setOnClickListener(view -> {
            if (mediaDetail != null) {
                // The dialog is built first but shown only when the user's mobile_status is not 0;
                // otherwise the user is sent to bind a phone.
                CommentEditDialog dialog = new CommentEditDialog(getContext(), mediaDetail.getId(), mediaDetail.getUser_id());
                if (UserManager.getInstance().getUserInfo().getMobile_status() == 0) {
                    ToastUtils.show("亲，绑定手机后才可以评论哦");
                    startActivity(new Intent(getActivity(), BindPhoneActivity.class));

                } else {
                    dialog.show();
                }
            }
        });

        mLeftImage.setOnClickListener((v) -> {
            closeActivity();
        });

        mRightImage.setOnClickListener((v) -> {
            showShareDialog();
        });
    }

    private void showDoubleLike(MotionEvent event) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.double_like);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // Places the heart near the touch point in raw screen coordinates, offset 50dp left and
        // 60dp up.
        params.leftMargin = (int) event.getRawX() - DensityUtils.dp2px(50);
        params.topMargin = (int) event.getRawY() - DensityUtils.dp2px(60);
        mFrameLayout.addView(imageView, params);
        AnimationListeners.animate(imageView, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // Removes the image once its animation ends, so repeated double taps do not leave
                // views behind.
                mFrameLayout.removeView(imageView);
            }
        });
    }

    private void requestDetail() {
        // Uses the id from the argument bean and the current user's id.
        MediaDetailRequest request = new MediaDetailRequest(
                mediaInfo.getId(), UserManager.getUserId());
        ObjectRequest<MediaDetailResult> objectRequest = new ObjectRequest<>(
                request, MediaDetailResult.class,
                new OnRequestSimpleListener<MediaDetailResult>() {

                    @Override
                    public void onRequestSuccess(MediaDetailResult result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    public void handleResult(MediaDetailResult result) {
                        // This local shadows the field, so mediaInfo keeps the argument bean and
                        // only mediaDetail receives the server copy.
                        MediaInfoBean mediaInfo = result.getBody();
                        if (mediaInfo == null) {
                            ToastUtils.show("获取数据失败，请稍后再试！");
                            return;
                        }
                        mediaDetail = mediaInfo;
                        bottom.setData(mediaInfo);
                        adjustVideoSize(mediaInfo);
                        playVideo(mediaInfo);
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }
    /**
     * 显示分享弹窗
     */
    final void showShareDialog() {
        if (mediaDetail != null) {
            ShareDialog shareDialog = new ShareDialog(getContext(),
                    (mediaDetail.getSupport_download() == 1 || mediaDetail.getUser_id() == UserManager.getUserId()),
                    mediaDetail.getUser_id() == UserManager.getUserId(),
                    false,
                    new ShareItem(
                            0,
                            mediaDetail.getId(),
                            mediaDetail.getUser_id(),
                            mediaDetail.getTitle(),
                            mediaDetail.getContent(),
                            mediaDetail.getMedia_url(),
                            mediaDetail.getImages_url(),
                            mediaDetail.getMedia_duration(),
                            mediaDetail.getWidth(),
                            mediaDetail.getHeight(),
                            mediaDetail.getSize()));
            shareDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoPlay.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoPlay.pause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        volleyClient.cancelAll(this);
        mVideoPlay.release();
    }

    final void closeActivity() {
        // Shared by the right swipe and the left image.
        getActivity().finish();
    }

    /**
     * 调整视频大小
     */
    private void adjustVideoSize(final MediaInfoBean mediaInfo) {
        // A zero dimension is replaced with 100 by 100, which treats the video as square and keeps
        // the division below from being by zero.
        if (mediaInfo.getWidth() == 0 || mediaInfo.getHeight() == 0) {
            mediaInfo.setWidth(100);
            mediaInfo.setHeight(100);
        }
        // Compares the height the video would have at full screen width with the screen height.
        // Example: on a 1080 by 1920 screen, a 1280 by 720 video gives 720*1080/1280, about 607,
        // which is under 1920, so the view fills the screen and shows the cover image. A 720 by
        // 1280 video gives 1920, which is not under 1920, so the view takes the video's own size.
        if (mediaInfo.getHeight() * DensityUtils.getScreenWidth()
                / mediaInfo.getWidth() < DensityUtils.getScreenHeight()) {
            mVideoLayout.setSize(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), false);
            ImageLoader.loadImageWithTransform(context,
                    mediaInfo.getImages_url(), mVideoLayout,
                    13);

        } else {
            mVideoLayout.setSize(mediaInfo.getWidth(),
                    mediaInfo.getHeight(), false);
        }

    }

    /**
     * 播放视频
     */
    public void playVideo(final MediaInfoBean mediaInfo) {
        mVideoPlay.setUp(mediaInfo.getMedia_url(),null);
        VideoPlayerController controller = new VideoPlayerController(getContext());
        controller.setVideoSize(mediaInfo.getWidth(), mediaInfo.getHeight());

        controller.setCoverUrl(mediaInfo.getCover_url());
        mVideoPlay.setController(controller);
        // Looping restarts the clip when it ends.
        mVideoPlay.setLooping(true);
        // Status 2 shows a deleted notice, and playback is never started here.
        if (mediaInfo.getStatus() == 2) {
            ToastUtils.show("该视频已被删除！");
        } else {
            // Playback starts automatically only on Wi-Fi; on other networks only a warning is
            // shown.
            if (DeviceUtils.isWifi()) {
                mVideoPlay.start();
            } else {
                ToastUtils.show("当前处于非wifi网络环境下，继续播放可能产生流量");
            }
            if (DeviceUtils.isWifi() && mediaInfo.getIsPlay() == 1) {
                mVideoPlay.start();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

}
