/*
 * Binds the cart items list widget, a ConstraintLayout root holding a CardView, a
 * ConstraintLayout, an AppCompatImageView, a RecyclerView, a CustomTextView, a plain View and an
 * included section-title layout. The three-argument inflate inflates without attaching, optionally
 * adds the root to the parent, and calls bind. bind looks up seven ids in order and wraps the
 * include in a SectionTitleBinding. It throws a NullPointerException naming the first id it cannot
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class WidgetCartItemsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView inStockItemsCard;

  @NonNull
  public final ConstraintLayout addMoreItemsLayout;

  /**
   * Holds the included layout's SectionTitleBinding rather than its View, so its children are
   * reached through this field.
   */
  @NonNull
  public final SectionTitleBinding itemSection;

  @NonNull
  public final AppCompatImageView addMoreItemsIcon;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final CustomTextView addMoreItemsText;

  @NonNull
  public final View separator;

  private WidgetCartItemsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView inStockItemsCard, @NonNull ConstraintLayout addMoreItemsLayout,
      @NonNull SectionTitleBinding itemSection, @NonNull AppCompatImageView addMoreItemsIcon,
      @NonNull RecyclerView itemsList, @NonNull CustomTextView addMoreItemsText,
      @NonNull View separator) {
    this.rootView = rootView;
    this.inStockItemsCard = inStockItemsCard;
    this.addMoreItemsLayout = addMoreItemsLayout;
    this.itemSection = itemSection;
    this.addMoreItemsIcon = addMoreItemsIcon;
    this.itemsList = itemsList;
    this.addMoreItemsText = addMoreItemsText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers without a container pass null and false.
   */
  @NonNull
  public static WidgetCartItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the widget's own root, which bind casts to
    // ConstraintLayout; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.widget_cart_items_list, parent, false);
    // Precondition: true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCartItemsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.cardInStockItems;
      CardView inStockItemsCard = ViewBindings.findChildViewById(rootView, id);
      if (inStockItemsCard == null) {
        break missingId;
      }

      id = R.id.clAddMoreItems;
      ConstraintLayout addMoreItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMoreItemsLayout == null) {
        break missingId;
      }

      id = R.id.item_section;
      View itemSection = ViewBindings.findChildViewById(rootView, id);
      if (itemSection == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before ivAddMoreItems and the remaining ids
      // are checked.
      SectionTitleBinding binding_itemSection = SectionTitleBinding.bind(itemSection);

      id = R.id.ivAddMoreItems;
      AppCompatImageView addMoreItemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (addMoreItemsIcon == null) {
        break missingId;
      }

      id = R.id.recyclerviewItemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.tvAddMoreItems;
      CustomTextView addMoreItemsText = ViewBindings.findChildViewById(rootView, id);
      if (addMoreItemsText == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, so no field of the result is null.
      return new WidgetCartItemsListBinding((ConstraintLayout) rootView, inStockItemsCard,
          addMoreItemsLayout, binding_itemSection, addMoreItemsIcon, itemsList, addMoreItemsText,
          separator);
    }
    // Example: with viewSeparator absent and every other id present, the first six checks pass and
    // the message names viewSeparator's full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
