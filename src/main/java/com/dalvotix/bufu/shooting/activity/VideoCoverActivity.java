/*
 * Lets the user pick a cover image for a video. It fills a horizontal strip with up to 30 frame
 * thumbnails, shows the chosen one in a crop view, and returns the choice to the caller as a
 * result intent. Thumbnails are either reused from the static sharedCoverPath left by an earlier
 * complete run, or pulled in a background AsyncTask through the native GetVideo prepare, next and
 * finish calls; each frame is saved as a JPEG and its list item is refreshed as soon as it is
 * published. selectedPosition links the strip, the crop view and the result, and becomes -1 once a
 * photo from the picker replaces the thumbnail choice.
 */
package com.dalvotix.bufu.shooting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.clipimage.ClipImageView;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.VideoCoverBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.jniinterface.GetVideo;
import com.dalvotix.bufu.shooting.adapter.CoverAdapter;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.PhotoPickerHelper;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoCoverActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_select_pic)
    ImageView iv_select_pic;
    //缩略图目录(如果缩略图已经生成,就不要重新生成了)
    public static String sharedCoverPath = null;
    //选中的缩略图位置
    int selectedPosition = 0;
    CoverAdapter adapter;
    @BindView(R.id.clipView)
    ClipImageView mClipImageView;
    //视频总时长
    private int videoDuration;
    //视频文件
    private String videoPath;
    //要提取缩略图的个数
    private int thumbCount;
    private List<VideoCoverBean> coverBeans;
    private String thumbBasePath;
    /**
     * Volatile because the background loop reads it while the UI thread sets it in finishThumbs.
     */
    private volatile boolean thumbsFinished;
    private AsyncTask<Void, Integer, Void> thumbTask;
    private PhotoPickerHelper imagePicker;
    /**
     * Output file for a picker image, and the returned cover when no thumbnail is selected.
     */
    private String coverPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cover);
        initData();
        initRecyclerView();
        bindListeners();
    }

    private void initData() {
        videoDuration = (int) getIntent().getLongExtra("duration", 0);
        // One thumbnail per two seconds, capped at 30: a 45000 ms video gives 45000/1000/2 = 22,
        // and 90000 ms gives 45, which becomes 30. Under 2000 ms the count is 0, so the strip
        // stays empty.
        thumbCount = videoDuration / 1000 / 2;
        thumbCount = thumbCount <= 30 ? thumbCount : 30;
        videoPath = getIntent().getStringExtra("path");
        selectedPosition = getIntent().getIntExtra("position", 0);
        // A timestamp makes each run's frame files distinct, for example
        // <thumbDir>/<millis>_0.jpg.
        thumbBasePath = AppFileUtils.getThumbDir() + "/" + String.valueOf(System.currentTimeMillis());
        // Binding must happen before initRecyclerView and bindListeners touch the views.
        ButterKnife.bind(this);
        imagePicker = new PhotoPickerHelper(this);
        imagePicker.setCropSize(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        coverPath = AppFileUtils.getBufuDir("cover") + "/" + UserUtils.getUserId() +
                String.valueOf(System.currentTimeMillis()) + "_video.png";
        coverBeans = new ArrayList<>(thumbCount);
        adapter = new CoverAdapter(this, coverBeans);
    }

    private void initRecyclerView() {
        for (int i = 0; i < thumbCount; i++) {
            // Item paths are fixed up front; each file exists only after the task writes it, and
            // refreshThumb then redraws the item.
            coverBeans.add(new VideoCoverBean(((!TextUtils.isEmpty(sharedCoverPath)) ? sharedCoverPath : thumbBasePath) + "_" + i + ".jpg"));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With the item animator removed, each notifyItemChanged redraws at once without the
        // default change animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.scrollToPosition(selectedPosition);
        // Reused thumbnails already exist on disk, so every item is refreshed at once, which also
        // loads the selected one into the crop view.
        if (!TextUtils.isEmpty(sharedCoverPath)) {
            for (int i = 0; i < thumbCount; i++) {
                refreshThumb(i);
            }
        } else {
            startThumbTask();
        }
    }

    private void bindListeners() {
        mBarView.getLeftButton().setOnClickListener(this);
        mBarView.getRightButton().setOnClickListener(this);
        // Out-of-range clicks and clicks on the current item are ignored. The old item is cleared
        // only when one exists (not -1 after a picker photo), and both items are redrawn.
        adapter.setOnItemClickListener((parent, holder, view, position) -> {
            if (position >= 0 && position < adapter.getItemCount() && selectedPosition != position) {
                VideoCoverBean bean = adapter.getItem(position);
                mClipImageView.setImageURI(Uri.fromFile(new File(bean.getUrl())));
                bean.selected = true;
                //从相册选图后没有选中的缩略图
                if (selectedPosition != -1) {
                    adapter.getItem(selectedPosition).selected = false;
                }
                adapter.notifyItemChanged(position);
                if (selectedPosition != -1) {
                    adapter.notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
            }
        });
        iv_select_pic.setOnClickListener(this);
        imagePicker.setOutputPath(coverPath);
        imagePicker.setPathCallback(path -> {
        });
        imagePicker.setMessageCallback(message -> ToastUtils.show(message + "，请重试！"));
        // A picked photo replaces the crop view content and clears any thumbnail selection, so
        // confirming then returns coverPath.
        imagePicker.setBitmapCallback(new PhotoPickerHelper.BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                mClipImageView.setImageBitmap(bitmap);
                if (selectedPosition != -1) {
                    adapter.getItem(selectedPosition).selected = false;
                    adapter.notifyItemChanged(selectedPosition);
                    selectedPosition = -1;
                }
            }
        });
    }

    /**
     * Clips the crop view into a new JPEG in the images dir and returns its path; if clip()
     * returns null, the given path is returned unchanged.
     */
    private String saveSelectedCover(String path) {
        String clippedPath = AppFileUtils.getImagesDir() + "/" + System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = mClipImageView.clip();
        if (bitmap != null) {
            ImageUtils.saveJpeg(clippedPath, bitmap);
            path = clippedPath;
        }
        return path;
    }

    private void startThumbTask() {
        thumbTask = new AsyncTask<Void, Integer, Void>() {
            private boolean complete;

            @Override
            protected Void doInBackground(Void... params) {
                // Expects {width, height}. Any other result skips extraction, so complete stays
                // false and no path is shared.
                int size[] = prepareFastThumbs(videoPath, thumbCount, videoDuration);
                if (size != null && size.length == 2 && size[0] > 0 && size[1] > 0) {
                    // The loop ends early when thumbsFinished is set, for example from onDestroy.
                    for (int i = 0; i < thumbCount && !thumbsFinished; i++) {
                        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
                        int[] thumb = nextFastThumb();
                        // null comes back once finishing has begun or the native call fails;
                        // returning here leaves complete false.
                        if (thumb == null) {
                            Logger.error(logTag, "返回值出现异常" + i);
                            return null;
                        }
                        // Stride is the width, so thumb must hold width*height ARGB ints in row
                        // order.
                        bitmap.setPixels(thumb, 0, size[0], 0, 0, size[0], size[1]);
                        AppFileUtils.saveJpeg(thumbBasePath + "_" + i + ".jpg", bitmap);
                        // Only the saved file is kept, so the bitmap is released after each frame.
                        ImageUtils.recycleBitmap(bitmap);
                        publishProgress(i);
                    }
                    // Marks success only when the loop ran to thumbCount without being stopped.
                    complete = !thumbsFinished;
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Runs on the UI thread, so touching the adapter and crop view here is allowed.
                refreshThumb(values[0]);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (complete) {
                    sharedCoverPath = thumbBasePath;
                }
                // Ends the native session after a normal finish; onPostExecute is skipped after
                // cancel, which is why onDestroy calls finishThumbs too.
                finishThumbs();
            }
        };
        //Android3.0开始，AsyncTask默认为串行执行
        //这里使用线程池并行执行
        thumbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * When the index is the selected item, its newly written frame is also loaded into the crop
     * view.
     */
    private void refreshThumb(int index) {
        if (index == selectedPosition) {
            coverBeans.get(selectedPosition).selected = true;
            mClipImageView.setImageURI(Uri.fromFile(new File(coverBeans.get(selectedPosition).getUrl())));
        }
        adapter.notifyItemChanged(index);
    }

    /**
     * The flag makes the native finish call run at most once, whether reached from onPostExecute
     * or onDestroy.
     */
    private void finishThumbs() {
        if (!thumbsFinished) {
            thumbsFinished = true;
            finishFastThumb();
        }
    }

    /**
     * The three native wrappers share this object's lock, so prepare, next and finish never
     * overlap across the task thread and the UI thread.
     */
    private synchronized int[] prepareFastThumbs(String path, int count, int time) {
        return GetVideo.getFastThumbPrepare(path, count, time);
    }

    private synchronized int[] nextFastThumb() {
        // thumbsFinished is set before finishFastThumb takes the lock, so any next call after
        // finishing returns null instead of reaching the native side.
        return thumbsFinished ? null : GetVideo.getFastThumbNext();
    }

    private synchronized int finishFastThumb() {
        return GetVideo.getFastThumbFinish();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_pic: {
                imagePicker.showPickerDialog();
                break;
            }
            case R.id.left_image: {
                dismissOrFinish();
                break;
            }
            // With a thumbnail selected, the result carries its position, the raw frame path and a
            // freshly clipped JPEG. Otherwise both paths are coverPath and no position is sent.
            case R.id.right_image: {
                Intent intent = new Intent();
                if (selectedPosition != -1) {
                    intent.putExtra("position", selectedPosition);
                    intent.putExtra("videoCover", coverBeans.get(selectedPosition).getUrl());
                    intent.putExtra("thumbPath", saveSelectedCover(coverBeans.get(selectedPosition).getUrl()));
                } else {
                    intent.putExtra("videoCover", coverPath);
                    intent.putExtra("thumbPath", coverPath);
                }
                setResult(Activity.RESULT_OK, intent);
                dismissOrFinish();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the task has already completed, onPostExecute has called finishThumbs. Otherwise the
        // task is cancelled and finishThumbs stops the loop and ends the native session.
        if (thumbTask != null && thumbTask.getStatus() == AsyncTask.Status.RUNNING) {
            thumbTask.cancel(true);
            finishThumbs();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the picker can finish and fire its bitmap or message callbacks.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }
}
