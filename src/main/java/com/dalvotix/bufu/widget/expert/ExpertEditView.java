/*
 * Keeps image and text stickers ("tags") for a series of frame indices, draws the current frame's
 * tags over its content, and lets the user select, move, rotate, scale, copy and delete them by
 * touch. Bitmaps are shared through counted caches: asset images in bitmaps keyed by path, and
 * rendered text in textBitmaps keyed by an ever-increasing int. Each ExpertInfo points into both
 * caches. currentTags is the same list object stored in infos for curFrame, so edits through it
 * land in that frame. Touch handling changes a tag's matrix and fields, and updateMatrices then
 * recomputes the selection box corners and handle matrices that onDraw and the hit tests read.
 */
package com.dalvotix.bufu.widget.expert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.exceptions.BitmapNullErrorException;
import com.dalvotix.bufu.exceptions.TagBeyondMaxErrorException;
import com.dalvotix.bufu.shooting.bean.EditTextBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as a TagThumbView.OnDrawThumbListener, so it can paint any frame's tags onto a
 * thumbnail canvas through onDrawThumb.
 */
public class ExpertEditView extends View implements TagThumbView.OnDrawThumbListener {

    public static final String TAG = "ExpertEditView";
    /**
     * Limit on the tag list of one frame: addTag throws TagBeyondMaxErrorException once
     * currentTags already holds 30 entries.
     */
    public static final int MAX_TAG_COUNT = 30;
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    /**
     * The -1 sentinel is shared by selectedIndex, touchAction, typeState and playStart; the
     * literal -1 in setTypeState's switch and in onTouchEvent's ACTION_UP check is this same "not
     * editing" value.
     */
    public static final int NO_SELECTION = -1;
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_STATE = 0;
    /**
     * touchAction takes 0 after a press on the delete icon, 1 after a press on the copy/edit icon,
     * 2 (MODE_MOVE) while dragging a tag body, 3 while dragging the corner handle that rotates and
     * scales, and 4 (MODE_SCALE) during a two-finger pinch.
     */
    private static final int MODE_IDLE = 0;
    private static final int MODE_SELECTED = 1;
    private static final int MODE_MOVE = 2;
    private static final int MODE_ROTATE = 3;
    private static final int MODE_SCALE = 4;
    /**
     * Background images keyed by asset path; the count in each BitmapCache goes up for every tag
     * or frame copy that uses the bitmap and down in removeTag.
     */
    private final Map<String, BitmapCache> bitmaps;
    /**
     * Rendered text bitmaps keyed by values taken from textBitmapIndex; copies of a text tag share
     * a key until refreshSelectedBitmap splits them.
     */
    private final SparseArray<BitmapCache> textBitmaps;
    /**
     * Frame index to tag list. Lists are created lazily by setCurFrame, refreshFrame and
     * copyToFrameRange.
     */
    private final SparseArray<ArrayList<ExpertInfo>> infos;
    /**
     * Upper bound on a tag's scaled width in pixels, 1.5 screen widths. On a 1080px wide screen it
     * is 1620, so a 200px wide tag can grow to at most scale 8.1.
     */
    private final float maxWidth;
    /**
     * Reused by onDrawThumb for every tag so that drawing a thumbnail allocates no matrices.
     */
    private final Matrix tempMatrix;
    private int dragHalfHeight;
    private int copyHalfWidth;
    private int copyHalfHeight;
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;
    /**
     * Frame whose list currentTags holds. It starts at 0, matching the DEFAULT_INDEX list made in
     * the constructor.
     */
    private int curFrame;
    /**
     * Next free key for textBitmaps. It only increases, and clearAll does not reset it.
     */
    private int textBitmapIndex;
    /**
     * downX/downY hold the latest position of pointer 0, and lastX/lastY hold the previous one;
     * ACTION_MOVE derives the drag delta from them.
     */
    private int downX;
    private int lastX;
    private int downY;
    private int lastY;
    /**
     * Position of the second pointer during a pinch.
     */
    private int secondX;
    private int secondY;
    /**
     * Midpoint of the two fingers at the previous pinch event; 0 means not set yet, so the first
     * pinch move translates by zero.
     */
    private int centerX;
    private int centerY;
    /**
     * Finger-to-pivot distance at the previous drag-handle move; 0 marks the first move, which
     * then scales by exactly 1.
     */
    private float startDistance;
    /**
     * Finger-to-finger distance and finger-line angle at the previous pinch move, with 0 meaning
     * unset. ACTION_POINTER_UP resets both.
     */
    private float startPinchDistance;
    private int startAngle;
    private GestureDetector gestureDetector;
    private EditTextListener editTextListener;
    private SelectorListener selectorListener;
    private ChangeTagListener changeTagListener;
    private Paint bitmapPaint;
    private Paint linePaint;
    private TextPaint textPaint;
    private Bitmap delBitmap;
    private Bitmap dragBitmap;
    private Bitmap copyBitmap;
    private Matrix delMatrix;
    private Matrix dragMatrix;
    private Matrix copyMatrix;
    private int delHalfWidth;
    private int dragHalfWidthTop;
    private int dragHalfWidth;
    /**
     * Corners of the selection box, clockwise from top-left, after rotation about the tag's
     * centre. updateMatrices fills them and drawSelectionBox reads them.
     */
    private float[][] vertices = new float[4][2];
    /**
     * Index into currentTags, not into a frame list in general. It is reset whenever currentTags
     * is replaced.
     */
    private int selectedIndex;
    private int touchAction;
    /**
     * TYPE_TEXT while the selected text tag is being edited outside this view, NO_SELECTION
     * otherwise.
     */
    private int typeState;
    private int playStart;
    /**
     * Starts false, so addTag and onTouchEvent do nothing until setEnable(true) is called.
     */
    private boolean enabled;
    private ArrayList<ExpertInfo> currentTags;


    public ExpertEditView(Context context) {
        this(context, null);
    }

