package com.dalvotix.bufu.tools;

import android.app.Activity;
import android.content.Intent;

/**
 * 拍照或从相册选取图片，裁剪成给定大小后写到输出路径，再把图片交给 BitmapCallback；
 * 选取、裁剪由 {@link PhotoPickerHelper} 完成
 */
public class ImagePicker extends PhotoPickerHelper {

    public interface MessageListener {
        void onMessage(String message);
    }

    public ImagePicker(Activity activity) {
        super(activity);
    }

    public void setSize(int width, int height) {
        setCropSize(width, height);
    }

    /**
     * 裁剪完成后收到裁剪图片的路径
     */
    public void setInfoListener(final MessageListener listener) {
        setPathCallback(new PathCallback() {
            @Override
            public void onPath(String path) {
                listener.onMessage(path);
            }
        });
    }

    public void setErrorListener(final MessageListener listener) {
        setMessageCallback(new MessageCallback() {
            @Override
            public void onError(String message) {
                listener.onMessage(message);
            }
        });
    }

    public void pick() {
        showPickerDialog();
    }

    /**
     * 宿主 Activity 的 onActivityResult 需转交到这里
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
