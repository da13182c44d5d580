/*
 * Hosts three pages in a ViewPager with a ball-shaped bar of three buttons. onCreateView builds
 * the three child fragments, puts them in the pager in the order main, watch, mine, then links the
 * bar buttons to page indexes 0 to 2; selecting a page updates the bar's highlighted button. A
 * no-network banner is hidden or shown from NetUtil when the pager is set up and each time the
 * banner is tapped.
 */
package com.dalvotix.bufu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.adapter.HomeFragmentPagerAdapter;
import com.dalvotix.bufu.bean.DwellTimeBean;
import com.dalvotix.bufu.component.BallBarView;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.tools.NetUtil;

import java.util.ArrayList;

public class MainPKBFragment extends Fragment {
    private final String TAG = "MainPKBFragment";
    private BallBarView ballBar;
    private TextView notNetView;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private PkMainFragment mainFragment;
    private PkWatchFragment watchFragment;
    private PkMineFragment mineFragment;
    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_pkb, container, false);
        initViews(rootView);
        setupPager(rootView);
        initListeners(rootView);
        return rootView;
    }


    private void initViews(View view) {
        ballBar = (BallBarView) view.findViewById(R.id.barView);
        notNetView = (TextView) view.findViewById(R.id.notNet);
        viewPager = (ViewPager) view.findViewById(R.id.vPager);
        mainFragment = new PkMainFragment();
        watchFragment = new PkWatchFragment();
        mineFragment = new PkMineFragment();
        // The host activity is cast to MainActivity, so this fragment can only be attached to that
        // activity without a ClassCastException.
        activity = (MainActivity) getActivity();
    }

    public void setupPager(View view) {
        fragments = new ArrayList<Fragment>();
        fragments.add(mainFragment);
        fragments.add(watchFragment);
        fragments.add(mineFragment);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewPager.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // The argument is whether the network is available: true hides the banner and false shows
        // it.
        this.setNoNetVisible(NetUtil.isNetworkAvailable());
    }

    private void initListeners(View view) {
        //setViewPager
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setCurrentItem(0);
        // A limit of 2 on each side of the current page keeps all three pages alive while
        // switching.
        viewPager.setOffscreenPageLimit(2);
        // Button indexes follow the order in which the fragments were added: left is main, center
        // is watch, right is mine.
        ballBar.getCenterButtonLeft().setOnClickListener(new CenterButtonClickListener(0));
        ballBar.getCenterButtonCenter().setOnClickListener(new CenterButtonClickListener(1));
        ballBar.getCenterButtonRight().setOnClickListener(new CenterButtonClickListener(2));
        notNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner checks the network again and hides the banner once it is
                // available.
                setNoNetVisible(NetUtil.isNetworkAvailable());
            }
        });
    }

    public class CenterButtonClickListener implements View.OnClickListener {
        private int index = 0;

        public CenterButtonClickListener(int index) {
            super();
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page indexes outside 0 to 2 leave the bar unchanged.
            switch (position) {
                case 0:
                    ballBar.setCenterButtonView(0);
                    break;
                case 1:
                    ballBar.setCenterButtonView(1);
                    break;
                case 2:
                    ballBar.setCenterButtonView(2);
                    break;
            }
        }

    }


    public void reportDwellTime() {
        // Adds a dwell entry with no screen id, the elapsed time from FileUtil and type 3.
        DwellTimeBean dwellTimeBean = new DwellTimeBean(null, FileUtil.getElapsedTime(), 3);
        LoginStateUtil.addDwellTime(dwellTimeBean);
    }

    public void setNoNetVisible(boolean visible) {
        if (visible) {
            this.notNetView.setVisibility(View.GONE);

        } else {
            this.notNetView.setVisibility(View.VISIBLE);
        }
    }

}
