/*
 * Binds the next_gen_error_dialog layout, whose root must be a ConstraintLayout, to typed fields
 * for its title, description, icon, two buttons and two containers. inflate creates the layout and
 * passes its root to bind. bind checks each required id in turn and either builds the instance or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;

public final class NextGenErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final CustomButton btnAction;

  @NonNull
  public final ConstraintLayout clContainerButton;

  @NonNull
  public final ConstraintLayout clContainerSearch;

  @NonNull
  public final AppCompatImageView ivOfferIcon;

  /**
   * Filled by casting the root, not by a lookup, so it is the same object as rootView and as the
   * value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private NextGenErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn2,
      @NonNull CustomButton btnAction, @NonNull ConstraintLayout clContainerButton,
      @NonNull ConstraintLayout clContainerSearch, @NonNull AppCompatImageView ivOfferIcon,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn2 = btn2;
    this.btnAction = btnAction;
    this.clContainerButton = clContainerButton;
    this.clContainerSearch = clContainerSearch;
    this.ivOfferIcon = ivOfferIcon;
    this.rootContainer = rootContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent only so that layout params are built for it, then attaches by hand;
   * attachToParent true needs a non-null parent because addView is called on it directly.
   */
  @NonNull
  public static NextGenErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenErrorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so after a break it still holds the id of the view that
    // was absent.
    missingId: {
      id = R.id.btn_2;
      // btn2 is a plain TextView while btnAction must be a CustomButton; a view of another class
      // with either id throws ClassCastException at the assignment.
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_action;
      CustomButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cl_container_button;
      ConstraintLayout clContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (clContainerButton == null) {
        break missingId;
      }

      id = R.id.cl_container_search;
      ConstraintLayout clContainerSearch = ViewBindings.findChildViewById(rootView, id);
      if (clContainerSearch == null) {
        break missingId;
      }

      id = R.id.iv_offer_icon;
      AppCompatImageView ivOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferIcon == null) {
        break missingId;
      }

      // This cast happens before the last two lookups, so a root of another class fails here even
      // when tv_description and tv_title exist.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NextGenErrorDialogBinding((ConstraintLayout) rootView, btn2, btnAction,
          clContainerButton, clContainerSearch, ivOfferIcon, rootContainer, tvDescription, tvTitle);
    }
    // For example, a missing tv_title leaves id at R.id.tv_title and the message ends with
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
