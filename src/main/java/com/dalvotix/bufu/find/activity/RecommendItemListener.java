package com.dalvotix.bufu.find.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.find.adapter.RecommendUserAdapter;
import com.dalvotix.bufu.interfaces.OnItemClickListener;

/**
 * Forwards item clicks to RecommendActivity.handleItemClick and holds the activity while
 * registered.
 */
final class RecommendItemListener implements OnItemClickListener {
  private final RecommendActivity activity;

  private RecommendItemListener(RecommendActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(RecommendActivity activity) {
    return new RecommendItemListener(activity);
  }

  @Override
  public void onItemClick(ViewGroup group, RecyclerView.ViewHolder holder, View view, int position) {
    // The holder is cast unchecked, so this listener must only be attached where holders are
    // RecommendViewHolder; anything else throws ClassCastException.
    RecommendActivity.handleItemClick(activity, group, (RecommendUserAdapter.RecommendViewHolder) holder, view, position);
  }
}
