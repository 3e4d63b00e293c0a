/*
 * Wraps the add-vehicle-details screen layout so callers reach its child views through typed final
 * fields instead of repeated lookups. inflate builds the tree from fragment_add_vehicle_details
 * without attaching it, adds it to the parent when asked, and hands the root to bind. bind
 * resolves each required id in a fixed order inside one labeled block, and the first absent view
 * ends the block and raises an exception naming that id. The submit button is bound through
 * SingleTextViewBinding, so that class resolves its own children as part of this bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is assigned once
 * and never changes, so a binding stays tied to the view tree it was built from.
 */
public final class AddVehicleDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout curbsideAddressLayout;

  @NonNull
  public final CustomEditText vehicleInput;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final LinearLayout houseNoLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout vehicleDetailLayout;

  /**
   * Holds the same object as rootView, because bind casts the root into this field rather than
   * searching for a child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView curbsideLocationList;

  /**
   * A nested binding for the included submit button layout rather than a plain View; reach the
   * button's inner views through this object.
   */
  @NonNull
  public final SingleTextViewBinding submitButton;

  @NonNull
  public final CustomTextView label;

  @NonNull
  public final CustomTextView curbsideAddressLabel;

  @NonNull
  public final CustomTextView maxCharacterLabel;

  @NonNull
  public final CustomTextView securityGuidelineLabel;

  @NonNull
  public final CustomTextView subLabel;

  @NonNull
  public final CustomTextView vehicleHeadingLabel;

  @NonNull
  public final CustomTextView willCollectLabel;

  @NonNull
  public final View houseNoDivider;

  /**
   * Takes views that bind has already resolved and found non-null; it does no lookups or checks of
   * its own.
   */
  private AddVehicleDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout curbsideAddressLayout, @NonNull CustomEditText vehicleInput,
      @NonNull FrameLayout overlay, @NonNull LinearLayout houseNoLayout,
      @NonNull LinearLayout detailsLayout, @NonNull LinearLayout vehicleDetailLayout,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView curbsideLocationList, @NonNull SingleTextViewBinding submitButton,
      @NonNull CustomTextView label, @NonNull CustomTextView curbsideAddressLabel,
      @NonNull CustomTextView maxCharacterLabel, @NonNull CustomTextView securityGuidelineLabel,
      @NonNull CustomTextView subLabel, @NonNull CustomTextView vehicleHeadingLabel,
      @NonNull CustomTextView willCollectLabel, @NonNull View houseNoDivider) {
    this.rootView = rootView;
    this.curbsideAddressLayout = curbsideAddressLayout;
    this.vehicleInput = vehicleInput;
    this.overlay = overlay;
    this.houseNoLayout = houseNoLayout;
    this.detailsLayout = detailsLayout;
    this.vehicleDetailLayout = vehicleDetailLayout;
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
    this.curbsideLocationList = curbsideLocationList;
    this.submitButton = submitButton;
    this.label = label;
    this.curbsideAddressLabel = curbsideAddressLabel;
    this.maxCharacterLabel = maxCharacterLabel;
    this.securityGuidelineLabel = securityGuidelineLabel;
    this.subLabel = subLabel;
    this.vehicleHeadingLabel = vehicleHeadingLabel;
    this.willCollectLabel = willCollectLabel;
    this.houseNoDivider = houseNoDivider;
  }

  /**
   * Satisfies ViewBinding, and the narrowed return type lets callers use NestedScrollView methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Searches the subtree under rootView for each id and throws NullPointerException if any is
   * absent, so callers get either a complete binding or none. rootView must be a NestedScrollView,
   * or the casts throw ClassCastException.
   */
  @NonNull
  public static AddVehicleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id being tried, and the
    // code after the block turns that id into the error message. For example, if tv_label is
    // missing, every lookup up to submitButton has succeeded, id equals R.id.tv_label, and the
    // exception names that resource.
    missingId: {
      id = R.id.curbside_address_ll;
      LinearLayout curbsideAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (curbsideAddressLayout == null) {
        break missingId;
      }

      id = R.id.et_vehicle;
      CustomEditText vehicleInput = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInput == null) {
        break missingId;
      }

      id = R.id.fl_overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.house_no_ll;
      LinearLayout houseNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseNoLayout == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_detail;
      LinearLayout vehicleDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the scroll view. This step cannot hit the
      // missing-id path, but it throws ClassCastException when the root is another type.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.rl_root;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_curbside_location_list;
      RecyclerView curbsideLocationList = ViewBindings.findChildViewById(rootView, id);
      if (curbsideLocationList == null) {
        break missingId;
      }

      // The button is first looked up as a plain View, so this class reports a missing include
      // before the nested bind runs.
      id = R.id.submitButton;
      View submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and can throw its own exception for a missing inner
      // view, which then names an id from the included layout.
      SingleTextViewBinding submitButtonBinding = SingleTextViewBinding.bind(submitButton);

      id = R.id.tv_label;
      CustomTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_label_curbside_address;
      CustomTextView curbsideAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (curbsideAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_max_character;
      CustomTextView maxCharacterLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxCharacterLabel == null) {
        break missingId;
      }

      id = R.id.tv_security_guideline;
      CustomTextView securityGuidelineLabel = ViewBindings.findChildViewById(rootView, id);
      if (securityGuidelineLabel == null) {
        break missingId;
      }

      id = R.id.tv_sub_label;
      CustomTextView subLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLabel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_heading;
      CustomTextView vehicleHeadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleHeadingLabel == null) {
        break missingId;
      }

      id = R.id.tv_will_collect_from_restaurant;
      CustomTextView willCollectLabel = ViewBindings.findChildViewById(rootView, id);
      if (willCollectLabel == null) {
        break missingId;
      }

      id = R.id.view_house_no;
      View houseNoDivider = ViewBindings.findChildViewById(rootView, id);
      if (houseNoDivider == null) {
        break missingId;
      }

      return new AddVehicleDetailsBinding((NestedScrollView) rootView, curbsideAddressLayout,
          vehicleInput, overlay, houseNoLayout, detailsLayout, vehicleDetailLayout, scrollView,
          rootLayout, curbsideLocationList, submitButtonBinding, label, curbsideAddressLabel,
          maxCharacterLabel, securityGuidelineLabel, subLabel, vehicleHeadingLabel, willCollectLabel,
          houseNoDivider);
    }
    // Reached only by a break. getResourceName turns the int id into its full resource name and
    // would itself throw if the id had no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false; passing null with true makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static AddVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the inflater use parent to build layout params for the root.
    // Adding the view is left to the next step, so bind always receives the layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_add_vehicle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
