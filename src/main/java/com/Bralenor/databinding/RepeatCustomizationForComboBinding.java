/*
 * Binds the views of the combo repeat-customization layout to typed fields. inflate builds the
 * layout detached and passes its root to bind. bind checks each id in order, throws on the first
 * missing one, and otherwise calls the private constructor. Four ids are looked up twice, so pairs
 * such as bottomBannerImage and ivEdvBannerBottom refer to the same view, and a change made
 * through one field shows through the other.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;
import android.widget.TextView;

public final class RepeatCustomizationForComboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as ivEdvBannerBottom; both are read from R.id.ivEdvBannerBottom.
   */
  @NonNull
  public final ImageView bottomBannerImage;

  /**
   * Same view as tvBottomEdvBannerText; both come from R.id.tvBottomEdvBannerText.
   */
  @NonNull
  public final CustomTextView bottomBannerText;

  /**
   * A CustomButton found under R.id.tvAddNew, so a view of another class under that id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CustomButton addNewButton;

  @NonNull
  public final LinearLayout addNewContainer;

  /**
   * Bound from R.id.ivClose, not from an id matching the field name.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * The RecyclerView comes from R.id.recyclerviewItemsList. This binding sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final MaterialTextView itemOriginalPrice;

  @NonNull
  public final MaterialTextView itemPrice;

  @NonNull
  public final MaterialTextView repeatCustomizationText;

  @NonNull
  public final CustomButton repeatLastButton;

  /**
   * Same view as ivEdvBannerTop; both are read from R.id.ivEdvBannerTop.
   */
  @NonNull
  public final ImageView topBannerImage;

  /**
   * Same view as tvTopEdvBannerText; both come from R.id.tvTopEdvBannerText.
   */
  @NonNull
  public final CustomTextView topBannerText;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final ImageView ivEdvBannerBottom;

  @NonNull
  public final ImageView ivEdvBannerTop;

  @NonNull
  public final CustomTextView tvBottomEdvBannerText;

  @NonNull
  public final CustomTextView tvTopEdvBannerText;

  /**
   * Each aliased pair arrives as two separate parameters, so both positions must be filled. The
   * order must match the call in bind, because many parameters share the ImageView, CustomTextView
   * or MaterialTextView type and a swap would compile.
   */
  private RepeatCustomizationForComboBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBannerImage, @NonNull CustomTextView bottomBannerText,
      @NonNull CustomButton addNewButton, @NonNull LinearLayout addNewContainer,
      @NonNull ImageView closeIcon, @NonNull RecyclerView itemsList,
      @NonNull MaterialTextView itemOriginalPrice, @NonNull MaterialTextView itemPrice,
      @NonNull MaterialTextView repeatCustomizationText, @NonNull CustomButton repeatLastButton,
      @NonNull ImageView topBannerImage, @NonNull CustomTextView topBannerText,
      @NonNull View bottomSeparator, @NonNull View topSeparator,
      @NonNull ImageView ivEdvBannerBottom,
      @NonNull ImageView ivEdvBannerTop,
      @NonNull CustomTextView tvBottomEdvBannerText,
      @NonNull CustomTextView tvTopEdvBannerText) {
    this.rootView = rootView;
    this.bottomBannerImage = bottomBannerImage;
    this.bottomBannerText = bottomBannerText;
    this.addNewButton = addNewButton;
    this.addNewContainer = addNewContainer;
    this.closeIcon = closeIcon;
    this.itemsList = itemsList;
    this.itemOriginalPrice = itemOriginalPrice;
    this.itemPrice = itemPrice;
    this.repeatCustomizationText = repeatCustomizationText;
    this.repeatLastButton = repeatLastButton;
    this.topBannerImage = topBannerImage;
    this.topBannerText = topBannerText;
    this.bottomSeparator = bottomSeparator;
    this.topSeparator = topSeparator;
    this.ivEdvBannerBottom = ivEdvBannerBottom;
    this.ivEdvBannerTop = ivEdvBannerTop;
    this.tvBottomEdvBannerText = tvBottomEdvBannerText;
    this.tvTopEdvBannerText = tvTopEdvBannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, using parent only for layout params, then adds the root when attachToParent
   * is true. That case needs a non-null parent.
   */
  @NonNull
  public static RepeatCustomizationForComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_repeat_customization_for_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatCustomizationForComboBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id that failed. For example, if
    // recyclerviewItemsList is absent, the four lookups before it succeed and the exception names
    // recyclerviewItemsList.
    missingId: {
      id = R.id.ivClose;
      // The cast to ImageView happens at this assignment, so a view of another class under
      // R.id.ivClose throws ClassCastException instead of taking the missing-view path.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivEdvBannerBottom;
      ImageView bottomBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerImage == null) {
        break missingId;
      }

      id = R.id.ivEdvBannerTop;
      ImageView topBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (topBannerImage == null) {
        break missingId;
      }

      id = R.id.ll_btn_saved_add;
      LinearLayout addNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNewContainer == null) {
        break missingId;
      }

      id = R.id.recyclerviewItemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.tvAddNew;
      CustomButton addNewButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewButton == null) {
        break missingId;
      }

      id = R.id.tvBottomEdvBannerText;
      CustomTextView bottomBannerText = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerText == null) {
        break missingId;
      }

      id = R.id.tvItemOriginalPrice;
      MaterialTextView itemOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      MaterialTextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.tvRepeatCustomization;
      MaterialTextView repeatCustomizationText = ViewBindings.findChildViewById(rootView, id);
      if (repeatCustomizationText == null) {
        break missingId;
      }

      id = R.id.tvRepeatLast;
      CustomButton repeatLastButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatLastButton == null) {
        break missingId;
      }

      id = R.id.tvTopEdvBannerText;
      CustomTextView topBannerText = ViewBindings.findChildViewById(rootView, id);
      if (topBannerText == null) {
        break missingId;
      }

      id = R.id.viewBottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.viewTopSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // Repeats the ivEdvBannerBottom lookup made earlier in this block. That one succeeded, so
      // this finds the same view.
      id = R.id.ivEdvBannerBottom;
      ImageView ivEdvBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivEdvBannerBottom == null) {
        break missingId;
      }

      id = R.id.ivEdvBannerTop;
      ImageView ivEdvBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (ivEdvBannerTop == null) {
        break missingId;
      }

      // Like the repeats above, this finds the view already bound to bottomBannerText.
      id = R.id.tvBottomEdvBannerText;
      CustomTextView tvBottomEdvBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEdvBannerText == null) {
        break missingId;
      }

      id = R.id.tvTopEdvBannerText;
      CustomTextView tvTopEdvBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopEdvBannerText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when all ids are present.
      return new RepeatCustomizationForComboBinding((ConstraintLayout) rootView, bottomBannerImage,
          bottomBannerText, addNewButton, addNewContainer, closeIcon, itemsList, itemOriginalPrice,
          itemPrice, repeatCustomizationText, repeatLastButton, topBannerImage, topBannerText,
          bottomSeparator, topSeparator, ivEdvBannerBottom, ivEdvBannerTop, tvBottomEdvBannerText, tvTopEdvBannerText);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
