/*
 * Backs a horizontal strip of FightWorkBean entries, each a 90 dp square cover over a one-line
 * name that gets " 已晋级" added when is_pass is 1. Three image option sets are built alike with
 * different placeholders: two are public for use outside the adapter, and coverOptions serves the
 * covers. highlight() moves the red name and refreshes both the old and the new row, while
 * clearSelection drops it without a refresh. isAllPassed and passAll read and write the pass flag
 * on the shared list.
 */
package com.dalvotix.bufu.fight.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.FightWorkBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Horizontal strip of a fight group's players: the cover of each work and the player's name. The
 * highlighted work is the one on show; passed works are marked "已晋级".
 */
public class FightWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<FightWorkBean> works;
    private OnItemClickListener itemListener;
    /**
     * -1 matches no position, so no name is red until highlight is called.
     */
    private int highlighted = -1;
    /** Options for the judge's avatar in the fragment's header. */
    public final DisplayImageOptions avatarOptions;
    /** Options for the group's background image in the fragment's header. */
    public final DisplayImageOptions backgroundOptions;
    private final DisplayImageOptions coverOptions;

    public FightWorkAdapter(Context context, List<FightWorkBean> works) {
        this.context = context;
        this.works = works;
        avatarOptions = buildOptions(R.drawable.head_default);
        backgroundOptions = buildOptions(R.drawable.circle_explain_img);
        coverOptions = buildOptions(R.drawable.circle_explain_img);
    }

    private static DisplayImageOptions buildOptions(int placeholder) {
        // The placeholder shows while loading, for a null or empty URI and on failure. Images are
        // cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of ARGB_8888's
        // 4.
        return new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public List<FightWorkBean> getWorks() {
        return works;
    }

    /**
     * An empty list counts as all passed, because the loop never reaches a false return.
     */
    public boolean isAllPassed() {
        for (FightWorkBean work : works) {
            // Only the value 1 counts as passed; 0 or any other value fails the check.
            if (work.getIs_pass() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The beans are changed in place, so a caller holding the list from getWorks sees the new
     * flags too.
     */
    public void passAll() {
        for (FightWorkBean work : works) {
            work.setIs_pass(1);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Nothing is notified, so the last red row stays red until it is bound again.
        highlighted = -1;
    }

    public void highlight(int position) {
        int old = highlighted;
        highlighted = position;
        // The old row is refreshed so it loses its red. Calling highlight(3) after highlight(1)
        // rebinds rows 1 and 3, and the first call skips the refresh because old is -1.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int width = DensityUtils.dp2px(context, 90);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(DensityUtils.dp2px(context, 4), 0, DensityUtils.dp2px(context, 4), 0);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(cover, new LinearLayout.LayoutParams(width, width));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        layout.addView(name, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final FightWorkBean work = works.get(position);
        LinearLayout layout = (LinearLayout) holder.itemView;
        ImageView cover = (ImageView) layout.getChildAt(0);
        TextView name = (TextView) layout.getChildAt(1);
        // A work with no media passes a null URI, which shows the placeholder through
        // showImageForEmptyUri.
        ImageLoader.getInstance().displayImage(work.getMedia() == null ? null : work.getMedia().getImages_url(), cover, coverOptions);
        name.setText(work.getIs_pass() == 1 ? work.getNick_name() + " 已晋级" : work.getNick_name());
        name.setTextColor(position == highlighted ? Color.RED : Color.DKGRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The position is read at tap time, so it follows moves made since the bind.
                    itemListener.onItemClick(work, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    public interface OnItemClickListener {
        void onItemClick(FightWorkBean work, int position);
    }
}
