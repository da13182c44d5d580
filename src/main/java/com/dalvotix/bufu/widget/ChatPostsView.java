/*
 * Comment composer bar: it inflates widget_chat_posts_view into itself and wires an input box,
 * buttons, an emoji pager, an add-menu grid, a photo strip and camera and video panels. Panels
 * open and close through paired show and hide methods that flip visibility and the hidden flag,
 * and the add menu and displayVideoInfo call hideAllPanels, which also closes the keyboard, before
 * opening one. show and hide slide the whole bar in and out, guarded by enabled and showing.
 * getText turns the mention ranges in atEntries into tokens and, in reply state, prefixes the
 * hint. showKeyboard needs setActivity called first.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.dalvotix.bufu.circle.activity.PostsMainActivity;
import com.dalvotix.bufu.adapter.EmojiAdapter;
import com.dalvotix.bufu.circle.adapter.PicAdapter;
import com.dalvotix.bufu.circle.adapter.ViewPagerAdapter;
import com.dalvotix.bufu.component.bg.DialogBuilder;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.EmojiManager;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.circle.activity.PostPhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the item click listener of the emoji grid created in initEmojiPages.
 */
public class ChatPostsView extends LinearLayout implements OnItemClickListener {
	/**
	 * Receives emoji picks from onItemClick, which calls onEmojiSelected before appending the
	 * emoji code to the input.
	 */
	public interface CorpusSelectedListener {

		public void onCorpusCancelled();

		public void onEmojiSelected(EmojiConfigBean.EmojiBean item);
	}

	private CorpusSelectedListener corpusListener;
	private ViewPager emojiPager;
	private ArrayList<View> emojiPages;
	private LinearLayout linearContainer;
	private ArrayList<ImageView> imageViews;
	/**
	 * One adapter per emoji page in page order; onItemClick picks the adapter at currentPage.
	 */
	private ArrayList<EmojiAdapter> emojiAdapters;
	private SimpleAdapter addAdapter;
	private GridView addGrid;
	private final int defaultSize = 120;

	private int bubbleLeft;
	private int bubbleRight;
	private int textPaddingLeft;
	private int textPaddingTop;
	private int textPaddingRight;
	private int textPaddingBottom;
	/**
	 * Height of each mention bubble bitmap: text line height plus top and bottom padding, computed
	 * once in initViews.
	 */
	private int bubbleHeight;
	private TextPaint textPaint;
	/**
	 * Y offset of the text inside a bubble, derived in initViews so the glyphs sit vertically
	 * centred.
	 */
	private int textBaseline;
	private Paint bubblePaint;
	private int bubbleColor;
	/**
	 * Every bitmap renderBubble creates is collected here so onDetachedFromWindow can recycle them
	 * in one pass.
	 */
	private ArrayList<Bitmap> bitmaps;

	private LayoutInflater inflater = null;
	private TextView workNumText = null;
	EditText inputEdit = null;

	/**
	 * Tracks the soft keyboard as set by showKeyboard, hideKeyboard or setIskeyboard; the system
	 * itself is not queried.
	 */
	private boolean keyboardShown = false;
	/**
	 * Guards show and hide so each runs its slide animation only when the bar is in the opposite
	 * state.
	 */
	private boolean showing = false;
	/**
	 * Starts true but is cleared in initViews if the bar is inflated hidden; show, hide and
	 * setIsDisplay update it afterwards.
	 */
	private boolean isDisplay = true;
	boolean pendingFlag = false;
	private boolean enabled = true;
	/**
	 * True when no panel or keyboard is open: each show*Panel and showKeyboard clears it, and
	 * hideAllPanels sets it.
	 */
	boolean hidden = true;

	private View placeholderView;
	private ImageView atButton = null;
	private ImageView addButton = null;
	private Button sendButton = null;

