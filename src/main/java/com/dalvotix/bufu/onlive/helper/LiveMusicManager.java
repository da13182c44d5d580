/*
 * Keeps an in-memory list of downloaded live music tracks, sorted ascending by size, mirrored in a
 * local database table, and downloads track archives into the app's music directory through the
 * base download manager. Construction reads the table, keeps only rows whose zip, song and lyric
 * files all exist under musicDir, and deletes the other rows. addMusic and removeMusic update the
 * list and the table (removal also deletes the files), then notify the single add listener or each
 * delete listener. The static binary-search helpers depend on the list staying sorted by size, and
 * entries of equal size are told apart by zip name.
 */
package com.dalvotix.bufu.onlive.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.dalvotix.bufu.bean.http.results.LiveMusicResult;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.onlive.listener.MusicChangeCallback;
import com.dalvotix.bufu.onlive.listener.MusicSelectCallback;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.shooting.helper.BaseDownloadManager;
import com.dalvotix.bufu.shooting.audio.LiveMusicDatabase;
import com.dalvotix.bufu.shooting.listener.DownloadListener;
import com.dalvotix.bufu.tools.AppFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveMusicManager extends BaseDownloadManager {

    /**
     * Ends in a slash because every bean file name is appended to it directly to build a path.
     */
    public final static String musicDir = AppFileUtils.getMusicDir() + "/";

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed manager.
     */
    private static volatile LiveMusicManager instance;

    /**
     * Kept sorted ascending by size: queryMusic reads rows in that order and addMusic inserts with
     * findInsertIndex, and indexOfMusic's binary search relies on it.
     */
    private List<LiveMusicBean> musicList = new ArrayList<>();

    private LiveMusicDbHelper dbHelper = LiveMusicDbHelper.getInstance();

    private LiveMusicBean selectedMusic;

    private MusicSelectCallback addListener;
    private List<MusicChangeCallback> deleteListeners;

    /**
     * Creates the shared instance lazily; the lock is taken only while no instance exists yet.
     */
    public static LiveMusicManager getInstance() {
        if (instance == null) {
            synchronized (LiveMusicManager.class) {
                if (instance == null) {
                    instance = new LiveMusicManager();
                }
            }
        }
        return instance;
    }

    public LiveMusicManager() {
        super(null);
        // Runs the database query and file checks synchronously, so the first getInstance call
        // does disk work on the calling thread.
        loadMusicList();
    }

    @Override
    protected String getTypeName() {
        return "音乐";
    }

    private void loadMusicList() {
        // deleteListeners is assigned only here, so it exists as soon as the constructor returns.
        deleteListeners = new ArrayList<>();

        // queryMusic returns null only when the cursor is null; the check leaves the list empty in
        // that case.
        List<LiveMusicBean> musicList = queryMusic(null);
        if (musicList != null) {
            this.musicList.addAll(musicList);
        }
    }

    private List<LiveMusicBean> queryMusic(String key) {
        Cursor cursor = null;
        // A null or empty key lists every row. Otherwise the key is matched against song and
        // singer names as a bound LIKE argument wrapped in percent signs, so "rain" becomes
        // "%rain%".
        if (TextUtils.isEmpty(key)) {
            String sql = "select * from " + LiveMusicDatabase.DatabaseHelper.TABLE_NAME + " order by "
                    + LiveMusicDatabase.DatabaseHelper.COLUMN_SIZE + " asc";
            cursor = dbHelper.getDatabase().rawQuery(sql, null);
        } else {
            String sql = "select * from " + LiveMusicDatabase.DatabaseHelper.TABLE_NAME
                    + " where song_name like ? or singer_name like ? order by " + LiveMusicDatabase.DatabaseHelper.COLUMN_SIZE
                    + " asc";
            cursor = dbHelper.getDatabase().rawQuery(sql, new String[]{"%" + key + "%", "%" + key + "%"});
        }

        List<LiveMusicBean> beans = null;
        if (cursor != null) {
            int count = cursor.getCount();
            List<LiveMusicBean> removeList = new ArrayList<>();
            beans = new ArrayList<>();
            try {
                // An empty result is handled by throwing and catching DataErrorException, which
                // skips the row loop and leaves beans an empty list rather than null.
                if (count == 0) {
                    throw new DataErrorException("无音乐数据");
                }
                cursor.moveToFirst();
                do {
                    String zipName = cursor.getString(cursor.getColumnIndex(LiveMusicDatabase.DatabaseHelper.COLUMN_ZIP_NAME));
                    String songName = cursor.getString(cursor.getColumnIndex(LiveMusicDatabase.DatabaseHelper.COLUMN_SONG_NAME));
                    String singerName = cursor.getString(cursor.getColumnIndex(LiveMusicDatabase.DatabaseHelper.COLUMN_SINGER_NAME));
                    String songFileName = cursor.getString(cursor.getColumnIndex(LiveMusicDatabase.DatabaseHelper.COLUMN_SONG_FILE_NAME));
                    String lyricFileName = cursor.getString(cursor.getColumnIndex(LiveMusicDatabase.DatabaseHelper.COLUMN_LYRIC_FILE_NAME));
                    String path = cursor.getString(cursor.getColumnIndex(LiveMusicDatabase.DatabaseHelper.COLUMN_PATH));
                    int size = cursor.getInt(cursor.getColumnIndex(LiveMusicDatabase.DatabaseHelper.COLUMN_SIZE));

                    LiveMusicBean temp = new LiveMusicBean();
                    temp.setZipName(zipName);
                    temp.setSongName(songName);
                    temp.setSingerName(singerName);
                    temp.setSongFileName(songFileName);
                    temp.setLyricFileName(lyricFileName);
                    temp.setPath(path);
                    temp.setSize(size);
                    temp.state = 1;
                    // Rows whose files are missing on disk are not returned; they are collected so
                    // the finally block can delete them from the table.
                    if (isDownloaded(temp)) {
                        beans.add(temp);
                    } else {
                        removeList.add(temp);
                    }
                } while (cursor.moveToNext());
            } catch (DataErrorException e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed before the deletes. All deletes share one transaction: if
                // any throws, the exception is printed and the transaction ends unmarked, so none
                // of them are committed.
                cursor.close();
                // 本地文件缺失的记录从数据库中删除
                if (!removeList.isEmpty()) {
                    dbHelper.getDatabase().beginTransaction();
                    try {
                        for (LiveMusicBean e : removeList) {
                            dbHelper.getDatabase().execSQL("delete from " + LiveMusicDatabase.DatabaseHelper.TABLE_NAME + " where " +
                                    LiveMusicDatabase.DatabaseHelper.COLUMN_ZIP_NAME + " = ?", new String[]{e.getZipName()});
                        }
                        dbHelper.getDatabase().setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        dbHelper.getDatabase().endTransaction();
                    }
                }
                // The database is closed after every query, searches included.
                dbHelper.closeDatabase();
            }
        }
        // Null only when the cursor was null; otherwise a possibly empty list in ascending size
        // order.
        return beans;
    }

    public void setSelectedMusic(LiveMusicBean selectedMusic) {
        this.selectedMusic = selectedMusic;
    }

    /**
     * A track counts as downloaded only when all three of its files exist under musicDir.
     */
    private boolean isDownloaded(LiveMusicBean bean) {
        return new File(musicDir + bean.getZipName()).exists() &&
                new File(musicDir + bean.getSongFileName()).exists() &&
                new File(musicDir + bean.getLyricFileName()).exists();
    }

    public void download(LiveMusicBean bean, DownloadListener listener) {
        // Saves to musicDir plus the zip name, fetching from the bean's path with its size passed
        // as the expected size.
        startDownload(musicDir + bean.getZipName(), bean.getPath(), bean.getSize(), listener);
    }

    public void addMusic(LiveMusicBean musicBean) {
        // With sizes [10, 20, 30], a bean of size 5 gives -1 and goes to the front, 40 gives 3 and
        // is appended, and 25 gives 2 and is inserted before 30.
        int position = findInsertIndex(musicList, musicBean);
        if (position < 0) {
            musicList.add(0, musicBean);
        } else if (position >= musicList.size()) {
            musicList.add(musicBean);
        } else {
            musicList.add(position, musicBean);
        }
        // The add listener receives the raw index from findInsertIndex, which is -1 when the bean
        // was placed at the front.
        LiveMusicDbHelper.getInstance().insertMusic(musicBean);

        if (addListener != null) {
            addListener.onMusicSelected(musicBean, position);
        }

    }

    public boolean isSelected(LiveMusicBean bean) {
        return selectedMusic != null && !TextUtils.isEmpty(bean.getZipName()) &&
                bean.getZipName().equals(selectedMusic.getZipName());
    }

    public void removeMusic(int position, LiveMusicBean bean) {
        // The entry is found by size and zip name, not by the position argument; position is only
        // forwarded to the delete listeners.
        int indexOfMusic = indexOfMusic(musicList, bean);
        if (indexOfMusic == -1) {
            return;
        }
        musicList.remove(indexOfMusic);
        dbHelper.getDatabase().execSQL("delete from " + LiveMusicDatabase.DatabaseHelper.TABLE_NAME + " where " +
                LiveMusicDatabase.DatabaseHelper.COLUMN_ZIP_NAME + " = ?", new String[]{bean.getZipName()});
        File songFile = new File(musicDir + bean.getSongFileName());
        if (songFile.exists()) {
            songFile.delete();
        }

        File lyricFile = new File(musicDir + bean.getLyricFileName());
        if (lyricFile.exists()) {
            lyricFile.delete();
        }

        File zipFile = new File(musicDir + bean.getZipName());
        if (zipFile.delete()) {
            zipFile.delete();
        }

        // Delete listeners are called on the calling thread, in registration order, after the row
        // and the song and lyric files are gone.
        for (MusicChangeCallback e : deleteListeners) {
            e.onMusicChanged(position, bean);
        }

    }

    public boolean containsMusic(LiveMusicBean bean) {
        return indexOfMusic(musicList, bean) != -1;
    }

    public static int indexOfMusic(List<LiveMusicBean> dataList, LiveMusicBean bean) {
        // Narrows the search to the run of entries around the bean's insert index that share its
        // size, then matches by zip name within that run.
        int[] range = findSameSizeRange(dataList, bean);
        if (range != null) {
            for (int i = range[0]; i <= range[1]; i++) {
                if (bean.getZipName().equals(dataList.get(i).getZipName())) {
                    return i;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * 使用二分查找法找到插入元素的大概位置，应插入到最前面时返回-1
     */
    public static int findInsertIndex(List<LiveMusicBean> dataList, LiveMusicBean bean) {
        // Binary search on size. With sizes [10, 20, 20, 30] and size 25: mid 1 moves start to 2,
        // mid 2 moves start to 3, mid 3 moves end to 2, and the loop ends with start 3.
        int start = 0;
        int end = dataList.size() - 1;
        int size = bean.getSize();
        int position = -1;
        while (start <= end) {
            int mid = (end + start) / 2;
            int m = dataList.get(mid).getSize();
            if (m == size) {
                position = mid;
                break;
            } else if (m < size) {
                start = mid + 1;
            } else {
                end = mid - 1;
            }
        }
        // When no equal size is found, start is the first index whose size is larger. If that is 0
        // the method returns -1, so a bean smaller than every entry gets -1 and an empty list also
        // gives -1.
        if (position == -1 && start > 0) {
            return start;
        }
        return position;
    }

    /**
     * 找到与插入元素大小范围相同的索引范围
     */
    public static int[] findSameSizeRange(List<LiveMusicBean> dataList, LiveMusicBean bean) {
        // With sizes [10, 20, 20, 30] and size 20, the search hits index 1, the backward scan
        // stops at 10 and the forward scan takes index 2, giving [1, 2]. An insert index of -1 or
        // of the list length returns null.
        int insertIndex = findInsertIndex(dataList, bean);
        int len = dataList.size();
        int beanSize = bean.getSize();
        if (insertIndex >= 0 && insertIndex < len) {
            int s = insertIndex;
            int e = insertIndex;
            for (int i = insertIndex - 1; i >= 0; --i) {
                if (beanSize == dataList.get(i).getSize()) {
                    --s;
                } else {
                    break;
                }
            }

            for (int i = insertIndex + 1; i < len; ++i) {
                if (beanSize == dataList.get(i).getSize()) {
                    ++e;
                } else {
                    break;
                }
            }
            return new int[]{s, e};
        } else {
            return null;
        }
    }

    public List<LiveMusicBean> getMusicList() {
        // Returns the manager's own list rather than a copy, so callers that reorder it break the
        // size order the lookups need.
        return this.musicList;
    }

    public List<LiveMusicBean> searchMusic(String key) {
        // Reads straight from the database and prunes rows with missing files, as the initial load
        // does, but leaves musicList unchanged.
        return queryMusic(key);
    }

    public void setAddListener(MusicSelectCallback addListener) {
        // Only one add listener is held; setting a new one replaces the previous one.
        this.addListener = addListener;
    }

    public void clearAddListener() {
        this.addListener = null;
    }

    public void addDeleteListener(MusicChangeCallback deleteListener) {
        this.deleteListeners.add(deleteListener);
    }

    public void removeDeleteListener(MusicChangeCallback deleteListener) {
        this.deleteListeners.remove(deleteListener);
    }

    public void clearDeleteListeners() {
        this.deleteListeners.clear();
    }

    /**
     * Copies the server fields one by one; state is not set here, unlike queryMusic, which sets it
     * to 1 on every loaded bean.
     */
    public static LiveMusicBean fromBody(LiveMusicResult.LiveMusicBody musicBody) {
        LiveMusicBean musicBean = new LiveMusicBean();
        musicBean.setZipName(musicBody.getZip_name());
        musicBean.setSongName(musicBody.getSong_name());
        musicBean.setSingerName(musicBody.getSinger_name());
        musicBean.setSongFileName(musicBody.getSong_file_name());
        musicBean.setLyricFileName(musicBody.getLyric_file_name());
        musicBean.setPath(musicBody.getPath());
        musicBean.setSize(musicBody.getSize());
        return musicBean;
    }

    public static void reset() {
        // The next getInstance builds a new manager that re-reads the table; references already
        // held keep the old list and listeners.
        instance = null;
    }
}
