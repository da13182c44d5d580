/*
 * Pairs a total comment count with a list of PkCommentPJ entries. The two are set independently,
 * so the count need not equal the list size, and the list is null until it is set. toString prints
 * both.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.results.PkCommentPJ;

import java.util.List;

public class PkCommentPJList {
	private int commentTotal;
	private List<PkCommentPJ> pkCommentPJList;

	public int getCommentTotal() {
		return commentTotal;
	}

	public void setCommentTotal(int commentTotal) {
		this.commentTotal = commentTotal;
	}

	public List<PkCommentPJ> getPkCommentPJList() {
		return pkCommentPJList;
	}

	public void setPkCommentPJList(List<PkCommentPJ> pkCommentPJList) {
		this.pkCommentPJList = pkCommentPJList;
	}

	@Override
	public String toString() {
		return "PkCommentPJList [commentTotal=" + commentTotal
				+ ", pkCommentPJList=" + pkCommentPJList + "]";
	}
}
