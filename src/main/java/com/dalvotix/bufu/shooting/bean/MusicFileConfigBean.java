/*
 * Holds a list of MusicFileBean entries under musics. The no-argument constructor leaves the list
 * null, and toString labels the output MusicConfigBean.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class MusicFileConfigBean {
	private List<MusicFileBean> musics;
	
	public MusicFileConfigBean() {
		super();
	}

	public MusicFileConfigBean(List<MusicFileBean> musics) {
		super();
		this.musics = musics;
	}
	
	public List<MusicFileBean> getMusics() {
		return musics;
	}

	public void setMusics(List<MusicFileBean> musics) {
		this.musics = musics;
	}

	@Override
	public String toString() {
		return "MusicConfigBean [musics=" + musics + "]";
	}
}
