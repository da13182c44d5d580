/*
 * Shows one list that mixes LiveMusicBean song rows, plain string rows and ClearViewHolder rows
 * for any other item. getItemViewType picks the row type from the item's class. onCreateViewHolder
 * builds the holder and attaches the base adapter's click and long-click listeners once, and
 * onBindViewHolder fills the text from the item. String rows and clear rows share one layout and
 * differ only in their holder class and the text they show.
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
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class VideoMusicAdapter
  extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Object>
{
  /**
   * These values must match the literals returned by getItemViewType: 0 for LiveMusicBean, 1 for
   * String and 2 for anything else.
   */
  private static final int TYPE_CLEAR = 2;
  private static final int TYPE_HISTORY = 1;
  private static final int TYPE_MUSIC = 0;
  
  public VideoMusicAdapter(Context context) {super(context);}
  
  public VideoMusicAdapter(Context context, List<Object> list)
  {
    super(context, list);
  }
  
  @Override
  public int getItemViewType(int position)
  {
    // The checks run in this order; any item that is neither type, including null, gets the clear
    // row.
    if ((getItem(position) instanceof LiveMusicBean)) {
      return 0;
    }
    if ((getItem(position) instanceof String)) {
      return 1;
    }
    return 2;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    RecyclerView.ViewHolder holder = null;
    switch (viewType)
    {
    case TYPE_MUSIC:
      MusicViewHolder musicHolder = new MusicViewHolder(this.inflater.inflate(R.layout.item_live_music, parent, false));
      holder = musicHolder;
      // Song rows here hide the play view and show the arrow. This is
      // done once at creation, not on each bind.
      musicHolder.playView.setVisibility(View.GONE);
      musicHolder.arrowView.setVisibility(View.VISIBLE);
      break;
    case TYPE_HISTORY:
      holder = new HistoryViewHolder(this.inflater.inflate(R.layout.item_music_history, parent, false));
      break;
    case TYPE_CLEAR:
      // Uses the same layout as string rows; only the view type and the holder class tell them
      // apart.
      holder = new ClearViewHolder(this.inflater.inflate(R.layout.item_music_history, parent, false));
      break;
    }
    // An unknown viewType leaves holder null, but getItemViewType here never produces one.
    if (holder != null)
    {
      bindClickListener(holder.itemView);
      // bindLongClickListener also comes from the base adapter; both listeners are attached once
      // per holder at creation, so rebinding adds none.
      bindLongClickListener(holder.itemView);
    }
    return holder;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    switch (holder.getItemViewType())
    {
    case TYPE_MUSIC:
      LiveMusicBean bean = (LiveMusicBean)getItem(position);
      MusicViewHolder musicHolder = (MusicViewHolder)holder;
      musicHolder.songView.setText(bean.getSongName());
      musicHolder.singerView.setText(bean.getSingerName());
      break;
    case TYPE_HISTORY:
      ((HistoryViewHolder)holder).nameView.setText((String)getItem(position));
      break;
    case TYPE_CLEAR:
      ((ClearViewHolder)holder).nameView.setText("清除历史");
      break;
    }
    // The tag lets code holding the row view reach the holder.
    holder.itemView.setTag(holder);
  }
  
  class ClearViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.name)
    TextView nameView;
    
    ClearViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
  
  class HistoryViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.name)
    TextView nameView;
    
    HistoryViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
  
  class MusicViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.arrow)
    View arrowView;
    @BindView(R.id.play)
    View playView;
    @BindView(R.id.singer)
    TextView singerView;
    @BindView(R.id.song)
    TextView songView;
    
    MusicViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
