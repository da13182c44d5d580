/*
 * Fluent front for the inherited CustomDialog3 builder: each setter forwards to the builder method
 * it wraps and returns this so that calls chain, and build returns the builder's create().
 */
package com.dalvotix.bufu.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.widget.CustomDialog3;

/**
 * 首页活动横幅对话框：图片（已载入的位图或横幅的图片地址）加关闭按钮，点图片回调监听。
 */
public class BannerDialog extends CustomDialog3.DialogBuilder {

    public BannerDialog(Context context) {
        super(context);
    }

    public BannerDialog setData(BannerBean banner) {
        setBanner(banner);
        return this;
    }

    public BannerDialog setImage(Bitmap bitmap) {
        setBitmap(bitmap);
        return this;
    }

    public BannerDialog setOnClickListener(View.OnClickListener listener) {
        setImageClickListener(listener);
        return this;
    }

    public CustomDialog3 build() {
        return create();
    }
}
