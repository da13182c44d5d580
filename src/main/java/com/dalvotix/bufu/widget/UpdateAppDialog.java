/*
 * Builds an update prompt entirely in code: a white vertical panel with a title, the release notes
 * passed as explain, and two buttons. The update button closes the dialog and then hands the click
 * to the listener that setOnUpdateClickListener stored. The ignore button writes the given version
 * number through SpUtil under the key isNotCheckUpdateVersion and closes. The listener is read at
 * click time, so it may be set any time before the tap.
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.SpUtil;

/**
 * Tells of a new app version with its notes. "立即更新" runs the update listener; "忽略此版本"
 * stores the version under isNotCheckUpdateVersion so the check stays quiet until a newer one.
 */
public class UpdateAppDialog extends Dialog {

    /**
     * Null until set; a tap on the update button with no listener only closes the dialog.
     */
    private View.OnClickListener updateClickListener;

    public UpdateAppDialog(Context context, final int version, String explain) {
        super(context);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, used as the panel padding and as the gap above and below the notes.
        int padding = DensityUtils.dip2px(context, 16.0F);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("发现新版本");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        TextView message = new TextView(context);
        message.setText(explain);
        message.setPadding(0, padding, 0, padding);
        content.addView(message);

        Button update = new Button(context);
        update.setText("立即更新");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed even if the listener throws.
                dismiss();
                if (updateClickListener != null) {
                    updateClickListener.onClick(v);
                }
            }
        });
        content.addView(update);

        Button ignore = new Button(context);
        ignore.setText("忽略此版本");
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured constructor argument is stored, so the ignored version is the one
                // this dialog announced.
                SpUtil.putInt("isNotCheckUpdateVersion", version);
                dismiss();
            }
        });
        content.addView(ignore);

        setContentView(content);
        // A transparent window background leaves only the white panel visible, with no window
        // background around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnUpdateClickListener(View.OnClickListener listener) {
        this.updateClickListener = listener;
    }
}
