/*
 * Forwards taps on a material row's plan view to whatever OnPlanClickListener the owning
 * MaterialAdapter holds at the moment of the tap, and ignores taps while none is set.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.view.View;

final class MaterialPlanClickListener
  implements View.OnClickListener
{
  private final MaterialAdapter adapter;

  private MaterialPlanClickListener(MaterialAdapter adapter)
  {
    this.adapter = adapter;
  }

  /**
   * Returns the interface type, so callers see only an OnClickListener.
   */
  public static View.OnClickListener create(MaterialAdapter adapter)
  {
    return new MaterialPlanClickListener(adapter);
  }

  @Override
  public void onClick(View view)
  {
    if (this.adapter.clickListener != null)
      this.adapter.clickListener.onPlanClick(view);
  }
}
