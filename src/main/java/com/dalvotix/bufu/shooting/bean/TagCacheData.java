/*
 * Keeps a snapshot of an ExpertEditView's bitmaps, text bitmaps, info lists and text bitmap index,
 * so the view can be emptied and refilled later. attach takes the view's contents and clears the
 * view. obtain puts the same objects back, while copy puts in new BitmapCache and ExpertInfo
 * instances built from the cached ones. Until attach runs, bitmapCache is null and obtain, copy
 * and free do nothing. Recycling happens only in free, which attach also calls.
 */
package com.dalvotix.bufu.shooting.bean;

import android.util.SparseArray;

import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.widget.expert.BitmapCache;
import com.dalvotix.bufu.widget.expert.ExpertEditView;
import com.dalvotix.bufu.widget.expert.ExpertInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TagCacheData {
	private Map<String, BitmapCache> bitmapCache;  
	private SparseArray<BitmapCache> textBitmapCache; 
	private SparseArray<ArrayList<ExpertInfo>> infos;
	
	private int textBitmapIndex;
	
	/**
	 * 绑定ExpertEditView，之后清空view的内容
	 * 注：不再使用对象，手动调用free()释放bitmap
	 * */
	public void attach(ExpertEditView view) {
		// Recycles the bitmaps from an earlier attach before the fields are replaced, except those
		// the view still shares after obtain.
		if(bitmapCache != null) {
			// removeAll on the values view removes the matching entries from the map itself.
			// Bitmaps that the view still holds after an obtain therefore escape the free below.
			bitmapCache.values().removeAll(view.getBitmaps().values());
			// Goes backwards so that removeAt does not shift entries not yet visited.
			for ( int i = textBitmapCache.size() - 1; i >= 0; i--) {
				// SparseArray.indexOfValue compares by reference, so only the same BitmapCache
				// instances count as shared.
				if(view.getTextBitmaps().indexOfValue(textBitmapCache.valueAt(i)) >= 0) {
					textBitmapCache.removeAt(i);
				}
			}
		}
		// Recycles what remains of the earlier snapshot before new collections replace the fields.
		free();
		
		bitmapCache = new HashMap<String, BitmapCache>();
		// Copies the entries, not the BitmapCache objects; the cache and the view share them until
		// clear below empties the view.
		bitmapCache.putAll(view.getBitmaps());
		
		textBitmapCache = new SparseArray<BitmapCache>();
		for ( int i = 0, size = view.getTextBitmaps().size(); i < size; i++) {
			int key = view.getTextBitmaps().keyAt(i);
			textBitmapCache.put(key, view.getTextBitmaps().get(key));
		}
		
		
		infos = new SparseArray<ArrayList<ExpertInfo>>();
		for ( int i = 0, size = view.getInfos().size(); i < size; i++) {
			int key = view.getInfos().keyAt(i);
			// The same ArrayList instances are stored, so the cache keeps the view's lists after
			// the view is cleared.
			infos.put(key, view.getInfos().get(key));
		}
		
		
		textBitmapIndex = view.getTextBitmapIndex();
		// Clearing must come after all the copying, or the view's content would be lost.
		clear(view);
	}
	
	/**
	 * 获取缓存
	 * */
	public void obtain(ExpertEditView view) {
		// Null means attach has never run, and the view is left as it is.
		if(bitmapCache != null) {
			// The view is emptied first, so afterwards it holds exactly the cached entries.
			clear(view);
			
			// Hands over the cached objects themselves; attach later drops these shared entries
			// before it frees anything.
			view.getBitmaps().putAll(bitmapCache);
			
			for ( int i = 0, size = textBitmapCache.size(); i < size; i++) {
				int key = textBitmapCache.keyAt(i);
				view.getTextBitmaps().put(key, textBitmapCache.get(key));
			}
			
			for ( int i = 0, size = infos.size(); i < size; i++) {
				int key = infos.keyAt(i);
				view.getInfos().put(key, infos.get(key));
			}
			
			view.setTextBitmapIndex(textBitmapIndex);
			// Redraws only after all collections and the index are restored.
			view.refreshFrame();
		}
	}
	
	/**
	 * 拷贝
	 * */
	public void copy(ExpertEditView view) {
		if(bitmapCache != null) {
			clear(view);
			
			// New BitmapCache objects, so the entries the view later holds are not the cached
			// instances, and the cache can serve further copies.
			Map<String, BitmapCache> map = obtainBitmapCache();
			view.getBitmaps().putAll(map);

			SparseArray<BitmapCache> textArray = obtainTextBitmapCache();
			for ( int i = 0, size = textArray.size(); i < size; i++) {
				int key = textArray.keyAt(i);
				view.getTextBitmaps().put(key, textArray.get(key));
			}
			
			SparseArray<ArrayList<ExpertInfo>> infoArray = obtainInfos();
			for ( int i = 0, size = infoArray.size(); i < size; i++) {
				int key = infoArray.keyAt(i);
				view.getInfos().put(key, infoArray.get(key));
			}
			
			view.setTextBitmapIndex(textBitmapIndex);
			view.refreshFrame();
		}
	}
	
	/**
	 * Empties the view's three collections without recycling anything they held.
	 */
	private void clear(ExpertEditView view) {
		view.getBitmaps().clear();
		view.getTextBitmaps().clear();
		view.getInfos().clear();
	}
	
	private Map<String, BitmapCache> obtainBitmapCache() {
		Map<String, BitmapCache> map = new HashMap<String, BitmapCache>();
		
		for (Map.Entry<String, BitmapCache> entry : bitmapCache.entrySet()) {
			map.put(entry.getKey(), new BitmapCache(entry.getValue()));
		}
		
		return map;
	}
	
	private SparseArray<BitmapCache> obtainTextBitmapCache() {
		SparseArray<BitmapCache> array = new SparseArray<BitmapCache>();
		for ( int i = 0, size = textBitmapCache.size(); i < size; i++) {
			int key = textBitmapCache.keyAt(i);
			array.put(key, new BitmapCache(textBitmapCache.get(key)));
		}
		return array;
	}
	
	/**
	 * Builds new lists and new ExpertInfo objects, so the view's lists are separate from the
	 * cached ones.
	 */
	private SparseArray<ArrayList<ExpertInfo>> obtainInfos() {
		SparseArray<ArrayList<ExpertInfo>> array = new SparseArray<ArrayList<ExpertInfo>>();
		for ( int i = 0, size = infos.size(); i < size; i++) {
			int key = infos.keyAt(i);
			ArrayList<ExpertInfo> subInfos = infos.get(key);
			ArrayList<ExpertInfo> myInfos = new ArrayList<ExpertInfo>();
			for(ExpertInfo info: subInfos) {
				myInfos.add(new ExpertInfo(info));
			}
			array.put(key, myInfos);
		}
		
		
		return array;
	}
	
	/**
	 * Recycles the bitmaps in both caches but leaves the collections filled.
	 */
	public void free() {
		if(bitmapCache != null) {
			for (BitmapCache cache:bitmapCache.values()) {
				ImageUtils.recycleBitmap(cache.getBitmap());
			}
			
			for ( int i = 0, size = textBitmapCache.size(); i < size; i++) {
				int key = textBitmapCache.keyAt(i);
				ImageUtils.recycleBitmap(textBitmapCache.get(key).getBitmap());
			}
		}
	}
}
