/*
 * Shows a list of reward coin amounts for a video and sends a reward when the user taps an amount
 * that the coin balance covers. initData binds the views, creates an adapter over an empty list
 * and reads the VideoRewardBean argument. setupViews then attaches that adapter, shows the
 * starting balance from the bean and requests the amount list. When the list arrives it is stored
 * in the rewardList field and handed to the adapter, so a tapped position indexes the same list
 * that sendReward reads. The balance lives in coinBalance and is lowered locally after each reward
 * the server accepts.
 */
package com.dalvotix.bufu.find.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.find.bean.VideoRewardBean;
import com.dalvotix.bufu.find.bean.params.VideoRewardListRequest;
import com.dalvotix.bufu.find.bean.params.VideoRewardRequest;
import com.dalvotix.bufu.find.bean.results.VideoRewardListResult;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.tools.CoinUtil;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏列表Fragment.
 */

public class RewardListFragment  extends BaseLazyFragment {
    private VolleyClient volleyClient;
    private VideoRewardBean rewardBean;
    /**
     * Null until the list request returns; after a response it holds that response's body, whether
     * or not the body has rows.
     */
    private List<VideoRewardListResult.RewardList> rewardList;
    @BindView(R.id.rewardList)
    ListView mRewardList;
    @BindView(R.id.remainNum)
    TextView mRemain;
    @BindView(R.id.head)
    HeaderView mHead;

    RewardAdapter adapter;

