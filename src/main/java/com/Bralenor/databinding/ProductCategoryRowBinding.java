/*
 * Binds the product_category_row_layout: a ConstraintLayout root holding an ImageView inside a
 * MaterialCardView, an AppCompatImageView, and two CustomTextViews. inflate builds the tree and
 * passes it to bind. bind finds each child by id, exposes the root itself as container, and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class ProductCategoryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final MaterialCardView imgContainer;

  @NonNull
  public final AppCompatImageView ivTag;

  /**
   * The same object as rootView; bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView tvCount;

  private ProductCategoryRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icImage,
      @NonNull MaterialCardView imgContainer, @NonNull AppCompatImageView ivTag,
      @NonNull ConstraintLayout container, @NonNull CustomTextView title,
      @NonNull CustomTextView tvCount) {
    this.rootView = rootView;
    this.icImage = icImage;
    this.imgContainer = imgContainer;
    this.ivTag = ivTag;
    this.container = container;
    this.title = title;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.product_category_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ic_image;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.img_container;
      MaterialCardView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // This cast runs before the title and tv_count lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here even when those children are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The title id comes from com.facebook.R, so the layout's title view must carry that library
      // id for the lookup to succeed.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_count;
      CustomTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; container and the cast root are passed as the
      // same instance.
      return new ProductCategoryRowBinding((ConstraintLayout) rootView, icImage, imgContainer,
          ivTag, container, title, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
