/*
 * Shows a swipeable full-screen set of images whose URLs and start position come from the intent
 * extras, with a text indicator of the current position. initViews reads the extras, and initPages
 * builds one ImageView per URL up front, then attaches ImagePagerAdapter and this activity as the
 * page listener. The adapter only adds and removes those prebuilt views. Each page change rewrites
 * the indicator. A missing URL list shows a toast and closes the screen before any pager setup.
 */
package com.dalvotix.bufu.circle.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Extra keys a caller uses to pass the start position and the URL list.
     */
    public final static String EXTRA_IMAGE_INDEX = "image_index";
    public final static String EXTRA_IMAGE_URLS = "image_urls";

    /**
     * Holds every page view for the whole life of the screen; the adapter's count is this list's
     * size.
     */
    private List<View> pageViews;

    private ViewPager pager;
    private TextView indicator;

    private int startIndex;
    private List<String> imageUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        initViews();
        initPages();
    }

    private void initViews(){
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);

        pageViews = new ArrayList<View>();

        // Defaults to the first image when no index is passed.
        startIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
    }

    private void initPages(){
        if(imageUrls == null){
            ToastUtils.show(context,"图片地址传递异常，请重试！");
            dismissOrFinish();
            // Returning here skips the adapter and indicator setup for a screen that is already
            // closing.
            return;
        }
        // Each URL gets its image loaded and click listener attached now, not when its page is
        // first shown.
        for(String s : imageUrls){
            pageViews.add(createPageView(s));
        }

        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        // When startIndex is 0 the pager's current item does not change, so no selection callback
        // arrives; the explicit updateIndicator call below sets the first text.
        pager.setCurrentItem(startIndex);

        updateIndicator(startIndex);
    }

    protected boolean hasTitleBar() {
        return false;
    }

    protected boolean hasFooter() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private class ImagePagerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view stays in pageViews and is added back when its page is instantiated
            // again.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

    }

    private View createPageView(String imageUrl){
        final ImageView imageView = new ImageView(context);
        ImageLoader.loadImage(imageView.getContext(), imageUrl, imageView);
        imageView.setOnClickListener(new ImagePageClickListener(this));
        return imageView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }

    private void updateIndicator(int position){
        // Positions are zero-based, so the second of five pages formats 2 and 5 into the indicator
        // string.
        String text = getString(R.string.viewpager_indicator, position + 1, pageViews.size());
        indicator.setText(text);
    }

}
