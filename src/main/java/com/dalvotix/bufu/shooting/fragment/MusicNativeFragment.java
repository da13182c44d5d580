/*
 * Lazily built list of selectable music that plays the tapped track. The constructor merges the
 * manager's native and file tracks into one list and marks the chosen row through each bean's
 * selector field (1 selected, 0 not). When the base class calls onInitData, the ListView, adapter
 * and MediaPlayer are created. Taps move the selection and start playback. Leaving view stops the
 * player and destroying the view frees it, while file tracks the manager reports later are
 * appended through its callback.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.shooting.adapter.MusicListAdapter;
import com.dalvotix.bufu.shooting.bean.MusicBean;
import com.dalvotix.bufu.shooting.bean.MusicFileBean;
import com.dalvotix.bufu.shooting.component.MusicManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicNativeFragment extends BaseLazyFragment {
	private ListView listView;
	private MusicListAdapter listAdapter;
	
	private MusicManager musicManager;
	
	private List<MusicBean> musicList;
	
	private MediaPlayer player;
	
	private int selectedPosition;
	
	/**
	 * Leaves musicManager null and musicList empty.
	 */
	public MusicNativeFragment() {
		musicList = new ArrayList<MusicBean>();
	}
	
	@SuppressLint("ValidFragment")
	public MusicNativeFragment(MusicManager musicManager, int selectedPosition) {
		this.musicManager = musicManager;
		this.selectedPosition = selectedPosition;
		
		musicList = new ArrayList<MusicBean>();
		// Native tracks come first and file tracks after, so an index into this list, including
		// the one handed back to the activity, follows that order.
		musicList.addAll(musicManager.getNativeMusics());
		musicList.addAll(musicManager.getFileMusics());
		
		// selectedPosition must be a valid index into the merged list, or get throws.
		musicList.get(this.selectedPosition).selector = 1;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_music_native;
	}
	
	@Override
	protected void onInitData() {
		initViews();
		setupPlayer();
		bindListeners();
	}
	
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.listView);
		
		player = new MediaPlayer();
		
		listAdapter = new MusicListAdapter(getActivity(), musicList);
	}
	
	private void setupPlayer() {
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Also attaches the adapter to the list view.
		listView.setAdapter(listAdapter);
	}
	
	private void bindListeners() {
		listView.setOnItemClickListener(this::onItemClick);
		
		if(musicManager != null) {
			musicManager.setCallback(this::addFileMusic);
		}
	}
	
	void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the row that is already selected does nothing, so playback is not restarted.
		if(position != selectedPosition) {
			MusicBean music = musicList.get(position);
			musicList.get(selectedPosition).selector = 0;
			music.selector = 1;
			
			if(music instanceof MusicFileBean) {
				MusicFileBean fileBean = (MusicFileBean) music;
				// File entries are also flagged as playing; this flag is not cleared here when
				// another row is chosen.
				fileBean.is_play = 1;
			}
			
			selectedPosition = position;
			listAdapter.notifyDataSetChanged();
			
			// reset() returns the player to its idle state, which setDataSource requires. It runs
			// before the position-0 check, so choosing that row silences the previous track.
			stopPlayback();
			
			// Row 0 becomes the selection but plays nothing.
			if(position == 0) {
				return;
			}
			
			try {
				player.setDataSource(MusicManager.BASE_PATH + music.getPath());
				// prepare() is synchronous and blocks this thread until the source is ready. An
				// IOException is only printed, which leaves the selection changed but nothing
				// playing.
				player.prepare();
				player.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	void addFileMusic(MusicFileBean music) {
		listAdapter.addFileMusic(music);
		listAdapter.notifyDataSetChanged();
	}
	
	public int getSelectedPosition() {
		return this.selectedPosition;
	}
	
	public void stopPlayback() {
		if(player != null) {
			player.reset();
		}
	}
	
	@Override
	protected void onLeaveVisible() {
		super.onLeaveVisible();
		// Playback stops whenever the base class reports that the fragment is leaving view.
		stopPlayback();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		player.release();
	}
}
