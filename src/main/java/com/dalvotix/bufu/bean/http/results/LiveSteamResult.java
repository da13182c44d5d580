/*
 * Body nests three levels: LiveStreamBean holds a list of SteamsBean, and each SteamsBean
 * describes one stream by id, name, HLS URL, RTMP URL and image URL. Every field is a String,
 * including id.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 获取pk助力流
 * id	是	直播流id
 * stream_name	是	直播流名称
 * hls_url	是	直播流直播地址
 * rtmp_url	是	直播流推流地址
 *
 */
public class LiveSteamResult  extends BaseResultBean{
	private LiveStreamBean body;

	public LiveStreamBean getBody() {

		return body;
	}

	public void setBody(LiveStreamBean body) {
		this.body = body;
	}

	/**
	 * Inner (non-static) class, as is SteamsBean, so each instance belongs to an instance of its
	 * enclosing class.
	 */
	public class LiveStreamBean{

		/**
		 * Starts null until setStreams is called.
		 */
		private List<SteamsBean>  streams;

		public List<SteamsBean> getStreams() {
			return streams;
		}

		public void setStreams(List<SteamsBean> streams) {
			this.streams = streams;
		}

		public class SteamsBean{
			private String id;
			private String stream_name;
			private String hls_url;
			private String rtmp_url;
			private String stream_image_url;

			/**
			 * An image URL held beside the four fields listed in the class comment.
			 */
			public String getStream_image_url() {
				return stream_image_url;
			}

			public void setStream_image_url(String stream_image_url) {
				this.stream_image_url = stream_image_url;
			}


			public String getStream_name() {
				return stream_name;
			}

			public void setStream_name(String stream_name) {
				this.stream_name = stream_name;
			}

			public String getHls_url() {
				return hls_url;
			}

			public void setHls_url(String hls_url) {
				this.hls_url = hls_url;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getRtmp_url() {
				return rtmp_url;
			}

			public void setRtmp_url(String rtmp_url) {
				this.rtmp_url = rtmp_url;
			}
		}

	}


	
}
