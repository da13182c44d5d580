package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvotix.bufu.R;

public class ShareMenuItem extends Dialog {

	private View contentView;

	public ShareMenuItem(Context context) {
		super(context);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.delete_video_dialog, null);
	}

	/**
	 * 通过主题创建
	 */
	public ShareMenuItem(Context context, int theme ) {
		// The content is inflated in the constructor, so callers can reach its views through
		// getContentView before the dialog is shown.
		super(context, theme);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.delete_video_dialog, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
	}

	public View getContentView() {
		return contentView;
	}

}
