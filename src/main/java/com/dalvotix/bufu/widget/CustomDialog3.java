/*
 * Shows an image popup dialog built through DialogBuilder. create inflates the popup layout, shows
 * either a bitmap supplied beforehand or the banner's image loaded by ImageLoader, and routes
 * clicks on the image and on the close view to the builder's onClick. Image clicks go to the
 * caller's listener and leave the dialog open; close view clicks dismiss it. A dismiss listener
 * made from the builder is attached, and onDialogDismiss empties the image view and passes the
 * bitmap field to ImageUtils.recycleBitmap.
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.ImageUtils;

public class CustomDialog3 extends Dialog {
    public CustomDialog3(Context context) {
        super(context);
    }

    public CustomDialog3(Context context, int theme) {
        super(context, theme);
    }

    public static class DialogBuilder implements View.OnClickListener {

        private Context context;

        private CustomDialog3 dialog;

        private View.OnClickListener imageClickListener;

        private View contentView;

        private BannerBean banner;

        ImageView imageView;

        Bitmap bitmap;
        private View cleanView;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setBanner(BannerBean banner) {
            this.banner = banner;
            return this;
        }

        public DialogBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public DialogBuilder setImageClickListener(View.OnClickListener imageClickListener) {
            this.imageClickListener = imageClickListener;
            return this;
        }

        /**
         * Setters must run before this, since their values are read only here. A bitmap takes
         * priority; without one, banner must be set, because its image is read here.
         */
        public CustomDialog3 create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dialog = new CustomDialog3(context, R.style.Dialog);
            contentView = inflater.inflate(R.layout.widget_main_event_dialog, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            imageView = (ImageView) contentView.findViewById(R.id.img);
            cleanView = contentView.findViewById(R.id.clean);
            cleanView.setOnClickListener(this);
            imageView.setOnClickListener(this);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                bitmap = null;
            } else
                ImageLoader.loadImagePlain(context, banner.getImage(), imageView);

            dialog.setContentView(contentView);
            dialog.setOnDismissListener(CancelDismissListener.create(this));
            return dialog;
        }

        /**
         * 对话框关闭时清除图片并释放位图
         */
        void onDialogDismiss(DialogInterface dialogInterface) {
            // Setting resource 0 removes the current image from the view before the bitmap field
            // goes to recycleBitmap.
            imageView.setImageResource(0);
            ImageUtils.recycleBitmap(bitmap);
            bitmap = null;
        }

        @Override
        public void onClick(View v) {
            // The builder listens to both views, so the view id picks the action; any other id
            // does nothing.
            switch (v.getId()) {
                case R.id.img:
                    if (imageClickListener != null) {
                        imageClickListener.onClick(v);
                    }
                    break;
                case R.id.clean:
                    dialog.dismiss();
                    break;
            }
        }

        /**
         * Null until create is called.
         */
        public CustomDialog3 getDialog() {
            return this.dialog;
        }
    }
}
