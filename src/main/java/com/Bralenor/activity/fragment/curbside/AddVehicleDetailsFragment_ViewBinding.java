/*
 * Looks up the vehicle-details views under a given root view, stores them in the fragment's
 * fields, and sends clicks on the collect-from-restaurant text and the bottom submit text to the
 * fragment's onViewClicked(View). The constructor must run after the layout is inflated, because
 * every lookup is required and throws if an id is missing or has the wrong type. unbind undoes
 * this once: it clears the fragment's view fields and then detaches the two listeners.
 */
package com.Bralenor.activity.fragment.curbside;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class AddVehicleDetailsFragment_ViewBinding implements Unbinder {
  public AddVehicleDetailsFragment target;

  /**
   * Kept here, separately from the fragment's field, so unbind can still detach the listener after
   * it has nulled the fragment's fields.
   */
  public View tvCollectFromRestaurantView;

  public View tvBottomSubmitView;

  public AddVehicleDetailsFragment_ViewBinding(final AddVehicleDetailsFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception message, which is thrown when the id
    // is absent from source or the view is not a CustomEditText.
    target.etVehicle = Utils.findRequiredViewAsType(source, R.id.et_vehicle, "field 'etVehicle'", CustomEditText.class);
    target.tvVehicleHeading = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_heading, "field 'tvVehicleHeading'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_will_collect_from_restaurant, "field 'tvCollectFromRestaurant' and method 'onViewClicked'");
    target.tvCollectFromRestaurant = Utils.castView(view, R.id.tv_will_collect_from_restaurant, "field 'tvCollectFromRestaurant'", TextView.class);
    tvCollectFromRestaurantView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread
    // re-enables it after the previous click. That enabled state is shared by all such listeners,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvCusbsideLocationList = Utils.findRequiredViewAsType(source, R.id.rv_curbside_location_list, "field 'rvCusbsideLocationList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
    tvBottomSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMaxCharacter = Utils.findRequiredViewAsType(source, R.id.tv_max_character, "field 'tvMaxCharacter'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    AddVehicleDetailsFragment target = this.target;
    // A second call fails here because the first call nulled this.target. Clearing it before
    // resetting the fields makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVehicle = null;
    target.tvVehicleHeading = null;
    target.tvCollectFromRestaurant = null;
    target.rvCusbsideLocationList = null;
    target.tvBottomSubmit = null;
    target.tvMaxCharacter = null;

    // Listeners are removed through this binding's own references, because the fragment's matching
    // fields were nulled just above.
    tvCollectFromRestaurantView.setOnClickListener(null);
    tvCollectFromRestaurantView = null;
    tvBottomSubmitView.setOnClickListener(null);
    tvBottomSubmitView = null;
  }
}
