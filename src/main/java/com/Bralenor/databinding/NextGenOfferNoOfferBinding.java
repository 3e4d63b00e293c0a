/*
 * Binds the next_gen_offer_no_offer_layout views to typed fields: a container, an image, a
 * RecyclerView and title and subtitle text views. inflate creates the view tree, and bind walks it
 * by id in a fixed order, returning an instance only when every lookup succeeds. Three ids are
 * each looked up twice. As a result, rvNoOfferBanners, tvSubtitle and tvTitle hold the same view
 * objects as noOfferBanners, subtitle and title.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class NextGenOfferNoOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noLayoutContainer;

  @NonNull
  public final AppCompatImageView pizzaSadImage;

  /**
   * Found with R.id.rv_no_offer_banners, the same id as rvNoOfferBanners, so both fields reference
   * one RecyclerView.
   */
  @NonNull
  public final RecyclerView noOfferBanners;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView rvNoOfferBanners;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus eight children, of which the three id-sharing pairs arrive as the same
   * object passed twice.
   */
  private NextGenOfferNoOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noLayoutContainer, @NonNull AppCompatImageView pizzaSadImage,
      @NonNull RecyclerView noOfferBanners, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull RecyclerView rvNoOfferBanners,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.noLayoutContainer = noLayoutContainer;
    this.pizzaSadImage = pizzaSadImage;
    this.noOfferBanners = noOfferBanners;
    this.subtitle = subtitle;
    this.title = title;
    this.rvNoOfferBanners = rvNoOfferBanners;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenOfferNoOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind requires. Any attach to
    // parent is done afterwards.
    View root = inflater.inflate(R.layout.next_gen_offer_no_offer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenOfferNoOfferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A null lookup breaks out of this block, leaving id at the resource that was missing, for use
    // in the message below.
    missingId: {
      id = R.id.cl_no_layout_container;
      ConstraintLayout noLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (noLayoutContainer == null) {
        break missingId;
      }

      id = R.id.iv_pizza_sad;
      AppCompatImageView pizzaSadImage = ViewBindings.findChildViewById(rootView, id);
      if (pizzaSadImage == null) {
        break missingId;
      }

      id = R.id.rv_no_offer_banners;
      RecyclerView noOfferBanners = ViewBindings.findChildViewById(rootView, id);
      if (noOfferBanners == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Repeats the rv_no_offer_banners lookup on the same root. The first one already succeeded,
      // so this finds the same view and cannot be the lookup that breaks out. The same holds for
      // the tv_subtitle and tv_title repeats below.
      id = R.id.rv_no_offer_banners;
      RecyclerView rvNoOfferBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvNoOfferBanners == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups pass.
      return new NextGenOfferNoOfferBinding((ConstraintLayout) rootView, noLayoutContainer,
          pizzaSadImage, noOfferBanners, subtitle, title, rvNoOfferBanners, tvSubtitle, tvTitle);
    }
    // Reports the id in package:type/name form. For example, a layout lacking iv_pizza_sad yields
    // a message ending in id/iv_pizza_sad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
