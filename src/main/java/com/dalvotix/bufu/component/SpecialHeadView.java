/*
 * Shows the header of a recommended media item: title, duration, content, and comment, like and
 * play counts, plus a like icon kept in step with other screens through the event bus. The
 * constructor inflates the layout, binds the fields, registers with the event bus and asks the
 * hosting BaseActivity to cancel this view's requests and unregister on destroy. setData must run
 * before any event arrives, since both subscribers read mediaInfo. A like event for the same media
 * id toggles the icon, plays the animation and moves the like count by one in both the bean and
 * the label.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaInfoBean;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.anim.LikeAnimator;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SpecialHeadView extends LinearLayout {
   @BindView(R.id.title)
   TextView mTitle;
   @BindView(R.id.time)
   TextView mTime;
   @BindView(R.id.content)
   TextView mContent;
   @BindView(R.id.commentNum)
   TextView mCommentNum;
   @BindView(R.id.likeNum)
   TextView mLikeNum;
   @BindView(R.id.down)
   ImageView mDown;
   @BindView(R.id.playCount)
   TextView mPlayCount;
   @BindView(R.id.like)
   ImageView mLikeView;
   @BindView(R.id.share)
   ImageView mShare;
   @BindView(R.id.packUp)
   ImageView mPackUp;
   /**
    * The bean given to setData, kept by reference; setSupportState changes its like count and flag
    * directly, so the caller's object sees the same values.
    */
   private RecommendMediaInfoBean mediaInfo;
    /**
     * Created on the first like event rather than in the constructor, because it needs the
     * grandparent ViewGroup, which is only reachable once the view is attached.
     */
    private LikeAnimator supportAnimator;

    public SpecialHeadView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: the layout must be inflated before binding, since binding looks up child
     * views by id, and fields must be bound before events can reach the subscribers.
     */
    public SpecialHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.special_head_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.common_theme));
        // As SpecialRecommendView: a list header added without params would only be as wide as its content.
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        bindAndRegister();
        initPlaceholder();
        // The context must be a BaseActivity; any other context makes the cast throw
        // ClassCastException.
        registerActivityCallback();
    }



    /**
     * Cancels pending requests and unregisters from the event bus when the activity is torn down.
     */
    private void registerActivityCallback() {
        ((BaseActivity) getContext()).addDestroyCallback(() -> {
            VolleyClient.getInstance().cancelAll(this);
            EventBus.getDefault().unregister(this);
        });
    }

    private void bindAndRegister() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }


    private void initPlaceholder() {

    }

    public void setData(RecommendMediaInfoBean info) {
        mediaInfo = info;
        // An is_support of 0 selects the like icon and any other value clears it; setSupportState
        // and isSupported use the same convention.
        if (mediaInfo.getIs_support() != 0) {
            mLikeView.setSelected(false);
        } else {
            mLikeView.setSelected(true);
        }
        mTitle.setText(info.getTitle());
        mContent.setText(info.getContent());
        mCommentNum.setText(String.valueOf(info.getCnumber()));
        // Only the duration is formatted; the three counts are shown as plain numbers.
        mTime.setText(DateUtils.formatDuration(info.getMedia_duration()));
        mLikeNum.setText(String.valueOf(info.getPnumber()));
        mPlayCount.setText(String.valueOf(info.getBnumber()));
    }

    @Subscriber(tag = "EventBususerInfolove")
    private void receiveSupport(EventBusSupportBean bean) {
        // Every like event on this tag arrives here; only a matching media id changes the view,
        // but all events are logged.
        if (bean.getMediaId() == mediaInfo.getId()) {
            setSupportState(bean.getIsSupport());
        }
        Logger.log("EventBus", "VideoHeader-接收点赞消息成功=" + bean.toString() + ";mMediaId=" + mediaInfo.getId());
    }


    @Subscriber(tag = "videoCommentNum")
    private void commentNum(int commentNum) {
        // The event value is added to the bean's stored comment count and only the label changes:
        // a stored 10 with an event of 2 shows 12, and a later event of 3 shows 13, not 15.
        mCommentNum.setText(commentNum + mediaInfo.getCnumber()+"");
    }



    /**
     * Plays the animation on every call, then sets the icon and count: state 0 adds one like and
     * any other state removes one, so 7 becomes 8 or 6. The view must sit two ViewGroups deep for
     * the animator's cast to work.
     */
    private void setSupportState(int state) {
        if (supportAnimator == null) {
            supportAnimator = LikeAnimator.create((ViewGroup) getParent().getParent());
        }
        supportAnimator.play(mLikeView);
        if (state != 0) {
            mLikeView.setSelected(false);
        } else {
            mLikeView.setSelected(true);
        }
        int pNumber = mediaInfo.getPnumber();
        if (state == 0) {
            mediaInfo.setPnumber(pNumber + 1);
            mLikeNum.setText(String.valueOf(pNumber + 1));
        } else {
            mediaInfo.setPnumber(pNumber - 1);
            mLikeNum.setText(String.valueOf(pNumber - 1));
        }
        // The flag is stored last, so isSupported reports the new state once this returns.
        mediaInfo.setIs_support(state);
    }

    public boolean isSupported() {
        // True when is_support is 0, the same value that selects the icon.
        return mediaInfo.getIs_support() == 0;
    }

    /**
     * These getters expose bound child views so the owning screen can attach its own listeners or
     * change them.
     */
    public TextView getCommentNum() {
        return mCommentNum;
    }

    public ImageView getShare() {
        return mShare;
    }


    public ImageView getPackUp() {
        return mPackUp;
    }

    public ImageView getDown() {
        return mDown;
    }

    public ImageView getLikeView() {
        return mLikeView;
    }

    public TextView getContent() {
        return mContent;
    }

}
