/*
 * Binds a bottom sheet whose LinearLayout root holds a close icon and a FrameLayout container.
 * bind resolves both by id and fails at once when either is absent. inflate builds the layout,
 * attaches it to the parent only on request, and then binds it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class CurbsideDeliveryBottomSheetBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final FrameLayout flContainer;

  public final ImageView ivClose;

  private CurbsideDeliveryBottomSheetBinding(
      LinearLayout rootView,
      FrameLayout flContainer,
      ImageView ivClose) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CurbsideDeliveryBottomSheetBinding bind(View rootView) {
    
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Casting to LinearLayout here means bind needs the root of this layout; any other root type
      // throws ClassCastException.
      return new CurbsideDeliveryBottomSheetBinding((LinearLayout) rootView, flContainer, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CurbsideDeliveryBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment happens below when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_choose_curbside_delivery_and_add_vehicle_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
