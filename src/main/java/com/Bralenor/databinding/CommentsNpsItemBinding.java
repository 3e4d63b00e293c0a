/*
 * Wraps the item_comments_nps layout: a ConstraintLayout root with a comment input, an error
 * label, a header and a plain View. inflate creates the tree and passes it to bind. bind checks
 * all four children in order, then builds the binding or throws with the resource name of the
 * first missing one. The root is stored twice, once as rootView for getRoot and once as rootAlias.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CommentsNpsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from a cast of the same root.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final CustomEditText edComment;

  @NonNull
  public final CustomTextView tvCommentError;

  @NonNull
  public final CustomTextView tvCommentsHeader;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View clRatingComments;

  private CommentsNpsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootAlias, @NonNull CustomEditText edComment,
      @NonNull CustomTextView tvCommentError, @NonNull CustomTextView tvCommentsHeader,
      @NonNull View clRatingComments) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.edComment = edComment;
    this.tvCommentError = tvCommentError;
    this.tvCommentsHeader = tvCommentsHeader;
    this.clRatingComments = clRatingComments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsNpsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. The view is added on
    // the next line when requested, so a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_comments_nps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsNpsItemBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup. A root that is not a ConstraintLayout therefore
    // fails with ClassCastException even when every child ID is present.
    ConstraintLayout rootAlias = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.ed_comment;
      CustomEditText edComment = ViewBindings.findChildViewById(rootView, id);
      if (edComment == null) {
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

      id = R.id.cl_rating_comments;
      View clRatingComments = ViewBindings.findChildViewById(rootView, id);
      if (clRatingComments == null) {
        break missingId;
      }

      return new CommentsNpsItemBinding((ConstraintLayout) rootView, rootAlias, edComment,
          tvCommentError, tvCommentsHeader, clRatingComments);
    }
    // Reached only through a break; getResourceName turns the numeric ID left in id into its
    // readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
