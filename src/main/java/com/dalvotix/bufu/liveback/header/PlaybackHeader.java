/*
 * Custom header bar for the playback screen, which inflates the live-room header layout and fills
 * it from a PlaybackInfo: host avatar and badge, nickname, ticket total, 不服号 text, online count
 * and a horizontal list of online users. setData must run before any click, since the click
 * handlers read the info and room fields it sets; it also schedules the care button to collapse
 * ten seconds later. Clicking the host area or a listed user opens a user-info dialog, and
 * clicking the ticket area opens a rank dialog, or a toast when there are no gifts. The delayed
 * collapse is cancelled when the view leaves the window.
 */
package com.dalvotix.bufu.liveback.header;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.JoinLiveUserInfoBean;
import com.dalvotix.bufu.bean.http.bean.PlaybackInfo;
import com.dalvotix.bufu.onlive.adapter.LiveHeaderAdapter;
import com.dalvotix.bufu.onlive.helper.JoinLiveUserMapper;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.json.MessageUserBean;
import com.dalvotix.bufu.onlive.component.dialog.HorizontalUserInfoDialog;
import com.dalvotix.bufu.onlive.component.dialog.VisitorInfoDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveRankDialog;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.widget.HeaderView;

public class PlaybackHeader extends RelativeLayout implements View.OnClickListener {
    //头像Layout
    View normalHeadLayout;
    //头像
    private HeaderView hostHeader;
    //主播昵称
    private TextView hostNameText;
    //关注按钮
    ImageView careButton;
    //映票数
    private TextView ticketNumText;
    //不服号
    private TextView bufuNoText;
    //映票布局
    private LinearLayout ticketLayout;
    //直播间人数
    private TextView userNumText;
    //头像列表
    private RecyclerView headerList;
    //头像列表适配器
    private LiveHeaderAdapter headerAdapter;

    /**
     * Set by setData; null until then, and onClick and showGiftDialog dereference it.
     */
    private PlaybackInfo info;
    /**
     * Room context passed to the user-info dialogs and the gift path; built in setData.
     */
    private LiveRoomInfoBean roomInfo;

    /**
     * Non-null while the rank dialog is open, which keeps repeated taps from opening a second one.
     */
    private Dialog giftDialog;

    /**
     * Runs the delayed collapse; cancelled in onDetachedFromWindow so it does not animate a
     * detached view.
     */
    private DelayedRunner scheduler;


    public PlaybackHeader(Context context) {
        this(context, null);
    }

