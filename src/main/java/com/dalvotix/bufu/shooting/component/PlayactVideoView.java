/*
 * List item view that previews a playact video. setData fills the poster, the description, the
 * media URL and the download progress from a MorePlayactBean, and clicks route to playback, a
 * download callback or recording. startPlayback attaches fresh prepare, completion, error and
 * frame listeners to the TextureVideoView before setting its path, and reset returns the item to
 * the poster state. The prepared flag links these steps: only after preparation do frame updates
 * hide the poster and the download bar. The host context must be a BaseActivity, and a
 * PlayactHomeActivity for the record button, because both are cast.
 */
package com.dalvotix.bufu.shooting.component;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.component.VideoProgressController;
import com.dalvotix.bufu.interfaces.ViewCallback;
import com.dalvotix.bufu.shooting.activity.PlayactHomeActivity;
import com.dalvotix.bufu.shooting.activity.PlayactRecordActivity;
import com.dalvotix.bufu.shooting.adapter.MaterialAdapter;
import com.dalvotix.bufu.shooting.bean.PlayactFileBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.TextureVideoView;

public class PlayactVideoView extends LinearLayout {
	@BindView(R.id.defaultImg)
	ImageView mDefaultImg;
	@BindView(R.id.viewVideo)
	TextureVideoView mVideoView;
	@BindView(R.id.playBtn)
	ImageView mPlayBtn;
	@BindView(R.id.pbDownload)
	ProgressBar mPbDownload;
	@BindView(R.id.load)
	ProgressBar mLoadProgress;
	@BindView(R.id.text)
	View mLoadText;
	@BindView(R.id.pbPlay)
	ProgressBar mProgressPlay;
	@BindView(R.id.msg)
	TextView mMsgView;
	@BindView(R.id.btn)
	View mButton;
	
	private String mediaUrl;
	private ViewCallback videoListener;
	private MaterialAdapter.OnPlanClickListener downloadListener;
	private MorePlayactBean videoData;
	/**
	 * Drives the download progress bar together with the video view; it is released through the
	 * destroy callback that init registers on the hosting activity.
	 */
	VideoProgressController playerHelper;
	/**
	 * Set only in onPrepared and cleared in reset; it decides whether onStUpdated hides the
	 * poster.
	 */
	private boolean prepared = false;
	
	public PlayactVideoView(Context context) {
		this(context, null);
	}

