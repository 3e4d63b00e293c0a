/*
 * Looks up the pick-up location screen's views under a given root view and stores them in the
 * activity's fields. Clicks on the change button, the view-on-map link, both restaurant buttons
 * and the back icon all go to the activity's single onViewClicked handler, which has to tell them
 * apart by the clicked view. The clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. All binding happens once in the constructor, and unbind
 * reverses it and may be called only once.
 */
package com.Bralenor.activity.location;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class PickUpLocationActivity_ViewBinding implements Unbinder {
  public PickUpLocationActivity target;

  public View viewBtnChange;

  public View viewTvViewOnMap;

  public View viewBtnViewAllRestaurant;

  public View viewBtnViewMoreRestaurant;

  public View viewIvBack;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; otherwise the required lookups find nothing and throw.
   */
  public PickUpLocationActivity_ViewBinding(PickUpLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickUpLocationActivity_ViewBinding(final PickUpLocationActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout, each required lookup throws an IllegalStateException
    // carrying the quoted description. The cast helpers throw if the view has another type. So a
    // layout change that drops or retypes one of these ids fails here, at bind time.
    target.tvSelectedLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_text, "field 'tvSelectedLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.btn_change, "field 'tvChange'", TextView.class);
    viewBtnChange = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one has
    // been dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_on_map, "field 'tvViewOnMap' and method 'onViewClicked'");
    target.tvViewOnMap = Utils.castView(view, R.id.tv_view_on_map, "field 'tvViewOnMap'", TextView.class);
    viewTvViewOnMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_all_restaurant, "field 'tvViewAllRestaurants' and method 'onViewClicked'");
    target.tvViewAllRestaurants = Utils.castView(view, R.id.btn_view_all_restaurant, "field 'tvViewAllRestaurants'", TextView.class);
    viewBtnViewAllRestaurant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_more_restaurant, "field 'tvViewMoreRestaurantsBottom' and method 'onViewClicked'");
    target.tvViewMoreRestaurantsBottom = Utils.castView(view, R.id.btn_view_more_restaurant, "field 'tvViewMoreRestaurantsBottom'", TextView.class);
    viewBtnViewMoreRestaurant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvStoreList = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rvStoreList'", RecyclerView.class);
    // rvNearestRestaurant is cast to RelativeLayout, so the view at layout_nearest_restaurant must
    // be a RelativeLayout or binding throws.
    target.rvNearestRestaurant = Utils.findRequiredViewAsType(source, R.id.layout_nearest_restaurant, "field 'rvNearestRestaurant'", RelativeLayout.class);
    // The back icon has no activity field; only its listener is attached, and the view is kept
    // here solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing it, so a second unbind call sees null and
    // throws instead of clearing the fields twice.
    PickUpLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedLocation = null;
    target.tvChange = null;
    target.tvTitle = null;
    target.tvViewOnMap = null;
    target.tvViewAllRestaurants = null;
    target.tvViewMoreRestaurantsBottom = null;
    target.rvStoreList = null;
    target.rvNearestRestaurant = null;

    // Setting each listener to null drops the anonymous listeners, which capture the activity, so
    // these views no longer keep it reachable.
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
    viewTvViewOnMap.setOnClickListener(null);
    viewTvViewOnMap = null;
    viewBtnViewAllRestaurant.setOnClickListener(null);
    viewBtnViewAllRestaurant = null;
    viewBtnViewMoreRestaurant.setOnClickListener(null);
    viewBtnViewMoreRestaurant = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
