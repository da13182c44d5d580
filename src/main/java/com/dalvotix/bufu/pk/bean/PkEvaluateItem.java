/*
 * Bundles the widgets of one evaluation row (an image, a name, a message, a tag, a date and a
 * send-error image) so they can be looked up once and then reused. You can create it empty and
 * fill it through the setters, or pass all six views at once. It only holds references and does no
 * layout or data binding itself.
 */
package com.dalvotix.bufu.pk.bean;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.widget.TagTextView;

public class PkEvaluateItem {
	private ImageView imageView;
	private TextView nameView;
	private TextView msgView;
	private TagTextView tagTV;
	private TextView dateView;
	private ImageView sendError;

	public PkEvaluateItem() {
		super();
	}

	/**
	 * Arguments are stored in the order given with no null checks, so a null view stays null until
	 * its setter replaces it.
	 */
	public PkEvaluateItem(ImageView imageView, TextView nameView,
			TextView msgView, TagTextView tagTV, TextView dateView,
			ImageView sendError) {
		super();
		this.imageView = imageView;
		this.nameView = nameView;
		this.msgView = msgView;
		this.tagTV = tagTV;
		this.dateView = dateView;
		this.sendError = sendError;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public TextView getNameView() {
		return nameView;
	}

	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}

	public TextView getMsgView() {
		return msgView;
	}

	public void setMsgView(TextView msgView) {
		this.msgView = msgView;
	}

	public TagTextView getTagTV() {
		return tagTV;
	}

	public void setTagTV(TagTextView tagTV) {
		this.tagTV = tagTV;
	}

	public TextView getDateView() {
		return dateView;
	}

	public void setDateView(TextView dateView) {
		this.dateView = dateView;
	}

	public ImageView getSendError() {
		return sendError;
	}

	public void setSendError(ImageView sendError) {
		this.sendError = sendError;
	}

}
