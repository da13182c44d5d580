/*
 * Lets the user pick 1 to maxPicNum photos from the device gallery and posts the chosen paths as
 * an ImagesData event. onCreate first runs loadFolders, which queries MediaStore and groups image
 * paths by parent directory; initViews then builds a folder page and a photo page from those
 * results. initAdapters installs the pager and the horizontal strip of selected photos, pre-filled
 * from any "picList" extra, and bindListeners connects the pages and buttons to helper listener
 * classes. The confirm button's selected state is true whenever the count is outside 1..maxPicNum,
 * and submitImages reads the final order from the selected-photo adapter.
 */
package com.dalvotix.bufu.circle.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.ViewPagerAdapter;
import com.dalvotix.bufu.circle.bean.ImagesData;
import com.dalvotix.bufu.circle.fragment.PostPhotoFragment;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.shooting.adapter.SelectedPhotoAdapter;
import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.shooting.fragment.AllFolderFragment;
import com.dalvotix.bufu.tools.EventPublisher;
import com.dalvotix.bufu.widget.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostPhotoActivity extends BaseActivity {

    BarView titleBar;
    ViewPager viewPager;
    RecyclerView selectedList;
    Button confirmButton;

    private TextView countText;
    private View panelView;
    private TextView minMaxText;

    private ViewPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private AllFolderFragment folderFragment;
    PostPhotoFragment photoFragment;

    SelectedPhotoAdapter selectedAdapter;

    private final String tag = "AllPhototActivity";
    private final int firstPageIndex = 0;
    private final int secondPageIndex = 1;
    // 单图最多选择张数
    int maxPicNum = 3;
    private final int thirdPageIndex = 1;
    private final int fourthPageIndex = 0;
    private final int fifthPageIndex = 1;
    //已选中的图片集合
    private List<String> picList;


    /**
     * Every image path from the MediaStore query, in cursor order; the photo page receives a copy
     * of this list.
     */
    List<String> allPaths;
    // 文件夹列表
    private List<FolderBean> folders;
    /**
     * Maps each parent directory path to the image paths it contains, filled by loadFolders.
     */
    HashMap<String, List<String>> folderMap;
    String allPhotoTitle;
    // 照片页当前显示的文件夹名
    String currentTitle;

    private LoadingDialog photoDialog;

    /**
     * Seeded from the pre-selected list in initAdapters; updateCount takes its count as a
     * parameter.
     */
    int selectedCount = 0;

    private AsyncTask<Void, Void, int[]> loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pic);
        // Must run before initViews, which reads folders and allPaths to build the two fragments.
        loadFolders();
        initViews();
        initAdapters();
        bindListeners();
    }

    private void initViews() {
        //接收最多图片张数
        maxPicNum = getIntent().getIntExtra("picNum", 3);
        // picList is always null on the first pass, so this gives an empty list that the "picList"
        // extra below replaces when present.
        if (picList==null){
            picList = new ArrayList<String>();
        }
        // 已经编辑的选中集合
        if(getIntent().getStringArrayListExtra("picList")!=null){
            picList = getIntent().getStringArrayListExtra("picList");
        }

        titleBar = (BarView) findViewById(R.id.barView);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        selectedList = (RecyclerView) findViewById(R.id.recyclerView);
        confirmButton = (Button) findViewById(R.id.btn);
        countText = (TextView) findViewById(R.id.num);
        panelView = findViewById(R.id.linLay);
        minMaxText = (TextView)findViewById(R.id.min_max_tv);

        // Folder page, shown at pager index 0.
        folderFragment = AllFolderFragment.newInstance(folders, null, null);
        // Photo page, shown at pager index 1, seeded with a copy of every gallery path.
        photoFragment = PostPhotoFragment.newInstance(new ArrayList<>(allPaths));
        fragments = new ArrayList<>();
        selectedAdapter = new SelectedPhotoAdapter(this);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
    }

    private void initAdapters() {

        // 设置提示语
        StringBuffer minMaxBuffer=new StringBuffer();
        // With the default maxPicNum of 3 this reads "张（请选1~3张）".
        minMaxBuffer.append("张（请选").append(1).append("~").append(maxPicNum).append("张）");
        minMaxText.setText(minMaxBuffer.toString());

        fragments.add(folderFragment);
        fragments.add(photoFragment);

        viewPager.setAdapter(pagerAdapter);
        // Opens directly on the photo page (index 1) without a scroll animation.
        viewPager.setCurrentItem(secondPageIndex, false);

        // Compares 0 with 1, so reverseLayout is false and the selected thumbnails run left to
        // right.
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, fourthPageIndex == fifthPageIndex));
        selectedList.setItemAnimator(new DefaultItemAnimator());
        selectedList.setAdapter(selectedAdapter);
        // 加入已经编辑过的图片路径
        if (picList!=null && picList.size()>0){
            for (int i = 0;i< picList.size();i++){
                selectedAdapter.addPhoto(picList.get(i));
            }
            // The count text is updated only when at least one photo was pre-selected, so with
            // none it keeps its layout default.
            selectedCount = picList.size();
            if (picList.size()>=1){
                countText.setText(""+picList.size());
            }
        }
        // Same rule as updateCount: with maxPicNum 3, a count of 0 or 4 gives selected true, and a
        // count of 1 to 3 gives false.
        confirmButton.setSelected(!(selectedCount >= 1 && selectedCount <= maxPicNum));
    }

    private void bindListeners() {
        titleBar.getLeftButton().setOnClickListener(new PhotoBackClickListener(this));

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        folderFragment.setOnFolderSelectListener(new FolderSelectListener(this));

        photoFragment.setPhotoSelectListener(new PhotoSelectListener(this));

        selectedAdapter.setPhotoRemoveListener(new PhotoRemoveListener(this));

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * 选中图片，点击确定后，发送消息到上层界面
     */
    final void submitImages() {
        // The order of the adapter's items decides the order of paths in the posted event.
        final ArrayList<String> selectImages = new ArrayList<String>();
        int count = selectedAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            selectImages.add(selectedAdapter.getPhoto(i));
        }

        ImagesData imagesData = new ImagesData();
        imagesData.setPics(selectImages);
        // The type reflects the allowed maximum, not how many were chosen: picNum 9 gives type 2,
        // and the default of 3 gives type 1 even if only one photo is picked.
        if (maxPicNum > 3) {
            imagesData.setType(2);
        } else {
            imagesData.setType(1);
        }

        // The result goes out as an event instead of an activity result, and the screen closes
        // right after.
        EventPublisher.post(imagesData);
        finish();
    }

    /**
     * inJustDecodeBounds is true, so a decode with these options reads only the dimensions;
     * scaleBitmap later switches it off on the same object.
     */
    private BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    /**
     * Fills index 0 with the width and index 1 with the height from the header. The file's pixels
     * are not decoded because the options only read bounds.
     */
    private int[] readImageSize(String path, BitmapFactory.Options options) {
        final int[] sizes = new int[2];
        BitmapFactory.decodeFile(path, options);
        sizes[0] = options.outWidth;
        sizes[1] = options.outHeight;
        return sizes;
    }

    /**
     * Takes the sizes from readImageSize and the options object that was passed there.
     */
    private Bitmap scaleBitmap(String path, int[] sizes, BitmapFactory.Options opts, int outWidth, int outHeight) {
        final int w = sizes[0];
        final int h = sizes[1];
        float fitWRatio = 0, fitHRatio = 0;
        if (w > outWidth || h > outHeight) {
            fitWRatio = (float) w / outWidth;
            fitHRatio = (float) h / outHeight;
        }

        opts.inJustDecodeBounds = false;
        // The larger ratio is truncated to an integer sample size. For example, a 4000×3000 image
        // scaled to 1000×1000 gives ratios 4 and 3, so the sample size is 4. An image that already
        // fits leaves both ratios at 0, which BitmapFactory treats as no subsampling.
        opts.inSampleSize = (int) Math.max(fitWRatio, fitHRatio);
        WeakReference<Bitmap> reference = new WeakReference<>(BitmapFactory.decodeFile(path, opts));
        // The output is stretched to exactly outWidth×outHeight, so the aspect ratio is not
        // preserved when the two shapes differ.
        return Bitmap.createScaledBitmap(reference.get(), outWidth, outHeight, true);
    }

    /**
     * 更新选择框
     */
    final void updateCount(final int count) {
        // The valid range is inclusive at both ends: 1..maxPicNum.
        if (count >= 1 && count <= maxPicNum) {
            confirmButton.setSelected(false);
        } else {
            confirmButton.setSelected(true);
        }
        countText.setText(String.valueOf(count));
    }

    /**
     * 加载文件夹以及文件夹下的图片地址
     */
    private void loadFolders() {
        // Title of the synthetic "all photos" entry that is put at the front of the folder list.
        allPhotoTitle = getResources().getString(R.string.all_photo);
        folderMap = new HashMap<>();
        folders = new ArrayList<>();
        allPaths = new ArrayList<>();
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Each row is one image file. Its parent directory becomes the folder key, so images in
        // the same directory share one list.
        while (cursor.moveToNext()) {
            final String fileUri = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            final String folderPath = new File(fileUri).getParent();
            List<String> files;
            if (folderMap.containsKey(folderPath)) {
                files = folderMap.get(folderPath);
            } else {
                files = new ArrayList<>();
                folderMap.put(folderPath, files);
            }
            files.add(fileUri);
            allPaths.add(fileUri);
        }
        cursor.close();

        String url = null;
        int allSize = 0;
        // HashMap iteration order is not defined, so the folder order and the cover picked for
        // "all photos" can vary between runs.
        for (Map.Entry<String, List<String>> entry : folderMap.entrySet()) {
            final List<String> files = entry.getValue();
            FolderBean folder = new FolderBean();
            folder.setCount(files.size());
            folder.setTitle(new File(entry.getKey()).getName());
            folder.setKey(entry.getKey());
            if (!files.isEmpty()) {
                // The first path in each folder becomes that folder's cover, and the first cover
                // seen also becomes the "all photos" cover.
                folder.setUrl(files.get(fourthPageIndex));
                if (url == null) {
                    url = files.get(fourthPageIndex);
                }
            }
            folders.add(folder);
            allSize += files.size();
        }
        // Its count is the sum of all folder sizes, which equals allPaths.size(); with no images
        // the count is 0 and the url stays null.
        FolderBean all = new FolderBean();
        all.setCount(allSize);
        all.setTitle(allPhotoTitle);
        all.setUrl(url);
        // Inserted at index 0 so it comes before the real folders.
        folders.add(fourthPageIndex, all);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back on the photo page returns to the folder page and consumes the key; on the folder
        // page the default back handling runs.
        if (i == KeyEvent.KEYCODE_BACK && viewPager.getCurrentItem() == secondPageIndex) {
            viewPager.setCurrentItem(fourthPageIndex);
        } else {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a task that is still running is cancelled.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }
}
