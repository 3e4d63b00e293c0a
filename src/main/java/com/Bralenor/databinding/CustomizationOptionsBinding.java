/*
 * Binds the views of an already inflated customization-options layout. With no inflate method,
 * bind is the only way in, and it needs a LinearLayout root. Two included sub-layouts are wrapped
 * in their own bindings, ExtraCheeseBinding and LayoutExtraCheeseBinding. Two pairs of fields are
 * looked up by the same id: extraCheeseLayout and llExtraCheeseNewV2 both use
 * R.id.llExtraCheeseNewV2, and toppingsRecycler and rvToppings both use R.id.rvToppings, so each
 * pair refers to one view.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class CustomizationOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included layout with id extra_cheese_new_v2, built by ExtraCheeseBinding.bind
   * from that included view.
   */
  @NonNull
  public final ExtraCheeseBinding extraCheeseNewV2;

  /**
   * Same view as llExtraCheeseNewV2, since both are found by R.id.llExtraCheeseNewV2.
   */
  @NonNull
  public final LinearLayout extraCheeseLayout;

  @NonNull
  public final RecyclerView crustRecycler;

  @NonNull
  public final RecyclerView sizeRecycler;

  /**
   * Same view as rvToppings, since both are found by R.id.rvToppings.
   */
  @NonNull
  public final RecyclerView toppingsRecycler;

  @NonNull
  public final CustomTextView cheeseTitle;

  @NonNull
  public final CustomTextView crustTitle;

  @NonNull
  public final CustomTextView sizeTitle;

  @NonNull
  public final LinearLayout llExtraCheeseNewV2;

  @NonNull
  public final RecyclerView rvCrust;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final RecyclerView rvToppings;

  /**
   * Typed as TextView, unlike crustTitle, and found by a different id, tvCrustTitle instead of
   * tv_crust_title.
   */
  @NonNull
  public final TextView tvCrustTitle;

  @NonNull
  public final TextView tvExtraCheeseHeading;

  @NonNull
  public final TextView tvSizeTitle;

  /**
   * Binding of the included layout with id layout_extra_cheese.
   */
  @NonNull
  public final LayoutExtraCheeseBinding layoutExtraCheese;

  /**
   * Private, so instances come only from bind, once all sixteen lookups have succeeded.
   */
  private CustomizationOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ExtraCheeseBinding extraCheeseNewV2, @NonNull LinearLayout extraCheeseLayout,
      @NonNull RecyclerView crustRecycler, @NonNull RecyclerView sizeRecycler,
      @NonNull RecyclerView toppingsRecycler, @NonNull CustomTextView cheeseTitle,
      @NonNull CustomTextView crustTitle, @NonNull CustomTextView sizeTitle,
      @NonNull LinearLayout llExtraCheeseNewV2,
      @NonNull RecyclerView rvCrust,
      @NonNull RecyclerView rvSize,
      @NonNull RecyclerView rvToppings,
      @NonNull TextView tvCrustTitle,
      @NonNull TextView tvExtraCheeseHeading,
      @NonNull TextView tvSizeTitle,
      @NonNull LayoutExtraCheeseBinding layoutExtraCheese) {
    this.rootView = rootView;
    this.extraCheeseNewV2 = extraCheeseNewV2;
    this.extraCheeseLayout = extraCheeseLayout;
    this.crustRecycler = crustRecycler;
    this.sizeRecycler = sizeRecycler;
    this.toppingsRecycler = toppingsRecycler;
    this.cheeseTitle = cheeseTitle;
    this.crustTitle = crustTitle;
    this.sizeTitle = sizeTitle;
    this.llExtraCheeseNewV2 = llExtraCheeseNewV2;
    this.rvCrust = rvCrust;
    this.rvSize = rvSize;
    this.rvToppings = rvToppings;
    this.tvCrustTitle = tvCrustTitle;
    this.tvExtraCheeseHeading = tvExtraCheeseHeading;
    this.tvSizeTitle = tvSizeTitle;
    this.layoutExtraCheese = layoutExtraCheese;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizationOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The included layout is first found as a plain View and then bound, so a missing include is
      // reported here under its own id.
      id = R.id.extra_cheese_new_v2;
      View extraCheeseNewV2 = ViewBindings.findChildViewById(rootView, id);
      if (extraCheeseNewV2 == null) {
        break missingId;
      }
      // If the nested bind finds one of its own views missing, it throws its own exception at this
      // point, before the remaining ids here are checked.
      ExtraCheeseBinding binding_extraCheeseNewV2 = ExtraCheeseBinding.bind(extraCheeseNewV2);

      id = R.id.llExtraCheeseNewV2;
      LinearLayout extraCheeseLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraCheeseLayout == null) {
        break missingId;
      }

      id = R.id.rvCrustOptimization;
      RecyclerView crustRecycler = ViewBindings.findChildViewById(rootView, id);
      if (crustRecycler == null) {
        break missingId;
      }

      id = R.id.rvSizeCustomization;
      RecyclerView sizeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sizeRecycler == null) {
        break missingId;
      }

      id = R.id.rvToppings;
      RecyclerView toppingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toppingsRecycler == null) {
        break missingId;
      }

      id = R.id.tv_cheese_title;
      CustomTextView cheeseTitle = ViewBindings.findChildViewById(rootView, id);
      if (cheeseTitle == null) {
        break missingId;
      }

      id = R.id.tv_crust_title;
      CustomTextView crustTitle = ViewBindings.findChildViewById(rootView, id);
      if (crustTitle == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      CustomTextView sizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sizeTitle == null) {
        break missingId;
      }

      // Repeats the lookup made for extraCheeseLayout, so it cannot fail once that one has
      // succeeded and returns the same view.
      id = R.id.llExtraCheeseNewV2;
      LinearLayout llExtraCheeseNewV2 = ViewBindings.findChildViewById(rootView, id);
      if (llExtraCheeseNewV2 == null) {
        break missingId;
      }

      id = R.id.rv_crust;
      RecyclerView rvCrust = ViewBindings.findChildViewById(rootView, id);
      if (rvCrust == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      // Repeats the lookup made for toppingsRecycler and returns the same RecyclerView.
      id = R.id.rvToppings;
      RecyclerView rvToppings = ViewBindings.findChildViewById(rootView, id);
      if (rvToppings == null) {
        break missingId;
      }

      // A separate id from tv_crust_title, so both views must exist in the layout for bind to
      // succeed.
      id = R.id.tvCrustTitle;
      TextView tvCrustTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCrustTitle == null) {
        break missingId;
      }

      id = R.id.tv_extra_cheese_heading;
      TextView tvExtraCheeseHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCheeseHeading == null) {
        break missingId;
      }

      id = R.id.tvSizeTitle;
      TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      // The second include is checked last, so a layout missing both includes reports
      // extra_cheese_new_v2, the first one checked.
      id = R.id.layout_extra_cheese;
      View layoutExtraCheese = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraCheese == null) {
        break missingId;
      }
      LayoutExtraCheeseBinding binding_layoutExtraCheese = LayoutExtraCheeseBinding.bind(layoutExtraCheese);

      // The cast throws a ClassCastException when the root of the layout is not a LinearLayout.
      return new CustomizationOptionsBinding((LinearLayout) rootView, binding_extraCheeseNewV2,
          extraCheeseLayout, crustRecycler, sizeRecycler, toppingsRecycler, cheeseTitle,
          crustTitle, sizeTitle, llExtraCheeseNewV2, rvCrust, rvSize, rvToppings, tvCrustTitle, tvExtraCheeseHeading, tvSizeTitle, binding_layoutExtraCheese);
    }
    // id holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