	public PlayactVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_playact_video, this);
		ButterKnife.bind(this);

		mVideoView.resetSize(640,480);
		mVideoView.setAvailablePlay(false);
		playerHelper = new VideoProgressController(mVideoView, mPbDownload);

		mProgressPlay.setEnabled(false);
		mLoadProgress.setMax(100);

		((BaseActivity)getContext()).addDestroyCallback(() -> playerHelper.release());
	}
	
	public void setData(MorePlayactBean data){
		videoData = data;
		PlayactFileBean file = data.getData();
		// When the bean has no file, nothing here is updated, so the view keeps what it showed
		// before.
		if(file!=null){
			setLoadState(file.state);

			int progress = 0;
			// Percent downloaded: current 30 of total 120 gives 25; with current at 0 or below,
			// the bar stays at 0.
			if(data.current > 0){
				progress = (int) (data.current*100f / data.total);
			}
			mLoadProgress.setProgress(progress);

			mediaUrl = file.getMedia_url();
			mMsgView.setText(file.getExplain());

			if (!TextUtils.isEmpty(videoData.getData().getImage_url())) {
				ImageLoader.loadImageWithPlaceholder(getContext(), videoData.getData().getImage_url(), mDefaultImg, R.drawable.image_load_bg_shape);
			}
		}
	}
	
	public void reset(){
		playerHelper.stop();
		// With the flag cleared, later frame updates no longer hide the poster until the next
		// prepare.
		prepared = false;
		mVideoView.stopPlayback();

		mPlayBtn.setVisibility(View.VISIBLE);
		mDefaultImg.setVisibility(View.VISIBLE);
		mPbDownload.setVisibility(View.GONE);

		mProgressPlay.setProgress(0);
		// A max of 0 empties the playback bar until onPrepared sets the duration again.
		mProgressPlay.setMax(0);
		if (videoData != null && videoData.getData() != null) {
			ImageLoader.loadImageWithPlaceholder(getContext(), videoData.getData().getImage_url(), mDefaultImg, R.drawable.image_load_bg_shape);
		}
	}
	
	public boolean isPlaying(){
		return mVideoView.isPlaying();
	}

	public void setLoadState(int state){
		// States 0 and 2 show the progress bar and the download text and hide the record button;
		// state 1 does the reverse; any other value leaves visibility unchanged.
		switch(state){
		case 0:
		case 2:
			mButton.setVisibility(View.INVISIBLE);
			mLoadProgress.setVisibility(View.VISIBLE);
			mLoadText.setVisibility(View.VISIBLE);
			break;
			
		case 1:
			mButton.setVisibility(View.VISIBLE);
			mLoadProgress.setVisibility(View.GONE);
			mLoadText.setVisibility(View.GONE);
			break;
		}
	}

	private void startPlayback(){
		// An empty URL only shows a toast; the listener is not notified and nothing starts.
		if(TextUtils.isEmpty(mediaUrl)){
			ToastHelper.showShort("视频地址为空！");
			return;
		}

		if(videoListener != null){
			// The listener is told about this view before playback begins.
			videoListener.onUpdate(this);
		}

		playerHelper.start();

		mPlayBtn.setVisibility(View.GONE);
		// The listeners are set anew on each start, replacing earlier ones, and all are installed
		// before setVideoPath is called.
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mVideoView.start();
				mProgressPlay.setMax(mVideoView.getDuration());
				prepared = true;
			}
		});

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Completion resets the item first and then reports success, while the error path
				// reports first and then resets.
				reset();
				if(videoListener != null){
					videoListener.onSuccess(PlayactVideoView.this);
				}
			}
		});

		mVideoView.setOnVideoErrorListener(new TextureVideoView.OnVideoErrorListener() {
			@Override
			public void onVideoError() {
				String errorMsg = getContext().getResources().getString(R.string.error_video_wait);
				if(videoListener != null){
					videoListener.onError(errorMsg);
				}
				reset();
			}
		});

		mVideoView.setOnSTUpdatedListener(new TextureVideoView.OnStUpdatedListener() {
			@Override
			public void onStUpdated() {
				// Until onPrepared has run, frames only update the progress and the poster stays
				// visible.
				if(prepared){
					if(mDefaultImg.getVisibility() != View.GONE){
						mDefaultImg.setVisibility(View.GONE);
					}
					if(mPbDownload.getVisibility() == View.VISIBLE){
						mPbDownload.setVisibility(View.GONE);
					}
				}
				// The position is in the same units as getDuration, which set the bar's max.
				int ct = mVideoView.getCurrentPosition();
				mProgressPlay.setProgress(ct);
			}
		});

		mVideoView.setVideoPath(mediaUrl);
	}
	
	public void setOnVideoViewListener(ViewCallback listener){
		videoListener = listener;
	}
	
	public void setOnDownloadClickListener(MaterialAdapter.OnPlanClickListener listener){
		downloadListener = listener;
	}
	
	@OnClick({R.id.text,R.id.btn,R.id.playBtn})
	void onClick(View v){
		switch(v.getId()){
		case R.id.playBtn://开始播放
			startPlayback();
			break;
				
		case R.id.text://下载
			if(downloadListener != null){
				downloadListener.onPlanClick(this);
			}
			break;
			
		case R.id.btn://录制视频

			// Passes this bean under "data" together with the host activity's mediaData; with two
			// or more actors, the user picks one in SelectActorDialog instead.
			if(videoData.getActors()==null||videoData.getActors().size()<2){
				//只有一个或没有一个角色，直接跳转
				Intent intent = new Intent(getContext(), PlayactRecordActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", videoData);
				intent.putExtras(bundle);
				// Casts the context to PlayactHomeActivity; any other host throws
				// ClassCastException.
				intent.putExtra("mediaData",((PlayactHomeActivity)getContext()).mediaData);
				getContext().startActivity(intent);
			}else{
				new SelectActorDialog.Builder(getContext()).setData(videoData).build().show();
			}

			break;
		}
	}
}
