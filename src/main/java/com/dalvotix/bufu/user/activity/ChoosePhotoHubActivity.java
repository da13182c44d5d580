/*
 * Lists image paths from the device media store, newest first by modification date, in a grid for
 * picking photos. onCreate builds the views and the empty path list before initData reads the
 * launching intent's extras, wires the scroll, item and bar listeners, and fills the list through
 * loadPhotos. The adapter holds the same ArrayList instance that loadPhotos appends to, and it is
 * attached to the grid after loading. Extra "photogroup" picks the filter: 1 keeps the newest 100,
 * 2 and 3 keep only images whose folder equals extra "dirPath", and any other value keeps all.
 */
package com.dalvotix.bufu.user.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.GridView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.tools.AppSettings;
import com.dalvotix.bufu.user.adapter.ImageGridAdapter;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;

/**
 * 照片选择
 *
 */
public class ChoosePhotoHubActivity extends BaseActivity {

	private GridView gridView;
	/** 结束本Activity */
	public static boolean shouldFinish = false;
	/** 照片路径集合 */
	ArrayList<String> photoPaths;
	
	int fromType;
	/** 相册适配器 */
	private ImageGridAdapter photoAdapter;
	/**编辑barView*/
	private BarView barView;
	/** 查询条件 */
	private String[] queryColumns = new String[] { MediaStore.Images.Media._ID,
			MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA };

	private int photoGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_photo_hub);
		initViews();
		initData();
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.gridview);
		barView = (BarView) findViewById(R.id.mBar);
		photoPaths = new ArrayList<String>();
		photoAdapter = new ImageGridAdapter(this, photoPaths);
	}

	public void initData() {
		gridView.setOnScrollListener(new PauseOnScrollListener(AppSettings.getInstance()
				.getBitmapUtils(), false, true));
		// getExtras() is used without a null check, so the starting intent must carry extras; a
		// missing int key reads as 0, which falls into the keep-all branch.
		fromType = getIntent().getExtras().getInt("fromType");
		photoGroup = getIntent().getExtras().getInt("photogroup");
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
		loadPhotos(photoGroup);
		String title = getIntent().getExtras().getString("title");
		if(!TextUtils.isEmpty(title)){
			barView.setTitle(title);
		}
		barView.getRightText().setOnClickListener(new PhotoRightTextClickListener(this));
		gridView.setAdapter(photoAdapter);
	}

	public void loadPhotos(int photoGroup) {
		String dirPath = getIntent().getExtras().getString("dirPath");
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryColumns,
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		int photoCount = 0;
		String photoPath = null;
		while (cursor.moveToNext()) {
			photoCount++;
			photoPath = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			if(photoGroup==2||photoGroup==3){
				// Cutting at the last slash gives the parent folder, e.g. /sdcard/DCIM/a.jpg
				// becomes /sdcard/DCIM; the full path is read again from the cursor because
				// photoPath now holds the folder.
				photoPath=photoPath.substring(0,photoPath.lastIndexOf("/"));
				if(photoPath.equals(dirPath)){
					photoPaths.add(cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA)));
				}
			}else{
				photoPaths.add(cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA)));
			}
			
			// photoCount is raised before this check, so the 100th row is added and then the loop
			// stops, capping group 1 at 100 paths.
			if (photoGroup == 1 && (photoCount > 99)) {
				break;
			}
		}
		cursor.close();
	}

}
