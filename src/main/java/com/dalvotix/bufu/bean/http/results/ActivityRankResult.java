/*
 * Wraps an activity ranking response: ActivityRankResult carries one ActivityRank body, which
 * holds two counters, the caller's own entry as MyActivityRank and a list of ActivityRankListBean
 * rows. Both toString methods chain, so printing the outer object also prints the nested counters,
 * entry and list.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.ActivityRankListBean;

import java.util.List;

/**
 * 活动排名数据，总的底层
 * */
public class ActivityRankResult extends BaseResultBean
{

	private ActivityRank body;

	public ActivityRank getBody()
	{
		return body;
	}

	public void setBody(ActivityRank body)
	{
		this.body = body;
	}

	@Override
	public String toString()
	{
		// Plain concatenation, so a null body prints as "null".
		return "ActivityRankResult [body=" + body + "]";
	}

	/**
	 * 活动排名数据
	 * */
	public static class ActivityRank
	{
		/**
		 * Both counters are int, so a value that was never set reads as 0 rather than null.
		 */
		private int rank_100_num;// 榜单达到前100名多少人
		private int num;// 参赛人数
		private MyActivityRank my_rank_info;// 自己的参赛状态
		private List<ActivityRankListBean> rank_list;

		public List<ActivityRankListBean> getRank_list()
		{
			return rank_list;
		}

		/**
		 * Stores the given list itself, not a copy, so later changes to that list show through
		 * getRank_list.
		 */
		public void setRank_list(List<ActivityRankListBean> rank_list)
		{
			this.rank_list = rank_list;
		}

		public int getRank_100_num()
		{
			return rank_100_num;
		}

		public void setRank_100_num(int rank_100_num)
		{
			this.rank_100_num = rank_100_num;
		}

		public int getNum()
		{
			return num;
		}

		public void setNum(int num)
		{
			this.num = num;
		}

		public MyActivityRank getMy_rank_info()
		{
			return my_rank_info;
		}

		public void setMy_rank_info(MyActivityRank my_rank_info)
		{
			this.my_rank_info = my_rank_info;
		}

		@Override
		public String toString()
		{
			return "ActivityRank [rank_100_num=" + rank_100_num + ", num=" + num + ", my_rank_info=" + my_rank_info
					+ ", rank_list=" + rank_list + "]";
		}

	}
}
