/*
 * Inflates or binds an out-of-stock widget whose root is a ConstraintLayout. It contains a card, a
 * header container, an error icon, a RecyclerView for items, a remove text with an underline view,
 * and a title text. Both entry points meet in bind: inflate builds the view tree and hands its
 * root on, and bind resolves seven required children in a fixed order, throwing on the first one
 * absent. The finished binding only keeps references, and nothing here sets an adapter on the
 * RecyclerView or listeners on the views.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the 'widget_out_of_stock' layout.
 */
public final class OutOfStockWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cardOutOfStockItems;

  @NonNull
  public final ConstraintLayout containerOutOfStockHeader;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RecyclerView recyclerviewOutOfStockItemsList;

  @NonNull
  public final CustomTextView tvRemove;

  /**
   * Typed as a plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View tvRemoveDashUnderline;

  @NonNull
  public final MaterialTextView tvTitleOutOfStockItemsList;

  private OutOfStockWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardOutOfStockItems,
      @NonNull ConstraintLayout containerOutOfStockHeader, @NonNull ImageView ivError,
      @NonNull RecyclerView recyclerviewOutOfStockItemsList, @NonNull CustomTextView tvRemove,
      @NonNull View tvRemoveDashUnderline, @NonNull MaterialTextView tvTitleOutOfStockItemsList) {
    this.root = rootView;
    this.cardOutOfStockItems = cardOutOfStockItems;
    this.containerOutOfStockHeader = containerOutOfStockHeader;
    this.ivError = ivError;
    this.recyclerviewOutOfStockItemsList = recyclerviewOutOfStockItemsList;
    this.tvRemove = tvRemove;
    this.tvRemoveDashUnderline = tvRemoveDashUnderline;
    this.tvTitleOutOfStockItemsList = tvTitleOutOfStockItemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OutOfStockWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent so its layout params come from it, but it is attached
    // only when attachToParent is true. A null parent with attachToParent true throws from
    // addView.
    View root = inflater.inflate(R.layout.widget_out_of_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the view has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static OutOfStockWidgetBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and a break leaves it pointing at the missing view. For
    // example, it holds tvRemove when cardOutOfStockItems through recyclerviewOutOfStockItemsList
    // were all found but tvRemove was not.
    int id;
    missingId: {
      id = R.id.cardOutOfStockItems;
      CardView cardOutOfStockItems = ViewBindings.findChildViewById(rootView, id);
      if (cardOutOfStockItems == null) {
        break missingId;
      }

      id = R.id.containerOutOfStockHeader;
      ConstraintLayout containerOutOfStockHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerOutOfStockHeader == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.recyclerviewOutOfStockItemsList;
      RecyclerView recyclerviewOutOfStockItemsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOutOfStockItemsList == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      CustomTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvRemoveDashUnderline;
      View tvRemoveDashUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveDashUnderline == null) {
        break missingId;
      }

      id = R.id.tvTitleOutOfStockItemsList;
      MaterialTextView tvTitleOutOfStockItemsList = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOutOfStockItemsList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven children are found.
      return new OutOfStockWidgetBinding((ConstraintLayout) rootView, cardOutOfStockItems,
          containerOutOfStockHeader, ivError, recyclerviewOutOfStockItemsList, tvRemove,
          tvRemoveDashUnderline, tvTitleOutOfStockItemsList);
    }
    // The message joins the fixed prefix with the package-qualified resource name of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
