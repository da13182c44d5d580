/*
 * Builds a post-composer panel under a text field owned by a PostReleaseActivity: a row of
 * picture, video, face and at buttons with badges, plus panels for chosen photos, a video
 * thumbnail, an emoji grid, a picture/camera picker grid and a camera area. hideAllPanels closes
 * every panel and sets the hidden flag, while each show method opens one panel and clears that
 * flag. setActivity must run before emoji clicks or any text method, because they read the
 * activity's content EditText. A TextWatcher keeps atTags, the list of mention ranges, in step
 * with every edit. getText then rewrites each range into a /[...] token, and getAts joins the
 * tags' user ids.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.EmojiConfigBean;
import com.dalvotix.bufu.bean.SendVideoInfoBean;
import com.dalvotix.bufu.circle.activity.PostReleaseActivity;
import com.dalvotix.bufu.adapter.EmojiAdapter;
import com.dalvotix.bufu.circle.adapter.PicAdapter;
import com.dalvotix.bufu.circle.adapter.ViewPagerAdapter;
import com.dalvotix.bufu.circle.emoji.EmojiManager;
import com.dalvotix.bufu.circle.emoji.EmojiTag;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.circle.activity.PostPhotoActivity;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseChoiceView extends LinearLayout
        implements AdapterView.OnItemClickListener {
    Context context;
    private int currentPage;
    private Button button;
    private LayoutInflater inflater = null;
    /**
     * Emoji groups read from the circle EmojiManager once it is initialised; buildTagData indexes
     * this list by page.
     */
    private List<List<EmojiTag>> emojiGroups;
    private int textColor;
    private int tagColor;
    private int tagLeftPadding;
    private int tagRightPadding;
    private int tagTopPadding;
    private int tagBottomPadding;
    private int textPaddingStart;
    private int textPaddingEnd;
    /**
     * Computed in initViews from the tag paddings and the text font metrics; renderTagBitmap uses
     * it as the bitmap height.
     */
    private int tagHeight;
    private int textBaseline;
    private int spacingN;
    private TextPaint textPaint;
    private Paint tagPaint;
    private TextView hintView = null;
    private boolean flagL;
    private boolean flagM;
    boolean locked = false;
    private boolean enabled = true;
    private boolean flagI = false;
    /**
     * Base edge in dp for the video thumbnail; every layout uses baseSize - 5, so thumbnails are
     * 115 dp on their fixed side.
     */
    private final int baseSize = 120;
    private ViewPager feelPager;
    private LinearLayout indicatorLayout;
    private View pageView;
    /**
     * One dot per emoji page, built by initIndicators and recoloured by selectIndicator.
     */
    private ArrayList<ImageView> pageIndicators;
    private ArrayList<View> emojiPages;
    private ArrayList<EmojiAdapter> emojiAdapters;
    private CorpusListener corpusListener;


    /**
     * True when no panel is open; hideAllPanels sets it, and each show method clears it.
     */
    private boolean hidden = true;

    public ReleaseChoiceView(Context context) {
        this(context, null);
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setIsDisplay(boolean displayed) {
        this.displayed = displayed;
    }

    /**
     * Whether the whole panel is showing: show and hide update it, and initViews clears it when
     * the view starts gone or invisible.
     */
    private boolean displayed = true;

    public interface CorpusListener {
        void onSelected(EmojiConfigBean.EmojiBean emoji);

        void onClear();

    }

    public void setOnCorpusSelectedListener(CorpusListener listener) {
        this.corpusListener = listener;
    }

    /**
     * The layout is inflated into this view first because initViews finds its children by id.
     * EmojiManager must be initialised before its emojiGroups field is read.
     */
    public ReleaseChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_posts_release, this, true);
        EmojiManager.getInstance().init(this.context);
        emojiGroups = EmojiManager.getInstance().emojiGroups;
        initViews(attrs);


    }


    /**
     * Builds one six-column GridView over the emoji list, with its adapter stored in emojiAdapters
     * at index 0. That single grid becomes the only page of feelPager, and taps on it come back to
     * this view's onItemClick.
     */
    private void initEmojiPager() {
        currentPage = 0;
        emojiPages = new ArrayList<>();
        List<EmojiConfigBean.EmojiBean> list = com.dalvotix.bufu.tools.EmojiManager.getInstance().getEmojiList();
        emojiAdapters = new ArrayList<>();

        View gv = new GridView(context);

        EmojiAdapter panelAdapter = new EmojiAdapter(context, list);
        ((GridView) gv).setAdapter(panelAdapter);
        emojiAdapters.add(panelAdapter);

        ((GridView) gv).setOnItemClickListener(this);
        ((GridView) gv).setGravity(Gravity.CENTER);
        ((GridView) gv).setNumColumns(6);
        ((GridView) gv).setBackgroundColor(Color.TRANSPARENT);
        ((GridView) gv).setHorizontalSpacing(1);
        ((GridView) gv).setVerticalSpacing(1);
        ((GridView) gv).setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        ((GridView) gv).setCacheColorHint(0);
        ((GridView) gv).setPadding(5, 0, 5, 0);
        ((GridView) gv).setSelector(new ColorDrawable(Color.TRANSPARENT));
        ((GridView) gv).setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((GridView) gv).setGravity(Gravity.CENTER);
        emojiPages.add(gv);


        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(emojiPages);
        feelPager.setAdapter(viewPagerAdapter);
        currentPage = 0;
        feelPager.setCurrentItem(1);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // currentPage picks the adapter whose item was tapped; initEmojiPager leaves it at 0,
        // which matches the single adapter it builds.
        EmojiConfigBean.EmojiBean emoji = (EmojiConfigBean.EmojiBean) emojiAdapters.get(currentPage).getItem(position);


        // Emojis with an empty or null code are ignored. Otherwise the listener is told first,
        // then the code is inserted into the activity's content field, so setActivity must have
        // been called.
        if (!TextUtils.isEmpty(emoji.getCode())) {


            if (corpusListener != null)
                corpusListener.onSelected(emoji);
            insertText(activity.getContentEdit(), emoji.getCode());
        }


    }

    private int getCursorPosition(EditText editText) {
        return editText.getSelectionStart();


    }

    /**
     * Inserts at the selection start, so with a selected range the text goes before it and nothing
     * is replaced.
     */
    private void insertText(EditText editText, String text) {
        Editable editable = editText.getText();
        int position = getCursorPosition(editText);
        editable.insert(position, text);

    }


    /**
     * Binds every child view, wires the click listeners, and builds the emoji pager, the picker
     * grid and the paints. It must run after inflation and before any show, hide or state method.
     */
    private void initViews(AttributeSet attrs) {
        picLayout = (RelativeLayout) findViewById(R.id.pic_lay);
        picText = (TextView) findViewById(R.id.pic_text);
        picView = (ImageView) findViewById(R.id.pic_view);
        videoView = (ImageView) findViewById(R.id.video_view);
        faceView = (ImageView) findViewById(R.id.face_view);
        atView = (ImageView) findViewById(R.id.at_view);


        picViewSign = (BadgeView) findViewById(R.id.pic_view_sign);
        videoViewSign = (BadgeView) findViewById(R.id.video_view_sign);
        faceViewSign = (BadgeView) findViewById(R.id.face_view_sign);
        atViewSign = (BadgeView) findViewById(R.id.at_view_sign);

        // All four badges start hidden; setPicNum and showVideoThumb reveal them once there is a
        // count to show.
        picViewSign.setVisibility(GONE);
        videoViewSign.setVisibility(GONE);
        faceViewSign.setVisibility(GONE);
        atViewSign.setVisibility(GONE);

        picView.setOnClickListener(new PicClickListener(this));
        videoView.setOnClickListener(new VideoClickListener(this));
        faceView.setOnClickListener(new FaceClickListener(this));
        atView.setOnClickListener(new AtClickListener(this));

        feelPager = (ViewPager) findViewById(R.id.feel_vPager);
        indicatorLayout = (LinearLayout) findViewById(R.id.iv_image);
        picRecycler = (RecyclerView) findViewById(R.id.recyclerView);


        cameraMainLayout = (RelativeLayout) findViewById(R.id.camera_main_lay);
        cameraLayout = (LinearLayout) findViewById(R.id.camera_lay);
        cameraIncludeLayout = (LinearLayout) findViewById(R.id.camera_include_lay);

        videoLayout = (RelativeLayout) findViewById(R.id.video_lay);
        videoImage = (ImageView) findViewById(R.id.video_img);
        imageSign = (ImageView) findViewById(R.id.image_sign);
        videoImage.setOnClickListener(new VideoImageClickListener(this));

        initEmojiPager();
        setListeners();


        if (getVisibility() == GONE || getVisibility() == INVISIBLE) {
            displayed = false;
        }

        atTags = new ArrayList<AtTag>();

        // The picker grid has two cells from getData (picture, then camera), and
        // GridItemClickListener handles them by position.
        List<Map<String, Object>> dataList = getData();
        SimpleAdapter adapter = new SimpleAdapter(context, dataList,
                R.layout.list_item_posts_add, new String[]{"Pic", "Name"},
                new int[]{R.id.add_posts_image, R.id.add_posts_text});
        tagGrid = (GridView) findViewById(R.id.gridView);
        tagGrid.setNumColumns(4);
        tagGrid.setAdapter(adapter);
        gridAdapter = adapter;
        tagGrid.setOnItemClickListener(new GridItemClickListener());

        //At的一些属性
        textColor = 0xffe14872;
        // Paint for the at-mention tags: a fixed pink-red colour at the textSize14 dimension.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getResources().getDimension(
                R.dimen.textSize14));
        textPaint.setColor(textColor);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Height is the vertical padding plus the font's ascent-to-descent span, rounded up. For
        // example, with zero padding, ascent -15 and descent 4, the height is 19.
        tagHeight = tagTopPadding
                + tagBottomPadding
                + (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        // Since top is negative, (height - bottom - top) / 2 centres the glyph box. For example,
        // height 19, top -17 and bottom 5 give 31 / 2 = 15, then 1 dp is taken off.
        textBaseline = (tagHeight - fontMetrics.bottom - fontMetrics.top) / 2
                - DensityUtils.dpToPx(context, 1);

        tagPaint = new Paint();

        tagPaint.setColor(tagColor);
        tagPaint.setAntiAlias(true);
        bitmaps = new ArrayList<Bitmap>();


    }

    private RelativeLayout cameraMainLayout;
    private LinearLayout cameraLayout;
    private LinearLayout cameraIncludeLayout;

    /**
     * Touching the camera layout and its included layout each trigger their own listener, both
     * bound to this view.
     */
    public void setListeners() {
        cameraLayout.setOnClickListener(new CameraClickListener(this));
        cameraIncludeLayout.setOnClickListener(new CameraIncludeClickListener(this));
    }

    /**
     * Mention ranges in the content text, each holding a start index, an exclusive end index, a
     * user id and a user name. insertTag keeps them ordered by start, and the TextWatcher shifts,
     * stretches or removes them as text changes.
     */
    List<AtTag> atTags;

    /**
     * Maps every emoji of the given group to a "Tag" entry holding its drawable resource id, in
     * group order.
     */
    private List<Map<String, Object>> buildTagData(int currentPage) {

        Integer[] emojicons = null;
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        if (emojiGroups != null || emojiGroups.get(currentPage).size() > 0) {
            emojicons = new Integer[emojiGroups.get(currentPage).size()];
            for (int i = 0; i < emojiGroups.get(currentPage).size(); i++) {
                emojicons[i] = emojiGroups.get(currentPage).get(i).getResId();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("Tag", emojicons[i]);
                dataList.add(map);
            }
        }

        return dataList;
    }


    private RelativeLayout picLayout;
    private TextView picText;
    private ImageView picView;
    private ImageView videoView;
    private ImageView faceView;
    private ImageView atView;
    private SimpleAdapter gridAdapter;
    private GridView tagGrid;
    private BadgeView picViewSign;
    BadgeView videoViewSign;
    private BadgeView faceViewSign;
    private BadgeView atViewSign;

    private RelativeLayout videoLayout;
    private ImageView videoImage;
    private ImageView imageSign;

    private RecyclerView picRecycler;
    PicAdapter picAdapter;


    private ArrayList<String> photoPaths;

    /**
     * Replaces photoPaths with a copy of photos plus a trailing "add" entry, feeds all of them to
     * a new horizontal PicAdapter, and opens the photo panel. After this call photoPaths is never
     * empty, so hasPhotos returns true even when photos was empty.
     */
    public void showPhotos(ArrayList<String> photos) {
        photoPaths = new ArrayList<>();
        photoPaths.addAll(photos);
        photoPaths.add("add");
        picAdapter = new PicAdapter(context, this, null);
        for (int i = 0; i < photoPaths.size(); i++) {
            picAdapter.add(photoPaths.get(i));
        }

        picRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        picRecycler.setItemAnimator(new DefaultItemAnimator());

        picRecycler.setAdapter(picAdapter);
        showPic();
        // The callback receives the caller's list, not photoPaths, so it never sees the "add"
        // entry.
        picAdapter.setCallback(new PhotoListCallback(this, photos));

    }

    SendVideoInfoBean videoInfo;

    /**
     * Only states 2 and 6 do anything; any other value leaves the view unchanged. Both paths store
     * info, open only the video panel, show a badge of "1", size the thumbnail 37 dp below the top
     * and centred, and then load it.
     */
    public void showVideoThumb(SendVideoInfoBean info, int state) {
        if (state == 2) {
            videoInfo = info;
            hideAllPanels();
            showVideoPanel();
            videoViewSign.setText("1");
            videoViewSign.setVisibility(VISIBLE);

            // The height keeps the ratio tn[1] / tn[0] at a width of 115 dp. For example, tn =
            // {200, 400} gives a height of 230 dp. If no size comes back, the thumbnail is a 115
            // dp square.
            int[] tn = ImageUtils.getImageSize(info.getThumbPath());
            if (tn != null) {

                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                DensityUtils.dpToPx(context, baseSize - 5),
                                DensityUtils.dpToPx(context,
                                        (float) tn[1] / tn[0] * (baseSize - 5)));
                params.topMargin = DensityUtils.dpToPx(context, 37);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                videoImage.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                DensityUtils.dpToPx(context, baseSize - 5),
                                DensityUtils.dpToPx(context, baseSize - 5));

                params.topMargin = DensityUtils.dpToPx(context, 37);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                videoImage.setLayoutParams(params);
            }
            ImageLoader.loadImage(videoImage.getContext(), "file://" + info.getThumbPath(), videoImage);
        } else if (state == 6) {
            videoInfo = info;
            hideAllPanels();
            showVideoPanel();
            videoViewSign.setText("1");
            videoViewSign.setVisibility(VISIBLE);

            if (info.getWidth() > 0 && info.getHigh() > 0) {
                // Height is fixed at 115 dp and the width follows the video's width/height ratio
                // in integer pixels. For example, at density 2 with 720 x 1280: 230 * 1440 / 2560
                // = 129 px.
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                DensityUtils.dpToPx(context, baseSize - 5) * DensityUtils.dpToPx(context, info.getWidth()) / DensityUtils.dpToPx(context, info.getHigh()),
                                DensityUtils.dpToPx(context, baseSize - 5));
                params.topMargin = DensityUtils.dpToPx(context, 37);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                videoImage.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                DensityUtils.dpToPx(context, baseSize - 5),
                                DensityUtils.dpToPx(context, baseSize - 5));

                params.topMargin = DensityUtils.dpToPx(context, 37);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                videoImage.setLayoutParams(params);
            }

            ImageLoader.loadImage(videoImage.getContext(), info.getThumbPath(), videoImage);
        }
    }

    public SendVideoInfoBean getVideoInfo() {
        if (videoInfo != null) {
            return videoInfo;
        } else return null;
    }


    /**
     * Adds one 8 x 8 px dot with 10 px side margins for each emoji page. The first and last dots
     * are hidden, and the dot at index 1 starts highlighted.
     */
    private void initIndicators() {
        pageIndicators = new ArrayList<ImageView>();
        for (int i = 0; i < emojiPages.size(); i++) {
            ImageView indicator = new ImageView(context);

            indicator.setBackgroundResource(R.color.black);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.width = 8;
            layoutParams.height = 8;
            indicatorLayout.addView(indicator, layoutParams);
            if (i == 0 || i == emojiPages.size() - 1) {
                indicator.setVisibility(View.GONE);
            }
            if (i == 1) {
                indicator.setBackgroundResource(R.color.app_green);
            }

            pageIndicators.add(indicator);
        }
    }

    /**
     * Highlights only the dot whose index equals currentPage and darkens the others; index 0 is
     * never touched, since it is hidden.
     */
    public void selectIndicator(int currentPage) {


        for (int i = 1; i < pageIndicators.size(); i++) {
            if (currentPage == i) {
                pageIndicators.get(i).setBackgroundResource(R.color.app_green);
            } else {
                pageIndicators.get(i).setBackgroundResource(R.color.black);
            }

        }


    }

    public boolean isLocked() {
        return locked;
    }

    private ArrayList<Bitmap> bitmaps;

    /**
     * Bitmap width is the left padding plus the measured text width, text paddings and right
     * padding. The rounded rectangle spans from the left padding to textWidth with 20 x 15 corner
     * radii, and the text sits at the vertical paddings plus textBaseline.
     */
    private Bitmap renderTagBitmap(String text) {

        int textWidth = (int) (textPaint.measureText(text) + textPaddingStart + textPaddingEnd);
        Bitmap bitmap = Bitmap.createBitmap(tagLeftPadding + textWidth
                + tagRightPadding, tagHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        RectF ovalRect = new RectF(tagLeftPadding, 0, textWidth, tagHeight);
        canvas.drawRoundRect(ovalRect, 20, 15, tagPaint);
        canvas.drawText(text, tagLeftPadding + textPaddingStart, tagTopPadding
                + tagBottomPadding + textBaseline, textPaint);
        // Each rendered bitmap is kept so onDetachedFromWindow can recycle it.
        bitmaps.add(bitmap);
        return bitmap;
    }

    //显示动画
    public void show() {

        // When enabled, slides the panel up from its own height to 1 px over 600 ms and marks it
        // displayed; when disabled, the call does nothing.
        if (enabled) {
            Animation a = new TranslateAnimation(0, 0, getHeight(), 1);
            a.setDuration(600);
            startAnimation(a);
            setVisibility(View.VISIBLE);
            a.setAnimationListener(new ShowAnimationListener2(this));
            displayed = true;
        }
    }

    //隐藏动画
    public void hide() {
        if (enabled) {
            Animation a = new TranslateAnimation(0, 0, 1, getHeight());
            a.setDuration(600);
            startAnimation(a);
            // The view is gone right after the slide-down animation starts, so displayed turns
            // false at once.
            setVisibility(View.GONE);
            a.setAnimationListener(new HideAnimationListener2(this));
            displayed = false;
        }
    }

    /**
     * Any call hides the view, even setEnabled(true). This override does not call super, so View's
     * own enabled state is left as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.setVisibility(View.GONE);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Two picker cells, in order: the picture icon with the label for pictures, then the camera
     * icon with the label for shooting. The order must match the positions used in
     * GridItemClickListener.
     */
    private List<Map<String, Object>> getData() {

        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        String[] text = {"图片", "拍摄"};
        Integer[] images = {R.drawable.posts_pic_normal,
                R.drawable.posts_camera_normal};
        for (int i = 0; i < text.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Pic", images[i]);
            map.put("Name", text[i]);
            dataList.add(map);
        }
        return dataList;
    }

    public class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Position 0 opens PostPhotoActivity with picNum 9, minCount 1, maxCount 3 and state
            // 1. Position 1 closes every panel and opens the camera area.
            switch (position) {
                case 0:
                    Intent intent = new Intent(context, PostPhotoActivity.class);
                    intent.putExtra("picNum", 9);
                    intent.putExtra("minCount", 1);
                    intent.putExtra("maxCount", 3);
                    intent.putExtra("state", 1);
                    context.startActivity(intent);
                    break;
                case 1:
                    hideAllPanels();
                    showCamera();
                    break;
                default:
                    break;
            }
        }
    }


    public String getText() {

        int count = 0;
        String ori = activity.getContentEdit().getText().toString();
        for (AtTag tag : atTags) {
            ori = replaceRange(ori, "/[" + tag.userName + ori.substring(tag.start + count, tag.end + count) + "_" + tag.userId + "]", tag.start + count, tag.end + count);
            // Later offsets grow by the userName length plus the userId digits plus 4 per tag.
            count = String.valueOf(tag.userName).length() + String.valueOf(tag.userId).length() + 4 + count;
        }
        // In state 1 the field's hint is put in front of the text, separated by a space; the hint
        // must not be null here.
        if (state == 1) {
            ori = activity.getContentEdit().getHint().toString() + " " + ori;
        }
        return ori;
    }

    public void clearText() {
        activity.getContentEdit().setText("");
    }

    public void setHintTextValue(String text) {

        activity.getContentEdit().setHint(text);

    }

    public class AtTag {
        int start;
        int end;
        long userId;
        String userName;
    }

    /**
     * Inserts data before the first tag whose start is at or after data.start, and shifts that tag
     * and every later one by the new tag's length. For example, tags 5..9 and 12..15 plus data
     * 2..3 become 2..3, 6..10 and 13..16. With no such tag, data is appended.
     */
    private void insertTag(AtTag data) {
        int count = 0;
        int tagOffset = 0;
        for (int i = 0; i < atTags.size(); i++) {
            AtTag tag = atTags.get(i);
            if (tag.start >= data.start && tagOffset == 0) {
                //更新下数据
                tagOffset = data.end - data.start;

                count = i;
                // Stepping back makes the loop visit the same tag again, now with tagOffset set,
                // so the first tag after the insertion point is shifted too.
                i--;

            } else {
                //更新位置
                if (tagOffset != 0) {
                    tag.start += tagOffset;
                    tag.end += tagOffset;
                    atTags.set(i, tag);
                }

            }
        }

        if (tagOffset == 0)
            atTags.add(data);
        else
            atTags.add(count, data);
    }

    public int getRealState() {

        return state;
    }

    /**
     * Any mention at all makes the state 2, whatever the stored state is; getRealState returns the
     * stored value.
     */
    public int getState() {

        //判断是否有@数据
        return atTags.size() != 0 ? 2 : state;
    }

    private int state = 0;


    /**
     * Every id is followed by a comma, so ids 7 and 9 give "7,9,", and no tags give an empty
     * string.
     */
    public String getAts() {
        StringBuffer b = new StringBuffer();

        for (AtTag at : atTags) {
            b.append(at.userId + ",");
        }

        return b.toString();
    }

    boolean enterFlag = false;

    /**
     * Keeps original[0, start), then str, then original[end, length). substring throws if start or
     * end is out of range or start > end.
     */
    public String replaceRange(String original, String str, int start, int end) {
        StringBuffer buffer = new StringBuffer()
        .append(original.substring(0, start)).append(str)
        .append(original.substring(end, original.length()));
        return buffer.toString();
    }


    //隐藏所有
    public void hideAllPanels() {
        // Closes all five panels and marks the panel as hidden; the show methods reopen one at a
        // time.
        hideVideo();
        hideTag();
        hideFace();
        hidePic();
        hideCamera();
        setmIsHide(true);

    }


    /**
     * Each get...State method reports whether its panel is visible, and returns false before the
     * views are bound.
     */
    public boolean getCameraState() {
        if (cameraMainLayout != null) {
            return cameraMainLayout.getVisibility() == VISIBLE ? true : false;
        }
        return false;
    }

    //隐藏
    public void hideCamera() {
        if (cameraMainLayout != null) {
            cameraMainLayout.setVisibility(GONE);
        }
    }

    //显示
    public void showCamera() {
        if (cameraMainLayout != null) {
            cameraMainLayout.setVisibility(VISIBLE);
            setmIsHide(false);
        }
    }


    public boolean getFaceState() {
        if (feelPager != null) {
            return feelPager.getVisibility() == VISIBLE ? true : false;
        }
        return false;
    }

    //隐藏
    public void hideFace() {
        if (feelPager != null)
            feelPager.setVisibility(GONE);
    }

    //显示
    public void showFace() {
        if (feelPager != null) {
            feelPager.setVisibility(VISIBLE);
            setmIsHide(false);

        }
    }


    public boolean getTagState() {
        if (tagGrid != null) {
            return tagGrid.getVisibility() == VISIBLE ? true : false;
        }
        return false;
    }

    //隐藏
    public void hideTag() {
        if (tagGrid != null)
            tagGrid.setVisibility(GONE);
    }

    //显示
    public void showTag() {

        if (tagGrid != null) {
            tagGrid.setVisibility(VISIBLE);
            setmIsHide(false);

        }
    }


    public boolean getPicState() {
        if (picLayout != null) {
            return picLayout.getVisibility() == VISIBLE ? true : false;
        }
        return false;
    }

    //隐藏
    public void hidePic() {
        if (picLayout != null) {
            picLayout.setVisibility(GONE);
        }
    }


    //显示
    public void showPic() {
        if (picLayout != null) {
            picLayout.setVisibility(VISIBLE);
            setmIsHide(false);

        }
    }

    public boolean getVideoPicState() {
        if (videoLayout != null) {
            return videoLayout.getVisibility() == VISIBLE ? true : false;
        }
        return false;
    }

    public void hideVideo() {
        if (videoLayout != null) {

            videoLayout.setVisibility(GONE);
        }
    }


    //显示
    public void showVideoPanel() {
        if (videoLayout != null) {

            videoLayout.setVisibility(VISIBLE);
            hidden = false;
        }
    }

    /**
     * Shows the selected count and how many of 9 are left; for example, 3 gives 3 chosen with 6
     * remaining. The badge shows the count and is hidden for 0 or less.
     */
    public void setPicNum(int num) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("当前选中").append(num).append("张，还剩").append(9 - num).append("张可选");

        picText.setText(buffer.toString());

        if (picViewSign != null) {
            if (picViewSign.getVisibility() == GONE) {
                picViewSign.setVisibility(VISIBLE);
            }
            picViewSign.setText(String.valueOf(num));
            if (num <= 0) {
                picViewSign.setVisibility(GONE);
            }
        }

    }

    /**
     * Clears the count text and badge, and empties the current photoPaths list in place, so
     * holders of the same list see it emptied.
     */
    public void reset() {
        setPicNum(0);
        if (photoPaths != null) {
            photoPaths.clear();
        }
    }


    PostReleaseActivity activity;

    /**
     * Creates the list on first access, so callers never get null.
     */
    public ArrayList<String> getmPhotos() {
        if (photoPaths == null) {
            photoPaths = new ArrayList<>();
        }
        return photoPaths;
    }

    /**
     * Stores the caller's list itself, so later changes on either side are shared.
     */
    public void setmPhotos(ArrayList<String> mPhotos) {
        photoPaths = mPhotos;
    }

    /**
     * Attaches the mention watcher to the content field. Calling this again adds another watcher,
     * and each one updates the same atTags.
     */
    public void setActivity(PostReleaseActivity activity) {
        this.activity = activity;
        this.activity.getContentEdit().addTextChangedListener(new TextChangeListener(this));
    }

    public boolean getmIsHide() {
        return hidden;
    }

    public void setmIsHide(boolean t) {
        hidden = t;
    }

    public boolean hasPhotos() {

        return photoPaths != null && photoPaths.size() != 0 ? true : false;
    }


    /**
     * With no path, a nonzero video id counts as a video; with a path, only a non-empty path does.
     */
    public boolean hasVideo() {
        boolean result = false;
        if (getVideoInfo() != null) {
            if (videoInfo.getPath() == null) {
                if (videoInfo.getVideoId() != 0) {
                    result = true;
                }

            } else {

                result = videoInfo.getPath().length() > 0 ? true : false;
            }

        }
        return result;
    }

    /**
     * Keeps atTags aligned with the content text by shifting, stretching, creating or removing
     * mention ranges in onTextChanged, and keeps the cursor out of a mention in afterTextChanged.
     */
    class TextChangeListener implements TextWatcher {

        ReleaseChoiceView mView;

        TextChangeListener(ReleaseChoiceView view) {
            mView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        //检测当前的AT列表内容，
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only a single typed "@" creates a tag; other insertions only move or stretch
            // existing tags.
            if (before < count) {//输入
                // A new mention is only considered when exactly one character, an "@", was
                // inserted.
                boolean addTag = count == 1 && (s.charAt(start) + "").equals("@");
                for (int i = 0; i < atTags.size(); i++) {
                    AtTag tag = atTags.get(i);
                    // Text at or before a tag's start shifts it, and an "@" there adds no tag
                    // if that tag is the first; else insertTag adds it and shifts the rest.
                    if (start + before <= tag.start) {
                        if (addTag && i > 0) {
                            break;
                        }
                        // The edit ends at or before this tag, so the whole tag moves by the net
                        // length change; for example, typing one character at 2 moves 5..9 to
                        // 6..10.
                        tag.start += (count - before);
                        tag.end += (count - before);
                        atTags.set(i, tag);
                        addTag = false;
                    } else if (start + before < tag.end) {
                        // An edit inside a tag stretches its end, so the inserted text becomes
                        // part of the mention.
                        tag.end += (count - before);
                        atTags.set(i, tag);
                        addTag = false;
                    }
                }

                // A new mention follows at least one existing tag, or there is none.
                if (addTag) {
                    AtTag data = new AtTag();
                    data.start = start;
                    data.end = start + 1;
                    insertTag(data);
                }
            } else {//删除
                // Deletions and replacements that do not grow the text. Tags after the edit move
                // back by the removed length; for example, deleting one character at 3 moves 5..9
                // to 4..8. Tags that overlap the edit shrink or are dropped.
                for (int i = 0; i < atTags.size(); i++) {

                    AtTag tag = atTags.get(i);
                    if (start + count <= tag.start) {
                        tag.start += (count - before);
                        tag.end += (count - before);


                        atTags.set(i, tag);
                    } else if (start + count < tag.end) {
                        tag.end += (count - before);


                        atTags.set(i, tag);
                    } else if (start < tag.end) {

                        atTags.remove(i);
                        // The removal shifts later tags down by one index, so i is stepped back to
                        // avoid skipping one.
                        i--;
                    }

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (atTags == null || atTags.size() == 0) {
                return;
            }
            // If the cursor lands strictly inside a mention, it jumps to that mention's end; for
            // example, a cursor at 5 in tag 3..7 moves to 7.
            int count = getCursorPosition(activity.getContentEdit());

            for (AtTag tag : atTags) {
                if (count > tag.start && count < tag.end) {
                    activity.getContentEdit().setSelection(tag.end);
                    break;
                }
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Frees every tag bitmap made by renderTagBitmap once the view leaves the window.
        super.onDetachedFromWindow();
        //回收bitmap资源
        ImageUtils.recycleBitmaps(bitmaps);
    }
}
