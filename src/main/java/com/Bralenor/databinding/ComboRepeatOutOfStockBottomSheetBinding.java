/*
 * Binds the combo-repeat out-of-stock bottom sheet layout, a ConstraintLayout root holding a
 * CustomTextView, an ImageView, a LinearLayout, a TextView and a RecyclerView. The inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, then hand
 * the root to bind. bind resolves each id in order and throws a NullPointerException naming the
 * first absent one, so a returned binding has every field set.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ComboRepeatOutOfStockBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CustomTextView thanksButton;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout container;

  /**
   * Filled from the same rvDefaultBuilderItem id as the rvDefaultBuilderItem field below, so both
   * fields refer to one RecyclerView.
   */
  @NonNull
  public final RecyclerView defaultBuilderItems;

  @NonNull
  public final TextView inactiveText;

  @NonNull
  public final RecyclerView rvDefaultBuilderItem;

  private ComboRepeatOutOfStockBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull CustomTextView thanksButton, @NonNull ImageView infoIcon,
      @NonNull LinearLayout container, @NonNull RecyclerView defaultBuilderItems,
      @NonNull TextView inactiveText,
      @NonNull RecyclerView rvDefaultBuilderItem) {
    this.root = root;
    this.thanksButton = thanksButton;
    this.infoIcon = infoIcon;
    this.container = container;
    this.defaultBuilderItems = defaultBuilderItems;
    this.inactiveText = inactiveText;
    this.rvDefaultBuilderItem = rvDefaultBuilderItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ComboRepeatOutOfStockBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboRepeatOutOfStockBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the sheet's own root instead of parent; a non-null
    // parent still supplies the layout params the root is measured with.
    View root = inflater.inflate(R.layout.combo_repeat_out_of_stock_bottom_sheet, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboRepeatOutOfStockBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.btnThanks;
      CustomTextView thanksButton = ViewBindings.findChildViewById(rootView, id);
      if (thanksButton == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rvDefaultBuilderItem;
      RecyclerView defaultBuilderItems = ViewBindings.findChildViewById(rootView, id);
      if (defaultBuilderItems == null) {
        break missingId;
      }

      id = R.id.tvInActive;
      TextView inactiveText = ViewBindings.findChildViewById(rootView, id);
      if (inactiveText == null) {
        break missingId;
      }

      // Second lookup of the same id; it finds the same view as the first one, so this check
      // cannot fail once the earlier one passed.
      id = R.id.rvDefaultBuilderItem;
      RecyclerView rvDefaultBuilderItem = ViewBindings.findChildViewById(rootView, id);
      if (rvDefaultBuilderItem == null) {
        break missingId;
      }

      return new ComboRepeatOutOfStockBottomSheetBinding((ConstraintLayout) rootView, thanksButton,
          infoIcon, container, defaultBuilderItems, inactiveText, rvDefaultBuilderItem);
    }
    // Example: a layout missing both iv_info and ll reports iv_info, since btnThanks is checked
    // first and iv_info second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
