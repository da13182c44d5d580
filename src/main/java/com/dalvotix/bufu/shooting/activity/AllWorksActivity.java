/*
 * Queries the device's external video store newest first, groups playable video files by parent
 * directory, and shows them in a video list fragment and a folder picker fragment. onCreate loads
 * data before binding views, because the fragments are built from the lists that loadVideos fills
 * and the listeners need those fragments. folderVideosMap, folderList and videoList are filled on
 * the main thread. A background task then writes thumbnail paths into the same beans and reports
 * each video's position so the matching row is redrawn. Picking a folder refills videoList in
 * place from the map, and a "sendStartVideo" event with a positive sequence closes the screen.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.shooting.bean.AllVideoBean;
import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.shooting.fragment.AllFolderFragment;
import com.dalvotix.bufu.shooting.fragment.AllVideoFragment;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.MediaUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AllWorksActivity extends BaseActivity {


    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.videoTitle)
    TextView mTitleView;
    @BindView(R.id.arrow)
    View mArrowView;
    @BindView(R.id.folderLay)
    View mFolderView;
    @BindView(R.id.not)
    View mNotView;
    AllVideoFragment videoFragment;
    AllFolderFragment folderFragment;
    /**
     * 所有的视频与文件夹的对应关系
     */
    HashMap<String, List<AllVideoBean>> folderVideosMap;
    /**
     * After a load that returned rows, index 0 holds the aggregate "all videos" entry, which has
     * no key, followed by one entry per non-empty folder.
     */
    private List<FolderBean> folderList;
    /**
     * 当前展示的视频列表
     */
    List<AllVideoBean> videoList;
    /**
     * 载入完成后开始生成缩略图的异步任务
     */
    private AsyncTask<Void, Integer, Void> thumbnailTask;
    /**
     * 是否没有视频
     */
    private boolean noVideos = false;
    /**
     * Read from the "mediaData" intent extra in initData and passed on unchanged to
     * AllPhotoActivity.
     */
    public MediaIntentDataBean mediaData;
    /**
     * Falls back to 15 when the intent has no "totalTime" extra; nothing else in this class reads
     * it.
     */
    public int totalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_works);

        // Must run before initViews, since the fragment factories receive folderList and
        // videoList.
        loadVideos();

        initViews();

        initData();

        initListeners();

        // Runs last because its callbacks refresh videoFragment and folderFragment, which must
        // already exist.
        generateThumbnails();
    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    /**
     * 业务数据加载完成后的统一初始化点
     */
    private void initViews() {
        // Binding has to come before the fragment factories, which are handed the bound
        // mFolderView and mArrowView.
        ButterKnife.bind(this);

        folderFragment = AllFolderFragment.newInstance(folderList, mFolderView, mArrowView);
        videoFragment = AllVideoFragment.newInstance(videoList);
    }

    private void initData() {
        // Only set when the query gave no cursor or no rows; rows that were all filtered out still
        // leave this false.
        if (noVideos) {
            mNotView.setVisibility(View.VISIBLE);
        }
        mediaData = getIntent().getParcelableExtra("mediaData");
        totalTime = getIntent().getIntExtra("totalTime", 15);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentLay, videoFragment);
        transaction.add(R.id.folderLay, folderFragment);
        transaction.commitAllowingStateLoss();
        // Registers receiveStartSendVideo for events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 注册监听器
     */
    private void initListeners() {
        mBarView.getLeftButton().setOnClickListener(view -> dismissOrFinish());
        mBarView.getRightButton().setOnClickListener(view -> startPhotoActivity());
        // 切换文件夹时替换当前展示的视频列表
        folderFragment.setOnFolderSelectListener(folder -> {
            videoList.clear();
            // A null key marks the aggregate entry, so every folder's list is appended in HashMap
            // iteration order, which can differ from the date order of the first load.
            if (folder.getKey() == null) {
                for (Map.Entry<String, List<AllVideoBean>> folderEntry : folderVideosMap.entrySet()) {
                    videoList.addAll(folderEntry.getValue());
                }
            } else {
                // Keys in folderList come from map entries with videos, so this lookup finds a
                // list.
                videoList.addAll(folderVideosMap.get(folder.getKey()));
            }
            // videoList is the same object the fragment was built with, cleared and refilled
            // above, so the fragment is asked to reload after the refill.
            videoFragment.lazyLoadIfReady();
            mTitleView.setText(folder.getTitle());
            folderFragment.collapse();
        });
    }

    @OnClick({R.id.videoTitle})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.videoTitle:
                folderFragment.initialize();
                break;
            default:
                break;
        }
    }

    private void startPhotoActivity() {
        Intent intent = new Intent(activityContext, AllPhotoActivity.class);
        intent.putExtra("mediaData", mediaData);
        activityContext.startActivity(intent);
    }

    /**
     * 加载一个视频的元信息
     *
     * @param video 视频对象
     */
    private void loadVideoInfo(AllVideoBean video)
            throws DataErrorException {
        // A DataErrorException from getVideoInfo reaches fixVideoMetadata, which leaves the bean's
        // cursor values in place.
        MediaUtils.VideoInfo info = MediaUtils.getVideoInfo(video.getPath());
        video.setWidth(info.getWidth());
        video.setHeight(info.getHeight());
        video.setTime(info.getDuration());
    }


    /**
     * 加载所有视频信息
     */
    private void loadVideos() {
        // Fresh collections, so nothing is kept from a previous call.
        folderVideosMap = new HashMap<>();
        folderList = new ArrayList<>();
        videoList = new ArrayList<>();

        final String[] columns = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.RESOLUTION
        };
        final Cursor cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // With no cursor, folderList stays empty and never gets the aggregate entry.
        if (cursor == null) {
            noVideos = true;
            return;
        }
        if (cursor.getCount() == 0) {
            noVideos = true;
            cursor.close();
            return;
        }
        // count only grows for accepted videos, so positions run 0 to n-1 and at first equal each
        // video's index in videoList.
        int count = 0;
        cursor.moveToFirst();
        do {
            long videoId = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Video.Media._ID));
            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Video.Media.DATA));
            long duration = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Video.Media.DURATION));
            String resolution = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Video.Media.RESOLUTION));
            // continue in a do-while jumps to the moveToNext() condition, so a skipped row still
            // advances the cursor.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            if (!file.isFile()) {
                continue;
            }
            if (file.length() == 0) {
                continue;
            }
            String folderPath = file.getParent();

            List<AllVideoBean> folderVideoList;
            // The folder entry is created before the extension check, so a directory holding only
            // other formats ends up with an empty list, which the summary loop below skips.
            if (folderVideosMap.containsKey(folderPath)) {
                folderVideoList = folderVideosMap.get(folderPath);
            } else {
                folderVideoList = new ArrayList<>();
                folderVideosMap.put(folderPath, folderVideoList);
            }
            if (!isVideoFile(path)) {
                continue;
            }
            final AllVideoBean video = new AllVideoBean(path);
            video.position = count++;
            video.setId(videoId);
            video.setTime(duration);
            if (!TextUtils.isEmpty(resolution)) {
                // For example "1920x1080" gives width 1920 and height 1080; an empty value leaves
                // both unset for fixVideoMetadata to catch.
                String[] whs = resolution.split("x");
                video.setWidth(Integer.valueOf(whs[0]));
                video.setHeight(Integer.valueOf(whs[1]));
            }

            // Runs after parsing so a missing resolution, duration or size can trigger a re-read.
            fixVideoMetadata(video);

            folderVideoList.add(video);
            videoList.add(video);

        } while (cursor.moveToNext());
        cursor.close();

        // Sums only non-empty folders, so it equals the number of videos kept.
        int allNums = 0;
        for (Map.Entry<String, List<AllVideoBean>> folderEntry : folderVideosMap
                .entrySet()) {
            List<AllVideoBean> videos = folderEntry.getValue();
            // 如果没有视频则不显示
            if (videos.isEmpty()) {
                continue;
            }
            FolderBean folderBean = new FolderBean();
            folderBean.setCount(videos.size());
            String folderName = new File(folderEntry.getKey()).getName();
            folderBean.setTitle(folderName);
            folderBean.setKey(folderEntry.getKey());
            folderList.add(folderBean);
            allNums = allNums + videos.size();
        }
        FolderBean allFolder = new FolderBean();
        allFolder.setCount(allNums);
        allFolder.setTitle(activityContext.getResources().getString(
                R.string.all_video));
        folderList.add(0, allFolder);
    }

    private boolean isVideoFile(final String path) {
        ConditionalLogger.log(activityName, "校验视频格式 = " + path);
        // Lowercasing lets "Clip.MOV" match as "clip.mov".
        String lastPath = path.toLowerCase(Locale.getDefault());
        return lastPath.endsWith(".mp4") || lastPath.endsWith(".mkv")
                || lastPath.endsWith(".mpg") || lastPath.endsWith(".mov")
                || lastPath.endsWith(".flv");
    }

    /**
     * 有时会获取不到准确的视频信息，进行校正
     *
     * @param videoBean 视频信息
     */
    private void fixVideoMetadata(AllVideoBean videoBean) {
        // DURATION is in milliseconds, so any clip of one second or less is re-read on every load,
        // for example a 0.8 s clip with duration 800.
        if (videoBean.getTime() <= 1000 || videoBean.getWidth() == 0
                || videoBean.getHeight() == 0) { // 本地视频信息存在错误信息
            try {
                loadVideoInfo(videoBean);

                // Writes the corrected values back to the media store row selected by _ID, for
                // example _id='42', so later queries see them.
                ContentValues values = new ContentValues(2);
                values.put(MediaStore.Video.Media.DURATION, videoBean.getTime());
                values.put(MediaStore.Video.Media.RESOLUTION, videoBean.getWidth() + "x" + videoBean.getHeight());
                activityContext.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
                        String.format(Locale.getDefault(), "%s='%d'",
                                MediaStore.Video.Media._ID, videoBean.getId()), null);
            } catch (DataErrorException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 在后台生成缩略图，每生成一张就刷新对应的列表项
     */
    private void generateThumbnails() {
        if (noVideos) {
            return;
        }
        thumbnailTask = new AsyncTask<Void, Integer, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // The first non-empty thumbnail across folders, in map iteration order, becomes
                // the aggregate entry's cover.
                String folderUrl = null; // 用第一个封面来展示默认封面

                for (Map.Entry<String, List<AllVideoBean>> folderEntry : folderVideosMap
                        .entrySet()) {
                    if (isCancelled()) {
                        break;
                    }
                    List<AllVideoBean> videos = folderEntry.getValue();
                    String thumbnailPath;
                    // For a folder with an empty list no FolderBean exists and null returns, but
                    // the inner loop then has no iterations, so it is never dereferenced.
                    FolderBean folderBean = findFolder(folderEntry.getKey());
                    // Stays true until the first video in this folder yields a thumbnail, which
                    // then becomes the folder's cover.
                    boolean doneOnce = true;
                    for (AllVideoBean video : videos) {
                        if (isCancelled()) {
                            break;
                        }
                        thumbnailPath = "";
                        try {
                            // Returns null when no frame could be read; an exception becomes an
                            // empty string, and either way isEmpty rejects it as a cover.
                            thumbnailPath = getThumbnailPath(video.getPath());
                        } catch (Exception e) {
                            thumbnailPath = "";
                        }
                        // 对文件夹封面进行更新
                        if (doneOnce && !TextUtils.isEmpty(thumbnailPath)) {
                            doneOnce = false;
                            folderBean.setUrl(thumbnailPath);
                            if (folderUrl == null) {
                                folderUrl = thumbnailPath;
                            }
                        }
                        video.setUrl(thumbnailPath);
                        // Sends the stable position rather than an index, because a folder
                        // selection may have reordered or trimmed videoList.
                        publishProgress(video.position);
                    }
                }
                if (!folderList.isEmpty()) {
                    folderList.get(0).setUrl(folderUrl);
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // 刷新缩略图已生成的那一条视频
                int loadPosition = values[0];
                // Maps the position to its current index; if that video is not in the shown
                // folder, no row is refreshed.
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).position == loadPosition) {
                        videoFragment.refreshItem(i);
                        break;
                    }
                }
            }

            @Override
            protected void onPostExecute(Void result) {
                // 设置文件夹的缩略图
                folderFragment.lazyLoadIfReady();
            }

        }.execute();
    }

    private FolderBean findFolder(String key) {
        for (FolderBean folderBean : folderList) {
            // Skips the aggregate entry, whose key is never set.
            if (TextUtils.isEmpty(folderBean.getKey())) {
                continue;
            }
            if (folderBean.getKey().equals(key)) {
                return folderBean;
            }
        }
        return null;
    }

    private String getThumbnailPath(String path) {
        final String md5 = Md5Utils.digestString(path);
        // The file name is the MD5 of the video path, so an existing file is reused and no frame
        // is extracted again.
        String thumbnailPath = AppFileUtils.getImagesDir() + "/" + md5;
        // 缩略图生成
        if (!new File(thumbnailPath).exists()) {
            final Bitmap thumbnail = ImageUtils.getVideoFrame(path);
            if (thumbnail == null) {
                return null;
            }
            final Bitmap newImage = ImageUtils.centerCropBitmap(thumbnail,
                    DensityUtils.dipToPx(this, 75.0F));
            AppFileUtils.saveBitmapToImages(newImage, md5);
            // Both bitmaps are recycled only after the cropped one is saved.
            ImageUtils.recycleBitmap(thumbnail);
            ImageUtils.recycleBitmap(newImage);
        }
        return thumbnailPath;
    }

    /**
     * 接收开始发布视频的事件
     */
    @SuppressWarnings("unused")
    @Subscriber(tag = "sendStartVideo")
    private void receiveStartSendVideo(Long sequence) {
        // Only a positive sequence closes the screen; other values are just logged.
        if (sequence > 0) {
            dismissOrFinish();
        }
        ConditionalLogger.log("EventBus", activityName + "接收视频准备发布成功 sequence = " + sequence);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thumbnailTask != null) {
            // After cancel, doInBackground stops at its next isCancelled() check, and AsyncTask
            // skips onPostExecute.
            if (thumbnailTask.getStatus() == AsyncTask.Status.RUNNING) {
                thumbnailTask.cancel(true);
            }
        }
        EventBus.getDefault().unregister(this);
    }
}
