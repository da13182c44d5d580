/*
 * Builds a loading dialog in one of two modes: a spinner (the default) or a FadeProgressView with
 * a percent label. The Builder keeps the inflated views after build(), so later setMessage and
 * setProgress calls update the dialog on screen. Before build(), setMessage only stores the text
 * and setProgress does nothing; getProgress and dismiss need build() to have run. Mode and dismiss
 * listener are read only inside build().
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private LoadingDialog dialog;
        private View loadingView;
        private FadeProgressView progressBar;
        private TextView percentText;
        private TextView messageText;
        private OnDismissListener dismissListener;

        public static final int MODE_SPINNER = 0;
        public static final int MODE_PROGRESS = 1;
        private int mode = MODE_SPINNER;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Before build() messageText is null, so only the stored text changes and build() applies
         * it.
         */
        public Builder setMessage(String message) {
            this.message = message;
            if (messageText != null) {
                messageText.setText(message);
            }
            return this;
        }

        //设置加载状态
        public Builder setMessage(int id) {
            // Resolves the string resource through the Builder's context, then goes through the
            // String overload.
            setMessage(context.getResources().getString(id));
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * The bar gets the raw value, but the label is capped at the bar's total and shows the
         * number itself with a percent sign, e.g. total 100 and progress 130 shows 100%.
         */
        public void setProgress(long progress) {
            if (progressBar != null) {
                progressBar.setCurrent(progress);
                progressBar.refresh();
                long displayProgress = progress > progressBar.getTotal() ? progressBar.getTotal() : progress;
                percentText.setText(displayProgress + "%");
            }
        }

        public long getProgress() {
            // Needs build() first, since progressBar is null until then.
            return progressBar.getCurrent();
        }

        public LoadingDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new LoadingDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.widget_custom_progress_dialog, null);
            loadingView = layout.findViewById(R.id.loading);
            progressBar = (FadeProgressView) layout.findViewById(R.id.progress);
            percentText = (TextView) layout.findViewById(R.id.text);
            messageText = (TextView) layout.findViewById(R.id.message);

            // Spinner mode keeps the layout's own visibilities; progress mode uses INVISIBLE, so
            // the spinner still takes up space.
            if (mode == MODE_PROGRESS) {
                loadingView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                percentText.setVisibility(View.VISIBLE);

            }
            messageText.setText(message);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            // The listener is read here, so setOnDismissListener must come before build().
            dialog.setOnDismissListener(dismissListener);

            return dialog;
        }

        public LoadingDialog create() {
            return build();
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public LoadingDialog getDialog() {
            return dialog;
        }

        public void dismiss() {
            // Needs build() first, since dialog is null until then.
            dialog.dismiss();
        }
    }
}
