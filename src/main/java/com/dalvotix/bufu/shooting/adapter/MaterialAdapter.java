/*
 * Lists MvMoreBean materials as rows with an image, a title, an alias, a plan toggle and a
 * progress view. createHolder builds each row and gives its plan view a MaterialPlanClickListener,
 * which forwards taps to the OnPlanClickListener set through setPlanClickListener. bindHolder
 * resets the row's state from the bean's data on every bind. The plan view's tag holds its holder,
 * so a listener that receives the tapped view can reach the whole row.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MvMoreBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.FadeProgressView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

public class MaterialAdapter
  extends BaseRecyclerAdapter
{
  /**
   * Package-private so MaterialPlanClickListener can read it at click time; when it is null, taps
   * are ignored.
   */
  OnPlanClickListener clickListener;

  public MaterialAdapter(Context context)
  {
    super(context);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindHolder((MaterialHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return createHolder(parent, viewType);
  }

  public MaterialHolder createHolder(ViewGroup parent, int viewType)
  {
    View view = this.inflater.inflate(R.layout.list_item_material, parent, false);
    MaterialHolder holder = new MaterialHolder(view);
    holder.imgView = ((ImageView)view.findViewById(R.id.img));
    holder.titleView = ((TextView)view.findViewById(R.id.title));
    holder.aliasView = ((TextView)view.findViewById(R.id.alias));
    holder.planView = ((ImageView)view.findViewById(R.id.plan));
    // Each holder gets one forwarding listener that reads the adapter's current listener on each
    // tap, so setPlanClickListener works whether it is called before or after rows exist.
    holder.planView.setOnClickListener(MaterialPlanClickListener.create(this));
    holder.progressView = ((FadeProgressView)view.findViewById(R.id.progress));
    return holder;
  }

  public void bindHolder(MaterialHolder holder, int position)
  {
    MvMoreBean bean = (MvMoreBean)getItem(position);
    // Set on every bind so the tag points at this row's holder even after recycling.
    holder.planView.setTag(holder);
    // State 1 marks the plan view selected and every other state clears it, so a recycled row
    // never keeps an old selection.
    if (bean.getData().state == 1) {
      holder.planView.setSelected(true);
    }
    else
      holder.planView.setSelected(false);
    // State 2 shows progress from total and current, for example total 200 and current 50, and
    // refresh redraws the view with those values; any other state hides the view with GONE.
    if (bean.getData().state == 2)
    {
      holder.progressView.setVisibility(View.VISIBLE);
      holder.progressView.setTotal(bean.getData().total);
      holder.progressView.setCurrent(bean.getData().current);
      holder.progressView.refresh();
    } else {
      holder.progressView.setVisibility(View.GONE);
    }
    ImageLoader.loadImage(this.context, bean.getImage_url(), holder.imgView);
    holder.titleView.setText(bean.getTitle());
    holder.aliasView.setText(bean.getAlias());
  }

  /**
   * Null is allowed and turns plan taps into no-ops.
   */
  public void setPlanClickListener(OnPlanClickListener listener)
  {
    this.clickListener = listener;
  }

  public class MaterialHolder extends RecyclerView.ViewHolder
  {
    public ImageView imgView;
    public TextView titleView;
    public TextView aliasView;
    public ImageView planView;
    public FadeProgressView progressView;

    public MaterialHolder(View view) { super(view); }

  }

  public interface OnPlanClickListener
  {
    /**
     * Receives the tapped plan view; its tag is the row's MaterialHolder.
     */
    void onPlanClick(View view);
  }
}
