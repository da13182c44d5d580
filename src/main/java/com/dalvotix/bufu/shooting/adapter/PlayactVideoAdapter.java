/*
 * Shows one PlayactVideoView per row, built in code instead of inflated. The view's playback
 * callbacks are mapped back to its holder through the view's tag and passed to itemListener. Its
 * download clicks go through DownloadClickListener to downloadListener. Both listeners are read
 * when an event arrives, so they can be set after the holders exist.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.http.bean.MorePlayactBean;
import com.dalvotix.bufu.interfaces.ValueCallback;
import com.dalvotix.bufu.interfaces.ViewCallback;
import com.dalvotix.bufu.shooting.component.PlayactVideoView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

public class PlayactVideoAdapter extends BaseRecyclerAdapter<PlayactVideoAdapter.PlayactVideoViewHolder, MorePlayactBean> {

    /**
     * Gets the holder on success and update; errors pass only the message, with no holder.
     */
    private ValueCallback<PlayactVideoViewHolder> itemListener;

    /**
     * Package-private so that DownloadClickListener can read it when a click arrives.
     */
    MaterialAdapter.OnPlanClickListener downloadListener;

    public PlayactVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public PlayactVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlayactVideoView view = new PlayactVideoView(context);
        PlayactVideoViewHolder viewHolder = new PlayactVideoViewHolder(view);
        viewHolder.videoView = view;
        // Video callbacks pass the view itself. Its tag, set in onBindViewHolder, maps it back to the
        // holder that itemListener receives. A callback that arrives before the first bind finds
        // no tag yet.
        viewHolder.videoView.setOnVideoViewListener(new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                notifySuccess((View) o);
            }

            @Override
            public void onUpdate(Object o) {
                notifyUpdate((View) o);
            }

            public void notifyUpdate(View view) {
                if (itemListener != null) {
                    itemListener.onUpdate((PlayactVideoViewHolder) view.getTag());
                }
            }

            public void notifySuccess(View view) {
                if (itemListener != null) {
                    itemListener.onSuccess((PlayactVideoViewHolder) view.getTag());
                }
            }

            // Errors are forwarded without looking up a tag, so they reach itemListener even
            // before the first bind.
            @Override
            public void onError(String error) {
                if (itemListener != null) {
                    itemListener.onError(error);
                }
            }
        });

        // Built once per holder around this row's view, so the listener always forwards the view
        // it belongs to.
        viewHolder.videoView.setOnDownloadClickListener(DownloadClickListener.create(this, view));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PlayactVideoViewHolder holder, int position) {
        MorePlayactBean more = getItem(position);
        // The tag is set after setData, on every bind, so a recycled view always maps to its
        // current holder.
        holder.videoView.setData(more);
        holder.videoView.setTag(holder);
    }

    public void setItemListener(ValueCallback<PlayactVideoViewHolder> listener) {
        this.itemListener = listener;
    }

    public void setDownloadListener(MaterialAdapter.OnPlanClickListener listener) {
        this.downloadListener = listener;
    }

    public static class PlayactVideoViewHolder extends RecyclerView.ViewHolder {

        public PlayactVideoView videoView;

        public PlayactVideoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