    public ExpertEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpertEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedIndex = NO_SELECTION;
        touchAction = NO_SELECTION;
        typeState = NO_SELECTION;
        playStart = NO_SELECTION;
        enabled = false;
        bitmaps = new HashMap<String, BitmapCache>();
        textBitmaps = new SparseArray<BitmapCache>();
        infos = new SparseArray<ArrayList<ExpertInfo>>();
        currentTags = new ArrayList<ExpertInfo>();
        // Registers the initial list under frame 0, so that currentTags and infos.get(0) are the
        // same object.
        infos.put(DEFAULT_INDEX, currentTags);
        // Used only as the cap for gesture scaling.
        maxWidth = DensityUtils.getScreenWidth(getContext()) * 1.5f;
        tempMatrix = new Matrix();
        init();
    }

    private void init() {
        bitmapPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getContext().getResources().getColor(R.color.grayefefef));
        linePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1.0f));
        textPaint = new TextPaint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

        delBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expert_edit_del);
        dragBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expert_edit_drag);
        copyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expert_edit_edit);
        delHalfWidth = delBitmap.getWidth() / 2;
        // Used as the vertical offset of the delete icon in updateMatrices, while dragHalfWidth is
        // used for the drag icon's horizontal offset.
        dragHalfWidthTop = dragBitmap.getWidth() / 2;
        dragHalfWidth = dragBitmap.getWidth() / 2;
        dragHalfHeight = dragBitmap.getHeight() / 2;
        copyHalfWidth = copyBitmap.getWidth() / 2;
        copyHalfHeight = copyBitmap.getHeight() / 2;

        delMatrix = new Matrix();
        dragMatrix = new Matrix();
        copyMatrix = new Matrix();

        // Gap between the tag's scaled edge and the drawn selection box, 4dp on every side.
        leftPadding = DensityUtils.dp2px(getContext(), 4.0f);
        topPadding = DensityUtils.dp2px(getContext(), 4.0f);
        rightPadding = DensityUtils.dp2px(getContext(), 4.0f);
        bottomPadding = DensityUtils.dp2px(getContext(), 4.0f);

        // Receives every event at the end of onTouchEvent, after this view's own handling, for
        // double-tap and long-press.
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    /**
     * These getters return the live collections held by the view, so changes made by a caller
     * affect what is drawn.
     */
    public Map<String, BitmapCache> getBitmaps() {
        return bitmaps;
    }

    public SparseArray<BitmapCache> getTextBitmaps() {
        return textBitmaps;
    }

    public SparseArray<ArrayList<ExpertInfo>> getInfos() {
        return infos;
    }

    public int getTextBitmapIndex() {
        return textBitmapIndex;
    }

    public void setTextBitmapIndex(int textBitmapIndex) {
        this.textBitmapIndex = textBitmapIndex;
    }

    /**
     * Drops every frame and both caches, then stores a fresh empty list under curFrame so that
     * currentTags is again the list held in infos.
     */
    public void clearAll() {
        bitmaps.clear();
        textBitmaps.clear();
        infos.clear();
        clearSelection();
        currentTags = new ArrayList<ExpertInfo>();
        infos.put(curFrame, currentTags);
    }

    /**
     * 增加贴文字
     *
     * @param bean
     * @throws BitmapNullErrorException
     * @throws TagBeyondMaxErrorException
     */
    public void addTextTag(EditTextBean bean) throws BitmapNullErrorException, TagBeyondMaxErrorException {
        // A text tag's image key is its background path when set, otherwise its URL; that key is
        // loaded from assets like an image tag.
        addTag(TextUtils.isEmpty(bean.getBackground()) ? bean.getUrl() : bean.getBackground(), bean, TYPE_TEXT);
    }

    /**
     * 增加贴图
     *
     * @param filePath
     * @throws BitmapNullErrorException
     * @throws TagBeyondMaxErrorException
     */
    public void addImageTag(String filePath) throws BitmapNullErrorException, TagBeyondMaxErrorException {
        addTag(filePath, null, TYPE_IMAGE);
    }

    /**
     * Fills the shared bitmap cache, builds the thumb data centred in the view, renders text if
     * needed, appends the tag, selects it and notifies listeners.
     */
    private void addTag(String filePath, EditTextBean bean, int type) throws BitmapNullErrorException, TagBeyondMaxErrorException {
        // Calls made while disabled are ignored without an exception.
        if (!enabled)
            return;

        // The limit counts only the current frame's list.
        if (currentTags.size() >= MAX_TAG_COUNT)
            throw new TagBeyondMaxErrorException();

        // Nothing is added while a text edit is in progress.
        if (typeState != TYPE_TEXT) {
            // Reuses a cached bitmap and increments its count, or decodes the bitmap from assets.
            Bitmap bitmap = loadBitmap(filePath);
            if (bitmap == null)
                throw new BitmapNullErrorException();

            ExpertThumbData thumbData = new ExpertThumbData(type, filePath);
            thumbData.setWidth(bitmap.getWidth());
            thumbData.setHeight(bitmap.getHeight());
            thumbData.setRotation(0);
            // Centres the unscaled bitmap in the view. For a 1080x1920 view and a 200x100 bitmap,
            // x = 540 - 100 = 440 and y = 960 - 50 = 910.
            int initialX = getWidth() / 2 - bitmap.getWidth() / 2 + 0;
            int initialY = getHeight() / 2 - bitmap.getHeight() / 2 + 0;
            thumbData.setX(initialX);
            thumbData.setY(initialY);
            // The tag matrix starts as a zero rotation about the bitmap's centre followed by a
            // move to (x, y); gestures later post further transforms onto it.
            thumbData.getMatrix().setRotate(0, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            thumbData.getMatrix().postTranslate(initialX, initialY);

            // -1 marks an image tag with no text bitmap; removeTag and onDraw look up textIndex
            // only for TYPE_TEXT.
            int textIndex = -1;
            if (type == TYPE_TEXT) {
                // The colour string is parsed as hexadecimal, and intValue keeps the low 32 bits,
                // so an 8-digit value such as "FFFF0000" becomes the negative ARGB int 0xFFFF0000.
                thumbData.setTextColor(new BigInteger(bean.getColor(), 16).intValue());
                thumbData.setInitialScaleX(bean.getSize());
                thumbData.setInitialScaleY(bean.getSize());
                thumbData.setLeftPadding(bean.getLeftPadding());
                thumbData.setTopPadding(bean.getTopPadding());
                thumbData.setTextHeight(bean.getTextHeight());
                thumbData.setRightPadding(bean.getRightPadding());
                thumbData.setBottomPadding(bean.getBottomPadding());
                thumbData.setText(bean.getText());
                // Yields null when the text is empty; the null is still cached, and
                // refreshSelectedBitmap creates the bitmap once text exists.
                Bitmap textBitmap = createTagBitmap(thumbData);
                textIndex = textBitmapIndex++;
                textBitmaps.put(textIndex, new BitmapCache(textBitmap));
            }

            // The new tag will sit at the end of the list, so its index is the size before the
            // add.
            selectedIndex = currentTags.size();
            currentTags.add(new ExpertInfo(thumbData, filePath, textIndex));
            updateMatrices();
            invalidate();
            if (changeTagListener != null)
                changeTagListener.onTagAdded(thumbData);

            // A text tag without text goes straight into edit mode.
            if (type == TYPE_TEXT && TextUtils.isEmpty(thumbData.getText()))
                setTypeState(TYPE_TEXT);

            // selectedIndex was just set, so this branch always runs when a listener exists:
            // onDeselected is sent before onSelected for the new tag.
            if (selectedIndex != NO_SELECTION && selectorListener != null)
                selectorListener.onDeselected();

            if (selectorListener != null)
                selectorListener.onSelected(thumbData);
        }
    }

    /**
     * 复制到下一帧
     *
     * @param step
     */
    public void copyToNextFrames(int step) {
        // Copies the selected tag into the step frames after the current one; with curFrame 10 and
        // step 3, frames 11 to 13 get a copy.
        copyToFrameRange(curFrame, curFrame + step, curFrame);
    }

    /**
     * 复制到启止帧
     *
     * @param startFrame
     * @param endFrame
     */
    public void copyToFrames(int startFrame, int endFrame) {
        copyToFrameRange(startFrame, endFrame, curFrame);
    }

    /**
     * 复制到帧范围
     *
     * @param startFrame
     * @param endFrame
     * @param curFrame
     */
    public void copyToFrameRange(int startFrame, int endFrame, int curFrame) {
        // Appends an independent copy of the selected tag to every frame from startFrame to
        // endFrame inclusive, skipping the frame given as curFrame. That parameter hides the field
        // of the same name.
        if (selectedIndex == NO_SELECTION)
            return;

        ExpertInfo info = currentTags.get(selectedIndex);
        // Marks the source as edited so that a later refreshSelectedBitmap gives it its own text
        // bitmap while copies still share the old one.
        info.edited = true;
        ExpertThumbData thumbData = info.getThumb();
        BitmapCache bitmapCache = bitmaps.get(info.getBitmapKey());
        BitmapCache textCache = textBitmaps.get(info.getTextIndex());
        for (int i = startFrame; i <= endFrame; i++) {
            if (i == curFrame)
                continue;

            ArrayList<ExpertInfo> temp = infos.get(i);
            if (temp == null) {
                temp = new ArrayList<ExpertInfo>();
                // Frames never visited get a list here, so the copy exists before the user moves
                // to that frame.
                infos.put(i, temp);
            }
            // Each copy keeps its own thumb data but shares the bitmap key and text index, and
            // each raises the counts so that deleting the tag in one frame keeps the bitmaps alive
            // for the others.
            ExpertThumbData data = new ExpertThumbData(thumbData);
            ExpertInfo copy = new ExpertInfo(data, info.getBitmapKey(), info.getTextIndex());
            copy.edited = true;
            bitmapCache.adjustCount(true);
            if (thumbData.getType() == TYPE_TEXT)
                textCache.adjustCount(true);
            temp.add(copy);
            if (changeTagListener != null)
                changeTagListener.onTagCopied(i);
        }
    }

    /**
     * 删除该贴子
     *
     * @param index
     */
    public void removeTag(int index) {
        // An index that is out of range or -1 is ignored.
        if (index >= currentTags.size() || index == NO_SELECTION)
            return;

        ExpertInfo info = currentTags.get(index);
        BitmapCache bitmapCache = bitmaps.get(info.getBitmapKey());
        // Releases one reference; the bitmap is recycled and its key dropped only when no tag in
        // any frame still counts on it.
        bitmapCache.adjustCount(false);
        if (bitmapCache.getCount() <= 0) {
            ImageUtils.recycleBitmap(bitmapCache.getBitmap());
            bitmaps.remove(info.getBitmapKey());
        }

        // Text tags hold a second reference, on their text bitmap, which is released the same way.
        if (info.getThumb().getType() == TYPE_TEXT) {
            BitmapCache textCache = textBitmaps.get(info.getTextIndex());
            textCache.adjustCount(false);
            if (textCache.getCount() <= 0) {
                ImageUtils.recycleBitmap(textCache.getBitmap());
                textBitmaps.remove(info.getTextIndex());
            }
        }

        currentTags.remove(index);
        invalidate();

        if (index == selectedIndex)
            clearSelection();

        if (changeTagListener != null)
            changeTagListener.onTagRemoved(index);
    }

    /**
     * Looks the path up in the cache first; on a miss it opens the path from the app's assets, so
     * imagePath is asset-relative. On IOException it returns null and caches nothing, which addTag
     * turns into BitmapNullErrorException.
     */
    private Bitmap loadBitmap(String imagePath) {
        Bitmap result = null;
        BitmapCache bitmapCache = bitmaps.get(imagePath);
        if (bitmapCache != null) {
            bitmapCache.adjustCount(true);
            result = bitmapCache.getBitmap();
        } else {
            try {
                InputStream is = getContext().getAssets().open(imagePath);
                result = BitmapFactory.decodeStream(is);
                is.close();
                bitmaps.put(imagePath, new BitmapCache(result));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 设置编辑状态
     *
     * @param state
     */
    public void setTypeState(int state) {
        // Setting the state it already has does nothing, so listeners are not notified twice.
        if (typeState == state)
            return;

        int previousState = typeState;
        typeState = state;
        // Without a selection or an edit listener only the field changes; no callback, re-render
        // or redraw happens.
        if (selectedIndex != NO_SELECTION && editTextListener != null) {
            ExpertInfo info = currentTags.get(selectedIndex);
            ExpertThumbData thumbData = info.getThumb();
            ExpertEditThumbBean bean;
            switch (state) {
                case TYPE_TEXT:
                    // Text edit mode is entered only for text tags; for an image tag the previous
                    // state is restored and the method returns before invalidate.
                    if (thumbData.getType() == TYPE_TEXT) {
                        bean = new ExpertEditThumbBean();
                        bean.bean = thumbData;
                        // The listener gets the tag's background bitmap, the three handle icons
                        // and the box padding, so it can draw the tag being edited itself.
                        // Meanwhile onDraw hides the selected tag.
                        bean.bitmap = bitmaps.get(info.getBitmapKey()).getBitmap();
                        bean.delBmp = delBitmap;
                        bean.dragBmp = dragBitmap;
                        bean.copyBmp = copyBitmap;
                        bean.leftPadding = leftPadding;
                        bean.topPadding = topPadding;
                        bean.rightPadding = rightPadding;
                        bean.bottomPadding = bottomPadding;
                        editTextListener.onEditStarted(bean);
                    } else {
                        typeState = previousState;
                        return;
                    }
                    break;
                // Leaving edit mode re-renders the text bitmap from the edited data, then removes
                // the tag if its text ended up empty.
                case -1:
                    refreshSelectedBitmap();
                    editTextListener.onEditFinished();
                    if (TextUtils.isEmpty(thumbData.getText()))
                        removeTag(selectedIndex);
                    break;
            }
            invalidate();
        }
    }

    /**
     * 设置开始播放
     *
     * @param start
     */
    public void setPlayStart(int start) {
        // Only stores the value.
        if (playStart != start)
            playStart = start;
    }

    /**
     * 设置当前帧
     *
     * @param curFrame
     */
    public void setCurFrame(int curFrame) {
        // Switching frames swaps currentTags to that frame's list, creating and storing one if
        // absent, and always drops the selection because selectedIndex indexes the old list.
        if (this.curFrame == curFrame)
            return;

        this.curFrame = curFrame;
        currentTags = infos.get(this.curFrame);
        if (currentTags == null) {
            currentTags = new ArrayList<ExpertInfo>();
            infos.put(this.curFrame, currentTags);
        }
        clearSelection();
        invalidate();
    }

    /**
     * 返回当前状态
     *
     * @return
     */
    public int getTypeState() {
        return typeState;
    }

    /**
     * 是否没有贴图
     *
     * @return
     */
    public boolean isEmpty() {
        // Checks the caches, not the tag lists, so the result covers all frames.
        return bitmaps.isEmpty() && textBitmaps.size() == 0;
    }

    /**
     * 是否被选择
     *
     * @return
     */
    public boolean hasSelection() {
        return selectedIndex != NO_SELECTION;
    }

    /**
     * 获取被选择项
     *
     * @return
     */
    public ExpertThumbData getSelectedTag() {
        // Requires hasSelection(); with selectedIndex at -1 the list lookup throws.
        return currentTags.get(selectedIndex).getThumb();
    }

    /**
     * 更新当帧
     */
    public void refreshFrame() {
        // As in setCurFrame, a frame absent from infos gets an empty list stored there.
        currentTags = infos.get(curFrame);
        if (currentTags == null) {
            currentTags = new ArrayList<ExpertInfo>();
            infos.put(curFrame, currentTags);
        }
        // Unlike setCurFrame, the selection is kept, so this suits picking up lists that
        // copyToFrameRange or a caller stored in infos.
        invalidate();
    }

    /**
     * 更新选择项
     */
    public void refreshSelectedBitmap() {
        // Re-renders the selected tag's text bitmap after its text or style changed. Image tags
        // are left alone.
        if (hasSelection() && currentTags.get(selectedIndex).getThumb().getType() == TYPE_TEXT) {
            ExpertInfo info = currentTags.get(selectedIndex);
            BitmapCache cache = textBitmaps.get(info.getTextIndex());
            // When the tag was edited and its text bitmap is shared, for example the original plus
            // three copies giving a count of 4, a new bitmap is rendered under a fresh key. The
            // old one drops to 3, so copies in other frames keep the old text.
            if (info.edited && cache.getCount() > 1) {
                Bitmap bitmap = createTagBitmap(info.getThumb());
                int textIndex = textBitmapIndex++;
                textBitmaps.put(textIndex, new BitmapCache(bitmap));
                info.setTextIndex(textIndex);
                cache.adjustCount(false);
            } else {
                // When the bitmap is not shared, or the tag was not edited, it is redrawn in
                // place. A null bitmap, left by a tag created with empty text, is created now.
                Bitmap bitmap = cache.getBitmap();
                if (bitmap == null) {
                    cache.setBitmap(createTagBitmap(info.getThumb()));
                } else {
                    renderTag(info.getThumb(), bitmap);
                }
            }
            info.edited = false;
            invalidate();
        }
    }

    /**
     * 设置可用
     *
     * @param enabled
     */
    public void setEnable(boolean enabled) {
        // Disabling also drops the selection, so no handles stay drawn.
        if (this.enabled == enabled)
            return;

        this.enabled = enabled;
        if (!enabled)
            clearSelection();
        invalidate();
    }

    /**
     * Draws the current frame's tags in list order, so later tags appear on top; the touch hit
     * test scans in reverse so the topmost tag wins.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = currentTags.size();
        for (int i = 0; i < size; i++) {
            // The selected tag is hidden while its text is edited, because the edit listener draws
            // it.
            if (i == selectedIndex && typeState == TYPE_TEXT)
                continue;

            ExpertInfo info = currentTags.get(i);
            ExpertThumbData thumbData = info.getThumb();
            // The background and the text bitmap are drawn with the same tag matrix, so text stays
            // aligned through every transform.
            BitmapCache bitmapCache = bitmaps.get(info.getBitmapKey());
            if (bitmapCache != null) {
                Bitmap bitmap = bitmapCache.getBitmap();
                if (bitmap != null && !bitmap.isRecycled())
                    canvas.drawBitmap(bitmapCache.getBitmap(), thumbData.getMatrix(), bitmapPaint);
            }

            if (thumbData.getType() == TYPE_TEXT) {
                BitmapCache textCache = textBitmaps.get(info.getTextIndex());
                if (textCache != null) {
                    Bitmap textBitmap = textCache.getBitmap();
                    if (textBitmap != null && !textBitmap.isRecycled())
                        canvas.drawBitmap(textBitmap, thumbData.getMatrix(), bitmapPaint);
                }
            }

            // Handles are drawn right after the selected tag, so tags later in the list can cover
            // them.
            if (i == selectedIndex) {
                drawSelectionBox(canvas);
                canvas.drawBitmap(delBitmap, delMatrix, bitmapPaint);
                canvas.drawBitmap(dragBitmap, dragMatrix, bitmapPaint);
                canvas.drawBitmap(copyBitmap, copyMatrix, bitmapPaint);
            }
        }
    }

    /**
     * Draws the tags of any frame onto a thumbnail canvas, scaled by the ratio of canvas width to
     * view width. Frames without a list draw nothing.
     */
    @Override
    public void onDrawThumb(Canvas canvas, int frame) {
        ArrayList<ExpertInfo> tags = infos.get(frame);
        if (tags == null)
            return;

        int count = tags.size();
        for (int j = 0; j < count; j++) {
            ExpertInfo info = tags.get(j);
            ExpertThumbData thumbData = info.getThumb();
            // With a 108px thumbnail canvas and a 1080px view, widthRatio is 0.1; the same ratio
            // is also used vertically.
            float widthRatio = canvas.getWidth() / (float) getWidth();

            float centerX = thumbData.getWidth() / 2f;
            float centerY = thumbData.getHeight() / 2f;

            // 缩放
            float scaleX = thumbData.getScaleX() * widthRatio;
            float scaleY = thumbData.getScaleY() * widthRatio;

            // 偏移
            float offsetX = thumbData.getWidth() - thumbData.getWidth() * scaleX;
            // offsetX is how far the left edge moves right when the bitmap is scaled by scaleX
            // about its own centre, counted twice over; the translate subtracts half of it.
            float offsetY = thumbData.getHeight() - thumbData.getHeight() * scaleY;

            // 间距
            float paddingX = thumbData.getWidth() - thumbData.getScaleX() * thumbData.getWidth();
            // paddingX is the same shift for the view's own scale, getScaleX, and recovers where
            // the scaled tag's left edge sits in the view.
            float paddingY = thumbData.getHeight() - thumbData.getScaleY() * thumbData.getHeight();

            // 贴纸位置
            float translateX = -offsetX / 2f + (paddingX / 2f + thumbData.getX()) * widthRatio;
            float translateY = -offsetY / 2f + (paddingY / 2f + thumbData.getY()) * widthRatio;

            // Mirrors the view's transform order: rotate about the centre, scale about the centre,
            // then translate. For w=200, scale 2, x=440 and ratio 0.1: scaleX=0.2, offsetX=160,
            // paddingX=-200, translateX = -80 + (440 - 100) x 0.1 = -46, and the edge at 80 moves
            // to 34, the view edge 340 times 0.1.
            tempMatrix.setRotate(thumbData.getRotation(), centerX, centerY);
            tempMatrix.postScale(scaleX, scaleY, centerX, centerY);
            tempMatrix.postTranslate(translateX, translateY);

            BitmapCache bitmapCache = bitmaps.get(info.getBitmapKey());
            if (bitmapCache != null) {
                Bitmap bitmap = bitmapCache.getBitmap();
                if (bitmap != null && !bitmap.isRecycled())
                    canvas.drawBitmap(bitmapCache.getBitmap(), tempMatrix, bitmapPaint);
            }

            if (thumbData.getType() == TYPE_TEXT) {
                BitmapCache textCache = textBitmaps.get(info.getTextIndex());
                if (textCache != null) {
                    Bitmap textBitmap = textCache.getBitmap();
                    if (textBitmap != null && !textBitmap.isRecycled())
                        canvas.drawBitmap(textBitmap, tempMatrix, bitmapPaint);
                }
            }
        }
    }

    private Bitmap createTagBitmap(ExpertThumbData thumbData) {
        return renderTag(thumbData, null);
    }

    /**
     * Draws the text into textBitmap, or into a new bitmap of the tag's size when null. With empty
     * text it returns null and leaves any existing bitmap unchanged.
     */
    private Bitmap renderTag(ExpertThumbData thumbData, Bitmap textBitmap) {
        if (TextUtils.isEmpty(thumbData.getText()))
            return null;

        textPaint.setTextSize(thumbData.getTextSize());
        textPaint.setColor(thumbData.getTextColor());
        textPaint.setFakeBoldText(thumbData.isBold());
        // A negative skew slants glyphs to the right for italic.
        textPaint.setTextSkewX(thumbData.isItalic() ? -0.5f : 0f);
        textPaint.setUnderlineText(thumbData.isUnderline());
        // Text wraps within the tag's width minus left and right padding; the height minus
        // vertical padding is used only for centring.
        int textWidth = thumbData.getWidth() - thumbData.getPaddingLeft() - thumbData.getPaddingRight();
        int textHeight = thumbData.getHeight() - thumbData.getPaddingTop() - thumbData.getPaddingBottom();
        if (textBitmap == null)
            textBitmap = Bitmap.createBitmap(thumbData.getWidth(), thumbData.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        // Clears the old pixels first, so re-rendering into a reused bitmap does not leave earlier
        // text behind.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        StaticLayout layout = new StaticLayout(thumbData.getText(), textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        canvas.save();
        // Centres the laid-out text vertically in the text area: with textHeight 100 and a layout
        // 60 tall, drawing starts 20px below the top padding.
        canvas.translate(thumbData.getPaddingLeft(), thumbData.getPaddingTop() + (textHeight - layout.getHeight()) / 2);
        layout.draw(canvas);
        canvas.restore();
        return textBitmap;
    }

    /**
     * Recomputes the rotated selection box and the three handle matrices from the selected tag's
     * fields. onDraw and the ACTION_DOWN hit tests rely on it having run after every change.
     */
    private void updateMatrices() {
        if (selectedIndex == NO_SELECTION)
            return;

        ExpertThumbData thumbData = currentTags.get(selectedIndex).getThumb();
        // Extra width from scaling, which is split equally on both sides because scaling is about
        // the centre; w=200 at scale 1.5 adds 100.
        float translateX = (thumbData.getScaleX() - 1.0f) * thumbData.getWidth();
        float translateY = (thumbData.getScaleY() - 1.0f) * thumbData.getHeight();
        float selectionWidth = (int) (thumbData.getWidth() + translateX + leftPadding + rightPadding);
        float selectionHeight = (int) (thumbData.getHeight() + translateY + topPadding + bottomPadding);
        // Box left = x - padding - extra/2. With x=440, extra 100 and padding p, that is 390 - p,
        // and the box width is 300 + 2p.
        float l = thumbData.getX() - leftPadding - translateX / 2;
        float t = thumbData.getY() - topPadding - translateY / 2;
        float cx = l + selectionWidth / 2;
        float cy = t + selectionHeight / 2;

        vertices[0][0] = l;
        vertices[0][1] = t;
        vertices[1][0] = l + selectionWidth;
        vertices[1][1] = t;
        vertices[2][0] = l + selectionWidth;
        vertices[2][1] = t + selectionHeight;
        vertices[3][0] = l;
        vertices[3][1] = t + selectionHeight;

        // The box centre equals the tag's centre, so rotating the corners about it by the tag's
        // rotation matches the matrix the tag is drawn with.
        vertices[0] = rotatePoint(thumbData.getRotation(), vertices[0], cx, cy);
        vertices[1] = rotatePoint(thumbData.getRotation(), vertices[1], cx, cy);
        vertices[2] = rotatePoint(thumbData.getRotation(), vertices[2], cx, cy);
        vertices[3] = rotatePoint(thumbData.getRotation(), vertices[3], cx, cy);

        // Each icon is centred on its corner of the unrotated box (delete top-left, drag
        // bottom-right, copy top-right), then turned with the box about its centre.
        delMatrix.setTranslate(l - delHalfWidth, t - dragHalfWidthTop);
        delMatrix.postRotate(thumbData.getRotation(), cx, cy);

        dragMatrix.setTranslate(l + selectionWidth - dragHalfWidth, t + selectionHeight - dragHalfHeight);
        dragMatrix.postRotate(thumbData.getRotation(), cx, cy);

        copyMatrix.setTranslate(l + selectionWidth - copyHalfWidth, t - copyHalfHeight);
        copyMatrix.postRotate(thumbData.getRotation(), cx, cy);
    }

    /**
     * Rotates a point by degrees about a centre in screen coordinates with y pointing down, so
     * positive angles turn clockwise as Matrix.postRotate does. At 90 degrees, (cx+10, cy) maps to
     * (cx, cy+10).
     */
    private float[] rotatePoint(float rotation, float[] point, float centerX, float centerY) {
        float[] results = new float[2];
        float radian = (float) (rotation * Math.PI / 180.0f);
        results[0] = (float) (Math.cos(radian) * (point[0] - centerX) - Math.sin(radian) * (point[1] - centerY) + centerX);
        results[1] = (float) (Math.sin(radian) * (point[0] - centerX) + Math.cos(radian) * (point[1] - centerY) + centerY);
        return results;
    }

    /**
     * Connects the four corners from updateMatrices with straight lines, so the box can be drawn
     * at any angle.
     */
    private void drawSelectionBox(Canvas canvas) {
        canvas.drawLine(vertices[0][0], vertices[0][1], vertices[1][0], vertices[1][1], linePaint);
        canvas.drawLine(vertices[1][0], vertices[1][1], vertices[2][0], vertices[2][1], linePaint);
        canvas.drawLine(vertices[2][0], vertices[2][1], vertices[3][0], vertices[3][1], linePaint);
        canvas.drawLine(vertices[3][0], vertices[3][1], vertices[0][0], vertices[0][1], linePaint);
    }

    /**
     * Returns false while disabled, so the events can go to other views; otherwise it consumes
     * every event and finishes with a handle update and a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled)
            return false;

        int pointCount = event.getPointerCount();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                lastX = downX;
                downY = (int) event.getY();
                lastY = downY;
                boolean hit = false;
                int count = currentTags.size();
                if (selectedIndex != NO_SELECTION) {
                    // Handles are tested before tag bodies, so a press on an icon that overlaps
                    // another tag goes to the icon. Delete and copy only record a pending action
                    // here; ACTION_UP carries it out.
                    if (isPointInside(delMatrix, delBitmap.getWidth(), delBitmap.getHeight(), downX, downY)) {
                        touchAction = 0;
                        break;
                    }
                    if (isPointInside(dragMatrix, dragBitmap.getWidth(), dragBitmap.getHeight(), downX, downY)) {
                        touchAction = 3;
                        break;
                    }
                    if (isPointInside(copyMatrix, copyBitmap.getWidth(), copyBitmap.getHeight(), downX, downY)) {
                        touchAction = 1;
                        break;
                    }
                }
                // Scans from the topmost tag down; onSelected fires even when the tag was already
                // selected, and no onDeselected is sent for a previous selection.
                for (int j = count - 1; j >= 0; j--) {
                    ExpertThumbData thumbData = currentTags.get(j).getThumb();
                    hit = isPointInside(thumbData.getMatrix(), thumbData.getWidth(), thumbData.getHeight(), downX, downY);
                    if (hit) {
                        if (selectorListener != null)
                            selectorListener.onSelected(thumbData);
                        selectedIndex = j;
                        break;
                    }
                }
                if (hit) {
                    touchAction = 2;
                } else {
                    // A press that hits no handle and no tag drops the selection.
                    clearSelection();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedIndex == NO_SELECTION)
                    break;

                // Only pointer 0 drives moves; the second finger is read separately in pinch mode.
                downX = (int) event.getX(0);
                downY = (int) event.getY(0);
                int offsetX = downX - lastX;
                int offsetY = downY - lastY;
                ExpertThumbData thumbData = currentTags.get(selectedIndex).getThumb();
                Matrix matrix = thumbData.getMatrix();
                if (touchAction == 2) {
                    // 移动
                    thumbData.setX(thumbData.getX() + offsetX);
                    thumbData.setY(thumbData.getY() + offsetY);
                    matrix.postTranslate(offsetX, offsetY);
                } else if (touchAction == 3 || touchAction == 4) {
                    // The pivot is the centre of the unscaled rectangle at (x, y). Scaling and
                    // rotating happen about that point, so it stays the tag's visual centre.
                    int pivotX = thumbData.getX() + thumbData.getWidth() / 2;
                    int pivotY = thumbData.getY() + thumbData.getHeight() / 2;
                    if (touchAction == 3) {
                        // 旋转
                        int dx = downX - pivotX;
                        // Scale follows the change in distance between the pivot and the finger on
                        // the drag handle, and rotation follows the finger's angle around the
                        // pivot.
                        int dy = downY - pivotY;
                        float distance = (float) Math.sqrt(dx * dx + dy * dy);
                        if (startDistance == 0f)
                            startDistance = distance;

                        // Computed once per tag: the angle of the centre-to-corner diagonal, which
                        // lets the handle's unrotated position give rotation 0. A 200x100 tag has
                        // r of about 111.8 and asin(50/111.8) of about 26.6, rounded to 27.
                        if (thumbData.getInitialAngle() == 0) {
                            float r = (float) Math.sqrt(Math.pow(thumbData.getWidth() / 2, 2) + Math.pow(thumbData.getHeight() / 2, 2));
                            thumbData.setInitialAngle(Math.round((float) (Math.asin(thumbData.getHeight() / 2 / r) / Math.PI * 180)));
                        }
                        float diffScaleX = distance / startDistance;
                        float diffScaleY = distance / startDistance;

                        // Clamps the factor so the total scale never exceeds maxWidth / width; a
                        // tag at scale 8 with cap 8.1 and a factor of 1.1 is limited to 1.0125.
                        float scale = maxWidth / thumbData.getWidth();

                        if (thumbData.getScaleX() * diffScaleX > scale) {
                            diffScaleX = scale / thumbData.getScaleX();
                            diffScaleY = scale / thumbData.getScaleY();
                        }
                        matrix.postScale(diffScaleX, diffScaleY, pivotX, pivotY);
                        thumbData.setScaleX(thumbData.getScaleX() * diffScaleX);
                        thumbData.setScaleY(thumbData.getScaleY() * diffScaleY);
                        // asin gives -90 to 90 degrees; normalizeAngle extends this to the full
                        // circle using the signs of dx and dy.
                        int degree = Math.round((float) (Math.asin(dy / distance) / Math.PI * 180));
                        degree = normalizeAngle(degree, dx, dy);
                        degree -= thumbData.getInitialAngle();
                        // The matrix already carries the old rotation, so only the difference is
                        // posted.
                        matrix.postRotate(degree - thumbData.getRotation(), pivotX, pivotY);
                        thumbData.setRotation(degree);
                        startDistance = distance;
                    } else if (touchAction == 4) {
                        // Pinch: scale follows the change in finger distance, rotation the change
                        // in the angle of the line between the fingers, and translation the
                        // movement of their midpoint.
                        secondX = (int) event.getX(1);
                        secondY = (int) event.getY(1);
                        int dx = downX - secondX;
                        int dy = downY - secondY;
                        float distance = (float) Math.sqrt(dx * dx + dy * dy);
                        int degree = Math.round((float) (Math.asin(dy / distance) / Math.PI * 180));
                        degree = normalizeAngle(degree, dx, dy);

                        if (startPinchDistance == 0f)
                            startPinchDistance = distance;

                        if (startAngle == 0)
                            startAngle = degree;

                        float diffScaleX = distance / startPinchDistance;
                        float diffScaleY = distance / startPinchDistance;

                        float scale = maxWidth / thumbData.getWidth();

                        if (thumbData.getScaleX() * diffScaleX > scale) {
                            diffScaleX = scale / thumbData.getScaleX();
                            diffScaleY = scale / thumbData.getScaleY();
                        }

                        matrix.postScale(diffScaleX, diffScaleY, pivotX, pivotY);
                        thumbData.setScaleX(thumbData.getScaleX() * diffScaleX);
                        thumbData.setScaleY(thumbData.getScaleY() * diffScaleY);

                        // Angle change since the previous pinch event, added to the stored
                        // rotation.
                        int diffDegree = degree - startAngle;

                        matrix.postRotate(diffDegree, pivotX, pivotY);
                        thumbData.setRotation(diffDegree + thumbData.getRotation());

                        int midX = (downX + secondX) / 2;
                        int midY = (downY + secondY) / 2;
                        if (centerX == 0)
                            centerX = midX;
                        if (centerY == 0)
                            centerY = midY;
                        offsetX = midX - centerX;
                        offsetY = midY - centerY;

                        thumbData.setX(thumbData.getX() + offsetX);
                        thumbData.setY(thumbData.getY() + offsetY);

                        matrix.postTranslate(offsetX, offsetY);

                        startPinchDistance = distance;
                        startAngle = degree;
                        centerX = midX;
                        centerY = midY;
                    }
                }
                // Remembering this position makes the next move's delta incremental instead of
                // measured from the first press.
                lastX = downX;
                lastY = downY;
                break;
            case MotionEvent.ACTION_UP:
                if (typeState == -1) {
                    // Delete and edit fire only outside text editing, and only if the press
                    // started on the icon and the last tracked position is still on it, so
                    // dragging off the icon cancels.
                    if (isPointInside(delMatrix, delBitmap.getWidth(), delBitmap.getHeight(), downX, downY) && touchAction == 0) {
                        removeTag(selectedIndex);
                    } else if (isPointInside(copyMatrix, copyBitmap.getWidth(), copyBitmap.getHeight(), downX, downY) && touchAction == 1) {
                        if (changeTagListener != null)
                            changeTagListener.onEditRequested();
                    }
                }
                // Only the drag-handle baseline is reset here; pinch values are reset on
                // ACTION_POINTER_UP.
                touchAction = NO_SELECTION;
                startDistance = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns an ongoing move into a pinch only when it also lands on
                // the selected tag.
                if (pointCount <= 2 && selectedIndex != NO_SELECTION && touchAction == 2) {
                    secondX = (int) event.getX(1);
                    secondY = (int) event.getY(1);
                    thumbData = currentTags.get(selectedIndex).getThumb();
                    if (isPointInside(thumbData.getMatrix(), thumbData.getWidth(), thumbData.getHeight(), secondX, secondY))
                        touchAction = MODE_SCALE;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still includes the lifting finger, so 2 means one finger remains
                // and the gesture falls back to moving.
                if (pointCount == 2) {
                    touchAction = MODE_MOVE;
                    startPinchDistance = 0;
                    startAngle = 0;
                    centerX = 0;
                    centerY = 0;
                    // If pointer 0 lifted, the remaining finger becomes the tracked one, so the
                    // next move delta does not jump.
                    if (event.getActionIndex() == 0) {
                        downX = (int) event.getX(1);
                        lastX = downX;
                        downY = (int) event.getY(1);
                        lastY = downY;
                    }
                }
                break;
        }
        // Handles are refreshed and a redraw is requested after every event, so the box follows
        // the tag during a gesture.
        gestureDetector.onTouchEvent(event);
        updateMatrices();
        invalidate();
        return true;
    }

    /**
     * Every redraw request, including those from addTag, removeTag and gestures, also reports
     * onContentChanged to the change listener.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (changeTagListener != null)
            changeTagListener.onContentChanged();
    }

    /**
     * Listeners hear onDeselected only when a selection actually existed.
     */
    private void clearSelection() {
        if (selectedIndex != NO_SELECTION) {
            selectedIndex = NO_SELECTION;
            if (selectorListener != null)
                selectorListener.onDeselected();
        }
    }

    // 根据象限修正 asin 得到的角度
    private int normalizeAngle(int degree, int dx, int dy) {
        // asin yields -90 to 90. With dx=-10 and dy=-10, asin(-0.707) gives -45, and 180 - (-45)
        // gives 225. With dx=10 and dy=-10 the value is -45 + 360 = 315; a positive dx with
        // positive dy keeps 0 to 90.
        if (dx >= 0 && dy <= 0)
            degree += 360;
        else if (dx <= 0 && dy <= 0)
            degree = 180 - degree;
        else if (dx <= 0 && dy >= 0)
            degree = 180 - degree;
        return degree;
    }

    /**
     * Maps the screen point through the inverse of the tag matrix into bitmap coordinates, so
     * rotated and scaled tags are hit-tested against their plain width x height rectangle. A tag
     * at x=440 touched at 500 gives 60, inside 0 to 200. A non-invertible matrix leaves the point
     * unmapped.
     */
    private boolean isPointInside(Matrix matrix, int width, int height, float x, float y) {
        float[] pts = new float[]{x - 0, y - 0};
        Matrix tempMatrix = new Matrix();
        if (matrix.invert(tempMatrix)) {
            float[] src = pts;
            float[] dst = new float[]{0, 0};
            tempMatrix.mapPoints(dst, src);
            pts = dst;
            pts[0] = pts[0] + 0;
            pts[1] = pts[1] + 0;
        }
        return new Rect(0, 0, width, height).contains((int) pts[0], (int) pts[1]);
    }

    public void setOnEditTextListener(EditTextListener listener) {
        editTextListener = listener;
    }

    public void setOnChangeTagListener(ChangeTagListener listener) {
        changeTagListener = listener;
    }

    public void setOnSelectorListener(SelectorListener listener) {
        selectorListener = listener;
    }

    /**
     * Re-decodes handle icons recycled by onDetachedFromWindow, so the view can be attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (delBitmap.isRecycled())
            delBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expert_edit_del);
        if (dragBitmap.isRecycled())
            dragBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expert_edit_drag);
        if (copyBitmap.isRecycled())
            copyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expert_edit_edit);
    }

    /**
     * Recycles every cached bitmap and empties both caches but keeps infos, so tags remain and
     * onDraw skips them until bitmaps are loaded again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (BitmapCache cache : bitmaps.values())
            ImageUtils.recycleBitmap(cache.getBitmap());
        bitmaps.clear();

        for (int i = 0, size = textBitmaps.size(); i < size; i++) {
            ImageUtils.recycleBitmap(textBitmaps.get(textBitmaps.keyAt(i)).getBitmap());
        }
        textBitmaps.clear();

        delBitmap.recycle();
        dragBitmap.recycle();
        copyBitmap.recycle();
    }

    /**
     * Started when the selected text tag enters text edit mode, and finished when the state
     * returns to -1.
     */
    public interface EditTextListener {
        void onEditStarted(ExpertEditThumbBean bean);

        void onEditFinished();
    }

    public interface SelectorListener {
        void onSelected(ExpertThumbData thumbData);

        void onDeselected();
    }

    /**
     * onTagRemoved receives a list index, onTagCopied a frame index.
     */
    public interface ChangeTagListener {
        void onTagAdded(ExpertThumbData thumbData);

        void onTagRemoved(int index);

        void onTagCopied(int index);

        void onContentChanged();

        void onEditRequested();
    }

    /**
     * Double-tap on a selection enters text editing; long-press requests editing whether or not a
     * tag is selected.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (selectedIndex != NO_SELECTION) {
                setTypeState(TYPE_TEXT);
            }
            // The return value is not read, because onTouchEvent ignores what the detector
            // reports.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (changeTagListener != null)
                changeTagListener.onEditRequested();
        }
    }

}
