/*
 * Binds an already inflated shimmer placeholder tree; there is no inflate method, so callers
 * inflate the layout themselves and pass its root to bind. bind resolves twenty-six children in a
 * fixed order: two cards, six image, four separator, six subtext and six text placeholders, plus
 * two ShimmerFrameLayouts. It builds the binding only when all of them are present. The first
 * missing ID ends the search with a NullPointerException naming it, and the root must be a
 * ConstraintLayout or the final cast fails.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for a shimmer placeholder layout made of cards and separators.
 */
public final class ShimmerCardsBinding3 implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  /**
   * The numbered placeholders share the MaterialCardView type, and each number matches the suffix
   * of its resource ID, e.g. image3 comes from R.id.image_3.
   */
  @NonNull
  public final MaterialCardView image1;

  @NonNull
  public final MaterialCardView image2;

  @NonNull
  public final MaterialCardView image3;

  @NonNull
  public final MaterialCardView image4;

  @NonNull
  public final MaterialCardView image5;

  @NonNull
  public final MaterialCardView image6;

  /**
   * Separators are typed as plain View, so a view of any class under these IDs binds without a
   * cast failure.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  /**
   * Bound from R.id.shimmer; the second ShimmerFrameLayout field comes from a separate lookup of
   * R.id.shimmerLayout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final MaterialCardView subtext1;

  @NonNull
  public final MaterialCardView subtext2;

  @NonNull
  public final MaterialCardView subtext3;

  @NonNull
  public final MaterialCardView subtext4;

  @NonNull
  public final MaterialCardView subtext5;

  @NonNull
  public final MaterialCardView subtext6;

  @NonNull
  public final MaterialCardView text1;

  @NonNull
  public final MaterialCardView text2;

  @NonNull
  public final MaterialCardView text3;

  @NonNull
  public final MaterialCardView text4;

  @NonNull
  public final MaterialCardView text5;

  @NonNull
  public final MaterialCardView text6;

  /**
   * The last field and the last lookup in bind; like every other child it is searched below the
   * root, so the root itself never fills it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Only bind calls this private constructor, and only after every lookup returned non-null, which
   * is what makes the NonNull annotations hold.
   */
  private ShimmerCardsBinding3(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card1,
      @NonNull MaterialCardView card2, @NonNull MaterialCardView image1,
      @NonNull MaterialCardView image2, @NonNull MaterialCardView image3,
      @NonNull MaterialCardView image4, @NonNull MaterialCardView image5,
      @NonNull MaterialCardView image6, @NonNull View separator1, @NonNull View separator2,
      @NonNull View separator3, @NonNull View separator4, @NonNull ShimmerFrameLayout shimmer,
      @NonNull MaterialCardView subtext1, @NonNull MaterialCardView subtext2,
      @NonNull MaterialCardView subtext3, @NonNull MaterialCardView subtext4,
      @NonNull MaterialCardView subtext5, @NonNull MaterialCardView subtext6,
      @NonNull MaterialCardView text1, @NonNull MaterialCardView text2,
      @NonNull MaterialCardView text3, @NonNull MaterialCardView text4,
      @NonNull MaterialCardView text5, @NonNull MaterialCardView text6,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.shimmer = shimmer;
    this.subtext1 = subtext1;
    this.subtext2 = subtext2;
    this.subtext3 = subtext3;
    this.subtext4 = subtext4;
    this.subtext5 = subtext5;
    this.subtext6 = subtext6;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every ID is searched beneath rootView, not on rootView itself, and rootView is later cast to
   * ConstraintLayout, so the argument must be the layout's root view.
   */
  @NonNull
  public static ShimmerCardsBinding3 bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break jumps past the return to the error path, with id still set to the
    // ID just searched.
    missingId: {
      // The order decides only which ID the error reports: with card_1 present and card_2 absent,
      // the block breaks at the second step and the message names card_2.
      id = R.id.card_1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.image_1;
      MaterialCardView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      MaterialCardView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      MaterialCardView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      MaterialCardView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      MaterialCardView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      MaterialCardView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator_3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator_4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      // Typed as ShimmerFrameLayout; a view of another class under this ID throws
      // ClassCastException on assignment instead of breaking out.
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.subtext_1;
      MaterialCardView subtext1 = ViewBindings.findChildViewById(rootView, id);
      if (subtext1 == null) {
        break missingId;
      }

      id = R.id.subtext_2;
      MaterialCardView subtext2 = ViewBindings.findChildViewById(rootView, id);
      if (subtext2 == null) {
        break missingId;
      }

      id = R.id.subtext_3;
      MaterialCardView subtext3 = ViewBindings.findChildViewById(rootView, id);
      if (subtext3 == null) {
        break missingId;
      }

      id = R.id.subtext_4;
      MaterialCardView subtext4 = ViewBindings.findChildViewById(rootView, id);
      if (subtext4 == null) {
        break missingId;
      }

      id = R.id.subtext_5;
      MaterialCardView subtext5 = ViewBindings.findChildViewById(rootView, id);
      if (subtext5 == null) {
        break missingId;
      }

      id = R.id.subtext_6;
      MaterialCardView subtext6 = ViewBindings.findChildViewById(rootView, id);
      if (subtext6 == null) {
        break missingId;
      }

      id = R.id.text_1;
      MaterialCardView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      MaterialCardView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      MaterialCardView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      MaterialCardView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_5;
      MaterialCardView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text_6;
      MaterialCardView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      // Checked after all text placeholders, so a layout missing both shimmer and shimmerLayout
      // reports shimmer.
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // All twenty-six children are non-null here; the arguments must follow the constructor's
      // parameter order exactly, since many share the MaterialCardView type and a swap would still
      // compile.
      return new ShimmerCardsBinding3((ConstraintLayout) rootView, card1, card2, image1, image2,
          image3, image4, image5, image6, separator1, separator2, separator3, separator4, shimmer,
          subtext1, subtext2, subtext3, subtext4, subtext5, subtext6, text1, text2, text3, text4,
          text5, text6, shimmerLayout);
    }
    // Reached only through break; turns the failing int ID back into its package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
