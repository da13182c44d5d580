/*
 * Feeds a staggered grid of channel videos in which position 0 is always a full-width header and
 * every later position is a video cell. The header shows the channel info given through
 * setChannelInfo and turns links in its HTML memo into in-app web links. It also offers hot and
 * new tabs and a record button, whose taps go to the VideoActionListener. Video cells choose the
 * left or right column through their margins. They show a reward badge and top-three rank marks
 * only when rewardEnabled is on. Binding the header sets columnOffset, which later video bindings
 * read to pick their column.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.ChannelDetailResult;
import com.dalvotix.bufu.bean.http.results.ChannelInfoResult;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.space.activity.OtherSpaceActivity;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

import java.util.List;

public class ChannelVideoRecyclerAdapter
        extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, ChannelDetailResult.VideoBean> {
    private final static int TYPE_HEADER = 1;
    private final static int TYPE_VIDEO = 2;
    /**
     * Header views come from the latest header holder created; onBindViewHolder adjusts
     * headerLayout through this field rather than through the holder.
     */
    private View headerView;
    private LinearLayout headerLayout;
    /**
     * Parity of positions that get left-column margins: it is 0 until the header is bound, then 1,
     * so the first video at position 1 lands on the left.
     */
    private int columnOffset = 0;
    /**
     * False means the hot tab is active; tab clicks compare against it, so tapping the tab that is
     * already active does nothing.
     */
    private boolean isNewSelected = false;
    VideoActionListener listener;
    public Boolean rewardEnabled = false;// 是否开启了则在挑战赛的打赏功能入口，默认关闭

    /**
     * Starts as an empty TagInfo so the header can bind before setChannelInfo is called.
     */
    private ChannelInfoResult.TagInfo channelInfo = new ChannelInfoResult.TagInfo();

    /**
     * The header and cell click handlers call this without a null check, so a listener must be set
     * before any of those views can be tapped.
     */
    public interface VideoActionListener {

        void onHotTabSelected();

        void onNewTabSelected();

        void onRecordClicked();

        void onVideoClicked(ChannelDetailResult.VideoBean video);
    }


    public ChannelVideoRecyclerAdapter(Context context) {
        super(context);
    }

    public ChannelVideoRecyclerAdapter(Context context, List<ChannelDetailResult.VideoBean> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the first parent it is given; later calls do not replace it.
        if (this.parent == null) {
            this.parent = parent;
        }
        RecyclerView.ViewHolder holder = null;
        // Any view type other than the two constants produces a null holder.
        switch (viewType) {
            case TYPE_HEADER:
                headerView = inflater.inflate(R.layout.list_channel_header, parent, false);
                headerLayout = (LinearLayout) headerView.findViewById(R.id.llHeader);
                holder = new HeaderViewHolder(headerView);
                break;
            case TYPE_VIDEO:
                holder = new VideoViewHolder(inflater.inflate(R.layout.list_item_channel_detail, parent, false));
                break;
        }
        return holder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // The cast requires a StaggeredGridLayoutManager; full span stretches the header
                // across every column.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) headerLayout.getLayoutParams();
                layoutParams.bottomMargin = 0;
                layoutParams.setFullSpan(true);//使当前view占据瀑布流中的一行
                headerLayout.setLayoutParams(layoutParams);

                ImageLoader.loadDefaultResult(context, channelInfo.getImages_url(), headerHolder.bgImg);
                headerHolder.imgIcon.setHeadImg(channelInfo.getAvatars_url());
                headerHolder.imgIcon.setBorder(3, Color.WHITE);
                headerHolder.channelTile.setText(channelInfo.getNick_name());

                //播放量
                headerHolder.playNumber.setText(channelInfo.getBnumber() + " 播放");
                // If parsing the memo fails, the exception is swallowed and the text view is
                // cleared.
                try {
                    headerHolder.channelText.setText(Html.fromHtml(channelInfo.getMemo()));
                } catch (Exception e) {
                    headerHolder.channelText.setText("");
                }
                // Must run after the memo is set, since it rewrites whatever text the view holds
                // at that moment.
                makeLinksClickable(headerHolder.channelText);

                //状态为4时不显示
                if (channelInfo.getStatus() == 4) {
                    headerHolder.ivRecord.setVisibility(View.INVISIBLE);
                }

                // Records that a header row sits at position 0, which shifts the column parity
                // used for the video cells below it.
                columnOffset = 1;
                headerHolder.imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OtherSpaceActivity.class);
                        intent.putExtra("id", channelInfo.getUser_id());
                        context.startActivity(intent);
                    }
                });

                headerHolder.hotVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only while the new tab is active: it moves the underline and the
                        // text colors to the hot tab, flips the flag and notifies the listener
                        // once.
                        if (isNewSelected){
                            headerHolder.baselineNew.setBackgroundResource(R.color.transparent);
                            headerHolder.baselineHot.setBackgroundResource(R.color.my_number);
                            headerHolder.newVideo.setTextColor(context.getResources().getColor(R.color.title_tab_unselect));
                            headerHolder.hotVideo.setTextColor(context.getResources().getColor(R.color.title_tab_select));
                            isNewSelected=false;
                            listener.onHotTabSelected();
                        }
                    }
                });
                headerHolder.newVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the hot tab handler; it acts only while the hot tab is active.
                        if (!isNewSelected){
                            headerHolder.baselineHot.setBackgroundResource(R.color.transparent);
                            headerHolder.baselineNew.setBackgroundResource(R.color.my_number);
                            headerHolder.hotVideo.setTextColor(context.getResources().getColor(R.color.title_tab_unselect));
                            headerHolder.newVideo.setTextColor(context.getResources().getColor(R.color.title_tab_select));
                            isNewSelected=true;
                            listener.onNewTabSelected();
                        }

                    }
                });
                headerHolder.ivRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRecordClicked();
                    }
                });
                break;
            case TYPE_VIDEO:
                final VideoViewHolder videoHolder = (VideoViewHolder) holder;
                final ChannelDetailResult.VideoBean video = getItem(position);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels. With columnOffset 1, position 3 gives 3 % 2 == 1, so left
                // 20 and right 6; position 4 gives 0, so left 6 and right 20. Outer edges stay
                // wide and the gap between columns stays narrow.
                if (position % 2 == columnOffset) {
                    params.rightMargin = 6;
                    params.leftMargin = 20;
                } else {
                    params.rightMargin = 20;
                    params.leftMargin = 6;
                }
                params.topMargin = 4;
                videoHolder.contentLay.setLayoutParams(params);

                videoHolder.contentLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onVideoClicked(video);
                    }
                });
                videoHolder.name.setText(video.getNick_name());
                videoHolder.play.setText(String.valueOf(video.getBnumber()));
                videoHolder.head.setHeadImg(video.getAvatars_url());
                videoHolder.head.setSub(video.getAuth_image());
                videoHolder.head.setBorder(1, Color.WHITE);
                ImageLoader.loadDefaultResult(context, video.getImages_url(), videoHolder.img);
                videoHolder.img.setAspectRatio(5, 8);
                //tv_reward 有三种状态 发起挑战赛 可打赏数等于0不显示 可打赏数大于0显示

                if (!rewardEnabled) {
                    // With the reward feature off, the badge is hidden here and the rank mark is
                    // hidden further down.
                    videoHolder.tv_reward.setVisibility(View.GONE);
                } else if (video.getRank() == 0 && rewardEnabled)//获取参与挑战赛得视频时显示发起挑战
                {
                    videoHolder.tv_reward.setVisibility(View.VISIBLE);
                    videoHolder.tv_reward.setBackgroundResource(R.drawable.channel_detail_launcher);
                    // The launch badge is drawn by its background alone, so any text left from a
                    // recycled cell is cleared.
                    videoHolder.tv_reward.setText("");
                } else if (video.getReward_coin() > 0 && video.getRank() != 0)//打赏币需要大于0才能展示
                {
                    videoHolder.tv_reward.setVisibility(View.VISIBLE);
                    videoHolder.tv_reward.setBackgroundResource(R.drawable.channel_detail_reward);
                    // Shows the coin count followed by the currency character; for example, 12
                    // coins gives "12币".
                    videoHolder.tv_reward.setText(video.getReward_coin() + "币");
                } else if (video.getReward_coin() == 0 && video.getRank() != 0)
                    videoHolder.tv_reward.setVisibility(View.GONE);

                videoHolder.mContent.setText(video.getTitle());
                // Only ranks 1 to 3 with rewards on get a mark; every other case hides it, so a
                // recycled cell never keeps an old rank image.
                if (video.getRank() == 1 && rewardEnabled) {
                    videoHolder.iv_rank.setVisibility(View.VISIBLE);
                    videoHolder.iv_rank.setBackgroundResource(R.drawable.rank1);
                } else if (video.getRank() == 2 && rewardEnabled) {
                    videoHolder.iv_rank.setVisibility(View.VISIBLE);
                    videoHolder.iv_rank.setBackgroundResource(R.drawable.rank2);
                } else if (video.getRank() == 3 && rewardEnabled) {
                    videoHolder.iv_rank.setVisibility(View.VISIBLE);
                    videoHolder.iv_rank.setBackgroundResource(R.drawable.rank3);
                } else {
                    videoHolder.iv_rank.setVisibility(View.GONE);
                }
                break;
        }
        // Each item view carries its own holder as its tag.
        holder.itemView.setTag(holder);
    }

    /**
     * Rebuilds the view's text so that only http and https links stay clickable, each through
     * LinkClickSpan. Text that is not spannable, such as the empty string set when memo parsing
     * fails, or text with no URLSpan, is left untouched. Otherwise clearSpans on the copy drops
     * every span, so HTML styling is lost as well, and a link with another scheme, such as
     * mailto:, becomes plain text.
     */
    private void makeLinksClickable(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = view.getText();
        if (!(text instanceof Spannable)) {
            return;
        }
        int end = text.length();
        Spannable sp = (Spannable) view.getText();
        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
        if (urls.length == 0) {
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.clearSpans();

        for (URLSpan url : urls) {
            String ulr = url.getURL();
            // indexOf equal to 0 is a case-sensitive prefix test, so a scheme written in upper
            // case is not matched.
            if (ulr.indexOf("http://") == 0 || ulr.indexOf("https://") == 0) {
                LinkClickSpan clickSpan = new LinkClickSpan(context, ulr);
                // The new span takes the exact start and end of the original URLSpan, read from
                // the unmodified view text.
                style.setSpan(clickSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }
        }
        view.setText(style);
    }
    // 内部类
    public class LinkClickSpan extends ClickableSpan {

        private Context context;
        private String url;

        public LinkClickSpan (Context context, String u) {
            super();
            this.context = context;
            this.url = u;
        }


        /**
         * Opens the stored URL in WebActivity with empty share fields and need_call_js set to 0.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("share_url", "");
            intent.putExtra("share_title", "");
            intent.putExtra("share_content", "");
            intent.putExtra("share_image", "");
            intent.putExtra("need_call_js", 0);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
            ds.setColor(Color.parseColor("#e23c50"));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever the list holds.
        return position == 0 ? TYPE_HEADER : TYPE_VIDEO;
    }

    @Override
    public boolean isEmpty() {
        // A list with one entry counts as empty, because that entry is shown as the header row;
        // showPlaceholder leaves exactly this state.
        return items.size() == 1;
    }

    @Override
    public void showPlaceholder() {
        // The single null sits at position 0, so it is bound as the header and never reaches the
        // video branch, where it would be read as a video bean.
        items.clear();
        items.add(null);
    }

    /**
     * Views of the channel header row, filled by ButterKnife.bind in the constructor.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bgImg)
        ImageView bgImg;
        @BindView(R.id.playNumber)
        TextView playNumber;
        @BindView(R.id.imgIcon)
        HeaderView imgIcon;
        @BindView(R.id.channelTitle)
        TextView channelTile;
        @BindView(R.id.channelText)
        TextView channelText;
        @BindView(R.id.ivRecord)
        ImageView ivRecord;
        @BindView(R.id.newVideo)
        TextView newVideo;
        @BindView(R.id.hotVideo)
        TextView hotVideo;
        @BindView(R.id.baselineNew)
        TextView baselineNew;
        @BindView(R.id.baselineHot)
        TextView baselineHot;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Affects cells bound afterwards; cells already on screen keep their badge until they are
     * bound again.
     */
    public void setRewardEnabled(Boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
    }

    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    /**
     * The header reads this object only when it is bound, so a new value appears after the header
     * is bound again.
     */
    public void setChannelInfo(ChannelInfoResult.TagInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * Views of one video grid cell, bound the same way as the header holder.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ScaleImageView img;
        @BindView(R.id.play)
        TextView play;
        @BindView(R.id.head)
        HeaderView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.contentLay)
        LinearLayout contentLay;
        @BindView(R.id.iv_rank)
        ImageView iv_rank;
        @BindView(R.id.tv_reward)
        TextView tv_reward;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
