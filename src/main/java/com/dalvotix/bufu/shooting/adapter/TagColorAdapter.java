/*
 * Shows colour swatches, with one position marked as selected. Items are Integer colours;
 * bindHolder paints each swatch, shows the frame for the item -1, and shows the selection marker
 * only at selectedPosition. Changing the selection through setSelectedPosition rebinds the whole
 * list so the old marker disappears.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

public class TagColorAdapter
  extends BaseRecyclerAdapter
{
  /**
   * -1 matches no position, so nothing is marked selected until setSelectedPosition is called.
   */
  private int selectedPosition = -1;
  
  public TagColorAdapter(Context context)
  {
    super(context);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindHolder((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return createHolder(parent, viewType);
  }
  
  public TagColorAdapter.ViewHolder createHolder(ViewGroup parent, int viewType)
  {
    // Only the first parent is kept.
    if (this.parent == null) {
      this.parent = parent;
    }
    TagColorAdapter.ViewHolder holder = new TagColorAdapter.ViewHolder(this.inflater.inflate(R.layout.item_tag_color, parent, false));
    // Click handling comes from the base adapter and is attached once per holder.
    bindClickListener(holder.itemView);
    return holder;
  }
  
  public int getSelectedPosition()
  {
    return this.selectedPosition;
  }
  
  public void setSelectedPosition(int position)
  {
    // An unchanged position skips the full rebind; a change redraws every row so both the old and
    // the new row update.
    if (this.selectedPosition != position)
    {
      this.selectedPosition = position;
      notifyDataSetChanged();
    }
  }
  
  public void bindHolder(TagColorAdapter.ViewHolder holder, int position)
  {
    // Items must be Integer colour values. The item equal to -1 gets the frame shown.
    if (((Integer)getItem(position)).intValue() == -1) {
      holder.frameView.setVisibility(View.VISIBLE);
    } else {
      holder.frameView.setVisibility(View.GONE);
    }
    // The check compares adapter positions, not colours, so two equal colours are still selected
    // separately.
    if (position == this.selectedPosition) {
      holder.selectedView.setVisibility(View.VISIBLE);
    } else {
      holder.selectedView.setVisibility(View.GONE);
    }
    // The Integer is unboxed as an ARGB int, so items must be non-null here and in the check
    // above.
    holder.imgView.setBackgroundColor((Integer)getItem(position));
    // The tag lets code given the row view get its holder back.
    holder.itemView.setTag(holder);
  }
  
  public static class ViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.frame)
    View frameView;
    @BindView(R.id.img)
    View imgView;
    @BindView(R.id.selected)
    View selectedView;
    
    ViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
