/*
 * Builds the circle screen: it looks up a circle's cached info by the tagId intent extra, fills a
 * header with the title, an image sized to the screen width and either an explanation video or
 * memo text, then shows the post list. onCreate runs initViews, then initData, which registers for
 * EventBus, creates the three content fragments, loads the header and attaches listeners.
 * switchFragment keeps one fragment visible by hiding the current one and adding or showing the
 * next. An "explainVideoCancle" event stops the video, and onDestroy clears AppState.circleOpened
 * and unregisters from EventBus.
 */
package com.dalvotix.bufu.circle.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.BasicInfoCircleBean;
import com.dalvotix.bufu.bean.http.bean.ExplainVideoMesage;
import com.dalvotix.bufu.circle.fragment.PostFragment;
import com.dalvotix.bufu.circle.fragment.RankFragment;
import com.dalvotix.bufu.circle.fragment.TopicFragment;
import com.dalvotix.bufu.component.AppState;
import com.dalvotix.bufu.tools.CircleInfoManager;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.ExplainVideoPlayer;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 圈子界面
 */

public class CircleActivity extends BaseActivity {
    private TextView titleView;
    private TextView explainTextView;
    private ImageView backButton;
    private ImageView explainImage;
    private RelativeLayout.LayoutParams explainLayoutParams;
    private DisplayImageOptions displayOptions;

    private TextureVideoView videoView;
    private ImageView playButton;
    private ProgressBar downloadProgress;
    private SeekBar playSeekBar;
    private ExplainVideoPlayer player;

    RadioGroup choiceGroup;
    RadioButton topicButton;
    RadioButton rankButton;
    private View cutLine;

    private FragmentManager fragmentManager;
    /**
     * Starts as a blank placeholder so the first switchFragment call has a non-null fragment to
     * hide.
     */
    private Fragment currentFragment = new Fragment();
    PostFragment postFragment;
    TopicFragment topicFragment;
    RankFragment rankFragment;

    //圈子标签
    private long tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);

        // Views must be found before initData, because loadCircleInfo writes into them.
        initViews();
        initData();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.circleTitle);
        explainTextView = (TextView) findViewById(R.id.textExplain);
        explainImage = (ImageView) findViewById(R.id.imageExplain);

        videoView = (TextureVideoView) findViewById(R.id.vdSurfaceView);
        playButton = (ImageView) findViewById(R.id.playBtn);
        downloadProgress = (ProgressBar) findViewById(R.id.pbDownload);
        playSeekBar = (SeekBar) findViewById(R.id.pbPlay);

        backButton = (ImageView) findViewById(R.id.backButton);

        choiceGroup = (RadioGroup) findViewById(R.id.circleChoice);
        topicButton = (RadioButton) findViewById(R.id.circle_topic);
        rankButton = (RadioButton) findViewById(R.id.circle_rank);

        cutLine=findViewById(R.id.cutLine);

        // Tabs stay unclickable until loadCircleInfo enables them.
        topicButton.setClickable(false);
        rankButton.setClickable(false);
    }

    private void initData() {
        //注册eventbus
        EventBus.getDefault().register(this);

        //初始化fragment
        fragmentManager = getFragmentManager();
        // All three fragments are created once and reused; switchFragment compares references, so
        // building new instances later would add duplicates instead of showing the existing ones.
        postFragment=new PostFragment();
        topicFragment=new TopicFragment();
        rankFragment=new RankFragment();

        //初始化图片显示配置
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.circle_explain_img) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.circle_explain_img)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.circle_explain_img)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .build();//构建完成

        // Falls back to 0 when the caller passed no tagId; that 0 is then used as the cache key.
        tagId = getIntent().getLongExtra("tagId", 0L);
        loadCircleInfo();

        initListeners();
    }

    private void initListeners(){
        // Listeners are attached last, after the first fragment has been shown.
        backButton.setOnClickListener(new BackClickListener(this));
        choiceGroup.setOnCheckedChangeListener(new ChoiceCheckListener(this));
    }

    /**
     * EventBus delivers events posted with this tag to this method while the activity is
     * registered (from initData until onDestroy).
     */
    @Subscriber(tag = "explainVideoCancle")
    private void receiveCancleVideo(ExplainVideoMesage explainVideoMesage) {
        // player exists only when the circle had a media URL, so the null check covers circles
        // with text-only headers.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * 加载圈子介绍
     */
    public void loadCircleInfo() {
        // Reads from the in-memory CircleInfoManager cache; a null result skips the header setup
        // below.
        BasicInfoCircleBean circleBean = CircleInfoManager.getInstance().getCircleInfo(tagId);
        // When there is no cached info the whole header setup is skipped, but the post list below
        // is still shown.
        if (circleBean != null) {
            titleView.setText(circleBean.getTitle());

            // A media URL selects video mode (player plus video controls, text hidden); otherwise
            // the video controls are hidden and the memo text is shown.
            if (!TextUtils.isEmpty(circleBean.getMedia_url())) {
                player = new ExplainVideoPlayer(this,
                        explainImage,
                        videoView,
                        playButton,
                        downloadProgress,
                        playSeekBar,
                        circleBean.getMedia_url(),
                        circleBean.getWidth(),
                        circleBean.getHeight());

                // downloadProgress is not made visible here, unlike in the else branch where it is
                // hidden; its visibility in video mode is left to the player.
                videoView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                playSeekBar.setVisibility(View.VISIBLE);
                explainTextView.setVisibility(View.GONE);
            } else {
                videoView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
                playSeekBar.setVisibility(View.GONE);
                explainTextView.setVisibility(View.VISIBLE);
                explainTextView.setText(circleBean.getMemo());
            }

            // Casting to RelativeLayout.LayoutParams assumes explainImage sits directly inside a
            // RelativeLayout in activity_circle.
            explainLayoutParams = (RelativeLayout.LayoutParams) explainImage.getLayoutParams();
            Logger.debug(logTag, "width:" + circleBean.getWidth() + ",height" + circleBean.getHeight());
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Keeps the image at the source aspect ratio across the full screen width. For
            // example, a screen 1080 px wide with a 1200×600 image gives 1080*600/1200 = 540 px.
            // Integer division truncates the result.
            explainLayoutParams.height = screenWidth * circleBean.getHeight() / circleBean.getWidth();
            explainImage.setLayoutParams(explainLayoutParams);
            ImageLoader.getInstance().displayImage(circleBean.getImage_url(), explainImage, displayOptions, new ImageLoadListener(this));

            // An is_topic_show value of 0 hides the topic tab along with its divider line; any
            // other value shows both.
            if (circleBean.getIs_topic_show()==0){
                topicButton.setVisibility(View.GONE);
                cutLine.setVisibility(View.GONE);
            } else {
                topicButton.setVisibility(View.VISIBLE);
                cutLine.setVisibility(View.VISIBLE);
            }

        }

        // The post list is shown and both tabs become clickable.
        switchFragment(postFragment);
        topicButton.setClickable(true);
        rankButton.setClickable(true);
    }

    /**
     * Does nothing when the requested fragment is already current, so repeated taps on a tab do
     * not create new transactions.
     */
    public void switchFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The first time a fragment is shown it is added into R.id.content; afterwards it is
            // only un-hidden, so its view and state are kept between tab switches.
            if (!fragment.isAdded())
                ft.hide(currentFragment).add(R.id.content, fragment).commit();
            else
                ft.hide(currentFragment).show(fragment).commit();
            currentFragment = fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the circle screen as closed for other code that reads this shared flag.
        AppState.circleOpened=false;
        //取消eventbus
        EventBus.getDefault().unregister(this);
    }
}
