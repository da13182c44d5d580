/*
 * Full-screen viewer for the image paths in the "paths" extra, opened at the "position" extra,
 * where the user can pick the current image as main or delete images. Each page keeps its index in
 * the original array, so deletions are reported in those indices. Closing goes through
 * dismissOrFinish, which sets the result. When no images remain it sends "clear"; otherwise it
 * sends the deleted indices in "positions" and, if one was chosen, the new main index in
 * "position".
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.CustomDialog;
import com.dalvotix.bufu.widget.banner.LoopViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoShopActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.main)
    TextView mMainView;

    LoopViewPagerAdapter<PhotoItem> pagerAdapter;

    /**
     * Index of the page on screen within the adapter's current list, kept in step by
     * onPageSelected and onDialogClick.
     */
    int currentIndex;

    /**
     * Original indices of deleted images, in deletion order.
     */
    List<Integer> deletedPositions;

    private String[] imagePaths;

    /**
     * -1 means no new main image was chosen; otherwise it holds the page index at the time of the
     * choice.
     */
    private int resultPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_shop);
        ButterKnife.bind(this);
        imagePaths = getIntent().getStringArrayExtra("paths");
        // Without paths the adapter is never created, so dismissOrFinish closes without setting a
        // result.
        if (imagePaths == null) {
            ToastHelper.showShort("图片地址为空，请重试！");
            dismissOrFinish();
        } else {
            initViews();
            initData();
            initExtras();
        }
    }


    private void initViews() {
        ButterKnife.bind(this);
        currentIndex = getIntent().getIntExtra("position", 0);
        pagerAdapter = new LoopViewPagerAdapter<PhotoItem>(this) {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                ImageLoader.loadImageSourceCache(context, getItem(position).path, imageView);
                container.addView(imageView);
                return imageView;
            }

            // POSITION_NONE, so pages are rebuilt after an image is removed
            @Override
            public int getItemPosition(Object object) {
                return -2;
            }
        };
        // Each item pairs a path with its index in the extra, e.g. the third path gets index 2.
        for (int i = 0; i < imagePaths.length; i++) {
            String path = imagePaths[i];
            pagerAdapter.addItem(new PhotoItem(path, i));
        }
        deletedPositions = new ArrayList<>();
    }

    private void initData() {
        updateTitle();
        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(this);
        mPager.setCurrentItem(currentIndex);
    }

    private void initExtras() {

    }

    @OnClick({R.id.main, R.id.left_image, R.id.right_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.main:
                // Index 0 counts as the current main image, so choosing it only shows a toast.
                if (currentIndex == 0) {
                    ToastHelper.showShort("当前已经是主图！");
                } else {
                    resultPosition = currentIndex;
                    dismissOrFinish();
                }
                break;
            case R.id.left_image:
                dismissOrFinish();
                break;
            case R.id.right_image:
                CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(PhotoShopActivity.this);
                builder.setMessage("是否要删除图片？");
                builder.setPositiveButton("是", PhotoShopDialogClickListener.create(this));
                builder.setNegativeButton("否", PhotoShopCancelListener.getInstance());
                builder.create().show();
                break;
            default:
                break;
        }
    }

    final void updateTitle() {
        // Shows a 1-based counter, e.g. index 2 with 5 images gives "3/5".
        mBarView.setTitle((currentIndex + 1) + "/" + pagerAdapter.getCount());
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        updateTitle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void dismissOrFinish() {
        super.dismissOrFinish();
        if (pagerAdapter == null) {
            return;
        }
        Intent data = new Intent();
        // When every image was deleted only "clear" is sent, and positions and any main choice are
        // left out.
        if (pagerAdapter.isEmpty()) {
            data.putExtra("clear", true);
        } else {
            if (resultPosition != -1) {
                data.putExtra("position", resultPosition);
            }
            int[] positions = new int[deletedPositions.size()];
            for (int i = 0; i < positions.length; i++) {
                positions[i] = deletedPositions.get(i);
            }
            data.putExtra("positions",positions);
        }
        setResult(RESULT_OK, data);
    }

    static void onDialogClick(PhotoShopActivity activity, DialogInterface dialogInterface, int which) {
        // Records the removed item's original index, not its page index: with paths a, b, c,
        // deleting b and then c on the same page records 1 and then 2.
        activity.deletedPositions.add(activity.pagerAdapter.removeItem(activity.currentIndex).position);
        if (activity.pagerAdapter.isEmpty()) {
            activity.dismissOrFinish();
        } else {
            // Notifying rebuilds the pages; if the last page was removed the index steps back,
            // e.g. removing index 2 of 3 leaves 2 pages and index 1.
            activity.pagerAdapter.notifyDataSetChanged();
            if (activity.currentIndex >= activity.pagerAdapter.getCount()) {
                activity.currentIndex--;
            }
            activity.mPager.setCurrentItem(activity.currentIndex);
            activity.updateTitle();
            dialogInterface.dismiss();
        }
    }

    static void onCancelClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private static class PhotoItem {
        private String path;
        private int position;

        private PhotoItem(String path, int position) {
            this.path = path;
            this.position = position;
        }
    }

}
