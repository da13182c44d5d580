/*
 * Groups four independent search lists (media, users, specials and live entries) into SearchVideo.
 * SearchVideo is passed to BaseNewResultBean as its type argument, and no body field is declared
 * in this file.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.SearchUserBean;

import java.util.List;

public class SearchVideoResult extends BaseNewResultBean<SearchVideoResult.SearchVideo> {

	/**
	 * A static nested class, so it can be built without a SearchVideoResult instance. Any of its
	 * four lists may be null, and each prints as null in toString.
	 */
	public static class SearchVideo {

		private List<MediaInfoBean> media;
		private List<SearchUserBean> user;
		/**
		 * Reuses the MoreEvent type nested in MoreEventResult for the special list.
		 */
		private List<MoreEventResult.MoreEvent> special;
		private List<LiveInfoBean> live;

        public List<MediaInfoBean> getMedia() {
			return media;
		}

		public void setMedia(List<MediaInfoBean> media) {
			this.media = media;
		}

		public List<SearchUserBean> getUser() {
			return user;
		}

		public void setUser(List<SearchUserBean> user) {
			this.user = user;
		}

		public List<MoreEventResult.MoreEvent> getSpecial() {
			return special;
		}

		public void setSpecial(List<MoreEventResult.MoreEvent> special) {
			this.special = special;
		}

        public List<LiveInfoBean> getLive() {
            return live;
        }

        public void setLive(List<LiveInfoBean> live) {
            this.live = live;
        }

		@Override
		public String toString() {
			return "SearchVideo{" +
					"media=" + media +
					", user=" + user +
					", special=" + special +
					", live=" + live +
					'}';
		}
	}
}
