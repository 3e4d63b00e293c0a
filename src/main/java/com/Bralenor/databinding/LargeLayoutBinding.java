/*
 * Turns an already inflated layout whose root is a ConstraintLayout into typed references to a
 * header container, five section views and five text views. The only way in is bind. It looks up
 * every required child under the given root and wraps each section view in its own nested binding.
 * It then hands everything to the private constructor, so an instance exists only when every
 * lookup succeeded. No inflate method is offered here, so callers must inflate the layout
 * themselves before calling bind.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class LargeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLarge;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * l1large to l4large hold nested PlaceholderBinding objects rather than raw views, so children
   * inside a section are reached through that binding.
   */
  @NonNull
  public final PlaceholderBinding l1large;

  @NonNull
  public final PlaceholderBinding l2large;

  @NonNull
  public final PlaceholderBinding l3large;

  @NonNull
  public final PlaceholderBinding l4large;

  /**
   * This section alone is bound with PlaceholderBinding2, so it exposes that type's fields instead
   * of the other four's.
   */
  @NonNull
  public final PlaceholderBinding2 l5large;

  /**
   * Same object as rootView and getRoot(); bind takes both from its one argument.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView view1;

  @NonNull
  public final CustomTextView view2;

  @NonNull
  public final CustomTextView view3;

  @NonNull
  public final CustomTextView view4;

  @NonNull
  public final CustomTextView view5;

  /**
   * Private and store-only, so every instance comes from bind after all lookups have passed.
   */
  private LargeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLarge,
      @NonNull ConstraintLayout headerContainer, @NonNull PlaceholderBinding l1large,
      @NonNull PlaceholderBinding l2large, @NonNull PlaceholderBinding l3large,
      @NonNull PlaceholderBinding l4large, @NonNull PlaceholderBinding2 l5large,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomTextView view1,
      @NonNull CustomTextView view2, @NonNull CustomTextView view3, @NonNull CustomTextView view4,
      @NonNull CustomTextView view5) {
    this.rootView = rootView;
    this.clLarge = clLarge;
    this.headerContainer = headerContainer;
    this.l1large = l1large;
    this.l2large = l2large;
    this.l3large = l3large;
    this.l4large = l4large;
    this.l5large = l5large;
    this.rootLayout = rootLayout;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; breaking out reports the missing id.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the lookup
    // that failed; for example, if cl_large and header_container are found but l1large is not, id
    // equals R.id.l1large when the break runs.
    missingId: {
      id = R.id.cl_large;
      ConstraintLayout clLarge = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLarge == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.l1large;
      View l1large = ViewBindings.findChildViewById(rootView, id);
      if (l1large == null) {
        break missingId;
      }
      // The section view is wrapped at once, so its nested binding is built before the next
      // sibling is looked up.
      PlaceholderBinding binding_l1large = PlaceholderBinding.bind(l1large);

      id = R.id.l2large;
      View l2large = ViewBindings.findChildViewById(rootView, id);
      if (l2large == null) {
        break missingId;
      }
      PlaceholderBinding binding_l2large = PlaceholderBinding.bind(l2large);

      id = R.id.l3large;
      View l3large = ViewBindings.findChildViewById(rootView, id);
      if (l3large == null) {
        break missingId;
      }
      PlaceholderBinding binding_l3large = PlaceholderBinding.bind(l3large);

      id = R.id.l4large;
      View l4large = ViewBindings.findChildViewById(rootView, id);
      if (l4large == null) {
        break missingId;
      }
      PlaceholderBinding binding_l4large = PlaceholderBinding.bind(l4large);

      id = R.id.l5large;
      View l5large = ViewBindings.findChildViewById(rootView, id);
      if (l5large == null) {
        break missingId;
      }
      PlaceholderBinding2 binding_l5large = PlaceholderBinding2.bind(l5large);

      // The root is cast rather than looked up; a root that is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.view1;
      CustomTextView view1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      CustomTextView view2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      CustomTextView view3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      CustomTextView view4 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      CustomTextView view5 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      return new LargeLayoutBinding((ConstraintLayout) rootView, clLarge, headerContainer,
          binding_l1large, binding_l2large, binding_l3large, binding_l4large, binding_l5large,
          rootLayout, view1, view2, view3, view4, view5);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException, so callers that catch only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
