/*
 * Holds a topic's comment reply. The body pairs the topic's basic info with its comment list,
 * while rows, a separate list of PostItemBean, sits on the result itself.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.TopicBaseBean;
import com.dalvotix.bufu.bean.http.bean.TopicCommentBean;
import com.dalvotix.bufu.circle.bean.PostItemBean;

import java.util.List;

public class TopicCommentResult extends BaseResultBean {

	private TopicComment body;

	public TopicComment getBody() {
		return body;
	}

	public void setBody(TopicComment body) {
		this.body = body;
	}

	/**
	 * The printed label reads ActivityMediaResult, and rows is left out, so a log line shows only
	 * body.
	 */
	@Override
	public String toString() {
		// body is shown as "null" when it was never set.
		return "ActivityMediaResult [body=" + body + "]";
	}

	/**
	 * 话题评论详情
	 */
	public static class TopicComment {

		private TopicBaseBean basicinfo;
		private List<TopicCommentBean> comments;

		public TopicBaseBean getBasicinfo() {
			return basicinfo;
		}

		public void setBasicinfo(TopicBaseBean basicinfo) {
			this.basicinfo = basicinfo;
		}

		public List<TopicCommentBean> getComments() {
			return comments;
		}

		public void setComments(List<TopicCommentBean> comments) {
			this.comments = comments;
		}

		@Override
		public String toString() {
			return "TopicComment [basicinfo=" + basicinfo + ", comments="
					+ comments + "]";
		}

	}

    /**
     * Not part of body and not printed by toString; it is set independently of body.
     */
    private List<PostItemBean> rows;

    public List<PostItemBean> getRows() {
        return rows;
    }

    public void setRows(List<PostItemBean> rows) {
        this.rows = rows;
    }
}
