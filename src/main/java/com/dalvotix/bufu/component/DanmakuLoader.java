/*
 * Fetches danmaku texts from the server page by page for a set of media ids and passes them to one
 * listener. Pages live in a static map keyed by media key, so loaders built with the same key
 * share one list of DanmakuPage entries until one of them calls release. selectMedia must run
 * first: it sets the current index that loadMore, isNoData and getPageIndex read, and then either
 * replays a cached page or queues a first request whose result reaches the listener only while
 * that page is still current.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.bean.http.params.DanmakuRequest;
import com.dalvotix.bufu.bean.http.results.DanmakuResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DanmakuLoader {

	public static final int PAGE_SIZE = 100;

	/**
	 * Shared by all instances, so texts fetched by one loader are still there for the next loader
	 * built with the same key.
	 */
	private static final Map<String, List<DanmakuPage>> cache = new HashMap<>();
	/**
	 * Stays -1 until selectMedia runs; before then, items.get(currentIndex) in loadMore, isNoData
	 * and getPageIndex throws IndexOutOfBoundsException.
	 */
	private int currentIndex = -1;
	private List<DanmakuPage> items;
	private DanmakuListener listener;
	private String mediaKey;

	public DanmakuLoader(String mediaKey) {
		this.mediaKey = mediaKey;

		if (cache.containsKey(mediaKey)) {
			items = cache.get(mediaKey);
		} else {
			items = new ArrayList<DanmakuPage>();
			cache.put(mediaKey, items);
		}
	}

	public void selectMedia(long mediaId) {
		// onLoadStart fires before either branch, so the listener can drop whatever it showed for
		// the previous media.
		notifyLoading();

		final int index = findIndex(mediaId);

		// Unknown id: a new page is appended, made current, and requested with type 1.
		if (index == -1) {
			currentIndex = items.size();
			items.add(new DanmakuPage(mediaId));
			requestPage(1, currentIndex);
		} else {
			currentIndex = index;

			// Known id: every text cached so far is replayed at once, with no request.
			final DanmakuPage page = items.get(index);

			if (listener != null) {
				listener.onDanmakuLoaded(page.getTexts());
			}
		}
	}

	public void loadMore() {
		requestPage(2, currentIndex);
	}

	private void requestPage(final int type, final int position) {
		final DanmakuPage page = items.get(position);

		// A page already marked as exhausted, or with id 0, gets no request at all.
		if (page.isNotData() || page.getMediaId() == 0) {
			return;
		}

		DanmakuRequest request = new DanmakuRequest(page.getMediaId(),
				page.getPageIndex(), PAGE_SIZE);

		// The request is tagged with this loader (the last argument), which is what cancelAll in
		// release matches.
		ObjectRequest<DanmakuResult> objectRequest = new ObjectRequest<DanmakuResult>(
				request, DanmakuResult.class, new RequestListener() {

			@Override
			public void onRequestSuccess(Object response) {
				handleResult((DanmakuResult) response);
			}

			@Override
			public void onRequestPrepare() {
			}

			private void handleResult(DanmakuResult result) {
				if (type == 1) {
					// 首次请求时清空已有弹幕
					page.clearTexts();
				}

				if (null == result.getBody()) {
					page.setNotData(true);
				} else {
					// A short page ends paging; for example, 37 texts against PAGE_SIZE 100 set
					// notData, so later loadMore calls return early.
					if (result.getBody().size() < PAGE_SIZE) {
						page.setNotData(true);
					}
					// If selectMedia switched to another page while this request was in flight,
					// nothing is delivered, but the texts are still cached below.
					if (listener != null && position == currentIndex) {
						listener.onDanmakuLoaded(result.getBody());
					}

					page.addTexts(result.getBody());
					// The page index moves on only after a non-null body; the error and fail
					// callbacks do nothing, so the next loadMore asks for the same page again.
					page.setPageIndex(page.getPageIndex() + 1);
				}

			}

			@Override
			public void onRequestError(int errorCode, String message) {
			}

			@Override
			public void onRequestFail(int httpCode, String result) {
			}

		}, this);

		VolleyClient.getInstance().addRequest(objectRequest);
	}

	private void notifyLoading() {
		if (listener != null) {
			listener.onLoadStart();
		}
	}

	private int findIndex(long mediaId) {

		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getMediaId() == mediaId) {
				return i;
			}
		}

		return -1;
	}

	public boolean isNoData() {
		return items.get(currentIndex).isNotData();
	}

	public int getPageIndex() {
		return items.get(currentIndex).getPageIndex();
	}

	public void release() {
		// 取消队列中的所有请求
		VolleyClient.getInstance().cancelAll(this);

		// The next loader built with this key starts with an empty list, while a loader still
		// holding the old list keeps using it.
		cache.remove(mediaKey);
	}

	public void setListener(DanmakuListener listener) {
		this.listener = listener;
	}

	public static class DanmakuPage {
		private List<String> texts;

		private long mediaId;

		/**
		 * Starts at 1 and grows by one for each successful response that has a body.
		 */
		private int pageIndex = 1;

		/**
		 * 标示数据是否已经完全
		 */
		private boolean isNotData = false;

		public DanmakuPage(long mediaId) {
			this.mediaId = mediaId;
			texts = new ArrayList<String>();
		}

		public int getPageIndex() {
			return pageIndex;
		}

		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		public boolean isNotData() {
			return isNotData;
		}

		public void setNotData(boolean isNotData) {
			this.isNotData = isNotData;
		}

		public long getMediaId() {
			return mediaId;
		}

		public List<String> getTexts() {
			return texts;
		}

		public void addTexts(List<String> texts) {
			this.texts.addAll(texts);
		}

		public void clearTexts() {
			texts.clear();
		}

		@Override
		public String toString() {
			return "DanmakuDataBean [texts=" + texts + ", mediaId=" + mediaId
					+ ", pageIndex=" + pageIndex + ", isNotData=" + isNotData
					+ "]";
		}
	}

	public interface DanmakuListener {
		void onDanmakuLoaded(List<String> danmakus);

		void onLoadStart();
	}
}
