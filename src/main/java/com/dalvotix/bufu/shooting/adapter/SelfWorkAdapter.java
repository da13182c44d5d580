/*
 * Lists the user's own works with their upload state and lets each row be deleted from a swipe
 * menu or re-uploaded after a failure. onBindViewHolder draws the state: 0 is uploading with
 * progress, 2 is failed with a retry button, and 3 is waiting. Per-holder listeners find their row
 * through view tags. onDeleteClick refuses rows that are uploading or waiting, and otherwise opens
 * a confirm dialog. ConfirmDeleteListener removes the row and reports to OnDataChangedListener,
 * while dismissing the dialog closes the swipe menu.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.bean.SelfWorkBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.CustomDialog2;
import com.dalvotix.bufu.widget.FadeProgressView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;
import com.dalvotix.bufu.widget.swiper.SwipeMenuLayout;

import java.util.List;

public class SelfWorkAdapter extends BaseRecyclerAdapter<SelfWorkAdapter.SelfWorkViewHolder, SelfWorkBean> {

    /**
     * Package-private so that ConfirmDeleteListener can report a deletion; it may be null.
     */
    OnDataChangedListener listener;

    public SelfWorkAdapter(Context context, List<SelfWorkBean> items) {
        super(context, items);
    }

    @Override
    public SelfWorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_self_work, parent, false);
        SelfWorkViewHolder viewHolder = new SelfWorkViewHolder(itemView);
        viewHolder.swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe);
        viewHolder.menuRight = itemView.findViewById(R.id.menuViewRight);

        viewHolder.thumbnail = (ImageView) itemView.findViewById(R.id.img);
        viewHolder.tip = (TextView) itemView.findViewById(R.id.tip);
        viewHolder.date = (TextView) itemView.findViewById(R.id.date);

        viewHolder.reupload = itemView.findViewById(R.id.reupload);
        viewHolder.plan = itemView.findViewById(R.id.plan);
        viewHolder.progress = (FadeProgressView) itemView.findViewById(R.id.progress);
        viewHolder.progressText = (TextView) itemView.findViewById(R.id.progressText);
        viewHolder.line = itemView.findViewById(R.id.line);

        // Listeners are created once per holder. They find their row through the view tags set in
        // onBindViewHolder.
        viewHolder.reupload.setOnClickListener(ReuploadClickListener.create(this));
        viewHolder.menuRight.setOnClickListener(DeleteClickListener.create(this));
        return viewHolder;
    }

    /**
     * Reached from DeleteClickListener; the holder comes from the menu view's tag set in
     * onBindViewHolder.
     */
    static void onDeleteClick(SelfWorkAdapter adapter, View v) {
        SelfWorkViewHolder holder = (SelfWorkViewHolder) v.getTag();
        SelfWorkBean bean = adapter.getItem(holder.getLayoutPosition());
        // Rows that are uploading (0) or waiting (3) can't be deleted; the menu is closed again
        // and a toast explains why.
        if (bean.state == 0) {
            ToastHelper.showShort("该视频正在上传中！");
            holder.swipeLayout.closeMenu();
        } else if (bean.state == 3) {
            ToastHelper.showShort("该视频正在等待上传中！");
            holder.swipeLayout.closeMenu();
        } else {
            CustomDialog2.Builder builder = new CustomDialog2.Builder(adapter.context);
            builder.setMessage("确定要删除该作品吗？");
            builder.setPositiveButton("确定", ConfirmDeleteListener.create(adapter, holder, bean));
            builder.setNegativeButton("取消", CancelDeleteListener.getInstance());
            // The dismiss listener closes the swipe menu, whichever button closed the dialog.
            builder.setOnDismissListener(DeleteDismissListener.create(holder));
            builder.create().show();
        }
    }

    static void onDeleteDismiss(SelfWorkViewHolder holder) {
        holder.swipeLayout.closeMenu();
    }

    @Override
    public void onBindViewHolder(SelfWorkViewHolder holder, int position) {
        SelfWorkBean item = getItem(position);
        ImageLoader.loadImageRounded(context, item.getPath(), holder.thumbnail, DensityUtils.dip2px(context, 4f));
        holder.date.setText(item.getDate());

        // Any other state leaves the tip, retry and progress views as this recycled holder last
        // drew them.
        switch (item.state) {
            case 0:
                holder.tip.setText("上传中...");
                holder.tip.setTextColor(context.getResources().getColor(R.color.titleThinColor));
                holder.reupload.setVisibility(View.GONE);
                holder.plan.setVisibility(View.VISIBLE);
                // The total is fixed at 100, so item.progress is taken as a value out of 100, and
                // the label shows what the view reports after refresh, followed by "%".
                holder.progress.setTotal(100L);
                holder.progress.setCurrent(item.progress);
                holder.progress.refresh();
                holder.progressText.setText(String.valueOf(holder.progress.getProgress()) + "%");
                break;
            case 2:
                holder.tip.setText("上传失败");
                holder.tip.setTextColor(context.getResources().getColor(R.color.redNewTextColor));
                holder.reupload.setVisibility(View.VISIBLE);
                holder.plan.setVisibility(View.GONE);
                break;
            case 3:
                holder.tip.setText("等待上传中");
                holder.tip.setTextColor(context.getResources().getColor(R.color.titleThinColor));
                holder.reupload.setVisibility(View.GONE);
                holder.plan.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // These tags are how the click listeners, created once per holder, find the row that is
        // bound now.
        holder.menuRight.setTag(holder);
        holder.reupload.setTag(holder);

        // The divider is hidden only under the last row.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    public static class SelfWorkViewHolder extends RecyclerView.ViewHolder {

        private SwipeMenuLayout swipeLayout;
        private View menuRight;
        private ImageView thumbnail;
        private TextView date;
        private TextView tip;
        private View reupload;
        private View plan;
        private FadeProgressView progress;
        private TextView progressText;
        private View line;

        public SelfWorkViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnDataChangedListener {
        public void onDataChanged();
    }

    public void setListener(OnDataChangedListener listener) {
        this.listener = listener;
    }
}
