package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of media_container, included by OrderTrackingActivityBinding as mediaContainer.
 */
public final class MediaContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView fallbackImg;

  public final View lottieAnimationView;

  public final View videoView;

  private MediaContainerBinding(LinearLayout rootView, ImageView fallbackImg, View lottieAnimationView, View videoView) {
    this.rootView = rootView;
    this.fallbackImg = fallbackImg;
    this.lottieAnimationView = lottieAnimationView;
    this.videoView = videoView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MediaContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MediaContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fallback_img;
      ImageView fallbackImg = ViewBindings.findChildViewById(rootView, id);
      if (fallbackImg == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      View lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.video_view;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new MediaContainerBinding((LinearLayout) rootView, fallbackImg, lottieAnimationView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
