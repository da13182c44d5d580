/*
 * Shows the header of a two-sided PK live room: each contestant's avatar, name, energy count and
 * five-slot light row, an optional host in the centre, a PK timer and a red packet countdown.
 * setRoomInfo must be called before refreshView, onClick, refreshPkTimer or the light adders,
 * since each reads the stored roomInfo. The first refreshView inflates both ViewStubs into light
 * rows, and later light and energy updates go to those rows and fields. addLeftLight and
 * addRightLight write the new lit count back into roomInfo.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.RedPacketBean;
import com.dalvotix.bufu.onlive.bean.json.MessageUserBean;
import com.dalvotix.bufu.onlive.component.dialog.HorizontalUserInfoDialog;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;

public class PkLiveHeader extends RelativeLayout {

    @BindView(R.id.pk_header_left)
    HeaderView mLeftHeadView;
    @BindView(R.id.pk_user_left)
    TextView mLeftNameView;
    @BindView(R.id.left_user_coin)
    TextView mLeftCoinView;
    @BindView(R.id.left_light)
    ViewStub mLeftLightLayout;

    @BindView(R.id.pk_header_right)
    HeaderView mRightHeadView;
    @BindView(R.id.pk_user_right)
    TextView mRightNameView;
    @BindView(R.id.right_user_coin)
    TextView mRightCoinView;
    @BindView(R.id.right_light)
    ViewStub mRightLightLayout;

    @BindView(R.id.pk_title_text)
    TextView mContentView;

    // 播主
    @BindView(R.id.center_header_lay)
    View mCompereHeaderLayout;
    @BindView(R.id.pk_header_center)
    HeaderView mCompereHeaderView;
    @BindView(R.id.center_user_name)
    TextView mCenterNameView;

    /**
     * Only the two-argument constructor inflates live_pk_header and binds views, so every bound
     * field stays null when this one is used.
     */
    public PkLiveHeader(Context context) {
        super(context);
    }

    /**
     * Stays null until setRoomInfo is called.
     */
    private LiveRoomInfoBean roomInfo;

    @BindView(R.id.redPacketIco)
    View mRedPacketView;
    @BindView(R.id.redPacketTime)
    TextView mRedPacketTimeView;

    public PkLiveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated before bindViews because the bound ids are looked up among the
        // children added here.
        inflate(context, R.layout.live_pk_header, this);
        bindViews();
        initViewState();
        initData();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void initViewState() {

    }

    private void initData() {

    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Both rows are created once by refreshView, because a ViewStub can be inflated only once.
     * They stay null until then, and the add and stop methods check for null first.
     */
    private LeftLightView leftLightView;
    private RightLightView rightLightView;

    public void refreshView() {
        mLeftHeadView.setHeadImg(roomInfo.getUserBean().getAvatar());
        mLeftHeadView.setSub(roomInfo.getUserBean().getAuthImage());
        mLeftNameView.setText(roomInfo.getUserBean().getName());

        mRightHeadView.setHeadImg(roomInfo.getPkUserBean().getAvatar());
        mRightHeadView.setSub(roomInfo.getPkUserBean().getAuthImage());
        mRightNameView.setText(roomInfo.getPkUserBean().getName());
        mContentView.setText(roomInfo.getPkContent());

        if (leftLightView == null) {
            leftLightView = new LeftLightView(mLeftLightLayout);
        }
        if (rightLightView == null) {
            rightLightView = new RightLightView(mRightLightLayout);
        }

        // Passing false sets the lit images without the 1000 ms animation. Slots that are already
        // selected are left alone, so a refresh never lights a slot twice and never turns one off.
        leftLightView.lightUpTo(roomInfo.getUserBean().getLightenCount(),
                false);
        rightLightView.lightUpTo(roomInfo.getPkUserBean().getLightenCount(), false);

        // These calls pass through the increase-only rule, so a lower energy in roomInfo does not
        // replace a higher one already shown.
        setLeftEnergy(roomInfo.getUserBean().getEnergy());
        setRightEnergy(roomInfo.getPkUserBean().getEnergy());
        // The host block is shown only for a positive id; otherwise its visibility is left as it
        // was.
        if (roomInfo.getCompereUserBean().getId() > 0) {
            mCompereHeaderLayout.setVisibility(VISIBLE);
            mCenterNameView.setVisibility(VISIBLE);
            mCompereHeaderView.setHeadImg(roomInfo.getCompereUserBean().getAvatar());
            mCompereHeaderView.setSub(roomInfo.getCompereUserBean().getAuthImage());
            mCenterNameView.setText(roomInfo.getCompereUserBean().getName());
        }

        // This runs last, so mContentView ends up showing the formatted timer instead of the PK
        // content set above.
        refreshPkTimer();
    }

    @OnClick({R.id.pk_header_right, R.id.pk_header_left, R.id.center_header_lay})
    public void onClick(View view) {
        // Each of the three bound ids picks one bean from roomInfo; any other view returns without
        // opening a dialog.
        LiveUserBean user = null;
        if (view.getId() == R.id.pk_header_left) {
            user = toLiveUser(roomInfo.getUserBean());
        } else if (view.getId() == R.id.pk_header_right) {
            user = toLiveUser(roomInfo.getPkUserBean());
        } else if (view.getId() == R.id.center_header_lay) {
            user = toLiveUser(roomInfo.getCompereUserBean());
        } else {
            return;
        }
        new HorizontalUserInfoDialog(getContext(), user, roomInfo).show();
    }

    private LiveUserBean toLiveUser(LiveRoomInfoBean.LiverInfoBean self) {
        return new LiveUserBean(new MessageUserBean(roomInfo.getRoomId(), self.getId(),
                self.getLevel(), self.getAvatar(), self.getName(), self.getAuthImage(),
                self.getIsVIP()));
    }

    public void refreshPkTimer() {
        // PK已开始时减去倒计时时长
        long time = roomInfo.getPkTime();
        // Example: a pkTime of 300000 with a countdown of 10 after the PK has started gives 300000
        // - 10 * 1000 = 290000. The long literal keeps the product in long arithmetic.
        if (roomInfo.isStartPk()) {
            time -= roomInfo.getPkCountDownTime() * 1000L;
        }

        // A negative result is shown as zero.
        String timeStr = DateUtil.formatTime(time >= 0 ? time : 0);
        mContentView.setText(timeStr);
    }

    public void showRedPacket(RedPacketBean packetBean) {
        mRedPacketView.setVisibility(VISIBLE);
        mRedPacketTimeView.setVisibility(VISIBLE);
        // The remaining time is getMaxTime minus the time elapsed since packetBean.date; for
        // example, a max of 60000 with date 20000 ms ago shows 40000.
        mRedPacketTimeView.setText(DateUtil.formatTime(packetBean.getMaxTime() - (System.currentTimeMillis() - packetBean.date)));
    }

    public void hideRedPacket() {
        mRedPacketView.setVisibility(GONE);
        mRedPacketTimeView.setVisibility(GONE);
    }

    public void setRedPacketTime(long time) {
        mRedPacketTimeView.setText(DateUtil.formatTime(time));
    }

    /**
     * count is the total number of lights to have on, not an increment: lightUp lights positions 0
     * to count-1 with animation and skips any that are already lit. The resulting count is stored
     * in roomInfo so a later refreshView shows the same row.
     */
    public void addLeftLight(int count) {
        if (leftLightView != null) {
            leftLightView.lightUp(count);
            roomInfo.getUserBean().setLightenCount(leftLightView.getLitCount());
        }
    }

    public void addRightLight(int count) {
        if (rightLightView != null) {
            rightLightView.lightUp(count);
            roomInfo.getPkUserBean().setLightenCount(rightLightView.getLitCount());
        }
    }

    /**
     * These hold the highest energy shown on each side. Because they start at 0, a zero or
     * negative energy never updates the text, and equal or lower values are ignored.
     */
    private int leftEnergy;

    private int rightEnergy;

    public void setLeftEnergy(int newEnergy) {
        if (newEnergy > leftEnergy) {
            mLeftCoinView.setText(String.valueOf(newEnergy));
            leftEnergy = newEnergy;
        }
    }

    public void setRightEnergy(int newEnergy) {
        if (newEnergy > rightEnergy) {
            mRightCoinView.setText(String.valueOf(newEnergy));
            rightEnergy = newEnergy;
        }
    }

    public void stopLights() {
        if (leftLightView != null) {
            leftLightView.release();
        }
        if (leftLightView != null) {
            rightLightView.release();
        }
    }


    /**
     * A row of five light slots inflated from a ViewStub. Lighting a slot marks it selected and
     * sets its numbered drawable, either directly or after a frame-animation overlay. litIndex
     * records the slot lit last, which getLitCount turns into a count, and mapIndex turns a
     * position into a slot, one to one in this class.
     */
    public static class LeftLightView {

        @BindViews({R.id.light1, R.id.light2, R.id.light3, R.id.light4, R.id.light5})
        List<ImageView> lightViews;

        /**
         * -1 means no slot is lit, so getLitCount returns 0.
         */
        protected int litIndex = -1;

        /**
         * Holds the delayed finish steps queued by showLightImage, so release can cancel them.
         */
        private DelayedRunner tasks;

        private Context context;

        ViewGroup container;

        public LeftLightView(ViewStub viewStub) {
            context = viewStub.getContext();
            // The light ids live in the inflated layout, so binding must come after inflate.
            container = (ViewGroup) viewStub.inflate();
            tasks = DelayedRunner.newInstance();
            ButterKnife.bind(this, container);
        }

        public void lightUp(int count) {
            lightUpTo(count, true);
        }

        public void lightUpTo(int count, boolean animation) {
            // count must be at most lightViews.size(), which is five; index 5 would make
            // lightViews.get fail. A count of zero or less lights nothing.
            for (int i = 0; i < count; i++) {
                lightOne(i, animation);
            }
        }

        public void lightOne(int index, boolean animation) {
            int mappedIndex = mapIndex(index);
            ImageView view = lightViews.get(mappedIndex);
            // The selected flag is set before the animation ends, so a second call while the
            // overlay is still playing skips the slot and leaves litIndex unchanged.
            if (!view.isSelected()) {
                // The drawable is chosen by position, not by mapped slot, so the first slot lit on
                // the right row (slot 4) still gets live_light_pessed1.
                switch (index) {
                    case 0:
                        showLightImage(view, R.drawable.live_light_pessed1, animation);
                        break;
                    case 1:
                        showLightImage(view, R.drawable.live_light_pessed2, animation);
                        break;
                    case 2:
                        showLightImage(view, R.drawable.live_light_pessed3, animation);
                        break;
                    case 3:
                        showLightImage(view, R.drawable.live_light_pessed4, animation);
                        break;
                    case 4:
                        showLightImage(view, R.drawable.live_light_pessed5, animation);
                        break;
                }
                view.setSelected(true);
                litIndex = mappedIndex;
            }
        }

        private void showLightImage(ImageView view, int resId, boolean animation) {
            if (!animation) {
                view.setImageResource(resId);
            } else {
                View lightAnimationView = new View(context);
                lightAnimationView.setLayoutParams(new ViewGroup.LayoutParams(
                        DensityUtils.dip2px(context, 57),
                        DensityUtils.dip2px(context, 57)
                ));
                container.addView(lightAnimationView);
                // Centres the 57dp overlay on the slot: if 57dp is 114 px and the slot is at x 100
                // with width 40, x = 100 + 20 - 57 = 63. Y sits 2.5dp above the container's top.
                lightAnimationView.setX((int) (view.getX() + view.getWidth() / 2 - DensityUtils.dip2px(context, 57) / 2));
                lightAnimationView.setY(-DensityUtils.dip2px(context, 2.5f));
                AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.lighten_anim);
                lightAnimationView.setBackground(animationDrawable);
                animationDrawable.start();
                // 动画结束后显示点亮图片并移除动画视图
                tasks.postDelayed(() -> {
                    animationDrawable.stop();
                    view.setImageResource(resId);
                    lightAnimationView.setBackgroundResource(0);
                    container.removeView(lightAnimationView);
                }, 1000);
            }
        }

        protected int mapIndex(int index) {
            return index;
        }

        public int getLitCount() {
            return litIndex + 1;
        }

        public void release() {
            tasks.cancelAll();
        }
    }

    /**
     * Mirrored row: litIndex ends on the lowest slot lit, and getLitCount maps it back to a count.
     */
    public static class RightLightView extends LeftLightView {

        public RightLightView(ViewStub viewStub) {
            super(viewStub);
            // This is set after super so that the count starts at zero: mapIndex(5 - 1) = 5 - 4 -
            // 1 = 0. Lighting one slot sets litIndex to 4, and then getLitCount gives mapIndex(3)
            // = 1.
            litIndex = 5;
        }

        // 右侧从最后一个灯开始点亮
        @Override
        protected int mapIndex(int index) {
            // With five slots, position 0 maps to slot 4 and position 4 maps to slot 0.
            return lightViews.size() - index - 1;
        }

        @Override
        public int getLitCount() {
            return mapIndex(litIndex - 1);
        }
    }
}
