/*
 * Wraps one BaseInfo body in a BaseResult. BaseInfo groups a report list, a tag list, a pkgroup
 * time and a reckon config, and each stays null until its setter fills it.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class BaseInfoResult extends BaseResult {
	private BaseInfo body;

	public BaseInfo getBody() {
		return body;
	}

	public void setBody(BaseInfo body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Prints null for body when it has not been set.
		return "BaseInfoResult [body=" + body + "]";
	}

	/**
	 * BaseInfo is static, so it can be created on its own, without an enclosing BaseInfoResult
	 * instance.
	 */
	public static class BaseInfo {

		private List<ReportInfoBean> reportLis;
		private List<TagInfoBean> tagList;
		private PkgroupTime pkgroupTime;
		private ReckonConfig reckonConfig;

		public List<ReportInfoBean> getReportLis() {
			return reportLis;
		}

		public void setReportLis(List<ReportInfoBean> reportLis) {
			this.reportLis = reportLis;
		}

		public List<TagInfoBean> getTagList() {
			return tagList;
		}

		public void setTagList(List<TagInfoBean> tagList) {
			this.tagList = tagList;
		}

		public PkgroupTime getPkgroupTime() {
			return pkgroupTime;
		}

		public void setPkgroupTime(PkgroupTime pkgroupTime) {
			this.pkgroupTime = pkgroupTime;
		}

		public ReckonConfig getReckonConfig() {
			return reckonConfig;
		}

		public void setReckonConfig(ReckonConfig reckonConfig) {
			this.reckonConfig = reckonConfig;
		}

		@Override
		public String toString() {
			// Each member prints through its own toString, so a null member shows as "null" and
			// list entries appear inside square brackets.
			return "BaseInfo [reportLis=" + reportLis + ", tagList=" + tagList
					+ ", pkgroupTime=" + pkgroupTime + ", reckonConfig="
					+ reckonConfig + "]";
		}

	}

}
