/*
 * Shows the covers of works held in a list that the adapter keeps by reference from its
 * constructor, so the caller and the adapter share one list. setData, insert and add all change
 * that shared list, and none of them notifies the view. A tap clears every work's selected flag
 * and passes the tapped position to the listener, which decides what to select and refresh.
 */
package com.dalvotix.bufu.election.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.bufu.bean.http.results.SendElectionResult;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.List;

/**
 * Horizontal strip of the works already uploaded to an election, one cover each. The selected
 * work is shown fully opaque, the others dimmed.
 */
public class SendElectionAdapter extends RecyclerView.Adapter<SendElectionAdapter.ViewHolder> {

    private final Context context;
    /**
     * This is the list handed to the constructor, not a copy, so changes made here are seen by its
     * owner too.
     */
    private List<SendElectionResult.SendElection> data;
    private OnItemClickListener onItemClickListener;

    public SendElectionAdapter(Context context, List<SendElectionResult.SendElection> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Empties the shared list and refills it; passing null leaves the list empty.
     */
    public void setData(List<SendElectionResult.SendElection> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public SendElectionResult.SendElection getItem(int position) {
        return data.get(position);
    }

    /**
     * insert and add do the same thing with their arguments in opposite order. Both shift later
     * items up by one, so inserting at 0 moves the old first work to position 1.
     */
    public void insert(int position, SendElectionResult.SendElection election) {
        data.add(position, election);
    }

    public void add(SendElectionResult.SendElection election, int position) {
        data.add(position, election);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cover is a 72 dp square with a 6 dp gap on its right.
        int size = DensityUtils.dp2px(context, 72);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = DensityUtils.dp2px(context, 6);
        cover.setLayoutParams(params);
        return new ViewHolder(cover);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SendElectionResult.SendElection election = data.get(position);
        ImageLoader.loadImage(context, election.getImages_url(), holder.cover);
        // Unselected covers are drawn at half opacity.
        holder.cover.setAlpha(election.selected ? 1f : 0.5f);
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // A row already removed from the adapter has no position, so the tap is ignored.
                if (adapterPosition < 0) {
                    return;
                }
                // Only one work is selected at a time.
                for (SendElectionResult.SendElection item : data) {
                    item.selected = false;
                }
                // The flags are cleared before the listener runs, so it sees no work selected and
                // can mark the tapped one.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;

        ViewHolder(ImageView cover) {
            super(cover);
            this.cover = cover;
        }
    }
}
