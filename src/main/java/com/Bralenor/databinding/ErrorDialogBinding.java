/*
 * Binds the views of an error dialog whose root is a ConstraintLayout: an OK button container, an
 * error icon, a CustomTextView, three plain TextViews and a close button view. Only bind is
 * offered, so the caller inflates the layout elsewhere and passes its root view in. bind looks up
 * the seven children in order. It either returns a binding holding all of them or throws on the
 * first one that is absent.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnOk;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final CustomTextView tvAdd;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View closeButton;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that every field is non-null.
   */
  private ErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout btnOk,
      @NonNull AppCompatImageView ivError, @NonNull CustomTextView tvAdd,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubTitle2, @NonNull TextView tvTitle,
      @NonNull View closeButton) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivError = ivError;
    this.tvAdd = tvAdd;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTitle = tvTitle;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Example: if btnOk is present but ivError is not, id holds R.id.ivError when the block is
      // left. Later children such as close_button are never searched.
      id = R.id.btnOk;
      RelativeLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_add;
      CustomTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      // closeButton is kept as a plain View, so a view of any type with the id close_button
      // satisfies this lookup.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView is cast only here, so a missing child is reported before a root of the wrong type
      // would raise ClassCastException.
      return new ErrorDialogBinding((ConstraintLayout) rootView, btnOk, ivError, tvAdd, tvSubTitle,
          tvSubTitle2, tvTitle, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
