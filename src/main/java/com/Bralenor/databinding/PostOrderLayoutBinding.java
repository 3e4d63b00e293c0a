package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for post_order_layout, the post-order strip that NextGenHomeFragmentBinding includes. No
 * child view of it is referenced, so the binding only wraps its LinearLayout root. There is no
 * inflate here: the including binding hands over the view.
 */
public final class PostOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PostOrderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostOrderLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PostOrderLayoutBinding((LinearLayout) rootView);
  }
}
