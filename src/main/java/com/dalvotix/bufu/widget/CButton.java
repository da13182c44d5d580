/*
 * Button that sends every text passed to setText(CharSequence, BufferType) to Logger under the
 * "Tool" tag, then sets it as usual.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.dalvotix.bufu.utils.log.Logger;

/**
 * 
 * 改变了 setText(CharSequence text, BufferType type) 方法的 button
 * 
 */
public class CButton extends Button {

	public CButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence otext, TextView.BufferType type) {
		Logger.log("Tool", String.valueOf(otext));
		super.setText(otext, type);
	}

}
