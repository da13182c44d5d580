/*
 * Collects buttons and an optional title, then builds a full-width dialog anchored at the bottom
 * from widget_eject_btn_dialog when create is called. Set the title and add the buttons before
 * create, which reads them once and inserts them ahead of the layout's existing views. The cancel
 * view runs the optional click listener and then cancels the dialog, which fires the
 * OnCancelListener.
 */
package com.dalvotix.bufu.widget.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.myspace.bean.EjectButtonDialogBean;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu that slides up from the bottom: an optional title, the added buttons and a cancel button.
 * The caller sets each button's click listener on the Button that addButton returns.
 */
public class BottomMenuDialog {

    private final Context context;
    /**
     * Buttons in insertion order; addButton styles each one and create places them.
     */
    private final List<Button> buttons = new ArrayList<>();
    private String title;
    private View.OnClickListener cancelListener;
    private DialogInterface.OnCancelListener onCancelListener;
    private Dialog dialog;

    public BottomMenuDialog(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only the text and text color come from the bean; the background and size are fixed. The
     * returned button is the one later placed in the dialog, so listeners set on it take effect.
     */
    public Button addButton(EjectButtonDialogBean bean) {
        Button button = new Button(context);
        button.setText(bean.getText());
        button.setTextColor(bean.getTextColor());
        button.setBackgroundResource(R.drawable.eject_btn_background);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSize19sp));
        button.setGravity(Gravity.CENTER);
        buttons.add(button);
        return button;
    }

    /** Told when the cancel button is tapped, before the menu closes. */
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
        // Applies at once to a dialog that is already built; before create, the listener is stored
        // and applied there.
        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
    }

    public Dialog create() {
        // Each call builds a new Dialog and replaces the one that dismiss acts on.
        dialog = new Dialog(context, R.style.Dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.widget_eject_btn_dialog, null);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowAnim);
        // Removing the decor padding lets the MATCH_PARENT width reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        dialog.setOnCancelListener(onCancelListener);

        LinearLayout content = (LinearLayout) layout.findViewById(R.id.contextLay);
        int margin = DensityUtils.dpToPx(context, 10.0F);
        int gap = DensityUtils.dpToPx(context, 5.0F);
        int index = 0;
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(margin, margin, margin, margin);
            // The index counter puts the title at 0 and the buttons after it, ahead of the views
            // the layout already holds in contextLay.
            content.addView(titleView, index++);
        }
        for (Button button : buttons) {
            // Each button is 50 dp tall with 10 dp side margins and 5 dp above and below, e.g.
            // 150, 30 and 15 px at density 3.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50.0F));
            params.setMargins(margin, gap, margin, gap);
            content.addView(button, index++, params);
        }
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                // cancel() rather than dismiss(), so the OnCancelListener also runs, after the
                // click listener.
                dialog.cancel();
            }
        });
        return dialog;
    }

    public void dismiss() {
        // Before create there is no dialog, and this does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