    /**
     * Both constructors inflate the layout into this view and wire the children; content still
     * needs setData.
     */
    public PlaybackHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.onlive_main_header, this);

        initViews();
        initHeaderList();
        setClickListeners();
    }

    private void initViews() {
        normalHeadLayout = findViewById(R.id.normal_head_lay);
        hostHeader = (HeaderView) findViewById(R.id.host_header);
        hostNameText = (TextView) findViewById(R.id.host_name);
        careButton = (ImageView) findViewById(R.id.care_button);
        ticketNumText = (TextView) findViewById(R.id.ticket_num);
        bufuNoText = (TextView) findViewById(R.id.bufu_no);
        ticketLayout = (LinearLayout) findViewById(R.id.ticket_lay);
        userNumText = (TextView) findViewById(R.id.user_num);
        headerList = (RecyclerView) findViewById(R.id.headerRecyclerView);
        headerAdapter = new LiveHeaderAdapter(getContext());

        scheduler = DelayedRunner.create();
    }

    private void initHeaderList() {
        headerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headerList.setAdapter(headerAdapter);
    }

    public void setData(PlaybackInfo info) {
        this.info = info;
        // 主播头像
        hostHeader.setHeadImg(info.getAvatars_url());
        // 标签
        hostHeader.setSub(info.getAuth_image());
        // 主播昵称
        hostNameText.setText(info.getNick_name());
        // 禮物數量
        ticketNumText.setText(String.valueOf(info.getFu_sum()));
        // 不服號
        bufuNoText.setText(String.format("不服号:%s", info.getDisagree_no()));
        // 用户数量
        userNumText.setText(String.format("%s人", StringHelper.formatCount(info.getOnline_number())));

        // 关注按钮
        if (info.getUser_id() == UserManager.getUserId()) {
            // The host viewing their own playback gets no care button, and collapseCareButton then
            // skips its animation.
            careButton.setVisibility(View.GONE);
        }

        // The room is always built with type 2, with the playback's host.
        roomInfo = new LiveRoomInfoBean(2, String.valueOf(this.info.getId()), this.info.getUser_id());

        // Each setData call schedules another collapse ten seconds later.
        scheduler.postDelayed(this::collapseCareButton, 10000L);

        // 头像列表
        if (info.getOnline_users() != null && !info.getOnline_users().isEmpty()) {
            // The list is replaced only when new users arrive; a null or empty list keeps whatever
            // entries were there before.
            headerAdapter.clear();
            for (JoinLiveUserInfoBean bean : info.getOnline_users()) {
                headerAdapter.add(new LiveHeaderUserBean(JoinLiveUserMapper.toLiveUserBean(bean)));
            }
            headerAdapter.notifyDataSetChanged();
        }
    }

    private void setClickListeners() {
        normalHeadLayout.setOnClickListener(this);
        careButton.setOnClickListener(this);
        ticketLayout.setOnClickListener(this);
        headerAdapter.setOnItemClickListener(this::onHeaderUserClick);
    }

    void onHeaderUserClick(ViewGroup parent, RecyclerView.ViewHolder viewHolder, View v, int position) {
        // Ignores positions outside the adapter, such as -1.
        if (position < 0 || position >= headerAdapter.getItemCount()) {
            return;
        }
        LiveUserBean userBean = (LiveUserBean) headerAdapter.getItem(position);
        // A uid of 0 gets the VisitorInfoDialog with only nickname and avatar; any other uid gets
        // the full dialog with the room info.
        if (userBean.getUid() == 0) {
            new VisitorInfoDialog(getContext(), userBean.getNickName(), userBean.getAvatars()).show();
        } else {
            new HorizontalUserInfoDialog(getContext(), userBean, roomInfo).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.normal_head_lay:
                // Builds a user bean for the host from the playback info so the same dialog used
                // for listed users can be shown.
                MessageUserBean user = new MessageUserBean(info.getId(), info.getTuid(), info.getUser_id(), info.getLevel(),
                        info.getAvatars_url(), info.getNick_name(), info.getAuth_image());
                LiveUserBean userBean = new LiveUserBean(user);
                new HorizontalUserInfoDialog(getContext(), userBean, roomInfo).show();
                break;
            case R.id.ticket_lay:
                showGiftDialog(roomInfo);
                break;
        }
    }

    /** 收起关注按钮 */
    public void collapseCareButton() {
        // Fades the care button out while shrinking the head layout by the button's width, e.g. a
        // 300px layout and a 60px button animate from 300 to 240; CareButtonHideListener handles
        // the end of the animation.
        if (careButton.getVisibility() != View.GONE) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(careButton, "alpha", 1.0f, 0.0f);
            ValueAnimator width = new ValueAnimator();

            width.setObjectValues(normalHeadLayout.getWidth(), normalHeadLayout.getWidth() - careButton.getWidth());
            // The start and end values are ints, so WidthEvaluator does the interpolation and
            // applyHeaderWidth casts each value back to Integer.
            width.setEvaluator(new WidthEvaluator(this));
            width.addUpdateListener(this::applyHeaderWidth);

            set.play(alpha).with(width);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new CareButtonHideListener(this));

            set.start();
        }
    }

    void applyHeaderWidth(ValueAnimator animation) {
        RelativeLayout.LayoutParams param = (LayoutParams) normalHeadLayout.getLayoutParams();
        // Writing the width back through the layout params relayouts the header on each animation
        // frame.
        param.width = (Integer) animation.getAnimatedValue();
        normalHeadLayout.setLayoutParams(param);
    }

    /** 显示礼物面板 */
    private void showGiftDialog(LiveRoomInfoBean roomInfo) {

        // With no gifts, types 0 and 2 show the same toast and other types show nothing; the
        // roomInfo built in setData is type 2.
        if (info.getFu_sum() <= 0) {
            if (roomInfo.getType() == 0) {
                ToastUtils.show(getContext(), "还没有收到礼物哦！");
            } else if (roomInfo.getType() == 2) {
                ToastUtils.show(getContext(), "还没有收到礼物哦！");
            }

        } else {
            // Opens only when no rank dialog is up; the dismiss listener clears giftDialog so a
            // later tap can open a new one.
            if (giftDialog == null) {
                LiveRankDialog dialog = new LiveRankDialog(getContext(), info.getUser_id());
                dialog.setOnDismissListener(this::onGiftDialogDismiss);
                dialog.show();
                giftDialog = dialog;
            }
        }
    }

    void onGiftDialogDismiss(DialogInterface dialog) {
        giftDialog = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scheduler.cancel();
    }
}
