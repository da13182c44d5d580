/*
 * Turns a chosen time range of a local video into a new MP4 and previews it before sending.
 * onCreate reads the source path, frame size and range, and builds every output path from one
 * shared file name. It then runs an AsyncTask that calls the VideoCode steps in order: decode the
 * range to a YUV file, write the audio to an AAC file, encode the YUV into a .264 file, and merge
 * the .264 and AAC files into the MP4. A loading dialog stays up while the task runs. On success
 * the looping video view plays the merged file, and the send button hands that file to
 * SendVideoActivity.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.jniinterface.VideoCode;
import com.dalvotix.bufu.service.PhoneStateService;
import com.dalvotix.bufu.shooting.activity.SendVideoActivity;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.widget.TextureVideoView;
import com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog;

import java.io.File;

/**
 * 压缩裁剪视频，并将剪切的视频进行合成
 */
public class EditLocalVideoActivity extends BaseActivity {

    private final String TAG = "EditLocalVideoActivity";

    private BarView barView;

    TextureVideoView videoView;


    private PhoneStateService mediaService;

    String videoPath;
    private int videoWidth;
    private int videoHeight;
    /**
     * The range bounds are in whole seconds, because the intent carries milliseconds and onCreate
     * divides them by 1000.
     */
    int startTime;
    int endTime;
    private String fileName;
    String finalMp4Path;//最终文件路径
    String outYuvPath;//解码后
    String outAacPath;
    String out264Path;
    /**
     * This is the same string as finalMp4Path: the merge step writes here, and playback, onResume
     * and the send button read finalMp4Path.
     */
    String outMp4Path;


