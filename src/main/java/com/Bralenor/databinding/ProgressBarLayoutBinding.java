/*
 * Binds a layout whose FrameLayout root contains a LinearLayout found by ll_progress_bar. Only
 * bind is provided, and it throws a NullPointerException naming that id if the child is absent.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind casts the root into both.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout llProgressBar;

  private ProgressBarLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout llProgressBar) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.llProgressBar = llProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when the child exists.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // Searched among the root's descendants only, never the root itself.
      id = R.id.ll_progress_bar;
      LinearLayout llProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressBar == null) {
        break missingId;
      }

      return new ProgressBarLayoutBinding((FrameLayout) rootView, rootFrame, llProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
