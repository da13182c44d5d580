/*
 * The builder collects the title, the message or progress, and the button texts and listeners;
 * create then inflates the dialog layout and wires them in. After create, the builder keeps the
 * title, message, progress bar and progress label views, so later setTitle, setMessage and
 * setProgress calls update the open dialog; before create, these calls only store values. Each
 * button is wired only if its listener is set. With a single listener, that button gets the
 * full-width background and the divider is hidden.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

/**
 * 确认对话框：标题、消息（HTML）和确定/取消两个按钮；style为1时显示进度条代替消息（下载进度）。
 */
public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Style, title visibility, centring, single line, cancelable and the button settings are read
     * only in create, so setting them after create has no effect on a dialog already built.
     */
    public static class ConfirmDialogBuilder {
        public static final int STYLE_TEXT = 0;
        public static final int STYLE_PROGRESS = 1;

        private final Context context;
        private int style = STYLE_TEXT;
        private String title;
        private String message;
        private int progress;
        private boolean titleVisible;
        private boolean messageCentered;
        private boolean singleLine;
        private boolean cancelable = true;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        /**
         * These views are filled in by create and stay null until then; the live-update setters
         * check for that null.
         */
        private ConfirmDialog dialog;
        private TextView titleView;
        private TextView messageView;
        private ProgressBar progressBar;
        private TextView progressText;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            // titleView is assigned only when create showed the title, so a title set later on a
            // dialog created without one is only stored.
            if (titleView != null) {
                titleView.setText(title);
            }
            return this;
        }

        public ConfirmDialogBuilder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            // An empty or null message leaves the existing text in place; any other message is
            // parsed as HTML.
            if (messageView != null && !TextUtils.isEmpty(message)) {
                messageView.setText(Html.fromHtml(message));
            }
            return this;
        }

        public ConfirmDialogBuilder setMessageCentered(boolean messageCentered) {
            this.messageCentered = messageCentered;
            return this;
        }

        public ConfirmDialogBuilder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setProgress(int progress) {
            // Progress is clamped to 0..100: 130 becomes 100 and -5 becomes 0. The label then
            // reads, for example, "42%".
            progress = progress > 100 ? 100 : progress;
            progress = progress < 0 ? 0 : progress;
            this.progress = progress;
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
            if (progressText != null) {
                progressText.setText(progress + "%");
            }
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
            return setNegativeButton(null, listener);
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
            return setPositiveButton(null, listener);
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** 只有一个按钮 */
        public ConfirmDialogBuilder setButton(String text, DialogInterface.OnClickListener listener) {
            // Clearing the positive listener makes create show only the negative button, stretched
            // across the dialog.
            this.positiveText = null;
            this.positiveListener = null;
            return setNegativeButton(text, listener);
        }

        public ConfirmDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            dialog = new ConfirmDialog(context, R.style.Dialog);
            View contentView = inflater.inflate(R.layout.myspace_dialog, null);
            messageView = (TextView) contentView.findViewById(R.id.content);
            View divider = contentView.findViewById(R.id.line);
            // The title shows if it has text or was forced visible; forcing it visible with no
            // title shows an empty title row.
            if (!TextUtils.isEmpty(title) || titleVisible) {
                titleView = (TextView) contentView.findViewById(R.id.title);
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            // Any style other than STYLE_TEXT is handled as the progress style.
            if (style == STYLE_TEXT) {
                if (messageCentered) {
                    messageView.setGravity(Gravity.CENTER);
                }
                if (singleLine) {
                    messageView.setSingleLine(true);
                    messageView.setEllipsize(TextUtils.TruncateAt.END);
                }
                // This goes through setMessage, which relies on messageView having been assigned
                // above.
                setMessage(message);
            } else {
                messageView.setVisibility(View.GONE);
                contentView.findViewById(R.id.progressLay).setVisibility(View.VISIBLE);
                progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
                progressText = (TextView) contentView.findViewById(R.id.progressText);
                // Writes the stored progress into the bar and label just found.
                setProgress(progress);
            }
            Button cancelButton = (Button) contentView.findViewById(R.id.cancle);
            Button okButton = (Button) contentView.findViewById(R.id.ok);
            // If neither listener is set, both buttons are left as inflated, with no click
            // handling.
            if (negativeListener != null) {
                if (!TextUtils.isEmpty(negativeText)) {
                    cancelButton.setText(negativeText);
                }
                // The lambda reads the dialog field at tap time, when create has already assigned
                // it. A tap does not dismiss the dialog here; the listener has to do that.
                cancelButton.setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
                if (positiveListener == null) {
                    divider.setVisibility(View.GONE);
                    cancelButton.setBackgroundResource(R.drawable.custom_dialog_btn_all_selector);
                    okButton.setVisibility(View.GONE);
                }
            }
            if (positiveListener != null) {
                if (!TextUtils.isEmpty(positiveText)) {
                    okButton.setText(positiveText);
                }
                okButton.setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
                if (negativeListener == null) {
                    divider.setVisibility(View.GONE);
                    okButton.setBackgroundResource(R.drawable.custom_dialog_btn_all_selector);
                    cancelButton.setVisibility(View.GONE);
                }
            }
            // cancelable defaults to true, so the back key cancels the dialog unless this is
            // turned off.
            dialog.setCancelable(cancelable);
            // The content is added at full width and wrapped height inside the window of the
            // Dialog style.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Does nothing if create was never called.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public ConfirmDialog getDialog() {
            return dialog;
        }
    }
}
