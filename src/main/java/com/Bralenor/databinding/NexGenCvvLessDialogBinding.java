/*
 * Collects typed references to the views of the nex_gen_cvv_less_dialog_fragment layout: a lock
 * icon, a title and a description text, a linear progress indicator, a guideline and two
 * ConstraintLayouts. inflate builds the view tree and hands its root to bind. bind resolves each
 * child by id and returns an instance only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class NexGenCvvLessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final Guideline maxExpandGuideline;

  /**
   * Not a child lookup: bind stores the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final CustomTextView popupDescription;

  @NonNull
  public final CustomTextView popupTitle;

  /**
   * Private, so every instance comes from bind after all six child lookups succeeded.
   */
  private NexGenCvvLessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lockIcon, @NonNull ConstraintLayout mainContainer,
      @NonNull Guideline maxExpandGuideline, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearProgressIndicator progressBar, @NonNull CustomTextView popupDescription,
      @NonNull CustomTextView popupTitle) {
    this.rootView = rootView;
    this.lockIcon = lockIcon;
    this.mainContainer = mainContainer;
    this.maxExpandGuideline = maxExpandGuideline;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.popupDescription = popupDescription;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NexGenCvvLessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so that it returns the layout root for bind, not parent. The
    // optional attach follows by hand.
    View root = inflater.inflate(R.layout.nex_gen_cvv_less_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NexGenCvvLessDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A failed lookup leaves id at the value it was just set to and jumps past the return to the
    // error at the end.
    missingId: {
      id = R.id.iv_lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.max_expand_guideline;
      Guideline maxExpandGuideline = ViewBindings.findChildViewById(rootView, id);
      if (maxExpandGuideline == null) {
        break missingId;
      }

      // rootLayout needs no id lookup. The cast happens here, so a root that is not a
      // ConstraintLayout fails with ClassCastException before the progressBar, description and
      // title lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_popup_description;
      CustomTextView popupDescription = ViewBindings.findChildViewById(rootView, id);
      if (popupDescription == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      CustomTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded for
      // rootLayout.
      return new NexGenCvvLessDialogBinding((ConstraintLayout) rootView, lockIcon, mainContainer,
          maxExpandGuideline, rootLayout, progressBar, popupDescription, popupTitle);
    }
    // Only the first missing view is named. For example, if both title and description are absent,
    // the message names tv_popup_description, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
