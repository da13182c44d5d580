/*
 * Keeps a size-ordered list of downloaded music packages backed by a LiveMusicDatabase, and
 * downloads new ones through the inherited DownloadManager. On construction the table is read in
 * ascending size order, and rows whose archive or extracted song file is missing from MUSIC_DIR
 * are deleted; the rest form the in-memory list. A download fetches the zip into MUSIC_DIR and
 * unzips it there. Only then is the song added to the list and the table and the caller notified.
 * Deletion removes the list entry, the row and the files, then informs the item listeners.
 */
package com.dalvotix.bufu.shooting.audio;

import android.database.Cursor;
import android.text.TextUtils;

import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.onlive.helper.MusicListHelper;
import com.dalvotix.bufu.onlive.listener.MusicChangeCallback;
import com.dalvotix.bufu.onlive.listener.MusicSelectCallback;
import com.dalvotix.bufu.shooting.control.DownloadCallback;
import com.dalvotix.bufu.shooting.control.DownloadListener;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐管理器
 */
public abstract class LiveMusicManager<E extends LiveMusicDatabase> extends DownloadManager {
    public static final String MUSIC_DIR = AppFileUtils.getLiveMusicDir() + "/";

    /**
     * 音乐文件
     */
    private List<LiveMusicBean> musicList = new ArrayList<>();

    /**
     * 数据库
     */
    private E database;

    /**
     * 音乐变化的监听
     */
    private List<MusicChangeCallback> itemListeners;

    /**
     * 音乐选择的监听
     */
    private MusicSelectCallback listener;

    /**
     * 当前选中的音乐
     */
    private LiveMusicBean selectedMusic;

    /**
     * 构造方法
     */
    LiveMusicManager(E database) {
        // There is no default callback; each download supplies its own callback through a per-call
        // slot.
        super(null);

        this.database = database;
        loadMusicList();
    }

    @Override
    protected String getCategory() {
        // Used as the first word of download error messages.
        return "音乐";
    }

    private void loadMusicList() {
        itemListeners = new ArrayList<>();
        // A query with no keyword lists every row and also prunes rows whose files are gone.
        List<LiveMusicBean> musicList = queryMusic(null);
        if (musicList != null) {
            this.musicList.addAll(musicList); // 初始化列表
        }
    }

    /**
     * 查询路径音乐
     *
     * @param query 输入时的关键字
     */
    private List<LiveMusicBean> queryMusic(String query) {
        List<LiveMusicBean> musicList = null;
        Cursor cursor = null;
        // An empty or null query lists every row; otherwise it matches songs whose title or singer
        // contains the keyword, bound as LIKE patterns.
        if (TextUtils.isEmpty(query)) {
            String sql = "select * from " + LiveMusicDatabase.DatabaseHelper.TABLE_NAME
                    + " order by " + LiveMusicDatabase.DatabaseHelper.COLUMN_SIZE + " asc";
            cursor = database.openDatabase().rawQuery(sql, null);
        } else {
            String sql = "select * from " + LiveMusicDatabase.DatabaseHelper.TABLE_NAME
                    + " where " + LiveMusicDatabase.DatabaseHelper.COLUMN_SONG_NAME + " like ?"
                    + " or " + LiveMusicDatabase.DatabaseHelper.COLUMN_SINGER_NAME + " like ?"
                    + " order by " + LiveMusicDatabase.DatabaseHelper.COLUMN_SIZE + " asc";
            cursor = database.openDatabase().rawQuery(sql, new String[]{"%" + query + "%", "%" + query + "%"});
        }
        if (cursor != null) {
            int rows = cursor.getCount();
            List<LiveMusicBean> errorList = new ArrayList();
            musicList = new ArrayList<>();
            try {
                // An empty table jumps to the catch below, so the result is an empty list rather
                // than null.
                if (rows == 0) {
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

                    LiveMusicBean music = new LiveMusicBean();
                    music.setZipName(zipName); // 压缩音乐文件名称
                    music.setSongName(songName); // 音乐名称
                    music.setSingerName(singerName); // 歌手名称
                    music.setSongFileName(songFileName); // 音乐文件
                    music.setLyricFileName(lyricFileName); // 对应歌词
                    music.setPath(path); // 下载地址
                    music.setSize(size); // 文件大小
                    music.state = 1;

                    // A row is kept only when both the archive and the song file are present; the
                    // lyric file is not checked.
                    if (filesExist(music)) {
                        musicList.add(music);
                    } else {
                        // 加入待删除列表
                        errorList.add(music);
                    }
                } while (cursor.moveToNext());
            } catch (DataErrorException e) {
                e.printStackTrace();
            } finally {
                cursor.close();

                // 移除数据中含有却不存在文件的记录
                if (!errorList.isEmpty()) {
                    // The query's open is held until the closeDatabase after this block, so each
                    // open-then-close pair here keeps the count above zero and every statement
                    // runs on the same connection inside one transaction.
                    database.openDatabase().beginTransaction();
                    database.closeDatabase();
                    try {
                        for (LiveMusicBean music : errorList) {
                            // Rows are deleted by archive name, so all rows sharing that name go.
                            String condition = LiveMusicDatabase.DatabaseHelper.COLUMN_ZIP_NAME + " = ?";

                            database.openDatabase().execSQL("delete from " + LiveMusicDatabase.DatabaseHelper.TABLE_NAME + " where " + condition,
                                    new String[]{music.getZipName()});
                            database.closeDatabase();
                        }
                        database.openDatabase().setTransactionSuccessful();
                        database.closeDatabase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        database.openDatabase().endTransaction();
                        database.closeDatabase();
                    }
                }

                // Matches the open made by the query at the top.
                database.closeDatabase();
            }
        }
        return musicList;
    }

