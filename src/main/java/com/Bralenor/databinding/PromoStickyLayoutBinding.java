/*
 * Binds a sticky promo layout whose root is a LinearLayoutCompat holding three included
 * sub-layouts. Each sub-layout is wrapped in its own binding class. Only bind is offered, so the
 * caller must supply a root already inflated elsewhere. bind casts the root, finds the three
 * children by id, and throws a NullPointerException naming the first one missing.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class PromoStickyLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView. bind casts the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayoutCompat promoStickyContainer;

  @NonNull
  public final PromoBannerBinding promoSticky;

  @NonNull
  public final ContentBinding content;

  @NonNull
  public final PromoStickyLayoutPromoBannerBinding promoBanner;

  private PromoStickyLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat promoStickyContainer, @NonNull PromoBannerBinding promoSticky,
      @NonNull ContentBinding content,
      @NonNull PromoStickyLayoutPromoBannerBinding promoBanner) {
    this.rootView = rootView;
    this.promoStickyContainer = promoStickyContainer;
    this.promoSticky = promoSticky;
    this.content = content;
    this.promoBanner = promoBanner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoStickyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type therefore throws
      // ClassCastException even when children are also missing.
      LinearLayoutCompat promoStickyContainer = (LinearLayoutCompat) rootView;

      id = R.id.promoSticky;
      View promoSticky = ViewBindings.findChildViewById(rootView, id);
      if (promoSticky == null) {
        break missingId;
      }
      // Each nested bind runs before the next lookup, so an exception it throws leaves this method
      // before later ids are checked.
      PromoBannerBinding binding_promoSticky = PromoBannerBinding.bind(promoSticky);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentBinding binding_content = ContentBinding.bind(content);

      id = R.id.promo_banner;
      View promoBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoBanner == null) {
        break missingId;
      }
      PromoStickyLayoutPromoBannerBinding binding_promoBanner = PromoStickyLayoutPromoBannerBinding.bind(promoBanner);

      return new PromoStickyLayoutBinding((LinearLayoutCompat) rootView, promoStickyContainer,
          binding_promoSticky, binding_content, binding_promoBanner);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
