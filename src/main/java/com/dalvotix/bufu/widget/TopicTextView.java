/*
 * TextView that keeps the caller's text in rawText and rebuilds the shown text from it with
 * decorate whenever the text or a decoration changes. Decorations are a first-line leading margin,
 * an image registered under a key, and a network image. The network image is held in a cache
 * shared by all instances. setRightUrl downloads a missing image on a new thread; then, on the
 * main thread, it caches the image and re-renders only if the view still wants that URL and stop
 * or reset has not run.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播间的消息文字：首行留出左边距（放昵称），末尾可接一张注册过的图（setFooter），
 * 或一张网络图（setRightUrl，如礼物图标，载入后缓存，离开直播间时clearCache）。
 */
public class TopicTextView extends TextView {

    /**
     * LruCache counts entries by default, so at most 64 images are kept across all instances.
     */
    private static final LruCache<String, Bitmap> URL_CACHE = new LruCache<>(64);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, Integer> images = new HashMap<>();
    private CharSequence rawText = "";
    private int leftPadding;
    private String footerKey;
    private String rightUrl;
    /** Set by stop(): a network image still loading is no longer put in. */
    private boolean stopped;

    public TopicTextView(Context context) {
        super(context);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void clearCache() {
        URL_CACHE.evictAll();
    }

    /** 首行左边距（像素） */
    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        render();
    }

    public void addImage(String key, int resId) {
        images.put(key, resId);
    }

    public void addDrawable(String key, int resId) {
        addImage(key, resId);
    }

    /** 末尾接上addImage注册的图 */
    public void setFooter(String key) {
        this.footerKey = key;
        render();
    }

    /** 末尾接上一张网络图 */
    public void setRightUrl(final String url) {
        this.rightUrl = url;
        stopped = false;
        // Downloads only when the image is not cached yet. Each call without a cache hit starts
        // its own thread.
        if (!TextUtils.isEmpty(url) && URL_CACHE.get(url) == null) {
            new Thread(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        MAIN.post(() -> {
                            URL_CACHE.put(url, bitmap);
                            if (url.equals(rightUrl) && !stopped) {
                                render();
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // 图没载入时只显示文字
                }
            }).start();
        }
        // Renders at once: a cached image appears now; otherwise only the text shows until the
        // download finishes.
        render();
    }

    /** Stops waiting for the network image (the room is closing); what is shown stays. */
    public void stop() {
        stopped = true;
    }

    /** Back to a plain, empty message view: no padding, no end images, no text. */
    public void reset() {
        stopped = true;
        leftPadding = 0;
        footerKey = null;
        rightUrl = null;
        // Goes through the setText override, so rawText becomes empty and the text is rebuilt
        // without decorations. Registered images stay in the map.
        setText("");
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        rawText = text == null ? "" : text;
        // The decorated copy is handed to TextView as spannable, while rawText keeps the
        // undecorated text for later renders.
        super.setText(decorate(), BufferType.SPANNABLE);
    }

    private void render() {
        super.setText(decorate(), BufferType.SPANNABLE);
    }

    private CharSequence decorate() {
        if (rawText == null) {
            rawText = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(rawText);
        // Images are scaled to 1.2 times the text size, e.g. 48 px for 40 px text.
        int lineHeight = (int) (getTextSize() * 1.2f);
        if (footerKey != null && images.containsKey(footerKey)) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), images.get(footerKey));
            appendImage(builder, drawable, lineHeight);
        }
        if (!TextUtils.isEmpty(rightUrl)) {
            Bitmap bitmap = URL_CACHE.get(rightUrl);
            if (bitmap != null) {
                appendImage(builder, new BitmapDrawable(getResources(), bitmap), lineHeight);
            }
        }
        if (leftPadding > 0) {
            // Standard(leftPadding, 0) indents only the first line. The span also covers the
            // appended images.
            builder.setSpan(new LeadingMarginSpan.Standard(leftPadding, 0), 0, builder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    private static void appendImage(SpannableStringBuilder builder, Drawable drawable, int height) {
        if (drawable == null) {
            return;
        }
        // The width keeps the image's aspect ratio: a 40 x 20 image at height 48 becomes 96 wide.
        // Without an intrinsic height the image is drawn square.
        int width = drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        int start = builder.length();
        // A space separates the image from the text. The ImageSpan covers only the object
        // replacement character after it.
        builder.append(" ");
        builder.append("\uFFFC");
        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start + 1, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
