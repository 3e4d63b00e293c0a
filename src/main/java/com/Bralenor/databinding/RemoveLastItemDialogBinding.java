/*
 * Binds the layout of a confirmation sheet for removing the last item: a ConstraintLayout root
 * with a close icon, a cancel button, three text views and a bottom separator. inflate builds the
 * tree from its layout, optionally adds it to a parent, and passes the root to bind. bind looks up
 * all six children by id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first missing id. There is no container field here, so getRoot()
 * is the only way to the root.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class RemoveLastItemDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as AppCompatButton. The view under tvCancel in the layout must be of that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton tvCancel;

  @NonNull
  public final MaterialTextView tvRemoveConfirmation;

  @NonNull
  public final MaterialTextView tvRemoveConfirmationSubtitle;

  @NonNull
  public final MaterialTextView tvRemoveLastItemTitle;

  @NonNull
  public final View viewBottomSeparator;

  private RemoveLastItemDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull AppCompatButton tvCancel,
      @NonNull MaterialTextView tvRemoveConfirmation,
      @NonNull MaterialTextView tvRemoveConfirmationSubtitle,
      @NonNull MaterialTextView tvRemoveLastItemTitle, @NonNull View viewBottomSeparator) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvRemoveConfirmation = tvRemoveConfirmation;
    this.tvRemoveConfirmationSubtitle = tvRemoveConfirmationSubtitle;
    this.tvRemoveLastItemTitle = tvRemoveLastItemTitle;
    this.viewBottomSeparator = viewBottomSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveLastItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the sheet's own root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_remove_last_item_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveLastItemDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every null check below leaves this block by break, and the id set just before that check
    // decides the name reported after the block.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRemoveConfirmation;
      MaterialTextView tvRemoveConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveConfirmation == null) {
        break missingId;
      }

      // Example: if tvRemoveConfirmation is found but tvRemoveConfirmationSubtitle is not, id
      // equals R.id.tvRemoveConfirmationSubtitle when the break runs, so the message names that
      // view.
      id = R.id.tvRemoveConfirmationSubtitle;
      MaterialTextView tvRemoveConfirmationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveConfirmationSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRemoveLastItemTitle;
      MaterialTextView tvRemoveLastItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveLastItemTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomSeparator;
      View viewBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSeparator == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new RemoveLastItemDialogBinding((ConstraintLayout) rootView, ivClose, tvCancel,
          tvRemoveConfirmation, tvRemoveConfirmationSubtitle, tvRemoveLastItemTitle,
          viewBottomSeparator);
    }
    // Reached only by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
