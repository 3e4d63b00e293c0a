/*
 * Binds the replace-topping bottom sheet, whose root is a LinearLayoutCompat holding an
 * AppCompatImageView, a RecyclerView and a CustomTextView. The three-argument inflate inflates
 * without attaching, optionally adds the root to the parent, and passes it to bind. bind checks
 * the three ids in order. It either builds the binding with all three views or throws a
 * NullPointerException naming the first absent id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class FragmentReplaceToppingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView closeToppingsIcon;

  @NonNull
  public final RecyclerView toppingList;

  @NonNull
  public final CustomTextView replaceToppingText;

  private FragmentReplaceToppingBottomSheetBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatImageView closeToppingsIcon, @NonNull RecyclerView toppingList,
      @NonNull CustomTextView replaceToppingText) {
    this.root = root;
    this.closeToppingsIcon = closeToppingsIcon;
    this.toppingList = toppingList;
    this.replaceToppingText = replaceToppingText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FragmentReplaceToppingBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached; the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplaceToppingBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts; with true,
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.fragment_replace_topping_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplaceToppingBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.ivCloseToppings;
      AppCompatImageView closeToppingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeToppingsIcon == null) {
        break missingId;
      }

      id = R.id.rvTopping;
      RecyclerView toppingList = ViewBindings.findChildViewById(rootView, id);
      if (toppingList == null) {
        break missingId;
      }

      id = R.id.tvReplaceTopping;
      CustomTextView replaceToppingText = ViewBindings.findChildViewById(rootView, id);
      if (replaceToppingText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; only the three children are
      // checked for null before it.
      return new FragmentReplaceToppingBottomSheetBinding((LinearLayoutCompat) rootView,
          closeToppingsIcon, toppingList, replaceToppingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
