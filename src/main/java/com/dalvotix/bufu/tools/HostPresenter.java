package com.dalvotix.bufu.tools;

import android.app.Activity;
import android.content.Intent;

/**
 * 选取头像/封面：拍照或从相册选取图片并裁剪，由 {@link PhotoPickerHelper} 完成；
 * 裁剪后的图片路径交给 StringResultListener，出错信息交给 StringActionListener
 */
public class HostPresenter extends PhotoPickerHelper {

    public interface StringResultListener {
        void onResult(String path);
    }

    public interface StringActionListener {
        void onAction(String message);
    }

    public HostPresenter(Activity activity) {
        super(activity);
    }

    public void addListener(final StringResultListener listener) {
        setPathCallback(new PathCallback() {
            @Override
            public void onPath(String path) {
                listener.onResult(path);
            }
        });
    }

    public void addListener(final StringActionListener listener) {
        setMessageCallback(new MessageCallback() {
            @Override
            public void onError(String message) {
                listener.onAction(message);
            }
        });
    }

    public void openPicker() {
        showPickerDialog();
    }

    /**
     * 宿主 Activity 的 onActivityResult 需转交到这里
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        cancel();
    }
}
