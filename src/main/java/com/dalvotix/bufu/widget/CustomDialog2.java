/*
 * Builds a themed message dialog with an optional title, icon, custom body view and up to two
 * buttons, and picks its layout from which button texts are set. With both texts set both buttons
 * show. With one set, the other button and the btnView view are hidden and the remaining button is
 * restyled. With none set, the button row is hidden; if there is also no title, the window becomes
 * a fixed-size popup that closes on a tap or after three seconds. The setters only store values,
 * and create() reads them once and installs a dismiss listener that cancels the pending auto-close
 * before calling the caller's listener.
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 统一Dialog加入Icon
 */

public class CustomDialog2 extends Dialog {

    public CustomDialog2(Context context) {
        super(context);
    }

    public CustomDialog2(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        /**
         * Set by create(); the click handlers and the dismiss listener reach the dialog through
         * this field when they run.
         */
        CustomDialog2 dialog;
        private String title;
        private String message;
        private View customView;
        DialogInterface.OnClickListener positiveListener;

        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private String negativeText;
        private boolean showIcon;
        private boolean titleCentered;
        private OnDismissListener dismissListener;

        /**
         * Both are set only on the no-button, no-title path, so the dismiss listener checks
         * handler for null first.
         */
        private Handler handler;
        private Runnable dismissRunnable;
        private boolean hideDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        public Builder setTitleCentered(boolean titleCentered) {
            this.titleCentered = titleCentered;
            return this;
        }

        public Builder setHideDivider(boolean hideDivider) {
            this.hideDivider = hideDivider;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(View contentView) {
            this.customView = contentView;
            return this;
        }


        /**
         * A null text keeps any earlier label, but the listener is always replaced, even by null.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            if (text != null) {
                this.positiveText = text;
            }
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            if (text != null) {
                this.negativeText = text;
            }
            this.negativeListener = listener;
            return this;
        }

        /**
         * Call the setters first; each call inflates a new view, builds a new dialog and replaces
         * the one getDialog() returns.
         */
        public CustomDialog2 create() {

            dialog = new CustomDialog2(context, R.style.Dialog);
            contentView = LayoutInflater.from(context).inflate(R.layout.widget_custom_dialog, null);

            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView icon = (ImageView) contentView.findViewById(R.id.icon);
            TextView titleText = (TextView) contentView.findViewById(R.id.title);

            // Without showIcon the icon keeps whatever the layout gives it.
            if (showIcon) {
                icon.setBackgroundResource(R.drawable.update_wifi_disable);
            }
            if (titleCentered) {
                titleText.setGravity(Gravity.CENTER_HORIZONTAL);
                // The 30 is raw pixels, not dp, and the left, right and bottom padding become
                // zero.
                titleText.setPadding(0, 30, 0, 0);
            }
            if (hideDivider) {
                contentView.findViewById(R.id.view).setVisibility(View.GONE);
            }
            // The view with id view is hidden when there is no title, even if hideDivider is
            // false.
            if (title != null) {
                titleText.setText(title);
            } else {
                titleText.setVisibility(View.GONE);
                contentView.findViewById(R.id.view).setVisibility(View.GONE);
            }

            FrameLayout content = (FrameLayout) contentView
                    .findViewById(R.id.content);
            TextView messageText = null;
            // A custom view takes precedence: the message is not applied when both are set,
            // messageText stays null, and the gravity changes below skip it.
            if (customView != null) {
                content.removeAllViews();
                content.addView(customView);
            } else if (message != null) {
                messageText = ((TextView) contentView.findViewById(R.id.message));
                messageText.setText(message);
            }
            if (positiveText != null) {
                Button btn = (Button) contentView
                        .findViewById(R.id.positiveButton);
                btn.setText(positiveText);
                // A label without a listener still shows the button, but no click handler is set
                // here.
                if (positiveListener != null) {
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                contentView.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            if (negativeText != null) {
                Button btn = (Button) contentView
                        .findViewById(R.id.negativeButton);
                btn.setText(negativeText);
                if (negativeListener != null) {
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                contentView.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }

            // Neither text set: the line and the button row go away, and only a titleless dialog
            // gets the popup treatment.
            if (positiveText == null && negativeText == null) {
                contentView.findViewById(R.id.line).setVisibility(View.GONE);
                contentView.findViewById(R.id.linLay).setVisibility(View.GONE);

                if (title == null) {
                    Window window = dialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Width is 92% of the screen width truncated, e.g. 1080 px gives 993 px (from
                    // 993.6); height is 125 dp converted to pixels.
                    lp.width = (int) (DensityUtils.getScreenWidth() * 0.92);
                    lp.height = DensityUtils.dpToPx(context, 125);
                    window.setAttributes(lp);

                    if (messageText != null) {
                        messageText.setGravity(Gravity.CENTER);
                    }

                    handler = new Handler();
                    dismissRunnable = new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    };
                    // Closes on its own after 3000 ms; the dismiss listener removes this runnable
                    // so it cannot fire after an earlier close.
                    handler.postDelayed(dismissRunnable, 3000);

                    // A tap anywhere on the content also closes it.
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else if (positiveText == null || negativeText == null) {
                // Exactly one text is set here, because the case with neither was handled above.
                contentView.findViewById(R.id.btnView).setVisibility(View.GONE);

                LinearLayout.LayoutParams lineLp = (LinearLayout.LayoutParams) contentView
                        .findViewById(R.id.line).getLayoutParams();
                // Both line margins come from eject_button_dialog_line_margin, converted to whole
                // pixels.
                lineLp.leftMargin = (int) context.getResources().getDimension(
                        R.dimen.eject_button_dialog_line_margin);
                lineLp.rightMargin = (int) context
                        .getResources()
                        .getDimension(
                                R.dimen.eject_button_dialog_line_margin);

                LinearLayout.LayoutParams msgLp = (LinearLayout.LayoutParams) content
                        .getLayoutParams();
                // The int cast comes before the division, so e.g. a 25.5 px dimension becomes 25
                // and then 12 px on each side.
                msgLp.topMargin = (int) context.getResources().getDimension(
                        R.dimen.custom_dialog_msg_padding) / 2;
                msgLp.bottomMargin = (int) context.getResources().getDimension(
                        R.dimen.custom_dialog_msg_padding) / 2;

                if (messageText != null) {
                    messageText.setGravity(Gravity.CENTER);
                }

                Button positiveBtn = (Button) contentView
                        .findViewById(R.id.positiveButton);
                Button negativeBtn = (Button) contentView
                        .findViewById(R.id.negativeButton);

                // The button without text was already hidden above; the visible one takes the
                // custom_dialog_btn_all_selector background.
                if (positiveText == null) {
                    positiveBtn.setVisibility(View.GONE);
                    negativeBtn
                            .setBackgroundResource(R.drawable.custom_dialog_btn_all_selector);
                } else {
                    negativeBtn.setVisibility(View.GONE);
                    positiveBtn
                            .setBackgroundResource(R.drawable.custom_dialog_btn_all_selector);
                }
            }
            dialog.setContentView(contentView);

            // The dismissListener field is read when the dialog closes, so a listener given to the
            // Builder after create() is still called.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    if (handler != null) {
                        handler.removeCallbacks(dismissRunnable);
                    }
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                }
            });

            return dialog;
        }

        public CustomDialog2 getDialog() {
            // Null until create() has run.
            return dialog;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }
    }
}
