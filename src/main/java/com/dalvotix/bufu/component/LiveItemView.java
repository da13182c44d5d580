/*
 * A single row of a live-stream list: it inflates list_item_live into itself, keeps references to
 * the child views, and setData binds a LiveInfoBean to them. Binding picks live or replay
 * indicators by status, a PK block or a match tag by type, and hides the title line when the title
 * is empty. Tapping the avatar opens the host's space, and tapping the cover joins the room with
 * fields from the bound bean, so setData must run before any click is handled.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.DefaultImageView;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.tagView.TagTextView;

public class LiveItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept for image loading and for the navigation started from onClick.
     */
    private Context context;

    private View divider;                       //分割线
    private HeaderView headView;                //主播头像
    private TextView userNameView;              //主播名称
    private TextView dateView;                  //直播开始时间
    private TextView addressView;               //主播地址
    private ImageView liveIconView;           //直播图标
    private TextView liveNumView;             //在线人数文本
    private ImageView playbackIcon;         //回播图标
    private DefaultImageView liveImage;               //直播封面图片
    private ImageView matchIcon;              //赛事标签图标
    private TagTextView liveMsgView;            //直播简要描述 （第二标签是赛事标签）
    private LinearLayout pkLayout;              //pk布局
    private TextView pkTextView;                //pk文本

    /**
     * Null until setData runs; onClick reads it with no check.
     */
    private LiveInfoBean info;


    public LiveItemView(Context context) {
        this(context, null);
    }

    public LiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls in initViews find them.
        inflater.inflate(R.layout.list_item_live, this);
        initViews();
    }

    private void initViews() {
        divider = findViewById(R.id.line);
        headView = (HeaderView) findViewById(R.id.headView);
        userNameView = (TextView) findViewById(R.id.userName);
        dateView = (TextView) findViewById(R.id.date);
        addressView = (TextView) findViewById(R.id.address);
        liveIconView = (ImageView) findViewById(R.id.liveIcon);
        liveNumView = (TextView) findViewById(R.id.liveNum);
        playbackIcon = (ImageView) findViewById(R.id.playback);
        liveImage = (DefaultImageView) findViewById(R.id.liveImg);
        // The cover is sized with the screen width for both dimensions.
        liveImage.setImageSize(DensityUtils.getScreenWidth(), DensityUtils.getScreenWidth(), true);
        pkLayout = (LinearLayout) findViewById(R.id.pkLay);
        pkTextView = (TextView) findViewById(R.id.pkText);
        matchIcon = (ImageView) findViewById(R.id.matchIcon);
        liveMsgView = (TagTextView) findViewById(R.id.liveMsg);

        bindListeners();
    }

    private void bindListeners() {
        headView.setOnClickListener(this);
        liveImage.setOnClickListener(this);
    }

    /**
     * @param flag 为1时分割线高度设为2
     */
    public void setData(LiveInfoBean info, int flag) {
        this.info = info;
        headView.setHeadImg(info.getAvatars_url());
        headView.setSub(info.getAuth_image());
        userNameView.setText(info.getNick_name());
        dateView.setText(DateUtil.toMonthDayTime(info.getStart_time()));
        addressView.setText(info.getProvince() + " " + info.getCity());
        // Status 4 shows the playback icon and hides the live icon and count; any other status
        // shows the online count followed by 人, e.g. 128 gives "128人".
        if (info.getStatus() == 4) {
            liveIconView.setVisibility(GONE);
            liveNumView.setVisibility(GONE);
            playbackIcon.setVisibility(VISIBLE);
        } else {
            liveIconView.setVisibility(VISIBLE);
            liveNumView.setVisibility(VISIBLE);
            playbackIcon.setVisibility(GONE);
            liveNumView.setText(info.getOnline_number() + "人");
        }
        // Type 4 shows the PK block with the PK title; in this branch the match icon and the
        // second tag are not touched.
        if (info.getType() == 4) {
            pkLayout.setVisibility(VISIBLE);
            pkTextView.setText(info.getPk_title());
        } else {
            pkLayout.setVisibility(GONE);
            if (info.getMatch_name() == null || TextUtils.isEmpty(info.getMatch_name())) {
                //赛事标签为空
                liveMsgView.clearSecondTag();
                matchIcon.setVisibility(GONE);
            } else {
                //赛事标签不为空
                matchIcon.setVisibility(VISIBLE);
                // The match icon comes from the tag image, and the second tag gets the match name
                // plus the match id as a string.
                ImageLoader.loadImage(context, info.getTag_image(), matchIcon);
                liveMsgView.setSecondTag(info.getMatch_name(), Long.toString(info.getMatch_id()));
            }
        }

        // An empty title hides the whole liveMsgView, including any second tag set above.
        if (TextUtils.isEmpty(info.getTitle())) {
            liveMsgView.setVisibility(GONE);
        } else {
            liveMsgView.setVisibility(VISIBLE);
            liveMsgView.setText(info.getTitle());
        }

        ImageLoader.loadImage(context, info.getCover_image(), liveImage);

        // Flag 1 sets the divider height to 2 pixels; other flags leave its layout params as they
        // are. The cast requires the divider's parent to be a LinearLayout.
        if (flag == 1) {
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) divider.getLayoutParams();
            layout.height = 2;
            divider.setLayoutParams(layout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headView:
                // 跳转到用户主页
                UserUtils.openSpace(context, info.getUid());
                break;
            case R.id.liveImg:
                // 加入房间
                LiveToActivityInfo info2a = new LiveToActivityInfo(info.getType(), info.getIs_official(), info.getPk_status(), info.getId(), info.getUid(), info.getCover_image(), info.getPk_cover(), info.getPk_uid(), info.getPk_nick_name(), info.getPresenter_uid());
                ActivityInfoLauncher.joinLive(context, info2a);
                break;
        }
    }
}
