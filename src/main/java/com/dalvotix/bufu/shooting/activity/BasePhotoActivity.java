/*
 * Scans the device's images through MediaStore, groups them by parent directory, and runs a picker
 * screen where a photo grid fragment, a folder list fragment and a horizontal strip of chosen
 * photos share the same lists. onCreate reads the intent extras, loads photos, binds views, then
 * adds fragments and wires listeners in that order: the fragments are built from the lists
 * loadPhotos fills, and the listeners need the bound views and the fragments. photoList is the
 * grid's content and is refilled in place when a folder is picked, while selectedCount tracks the
 * strip's size and enables the confirm button only between minCount and maxCount. A camera shot is
 * written to cameraImagePath, which survives recreation through the saved state, and on return it
 * is merged into the folder map, the folder list and the grid before being selected. Subclasses
 * decide what confirming does.
 */
package com.dalvotix.bufu.shooting.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.shooting.adapter.RecyclerPhotoAdapter;
import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.shooting.bean.PhotoBean;
import com.dalvotix.bufu.shooting.fragment.AllFolderFragment;
import com.dalvotix.bufu.shooting.fragment.AllPhotoFragment;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.PhotoPickerHelper;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 照片操作基类
 * <ol>
 * <li>搜索图片</li>
 * <li>文件管理</li>
 * <li>列表显示照片</li>
 * <li>选择照片</li>
 * <li>打开相机</li>
 * </ol>
 */
public abstract class BasePhotoActivity extends BaseActivity {

