/*
 * ViewGroup that shows text mixed with inline user tags. parseTags splits the string into
 * plain-text and tag segments, countLines wraps those segments to the view width and stores a row
 * and left position in each tag, onLayout creates or reuses one clickable TextView child per tag,
 * and dispatchDraw paints the plain text character by character around those children. setText
 * only raises flags and requests layout; onMeasure then counts lines and sets the height, and
 * onLayout places the tags. Clicking a tag reports its numeric id to an OnTagClickListener.
 */
package com.dalvotix.bufu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.AppResources;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.ArrayList;

public class TagTextView extends ViewGroup {
    private static final String TYPE_R = "R";
    private static final String TYPE_W = "W";
    private static final String TYPE_B = "B";

    /**
     * Length limits used by parseTags for the name part and the id part of a tag.
     */
    private static final int MAX_NAME_LENGTH = 20;
    private static final int MAX_ID_LENGTH = 20;
    private Context context;
    private String text;
    private int nameColor;
    private int nameTextSize;
    /**
     * 标签文字大小
     */
    private int textSize;
    /**
     * 标签背景Id
     */
    private int backgroundRes;
    private int textColor;
    /**
     * 标签左padding
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * 行间距
     */
    private int lineSpacing;
    /**
     * 行高
     */
    private int lineHeight;
    /**
     * 文字上下偏移量
     */
    private int baselineOffset;
    /**
     * 总共行数
     */
    private int lineCount;

    private int viewWidth, viewHeight;

    private ArrayList<Segment> tags;
    private ArrayList<TextView> tagViews;
    private TextPaint measurePaint;
    private TextPaint namePaint;

    /**
     * All three flags are raised by setText. needsLineCount and needsLayout are cleared once their
     * pass has run, but hasPendingHeight stays set, so every later non-exact measure keeps the
     * computed height.
     */
    private boolean hasPendingHeight = false;
    private boolean needsLineCount = false;
    private boolean needsLayout = false;

    public TagTextView(Context context) {
        super(context, null);
        this.init(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    /**
     * Without attrs every size and padding stays 0 and text stays null, so setText does nothing
     * here.
     */
    public void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    AppResources.Styleable.TagTextView);
            // Attributes are read by index: 0 is the text, 1–2 the name size and colour, 3–5 the
            // tag text size, background and colour, 6–9 the tag paddings, and 10 the line spacing,
            // which defaults to 0.
            text = a.getString(0);

            textSize = (int) a.getDimension(3,
                    getResources().getDimension(R.dimen.textSize12));
            backgroundRes = a.getResourceId(4,
                    R.drawable.tag_textview_bg_selector);
            textColor = a.getColor(5,
                    getResources().getColor(R.color.white));

            nameTextSize = (int) a.getDimension(1,
                    getResources().getDimension(R.dimen.textSize12));

            nameColor = a.getColor(2,
                    getResources().getColor(R.color.grayc9caca));

            paddingLeft = (int) a.getDimension(6,
                    getResources().getDimension(R.dimen.tag_tv_tag_padding_left));
            paddingTop = (int) a.getDimension(7,
                    getResources().getDimension(R.dimen.tag_tv_tag_padding_top));
            paddingRight = (int) a.getDimension(8,
                    getResources().getDimension(R.dimen.tag_tv_tag_padding_right));
            paddingBottom = (int) a.getDimension(9,
                    getResources().getDimension(R.dimen.tag_tv_tag_padding_bottom));
            lineSpacing = (int) a.getDimension(10, 0);
            a.recycle();
        }
        setText(text);
        measurePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        measurePaint.setTextSize(textSize);
        Paint.FontMetricsInt metricsInt = measurePaint.getFontMetricsInt();
        // A tag is as tall as its font (descent minus ascent, rounded up) plus its top and bottom
        // padding.
        int tagheight = (int) (Math.ceil(metricsInt.descent - metricsInt.ascent) +
                paddingTop + paddingBottom);

        namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        namePaint.setTextSize(nameTextSize);
        namePaint.setColor(nameColor);
        Paint.FontMetricsInt nameMetrics = namePaint.getFontMetricsInt();
        // Each line is as tall as the taller of a tag and a line of name text.
        lineHeight = Math.max(tagheight, (int) Math.ceil(nameMetrics.descent - nameMetrics.ascent));
        // Offset from a line's top down to the text baseline; top is negative, so subtracting it
        // moves the baseline below the ascent. For example, lineHeight 40, top -30 and bottom 8
        // give (20-8-30)/2 = -9, then -9+30+1 = 22.
        baselineOffset = (lineHeight / 2 - nameMetrics.bottom + nameMetrics.top) / 2 - nameMetrics.top + 1;
        tagViews = new ArrayList<TextView>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With an UNSPECIFIED width, viewWidth keeps its previous value, which is 0 before the
        // first exact or bounded measure.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        }

        // Lines are counted only after viewWidth is known, because the wrapping in countLines
        // depends on it.
        if (needsLineCount) {
            lineCount = countLines(tags);
            needsLineCount = false;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            if (hasPendingHeight) {
                // For example, 3 lines with lineHeight 40 and spacing 8 give a height of 3 × 48 =
                // 144 px.
                viewHeight = lineCount * (lineHeight + lineSpacing);
            }
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r and b bounds are not used; each child is placed by bindTag from the row and
        // left values that countLines stored.
        if (needsLayout) {
            int oldCount = tagViews.size();
            // newCount is one past the number of tags handled so far. Tags up to the existing
            // child count rebind the child at the same index, and any extra tags get new
            // TextViews.
            int newCount = 1;
            for (Segment segment : tags) {
                if (segment.type == Segment.TYPE_TAG) {
                    if (newCount > oldCount) {
                        TextView tItem = new TextView(context);
                        setupTagView(tItem, segment);
                        tagViews.add(tItem);
                    } else {
                        bindTag(tagViews.get(newCount - 1), segment);
                    }
                    ++newCount;
                }
            }

            // Removes the surplus children from the end. With 5 old children and 3 tags, newCount
            // is 4, so the children at indices 4 and 3 are removed.
            for (; oldCount >= newCount; --oldCount) {
                removeView(tagViews.get(oldCount - 1));
                tagViews.remove(oldCount - 1);
            }
            needsLayout = false;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The tag children are drawn first, and the plain text is painted afterwards on the same
        // canvas.
        super.dispatchDraw(canvas);
        if (tags != null) {
            int tops = 0;
            Segment last = null;
            int lefts = 0;
            for (Segment segment : tags) {
                if (segment.type == Segment.TYPE_TEXT) {
                    // Each character wraps when it would pass viewWidth. If the previous segment
                    // is a tag on the new row, text resumes after that tag's width; a tag that
                    // wrapped starts at left 0, so its width is exactly where it ends.
                    for (int i = 0; i < segment.text.length(); i++) {
                        int textWidth = (int) namePaint.measureText(segment.text.charAt(i) + "");
                        if (lefts + textWidth > viewWidth) {
                            tops++;
                            if (last != null && last.type == Segment.TYPE_TAG
                                    && last.row == tops) {
                                lefts = last.width;
                            } else {
                                lefts = 0;
                            }
                        }
                        // The y position is the row's top plus both tag paddings plus
                        // baselineOffset.
                        canvas.drawText(segment.text.substring(i, i + 1), lefts,
                                (lineHeight + lineSpacing) * tops + paddingTop + paddingBottom + baselineOffset, namePaint);
                        lefts += textWidth;
                    }
                } else if (segment.type == Segment.TYPE_TAG) {
                    lefts += segment.width;
                }
                last = segment;
            }
        }
    }

    /**
     * Called only for newly created children; it wires the click handler, binds the segment and
     * adds the view to this group.
     */
    private void setupTagView(TextView tItem, Segment segment) {
        tItem.setClickable(true);
        tItem.setIncludeFontPadding(false);
        tItem.setGravity(Gravity.CENTER_HORIZONTAL);
        tItem.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {
                        // The view's tag holds the Long set by bindTag; a missing tag throws on
                        // unboxing, and that exception is caught and printed.
                        long id = (Long) v.getTag();
                        listener.onTagClick(id);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tItem.setLayoutParams(layoutParams);
        bindTag(tItem, segment);
        addView(tItem);
    }

    private void bindTag(TextView tItem, Segment segment) {
        if (segment.mark.equals(TYPE_R)) {
        } else if (segment.mark.equals(TYPE_W)) {
        } else if (segment.mark.equals(TYPE_B)) {
        }
        tItem.setBackgroundResource(backgroundRes);
        // textSize is stored in pixels, and setTextSize(float) takes sp, so the value is converted
        // first.
        tItem.setTextSize(DensityUtils.px2sp(context, textSize));
        tItem.setTextColor(textColor);
        // Adding MeasureSpec.EXACTLY to a size builds an exact spec, the same as makeMeasureSpec
        // for sizes in range.
        int widthSpec = segment.width + MeasureSpec.EXACTLY;
        int heightSpec = lineHeight + MeasureSpec.EXACTLY;
        tItem.measure(widthSpec, heightSpec);

        // The child is placed at the top of its row and at the left offset countLines computed.
        int top = segment.row * (lineHeight + lineSpacing);
        tItem.layout(segment.left, top, segment.left + tItem.getMeasuredWidth(), top + tItem.getMeasuredHeight());
        // An empty name shows "@" followed by a fixed placeholder, not an empty label.
        tItem.setText("@" + (TextUtils.isEmpty(segment.text) ? "未知用户" : segment.text));
        try {
            // A non-numeric id is stored as 0, so a click on that tag reports 0.
            tItem.setTag(Long.valueOf(segment.userId));

        } catch (NumberFormatException e) {
            tItem.setTag(Long.valueOf(0L));
            e.printStackTrace();
        }
    }

    public void setText(String text) {
        // Null or empty text is ignored, and the previous segments and children stay as they are.
        if (null != text && !text.isEmpty()) {
            this.tags = parseTags(text);
            needsLineCount = true;
            needsLayout = true;
            hasPendingHeight = true;
            requestLayout();
        }
    }

    public ArrayList<TextView> getListView() {
        return tagViews;
    }

    /**
     * Greedy wrap: characters wrap once they pass viewWidth, and a tag stays on the current line
     * only if width + left is strictly less than viewWidth. With viewWidth 300, left 250 and a 60
     * px tag, 310 does not fit, so the tag moves to the next row at left 0. The method returns the
     * number of rows used, which is at least 1.
     */
    private int countLines(ArrayList<Segment> segs) {
        int left = 0;
        int top = 0;

        for (int i = 0; i < segs.size(); i++) {
            Segment segment = segs.get(i);
            if (segment.type == Segment.TYPE_TEXT) {
                for (int j = 0; j < segment.text.length(); j++) {
                    int w = (int) namePaint.measureText(segment.text.charAt(j) + "");
                    if (left + w > viewWidth) {
                        top++;
                        left = 0;
                    }
                    left += w;
                }
            } else if (segment.type == Segment.TYPE_TAG) {
                if (segment.width + left < viewWidth) {
                    segment.left = left;
                } else {
                    segment.left = 0;
                    top++;
                    left = 0;
                }
                left += segment.width;
                segment.row = top;
            }
        }
        return top + 1;
    }

    /**
     * 解析形如 /[R名字_id] 的标签，其余部分作为普通文字
     */
    private ArrayList<Segment> parseTags(String text) {
        // Parses the form "/[" + mark (R, W or B) + name up to "_" + id up to "]". For example,
        // "hi /[Rbob_42] yo" gives the text "hi ", then a tag with name "bob", mark R and id "42",
        // then the text " yo". An extra "_" in the id part moves the part before it into the name,
        // so "/[Rbob_x_42]" gives name "bob_x" and id "42".
        ArrayList<Segment> segments = new ArrayList<Segment>();
        StringBuffer sbResult = new StringBuffer();
        StringBuffer sbIDFull = new StringBuffer();
        StringBuffer sbID = new StringBuffer();
        StringBuffer sbTag = new StringBuffer();

        int len = text.length();
        String mark = null;
        char c, type, next;
        for (int i = 0; i < len; i++) {
            c = text.charAt(i);
            if (c == '/') {
                // sbIDFull collects every character read for a possible tag, so a failed match
                // goes back into the plain text unchanged.
                sbIDFull.setLength(0);
                sbIDFull.append('/');
                boolean isTag = false;
                // If the string ends partway through a tag, the characters read so far become
                // plain text and parsing stops.
                if (++i >= len) {
                    sbResult.append(sbIDFull);
                    break;
                }
                type = text.charAt(i);
                sbIDFull.append(type);
                if (type == '[') {
                    if (++i >= len) {
                        sbResult.append(sbIDFull);
                        break;
                    }
                    mark = String.valueOf(text.charAt(i));
                    sbIDFull.append(mark);
                    if (isValidType(mark)) {
                        sbID.setLength(0);
                        int j = 1;
                        if (i + 1 >= len) {
                            sbResult.append(sbIDFull);
                            break;
                        }
                        // Scans name characters until "_"; j ends one past the last name character
                        // read, and the scan also stops once j exceeds MAX_NAME_LENGTH.
                        for (next = text.charAt(i + 1); next != '_' && j <= MAX_NAME_LENGTH; next = text.charAt(i + j)) {
                            sbID.append(next);
                            sbIDFull.append(next);
                            j++;
                            if (i + j >= len) {
                                break;
                            }
                        }
                        if (i + j < len) {
                            sbIDFull.append(next);
                        }
                        i += j;
                        // The id part is read only if the name ended within the limit and at least
                        // one character follows.
                        if (j <= MAX_NAME_LENGTH && i + 1 < len) {
                            sbTag.setLength(0);
                            int k = 1;
                            for (next = text.charAt(i + 1); next != ']' && sbTag.length() <= MAX_ID_LENGTH; next = text.charAt(i + k)) {
                                sbIDFull.append(next);
                                if (next == '_') {
                                    sbID.append('_');
                                    sbID.append(sbTag);
                                    sbTag.setLength(0);
                                } else {
                                    sbTag.append(next);
                                }
                                k++;
                                if (i + k >= len) {
                                    break;
                                }
                            }
                            if (i + k < len) {
                                sbIDFull.append(next);
                            }
                            // The segment counts as a tag only when it is closed by "]" and both
                            // the name and the id are within their limits.
                            if (sbID.length() <= MAX_NAME_LENGTH && sbTag.length() <= MAX_ID_LENGTH && next == ']') {
                                isTag = true;
                            }
                            i += k;
                        }
                    }
                }

                // Text gathered before the tag is flushed as its own segment, which can be an
                // empty string.
                if (isTag) {
                    segments.add(createSegment(Segment.TYPE_TEXT,
                            sbResult.toString(), null, null));
                    segments.add(createSegment(Segment.TYPE_TAG,
                            sbID.toString(), mark, sbTag.toString()));
                    sbResult.setLength(0);
                } else {
                    sbResult.append(sbIDFull);
                }
            } else {
                sbResult.append(c);
            }
        }

        // Any text left after the last tag becomes the final segment.
        if (sbResult.length() != 0) {
            segments.add(createSegment(Segment.TYPE_TEXT, sbResult.toString(),
                    null, null));
        }

        return segments;
    }

    private boolean isValidType(String mark) {
        return mark.equals(TYPE_R) || mark.equals(TYPE_W) || mark.equals(TYPE_B);
    }

    /**
     * A tag's width is the measured "@" + name plus the left and right padding, which matches the
     * label that bindTag shows for a non-empty name.
     */
    private Segment createSegment(int type, String str, String mark, String userId) {
        Segment segment = new Segment();
        segment.type = type;
        segment.text = str;
        if (type == Segment.TYPE_TAG) {
            segment.width = (int) measurePaint.measureText("@" + str)
                    + paddingLeft + paddingRight;
            segment.mark = mark;
            segment.userId = userId;
        }
        return segment;
    }

    /**
     * The left and row fields are filled in by countLines, and only for tag segments.
     */
    private class Segment {
        public static final int TYPE_TEXT = 0;
        public static final int TYPE_TAG = 1;
        public String mark;
        public String userId;
        public int type, left, width, row;
        public String text;
    }


    public interface OnTagClickListener {
        void onTagClick(long id);
    }


    /**
     * While this is null, tag clicks are ignored.
     */
    OnTagClickListener listener;


    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }
}
