/*
 * Keeps direct references to the views of a combo-building button layout, so callers can reach
 * them without repeated lookups. The static bind method takes a view tree that already exists and
 * looks up each required child by id in a fixed order. It either returns an instance holding all
 * of them or throws, naming the first id it could not find. Every field is final and set once by
 * the private constructor, so a returned binding always holds the root plus twelve non-null child
 * views.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class BuildComboButtonBinding implements ViewBinding {
  /**
   * The same view that bind received, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddCombo;

  @NonNull
  public final ConstraintLayout clFinalPriceOuter;

  @NonNull
  public final AppCompatImageView ivBtnBuildCombo;

  @NonNull
  public final CustomTextView tvBtnBuildCombo;

  @NonNull
  public final CustomTextView tvComboPrice;

  @NonNull
  public final CustomTextView tvFinalComboPrice;

  @NonNull
  public final CustomTextView tvOriginalComboPrice;

  /**
   * Bound to the layout id named view, not to an id called separator. Renaming that id in the
   * layout means changing the lookup in bind as well.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView btnAddLabel;

  @NonNull
  public final View layoutUpdateHint;

  @NonNull
  public final TextView tvCurrentPriceValue;

  @NonNull
  public final TextView tvRegularPriceValue;

  /**
   * Private, so bind is the only way to get an instance, and every argument has been null-checked
   * before it arrives here.
   */
  private BuildComboButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddCombo, @NonNull ConstraintLayout clFinalPriceOuter,
      @NonNull AppCompatImageView ivBtnBuildCombo, @NonNull CustomTextView tvBtnBuildCombo,
      @NonNull CustomTextView tvComboPrice, @NonNull CustomTextView tvFinalComboPrice,
      @NonNull CustomTextView tvOriginalComboPrice, @NonNull View separator,
      @NonNull TextView btnAddLabel,
      @NonNull View layoutUpdateHint,
      @NonNull TextView tvCurrentPriceValue,
      @NonNull TextView tvRegularPriceValue) {
    this.rootView = rootView;
    this.btnAddCombo = btnAddCombo;
    this.clFinalPriceOuter = clFinalPriceOuter;
    this.ivBtnBuildCombo = ivBtnBuildCombo;
    this.tvBtnBuildCombo = tvBtnBuildCombo;
    this.tvComboPrice = tvComboPrice;
    this.tvFinalComboPrice = tvFinalComboPrice;
    this.tvOriginalComboPrice = tvOriginalComboPrice;
    this.separator = separator;
    this.btnAddLabel = btnAddLabel;
    this.layoutUpdateHint = layoutUpdateHint;
    this.tvCurrentPriceValue = tvCurrentPriceValue;
    this.tvRegularPriceValue = tvRegularPriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Does not inflate anything; rootView must already contain the children, for example from a
   * layout inflated elsewhere. Each call builds a new binding object.
   */
  @NonNull
  public static BuildComboButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the value that
    // failed. For example, if btn_add_combo and cl_final_price_outer are found but
    // iv_btn_build_combo is not, id equals R.id.iv_btn_build_combo when the exception is thrown.
    missingId: {
      id = R.id.btn_add_combo;
      LinearLayout btnAddCombo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCombo == null) {
        break missingId;
      }

      id = R.id.cl_final_price_outer;
      ConstraintLayout clFinalPriceOuter = ViewBindings.findChildViewById(rootView, id);
      if (clFinalPriceOuter == null) {
        break missingId;
      }

      id = R.id.iv_btn_build_combo;
      AppCompatImageView ivBtnBuildCombo = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBuildCombo == null) {
        break missingId;
      }

      id = R.id.tv_btn_build_combo;
      CustomTextView tvBtnBuildCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuildCombo == null) {
        break missingId;
      }

      id = R.id.tv_combo_price;
      CustomTextView tvComboPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvComboPrice == null) {
        break missingId;
      }

      id = R.id.tv_final_combo_price;
      CustomTextView tvFinalComboPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalComboPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_combo_price;
      CustomTextView tvOriginalComboPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalComboPrice == null) {
        break missingId;
      }

      id = R.id.view;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.btn_add_label;
      TextView btnAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLabel == null) {
        break missingId;
      }

      id = R.id.layout_update_hint;
      View layoutUpdateHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateHint == null) {
        break missingId;
      }

      id = R.id.tv_current_price_value;
      TextView tvCurrentPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_regular_price_value;
      TextView tvRegularPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularPriceValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twelve lookups succeed. A missing child
      // is therefore reported before a root of the wrong type would throw ClassCastException.
      return new BuildComboButtonBinding((ConstraintLayout) rootView, btnAddCombo,
          clFinalPriceOuter, ivBtnBuildCombo, tvBtnBuildCombo, tvComboPrice, tvFinalComboPrice,
          tvOriginalComboPrice, separator, btnAddLabel, layoutUpdateHint, tvCurrentPriceValue, tvRegularPriceValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
