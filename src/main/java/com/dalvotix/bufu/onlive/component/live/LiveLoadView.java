/*
 * Overlay for a live room that shows one of several mutually exclusive panels: a loading cover, a
 * waiting animation, an entry-error message, a PK invitation with quit and enter buttons, or the
 * host's end-of-live result card. Most public show and hide calls funnel into setState, which
 * first hides whatever the current state made visible, then reveals the target state's views and
 * records the new state. The host-leave notice sits outside this state machine and is toggled
 * directly; the only state change that hides it is the move to STATE_IDLE. Button clicks are
 * forwarded to a ClearCallback and a TopCallback supplied by the owning screen.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.LiveResultBean;
import com.dalvotix.bufu.bean.http.results.LiveResultResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveTipBean;
import com.dalvotix.bufu.onlive.helper.LiveRoomRequests;
import com.dalvotix.bufu.onlive.listener.ClearCallback;
import com.dalvotix.bufu.onlive.listener.TopCallback;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.HeaderView;

public class LiveLoadView extends FrameLayout implements View.OnClickListener {
    public static final int STATE_IDLE = 0;// 空闲
    public static final int STATE_LOADING = 1;// 加载中
    public static final int STATE_ANIMATING = 2;// 等待动画中
    public static final int STATE_ERROR = 3;// 进房间错误
    public static final int STATE_PK = 4;// 邀请房间动画
    public static final int STATE_RESULT = 5;// 主播显示结果

    // 主播离开提示
    private View hostLeaveLayout;
    // 加载布局
    private View loadLayout;
    // 加载图片
    private ImageView loadImage;
    private ImageView loadAnimView;
    // 加载提示信息
    private TextView loadText;
    // 蒙层
    private View loadMask;
    // pk双方名称
    private View nameLayout;
    private TextView hostNameText;
    private TextView defierNameText;
    private TextView pkTitleText;
    private View quitButton;
    private View enterButton;
    // 直播结果
    private View resultLayout;
    private View closeButton;
    private HeaderView userHeaderView;
    private ImageView signImage;
    private TextView userNameText;
    private TextView ticketNumText;
    private TextView seeUserNumText;
    private TextView goodsView;
    private TextView timeView;
    private View qqButton;
    private View spaceButton;
    private View weixinButton;
    private View friendButton;
    private View sinaButton;

    /**
     * Frame animation started on entering STATE_ANIMATING and stopped on leaving it; it is null
     * until that state is first entered.
     */
    private AnimationDrawable loadAnimDrawable;

    /**
     * Receives the PK buttons: quit triggers onConfirm and enter triggers onClear.
     */
    private ClearCallback loadSelectListener;
    /**
     * Callback for the result card's close button; set by showResult or setTopCallback and cleared
     * after one close click.
     */
    private TopCallback closeListener;
    // 记录房间信息
    private LiveRoomInfoBean roomInfo;
    // 有没有图片
    private boolean imageSet;

    /**
     * Only setState changes this, and only after the views have been switched.
     */
    private int state = STATE_IDLE;

    public LiveLoadView(Context context) {
        this(context, null);
    }

    public LiveLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Forced visible at construction; until the first setState, which panels show depends on
        // the layout XML.
        setVisibility(View.VISIBLE);
        inflate(context, R.layout.widget_live_load, this);
        findViews();
        initExtra();
        // Listeners are bound after findViews, since each target view must already be resolved.
        bindClickListeners();
    }

    private void findViews() {
        hostLeaveLayout = findViewById(R.id.hostLeaveLay);
        loadLayout = findViewById(R.id.loadLay);
        loadImage = (ImageView) findViewById(R.id.live_load_img);
        loadAnimView = (ImageView) findViewById(R.id.live_load_anim);
        loadText = (TextView) findViewById(R.id.live_load_text);
        loadMask = findViewById(R.id.live_load_mask);
        nameLayout = findViewById(R.id.nameLay);
        hostNameText = (TextView) findViewById(R.id.host_name);
        defierNameText = (TextView) findViewById(R.id.defier_name);
        pkTitleText = (TextView) findViewById(R.id.pk_title);
        quitButton = findViewById(R.id.quit);
        enterButton = findViewById(R.id.enter);
        resultLayout = findViewById(R.id.resultLay);
        closeButton = findViewById(R.id.close);
        userHeaderView = (HeaderView) findViewById(R.id.user_header_view);
        signImage = (ImageView) findViewById(R.id.sign_btn_img);
        userNameText = (TextView) findViewById(R.id.user_name);
        ticketNumText = (TextView) findViewById(R.id.bufu_ticket_num);
        seeUserNumText = (TextView) findViewById(R.id.see_user_num);
        goodsView = (TextView) findViewById(R.id.bufu_goods_view);
        timeView = (TextView) findViewById(R.id.time_view);
        qqButton = findViewById(R.id.qq);
        spaceButton = findViewById(R.id.space);
        weixinButton = findViewById(R.id.weixin);
        friendButton = findViewById(R.id.friend);
        sinaButton = findViewById(R.id.sina);
    }

    private void initExtra() {
    }

    private void bindClickListeners() {
        quitButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        spaceButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        friendButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the PK buttons forward to loadSelectListener and close forwards
        // to closeListener, each null-checked.
        switch (v.getId()) {
            case R.id.quit:
                // pk邀请关闭
                if (loadSelectListener != null) {
                    loadSelectListener.onConfirm();
                }
                break;
            case R.id.enter:
                // 点击进入
                if (loadSelectListener != null) {
                    loadSelectListener.onClear();
                }
                break;
            case R.id.close:
                // 点击关闭按钮
                if (closeListener != null)
                    closeListener.onTop();
                // Runs even with no listener, so a close click always drops the callback and
                // returns the view to STATE_IDLE.
                clearCloseListener();
                break;
            default:
                break;
        }
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setImg(String imgUrl) {
        imageSet = true;
        // Clears the current picture before the loader is called; imageSet stays true from then on
        // for hasImage.
        loadImage.setImageResource(0);
        ImageLoader.loadImageSourceOnly(getContext(), imgUrl, loadImage);
    }

    /**
     * Transitions in two passes: the first switch undoes the current state's visibility changes
     * and the second applies the target's. For example, going from LOADING to PK first hides
     * loadLayout, then shows loadLayout, the mask, the names, the title and both buttons. Asking
     * for the state already held does nothing, so re-entering ANIMATING does not restart the
     * animation.
     */
    private void setState(int st) {
        if (state != st) {
            switch (state) {
                case STATE_IDLE:
                    break;
                case STATE_LOADING:
                    loadLayout.setVisibility(GONE);
                    break;
                case STATE_ANIMATING:
                    if (loadAnimDrawable != null) {
                        loadAnimDrawable.stop();
                    }
                    loadLayout.setVisibility(GONE);
                    // INVISIBLE rather than GONE keeps these views' space in the layout.
                    loadAnimView.setVisibility(INVISIBLE);
                    loadText.setVisibility(INVISIBLE);
                    break;
                case STATE_ERROR:
                    loadLayout.setVisibility(GONE);
                    loadText.setVisibility(INVISIBLE);
                    break;
                case STATE_PK:
                    loadLayout.setVisibility(GONE);
                    loadMask.setVisibility(GONE);
                    nameLayout.setVisibility(GONE);
                    pkTitleText.setVisibility(GONE);
                    quitButton.setVisibility(GONE);
                    enterButton.setVisibility(GONE);
                    break;
                case STATE_RESULT:
                    loadLayout.setVisibility(GONE);
                    resultLayout.setVisibility(GONE);
                    break;
                default:
                    break;
            }

            switch (st) {
                case STATE_IDLE:
                    // IDLE is the only target that hides the host-leave notice, and it hides the
                    // result panel whatever state it came from.
                    hostLeaveLayout.setVisibility(GONE);
                    loadLayout.setVisibility(GONE);
                    resultLayout.setVisibility(GONE);
                    break;
                case STATE_LOADING:
                    loadLayout.setVisibility(VISIBLE);
                    break;
                case STATE_ANIMATING:
                    loadLayout.setVisibility(VISIBLE);
                    loadAnimView.setVisibility(VISIBLE);
                    loadText.setVisibility(VISIBLE);
                    loadText.setText("请稍后...");
                    // The drawable is set from a resource each time, then read back and cast; the
                    // cast requires live_load_anim to be an animation-list.
                    loadAnimView.setImageResource(R.drawable.live_load_anim);
                    loadAnimDrawable = (AnimationDrawable) loadAnimView
                            .getDrawable();
                    loadAnimDrawable.start();
                    break;
                case STATE_ERROR:
                    loadLayout.setVisibility(VISIBLE);
                    loadText.setVisibility(VISIBLE);
                    loadText.setText("进入直播间失败，请检查网络！");
                    break;
                case STATE_PK:
                    loadLayout.setVisibility(VISIBLE);
                    loadMask.setVisibility(VISIBLE);
                    nameLayout.setVisibility(VISIBLE);
                    pkTitleText.setVisibility(VISIBLE);
                    quitButton.setVisibility(VISIBLE);
                    enterButton.setVisibility(VISIBLE);
                    break;
                case STATE_RESULT:
                    loadLayout.setVisibility(VISIBLE);
                    resultLayout.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
            // Recorded only after both passes, so the first switch always sees the state being
            // left.
            state = st;
        }
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void hideLoading() {
        setState(STATE_LOADING);
    }

    public void hideAll() {
        setState(STATE_IDLE);
    }

    public void showWaitingAnim() {
        setState(STATE_ANIMATING);
    }

    public void showIdle() {
        setState(STATE_LOADING);
    }

    public void showPkTip(LiveTipBean tipBean) {
        pkTitleText.setText(tipBean.getPkTitle());
        hostNameText.setText(tipBean.getName());
        defierNameText.setText(tipBean.getDefierName());
        setState(STATE_PK);
    }

    public void resetIdle() {
        setState(STATE_IDLE);
    }

    /**
     * Fills the result card from roomInfo, which setRoomInfo must have provided, and then shows
     * it. The visibility guard makes repeat calls do nothing while the card is up, including not
     * re-requesting the data.
     */
    public void showResult(TopCallback callback) {
        if (resultLayout.getVisibility() != VISIBLE) {

            userHeaderView.setHeadImg(roomInfo.getUserBean().getAvatar());
            userHeaderView.showStroke();
            // A null or empty auth image URL hides the badge instead of loading it.
            if (roomInfo.getUserBean().getAuthImage() == null
                    || roomInfo.getUserBean().getAuthImage().length() == 0) {
                signImage.setVisibility(GONE);
            } else {
                signImage.setVisibility(VISIBLE);
                ImageLoader.loadImage(getContext(), roomInfo.getUserBean()
                        .getAuthImage(), signImage);
            }
            userNameText.setText(roomInfo.getUserBean().getName());
            // Statistics are fetched only for a non-zero room type; otherwise the counters keep
            // whatever text they already had.
            if (roomInfo.getType() != 0) {
                LiveRoomRequests.getLiveResult(roomInfo.getRoomId(),
                        new OnRequestSimpleListener() {
                            @Override
                            public void onRequestSuccess(Object result) {
                                // The response is cast to LiveResultResult and its body is written
                                // into the counters.
                                handleResult((LiveResultResult) result);
                            }

                            public void handleResult(
                                    LiveResultResult liveResultResult) {
                                setResultData(liveResultResult.getBody());

                            }

                            @Override
                            public void onError(int status, String msg) {
                                // On failure only the message is shown; the card stays up with its
                                // previous counters.
                                ToastHelper.showShort(msg);
                            }
                        }, getContext());
            }
            // The close callback is stored before switching, so the close button has a target as
            // soon as the card appears.
            closeListener = callback;
            setState(STATE_RESULT);
        }
    }

    /**
     * Writes the four result figures; the duration value is multiplied by 1000 before DateUtil
     * formats it as minutes and seconds, so 125 becomes 125000.
     */
    public void setResultData(LiveResultBean result) {
        ticketNumText.setText(String.valueOf(result.getSum_card()));
        goodsView.setText(String.valueOf(result.getSupport_num()));
        seeUserNumText.setText(String.valueOf(result.getOnline_number()));
        timeView.setText(DateUtil.formatMinutesSeconds(Long.valueOf(result
                .getDuration_time() * 1000L)));
    }

    /**
     * Dropping the callback also resets to STATE_IDLE, which hides the result card and the
     * host-leave notice.
     */
    public void clearCloseListener() {
        closeListener = null;
        setState(STATE_IDLE);
    }

    public void showErrorMessage(String error) {
        // The state is set first because entering STATE_ERROR writes a default network message
        // that the given text must replace; if the view is already in STATE_ERROR, only the text
        // changes.
        setState(STATE_ERROR);
        loadText.setText(error);
    }

    public void showHostLeave() {
        // Toggled outside setState, so it can overlay any state until it is hidden here or by a
        // move to STATE_IDLE.
        hostLeaveLayout.setVisibility(VISIBLE);
    }

    public void hideHostLeave() {
        hostLeaveLayout.setVisibility(GONE);
    }

    /**
     * True once setImg has been called; nothing in this class resets it.
     */
    public boolean hasImage() {
        return imageSet;
    }

    public int getState() {
        return state;
    }

    public void setOnLoadSelectListener(ClearCallback onClear) {
        loadSelectListener = onClear;
    }

    /**
     * Replaces the close callback without changing state; showResult overwrites it again.
     */
    public void setTopCallback(TopCallback callback) {
        closeListener = callback;
    }

}
