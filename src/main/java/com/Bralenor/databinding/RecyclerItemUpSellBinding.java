/*
 * Gives typed access to the views of one recycler_item_up_sell item: a CardView root holding a
 * LinearLayoutCompat with name and price texts and a separator view. inflate creates the item and
 * hands its root to bind, which finds the four children by id and builds the object only if none
 * is missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class RecyclerItemUpSellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat upSellLayout;

  @NonNull
  public final CustomTextView upSellName;

  @NonNull
  public final CustomTextView upSellPrice;

  @NonNull
  public final View separatorView;

  private RecyclerItemUpSellBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat upSellLayout, @NonNull CustomTextView upSellName,
      @NonNull CustomTextView upSellPrice, @NonNull View separatorView) {
    this.rootView = rootView;
    this.upSellLayout = upSellLayout;
    this.upSellName = upSellName;
    this.upSellPrice = upSellPrice;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemUpSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root for bind; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_up_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemUpSellBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    missingId: {
      // Field names differ from the ids they come from: upSellLayout is found under R.id.llUpSell
      // and separatorView under R.id.viewSeparator.
      id = R.id.llUpSell;
      LinearLayoutCompat upSellLayout = ViewBindings.findChildViewById(rootView, id);
      if (upSellLayout == null) {
        break missingId;
      }

      id = R.id.tvUpSellName;
      CustomTextView upSellName = ViewBindings.findChildViewById(rootView, id);
      if (upSellName == null) {
        break missingId;
      }

      id = R.id.tvUpSellPrice;
      CustomTextView upSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (upSellPrice == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView; it runs only after all
      // four lookups succeed.
      return new RecyclerItemUpSellBinding((CardView) rootView, upSellLayout, upSellName,
          upSellPrice, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
