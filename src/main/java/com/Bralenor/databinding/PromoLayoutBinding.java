/*
 * Binds a promo row exposing two generic views, promo_action and promo_title, found beneath the
 * root. bind checks them in that order and throws, naming the first one absent; otherwise it wraps
 * the root as a LinearLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of promo_layout, included by CheckoutLayoutBinding as promoLayout.
 */
public final class PromoLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View promoAction;

  public final View promoTitle;

  private PromoLayoutBinding(LinearLayout rootView, View promoAction, View promoTitle) {
    this.rootView = rootView;
    this.promoAction = promoAction;
    this.promoTitle = promoTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PromoLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PromoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated view; attaching happens below only
    // when asked.
    View root = inflater.inflate(R.layout.promo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromoLayoutBinding bind(View rootView) {
    int id;
    // Leaving this block by break means a lookup returned null; the return inside it is the
    // success path.
    missingId: {
      id = R.id.promo_action;
      View promoAction = ViewBindings.findChildViewById(rootView, id);
      if (promoAction == null) {
        break missingId;
      }

      id = R.id.promo_title;
      View promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      return new PromoLayoutBinding((LinearLayout) rootView, promoAction, promoTitle);
    }
    // id was last set to the lookup that failed, for example R.id.promo_title when only that view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
