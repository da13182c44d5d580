/*
 * Result of the circle ranking request: its body holds the page of ranked circle entries and the
 * logged-in user's own ranking.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.bean.CircleRankBean;

import java.util.List;

/**
 * <br>功能简述:获取圈子排行榜返回结果类
 */
public class CircleRankResult extends BaseResult {

	/** 主体内容*/
	private Body body;

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	/**
	 * Body does not override toString, so this prints Body's class name and hash code rather than
	 * its contents.
	 */
	@Override
	public String toString() {
		return "CircleRankResult [body=" + body + "]";
	}

	
	/**
	 * Non-static inner class, so an instance needs an enclosing CircleRankResult.
	 */
	public class Body {
		private List<CircleRankBean> quanlist; //排行榜列表
	
		private MyCircleRank userobj;  //登录用户个人排名

		public List<CircleRankBean> getQuanlist() {
			return quanlist;
		}

		public void setQuanlist(List<CircleRankBean> quanlist) {
			this.quanlist = quanlist;
		}

		public MyCircleRank getUserobj() {
			return userobj;
		}

		public void setUserobj(MyCircleRank userobj) {
			this.userobj = userobj;
		}
		
		
	}
	
	
}
