/*
 * Keeps the catalogue of live-stream gifts and makes sure each gift's frame folder exists under
 * the gift directory before the gift is shown. On construction it reads the bundled-asset list and
 * the encoded catalogue file. requestGiftList replaces the catalogue from the server, sorts it by
 * id for the binary search used by the id lookups, and writes it back. downloadGift drives a
 * per-gift state of 0, 1 or 2: a gift that is complete on disk is reported at once, one whose
 * folder matches a bundled asset is unpacked from assets, and any other is fetched as a zip and
 * unzipped. Callers waiting on a running fetch sit in holders, keyed by a callback count or by
 * folder, and only the latest callback is notified.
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
import com.dalvotix.bufu.onlive.listener.GiftCallback;
import com.dalvotix.bufu.onlive.listener.GiftListCallback;
import com.dalvotix.bufu.shooting.audio.DownloadManager;
import com.dalvotix.bufu.shooting.control.DownloadCallback;
import com.dalvotix.bufu.shooting.callback.ResultListener;
import com.dalvotix.bufu.tools.Base64Util;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.utils.ZipUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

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

public class GiftResourceManager extends DownloadManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so another thread cannot
     * see a half-built instance.
     */
    private static volatile GiftResourceManager instance;
    /**
     * The trailing slash lets paths be built by plain concatenation with a folder name.
     */
    public static final String giftDir = FileUtil.getGiftDir() + "/";
    /**
     * One holder per running zip download, keyed by the count downloadZip takes from
     * getCallbackCount. Case 2 of downloadGift finds it through the task tag of the zip path, and
     * every finish path of downloadZip removes it.
     */
    SparseArray<DownloadCallbackHolder> pendingCallbacks = new SparseArray<>();
    /**
     * Bundled gifts whose asset is unpacking, by folder. Their holder's callback is swapped the
     * same way, so the latest caller gets the result.
     */
    private final Map<String, DownloadCallbackHolder> unpackingCallbacks = new HashMap<>();
    /**
     * Gifts whose zip ships in the app assets, matched to catalogue entries by folder name.
     */
    private List<GiftNativeBean> nativeGifts;
    /**
     * Full catalogue. It must stay sorted by ascending id for findIndexById; requestGiftList sorts
     * it before saving it.
     */
    private List<GiftBean> gifts = new ArrayList<>();
    /**
     * Subset of gifts whose gift_type is 0, filled only by requestGiftList.
     */
    private List<GiftBean> normalGifts = new ArrayList<>();
    /**
     * Number of retries scheduled by retryFetch. It is only ever increased, so at most three
     * retries are scheduled over the manager's life.
     */
    private int retryCount;
    /**
     * Start time of the last requestGiftList call; refreshIfStale measures its 8-second gap from
     * it.
     */
    private long lastRequestTime;

    private GiftResourceManager() {
        super(null);
        FileUtil.getGiftDir();
        loadLocalConfig();
    }

    public static GiftResourceManager getInstance() {
        if (instance == null) {
            synchronized (GiftResourceManager.class) {
                if (instance == null) {
                    instance = new GiftResourceManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getCategory() {
        return "礼物素材";
    }

    /**
     * Any failure while reading either config is reported through notifyFailed and leaves the
     * failed field as it was. If the asset config fails, the catalogue read is never reached, so
     * gifts stays the empty list.
     */
    private void loadLocalConfig() {
        try {
            nativeGifts = JSON.parseObject(FileUtil.readAssetText("gift/config", CustomApplication.getAppContext()), GiftFileConfigBean.class).getGifts();
            gifts = loadGiftList("giftconfig");
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed("礼物文件操作失败，请确认赋予权限！");
        }
    }

    /**
     * Reads the catalogue from the gift dir, first copying the same-named asset there if the file
     * is absent. The file holds Base64Util-encoded JSON. On a JSONException the local copy is
     * replaced from the asset and parsed once more; a second failure propagates to
     * loadLocalConfig.
     */
    private List<GiftBean> loadGiftList(String name) throws Exception {
        List<GiftBean> giftList;
        String giftPath = giftDir + name;
        File giftFile = new File(giftPath);
        if (!giftFile.exists()) {
            FileUtil.copyAssetToDir(giftPath, "gift/" + name, CustomApplication.getAppContext());
        }
        try {
            giftList = JSON.parseObject(Base64Util.decrypt(FileUtil.readFileText(giftPath)), GiftConfigBean.class).getGifts();
        } catch (JSONException e) {
            ConditionalLogger.format("DownloadManager", e);
            giftFile.delete();
            FileUtil.copyAssetToDir(giftPath, "gift/" + name, CustomApplication.getAppContext());
            giftList = JSON.parseObject(Base64Util.decrypt(FileUtil.readFileText(giftPath)), GiftConfigBean.class).getGifts();
        }
        return giftList;
    }

    /**
     * Linear scan, so it works even if the list is unsorted. Only the first match is downloaded;
     * an unknown id does nothing and the callback is never called.
     */
    public void downloadGiftById(long giftId, GiftCallback callback) {
        for (GiftBean gift : gifts) {
            if (gift.getId() == giftId) {
                downloadGift(gift, callback);
                break;
            }
        }
    }

    /**
     * The wrapper makes sure gifConfig is loaded before the caller hears of success. If the config
     * file is missing or unreadable, the caller gets an error instead of the gift.
     */
    public void downloadGift(final GiftBean gift, final GiftCallback callback) {
        GiftCallback wrap = new GiftCallback() {
            @Override
            public void onGiftSent(GiftBean gift) {
                // isDownloaded may already have filled gifConfig; this load covers gifts that just
                // finished a download or an unpack.
                if (gift.gifConfig == null) {
                    gift.gifConfig = loadGifConfig(gift);
                    if (gift.gifConfig == null) {
                        if (callback != null) {
                            callback.onGiftError("配置文件出错！");
                        }
                        return;
                    }
                }
                if (callback != null) {
                    callback.onGiftSent(gift);
                }
            }

            @Override
            public void onGiftError(String error) {
                if (callback != null) {
                    callback.onGiftError(error);
                }
            }
        };

        // state: 0 not downloaded, 1 downloaded, 2 downloading
        switch (gift.state) {
            case 0:
                // A gift in state 0 may still be complete on disk, so the folder is checked first.
                // Only then is a bundled asset tried, and the network zip is the last resort.
                if (isDownloaded(gift)) {
                    gift.state = 1;
                    wrap.onGiftSent(gift);
                } else if (!downloadNativeGift(gift, wrap)) {
                    downloadGiftWithCallback(gift, wrap);
                }
                break;
            case 1:
                wrap.onGiftSent(gift);
                break;
            // A download or a bundled asset's unpack is already running. Its holder's callback is
            // replaced by this one, so an earlier caller for the same gift is no longer notified.
            case 2:
                // Bundled unpacks are checked first because they have no task tag to look up.
                DownloadCallbackHolder unpacking = unpackingCallbacks.get(gift.getFolder());
                if (unpacking != null) {
                    unpacking.callback = wrap;
                    break;
                }
                // An Integer tag for the zip path is used as the key into pendingCallbacks;
                // without one, this caller is not registered and hears nothing.
                Object tag = getTaskTag(gift.getZip_path());
                if (tag != null && tag instanceof Integer) {
                    int count = (Integer) tag;
                    DownloadCallbackHolder holder = pendingCallbacks.get(count);
                    if (holder != null) {
                        holder.callback = wrap;
                    } else {
                        // Creates the holder under the same count that the finish callbacks in
                        // downloadZip read.
                        pendingCallbacks.put(count, new DownloadCallbackHolder(wrap));
                    }
                }
                break;
        }
    }

    /**
     * Prefetches in the background every state-0 gift whose type is not 0, trying a bundled asset
     * first and a zip with no callback otherwise. Folders already complete on disk are simply
     * marked state 1.
     */
    private void checkGifts(List<GiftBean> gifts) {
        for (GiftBean gift : gifts) {
            if (gift.state == 0){
                if (gift.getType() != 0) {
                    if (!isDownloaded(gift)) {
						if (!downloadNativeGift(gift, null)) {
                        downloadGiftSilently(gift);
						}
                    } else {
                        gift.state = 1;
                    }
                }
			}
        }
    }

	private void downloadGiftSilently(final GiftBean gift) {
        downloadZip(gift, null, null);
    }

    private void downloadGiftWithCallback(final GiftBean gift, final GiftCallback callback) {
        downloadZip(gift, null, callback);
    }

    /**
     * The zip is saved as giftDir/folder.zip and unzipped into giftDir, where isDownloaded later
     * looks for the folder. Progress and state events only pass through to callback; gitCallback
     * is reached through the holder registered at the end.
     */
    public void downloadZip(final GiftBean gift, final DownloadCallback callback, final GiftCallback gitCallback) {
        // Folder names come from catalogue data. One that resolves outside giftDir, such as
        // "../x", is refused before any file is touched, and state goes back to 0.
        if (!isInsideGiftDir(gift.getFolder())) {
            gift.state = 0;
            if (callback != null) {
                callback.onError("配置文件出错！");
            }
            if (gitCallback != null) {
                gitCallback.onGiftError("配置文件出错！");
            }
            return;
        }
        gift.state = 2;
        String folderPath = giftDir + gift.getFolder();
        final File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        } else if (!folder.isDirectory()) {
            folder.delete();
            folder.mkdirs();
        }
        // Key for this download's holder in pendingCallbacks; the finish callbacks capture it, so
        // the holder is still found after a later caller swaps its callback.
        final Integer count = getCallbackCount();
        startDownloadWithLength(giftDir + gift.getFolder() + ".zip", gift.getZip_path(), gift.getSize(), new DownloadCallback() {
            @Override
            public void onTotal(int percent) {
                if (callback != null) {
                    callback.onTotal(percent);
                }
            }

            @Override
            public void onProgress(long totalLength, long finishedLength) {
                if (callback != null) {
                    callback.onProgress(totalLength, finishedLength);
                }
            }

            @Override
            public void onState(int statueCode) {
                if (callback != null) {
                    callback.onState(statueCode);
                }
            }

            @Override
            public void onFinished() {
                final File file = new File(giftDir + gift.getFolder() + ".zip");
                ZipUtils.unzip(file, giftDir, new ZipUtils.ZipCallback() {
                    @Override
                    public void onSuccess() {
                        // State is set to 1 before any callback runs, so a callback that calls
                        // downloadGift again is answered through case 1.
                        gift.state = 1;
                        if (callback != null) {
                            callback.onFinished();
                        }
                        if (pendingCallbacks.get(count) != null) {
                            GiftCallback giftCallback = pendingCallbacks.get(count).callback;
                            if (giftCallback != null) {
                                giftCallback.onGiftSent(gift);
                            }
                        }
                        // The holder is removed after notifying, so a later case-2 caller cannot
                        // attach to a finished download. The zip is deleted only on success.
                        pendingCallbacks.remove(count);
                        file.delete();
                    }

                    @Override
                    public void onError(String error) {
                        // On an unzip failure, state returns to 0, so the next request starts the
                        // whole download again.
                        gift.state = 0;
                        if (callback != null) {
                            callback.onError(error);
                        }
                        DownloadCallbackHolder holder = pendingCallbacks.get(count);
                        if (holder != null) {
                            GiftCallback giftCallback = holder.callback;
                            if (giftCallback != null) {
                                giftCallback.onGiftError(error);
                            }
                        }
                        pendingCallbacks.remove(count);
                    }
                });
            }

            @Override
            public void onError(String error) {
                gift.state = 0;
                if (callback != null) {
                    callback.onError(error);
                }
                DownloadCallbackHolder holder = pendingCallbacks.get(count);
                if (holder != null) {
                    GiftCallback giftCallback = holder.callback;
                    if (giftCallback != null) {
                        giftCallback.onGiftError(error);
                    }
                }
                pendingCallbacks.remove(count);
            }
        });
        // Registers gitCallback under count. A null gitCallback, as checkGifts passes, still gets
        // a holder that a later case-2 caller can fill.
        pendingCallbacks.put(count, new DownloadCallbackHolder(gitCallback));
    }

    /**
     * Canonical paths resolve ".." and symlinks. Requiring the base plus a separator also rejects
     * the gift dir itself and sibling dirs sharing its prefix. With giftDir "/d/gift/" and folder
     * "../giftx", the target "/d/giftx" does not start with "/d/gift/". A null folder or an I/O
     * failure counts as outside.
     */
    private static boolean isInsideGiftDir(String folder) {
        if (folder == null) {
            return false;
        }
        try {
            String base = new File(giftDir).getCanonicalPath();
            String target = new File(giftDir + folder).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Also sets gift.gifConfig as a side effect. A folder counts as complete only when its entry
     * count equals frame_count plus one for the config; frame_count 24 needs 25 entries. A
     * mismatch wipes the folder's files, so the next download starts clean. A missing or
     * unparseable config leaves the files alone and returns false.
     */
    private boolean isDownloaded(GiftBean gift) {
        boolean result = false;
        if (!isInsideGiftDir(gift.getFolder())) {
            return false;
        }
        String folderPath = giftDir + gift.getFolder();
        File file = new File(folderPath);
        if (file.exists() && file.isDirectory()) {
            gift.gifConfig = parseGifConfig(folderPath + "/" + gift.getFolder() + "_config.txt");
            if (gift.gifConfig != null && file.list() != null) {
                // a complete folder holds every frame plus the config file
                if (file.list().length != gift.gifConfig.getFrame_count() + 1) {
                    FileUtil.deleteFilesInDir(file);
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Returns true when the gift's folder matches a bundled asset; the result then arrives later
     * through callback. Otherwise it returns false and does nothing. gift.state is 2 while the
     * asset unpacks, then 1 on success or 0 on error.
     */
    public boolean downloadNativeGift(final GiftBean gift, final GiftCallback callback) {
        // Only the first asset with a matching folder is used. callback may be null, as checkGifts
        // passes it.
        for (GiftNativeBean n : nativeGifts) {
            if (gift.getFolder().equals(n.getFolder())) {
                gift.state = 2;
                final DownloadCallbackHolder holder = new DownloadCallbackHolder(callback);
                // Keyed by folder so that case 2 of downloadGift can swap the callback while the
                // asset unpacks.
                unpackingCallbacks.put(gift.getFolder(), holder);
                downloadAndUnzip(n.getFolder(), new ResultListener() {
                    @Override
                    public void onSuccess() {
                        gift.state = 1;
                        unpackingCallbacks.remove(gift.getFolder());
                        if (holder.callback != null) {
                            holder.callback.onGiftSent(gift);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        gift.state = 0;
                        unpackingCallbacks.remove(gift.getFolder());
                        if (holder.callback != null) {
                            holder.callback.onGiftError(error);
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Runs ZipDownloadAction for the asset name on the io scheduler and delivers the result on the
     * Android main thread, so the listener's state and map updates happen there.
     */
    private void downloadAndUnzip(String zipName, ResultListener listener) {
        Observable.create(ZipDownloadAction.create(zipName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        DownloadSuccessAction.create(listener),
                        DownloadErrorAction.create(listener));
    }

    /**
     * 加载礼物解析配置文件
     */
    private GiftGifBean loadGifConfig(GiftBean gift) {
        // Refuses folders that resolve outside giftDir, as downloadZip does.
        if (!isInsideGiftDir(gift.getFolder())) {
            return null;
        }
        return parseGifConfig(giftDir + gift.getFolder() + "/" + gift.getFolder() + "_config.txt");
    }

    /**
     * Returns null for a missing file and also for any read or parse error, which is swallowed
     * here.
     */
    private GiftGifBean parseGifConfig(String path) {
        if (!new File(path).exists()) {
            return null;
        } else {
            GiftGifBean result = null;
            try {
                result = JSON.parseObject(FileUtil.readFileText(path), GiftGifBean.class);
            } catch (Exception e) {
            }
            return result;
        }
    }

    /**
     * The delay grows by a minute per attempt: 1, then 2, then 3 minutes. The catalogue request
     * and the config request share the counter, and both retry by reloading the catalogue.
     */
    private void retryFetch() {
        if (retryCount < 3) {
            ConditionalLogger.logWarn("DownloadManager", "重新请求普通礼物信息");
            DelayedRunner.postTaskDelayed(RetryRefreshAction.create(this), (retryCount++ + 1) * 1000 * 60);
        }
    }

    public void refresh() {
        requestGiftList();
    }

    /**
     * Package-private so that RetryRefreshAction can call it.
     */
    final void requestGiftList() {
        // Stamped when the request is sent, not when it succeeds, so refreshIfStale throttles
        // failed requests too.
        lastRequestTime = System.currentTimeMillis();
        GiftListRequest request = new GiftListRequest();
        ObjectRequest<GiftListResult> or = new ObjectRequest<>(request, GiftListResult.class, new com.dalvotix.bufu.http.OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleResult((GiftListResult) response);
            }

            // Clears and refills the existing list objects, so a list already returned by
            // getNormalGifts sees the new contents.
            public void handleResult(GiftListResult result) {
                gifts.clear();
                normalGifts.clear();
                List<GiftInfoBean> infos = result.getBody();
                final int size = infos.size();
                for (int i = 0; i < size; i++) {
                    GiftBean gift = toGiftBean(infos.get(i));
                    gifts.add(gift);
                    // getGift_type here holds the server's type field, because toGiftBean crosses
                    // the two.
                    if (gift.getGift_type() == 0) {
                        normalGifts.add(gift);
                    }
                }
                // Sorting is required before any lookup, because findIndexById is a binary search
                // over this list.
                Collections.sort(gifts, new GiftIdComparator());
                // Saved so that the next start loads this catalogue instead of the asset copy.
                saveGiftConfig();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                retryFetch();
            }
        });
        VolleyClient.getInstance().addRequest(or);
    }

    /**
     * Allows at most one catalogue request per 8000 ms, so several unknown ids in one
     * getGiftsByIds call cause a single request.
     */
    private void refreshIfStale() {
        if (System.currentTimeMillis() - lastRequestTime >= 8000) {
            requestGiftList();
        }
    }

    private GiftBean toGiftBean(GiftInfoBean info) {
        GiftBean bean = new GiftBean();
        bean.setId(info.getId());
        bean.setName(info.getGift_name());
        bean.setFolder(info.getFolder());
        bean.setSort(info.getSort());
        // The fields are crossed: the bean's type takes the server's gift_type, and its gift_type
        // takes the server's type.
        bean.setType(info.getGift_type());
        bean.setGift_type(info.getType());
        bean.setMoney(info.getFu_num());
        bean.setCoin(info.getApp_coin());
        bean.setExp(info.getExperience());
        bean.setImg_path(info.getImge_url());
        bean.setIco_path(info.getIco_url());
        // The bundled size wins over the server size; findNativeSize returns 0 when no bundled
        // asset has this folder.
        int size = findNativeSize(info.getFolder());
        bean.setSize(size == 0 ? info.getSize() : size);
        bean.setIs_series(info.getIs_support_hits());
        bean.setZip_path(info.getZip_path());
        bean.setSeries_number(info.getSeries_number());
        bean.setContent(info.getGift_word());
        bean.setIs_vip(info.getVip());
        return bean;
    }

    /**
     * Returns the size of the first bundled gift with this folder, or 0 when none matches.
     */
    private int findNativeSize(String folder) {
        for (GiftNativeBean n : nativeGifts) {
            if (n.getFolder().equals(folder)) {
                return n.getSize();
            }
        }
        return 0;
    }

    /**
     * Written as Base64Util-encoded JSON, the form loadGiftList decodes. Errors are only printed,
     * so the old file may remain.
     */
    private void saveGiftConfig() {
        try {
            String content = JSON.toJSONString(new GiftConfigBean(gifts));
            content = Base64Util.encrypt(content);
            FileUtil.writeStringToFile(giftDir + "giftconfig", content, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list that requestGiftList refills, not a copy.
     */
    public List<GiftBean> getNormalGifts() {
        return normalGifts;
    }

    /**
     * Mode 0 fills only the left list and passes null for the right; any other mode fills both.
     * With a null callback no request is sent. An error triggers retryFetch, which reloads the
     * catalogue, not this config.
     */
    public void requestGiftConfig(long user_id, final int mode, final GiftListCallback callback, Context context) {
        if (callback != null) {
            GiftConfigRequest request = new GiftConfigRequest(user_id);
            ObjectRequest<GiftConfigResult> or = new ObjectRequest<>(request, GiftConfigResult.class, new OnRequestSimpleListener() {
                @Override
                public void onRequestSuccess(Object response) {
                    handleResult((GiftConfigResult) response);
                }

                public void handleResult(GiftConfigResult result) {
                    if (mode == 0) {
                        callback.onGiftListsChanged(getGiftsByIds(result.getBody().getLeft()), null);
                    } else {
                        callback.onGiftListsChanged(getGiftsByIds(result.getBody().getLeft()), getGiftsByIds(result.getBody().getRight()));
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    retryFetch();
                }
            }, context);
            VolleyClient.getInstance().addRequest(or);
        }
    }

    /**
     * Keeps the order of ids. Null ids are skipped. Ids missing from the catalogue are dropped and
     * trigger a throttled catalogue refresh, so they can match in a later call.
     */
    private List<GiftBean> getGiftsByIds(List<Long> ids) {
        List<GiftBean> result = new ArrayList<>();
        if (ids != null) {
            for (int i = 0, size = ids.size(); i < size; i++) {
                Long id = ids.get(i);
                if (id != null) {
                    int index = findIndexById(id);
                    if (index == -1) {
                        refreshIfStale();
                    } else {
                        result.add(gifts.get(index));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Binary search; it needs gifts sorted by ascending id. For ids [3,7,9], searching 8 gives mid
     * 1 (7 < 8, so low becomes 2), then mid 2 (9 > 8, so high becomes 1). The loop then ends and
     * returns -1.
     */
    private int findIndexById(long id) {
        int low = 0;
        int high = gifts.size() - 1;
        while (low <= high) {
            final int mid = (low + high) / 2;
            final long m = gifts.get(mid).getId();
            if (m == id) {
                return mid;
            } else if (m < id) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return -1;
    }

    public GiftBean getGiftById(long id) {
        int index = findIndexById(id);
        return index == -1 ? null : gifts.get(index);
    }

    /**
     * Clears only the zip-download holders: downloads keep running and update gift state, but
     * their waiting callbacks are no longer called. Bundled unpacks in unpackingCallbacks are
     * untouched.
     */
    public void clearCallbacks() {
        pendingCallbacks.clear();
    }

    /**
     * The mutable callback field lets a later caller replace the callback of a running task.
     */
    static class DownloadCallbackHolder {
        GiftCallback callback;

        private DownloadCallbackHolder(GiftCallback callback) {
            this.callback = callback;
        }
    }

    private static class GiftIdComparator implements Comparator<GiftBean> {
        @Override
        public int compare(GiftBean lhs, GiftBean rhs) {
            // Compares instead of subtracting, so ids far apart cannot overflow the int result.
            return lhs.getId() > rhs.getId() ? 1 : lhs.getId() < rhs.getId() ? -1 : 0;
        }
    }
}
