/*
 * Turns the activity_webrtc_call layout into a holder of typed references. inflate builds the view
 * tree and passes its root to bind, which finds each required child by id and keeps it in a final
 * field. The lookups run in order inside a labeled block. The first missing id leaves the block
 * and becomes a NullPointerException that names that id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ActivityWebrtcCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view; bind builds it from the child found under
   * R.id.shimmer.
   */
  @NonNull
  public final ShimmerCardsBinding shimmer;

  @NonNull
  public final WebView webview;

  private ActivityWebrtcCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerCardsBinding shimmer, @NonNull WebView webview) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebrtcCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebrtcCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is done by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webrtc_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebrtcCallBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerCardsBinding binding_shimmer = ShimmerCardsBinding.bind(shimmer);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebrtcCallBinding((ConstraintLayout) rootView, binding_shimmer, webview);
    }
    // Example: if R.id.webview is absent, id still holds it, and the message ends in a resource
    // name of the form package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
