/*
 * Exposes methods that JavaScript in a WebView can call. Each method hands its work to a Handler,
 * so activity launches and toasts happen on the thread that built this object. The calls open a
 * chat, play or vote on an event, start or join a live room, or show a tip, all through the stored
 * Context.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dalvotix.bufu.message.navigation.MessageRouter;
import com.dalvotix.bufu.onlive.activity.LiveMainActivity;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.pgc.PgcLiveActivity;
import com.dalvotix.bufu.pgc.VoteWindowActivity;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * h5跳转app交互工具类
 */
public class JsToAndroidUtils {

	private Context mContext;
	/**
	 * Bound to the constructing thread's Looper; WebView calls JavascriptInterface methods on a
	 * background thread, so every method posts here instead of touching the UI directly.
	 */
	private Handler mHandler;

	public JsToAndroidUtils(Context context) {
		mContext = context;
		mHandler = new Handler();
	}

	@JavascriptInterface
	public void ChangeToActivity(final String friendId) {
		mHandler.post(() -> {
			// An empty or null friendId is dropped without any feedback.
			if (!TextUtils.isEmpty(friendId)) {
				MessageRouter.open(mContext, friendId);
			}
		});
	}

	/**
	 * 赛事点击观看视频，跳转到视频详情页
	 */
	@JavascriptInterface
	public void changeToVideo(final String addTime,
			final String creditsMax,
			final String latitude,
			final String longitude,
			final String pid,
			final String playCount,
			final String startTime,
			final String title,
			final String uid) {
		mHandler.post(() -> {
			// Plays only when longitude is non-empty and the context is a PgcLiveActivity.
			// Long.valueOf then needs addTime as a decimal long, e.g. "1500000000000", or it
			// throws NumberFormatException inside the posted runnable.
			if (!TextUtils.isEmpty(longitude) && mContext instanceof PgcLiveActivity) {
				((PgcLiveActivity) mContext).playLive(Long.valueOf(addTime), creditsMax, latitude,
						longitude, pid, playCount,
						startTime,
						title,
						uid);
			}
		});
	}

	/**
	 * 赛事投票
	 */
	@JavascriptInterface
	public void changeToVote(final String pid) {
		mHandler.post(() -> {
			// Starts VoteWindowActivity with pid under the "id" extra, passed as given, including
			// null.
			Intent intent = new Intent(mContext, VoteWindowActivity.class);
			intent.putExtra("id", pid);
			mContext.startActivity(intent);
		});
	}

	@JavascriptInterface
	public void createLive(final long roomId,
			final String roomName,
			final long sid,
			final String title) {
		mHandler.post(() -> {
			Intent intent = new Intent(mContext, LiveMainActivity.class);
			intent.putExtra("roomId", roomId);
			intent.putExtra("cover", roomName);
			mContext.startActivity(intent);
		});
	}

	/**
	 * 进入直播房间
	 */
	@JavascriptInterface
	public void joinLive(final long roomId, final String UId,
			final String cover) {
		mHandler.post(() -> {
			Intent intent = new Intent(mContext, LiveMainActivity.class);
			// UId must parse as a long or Long.valueOf throws; isRetry is always true here, and
			// joinCompereLive builds the same extras in a different order.
			intent.putExtra("uid", Long.valueOf(UId));
			intent.putExtra("roomId", roomId);
			intent.putExtra("cover", cover);
			intent.putExtra("isRetry", true);
			mContext.startActivity(intent);
		});
	}

	/**
	 * 进入直播房间
	 */
	@JavascriptInterface
	public void joinCompereLive(final long roomId, final String UId,
			final String cover) {
		mHandler.post(() -> {
			Intent intent = new Intent(mContext, LiveMainActivity.class);
			intent.putExtra("roomId", roomId);
			intent.putExtra("uid", Long.valueOf(UId));
			intent.putExtra("cover", cover);
			intent.putExtra("isRetry", true);
			mContext.startActivity(intent);
		});
	}

	@JavascriptInterface
	public void toLive(final String url,
			final long channelId,
			final String sourceRegion) {
		// Unlike the other launches, this one goes through ActivityLauncher, with the three values
		// wrapped in a LiveToActivityInfo.
		mHandler.post(() -> ActivityLauncher.joinLive(mContext,
				new LiveToActivityInfo(url, channelId, sourceRegion)));
	}

	/**
	 * 显示提示信息
	 */
	@JavascriptInterface
	public void showTip(final String tip) {
		mHandler.post(() -> ToastUtils.show(tip));
	}
}
