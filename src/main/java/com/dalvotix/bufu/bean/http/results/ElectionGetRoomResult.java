/*
 * Holds a room or group lookup response: the result carries one ElectionGetRoom body with a group
 * id, a match status and a list of ElectionRoomBean groups, and toString nests the body's toString
 * inside its own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.ElectionRoomBean;

import java.util.List;

/**
 * 获取战队信息，底层
 * */
public class ElectionGetRoomResult extends BaseResultBean
{
	private ElectionGetRoom body;

	public ElectionGetRoom getBody()
	{
		return body;
	}

	public void setBody(ElectionGetRoom body)
	{
		this.body = body;
	}

	@Override
	public String toString()
	{
		// A missing body is shown as null.
		return "ElectionGetRoomResult [body=" + body + "]";
	}

	/**
	 * 实际获取房间群组信息
	 * */
	public class ElectionGetRoom
	{
		/**
		 * Primitive long and int, so unset values read as 0.
		 */
		private long group_id;
		private int match_status;// 比赛状态
		private List<ElectionRoomBean> groups;

		public long getGroup_id()
		{
			return group_id;
		}

		public void setGroup_id(long group_id)
		{
			this.group_id = group_id;
		}

		public int getMatch_status()
		{
			return match_status;
		}

		public void setMatch_status(int match_status)
		{
			this.match_status = match_status;
		}

		public List<ElectionRoomBean> getGroups()
		{
			return groups;
		}

		public void setGroups(List<ElectionRoomBean> groups)
		{
			this.groups = groups;
		}

		@Override
		public String toString()
		{
			return "ElectionGetRoom [group_id=" + group_id + ", match_status=" + match_status + ", groups=" + groups
					+ "]";
		}

	}
}
