/*
 * Holds typed references to the views of the nex_gen_bottom_navigation_bar layout: three tabs,
 * each with an icon, a title and a badge text, plus a cart area with an image, a count, a total
 * amount and a checkout text. inflate creates the view tree and hands its root to bind. bind can
 * also be called on a view inflated elsewhere. It looks up each required child by id and passes
 * them all to the private constructor. A binding is built only after every lookup has found its
 * view, so each public field is non-null once an instance exists. The root is kept private and
 * exposed through getRoot as a LinearLayoutCompat.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class BottomNavigationBarBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayoutCompat; every child field below was found
   * somewhere beneath it.
   */
  private final LinearLayoutCompat rootView;

  public final ConstraintLayout cartBtn;

  public final FrameLayout flCart;

  public final AppCompatImageView ic;

  public final AppCompatImageView icTab1;

  public final AppCompatImageView icTab2;

  public final AppCompatImageView icTab3;

  public final AppCompatImageView ivCart;

  public final LinearLayoutCompat tab1;

  public final LinearLayoutCompat tab2;

  public final LinearLayoutCompat tab3;

  public final CustomTextView titleTab1;

  public final CustomTextView titleTab2;

  public final CustomTextView titleTab3;

  /**
   * The badge text views pair by number with tab1 to tab3 and their icons and titles; they are
   * plain TextView, while the titles are CustomTextView.
   */
  public final TextView tvBadge1;

  public final TextView tvBadge2;

  public final TextView tvBadge3;

  public final CustomTextView tvCartCount;

  public final CustomTextView tvCheckout;

  public final CustomTextView tvTotalAmount;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * argument has been found as a non-null view.
   */
  private BottomNavigationBarBinding(LinearLayoutCompat rootView, ConstraintLayout cartBtn,
      FrameLayout flCart, AppCompatImageView ic, AppCompatImageView icTab1,
      AppCompatImageView icTab2, AppCompatImageView icTab3, AppCompatImageView ivCart,
      LinearLayoutCompat tab1, LinearLayoutCompat tab2, LinearLayoutCompat tab3,
      CustomTextView titleTab1, CustomTextView titleTab2, CustomTextView titleTab3,
      TextView tvBadge1, TextView tvBadge2, TextView tvBadge3, CustomTextView tvCartCount,
      CustomTextView tvCheckout, CustomTextView tvTotalAmount) {
    this.rootView = rootView;
    this.cartBtn = cartBtn;
    this.flCart = flCart;
    this.ic = ic;
    this.icTab1 = icTab1;
    this.icTab2 = icTab2;
    this.icTab3 = icTab3;
    this.ivCart = ivCart;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.titleTab1 = titleTab1;
    this.titleTab2 = titleTab2;
    this.titleTab3 = titleTab3;
    this.tvBadge1 = tvBadge1;
    this.tvBadge2 = tvBadge2;
    this.tvBadge3 = tvBadge3;
    this.tvCartCount = tvCartCount;
    this.tvCheckout = tvCheckout;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  /**
   * Looks up the 19 child views in a fixed order inside the labeled block missingId. Each lookup
   * first stores its id in the local id. On the first null, break missingId jumps past the return
   * to the throw, with id still naming the view that was not found. For example, if everything up
   * to ic resolves but icTab1 is absent, id equals R.id.ic_tab_1 and the message ends with that
   * resource's full name.
   */
  public static BottomNavigationBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cart_btn;
      // findChildViewById searches below rootView, and its generic result is assigned without a
      // type check. A view of another class under this id therefore surfaces as a
      // ClassCastException here, not as the missing-id error.
      ConstraintLayout cartBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartBtn == null) {
        break missingId;
      }

      id = R.id.flCart;
      FrameLayout flCart = ViewBindings.findChildViewById(rootView, id);
      if (flCart == null) {
        break missingId;
      }

      id = R.id.ic;
      AppCompatImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.ic_tab_1;
      AppCompatImageView icTab1 = ViewBindings.findChildViewById(rootView, id);
      if (icTab1 == null) {
        break missingId;
      }

      id = R.id.ic_tab_2;
      AppCompatImageView icTab2 = ViewBindings.findChildViewById(rootView, id);
      if (icTab2 == null) {
        break missingId;
      }

      id = R.id.ic_tab_3;
      AppCompatImageView icTab3 = ViewBindings.findChildViewById(rootView, id);
      if (icTab3 == null) {
        break missingId;
      }

      id = R.id.ivCart;
      AppCompatImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.tab_1;
      LinearLayoutCompat tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      LinearLayoutCompat tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_3;
      LinearLayoutCompat tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.title_tab_1;
      CustomTextView titleTab1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTab1 == null) {
        break missingId;
      }

      id = R.id.title_tab_2;
      CustomTextView titleTab2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTab2 == null) {
        break missingId;
      }

      id = R.id.title_tab_3;
      CustomTextView titleTab3 = ViewBindings.findChildViewById(rootView, id);
      if (titleTab3 == null) {
        break missingId;
      }

      id = R.id.tv_badge_1;
      TextView tvBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge1 == null) {
        break missingId;
      }

      id = R.id.tv_badge_2;
      TextView tvBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge2 == null) {
        break missingId;
      }

      id = R.id.tv_badge_3;
      TextView tvBadge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge3 == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      CustomTextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvCheckout;
      CustomTextView tvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckout == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      CustomTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded; the cast requires the root itself to be a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new BottomNavigationBarBinding((LinearLayoutCompat) rootView, cartBtn, flCart, ic,
          icTab1, icTab2, icTab3, ivCart, tab1, tab2, tab3, titleTab1, titleTab2, titleTab3,
          tvBadge1, tvBadge2, tvBadge3, tvCartCount, tvCheckout, tvTotalAmount);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the
    // NullPointerException message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BottomNavigationBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return parent rather than the new root; parent is still passed so the root gets layout
    // params from it.
    View root = inflater.inflate(R.layout.nex_gen_bottom_navigation_bar, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
