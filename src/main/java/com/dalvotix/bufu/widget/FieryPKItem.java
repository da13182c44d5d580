/*
 * Compound view for one PK item. It inflates widget_fiery_pk into itself, sizes the two images as
 * equal squares that share the screen width, and pushes the flag image down relative to them.
 * Callers fill the images through the getters, set a date label with setDate, and switch the flag
 * drawable with setEnd or setResult. Whichever of these two is called last decides which flag is
 * shown.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.AppResources;
import com.dalvotix.bufu.R;

public class FieryPKItem extends LinearLayout {
	private LayoutInflater inflater = null;
	private ImageView leftImage = null;
	private ImageView rightImage = null;
	private ImageView pkFlag = null;
	private TextView dateView = null;
	private String date;
	private boolean winner;
	private boolean end;
	private Context context;
	public FieryPKItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Passing this as root attaches the layout's children directly to this LinearLayout; this
		// must happen before initViews, whose findViewById calls rely on those children.
		inflater.inflate(R.layout.widget_fiery_pk, this);

		initViews(attrs);
	}
	public FieryPKItem(Context context) {
		this(context, null);
	}

	private void initViews(AttributeSet attrs) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		leftImage = (ImageView)findViewById(R.id.leftImg);
		rightImage = (ImageView)findViewById(R.id.rightImg);
		pkFlag = (ImageView)findViewById(R.id.pkFlag);
		dateView = (TextView)findViewById(R.id.date);
		//这个值对应layout的margin值
		int pkIntervalHorizontal = (int) getResources().getDimension(R.dimen.pk_interval_horizontal);
		//这个值对应布局的margin值
		int fierypkviewMargin = (int) getResources().getDimension(R.dimen.fierypkview_margin);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)leftImage.getLayoutParams();
		// Each image side is half the width left after the gap between the images and the two
		// outer margins: width 1080, gap 20 and margin 30 give (1080-20-60)/2 = 500 px.
		params.height = (width-pkIntervalHorizontal-fierypkviewMargin*2)/2;
		params.width = (width-pkIntervalHorizontal-fierypkviewMargin*2)/2;
		leftImage.setLayoutParams(params);
		// Both images get the same params object, so they always share one size.
		rightImage.setLayoutParams(params);
		// The flag's top margin is a quarter of the image side, so a 500 px side gives a margin of
		// 125 px.
		int params_pkflag = (int) ((width-pkIntervalHorizontal-fierypkviewMargin*2)/2*0.25);
		RelativeLayout.LayoutParams flagParams = (RelativeLayout.LayoutParams)pkFlag.getLayoutParams();
		flagParams.setMargins(0, params_pkflag, 0, 0);
		// The styled attributes are obtained and recycled without any value being read.
		TypedArray a = context.obtainStyledAttributes(attrs,
				AppResources.Styleable.FieryPKItem);

		a.recycle();
	}

	public ImageView getLeftImage() {
		return leftImage;
	}

	public ImageView getRightImage() {
		return rightImage;
	}

	public ImageView getPkFlag() {
		return pkFlag;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.dateView.setText(date);
		this.date = date;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		if (end) {
			pkFlag.setImageResource(R.drawable.pk_big_end_flag);
		} else {
			pkFlag.setImageResource(R.drawable.pk_big_flag);
		}
		this.end = end;
	}

	public boolean isWinner() {
		return winner;
	}

	/**
	 * Acts only when isEnd is true; with isEnd false neither the flag nor the winner field
	 * changes. The end field is not updated in either case.
	 */
	public void setResult(boolean isEnd,boolean isWinner) {
		if (isEnd) {
			if (isWinner) {
				pkFlag.setImageResource(R.drawable.pk_winner);
			} else {
				pkFlag.setImageResource(R.drawable.pk_loser);
			}
			this.winner = isWinner;
		}

	}
}
