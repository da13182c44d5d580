/*
 * Lets the user place text and sticker tags on individual frames of a video, then hands the tags
 * back through a shared StickerManager cache. onCreate reads the video path, size and frame count
 * from the intent and loads the text and sticker presets from assets. It then wires three
 * horizontal lists: frame thumbnails, available tags and colors. Before thumbnails can be read,
 * the source is muxed into an mp4 in the temp dir, unless a non-empty one already exists and the
 * intent flag allows reuse. A background Rx stream then reads one thumbnail per frame through a
 * native reader whose start, read and stop calls share the activity's monitor. Letting the
 * thumbnail strip come to rest selects a frame, which is decoded full size into the preview and
 * handed to the edit view.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseNewActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.exceptions.BitmapNullErrorException;
import com.dalvotix.bufu.exceptions.CompoundException;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.exceptions.ReadFrameException;
import com.dalvotix.bufu.exceptions.TagBeyondMaxErrorException;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.ReadFrame;
import com.dalvotix.bufu.shooting.adapter.RecyclerTagAdapter;
import com.dalvotix.bufu.shooting.adapter.RecyclerThumbAdapter;
import com.dalvotix.bufu.shooting.adapter.TagColorAdapter;
import com.dalvotix.bufu.shooting.audio.StickerManager;
import com.dalvotix.bufu.shooting.bean.EditStarBean;
import com.dalvotix.bufu.shooting.bean.EditTextBean;
import com.dalvotix.bufu.shooting.bean.TagConfigBean;
import com.dalvotix.bufu.shooting.bean.TagThumbBean;
import com.dalvotix.bufu.shooting.bean.TextConfigBean;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.utils.DelayedLoadingDialog;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.ActionSheet;
import com.dalvotix.bufu.widget.VideoLayout;
import com.dalvotix.bufu.widget.expert.ExpertEditThumbBean;
import com.dalvotix.bufu.widget.expert.ExpertEditThumbView;
import com.dalvotix.bufu.widget.expert.ExpertEditView;
import com.dalvotix.bufu.widget.expert.ExpertThumbData;
import com.dalvotix.bufu.widget.refresh.recycler.FixedItemLayoutManager;
import com.dalvotix.bufu.widget.refresh.recycler.SnapScrollListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class VideoTagActivity extends BaseNewActivity {

    private static final int DEFAULT_REQUEST_CODE = 100;
    @BindView(R.id.thumbRecycler)
    RecyclerView mThumbRecyclerView;
    @BindView(R.id.thumb)
    ImageView mThumbView;
    @BindView(R.id.videoLay)
    VideoLayout mVideoLayout;
    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.thumbSelected)
    View mThumbSelectedView;
    @BindView(R.id.editViewThumb)
    ExpertEditThumbView mTagThumbView;

    /**
     * Holds one TagThumbBean per frame in frame order; loadThumbs compares its item count with
     * frameCount to decide whether reading is needed.
     */
    RecyclerThumbAdapter thumbAdapter;

    @BindView(R.id.tagEdit)
    ExpertEditView mTagEditView;

    @BindView(R.id.editLay)
    View mEditLayout;
    @BindView(R.id.edit)
    EditText mEditText;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.color)
    RecyclerView mColorRecyclerView;

    @BindView(R.id.styleLay)
    View mStyleLayout;
    @BindView(R.id.b)
    View mBStyleView;
    @BindView(R.id.i)
    View mIStyleView;
    @BindView(R.id.u)
    View mUStyleView;
    @BindView(R.id.starLay)
    View mStarLayout;
    @BindView(R.id.starLine)
    View mStarLineView;
    @BindView(R.id.star)
    View mStarView;
    @BindView(R.id.workLay)
    View mWorkLayout;
    @BindView(R.id.workLine)
    View mWorkLineView;
    @BindView(R.id.work)
    View mWorkView;

    RecyclerTagAdapter tagAdapter;
    TagColorAdapter colorAdapter;

    /**
     * Shared singleton whose cache is restored into the edit view on setup and written back on
     * confirm; cancelClear in initViews and scheduleClear in onDestroy bracket this activity's use
     * of it.
     */
    private StickerManager tagManager;

    /**
     * Filled by loadTagConfigs; the click handler casts view type 0 items to EditTextBean and view
     * type 1 items to EditStarBean.
     */
    private List<Object> texts;
    private List<Object> tags;
    /**
     * The muxed mp4 in the temp dir, named after the source file; full-size frames for the preview
     * are read from it.
     */
    private String thumbPath;

    private View rootView;

    String path;
    int width;
    int height;
    int frameCount;
    /**
     * Starts at -1 so the first showFrame(0) differs from it and really loads frame 0.
     */
    int curFrame = -1;
    /**
     * False from the first scroll state change until the snap listener reports a selected item;
     * tag clicks are ignored while it is false.
     */
    boolean thumbScrollIdle = true;
    /**
     * Read and written only inside the synchronized reader methods.
     */
    private boolean readerStarted;

    /**
     * Set by dismissOrFinish so readThumbRows returns -2 and the thumbnail loop ends; startReader
     * clears it again.
     */
    private boolean readerStopped;

    /**
     * From the intent; lets prepareVideo reuse an existing mp4, and is posted back on the EventBus
     * when the screen closes.
     */
    private boolean isTagMuxMp4;
    private DelayedLoadingDialog delayedDialog;

    private GlobalLayoutListener layoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // Views and adapters are built before the intent is checked, so the error path below can
        // still show a toast and finish.
        initViews();
        try {
            readIntentArgs();
        } catch (DataErrorException e) {
            e.printStackTrace();
            ToastHelper.showShort(e.getMessage() + "，请重试！");
            dismissOrFinish();
            // Returning here skips setupRecyclers, so prepareVideo never runs with a zero width,
            // height or frame count.
            return;
        }
        setupRecyclers();
        setupListeners();
    }

    private void initViews() {
        tagManager = StickerManager.getInstance();
        // Cancels a clear that an earlier onDestroy may have scheduled through scheduleClear,
        // keeping the cached data for the copy in setupRecyclers.
        tagManager.cancelClear();
        ButterKnife.bind(this);
        // The layout root; the global layout listener measures the visible window and root height
        // through it.
        rootView = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        // Must run before the tag adapter is built, because it creates the texts and tags lists
        // the adapter shows: the text tags, then the stickers.
        loadTagConfigs();
        List<TagThumbBean> list = tagManager.getThumbs();
        thumbAdapter = new RecyclerThumbAdapter(this, list);
        tagAdapter = new RecyclerTagAdapter(this, texts);
        tagAdapter.addAll(tags);
        colorAdapter = new TagColorAdapter(this);
        delayedDialog = new DelayedLoadingDialog(this);
    }

    /**
     * Missing extras default to 0 or null, so an absent value fails its check; the first failing
     * check wins and its message goes into the toast.
     */
    private void readIntentArgs() throws DataErrorException {
        path = getIntent().getStringExtra("path");
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        frameCount = getIntent().getIntExtra("frameCount", 0);
        isTagMuxMp4 = getIntent().getBooleanExtra("isTagMuxMp4", false);
        if (TextUtils.isEmpty(path)) {
            throw new DataErrorException("地址错误");
        }
        if (width <= 0) {
            throw new DataErrorException("宽错误");
        }
        if (height <= 0) {
            throw new DataErrorException("高错误");
        }
        if (frameCount <= 0) {
            throw new DataErrorException("帧数错误");
        }
    }

    private void setupRecyclers() {
        // Together with the SnapScrollListener added below, this layout manager turns a settled
        // scroll into a selected frame.
        mThumbRecyclerView.setLayoutManager(new FixedItemLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtils.dpToPx(activityContext, 12.0F), DensityUtils.dpToPx(activityContext, 12.0F)).build();
        mThumbRecyclerView.addItemDecoration(itemDecoration);
        mThumbRecyclerView.setAdapter(thumbAdapter);
        mThumbRecyclerView.addOnScrollListener(new ThumbScrollListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtils.dpToPx(activityContext, 12.0F), DensityUtils.dpToPx(activityContext, 12.0F)).build();
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(tagAdapter);

        setupColors();
        mColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mColorRecyclerView.setAdapter(colorAdapter);
        // Thumbnails and the preview both follow the video's aspect ratio.
        thumbAdapter.setVideoSize(width, height);
        mVideoLayout.setAspectRatio(width, height);
        mTagEditView.setEnable(true);
        mStarView.setSelected(true);
        layoutListener = new GlobalLayoutListener();
        // Removed again in onDestroy.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Restores previously cached tags into the edit view; the confirm button writes them back
        // with attach.
        tagManager.getCacheData().copy(mTagEditView);
        // Runs last because it loads thumbnails and calls showFrame, which need the adapters and
        // the validated size.
        prepareVideo();
    }

    private void prepareVideo() {
        delayedDialog.show("初始化中，请稍候…", false, 300L);
        // For a source named clip.h264 this gives <temp dir>/clip.mp4; any extension is replaced
        // by .mp4.
        thumbPath = AppFileUtils.getTempDir() + "/" + AppFileUtils.getFileNameWithoutExtension(path) + ".mp4";
        File file = new File(thumbPath);
        // Reuse needs all three: the file exists, it is non-empty, and the caller set isTagMuxMp4.
        if (file.exists() && file.length() > 0 && isTagMuxMp4) {
            loadThumbs();
            showFrame(0);
            delayedDialog.dismiss();
        } else {
            // Mux the source into an mp4 in the temp dir before reading thumbnails from it
            Observable.just(thumbPath).map(outputPath -> EncodeH264.muxMp4(path, null, outputPath))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(result -> {
                        // A non-zero muxMp4 result counts as failure; with RxJava 1, an exception
                        // thrown from the success callback is forwarded to the error callback
                        // below, which closes the screen.
                        if (result.intValue() != 0) {
                            throw new CompoundException("合成失败");
                        }
                        loadThumbs();
                        showFrame(0);
                        delayedDialog.dismiss();
                    }, e -> {
                        ToastHelper.showShort("初始化失败，请重试！");
                        delayedDialog.dismiss();
                        dismissOrFinish();
                    });
        }
    }

    private void setupListeners() {
        thumbAdapter.setOnItemClickListener((parent, holder, view, position) -> {
            // Clicking only scrolls; the frame is shown once the snap listener reports the item as
            // selected.
            if (position != curFrame) {
                mThumbRecyclerView.smoothScrollToPosition(position);
            }
        });
        tagAdapter.setOnItemClickListener((parent, holder, view, position) -> {
            // Tags are only added while the strip is at rest, so they land on the frame the
            // preview shows.
            if (thumbScrollIdle) {
                switch (holder.getItemViewType()) {
                    case 0: {
                        EditTextBean textBean = (EditTextBean) tagAdapter.getItem(position);
                        try {
                            mTagEditView.addTextTag(textBean);
                        } catch (BitmapNullErrorException e) {
                            ToastHelper.showShort("读取图片出错，请检查该标签的缓存文件是否存在！");
                        } catch (TagBeyondMaxErrorException e) {
                            // The limit itself is enforced by the edit view, which throws
                            // TagBeyondMaxErrorException; this only reports it.
                            ToastHelper.showShort("标签数量超过最大值[30]");
                        }
                        break;
                    }
                    case 1: {
                        EditStarBean starBean = (EditStarBean) tagAdapter.getItem(position);
                        try {
                            mTagEditView.addImageTag(starBean.getUrl());
                        } catch (BitmapNullErrorException e) {
                            ToastHelper.showShort("读取图片出错，请检查该标签的缓存文件是否存在！");
                        } catch (TagBeyondMaxErrorException e) {
                            ToastHelper.showShort("标签数量超过最大值[30]");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        colorAdapter.setOnItemClickListener((parent, holder, view, position) -> {
            // Stores both the palette position and the color value; onSelected later uses the
            // position to highlight the color again.
            if (mTagEditView.hasSelection()) {
                mTagEditView.getSelectedTag().setColorIndex(position);
                mTagEditView.getSelectedTag().setColor(((Integer) colorAdapter.getItem(position)).intValue());
                mTagEditView.refreshSelectedBitmap();
                colorAdapter.setSelectedPosition(position);
            }
        });

        // While a text tag is edited, the overlay shows a preview bitmap and the EditText with the
        // caret at the end of the current text.
        mTagEditView.setOnEditTextListener(new ExpertEditView.EditTextListener() {
            @Override
            public void onEditStarted(ExpertEditThumbBean data) {
                mTagThumbView.setVisibility(View.VISIBLE);
                mEditLayout.setVisibility(View.VISIBLE);
                mTagThumbView.setBitmap(data);
                mEditText.setText(data.bean.getText());
                mEditText.setSelection(data.bean.getText().length());
                ViewUtils.showKeyboard(mEditText);
            }

            @Override
            public void onEditFinished() {
                mTagThumbView.setVisibility(View.GONE);
                mEditLayout.setVisibility(View.GONE);
                ViewUtils.hideKeyboard(mEditText);
            }
        });

        mTagEditView.setOnSelectorListener(new ExpertEditView.SelectorListener() {
            @Override
            public void onSelected(ExpertThumbData data) {
                colorAdapter.setSelectedPosition(data.getColorIndex());
                mBStyleView.setSelected(data.isBold());
                mIStyleView.setSelected(data.isItalic());
                mUStyleView.setSelected(data.isUnderline());
            }

            @Override
            public void onDeselected() {
                colorAdapter.setSelectedPosition(-1);
                mBStyleView.setSelected(false);
                mIStyleView.setSelected(false);
                mUStyleView.setSelected(false);
            }
        });

        mTagEditView.setOnChangeTagListener(new ExpertEditView.ChangeTagListener() {
            @Override
            public void onTagRemoved(int position) {

            }

            @Override
            public void onTagAdded(ExpertThumbData thumb) {

            }

            @Override
            public void onEditRequested() {
                new ActionSheet.ActionSheetBuilder(activityContext)
                        .addItem("复制到下一帧", (dialog, which) -> {
                            // Offers copying the selected tag to the next frame, the next five
                            // frames, or frames 0 up to frameCount.
                            mTagEditView.copyToNextFrames(1);
                            dialog.dismiss();
                        })
                        .addItem("复制到下五张", (dialog, which) -> {
                            mTagEditView.copyToNextFrames(5);
                            dialog.dismiss();
                        })
                        .addItem("复制到所有", (dialog, which) -> {
                            mTagEditView.copyToFrames(0, frameCount);
                            dialog.dismiss();
                        })
                        .setCancelListener((dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            }

            @Override
            public void onTagCopied(int frame) {
                // Redraws the thumbnail of a frame that just received a copied tag.
                invalidateThumb(frame);
            }

            @Override
            public void onContentChanged() {
                // Redraws the current frame's thumbnail after its tags change.
                invalidateThumb(curFrame);
            }

            // Scans only the attached rows, so an off-screen frame is redrawn when it is next
            // bound. A row is matched by the frame index stored under R.id.position_thumb_tag, its
            // plain tag holding the ViewHolder; the scan stops at the first match.
            private void invalidateThumb(int frame) {
                int count = mThumbRecyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View itemView = mThumbRecyclerView.getChildAt(i);
                    Object tag = itemView.getTag(R.id.position_thumb_tag);
                    if (tag instanceof Integer && ((int) tag) == frame) {
                        Object holderTag = itemView.getTag();
                        if (holderTag instanceof RecyclerThumbAdapter.ViewHolder) {
                            ((RecyclerThumbAdapter.ViewHolder) holderTag).thumbView.invalidate();
                        }
                        break;
                    }
                }
            }
        });

        // The edit view draws each frame's tags onto its thumbnail.
        thumbAdapter.setDrawThumbListener(mTagEditView);

        // Touching the overlay resets the type state to -1; the global layout listener only
        // positions the overlay while the state is 0.
        mTagThumbView.setOnTouchListener(() -> mTagEditView.setTypeState(-1));

        mEditText.addTextChangedListener(new StringHelper.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String text = charSequence.toString();
                // Each keystroke updates the overlay preview; the send button commits it through
                // performSelect.
                mTagThumbView.setText(text);
            }
        });
    }

    @OnClick({R.id.b, R.id.i, R.id.u, R.id.starLay, R.id.workLay, R.id.right_image, R.id.send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b:
                // Each style button works only with a selected tag: it flips its own selected
                // state, copies that state to the tag and re-renders the tag's bitmap.
                if (mTagEditView.hasSelection()) {
                    mBStyleView.setSelected(!mBStyleView.isSelected());
                    mTagEditView.getSelectedTag().setBold(mBStyleView.isSelected());
                    mTagEditView.refreshSelectedBitmap();
                }
                break;
            case R.id.i:
                if (mTagEditView.hasSelection()) {
                    mIStyleView.setSelected(!mIStyleView.isSelected());
                    mTagEditView.getSelectedTag().setItalic(mIStyleView.isSelected());
                    mTagEditView.refreshSelectedBitmap();
                }
                break;
            case R.id.u:
                if (mTagEditView.hasSelection()) {
                    mUStyleView.setSelected(!mUStyleView.isSelected());
                    mTagEditView.getSelectedTag().setUnderline(mUStyleView.isSelected());
                    mTagEditView.refreshSelectedBitmap();
                }
                break;
            case R.id.starLay:
                // The two tabs switch between the tag list and the style panel; the inactive tab
                // gets the gray background and its underline shown.
                if (!mStarView.isSelected()) {
                    mWorkView.setSelected(false);
                    mStarView.setSelected(true);
                    mWorkLayout.setBackgroundColor(activityContext.getResources().getColor(R.color.grayefefef));
                    mStarLayout.setBackgroundColor(Color.TRANSPARENT);
                    mWorkLineView.setVisibility(View.VISIBLE);
                    mStarLineView.setVisibility(View.INVISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mStyleLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.workLay:
                if (!mWorkView.isSelected()) {
                    mWorkView.setSelected(true);
                    mStarView.setSelected(false);
                    mWorkLayout.setBackgroundColor(Color.TRANSPARENT);
                    mStarLayout.setBackgroundColor(activityContext.getResources().getColor(R.color.grayefefef));
                    mWorkLineView.setVisibility(View.INVISIBLE);
                    mStarLineView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    mStyleLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.send:
                mTagThumbView.performSelect();
                break;
            case R.id.right_image:
                // Confirm: writes the edit view's tags back to the shared cache and returns
                // RESULT_OK with an empty intent.
                tagManager.getCacheData().attach(mTagEditView);
                setResult(RESULT_OK, new Intent());
                dismissOrFinish();
                break;
            default:
                break;
        }
    }

    /**
     * The palette position becomes the tag's color index, so reordering these entries changes
     * which color a saved index restores.
     */
    private void setupColors() {
        colorAdapter.add(0xFF000000);// black
        colorAdapter.add(0xFFFFFFFF);// white
        colorAdapter.add(0xFFCFCFCF);// gray1
        colorAdapter.add(0xFF8A8A8A);// gray2
        colorAdapter.add(0xFF212121);
        colorAdapter.add(0xFFFF6CA3);
        colorAdapter.add(0xFFFF3C85);
        colorAdapter.add(0xFFFF3753);
        colorAdapter.add(0xFF8B6CFF);
        colorAdapter.add(0xFF5A2EFF);
        colorAdapter.add(0xFF9211FF);
        colorAdapter.add(0xFF64E7FF);
        colorAdapter.add(0xFFFFB6BF);
        colorAdapter.add(0xFFFFF68C);
        colorAdapter.add(0xFFFFD76C);
        colorAdapter.add(0xFFFFAD43);
        colorAdapter.add(0xFFFF7B11);
        colorAdapter.add(0xFF7BFF6D);
        colorAdapter.add(0xFF2BD57F);
    }

    /**
     * Does nothing for the current frame. A negative frame is read as index 0, but curFrame keeps
     * the negative value.
     */
    private void showFrame(int frame) {
        if (curFrame != frame) {
            curFrame = frame;
            mTagEditView.setCurFrame(curFrame);
            thumbAdapter.setSelectedPosition(curFrame);
            int index = frame < 0 ? 0 : frame;
            // One ARGB int per pixel, for example 720 × 1280 = 921,600 ints.
            int[] data = new int[width * height];
            int rtn = ReadFrame.readThumb(thumbPath, width, height, index, data);

            // On a failed read only a toast appears and the preview keeps its previous bitmap.
            if (rtn != 0) {
                ToastHelper.showShort("读取缩略图出错！");
            } else {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Stride equals width because the native reader fills rows back to back.
                bitmap.setPixels(data, 0, width, 0, 0, width, height);
                mThumbView.setImageBitmap(bitmap);
            }
        }
    }

    private void loadTagConfigs() {
        // Both lists are created before parsing, so an IOException leaves them empty or partly
        // filled instead of null.
        tags = new ArrayList<>();
        texts = new ArrayList<>();
        try {
            TagConfigBean tagConfig = JSON.parseObject(
                    AppFileUtils.readAssetText("tag/tag.json", activityContext),
                    TagConfigBean.class);
            for (EditStarBean starBean : tagConfig.getTags()) {
                // Config entries hold names without an extension; .png is appended here, and for
                // text tags also to a non-empty background.
                starBean.setUrl(starBean.getUrl() + ".png");
                tags.add(starBean);
            }

            TextConfigBean textConfig = JSON.parseObject(
                    AppFileUtils.readAssetText("tag/text.json", activityContext),
                    TextConfigBean.class);
            for (EditTextBean textBean : textConfig.getTexts()) {
                textBean.setUrl(textBean.getUrl() + ".png");
                String background = textBean.getBackground();
                if (!TextUtils.isEmpty(background)) {
                    textBean.setBackground(background + ".png");
                }
                texts.add(textBean);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void loadThumbs() {
        mThumbSelectedView.setVisibility(View.VISIBLE);
        // Number of thumbnails already present; reading is skipped once the adapter holds
        // frameCount items.
        int index = thumbAdapter.getItemCount();
        if (index != frameCount) {
            Observable.<ThumbFrame>create(subscriber -> {
                // Thumbnails are 100px wide, keeping the video's aspect ratio
                int thumbHeight = height * 100 / width;
                // One buffer serves every frame; setPixels copies it into a new bitmap before the
                // next read overwrites it.
                int[] pixels = new int[100 * thumbHeight];
                // A timestamp prefix plus the frame index gives each thumbnail a distinct name,
                // such as <prefix>0, <prefix>1 and so on.
                String prefix = AppFileUtils.getTempDir() + "/" + String.valueOf(System.currentTimeMillis());
                // Also stops once the subscription is cancelled, for example at DESTROY.
                for (int i = 0; i < frameCount && !subscriber.isUnsubscribed(); i++) {
                    int result = readThumbRows(pixels, 100, thumbHeight);
                    // -1 comes from the native read; -2 comes from readThumbRows when the reader
                    // was never started or was stopped by dismissOrFinish. Both end the stream
                    // with an error.
                    if (result == -1) {
                        subscriber.onError(new ReadFrameException("读取缩略图失败"));
                        return;
                    }
                    if (result == -2) {
                        subscriber.onError(new NullPointerException("read thumb end"));
                        return;
                    }
                    String thumbName = prefix + i;
                    Bitmap bitmap = Bitmap.createBitmap(100, thumbHeight, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, 100, 0, 0, 100, thumbHeight);
                    subscriber.onNext(new ThumbFrame(i, new TagThumbBean(thumbName, bitmap)));
                }
                subscriber.onCompleted();
            })
                    .doOnSubscribe(this::startReader)
                    .doOnTerminate(this::stopReader)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(frame -> {
                        // The reader always starts at frame 0, so frames already in the adapter
                        // are dropped: with 40 of 120 present, frames 40 to 119 are appended.
                        if (frame.index >= index) {
                            thumbAdapter.add(frame.thumb);
                            thumbAdapter.notifyItemInserted(frame.index);
                        }
                    }, e -> {
                        // Only a real read failure shows a toast; the end caused by a stopped
                        // reader is just logged.
                        if (e instanceof ReadFrameException) {
                            ToastHelper.showShort("部分缩略图读取失败！");
                        }
                        e.printStackTrace();
                    });
        }
    }

    /**
     * Shares the monitor with readThumbRows and stopReader, so a native read never overlaps
     * prepare or finish; a second call while started does nothing.
     */
    final synchronized void startReader() {
        if (!readerStarted) {
            ReadFrame.readRgbPreparejni(path, null, width, height, 15, 1, frameCount);
            readerStarted = true;
            readerStopped = false;
        }
    }

    /**
     * Returns the native result, or -2 when the reader is not running.
     */
    final synchronized int readThumbRows(int[] data, int thumbWidth, int thumbHeight) {
        if (readerStarted && !readerStopped) {
            return ReadFrame.readRgbjni(data, thumbWidth, thumbHeight);
        } else {
            return -2;
        }
    }

    /**
     * Only finishes a reader that was started, so repeated calls are harmless.
     */
    final synchronized void stopReader() {
        if (readerStarted) {
            ReadFrame.readRgbFinishjni();
            readerStarted = false;
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void dismissOrFinish() {
        // Set before finishing so the next thumbnail read on the io thread returns -2 and the loop
        // stops.
        readerStopped = true;
        super.dismissOrFinish();
        // Posts the reuse flag under the tag sendVideoIsTagMuxMp4 for subscribers of the default
        // EventBus.
        EventBus.getDefault().post(isTagMuxMp4, "sendVideoIsTagMuxMp4");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the shared cache be cleared later; a new instance's initViews cancels it.
        tagManager.scheduleClear();
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Marks the strip busy on any state change; the snap listener's onItemSelected shows the frame
     * and marks it idle again.
     */
    private class ThumbScrollListener extends SnapScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            thumbScrollIdle = false;
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onItemSelected(int position) {
            showFrame(position);
            thumbScrollIdle = true;
        }
    }

    /**
     * Positions the text-edit overlay each time the layout changes, while the edit view's type
     * state is 0.
     */
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Smallest visible window height seen so far; -1 until the first layout.
         */
        private int minVisibleHeight = -1;

        @Override
        public void onGlobalLayout() {
            if (mTagEditView.getTypeState() == 0) {
                int windowHeight = getWindowHeight();
                if (minVisibleHeight == -1 || minVisibleHeight > windowHeight) {
                    minVisibleHeight = windowHeight;
                }
                int top;
                // Above the minimum, the overlay is centered in the root. At the minimum, top
                // works out to root height minus the bitmap and edit heights: root 1920, window
                // 1200, bitmap 200, edit 100 gives 1200 + 420 = 1620.
                if (windowHeight > minVisibleHeight) {
                    top = (getRootHeight() - mTagThumbView.getBitmapHeight() - mEditLayout.getHeight()) / 2;
                } else {
                    top = windowHeight + (getRootHeight() - windowHeight - mTagThumbView.getBitmapHeight() - mEditLayout.getHeight());
                }
                mTagThumbView.setViewTop(top);
            }
        }

        private int getWindowHeight() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            // Height of the part of the window currently visible on screen.
            return rect.bottom - rect.top;
        }

        private int getRootHeight() {
            return rootView.getRootView().getHeight();
        }
    }

    /**
     * Pairs a thumbnail with its frame index so the subscriber can skip frames the adapter already
     * holds.
     */
    static class ThumbFrame {
        int index;
        TagThumbBean thumb;

        ThumbFrame(int index, TagThumbBean thumb) {
            this.index = index;
            this.thumb = thumb;
        }
    }

}
