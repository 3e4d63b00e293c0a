/*
 * Binds the views of an already-inflated layout with a ConstraintLayout root, exposing an image, a
 * nested ConstraintLayout and two CustomTextViews. Only bind is offered, so callers must inflate
 * or include the layout elsewhere and pass in its root. bind resolves the four children in a fixed
 * order and throws on the first one that is missing.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class BlockedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBlock;

  @NonNull
  public final ConstraintLayout llError;

  @NonNull
  public final CustomTextView tvReload;

  @NonNull
  public final CustomTextView tvReloadTitle;

  private BlockedUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBlock,
      @NonNull ConstraintLayout llError, @NonNull CustomTextView tvReload,
      @NonNull CustomTextView tvReloadTitle) {
    this.rootView = rootView;
    this.ivBlock = ivBlock;
    this.llError = llError;
    this.tvReload = tvReload;
    this.tvReloadTitle = tvReloadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in this order, so the reported id is the earliest absent one: with iv_block
      // present and llError absent, id holds R.id.llError when the block is left.
      id = R.id.iv_block;
      AppCompatImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.llError;
      ConstraintLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tvReload;
      CustomTextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tv_reload_title;
      CustomTextView tvReloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new BlockedUserBinding((ConstraintLayout) rootView, ivBlock, llError, tvReload,
          tvReloadTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
