/*
 * Binds an already inflated user header, whose root is a ConstraintLayout, to typed fields for an
 * edit label, a user icon, a login layout, and name and number texts. There is no inflate method,
 * so the caller inflates the layout and passes its root to bind. bind checks the five children in
 * a fixed order and throws a NullPointerException naming the first one missing, so a partly filled
 * binding is never returned.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class LoginUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CustomTextView editTv;

  @NonNull
  public final AppCompatImageView iconUser;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final CustomTextView userName;

  @NonNull
  public final CustomTextView userNumber;

  private LoginUserBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView editTv,
      @NonNull AppCompatImageView iconUser, @NonNull RelativeLayout loginLayout,
      @NonNull CustomTextView userName, @NonNull CustomTextView userNumber) {
    this.root = rootView;
    this.editTv = editTv;
    this.iconUser = iconUser;
    this.loginLayout = loginLayout;
    this.userName = userName;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginUserBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read only after the labeled block, which is how the
    // error message knows which view failed.
    int id;
    missingId: {
      id = R.id.edit_tv;
      CustomTextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.icon_user;
      AppCompatImageView iconUser = ViewBindings.findChildViewById(rootView, id);
      if (iconUser == null) {
        break missingId;
      }

      // Example: with edit_tv and icon_user present but login_layout absent, the break happens
      // here and the message names login_layout. In that case user_name and user_number are never
      // looked up.
      id = R.id.login_layout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      CustomTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_number;
      CustomTextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new LoginUserBinding((ConstraintLayout) rootView, editTv, iconUser, loginLayout,
          userName, userNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
