/*
 * Binds an already inflated size grid whose root is a ConstraintLayout. It contains a large and a
 * small container and ten included rows, five large and five small, each wrapped in a
 * SizeRowItemBinding. There is no inflate method, so the caller inflates the layout and passes its
 * root to bind. bind resolves the two containers and then the rows in the order l1large, l1small
 * through l5large, l5small, binds each row as soon as it is found, and stops with a
 * NullPointerException at the first missing view.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class SizeRowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clLarge;

  @NonNull
  public final ConstraintLayout clSmall;

  /**
   * Each lN field is filled from the id lNlarge or lNsmall, which is written in lower case in the
   * lookup below.
   */
  @NonNull
  public final SizeRowItemBinding l1Large;

  @NonNull
  public final SizeRowItemBinding l1Small;

  @NonNull
  public final SizeRowItemBinding l2Large;

  @NonNull
  public final SizeRowItemBinding l2Small;

  @NonNull
  public final SizeRowItemBinding l3Large;

  @NonNull
  public final SizeRowItemBinding l3Small;

  @NonNull
  public final SizeRowItemBinding l4Large;

  @NonNull
  public final SizeRowItemBinding l4Small;

  @NonNull
  public final SizeRowItemBinding l5Large;

  @NonNull
  public final SizeRowItemBinding l5Small;

  /**
   * Holds the same view as root, filled from the root cast at the end of bind rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private SizeRowsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLarge,
      @NonNull ConstraintLayout clSmall, @NonNull SizeRowItemBinding l1Large,
      @NonNull SizeRowItemBinding l1Small, @NonNull SizeRowItemBinding l2Large,
      @NonNull SizeRowItemBinding l2Small, @NonNull SizeRowItemBinding l3Large,
      @NonNull SizeRowItemBinding l3Small, @NonNull SizeRowItemBinding l4Large,
      @NonNull SizeRowItemBinding l4Small, @NonNull SizeRowItemBinding l5Large,
      @NonNull SizeRowItemBinding l5Small, @NonNull ConstraintLayout rootContainer) {
    this.root = rootView;
    this.clLarge = clLarge;
    this.clSmall = clSmall;
    this.l1Large = l1Large;
    this.l1Small = l1Small;
    this.l2Large = l2Large;
    this.l2Small = l2Small;
    this.l3Large = l3Large;
    this.l3Small = l3Small;
    this.l4Large = l4Large;
    this.l4Small = l4Small;
    this.l5Large = l5Large;
    this.l5Small = l5Small;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SizeRowsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. After a break it is the id of the missing view and is
    // turned into its name for the message.
    int id;
    missingId: {
      id = R.id.cl_large;
      ConstraintLayout clLarge = ViewBindings.findChildViewById(rootView, id);
      if (clLarge == null) {
        break missingId;
      }

      id = R.id.cl_small;
      ConstraintLayout clSmall = ViewBindings.findChildViewById(rootView, id);
      if (clSmall == null) {
        break missingId;
      }

      // Each row is found by id and passed at once to SizeRowItemBinding.bind. An exception from
      // that nested bind stops this method before the next row is looked up.
      id = R.id.l1large;
      View l1large = ViewBindings.findChildViewById(rootView, id);
      if (l1large == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l1Large = SizeRowItemBinding.bind(l1large);

      id = R.id.l1small;
      View l1small = ViewBindings.findChildViewById(rootView, id);
      if (l1small == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l1Small = SizeRowItemBinding.bind(l1small);

      id = R.id.l2large;
      View l2large = ViewBindings.findChildViewById(rootView, id);
      if (l2large == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l2Large = SizeRowItemBinding.bind(l2large);

      id = R.id.l2small;
      View l2small = ViewBindings.findChildViewById(rootView, id);
      if (l2small == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l2Small = SizeRowItemBinding.bind(l2small);

      id = R.id.l3large;
      View l3large = ViewBindings.findChildViewById(rootView, id);
      if (l3large == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l3Large = SizeRowItemBinding.bind(l3large);

      // Example: if rows l1 and l2 in both sizes and l3large are found but l3small is absent, the
      // break happens here with id set to R.id.l3small. The message names l3small, and the five
      // bindings already built are dropped.
      id = R.id.l3small;
      View l3small = ViewBindings.findChildViewById(rootView, id);
      if (l3small == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l3Small = SizeRowItemBinding.bind(l3small);

      id = R.id.l4large;
      View l4large = ViewBindings.findChildViewById(rootView, id);
      if (l4large == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l4Large = SizeRowItemBinding.bind(l4large);

      id = R.id.l4small;
      View l4small = ViewBindings.findChildViewById(rootView, id);
      if (l4small == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l4Small = SizeRowItemBinding.bind(l4small);

      id = R.id.l5large;
      View l5large = ViewBindings.findChildViewById(rootView, id);
      if (l5large == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l5Large = SizeRowItemBinding.bind(l5large);

      id = R.id.l5small;
      View l5small = ViewBindings.findChildViewById(rootView, id);
      if (l5small == null) {
        break missingId;
      }
      SizeRowItemBinding binding_l5Small = SizeRowItemBinding.bind(l5small);

      // The root cast is the last step, after all twelve children are found. A wrong root type
      // surfaces as ClassCastException only when every child exists.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The same root view is passed twice, once as root and once as rootContainer.
      return new SizeRowsBinding((ConstraintLayout) rootView, clLarge, clSmall, binding_l1Large,
          binding_l1Small, binding_l2Large, binding_l2Small, binding_l3Large, binding_l3Small,
          binding_l4Large, binding_l4Small, binding_l5Large, binding_l5Small, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
