/*
 * Splits hosts into two lists: alive_list holds LiveHotListResult.LiveListBean and unalive_list
 * holds LiveAttentionBean. LiveAttentionBean extends LiveListBean without adding any members, so
 * entries in both lists carry the same fields.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.ArrayList;

/**
 * 获取关注了的播主及未开播的播主列表
 */
@SuppressWarnings("unused")
public class LiveAttentionListResult extends BaseResultBean {

	private LiveAttention body;

	public LiveAttention getBody() {
		return body;
	}

	public void setBody(LiveAttention body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "LiveAttentionListResult [body=" + body + "]";
	}


	public static class LiveAttention {


		/**
		 * 已开播的直播者信息
		 */
		private ArrayList<LiveHotListResult.LiveListBean> alive_list;

		/**
		 * 未开播的直播者信息
		 */
		private ArrayList<LiveAttentionBean> unalive_list;


		public ArrayList<LiveHotListResult.LiveListBean> getAlive_list() {
			return alive_list;
		}

		public void setAlive_list(ArrayList<LiveHotListResult.LiveListBean> alive_list) {
			this.alive_list = alive_list;
		}

		public ArrayList<LiveAttention.LiveAttentionBean> getUnalive_list() {
			return unalive_list;
		}

		public void setUnalive_list(ArrayList<LiveAttention.LiveAttentionBean> unalive_list) {
			this.unalive_list = unalive_list;
		}


		@Override
		public String toString() {
			// Both lists are printed through ArrayList's own toString, and a null list appears as
			// null.
			return "LiveAttention [alive_list=" + alive_list + ", unalive_list=" + unalive_list + "]";
		}




		/**
		 * Adds nothing, so an unalive entry can be passed wherever a LiveListBean is expected, but
		 * not the other way round.
		 */
		public static class LiveAttentionBean extends LiveHotListResult.LiveListBean {
		}

	}
}
