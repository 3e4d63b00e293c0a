/*
 * Binds the pick-up map screen's location label, change button, title, store list, view-list link,
 * store panel and view-more link into the activity. Clicks from those buttons, the back icon and
 * the current-location button are sent to the activity's onViewClicked. Each clickable view is
 * kept in a field here alongside the target. The constructor runs its lookups in a fixed sequence
 * and aborts on the first missing or mistyped id. Unbind clears the activity's view fields and
 * throws if called again.
 */
package com.Bralenor.activity.location;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class PickUpLocationMapActivity_ViewBinding implements Unbinder {
  public PickUpLocationMapActivity target;

  public View viewBtnChange;

  public View viewTvViewList;

  public View viewTvViewMoreRestaurant;

  public View viewIvBack;

  public View viewFabCurrentLocation;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public PickUpLocationMapActivity_ViewBinding(PickUpLocationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickUpLocationMapActivity_ViewBinding(final PickUpLocationMapActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSelectedLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_text, "field 'tvSelectedLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.btn_change, "field 'tvChange'", TextView.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rvStoreList is looked up under rv_pickup_store on this screen, not rv_store_list, so the map
    // layout must define that id.
    target.rvStoreList = Utils.findRequiredViewAsType(source, R.id.rv_pickup_store, "field 'rvStoreList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_list, "field 'tvViewList' and method 'onViewClicked'");
    target.tvViewList = Utils.castView(view, R.id.tv_view_list, "field 'tvViewList'", TextView.class);
    viewTvViewList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvPickupStoreLayout = Utils.findRequiredViewAsType(source, R.id.pick_up_store_layout, "field 'lvPickupStoreLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view_more_restaurant, "field 'tvViewMoreRestaurant' and method 'onViewClicked'");
    target.tvViewMoreRestaurant = Utils.castView(view, R.id.tv_view_more_restaurant, "field 'tvViewMoreRestaurant'", TextView.class);
    viewTvViewMoreRestaurant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon and the current-location button have no activity fields; only their listeners
    // are attached, and the views are stored here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_current_location, "method 'onViewClicked'");
    viewFabCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PickUpLocationMapActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven activity fields are reset; the back icon and the current-location button were
    // never assigned to the activity.
    target.tvSelectedLocation = null;
    target.tvChange = null;
    target.tvTitle = null;
    target.rvStoreList = null;
    target.tvViewList = null;
    target.lvPickupStoreLayout = null;
    target.tvViewMoreRestaurant = null;
  }
}
