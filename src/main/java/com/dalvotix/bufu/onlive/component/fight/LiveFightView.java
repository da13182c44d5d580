/*
 * Hosts a tab strip and a ViewPager whose pages depend on fightState: state 0 gives a single
 * rank-list page under a visible header with the tabs hidden, and any other state gives three
 * tabbed pages. Scroll callbacks mark the current page and its neighbours as visible on the lazy
 * fragments, and once scrolling goes idle every other page is marked hidden, so only the settled
 * page keeps a visible hint. matchId and liverId are kept on the view and passed to the fragments
 * on every rebuild as well as when they are set. show and hide flip the shown flag and run enter
 * and exit animations on the inner layout.
 */
package com.dalvotix.bufu.onlive.component.fight;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.adapter.ViewPagerTabAdapter;
import com.dalvotix.bufu.onlive.fragment.fight.LiverFragment;
import com.dalvotix.bufu.onlive.fragment.fight.RankListFragment;
import com.dalvotix.bufu.onlive.fragment.fight.RuleFragment;
import com.dalvotix.bufu.tools.ViewAnimHelper;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 直播PK容器
 */
public class LiveFightView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private LayoutInflater inflater = null;
    private RelativeLayout fightLayout,headLayout;
    private PagerSlidingTabStrip tabStrip;

    private ViewPagerTabAdapter<Fragment> pagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;

    private LiverFragment liverFragment ;
    private RankListFragment rankListFragment;
    private RuleFragment ruleFragment ;

    private ViewAnimHelper animHelper;

    /**
     * Set at the start of show and hide, before the animation runs, and read by getState.
     */
    private boolean shown = false;

    /**
     * Index of the settled page, or -1 until the first idle scroll state or a matching selectTab
     * call; while it is -1, hideOtherFragments marks every page hidden.
     */
    private int selectedPage = -1;

    private long matchId;
    private long liverId;
    private int fightState;
    private Context context;

    /**
     * Fragments are built here with the current fightState and matchId; setFightState rebuilds
     * them when the state changes, and setMatchId passes the new id to them.
     */
    public LiveFightView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls in initViews find them; initViews must run before setupViewPager,
        // which uses viewPager and tabStrip.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.live_fight_view, this);
        initViews();
        setupViewPager();
    }

    private void initViews() {
        animHelper = new ViewAnimHelper();
        fightLayout = (RelativeLayout) findViewById(R.id.fight_lays);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.vPager_fight);
        tabStrip.setShouldExpand(true);
        headLayout = (RelativeLayout)findViewById(R.id.fight_head_rly);

    }


    private void setupViewPager() {
        // The lists must exist before showFragments, because loadFragments clears and refills
        // them.
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        showFragments();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Loads the fragments of the current state into a new pager adapter.
     */
    private void showFragments() {
        loadFragments();
        // The view must be built with a FragmentActivity context, otherwise this cast throws
        // ClassCastException.
        pagerAdapter = new ViewPagerTabAdapter<>(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments,
                tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so all pages stay alive; with three tabs the limit is
        // 3.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        tabStrip.setViewPager(viewPager);
    }

    private void loadFragments() {
        // Each load creates three new fragment instances and points the fields at them, so
        // setMatchId and setLiverId always reach the current set.
        fragments.clear();
        tabTitles.clear();
        liverFragment = new LiverFragment();
        rankListFragment = new RankListFragment();
        ruleFragment = new RuleFragment();
        liverFragment.setMatchId(matchId);
        rankListFragment.setMatchId(matchId);
        ruleFragment.setMatchId(matchId);
        rankListFragment.setUserId(liverId);

        // Every value other than 0 takes the three-page branch.
        if(fightState == 0)
        {
            fragments.add(rankListFragment);
            tabTitles.add("规则");
            headLayout.setVisibility(View.VISIBLE);
            tabStrip.setVisibility(View.INVISIBLE);
        }else {
            fragments.add(liverFragment);
            fragments.add(ruleFragment);
            fragments.add(rankListFragment);
            tabTitles.add("参赛主播");
            tabTitles.add("规则");
            tabTitles.add("榜单");
            headLayout.setVisibility(View.INVISIBLE);
            tabStrip.setVisibility(View.VISIBLE);
        }

    }

    private void hideOtherFragments() {

        for (int i = 0; i < fragments.size(); i++) {
            if (selectedPage != i) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof BaseLazyFragment) {
                    ((BaseLazyFragment) fragment).setUserVisibleHint(false);
                }
            }
        }
    }

    public void showPage(int position) {
        // Positions outside the list are ignored, which lets onPageScrolled pass position - 1 and
        // position + 1 at the edges.
        if (position >= 0 && position < fragments.size()) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof BaseLazyFragment) {
                ((BaseLazyFragment) fragment).setUserVisibleHint(true);
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While moving between pages 0 and 1, position is 0, so pages 1 and 0 are marked visible
        // and -1 is skipped.
        showPage(position + 1);
        showPage(position);
        showPage(position - 1);
    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Only the idle state records the settled page and hides the rest; dragging and
                // settling change nothing.
                selectedPage = viewPager.getCurrentItem();
                hideOtherFragments();
                break;


            case ViewPager.SCROLL_STATE_DRAGGING:
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }
    }

    /**
     * 设置标签页
     */
    public void selectTab(String title) {
        if(title == null || title.length() ==0){
            return;
        }
        // The first matching title wins; if none matches, selectedPage keeps its earlier value,
        // which can be -1.
        for (int i = 0; i< tabTitles.size(); i++){
            if (tabTitles.get(i).equals(title)){
                selectedPage = i;
                break;
            }
        }
        viewPager.setCurrentItem(selectedPage);
        // The target is marked visible before the others are hidden, and hideOtherFragments skips
        // selectedPage.
        showPage(selectedPage);
        hideOtherFragments();
    }

    public boolean getState() {
        return shown;
    }


    /**
     * 开场动画
     */
    public void show() {
        shown = true;
        setVisibility(View.VISIBLE);
        // The helper is recreated if it is null, so show never depends on initViews having set it.
        if (animHelper == null){
            animHelper = new ViewAnimHelper();
        }
        animHelper.showAnim(fightLayout);//开场动画
    }

    /**
     * 关闭动画
     */
    public void hide() {
        shown = false;
        if (animHelper == null){
            animHelper = new ViewAnimHelper();
        }
        animHelper.hideAnim(fightLayout);//关闭动画
    }

    public void setFightState (int state)
    {
        // An unchanged state returns early and keeps the existing fragments; fightState starts at
        // 0, so setFightState(0) on a new view does nothing.
        if (this.fightState == state) {
            return;
        }
        this.fightState = state;
        showFragments();
    }

    public void setMatchId (long matchId)
    {
        this.matchId = matchId;
        // Only the current fragment instances receive the id here; fragments built later read it
        // from this.matchId in loadFragments.
        liverFragment.setMatchId(matchId);
        rankListFragment.setMatchId(matchId);
        ruleFragment.setMatchId(matchId);
    }

    public void setLiverId (long userId)
    {
        // rankListFragment exists from construction, so this can be called right after the
        // constructor; the id is kept for the fragments setFightState builds again.
        this.liverId = userId;
        rankListFragment.setUserId(userId);
    }
}
