/*
 * Turns inline /[<type><text>_<uid>] markup into clickable image chips, optionally preceded by a
 * label chip and a #-wrapped chip. setText(String) prefixes one '#' placeholder per optional chip,
 * parses the markup, draws each chip into a bitmap with the shared textPaint and sets a
 * TagClickSpan over its placeholder or markup range. onTouchEvent maps a touch-up to a text offset
 * and dispatches the span there, whose forwarder passes the uid to a registered listener. Chip
 * bitmaps collect in bitmaps until clearBitmaps, run by the next non-empty setText(String) or on
 * activity destroy.
 */
package com.dalvotix.bufu.widget.tagView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;

import java.util.ArrayList;

public class TagTextView extends TextView {
	private static final String TYPE_CODE_R = "R";
	private static final String TYPE_CODE_W = "W";
	private static final String TYPE_CODE_B = "B";

	private static final int MAX_TEXT_LENGTH = 20;
	private static final int MAX_UID_LENGTH = 20;

	/**
	 * Filled by readAttributes; with no AttributeSet these stay 0 and text stays null.
	 */
	private int textColor;
	private int textSize;
	private int paddingLeft;
	private int paddingRight;
	private int paddingBottom;
	private int paddingTop;
	private int baselineY;
	private int lineHeight;
	/**
	 * Every chip bitmap drawn since the last clearBitmaps, kept so they can be released together.
	 */
	private ArrayList<Bitmap> bitmaps;
	private TextPaint textPaint;
	/**
	 * Optional chips; each is drawn only when both its name and uid are non-empty, and changes
	 * take effect on the next setText(String).
	 */
	private String firstTagName;
	private String firstTagUid;
	private String secondTagName;
	private String secondTagUid;
	/**
	 * When false, onTouchEvent consumes nothing and spans never fire.
	 */
	private boolean touchEnabled = true;
	private String text;

	public TagTextView(Context context) {
		this(context, null);
	}

