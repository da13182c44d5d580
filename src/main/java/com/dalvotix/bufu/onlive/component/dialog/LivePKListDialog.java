/*
 * Shows a bottom sheet listing PK requests for a live room, with a switch that turns PK acceptance
 * on or off on the server. The constructor sets the content view, binds the views, configures them
 * from the room info, and then attaches listeners; binding must come after setContentView because
 * it looks the views up in that content. Tapping a row starts an invite through inviteListener,
 * and swiping a row removes it through the adapter, which then reports to resultListener. The
 * switch sends one toggle request at a time and, on success, updates roomInfo and calls
 * toggleListener. Callers notify the dialog of outside list changes with onItemInserted and
 * refreshList.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.LiveTogglePkRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.adapter.LivePKListAdapter;
import com.dalvotix.bufu.onlive.bean.LivePKListBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.FollowCallback;
import com.dalvotix.bufu.onlive.listener.IndexCallback;
import com.dalvotix.bufu.onlive.listener.ItemRemoveListener;
import com.dalvotix.bufu.onlive.listener.PKListCallback;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.BottomDialog;
import com.dalvotix.bufu.widget.ToggleButton;

import java.util.List;
import java.util.Locale;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * @see LivePKListDialog_ViewBinding 注释绑定
 */
public class LivePKListDialog extends BottomDialog {
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.time)
    TextView mTimeView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.tip)
    View mTipView;
    @BindView(R.id.toggle_pk)
    ToggleButton mToggleView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in bindViews over pkList, which is taken from roomInfo, so the list the adapter
     * shows comes from the room info.
     */
    LivePKListAdapter adapter;
    LiveRoomInfoBean roomInfo;
    private List<LivePKListBean> pkList;
    /**
     * 邀请PK接口回调
     */
    IndexCallback inviteListener;
    PKListCallback resultListener;
    private FollowCallback toggleListener;
    /**
     * Set while a toggle request is in flight and cleared in both the success and the error
     * callback, so taps in between only show a toast.
     */
    private boolean pkRequesting;

    public LivePKListDialog(Context context, LiveRoomInfoBean liveroom) {
        super(context, R.style.Dialog);

        setContentView(LayoutInflater.from(context).inflate(R.layout.widget_dialog_pk_list, null));

        roomInfo = liveroom;
        // Must be read before bindViews, because the adapter is built from this list.
        pkList = liveroom.getPkList();
        bindViews(); //绑定view
        setupViews();
        setListeners();

    }


    private void bindViews() {
        ButterKnife.bind(this);
        adapter = new LivePKListAdapter(getContext(), pkList);
    }

    private void setupViews() {
        //设置列表控件
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);//使用自定义的adapter
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getContext().getResources().getColor(R.color.lineColor)).size(1).build());

        //设置滑动删除监听器
        ItemTouchHelper.Callback callback = new SwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);

        //设置提示语
        if (adapter.isEmpty2())
            mTipView.setVisibility(View.VISIBLE);

        //设置PK是否打开
        if (roomInfo.isAgreePk()) {
            mToggleView.toggleOn();
        }
        // The selected state mirrors whether PK is agreed; onClick reads it to decide which value
        // to send.
        mToggleView.setSelected(roomInfo.isAgreePk());

        //直播标题
        mTitleView.setText(roomInfo.getPkContent());
        //PK时长
        mTimeView.setText(String.format(Locale.getDefault(), "PK时长 %d分钟", roomInfo.getPkTime() / 1000 / 60));


    }

    private void setListeners() {

        //item点击事件,发起PK邀请
        adapter.setOnItemClickListener((parent, holder, itemView, position) -> {
            // Guards against a stale position from the adapter before it is used as an index.
            if (position >= 0 && position < adapter.getItemCount()) {
                if (roomInfo.isInvitePking()) {
                    ToastHelper.showShort("请等待上一个用户返回结果！");
                } else {
                    // The flag is set before the callback runs, so any further tap gets the wait
                    // toast until other code resets it on roomInfo.
                    roomInfo.setInvitePking(true);
                    if (inviteListener != null) {
                        inviteListener.onIndexChanged(position);
                    }
                }
            }
        });

        //列表项移除事件
        adapter.setRemoveListener(bean -> {
            if (resultListener != null) {
                resultListener.onPkItemRemoved(bean);
            }
            // The tip is only ever shown here, never hidden, because a removal can empty the list
            // but cannot refill it.
            if (adapter.isEmpty2()) {
                mTipView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 滑动删除监听器
     */
    private class SwipeCallback extends ItemTouchHelper.Callback {
        /**
         * Typed as ItemRemoveListener, so the swipe only needs removeItem, which the list adapter
         * passed in must implement.
         */
        private ItemRemoveListener adapter;

        public SwipeCallback(ItemRemoveListener adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag flags are 0 and swipe is allowed both ways, so rows can only be swiped
            // sideways, never reordered.
            return makeMovementFlags(0, ItemTouchHelper.END | ItemTouchHelper.START);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int i) {
            // Removal goes through the adapter, which fires the remove listener set in
            // setListeners.
            adapter.removeItem(holder.getAdapterPosition());
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Fade out the view as it is swiped out of the parent's bounds
                final float alpha = 1.0f - Math.abs(dX) / holder.itemView.getWidth();
                holder.itemView.setAlpha(alpha);
                holder.itemView.setTranslationX(dX);
            }
            // Still delegates to the default drawing for every action state, including swipe.
            super.onChildDraw(c, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels pending network calls tagged with this dialog, such as the toggle request, so
        // their callbacks are dropped after the dialog closes.
        VolleyClient.getInstance().cancelAll(this);
    }

    @OnClick({R.id.close, R.id.toggle_pk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.toggle_pk:
                if (pkRequesting) {
                    ToastHelper.showShort("正在请求中,请稍候!");
                    break;
                }
                pkRequesting = true;
                // Sends 0 when the switch is currently on, which turns PK off, and 1 when it is
                // off, which turns it on.
                LiveTogglePkRequest request = new LiveTogglePkRequest(roomInfo.getRoomId(), mToggleView.isSelected() ? 0 : 1);
                ObjectRequest req = new ObjectRequest<>(request, NullResult.class, new OnRequestSimpleListener<NullResult>() {
                    @Override
                    public void onRequestSuccess(NullResult r) {
                        // The switch state changes only after the server accepts, so a failed
                        // request leaves the switch as it was.
                        mToggleView.setSelected(!mToggleView.isSelected());
                        if (mToggleView.isSelected()) {
                            mToggleView.toggleOn();
                        } else {
                            mToggleView.toggleOff();
                        }

                        roomInfo.setAgreePk(mToggleView.isSelected());

                        if (toggleListener != null) {
                            toggleListener.onFollow();
                        }

                        boolean pkClosed = !roomInfo.isAgreePk(); // 关闭了PK,相当于pk列表空了
                        if (pkClosed) {
                            // Turning PK off empties the room's pending list, and the adapter is
                            // refreshed to match.
                            roomInfo.getPkList().clear();
                            adapter.notifyDataSetChanged();
                            mTipView.setVisibility(View.VISIBLE);
                        }
                        pkRequesting = false;
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // On failure only the server message is shown and the busy flag is
                        // cleared; the switch and roomInfo stay unchanged.
                        ToastHelper.showShort(msg);
                        pkRequesting = false;
                    }
                }, this);

                VolleyClient.getInstance().addRequest(req);
                break;
        }
    }


    /**
     * Expects the caller to have already inserted the new entry at index 0 of the shared list;
     * this only tells the adapter about it and hides the empty tip.
     */
    public void onItemInserted() {
        adapter.notifyItemInserted(0);
        mTipView.setVisibility(View.GONE);
    }

    /**
     * Unlike onItemInserted, this can only show the tip, never hide it.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
        if (adapter.isEmpty2())
            mTipView.setVisibility(View.VISIBLE);
    }

    public void setInviteListener(IndexCallback inviteListener) {
        this.inviteListener = inviteListener;
    }

    public void setResultListener(PKListCallback resultListener) {
        this.resultListener = resultListener;
    }

    public void setToggleListener(FollowCallback toggleListener) {
        this.toggleListener = toggleListener;
    }


}
