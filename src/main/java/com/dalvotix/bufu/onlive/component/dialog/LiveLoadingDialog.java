/*
 * Non-cancelable loading dialog that shows a caller-supplied message in the R.style.Dialog theme.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;

/**
 * Pk的时候的加载框
 */

public class LiveLoadingDialog extends BaseDialog {
    @BindView(R.id.text)
    TextView mTextView;

    public LiveLoadingDialog(Context context, String text) {
        super(context, R.style.Dialog);
        setContentView(LayoutInflater.from(context).inflate(R.layout.widget_live_pk_loading_dialog, null));
        ButterKnife.bind(this);
        mTextView.setText(text);
        // The back key cannot dismiss it, so the caller must call dismiss once loading ends.
        setCancelable(false);
    }
}
