/*
 * Shows a help dialog inflated from dialog_live_game_help in the NotBackDialog style; tapping the
 * iv_close image dismisses it.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

public class GameHelpDialog extends BaseDialog {
    public GameHelpDialog(Context context) {
        super(context, R.style.NotBackDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_game_help, null);
        // setContentView must run before initViews, because findViewById searches the content set
        // here.
        setContentView(view);
        initViews();
    }

    private void initViews() {
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
