/*
 * Turns a ShareItem or loose fields into a configured ShareBuilder and sends it. Each path appends
 * the current user id to the link, defaults the content when empty and removes /[...] markers from
 * it, and some paths also shorten or default the title. Media shares build their link from the
 * config value under "k8", falling back to DEFAULT_DETAIL, and draw the play button over the
 * thumbnail. buildShareUrl produces the same links without sharing.
 */
package com.dalvotix.bufu.component.share;

import android.app.Activity;
import android.text.TextUtils;

import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareListener;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 一站式分享
 */
public class ShareHelper {

    /** 默认的视频播放地址 */
    private static final String DEFAULT_DETAIL = "http://share.example/media.html?from=app";

    public static void share(Activity activity, int platform, boolean useBitmap, ShareItem item) {
        shareWithListener(activity, platform, useBitmap, item, null);
    }

    public static void shareWithListener(Activity activity, int platform, boolean useBitmap, ShareItem item, UMShareListener listener) {
        // Config.OpenEditor is a static SDK setting, so each call overwrites it for every later
        // share.
        Config.OpenEditor = useBitmap;
        // Types 0 and 1 shorten the title; 2 and 3 take the same untrimmed play-button path; any
        // other type shares nothing and never calls the listener.
        switch (item.getType()) {
            case 0:
                shareMedia(activity, platform, item.getId(), item.getTitle(), item.getContent(), item.getMediaUrl(), item.getThumbUrl(), listener);
                break;

            case 1:
                shareWeb(activity, platform, item.getUrl(), item.getTitle(), item.getContent(), item.getPhotoUrl(), listener);
                break;

            case 2:
                shareWebPlain(activity, platform, item.getUrl(), item.getTitle(), item.getContent(), item.getPhotoUrl(), listener);
                break;

            case 3:
                shareWebPlain(activity, platform, item.getUrl(), item.getTitle(), item.getContent(), item.getPhotoUrl(), listener);
                break;
        }
    }

    public static void shareMedia(Activity activity, int platform, long id, String title, String content, String mediaUrl, String thumbUrl, UMShareListener listener) {
        // An empty config value falls back to DEFAULT_DETAIL; the ids are appended with &, e.g. id
        // 42 and user 7 add "&media_id=42&uid=7".
        String url = ConfigManager.getInstance().getString("k8");
        String format = TextUtils.isEmpty(url) ? DEFAULT_DETAIL : url;
        ShareBuilder.create(platform)
                .setUrl(String.format(Locale.getDefault(), "%s&media_id=%d&uid=%d", format, id, UserUtils.getUserId()))
                .setTitle(trimTitle(title))
                .setContent(stripTags(content))
                .setMediaAndImage(mediaUrl, thumbUrl)
                .enableBitmap()
                .setListener(listener)
                .share(activity);
    }

    /**
     * Shares the image by URL without the play button, with the title cut to 8 characters.
     */
    public static void shareWeb(Activity activity, int platform, String url, String title, String content, String imageUrl, UMShareListener listener) {
        ShareBuilder.create(platform)
                .setUrl(String.format(Locale.getDefault(), "%s&uid=%d", url, UserUtils.getUserId()))
                .setTitle(trimTitle(title))
                .setContent(stripTags(content))
                .setImageUrl(imageUrl)
                .setListener(listener)
                .share(activity);
    }

    /**
     * Like shareWeb, but keeps the full title and draws the play button over the image at
     * imageUrl.
     */
    public static void shareWebPlain(Activity activity, int platform, String url, String title, String content, String imageUrl, UMShareListener listener) {
        ShareBuilder.create(platform)
                .setUrl(String.format(Locale.getDefault(), "%s&uid=%d", url, UserUtils.getUserId()))
                .setTitle(title)
                .setContent(stripTags(content))
                .setImageUrl(imageUrl)
                .enableBitmap()
                .setListener(listener)
                .share(activity);
    }

    /**
     * Like shareWeb, but keeps the full title.
     */
    public static void shareWebRaw(Activity activity, int platform, String url, String title, String content, String imageUrl, UMShareListener listener) {
        ShareBuilder.create(platform)
                .setUrl(String.format(Locale.getDefault(), "%s&uid=%d", url, UserUtils.getUserId()))
                .setTitle(title)
                .setContent(stripTags(content))
                .setImageUrl(imageUrl)
                .setListener(listener)
                .share(activity);
    }

    /** @param title 截取前8个字符用于分享 */
    private static String trimTitle(String title) {
        // Empty or null falls back to a fixed title; a 10-character title keeps only its first 8
        // characters.
        if (TextUtils.isEmpty(title)) {
            title = "不服分享";
        } else if (title.length() > 8) {
            title = title.substring(0, 8);
        }
        return title;
    }

    /** @param content 去除 /[...] 标记 */
    private static String stripTags(String content) {
        String result;
        if (TextUtils.isEmpty(content)) {
            result = "不服你就来！";
        } else {
            // The non-greedy match removes each marker separately, so "a/[x]b/[y]c" becomes "abc";
            // content left empty by the removal is not replaced by the default.
            result = Pattern.compile("/\\[.*?\\]").matcher(content).replaceAll("");
        }
        return result;
    }

    /** 组装跳转 url */
    public static String buildShareUrl(ShareItem item) {
        String result;
        // Type 0 builds the link exactly as shareMedia does; every other type builds it as the web
        // variants do.
        if (item.getType() == 0) {
            String url = ConfigManager.getInstance().getString("k8");
            String format = TextUtils.isEmpty(url) ? DEFAULT_DETAIL : url;
            result = String.format(Locale.getDefault(), "%s&media_id=%d&uid=%d", format, item.getId(), UserUtils.getUserId());
        } else {
            result = String.format(Locale.getDefault(), "%s&uid=%d", item.getUrl(), UserUtils.getUserId());
        }
        return result;
    }

}
