/*
 * Shows a list of AllMusicBean items as rows with a name and a formatted duration.
 * onCreateViewHolder inflates a row, hides the play marker, shows the arrow and attaches the base
 * adapter's click listener to the row; onBindViewHolder fills both texts and tags the row view
 * with its own holder.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.bean.AllMusicBean;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

/*
 * recyclerView 的adapter
 * */
public class AllMusicAdapter extends BaseRecyclerAdapter<AllMusicAdapter.ViewHolder, AllMusicBean> {

    public AllMusicAdapter(Context context, List<AllMusicBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the first view group seen is stored in the base class's parent field; later calls
        // leave it as it is.
        if (parent == null)
            parent = viewGroup;

        View view = inflater.inflate(R.layout.item_live_music, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.playView.setVisibility(View.GONE);
        viewHolder.arrowView.setVisibility(View.VISIBLE);

        bindClickListener(viewHolder.itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AllMusicBean allMusicBeans = getItem(position);
        viewHolder.songView.setText(allMusicBeans.getName()); // 歌名
        // The singer text view is used to show the formatted track length.
        viewHolder.singerView.setText(formatDuration(allMusicBeans.getTime()));

        viewHolder.itemView.setTag(viewHolder);
    }

    /**
     * Turns milliseconds into mm:ss, or h:mm:ss once the time reaches an hour; e.g. 3,725,000 ms
     * is 3725 s and 62 min, giving 1:02:05, while 65,000 ms gives 01:05 and 5,000 ms gives 00:05.
     * Hours are not zero-padded.
     */
    private String formatDuration(long duration) {
        // Integer division drops leftover milliseconds, so 59,999 ms counts as 59 seconds.
        duration /= 1000;

        String duartion;
        if (duration > 59) {//大于分钟
            long minuem = duration / 60;
            if (minuem > 59) {//大于小时
                long hour = minuem / 60;

                String minuemString = (minuem % 60 > 9) ? (minuem % 60) + "" : ("0" + minuem % 60);
                duartion = hour + ":" + minuemString + ":" + ((duration % 60) > 9 ? (duration % 60) + "" : ("0" + duration % 60));

            } else {

                String minuemString = (minuem < 10) ? "0" + minuem : minuem + "";

                duartion = minuemString + ":" + ((duration % 60) > 9 ? (duration % 60) + "" : ("0" + duration % 60));
            }
        } else {
            duartion = "00:" + (duration > 9 ? duration : ("0" + duration));
        }

        return duartion;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.song)
        TextView songView;

        @BindView(R.id.singer)
        TextView singerView;


        @BindView(R.id.play)
        View playView;      //播放标志

        @BindView(R.id.arrow)
        View arrowView;     //箭头

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
