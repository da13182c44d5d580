/*
 * Lets the user write a caption with @friend mentions and publish a recorded video given by the
 * path, thumbPath and duration extras. The title-bar button asks QiniuUploader for an upload
 * token. The UploadCallback methods then drive the rest: onStatus builds the thumbnail and video
 * beans and starts the upload, and onFinished, onFailure and onCancel close the progress dialog.
 * The tags list keeps each mention's range in the caption; the text watcher shifts or drops those
 * ranges as the text is edited, and buildTaggedText and buildTagIds encode them for sending. The
 * circle comes from a grid of the app's circles unless a tagId extra fixes it.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.CircleAdapter;
import com.dalvotix.bufu.bean.BaseSendThumbBean;
import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.bean.BaseSendVideoBean;
import com.dalvotix.bufu.bean.SendVideoInfoBean;
import com.dalvotix.bufu.bean.http.bean.BasicInfoCircleBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.interfaces.UploadCallback;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.EventPublisher;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.QiniuUploader;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发送视频页面
 */
public class SendVideoActivity extends BaseActivity implements UploadCallback {

    /**
     * Caption limit. Above it the publish button is disabled, and at or above it the @ button
     * inserts nothing.
     */
    private final int maxLength = 140;

    private TextView friendButton;

    private BarView titleBar;

    private GridView circleGrid;

    private CircleAdapter circleAdapter;

    private View circleLayout;

    private LoadingDialog loadingDialog;

    private String path;

    private String thumbPath;

    private long activityId;

    /**
     * In milliseconds, since onStatus divides it by 1000 to send seconds.
     */
    private long duration;

    /**
     * Non-zero when the caller fixes the circle. No grid is shown then, and onStatus sends this
     * value as the circle id.
     */
    private long tagId;

    /**
     * Value 5 sends the uploaded video's info back through EventPublisher instead of opening the
     * detail screen.
     */
    private int type;

    /**
     * The app-wide circle list. Its selected flags are changed here and cleared in onDestroy.
     */
    private List<BasicInfoCircleBean> circles;

    EditText editText;

    private TextPaint tagPaint;

    /**
     * Mention ranges in editText, with start inclusive and end exclusive as substring uses them.
     * buildTaggedText expects them in ascending start order.
     */
    List<ChatEditView.TextTag> tags;

    /**
     * Tag height and text baseline in pixels, computed in initTagStyle and used by
     * createTagBitmap.
     */
    private int tagHeight;
    private int tagBaseline;
    private int tagPaddingLeft;
    private int tagPaddingTop;
    private int tagPaddingRight;
    private int tagPaddingBottom;
    private int tagMarginLeft;
    private int tagMarginRight;

    TextView numText;

