/*
 * Binds a container that holds a sticky promo banner, exposing that one child as a plain View.
 * inflate builds the tree and calls bind. bind either finds sticky_promo_banner and wraps the
 * LinearLayout root, or throws, naming that id.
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
 * Holds the views of sticky_banner_container, included by ActivityNextGenCartBinding as stickyBannerContainer.
 */
public final class StickyBannerContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Plain View reference; no nested binding is created for the banner's contents.
   */
  public final View stickyPromoBanner;

  private StickyBannerContainerBinding(LinearLayout rootView, View stickyPromoBanner) {
    this.rootView = rootView;
    this.stickyPromoBanner = stickyPromoBanner;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StickyBannerContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StickyBannerContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params but returns the new root, attaching it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sticky_banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StickyBannerContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sticky_promo_banner;
      View stickyPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (stickyPromoBanner == null) {
        break missingId;
      }

      return new StickyBannerContainerBinding((LinearLayout) rootView, stickyPromoBanner);
    }
    // There is a single lookup, so this message always names sticky_promo_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
