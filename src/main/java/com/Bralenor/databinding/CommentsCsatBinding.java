/*
 * Wraps the views of the item_comments_csat layout in typed fields so callers need no repeated id
 * lookups. inflate builds the view tree from the layout and hands the root to bind. bind finds
 * each required child by id, stops at the first one that is absent, and otherwise passes every
 * view to the private constructor. The resulting object only holds references; it keeps no other
 * state and does nothing to the views.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomCheckBox;
import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, directly or through inflate, so every field is set once and is
 * non-null after construction.
 */
public final class CommentsCsatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTextForRaiseConcern;

  @NonNull
  public final MaterialCardView cardListing;

  @NonNull
  public final CustomCheckBox cbTicket;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final CustomEditText edComment;

  @NonNull
  public final ConstraintLayout llComment;

  @NonNull
  public final View padding;

  @NonNull
  public final CustomTextView tvCommentError;

  @NonNull
  public final CustomTextView tvCommentsHeader;

  @NonNull
  public final CustomTextView tvEdCount;

  @NonNull
  public final View viewTicket;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clRatingComments;

  private CommentsCsatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTextForRaiseConcern, @NonNull MaterialCardView cardListing,
      @NonNull CustomCheckBox cbTicket, @NonNull ConstraintLayout constraintRoot,
      @NonNull CustomEditText edComment, @NonNull ConstraintLayout llComment, @NonNull View padding,
      @NonNull CustomTextView tvCommentError, @NonNull CustomTextView tvCommentsHeader,
      @NonNull CustomTextView tvEdCount, @NonNull View viewTicket,
      @NonNull View clRatingComments) {
    this.rootView = rootView;
    this.bottomTextForRaiseConcern = bottomTextForRaiseConcern;
    this.cardListing = cardListing;
    this.cbTicket = cbTicket;
    this.constraintRoot = constraintRoot;
    this.edComment = edComment;
    this.llComment = llComment;
    this.padding = padding;
    this.tvCommentError = tvCommentError;
    this.tvCommentsHeader = tvCommentsHeader;
    this.tvEdCount = tvEdCount;
    this.viewTicket = viewTicket;
    this.clRatingComments = clRatingComments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root by hand when attachToParent is true; parent
   * must then be non-null, since addView is called on it directly. A parent passed with
   * attachToParent false still lets the inflater build the root's layout params from it.
   */
  @NonNull
  public static CommentsCsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comments_csat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails here with the same exception that bind throws.
    return bind(root);
  }

  @NonNull
  public static CommentsCsatBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so when a check breaks out, id still holds the
      // view that was not found.
      id = R.id.bottom_text_for_raise_concern;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but of another class throws ClassCastException here rather than breaking out.
      TextView bottomTextForRaiseConcern = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextForRaiseConcern == null) {
        break missingId;
      }

      id = R.id.card_listing;
      MaterialCardView cardListing = ViewBindings.findChildViewById(rootView, id);
      if (cardListing == null) {
        break missingId;
      }

      id = R.id.cb_ticket;
      CustomCheckBox cbTicket = ViewBindings.findChildViewById(rootView, id);
      if (cbTicket == null) {
        break missingId;
      }

      // No null check is needed because the root itself is used; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.ed_comment;
      CustomEditText edComment = ViewBindings.findChildViewById(rootView, id);
      if (edComment == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      ConstraintLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.padding;
      View padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.tv_comment_error;
      CustomTextView tvCommentError = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentError == null) {
        break missingId;
      }

      id = R.id.tv_comments_header;
      CustomTextView tvCommentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsHeader == null) {
        break missingId;
      }

      id = R.id.tv_ed_count;
      CustomTextView tvEdCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEdCount == null) {
        break missingId;
      }

      id = R.id.view_ticket;
      View viewTicket = ViewBindings.findChildViewById(rootView, id);
      if (viewTicket == null) {
        break missingId;
      }

      id = R.id.cl_rating_comments;
      View clRatingComments = ViewBindings.findChildViewById(rootView, id);
      if (clRatingComments == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root is passed both as rootView and as
      // constraintRoot.
      return new CommentsCsatBinding((ConstraintLayout) rootView, bottomTextForRaiseConcern,
          cardListing, cbTicket, constraintRoot, edComment, llComment, padding, tvCommentError,
          tvCommentsHeader, tvEdCount, viewTicket, clRatingComments);
    }
    // Runs only after a break. Example: if cb_ticket is absent but the two views before it are
    // found, id holds R.id.cb_ticket and the message ends with the resource name for id/cb_ticket.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