    QiniuUploader publisher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_video);
        initViews();
        // A missing extra or a zero duration stops setup: no listeners are bound, so publishing
        // cannot start, but the screen stays open.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(thumbPath)
                || duration==0) {
            ToastUtils.show(context, "参数错误，请重新再试！");
            Logger.log("Tool", path + ";" + thumbPath + ";" + duration);
            return;
        } else {
            File thumbFile = new File(thumbPath);
            File videoFile = new File(path);
            if (!thumbFile.exists() || !videoFile.exists()) {
                ToastUtils.show(context, "文件不存在，请重新再试！");
                return;
            }
        }

        initTagStyle();

        bindListeners();
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
        editText = (EditText) findViewById(R.id.edit);
        friendButton = (TextView) findViewById(R.id.friend);
        numText = (TextView) findViewById(R.id.num);

        tagId = getIntent().getLongExtra("tagId", 0);
        // The circle grid appears only when no tagId was passed and the app has at least one
        // circle.
        if (tagId == 0) {
            circles = CustomApplication.getInstance().getCircles();
            // 选择圈子
            if (circles != null && !circles.isEmpty()) {
                circleLayout = findViewById(R.id.circleLay);
                circleLayout.setVisibility(View.VISIBLE);
                circleGrid = (GridView) findViewById(R.id.listView);
                // 默认选中第一个圈子
                circles.get(0).selected = true;
                circleAdapter = new CircleAdapter(context, circles);
                circleGrid.setAdapter(circleAdapter);
            }
        }
        type = getIntent().getIntExtra("type", 0);
        // The uploader reports back to this activity through the UploadCallback methods.
        publisher = new QiniuUploader(this);

        path = getIntent().getStringExtra("path");
        thumbPath = getIntent().getStringExtra("thumbPath");
        activityId = getIntent().getLongExtra("activityId", 0);
        duration = getIntent().getLongExtra("duration", 0);
    }


    private void initTagStyle() {

        friendButton.setText("@好友");

        tags = new ArrayList<>();

        tagPaddingLeft = (int) getResources().getDimension(R.dimen.tag_tv_tag_padding_left);
        tagPaddingTop = (int) getResources().getDimension(R.dimen.tag_tv_tag_padding_top);
        tagPaddingRight = (int) getResources().getDimension(R.dimen.tag_tv_tag_padding_right);
        tagPaddingBottom = (int) getResources().getDimension(R.dimen.tag_tv_tag_padding_bottom);

        tagMarginLeft = (int) getResources().getDimension(R.dimen.tag_tv_tag_margin_left);
        tagMarginRight = (int) getResources().getDimension(R.dimen.tag_tv_tag_margin_right);

        tagPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tagPaint.setTextSize(getResources().getDimension(R.dimen.textSize14));
        tagPaint.setColor(0xffe14872);

        Paint.FontMetricsInt fontMetricsInt = tagPaint.getFontMetricsInt();
        // Height is the text height (descent minus ascent, rounded up) plus the vertical padding
        // and 2dp. For example, ascent -15 and descent 4 give 19 plus the paddings and 2dp.
        tagHeight = (int) Math.ceil(fontMetricsInt.descent - fontMetricsInt.ascent) + tagPaddingTop + tagPaddingBottom + DensityUtils.dp2px(context, 2.0F);
        // For example, with tagHeight 30, bottom 5 and top -17: (15 - 5 - 17) / 2 = -3 under
        // integer division, then -3 + 17 + 1 = 15.
        tagBaseline = (tagHeight / 2 - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top + 1;
    }

    private void bindListeners() {

        titleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second publish while one runs. The dialog's dismiss listener clears the
                // flag.
                if (sending) {
                    ToastUtils.show(context, "正在发布，请稍后...");
                    return;
                }
                sending = true;
                showProgress();
                publisher.requestUploadToken();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            private boolean removeTag;
            private boolean addTag = false;
            private int tagStart;
            private int preEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fewer characters replace the range than it held, so this edit deletes text.
                removeTag = after < count;

                // Walking the tags in order, a deletion that overlaps or touches a tag drops that
                // tag. Every later tag moves left by the dropped tags' lengths; for example,
                // dropping a 5-character tag moves a later tag starting at 20 to 15.
                int length = 0;
                List<ChatEditView.TextTag> temps = new ArrayList<>();
                for (ChatEditView.TextTag tag : tags) {
                    if (removeTag) {
                        if (start + count >= tag.start && start < tag.end) {
                            length -= (tag.end - tag.start);
                            continue;
                        }
                    }
                    tag.start += length;
                    tag.end += length;
                    temps.add(tag);
                }

                tags.clear();
                tags.addAll(temps);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                preEnd = start + count;
                // When exactly one character is added and it is '@', its position is remembered so
                // afterTextChanged can look at what follows it.
                if (count - before == 1 && editText.getText().charAt(preEnd - 1) == '@') {
                    tagStart = start;
                    addTag = true;
                    return;
                }
                if (before - count == 1 && !removeTag) {
                    for (Iterator<ChatEditView.TextTag> iterator = tags.iterator(); iterator.hasNext(); ) {
                        ChatEditView.TextTag tag = iterator.next();
                        if (tag.end == start + 1) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts UTF-16 chars of the whole text against maxLength.
                int total = s.toString().length();

                // 内容小于限制的时候，发表按钮可用，字体颜色正常显示
                if (total <= maxLength) {

                    titleBar.setRightText("发布");
                    titleBar.getRightText().setEnabled(true);
                    numText.setTextColor(0xffffffff);

                } else {
                    // 内容大于限制的时候，发表按钮不可用，字体颜色为红色显示
                    titleBar.setRightText("发布");
                    titleBar.getRightText().setEnabled(false);
                    numText.setTextColor(0xffff0000);

                }
                // 设置输入的字数
                numText.setText(total + "/" + maxLength);

                // Measures the text after the '@': chars above 256, except halfwidth/fullwidth
                // forms and letterlike symbols, count 2 and others count 1. The scan stops once
                // the count passes 14, or after counting an '@' or space. For "@ab" at tagStart 0
                // the count is 2 and end = min(0 + 3, 3) = 3. With nothing after the '@', the
                // count stays 0 and no picker opens.
                if (addTag) {
                    String content = editText.getText().toString();
                    int length = content.length();
                    int count = 0;
                    for (int i = tagStart + 1; i < length; i++) {
                        char myC = content.charAt(i);
                        if (myC > 256 && !Character.UnicodeBlock.of(myC).equals(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
                                && !Character.UnicodeBlock.of(myC).equals(Character.UnicodeBlock.LETTERLIKE_SYMBOLS)) {
                            // 中文
                            count += 2;
                            if (count > 14) {
                                break;
                            }
                        } else {
                            count++;
                            if (count > 14) {
                                break;
                            }
                            if (myC == '@' || myC == ' ') {
                                break;
                            }
                        }
                    }
                    if (count > 0) {
                        int start = tagStart;
                        int end = Math.min(tagStart + count + 1, length);
                        Intent intent = new Intent(context, SelectFriendActivity.class);
                        intent.putExtra("start", start);
                        intent.putExtra("end", end);
                        startActivity(intent);
                    }
                }
                // Reset on every change, so only the edit that typed the '@' can open the picker.
                addTag = false;
            }
        });

        friendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = editText.getText();
                // At the limit, the '@' is not inserted.
                if (editable.length() >= maxLength) {
                    return;
                }
                int start = editText.getSelectionStart();
                editText.getText().insert(start, "@");
            }
        });

    }


    boolean sending = false;

    /**
     * A dismissal for any reason, including success, failure or cancel, clears sending through the
     * listener below.
     */
    final void showProgress() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("发布视频中，请稍候！").create().show();
        loadingDialog.getDialog().setCanceledOnTouchOutside(false);
        loadingDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sending = false;
            }
        });
    }

    @Override
    public void onStatus(String info) {
        // The two returned entries are passed as the thumbnail's dimensions.
        int[] imageSize = ImageUtils.getImageSize(thumbPath);
        BaseSendThumbBean thumbBean = new BaseSendThumbBean(thumbPath, imageSize[0], imageSize[1]);

        String desc = editText.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            // An empty caption uses a default. Either way, desc holds only the first 8 chars,
            // while the full tagged text is sent separately.
            desc = "不服你就来";
        }
        desc = desc.substring(0, desc.length() > 8 ? 8 : desc.length());
        long circleId = 0;
        // With a grid, the selected circle wins; otherwise the tagId extra is sent, which is 0
        // when neither exists.
        if (circleAdapter != null) {
            circleId = circleAdapter.getSelectedId();
        } else {
            circleId = tagId;
        }

        File file = new File(path);

        // Duration goes from milliseconds to whole seconds, and the file size is in bytes.
        BaseSendVideoBean videoBean = new BaseSendVideoBean(path, desc, buildTaggedText(), circleId, activityId, buildTagIds(), (int) (duration / 1000), file.length());
        publisher.upload(thumbBean, videoBean, 0);
    }

    @Override
    public void onCancel(String msg) {
        ToastUtils.show(context, msg);
        loadingDialog.getDialog().dismiss();
    }

    @Override
    public void onFinished(List<String> thumbs, String video, long mediaId) {

        Logger.log(logTag, thumbs.toString() + ";" + video + ";" + mediaId);
        ToastUtils.show(context, "上传成功！");
        loadingDialog.getDialog().dismiss();
        // The video event is posted before the screen branches on type.
        EventBusPoster.postVideo(1);
        if (type == 5) {
            // 上传成功后，回传视频信息
            SendVideoInfoBean infoBean = new SendVideoInfoBean(type);
            infoBean.setPath(video);
            // Uses the first returned thumbnail.
            infoBean.setThumbPath(thumbs.get(0));
            EventPublisher.postVideoInfo(infoBean);
        } else {
            Intent intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("mediaId", mediaId);
            context.startActivity(intent);
        }
        dismissOrFinish();
    }

    @Override
    public void onFailure(int type, String s) {
        ToastUtils.show(context, "上传视频失败，请重试！");
        loadingDialog.getDialog().dismiss();
    }

    @Override
    public void onSucceed(BaseSendUploadBean uploadBean) {
        Logger.log(logTag, "更新=" + uploadBean.toString());
    }

    @Override
    public void onProgress(int count) {
        Logger.log(logTag, count + "上传进度");
    }

    /**
     * Width is the measured text plus horizontal padding and margins, and height is tagHeight. The
     * text is drawn at x = marginLeft + paddingLeft and y = paddingTop + paddingBottom +
     * tagBaseline.
     */
    final Bitmap createTagBitmap(String nickName) {
        float textWidth = tagPaint.measureText(nickName);
        int width = (int) (textWidth + tagPaddingLeft + tagPaddingRight) + tagMarginLeft + tagMarginRight;
        Bitmap bitmap = Bitmap.createBitmap(width, tagHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(nickName, tagMarginLeft + tagPaddingLeft, tagPaddingTop + tagPaddingBottom + tagBaseline, tagPaint);
        return bitmap;
    }

    /**
     * Inserts the tag before the first existing tag that starts at or after it, and shifts that
     * tag and all later ones right by the new tag's length. The i-- makes the loop revisit the
     * found tag so it is shifted too; with no later tag, the new one is appended. For example,
     * with tags 10–15 and 20–25, inserting 3–8 moves them to 15–20 and 25–30 and puts the new tag
     * first.
     */
    private void insertTag(ChatEditView.TextTag tag) {
        int before = 0;
        int add = 0;
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            ChatEditView.TextTag tmp = tags.get(i);
            if (tmp.start >= tag.start && add == 0) {
                add = tag.end - tag.start;
                before = i;
                // 当前位置再处理一次，使其也随之后移
                i--;
                continue;
            }
            if (add != 0) {
                tmp.start += add;
                tmp.end += add;
                tags.set(i, tmp);
            }
        }
        if (add == 0) {
            tags.add(tag);
        } else {
            tags.add(before, tag);
        }
    }

    /**
     * Replaces each tag's range with "/[" + prefix + name + "_" + id + "]". Because the text
     * grows, later tags are read at their start plus i, which increases by 5 plus the digits of
     * each earlier id (id 42 adds 7). This works only with tags in ascending order.
     */
    public String buildTaggedText() {
        String text = editText.getText().toString();
        int i = 0;
        for (ChatEditView.TextTag tmp : tags) {
            String str = "/[" + tmp.prefix + text.substring(tmp.start + i, tmp.end + i) + "_" + tmp.id + "]";
            text = StringHelper.replaceRange(text, str, tmp.start + i, tmp.end + i);
            i += 5 + String.valueOf(tmp.id).length();
        }
        return text;
    }

    /**
     * Every id is followed by a comma, for example "12,34,". With no tags the result is an empty
     * string.
     */
    public String buildTagIds() {
        StringBuffer sb = new StringBuffer();
        for (ChatEditView.TextTag tmp : tags) {
            sb.append(String.valueOf(tmp.id) + ",");
        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        publisher.release();
        // Clears the selection flags on the shared circle list so the next screen that uses it
        // starts with none selected.
        if (circles != null) {
            for (BasicInfoCircleBean circle : circles) {
                circle.selected = false;
            }
        }
    }
}
