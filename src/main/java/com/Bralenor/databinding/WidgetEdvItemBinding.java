/*
 * Binds the widget_edv_item layout, whose root is a ConstraintLayout, to typed references for an
 * item's title, subtitle and images. It also binds a customization block with a guideline and an
 * underline view. inflate creates the item unattached, optionally adds it to the parent, and
 * passes it to bind. bind looks up every required child in a fixed order and stops at the first
 * missing one. It reports that child's resource name in a NullPointerException, so a returned
 * binding always has every field set.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class WidgetEdvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCustomization;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivItemCustomize;

  @NonNull
  public final AppCompatImageView ivVegNonVeg;

  /**
   * A MaterialTextView, while tvCustomizationsReplaced is a CustomTextView, so each id must point
   * to a view of its own declared type or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvCustomizationsAdded;

  @NonNull
  public final CustomTextView tvCustomizationsReplaced;

  @NonNull
  public final CustomTextView tvItemCustomization;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvItemCustomizationDashedUnderline;

  @NonNull
  public final MaterialTextView tvItemSubtitle;

  @NonNull
  public final CustomTextView tvItemTitle;

  private WidgetEdvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCustomization, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivItemCustomize, @NonNull AppCompatImageView ivVegNonVeg,
      @NonNull MaterialTextView tvCustomizationsAdded,
      @NonNull CustomTextView tvCustomizationsReplaced,
      @NonNull CustomTextView tvItemCustomization,
      @NonNull View tvItemCustomizationDashedUnderline, @NonNull MaterialTextView tvItemSubtitle,
      @NonNull CustomTextView tvItemTitle) {
    this.rootView = rootView;
    this.clCustomization = clCustomization;
    this.guideline = guideline;
    this.ivItemCustomize = ivItemCustomize;
    this.ivVegNonVeg = ivVegNonVeg;
    this.tvCustomizationsAdded = tvCustomizationsAdded;
    this.tvCustomizationsReplaced = tvCustomizationsReplaced;
    this.tvItemCustomization = tvItemCustomization;
    this.tvItemCustomizationDashedUnderline = tvItemCustomizationDashedUnderline;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls
   * parent.addView.
   */
  @NonNull
  public static WidgetEdvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root, which is what bind expects;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.widget_edv_item, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same tree while root keeps pointing at the item.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEdvItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; breaking out reports the missing id.
    int id;
    // Any break lands after this block with id naming the child that was not found.
    missingId: {
      // Lookups start with the customization container; if both it and the title are absent, only
      // clCustomization is reported, because the first miss ends the search.
      id = R.id.clCustomization;
      ConstraintLayout clCustomization = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCustomization == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivItemCustomize;
      AppCompatImageView ivItemCustomize = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemCustomize == null) {
        break missingId;
      }

      id = R.id.ivVegNonVeg;
      AppCompatImageView ivVegNonVeg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVegNonVeg == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsAdded;
      MaterialTextView tvCustomizationsAdded = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationsAdded == null) {
        break missingId;
      }

      id = R.id.tvCustomizationsReplaced;
      CustomTextView tvCustomizationsReplaced = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationsReplaced == null) {
        break missingId;
      }

      id = R.id.tvItemCustomization;
      CustomTextView tvItemCustomization = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomization == null) {
        break missingId;
      }

      id = R.id.tvItemCustomizationDashedUnderline;
      View tvItemCustomizationDashedUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomizationDashedUnderline == null) {
        break missingId;
      }

      id = R.id.tvItemSubtitle;
      MaterialTextView tvItemSubtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      CustomTextView tvItemTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // ConstraintLayout fails with ClassCastException at the end rather than at the start.
      return new WidgetEdvItemBinding((ConstraintLayout) rootView, clCustomization, guideline,
          ivItemCustomize, ivVegNonVeg, tvCustomizationsAdded, tvCustomizationsReplaced,
          tvItemCustomization, tvItemCustomizationDashedUnderline, tvItemSubtitle, tvItemTitle);
    }
    // Turns the failing id into its full resource name, so a missing tvItemTitle is reported by
    // that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the other bindings in this package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
