/*
 * Binds the single text view of one combo-item child row: inflate builds the row from its layout,
 * then bind finds tvItemDetails beneath it or throws a NullPointerException that names the missing
 * id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDynamicComboChildBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView tvItemDetails;

  private ItemDynamicComboChildBinding(ConstraintLayout rootView,
      MaterialTextView tvItemDetails) {
    this.rootView = rootView;
    this.tvItemDetails = tvItemDetails;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDynamicComboChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself, which bind casts to
    // ConstraintLayout. parent still supplies layout params, and addView attaches the row
    // afterwards only when asked to.
    View root = inflater.inflate(R.layout.item_dynamic_combo_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDynamicComboChildBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The assignment sits inside the argument list, so id already holds this id if the break is
      // taken.
      MaterialTextView tvItemDetails = ViewBindings.findChildViewById(rootView, id = R.id.tvItemDetails);
      if (tvItemDetails == null) {
        break missingId;
      }

      return new ItemDynamicComboChildBinding((ConstraintLayout) rootView, tvItemDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
