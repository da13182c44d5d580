/*
 * Dialog assembled through CustomDialogBuilder. The setters store settings, and create() inflates
 * the myspace_dialog layout, applies the title, the message or progress bar, and the buttons, then
 * returns a new CustomDialog. The title, message and progress setters also update the views once a
 * create() has found them, so a shown dialog can be changed in place, for example by advancing its
 * progress. Button clicks go through NegativeClickListener and PositiveClickListener, which call
 * the supplied DialogInterface listener with the builder's current dialog. Nothing here dismisses
 * on click, so closing is left to that listener or to dismiss().
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

public class CustomDialog extends BaseDialog  {

	public CustomDialog(Context context) {
		this(context, 0);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public static class CustomDialogBuilder {
		/**
		 * Any mode other than MODE_TEXT gets the progress layout in create().
		 */
		public static final int MODE_TEXT = 0;
		public static final int MODE_PROGRESS = 1;

		private Context context;

		private int mode = MODE_TEXT;
		private String title;
		private String message;
		private int progress;
		private String negativeText;
		private String positiveText;
		CustomDialog dialog;
		DialogInterface.OnClickListener negativeListener;
		DialogInterface.OnClickListener positiveListener;

		private View contentView;
		private Button cancelButton;
		private Button okButton;
		private TextView messageView;
		private View progressLayout;
		private ProgressBar progressBar;
		private View divider;
		private TextView progressText;
		private  TextView  titleView;
		private boolean useOtherTitle;
		private boolean titleVisible;
		private boolean messageCentered;
		private boolean singleLine;
		private boolean cancelable = true;

		public CustomDialogBuilder(Context context) {
			this.context = context;
		}

		public CustomDialogBuilder setMode(int mode) {
			this.mode = mode;
			return this;
		}

		/**
		 * titleView is set only once create() shows the title, so before that the text is just
		 * stored.
		 */
		public CustomDialogBuilder setTitle(String title) {
			if(titleView!=null){
			titleView.setText(title);
			}
			this.title = title;
			return this;
		}
		
		 public CustomDialogBuilder setUseOtherTitle(boolean  useOtherTitle) {
		  this.useOtherTitle=useOtherTitle;
			return this;
		}
		 

		/** 标题为空时也显示标题栏 */
		public CustomDialogBuilder setTitleVisible(boolean titleVisible) {
			this.titleVisible = titleVisible;
			return this;
		}

		public CustomDialogBuilder setMessageCentered(boolean messageCentered) {
			this.messageCentered = messageCentered;
			return this;
		}

		public CustomDialogBuilder setSingleLine(boolean singleLine) {
			this.singleLine = singleLine;
			return this;
		}

		/** 是否可用返回键取消 */
		public CustomDialogBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * The message is parsed as HTML. An empty message is stored but leaves the view's current
		 * text unchanged.
		 */
		public CustomDialogBuilder setMessage(String message) {
			if (messageView != null&&!TextUtils.isEmpty(message)) {
				messageView.setText(Html.fromHtml(message));
			}
			this.message = message;
			return this;
		}

		public CustomDialogBuilder setProgress(int progress) {
			// Clamps to 0..100 before storing, so setProgress(150) shows and returns 100 and
			// setProgress(-5) gives 0. The views are touched only in progress mode after create().
			progress = progress > 100 ? 100 : progress;
			progress = progress < 0 ? 0 : progress;
			if (progressBar != null) {
				progressBar.setProgress(progress);
			}
			if (progressText != null) {
				progressText.setText(progress + "%");
			}
			this.progress = progress;
			return this;
		}

		public CustomDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
			// A null text keeps the button label defined in the layout.
			return setNegativeButton(null, listener);
		}

		public CustomDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
			return setPositiveButton(null, listener);
		}

		public CustomDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Each call builds a fresh dialog and fresh views and replaces the builder's fields, so
		 * later setters and the click listeners act on the newest dialog.
		 */
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 dialog = new CustomDialog(context, R.style.Dialog);
			contentView = inflater.inflate(R.layout.myspace_dialog, null);
            // Must run before the message view and the divider are used below.
            findContentViews();
			if (messageCentered) {
				messageView.setGravity(android.view.Gravity.CENTER);
			}
			if (singleLine) {
				messageView.setSingleLine(true);
				messageView.setEllipsize(TextUtils.TruncateAt.END);
			}
			// The title bar is shown when there is a title or setTitleVisible(true) was called.
			// useOtherTitle switches to the titleOther view instead.
			if (!TextUtils.isEmpty(title) || titleVisible) {
				if(!useOtherTitle){
					 titleView=(TextView)contentView.findViewById(R.id.title);
				}else{
					 titleView=(TextView)contentView.findViewById(R.id.titleOther);
				}
				titleView.setText(title);
				titleView.setVisibility(View.VISIBLE);
			}
			if (mode == MODE_TEXT) {
				setMessage(message);
			} else {
				messageView.setVisibility(View.GONE);
				progressLayout = contentView.findViewById(R.id.progressLay);
				progressLayout.setVisibility(View.VISIBLE);
				progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
				progressText = (TextView) contentView.findViewById(R.id.progressText);
				setProgress(progress);
			}
			cancelButton = (Button) contentView.findViewById(R.id.cancle);
			okButton = (Button) contentView.findViewById(R.id.ok);
			// With only one listener set, that button takes the full-width background, and the
			// other button and the divider are hidden. With both set, both buttons and the divider
			// stay visible.
			if (negativeListener != null) {
				if (!TextUtils.isEmpty(negativeText)) {
					cancelButton.setText(negativeText);
				}
				cancelButton.setOnClickListener(NegativeClickListener.create(this));
				if(positiveListener==null){
					divider.setVisibility(View.GONE);
					cancelButton.setBackgroundResource(R.drawable.custom_dialog_btn_all_selector);
					okButton.setVisibility(View.GONE);
				}
			}
			if (positiveListener != null) {
				if (!TextUtils.isEmpty(positiveText)) {
					okButton.setText(positiveText);
				}
				okButton.setOnClickListener(PositiveClickListener.create(this));
				if(negativeListener==null){
					divider.setVisibility(View.GONE);
					okButton.setBackgroundResource(R.drawable.custom_dialog_btn_all_selector);
					cancelButton.setVisibility(View.GONE);
				}
			}
			  // The content fills the dialog width and wraps its height.
			  dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setCancelable(cancelable);
			return dialog;
		}
		/***
		 * 找对话框控件
		 */
		private void findContentViews() {
			messageView = (TextView) contentView.findViewById(R.id.content);
			divider = contentView.findViewById(R.id.line);
		}

		/**
		 * Has no effect before create(). Afterwards it relabels the button of the latest dialog.
		 */
		public void setNegativeButtonText(String text) {
			if (cancelButton != null) {
				cancelButton.setText(text);
			}
		}

		public void setPositiveButtonText(String text) {
			if (okButton != null) {
				okButton.setText(text);
			}
		}

		/**
		 * Requires create() to have run, because it uses the button fields directly.
		 */
		public void applyButtonColors() {
			okButton.setTextColor(context.getResources().getColor(R.color.titleThinColor));
			cancelButton.setTextColor(context.getResources().getColor(R.color.redTextColor));
		}

		/**
		 * Dismisses the dialog from the latest create().
		 */
		public void dismiss() {
			dialog.dismiss();
		}

		public CustomDialog getDialog() {
			return dialog;
		}

		public int getProgress() {
			return progress;
		}
	}

}
