package com.dalvotix.bufu.shooting.bean;

import java.util.List;

/**
 * Plain holder for one playact material entry on top of ConfigBean: its datas list, background
 * audio, folder, zip size, config, image and media urls, name, explain text, actors and type id,
 * all through accessors.
 */
public class PlayactBean extends ConfigBean {

    /**
     * An int flag, not a boolean; 0 until set.
     */
    private int is_caption;
    /**
     * Null until setDatas runs; getDatas returns the stored list itself, so changes made to it
     * show through the bean.
     */
    private List<PlayactDataBean> datas;
    private String bg_aac;
    private String folder;
    /**
     * An int, so a size above Integer.MAX_VALUE cannot be held.
     */
    private int zip_size;
    private String config;
    private String image_url;
    private String media_url;
    private String name;
    private String explain;
    /**
     * A raw List with no element type, so readers have to cast each element.
     */
    private List actors;
    /**
     * A long, unlike the int fields; 0 until set.
     */
    private long type_id;

    public int getIs_caption() {
        return is_caption;
    }

    public void setIs_caption(int is_caption) {
        this.is_caption = is_caption;
    }

    public List<PlayactDataBean> getDatas() {
        return datas;
    }

    public void setDatas(List<PlayactDataBean> datas) {
        this.datas = datas;
    }

    public String getBg_aac() {
        return bg_aac;
    }

    public void setBg_aac(String bg_aac) {
        this.bg_aac = bg_aac;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getZip_size() {
        return zip_size;
    }

    public void setZip_size(int zip_size) {
        this.zip_size = zip_size;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List getActors() {
        return actors;
    }

    public void setActors(List actors) {
        this.actors = actors;
    }

    public long getType_id() {
        return type_id;
    }

    public void setType_id(long type_id) {
        this.type_id = type_id;
    }
}
