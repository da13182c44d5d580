/*
 * Binds the fight game activity's view fields to views found in a source hierarchy, then clears
 * them again on unbind. The constructor looks up each view by resource id through Butter Knife's
 * Utils helpers, which throw when a required view is missing or has the wrong type. The quoted
 * field string is only used in that error message. The binding is meant to be built once and
 * unbound once; a second unbind throws.
 */
package com.dalvotix.bufu.fight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.DispatchRelativeLayout;
import com.dalvotix.bufu.widget.TextureVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class FightGameActivity_ViewBinding<T extends FightGameActivity> implements Unbinder {
    /**
     * Kept so unbind can reach the same activity fields; setting it to null marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public FightGameActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView returns a plain View, so the back, share and layout fields stay
        // untyped, while the AsType calls also check and cast the view to the given class.
        target.backButton = Utils.findRequiredView(source, R.id.back, "field 'mBackView'");
        target.shareButton = Utils.findRequiredView(source, R.id.share, "field 'mShareView'");
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", TextureVideoView.class);
        target.defaultImage = Utils.findRequiredViewAsType(source, R.id.defaultImg, "field 'mDefaultImg'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbDownload, "field 'mPbDownload'", ProgressBar.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek, "field 'mSeekView'", SeekBar.class);
        target.supportedText = Utils.findRequiredViewAsType(source, R.id.supported, "field 'mSupported'", TextView.class);
        target.supportText = Utils.findRequiredViewAsType(source, R.id.support, "field 'mSupport'", TextView.class);
        target.toggleView = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'mToggleView'", ImageView.class);

        target.advertDateText = Utils.findRequiredViewAsType(source, R.id.advertDate, "field 'mAdvertDate'", TextView.class);
        target.topLayout = Utils.findRequiredView(source, R.id.topLay, "field 'mTopLay'");
        target.voteLayout = Utils.findRequiredView(source, R.id.voteLay, "field 'mVoteLay'");
        target.playLayout = Utils.findRequiredView(source, R.id.playLay, "field 'mPlayLay'");
        target.dispatchLayout = Utils.findRequiredViewAsType(source, R.id.relLay, "field 'mRelLay'", DispatchRelativeLayout.class);
        target.workText = Utils.findRequiredViewAsType(source, R.id.workText, "field 'mWorkText'", TextView.class);
        target.chatText = Utils.findRequiredViewAsType(source, R.id.chatText, "field 'mChatText'", TextView.class);
        target.topicText = Utils.findRequiredViewAsType(source, R.id.topicText, "field 'mTopicText'", TextView.class);
        target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotionText, "field 'mPromotionText'", TextView.class);
        target.danmakuView = Utils.findRequiredViewAsType(source, R.id.sv_danmaku, "field 'mDanmakuView'", DanmakuView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise run on a target that has already
        // been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references into the view tree, so the views are
        // not kept alive through the activity after unbinding.
        target.backButton = null;
        target.shareButton = null;
        target.titleText = null;
        target.videoView = null;
        target.defaultImage = null;
        target.progressBar = null;
        target.seekBar = null;
        target.supportedText = null;
        target.supportText = null;
        target.toggleView = null;


        target.advertDateText = null;
        target.topLayout = null;
        target.voteLayout = null;
        target.playLayout = null;
        target.dispatchLayout = null;
        target.workText = null;
        target.chatText = null;
        target.topicText = null;
        target.promotionText = null;
        target.danmakuView = null;
        target.viewPager = null;

        // Clearing the target arms the guard above for any later unbind call.
        this.target = null;
    }
}
