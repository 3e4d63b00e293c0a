/*
 * Holds typed references to the views of the fragment_combo_savings_bottom_sheet layout, whose
 * root is a LinearLayout. Both inflate methods inflate that layout and end in bind, and bind can
 * also be called on a view that is already inflated. bind finds twelve children in a fixed order,
 * wraps the included layout under R.id.layout_price_combo in its own binding, and throws a
 * NullPointerException naming the first id it cannot find. Fields are final and set once by the
 * private constructor.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class FragmentComboSavingsBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivSavings;

  /**
   * A binding object for the included layout rather than a view; that layout's root is reached
   * through its getRoot.
   */
  public final BuildComboButtonBinding layoutPriceCombo;

  public final RelativeLayout rlSavingsStrip;

  public final RecyclerView rvItems;

  public final CustomTextView tvNonComboTitle;

  public final CustomTextView tvNonComboValue;

  /**
   * tvSavingTitle and tvSavingsTitle are separate fields bound to different ids,
   * R.id.tv_saving_title and R.id.tv_savings_title; keep the pair distinct when editing.
   */
  public final CustomTextView tvSavingTitle;

  public final CustomTextView tvSavingsTitle;

  public final CustomTextView tvSavingsValue;

  /**
   * Typed as AppCompatImageView, so the view under R.id.view_dotted_bottom must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  public final AppCompatImageView viewDottedBottom;

  public final AppCompatImageView viewDottedTop;

  private FragmentComboSavingsBottomSheetBinding(LinearLayout rootView,
      AppCompatImageView ivClose, AppCompatImageView ivSavings,
      BuildComboButtonBinding layoutPriceCombo, RelativeLayout rlSavingsStrip,
      RecyclerView rvItems, CustomTextView tvNonComboTitle,
      CustomTextView tvNonComboValue, CustomTextView tvSavingTitle,
      CustomTextView tvSavingsTitle, CustomTextView tvSavingsValue,
      AppCompatImageView viewDottedBottom, AppCompatImageView viewDottedTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSavings = ivSavings;
    this.layoutPriceCombo = layoutPriceCombo;
    this.rlSavingsStrip = rlSavingsStrip;
    this.rvItems = rvItems;
    this.tvNonComboTitle = tvNonComboTitle;
    this.tvNonComboValue = tvNonComboValue;
    this.tvSavingTitle = tvSavingTitle;
    this.tvSavingsTitle = tvSavingsTitle;
    this.tvSavingsValue = tvSavingsValue;
    this.viewDottedBottom = viewDottedBottom;
    this.viewDottedTop = viewDottedTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentComboSavingsBottomSheetBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static FragmentComboSavingsBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_combo_savings_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws after the root is already
    // attached.
    return bind(root);
  }

  /**
   * The labelled block sends any failed lookup to the single throw at the end, with id holding the
   * failing id. For example, a layout lacking rv_items makes the message name R.id.rv_items, and
   * the eight lookups after it never run.
   */
  public static FragmentComboSavingsBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_savings;
      AppCompatImageView ivSavings = ViewBindings.findChildViewById(rootView, id);
      if (ivSavings == null) {
        break missingId;
      }

      id = R.id.layout_price_combo;
      View layoutPriceCombo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceCombo == null) {
        break missingId;
      }
      // Delegates the included layout's own checks to BuildComboButtonBinding.bind, which runs
      // before the remaining ids here are looked up.
      BuildComboButtonBinding binding_layoutPriceCombo = BuildComboButtonBinding.bind(layoutPriceCombo);

      id = R.id.rl_savings_strip;
      RelativeLayout rlSavingsStrip = ViewBindings.findChildViewById(rootView, id);
      if (rlSavingsStrip == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_non_combo_title;
      CustomTextView tvNonComboTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNonComboTitle == null) {
        break missingId;
      }

      id = R.id.tv_non_combo_value;
      CustomTextView tvNonComboValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNonComboValue == null) {
        break missingId;
      }

      id = R.id.tv_saving_title;
      CustomTextView tvSavingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingTitle == null) {
        break missingId;
      }

      id = R.id.tv_savings_title;
      CustomTextView tvSavingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_savings_value;
      CustomTextView tvSavingsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsValue == null) {
        break missingId;
      }

      id = R.id.view_dotted_bottom;
      AppCompatImageView viewDottedBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedBottom == null) {
        break missingId;
      }

      id = R.id.view_dotted_top;
      AppCompatImageView viewDottedTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException only after all twelve children are found.
      return new FragmentComboSavingsBottomSheetBinding((LinearLayout) rootView, ivClose, ivSavings,
          binding_layoutPriceCombo, rlSavingsStrip, rvItems, tvNonComboTitle, tvNonComboValue,
          tvSavingTitle, tvSavingsTitle, tvSavingsValue, viewDottedBottom, viewDottedTop);
    }
    // getResourceName gives the package:type/entry name of the id that failed, so the error shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
