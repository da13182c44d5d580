/*
 * Concrete views for a live-room user info card. Each @BindView field is looked up by id in the
 * dialog's layout. Each getter override hands one of those views to UserInfoDialog, which receives
 * the user and room beans through the constructor and decides what each view shows. Nothing here
 * fills in data: the class only maps layout ids to the roles the superclass asks for. The getters
 * return null until bindViews has run, so any superclass code that uses them must come after that
 * call.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.widget.HeaderView;

public abstract class LiveBaseUserInfoDialog extends UserInfoDialog {

    /**
     * Field names and ids follow the layout, not the roles they serve. The getters below decide
     * each role, so a field such as mAttentionText ends up as the age view, and changing a
     * getter's return value moves that role to a different widget.
     */
    @BindView(R.id.close)
    ImageView mCloseView;
    @BindView(R.id.mainLay)
    RelativeLayout mMainLay;
    @BindView(R.id.frame)
    ImageView mFrame;
    @BindView(R.id.head)
    HeaderView mHeadView;
    @BindView(R.id.headStroke)
    ImageView mHeadStroke;
    @BindView(R.id.guardHead1)
    HeaderView mGuardHead1;
    @BindView(R.id.guardHead2)
    HeaderView mGuardHead2;
    @BindView(R.id.guardHead3)
    HeaderView mGuardHead3;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.sex)
    ImageView mSexView;
    @BindView(R.id.level)
    TextView mLevelView;
    @BindView(R.id.consume)
    TextView mConsumeView;
    @BindView(R.id.local)
    TextView mLocalView;
    @BindView(R.id.prove)
    TextView mProveView;
    @BindView(R.id.content)
    TextView mContentView;
    @BindView(R.id.attentionText)
    TextView mAttentionText;
    @BindView(R.id.fansText)
    TextView mFansText;
    @BindView(R.id.moneyText)
    TextView mMoneyText;
    @BindView(R.id.sendText)
    TextView mSendText;

    /**
     * The attention and fans containers are bound as plain View because their getters only hand
     * them on as View. The counts themselves live in the separate attentionNum and fansNum text
     * views.
     */
    @BindView(R.id.attentionLay)
    View mAttentionLayout;
    @BindView(R.id.attentionNum)
    TextView mAttentionNumView;
    @BindView(R.id.fansLay)
    View mFansLayout;
    @BindView(R.id.fansNum)
    TextView mFansNumView;
    @BindView(R.id.money)
    TextView mMoneyNumView;
    @BindView(R.id.attention)
    TextView mAttentionView;
    @BindView(R.id.message)
    View mMessageView;
    @BindView(R.id.gag)
    TextView mGagView;

    /**
     * Bottom strip with an icon and a number, exposed through getVipBottomView, getAuthImageView
     * and getDisagreeNoView.
     */
    @BindView(R.id.bottomLay)
    View mBottomLayout;
    @BindView(R.id.botton_icon)
    ImageView mBottomImg;
    @BindView(R.id.bufu_num)
    TextView mBufuNum;

    /**
     * Passes both beans straight to UserInfoDialog without keeping its own copy.
     */
    public LiveBaseUserInfoDialog(Context mContext, LiveUserBean userBean, LiveRoomInfoBean roomInfoBean) {
        super(mContext, userBean, roomInfoBean);
    }

    @Override
    protected void bindViews() {
        // ButterKnife runs the generated binding, which fills every field above from the dialog's
        // window. A missing id or a wrong widget type throws, and every getter below returns null
        // until this has run.
        ButterKnife.bind(this);
    }

    @Override
    public RelativeLayout getVipBackground() {
        return mMainLay;
    }

    @Override
    protected ImageView getVipTopFrame() {
        return mFrame;
    }

    @Override
    protected TextView getReportButton() {
        return mGagView;
    }

    @Override
    protected View getChatButton() {
        return mMessageView;
    }

    @Override
    protected TextView getAttentionButton() {
        return mAttentionView;
    }

    @Override
    protected TextView getGiftCountView() {
        return mMoneyNumView;
    }

    @Override
    protected TextView getFollowerCountView() {
        return mFansNumView;
    }

    /**
     * The user-id role is given to the fansLay container as a whole, not to a text view.
     */
    @Override
    protected View getUserIdView() {
        return mFansLayout;
    }

    /**
     * The fans-count role reads from the attentionNum text view.
     */
    @Override
    protected TextView getFansCountView() {
        return mAttentionNumView;
    }

    /**
     * The card-avatar role is given to the attentionLay container.
     */
    @Override
    protected View getCardAvatarView() {
        return mAttentionLayout;
    }

    @Override
    protected TextView getSignatureView() {
        return mContentView;
    }

    @Override
    protected TextView getAuthView() {
        return mProveView;
    }

    @Override
    protected TextView getCityView() {
        return mLocalView;
    }

    @Override
    protected TextView getCoinView() {
        return mConsumeView;
    }

    @Override
    protected TextView getLevelView() {
        return mLevelView;
    }

    @Override
    protected ImageView getSexIcon() {
        return mSexView;
    }

    @Override
    protected TextView getNickNameView() {
        return mNameView;
    }

    @Override
    protected HeaderView getHeadView() {
        return mHeadView;
    }

    @Override
    protected ImageView getVipFrameView() {
        return mHeadStroke;
    }

    /**
     * Takes the bottom strip's icon (botton_icon), not anything inside the header.
     */
    @Override
    protected ImageView getAuthImageView() {
        return mBottomImg;
    }

    @Override
    protected ImageView getCloseButton() {
        return mCloseView;
    }

    @Override
    protected HeaderView getGiverView1() {
        return mGuardHead1;
    }

    @Override
    protected HeaderView getGiverView2() {
        return mGuardHead2;
    }

    @Override
    protected HeaderView getGiverView3() {
        return mGuardHead3;
    }

    @Override
    protected View getVipBottomView() {
        return mBottomLayout;
    }

    /**
     * The bufu_num text in the bottom strip serves as the disagree-number view.
     */
    @Override
    protected TextView getDisagreeNoView() {
        return mBufuNum;
    }

    /**
     * The four caption texts attentionText, fansText, moneyText and sendText fill the age,
     * country, title and subtitle roles, in that order.
     */
    @Override
    protected TextView getAgeView() {
        return mAttentionText;
    }

    @Override
    protected TextView getCountryView() {
        return mFansText;
    }

    @Override
    protected TextView getTitleView() {
        return mMoneyText;
    }

    @Override
    protected TextView getSubtitleView() {
        return mSendText;
    }


}
