/*
 * Holds the list of EditTextBean entries for a text configuration; the list is stored and returned
 * by reference, without copying.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class TextConfigBean {

	private List<EditTextBean> texts;

	public List<EditTextBean> getTexts() {
		return texts;
	}

	public void setTexts(List<EditTextBean> texts) {
		this.texts = texts;
	}

	@Override
	public String toString() {
		return "TextConfigBean [texts=" + texts + "]";
	}
}
