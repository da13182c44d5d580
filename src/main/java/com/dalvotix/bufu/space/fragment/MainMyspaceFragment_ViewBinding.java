/*
 * Binds MainMyspaceFragment's view fields, as ButterKnife.bind does by loading this class for the
 * fragment. The constructor looks up each @BindView id in the source view and writes it straight
 * into the fragment's package-visible field, which is why those fields are not private. unbind
 * sets every field back to null and then clears target, so a second unbind fails.
 */
package com.dalvotix.bufu.space.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

/**
 * T allows binding MainMyspaceFragment or any subclass of it.
 */
public class MainMyspaceFragment_ViewBinding<T extends MainMyspaceFragment> implements Unbinder {

    /**
     * Held until unbind, where null marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public MainMyspaceFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not of the given class. The
        // quoted field name appears in that error.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
        target.mBufuNum = Utils.findRequiredViewAsType(source, R.id.bufuNum, "field 'mBufuNum'", TextView.class);
        target.mInfoBtn = Utils.findRequiredViewAsType(source, R.id.editInfo, "field 'mInfoBtn'", RelativeLayout.class);
        target.mAttentionLay = Utils.findRequiredViewAsType(source, R.id.attentionLay, "field 'mAttentionLay'", LinearLayout.class);
        target.mAttentionNum = Utils.findRequiredViewAsType(source, R.id.attentionNum, "field 'mAttentionNum'", TextView.class);
        target.mFansLay = Utils.findRequiredViewAsType(source, R.id.fansLay, "field 'mFansLay'", RelativeLayout.class);
        target.mFansNum = Utils.findRequiredViewAsType(source, R.id.fansNum, "field 'mFansNum'", TextView.class);
        target.mAddFansNum = Utils.findRequiredViewAsType(source, R.id.addFansNum, "field 'mAddFansNum'", TextView.class);
        target.mVideoLay = Utils.findRequiredViewAsType(source, R.id.videoLay, "field 'mVideoLay'", LinearLayout.class);
        target.mVideoNum = Utils.findRequiredViewAsType(source, R.id.videoNum, "field 'mVideoNum'", TextView.class);
        target.mGiftLay = Utils.findRequiredViewAsType(source, R.id.giftLay, "field 'mGiftLay'", LinearLayout.class);
        target.mPraiseLay = Utils.findRequiredViewAsType(source, R.id.praiseLay, "field 'mPraiseLay'", LinearLayout.class);
        target.mMsgLay = Utils.findRequiredViewAsType(source, R.id.msgLay, "field 'mMsgLay'", RelativeLayout.class);
        // The three tip dots are looked up as plain View, matching their field type, so no cast
        // check applies.
        target.mMsgTip = Utils.findRequiredView(source, R.id.msgTip, "field 'mMsgTip'");
        target.mChatLay = Utils.findRequiredViewAsType(source, R.id.chatLay, "field 'mChatLay'", RelativeLayout.class);
        target.mChatTip = Utils.findRequiredView(source, R.id.chatTip, "field 'mChatTip'");
        target.mAccountLay = Utils.findRequiredViewAsType(source, R.id.accountLay, "field 'mAccountLay'", RelativeLayout.class);
        target.mAccountNum = Utils.findRequiredViewAsType(source, R.id.accountNum, "field 'mAccountNum'", TextView.class);
        target.mIncomeLay = Utils.findRequiredViewAsType(source, R.id.incomeLay, "field 'mIncomeLay'", RelativeLayout.class);
        target.mIncomeNum = Utils.findRequiredViewAsType(source, R.id.incomeNum, "field 'mIncomeNum'", TextView.class);
        target.mDraftLay = Utils.findRequiredViewAsType(source, R.id.draftLay, "field 'mDraftLay'", RelativeLayout.class);
        target.mDraftTip = Utils.findRequiredView(source, R.id.draftTip, "field 'mDraftTip'");
        target.mSettingLay = Utils.findRequiredViewAsType(source, R.id.settingLay, "field 'mSettingLay'", RelativeLayout.class);
        target.mExpertLay = Utils.findRequiredViewAsType(source, R.id.expertLay, "field 'mExpertLay'", RelativeLayout.class);
        target.mLevelLay = Utils.findRequiredViewAsType(source, R.id.levelLay, "field 'mLevelLay'", LinearLayout.class);
        target.ll_unbind_mobile= Utils.findRequiredViewAsType(source, R.id.ll_unbind_mobile, "field 'll_unbind_mobile'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping each view reference keeps the fragment from holding on to a destroyed view
        // tree.
        target.mHeadView = null;
        target.mName = null;
        target.mSex = null;
        target.mLevel = null;
        target.mBufuNum = null;
        target.mInfoBtn = null;
        target.mAttentionLay = null;
        target.mAttentionNum = null;
        target.mFansLay = null;
        target.mFansNum = null;
        target.mAddFansNum = null;
        target.mVideoLay = null;
        target.mVideoNum = null;
        target.mGiftLay = null;
        target.mPraiseLay = null;
        target.mMsgLay = null;
        target.mMsgTip = null;
        target.mChatLay = null;
        target.mChatTip = null;
        target.mAccountLay = null;
        target.mAccountNum = null;
        target.mIncomeLay = null;
        target.mIncomeNum = null;
        target.mDraftLay = null;
        target.mDraftTip = null;
        target.mSettingLay = null;
        target.mExpertLay = null;
        target.mLevelLay=null;
        target.ll_unbind_mobile=null;
        // Cleared last, so any later unbind hits the check above.
        this.target = null;
    }
}