    /**
     * Starts at the bean's app_coin_sum and drops by the amount of each accepted reward.
     */
    int coinBalance;
    int selectedCoin;
    /**
     * Index of the row currently flagged 1; it starts at 0, so the first tap clears row 0's flag,
     * which is harmless because no row is flagged yet.
     */
    int selectedPosition;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward_list;
    }

    @Override
    protected void onInitView() {
        // Runs before onInitData's setupViews, which attaches the adapter created here and reads
        // the bean loaded here.
        initData();
    }

    @Override
    protected void onInitData() {
        setupViews();
        initListeners();
    }

    protected boolean reloadOnVisible() {
        return false;
    }

    private void initData() {
        ButterKnife.bind(this, rootView);
        volleyClient = VolleyClient.getInstance();
        List<VideoRewardListResult.RewardList> list = new ArrayList<>();
        adapter = new RewardAdapter(list);
        // The caller must put a VideoRewardBean under this key; its coin sum, buid and media id
        // are all read later.
        rewardBean = getArguments().getParcelable("videoRewardBean");
    }

    private void setupViews() {
        mRewardList.setAdapter(adapter);
        coinBalance = rewardBean.getApp_coin_sum();
        mRemain.setText(String.valueOf(coinBalance));
        mHead.setHeadImg(UserManager.getUser().getAvatars_url());
        mHead.setStyle(1, -1);
        requestRewardList();
    }

    private void initListeners() {
        // The selection moves even when the balance is too low. selectedCoin keeps the clicked
        // amount for the balance check.
        mRewardList.setOnItemClickListener((parent, view, position, id) -> {
            // Unflag the old row before flagging the new one so only one row renders as selected.
            // Example: selectedPosition 0 and a tap on row 3 leave row 0 at flag 0, row 3 at flag
            // 1, and selectedPosition at 3.
            adapter.rewardList.get(selectedPosition).setFlag(0);
            adapter.rewardList.get(position).setFlag(1);
            selectedCoin = adapter.rewardList.get(position).getApp_coin();
            adapter.notifyDataSetChanged();
            selectedPosition = position;
            // An equal balance is enough: with a balance of 10 and an amount of 10, the reward is
            // sent.
            if (coinBalance >= selectedCoin) {
                sendReward(position);
            } else {
                ToastUtils.show("当前余额不足，请去充值！");
            }

        });
        // Tapping the balance opens the recharge screen.
        mRemain.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), MyspaceRecharge.class);
            getContext().startActivity(intent);
        });
    }

    /**
     * Draws one row per reward amount and styles the row whose flag is 1 as selected.
     */
    class RewardAdapter extends BaseAdapter {
        private List<VideoRewardListResult.RewardList> rewardList;

        public RewardAdapter(List<VideoRewardListResult.RewardList> rewardList) {
            this.rewardList = rewardList;
        }

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged for the rows to
         * redraw.
         */
        public void setRewardList(List<VideoRewardListResult.RewardList> rewardList) {
            this.rewardList = rewardList;
        }

        @Override
        public int getCount() {
            return rewardList.size();
        }

        @Override
        public Object getItem(int position) {
            return rewardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            VideoRewardListResult.RewardList item = (VideoRewardListResult.RewardList) getItem(position);

            // Inflate and cache the child views in the tag only for a new row; a recycled row
            // reuses its holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.video_reward_list_item, parent, false);
                holder = new ViewHolder();
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLay);
                holder.rewardNumView = (TextView) convertView.findViewById(R.id.rewardNum);
                holder.rewardView = (TextView) convertView.findViewById(R.id.reward);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.rewardNumView.setText(String.valueOf(item.getApp_coin()));
            // Both branches set the background and the text colour, because a recycled row may
            // still carry the styling of the row it last showed.
            if (item.getFlag() == 1) {
                holder.rewardView.setBackground(getContext().getResources().getDrawable(R.drawable.reward_selected));
                holder.rewardNumView.setTextColor(0xfff44c4e);
            } else {
                holder.rewardView.setBackground(getContext().getResources().getDrawable(R.drawable.reward_unselected));
                holder.rewardNumView.setTextColor(0xffffffff);
            }
            return convertView;
        }
        class ViewHolder {
            LinearLayout itemLayout;
            TextView rewardNumView;
            TextView rewardView;
        }
    }
    /**
     * Fetches the selectable amounts; the request object is sent with no fields set.
     */
    private void requestRewardList() {
        VideoRewardListRequest request = new VideoRewardListRequest();
        ObjectRequest<VideoRewardListResult> objectRequest = new ObjectRequest<>(request, VideoRewardListResult.class, new OnRequestListener<VideoRewardListResult>() {
            @Override
            public void onRequestSuccess(VideoRewardListResult o) {
                handleResult(o);
            }

            public void handleResult(VideoRewardListResult result) {
                rewardList = result.getBody();
                // A null or empty body only shows a toast, and the adapter keeps the list it
                // already had.
                if ( rewardList == null||rewardList.size()<=0) {
                    ToastUtils.show("当前无数据，请稍后再试！");
                    return;
                }
                adapter.setRewardList(rewardList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                super.onRequestError(errorCode, msg);
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * index must fall within rewardList, the list the adapter displays.
     */
    final void sendReward(int index) {
        VideoRewardRequest request = new VideoRewardRequest();
        VideoRewardListResult.RewardList reward = rewardList.get(index);
        // Captured so that the success callback subtracts the amount of this request even if the
        // selection changes before it returns.
        final int rewardCoin = reward.getApp_coin();
        // The current user is the giver, and the bean's buid and media id identify the video being
        // rewarded.
        request.setAuid(UserManager.getUserId());
        request.setBuid(rewardBean.getBuid());
        request.setMedia_id(rewardBean.getMedia_id());
        request.setGift_id(reward.getId());

        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult o) {
                handleResult(o);
            }

            public void handleResult(NullResult result) {
                if ( result.isSuccess()) {
                    ToastUtils.show("打赏成功！");
                    // Example: a balance of 50 and a reward of 10 show 40 here, and
                    // CoinUtil.reduceCoin is given 10.
                    coinBalance = coinBalance - rewardCoin;

                    mRemain.setText(String.valueOf(coinBalance));

                    CoinUtil.reduceCoin(rewardCoin);
                } else
                    ToastUtils.show("打赏失败！");
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                super.onRequestError(errorCode, msg);
                // After the listener's default error handling, the server's message is shown; the
                // balance is left unchanged.
                ToastUtils.show(msg);
            }
        });
        volleyClient.addRequest(objectRequest);
    }

}
