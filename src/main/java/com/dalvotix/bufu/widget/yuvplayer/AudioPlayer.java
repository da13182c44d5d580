/*
 * Streams mono 16-bit PCM at 44100 Hz to an AudioTrack and keeps a running count of the seconds
 * written, which the video renderer uses as its audio clock. start builds and plays the track,
 * write appends bytes and adds to the count, and stop releases the track and resets the count.
 */
package com.dalvotix.bufu.widget.yuvplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.dalvotix.bufu.utils.log.Logger;

public class AudioPlayer {
	private int sessionState;
	private AudioTrack audioTrack;
	private final int sampleRate = 44100;
	private final int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private float playedSeconds = 0.0f;

	public AudioPlayer() {
	}

	/**
	 * If a track is already open, start only stops it and returns -1; a second call then creates a
	 * fresh track.
	 */
	public int start() {
		if (audioTrack != null) {
			stop();
			return -1;
		}
		int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
				channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
		audioTrack.play();
		return 0;
	}

	public void stop() {
		playedSeconds = 0;
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
	}
	
	public void write(byte[] buf, int position, int size) {
		if (buf == null || buf.length == 0) {
			return;
		}
		try {
			// Two bytes per mono sample, counted from size: 2048 bytes add
			// 1024/44100 ≈ 0.023 s.
			playedSeconds += size / 2.0 / sampleRate;
			audioTrack.write(buf, 0, size);
		} catch (Exception e) {
			Logger.d("player", "catch play audio exception...");
		}
	}

	/**
	 * Twice the platform minimum for this rate, channel layout and encoding.
	 */
	public int getBufferSize() {
		return AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) * 2;
	}

	public float getPlayedSeconds() {
		return playedSeconds;
	}
}
