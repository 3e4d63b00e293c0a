/*
 * Binds an address-tag layout whose RelativeLayout root holds three ImageViews, a LinearLayout, a
 * CustomEditText, a ConstraintLayout and three CustomTextViews. inflate builds tag_address_layout
 * and passes its root to bind; callers with an existing root can call bind directly. bind looks up
 * each child in a fixed order, takes the root itself as container, and throws a
 * NullPointerException naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class TagAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView editLocationTag;

  @NonNull
  public final LinearLayout llOtherTag;

  /**
   * Same object as rootView, cast from the root in bind rather than found as a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomEditText otherField;

  /**
   * Found by other_filed_ll, the same id used for otherFiledLl, so both fields refer to one view;
   * here it is typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout otherFieldLayout;

  @NonNull
  public final ImageView tickBtn;

  @NonNull
  public final CustomTextView tvHomeTag;

  @NonNull
  public final CustomTextView tvOfficeTag;

  @NonNull
  public final CustomTextView tvOtherTag;

  /**
   * Holds the same view as otherFieldLayout, typed as plain View.
   */
  @NonNull
  public final View otherFiledLl;

  private TagAddressLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull ImageView editLocationTag, @NonNull LinearLayout llOtherTag,
      @NonNull RelativeLayout container, @NonNull CustomEditText otherField,
      @NonNull ConstraintLayout otherFieldLayout, @NonNull ImageView tickBtn,
      @NonNull CustomTextView tvHomeTag, @NonNull CustomTextView tvOfficeTag,
      @NonNull CustomTextView tvOtherTag,
      @NonNull View otherFiledLl) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.editLocationTag = editLocationTag;
    this.llOtherTag = llOtherTag;
    this.container = container;
    this.otherField = otherField;
    this.otherFieldLayout = otherFieldLayout;
    this.tickBtn = tickBtn;
    this.tvHomeTag = tvHomeTag;
    this.tvOfficeTag = tvOfficeTag;
    this.tvOtherTag = tvOtherTag;
    this.otherFiledLl = otherFiledLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the RelativeLayout root is returned rather than the parent; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.tag_address_layout, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagAddressLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.edit_location_tag;
      ImageView editLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (editLocationTag == null) {
        break missingId;
      }

      id = R.id.ll_other_tag;
      LinearLayout llOtherTag = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTag == null) {
        break missingId;
      }

      // The cast sits after three lookups, so a missing cancel_btn, edit_location_tag or
      // ll_other_tag is reported before a wrong root type would throw ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.other_field;
      CustomEditText otherField = ViewBindings.findChildViewById(rootView, id);
      if (otherField == null) {
        break missingId;
      }

      id = R.id.other_filed_ll;
      // A view with this id that is not a ConstraintLayout throws ClassCastException here, since
      // the assignment fixes the inferred type.
      ConstraintLayout otherFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherFieldLayout == null) {
        break missingId;
      }

      id = R.id.tick_btn;
      ImageView tickBtn = ViewBindings.findChildViewById(rootView, id);
      if (tickBtn == null) {
        break missingId;
      }

      id = R.id.tv_home_tag;
      CustomTextView tvHomeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTag == null) {
        break missingId;
      }

      id = R.id.tv_office_tag;
      CustomTextView tvOfficeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeTag == null) {
        break missingId;
      }

      id = R.id.tv_other_tag;
      CustomTextView tvOtherTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTag == null) {
        break missingId;
      }

      // Repeats the other_filed_ll lookup on the same tree, so it returns the view already held in
      // otherFieldLayout.
      id = R.id.other_filed_ll;
      View otherFiledLl = ViewBindings.findChildViewById(rootView, id);
      if (otherFiledLl == null) {
        break missingId;
      }

      return new TagAddressLayoutBinding((RelativeLayout) rootView, cancelBtn, editLocationTag,
          llOtherTag, container, otherField, otherFieldLayout, tickBtn, tvHomeTag, tvOfficeTag,
          tvOtherTag, otherFiledLl);
    }
    // Example: with cancel_btn present and edit_location_tag absent, id is R.id.edit_location_tag
    // here, so the message names it and no later id is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
