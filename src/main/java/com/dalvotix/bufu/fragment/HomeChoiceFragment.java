/*
 * Shows the home feed in a two-column staggered grid that mixes live rooms and picked items, plus
 * a banner pager. Lazy loading is disabled: onInitView creates the grid, and onInitData attaches
 * the adapter, fires the first request and installs the item click handler. Requests carry no page
 * number; only a refresh marks itself with view_first, and IndexRequestCallback receives the
 * request code. Item taps are routed by the item's class to a live room, a video detail page, a
 * web page or a generic media launch. BannerAdapter builds the banner pages and turns taps on them
 * into message actions.
 */
package com.dalvotix.bufu.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.ChoiceSortAdapter2;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.bean.HandpickOtherBean;
import com.dalvotix.bufu.bean.http.params.IndexRequest;
import com.dalvotix.bufu.bean.http.results.IndexResult;
import com.dalvotix.bufu.bean.http.results.LiveHotListResult;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.message.action.MessageClickAction;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.tools.ClickStatistics;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.MediaLauncher;
import com.dalvotix.bufu.widget.banner.LoopViewPagerAdapter;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.Comparator;
import java.util.Locale;

import org.json.JSONException;

/**
 * 首页选秀页
 */
public class HomeChoiceFragment extends BaseLazyFragment implements RefreshRecyclerView.OnRefreshListener {
    RefreshRecyclerView listView;
    ChoiceSortAdapter2 adapter;


    private VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_choice_other;
    }

    @Override
    protected void onInitView() {
        initViews();
    }

    @Override
    protected void onInitData() {
        initData();
        bindAdapter();
    }

    @Override protected boolean isLazyEnabled() {
        return false;
    }

    private void initViews() {
        listView = (RefreshRecyclerView) rootView.findViewById(R.id.choiceRecyclerView);
        adapter = new ChoiceSortAdapter2(getActivity());
        // Two columns laid out vertically, so items of different heights pack into a staggered
        // grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
    }

    private void initData() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        onRefresh();
    }



    private void bindAdapter() {
        adapter.setOnItemClickListener(ItemClickHelper.create(this));
    }

    void onItemClick(ViewGroup parent, RecyclerView.ViewHolder vh, View itemView, int position) {
        // A position outside 0 to count minus 1 returns early instead of reading a missing item.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        Object object = adapter.getItem(position);
        // A live room is opened through MediaLauncher.launchLive, with the ids, PK status and
        // images copied from the list bean.
        if (object instanceof LiveHotListResult.LiveListBean) {
            LiveHotListResult.LiveListBean bean = (LiveHotListResult.LiveListBean) object;
            LiveToActivityInfo info = new LiveToActivityInfo(bean.getQ_uid(), bean
                .getId(), bean.getUid(), bean.getPk_status(),
                bean.getCover_image(), bean
                .getPk_image());
            MediaLauncher.launchLive(getActivity(), info);
        } else if (object instanceof HandpickBaseBean) {
            final HandpickBaseBean baseBean = (HandpickBaseBean) object;
            // Picked items are split by subclass; a HandpickBaseBean that is neither subclass is
            // ignored, and so is any object of another type.
            if (baseBean instanceof HandpickBean) {
                //进入视频详情页
                HandpickBean bean = (HandpickBean) baseBean;
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("mediaId", bean.getMedia_id());
                getActivity().startActivity(intent);
            } else if (baseBean instanceof HandpickOtherBean) {
                HandpickOtherBean bean = (HandpickOtherBean) baseBean;
                // Type 7 opens WebActivity with the page url and its share fields; a null or empty
                // H5 url returns without opening anything.
                if (bean.getType() == 7) {
                    // url 详情
                    if (null == bean.getH5_url() || bean.getH5_url().length() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", bean.getH5_url());
                    intent.putExtra("share_url", bean.getShare_url());
                    intent.putExtra("share_title", bean.getShare_title());
                    intent.putExtra("share_content", bean.getShare_content());
                    intent.putExtra("share_image", bean.getShare_image());
                    getActivity().startActivity(intent);
                } else {
                    // Any other type is handed to MediaLauncher with the related id.
                    MediaLauncher launcher = new MediaLauncher(getActivity(), bean.getRelated_id());
                    launcher.launch();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        requestData(2);
    }


    private void requestData(int what) {
        IndexRequest request = new IndexRequest();
        // Only what 1 sets view_first, so load-more requests go out without it and without any
        // page number.
        if (what == 1) {
            request.setView_first("1");//刷新
        }
        ObjectRequest objectRequest = new ObjectRequest<>(request, IndexResult.class,
                new IndexRequestCallback(this, what), this);
        volleyClient.addRequest(objectRequest);
    }


    void showError(String msg) {
        if (adapter.isEmpty()) {
            listView.setState(2);
            listView.setErrorMsg(msg);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner held by the adapter when the fragment is destroyed.
        adapter.stopBanner();
    }

    /**
     * Banner pages built from BannerBean items; each page carries its bean as a tag so the click
     * handler can read it back.
     */
    public static class BannerAdapter extends LoopViewPagerAdapter<BannerBean> {

        public BannerAdapter(Context context) {
            super(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A position past the end of items adds no view and returns null; for example, with 3
            // items, position 3 returns null.
            if (!items.isEmpty() && items.size() > position) {
                BannerBean bean;
                // Inflated without a parent and then added to the container below, so the method
                // returns the same view it added.
                View item = inflater.inflate(R.layout.list_item_circle_header_banner,
                    null);
                bean = getItem(position);
                item.setTag(bean);
                item.setOnClickListener(BannerClickListener.create(this));
                ImageView imageView = (ImageView) item.findViewById(R.id.img);
                ImageLoader.loadImage(imageView.getContext(),
                    bean.getImage(), imageView);
                // 类型为9时显示在线人数
                if (bean.getType2() == 9) {
                    TextView textView = (TextView) item.findViewById(R.id.text);
                    textView.setText(String.format(Locale.getDefault(), "%d在线", bean
                        .getOnline_users()));
                    textView.setVisibility(View.VISIBLE);
                }
                container.addView(item);

                return item;
            }
            return null;
        }

        /**
         * Reads the bean back from the tag set in instantiateItem, reports the click, then runs
         * the bean's message as a MessageClickAction; a JSONException is printed and the tap does
         * nothing more.
         */
        void onBannerClick(View v) {
            BannerBean bean = (BannerBean) v.getTag();
            try {
                ClickStatistics.report();
                new MessageClickAction(bean.getMessage(), context).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Orders ChoiceSortBean items by location, ascending.
     */
    class LocationComparator implements Comparator {


        @Override public int compare(Object o1, Object o2) {
            return compareLocation((ChoiceSortBean) o1, (ChoiceSortBean) o2);
        }

        /**
         * Compares with greater-than and less-than instead of subtracting, so large values cannot
         * overflow; for example, locations 3 and 5 give -1, and equal locations give 0.
         */
        public int compareLocation(ChoiceSortBean s1, ChoiceSortBean s2) {
            if (s1.getLocation() > s2.getLocation()) {
                return 1;
            } else if (s1.getLocation() < s2.getLocation()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

}
