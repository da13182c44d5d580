/*
 * Shows one topic card. setData copies a TopicBean into views bound by ButterKnife: it formats the
 * reward amount, counts down to the end time in days, hours and minutes, picks the visible reward
 * and time views from the topic status, and shows up to three viewer avatars. The constructor
 * inflates channel_item into this view and only then binds, so every bound id must exist in that
 * layout. setData can be called again on the same view, and any view a given topic does not set
 * keeps what the previous call left.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.TopicBean;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.HeaderView;

public class ChannelItemView extends LinearLayout {
    /**
     * Bound fields are package-private so ChannelItemView_ViewBinding can assign them directly;
     * ButterKnife cannot bind private fields.
     */
    @BindView(R.id.head1)
    HeaderView mHead1;
    @BindView(R.id.head2)
    HeaderView mHead2;
    @BindView(R.id.head3)
    HeaderView mHead3;
    @BindView(R.id.headLay)
    RelativeLayout mHeadLay;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.playCount)
    TextView mPlayCount;
    @BindView(R.id.playView)
    ImageView mVideoPlay;
    @BindView(R.id.tv_total_reward)
    TextView tv_total_reward;
    @BindView(R.id.tv_time_day)
    TextView tv_time_day;
    @BindView(R.id.tv_time_hour)
    TextView tv_time_hour;
    @BindView(R.id.tv_time_minute)
    TextView tv_time_minute;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_end)
    TextView tv_end;
    private TopicBean topic;
    private final String bottomTag = "ChannelItemBottom";

    public ChannelItemView(Context context) {
        this(context, null);
    }

    public ChannelItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The children are inflated into this view itself, which must happen before bindViews
        // looks up their ids.
        inflate(context, R.layout.channel_item, this);
        setBackgroundColor(context.getResources().getColor(R.color.common_theme));
        setOrientation(LinearLayout.HORIZONTAL);
        // The cast expects any existing params to be FrameLayout.LayoutParams; when none are set
        // yet, full width and content height are used.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(params);

        bindViews();
        onInitListeners();
        onInitData();
    }

    private void bindViews() {
        // ButterKnife.bind fills every @BindView field and throws if one of the ids is missing
        // from the inflated layout.
        ButterKnife.bind(this);
    }

    private void onInitListeners() {
    }

    private void onInitData() {
    }

    /**
     * topic must be non-null. It is stored before use because showViewUsers reads the field rather
     * than taking a parameter.
     */
    public void setData(TopicBean topic) {
        this.topic = topic;
        // A non-empty reward must parse as an int, and this parse sits outside the try below, so a
        // non-numeric value throws out of setData. At or above 10000 the amount is shown in whole
        // ten-thousands, truncated: 25000 becomes "2W", while 9999 stays "9999". An empty amount
        // leaves the text from the previous bind.
        if (!TextUtils.isEmpty(this.topic.getReward_amount()) && Integer.parseInt(this.topic.getReward_amount()) >= 10000) {
            tv_total_reward.setText(Integer.parseInt(this.topic.getReward_amount()) / 10000 + "W");
        } else if (!TextUtils.isEmpty(this.topic.getReward_amount()) && Integer.parseInt(this.topic.getReward_amount()) < 10000) {
            tv_total_reward.setText(this.topic.getReward_amount());
        }
        // The remaining time is split into days, hours and minutes, e.g. 1565 minutes gives 1 day,
        // 2 hours and 5 minutes. An end time in the past shows all zeros. If parsing throws, the
        // error is logged and all zeros are shown.
        try {
            long end_time = DateUtils.parseToMillis(this.topic.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
            long currentTimeMillis = System.currentTimeMillis();
            // Integer division drops leftover seconds, so an end time 119 seconds away counts as 1
            // minute.
            long minute = (end_time - currentTimeMillis) / (1000 * 60);
            long hour_minute;
            long hour;
            long day;
            if (minute > 0) {
                // The remainder keeps minutes in 0 to 59, because whole hours are counted in hour.
                hour_minute = minute % 60;
            } else {
                hour_minute = 0;
            }
            if (minute / 60 > 0) {
                // Whole days are carried into day, so the modulo keeps hours in 0 to 23.
                hour = minute / 60 % 24;
            } else {
                hour = 0;
            }
            if (minute / 60 / 24 > 0) {
                day = minute / 60 / 24;
            } else {
                day = 0;
            }
            tv_time_day.setText(String.valueOf(day));
            tv_time_hour.setText(String.valueOf(hour));
            tv_time_minute.setText(String.valueOf(hour_minute));
        } catch (Exception e) {
            e.printStackTrace();
            tv_time_day.setText("0");
            tv_time_hour.setText("0");
            tv_time_minute.setText("0");
        }
        // Status values other than 0, 1 and 4 change no visibility, so these views keep whatever
        // an earlier bind set.
        if (this.topic.getStatus() == 0) {
            tv_total_reward.setVisibility(GONE);
            tv_unit.setVisibility(GONE);
            ll_time.setVisibility(GONE);
            tv_end.setVisibility(GONE);
        } else if (this.topic.getStatus() == 1) {
            tv_total_reward.setVisibility(VISIBLE);
            tv_unit.setVisibility(VISIBLE);
            ll_time.setVisibility(VISIBLE);
            tv_end.setVisibility(GONE);
        } else if (this.topic.getStatus() == 4) {
            tv_total_reward.setVisibility(VISIBLE);
            tv_unit.setVisibility(VISIBLE);
            ll_time.setVisibility(GONE);
            tv_end.setVisibility(VISIBLE);
        }
        mTitle.setText(this.topic.getTitle());
        mContent.setText(this.topic.getMemo());
        mPlayCount.setText(String.valueOf(this.topic.getBnumber()));
        // getView_users must not be null; an empty list hides the whole avatar row instead of
        // calling showViewUsers.
        if (this.topic.getView_users().size() > 0) {
            showViewUsers();
        } else {
            mHeadLay.setVisibility(View.GONE);
        }
        // The topic image is loaded into the view bound as mVideoPlay, id playView.
        ImageLoader.loadDefaultResult(getContext(), this.topic.getImages_url(), mVideoPlay);
    }

    private void showViewUsers() {
        mHeadLay.setVisibility(View.VISIBLE);
        // More than three viewers show the first three.
        switch (topic.getView_users().size()) {
            // Only heads 2 and 3 are hidden or shown here, and head 1 keeps the visibility from
            // the layout. A count of 0 never reaches this switch because setData checks for it
            // first.
            case 1:
                mHead2.setVisibility(View.GONE);
                mHead3.setVisibility(View.GONE);
                mHead1.setHeadImg(topic.getView_users().get(0).getAvatars_url());
                mHead1.setBorder(1, Color.WHITE);
                break;
            case 2:
                mHead2.setVisibility(View.VISIBLE);
                mHead3.setVisibility(View.GONE);
                mHead1.setHeadImg(topic.getView_users().get(0).getAvatars_url());
                mHead2.setHeadImg(topic.getView_users().get(1).getAvatars_url());
                mHead1.setBorder(1, Color.WHITE);
                mHead2.setBorder(1, Color.WHITE);
                break;
            case 3:
            default:
                mHead2.setVisibility(View.VISIBLE);
                mHead3.setVisibility(View.VISIBLE);
                mHead1.setHeadImg(topic.getView_users().get(0).getAvatars_url());
                mHead2.setHeadImg(topic.getView_users().get(1).getAvatars_url());
                mHead3.setHeadImg(topic.getView_users().get(2).getAvatars_url());
                mHead1.setBorder(1, Color.WHITE);
                mHead2.setBorder(1, Color.WHITE);
                mHead3.setBorder(1, Color.WHITE);
                break;
        }
    }
}
