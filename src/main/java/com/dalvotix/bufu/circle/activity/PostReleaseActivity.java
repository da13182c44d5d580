/*
 * Runs the compose-and-publish screen for a topic post. The launching intent supplies an optional
 * fight id and name and a video thumbnail, and EventBus messages tagged "sendVideoinfo" and
 * "sendImage" add media picked on other screens. Publishing runs through the MediaUploader
 * callbacks of PagingCallback: onPreUpload chooses what to upload, and onUploadSuccess turns the
 * returned ids into arguments for sendTopic. sendTopic builds an AddTopicRequest from the shared
 * fields and queues it on VolleyClient. The EventBus registration made in initViews is undone in
 * onDestroy.
 */
package com.dalvotix.bufu.circle.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.BaseSendBean;
import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.bean.SendVideoInfoBean;
import com.dalvotix.bufu.bean.http.params.AddTopicRequest;
import com.dalvotix.bufu.bean.http.results.SendTopicResult;
import com.dalvotix.bufu.circle.adapter.TableAdapterTag;
import com.dalvotix.bufu.circle.bean.ImagesData;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.PagingCallback;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.MediaUploader;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.ConfirmDialog.ConfirmDialogBuilder;
import com.dalvotix.bufu.widget.ReleaseChoiceView;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PostReleaseActivity extends BaseActivity implements PagingCallback {
    private BarView titleBar;
    ReleaseChoiceView releaseChoiceView;
    EditText titleEdit, contentEdit;
    CheckBox fightCheckBox;
    private TextView fightText;
    private View rootView;
    private GridView tagGridView;
    private TableAdapterTag tagAdapter;
    LoadingDialog loadingDialog;
    MediaUploader mediaUploader;
    private Button tagCloseButton;
    private TextView tagTitleText;
    private Button contentSaveButton;
    private ImageButton contentCloseButton;
    private RelativeLayout fightLayout;
    /**
     * Built in initIntentData from intent extras and checked in initViews to decide whether to
     * show the thumbnail at start.
     */
    private SendVideoInfoBean videoInfo;
    /**
     * Set in onUploadSuccess to the first uploaded id when both image ids and a media id come
     * back, else reset to empty; sendTopic sends it only when non-empty.
     */
    private String mediaImagesUrl = "";
    /**
     * Read by sendTopic, which returns at once while it is true; this class never sets it itself.
     */
    boolean isSending = false;
    /**
     * Kept in step by hideKeyboard and showKeyboard.
     */
    boolean isKeyboardShown = false;
    boolean canPublish = true;
    private String fightName = "";
    /**
     * Cleared when a type 2 video arrives; sendTopic derives the media title and content from it.
     */
    String textContent = "";

    /**
     * Reset to 0 in initIntentData and sent as the request's tag_id string.
     */
    long tagId = 0l;
    /**
     * Defaults to 0 when the intent has no "fightId"; sent as the sub-match id.
     */
    long fightId = 0l;
    long pendingId = 0l;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated by hand and kept in rootView rather than set by layout id.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_post_release, null);
        setContentView(rootView);
        // Must run before initViews, which reads fightName, fightId and videoInfo.
        initIntentData();
        initViews();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        tagId = 0l;
        fightId = intent.getLongExtra("fightId",0);
        fightName = intent.getStringExtra("fightName");
        // The bean is always built with type 6, so a thumbnail from the intent is shown under type
        // 6.
        videoInfo = new SendVideoInfoBean(6);
        videoInfo.setThumbPath(intent.getStringExtra("thumb_path"));
        videoInfo.setVideoId(intent.getLongExtra("video_id", 0));
    }

    private void initViews() {
        mediaUploader = new MediaUploader(this);
        // Must be registered before any "sendVideoinfo" or "sendImage" post can reach the
        // subscriber methods below.
        EventBus.getDefault().register(PostReleaseActivity.this);
        contentEdit = (EditText) findViewById(R.id.content_edt);
        titleBar = (BarView) findViewById(R.id.barView);
        titleBar.setTitle("发布话题");
        releaseChoiceView = (ReleaseChoiceView) findViewById(R.id.edit);
        releaseChoiceView.setActivity(this);
        fightText = (TextView) findViewById(R.id.fight_text);
        fightCheckBox = (CheckBox) findViewById(R.id.check_btn);
        fightLayout = (RelativeLayout) findViewById(R.id.relative_lay);
        // The fight row and its checkbox listener are set up only when both a non-empty name and a
        // non-zero id came in; otherwise the checkbox has no listener here.
        if(fightName!=null && fightName.length()>0 && fightId != 0){
            fightLayout.setVisibility(View.VISIBLE);
            fightText.setText(fightName);
            fightCheckBox.setOnCheckedChangeListener(new FightCheckListener(this));
        }
        //如果videoInfo不为空，则直接显示缩略图加编辑框
        if(videoInfo!=null && videoInfo.getThumbPath()!=null && videoInfo.getThumbPath().length()>0 && videoInfo.getType()==6 ){
            if(videoInfo != null){
                // Shown only when the intent gave a non-empty thumbnail path.
                releaseChoiceView.hideAllPanels();
                releaseChoiceView.showVideoThumb(videoInfo,6);
            }
        }
        titleBar.getRightButton().setVisibility(View.GONE);
        titleEdit = (EditText) findViewById(R.id.title_edt);
        // Input past 20 characters, typed or pasted, is dropped by the filter.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        titleEdit.setOnTouchListener(new TitleTouchListener(this));
        contentEdit.setOnTouchListener(new ContentTouchListener(this));
        contentEdit.setOnClickListener(new ContentClickListener(this));
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.setRightText("发布");
        titleBar.getRightText().setOnClickListener( new PublishClickListener(this));
        titleBar.getLeftButton().setOnClickListener(new BackClickListener(this));
    }

    @Subscriber(tag = "sendVideoinfo")
    private void receiveSendVideo(SendVideoInfoBean videoInfoBean) {
        // Type 2 replaces the panels with the thumbnail, clears textContent and opens the content
        // dialog; type 6 only shows the thumbnail; other types are ignored.
        if ( videoInfoBean.getType() == 2 ) {
            if(videoInfoBean != null){
                releaseChoiceView.hideAllPanels();
                releaseChoiceView.showVideoThumb(videoInfoBean,2);
                textContent = "";
                showContentDialog();
            }
        }else if( videoInfoBean.getType() == 6) {
            if(videoInfoBean != null){
                releaseChoiceView.hideAllPanels();
                releaseChoiceView.showVideoThumb(videoInfoBean,6);
            }
        }
    }

    @Subscriber(tag = "sendImage")
    private void receiveSendImage(ImagesData imagesData) {
        // Only type 2 image data is shown; the photo count passed on is the size of the list
        // received.
        if ( imagesData.getType() == 2) {
            if(imagesData != null){
                releaseChoiceView.hideAllPanels();
                releaseChoiceView.showPhotos(imagesData.getPics());
                releaseChoiceView.setPicNum(imagesData.getPics().size());
            }
        }
    }
    /**
     * 弹出选择圈子弹框
     */
    public void showTagDialog(int from) {
        // A new dialog and adapter are built on every call, and the tag views are stored in fields
        // that each call overwrites.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_posts_choice, null);
        final Dialog dialog = new Dialog(context,R.style.Dialog);
        tagCloseButton = (Button) contentView.findViewById(R.id.btn_close_edit);
        tagGridView = (GridView) contentView.findViewById(R.id.tag_GridView);
        tagTitleText = (TextView) contentView.findViewById(R.id.text_title);
        // getTagList returns a new empty list, so the grid starts with no items.
        tagAdapter = new TableAdapterTag(this, getTagList());
        tagGridView.setSelector(new ColorDrawable(0));
        tagGridView.setAdapter(tagAdapter);
        // Example: from 3 shows the video title; any other value, such as 1, shows the topic
        // title.
        if(from == 3){
            tagTitleText.setText("为您的视频选择圈子");
        }else{
            tagTitleText.setText("话题圈子");
        }
        tagGridView.setOnItemClickListener(new TagItemClickListener(this,dialog,from));
        tagCloseButton.setOnClickListener(new TagDialogCloseListener(this,dialog));
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed by tapping outside, so only the close button or an item
        // click dismisses it.
        dialog.addContentView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Returns a fresh empty list on each call.
     */
    public List<Map<String, String>> getTagList() {
        return new ArrayList<Map<String, String>>();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键的逻辑判断
        if (!releaseChoiceView.getmIsHide() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            releaseChoiceView.hideAllPanels();
            return true;
        } else if (releaseChoiceView.getmIsHide() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (hasInput() || releaseChoiceView.hasPhotos() || releaseChoiceView.hasVideo()) {
                showExitConfirm();
                return false;
            } else {
                // After finishing, control still falls through to super.onKeyDown.
                onBackExit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showExitConfirm() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(PostReleaseActivity.this);
        builder.setMessage(getResources().getString(R.string.post_event_back));
        builder.setPositiveButton("确定", new ExitConfirmListener(this));
        builder.setNegativeButton("取消", new ExitCancelListener(this));
        builder.create().show();
    }

    /**
     * The image argument is a comma-joined id list, bid becomes the media id, and a non-empty
     * videoUrl adds the video fields.
     */
    final void sendTopic(String image, String bid, String videoUrl) {
        if (isSending)
            return;

        com.dalvotix.bufu.bean.http.params.AddTopicRequest request = new AddTopicRequest();
        request.setSub_match_id(fightId);
        // The user id, avatar and nickname all come from UserManager.getUser at the moment of
        // sending.
        request.setUid(String.valueOf(UserManager.getUser().getId()));
        request.setHeading(UserManager.getUser().getAvatars_url());
        request.setStatus("");
        request.setTag_id(String.valueOf(tagId));
        request.setUname(UserManager.getUser().getNick_name());
        request.setAtlist(releaseChoiceView.getAts());
        if(contentEdit != null && titleEdit != null){
            // Trimmed text over 1000 characters is cut to its first 1000. Shorter text is sent as
            // is, untrimmed.
            if(releaseChoiceView.getText().trim().length() > 1000){
                request.setContent(releaseChoiceView.getText().trim().substring(0,1000));
            }else{
                request.setContent(releaseChoiceView.getText());
            }
            request.setTitle(titleEdit.getText().toString());
        }
        request.setImage(image);
        request.setMedia_id(bid);
        if(mediaImagesUrl.length()!=0){
            request.setMedia_images_url(mediaImagesUrl);
        }
        // Video fields are filled only when a video URL was passed, that is, when onUploadSuccess
        // received media ids.
        if(videoUrl != null && videoUrl.length()>0){
            int[] imagew = ImageUtils.getImageSize(releaseChoiceView.getVideoInfo().getThumbPath());
            // Width and height are set only when the thumbnail size can be read.
            if(imagew != null){
                request.setMedia_images_width(String.valueOf(imagew[0]));
                request.setMedia_images_height(String.valueOf(imagew[1]));

            }
            // Example: 25 characters give a 19-character title and a 25-character content. 5
            // characters give 5 characters for both. Empty text uses the fixed default for both.
            if(textContent.length() == 0){
                request.setMedia_content("不服你就来");
                request.setMedia_title("不服你就来");
            }else if(textContent.length() >= 20 && textContent.length() < 140){
                request.setMedia_title(textContent.substring(0,19));
                request.setMedia_content(textContent);
            }else if(textContent.length() >= 140){
                request.setMedia_title(textContent.substring(0,19));
                request.setMedia_content(textContent.substring(0,139));
            }else{
                request.setMedia_title(textContent);
                request.setMedia_content(textContent);
            }

            // Back colour and size are sent as empty strings.
            request.setMedia_back_color("");
            request.setMedia_duration(String.valueOf(releaseChoiceView.getVideoInfo().getDuration()));
            request.setMedia_size("");
            request.setMedia_url(videoUrl);
        }

        // The result is handled by AddTopicCallback, not in this class.
        ObjectRequest objectRequest = new ObjectRequest<>(request, SendTopicResult.class, new AddTopicCallback(this));
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        mediaUploader.release();
    }

    @Override
    public void onPreUpload(String token) {
        // With both photos and video, images are uploaded only when the video has no local path.
        // Each photo loop stops one short of the list size, so the last entry is never uploaded; a
        // list of 4 sends 3.
        if (releaseChoiceView.hasPhotos() && releaseChoiceView.hasVideo()) {

            List<BaseSendBean> beans = new ArrayList<BaseSendBean>();
            for (int i = 0; i < releaseChoiceView.getmPhotos().size() - 1; i++) {
                beans.add(new BaseSendBean(releaseChoiceView.getmPhotos().get(i)));
            }
            if(releaseChoiceView.getVideoInfo() != null && releaseChoiceView.getVideoInfo().getPath() != null && releaseChoiceView.getVideoInfo().getPath().length() > 0){
            }else{
                mediaUploader.upload(beans);
            }
        }
        if (releaseChoiceView.hasPhotos() && !releaseChoiceView.hasVideo()) {
            List<BaseSendBean> beans = new ArrayList<BaseSendBean>();
            for (int i = 0; i < releaseChoiceView.getmPhotos().size() - 1; i++) {
                beans.add(new BaseSendBean(releaseChoiceView.getmPhotos().get(i)));
            }
            mediaUploader.upload(beans);
        }
        // Video alone with no local path skips upload and sends the topic at once with the video
        // id as media id.
        if (releaseChoiceView.hasVideo() && !releaseChoiceView.hasPhotos()) {
            if(releaseChoiceView.getVideoInfo() != null && releaseChoiceView.getVideoInfo().getPath() != null && releaseChoiceView.getVideoInfo().getPath().length() > 0){
            }else{
                sendTopic("",String.valueOf(releaseChoiceView.getVideoInfo().getVideoId()),"");
            }
        }
    }

    @Override
    public void onTokenFailed(String msg) {
        // Assumes showUploadingDialog has already created loadingDialog; both the server message
        // and a fixed failure toast are shown.
        loadingDialog.getDialog().dismiss();
        ToastUtils.show(context, msg);
        ToastUtils.show(this, "获取token失败");
    }

    @Override
    public void onUploadSuccess(final List<String> pids, String bids, long cid) {
        // Example: pids [a,b,c] with bids "v1" sets mediaImagesUrl to a and leaves [b,c], which
        // joins to "b,c".
        if(pids != null && pids.size()>0 && bids != null && bids.length()>0){
            mediaImagesUrl = pids.get(0);
            pids.remove(0);
        }else {
            mediaImagesUrl = "";
        }
        StringBuffer sb = new StringBuffer();
        // Joins the remaining ids with commas and no trailing comma; [b,c] gives "b,c".
        for (int i = 0; i < pids.size(); i++) {
            sb.append(pids.get(i));
            if (i != pids.size() - 1) {
                sb.append(",");
            }
        }
        // Example: [b,c] with "v1" sends image "b,c" and video URL "v1"; [a,b] with no bids uses
        // the picked video id as media id when it is non-zero; no pids with "v1" sends only the
        // URL. When both are empty nothing is sent.
        if(pids != null && pids.size()>0 && bids != null && bids.length()>0){
            sendTopic(sb.toString(), "", bids);
        }else if(pids != null && pids.size()>0 ){
            if( releaseChoiceView.getVideoInfo() != null && releaseChoiceView.getVideoInfo().getVideoId() != 0){
                sendTopic(sb.toString(), String.valueOf(releaseChoiceView.getVideoInfo().getVideoId()), "");
            }else{
                sendTopic(sb.toString(), "", "");
            }
        }else if(bids != null && bids.length()>0){
            sendTopic("", "", bids);
        }

    }

    @Override
    public void onUploadProgress(int cid) {

    }

    @Override
    public void onUploadError(int cid, String msg) {
        // Relies on loadingDialog having been created by showUploadingDialog.
        loadingDialog.getDialog().dismiss();
        ToastUtils.show(this,msg);
    }

    @Override
    public void onUploadItem(BaseSendUploadBean baseSendBean) {

    }
    final void showUploadingDialog(){
        // Each call replaces loadingDialog, which the failure callbacks later dismiss.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("发布话题中，请稍候！").create().show();
        loadingDialog.getDialog().setOnDismissListener(new UploadDismissListener(this));
    }

    /**
     * 没有输入任何内容时退出：收起键盘并关闭
     */
    final void onBackExit() {
        // The keyboard is hidden before finish so it does not stay on screen.
        hideKeyboard();
        finish();
    }

    public EditText getTitleEdit() {
        return titleEdit;
    }

    public void setTitleEdit(EditText titleEdit) {
        this.titleEdit = titleEdit;
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    public void setContentEdit(EditText contentEdit) {
        this.contentEdit = contentEdit;
    }
    public boolean hasInput(){
       // Any character, whitespace included, counts as input; photos and video are checked
       // separately by the caller.
       return titleEdit.getText().toString().length() != 0 || contentEdit.getText().toString().length() != 0;
    }
    public void hideKeyboard(){
        // Uses the content field's window token, so it hides the keyboard whichever field has
        // focus in that window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); //隐藏键盘
        isKeyboardShown = false;
    }
    public void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(contentEdit, InputMethodManager.SHOW_IMPLICIT); //弹出键盘
        isKeyboardShown = true;
    }
    /**
     * 弹出内容编辑弹框
     */
    public void showContentDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_posts_content, null);
        final Dialog dialog = new Dialog(context,R.style.Dialog);
        contentCloseButton = (ImageButton) contentView.findViewById(R.id.imgBtn_close);
        contentSaveButton = (Button) contentView.findViewById(R.id.imgBtn_save);
        contentSaveButton.setOnClickListener(new ContentSaveListener(this,dialog));
        contentCloseButton.setOnClickListener(new ContentCloseListener(this,dialog));
        dialog.setCanceledOnTouchOutside(false);
        // The content dialog is 300 dp tall, converted to pixels for the current screen density.
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context,300.0F)));
        dialog.show();
    }

}