	/**
	 * Index into emojiAdapters; initEmojiPages builds one page and this field is only ever set to
	 * 0.
	 */
	private int currentPage = 0;
	/**
	 * After showPhotos this holds the picked paths followed by one trailing "add" marker entry.
	 */
	ArrayList<String> photos;
	boolean extraFlag = false;
	/**
	 * 1 means replying to someone: setInputState puts a reply hint in the box and getText prefixes
	 * that hint to the text.
	 */
	private int inputState = 0;
	int reserved = 0;
	// photo
	private RecyclerView photoList;
	PicAdapter photoAdapter;
	// video
	private RelativeLayout cameraLayout;
	private LinearLayout cameraContainer;
	private LinearLayout cameraInclude;
	private RelativeLayout videoLayout;
	PostsMainActivity activity;
	private ImageView videoThumb;
	SendVideoInfoBean videoInfo;
	// image
	private RelativeLayout picLayout;

	/**
	 * A mention that occupies characters [start, end) of the input text, with the user id and name
	 * that getText writes into its token.
	 */
	public class AtMention {
		int start;
		int end;
		long userId;
		String userName;
	}

	/**
	 * Mentions in ascending start order, as insertAtEntry keeps them; getText relies on that order
	 * for its running shift, and any entry makes getState return 2.
	 */
	List<AtMention> atEntries;

	public ChatPostsView(Context context) {
		this(context, null);
	}

	TextView picCountText;

