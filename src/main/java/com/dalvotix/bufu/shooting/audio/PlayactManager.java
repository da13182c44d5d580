/*
 * Manages playact material packages kept under the playact directory. There are two lists: the
 * bundled playact list read from the assets, and fileList, a base64-encoded JSON config of file
 * entries kept on disk. loadPlayacts first fills fileList through loadLocalConfig. It then reads
 * each extracted package's clip data and subtitles, and extracts missing packages from asset zips
 * on a background AsyncTask, reporting progress, finish or failure through the inherited notify
 * methods. addFile, deleteFile and markDownloaded all work on fileList, so they need
 * loadLocalConfig to have run first; addFile and deleteFile write the list back through saveConfig
 * and tell the registered listeners.
 */
package com.dalvotix.bufu.shooting.audio;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.shooting.bean.PlayactBean;
import com.dalvotix.bufu.shooting.bean.PlayactConfigBean;
import com.dalvotix.bufu.shooting.bean.PlayactDataBean;
import com.dalvotix.bufu.shooting.bean.PlayactDataConfigBean;
import com.dalvotix.bufu.shooting.bean.PlayactFileBean;
import com.dalvotix.bufu.shooting.bean.PlayactFileConfigBean;
import com.dalvotix.bufu.shooting.component.SubTitleTracker;
import com.dalvotix.bufu.shooting.control.DownloadCallback;
import com.dalvotix.bufu.tools.Base64Util;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.utils.ZipUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayactManager extends ConfigPresenter<PlayactBean> {
    /**
     * Ends with a slash, so every path below is built by plain concatenation onto it.
     */
    public static final String rootDir = FileUtil.getPlayActDir() + "/";
    /**
     * Only beans whose state is STATE_PENDING are gathered for background extraction; STATE_DONE
     * marks a bean whose data has been loaded.
     */
    public static final int STATE_PENDING = 0;
    public static final int STATE_DONE = 1;

    private List<PlayactBean> playacts;

    private List<PlayactFileBean> fileList;
    /**
     * False while bundled playacts still wait for extraction; the background task sets it back to
     * true only when every pending one succeeds.
     */
    private boolean ready = true;

    private Context context;

    private List<OnAddListener> addListeners;
    private List<OnDeleteListener> deleteListeners;
    private List<OnChangeListener> changeListeners;

    public PlayactManager(Context context, DownloadCallback callback) {
        super(callback);
        this.context = context;
        FileUtil.getPlayActDir();
        addListeners = new ArrayList<>();
        deleteListeners = new ArrayList<>();
        changeListeners = new ArrayList<>();
    }

    public PlayactManager(Context context) {
        this(context, null);
    }

    @Override
    protected String getCategory() {
        return "飙演技素材";
    }

    @Override
    public void loadPlayacts() {
        // A local flag, so the field changes only after the whole list has been checked.
        boolean ready = true;
        try {
            loadLocalConfig();
            // The playact list comes from the assets on each load, so every bean starts with the
            // state its parsed data gives it; only beans found on disk are marked done here.
            playacts = JSON.parseObject(FileUtil.readAssetText("playact/config", context), PlayactConfigBean.class).getPlayacts();
            for (PlayactBean bean : playacts) {
                if (isDownloaded(bean)) {
                    loadData(bean);
                    bean.state = STATE_DONE;
                } else {
                    ready = false;
                }
            }
            this.ready = ready;
            // playacts not yet unpacked are extracted from the bundled assets in the background
            if (!ready) {
                downloadPending();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed("飙演技文件操作失败，请确认赋予权限！");
        }
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadLocalConfig() {
        try {
            String configPath = rootDir + "playactconfig";
            File configFile = new File(configPath);
            // On first run the local config does not exist yet and is seeded from the bundled
            // copy.
            if (!configFile.exists()) {
                FileUtil.copyAssetToDir(configPath, "playact/playactconfig", context);
            }
            try {
                // The file holds base64 text that is decoded before JSON parsing. Only a
                // JSONException triggers one restore and re-read; a second failure falls to the
                // outer catch and reports failure.
                fileList = JSON.parseObject(Base64Util.decrypt(FileUtil.readFileText(configPath)), PlayactFileConfigBean.class)
                        .getPlayacts();
            } catch (JSONException e) {
                // broken local config: restore it from the assets and read again
                e.printStackTrace();
                configFile.delete();
                FileUtil.copyAssetToDir(configPath, "playact/playactconfig", context);
                fileList = JSON.parseObject(Base64Util.decrypt(FileUtil.readFileText(configPath)), PlayactFileConfigBean.class)
                        .getPlayacts();
            }
            // One entry whose data config cannot be read stops the loop and reports failure,
            // leaving later entries without loaded data.
            for (PlayactFileBean bean : fileList) loadData(bean);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed("飙演技文件操作失败，请确认赋予权限！");
        }
    }

    @Override
    public void onPrepared(PlayactBean bean, String savePath) {
    }

    public void notifyChanged(PlayactBean playact) {
        for (OnChangeListener listener : changeListeners) {
            listener.onChanged(playact);
        }
    }

    /**
     * Returns null on success or an error message, so callers test the result instead of catching.
     */
    public static String writeConfigFile(PlayactBean playact, String configPath) {
        String errMsg = null;
        try {
            File configFile = new File(configPath);
            if (!configFile.exists()) configFile.createNewFile();

            // one line per clip: recorded clips point to the temp cache, the rest to the playact's h264 files
            StringBuffer buffer = new StringBuffer();
            int size = playact.getDatas().size();
            for (int i = 0; i < size; i++) {
                buffer.append(3);
                buffer.append(" " + (i + 1));
                buffer.append(" " + size);
                PlayactDataBean data = playact.getDatas().get(i);
                // A type-1 clip with no recording yet still uses the playact's own h264 file.
                if (data.getType() == 1 && null != data.recordData) {
                    buffer.append(" " + (0));
                    buffer.append(" " + (0));
                    buffer.append(" cache/temp/" + data.recordData.getVideoPath());
                } else {
                    buffer.append(" " + 1);
                    buffer.append(" " + 0);
                    buffer.append(" files/playact/" + playact.getFolder() + "/" + data.getFname() + ".h264");
                }
                buffer.append("\r\n");
            }

            String copyRecPath = rootDir + playact.getFolder() + "/" + playact.getFolder() + "_config_android.txt";
            // The package's own android config text, when present, is appended after the clip
            // lines.
            if (new File(copyRecPath).exists())
                buffer.append(FileUtil.readFileText(copyRecPath));

            // The file is overwritten, not appended to, so earlier runs leave nothing behind.
            FileUtil.writeStringToFile(configPath, buffer.toString(), false);
        } catch (Exception e) {
            e.printStackTrace();
            errMsg = "誊写配置文件失败，请确认赋予权限！";
        }

        return errMsg;
    }

    @Override
    public void prepare(PlayactBean data) {
        FileUtil.getPlayActDir();

        // An already extracted package finishes at once. A file entry missing on disk cannot be
        // restored from the assets, so it fails. Any other bean is extracted again from its
        // bundled zip.
        if (isDownloaded(data)) {
            notifyFinished();
        } else if (data instanceof PlayactFileBean) {
            notifyFailed("飙演技素材文件损坏，请重新下载！");
        } else {
            notifyStarted();
            try {
                unzip(data);
                notifyState(STATE_DONE);
                notifyFinished();
            } catch (Exception e) {
                e.printStackTrace();
                notifyFailed("飙演技文件操作失败，请确认赋予权限！");
            }
        }
    }

    @Override
    public void download(PlayactBean data, DownloadCallback callback) {
        // Only file entries carry a zip path and size, so callers must pass a PlayactFileBean or
        // the cast throws. The zip is saved next to the package folder as <folder>.zip.
        PlayactFileBean playact = (PlayactFileBean) data;
        startDownloadWithLength(rootDir + data.getFolder() + ".zip", playact.getZip_path(), playact.getZip_size(), callback);
    }

    @Override
    public void persist() {
        // Downloads are cancelled before the config is written. saveConfig wraps any failure in a
        // RuntimeException, which is caught here and turned into a failure notice.
        saveState();
        try {
            saveConfig();
        } catch (RuntimeException e) {
            notifyFailed("飙演技文件操作失败，请确认赋予权限！");
        }
    }

    /**
     * Pauses the running downloads. FileDownloader keeps what has arrived, so the next download of
     * the same file goes on from there.
     */
    private void saveState() {
        cancelAll();
    }

    private void saveConfig() {
        try {
            // Written in the same base64-over-JSON form that loadLocalConfig decodes.
            PlayactFileConfigBean config = new PlayactFileConfigBean(fileList);
            String json = JSON.toJSONString(config);
            String base64 = Base64Util.encrypt(json);
            FileUtil.writeStringToFile(rootDir + "playactconfig", base64, false);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Entries whose folder is not already in fileList are skipped; nothing is added to the list
     * here.
     */
    public void addAll(List<PlayactFileBean> fileList) {
        for (PlayactFileBean file : fileList) {
            markDownloaded(file);
        }
    }

    public void markDownloaded(PlayactFileBean file) {
        // Matched by folder name only. The state is set to done even when loading the data failed
        // and a failure notice went out.
        for (PlayactFileBean template : fileList) {
            if (file.getFolder().equals(template.getFolder())) {
                try {
                    loadData(file);
                } catch (Exception e) {
                    notifyFailed("飙演技文件操作失败，请确认赋予权限！");
                    e.printStackTrace();
                }
                file.state = STATE_DONE;
                break;
            }
        }
    }

    private boolean isDownloaded(PlayactBean playact) {
        String playactPath = rootDir + playact.getFolder();
        File playactDir = new File(playactPath);

        // The checks short-circuit: the folder, then its _dataconfig.txt, then the inherited
        // ensureFile check of the zip against the expected zip size.
        return playactDir.exists() && playactDir.isDirectory() && new File(playactPath + "/" + playact.getFolder() +
                "_dataconfig.txt").exists() && ensureFile(rootDir + playact.getFolder() + ".zip", playact.getZip_size());
    }

    private void downloadPending() {
        // onPreExecute runs on the main thread and collects the pending beans. doInBackground
        // extracts them one by one, and each publishProgress advances the counter in
        // onProgressUpdate. With three pending beans and a failure on the second, progress reaches
        // 1 of 3 and then the failed notice arrives; the first bean stays done.
        new AsyncTask<Void, Void, Integer>() {

            private List<PlayactBean> pending;
            private int total;
            private int progress;

            private final int RESULT_OK = 0;
            private final int RESULT_FAILED = 1;

            @Override
            protected Integer doInBackground(Void... params) {
                for (PlayactBean bean : pending) {
                    try {
                        unzip(bean);
                        loadData(bean);
                        bean.state = STATE_DONE;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Stops at the first failure; beans already extracted keep STATE_DONE and
                        // the rest stay pending.
                        return RESULT_FAILED;
                    }

                    publishProgress();
                }

                return RESULT_OK;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                notifyProgress(total, ++progress);
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Progress is closed whether extraction succeeded or failed: by the finished notice
                // once every pending playact has been extracted, which also sets ready, or by the
                // failed notice.
                if (result == RESULT_OK) {
                    ready = true;
                    notifyFinished();
                }

                if (result == RESULT_FAILED) {
                    notifyFailed("飙演技文件操作失败，请确认赋予权限！");
                }
            }

            @Override
            protected void onPreExecute() {
                // Reports the pending state before the list is gathered.
                notifyState(0);

                pending = new ArrayList<>();
                for (PlayactBean bean : playacts) {
                    if (bean.state == STATE_PENDING) pending.add(bean);
                }
                total = pending.size();
            }
        }.execute();
    }

    private void loadData(PlayactBean bean) throws Exception {
        ConditionalLogger.log("DownloadManager", "开始读取：" + bean.getFolder());
        // Replaces the bean's clip list with the one parsed from <folder>_dataconfig.txt, so this
        // must run before its clips are read for subtitles.
        bean.setDatas(JSON.parseObject(FileUtil.readFileText(rootDir + bean.getFolder() + "/" + bean.getFolder() +
                "_dataconfig.txt"), PlayactDataConfigBean.class).getDatas());

        for (PlayactDataBean data : bean.getDatas()) {
            String p = rootDir + bean.getFolder() + "/" + data.getFname() + ".txt";
            // Clips without a matching <fname>.txt keep whatever subtitles they already had.
            if (new File(p).exists()) {
                data.subTitles = SubTitleTracker.parseSubTitles(FileUtil.readFileText(p));
            }
        }
    }

    private void unzip(PlayactBean bean) throws Exception {
        String zipName = bean.getFolder() + ".zip";
        // The bundled zip is first copied into the playact directory, then extracted from that
        // copy.
        FileUtil.copyAssetToDir(rootDir + zipName, "playact/" + zipName, context);
        String folderPath = rootDir + bean.getFolder();
        File folder = new File(folderPath);
        // A plain file occupying the folder's name is removed so the directory can be created.
        if (!folder.exists()) {
            folder.mkdirs();
        } else if (!folder.isDirectory()) {
            folder.delete();
            folder.mkdirs();
        }

        // Extraction targets the playact directory itself, not the package folder.
        ZipUtils.unzipFile(new File(rootDir + zipName), rootDir);
    }

    public void addFile(PlayactFileBean file) {
        try {
            // Duplicates are detected by folder name and ignored silently. If reading the data
            // throws, the list, config and listeners stay untouched.
            if (!contains(file)) {
                loadData(file);
                // New entries go to the front of the list.
                fileList.add(0, file);
                saveConfig();
                notifyAdded(file);
            }
        } catch (Exception e) {
            notifyFailed("飙演技文件添加失败，请确认赋予权限！");
            e.printStackTrace();
        }
    }

    private boolean contains(PlayactFileBean file) {
        boolean contains = false;
        for (PlayactFileBean playact : fileList) {
            if (file.getFolder().equals(playact.getFolder())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public void deleteFile(PlayactBean file) {
        try {
            boolean contains = false;
            // The loop breaks right after removing the entry, so the for-each never advances over
            // the changed list.
            for (PlayactFileBean playact : fileList) {
                if (file.getFolder().equals(playact.getFolder())) {
                    contains = true;
                    FileUtil.deleteFileByPath(rootDir + playact.getFolder() + ".zip");
                    FileUtil.deleteFilesInDirByPath(rootDir + playact.getFolder());
                    fileList.remove(playact);
                    break;
                }
            }

            // An unknown folder is reported through the failure notice, and delete listeners are
            // not called.
            if (!contains) {
                throw new DataErrorException("没有找到删除的文件");
            }

            saveConfig();
            notifyDeleted(file);
        } catch (Exception e) {
            notifyFailed("飙演技文件删除失败，请确认赋予权限！");
            e.printStackTrace();
        }
    }

    public List<PlayactFileBean> getFileList() {
        // The live list is returned, so changes by callers show up in what saveConfig writes.
        return fileList;
    }

    public List<PlayactBean> getPlayacts() {
        return playacts;
    }

    public List<PlayactBean> toPlayactList() {
        // A new list of the same entries, typed as PlayactBean; changing it leaves fileList as it
        // was.
        List<PlayactBean> list = new ArrayList<>();
        for (PlayactFileBean file : fileList) list.add(file);
        return list;
    }

    public void addOnAddListener(OnAddListener listener) {
        addListeners.add(listener);
    }

    private void notifyAdded(PlayactBean playact) {
        for (OnAddListener listener : addListeners) {
            listener.onAdded(playact);
        }
    }

    public void addOnDeleteListener(OnDeleteListener listener) {
        deleteListeners.add(listener);
    }

    private void notifyDeleted(PlayactBean playact) {
        for (OnDeleteListener listener : deleteListeners) {
            listener.onDeleted(playact);
        }
    }

    public void addOnChangeListener(OnChangeListener listener) {
        changeListeners.add(listener);
    }

    public interface OnAddListener {
        void onAdded(PlayactBean playact);
    }

    public interface OnDeleteListener {
        void onDeleted(PlayactBean playact);
    }

    public interface OnChangeListener {
        void onChanged(PlayactBean playact);
    }

    /**
     * Copies the listed fields and the state onto the file entry. The zip path is not among them,
     * so a later download needs it set separately.
     */
    public static void copyFrom(PlayactFileBean file, PlayactBean playact) {
        file.setBg_aac(playact.getBg_aac());
        file.setConfig(playact.getConfig());
        file.setDatas(playact.getDatas());
        file.setFolder(playact.getFolder());
        file.setImage_url(playact.getImage_url());
        file.setMedia_url(playact.getMedia_url());
        file.setName(playact.getName());
        file.setZip_size(playact.getZip_size());
        file.setExplain(playact.getExplain());
        file.setIs_caption(playact.getIs_caption());
        file.setActors(playact.getActors());
        file.state = playact.state;
    }
}
