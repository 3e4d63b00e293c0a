/*
 * Binds the widget_ngc_loyalty layout, whose root is a LinearLayoutCompat, to typed fields.
 * inflate builds the tree and passes it to bind, which looks up fourteen children by id in a fixed
 * order. The child with id item_section is wrapped at once in SectionTitleBinding and stored as
 * that binding. The first lookup that returns null ends the search, and bind throws naming that
 * id, so a returned binding has every field set.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class WidgetNgcLoyaltyBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayoutCompat, so the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomTextView btnAddItems;

  @NonNull
  public final CustomTextView btnEnroll;

  @NonNull
  public final MaterialCardView cvLoyalty;

  /**
   * A Group, looked up by id like the other children and stored directly.
   */
  @NonNull
  public final Group grpNotEnrolled;

  /**
   * Nested binding created from the view with id item_section, not that view itself. Reach that
   * sub-layout's children through this field.
   */
  @NonNull
  public final SectionTitleBinding itemSection;

  /**
   * A separate child found by id, distinct from the root even though both are LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat llTitle;

  /**
   * Typed as plain View, so any kind of view carrying the id separator matches.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final AppCompatTextView tvLoyaltyInfo;

  @NonNull
  public final AppCompatTextView tvLoyaltySubtitle;

  @NonNull
  public final CustomTextView tvLoyaltyTitle;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsInfo;

  @NonNull
  public final AppCompatTextView tvRewardMultiplier;

  /**
   * Only bind calls this, once all fourteen lookups and the nested bind have completed.
   */
  private WidgetNgcLoyaltyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomTextView btnAddItems, @NonNull CustomTextView btnEnroll,
      @NonNull MaterialCardView cvLoyalty, @NonNull Group grpNotEnrolled,
      @NonNull SectionTitleBinding itemSection, @NonNull LinearLayoutCompat llTitle,
      @NonNull View separator, @NonNull View separator2, @NonNull AppCompatTextView tvLoyaltyInfo,
      @NonNull AppCompatTextView tvLoyaltySubtitle, @NonNull CustomTextView tvLoyaltyTitle,
      @NonNull AppCompatTextView tvPoints, @NonNull AppCompatTextView tvPointsInfo,
      @NonNull AppCompatTextView tvRewardMultiplier) {
    this.rootView = rootView;
    this.btnAddItems = btnAddItems;
    this.btnEnroll = btnEnroll;
    this.cvLoyalty = cvLoyalty;
    this.grpNotEnrolled = grpNotEnrolled;
    this.itemSection = itemSection;
    this.llTitle = llTitle;
    this.separator = separator;
    this.separator2 = separator2;
    this.tvLoyaltyInfo = tvLoyaltyInfo;
    this.tvLoyaltySubtitle = tvLoyaltySubtitle;
    this.tvLoyaltyTitle = tvLoyaltyTitle;
    this.tvPoints = tvPoints;
    this.tvPointsInfo = tvPointsInfo;
    this.tvRewardMultiplier = tvRewardMultiplier;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNgcLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached below, and only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_ngc_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNgcLoyaltyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnAddItems;
      CustomTextView btnAddItems = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItems == null) {
        break missingId;
      }

      id = R.id.btnEnroll;
      // A view with this id but of another type fails with ClassCastException at this assignment,
      // not with the missing-view error.
      CustomTextView btnEnroll = ViewBindings.findChildViewById(rootView, id);
      if (btnEnroll == null) {
        break missingId;
      }

      id = R.id.cvLoyalty;
      MaterialCardView cvLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (cvLoyalty == null) {
        break missingId;
      }

      id = R.id.grpNotEnrolled;
      Group grpNotEnrolled = ViewBindings.findChildViewById(rootView, id);
      if (grpNotEnrolled == null) {
        break missingId;
      }

      id = R.id.item_section;
      // Looked up as a plain View and passed straight to SectionTitleBinding.bind. That call runs
      // before llTitle and the later ids are checked.
      View itemSection = ViewBindings.findChildViewById(rootView, id);
      if (itemSection == null) {
        break missingId;
      }
      SectionTitleBinding binditemSection = SectionTitleBinding.bind(itemSection);

      id = R.id.llTitle;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      // Plain View like separator, so any view type with the id separator2 is accepted.
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyInfo;
      AppCompatTextView tvLoyaltyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyInfo == null) {
        break missingId;
      }

      id = R.id.tvLoyaltySubtitle;
      AppCompatTextView tvLoyaltySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltySubtitle == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyTitle;
      CustomTextView tvLoyaltyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyTitle == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvPointsInfo;
      AppCompatTextView tvPointsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsInfo == null) {
        break missingId;
      }

      id = R.id.tvRewardMultiplier;
      AppCompatTextView tvRewardMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMultiplier == null) {
        break missingId;
      }

      // binditemSection, not the raw item_section view, fills the itemSection field.
      return new WidgetNgcLoyaltyBinding((LinearLayoutCompat) rootView, btnAddItems, btnEnroll,
          cvLoyalty, grpNotEnrolled, binditemSection, llTitle, separator, separator2, tvLoyaltyInfo,
          tvLoyaltySubtitle, tvLoyaltyTitle, tvPoints, tvPointsInfo, tvRewardMultiplier);
    }
    // For example, if tvPoints is missing, the eleven lookups before it succeed, id is left at
    // R.id.tvPoints, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