	/**
	 * Inflates the layout into this view, then runs initViews, which needs the context field
	 * assigned just before it.
	 */
	public ChatPostsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_chat_posts_view, this);
		initViews(attrs);
	}

	/**
	 * Field initializers run before the constructor body, so this null is overwritten by the
	 * constructor's assignment before initViews uses it.
	 */
	Context context = null;

	private void initViews(AttributeSet attrs) {

		atButton = (ImageView) findViewById(R.id.at);
		// 显示内容数字
		workNumText = (TextView) findViewById(R.id.workNum);
		addButton = (ImageView) findViewById(R.id.add);
		// 发送按钮
		sendButton = (Button) findViewById(R.id.send);
		// 输入框
		inputEdit = (EditText) findViewById(R.id.edit_text);
		// 表情区域(view pager)
		emojiPager = (ViewPager) findViewById(R.id.feel_vPager);
		// 图片区域(recycle list view)
		photoList = (RecyclerView) findViewById(R.id.recyclerView);
		// 摄像区域(relative layout)
		cameraLayout = (RelativeLayout) findViewById(R.id.camera_main_lay);
		cameraContainer = (LinearLayout) findViewById(R.id.camera_lay);
		cameraInclude = (LinearLayout) findViewById(R.id.camera_include_lay);
		videoLayout = (RelativeLayout) findViewById(R.id.video_lay);
		videoThumb = (ImageView) findViewById(R.id.video_img);
		picLayout = (RelativeLayout) findViewById(R.id.pic_lay);
		picCountText = (TextView) findViewById(R.id.pic_text);

		videoThumb
				.setOnClickListener(new ExitCancelListener(this));

		// 为表情面板准备资源
		initEmojiPages();

		// 绑定间听器
		setListeners();

		// A bar declared GONE or INVISIBLE in XML starts with isDisplay false.
		if (getVisibility() == View.GONE || getVisibility() == View.INVISIBLE)
			isDisplay = false;

		atEntries = new ArrayList<AtMention>();
		// NOTE: key value pairs are Name, Pic
		List<Map<String, Object>> items = getData();

		// Each map's Pic and Name values bind to the image and text views of list_item_posts_add,
		// in that order.
		addAdapter = new SimpleAdapter(context, items,
				R.layout.list_item_posts_add, new String[] { "Pic", "Name" },
				new int[] { R.id.add_posts_image, R.id.add_posts_text });

		addGrid = (GridView) findViewById(R.id.gridView);

		// Four columns while getData supplies two items, so the menu fills half of one row.
		addGrid.setNumColumns(4);
		addGrid.setAdapter(addAdapter);

		addGrid.setOnItemClickListener(new AddMenuClickListener());

		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(DensityUtils.dp2px(context, 12.0f));
		textPaint.setColor(context.getResources().getColor(
				R.color.msg_system_title_color));
		Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
		// Text line height from the font metrics plus vertical padding; with ascent -13 and
		// descent 4 this gives 17 px before padding.
		bubbleHeight = (int) Math.ceil(metrics.descent - metrics.ascent)
				+ textPaddingTop + textPaddingBottom;

		// Centres the glyph box in the bubble, then lifts it by 1 dp; with height 17, top -15 and
		// bottom 5 this is (17 - 5 + 15) / 2 = 13 in integer division, less 1 dp.
		textBaseline = (bubbleHeight - metrics.bottom - metrics.top) / 2
				- DensityUtils.dp2px(context, 1.0f);

		bubblePaint = new Paint();
		bubblePaint.setColor(bubbleColor);
		bubblePaint.setAntiAlias(true);

		bitmaps = new ArrayList<Bitmap>();

	}

	/**
	 * Handles add-menu taps by grid position: 0 opens the photo picker, 1 closes every panel and
	 * shows the camera panel, 2 opens a DialogBuilder dialog whose item taps go to a
	 * TagItemClickListener.
	 */
	public class AddMenuClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			switch (position) {
			case 0:// 上传图片
				Intent photoIntent = new Intent(context, PostPhotoActivity.class);
				photoIntent.putExtra("minCount", 1);
				// Together with minCount this bounds the pick at 1 to 3 photos, which matches
				// showPhotos counting 4 slots including its add marker.
				photoIntent.putExtra("maxCount", 3);
				photoIntent.putExtra("state", 1);
				context.startActivity(photoIntent);
				break;
			case 1:
				// Closing everything first, keyboard included, leaves the camera panel as the only
				// one open.
				hideAllPanels();
				showCameraPanel();
				break;
			case 2:

				DialogBuilder builder = new DialogBuilder(context);
				builder.setItemClickListener(new TagItemClickListener(this));
				builder.create().show();
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Binds click and focus handlers to the buttons, the input box and the camera layouts. The
	 * trailing hide returns early while showing is false, so during construction it does nothing.
	 */
	public void setListeners() {

		addButton.setOnClickListener(new UploadDismissListener(this));
		atButton.setOnClickListener(new ContentSaveListener(this));

		inputEdit.setOnClickListener(new ContentCloseListener(this));
		inputEdit.setOnFocusChangeListener(new TitleTouchListener(this));
		cameraContainer.setOnClickListener(new ContentTouchListener(this));
		cameraInclude.setOnClickListener(new ContentClickListener(this));
		hide();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter is chosen by currentPage, so position indexes that page's emoji list.
		EmojiConfigBean.EmojiBean emoji = (EmojiConfigBean.EmojiBean) emojiAdapters
				.get(currentPage).getItem(position);
		// Emojis with an empty code are ignored; otherwise the listener hears first, and then the
		// code is appended at the end of the text, not at the cursor.
		if (!TextUtils.isEmpty(emoji.getCode())) {
			if (corpusListener != null) {
				corpusListener.onEmojiSelected(emoji);
			}
			inputEdit.append(emoji.getCode());
		}
	}

	public void setOnCorpusSelectedListener(CorpusSelectedListener listener) {
		corpusListener = listener;
	}

	/**
	 * Builds a single six-column GridView page that holds the whole EmojiManager list, with this
	 * view as its click listener, and hands it to the pager.
	 */
	private void initEmojiPages() {
		currentPage = 0;
		emojiPages = new ArrayList<View>();

		List<EmojiConfigBean.EmojiBean> emojis = EmojiManager
				.getInstance().getEmojiList();

		emojiAdapters = new ArrayList<EmojiAdapter>();
		GridView view = new GridView(context);
		EmojiAdapter adapter = new EmojiAdapter(context, emojis);

		view.setAdapter(adapter);
		emojiAdapters.add(adapter);
		view.setOnItemClickListener(this);
		view.setGravity(Gravity.CENTER);
		view.setNumColumns(6);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(1);
		view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		view.setCacheColorHint(0);
		view.setPadding(5, 0, 5, 0);
		view.setSelector(new ColorDrawable(Color.TRANSPARENT));
		view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);

		emojiPages.add(view);

		emojiPager.setAdapter(new ViewPagerAdapter(emojiPages));
		// With only one page, ViewPager clamps index 1 to page 0, which matches currentPage.
		emojiPager.setCurrentItem(1);

		currentPage = 0;

	}

	// Shows the selected video's thumbnail in the video panel
	public void displayVideoInfo(SendVideoInfoBean videoInfo, int type) {
		// Type 1 sizes the thumbnail from the image file: width 115 dp, height keeping the aspect
		// ratio in integer math, e.g. a 640x360 image gives 360 * 115 / 640 = 64 dp. Types other
		// than 1 and 6 change nothing.
		if (type == 1) {
			this.videoInfo = videoInfo;
			hideAllPanels();
			showVideoPanel();
			// 显示视频缩略图
			int[] sizes = ImageUtils.getImageSize(videoInfo.getThumbPath());
			if (sizes != null) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						DensityUtils.dp2px(context, 115.0f),
						DensityUtils.dp2px(context, sizes[1] * 115 / sizes[0]));
				layoutParams.topMargin = DensityUtils.dp2px(context, 37.0f);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
						RelativeLayout.TRUE);
				videoThumb.setLayoutParams(layoutParams);
			} else {
				// When getImageSize returns null, the thumbnail falls back to a 115 dp square.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						DensityUtils.dp2px(context, 115.0f),
						DensityUtils.dp2px(context, 115.0f));
				layoutParams.topMargin = DensityUtils.dp2px(context, 37.0f);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
						RelativeLayout.TRUE);
				videoThumb.setLayoutParams(layoutParams);
			}

			ImageLoader.loadImage(videoThumb.getContext(),
							"file://" + videoInfo.getThumbPath(), videoThumb);
		} else if (type == 6) {
			// Type 6 stores and shows the video the same way, but sizes the thumbnail from the
			// bean's width and height instead of the file.
			this.videoInfo = videoInfo;
			hideAllPanels();
			showVideoPanel();
			// 显示视频缩略图
			if (videoInfo.getWidth() > 0 && videoInfo.getHigh() > 0) {
				// Height is fixed at 115 dp and width is scaled by width over height; at density 1
				// a 360x640 video gives 115 * 360 / 640 = 64 px.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						DensityUtils.dp2px(context, 115.0f)
								* DensityUtils.dp2px(context,
										videoInfo.getWidth())
								/ DensityUtils.dp2px(context,
										videoInfo.getHigh()),
						DensityUtils.dp2px(context, 115.0f));
				layoutParams.topMargin = DensityUtils.dp2px(context, 37.0f);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
						RelativeLayout.TRUE);
				videoThumb.setLayoutParams(layoutParams);
			} else {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						DensityUtils.dp2px(context, 115.0f),
						DensityUtils.dp2px(context, 115.0f));
				layoutParams.topMargin = DensityUtils.dp2px(context, 37.0f);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
						RelativeLayout.TRUE);
				videoThumb.setLayoutParams(layoutParams);
			}
			ImageLoader.loadImage(videoThumb.getContext(),
					videoInfo.getThumbPath(), videoThumb);
		}
	}

	public SendVideoInfoBean getVideoInfo() {

		return videoInfo;
	}

	public void clearVideoInfo() {

		videoInfo = null;

	}

	/**
	 * Copies the picks, appends an "add" marker as the last item, and rebuilds the horizontal
	 * photo strip with a new PicAdapter on each call before opening the picture panel.
	 */
	public void showPhotos(ArrayList<String> photos) {
		this.photos = new ArrayList<String>();
		this.photos.addAll(photos);
		this.photos.add("add");
		photoAdapter = new PicAdapter(context, null, this);
		for (int i = 0; i < this.photos.size(); i++) {
			photoAdapter.addItem(this.photos.get(i));
		}
		photoList.setLayoutManager(new LinearLayoutManager(context,
				LinearLayoutManager.HORIZONTAL, false));
		photoList.setItemAnimator(new DefaultItemAnimator());
		photoList.setAdapter(photoAdapter);
		showPicPanel();
		// The marker takes one of 4 slots: with 2 photos the list size is 3, giving 2 selected and
		// 4 - 3 = 1 left.
		StringBuffer sb = new StringBuffer();
		sb.append("当前选中").append(getmPhotos().size() - 1).append("张，还剩")
				.append(4 - getmPhotos().size()).append("张可选");
		picCountText.setText(sb.toString());

		// The listener gets the caller's list, which lacks the add marker, not the copy held in
		// photos.
		photoAdapter.setListener(new PublishClickListener(this, photos));

	}

	// 构建菜单Adapter
	private List<Map<String, Object>> getData() {
		// Two entries keyed Pic and Name, picture first and camera second, in the order the
		// position switch in AddMenuClickListener expects.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		String[] titles = new String[] { "图片", "拍摄" };
		Integer[] imgs = new Integer[] { R.drawable.posts_pic_normal,
				R.drawable.posts_camera_normal };

		for (int i = 0; i < titles.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Pic", imgs[i]);
			map.put("Name", titles[i]);
			data.add(map);
		}
		return data;
	}

	/**
	 * Inserts a mention into the start-ordered list and shifts every later entry right by the new
	 * entry's length. The first entry starting at or after the new one sets offset and is visited
	 * again so it is shifted too; e.g. with [0,5) and [10,15), adding [6,9) moves the second to
	 * [13,18) and inserts at index 1. With no such entry, the new one is appended.
	 */
	private void insertAtEntry(AtMention entry) {
		int index = 0;
		int offset = 0;
		for (int i = 0; i < atEntries.size(); i++) {
			AtMention comp = atEntries.get(i);
			if (comp.start >= entry.start && offset == 0) {
				offset = entry.end - entry.start;
				index = i;
				// visit this entry again so that it is shifted as well
				i -= 1;
			} else {
				if (offset != 0) {
					comp.start += offset;
					comp.end += offset;
					atEntries.set(i, comp);
				}
			}
		}

		if (offset == 0) {
			atEntries.add(entry);
		} else {
			atEntries.add(index, entry);
		}
	}

	/**
	 * Draws a name into a new ARGB_4444 bitmap as wide as the text plus horizontal padding and
	 * bubble edges, with a rounded rectangle behind it.
	 */
	private Bitmap renderBubble(String name) {
		// regulate bubble size.
		int w = (int) (textPaint.measureText(name) + textPaddingLeft
				+ textPaddingRight);

		Bitmap bitmap = Bitmap.createBitmap(bubbleLeft + w + bubbleRight,
				bubbleHeight, Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);

		int radius = 20;
		RectF rect = new RectF(bubbleLeft, 0, w, bubbleHeight);
		canvas.drawRoundRect(rect, radius, 15, bubblePaint);
		canvas.drawText(name, bubbleLeft + textPaddingLeft, textPaddingTop
				+ textPaddingBottom + textBaseline, textPaint);
		bitmaps.add(bitmap);
		return bitmap;
	}

	/**
	 * Slides the bar into place over 600 ms; ignored while disabled or already showing.
	 */
	public void show() {
		if (!enabled)
			return;
		if (showing)
			return;
		// Moves from a Y offset equal to the full height up to 1 px, so the bar rises from below
		// its own bottom edge.
		TranslateAnimation ta = new TranslateAnimation(0, 0, getHeight(), 1);
		ta.setDuration(600);
		this.startAnimation(ta);
		this.setVisibility(View.VISIBLE);
		ta.setAnimationListener(new BackClickListener(this));
		isDisplay = true;
		showing = true;
	}

	public void hide() {
		// Mirror of show: ignored while disabled or already hidden. Visibility becomes GONE as
		// soon as the animation starts.
		if (!enabled)
			return;
		if (!showing)
			return;
		TranslateAnimation ta = new TranslateAnimation(0, 0, 1, getHeight());
		ta.setDuration(600);
		this.startAnimation(ta);
		this.setVisibility(View.GONE);
		ta.setAnimationListener(new AddTopicCallback(this));
		isDisplay = false;
		showing = false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Every call sets visibility to GONE, whatever the value. super.setEnabled is not called,
		// so only this flag and the show and hide guards see it.
		this.enabled = enabled;
		setVisibility(View.GONE);
		showing = false;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	public void setIsDisplay(boolean flag) {
		isDisplay = flag;
	}

	public boolean getIsDisplay() {
		return isDisplay;
	}

	public boolean getPendingFlag() {
		return pendingFlag;
	}

	/**
	 * Only an exactly empty string counts as empty; spaces count as content.
	 */
	public boolean isInputEmpty() {
		String text = inputEdit.getText().toString();
		if (text.equals(""))
			return true;

		return false;
	}

	public String getText() {
		String content = inputEdit.getText().toString();
		int shift = 0;
		for (AtMention entry : atEntries) {
			content = replaceRange(content, "/[" + entry.userName
					+ content.substring(entry.start + shift, entry.end + shift)

					+ "_" + entry.userId + "]", entry.start + shift,
					entry.end + shift);
			shift += 4 + String.valueOf(entry.userName).length()
					+ String.valueOf(entry.userId).length();
		}

		if (inputState == 1) {
			content = inputEdit.getHint().toString() + " " + content;
		}

		return content;
	}

	public void clearInput() {
		inputEdit.setText("");
	}

	public void setCommentText(String text) {
		inputEdit.setText(text);
	}

	public void showSendButton() {
		sendButton.setVisibility(View.VISIBLE);
	}

	/**
	 * True when the comment goes out as text, that is when no video is attached.
	 */
	public boolean canSendMessage() {
		return !hasVideoContent();
	}

	public void display(boolean show) {
		if (show) {
			show();
		} else {
			hide();
		}
	}

	public void setHintTextValue(String str) {
		inputEdit.setHint(str);
	}

	/**
	 * Clears the text, restores the default hint when leaving reply state 1, and sets a reply hint
	 * naming the target when entering it; the old state is checked before it is overwritten.
	 */
	public void setInputState(int inputState, String name) {
		inputEdit.setText("");
		if (this.inputState == 1) {
			inputEdit.setHint(getResources().getString(R.string.please_input));
		}
		if (inputState == 1) {
			inputEdit.setHint(getResources()
					.getString(R.string.please_reply) + name + "：");
		}
		this.inputState = inputState;
	}

	public int getRealState() {
		return inputState;
	}

	/**
	 * Reports 2 whenever any mention is recorded, overriding the stored state; getRealState
	 * returns the stored one.
	 */
	public int getState() {
		if (atEntries.size() != 0)
			return 2;
		else
			return inputState;
	}

	/**
	 * Gives each user id followed by a comma, trailing comma included, e.g. "12,34,"; the result
	 * is empty when there are no mentions.
	 */
	public String getAts() {
		StringBuffer sb = new StringBuffer();
		for (AtMention entry : atEntries) {
			sb.append(entry.userId + ",");
		}
		return sb.toString();
	}

	public ImageView getAtButton() {
		return atButton;
	}

	public Button getSendButton() {
		return sendButton;
	}

	/**
	 * Keeps str before start and from end on, with text in between; it needs 0 <= start <= end <=
	 * str.length() or substring throws.
	 */
	public String replaceRange(String str, String text, int start, int end) {
		StringBuffer sb = new StringBuffer();
		String preString = str.substring(0, start);
		sb.append(preString);
		sb.append(text);
		sb.append(str.substring(end, str.length()));

		return sb.toString();
	}

	/**
	 * Closes the keyboard and all five panels and marks the bar hidden; each show*Panel clears
	 * that mark again.
	 */
	public void hideAllPanels() {
		hideKeyboard();
		hideTagPanel();
		hideFacePanel();
		hidePicPanel();
		hideCameraPanel();
		hideVideoPanel();
		hidden = true;
	}

	/**
	 * True only when the panel view exists and is VISIBLE; the face, tag, video and picture checks
	 * below follow the same rule.
	 */
	public boolean getCameraState() {
		if (cameraLayout != null) {
			if (cameraLayout.getVisibility() == View.VISIBLE) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public void hideCameraPanel() {
		if (cameraLayout != null) {
			cameraLayout.setVisibility(View.GONE);
		}
	}

	public void showCameraPanel() {
		if (cameraLayout != null) {
			cameraLayout.setVisibility(View.VISIBLE);
			hidden = false;
		}
	}

	public boolean getFaceState() {
		if (emojiPager != null) {
			if (emojiPager.getVisibility() == View.VISIBLE) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public void hideFacePanel() {
		if (emojiPager != null) {
			emojiPager.setVisibility(View.GONE);
		}
	}

	public void showFacePanel() {
		if (emojiPager != null) {
			emojiPager.setVisibility(View.VISIBLE);
			hidden = false;
		}
	}

	public boolean getTagState() {
		if (addGrid != null) {
			if (addGrid.getVisibility() == View.VISIBLE) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public void hideTagPanel() {
		if (addGrid != null) {
			addGrid.setVisibility(View.GONE);
		}
	}

	public void showTagPanel() {
		if (addGrid != null) {
			addGrid.setVisibility(View.VISIBLE);
			hidden = false;
		}
	}

	public boolean getVideoPicState() {
		if (videoLayout != null) {
			if (videoLayout.getVisibility() == View.VISIBLE) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public void hideVideoPanel() {
		if (videoLayout != null) {
			videoLayout.setVisibility(View.GONE);
		}
	}

	public void showVideoPanel() {
		if (videoLayout != null) {
			videoLayout.setVisibility(View.VISIBLE);
			hidden = false;
		}
	}

	public boolean getPicState() {
		if (picLayout != null) {
			if (picLayout.getVisibility() == View.VISIBLE) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public void hidePicPanel() {
		if (picLayout != null) {
			picLayout.setVisibility(View.GONE);
		}
	}

	public void showPicPanel() {
		if (picLayout != null) {
			picLayout.setVisibility(View.VISIBLE);
			hidden = false;
		}
	}

	/**
	 * Hides the soft keyboard from the input box's window and records it as closed.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		keyboardShown = false;
	}

	/**
	 * activity must be set through setActivity before this runs, because focus is reported to it.
	 */
	public void showKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
		activity.onInputFocused();
		keyboardShown = true;
		hidden = false;
	}

	public void setActivity(PostsMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Never returns null, since an empty list is created on first use; after showPhotos the last
	 * item is the add marker.
	 */
	public ArrayList<String> getmPhotos() {
		if (photos == null)
			photos = new ArrayList<String>();
		return photos;
	}

	public void setmPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}

	public void setPicNum(int num) {

	}

	public boolean getmIsHide() {
		return hidden;
	}

	public void setmIsHide(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isKeyboardShown() {
		return keyboardShown;
	}

	public void setIskeyboard(boolean flag) {
		keyboardShown = flag;
	}

	/**
	 * The add marker counts, so after showPhotos this is true even when no photo was picked.
	 */
	public boolean hasPhotos() {
		if (photos == null || photos.size() == 0)
			return false;
		else
			return true;
	}

	/**
	 * A video counts when a non-empty path is set, or when the path is null and the video id is
	 * nonzero; an empty path counts as no video even with an id.
	 */
	public boolean hasVideoContent() {
		if (getVideoInfo() != null) {
			if (videoInfo.getPath() == null) {
				if (videoInfo.getVideoId() != 0) {
					return true;
				}
			} else if (videoInfo.getPath().length() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Recycles every bubble bitmap collected by renderBubble once the view leaves its window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		ImageUtils.recycleBitmaps(bitmaps);

	}

}
