/*
 * Binds a video layout to a fallback image, a Lottie animation, an ExoPlayer PlayerView and four
 * containers typed as plain View. bind is the only construction path. It finds each child under an
 * inflated root and casts the root to ConstraintLayout after all lookups pass. No inflate method
 * is provided.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoFallbackBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView fallbackImg;

  /**
   * Same object as lottieAnimationView; both come from R.id.lottieAnimationView.
   */
  public final LottieAnimationView animationView;

  public final PlayerView videoView;

  /**
   * collapsedView, container, expandedControls and expandedHeader are typed as View, so callers
   * must cast for anything beyond View methods.
   */
  public final View collapsedView;

  public final View container;

  public final View expandedControls;

  public final View expandedHeader;

  public final LottieAnimationView lottieAnimationView;

  private VideoFallbackBinding(ConstraintLayout rootView, AppCompatImageView fallbackImg,
      LottieAnimationView animationView, PlayerView videoView,
      View collapsedView,
      View container,
      View expandedControls,
      View expandedHeader,
      LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.fallbackImg = fallbackImg;
    this.animationView = animationView;
    this.videoView = videoView;
    this.collapsedView = collapsedView;
    this.container = container;
    this.expandedControls = expandedControls;
    this.expandedHeader = expandedHeader;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id not found. It throws ClassCastException if a
   * found child, or the root, has another type than declared.
   */
  public static VideoFallbackBinding bind(View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // id is updated before each lookup, so it names the missing view when a break exits the block.
    missingId: {
      id = R.id.fallback_img;
      AppCompatImageView fallbackImg = ViewBindings.findChildViewById(rootView, id);
      if (fallbackImg == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.collapsed_view;
      View collapsedView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedView == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.expanded_controls;
      View expandedControls = ViewBindings.findChildViewById(rootView, id);
      if (expandedControls == null) {
        break missingId;
      }

      id = R.id.expanded_header;
      View expandedHeader = ViewBindings.findChildViewById(rootView, id);
      if (expandedHeader == null) {
        break missingId;
      }

      // Repeats the earlier lookup of the same id, so it returns the view already held in
      // animationView and cannot fail at this point.
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // The two Lottie arguments are one view passed twice. Positions follow the constructor,
      // where four neighbouring parameters share the View type.
      return new VideoFallbackBinding((ConstraintLayout) rootView, fallbackImg, animationView,
          videoView, collapsedView, container, expandedControls, expandedHeader, lottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
