/*
 * Binds a banner row with an icon, a text and a navigation image. The inflate overloads defer to
 * bind, which resolves banner_icon, banner_text and iv_nav in that order. It returns a binding
 * only when all three are present; otherwise it throws with the missing view's resource name.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import android.widget.ImageView;

/**
 * Holds the views of promo_sticky_layout_promo_banner, included by PromoStickyLayoutBinding as promoBanner.
 */
public final class PromoStickyLayoutPromoBannerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Assigned from a generic lookup in bind, so a view of another type under banner_icon throws
   * ClassCastException there.
   */
  public final ImageView bannerIcon;

  public final TextView bannerText;

  public final ImageView ivNav;

  private PromoStickyLayoutPromoBannerBinding(LinearLayout rootView, ImageView bannerIcon, TextView bannerText, ImageView ivNav) {
    this.rootView = rootView;
    this.bannerIcon = bannerIcon;
    this.bannerText = bannerText;
    this.ivNav = ivNav;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PromoStickyLayoutPromoBannerBinding inflate(LayoutInflater inflater) {
    // Shortcut for a detached root; use the three-argument form to get layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static PromoStickyLayoutPromoBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but without attaching returns the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.promo_sticky_layout_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromoStickyLayoutPromoBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      return new PromoStickyLayoutPromoBannerBinding((LinearLayout) rootView, bannerIcon, bannerText, ivNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, matching the null lookup, with the
    // message naming the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
