/*
 * Exposes the children of a layout built around a ShimmerFrameLayout: a set of MaterialCardView
 * shapes and separator views under a ConstraintLayout root. Callers pass an existing root to bind,
 * which is the only factory. bind looks up all 29 children by id in a fixed order and then builds
 * the holder through the private constructor. If any id is missing, the lookups stop there and a
 * NullPointerException names that id; later ids are not checked. The object keeps only these
 * references.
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

public final class ShimmerLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.card_0. card1 and card2 follow the same pattern with card_1 and card_2.
   */
  @NonNull
  public final MaterialCardView card0;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  /**
   * image0 to image3 map to image_0 to image_3. They are MaterialCardView, not image views, so
   * image methods need the views inside them.
   */
  @NonNull
  public final MaterialCardView image0;

  @NonNull
  public final MaterialCardView image1;

  @NonNull
  public final MaterialCardView image2;

  @NonNull
  public final MaterialCardView image3;

  /**
   * The separators are stored as plain View, so any view class under separator_1 to separator_3 is
   * accepted.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  /**
   * The ShimmerFrameLayout found under R.id.shimmer. It is a child of the root, not the root
   * itself, so starting or stopping the effect goes through this field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final MaterialCardView subtext0;

  /**
   * subtext11 to subtext33 map to ids with an extra underscore, for example subtext_2_3 for
   * subtext23. The two digits are therefore two separate parts of the id, not the number
   * twenty-three.
   */
  @NonNull
  public final MaterialCardView subtext11;

  @NonNull
  public final MaterialCardView subtext12;

  @NonNull
  public final MaterialCardView subtext13;

  @NonNull
  public final MaterialCardView subtext21;

  @NonNull
  public final MaterialCardView subtext22;

  @NonNull
  public final MaterialCardView subtext23;

  @NonNull
  public final MaterialCardView subtext31;

  @NonNull
  public final MaterialCardView subtext32;

  @NonNull
  public final MaterialCardView subtext33;

  /**
   * subtext4 and subtext5 carry a single index and map to subtext_4 and subtext_5.
   */
  @NonNull
  public final MaterialCardView subtext4;

  @NonNull
  public final MaterialCardView subtext5;

  /**
   * text0 to text5 map to text_0 to text_5, with six fields in all.
   */
  @NonNull
  public final MaterialCardView text0;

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

  /**
   * The parameters follow the same order as the lookups in bind and the return call there. Adding
   * or removing a view means changing the field, this list, the assignments and that call
   * together, or arguments will land in the wrong field.
   */
  private ShimmerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card0,
      @NonNull MaterialCardView card1, @NonNull MaterialCardView card2,
      @NonNull MaterialCardView image0, @NonNull MaterialCardView image1,
      @NonNull MaterialCardView image2, @NonNull MaterialCardView image3,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull ShimmerFrameLayout shimmer, @NonNull MaterialCardView subtext0,
      @NonNull MaterialCardView subtext11, @NonNull MaterialCardView subtext12,
      @NonNull MaterialCardView subtext13, @NonNull MaterialCardView subtext21,
      @NonNull MaterialCardView subtext22, @NonNull MaterialCardView subtext23,
      @NonNull MaterialCardView subtext31, @NonNull MaterialCardView subtext32,
      @NonNull MaterialCardView subtext33, @NonNull MaterialCardView subtext4,
      @NonNull MaterialCardView subtext5, @NonNull MaterialCardView text0,
      @NonNull MaterialCardView text1, @NonNull MaterialCardView text2,
      @NonNull MaterialCardView text3, @NonNull MaterialCardView text4,
      @NonNull MaterialCardView text5) {
    this.rootView = rootView;
    this.card0 = card0;
    this.card1 = card1;
    this.card2 = card2;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.shimmer = shimmer;
    this.subtext0 = subtext0;
    this.subtext11 = subtext11;
    this.subtext12 = subtext12;
    this.subtext13 = subtext13;
    this.subtext21 = subtext21;
    this.subtext22 = subtext22;
    this.subtext23 = subtext23;
    this.subtext31 = subtext31;
    this.subtext32 = subtext32;
    this.subtext33 = subtext33;
    this.subtext4 = subtext4;
    this.subtext5 = subtext5;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so the throw below sees id
    // set to the lookup that failed.
    missingId: {
      id = R.id.card_0;
      // findChildViewById searches below rootView, not rootView itself, and returns null if no
      // descendant has the id.
      MaterialCardView card0 = ViewBindings.findChildViewById(rootView, id);
      if (card0 == null) {
        break missingId;
      }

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

      id = R.id.image_0;
      MaterialCardView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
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

      id = R.id.separator_1;
      // Accepted as any View, so only absence can fail this lookup, not a class mismatch.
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

      id = R.id.shimmer;
      // Typed as ShimmerFrameLayout, so a view of another class under this id throws
      // ClassCastException rather than the NullPointerException below.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.subtext_0;
      MaterialCardView subtext0 = ViewBindings.findChildViewById(rootView, id);
      if (subtext0 == null) {
        break missingId;
      }

      // The field name drops the underscores: subtext_1_1 becomes subtext11, matching the
      // constructor parameter of the same name.
      id = R.id.subtext_1_1;
      MaterialCardView subtext11 = ViewBindings.findChildViewById(rootView, id);
      if (subtext11 == null) {
        break missingId;
      }

      id = R.id.subtext_1_2;
      MaterialCardView subtext12 = ViewBindings.findChildViewById(rootView, id);
      if (subtext12 == null) {
        break missingId;
      }

      id = R.id.subtext_1_3;
      MaterialCardView subtext13 = ViewBindings.findChildViewById(rootView, id);
      if (subtext13 == null) {
        break missingId;
      }

      id = R.id.subtext_2_1;
      MaterialCardView subtext21 = ViewBindings.findChildViewById(rootView, id);
      if (subtext21 == null) {
        break missingId;
      }

      id = R.id.subtext_2_2;
      MaterialCardView subtext22 = ViewBindings.findChildViewById(rootView, id);
      if (subtext22 == null) {
        break missingId;
      }

      id = R.id.subtext_2_3;
      MaterialCardView subtext23 = ViewBindings.findChildViewById(rootView, id);
      if (subtext23 == null) {
        break missingId;
      }

      id = R.id.subtext_3_1;
      MaterialCardView subtext31 = ViewBindings.findChildViewById(rootView, id);
      if (subtext31 == null) {
        break missingId;
      }

      id = R.id.subtext_3_2;
      MaterialCardView subtext32 = ViewBindings.findChildViewById(rootView, id);
      if (subtext32 == null) {
        break missingId;
      }

      id = R.id.subtext_3_3;
      MaterialCardView subtext33 = ViewBindings.findChildViewById(rootView, id);
      if (subtext33 == null) {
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

      // The text lookups run last, so a missing text view is reported only after every card,
      // image, separator and subtext view has been found.
      id = R.id.text_0;
      MaterialCardView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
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

      // The root is cast to ConstraintLayout, so a root of another class throws ClassCastException
      // here even after all 29 lookups have passed.
      return new ShimmerLayoutBinding((ConstraintLayout) rootView, card0, card1, card2, image0,
          image1, image2, image3, separator1, separator2, separator3, shimmer, subtext0, subtext11,
          subtext12, subtext13, subtext21, subtext22, subtext23, subtext31, subtext32, subtext33,
          subtext4, subtext5, text0, text1, text2, text3, text4, text5);
    }
    // getResourceName expands the id for the message. For a missing text_5, the message ends in
    // id/text_5.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. If text_0 and text_5 are both absent, only text_0 is
    // named, since it is looked up earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
