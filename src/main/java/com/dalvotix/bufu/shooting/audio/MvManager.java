/*
 * Keeps three lists of MV material: built-in MVs unpacked from app assets, local MVs read from an
 * encoded mvconfig file, and a "more" list read from an encoded cache and then replaced by a
 * server response. The constructor runs loadConfig, which first calls loadLocalConfig (which in
 * turn calls loadMoreConfig and sends the server request), then parses the built-in list and
 * unpacks any missing MVs on a background task. localMvs is shared state: it decides which server
 * entries are dropped from moreMvs, and release writes it back to disk. Downloads are tracked by
 * task ids that key both the folders and taskCallbacks maps.
 */
package com.dalvotix.bufu.shooting.audio;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.bean.MvMoreBean;
import com.dalvotix.bufu.bean.http.params.MoreMvRequest;
import com.dalvotix.bufu.bean.http.results.MoreMvResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shooting.bean.MvBean;
import com.dalvotix.bufu.shooting.bean.MvConfigBean;
import com.dalvotix.bufu.shooting.bean.MvFileBean;
import com.dalvotix.bufu.shooting.bean.MvFileConfigBean;
import com.dalvotix.bufu.shooting.bean.MvMoreConfigBean;
import com.dalvotix.bufu.shooting.control.DownloadCallback;
import com.dalvotix.bufu.shooting.control.MvLoadListener;
import com.dalvotix.bufu.tools.Base64Util;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.ZipUtils;
import com.dalvotix.bufu.utils.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MvManager extends ConfigPresenter<MvBean> {
    /**
     * Base directory with a trailing slash; every MV path in this class is built by concatenating
     * onto it, and isInsideMvDir checks paths against its canonical form.
     */
    public static final String MV_DIR = AppFileUtils.getBfmvDir() + "/";

    /**
     * Bean state values; other code here compares state against the literals 0, 1 and 2, where 0
     * and 1 match these two constants.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_READY = 1;

    private static volatile MvManager instance;

    /**
     * Double-checked locking on a volatile field. The first call runs the constructor, which does
     * file work, starts a network request and may start a background unpack.
     */
    public static MvManager getInstance() {
        if (instance == null) {
            synchronized (MvManager.class) {
                if (instance == null) {
                    instance = new MvManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built-in MVs, parsed from the asset config on each loadConfig call.
     */
    private List<MvBean> mvBeans;
    /**
     * MVs listed in MV_DIR/mvconfig; addLocalMv inserts at the front, and release saves the list.
     */
    private List<MvFileBean> localMvs;
    /**
     * Server-provided MVs, minus any whose folder already appears in localMvs.
     */
    private List<MvMoreBean> moreMvs;

    /**
     * Extra listeners registered through putCallback, keyed by the id that downloadMv returns.
     */
    private SparseArray<DownloadCallback> taskCallbacks;
    /**
     * Folder of each running download, keyed by the same task id, so findTaskId can look a
     * download up by bean.
     */
    private SparseArray<String> folders;

    /**
     * True from onPreExecute to onPostExecute of the built-in unpack task.
     */
    private boolean downloading;

    /**
     * Called once, on the first non-empty server list, and then cleared.
     */
    private MvLoadListener loadListener;

    private MvManager() {
        super(null);
        AppFileUtils.getBfmvDir();
        // moreMvs must exist before loadConfig, because addMoreMvs appends to it during loading.
        moreMvs = new ArrayList<>();
        taskCallbacks = new SparseArray<>();
        folders = new SparseArray<>();
        loadConfig();
    }

    @Override
    protected String getCategory() {
        return "MV素材";
    }

    /**
     * 是否正在解压内置MV
     */
    public boolean isDownloading() {
        return downloading;
    }

    @Override
    public void loadConfig() {
        // Becomes false as soon as any built-in MV fails the isDownloaded check.
        boolean allReady = true;
        try {
            // Runs first, so localMvs and the more list are loaded and the server request is sent
            // before the built-in list is read.
            loadLocalConfig();

            String config = AppFileUtils.readAssetText("mv/config", CustomApplication.getAppContext());

            mvBeans = JSON.parseObject(config, MvConfigBean.class).getMvs();

            for (MvBean mvBean : mvBeans) {
                // Beans that pass are marked ready; the others keep their parsed state, and
                // downloadPending later picks out those with state 0.
                if (isDownloaded(mvBean)) {
                    mvBean.state = STATE_READY;
                } else {
                    allReady = false;
                }
            }

            // 解压未就绪的MV
            if (!allReady) {
                downloadPending();
            }
        } catch (Exception e) {
            // Any failure here, such as a missing asset or a parse error, ends the whole load with
            // one notifyFailed call.
            e.printStackTrace();
            notifyFailed("MV文件操作失败，请确认赋予权限！");
        }
    }

    /**
     * 加载mv配置信息
     */
    @Override
    public void loadLocalConfig() {
        try {
            // The file is read with Base64Util.decrypt and then parsed as JSON; on first run it is
            // seeded from the asset template.
            String configPath = MV_DIR + "mvconfig";

            // 复制模板
            File file = new File(configPath);
            if (!file.exists()) {
                AppFileUtils.copyAssetToDir(configPath, "mv/mvconfig", CustomApplication.getAppContext());
            }
            // Copies an mp4 asset next to the config, only when it is not already present.
            String outroPath = MV_DIR + "bufupianwei.mp4";
            if (!new File(outroPath).exists()) {
                AppFileUtils.copyAssetToDir(outroPath, "mv/bufupianwei.mp4", CustomApplication.getAppContext());
            }

            String config;

            try {
                config = Base64Util.decrypt(AppFileUtils.readFileText(configPath));

                // 解析配置文件
                localMvs = JSON.parseObject(config, MvFileConfigBean.class).getMvs();
            } catch (JSONException e) {
                // On unparsable JSON the file is deleted, recopied from the template and parsed
                // again. That second attempt is not guarded here, so if it fails the outer catch
                // reports it. Other exception types skip this reset and go straight to the outer
                // catch.
                e.printStackTrace();

                file.delete();

                // 复制模板
                AppFileUtils.copyAssetToDir(configPath, "mv/mvconfig", CustomApplication.getAppContext());

                config = Base64Util.decrypt(AppFileUtils.readFileText(configPath));

                // 解析配置文件
                localMvs = JSON.parseObject(config, MvFileConfigBean.class).getMvs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed("MV文件操作失败，请确认赋予权限！");
        }

        // After localMvs is read, which marking the more-MV list against it needs.
        loadMoreConfig();
    }

    /**
     * Reads the cached more list using the same template-and-reset pattern as loadLocalConfig,
     * then always sends the server request, even when the cache failed to load.
     */
    public void loadMoreConfig() {
        try {
            String configPath = MV_DIR + "mvmoreconfig";

            // 复制模板
            File file = new File(configPath);
            if (!file.exists()) {
                AppFileUtils.copyAssetToDir(configPath, "mv/mvmoreconfig", CustomApplication.getAppContext());
            }
            List<MvMoreBean> mvMoreBeans;
            try {
                // 解析配置文件
                mvMoreBeans = JSON.parseObject(Base64Util.decrypt(AppFileUtils.readFileText(configPath)), MvMoreConfigBean.class).getMvs();
            } catch (JSONException e) {
                e.printStackTrace();

                file.delete();

                // 复制模板
                AppFileUtils.copyAssetToDir(configPath, "mv/mvmoreconfig", CustomApplication.getAppContext());

                // 解析配置文件
                mvMoreBeans = JSON.parseObject(
                        Base64Util.decrypt(AppFileUtils.readFileText(configPath)),
                        MvMoreConfigBean.class).getMvs();
            }
            // Appends to moreMvs without clearing it first; during construction the list starts
            // empty.
            addMoreMvs(mvMoreBeans);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed("MV文件操作失败，请确认赋予权限！");
        }

        requestMoreMvs();
    }

    private void requestMoreMvs() {
        MoreMvRequest request = new MoreMvRequest();
        ObjectRequest req = new ObjectRequest<>(request, MoreMvResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleMoreMvResult((MoreMvResult) object);
            }

            public void handleMoreMvResult(MoreMvResult result) {
                List<MvMoreBean> list = result.getBody();
                // A null or empty response leaves the cached list and the pending listener as they
                // are.
                if (list != null && !list.isEmpty()) {
                    // Clearing first means the server list replaces the cached one rather than
                    // merging with it.
                    moreMvs.clear();
                    addMoreMvs(list);
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    loadListener = null;
                    try {
                        // Saves the filtered moreMvs to the cache, so the next start reads only
                        // entries that were not already local.
                        String json = JSON.toJSONString(new MvMoreConfigBean(moreMvs));
                        String encrypted = Base64Util.encrypt(json);
                        AppFileUtils.writeStringToFile(MV_DIR + "mvmoreconfig", encrypted, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int errorNo, String tipMsg) {
                Logger.logError("DownloadManager", tipMsg);
            }
        }, this);
        VolleyClient.getInstance().addRequest(req);
    }

    /**
     * markDownloaded sets state 1 when the folder matches an entry in localMvs, and only entries
     * still at state 0 are kept. For example, if the server returns A and B and localMvs holds B,
     * then B becomes 1 and moreMvs gains only A.
     */
    private void addMoreMvs(List<MvMoreBean> list) {
        for (MvMoreBean mvMoreBean : list) {
            markDownloaded(mvMoreBean.getData());
            if (mvMoreBean.getData().state == 0) {
                moreMvs.add(mvMoreBean);
            }
        }
    }

    /**
     * 生成用于配置mv的文件
     */
    public void writeConfigFile(MvBean bean, String filePath) {
        // A null path does nothing. An existing file is deleted and recreated, so with a null bean
        // the result is an empty file.
        if (filePath != null) {
            File file = new File(filePath);
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                if (bean != null) {
                    // For folder "x" the file holds the single line "0 0 1500 0
                    // BFMV/x/x_config.txt" followed by CRLF.
                    AppFileUtils.writeStringToFile(filePath, String.format("0 0 1500 0 BFMV/%s/%s_config.txt\r\n", bean.getFolder(), bean.getFolder()), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyFailed("MV文件操作失败，请确认赋予权限！");
            }
        }

    }

    /**
     * 选择MV
     */
    @Override
    public void select(MvBean bean) {
        AppFileUtils.getBfmvDir();
        // A ready MV finishes at once. A downloaded MvFileBean cannot be rebuilt from assets, so
        // it is reported as damaged. A built-in MV is unpacked again from assets synchronously, on
        // the caller's thread.
        if (isDownloaded(bean)) {
            notifyFinished();
        } else if (bean instanceof MvFileBean) {
            notifyFailed("MV素材文件损坏，请重新下载！");
        } else {
            notifyStarted();
            try {
                unzipMv(bean);
                notifyState(STATE_READY);
                notifyFinished();
            } catch (Exception e) {
                e.printStackTrace();
                notifyFailed("MV文件操作失败，请确认赋予权限！");
            }
        }
    }

    /**
     * 下载MV
     */
    public int downloadMv(MvBean mvBean, final DownloadCallback callback) {
        // The bean is cast to MvFileBean. The zip path comes from its folder name, and the URL and
        // expected size come from its mv_zip and mv_size values.
        MvFileBean mvFileBean = (MvFileBean) mvBean;
        String zipPath = MV_DIR + mvFileBean.getFolder() + ".zip";
        // A folder name that resolves outside MV_DIR (for example one containing "..") is refused.
        // The method then returns 0, the same value findTaskId uses for no task.
        if (!isInsideMvDir(zipPath)) {
            if (callback != null) {
                callback.onError("MV素材信息有误！");
            }
            return 0;
        }
        final int taskId = nextTaskId();
        // Maps task id to folder so findTaskId can find a running download. taskCallbacks lets a
        // second listener attach later through putCallback.
        folders.put(taskId, mvBean.getFolder());
        // The wrapper forwards each event first to the callback passed in, then to any listener
        // registered for this id. onFinished and onError remove the id from both maps, so
        // findTaskId stops reporting the task.
        startDownloadWithLength(zipPath, mvFileBean.getMv_zip(), mvFileBean.getMv_size(), new DownloadCallback() {
            @Override
            public void onState(int status) {
                if (callback != null) {
                    callback.onState(status);
                }
                DownloadCallback taskCallback = taskCallbacks.get(taskId);
                if (taskCallback != null) {
                    taskCallback.onState(status);
                }
            }

            @Override
            public void onProgress(long current, long amount) {
                if (callback != null) {
                    callback.onProgress(current, amount);
                }
                DownloadCallback taskCallback = taskCallbacks.get(taskId);
                if (taskCallback != null) {
                    taskCallback.onProgress(current, amount);
                }
            }

            @Override
            public void onTotal(int total) {
                if (callback != null) {
                    callback.onTotal(total);
                }
                DownloadCallback taskCallback = taskCallbacks.get(taskId);
                if (taskCallback != null) {
                    taskCallback.onTotal(total);
                }
            }

            @Override
            public void onFinished() {
                if (callback != null) {
                    callback.onFinished();
                }
                DownloadCallback taskCallback = taskCallbacks.get(taskId);
                if (taskCallback != null) {
                    taskCallback.onFinished();
                }
                taskCallbacks.remove(taskId);
                folders.remove(taskId);
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
                DownloadCallback taskCallback = taskCallbacks.get(taskId);
                if (taskCallback != null) {
                    taskCallback.onError(error);
                }
                taskCallbacks.remove(taskId);
                folders.remove(taskId);
            }
        });
        return taskId;
    }

    /**
     * Both paths are made canonical, which collapses ".." segments. Appending the separator means
     * a sibling such as /a/bfmv2 does not match the base /a/bfmv, and MV_DIR itself is not counted
     * as inside it. An IOException counts as outside.
     */
    private static boolean isInsideMvDir(String path) {
        try {
            String base = new File(MV_DIR).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Replaces any earlier listener for the id, so each task has at most one extra listener.
     */
    public void putCallback(int taskId, DownloadCallback callback) {
        taskCallbacks.put(taskId, callback);
    }

    public void notifyProgress(MvBean mvBean, DownloadCallback callback) {

    }

    /**
     * Linear scan over running downloads. It returns the first id whose folder matches, or 0 when
     * none does.
     */
    public int findTaskId(MvBean mvBean) {
        int id = 0;
        for (int i = 0; i < folders.size(); i++) {
            int taskId = folders.keyAt(i);
            String folder = folders.get(taskId);
            if (mvBean.getFolder().equals(folder)) {
                id = taskId;
                break;
            }
        }
        return id;
    }

    private int lastTaskId = 0;

    /**
     * Ids start at 1, so 0 stays free for "no task".
     */
    private int nextTaskId() {
        // Pre-increment makes the first id 1.
        return ++lastTaskId;
    }

    @Override
    public void release() {
        // Cancels the running downloads. Any more-list entry left at state 2 is set back to 0, the
        // state that addMoreMvs keeps.
        cancelAll();
        for (MvMoreBean moreBean : moreMvs) {
            if (moreBean.getData().state == 2) {
                moreBean.getData().state = 0;
            }
        }
        setCallback((DownloadCallback) null);
        loadListener = null;
        try {
            // Saves localMvs, including entries added through addLocalMv, in the same encoded form
            // that loadLocalConfig reads.
            String json = JSON.toJSONString(new MvFileConfigBean(localMvs));
            String encrypted = Base64Util.encrypt(json);
            AppFileUtils.writeStringToFile(MV_DIR + "mvconfig", encrypted, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCallbacks() {
        taskCallbacks.clear();
    }

    public void markAllDownloaded(List<MvFileBean> mvBeans) {
        for (MvFileBean mvFileBean : mvBeans) {
            markDownloaded(mvFileBean);
        }
    }

    /**
     * Matches on folder name and only ever sets the state to 1; it never clears it.
     */
    public void markDownloaded(MvFileBean mvFileBean) {
        for (MvFileBean localMv : localMvs) {
            if (mvFileBean.getFolder().equals(localMv.getFolder())) {
                mvFileBean.state = 1;
                break;
            }
        }
    }

    private boolean isDownloaded(MvBean mvBean) {
        String dir = MV_DIR + mvBean.getFolder();

        File file = new File(dir);
        // Needs both the unpacked folder as a directory and the zip passing ensureFile against the
        // bean's mv_size.
        return file.exists() && file.isDirectory() && ensureFile(MV_DIR + mvBean.getFolder() + ".zip", mvBean.getMv_size());
    }

    private void downloadPending() {
        // The pending list is built on the main thread in onPreExecute. The unpacking then runs in
        // order and stops at the first failure. With three pending MVs and a failure on the
        // second, one progress update of 1/3 is sent, followed by notifyFailed.
        new AsyncTask<Void, Void, Integer>() {
            private List<MvBean> pending;

            private final int resultOk = 0;
            private final int resultFailed = 1;

            private int total;
            private int progress;


            @Override
            protected Integer doInBackground(Void... voids) {
                for (MvBean mvBean : pending) {
                    try {
                        unzipMv(mvBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return resultFailed;
                    }
                    publishProgress();
                }
                return resultOk;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                // progress counts only MVs that were unpacked successfully, because
                // publishProgress runs after unzipMv returns.
                progress += 1;
                notifyProgress(total, progress);
            }

            @Override
            protected void onPreExecute() {
                notifyState(0);
                downloading = true;

                pending = new ArrayList<>();
                for (MvBean mvBean : mvBeans) {
                    if (mvBean.state == 0) {
                        pending.add(mvBean);
                    }
                }
                total = pending.size();
            }

            @Override
            protected void onPostExecute(Integer integer) {
                notifyState(0);
                downloading = false;

                // Only a failure is reported here; success sends just the state 0 notification.
                if (integer == resultFailed) {
                    notifyFailed("MV文件操作失败，请确认赋予权限！");
                }
            }
        }.execute();
    }

    /**
     * 复制并解压MV
     */
    private void unzipMv(MvBean mvBean) throws Exception {
        String name = mvBean.getFolder() + ".zip";

        // Copies mv/<folder>.zip from assets into MV_DIR, replacing the copy that isDownloaded
        // checks.
        AppFileUtils.copyAssetToDir(MV_DIR + name, "mv/" + name, CustomApplication.getAppContext());

        String dirPath = MV_DIR + mvBean.getFolder();
        File dirFile = new File(dirPath);
        // A plain file at the folder path is deleted so the directory can be created there.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        } else if (!dirFile.isDirectory()) {
            dirFile.delete();
            dirFile.mkdirs();
        }
        // Extracts into MV_DIR, not into the folder, so the entry paths inside the archive decide
        // where files land.
        ZipUtils.unzipFile(new File(MV_DIR + name), MV_DIR);
    }

    public void setLoadListener(MvLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void addLocalMv(MvFileBean bean) {
        // New local MVs go first. The list is written to disk only in release.
        localMvs.add(0, bean);
    }

    /**
     * These getters return the live lists, not copies.
     */
    public List<MvFileBean> getLocalMvs() {
        return localMvs;
    }

    public List<MvBean> getMvs() {
        return mvBeans;
    }

    public List<MvMoreBean> getMoreMvs() {
        return moreMvs;
    }
}
