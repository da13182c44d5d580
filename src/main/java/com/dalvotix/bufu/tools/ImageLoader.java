package com.dalvotix.bufu.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvotix.bufu.R;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * May be called twice: first with the placeholder, if one is given, then with the loaded
     * bitmap.
     */
    public interface BitmapLoadCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, R.drawable.load_default_bg);
    }

    /**
     * 加载图片,缓存原图
     */
    public static void loadImageSourceCache(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.SOURCE caches the original downloaded data rather than the resized
        // result.
        if (isContextAlive(context)) {
            com.bumptech.glide.l.c(context).a(url).d(R.drawable.load_default_bg)
                    .j(R.drawable.load_default_bg).a(DiskCacheStrategy.SOURCE).a(imageView);
        }
    }


    public static void loadImagePlain(Context context, String url, ImageView imageView) {
        if (isContextAlive(context)) {
            com.bumptech.glide.l.c(context).a(url).a(imageView);
        }
    }


    public static void loadImageSourceOnly(Context context, String url, ImageView imageView) {
        if (isContextAlive(context)) {
            com.bumptech.glide.l.c(context).a(url).a(DiskCacheStrategy.SOURCE).a(imageView);
        }
    }

    /**
     * 加载图片
     */
    public static void loadBitmapTarget(Context context, String url, com.bumptech.glide.f.b.m_2<Bitmap> target) {
        if (isContextAlive(context)) {
            com.bumptech.glide.l.c(context).a(url).j().b(target);
        }
    }

    public static void loadBitmapIntoView(Context context, String url, ImageView imageView) {
        // The default background is delivered to the view first, then replaced by the loaded
        // bitmap.
        loadBitmapCallback(context, url, ImageViewBitmapSetter.create(imageView),
                R.drawable.load_default_bg);
    }

    public static void loadBitmapIntoViewNoPlaceholder(Context context, String url, ImageView imageView) {
        // A placeholder of 0 means the view receives only the loaded bitmap.
        loadBitmapCallback(context, url, ImageViewBitmapApplier.create(imageView), 0);
    }
    public static void loadBitmapIntoViewSource(Context context, String url, ImageView imageView) {
        loadBitmapCallbackWithStrategy(context,url,ImageViewBitmapCallbackB.create(imageView),0, DiskCacheStrategy.SOURCE);
    }

    public static void loadImageWithCacheStrategy(Context context, String url, ImageView imageView,DiskCacheStrategy strategy) {
        loadBitmapCallbackWithStrategy(context,url, ImageViewBitmapSink.create(imageView),
                R.drawable.load_default_bg,strategy);
    }
    public static void loadImageNoPlaceholderWithStrategy(Context context, String url, ImageView imageView,DiskCacheStrategy strategy) {
        loadBitmapCallbackWithStrategy(context,url, ImageViewBitmapCallback.create(imageView),
                0,strategy);
    }

    /**
     * A null callback skips the whole load, placeholder included.
     */
    public static void loadBitmapCallback(Context context, String url, final BitmapLoadCallback callback, int placeHolder) {
        if (callback != null) {
            // A placeholder of 0 means none. Otherwise the decoded resource is delivered
            // synchronously before the request starts.
            if (placeHolder != 0) {
                // decodeResource returns null for resources that are not bitmaps, and then no
                // placeholder is delivered.
                Bitmap placeHolderBitmap = BitmapFactory.decodeResource(context.getResources(), placeHolder);
                if (placeHolderBitmap != null) {
                    callback.onBitmapLoaded(placeHolderBitmap);
                }
            }
            com.bumptech.glide.l.c(context).a(url).j().b(new com.bumptech.glide.f.b.j<Bitmap>() {
                @Override
                public void a(Bitmap resource, com.bumptech.glide.f.a.c_2<? super Bitmap> glideAnimation) {
                    // The loaded bitmap goes to the same callback that received the placeholder.
                    callback.onBitmapLoaded(resource);
                }
            });
        }
    }

    /**
     * Same as loadBitmapCallback, plus a caller-chosen disk cache strategy.
     */
    public static void loadBitmapCallbackWithStrategy(Context context, String url, final BitmapLoadCallback callback, int placeHolder,DiskCacheStrategy strategy) {
        if (callback != null) {
            if (placeHolder != 0) {
                Bitmap placeHolderBitmap = BitmapFactory.decodeResource(context.getResources(), placeHolder);
                if (placeHolderBitmap != null) {
                    callback.onBitmapLoaded(placeHolderBitmap);
                }
            }
            com.bumptech.glide.l.c(context).a(url).j().a(strategy).b(new com.bumptech.glide.f.b.j<Bitmap>() {
                @Override
                public void a(Bitmap resource, com.bumptech.glide.f.a.c_2<? super Bitmap> glideAnimation) {
                    callback.onBitmapLoaded(resource);
                }
            });
        }
    }

    /**
     * 加载礼物图标
     */
    public static void loadGiftIcon(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, R.drawable.gift_normal_icon);
    }
    /**
     * 加载礼物图标
     */
    public static void loadBitmapTargetGiftPlaceholder(Context context, String url, com.bumptech.glide.f.b.m_2<Bitmap> target) {
        loadBitmapTargetWithPlaceholder(context,url,target, R.drawable.gift_normal_icon);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeHolderResId) {
        if (isContextAlive(context)) {
            com.bumptech.glide.l.c(context).a(url).d(placeHolderResId)
                    .j(placeHolderResId).a(imageView);
        }
    }
    public static void loadBitmapTargetWithPlaceholder(Context context, String url, com.bumptech.glide.f.b.m_2<Bitmap> target, int placeHolderResId) {
        if (isContextAlive(context)) {
            com.bumptech.glide.l.c(context).a(url).j()
                    .b(placeHolderResId)
                    .d(placeHolderResId)
                    .b(target);
        }
    }

    public static void loadImageNoCache(Context context,String url,ImageView imageView) {
        if (isContextAlive(context)) {
            // DiskCacheStrategy.NONE means this image is neither read from nor written to the disk
            // cache.
            com.bumptech.glide.l.c(context).a(url).d(R.drawable.load_default_bg)
                    .j(R.drawable.load_default_bg).a(true).a(DiskCacheStrategy.NONE).a(imageView);
        }
    }

    public static void loadAvatar(Context context, String url, ImageView avatarView) {
        if(isContextAlive(context)) {
            // The default head image covers both loading and failure. The original data is cached
            // on disk.
            com.bumptech.glide.l.c(context).a(url).d(R.drawable.head_default)
                    .j(R.drawable.head_default)
                    .a(new com.bumptech.glide.load.g[]{new a.a.a.a.d_2(context)})
                    .a(DiskCacheStrategy.SOURCE).a(avatarView);
        }
    }

    public static void loadImageRounded(Context context, String url, ImageView imageView,int radius) {
        if(isContextAlive(context)) {
            com.bumptech.glide.l.c(context).a(url).a(new com.bumptech.glide.load.g[]{new a.a.a.a.j(context, radius, 0)})
                    .a(imageView);
        }
    }
    public static void loadImageWithTransform(Context context, String url, ImageView imageView,int radius) {
        if(isContextAlive(context)) {
            com.bumptech.glide.l.c(context).a(url).a(new com.bumptech.glide.load.g[]{new a.a.a.a.a_2(context, radius)}).a(imageView);
        }
    }

    /**
     * Contexts that are not Activities always count as alive. A destroyed Activity is skipped
     * because Glide refuses to start loads for it.
     */
    private static boolean isContextAlive(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }



}
