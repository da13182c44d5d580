/*
 * Shows a list of photo paths in a grid through PhotoAdapter, built as soon as the view is
 * initialised because lazy loading is turned off. newInstance keeps the caller's list reference,
 * so the list can be changed through getPhotoPaths and then redrawn with refreshGrid. Image
 * loading pauses during flings but not during slow scrolls. Item clicks go to a
 * PhotoItemClickListener that is given this fragment.
 */
package com.dalvotix.bufu.circle.fragment;

import android.widget.GridView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.shooting.adapter.PhotoAdapter;
import com.dalvotix.bufu.tools.AppSettings;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.List;

/**
 * 选择手机中的照片的fragment
 */
public class PostPhotoFragment extends BaseLazyFragment {
	/**
	 * Holds the same list object passed to newInstance, so the caller and the adapter both see
	 * later changes to it.
	 */
	List<String> photoPaths;
	private GridView gridView;
	private PhotoAdapter adapter;
	PhotoSelectListener listener;

	public static PostPhotoFragment newInstance(List<String> paths){
		PostPhotoFragment fragment=new PostPhotoFragment();
		fragment.photoPaths=paths;
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_all_photo;
	}

	@Override
	protected void onInitView() {
		initGridView();
		initAdapter();
		initListeners();
	}

	@Override
	protected void onInitData() {

	}

	private void initGridView() {
		gridView=(GridView)rootView.findViewById(R.id.gridView);
		// The adapter is created here, before initAdapter runs, because initAdapter attaches it to
		// the grid.
		adapter=new PhotoAdapter(context, photoPaths);
	}

	private void initAdapter(){
		gridView.setAdapter(adapter);
		// The listener's flags are pauseOnScroll false and pauseOnFling true.
		gridView.setOnScrollListener(new PauseOnScrollListener(AppSettings.getInstance().getBitmapUtils(), false, true));
	}

	//设置监听器
	private void initListeners() {
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
	}
	/**
	 * 刷新GridView
	 */
	public void refreshGrid(){
		// Works only after onInitView has run, because the adapter is null until then.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 网格显示的图片路径列表本身，改动后调用refreshGrid刷新
	 */
	public List<String> getPhotoPaths() {
		return photoPaths;
	}

	public  void setPhotoSelectListener(PhotoSelectListener listener){
		this.listener=listener;
	}
	/**
	 *
	 * 选择照片的回调接口
	 */
	public interface  PhotoSelectListener{
		void  onPhotoSelected(String path);
	}

	/**
	 * 不使用懒加载
	 */
	@Override
	protected boolean isLazyEnabled() {
		return false;
	}
}
