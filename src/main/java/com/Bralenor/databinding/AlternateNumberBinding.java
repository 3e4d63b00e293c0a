/*
 * Holds typed references to the views of the alternate-number screen, so callers can reach them
 * without repeated lookups. inflate builds the layout detached, optionally adds it to the parent,
 * and hands the root to bind. bind finds each required child below the root, then passes them with
 * the cast root to the private constructor. The instance only stores references and does not alter
 * any view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AlternateNumberBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputLayout alternateNumber;

  public final TextInputLayout alternateNumberUserName;

  public final ConstraintLayout clContainer;

  public final ConstraintLayout clContainerButton;

  /**
   * Filled from R.id.iv_toolbar_close, the same id that fills closeIcon, so both fields point to
   * one view.
   */
  public final ImageView ivToolbarClose;

  /**
   * Filled from R.id.max_expand_guideline, not from an id that matches this field's name.
   */
  public final Guideline nameMarginGuideline;

  public final TextInputEditText name;

  public final TextInputEditText number;

  /**
   * Set to the root view itself rather than found by id, so it is the same object getRoot returns.
   */
  public final ConstraintLayout removeAlternateNumberLayout;

  public final TextView removeNumberButton;

  public final CustomButton saveNumberButton;

  public final ConstraintLayout toolbar;

  public final TextView toolbarTitle;

  public final View closeIcon;

  /**
   * Filled from R.id.parent_container and typed only as View, so callers must cast for
   * layout-specific calls.
   */
  public final View rootLayout;

  private AlternateNumberBinding(ConstraintLayout rootView, TextInputLayout alternateNumber,
      TextInputLayout alternateNumberUserName, ConstraintLayout clContainer,
      ConstraintLayout clContainerButton, ImageView ivToolbarClose, Guideline nameMarginGuideline,
      TextInputEditText name, TextInputEditText number,
      ConstraintLayout removeAlternateNumberLayout, TextView removeNumberButton,
      CustomButton saveNumberButton, ConstraintLayout toolbar, TextView toolbarTitle,
      View closeIcon,
      View rootLayout) {
    this.rootView = rootView;
    this.alternateNumber = alternateNumber;
    this.alternateNumberUserName = alternateNumberUserName;
    this.clContainer = clContainer;
    this.clContainerButton = clContainerButton;
    this.ivToolbarClose = ivToolbarClose;
    this.nameMarginGuideline = nameMarginGuideline;
    this.name = name;
    this.number = number;
    this.removeAlternateNumberLayout = removeAlternateNumberLayout;
    this.removeNumberButton = removeNumberButton;
    this.saveNumberButton = saveNumberButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id not found. It throws ClassCastException if
   * every child exists but the root is not a ConstraintLayout, because the cast happens only at
   * construction.
   */
  public static AlternateNumberBinding bind(View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // id that returned null. The code after the block turns that id into a resource name.
    missingId: {
      id = R.id.alternate_number;
      TextInputLayout alternateNumber = ViewBindings.findChildViewById(rootView, id);
      if (alternateNumber == null) {
        break missingId;
      }

      id = R.id.alternate_number_user_name;
      TextInputLayout alternateNumberUserName = ViewBindings.findChildViewById(rootView, id);
      if (alternateNumberUserName == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_container_button;
      ConstraintLayout clContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (clContainerButton == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_close;
      ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarClose == null) {
        break missingId;
      }

      id = R.id.max_expand_guideline;
      Guideline nameMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nameMarginGuideline == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.remove_number_button;
      TextView removeNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (removeNumberButton == null) {
        break missingId;
      }

      id = R.id.save_number_button;
      CustomButton saveNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (saveNumberButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Repeats the earlier lookup of R.id.iv_toolbar_close with the same arguments, so it returns
      // the view already held in ivToolbarClose.
      id = R.id.iv_toolbar_close;
      View closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.parent_container;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Several neighbouring
      // parameters share a type, so a swap would still compile and silently mislabel views.
      return new AlternateNumberBinding((ConstraintLayout) rootView, alternateNumber,
          alternateNumberUserName, clContainer, clContainerButton, ivToolbarClose,
          nameMarginGuideline, name, number, (ConstraintLayout) rootView, removeNumberButton,
          saveNumberButton, toolbar, toolbarTitle, closeIcon, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with parent supplied but not attached, so the root's layout params can be generated
   * from parent. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  public static AlternateNumberBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_order_tracking_add_alternate_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is already in parent here, so an exception from bind
    // leaves it attached.
    return bind(root);
  }
}
