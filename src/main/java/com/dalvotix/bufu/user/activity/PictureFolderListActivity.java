/*
 * Groups the media store's images by parent folder into rows for the album picker, with a recent
 * row and a camera row pinned at the top. loadFolders makes one newest-first pass, creating one
 * item per folder in folderList and counting images per folder in folderCounts, while folders
 * ending in dcim/camera feed only cameraFolder; initData then copies the counts onto the items.
 * loadRecentFolder runs a second query for the newest 100 images. The screen closes when the
 * "photofolderlistfinish" event bus tag fires, and it listens until onDestroy.
 */
package com.dalvotix.bufu.user.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.PicFolderItemInfo;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.tools.AppSettings;
import com.dalvotix.bufu.user.adapter.PictureFolderAdapter;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 照片分类文件夹
 * 
 */
public class PictureFolderListActivity extends BaseActivity {
	/** 返回 */
	private BarView barView;
	/** 列表 */
	private ListView listView;
	/** 照片分类集合 */
	private ArrayList<PicFolderItemInfo> folderList;
	/** 分类文件夹图片数 */
	private HashMap<String, Integer> folderCounts;
	/** 相机照片分类 */
	private PicFolderItemInfo cameraFolder;
	/** 最近 */
	private PicFolderItemInfo recentFolder;

	PictureFolderAdapter folderAdapter;

	/** 查询条件 */
	private String[] queryColumns;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The static flag from ChoosePhotoHubActivity is read before super.onCreate, and the rest
		// of onCreate still runs after the call.
		if (ChoosePhotoHubActivity.shouldFinish) {
			dismissOrFinish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_folder);
		initViews();
		initData();
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	private void initViews() {
		barView = (BarView) findViewById(R.id.mBar);
		listView = (ListView) findViewById(R.id.picture_folderlist);
		folderList = new ArrayList<PicFolderItemInfo>();
		folderCounts = new HashMap<String, Integer>();
		cameraFolder = new PicFolderItemInfo();
		recentFolder = new PicFolderItemInfo();
		queryColumns = new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DATE_MODIFIED };
	}

	public void initData() {
		listView.setOnScrollListener(new PauseOnScrollListener(AppSettings.getInstance()
				.getBitmapUtils(), false, true));
		barView.getRightText().setOnClickListener(
				new FolderRightTextClickListener(this));
		loadFolders();
		for (PicFolderItemInfo info : folderList) {

			// Each item in folderList was added together with a folderCounts key equal to its
			// path, so this lookup finds a count.
			info.picCount = folderCounts.get(info.folderPath);

		}
		loadRecentFolder();
		// The pinned rows go in after the count loop, so their own counts are kept; the camera row
		// appears even when no camera image was found.
		folderList.add(0, recentFolder);
		folderList.add(1, cameraFolder);
		folderAdapter = new PictureFolderAdapter(this, folderList);
		listView.setAdapter(folderAdapter);
		listView.setOnItemClickListener(new FolderItemClickListener(this));
		EventBus.getDefault().register(this);
	}

	/**
	 * Event bus callback for this tag; the int payload is ignored.
	 */
	@Subscriber(tag = "photofolderlistfinish")
	private void finishFolderList(int i) {
		dismissOrFinish();
	}

	/**
	 * Counts rows up to 100 and takes the first, newest row as thumbnail and its folder as
	 * folderPath; e.g. 250 images give picCount 100, and no images give 0 with the other fields
	 * left as they were.
	 */
	private void loadRecentFolder() {
		// 查询相册信息
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryColumns,
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		int recentPicCount = 0;
		while (cursor.moveToNext()) {
			recentPicCount++;
			if (recentPicCount == 1) {
				String picpath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				recentFolder.firstPicPath = picpath;
				int dirPos = picpath.lastIndexOf("/");
				recentFolder.folderPath = picpath.substring(0, dirPos);
				recentFolder.classifyName = getResources().getString(
						R.string.recently_photos);
			}
			if (recentPicCount == 100) {
				break;
			}
		}
		cursor.close();
		recentFolder.picCount = recentPicCount;
	}

	private void loadFolders() {
		// 查询相册信息
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryColumns,
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		while (cursor.moveToNext()) {

			// 获取图片的路径
			String picpath = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			// 获取该图片的父路径名
			File imgFile = new File(picpath);
			File dir = imgFile.getParentFile();
			String dirPath = imgFile.getParent();

			// Lower-casing makes the match case-insensitive, so /storage/emulated/0/DCIM/Camera
			// matches; such images never enter folderCounts.
			if (dirPath.toLowerCase(Locale.getDefault()).endsWith("dcim/camera")) {
				// picCount 0 marks the first camera image seen, which is the newest given the
				// descending sort, so it becomes the thumbnail.
				if (cameraFolder.picCount == 0) {
					cameraFolder.classifyName = "Camera";
					cameraFolder.firstPicPath = picpath;
					cameraFolder.picCount = 1;
					cameraFolder.folderPath = dirPath;
				} else {
					cameraFolder.picCount++;
				}
				continue;
			}
			// 利用一个HashMap来保存图片的路径和数量
			if (folderCounts.containsKey(dirPath)) {
				int picCount = folderCounts.get(dirPath) + 1;
				folderCounts.put(dirPath, picCount);
				continue;
			} else {
				folderCounts.put(dirPath, 1);
				PicFolderItemInfo folderItem = new PicFolderItemInfo();
				folderItem.classifyName = dir.getName();
				folderItem.firstPicPath = picpath;
				folderItem.folderPath = dir.getPath();
				folderList.add(folderItem);
			}
		}

		cursor.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
