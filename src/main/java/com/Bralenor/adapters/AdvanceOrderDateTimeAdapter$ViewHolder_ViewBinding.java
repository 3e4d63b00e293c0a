/*
 * Connects an AdvanceOrderDateTimeAdapter.ViewHolder to the views of one inflated row through
 * ButterKnife. The constructor fills the holder's three view fields by id, and unbind later clears
 * them to drop those view references.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdvanceOrderDateTimeAdapter.ViewHolder target;

  /**
   * Each lookup searches the given row view and fails if the id is absent or holds another view
   * type, so the row layout must contain all three ids.
   */
  public AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding(
      AdvanceOrderDateTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.rlAdvanceDateTime = Utils.findRequiredViewAsType(source, R.id.rl_advance_date_time, "field 'rlAdvanceDateTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdvanceOrderDateTimeAdapter.ViewHolder target = this.target;
    // Null means unbind already ran, so a second call returns here and does nothing.
    if (target == null) {
      return;
    }
    this.target = null;

    target.tvDate = null;
    target.ivSelected = null;
    target.rlAdvanceDateTime = null;
  }
}