    private String tempDir;//临时文件夹
    LoadingDialog progressDialog;
    /**
     * Held so that onDestroy can cancel an export that is still running.
     */
    private AsyncTask<Integer, EditAllWorksActivity.WorkItem, Integer> exportTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editlocalvideo);
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("videoPath");
        videoWidth = intent.getIntExtra("videowidth", 0);
        videoHeight = intent.getIntExtra("videoheight", 0);
        // Integer division truncates, so a start of 65500 ms becomes 65.
        startTime = intent.getIntExtra("startTime", 0) / 1000;
        endTime = intent.getIntExtra("endTime", 0) / 1000;
        LogUtil.debug(TAG, "videoPath:" + videoPath + "videowidth:" + videoWidth + "videoheight:" + videoHeight + "startTime:" + startTime + "endTime:" + endTime);
        // initViews must run first, because it sets the output paths and videoView that initPlayer
        // and the export task use.
        initViews();
        initPlayer();

        //编码
        startExport();

    }


    private void initViews() {
        tempDir = FileUtil.getDirectory("tempVideos");
        // An MD5 of the current time in milliseconds names every output of this run, so runs
        // started at different milliseconds get distinct files.
        fileName = Md5Utils.digestString(Long.toString(System.currentTimeMillis()));
        finalMp4Path = FileUtil.getRootDir(null) + "/" + fileName + ".mp4";
        outYuvPath = tempDir + "/" + fileName + ".yuv";
        outAacPath = tempDir + "/" + fileName + ".aac";
        out264Path = tempDir + "/" + fileName + ".264";
        outMp4Path = FileUtil.getRootDir(null) + "/" + fileName + ".mp4";
        LogUtil.debug(TAG, "out_yuv:" + outYuvPath + "out_aac:" + outAacPath + "out_264:" + out264Path + "out_mp4:" + outMp4Path);

        barView = (BarView) findViewById(R.id.barView);
        barView.getLeftButton().setOnClickListener(new BackClickListener());
        barView.getRightButton().setOnClickListener(new SendClickListener());

        videoView = (TextureVideoView) findViewById(R.id.tVideoView);

        mediaService = new PhoneStateService(this);
        mediaService.setStateListener(new PlayerControlListener());
    }

    private void initPlayer() {
        // The size from the intent is only a starting value; onPrepared replaces it with the
        // dimensions the player reports.
        videoView.setVideoSize(videoWidth, videoHeight);
        videoView.setLooping(true);
        videoView.setMediaController(new MediaController(this));
        // This fires only after the export succeeds, because the video path is first set in
        // onPostExecute.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.requestFocus();
                videoView.setVideoWidth(mediaPlayer.getVideoWidth());
                videoView.setVideoHeight(mediaPlayer.getVideoHeight());
                videoView.start();
            }
        });
    }

    /**
     * 开始解码编码生成最终的需要的mp4
     */
    private void startExport() {
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.editvideo_snaping));
        progressDialog.create().show();
        // The key listener below returns true, which consumes every key including Back. Together
        // these keep the dialog up until onPostExecute or onResume dismisses it.
        progressDialog.getDialog().setCancelable(false);
        progressDialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // The four native steps run in this order because each reads what an earlier one wrote:
        // the YUV feeds the encoder, and the merge needs both the .264 and the AAC files.
        exportTask = new AsyncTask<Integer, EditAllWorksActivity.WorkItem, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                try {
                    //1.解码成yuv420
                    VideoCode.mp4ToYuv(videoPath, outYuvPath, startTime, endTime);
                    LogUtil.debug(TAG, "decode进度-------------" + VideoCode.decodePro);
                    // Cancellation is checked only between steps, so a step already running in
                    // native code runs to its end first. A cancelled task returns 1, and AsyncTask
                    // then calls onCancelled instead of onPostExecute.
                    if (isCancelled())
                        return 1; // cancelled
                    //2.聚合解码出来的mp4中的aac
                    VideoCode.aacToAac(videoPath, outAacPath);
                    LogUtil.debug(TAG, "聚合Aac------------" + VideoCode.mp4Pro);
                    if (isCancelled())
                        return 1; // cancelled

                    // 3 yuv420Top264
                    VideoCode.startEncode(outYuvPath, out264Path, videoWidth, videoHeight, 25);
                    LogUtil.debug(TAG, "yuv420ToH264------------" + VideoCode.encodePro);
                    if (isCancelled())
                        return 1; // cancelled
                    // 4 H264 asscToMp4
                    VideoCode.mp4Merge(out264Path, outAacPath, outMp4Path);
                    LogUtil.debug(TAG, "合并h264和aac------------" + VideoCode.mp4Pro);
                    if (isCancelled())
                        return 1; // cancelled
                } catch (Exception e) {
                    LogUtil.debug(TAG, "export error: " + e);
                    return -1; // failed
                }
                return 0;
            }

            @Override
            protected void onProgressUpdate(EditAllWorksActivity.WorkItem... values) {
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Each UI step is skipped once the activity is finishing or destroyed, so a task
                // that ends after the user has left does not touch the dialog or the view.
                if (!isFinishing() && !isDestroyed()) progressDialog.getDialog().dismiss();
                // Result 0 means all four steps ran; the player then loads the merged file, and
                // onPrepared starts it looping.
                if (result == 0 && !isFinishing() && !isDestroyed()) videoView.setVideoPath(finalMp4Path);
                if (result == -1) {
                    // On failure the send button is disabled, so the failed output is never handed
                    // to SendVideoActivity.
                    barView.getRightButton().setEnabled(false);
                    if (!isFinishing() && !isDestroyed()) {
                        Toast.makeText(EditLocalVideoActivity.this, "视频处理失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // When the screen returns to the foreground and the merged file already exists, the
        // loading dialog is dismissed. progressDialog is set in onCreate through startExport, so
        // it is not null here.
        if (videoView != null && fileExists(finalMp4Path)) {
            progressDialog.getDialog().dismiss();
        }

    }

    private boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    @Override
    protected void onDestroy() {
        // Only a task still RUNNING is cancelled; cancel(true) also interrupts its worker thread.
        if (exportTask != null && exportTask.getStatus() == AsyncTask.Status.RUNNING) {
            exportTask.cancel(true);
        }
        videoView.release();
        mediaService.release();
        super.onDestroy();
    }

    /**
     * Pauses playback when a call starts and resumes it when the call ends; ringing alone leaves
     * playback as it is.
     */
    private class PlayerControlListener implements PhoneStateService.StateListener {

        @Override
        public void onRinging() {

        }

        @Override
        public void onCallStarted() {
            videoView.pause();
        }

        @Override
        public void onCallEnded() {
            videoView.start();
        }

    }


    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            LogUtil.debug(TAG, "--------退出--------");
            dismissOrFinish();
        }

    }


    private class SendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            LogUtil.debug(TAG, "--------完成--------");
            //确认上传
            Intent intent = new Intent(EditLocalVideoActivity.this, SendVideoActivity.class);
            // The name reuses the MD5 file name, so it matches the last part of finalMp4Path.
            intent.putExtra("videoName", fileName + ".mp4");
            // The send screen reads the video from "path".
            intent.putExtra("path", finalMp4Path);
            intent.putExtra("mediaUploadType", 1);

            startActivity(intent);
            dismissOrFinish();

        }

    }


}