    /**
     * 设置当前选中的音乐
     */
    public void setSelectedMusic(LiveMusicBean music) {
        selectedMusic = music;
    }

    /**
     * 文件是否存在
     */
    private boolean filesExist(LiveMusicBean bean) {
        return new File(MUSIC_DIR + bean.getZipName()).exists() && new File(MUSIC_DIR + bean.getSongFileName()).exists();
    }

    /**
     * 下载音乐文件：压缩包解压到MUSIC_DIR后音乐才算下载完成，加入音乐列表，再通知callback
     */
    public void downloadMusic(final LiveMusicBean bean, final DownloadCallback callback) {
        // Appends a download slot for this song; if the archive already exists with the expected
        // size, onFinished runs at once and unzipping starts without a download.
        startDownloadWithLength(MUSIC_DIR + bean.getZipName(), bean.getPath(), bean.getSize(), new DownloadListener() {
            @Override
            public void onFinished() {
                ZipUtils.unzip(new File(MUSIC_DIR + bean.getZipName()), MUSIC_DIR, new ZipUtils.ZipCallback() {
                    @Override
                    public void onSuccess() {
                        bean.state = 1;
                        // MusicListHelper.indexOfMusic decides presence, so a listed song is not
                        // inserted again into the list or the table.
                        if (!containsMusic(bean)) {
                            addMusic(bean);
                        }
                        // callback is used without a null check on every path, so callers must
                        // pass one.
                        callback.onFinished();
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onError("《" + bean.getSongName() + "》解压出错，请重试！");
                    }
                });
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 添加音乐文件
     */
    public void addMusic(LiveMusicBean music) {
        // The insertion point comes from a size-based binary search, keeping the ascending size
        // order the list was loaded in; out-of-range results are clamped to the front or the end.
        int index = MusicListHelper.binarySearchBySize(musicList, music);
        // 某些情况下，index < 0，或者找不到合适的位置，默认插入到第一位
        if (index < 0) {
            musicList.add(0, music);
        }
        // 某些情况下，index >= musicList.size()
        else if (index >= musicList.size()) {
            musicList.add(music);
        }
        // 正常情况下，找到音频文件列表中合适的插入点
        else {
            musicList.add(index, music);
        }
        // 添加到数据库
        this.database.insert(music);

        if (listener != null) {
            // The listener receives the search result as returned, not the clamped position
            // actually used.
            listener.onMusicSelected(music, index);
        }
    }

    /**
     * 是否为当前选中的音乐
     */
    public boolean isSelected(LiveMusicBean music) {
        // Matches by archive name; a song with an empty archive name is never selected.
        return selectedMusic != null && !TextUtils.isEmpty(music.getZipName()) && music.getZipName().equals(selectedMusic.getZipName());
    }

    /**
     * 根据音乐删除
     */
    public void deleteMusic(int position, LiveMusicBean music) {
        // position is only passed on to the item listeners; the entry to remove is looked up again
        // in the list.
        int index = MusicListHelper.indexOfMusic(this.musicList, music);
        if (index != -1) {
            musicList.remove(index);
            // Removes every row with this archive name, then the song, lyric and archive files in
            // MUSIC_DIR.
            database.openDatabase().execSQL("delete from " + LiveMusicDatabase.DatabaseHelper.TABLE_NAME + " where " + LiveMusicDatabase.DatabaseHelper.COLUMN_ZIP_NAME + " = ?"
                    , new String[]{music.getZipName()});
            database.closeDatabase();
            File songFile = new File(MUSIC_DIR + music.getSongFileName());

            if (songFile.exists()) {
                songFile.delete();
            }
            File lrcFile = new File(MUSIC_DIR + music.getLyricFileName());
            if (lrcFile.exists()) {
                lrcFile.delete();
            }

            File zipFile = new File(MUSIC_DIR + music.getZipName());
            if (zipFile.delete()) {
                zipFile.delete();
            }

            for (MusicChangeCallback itemListener : itemListeners) {
                itemListener.onMusicChanged(position, music);
            }
        }
    }

    /**
     * 是否有音乐
     */
    public boolean containsMusic(LiveMusicBean bean) {
        return MusicListHelper.indexOfMusic(musicList, bean) != -1;
    }

    /**
     * 获取音乐列表
     */
    public List<LiveMusicBean> getMusicList() {
        // Returns the live list, so a caller's changes affect this manager.
        return musicList;
    }

    /**
     * 搜索音乐
     */
    public List<LiveMusicBean> searchMusic(String keyword) {
        // Searches the table rather than the in-memory list, and deletes rows whose files are
        // missing.
        return queryMusic(keyword);
    }

    /**
     * 设置音乐选择监听
     */
    public void setListener(MusicSelectCallback listener) {
        this.listener = listener;
    }

    /**
     * 清除音乐选择监听
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * 添加音乐变化监听
     */
    public void addItemListener(MusicChangeCallback itemListener) {
        this.itemListeners.add(itemListener);
    }

    /**
     * 移除音乐监听
     */
    public void removeItemListener(MusicChangeCallback itemListener) {
        this.itemListeners.remove(itemListener);
    }

    /**
     * 移除全部音乐监听
     */
    public void clearItemListeners() {
        this.itemListeners.clear();
    }
}
