/*
 * Holds the views of the fragment_add_edit_pizza_bottom_sheet layout. Either inflate overload
 * creates the view tree and passes its root to bind. bind finds thirteen required children by id
 * and stops with a NullPointerException naming the first one that is absent. Otherwise it builds
 * an instance around the ConstraintLayout root. Two fields are ConstraintLayout Group helpers
 * rather than drawn views, one is a plain TextView and one is typed only as View, so callers get
 * only those types' APIs for them.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class FragmentAddEditPizzaBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomTextView btnAddNewCustomization;

  public final CustomTextView btnAddNewPizza;

  public final CustomTextView btnEditLastPizza;

  public final CustomTextView btnRepeatCustomization;

  /**
   * A Group applies its visibility and elevation to every view listed in its layout definition.
   * Toggling grpAdd therefore shows or hides those views together, not the Group alone.
   */
  public final Group grpAdd;

  public final Group grpEdit;

  public final AppCompatImageView ivClose;

  public final CustomTextView tvAddEditTitle;

  public final CustomTextView tvBasePrice;

  public final CustomTextView tvCustomization;

  public final CustomTextView tvPrice;

  /**
   * Unlike the other text fields, this one is a plain TextView, so CustomTextView methods are not
   * available on it.
   */
  public final TextView tvToppings;

  /**
   * Because this field is typed as View, only the base View API is available on it.
   */
  public final View viewSeparator;

  private FragmentAddEditPizzaBottomSheetBinding(ConstraintLayout rootView,
      CustomTextView btnAddNewCustomization, CustomTextView btnAddNewPizza,
      CustomTextView btnEditLastPizza, CustomTextView btnRepeatCustomization, Group grpAdd,
      Group grpEdit, AppCompatImageView ivClose, CustomTextView tvAddEditTitle,
      CustomTextView tvBasePrice, CustomTextView tvCustomization, CustomTextView tvPrice,
      TextView tvToppings, View viewSeparator) {
    this.rootView = rootView;
    this.btnAddNewCustomization = btnAddNewCustomization;
    this.btnAddNewPizza = btnAddNewPizza;
    this.btnEditLastPizza = btnEditLastPizza;
    this.btnRepeatCustomization = btnRepeatCustomization;
    this.grpAdd = grpAdd;
    this.grpEdit = grpEdit;
    this.ivClose = ivClose;
    this.tvAddEditTitle = tvAddEditTitle;
    this.tvBasePrice = tvBasePrice;
    this.tvCustomization = tvCustomization;
    this.tvPrice = tvPrice;
    this.tvToppings = tvToppings;
    this.viewSeparator = viewSeparator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root receives no container
   * LayoutParams.
   */
  public static FragmentAddEditPizzaBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAddEditPizzaBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a non-null parent only supplies LayoutParams.
    // Attachment happens explicitly, and bind always gets the layout root. Passing attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_edit_pizza_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before searching. A null result breaks out of the labelled block to the
   * throw at the end, which reports that id. Only the first missing view is ever reported.
   */
  public static FragmentAddEditPizzaBottomSheetBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAddNewCustomization;
      CustomTextView btnAddNewCustomization = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewCustomization == null) {
        break missingId;
      }

      id = R.id.btnAddNewPizza;
      CustomTextView btnAddNewPizza = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewPizza == null) {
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

      // A Group is located like any other child, so it must keep its id in the layout or binding
      // fails at this point.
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

      id = R.id.tvAddEditTitle;
      CustomTextView tvAddEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEditTitle == null) {
        break missingId;
      }

      id = R.id.tvBasePrice;
      CustomTextView tvBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBasePrice == null) {
        break missingId;
      }

      id = R.id.tvCustomization;
      CustomTextView tvCustomization = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomization == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvToppings;
      TextView tvToppings = ViewBindings.findChildViewById(rootView, id);
      if (tvToppings == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Arguments are positional, and nine of them are CustomTextViews, so a swapped pair would
      // compile unnoticed. Keep this order in step with the constructor. The cast requires a
      // ConstraintLayout root.
      return new FragmentAddEditPizzaBottomSheetBinding((ConstraintLayout) rootView,
          btnAddNewCustomization, btnAddNewPizza, btnEditLastPizza, btnRepeatCustomization, grpAdd,
          grpEdit, ivClose, tvAddEditTitle, tvBasePrice, tvCustomization, tvPrice, tvToppings,
          viewSeparator);
    }
    // The message carries the full package:type/name form of the missing id, for example ending in
    // :id/tvPrice when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
