/*
 * Holds a contest home page response whose body, ElectionHomeInfo, gathers a detail object, a list
 * of room entries, a count and an advert bean reused from FightMainResult. Neither class overrides
 * toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

public class ElectionHomeResult extends BaseResultBean
{
	private ElectionHomeInfo body;

	public ElectionHomeInfo getBody()
	{
		return body;
	}

	public void setBody(ElectionHomeInfo body)
	{
		this.body = body;
	}

	/**
	 * 大赛首页，底层对象
	 * */
	public class ElectionHomeInfo
	{
		private ElectionDetailResult detail;// 详情
		private List<RoomListResult> group;// 房间信息
		/**
		 * int, so an unset count reads as 0.
		 */
		private int media_num;// 参赛人数
		private FightMainResult.AdvertBean advert;

		public int getMedia_num()
		{
			return media_num;
		}

		public void setMedia_num(int media_num)
		{
			this.media_num = media_num;
		}

		public ElectionDetailResult getDetail()
		{
			return detail;
		}

		public void setDetail(ElectionDetailResult detail)
		{
			this.detail = detail;
		}

		public List<RoomListResult> getGroup()
		{
			return group;
		}

		public void setGroup(List<RoomListResult> group)
		{
			this.group = group;
		}

		public FightMainResult.AdvertBean getAdvert()
		{
			return advert;
		}

		public void setAdvert(FightMainResult.AdvertBean advert)
		{
			this.advert = advert;
		}

	}
}
