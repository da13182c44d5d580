/*
 * Adds an int vote_num, with its getter and setter, to HandpickBean.
 */
package com.dalvotix.bufu.bean.http.bean;

public class ElectionVideoBean extends HandpickBean {

	private int vote_num;

	public int getVote_num() {
		return vote_num;
	}

	public void setVote_num(int vote_num) {
		this.vote_num = vote_num;
	}
}
