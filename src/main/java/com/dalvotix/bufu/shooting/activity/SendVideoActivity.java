/*
 * Lets the user write a caption for a recorded video, mention friends, pick a tag and cover, and
 * then queue the video for upload. onCreate reads and checks the intent extras, prepares the paint
 * and listeners, and fetches the tag list, while the thumbnail loads asynchronously and is cropped
 * to 9:16. Each mention is a single "@" character drawn as an image span, and its position is kept
 * in mMentions, which the text watcher and addMention keep in step with edits. submitVideo turns
 * this state into a request, saves it as a draft and starts the upload. If nothing was submitted,
 * onDestroy deletes the video file.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.params.SendVideoChallengeRequest;
import com.dalvotix.bufu.bean.http.params.SendVideoRequest;
import com.dalvotix.bufu.bean.http.params.TagListRequest;
import com.dalvotix.bufu.bean.http.params.TagListResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.component.FriendSelectDialog;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.exceptions.FileNullErrorException;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.shooting.record.DraftManager;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.TagLayout;
import com.dalvotix.bufu.widget.tagView.TagImageSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class SendVideoActivity extends BaseActivity {
    @BindView(R.id.barView)
    BarView mBarView;// 标题栏
    @BindView(R.id.edit)
    EditText mEditText;// 视频内容输入框
    @BindView(R.id.num)
    TextView mTextNum;// 视频内容输入字数


    /**
     * Upper bound shown in the "n/140" counter and used to stop adding mentions; nothing here
     * truncates typed text.
     */
    private final int mMaxTextLength = 140;
    /**
     * Set only while a mention placeholder is inserted, so the watcher does not shift mention
     * positions that addMention then shifts itself.
     */
    private boolean mIgnoreTextChange = false;
    @BindView(R.id.coverImg)
    ImageView mCoverView;
    @BindView(R.id.coverSet)
    View mCoverSet;
    @BindView(R.id.friend)
    View mSelectFriend;
    @BindView(R.id.toggle)
    View mToggleView;

    @BindView(R.id.shop_show)
    View mShopShowLayout;
    @BindView(R.id.shop_ico)
    ImageView mShopImgView;
    @BindView(R.id.shop_title)
    TextView mShopTitleView;

    @BindView(R.id.tag_video)
    TagLayout tag_video;//标签
    @BindView(R.id.tv_select)
    TextView tv_select;

    /**
     * Tag list from the server; stays null until the request succeeds with a non-null body.
     */
    private ArrayList<TagListResult.TagBean> mTags;
    // 视频路径
    private String mVideoPath;
    // 缩略图路径
    String mThumbPath;
    // 封面路径
    private String mCoverPath;
    // 封面位置
    private int mCoverPosition;
    // 视频播放的时长
    private long mDuration;
    // 视频宽
    private int mWidthScale;
    // 视频长
    private int mHeightScale;
    /**
     * Sent to the server as is_acting, 1 when true and 0 when false.
     */
    private boolean mIsActing;
    /**
     * Once true, onDestroy keeps the video file instead of deleting it.
     */
    private boolean mSubmitted = false;
    private MediaIntentDataBean mMediaData;
    /**
     * Mention ranges in the edit text, kept in ascending position order; each covers one
     * placeholder character, so after = before + 1.
     */
    private List<ChatEditView.TagLocalBean> mMentions;
    private TextPaint mTextPaint;
    /**
     * Every mention bitmap created, kept so onDestroy can recycle them.
     */
    private ArrayList<Bitmap> mBitmaps;
    private int mTagHeight;
    private int mTagBaseline;
    private int mTagPaddingLeft;
    private int mTagPaddingTop;
    private int mTagPaddingRight;
    private int mTagPaddingBottom;
    private int mTagMarginLeft;
    private int mTagMarginRight;
    /**
     * Selected tag id, where 0 means no tag; sent as tag_id.
     */
    private long mTagId;
    private String mTagTitle;
    /**
     * Width and height of the loaded thumbnail bitmap, reported as the video size in the request
     * and the draft.
     */
    int[] mVideoSize = new int[2];
    /**
     * Every tag chip added, kept so that selecting one chip can reset the one selected before it.
     */
    private ArrayList<TextView> mTagViews = new ArrayList<>();

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If readIntentExtras throws, the method returns early, so no paint, watcher or tag
        // request is set up and the send button has no listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_video);
        try {
            readIntentExtras();
        } catch (DataErrorException e) {
            ToastUtils.show(e.getMessage() + "，请稍后再试！");
            e.printStackTrace();
            return;
        }
        initPaint();
        setupTextListeners();
        requestTags();
    }

    /**
     * Fetches the available tags. A reply with a null body adds no chips; errors go only to the
     * default listener handling.
     */
    private void requestTags() {
        TagListRequest request = new TagListRequest();
        ObjectRequest<TagListResult> objectRequest
                = new ObjectRequest<>(request, TagListResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object dataResult) {
                handleTags((TagListResult) dataResult);
            }

            public void handleTags(TagListResult dataResult) {
                if (dataResult.getBody() != null) {
                    mTags = dataResult.getBody();
                    addTagViews();
                }
            }

            @Override
            public void onError(int errorType, String errorStr) {
                super.onError(errorType, errorStr);
            }
        }, this);
        volleyClient.addRequest(objectRequest);

    }

    /**
     * Adds one chip per tag, storing the tag id as the view tag. The chip whose id equals the
     * preselected mTagId sets the hint to "#title#".
     */
    private void addTagViews() {
        for (int i = 0; i < mTags.size(); i++) {
            final TextView tagView = new TextView(this);
            tagView.setText(mTags.get(i).getTitle());
            tagView.setTextColor(getResources().getColor(R.color.titleThinColor));
            tagView.setTextSize(14);
            tagView.setTag(mTags.get(i).getId());
            if (mTags.get(i).getId() == mTagId) {
                mTagTitle = mTags.get(i).getTitle();
                mEditText.setHint("#" + mTagTitle + "#");
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 10, 10, 10);
            tagView.setLayoutParams(lp);
            tagView.setBackgroundResource(R.drawable.bg_tag_video_item);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the selected chip clears the selection to 0. Any other click
                    // first restyles the old chip, then selects this one.
                    if (mTagId == (long) v.getTag()) {
                        mTagId = 0;
                        tagView.setTextColor(getResources().getColor(R.color.titleThinColor));
                        tagView.setBackgroundResource(R.drawable.bg_tag_video_item);
                    } else {
                        for (TextView textView : mTagViews) {
                            if ((long)textView.getTag() == mTagId) {
                                textView.setTextColor(getResources().getColor(R.color.titleThinColor));
                                textView.setBackgroundResource(R.drawable.bg_tag_video_item);
                            }
                        }
                        mTagId = (long) v.getTag();
                        tagView.setTextColor(Color.WHITE);
                        tagView.setBackgroundResource(R.drawable.bg_tag_selected);
                    }
                }
            });
            mTagViews.add(tagView);
            tag_video.addView(tagView);
        }
    }

    /**
     * ButterKnife.bind must run first because the checks below change view visibility. Any failed
     * check aborts onCreate with a toast.
     */
    private void readIntentExtras() throws DataErrorException {
        ButterKnife.bind(this);
        mTagId = UserManager.getInstance().getSelectedTagId();
        // A nonzero tag id stored in UserManager means the tag was chosen earlier, so the picker
        // is hidden.
        if (mTagId != 0) {
            tv_select.setVisibility(View.GONE);
            tag_video.setVisibility(View.GONE);
        }
        // Both scales default to 1 and are only passed on to VideoCoverActivity.
        mWidthScale = getIntent().getIntExtra("widthScale", 1);
        mHeightScale = getIntent().getIntExtra("heightScale", 1);
        mIsActing = getIntent().getBooleanExtra("isPlayact", false);

        mVideoPath = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(mVideoPath)) {
            throw new DataErrorException("视频地址为空");
        }
        if (!new File(mVideoPath).exists()) {
            throw new FileNullErrorException("视频文件不存在");
        }

        mThumbPath = getIntent().getStringExtra("thumbPath");
        // The cover path starts as the thumbnail and is replaced only by a cover picked in
        // VideoCoverActivity.
        mCoverPath = mThumbPath;
        if (TextUtils.isEmpty(mThumbPath)) {
            throw new DataErrorException("缩略图地址为空");
        }
        if (!new File(mThumbPath).exists()) {
            throw new FileNullErrorException("缩略图文件不存在");
        }

        mDuration = getIntent().getLongExtra("duration", 0);
        if (mDuration <= 0) {
            throw new DataErrorException("视频时长错误");
        }
        mMediaData = getIntent().getParcelableExtra("mediaData");
        // The friend selector is shown only when getIsPre() is 0.
        if (mMediaData.getIsPre() == 0) {
            mSelectFriend.setVisibility(View.VISIBLE);
        }
    }

    private void initPaint() {
        EventBus.getDefault().register(this);

        // Loads the thumbnail asynchronously, so mVideoSize stays {0, 0} until handleThumbBitmap
        // runs.
        ImageLoader.loadBitmapCallback(context, mThumbPath, this::handleThumbBitmap, 0, DiskCacheStrategy.RESULT);

        mBitmaps = new ArrayList<>();
        mMentions = new ArrayList<>();
        mTagPaddingLeft = (int) getResources().getDimension(R.dimen.tag_tv_tag_padding_left);
        mTagPaddingTop = (int) getResources().getDimension(R.dimen.tag_tv_tag_padding_top);
        mTagPaddingRight = (int) getResources().getDimension(R.dimen.tag_tv_tag_padding_right);
        mTagPaddingBottom = (int) getResources().getDimension(R.dimen.tag_tv_tag_padding_bottom);
        mTagMarginLeft = (int) getResources().getDimension(R.dimen.tag_tv_tag_margin_left);
        mTagMarginRight = (int) getResources().getDimension(R.dimen.tag_tv_tag_margin_right);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.textSize15));
        mTextPaint.setColor(0xffe14872);
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();

        // Chip height is the text height plus vertical padding. The baseline centres the glyphs
        // between top and bottom, then lifts them by 1dp.
        mTagHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) + mTagPaddingTop + mTagPaddingBottom;
        mTagBaseline = (mTagHeight - fontMetrics.bottom - fontMetrics.top) / 2 - DensityUtils.dip2px(context, 1.0F);
    }

    // 记录缩略图尺寸，按 9:16 居中裁剪后显示，并保存裁剪后的图片
    private void handleThumbBitmap(ImageLoader.BitmapResult result) {
        Bitmap cropped = null;
        Bitmap source = result.bitmap;
        int width = source.getWidth();
        mVideoSize[0] = width;
        int height = source.getHeight();
        mVideoSize[1] = height;
        // Integer division: 720x1280 gives 80 == 80 and is shown uncropped. If the exact check 16w
        // == 9h holds, this branch is also taken, so the later branches only handle true
        // mismatches.
        if (width / 9 == height / 16) {
            mCoverView.setImageBitmap(source);
        } else if (width * 16 < height * 9) {
            // Too tall: keep the full width and a centred height of w*16/9. For example, 720x1600
            // keeps 1280 rows starting at y = 160.
            cropped = Bitmap.createBitmap(source, 0, (height - width * 16 / 9) / 2, width, width * 16 / 9, null, false);
            mCoverView.setImageBitmap(cropped);
        } else if (width * 16 > height * 9) {
            // Too wide: keep the full height and a centred width of h*9/16. For example, 1080x1080
            // keeps 607 columns starting at x = 236.
            cropped = Bitmap.createBitmap(source, (width - height * 9 / 16) / 2, 0, height * 9 / 16, height, null, false);
            mCoverView.setImageBitmap(cropped);
        }
        // Only a cropped bitmap is saved; mThumbPath then points at the new JPEG, which becomes
        // the thumbnail for the draft.
        if (cropped != null) {
            String path = AppFileUtils.getImagesDir() + "/" + System.currentTimeMillis() + ".jpg";
            ImageUtils.saveJpeg(path, cropped);
            mThumbPath = path;
        }
    }

    /**
     * 设置文本监听
     */
    private void setupTextListeners() {
        // 该为发送按钮添加监听
        mBarView.getRightButton().setOnClickListener(view -> submitVideo());

        mEditText.addTextChangedListener(new StringHelper.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter. Emptying the text drops every mention.
                mTextNum.setText(String.format(Locale.getDefault(), "%d/%d", mEditText.getText().length(), mMaxTextLength));
                if (mEditText.getText().length() == 0) {
                    mMentions.clear();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tmpShouldDel = "";
                boolean hasDel = false;
                int len = mMentions.size();
                // Marks each mention whose range lies wholly inside the replaced span [start,
                // start + before].
                if (before > 0) {
                    for (int i = 0; i < len; i++) {
                        ChatEditView.TagLocalBean local = mMentions.get(i);
                        if (local.before >= start && local.after <= (start + before)) {
                            tmpShouldDel = tmpShouldDel + i + ",";
                            hasDel = true;
                        }
                    }
                }
                // Mentions at or after the edit move by count - before. For example, typing 2
                // characters at 0 moves a mention at 5..6 to 7..8.
                if (!mIgnoreTextChange) {
                    for (int i = 0; i < len; i++) {
                        ChatEditView.TagLocalBean temp = mMentions.get(i);
                        if (temp.before >= start) {
                            if (count > 0) {
                                temp.before += count;
                                temp.after += count;
                                mMentions.set(i, temp);
                            }
                            if (before > 0) {
                                temp.before -= before;
                                temp.after -= before;
                                mMentions.set(i, temp);
                            }
                        }
                    }
                    if (hasDel) {
                        String[] arr = tmpShouldDel.split(",");
                        for (int i = 0; i < arr.length; i++) {
                            mMentions.remove(Integer.valueOf(arr[0]).intValue());
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.coverSet, R.id.friend, R.id.toggle})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.friend:
                final FriendSelectDialog.SelectFriendBuilder dialog = new FriendSelectDialog.SelectFriendBuilder(context);
                dialog.setCallback(new FriendSelectDialog.SelectFriendBuilder.OnSelectedListener() {
                    @Override
                    public void onSelected(ArrayList<FriendSelectDialog.SelectFriendBuilder.SelectedFriend> chatBeen) {
                        ArrayList<FriendSelectDialog.SelectFriendBuilder.SelectedFriend> arrayList = chatBeen;
                        for (FriendSelectDialog.SelectFriendBuilder.SelectedFriend chatBean : arrayList) {
                            Editable editable = mEditText.getEditableText();
                            // Stops adding the remaining friends once the current length plus the
                            // nickname length would pass 140, although only one "@" character is
                            // inserted.
                            if (mEditText.getText().length() + chatBean.nickName.length() > mMaxTextLength) {
                                break;
                            }
                            // Each mention is the single character "@" covered by an image span
                            // that draws "@nickname" in the tag style.
                            Bitmap bmp = createTextBitmap("@" + chatBean.nickName);
                            TagImageSpan imgSpan = new TagImageSpan(context, bmp, 0);
                            SpannableString tag = new SpannableString("@");
                            tag.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int index = mEditText.getSelectionStart();

                            mIgnoreTextChange = true;
                            editable.insert(index, tag);
                            mIgnoreTextChange = false;

                            ChatEditView.TagLocalBean local = new ChatEditView.TagLocalBean();
                            local.color = chatBean.type;
                            local.uid = chatBean.id;
                            local.before = index;
                            local.after = index + 1;
                            local.name = chatBean.nickName;
                            addMention(local);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.toggle:
                mToggleView.setSelected(!mToggleView.isSelected());
                break;
            case R.id.coverSet:
                Intent intent = new Intent(context, VideoCoverActivity.class);
                intent.putExtra("path", mVideoPath);
                intent.putExtra("position", mCoverPosition);
                intent.putExtra("duration", mDuration);
                intent.putExtra("widthScale", mWidthScale);
                intent.putExtra("heightScale", mHeightScale);
                // 10007 is the request code that onActivityResult matches to read the chosen
                // cover.
                startActivityForResult(intent, 10007);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point of the send button. It checks the files, builds the request, saves a draft,
     * starts the upload and opens MainActivity.
     */
    final void submitVideo() {
        // The flag is set after the file checks and cleared if the draft cannot be saved, so a
        // failed submit can be retried.
        if (mSubmitted) {
            return;
        }

        // Requires the current thumbnail, either the cropped file or the chosen cover, to exist
        // and be non-empty.
        File file = new File(mThumbPath);
        if (!file.exists() || file.length() <= 0) {
            ToastUtils.show("封面文件丢失，请重新选择！");
            return;
        }
        // file now refers to the video, so setSize below reports the video length in bytes.
        file = new File(mVideoPath);
        if (!file.exists() || file.length() <= 0) {
            ToastUtils.show("视频文件丢失，请重新合成！");
            return;
        }
        mSubmitted = true;

        String text = getTextWithMentions();
        if (TextUtils.isEmpty(text)) {
            text = "不服你就来!";
        }
        String title = getShortTitle();
        if(TextUtils.isEmpty(title)){
            title = "不服你就来!";
        }
        SendVideoRequest request = null;
        // Type 5 sends a challenge request carrying the fight id. Every other type adds a plain
        // video.
        if (mMediaData.getType() != 5) {
            request = new AddVideoRequest();
        } else if (mMediaData.getType() == 5) {
            request = new SendVideoChallengeRequest();
            ((SendVideoChallengeRequest) request).setSub_match_id(mMediaData.getFightId());
        }
        if (request == null) {
            ToastUtils.show("发生未知错误，请稍后再试！");
            return;
        }
        request.setTag_id(mTagId);
        // A selected toggle turns downloads off, sending 0; an unselected toggle sends 1.
        request.setSupport_download(mToggleView.isSelected() ? 0 : 1);
        request.setAtlist(getAtList());
        request.setBack_color("0xffffff");
        // Integer division truncates; for example, 15999 gives 15.
        request.setMedia_duration(mDuration / 1000);
        request.setUid(UserUtils.getUid());
        request.setUname(UserUtils.getUserName());
        request.setTitle(title);
        request.setContent(text);
        request.setWidth(mVideoSize[0]);
        request.setHeight(mVideoSize[1]);
        request.setSize(file.length());
        request.setIs_acting(mIsActing ? 1 : 0);

        long draftId = DraftManager.getInstance().saveDraft(mVideoPath, mCoverPath, mThumbPath, mVideoSize[0], mVideoSize[1],
                mDuration, request, mMediaData, mMediaData.getFightId());
        // -1 means the draft was not saved; clearing the flag allows a retry and keeps onDestroy
        // deleting the file.
        if (draftId == -1) {
            mSubmitted = false;
            ToastUtils.show("视频发布错误，请稍后再试！");
            return;
        } else {
            DraftManager.getInstance().startUpload(draftId);
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("notice", "home");
        context.startActivity(intent);
    }

    /**
     * Width is the text width plus left and right padding and margins, for example 60 + 8 + 8 + 4
     * + 4 = 84 px. The text starts after the left margin and padding.
     */
    private Bitmap createTextBitmap(String text) {
        int width = (int) (mTextPaint.measureText(text) + mTagPaddingLeft + mTagPaddingRight) + mTagMarginLeft + mTagMarginRight;
        Bitmap bitmap = Bitmap.createBitmap(width, mTagHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, mTagMarginLeft + mTagPaddingLeft, mTagBaseline, mTextPaint);
        mBitmaps.add(bitmap);
        return bitmap;
    }

    /**
     * Inserts a mention at its sorted place and shifts the ones at or after it by its length. The
     * i-- revisits the first such element so that it is shifted as well. With nothing at or after
     * it, the mention is appended.
     */
    private void addMention(ChatEditView.TagLocalBean local) {
        int offset = 0;
        int index = 0;
        for (int i = 0; i < mMentions.size(); i++) {
            ChatEditView.TagLocalBean temp = mMentions.get(i);
            if (temp.before >= local.before && offset == 0) {
                offset = local.after - local.before;
                index = i;
                i--;
                continue;
            }
            if (offset != 0) {
                temp.before += offset;
                temp.after += offset;
                mMentions.set(i, temp);
            }
        }
        if (offset == 0) {
            mMentions.add(local);
        } else {
            mMentions.add(index, local);
        }
    }

    /**
     * Replaces each one-character placeholder with "/[<color><name>_<uid>]". offset adds the
     * growth from earlier replacements: color 1, name "ab", uid 42 gives "/[1ab_42]", 9 characters
     * for 1, so the offset grows by 2 + 4 + 2 = 8.
     */
    public String getTextWithMentions() {
        String text = mEditText.getText().toString();
        String result = text;
        int offset = 0;
        for (ChatEditView.TagLocalBean mention : mMentions) {
            result = StringHelper.replaceRange(result, "/[" + mention.color + mention.name + "_" + mention.uid + "]", mention.before + offset, mention.after + offset);
            offset = offset + mention.name.length() + 4 + String.valueOf(mention.uid).length();
        }
        return result;
    }
    /**
     * Builds a title of at most 8 characters from the text with the placeholders removed. For
     * "hi@there" with a mention at 2..3, the result is "hithere". Once 8 characters are collected,
     * the rest after the last mention is appended and then cut.
     */
    public String getShortTitle(){
        String text = mEditText.getText().toString();
        StringBuilder builder = new StringBuilder();
        if(!mMentions.isEmpty()){
            int i = 0;
            for(ChatEditView.TagLocalBean tagLocalBean : mMentions){
                builder.append(text.substring(i,tagLocalBean.before));
                i = tagLocalBean.after;
                if(builder.length() >= 8){
                    break;
                }
            }
            builder.append(text.substring(i,text.length()));
        }else {
            builder.append(text);
        }
        if(TextUtils.isEmpty(builder.toString())){
            return "不服你就来！";
        }else {
            if(builder.length() > 8){
                return builder.substring(0,8);
            }else {
                return builder.toString();
            }
        }
    }

    /**
     * Returns null with no mentions; otherwise uids joined with a trailing comma, for example
     * "12,34,".
     */
    public String getAtList() {
        if (mMentions.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (ChatEditView.TagLocalBean mention : mMentions) {
            builder.append(mention.uid);
            builder.append(",");
        }
        return builder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10007:
                // Stores the chosen cover frame position, cover and thumbnail, then shows the new
                // thumbnail; mVideoSize keeps the first thumbnail's size.
                mCoverPosition = intent.getIntExtra("position", 0);
                mCoverPath = intent.getStringExtra("videoCover");
                mThumbPath = intent.getStringExtra("thumbPath");
                ImageLoader.loadResultNoPlaceholder(context, mThumbPath, mCoverView);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An unsent video is deleted; after a successful submit the draft still needs the file.
        if (!mSubmitted && mVideoPath != null) {
            File file = new File(mVideoPath);
            if (file.exists()) {
                file.delete();
            }
        }
        ImageUtils.recycleBitmaps(mBitmaps);
        EventBus.getDefault().unregister(this);
        // Clears the static cover path shared with VideoCoverActivity so the next session starts
        // without it.
        VideoCoverActivity.sharedCoverPath = null;
    }

}
