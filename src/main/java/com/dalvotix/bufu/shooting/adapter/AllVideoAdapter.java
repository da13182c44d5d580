/*
 * Shows video items as thumbnail rows with a duration label in a RecyclerView. onCreateViewHolder
 * hands off to createHolder, which inflates the row, caches its image and text views in an
 * AllVideoHolder and attaches a click handler. onBindViewHolder hands off to bindHolder, which
 * fills the row from an AllVideoBean and stores the holder as the row's tag. The click handler
 * reads that tag, so a row must be bound before its click can be reported, and it passes the first
 * parent seen to the item click listener.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.bean.AllVideoBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class AllVideoAdapter
  extends BaseRecyclerAdapter
{
  public AllVideoAdapter(Context context, List list)
  {
    super(context, list);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindHolder((AllVideoHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return createHolder(parent, viewType);
  }
  
  public AllVideoHolder createHolder(ViewGroup parent, int viewType)
  {
    // Only the first parent is kept; later calls leave it unchanged, and click callbacks report
    // that stored parent.
    if (this.parent == null) {
      this.parent = parent;
    }
    View view = this.inflater.inflate(R.layout.list_item_all_video, parent, false);
    AllVideoAdapter.AllVideoHolder holder = new AllVideoAdapter.AllVideoHolder(view);
    holder.imgView = ((ImageView)view.findViewById(R.id.img));
    holder.timeView = ((TextView)view.findViewById(R.id.time));
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (AllVideoAdapter.this.onItemClickListener != null)
        {
          AllVideoAdapter.AllVideoHolder tag = (AllVideoAdapter.AllVideoHolder)v.getTag();
          // The layout position reflects the row's current place, so it stays correct after items
          // move without a rebind.
          int position = tag.getLayoutPosition();
          AllVideoAdapter.this.onItemClickListener.onItemClick(AllVideoAdapter.this.parent, tag, v, position);
        }
      }
    });
    return holder;
  }
  
  public void bindHolder(AllVideoHolder holder, int position)
  {
    // Items must be AllVideoBean instances, or this cast fails.
    AllVideoBean bean = (AllVideoBean)getItem(position);
    holder.timeView.setText(formatDuration(bean.getTime()));
    ImageLoader.loadImage(this.context, bean.getUrl(), holder.imgView);
    // The click handler in createHolder reads this tag back to find the holder.
    holder.itemView.setTag(holder);
  }
  
  // Formats milliseconds as mm:ss, or h:mm:ss from one hour on
  private String formatDuration(long time)
  {
    long seconds = time / 1000L;
    String result;
    if (seconds > 59L)
    {
      long minutes = seconds / 60L;
      if (minutes > 59L)
      {
        // Example: 3725000 ms gives 3725 seconds and 62 minutes, so 62/60 = 1 hour, 62%60 = 2
        // padded to "02" and 3725%60 = 5 padded to "05", giving "1:02:05"; the hour part is not
        // padded.
        result = minutes / 60L + ":" + (minutes % 60L > 9L ? "" : "0") + minutes % 60L + ":"
            + (seconds % 60L > 9L ? "" : "0") + seconds % 60L;
      }
      else
      {
        // Example: 65000 ms gives 65 seconds and 1 minute, so "01:05".
        result = (minutes < 10L ? "0" : "") + minutes + ":"
            + (seconds % 60L > 9L ? "" : "0") + seconds % 60L;
      }
    }
    else
    {
      // Under one minute, for example 5000 ms, the minutes part is fixed at "00", giving "00:05";
      // the integer division above drops any sub-second remainder.
      result = "00:" + (seconds > 9L ? "" : "0") + seconds;
    }
    return result;
  }
  
  public class AllVideoHolder
    extends RecyclerView.ViewHolder
  {
    public ImageView imgView;
    public TextView timeView;
    
    public AllVideoHolder(View view)
    {
      super(view);
    }
  }
}
