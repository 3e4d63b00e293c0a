/*
 * Binds the widget_cart_promo_banner layout, whose LinearLayoutCompat root holds two included
 * layouts exposed as nested bindings rather than single views. bind finds each included view by
 * ID, wraps it with that layout's own bind method, and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Class for widget_cart_promo_banner.xml layout.
 *
 */
public final class WidgetCartPromoBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * Nested binding; the banner's inner views are reached through its fields.
   */
  @NonNull
  public final PromoBannerBinding banner;

  @NonNull
  public final SectionTitleBinding itemSection;

  private WidgetCartPromoBannerBinding(@NonNull LinearLayoutCompat root,
      @NonNull PromoBannerBinding banner, @NonNull SectionTitleBinding itemSection) {
    this.root = root;
    this.banner = banner;
    this.itemSection = itemSection;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static WidgetCartPromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_cart_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCartPromoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Wrapped right after the null check; an exception from PromoBannerBinding.bind passes
      // straight out without the message built at the end of this method.
      PromoBannerBinding bannerBinding = PromoBannerBinding.bind(banner);

      id = R.id.item_section;
      View itemSection = ViewBindings.findChildViewById(rootView, id);
      if (itemSection == null) {
        break missingId;
      }
      SectionTitleBinding itemSectionBinding = SectionTitleBinding.bind(itemSection);

      // The cast requires rootView to be a LinearLayoutCompat, or it throws ClassCastException.
      return new WidgetCartPromoBannerBinding((LinearLayoutCompat) rootView, bannerBinding,
          itemSectionBinding);
    }
    // id holds R.id.banner or R.id.item_section, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
