/*
 * Keeps the app's gift catalogue and makes each gift's animation files ready on disk under
 * cacheDir before handing the gift to a send listener. At startup the singleton reads the bundled
 * native gift list and an encoded catalogue file. requestGiftList replaces the catalogue from the
 * server, sorts it by id and writes it back. prepareGift drives a per-gift state (0 not ready, 1
 * ready, 2 in progress): a complete folder is used at once, a gift bundled in assets is unpacked
 * by an Rx job, and any other gift is downloaded as a zip and unzipped. Repeat requests made while
 * work runs are merged into pendingDownloads or pendingUnpacks.
 */
package com.dalvotix.bufu.onlive.helper;

import android.content.Context;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.params.GiftConfigRequest;
import com.dalvotix.bufu.bean.http.params.GiftListRequest;
import com.dalvotix.bufu.bean.http.results.GiftConfigResult;
import com.dalvotix.bufu.bean.http.results.GiftListResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.GiftBean;
import com.dalvotix.bufu.onlive.bean.GiftConfigBean;
import com.dalvotix.bufu.onlive.bean.GiftFileConfigBean;
import com.dalvotix.bufu.onlive.bean.GiftGifBean;
import com.dalvotix.bufu.onlive.bean.GiftInfoBean;
import com.dalvotix.bufu.onlive.bean.GiftNativeBean;
import com.dalvotix.bufu.onlive.listener.GiftListListener;
import com.dalvotix.bufu.onlive.listener.GiftSendListener;
import com.dalvotix.bufu.shooting.callback.DownloadListener;
import com.dalvotix.bufu.shooting.callback.ResultListener;
import com.dalvotix.bufu.shooting.download.DownloadManager;
import com.dalvotix.bufu.tools.Base64Util;
import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.ZipUtils;
import com.dalvotix.bufu.utils.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads, downloads and caches gift resources.
 */
public class GiftManager extends DownloadManager{
	/** storage dir for gift config*/
	public static final String cacheDir = AppFileUtils.getGiftDir()+"/";

