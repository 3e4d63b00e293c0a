/*
 * Finds three clickable text views and one image in the curbside-choice layout and stores them in
 * the fragment. Clicks on the three text views all go to onViewClicked(View), which must tell them
 * apart by the clicked view. Each lookup throws if its id is absent or has the wrong type, so the
 * layout passed as source must contain all four. unbind may run only once; it clears the
 * fragment's fields and then detaches each listener through the views kept here.
 */
package com.Bralenor.activity.fragment.curbside;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class ChooseCurbsideDeliveryFragment_ViewBinding implements Unbinder {
  public ChooseCurbsideDeliveryFragment target;

  /**
   * One field per clickable view. Each is set together with its listener and read only by unbind.
   */
  public View knowMoreView;

  public View collectFromRestaurantView;

  public View curbsideView;

  public ChooseCurbsideDeliveryFragment_ViewBinding(final ChooseCurbsideDeliveryFragment target,
      View source) {
    this.target = target;

    View view;
    // The raw view is fetched once, so the same instance serves as both the cast fragment field
    // and the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_know_more, "field 'tvKnowMore' and method 'onViewClicked'");
    target.tvKnowMore = Utils.castView(view, R.id.tv_know_more, "field 'tvKnowMore'", TextView.class);
    knowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect_from_restaurant, "field 'btnCollectFromRestaurant' and method 'onViewClicked'");
    target.btnCollectFromRestaurant = Utils.castView(view, R.id.btn_collect_from_restaurant, "field 'btnCollectFromRestaurant'", TextView.class);
    collectFromRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_want_curbside, "field 'btnCurbside' and method 'onViewClicked'");
    target.btnCurbside = Utils.castView(view, R.id.btn_want_curbside, "field 'btnCurbside'", TextView.class);
    curbsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The image gets no listener, so unbind only nulls its field.
    target.imgCurbside = Utils.findRequiredViewAsType(source, R.id.img_curbside, "field 'imgCurbside'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseCurbsideDeliveryFragment target = this.target;
    // Throws on a second call because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnowMore = null;
    target.btnCollectFromRestaurant = null;
    target.btnCurbside = null;
    target.imgCurbside = null;

    // Listener removal uses this binding's fields rather than the fragment's, because the
    // fragment's were nulled just above.
    knowMoreView.setOnClickListener(null);
    knowMoreView = null;
    collectFromRestaurantView.setOnClickListener(null);
    collectFromRestaurantView = null;
    curbsideView.setOnClickListener(null);
    curbsideView = null;
  }
}
