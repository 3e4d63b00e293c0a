/*
 * Binds the views of the applicable-coupon item layout to typed fields, so callers can reach the
 * icon, the title, the subtitle and the two customization texts without repeated lookups. inflate
 * builds the view tree and passes it to bind. bind resolves each child id in a fixed order and
 * either returns a binding or throws naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class CouponApplicableItemBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the given view to ConstraintLayout, so a root
   * of any other type ends in ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView vegNonVegIcon;

  public final MaterialTextView customizationsAdded;

  public final MaterialTextView customizationsReplaced;

  public final CustomTextView itemSubtitle;

  public final CustomTextView itemTitle;

  private CouponApplicableItemBinding(ConstraintLayout rootView,
      AppCompatImageView vegNonVegIcon, MaterialTextView customizationsAdded,
      MaterialTextView customizationsReplaced, CustomTextView itemSubtitle,
      CustomTextView itemTitle) {
    this.rootView = rootView;
    this.vegNonVegIcon = vegNonVegIcon;
    this.customizationsAdded = customizationsAdded;
    this.customizationsReplaced = customizationsReplaced;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the view
   * itself when asked; parent must be non-null whenever attachToParent is true.
   */
  public static CouponApplicableItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_applicable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponApplicableItemBinding bind(View rootView) {
    // Keeps the id being searched so the throw below can name it; if tvCustomizationsReplaced is
    // absent, id still holds that value at the break and the two later views are never searched.
    int id;
    missingId: {
      id = R.id.ivVegNonVeg;
      AppCompatImageView vegNonVegIcon = ViewBindings.findChildViewById(rootView, id);
      if (vegNonVegIcon == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsAdded;
      MaterialTextView customizationsAdded = ViewBindings.findChildViewById(rootView, id);
      if (customizationsAdded == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsReplaced;
      MaterialTextView customizationsReplaced = ViewBindings.findChildViewById(rootView, id);
      if (customizationsReplaced == null) {
        break missingId;
      }

      id = R.id.tvItemSubtitle;
      CustomTextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      CustomTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new CouponApplicableItemBinding((ConstraintLayout) rootView, vegNonVegIcon,
          customizationsAdded, customizationsReplaced, itemSubtitle, itemTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
