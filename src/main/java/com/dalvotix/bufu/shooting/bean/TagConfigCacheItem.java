/*
 * Holds one cached tag configuration: a name, two width/height pairs, and three containers of
 * ExpertInfo lists and BitmapCache entries. The constructor copies the supplied containers into
 * new ones that the item owns, so later structural changes to the caller's containers do not reach
 * the item. The ExpertInfo lists and BitmapCache objects themselves are shared, not duplicated.
 * After construction, the getters expose the item's own containers and the setters replace them by
 * reference.
 */
package com.dalvotix.bufu.shooting.bean;

import android.util.SparseArray;

import com.dalvotix.bufu.utils.SparseArrayUtils;
import com.dalvotix.bufu.widget.expert.BitmapCache;
import com.dalvotix.bufu.widget.expert.ExpertInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TagConfigCacheItem {

    private String name;
    private int width;
    private int height;
    private int viewWidth;
    private int viewHeight;

    /**
     * Keyed by int, and filled by the constructor only with the non-empty lists from the source.
     */
    private SparseArray<ArrayList<ExpertInfo>> infos;
    private Map<String,BitmapCache> bitmaps;
    private SparseArray<BitmapCache> textBitmaps;

    /**
     * The three source containers are handed straight to the copy calls; putAll on a null
     * bitmapSource throws NullPointerException.
     */
    public TagConfigCacheItem(String name, int width, int height, int viewWidth, int viewHeight, SparseArray<ArrayList<ExpertInfo>> infosSource, Map<String,BitmapCache> bitmapSource, SparseArray<BitmapCache> textBitmapSource){
        this.name = name;
        this.width = width;
        this.height = height;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.infos = new SparseArray<>();
        // The predicate rejects any item whose isEmpty() is true, so a source with key 1 → [a] and
        // key 2 → [] leaves only key 1 here.
        SparseArrayUtils.copyIf(infosSource, infos, integerArrayListEntry -> !integerArrayListEntry.isEmpty());
        this.bitmaps = new HashMap<>();
        // Shallow copy: the keys and BitmapCache values are the same objects as in bitmapSource,
        // but adding or removing entries there later does not affect this map.
        this.bitmaps.putAll(bitmapSource);
        this.textBitmaps = new SparseArray<>();
        SparseArrayUtils.copy(textBitmapSource, textBitmaps);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public SparseArray<ArrayList<ExpertInfo>> getInfos() {
        return infos;
    }

    /**
     * Stores the given array itself, without the copy or the empty-list filtering the constructor
     * applies, so later edits by the caller show through.
     */
    public void setInfos(SparseArray<ArrayList<ExpertInfo>> infos) {
        this.infos = infos;
    }

    public Map<String, BitmapCache> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(Map<String, BitmapCache> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public SparseArray<BitmapCache> getTextBitmaps() {
        return textBitmaps;
    }

    public void setTextBitmaps(SparseArray<BitmapCache> textBitmaps) {
        this.textBitmaps = textBitmaps;
    }

    @Override
    public String toString() {
        return "TagConfigCacheItem{" +
                "name='" + name + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", infos=" + infos +
                ", bitmaps=" + bitmaps +
                ", textBitmaps=" + textBitmaps +
                '}';
    }
}
