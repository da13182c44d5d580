/*
 * Lists the current user's own goods in a two-column paged grid, either to manage them or to pick
 * one and return it. onRefresh and onLoadMore both feed loadData, which asks the server for pages
 * of 12 and fills SelfShopAdapter. Clicks and long clicks come back through small listener classes
 * into the static handlers here. In manage mode they open the edit screen or confirm a delete. In
 * select mode they track selectedPosition, which onSubmitClick returns to the caller. The add
 * button and the empty-list tip are moved and toggled as the list fills or empties.
 */
package com.dalvotix.bufu.shop.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.DeleteShopRequest;
import com.dalvotix.bufu.bean.http.params.ShopListRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SelfShopResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.shop.adapter.SelfShopAdapter;
import com.dalvotix.bufu.shop.bean.ShopInfo;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.DelayedLoadingDialog;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import java.util.List;

/**
 *  type == 0         管理自己店铺的商品
 * <p/>
 *  type == 1         选择商品
 */

public class SelfShopActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {
    /**
     * Read from the "type" intent extra; any missing extra falls back to TYPE_MANAGE.
     */
    public static final int TYPE_MANAGE = 0;
    public static final int TYPE_SELECT = 1;

    @BindView(R.id.relLay)
    View mContentLayout;
    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.recycler)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.tip)
    View mTipView;
    @BindView(R.id.btn)
    View mAddView;

    /**
     * Screen mode (TYPE_MANAGE or TYPE_SELECT), fixed once initData has run.
     */
    int type;
    SelfShopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_shop);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        adapter = new SelfShopAdapter(this);
        loadingDialog = new DelayedLoadingDialog(this);
    }

    private void initView() {
        // Only select mode gets its own title and a submit button in the bar; manage mode keeps
        // the layout's bar.
        if (type == TYPE_SELECT) {
            mBarView.setTitle("请选择商品");
            mBarView.setRightImage(R.drawable.bar_white_submit);
            mBarView.getRightButton().setOnClickListener(SelfShopClickListener.create(this));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Spaces the two columns evenly. Example with spacing = 16 px: an odd position (right
        // column) gets left 8 and right 16, an even one gets left 16 and right 8. Both outer
        // margins are then 16, and the gap between columns is 8 + 8 = 16.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            final int spacing = DensityUtils.dp2px(activityContext, 8.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) % 2 == 1) {
                    outRect.right = spacing;
                    outRect.left = spacing / 2;
                } else {
                    outRect.right = spacing / 2;
                    outRect.left = spacing;
                }

                // Only positions 0 and 1 (the first row) get a top margin. Every item gets a
                // bottom margin, so each gap between rows is one spacing.
                if (parent.getChildLayoutPosition(view) <= 1) {
                    outRect.top = spacing;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = spacing;
            }
        });
        mRecyclerView.setAdapter(adapter);
        //禁止item跳动
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setOnRefreshListener(this);
        // Starts the first load before initListener runs. The response comes back asynchronously,
        // so the click listeners are set by the time items show.
        onRefresh();
    }

    //提交选中的商品
    static void onSubmitClick(SelfShopActivity activity, View view) {
        // selectedPosition stays -1 until a sold-out check passes in onShopItemClick, so -1 means
        // nothing picked yet.
        if (activity.selectedPosition == -1) {
            ToastHelper.showShort("您还未选择商品！");
        } else {
            ShopInfo info = (ShopInfo) activity.adapter.getItem(activity.selectedPosition);
            Intent intent = new Intent();
            intent.putExtra("info", info);
            activity.setResult(Activity.RESULT_OK, intent);
            // The chosen ShopInfo travels back to the caller in the "info" extra with RESULT_OK.
            activity.dismissOrFinish();
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(SelfShopItemClickListener.create(this));
        adapter.setOnItemLongClickListener(SelfShopItemLongClickListener.create(this));
    }

    static void onShopItemClick(SelfShopActivity activity, ViewGroup parent, SelfShopAdapter.ViewHolder holder,
            View view, int position) {
        // In select mode a tap moves the single selection; in manage mode it opens the edit
        // screen.
        ShopInfo info = (ShopInfo) activity.adapter.getItem(position);
        if (activity.type == TYPE_SELECT) {
            // An item counts as sold out when total_num <= sell_num (for example 5 of 5 sold). It
            // cannot be picked, and the current selection is kept.
            if (info.getTotal_num() <= info.getSell_num()) {
                ToastHelper.showShort("您选择的商品已售完，请选择其他商品！");
            } else if (activity.selectedPosition != position) {
                if (activity.selectedPosition != -1) {
                    ((ShopInfo) activity.adapter.getItem(activity.selectedPosition)).selected = false;
                    activity.adapter.notifyItemChanged(activity.selectedPosition);
                }
                info.selected = true;
                activity.selectedPosition = position;
                activity.adapter.notifyItemChanged(position);
            }
        } else {
            //修改商品
            Intent intent = new Intent(activity, AddShopActivity.class);
            intent.putExtra("info", info);
            intent.putExtra("position", position);
            activity.startActivityForResult(intent, 10015);
        }
    }

    static boolean onShopItemLongClick(SelfShopActivity activity, ViewGroup parent, SelfShopAdapter.ViewHolder holder,
            View view, int position) {
        boolean handled;
        // Returning false in select mode leaves the long press unconsumed; only manage mode offers
        // deletion.
        if (activity.type == TYPE_SELECT) {
            handled = false;
        } else {
            ShopInfo info = (ShopInfo) activity.adapter.getItem(position);
            // The confirm button is built with this item and its position, so a delete acts on the
            // row that was long-pressed.
            new ConfirmDialog.ConfirmDialogBuilder(activity).setMessage(String.format("是否要删除[%s]？", info.getName()))
                    .setPositiveButton("是", SelfShopDialogClickListener.create(activity, info, position))
                    .setNegativeButton("否", DismissClickListener.getInstance()).create().show();
            handled = true;
        }
        return handled;
    }

    static void onDeleteConfirm(SelfShopActivity activity, ShopInfo info, int position, DialogInterface dialog,
            int which) {
        // Starts the server delete and closes the confirm dialog at once; the row is only removed
        // when the request succeeds.
        activity.deleteShop(info.getId(), position);
        dialog.dismiss();
    }

    @OnClick({R.id.btn, R.id.right_text})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Request code 10014 marks a newly added item in onActivityResult.
                startActivityForResult(new Intent(this, AddShopActivity.class), 10014);
                break;
            case R.id.right_text:
                Intent intent = new Intent(this, ShopOrderActivity.class);
                // Opens the order list with type 0, which ShopOrderActivity treats as TYPE_BUYER.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        loadData(2);
    }

    /**
     * The parameter type here is the load mode (1 = refresh, 2 = load more) and shadows the
     * screen-mode field of the same name.
     */
    private void loadData(final int type) {
        ShopListRequest request = new ShopListRequest(UserUtils.getUserId(), 12);
        // Load more pages by the id of the last item shown. A refresh, or a load more on an empty
        // list, sends no lastid and so asks for the first page.
        if (type == 2 && !adapter.isEmpty2()) {
            request.setLastid(((ShopInfo) adapter.getItem(adapter.getItemCount() - 1)).getId());
        }
        ObjectRequest<SelfShopResult> objectRequest = new ObjectRequest<SelfShopResult>(request, SelfShopResult.class, new OnRequestSimpleListener<SelfShopResult>() {
            @Override
            public void onRequestSuccess(SelfShopResult selfShop) {
                handleResult(selfShop);
            }

            public void handleResult(SelfShopResult selfShop) {
                List<ShopInfo> shopInfoList = selfShop.getBody();
                if (shopInfoList != null && !shopInfoList.isEmpty()) {
                    // A non-empty refresh replaces the whole list, drops any selection and
                    // re-enables paging. It also shows the add button in its corner.
                    if (type == 1) {
                        selectedPosition = -1;
                        adapter.clear();
                        mRecyclerView.setPullLoadEnable(true);
                        mRecyclerView.setState(0);
                        showAddButton(true);
                    }
                    // A short page means the end was reached. For example, after 12 items a page
                    // of 5 is inserted at positions 12 to 16 and pulling for more is turned off.
                    if (shopInfoList.size() < 12) {
                        mRecyclerView.setPullLoadEnable(false);
                    }
                    int oldSize = adapter.getItemCount();
                    adapter.addAll(shopInfoList);
                    if (type == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(oldSize, shopInfoList.size());
                    }
                } else {
                    // For an empty answer: a refresh on an empty list shows the tip beside the add
                    // button; a refresh that has items keeps them and only toasts; a load more
                    // ends paging.
                    if (type == 1) {
                        if (adapter.isEmpty2()) {
                            mRecyclerView.setState(0);
                            showAddButton(false);
                        } else {
                            ToastHelper.showShort("获取数据失败，请稍后再试！");
                        }
                    } else {
                        ToastHelper.showShort("没有更多数据！");
                        mRecyclerView.setPullLoadEnable(false);
                    }
                }
                if (type == 1) {
                    mRecyclerView.finishRefresh();
                } else {
                    mRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastHelper.showShort(msg);
                showError(msg);
                // A failed refresh only stops the spinner, while a failed load more is marked as
                // an error on the footer.
                if (type == 1) {
                    mRecyclerView.finishRefresh();
                } else {
                    mRecyclerView.setLoadMoreError(true);
                }
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void showError(String errorMessage) {
        // The error state replaces the list only when there is nothing to show; otherwise the
        // items stay and the toast alone reports the failure.
        if (adapter.isEmpty2()) {
            mRecyclerView.setState(2);
            mRecyclerView.setErrorMsg(errorMessage);
        }
    }

    /**
     * position is captured when the dialog opens and used unchanged when the request succeeds.
     */
    final void deleteShop(final long shopId, final int position) {
        loadingDialog.show("删除商品中，请稍候！", false, 300L);
        DeleteShopRequest request = new DeleteShopRequest(shopId);
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<NullResult>(request, NullResult.class, new OnRequestSimpleListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult nullResult) {
                handleDeleteResult(nullResult);
            }

            public void handleDeleteResult(NullResult nullResult) {
                // Removes by the captured position only on success; on error the list is left as
                // it was.
                adapter.removeAt(position);
                adapter.notifyItemRemoved(position);
                loadingDialog.dismiss();
                // When the last item is gone, the button is animated back from its corner and the
                // tip is shown again.
                if (adapter.isEmpty2()) {
                    resetAddButton();
                    mTipView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                ToastHelper.showShort(errorMessage);
                loadingDialog.dismiss();
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }


    /**
     * Acts the first time the button becomes visible, or when items arrive while the tip is shown.
     * isMove true places it at the corner without animation because items exist; false leaves it
     * in place beside the tip.
     */
    private void showAddButton(boolean isMove) {
        if (isMove && mTipView.getVisibility() == View.VISIBLE) {
            mTipView.setVisibility(View.INVISIBLE);
            mAddView.setVisibility(View.VISIBLE);
            moveAddButton(false);
        } else if (mAddView.getVisibility() != View.VISIBLE) {
            mAddView.setVisibility(View.VISIBLE);
            if (isMove) {
                moveAddButton(false);
            } else {
                mTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Offsets the button so its right edge sits 25 dp from the content's right and its bottom 65
     * dp from the content's bottom. Example: width 1080, button right 600, 25 dp = 75 px gives
     * translateX = 405. With isAnimate it slides there over 750 ms.
     */
    private void moveAddButton(boolean isAnimate) {
        float translateX = mContentLayout.getWidth() - mAddView.getRight() - DensityUtils.dp2px(this, 25.0F);
        float translateY = mContentLayout.getHeight() - mAddView.getBottom() - DensityUtils.dp2px(this, 65.0F);
        if (!isAnimate) {
            mAddView.setTranslationX(translateX);
            mAddView.setTranslationY(translateY);
        } else {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mAddView, "translationX", 0, translateX);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mAddView, "translationY", 0, translateY);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(750);
            animatorSet.playTogether(animator1, animator2);
            animatorSet.start();
        }
    }

    /**
     * Uses the same offsets as moveAddButton and animates from them back to 0, returning the
     * button to its layout place.
     */
    private void resetAddButton() {
        float translateX = mContentLayout.getWidth() - mAddView.getRight() - DensityUtils.dp2px(this, 25.0F);
        float translateY = mContentLayout.getHeight() - mAddView.getBottom() - DensityUtils.dp2px(this, 65.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mAddView, "translationX", translateX, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mAddView, "translationY", translateY, 0);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(750);
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored; only RESULT_OK with an "info" extra
        // changes the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //添加商品
                case 10014:
                    ShopInfo addShop = data.getParcelableExtra("info");
                    if (addShop != null) {
                        // The first item added to an empty list slides the button to its corner
                        // and hides the tip; new items always go to the top.
                        if (adapter.isEmpty2()) {
                            moveAddButton(true);
                            mTipView.setVisibility(View.INVISIBLE);
                        }
                        adapter.insert(addShop, 0);
                        adapter.notifyItemInserted(0);
                    }
                    break;
                //修改商品
                case 10015:
                    ShopInfo alterShop = data.getParcelableExtra("info");
                    if (alterShop != null) {
                        // A missing position extra reads as -1, and then the edit is dropped
                        // rather than written to a wrong row.
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            adapter.replace(alterShop, position);
                            adapter.notifyItemChanged(position);
                        }
                    }
                    break;
            }
        }
    }

    //type == TYPE_SELECT需要记录选中位置
    int selectedPosition = -1;

    /**
     * Created in initData and shown only while a delete request is running.
     */
    private DelayedLoadingDialog loadingDialog;
}
