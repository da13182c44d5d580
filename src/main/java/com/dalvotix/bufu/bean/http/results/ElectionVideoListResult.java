/*
 * Holds a contest video list response: one HandpickList body with a search_name, a media list of
 * ElectionVideoBean and a special list of HandpickOtherBean. This nested HandpickList is a
 * separate class from HandpickListResult.HandpickList, whose media list holds HandpickBean
 * instead.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.ElectionVideoBean;
import com.dalvotix.bufu.bean.http.bean.HandpickOtherBean;

import java.util.List;

public class ElectionVideoListResult extends BaseResultBean
{

	private HandpickList body;

	public HandpickList getBody()
	{
		return body;
	}

	public void setBody(HandpickList body)
	{
		this.body = body;
	}

	@Override
	public String toString()
	{
		// String concatenation prints "null" when body is not set.
		return "HandpickListResult [body=" + body + "]";
	}

	/**
	 * 精选列表底层
	 * */
	public static class HandpickList
	{
		private String search_name;// 选中名字
		private List<ElectionVideoBean> media;
		private List<HandpickOtherBean> special;

		public String getSearch_name()
		{
			return search_name;
		}

		public void setSearch_name(String search_name)
		{
			this.search_name = search_name;
		}

		public List<ElectionVideoBean> getMedia()
		{
			return media;
		}

		public void setMedia(List<ElectionVideoBean> media)
		{
			this.media = media;
		}

		public List<HandpickOtherBean> getSpecial()
		{
			return special;
		}

		public void setSpecial(List<HandpickOtherBean> special)
		{
			this.special = special;
		}

		@Override
		public String toString()
		{
			return "HandpickList [search_name=" + search_name + ", media=" + media + ", special=" + special + "]";
		}

	}
}
