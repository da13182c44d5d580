/*
 * Builds a full-width dialog with two choice buttons and a cancel button, and routes each choice
 * to a caller-supplied DialogInterface.OnClickListener. The Builder only stores the two listeners,
 * and create() reads them when it is called, so set them before calling it. Create() inflates
 * myspace_change_headimg_dialog, widens the window and shifts it down, and wires the three
 * buttons. Cancel dismisses the dialog, while the choice buttons only call their listener and
 * leave closing to it.
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dalvotix.bufu.R;

public class AvatarChangeDialog extends Dialog {

    public AvatarChangeDialog(Context context) {
        // A theme of 0 makes the platform pick its default dialog theme from the context.
        this(context, 0);
    }

    public AvatarChangeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private View contentView;

        /**
         * Holds the dialog from the latest create(); the button handlers look it up through this
         * field at click time.
         */
        private AvatarChangeDialog dialog;
        /**
         * Optional; when it is null, create() sets no click handler on the matching button.
         */
        private OnClickListener photographListener;
        private OnClickListener fromPhotoListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPhotographListener(OnClickListener photographListener) {
            this.photographListener = photographListener;
            return this;
        }

        public Builder setFromPhotoListener(OnClickListener fromPhotoListener) {
            this.fromPhotoListener = fromPhotoListener;
            return this;
        }


        public AvatarChangeDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new dialog is built on every call, replacing the one this Builder held.
            dialog = new AvatarChangeDialog(context, R.style.Dialog);
            contentView = inflater.inflate(
                    R.layout.myspace_change_headimg_dialog, null);

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.DialogWindowAnim);
            // Zero decor padding plus MATCH_PARENT width lets the content reach both window edges;
            // the height wraps the inflated layout.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Shifts the window 999 px down from the place its gravity gives it.
            lp.y = 999;
            window.setAttributes(lp);


            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((Button) contentView.findViewById(R.id.cancle)).setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only dismisses; neither choice listener is told.
                            dialog.dismiss();
                        }
                    });

            Button photographBn = (Button) contentView
                    .findViewById(R.id.photograph);
            Button fromPhotoBn = (Button) contentView
                    .findViewById(R.id.fromPhoto);

            if (photographListener != null) {
                photographBn
                        .setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The photograph button reports BUTTON_POSITIVE and fromPhoto
                                // reports BUTTON_NEGATIVE, so one shared listener can tell them
                                // apart.
                                photographListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            if (fromPhotoListener != null) {
                fromPhotoBn
                        .setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fromPhotoListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            return dialog;
        }

    }
}
