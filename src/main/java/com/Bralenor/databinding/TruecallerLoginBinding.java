/*
 * Binds a login prompt layout: a ConstraintLayout root holding a ConstraintLayout, an ImageView, a
 * TextView and a plain View. Only bind is offered. bind finds the children by id, exposes the root
 * itself as rootLayout, and throws a NullPointerException naming the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class TruecallerLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTruecaller;

  @NonNull
  public final ImageView ivTruecaller;

  /**
   * The same object as rootView; it is set by casting the root, so no id lookup or null check
   * applies to it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvLoginWith;

  /**
   * Kept as a plain View, so any click handling is attached to whatever view type carries the
   * truecaller_cta id.
   */
  @NonNull
  public final View truecallerCta;

  private TruecallerLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTruecaller, @NonNull ImageView ivTruecaller,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvLoginWith,
      @NonNull View truecallerCta) {
    this.rootView = rootView;
    this.clTruecaller = clTruecaller;
    this.ivTruecaller = ivTruecaller;
    this.rootLayout = rootLayout;
    this.tvLoginWith = tvLoginWith;
    this.truecallerCta = truecallerCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruecallerLoginBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl_truecaller;
      ConstraintLayout clTruecaller = ViewBindings.findChildViewById(rootView, id);
      if (clTruecaller == null) {
        break missingId;
      }

      id = R.id.iv_truecaller;
      ImageView ivTruecaller = ViewBindings.findChildViewById(rootView, id);
      if (ivTruecaller == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here before tv_login_with and truecaller_cta are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_login_with;
      TextView tvLoginWith = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWith == null) {
        break missingId;
      }

      id = R.id.truecaller_cta;
      View truecallerCta = ViewBindings.findChildViewById(rootView, id);
      if (truecallerCta == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; rootLayout and the cast root are passed as the
      // same instance.
      return new TruecallerLoginBinding((ConstraintLayout) rootView, clTruecaller, ivTruecaller,
          rootLayout, tvLoginWith, truecallerCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
