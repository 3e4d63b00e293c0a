/*
 * Fills the seven view fields of a MealCategoryAdapter.ViewHolder from a row_meal_category view
 * and clears them again. The constructor finds and casts each id in source and fails if one is
 * absent or has another type, so the fields can be used right after ButterKnife.bind in the
 * holder's constructor. unbind sets all seven back to null.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Bralenor.customviews.FlowLayout;
import com.bralenor.srilanka.R;

public class MealCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MealCategoryAdapter.ViewHolder target;

  public MealCategoryAdapter$ViewHolder_ViewBinding(MealCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in field order, and the first missing id stops the constructor, which leaves
    // the later fields unset.
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_selection, "field 'ivSelection'", ImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.flMealitems = Utils.findRequiredViewAsType(source, R.id.fl_meal_items, "field 'flMealitems'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    MealCategoryAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because later calls find target already cleared and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelection = null;
    target.tvCategoryName = null;
    target.tvOldPrice = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.tvError = null;
    target.flMealitems = null;
  }
}
