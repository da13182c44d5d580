/*
 * Keeps an in-memory list of saved recording sessions, each backed by one .recordconfig file. The
 * single instance loads existing config files from the record directory when it is created. Saving
 * measures each item's audio and video file sizes, serialises the session to JSON with fastjson
 * and passes it through Base64Util.encrypt. It then writes the result under the temp directory and
 * adds the session to the list. The returned list index is what getRecord and deleteRecord take.
 */
package com.dalvotix.bufu.shooting.audio;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.shooting.bean.RecordInfoBean;
import com.dalvotix.bufu.shooting.bean.RecordInfoItemBean;
import com.dalvotix.bufu.tools.Base64Util;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordInfoConfigManager {

    public static final String recordDir = FileUtil.getTempDir() + "/";
    private final String TAG = RecordInfoConfigManager.class.getSimpleName();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile RecordInfoConfigManager instance = null;

    /**
     * Only the creation of the instance is guarded by a lock; access to this list is not.
     */
    private List<RecordInfoBean> records = new ArrayList<RecordInfoBean>();

    private RecordInfoConfigManager() {
        loadRecords();
    }

    public static RecordInfoConfigManager getInstance() {
        if (instance == null) {
            synchronized (RecordInfoConfigManager.class) {
                if (instance == null) {
                    instance = new RecordInfoConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null for an out-of-range index, or when any type 0 audio file or any required video
     * file is missing under recordDir. In a type 0 record, only items with index 0 or below need
     * their video.
     */
    public RecordInfoBean getRecord(int index) {
        RecordInfoBean record = null;

        if (index >= 0 && index < records.size()) {
            RecordInfoBean tmp = records.get(index);

            for (RecordInfoItemBean item : tmp.getDatas()) {
                if (item.getAudioInfo().getType() == 0) {
                    if (!new File(recordDir + "/" + item.getAudioInfo().getAudio()).exists()) {
                        return null;
                    }
                }

                if (tmp.getType() == 0 && item.getIndex() > 0) {
                    continue;
                }

                if (!new File(recordDir + "/" + item.getVideoInfo().getVideo()).exists()) {
                    return null;
                }
            }

            record = tmp;
        }

        return record;
    }

    public int saveRecord(String name, String folder, int type, int cameraOptic, long count,
                           long audioTime, long maxTime, int filter, RecordInfoItemBean... datas) {
        return saveRecordToFolder(FileUtil.getTempDir(), name, folder, type, cameraOptic, count, audioTime, maxTime, filter, datas);
    }

    /**
     * Type 0 audio items get their audio size stored. Video sizes are stored for every item except
     * those with index above 0 in a type 0 record. File.length gives 0 for a missing file, and any
     * exception makes the method return -1.
     */
    public int saveRecordToFolder(String tempDir, String name, String folder, int type, int cameraOptic,
                           long count, long audioTime, long maxTime, int filter, RecordInfoItemBean... datas) {
        try {
            RecordInfoBean recordInfo = new RecordInfoBean();

            recordInfo.setName(name);
            recordInfo.setFolder(folder);
            recordInfo.setType(type);
            recordInfo.setCameraOptic(cameraOptic);
            recordInfo.setCount(count);
            recordInfo.setAudioTime(audioTime);
            recordInfo.setMaxTime(maxTime);
            recordInfo.setFilter(filter);
            recordInfo.setDate(DateUtil.currentDateTime());
            recordInfo.setTierNum(datas.length);

            List<RecordInfoItemBean> items = new ArrayList<RecordInfoItemBean>();

            for (RecordInfoItemBean item : datas) {
                items.add(item);

                if (item.getAudioInfo().getType() == 0) {
                    //音频文件大小
                    String audioPath = tempDir + "/" + item.getAudioInfo().getAudio();

                    File audioFile = new File(audioPath);
                    item.getAudioInfo().setAudioSize(audioFile.length());
                }

                if (type == 0) {
                    if (item.getIndex() > 0) {
                        continue;
                    }
                }

                //视频文件大小
                String videoPath = tempDir + "/" + item.getVideoInfo().getVideo();

                File videoFile = new File(videoPath);
                item.getVideoInfo().setVideoSize(videoFile.length());
            }

            recordInfo.setDatas(items);

            // The size fields are filled in before serialising, so the file carries the sizes that
            // are checked again when records are loaded.
            String jsonData = JSON.toJSONString(recordInfo);
            String encryptedData = Base64Util.encrypt(jsonData);

            //保存配置文件
            String recordPath = recordDir + folder + ".recordconfig";

            FileUtil.writeStringToFile(recordPath, encryptedData, false);

            return addRecord(recordInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    private int addRecord(RecordInfoBean record) {

        if (hasValidCounts(record)) {
            return -1;
        }

        records.add(record);

        return records.size() - 1;
    }

    /**
     * Deletes each item's video file and type 0 audio file from the record's folder under
     * recordDir, then the config file, then the list entry. Later records each shift down one
     * index.
     */
    public void deleteRecord(int index) {

        if (index >= 0 && index < records.size()) {
            RecordInfoBean record = records.get(index);

            for (RecordInfoItemBean item : record.getDatas()) {
                //删除视频文件
                new File(recordDir + record.getFolder() + "/" + item.getVideoInfo().getVideo()).delete();

                //删除音频文件
                if (item.getAudioInfo().getType() == 0) {
                    new File(recordDir + record.getFolder() + "/" + item.getAudioInfo().getAudio()).delete();
                }
            }

            //删除配置文件
            new File(recordDir + record.getFolder() + ".recordconfig").delete();

            records.remove(index);
        }
    }

    //删除所有的音视频文件和配置文件
    public void deleteAllRecords() {
        // Deleting index 0 repeatedly works because each removal moves the next record to index 0.
        while (!records.isEmpty()) {
            deleteRecord(0);
        }
    }

    /**
     * A file that fails to read, decode or parse is printed and skipped, so one bad config does
     * not stop the rest from loading.
     */
    private void loadRecords() {
        //读取本地配置文件，生成list集合

        File recordDir = new File(FileUtil.getRecordDir());

        if (recordDir.isDirectory()) {
            File[] files = recordDir.listFiles();

            for (File file : files) {
                if (file.isFile() && "recordconfig".equals(FileUtil.getFileExtension(file.getPath()))) {
                    try {
                        String encrypedData = FileUtil.readFileText(file.getPath());
                        String jsonData = Base64Util.decrypt(encrypedData);
                        RecordInfoBean record = JSON.parseObject(jsonData, RecordInfoBean.class);
                        addRecord(record);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * True only when every item passes hasValidFiles and the items' video counts add up to the
     * record's count. For example, items with counts 3 and 4 match a record count of 7.
     */
    private boolean hasValidCounts(RecordInfoBean record) {
        int count = 0;

        for (RecordInfoItemBean item : record.getDatas()) {
            if (!hasValidFiles(record, item)) {
                return false;
            }

            count += item.getVideoInfo().getCount();
        }

        if (count != record.getCount()) {
            return false;
        }

        return true;
    }

    /**
     * The video check is waived for items with index above 0 in a type 0 record, and audio is
     * checked only for type 0 audio.
     */
    private boolean hasValidFiles(RecordInfoBean record, RecordInfoItemBean item) {
        boolean hasValidVideo = isFileSizeMatch(recordDir + record.getFolder()
                + "/" + item.getVideoInfo().getVideo(),
                item.getVideoInfo().getVideoSize());

        boolean hasValidAudio = true;

        if (item.getAudioInfo().getType() == 0) {
            hasValidAudio = isFileSizeMatch(recordDir + record.getFolder()
                    + "/" + item.getAudioInfo().getAudio(),
                    item.getAudioInfo().getAudioSize());
        }

        if ((hasValidVideo || record.getType() == 0 && item.getIndex() > 0) && hasValidAudio) {
            return true;
        }

        return false;
    }

    /**
     * A stored size of 0 never matches, so an entry whose file was missing when it was saved fails
     * here.
     */
    private boolean isFileSizeMatch(String filePath, long size) {
        File file = new File(filePath);

        if (file.exists() && size != 0 && file.length() == size) {
            return true;
        }

        return false;
    }
}
