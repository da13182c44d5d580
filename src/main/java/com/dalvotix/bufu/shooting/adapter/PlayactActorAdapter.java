package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.bean.PlayactDataBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

/**
 * Lists actors with a rounded thumbnail, a name, a tip badge and a play icon. A first tap selects
 * a row and reports it to the select listener. A second tap on the selected row starts playback
 * once through the play listener. Selection lives both in selectedPosition and in each bean's
 * selector flag, and playback in its playing flag; onBindViewHolder draws the rows from those
 * flags. setLocked freezes all selection changes.
 */
public class PlayactActorAdapter extends BaseRecyclerAdapter<PlayactActorAdapter.PlayactActorViewHolder, PlayactDataBean> {

    private String cachePath;

    public PlayactActorAdapter(Context context, List<PlayactDataBean> items, String cachePath) {
        super(context, items);
        this.cachePath = cachePath;
    }

    @Override
    public PlayactActorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.parent == null) {
            this.parent = parent;
        }
        View itemView = inflater.inflate(R.layout.list_item_playact_actor, parent, false);
        PlayactActorViewHolder viewHolder = new PlayactActorViewHolder(itemView);
        viewHolder.back = itemView.findViewById(R.id.back);
        viewHolder.tip = itemView.findViewById(R.id.tip);
        viewHolder.play = itemView.findViewById(R.id.play);
        viewHolder.thumbnail = (ImageView) itemView.findViewById(R.id.img);
        viewHolder.title = (TextView) itemView.findViewById(R.id.text);

        // The click handler finds its holder through the itemView tag set in onBindViewHolder.
        viewHolder.itemView.setOnClickListener(ActorClickListener.create(this));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PlayactActorViewHolder holder, int position) {
        PlayactDataBean playactDataBean = getItem(position);

        // The tip shows only on type-1 items: on all of them when markFilter is -1, otherwise only
        // where the mark matches. markFilter is 0 until setMark is called.
        if (playactDataBean.getType() == 1 && (markFilter == -1 || markFilter == playactDataBean.getMark())) {
            holder.tip.setVisibility(View.VISIBLE);
        } else {
            holder.tip.setVisibility(View.GONE);
        }

        if (playactDataBean.selector == 1) {
            holder.itemView.setSelected(true);
            holder.back.setSelected(true);
            // The play icon appears only on the selected row, and only while it is not playing.
            if (playactDataBean.playing == 0) {
                holder.play.setVisibility(View.VISIBLE);
            } else {
                holder.play.setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setSelected(false);
            holder.back.setSelected(false);
            holder.play.setVisibility(View.GONE);
        }
        String path;
        if (playactDataBean.recordData == null) {
            path = "file://" + cachePath + "/" + playactDataBean.getFname() + ".png";
        } else {
            path = "file://" + playactDataBean.recordData.getThumbPath();
        }
        ImageLoader.loadImageRounded(context, path, holder.thumbnail, DensityUtils.dip2px(context, 5f));
        holder.title.setText(playactDataBean.getName());
        holder.itemView.setTag(holder);
    }

    /**
     * Package-private so that ActorClickListener can compare it after selectItem; NO_POSITION (-1)
     * means no row is selected.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    private OnSelectListener selectListener;

    private OnPlayListener playListener;
    private int markFilter;
    private boolean locked = false;

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Resets only the index; selector flags stay set and no row is redrawn.
     */
    public void clearSelection() {
        this.selectedPosition = RecyclerView.NO_POSITION;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void selectItem(int position) {
        if (!locked) {
            PlayactDataBean item = getItem(position);

            // a second click on the selected item starts playback
            if (selectedPosition == position) {
                // Playback starts only once per item, because playing stays 1 and is not reset
                // here.
                if (playListener != null && item.playing == 0) {
                    playListener.onPlay(item);
                    item.playing = 1;
                    notifyItemChanged(position);
                }
            } else {
                item.selector = 1;
                // The range check skips the NO_POSITION case, and any index that no longer fits
                // the list.
                if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                    getItem(selectedPosition).selector = 0;
                }
                if (selectListener != null) {
                    selectListener.onSelect(item);
                }
                notifyItemChanged(position);
                // selectedPosition still holds the old row here, so both the new and the previous
                // rows are redrawn. With row 1 selected and row 4 tapped, row 4 becomes selected,
                // row 1 is cleared, and selectedPosition ends at 4.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
            }
        }
    }

    /**
     * Redraws the selected row, for example after a caller changes its playing flag.
     */
    public void refreshSelected() {
        notifyItemChanged(selectedPosition);
    }

    public void setMark(int filter) {
        this.markFilter = filter;
    }

    public class PlayactActorViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title;
        public View play;
        public View back;
        public View tip;

        public PlayactActorViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnSelectListener {
        public void onSelect(PlayactDataBean item);
    }

    public interface OnPlayListener {
        public void onPlay(PlayactDataBean item);
    }

    /**
     * Sets the listener that selectItem calls when a different row becomes selected; the
     * item-click callback that ActorClickListener uses is a separate field and is not set here.
     */
    public void setOnItemClickListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setPlayListener(OnPlayListener listener) {
        this.playListener = listener;
    }
}
