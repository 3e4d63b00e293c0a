/*
 * Binds the views of the add/edit combo bottom-sheet layout to typed final fields, so callers
 * reach each child without calling findViewById. A caller either inflates the layout through one
 * of the two inflate overloads or passes an already inflated root to bind. Both paths end in bind,
 * which looks up nineteen child views by id in a fixed order. It builds the binding only when
 * every one of them is present, and otherwise throws a NullPointerException naming the first id it
 * could not find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Instances never change: every field is final and set once by the private constructor, and only
 * bind calls that constructor.
 */
public final class AddEditComboBottomSheetBinding implements ViewBinding {
  /**
   * bind casts the view it was given to ConstraintLayout, so this is the same object the caller
   * passed in, not a copy or a wrapper.
   */
  private final ConstraintLayout rootView;

  public final CustomTextView btnAddNewPizza;

  public final CustomTextView btnChangeCombo;

  public final CustomTextView btnEditLastPizza;

  public final CustomTextView btnRepeatCustomization;

  /**
   * A ConstraintLayout Group has no content of its own; setting its visibility applies to the
   * views it references in the layout.
   */
  public final Group grpAdd;

  public final Group grpEdit;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivComboIcon;

  public final AppCompatImageView ivIcon;

  public final ConstraintLayout layoutCombo;

  public final RelativeLayout rLSaving;

  public final RecyclerView rvItems;

  public final CustomTextView tvAddEditTitle;

  public final CustomTextView tvComboName;

  public final CustomTextView tvCurrentPrice;

  public final CustomTextView tvRegularPrice;

  public final CustomTextView tvSavings;

  public final View viewSeparator;

  public final View viewSeparator1;

  /**
   * Private so that every instance goes through bind's null checks first; it stores the arguments
   * exactly as given and checks nothing itself.
   */
  private AddEditComboBottomSheetBinding(ConstraintLayout rootView, CustomTextView btnAddNewPizza,
      CustomTextView btnChangeCombo, CustomTextView btnEditLastPizza,
      CustomTextView btnRepeatCustomization, Group grpAdd, Group grpEdit, AppCompatImageView ivClose,
      AppCompatImageView ivComboIcon, AppCompatImageView ivIcon, ConstraintLayout layoutCombo,
      RelativeLayout rLSaving, RecyclerView rvItems, CustomTextView tvAddEditTitle,
      CustomTextView tvComboName, CustomTextView tvCurrentPrice, CustomTextView tvRegularPrice,
      CustomTextView tvSavings, View viewSeparator, View viewSeparator1) {
    this.rootView = rootView;
    this.btnAddNewPizza = btnAddNewPizza;
    this.btnChangeCombo = btnChangeCombo;
    this.btnEditLastPizza = btnEditLastPizza;
    this.btnRepeatCustomization = btnRepeatCustomization;
    this.grpAdd = grpAdd;
    this.grpEdit = grpEdit;
    this.ivClose = ivClose;
    this.ivComboIcon = ivComboIcon;
    this.ivIcon = ivIcon;
    this.layoutCombo = layoutCombo;
    this.rLSaving = rLSaving;
    this.rvItems = rvItems;
    this.tvAddEditTitle = tvAddEditTitle;
    this.tvComboName = tvComboName;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvRegularPrice = tvRegularPrice;
    this.tvSavings = tvSavings;
    this.viewSeparator = viewSeparator;
    this.viewSeparator1 = viewSeparator1;
  }

  /**
   * Returns the view that was inflated or handed to bind; add this view to a hierarchy, not any of
   * the child fields.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params from a parent, and the root is not
   * attached anywhere.
   */
  public static AddEditComboBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddEditComboBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, while attaching
    // is left to the explicit addView below. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_add_edit_combo_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths reach bind, so a layout that lacks any required id fails here at
    // inflation time rather than on first use of a field.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds these ids, not only on freshly inflated ones. The root
   * itself must be a ConstraintLayout, or the final cast throws ClassCastException after all the
   * lookups have passed.
   */
  public static AddEditComboBottomSheetBinding bind(View rootView) {
    // Any missing required view breaks out to the error thrown after the block.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    // When several views are missing, the order of these lookups decides which one is reported.
    missingId: {
      id = R.id.btnAddNewPizza;
      CustomTextView btnAddNewPizza = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewPizza == null) {
        break missingId;
      }

      id = R.id.btnChangeCombo;
      CustomTextView btnChangeCombo = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCombo == null) {
        break missingId;
      }

      id = R.id.btnEditLastPizza;
      CustomTextView btnEditLastPizza = ViewBindings.findChildViewById(rootView, id);
      if (btnEditLastPizza == null) {
        break missingId;
      }

      id = R.id.btnRepeatCustomization;
      CustomTextView btnRepeatCustomization = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatCustomization == null) {
        break missingId;
      }

      id = R.id.grpAdd;
      Group grpAdd = ViewBindings.findChildViewById(rootView, id);
      if (grpAdd == null) {
        break missingId;
      }

      id = R.id.grpEdit;
      Group grpEdit = ViewBindings.findChildViewById(rootView, id);
      if (grpEdit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivComboIcon;
      AppCompatImageView ivComboIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComboIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutCombo;
      ConstraintLayout layoutCombo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCombo == null) {
        break missingId;
      }

      id = R.id.rLSaving;
      RelativeLayout rLSaving = ViewBindings.findChildViewById(rootView, id);
      if (rLSaving == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvAddEditTitle;
      CustomTextView tvAddEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEditTitle == null) {
        break missingId;
      }

      id = R.id.tvComboName;
      CustomTextView tvComboName = ViewBindings.findChildViewById(rootView, id);
      if (tvComboName == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      CustomTextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvRegularPrice;
      CustomTextView tvRegularPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularPrice == null) {
        break missingId;
      }

      id = R.id.tvSavings;
      CustomTextView tvSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view.
      return new AddEditComboBottomSheetBinding((ConstraintLayout) rootView, btnAddNewPizza,
          btnChangeCombo, btnEditLastPizza, btnRepeatCustomization, grpAdd, grpEdit, ivClose,
          ivComboIcon, ivIcon, layoutCombo, rLSaving, rvItems, tvAddEditTitle, tvComboName,
          tvCurrentPrice, tvRegularPrice, tvSavings, viewSeparator, viewSeparator1);
    }
    // Example: btnAddNewPizza is found but btnChangeCombo is not, so id still equals
    // R.id.btnChangeCombo and the message ends with id/btnChangeCombo. getResourceName throws
    // Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