	public TagTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes must be read first because init builds textPaint and the chip metrics from
		// them.
		readAttributes(attrs);
		init();
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs,
					R.styleable.TagTextView);
			text = array.getString(R.styleable.TagTextView_text);
			textSize = (int) array.getDimension(
					R.styleable.TagTextView_text_size, getResources()
							.getDimension(R.dimen.textSize14));
			textColor = array.getColor(R.styleable.TagTextView_text_color,
					getContext().getResources().getColor(R.color.redNewTextColor));
			paddingLeft = (int) array.getDimension(
					R.styleable.TagTextView_tag_padding_left, getResources()
							.getDimension(R.dimen.tag_tv_tag_padding_left));
			paddingTop = (int) array.getDimension(
					R.styleable.TagTextView_tag_padding_top, getResources()
							.getDimension(R.dimen.tag_tv_tag_padding_top));
			paddingRight = (int) array.getDimension(
					R.styleable.TagTextView_tag_padding_right, getResources()
							.getDimension(R.dimen.tag_tv_tag_padding_right));
			paddingBottom = (int) array.getDimension(
					R.styleable.TagTextView_tag_padding_bottom, getResources()
							.getDimension(R.dimen.tag_tv_tag_padding_bottom));

			array.recycle();
		}
	}

	/**
	 * The context must be a BaseActivity, since init casts it to register a TagBitmapClearer.
	 */
	private void init() {
		bitmaps = new ArrayList<Bitmap>();

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);

		// lineHeight is glyph height plus vertical padding, e.g. ascent -18 and descent 5 with 4px
		// padding each give 31.
		Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
		lineHeight = (int) Math.ceil(metrics.descent - metrics.ascent)
				+ paddingTop + paddingBottom;

		metrics = textPaint.getFontMetricsInt();
		baselineY = (lineHeight - metrics.bottom - metrics.top) / 2
				- DensityUtils.dpToPx(getContext(), 1.0F);

		// Applies XML text, if any; no optional chips are set yet, so only markup is converted,
		// and null or empty text does nothing.
		setText(text);

		((BaseActivity) getContext()).addDestroyCallback(TagBitmapClearer
				.create(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (touchEnabled) {
			Spannable buffer = Spannable.Factory.getInstance().newSpannable(
					getText());
			int action = event.getAction();

			// Both DOWN and UP over a chip are consumed so the gesture keeps arriving here, but
			// only UP fires the click; other actions return false, and super.onTouchEvent is never
			// called.
			if (action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Converts view coordinates into layout coordinates by removing padding and adding
				// scroll.
				x -= getTotalPaddingLeft();
				y -= getTotalPaddingTop();

				x += getScrollX();
				y += getScrollY();

				Layout layout = getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				// If the nearest offset's edge lies left of the touch, the touch is past it, so
				// the offset moves one character right before spans are looked up.
				if (layout.getPrimaryHorizontal(off) < x) {
					off++;
				}

				TagClickSpan[] link = buffer.getSpans(off, off,
						TagClickSpan.class);

				// Only the first span found at the offset gets the click.
				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						link[0].dispatchClick(this);
					}

					return true;
				}
			}
		}

		return false;
	}

	public void setTouchState(final boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public void setFirstTag(final String firstTagName, final String firstTagUid) {
		this.firstTagName = firstTagName;
		this.firstTagUid = firstTagUid;
	}

	public void setSecondTag(final String secondTagName,
			final String secondTagUid) {
		this.secondTagName = secondTagName;
		this.secondTagUid = secondTagUid;
	}

	public void removeFirstTag() {
		this.firstTagName = null;
		this.firstTagUid = null;
	}

	public void clearSecondTag() {
		this.secondTagName = null;
		this.secondTagUid = null;
	}

	/**
	 * Null or empty text is ignored, keeping the previous content. Example: with both chips set,
	 * "hi" becomes "##hi", the label chip covers index 0 and the #-wrapped chip index 1; markup
	 * offsets are found after prefixing, so they already include the placeholders.
	 */
	public void setText(String text) {
		if (!TextUtils.isEmpty(text)) {
			// Bitmaps of the previous text are released before new ones are drawn.
			clearBitmaps();

			boolean hasFirstTag = !TextUtils.isEmpty(firstTagName)
					&& !TextUtils.isEmpty(firstTagUid);
			if (hasFirstTag) {
				text = "#" + text;
			}

			boolean hasSecondTag = !TextUtils.isEmpty(secondTagName)
					&& !TextUtils.isEmpty(secondTagUid);
			if (hasSecondTag) {
				text = "#" + text;
			}

			ArrayList<TagSpec> tagsList = parseTags(text);

			SpannableString spannable = new SpannableString(text);
			TagClickSpan span;

			if (hasFirstTag) {
				Bitmap labelBmp = createLabelBitmap(firstTagName);
				span = createTagSpan(labelBmp, firstTagUid);
				// The label chip reports its uid to onTagClickListener.
				span.setListener(TagClickForwarder.create(this));
				spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			if (hasSecondTag) {
				Bitmap decoratedBmp = createDecoratedBitmap(secondTagName, "#", "#");
				span = createTagSpan(decoratedBmp, secondTagUid);
				// The #-wrapped chip reports its uid to onFirstTagClickListener.
				span.setListener(FirstTagClickForwarder.create(this));

				// With both chips the label takes index 0 and this chip index 1; alone this chip
				// takes index 0.
				if (hasFirstTag) {
					spannable
							.setSpan(span, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					spannable
							.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			// Each markup range from '/' through ']' is drawn over by an "@text" chip; the type
			// letter is not used for drawing.
			for (TagSpec tagBean : tagsList) {
				Bitmap bitmap = createTagBitmap(tagBean.text, "@");
				span = createTagSpan(bitmap, tagBean.uid);
				span.setListener(TagClickRelay.create(this));
				spannable.setSpan(span, tagBean.start, tagBean.end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			setText(spannable);
		}
	}

	private TagClickSpan createTagSpan(Bitmap bitmap, String tag) {
		TagClickSpan span = new TagClickSpan(getContext(), bitmap,
				DynamicDrawableSpan.ALIGN_BOTTOM);
		span.setTag(tag);
		return span;
	}

	private Bitmap createTagBitmap(String tagName, String prefix) {
		return createDecoratedBitmap(tagName, prefix, null);
	}

	private Bitmap createLabelBitmap(String labelText) {
		// Label chip width is padding plus label plus colon, and its height is the shared
		// lineHeight.
		int colonSize = (int) textPaint.measureText(":");
		int maxTagWidth = (int) textPaint.measureText(labelText);
		int bitmapWidth = paddingLeft + maxTagWidth + colonSize + paddingRight;
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, lineHeight,
				Bitmap.Config.ARGB_4444);

		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(labelText, paddingLeft, baselineY, textPaint);

		textPaint.setColor(0xff8e8e93);
		canvas.drawText(":", paddingLeft + maxTagWidth, baselineY, textPaint);

		// textPaint is shared by all chips, so its color must be restored after the gray colon.
		textPaint.setColor(textColor);
		bitmaps.add(bitmap);
		return bitmap;
	}

	private Bitmap createDecoratedBitmap(String tagName, String prefix,
			String suffix) {
		// A null prefix or suffix adds nothing; the second chip passes "#" for both, giving
		// "#name#".
		String tag = (prefix == null ? "" : prefix) + tagName
				+ (suffix == null ? "" : suffix);
		int tagWidth = (int) textPaint.measureText(tag);
		int bitmapWidth = paddingLeft + tagWidth + paddingRight;
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, lineHeight,
				Bitmap.Config.ARGB_4444);

		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(tag, paddingLeft, baselineY, textPaint);

		bitmaps.add(bitmap);
		return bitmap;
	}

	/** Finds tags written as /[<color><text>_<uid>] and returns their ranges. */
	private ArrayList<TagSpec> parseTags(String contents) {
		ArrayList<TagSpec> list = new ArrayList<TagSpec>();
		StringBuilder textBuilder = new StringBuilder();
		StringBuilder uidBuilder = new StringBuilder();
		int length = contents.length();
		int next;
		for (int i = 0; i < length; i = next + 1) {
			if (contents.charAt(i) != '/') {
				next = i;
				continue;
			}

			next = i + 1;
			if (next >= length) {
				return list;
			}
			if (contents.charAt(next) != '[') {
				continue;
			}

			next++;
			if (next >= length) {
				return list;
			}
			char ch = contents.charAt(next);
			String colorCode = String.valueOf(ch);
			boolean isType = isTypeCode(colorCode);

			if (!isType) {
				continue;
			}

			textBuilder.setLength(0);
			uidBuilder.setLength(0);
			int coffset = 1;
			while (coffset <= MAX_TEXT_LENGTH && next + coffset < length) {
				ch = contents.charAt(next + coffset);
				coffset++;

				if (ch == '_') {
					break;
				}

				textBuilder.append(ch);
			}

			int uidStart = next + coffset;
			int uoffset = 0;
			while (uoffset <= MAX_UID_LENGTH && uidStart + uoffset < length) {
				ch = contents.charAt(uidStart + uoffset);
				uoffset++;

				if (ch == ']') {
					break;
				}

				if (ch == '_') {
					textBuilder.append('_');
					textBuilder.append(uidBuilder);
					uidBuilder.setLength(0);
					continue;
				}

				uidBuilder.append(ch);
			}

			next = uidStart + uoffset;

			// ch is the last character read, so only a scan stopping on ']' matches; the regex
			// also accepts an empty uid.
			if (textBuilder.length() <= MAX_TEXT_LENGTH
					&& textBuilder.length() <= MAX_UID_LENGTH && ch == ']'
					&& uidBuilder.toString().matches("[0-9]*")) {
				TagSpec bean = new TagSpec();
				bean.color = colorCode;
				bean.start = i;
				bean.end = next;
				bean.text = textBuilder.toString();
				bean.uid = uidBuilder.toString();
				list.add(bean);

				textBuilder.setLength(0);
				uidBuilder.setLength(0);
				next--;
			}
		}

		return list;
	}

	private boolean isTypeCode(String code) {
		return code.equals(TYPE_CODE_R) || code.equals(TYPE_CODE_W)
				|| code.equals(TYPE_CODE_B);
	}

	/**
	 * Used by setText and TagBitmapClearer; hands each bitmap to ImageUtils.recycleBitmap, then
	 * empties the list so none is handed over twice.
	 */
	final void clearBitmaps() {
		for (Bitmap bitmap : bitmaps) {
			ImageUtils.recycleBitmap(bitmap);
		}

		bitmaps.clear();
	}

	 /**
	  * Package-private so the forwarder classes can read it at click time.
	  */
	 OnTagClickListener onTagClickListener;

	public void setOnTagClickListener(OnTagClickListener listener) {
		onTagClickListener = listener;
	}

	 OnFirstTagClickListener onFirstTagClickListener;

	public void setOnFirstTagClickListener(OnFirstTagClickListener listener) {
		onFirstTagClickListener = listener;
	}

	public static interface OnTagClickListener {
		public void onTagClick(long uid);
	}

	public static interface OnFirstTagClickListener {
		public void onTagClick(long uid);
	}

	/**
	 * One parsed markup tag; start is the index of '/' and end the exclusive index just after ']'.
	 */
	private static class TagSpec {
		public static final int STATE_NORMAL = 0;
		public static final int STATE_ACTIVE = 1;

		public String color;
		public String uid;
		public String text;
		public int state = STATE_ACTIVE;
		/** 开始位置 */
		public int start;
		/** 结束位置 */
		public int end;

		@Override
		public String toString() {
			return "TagBean [state=" + state + ", color=" + color + ", uid="
					+ uid + ", text=" + text + ", sLocal=" + start + ", eLocal="
					+ end + "]";
		}

	}
	
}
