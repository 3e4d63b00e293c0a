/*
 * Gives typed access to the views of the dialog_combo_builder_progress layout, so callers do not
 * have to look them up again. inflate builds the view tree and passes its root to bind. bind looks
 * up the six child views in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that view's resource. Every field is final and set once in the private
 * constructor, so a binding exists only when all six views were found.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class ComboBuilderProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieCheckAnimation;

  @NonNull
  public final CustomTextView tvSubtitleTxt;

  @NonNull
  public final AppCompatTextView tvTitleText;

  /**
   * checkAnimation and lottieCheckAnimation come from two different ids, check_animation and
   * lottie_check_animation, so the layout must contain both animation views. The
   * subtitle/tvSubtitleTxt and titleText/tvTitleText pairs work the same way.
   */
  @NonNull
  public final LottieAnimationView checkAnimation;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  private ComboBuilderProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieCheckAnimation, @NonNull CustomTextView tvSubtitleTxt,
      @NonNull AppCompatTextView tvTitleText,
      @NonNull LottieAnimationView checkAnimation,
      @NonNull TextView subtitle,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.lottieCheckAnimation = lottieCheckAnimation;
    this.tvSubtitleTxt = tvSubtitleTxt;
    this.tvTitleText = tvTitleText;
    this.checkAnimation = checkAnimation;
    this.subtitle = subtitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboBuilderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate so the root gets layout params that suit that parent, but
    // attaching is done here and only on request. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_combo_builder_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboBuilderProgressBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it still names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.lottie_check_animation;
      LottieAnimationView lottieCheckAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieCheckAnimation == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_txt;
      CustomTextView tvSubtitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTxt == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.check_animation;
      LottieAnimationView checkAnimation = ViewBindings.findChildViewById(rootView, id);
      if (checkAnimation == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. It is reached only after all six
      // lookups succeed, so a root of another type throws ClassCastException here rather than the
      // missing-view exception.
      return new ComboBuilderProgressBinding((ConstraintLayout) rootView, lottieCheckAnimation,
          tvSubtitleTxt, tvTitleText, checkAnimation, subtitle, titleText);
    }
    // getResourceName returns the package:type/entry form. For example, a tree that has
    // lottie_check_animation but not tv_subtitle_txt fails the second lookup, and the message ends
    // in ":id/tv_subtitle_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
