package com.dalvotix.bufu.component.bg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the list dialog of the post input's add menu; a picked entry goes to the item listener.
 */
public class DialogBuilder {

    private final Context context;
    private DialogInterface.OnClickListener itemClickListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setItemClickListener(DialogInterface.OnClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setItems(new CharSequence[0], itemClickListener)
                .create();
    }
}
