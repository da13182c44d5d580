/*
 * Title bar with a back image button, a title, and a right button that callers show, hide or fetch
 * to attach their own handler. The back button requires the view's context to be a BaseActivity,
 * because clicking it casts the context and calls dismissOrFinish.
 */
package com.dalvotix.bufu.space.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;

public class MyspaceBarView extends LinearLayout {
	
	private ImageView leftButton;
	private TextView titleView;
	private Button rightButton;
	private Context context;

	public MyspaceBarView(Context context) {
		this(context, null);
	}
	
	/**
	 * Inflates the bar layout into this view and wires the back button; the context is kept for
	 * the back handler's cast.
	 */
	public MyspaceBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.myspace_bar_view, this);
		initViews();
		
	}
	
	private void initViews() {
		leftButton = (ImageView) findViewById(R.id.leftBtn);
		titleView = (TextView) findViewById(R.id.title);
		rightButton = (Button) findViewById(R.id.rightBtn);
		
		// The cast throws ClassCastException at click time if this view was created with any
		// context that is not a BaseActivity.
		leftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((BaseActivity)context).dismissOrFinish();
			}
		});
	}
	
	public void hideLeftButton() {
		leftButton.setVisibility(View.GONE);
	}
	
	public void hideRightButton() {
		rightButton.setVisibility(View.GONE);
	}
	
	public void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The plain bar: back button and title, no right button.
	 */
	public void setDefaultStyle() {
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public Button getRightBtn() {
		return rightButton;
	}

	/**
	 * Only swaps the reference: the given button is not added to the layout, and the show and hide
	 * methods then act on it instead of the inflated one.
	 */
	public void setRightBtn(Button rightButton) {
		this.rightButton = rightButton;
	}
	
	
}
