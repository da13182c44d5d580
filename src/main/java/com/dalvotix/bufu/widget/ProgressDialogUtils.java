/*
 * Builds loading dialogs with a spinner or a progress bar on top of LoadingDialog.Builder. The
 * message and style setters return this subclass, so calls chain without casts.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;

/**
 * 加载对话框的构造器（转圈或进度条两种样式），建立在LoadingDialog.Builder之上。
 */
public class ProgressDialogUtils {

    /**
     * These give the builder's two modes public names for setStyle.
     */
    public static final int STYLE_SPINNER = com.dalvotix.bufu.widget.LoadingDialog.Builder.MODE_SPINNER;
    public static final int STYLE_PROGRESS = com.dalvotix.bufu.widget.LoadingDialog.Builder.MODE_PROGRESS;

    /**
     * The nested class shares its name with the outer LoadingDialog, so the builder must be named
     * in full here.
     */
    public static class LoadingDialog extends com.dalvotix.bufu.widget.LoadingDialog.Builder {

        public LoadingDialog(Context context) {
            super(context);
        }

        @Override
        public LoadingDialog setMessage(String message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public LoadingDialog setMessage(int id) {
            super.setMessage(id);
            return this;
        }

        public LoadingDialog setText(String text) {
            return setMessage(text);
        }

        /** 0为转圈，1为进度条 */
        public LoadingDialog setStyle(int style) {
            setMode(style);
            return this;
        }
    }
}
