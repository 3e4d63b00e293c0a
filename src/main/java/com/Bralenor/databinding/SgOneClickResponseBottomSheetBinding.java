/*
 * Binds the sg_one_click_response_bottom_sheet layout to a body container, a ComposeView, a Lottie
 * animation view and a nested TimerBinding. bind looks up four ids in order inside a labeled
 * block. A null result ends the block and becomes a NullPointerException naming that id.
 * rootContainer is the root cast to ConstraintLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class SgOneClickResponseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainerBody;

  /**
   * The same object as rootView, set by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LottieAnimationView lottieConfetti;

  /**
   * A nested TimerBinding, not a view; it is built from the child found under
   * com.facebook.R.id.progress_bar.
   */
  @NonNull
  public final TimerBinding progressBar;

  private SgOneClickResponseBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainerBody, @NonNull ConstraintLayout rootContainer,
      @NonNull ComposeView composeView, @NonNull LottieAnimationView lottieConfetti,
      @NonNull TimerBinding progressBar) {
    this.rootView = rootView;
    this.clContainerBody = clContainerBody;
    this.rootContainer = rootContainer;
    this.composeView = composeView;
    this.lottieConfetti = lottieConfetti;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgOneClickResponseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params to the new root; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sg_one_click_response_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgOneClickResponseBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_container_body;
      ConstraintLayout clContainerBody = ViewBindings.findChildViewById(rootView, id);
      if (clContainerBody == null) {
        break missingId;
      }

      // id still holds R.id.cl_container_body here; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.lottie_confetti;
      LottieAnimationView lottieConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lottieConfetti == null) {
        break missingId;
      }

      // This id constant is read from com.facebook.R, not the app's R class. The lookup matches
      // whichever child carries that integer id.
      id = com.facebook.R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The child is wrapped by TimerBinding.bind right after it is found, as the last step before
      // the constructor.
      TimerBinding binding_progressBar = TimerBinding.bind(progressBar);

      return new SgOneClickResponseBottomSheetBinding((ConstraintLayout) rootView, clContainerBody,
          rootContainer, composeView, lottieConfetti, binding_progressBar);
    }
    // Example: if no child carries the progress_bar id, id still holds it, and getResourceName
    // reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
