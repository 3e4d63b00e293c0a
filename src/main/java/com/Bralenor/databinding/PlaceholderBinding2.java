/*
 * Binds a ConstraintLayout root to six placeholder child views typed as plain View, for callers
 * that have already inflated the layout. bind is the only way to create it.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class PlaceholderBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Each placeholder field is a plain View, so layout-specific calls need a cast by the caller.
   */
  public final View placeholder3;

  public final View placeholder4;

  public final View placeholder5;

  public final View placeholder7;

  public final View placeholder8;

  public final View placeholder9;

  private PlaceholderBinding2(ConstraintLayout rootView, View placeholder3, View placeholder4,
      View placeholder5, View placeholder7, View placeholder8, View placeholder9) {
    this.rootView = rootView;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder5 = placeholder5;
    this.placeholder7 = placeholder7;
    this.placeholder8 = placeholder8;
    this.placeholder9 = placeholder9;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first of the six ids not found. The root is cast to
   * ConstraintLayout only after all six are found.
   */
  public static PlaceholderBinding2 bind(View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // id is set before each lookup, so a break leaves it holding the absent id for the message
    // below.
    missingId: {
      id = R.id.placeholder_3;
      View placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      id = R.id.placeholder_4;
      View placeholder4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder4 == null) {
        break missingId;
      }

      id = R.id.placeholder_5;
      View placeholder5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder5 == null) {
        break missingId;
      }

      id = R.id.placeholder_7;
      View placeholder7 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder7 == null) {
        break missingId;
      }

      id = R.id.placeholder_8;
      View placeholder8 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder8 == null) {
        break missingId;
      }

      id = R.id.placeholder_9;
      View placeholder9 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder9 == null) {
        break missingId;
      }

      // All six arguments share one type, so their order must follow the constructor's parameter
      // list exactly.
      return new PlaceholderBinding2((ConstraintLayout) rootView, placeholder3, placeholder4,
          placeholder5, placeholder7, placeholder8, placeholder9);
    }
    // getResourceName gives the full resource name of that id, and the message prefix is
    // concatenated in front of it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
