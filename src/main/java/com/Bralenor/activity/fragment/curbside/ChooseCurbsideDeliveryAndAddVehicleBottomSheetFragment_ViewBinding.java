/*
 * Wires the close icon of the curbside bottom sheet so that a click calls the fragment's
 * no-argument onViewClicked(), and removes that listener on unbind. No fragment field receives the
 * icon; only closeView holds it, so that unbind can detach it.
 */
package com.Bralenor.activity.fragment.curbside;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment_ViewBinding implements Unbinder {
  public ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment target;

  public View closeView;

  public ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment_ViewBinding(final ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on, unlike the other bindings, so this handler cannot
        // tell which view fired.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
