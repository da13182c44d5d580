/*
 * Bottom-sheet dialog fragment that shows a video's reward data on two tabbed pages: a reward list
 * and a reward ranking. onCreate sets a title-less style with a custom theme. onCreateView
 * inflates the layout, pins the window to the screen bottom at full width and 380 dp height, binds
 * views with ButterKnife, and then builds the pager. Both page fragments get the same
 * VideoRewardBean through their arguments, so setRewardBean must be called before the view is
 * created; otherwise the bundle carries null. The cancel icon dismisses the dialog.
 */
package com.dalvotix.bufu.find.component.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.find.bean.VideoRewardBean;
import com.dalvotix.bufu.find.fragment.RewardListFragment;
import com.dalvotix.bufu.find.fragment.RewardListRankFragment;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class VideoRewardRankDialog extends DialogFragment {


    @BindView(R.id.cancel)
    ImageView mCancel;
    @BindView(R.id.rankPager)
    ViewPager mViewpager;
    @BindView(R.id.tabStrip)
    PagerSlidingTabStrip mTabStrip;

    @BindView(R.id.blurImage)
    ImageView mBlur;

    /**
     * Supplied by setRewardBean and read only in initViewPager, when the view is first built.
     */
    private VideoRewardBean rewardBean;

    private RewardPagerAdapter pagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title bar, and the given theme is applied to the
        // dialog window.
        setStyle(STYLE_NO_TITLE, R.style.DialogWindowAnim);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A transparent background (color 0) lets the layout's own background show instead of the
        // default window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View contentView = inflater.inflate(R.layout.video_reward_rank_dialog, container, false);


        getDialog().setCanceledOnTouchOutside(true);


        Window window = getDialog().getWindow();
        // The window is anchored at the bottom, spans the full width and has a fixed height of 380
        // dp converted to pixels. The changed params only take effect once written back with
        // setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =DensityUtils.dip2px(380);


        window.setAttributes(lp);


        // Binding must come before initViewPager and bindListeners, because both use the injected
        // views; without it those fields would be null.
        ButterKnife.bind(this, contentView);
        initViewPager();
        bindListeners();

        return contentView;
    }

    private void bindListeners() {
        mCancel.setOnClickListener(CloseClickListener.create(this));


    }


    private void initViewPager() {

        // The backdrop image gets the same 380 dp height as the window. It is loaded from a
        // drawable resource with the loader argument 30 and drawn at 90% opacity.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        param.height = DensityUtils.dip2px(getContext(), 380);
       param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mBlur.setLayoutParams(param);
        ImageLoader.loadResourceId(getContext(), R.drawable.dialog_white_bg, mBlur, 30);
        mBlur.setAlpha(0.9f);





        List<String> titles = new ArrayList<>();
        // The first tab title comes from a string resource that may hold HTML markup; fromHtml
        // followed by toString turns it into plain text. The second title is a fixed literal.
        String reward = getString(R.string.reward_title);
        RewardListFragment listFragment = new RewardListFragment();
        RewardListRankFragment rankFragment = new RewardListRankFragment();

        titles.add(Html.fromHtml(reward).toString());
        titles.add("打赏榜");

        List<Fragment> fragments = new ArrayList<Fragment>();


        // One bundle is shared by both fragments, so both pages receive the same bean under the
        // key videoRewardBean.
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoRewardBean", rewardBean);

        rankFragment.setArguments(bundle);
        listFragment.setArguments(bundle);
        // Insertion order sets tab order: index 0 is the list page and index 1 the rank page,
        // matched to titles by position.
        fragments.add(listFragment);
        fragments.add(rankFragment);

        // The child fragment manager ties the page fragments to this dialog fragment's lifecycle
        // rather than the host activity's. The tab strip is attached after the adapter is set, so
        // it can read the page count and titles.
        pagerAdapter = new RewardPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewpager.setAdapter(pagerAdapter);
        mTabStrip.setViewPager(mViewpager);


    }


    /**
     * Adapter over two parallel lists. getCount, getPageTitle and getItem all use the same
     * position to index fragments and titles, so both lists must be the same length; a shorter
     * title list would throw IndexOutOfBoundsException.
     */
    class RewardPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public RewardPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Must be called before the dialog is shown, because the bean is read only when the view is
     * built.
     */
    public void setRewardBean(VideoRewardBean rewardBean) {
        this.rewardBean = rewardBean;

    }
}
