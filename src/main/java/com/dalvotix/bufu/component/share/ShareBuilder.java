/*
 * Builds and sends one share through the Umeng ShareAction. The fluent setters fill in fields, and
 * share() checks the platform type, url, title and content, reporting the first failure to the
 * listener as a DataErrorException and stopping. When a listener is set, it is wrapped in a
 * ShareBuilderListener whose callbacks are posted to the builder's Handler. With enableBitmap the
 * thumbnail at imageUrl is loaded, a play button is drawn over its centre, and the share goes out
 * with that bitmap; otherwise the image is passed by its URL. The play button bitmap is decoded
 * once and kept in a static field for all builders.
 */
package com.dalvotix.bufu.component.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.tools.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 集成分享操作
 */
public class ShareBuilder {

    /** 微信 */
    public static final int TYPE_WEIXIN = 0;
    /** 微信朋友圈 */
    public static final int TYPE_WEIXIN_CIRCLE = 1;
    /** QQ */
    public static final int TYPE_QQ = 2;
    /** QQ空间 */
    public static final int TYPE_QZONE = 3;
    /** 新浪微博 */
    public static final int TYPE_SINA = 4;

    /** 播放按钮，用于分享视频时生成图片 */
    private static Bitmap playButtonBitmap;

    /**
     * Index from TYPE_WEIXIN to TYPE_SINA; share() rejects any other value.
     */
    private final int type;
    private String url;
    private String title;
    private String content;
    private String imageUrl;
    private String mediaUrl;
    private boolean useBitmap;

    /**
     * Created lazily in share() only when a listener is set; ShareBuilderListener posts every SDK
     * callback to it.
     */
    Handler handler;
    /**
     * Caller's callback; ResultRunnable, ErrorRunnable and CancelRunnable read it through the
     * builder at the moment they run.
     */
    UMShareListener listener;

    public static ShareBuilder create(int type) {
        return new ShareBuilder(type);
    }

    public ShareBuilder(int type) {
        this.type = type;
    }

    public ShareBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareBuilder setMediaAndImage(String mediaUrl, String imageUrl) {
        this.mediaUrl = mediaUrl;
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareBuilder enableBitmap() {
        this.useBitmap = true;
        return this;
    }

    public ShareBuilder setListener(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share(final Activity activity) {
        // Null for unknown types; the check below then reports the error with a null media.
        final SHARE_MEDIA capturedMedia;
        switch (type) {
            case TYPE_WEIXIN:
                capturedMedia = SHARE_MEDIA.WEIXIN;
                break;
            case TYPE_WEIXIN_CIRCLE:
                capturedMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case TYPE_QQ:
                capturedMedia = SHARE_MEDIA.QQ;
                break;
            case TYPE_QZONE:
                capturedMedia = SHARE_MEDIA.QZONE;
                break;
            case TYPE_SINA:
                capturedMedia = SHARE_MEDIA.SINA;
                break;
            default:
                capturedMedia = null;
                break;
        }
        try {
            // Checks run in order and only the first failing one is reported, e.g. an empty url
            // together with an empty title yields just the link error.
            if (type < TYPE_WEIXIN || type > TYPE_SINA) {
                throw new DataErrorException("不支持的分享类型");
            } else if (TextUtils.isEmpty(url)) {
                throw new DataErrorException("分享链接为空");
            } else if (TextUtils.isEmpty(title)) {
                throw new DataErrorException("分享标题为空");
            } else if (TextUtils.isEmpty(content)) {
                throw new DataErrorException("分享内容为空");
            }
        } catch (DataErrorException exception) {
            exception.printStackTrace();
            // Validation errors reach the listener synchronously on the calling thread, not
            // through the handler, and no share is sent.
            if (listener != null) {
                listener.onError(capturedMedia, exception);
            }
            return;
        }
        final ShareAction action = new ShareAction(activity)
                .withTargetUrl(url) // 分享行为的目标链接参数Url
                .withTitle(title) // 文本分享时为标题
                .withText(content) // 文本分享时为文本内容，图片分享时为标题
                .setPlatform(capturedMedia);
        if (listener != null) {
            // new Handler() binds to the calling thread's Looper, so share() must run on a thread
            // that has one; the handler is kept and reused by later calls.
            if (handler == null) handler = new Handler();
            action.setCallback(new ShareBuilderListener(this));
        }
        // In the bitmap path the share only starts after the image load finishes; on failure the
        // listener gets an error directly and nothing is shared.
        if (useBitmap) {
            loadOverlayBitmap(activity, new ShareImageCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    shareWithImage(activity, action, bitmap);
                }

                @Override
                public void onPathReady(String path) {
                    // The string passed to onPathReady is an error message, wrapped here into a
                    // DataErrorException.
                    if (listener != null) {
                        listener.onError(capturedMedia, new DataErrorException(path));
                    }
                }
            });
        } else {
            shareWithImage(activity, action, null);
        }
    }