    /**
     * Values of the "state" extra: MODE_PREVIEW hides the selection strip and makes a tap post the
     * photo path and close the screen, MODE_CONFIRM only relabels the button, and any other value
     * behaves like MODE_NORMAL.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_PREVIEW = 1;
    public static final int MODE_CONFIRM = 2;

    /** 内容区 */
    @BindView(R.id.contentLay)
    View mContentView;
    /** 无图片提示 */
    @BindView(R.id.not)
    View mNotView;
    @BindView(R.id.selectLay)
    View mSelectLayout;
    /** 标题栏 */
    @BindView(R.id.barView)
    BarView mBarView;
    /** 分割线 */
    @BindView(R.id.line1)
    View mLineView1;
    /** 分割线 */
    @BindView(R.id.line2)
    View mLineView2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn)
    TextView mBtnView;
    @BindView(R.id.num)
    TextView mNumView;
    @BindView(R.id.describe)
    TextView mDescribeView;
    @BindView(R.id.photoTitle)
    TextView mTitleView;
    @BindView(R.id.arrow)
    View mArrowView;
    @BindView(R.id.folderLay)
    View mFolderView;

    /**
     * selectedCount mirrors the number of items in photoAdapter, since addPhoto increments it and
     * removePhoto decrements it; minCount and maxCount keep these defaults unless the intent
     * overrides them.
     */
    protected int selectedCount = 0;
    protected int minCount = 5;
    protected int maxCount = 15;

    /**
     * Keys are parent directory paths from File.getParent, and each list holds only that
     * directory's supported images, so a directory with no supported files maps to an empty list.
     */
    protected HashMap<String, List<PhotoBean>> photosByFolder;
    protected List<FolderBean> folderList;
    /**
     * The same list instance is handed to AllPhotoFragment.newInstance, so it is cleared and
     * refilled rather than replaced; when cameraEnabled, index 0 is a null entry that the photo
     * click listener treats as the camera tile.
     */
    protected List<PhotoBean> photoList;

    protected AllFolderFragment folderFragment;
    protected AllPhotoFragment photoFragment;
    protected RecyclerPhotoAdapter photoAdapter;

    /**
     * A null value means the all-photos entry is showing, whose FolderBean key is null; it is also
     * null before any folder has been picked.
     */
    protected String currentFolderKey;
    protected int fromType;
    protected int state = MODE_NORMAL;
    protected boolean cameraEnabled;
    protected boolean singleMode;
    /**
     * Set by loadPhotos when the query gives no cursor or no rows; setupContent then shows
     * mNotView and adds no fragments.
     */
    protected boolean noPhotos = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored so that, if this activity is recreated while the camera is open,
        // onActivityResult still knows which file to read.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }

        setContentView(R.layout.activity_all_photo);

        // readIntentExtras must run before loadPhotos because cameraEnabled decides the leading
        // null entry, and loadPhotos before initViews because the fragments are created from
        // folderList and photoList.
        readIntentExtras();
        loadPhotos();
        initViews();
        setupContent();
        bindListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    /**
     * 解析界面所携带的参数
     */
    private void readIntentExtras() {
        // fromType defaults to 2, which in preview mode routes a tapped photo to postPhotoSet
        // rather than postBgSet.
        state = getIntent().getIntExtra("state", MODE_NORMAL);
        minCount = getIntent().getIntExtra("minCount", minCount);
        maxCount = getIntent().getIntExtra("maxCount", maxCount);
        fromType = getIntent().getIntExtra("fromType", 2);
        cameraEnabled = getIntent().getBooleanExtra("camera", false);
        singleMode = getIntent().getBooleanExtra("single", false);
    }

    /**
     * 绑定控件，创建Fragment与适配器
     */
    private void initViews() {
        // Fills the @BindView fields and the photoTitle click handler; it needs the layout set
        // just before in onCreate.
        ButterKnife.bind(this);

        // The folder fragment receives folderList together with the folder container and the arrow
        // view.
        folderFragment = AllFolderFragment.newInstance(folderList, mFolderView, mArrowView);
        photoFragment = AllPhotoFragment.newInstance(photoList);
        photoAdapter = new RecyclerPhotoAdapter(this);
    }

    /**
     * 更新界面状态
     */
    private void setupContent() {
        // 没有图片, 显示默认界面
        if (noPhotos) {
            mContentView.setVisibility(View.GONE);
            mNotView.setVisibility(View.VISIBLE);
            return;
        }
        // 添加Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The grid goes into fragmentLay and the folder list into the folderLay container that is
        // also passed to the folder fragment.
        transaction.add(R.id.fragmentLay, photoFragment);
        transaction.add(R.id.folderLay, folderFragment);
        transaction.commitAllowingStateLoss();
        // 如果是单张的话，设置照片可选中状态
        photoFragment.setSelectable(singleMode);

        // Preview returns before the describe text and the adapter are set, so in this mode the
        // strip's RecyclerView never gets an adapter.
        if (state == MODE_PREVIEW) {
            mSelectLayout.setVisibility(View.GONE);
            mLineView1.setVisibility(View.GONE);
            mLineView2.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        if (state == MODE_CONFIRM) {
            // 选择照片完成
            mBtnView.setText("确定");
        }
        // 设置选择照片要求
        mDescribeView.setText(String.format(Locale.getDefault(), "张（请选%d~%d张）", minCount, maxCount));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(photoAdapter);

        // 默认设置选择按钮不可用
        mBtnView.setSelected(true);
    }

    /**
     * 事件监听的绑定
     */
    private void bindListeners() {
        // 顶部栏点击关闭
        mBarView.getLeftButton().setOnClickListener(v -> dismissOrFinish());
        // 文件夹选择监听
        folderFragment.setOnFolderSelectListener(folderBean -> {
            // The list is rebuilt in place, and the camera entry is added first so it stays at
            // index 0 for every folder.
            photoList.clear();
            if (cameraEnabled) {
                photoList.add(null);
            }
            // key为空表示全部图片
            if (folderBean.getKey() == null) {
                // The all-photos view concatenates folders in HashMap iteration order, so folders
                // are not grouped in scan or insertion order.
                for (Map.Entry<String, List<PhotoBean>> entry : photosByFolder.entrySet()) {
                    photoList.addAll(entry.getValue());
                }
            } else {
                photoList.addAll(photosByFolder.get(folderBean.getKey()));
            }
            currentFolderKey = folderBean.getKey();
            // After the list changes, the grid refreshes, the title shows the folder's name and
            // the folder list collapses.
            photoFragment.lazyLoadIfReady();
            mTitleView.setText(folderBean.getTitle());
            folderFragment.collapse();
        });
        // 照片点击事件监听
        photoFragment.setOnPhotoClickListener(photoBean -> {
            // 空项为拍照入口
            if (photoBean == null) {
                openCamera();
                return;
            }
            switch (state) {
                case MODE_PREVIEW:
                    // fromType 2 (the default) posts through postPhotoSet and any other value
                    // through postBgSet; either way the screen then closes.
                    if (fromType == 2) {
                        EventBusPoster.postPhotoSet(photoBean.getPath());
                    } else {
                        EventBusPoster.postBgSet(photoBean.getPath());
                    }
                    dismissOrFinish();
                    break;
                default:
                    // In single mode a selectIndex of 0 or more marks a photo already in the strip
                    // at that position, so a second tap removes it; outside single mode every tap
                    // adds, and the same photo can appear in the strip more than once.
                    if (singleMode && photoBean.selectIndex >= 0) {
                        removePhoto(photoBean.selectIndex);
                        break;
                    }
                    addPhoto(photoBean);
                    break;
            }
        });
        // 照片列表的选择操作
        photoAdapter.setOnItemClickListener((parent, holder, view, position) -> {
            // Guards against positions outside the adapter, for example a stale click arriving
            // after the item was removed.
            if (selectedCount > 0 && position >= 0 && position < photoAdapter.getItemCount()) {
                removePhoto(position);
            }
        });
        // 选择按钮的点击
        mBtnView.setOnClickListener(v -> {
            // Confirms only when the count lies within minCount..maxCount (button not selected)
            // and the screen is not in preview mode.
            if (!mBtnView.isSelected() && state != MODE_PREVIEW) {
                onPhotosConfirmed();
            }
        });
    }

    /** 点击事件 */
    @OnClick(R.id.photoTitle)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.photoTitle:
                // 弹出文件夹列表
                folderFragment.initialize();
                break;
        }
    }

    /**
     * 确认选择照片后的回调
     */
    protected abstract void onPhotosConfirmed();

    /**
     * 添加图片
     * @param photoBean 要添加的图片
     */
    private void addPhoto(PhotoBean photoBean) {
        // At maxCount a further tap is ignored without any message, so selectedCount never exceeds
        // maxCount through this path.
        if (selectedCount < maxCount) {
            // 添加图片
            int position = photoAdapter.getItemCount();
            if (singleMode) {
                photoBean.selectIndex = position;
                photoFragment.lazyLoadIfReady();
            }
            photoAdapter.add(photoBean);
            photoAdapter.notifyItemInserted(position);
            mRecyclerView.scrollToPosition(position);
            // Pre-increment so updateSelectCount receives the new count.
            updateSelectCount(++selectedCount);
        }
    }

    /**
     * 移除图片
     * @param position 要移除的图片位置
     */
    private void removePhoto(int position) {
        final PhotoBean photoBean = photoAdapter.getItem(position);
        if (singleMode) {
            photoBean.selectIndex = -1;
            int endIndex = photoAdapter.getItemCount();
            // Items after the removed one each move one place left, so their selectIndex drops by
            // one; removing index 1 of four items turns indexes 2 and 3 into 1 and 2, matching
            // their positions after removeAt.
            for (int i = position + 1; i < endIndex; i++) {
                PhotoBean tempBean = photoAdapter.getItem(i);
                tempBean.selectIndex--;
            }
            // The grid is refreshed so its selection markers follow the changed indexes.
            photoFragment.lazyLoadIfReady();
        }
        photoAdapter.removeAt(position);
        photoAdapter.notifyItemRemoved(position);
        updateSelectCount(--selectedCount);
    }

    // 拍照图片的存放路径
    protected String cameraImagePath = null;

    /**
     * 打开相机
     */
    final void openCamera() {
        try {
            // The path is set before launching so onActivityResult can find the file; the
            // millisecond timestamp gives each shot its own name.
            cameraImagePath = AppFileUtils.getPictureDir() + "/" + System.currentTimeMillis() + "picture.png";

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When external storage is not mounted, no camera is launched and no message is shown.
            if (AppFileUtils.isExternalStorageMounted()) {
                // EXTRA_OUTPUT makes the camera app write the image to this file, so
                // onActivityResult reads the file instead of the returned intent; 65521 must match
                // the case there.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoPickerHelper.toFileUri(cameraImagePath));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                startActivityForResult(intent, 65521);
            }
        } catch (Exception e) {
            // Any exception while building the path or starting the camera, such as no app
            // handling the capture intent, ends here with a toast.
            ToastHelper.showShort("无法打开摄像头，请确认赋予权限！");
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled shot, leaves every list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 65521:
                    File file = new File(cameraImagePath);
                    // A shot that returned OK but left no regular file at the path is reported and
                    // not added.
                    if (!file.exists() || !file.isFile()) {
                        ToastHelper.showShort("照片获取失败，请重试！");
                        break;
                    }
                    // Asks the media scanner to index the new file so later MediaStore queries
                    // include it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + cameraImagePath)));
                    // Uses the same parent-directory key as loadPhotos so the shot joins an
                    // existing folder when there is one.
                    String folderKey = new File(cameraImagePath).getParent();
                    List<PhotoBean> mediaSeclect = photosByFolder.get(folderKey);
                    if (mediaSeclect == null) {
                        mediaSeclect = new ArrayList<>();
                        photosByFolder.put(folderKey, mediaSeclect);
                    }
                    PhotoBean media = new PhotoBean(cameraImagePath);
                    mediaSeclect.add(media);
                    boolean isFolder = false;
                    FolderBean itemData = null;
                    // Linear search for the folder's FolderBean; on a match itemData holds it, and
                    // otherwise it is replaced by the new bean below.
                    for (int i = 0, size = folderList.size(); i < size; i++) {
                        itemData = folderList.get(i);
                        if (folderKey.equals(itemData.getKey())) {
                            isFolder = true;
                            break;
                        }
                    }
                    if (!isFolder) {
                        itemData = new FolderBean();
                        itemData.setKey(folderKey);
                        // A folder created here is titled with its full path, whereas loadPhotos
                        // uses only the directory name.
                        itemData.setTitle(folderKey);
                        itemData.setUrl(cameraImagePath);
                        folderList.add(itemData);
                    }
                    itemData.setCount(itemData.getCount() + 1);
                    // The all-photos entry, recognised by its null key, is counted up as well.
                    for (FolderBean folder : folderList) {
                        if (folder.getKey() == null) {
                            folder.setCount(folder.getCount() + 1);
                        }
                    }
                    folderFragment.lazyLoadIfReady();
                    // The shot joins the visible grid only when all photos or its own folder are
                    // showing, but addPhoto below selects it either way.
                    if (currentFolderKey == null || currentFolderKey.equals(folderKey)) {
                        photoList.add(media);
                        photoFragment.lazyLoadIfReady();
                    }
                    addPhoto(media);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置已选图片数量
     * @param selectedCount 选中图片数量
     */
    private void updateSelectCount(int selectedCount) {
        // The button is marked unavailable outside minCount..maxCount; with the defaults a count
        // of 4 marks it and 5 clears it.
        if (selectedCount < minCount || selectedCount > maxCount) {
            mBtnView.setSelected(true);
        } else {
            mBtnView.setSelected(false);
        }
        mNumView.setText(String.valueOf(selectedCount));
    }

    /**
     * 扫描并加载手机图片
     */
    private void loadPhotos() {
        photosByFolder = new HashMap<>();
        folderList = new ArrayList<>();
        photoList = new ArrayList<>();
        String firstImage = null; // thumbnail for the all-photos entry
        if (cameraEnabled) {
            photoList.add(null);
        }
        // 扫描图片
        final String[] projection = {MediaStore.Images.Media.DATA};
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // With no cursor or no rows, folderList stays empty and photoList holds at most the camera
        // entry.
        if (cursor == null) {
            noPhotos = true;
        } else if (cursor.getCount() == 0) {
            noPhotos = true;
            cursor.close();
        } else {
            // The row count is above zero, so moveToFirst lands on a row and the do-while reads it
            // first; the continue below still reaches moveToNext, so rows with empty paths are
            // skipped without stopping the loop.
            cursor.moveToFirst();
            final int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            List<PhotoBean> photoBeans;
            PhotoBean photoBean;
            do {
                final String path = cursor.getString(dataColumn);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }

                // 检查文件夹的图片集合
                String key = new File(path).getParent();
                // The folder is registered before the format check, so a directory holding only
                // unsupported files still gets a FolderBean with count 0 and no thumbnail.
                if (photosByFolder.containsKey(key)) {
                    photoBeans = photosByFolder.get(key);
                } else {
                    photoBeans = new ArrayList<>();
                    photosByFolder.put(key, photoBeans);
                }
                // photoList keeps cursor order across folders, while each folder list groups its
                // own images.
                if (isSupportedImage(path)) {
                    photoBean = new PhotoBean(path);
                    photoBeans.add(photoBean);
                    photoList.add(photoBean);
                }
            } while (cursor.moveToNext());
            cursor.close();

            int count = 0;
            FolderBean folderBean;
            String key;
            // 遍历所有文件夹
            for (Map.Entry<String, List<PhotoBean>> entry : photosByFolder.entrySet()) {
                key = entry.getKey();
                photoBeans = entry.getValue();
                folderBean = new FolderBean();
                folderBean.setCount(photoBeans.size());
                folderBean.setTitle(new File(key).getName());
                folderBean.setKey(key);
                // 文件夹的首张图片当做缩略图
                if (!photoBeans.isEmpty()) {
                    folderBean.setUrl(photoBeans.get(0).getPath());
                    // The all-photos thumbnail comes from the first non-empty folder in HashMap
                    // iteration order.
                    if (firstImage == null) {
                        firstImage = photoBeans.get(0).getPath();
                    }
                }
                folderList.add(folderBean);
                // 图片总数
                count += photoBeans.size();
            }
            // This entry has no key set; the folder listener and onActivityResult recognise the
            // all-photos entry by a null key.
            folderBean = new FolderBean();
            folderBean.setCount(count);
            folderBean.setTitle(getResources().getString(R.string.all_photo));
            folderBean.setUrl(firstImage);
            // Inserted at index 0 so it heads the folder list.
            folderList.add(0, folderBean);
        }
    }

    /**
     * 校验图片是否是受支持的图片格式
     * @param path 要校验的图片路径
     * @return 是否支持
     */
    private boolean isSupportedImage(String path) {
        ConditionalLogger.log(activityName, "校验图片格式 = " + path);
        // Lowercasing lets names such as "IMG.JPG" match; only the name's ending is checked, not
        // the file's content.
        String imgName = path.toLowerCase(Locale.getDefault());
        return imgName.endsWith(".bmp") || imgName.endsWith(".png") || imgName.endsWith(".jpeg")
                || imgName.endsWith(".jpg");
    }

}
