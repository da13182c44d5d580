/*
 * Lists the device's audio files from the MediaStore, groups them by parent folder and lets the
 * user pick a track, either from that list or through a system file chooser. loadMusic fills the
 * shared musics, musicsByFolder and folders collections before initViews hands them to the two
 * fragments. Choosing a folder in the folder fragment refills musics in place and tells the music
 * fragment to reload. A chosen track's path goes to VideoMusicSnapActivity with request code
 * 10010, and that activity's returned path is passed back to this activity's caller.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseNewActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.shooting.bean.AllMusicBean;
import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.shooting.control.OnMusicSelectListener;
import com.dalvotix.bufu.shooting.fragment.AllFolderFragment;
import com.dalvotix.bufu.shooting.fragment.AllMusicFragment;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.MediaUtils;
import com.dalvotix.bufu.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AllMusicActivity extends BaseNewActivity implements OnMusicSelectListener {

    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.not)
    View mNotView;
    @BindView(R.id.musicTitle)
    TextView mTitleView;
    @BindView(R.id.arrow)
    View mArrowView;
    @BindView(R.id.folderLay)
    View mFolderView;

    /**
     * Holds the tracks currently shown; the same list object is refilled on every folder change,
     * never replaced.
     */
    List<AllMusicBean> musics;
    /**
     * Keyed by each file's parent directory path; a key can map to an empty list when that
     * directory held only non-audio files.
     */
    HashMap<String, List<AllMusicBean>> musicsByFolder;
    /**
     * Index 0 is the "all music" entry; the rest follow HashMap iteration order, which is
     * unspecified.
     */
    private List<FolderBean> folders;
    /**
     * Set when the MediaStore query returns no cursor or no rows; setupFragments then shows the
     * empty-state view.
     */
    private boolean noMusic = false;

    /**
     * Video length taken from the launching intent and forwarded to VideoMusicSnapActivity;
     * defaults to 0 when the extra is absent.
     */
    private long duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_musics);
        // Must run before initViews, because the fragments are built from musics and folders;
        // initViews must in turn run before setupFragments and setListeners, which use the bound
        // views and the fragments.
        loadMusic();
        initViews();
        setupFragments();
        setListeners();
    }

    AllFolderFragment folderFragment;
    AllMusicFragment musicFragment;

    private void initViews() {
        ButterKnife.bind(this);
        duration = getIntent().getLongExtra("videoDuration",0);
        folderFragment = AllFolderFragment.newInstance(folders, mFolderView, mArrowView, true);
        musicFragment = new AllMusicFragment(musics, this);
    }

    private void setupFragments() {
        if (noMusic) {
            mNotView.setVisibility(View.VISIBLE);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fragmentLay, musicFragment);
        transaction.add(R.id.folderLay, folderFragment);
        transaction.commitAllowingStateLoss();
    }

    private void setListeners() {
        mBarView.getLeftButton().setOnClickListener(v -> dismissOrFinish());
        mBarView.getRightButton().setOnClickListener(v -> openFileChooser());
        folderFragment.setOnFolderSelectListener(folder -> {
            // Refills the list the music fragment was built with rather than creating a new one,
            // then asks the fragment to reload.
            musics.clear();
            // a folder without key stands for all music
            if (folder.getKey() == null) {
                // The all-music case concatenates every folder in HashMap order, so the order can
                // differ from the original query order.
                for (Map.Entry<String, List<AllMusicBean>> entry : musicsByFolder.entrySet()) {
                    musics.addAll(entry.getValue());
                }
            } else {
                musics.addAll(musicsByFolder.get(folder.getKey()));
            }
            musicFragment.lazyLoadIfReady();
            mTitleView.setText(folder.getTitle());
            folderFragment.collapse();
        });
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.musicTitle})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.musicTitle:
                folderFragment.initialize();
                break;
        }
    }

    @Override
    public void onMusicSelected(String musicPath) {
        // Request code 10010 is matched in onActivityResult to pass the picked path back to this
        // activity's caller.
        Intent intent = new Intent(AllMusicActivity.this, VideoMusicSnapActivity.class);
        intent.putExtra("musicPath", musicPath);
        intent.putExtra("videoDuration", duration);
        startActivityForResult(intent,10010);
    }

    static final int REQUEST_CODE_FILE_CHOOSER = 0xFFFF;

    final void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "请选择一个要导入的音乐"),
                    REQUEST_CODE_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showShort("没有找到文件管理器！");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored for every request code, including 10010.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_FILE_CHOOSER:
                try {
                    // Each failed check throws DataErrorException so that one catch block turns
                    // the exception message into a toast.
                    if (data == null)
                        throw new DataErrorException("没有返回值!");
                    Uri uri = data.getData();
                    if (uri == null)
                        throw new DataErrorException("无法读取文件!");
                    String path = AppFileUtils.getFilePathFromUri(this, uri);
                    if (TextUtils.isEmpty(path))
                        throw new DataErrorException("无法获取到文件真实地址!");
                    String name = AppFileUtils.getFileName(path);
                    // The audio check uses only the file name resolved from the Uri, not the
                    // content type the chooser reported.
                    if (AppFileUtils.isAudioFile(name)) {
                        AllMusicBean bean=new AllMusicBean(path);
                        // If reading the duration throws, the exception skips onMusicSelected and
                        // the message is shown as a toast.
                        fillDuration(bean);
                        onMusicSelected(bean.getPath());
                    }else{
                        throw new DataErrorException("您选择的文件不是音乐文件!");
                    }
                } catch (DataErrorException e) {
                    ToastHelper.showShort(e.getMessage());
                }
                break;
            case 10010:
                // Forwards the path returned by the snap activity, marked local, and closes this
                // activity.
                if(data != null){
                    Intent intent=new Intent();
                    intent.putExtra("musicPath",data.getStringExtra("musicPath"));
                    intent.putExtra("isLocal",true);
                    setResult(RESULT_OK,intent);
                    dismissOrFinish();
                }
                break;
            default:

                break;
        }

    }

    /**
     * Replaces the bean's time with the duration MediaUtils reads from the file itself; a failed
     * read propagates as DataErrorException.
     */
    private void fillDuration(AllMusicBean bean) throws DataErrorException {
        bean.setTime(MediaUtils.getAudioDuration(bean.getPath()));
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private void loadMusic() {
        musicsByFolder = new HashMap<>();
        folders = new ArrayList<>();
        musics = new ArrayList<>();
        String[] columns = new String[]{MediaStore.Audio.Media._ID, // 音乐id
                MediaStore.Audio.Media.DATA, // 音乐路径
                MediaStore.Audio.Media.DURATION, // 音乐时间
        };

        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, null);
        // A null cursor means the query itself failed; it has nothing to close, unlike the empty
        // case below.
        if (cursor == null)
            noMusic = true;
        else if (cursor.getCount() == 0) {
            noMusic = true;
            cursor.close();
        }
        else {
            cursor.moveToFirst();
            do {
                long musicid = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Audio.Media._ID)); //获取id
                String path = cursor. // 获取音乐路径
                        getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DATA));
                long musictime = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DURATION));//获取时间
                // Inside the do-while, continue jumps to cursor.moveToNext(), so skipped rows
                // still advance the cursor.
                if (TextUtils.isEmpty(path)) continue;
                File musicF = new File(path);
                // Rows whose path is no longer a regular file, or whose file is zero bytes long,
                // are dropped before any folder entry is created.
                if ((!musicF.isFile()) || musicF.length() == 0) continue;
                String parent = musicF.getParent();
                List<AllMusicBean> folder;
                if (musicsByFolder.containsKey(parent)) {
                    folder = musicsByFolder.get(parent);
                } else {
                    // The folder entry is created before the audio-type check, so a directory
                    // holding only non-audio files leaves an empty list; the summary loop below
                    // skips it.
                    folder = new ArrayList<>();
                    musicsByFolder.put(parent, folder);
                }
                if (AppFileUtils.isAudioFile(path)) {
                    AllMusicBean bean = new AllMusicBean(path);
                    bean.setId(musicid);
                    bean.setName(AppFileUtils.getFileName(bean.getPath()));
                    bean.setTime(musictime);
                    fixDuration(bean);
                    folder.add(bean);
                    musics.add(bean);
                }
            } while (cursor.moveToNext());
            cursor.close();
            Iterator<Map.Entry<String, List<AllMusicBean>>> iter
                    = musicsByFolder.entrySet().iterator();
            int count = 0;
            while (iter.hasNext()) {
                Map.Entry<String, List<AllMusicBean>> entry
                        = iter.next();
                List<AllMusicBean> val = entry.getValue();
                // Empty folders get no FolderBean and add nothing to the all-music total.
                if (val.isEmpty()) continue;
                FolderBean bean = new FolderBean();
                bean.setCount(val.size());
                bean.setTitle(new File(entry.getKey()).getName());
                bean.setKey(entry.getKey());
                folders.add(bean);
                count += val.size();
            }
            // This entry is given no key, which the folder listener reads as "all music"; its
            // count is the sum of the folder counts, e.g. folders with 3 and 5 tracks give 8.
            FolderBean bean = new FolderBean();
            bean.setCount(count);
            bean.setTitle(context.getResources().getString(R.string.all_music));
            folders.add(0, bean);
        }
    }

    /**
     * 修复有些歌曲时间为0的情况
     */
    private void fixDuration(AllMusicBean bean) {
        // Durations of 1000 ms or less are treated as unreliable: the file's real duration is read
        // and written back to the MediaStore row whose _ID matches the bean's id, so later queries
        // return it. On a read failure the stack trace is printed and the bean keeps its
        // MediaStore value.
        if (bean.getTime() <= 1000L) {
            try {
                fillDuration(bean);
                ContentValues values = new ContentValues(2);
                values.put(MediaStore.Audio.AudioColumns.DURATION, bean.getTime());
                ContentResolver contentResolver = context.getContentResolver();
                contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        values, String.format(Locale.getDefault(), "%s='%d'",
                                MediaStore.Audio.AudioColumns._ID, bean.getId()), null);
            } catch (DataErrorException e) {
                e.printStackTrace();
            }
        }
    }
}