	/**
	 * Volatile so the double-checked locking in getInstance never publishes a half-built manager
	 * to another thread.
	 */
	private static volatile GiftManager instance;
	public static GiftManager getInstance(){
		if(instance==null){
			synchronized (GiftManager.class) {
				if(instance==null){
					instance = new GiftManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * loadConfig runs synchronously here, so the first getInstance call does asset and file I/O on
	 * the caller's thread.
	 */
	private GiftManager() {
		super(null);
		AppFileUtils.getGiftDir();
		loadConfig();
	}

	@Override
	protected String getCacheName() {
		return "礼物素材";
	}
	
	/** download task id -> pending listener */
	SparseArray<PendingGift> pendingDownloads = new SparseArray<PendingGift>();
	/** folder of a native gift being unpacked -> pending listener */
	private Map<String, PendingGift> pendingUnpacks = new HashMap<String, PendingGift>();
	/** all the gifts */
	private List<GiftBean> gifts = new ArrayList<GiftBean>();
	/** native gifts (in apk assets) */
	private List<GiftNativeBean> nativeGifts;
	/** a subset of "gifts". only type=0 in it */
	private List<GiftBean> normalGifts = new ArrayList<GiftBean>();

	/** Loads the native gift list and the cached gift config. */
	private void loadConfig(){
		// Any failure, including a second parse failure from loadGiftList, only prints and shows a
		// message. In that case gifts keeps its initial empty list and nativeGifts may stay unset.
		try {
			// load native
			GiftFileConfigBean nativeConfig = JSON.parseObject(
					AppFileUtils.readAssetText("gift/config", CustomApplication.getAppContext()),
					GiftFileConfigBean.class
			);
			nativeGifts = nativeConfig.getGifts();

			// create ref to gifts
			gifts = loadGiftList("giftconfig");
		} catch (Exception e) {
			e.printStackTrace();
			showMessage("礼物文件操作失败，请确认赋予权限！");
		} 
	}
	
	/**
	 * Loads a list of gifts. If the file does not exists, copy it from assets to SD
	 */
	private List<GiftBean> loadGiftList(String file) throws Exception{
		// On first run the encoded catalogue is seeded from the copy in assets. After that the
		// file written by saveGiftConfig is read instead.
		String normalPath = cacheDir+file;
		File fNormal = new File(normalPath);
		if(!fNormal.exists()){
			AppFileUtils.copyAssetToDir(normalPath, "gift/"+file, CustomApplication.getAppContext());
		}
		List<GiftBean> giftBeans;
		try {
			giftBeans = JSON.parseObject(
					Base64Util.decrypt(AppFileUtils.readFileText(normalPath)),
					GiftConfigBean.class
			).getGifts();
		} catch (JSONException e) {
			// A corrupt cached file is replaced by the asset copy and parsed once more. If that
			// parse also fails, the exception goes to loadConfig.
			Logger.error("DownloadManager", e);
			fNormal.delete();
			// Second try
			AppFileUtils.copyAssetToDir(normalPath, "gift/"+file, CustomApplication.getAppContext());
			giftBeans = JSON.parseObject(
					Base64Util.decrypt(AppFileUtils.readFileText(normalPath)),
					GiftConfigBean.class
			).getGifts();
		}
		return giftBeans;
	}
	
	/**
	 * 如果礼物没下载，会主动下载礼物，下载好之后会回调监听器，并自动立即送礼
	 */
	public void useGiftById(long id, final int count, final GiftSendListener listener){
		for (GiftBean gift : gifts) {
			if(gift.getId()==id){
				prepareGift(gift, count, listener);
				break;
			}
		}
	}
	
	/**
	 * 如果礼物没下载，会主动下载礼物，下载好之后会回调监听器，并自动立即送礼
	 */
	public void prepareGift(final GiftBean gift, final int count, final GiftSendListener listener){
		// Wraps the caller's listener so the gif config is read lazily before forwarding. If the
		// config file is missing or unparsable, the caller gets onGiftFailed instead of
		// onGiftSend.
		GiftSendListener myListener = new GiftSendListener() {

			@Override
			public void onGiftSend(GiftBean gift, int count) {
				if(gift.gifConfig==null){
					gift.gifConfig = readGiftConfig(gift);
					if(gift.gifConfig==null){
						if(listener!=null){
							listener.onGiftFailed("配置文件出错！");
						}
						return;
					}
				}
				if(listener!=null)
					listener.onGiftSend(gift, count);
			}

			@Override
			public void onGiftFailed(String desc) {
				if(listener!=null){
					listener.onGiftFailed(desc);
				}
			}

		};
		
		switch (gift.state) {
		case 0:// not downloaded
			// isGiftDownloaded also fills gift.gifConfig as a side effect, so the wrapper usually
			// skips the re-read.
			if(isGiftDownloaded(gift)){
				gift.state = 1;
				myListener.onGiftSend(gift, count);
			}else if(tryLocalGift(gift, count, myListener)){// try using local gift apk
				return;
			}else{
                // downloadGift registers a PendingGift whose count defaults to 1. The lookup below
                // overwrites it with the requested count, found through the task key for the zip
                // URL.
                fetchGift(gift, myListener);// 下载
				Object taskKey = findTaskKey(gift.getZip_path());
				if(taskKey instanceof Integer){
					PendingGift newPending = pendingDownloads.get((Integer)taskKey);
					if(newPending!=null){
						newPending.count = count;
					}
				}
			}
			break;
		case 1:// downloaded
			myListener.onGiftSend(gift, count);
			break;
		case 2:// downloading
			// An asset unpack in flight takes priority. The counts are added, and the newest
			// wrapper replaces the old callback, so only the last caller is notified. For example,
			// 3 and then 2 makes one onGiftSend with count 5.
			PendingGift unpacking = pendingUnpacks.get(gift.getFolder());
			if(unpacking!=null){
				unpacking.count+=count;
				unpacking.callback = myListener;
				break;
			}
			Object o = findTaskKey(gift.getZip_path());
			if(o!=null && o instanceof Integer){
				Integer key = (Integer)o;
				PendingGift pendingGift = pendingDownloads.get(key);
				// After clearPending the entry starts from 0 rather than the default 1, so the
				// send count equals only what callers asked for while the download runs.
				if(pendingGift==null){// cleared by clearPending
					pendingGift = new PendingGift(null);
					pendingGift.count = 0;
					pendingDownloads.put(key, pendingGift);
				}
				pendingGift.count+=count;
				pendingGift.callback = myListener;
			}
			break;
		}
	}
	
	private void ensureGift(final GiftBean gift){
		downloadGift(gift,null,null);
	}


	/** prepare gift for direct send. */
	private void fetchGift(final GiftBean gift, final GiftSendListener listener){
		downloadGift(gift, null, listener);
	}
	
	public void downloadGift(final GiftBean gift, DownloadListener progressCallback, final GiftSendListener giftSendListener){
		// Rejecting folders that resolve outside cacheDir happens before any state change except
		// resetting to 0. Both callbacks get the same message.
		if(!isInsideCacheDir(gift.getFolder())){
			gift.state = 0;
			String desc = "礼物文件路径无效！";
			if(progressCallback!=null){
				progressCallback.onFailed(desc);
			}
			if(giftSendListener!=null){
				giftSendListener.onGiftFailed(desc);
			}
			return;
		}
		gift.state = 2;
		final DownloadListener outerCallback = progressCallback;
		String folderPath = cacheDir+gift.getFolder();
		File f = new File(folderPath);
		if(!f.exists()){
			f.mkdirs();//创建的文件夹不存在
		}else if(!f.isDirectory()){
			f.delete();
			f.mkdirs();//创建文件夹
		}
		
		// The key ties this download's completion callbacks to its PendingGift. The entry is added
		// after download() is called and read back by key only when a result arrives.
		final Integer key = nextTaskId();
		download(cacheDir+gift.getFolder()+".zip", gift.getZip_path(), gift.getSize(), new DownloadListener() {
			
			@Override
			public void onStateChanged(int state) {
				if(outerCallback!=null){
					outerCallback.onStateChanged(state);
				}
			}
			
			@Override
			public void onProgress(long current, long total) {
				if(outerCallback!=null){
					outerCallback.onProgress(current, total);
				}
			}
			
			@Override
			public void onPercent(int progress) {
				if(outerCallback!=null){
					outerCallback.onPercent(progress);
				}
			}
			
			@Override
			public void onSuccess() {
				// The zip is extracted into cacheDir itself, not into the gift folder. It is
				// deleted only after a successful unzip.
				final File zipFile = new File(cacheDir+gift.getFolder()+".zip");
				ZipUtils.unzip(zipFile, cacheDir, new ZipUtils.ZipCallback() {
					
					@Override
					public void onSuccess() {
						gift.state = 1;

						if(outerCallback!=null){
							outerCallback.onSuccess();
						}
						// Pending entries are removed on success, on unzip error and on download
						// failure, so each key is reported at most once.
						PendingGift pendingGift = pendingDownloads.get(key);
						if(pendingGift!=null){
							GiftSendListener localGiftSendListener = pendingDownloads.get(key).callback;
							if(localGiftSendListener!=null){
								localGiftSendListener.onGiftSend(gift, pendingGift.count);
							}
						}
						pendingDownloads.remove(key);
						zipFile.delete();
					}
					
					@Override
					public void onError(String desc) {
						gift.state = 0;
						
						if(outerCallback!=null){
							outerCallback.onFailed(desc);
						}
						PendingGift pendingGift = pendingDownloads.get(key);
						if(pendingGift!=null){
							GiftSendListener localGiftSendListener = pendingGift.callback;
							if(localGiftSendListener!=null){
								localGiftSendListener.onGiftFailed(desc);
							}
						}
						pendingDownloads.remove(key);
					}
				});
			}
			
			@Override
			public void onFailed(String desc) {
				gift.state = 0;
				
				if(outerCallback!=null){
					outerCallback.onFailed(desc);
				}
				PendingGift pendingGift = pendingDownloads.get(key);
				if(pendingGift!=null){
					GiftSendListener localGiftSendListener = pendingGift.callback;
					if(localGiftSendListener!=null){
						localGiftSendListener.onGiftFailed(desc);
					}
				}
				pendingDownloads.remove(key);
			}
		});
		pendingDownloads.put(key, new PendingGift(giftSendListener));
	}
	
	/** Checks whether the gift folder is complete. */
	private boolean isGiftDownloaded(final GiftBean gift){
		if(!isInsideCacheDir(gift.getFolder())){
			return false;
		}
		String dirPath = cacheDir+gift.getFolder();
		File dir = new File(dirPath);
		if(dir.exists() && dir.isDirectory()){
			gift.gifConfig = parseGiftConfig(dirPath + "/" + gift.getFolder() + "_config.txt");
			if (gift.gifConfig == null) {
				return false;
			}
			if (dir.list()==null) {
				return false;
			}
			// A complete folder holds one file per frame plus the config. For example, frame_count
			// 10 needs exactly 11 entries. Otherwise the folder is deleted and false makes
			// prepareGift fetch the gift again.
			if(dir.list().length!=gift.gifConfig.getFrame_count()+1){//+1 for the config file
				AppFileUtils.deleteDirByPath(dir.getPath());//删除不完整的gif文件夹，并重新下载
			}else{
				return true;
			}
		}
		return false;
	}
	
	/** try use native gift of apk(nativeGifts)*/
	public boolean tryLocalGift(final GiftBean gift, final int count, final GiftSendListener listener){
		// Matching is by folder name against the bundled list. True means an unpack has started
		// and the result arrives later on the main thread, not that the gift is ready.
		for (GiftNativeBean nativeGift : nativeGifts) {
			if(gift.getFolder().equals(nativeGift.getFolder())){
				gift.state = 2;// so a second call waits for this unpack instead of deleting its files
				final PendingGift pendingGift = new PendingGift(listener);
				pendingGift.count = count;
				pendingUnpacks.put(gift.getFolder(), pendingGift);
				downloadZip(nativeGift.getFolder(),new ResultListener() {
					
					@Override
					public void onSuccess() {
						gift.state = 1;
						pendingUnpacks.remove(gift.getFolder());
						// The callback and count are read at completion, so changes prepareGift
						// made to this PendingGift while state was 2 take effect.
						if(pendingGift.callback!=null){
							pendingGift.callback.onGiftSend(gift, pendingGift.count);
						}
					}
					
					@Override
					public void onFailed(String desc) {
						gift.state = 0;
						pendingUnpacks.remove(gift.getFolder());
						if(pendingGift.callback!=null){
							pendingGift.callback.onGiftFailed(desc);
						}
					}
				});
				return true;
			}
		}
		return false;
	}

	/**
	 * 异步加载，本地完整文件
	 * RXJava
	 */
	private void downloadZip(String name, final ResultListener callback){
		// The copy and unzip run on an IO thread. Both result actions run on the Android main
		// thread, so pendingUnpacks and gift.state are updated there.
		Observable.create(ZipDownloadAction.create(name))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(DownloadSuccessAction.create(callback), DownloadErrorAction.create(callback));
	}


	/**
	 * 同步加载
	 */
	private GiftGifBean readGiftConfig (final GiftBean gift){
		// Reads the file on the calling thread. It returns null for an invalid folder, a missing
		// file or bad JSON.
		if(!isInsideCacheDir(gift.getFolder())){
			return null;
		}
		String filePath = cacheDir+gift.getFolder() + "/" + gift.getFolder()+"_config.txt";
		return parseGiftConfig(filePath);
	}

	/** Checks that a gift folder name resolves to a path below cacheDir. */
	private static boolean isInsideCacheDir(String folder){
		// Both paths are canonicalised and compared with a trailing separator. So "a" maps to
		// base/a and passes, while "../a" or "." resolves outside or onto base itself and fails.
		if(folder==null || folder.length()==0){
			return false;
		}
		try {
			String base = new File(cacheDir).getCanonicalPath();
			String target = new File(cacheDir+folder).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	private GiftGifBean parseGiftConfig(String filePath){
		File f = new File(filePath);
		if(!f.exists()){
			return null;
		}
		try {
			return JSON.parseObject(AppFileUtils.readFileText(filePath), GiftGifBean.class);
		} catch (Exception e) {
			// A missing or malformed config gives null, which callers treat as an incomplete gift.
			return null;//Exception for modified config file
		} 
	}

	private int retryCount;
	private long lastRequestTime;

	private void retryLoadGifts(){
		// retryCount only increases, so at most three retries are ever scheduled. The delays are
		// 60000, 120000 and then 180000 ms.
		if(retryCount < 3){
			Logger.info("DownloadManager", "重新请求普通礼物信息");
			int delayTime = (retryCount++ + 1) * 1000 * 60;//延时加载  1 2 3 ...
			DelayedTaskScheduler.schedule(RetryAction.create(this), delayTime);
		}
	}

	public void refreshGifts() {
		requestGiftList();
	}

	/**
	 * Package-private and final so RetryAction can call it. lastRequestTime is stamped when the
	 * request is sent, which refreshIfStale uses to throttle.
	 */
	final void requestGiftList(){
		lastRequestTime = System.currentTimeMillis();
		GiftListRequest request = new GiftListRequest();
		ObjectRequest<GiftListResult> r = new ObjectRequest<GiftListResult>(request,GiftListResult.class,
				new OnRequestSimpleListener() {

			@Override
			public void onRequestSuccess(Object result) {
				handleGiftList((GiftListResult)result);
			}

			public void handleGiftList(GiftListResult result){
				//flush gifts
				gifts.clear();
				normalGifts.clear();

				List<GiftInfoBean> giftInfoBeans = result.getBody();

				int size = giftInfoBeans.size();
				for (int i = 0; i < size; i++) {
					GiftBean bean = toGiftBean(giftInfoBeans.get(i));
					gifts.add(bean);
					// bean.getGift_type() is the value toGiftBean copied from info.getType().
					if(bean.getGift_type()==0){
						normalGifts.add(bean);
					}
				}
				// indexOfGift does a binary search, so gifts must stay sorted by ascending id
				// after every rebuild.
				Collections.sort(gifts, new GiftIdComparator());//sort by id

				//store
				saveGiftConfig();
			}

			@Override
			public void onError(int what, String result) {
				retryLoadGifts();
			}
		});
		VolleyClient.getInstance().addRequest(r);
	}

	/**
	 * Refresh gift list if stale(more then 8 seconds).
	 */
	private void refreshIfStale() {
		long curr = System.currentTimeMillis();
		// Throttles lookups for unknown ids to at most one list request per 8000 ms after the last
		// request started.
		if(curr - lastRequestTime>=8000){
			requestGiftList();
		}
	}

	private GiftBean toGiftBean(GiftInfoBean info){
		GiftBean bean = new GiftBean();
		bean.setId(info.getId());
		bean.setName(info.getGift_name());
		bean.setFolder(info.getFolder());

		bean.setSort(info.getSort());
		bean.setType(info.getGift_type());
		bean.setGift_type(info.getType());
		bean.setMoney(info.getFu_num());
		bean.setCoin(info.getApp_coin());
		bean.setExp(info.getExperience());

		bean.setImg_path(info.getImge_url());
		bean.setIco_path(info.getIco_url());

		int localSize = getLocalSize(info.getFolder());//用本地的
		// getLocalSize returns 0 when no bundled gift has this folder, and only then is the server
		// size used.
		bean.setSize(localSize==0?info.getSize():localSize);
		bean.setIs_series(info.getIs_support_hits());
		bean.setZip_path(info.getZip_path());
		bean.setSeries_number(info.getSeries_number());
		bean.setContent(info.getGift_word());
		return bean;
	}

	/** get size of gift in apk.*/
	private int getLocalSize(String folder){
		for (GiftNativeBean nb : nativeGifts) {
			if(nb.getFolder().equals(folder)){
				return nb.getSize();
			}
		}
		return 0;
	}

	private void saveGiftConfig(){
		try {
			GiftConfigBean gc = new GiftConfigBean(gifts);
			String txt = JSON.toJSONString(gc);
			String enc = Base64Util.encrypt(txt);
			// Overwrites, not appends, the catalogue file that loadGiftList decodes at the next
			// start. Write errors are only printed.
			AppFileUtils.writeStringToFile(cacheDir+"giftconfig", enc, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<GiftBean> getNormalGifts() {
		return normalGifts;
	}

	/**
	 * request gift config for a source
	 * @param listener not null
	 */
	public void requestGiftConfig(long sourceId, int sourceType, final GiftListListener listener, Context context) {
		// Without a listener there is nobody to receive the result, so no request is sent.
		if(listener==null) return;
		GiftConfigRequest request = new GiftConfigRequest(sourceId);
		ObjectRequest<GiftConfigResult> r = new ObjectRequest<GiftConfigResult>(request,GiftConfigResult.class,
				new OnRequestSimpleListener() {

			@Override
			public void onRequestSuccess(Object result) {
				handleGiftConfig((GiftConfigResult)result);
			}

			public void handleGiftConfig(GiftConfigResult result){
				GiftConfigResult.GiftConfigBody body = result.getBody();
				List<Long> supportIds = body.getLeft();
				List<GiftBean> supportGifts = getGiftsByIds(supportIds);
				// Only the ids from body.getLeft() are mapped. The second list is always passed as
				// null.
				listener.onGiftListsUpdated(supportGifts, null);
			}

			@Override
			public void onError(int what, String result) {
				retryLoadGifts();
			}
		},context);
		VolleyClient.getInstance().addRequest(r);
	}

	private List<GiftBean> getGiftsByIds(List<Long> ids){
		List<GiftBean> resultList = new ArrayList<GiftBean>();
		if(ids!=null){
			int size = ids.size();
			for (int i = 0; i < size; i++) {
				Long id = ids.get(i);
				if(id!=null){
					int index = indexOfGift(id);
					// Unknown ids are dropped from this result. They can appear on a later call
					// once the throttled refresh has loaded them.
					if(index==-1){//no such gift, need refresh gifts
						refreshIfStale();
					}else{
						resultList.add(gifts.get(index));
					}
				}
			}
		}
		return resultList;
	}

	/**
	 * 二分法 Binary search for the gift index by id; gifts are sorted by id.
	 */
	private int indexOfGift(long giftId){
		int start = 0;
		// Example with ids [3, 7, 9] and target 9: middle 1 holds 7, which is less than 9, so
		// start becomes 2. Then middle 2 matches and 2 is returned. An empty list returns -1
		// immediately.
		int end = gifts.size()-1;

		int middle;
		while (start<=end) {
			middle = (start+end)/2;
			long old = gifts.get(middle).getId();
			if(old==giftId){
				return middle;
			}else if(old<giftId){
				start = middle+1;
			}else{
				end = middle-1;
			}
		}
		return -1;
	}

	public GiftBean getGiftById(long giftId){
		int index = indexOfGift(giftId);
		if(index==-1){
			return null;
		}
		return gifts.get(index);
	}

	/**
	 * Holds the listener and the accumulated send count for one in-flight download or unpack. The
	 * count starts at 1 unless a caller sets it.
	 */
	static class PendingGift {
		GiftSendListener callback;
		int count = 1;
		
		private PendingGift(GiftSendListener listener){
			callback = listener;
		}
	}

	private static class GiftIdComparator implements Comparator<GiftBean> {

		@Override
		public int compare(GiftBean gift, GiftBean otherGift) {
			if (gift.getId() > otherGift.getId()) {
				return 1;
			} else if (gift.getId() < otherGift.getId()) {
				return -1;
			}
			return 0;
		}

	}

	/**
	 * Only download entries are dropped. Unpacks in pendingUnpacks keep their listeners, and a
	 * later prepareGift recreates a download entry with count 0.
	 */
	public void clearPending() {
		pendingDownloads.clear();
	}
}
