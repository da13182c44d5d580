/*
 * Static wrappers around Glide that load URLs or drawable resources into ImageViews, Glide targets
 * or bitmap callbacks. Many public names are aliases that forward to a few core methods, and these
 * differ in placeholder, error image, disk cache strategy or transformation. Every method that
 * reaches Glide first checks isContextAlive, so a destroyed Activity gets nothing. The callback
 * path decodes a non-zero placeholder resource on the calling thread and delivers it before the
 * loaded bitmap, so a callback may be called twice.
 */
package com.dalvotix.bufu.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.dalvotix.bufu.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * Called once per delivered bitmap: first the decoded placeholder when one is set, then the
     * loaded image.
     */
    public interface BitmapLoadCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 加载到的图片
     */
    public static class BitmapResult {
        public final Bitmap bitmap;

        BitmapResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * 加载到的图片，可以再设置到别的 ImageView 上
     */
    public static class ImageRequest extends BitmapResult {

        ImageRequest(Bitmap bitmap) {
            super(bitmap);
        }

        /**
         * The same loaded bitmap can be set on several views this way.
         */
        public void apply(ImageView imageView) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public interface ImageLoadListener {
        void onLoaded(ImageRequest request);
    }

    /**
     * Forwards to loadImage, so the default background serves as both placeholder and error image.
     */
    public static void loadDefault(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * load, displayImage, showImage and loadAdImage all forward to loadImagePlain, which sets no
     * placeholder, error image or cache strategy.
     */
    public static void load(Context context, String url, ImageView imageView) {
        loadImagePlain(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImagePlain(context, url, imageView);
    }

    public static void showImage(Context context, String url, ImageView imageView) {
        loadImagePlain(context, url, imageView);
    }

    public static void loadAdImage(Context context, String url, ImageView imageView) {
        loadImagePlain(context, url, imageView);
    }

    public static void loadPkImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * Forwards to loadImageSourceCache, which keeps the original download in the disk cache.
     */
    public static void loadCoverImage(Context context, String url, ImageView imageView) {
        loadImageSourceCache(context, url, imageView);
    }

    /**
     * Uses the callback path: the default background is decoded and set on the view at once, then
     * replaced when the load finishes; no error image is set.
     */
    public static void loadDefaultResult(Context context, String url, ImageView imageView) {
        loadBitmapIntoView(context, url, imageView);
    }

    /**
     * Resource-id overload: Glide loads the drawable into the view with the default background as
     * placeholder and error image.
     */
    public static void loadDefaultResult(Context context, int resId, ImageView imageView) {
        if (isContextAlive(context)) {
            Glide.with(context).load(resId).placeholder(R.drawable.load_default_bg)
                    .error(R.drawable.load_default_bg).into(imageView);
        }
    }

    /**
     * Uses placeholder id 0, so nothing is decoded up front and the view keeps its current image
     * until the loaded bitmap arrives.
     */
    public static void loadResultNoPlaceholder(Context context, String url, ImageView imageView) {
        loadBitmapIntoViewNoPlaceholder(context, url, imageView);
    }

    public static void loadSourceNoPlaceholder(Context context, String url, ImageView imageView) {
        loadBitmapIntoViewSource(context, url, imageView);
    }

    /**
     * 资源图片模糊后显示
     */
    public static void loadResourceId(Context context, int resId, ImageView imageView, int radius) {
        if (isContextAlive(context)) {
            // The blur is wrapped in a Transformation array for bitmapTransform, and radius goes
            // to BlurTransformation unchanged.
            Glide.with(context).load(resId)
                    .bitmapTransform(new Transformation[]{new BlurTransformation(context, radius)}).into(imageView);
        }
    }

    public static void loadBitmap(Context context, String url, Target<Bitmap> target) {
        loadBitmapTarget(context, url, target);
    }

    /**
     * Adapts an ImageLoadListener to the callback path by wrapping each delivered bitmap, the
     * placeholder included, in a new ImageRequest.
     */
    public static void loadBitmap(Context context, String url, final ImageLoadListener listener, int placeHolder, DiskCacheStrategy strategy) {
        loadBitmapCallbackWithStrategy(context, url, new BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                listener.onLoaded(new ImageRequest(bitmap));
            }
        }, placeHolder, strategy);
    }

    public static void loadBitmapCallback(Context context, String url, ImageLoadListener listener, int placeHolder, DiskCacheStrategy strategy) {
        loadBitmap(context, url, listener, placeHolder, strategy);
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
        if (isContextAlive(context)) {
            // DiskCacheStrategy.SOURCE keeps the original download on disk rather than the resized
            // result, so other sizes can be made from it without fetching again.
            Glide.with(context).load(url).placeholder(R.drawable.load_default_bg)
                    .error(R.drawable.load_default_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }


    public static void loadImagePlain(Context context, String url, ImageView imageView) {
        if (isContextAlive(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }


    public static void loadImageSourceOnly(Context context, String url, ImageView imageView) {
        if (isContextAlive(context)) {
            // Like loadImagePlain, but keeps the original download in the disk cache.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    /**
     * 加载图片
     */
    public static void loadBitmapTarget(Context context, String url, Target<Bitmap> target) {
        if (isContextAlive(context)) {
            // asBitmap makes Glide give the target a Bitmap instead of a Drawable.
            Glide.with(context).load(url).asBitmap().into(target);
        }
    }

    public static void loadBitmapIntoView(Context context, String url, ImageView imageView) {
        loadBitmapCallback(context, url, ImageViewBitmapSetter.create(imageView),
                R.drawable.load_default_bg);
    }

    public static void loadBitmapIntoViewNoPlaceholder(Context context, String url, ImageView imageView) {
        // With id 0 no placeholder is decoded, so ImageViewBitmapApplier receives only the loaded
        // bitmap.
        loadBitmapCallback(context, url, ImageViewBitmapApplier.create(imageView), 0);
    }
    public static void loadBitmapIntoViewSource(Context context, String url, ImageView imageView) {
        // With id 0 no placeholder reaches the callback, and the SOURCE strategy keeps the
        // original download on disk.
        loadBitmapCallbackWithStrategy(context,url,ImageViewBitmapCallbackB.create(imageView),0, DiskCacheStrategy.SOURCE);
    }

    public static void loadImageWithCacheStrategy(Context context, String url, ImageView imageView,DiskCacheStrategy strategy) {
        // The default background reaches ImageViewBitmapSink before the load, and the strategy is
        // passed to Glide unchanged.
        loadBitmapCallbackWithStrategy(context,url, ImageViewBitmapSink.create(imageView),
                R.drawable.load_default_bg,strategy);
    }
    public static void loadImageNoPlaceholderWithStrategy(Context context, String url, ImageView imageView,DiskCacheStrategy strategy) {
        // Same as loadImageWithCacheStrategy but with id 0, so the callback receives only the
        // loaded bitmap.
        loadBitmapCallbackWithStrategy(context,url, ImageViewBitmapCallback.create(imageView),
                0,strategy);
    }

    public static void loadBitmapCallback(Context context, String url, final BitmapLoadCallback callback, int placeHolder) {
        // A null callback or a destroyed Activity ends the call with nothing delivered.
        if (callback != null && isContextAlive(context)) {
            if (placeHolder != 0) {
                // decodeResource runs before Glide starts. If it returns null, for example for an
                // XML drawable, the callback just waits for the real image.
                Bitmap placeHolderBitmap = BitmapFactory.decodeResource(context.getResources(), placeHolder);
                if (placeHolderBitmap != null) {
                    callback.onBitmapLoaded(placeHolderBitmap);
                }
            }
            // Only onResourceReady is overridden, so a failed load delivers nothing more and makes
            // no error call.
            Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    callback.onBitmapLoaded(resource);
                }
            });
        }
    }

    /**
     * Same steps as loadBitmapCallback, with the given disk cache strategy added to the Glide
     * request.
     */
    public static void loadBitmapCallbackWithStrategy(Context context, String url, final BitmapLoadCallback callback, int placeHolder,DiskCacheStrategy strategy) {
        if (callback != null && isContextAlive(context)) {
            if (placeHolder != 0) {
                Bitmap placeHolderBitmap = BitmapFactory.decodeResource(context.getResources(), placeHolder);
                if (placeHolderBitmap != null) {
                    callback.onBitmapLoaded(placeHolderBitmap);
                }
            }
            Glide.with(context).load(url).asBitmap().diskCacheStrategy(strategy).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    callback.onBitmapLoaded(resource);
                }
            });
        }
    }

    /**
     * 加载礼物图标
     */
    public static void loadGiftIcon(Context context, String url, ImageView imageView) {
        // Uses the gift icon as both placeholder and error image.
        loadImageWithPlaceholder(context, url, imageView, R.drawable.gift_normal_icon);
    }
    /**
     * 加载礼物图标
     */
    public static void loadBitmapTargetGiftPlaceholder(Context context, String url, Target<Bitmap> target) {
        loadBitmapTargetWithPlaceholder(context,url,target, R.drawable.gift_normal_icon);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeHolderResId) {
        if (isContextAlive(context)) {
            // The same resource id is shown while loading and when the load fails.
            Glide.with(context).load(url).placeholder(placeHolderResId)
                    .error(placeHolderResId).into(imageView);
        }
    }
    public static void loadBitmapTargetWithPlaceholder(Context context, String url, Target<Bitmap> target, int placeHolderResId) {
        if (isContextAlive(context)) {
            Glide.with(context).load(url).asBitmap()
                    .placeholder(placeHolderResId)
                    .error(placeHolderResId)
                    .into(target);
        }
    }

    public static void loadImageNoCache(Context context,String url,ImageView imageView) {
        if (isContextAlive(context)) {
            // skipMemoryCache together with DiskCacheStrategy.NONE makes Glide fetch the URL again
            // on every call.
            Glide.with(context).load(url).placeholder(R.drawable.load_default_bg)
                    .error(R.drawable.load_default_bg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    public static void loadAvatar(Context context, String url, ImageView avatarView) {
        if(isContextAlive(context)) {
            // The image is cropped to a circle, and SOURCE caches the original download for later
            // sizes.
            Glide.with(context).load(url).placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(avatarView);
        }
    }

    public static void loadImageRounded(Context context, String url, ImageView imageView,int radius) {
        if(isContextAlive(context)) {
            // radius goes to RoundedCornersTransformation together with a margin of 0.
            Glide.with(context).load(url).bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context, radius, 0)})
                    .into(imageView);
        }
    }
    public static void loadImageWithTransform(Context context, String url, ImageView imageView,int radius) {
        if(isContextAlive(context)) {
            // radius is the blur radius given to BlurTransformation; a larger value blurs more.
            Glide.with(context).load(url).bitmapTransform(new Transformation[]{new BlurTransformation(context, radius)}).into(imageView);
        }
    }

    private static boolean isContextAlive(Context context) {
        // Only an Activity can fail this check, so any other Context passes. Activity.isDestroyed
        // needs API level 17.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }



}
