/*
 * Holds a fight end response: a FightMainEnd body with a list of FightPromotionBean groups, an
 * advert reused from FightMainStartResult and an h5_url string, and the outer toString nests the
 * body's.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.FightPromotionBean;

import java.util.List;

/**
 * 对战结束数据底层
 * */
public class FightMainEndResult extends BaseResultBean {
	private FightMainEnd body;

	public FightMainEnd getBody() {
		return body;
	}

	public void setBody(FightMainEnd body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "FightMainEndResult [body=" + body + "]";
	}

	/**
	 * 对战结束
	 * */
	public class FightMainEnd {
		private List<FightPromotionBean> grouplist;
		private FightMainStartResult.FightMainAdvert advert;
		/**
		 * Kept as given; nothing here checks that it is a valid URL.
		 */
		private String h5_url;

		public List<FightPromotionBean> getGrouplist() {
			return grouplist;
		}

		public void setGrouplist(List<FightPromotionBean> grouplist) {
			this.grouplist = grouplist;
		}

		public FightMainStartResult.FightMainAdvert getAdvert() {
			return advert;
		}

		public void setAdvert(FightMainStartResult.FightMainAdvert advert) {
			this.advert = advert;
		}

		public String getH5_url() {
			return h5_url;
		}

		public void setH5_url(String h5_url) {
			this.h5_url = h5_url;
		}

		@Override
		public String toString() {
			return "FightMainEnd [grouplist=" + grouplist + ", advert=" + advert + ", h5_url=" + h5_url + "]";
		}

	}

}
