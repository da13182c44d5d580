/*
 * Builds a single-button text dialog with a close control from widget_custom_other_dialog. The
 * setters store values, and create() applies them to the inflated layout; any title, message or
 * button text left null keeps the layout's own content. The message is shown after two full-width
 * spaces, and the close control always dismisses the dialog.
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvotix.bufu.R;

public class CustomTextDialog extends Dialog {

    public CustomTextDialog(Context context) {
        super(context);
    }

    public CustomTextDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        /**
         * Set by create(); the click handlers read it when a button is clicked.
         */
        CustomTextDialog dialog;
        private String title;
        private String message;
        DialogInterface.OnClickListener buttonListener;

        private String buttonText;
        private OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A null text keeps any earlier label, while the listener is always replaced.
         */
        public Builder setButton(String text, DialogInterface.OnClickListener listener) {
            if (text != null) {
                this.buttonText = text;
            }
            this.buttonListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and replaces the one getDialog() returns.
         */
        public CustomTextDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomTextDialog(context, R.style.Dialog);
            contentView = inflater.inflate(R.layout.widget_custom_other_dialog, null);

            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView titleText = (TextView) contentView.findViewById(R.id.title);
            TextView msgText = (TextView) contentView.findViewById(R.id.message);
            Button btn = (Button) contentView.findViewById(R.id.btn);

            contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (title != null) {
                titleText.setText(title);
            }
            if (message != null) {
                msgText.setText("　　" + message);
            }
            // With no button text, no click handler is set, even when a listener was given.
            if (buttonText != null) {
                btn.setText(buttonText);
                if (buttonListener != null) {
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog stays open unless the listener dismisses it.
                            buttonListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            dialog.setContentView(contentView);
            // The dismissListener field is read at dismiss time, so it can still be set after
            // create().
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                }
            });
            return dialog;
        }

        public CustomTextDialog getDialog() {
            return dialog;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }
    }
}
