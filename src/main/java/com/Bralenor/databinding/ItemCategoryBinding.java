/*
 * Binds a layout that holds a card, an image view and a custom text view to typed fields. inflate
 * builds the layout and hands its root to bind, or callers pass an existing root to bind directly.
 * bind looks up the three children in order and returns a binding only if all of them exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView categoryCard;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final CustomTextView categoryText;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView categoryCard,
      @NonNull AppCompatImageView categoryIcon, @NonNull CustomTextView categoryText) {
    this.rootView = rootView;
    this.categoryCard = categoryCard;
    this.categoryIcon = categoryIcon;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names differ from the ids (categoryCard for cvCategory, categoryIcon for
      // ivCategory, categoryText for tvCategory), and these lookups alone fix that mapping.
      id = R.id.cvCategory;
      CardView categoryCard = ViewBindings.findChildViewById(rootView, id);
      if (categoryCard == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      AppCompatImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      CustomTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // This is the only place the root is cast, so a root that is not a ConstraintLayout passes
      // all three lookups and then fails with a ClassCastException.
      return new ItemCategoryBinding((ConstraintLayout) rootView, categoryCard, categoryIcon,
          categoryText);
    }
    // Example: if cvCategory and ivCategory are present but tvCategory is absent, id is left at
    // R.id.tvCategory, and that id's resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
