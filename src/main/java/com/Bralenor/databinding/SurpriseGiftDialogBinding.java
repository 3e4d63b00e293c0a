/*
 * Binds the frag_suprise_gift_dialog layout: a ConstraintLayout root with a LinearLayout, an
 * AppCompatImageView, three CustomTextViews and a LottieAnimationView. inflate creates the tree
 * and passes it to bind. bind finds the six children in a fixed order and returns a binding only
 * when all of them exist. The first absent child stops the search, and its resource name goes into
 * the thrown NullPointerException.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class SurpriseGiftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMainSurprise;

  /**
   * Typed as AppCompatImageView, so animation calls go through surpriseAnim, the only
   * LottieAnimationView in this binding.
   */
  @NonNull
  public final AppCompatImageView lottieOneSlicPizza;

  @NonNull
  public final CustomTextView pointAway;

  @NonNull
  public final CustomTextView pointsText;

  @NonNull
  public final LottieAnimationView surpriseAnim;

  @NonNull
  public final CustomTextView tvThanks;

  private SurpriseGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMainSurprise, @NonNull AppCompatImageView lottieOneSlicPizza,
      @NonNull CustomTextView pointAway, @NonNull CustomTextView pointsText,
      @NonNull LottieAnimationView surpriseAnim, @NonNull CustomTextView tvThanks) {
    this.rootView = rootView;
    this.llMainSurprise = llMainSurprise;
    this.lottieOneSlicPizza = lottieOneSlicPizza;
    this.pointAway = pointAway;
    this.pointsText = pointsText;
    this.surpriseAnim = surpriseAnim;
    this.tvThanks = tvThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurpriseGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog root itself for bind. The parent, if given, only
    // supplies layout params until attachToParent adds the view, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_suprise_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurpriseGiftDialogBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_main_surprise;
      LinearLayout llMainSurprise = ViewBindings.findChildViewById(rootView, id);
      if (llMainSurprise == null) {
        break missingId;
      }

      id = R.id.lottie_one_slic_pizza;
      // The lookup is generic, so the declared type decides the cast. A view with this id but of
      // another type throws ClassCastException here rather than yielding null.
      AppCompatImageView lottieOneSlicPizza = ViewBindings.findChildViewById(rootView, id);
      if (lottieOneSlicPizza == null) {
        break missingId;
      }

      id = R.id.point_away;
      CustomTextView pointAway = ViewBindings.findChildViewById(rootView, id);
      if (pointAway == null) {
        break missingId;
      }

      id = R.id.points_text;
      CustomTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.surprise_anim;
      LottieAnimationView surpriseAnim = ViewBindings.findChildViewById(rootView, id);
      if (surpriseAnim == null) {
        break missingId;
      }

      // tv_thanks is the last lookup, so it is reported missing only when all five earlier
      // children exist.
      id = R.id.tv_thanks;
      CustomTextView tvThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvThanks == null) {
        break missingId;
      }

      // All six references are non-null at this point, matching the @NonNull fields. The cast of
      // rootView is the last step that can still fail.
      return new SurpriseGiftDialogBinding((ConstraintLayout) rootView, llMainSurprise,
          lottieOneSlicPizza, pointAway, pointsText, surpriseAnim, tvThanks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource, such as "com.bralenor.srilanka:id/tv_thanks", not the numeric
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