    /**
     * Attaches the image and sends; a null bitmap means the image is shared by imageUrl.
     */
    private void shareWithImage(Context context, ShareAction action, Bitmap bitmap) {
        action.withMedia(buildImage(context, bitmap)); // 图文分享时添加图片
        action.share();
    }

    private UMImage buildImage(Context context, Bitmap bitmap) {
        // A non-null bitmap takes precedence over imageUrl; imageUrl is passed as is, with no
        // emptiness check.
        return bitmap != null ? new UMImage(context, bitmap) : new UMImage(context, imageUrl);
    }

    /** 视频分享添加播放按钮 */
    private void loadOverlayBitmap(final Context context, final ShareImageCallback callback) {
        // With a null callback nothing is loaded and no result is ever delivered.
        if (callback != null) {
            ImageLoader.loadBitmap(context, imageUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (e == null) {
                        callback.onPathReady("未知异常");
                    } else {
                        callback.onPathReady(e.getMessage());
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> anim) {
                    // A recycled bitmap can't be copied or drawn, so it is rejected like a missing
                    // one.
                    if (resource == null || resource.isRecycled()) {
                        callback.onPathReady("图片错误");
                    } else {
                        // Decoded once per process and shared by all builders; if decoding fails
                        // it stays null and is retried on the next load.
                        if (playButtonBitmap == null) {
                            playButtonBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.play_share_video_btn);
                        }
                        if (playButtonBitmap == null) {
                            callback.onPathReady("播放图片无法加载");
                        } else {
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                            // Draws on a mutable ARGB_8888 copy so the loaded resource itself is
                            // left untouched.
                            Bitmap bitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                            Canvas canvas = new Canvas(bitmap);
                            int width = playButtonBitmap.getWidth();
                            int height = playButtonBitmap.getHeight();
                            int targetWidth, targetHeight;
                            // The button is scaled to half the thumbnail along the button's longer
                            // side, keeping its aspect ratio: a 200x100 button on a 640x480 image
                            // gets width 640/2 = 320 and height 320*100/200 = 160.
                            if (width > height) {
                                targetWidth = bitmap.getWidth() / 2;
                                targetHeight = targetWidth * height / playButtonBitmap.getWidth();
                            } else {
                                targetHeight = bitmap.getHeight() / 2;
                                targetWidth = targetHeight * width / playButtonBitmap.getHeight();
                            }
                            // Centres the button: for the example above left = (640-320)/2 = 160
                            // and top = (480-160)/2 = 160.
                            int left = (bitmap.getWidth() - targetWidth) / 2;
                            int top = (bitmap.getHeight() - targetHeight) / 2;
                            Rect fromRect = new Rect(0, 0, playButtonBitmap.getWidth(), playButtonBitmap.getHeight());
                            Rect toRect = new Rect(left, top, left + targetWidth, top + targetHeight);
                            canvas.drawBitmap(playButtonBitmap, fromRect, toRect, paint);
                            callback.onBitmapReady(bitmap);
                        }
                    }
                }
            });
        }
    }

}
