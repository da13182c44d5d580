/*
 * Holds one item's data on top of HandpickBaseBean. Each field has a plain getter and setter with
 * no logic between them. fastjson binds JSON through these accessors, and their names keep the
 * snake_case spelling, so setRelated_id matches the key related_id rather than relatedId. Two
 * public fields are marked to be skipped by fastjson in both directions: a flag and a
 * BitmapDrawable. They live only in memory on each object and are never read from or written to
 * JSON.
 */
package com.dalvotix.bufu.bean.http.bean;

import android.graphics.drawable.BitmapDrawable;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.bean.LiveBannerMessageBean;

public class HandpickOtherBean extends HandpickBaseBean {
    private long related_id;//相关id
    private int match_status;//比赛的状态
    private int    type;
    private String module_name;          //模块名称
    /**
     * Stored as the raw string, such as #E5E5E5. This class neither parses nor validates it, so a
     * malformed value passes through unchanged.
     */
    private String item_color;           //十六进制,例如#E5E5E5
    private String h5_url;               //h5 url
    private String share_url;           //分享链接
    private String share_title;         //分享标题
    private String share_content;       //分享内容
    private String share_image;           //分享图片
    /**
     * A nested object that stays null when the key is absent. toString prints it through its own
     * toString, or as null.
     */
    private LiveBannerMessageBean message;             //消息

    public long getRelated_id() {
        return related_id;
    }

    public void setRelated_id(long related_id) {
        this.related_id = related_id;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getItem_color() {
        return item_color;
    }

    public void setItem_color(String item_color) {
        this.item_color = item_color;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public LiveBannerMessageBean getMessage() {
        return message;
    }

    public void setMessage(LiveBannerMessageBean message) {
        this.message = message;
    }


    @Override
    public String toString() {
        // Lists this class's mapped fields first, then appends a space and the text from
        // HandpickBaseBean's toString, so one line shows both levels. isBlurLoaded, cacheBitmap
        // and title are not part of the output.
        return "HandpickOtherBean{" +
                "related_id=" + related_id +
                ", match_status=" + match_status +
                ", type=" + type +
                ", module_name='" + module_name + '\'' +
                ", item_color='" + item_color + '\'' +
                ", h5_url='" + h5_url + '\'' +
                ", share_url='" + share_url + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_content='" + share_content + '\'' +
                ", share_image='" + share_image + '\'' +
                ", message=" + message +
                "} " + super.toString();
    }


    /**
     * Excluded from fastjson serialization and deserialization, so the flag is false on every
     * freshly parsed object and is never sent back. It is public and set directly, not through an
     * accessor.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isBlurLoaded;//背景图片是否设置
    /**
     * Also skipped by fastjson both ways. The drawable stays with this bean in memory only and is
     * null after each parse, so a copy made by serializing and reparsing loses it.
     */
    @JSONField(deserialize = false, serialize = false)
    public BitmapDrawable cacheBitmap;//背景图模糊图片

    /**
     * Declared apart from the other fields but bound the same way, through getTitle and setTitle.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
