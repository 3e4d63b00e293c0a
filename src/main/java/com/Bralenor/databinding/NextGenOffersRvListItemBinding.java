package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * ViewBinding class for the Next Gen Offers RecyclerView List Item layout.
 * This class provides direct access to views in a list item for offers displayed in a RecyclerView.
 */
public final class NextGenOffersRvListItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root view of this binding.
   */
  private final ConstraintLayout rootView;

  /**
   * Icon representing the header.
   */
  public final ImageView iconHeader;

  /**
   * Inner RecyclerView displaying offers.
   */
  public final RecyclerView offersRecyclerView;

  /**
   * Header text.
   */
  public final TextView headerText;

  public final RecyclerView rvOffersInner;

  public final TextView tvHeader;

  /**
   * Private constructor for binding creation.
   *
   * @param rootView The root view of this binding
   * @param iconHeader The header icon
   * @param offersRecyclerView The inner RecyclerView displaying offers
   * @param headerText The header text
   */
  private NextGenOffersRvListItemBinding(ConstraintLayout rootView, ImageView iconHeader,
      RecyclerView offersRecyclerView, TextView headerText,
      RecyclerView rvOffersInner,
      TextView tvHeader) {
    this.rootView = rootView;
    this.iconHeader = iconHeader;
    this.offersRecyclerView = offersRecyclerView;
    this.headerText = headerText;
    this.rvOffersInner = rvOffersInner;
    this.tvHeader = tvHeader;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root view
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding from a layout file.
   *
   * @param inflater The layout inflater
   * @param parent The parent view group
   * @param attachToParent Whether to attach the view to the parent
   * @return A new binding instance
   */
  public static NextGenOffersRvListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Pass attachToParent false when creating a RecyclerView item, because RecyclerView adds item
    // views itself; the parent is still used here for the item's layout parameters.
    View root = inflater.inflate(R.layout.next_gen_offers_rv_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the layout.
   *
   * @param rootView The root view
   * @return A new binding instance
   */
  public static NextGenOffersRvListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Each of the three views is required; the first missing one ends the block with its id kept
      // in id.
      id = R.id.iconHeader;
      ImageView iconHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconHeader == null) {
        break missingId;
      }

      // The inner list is bound as a view only; no adapter or layout manager is set here.
      id = R.id.rv_offers_inner;
      RecyclerView offersRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView headerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The item's root must be a ConstraintLayout, or this cast throws ClassCastException.
      id = R.id.rv_offers_inner;
      RecyclerView rvOffersInner = ViewBindings.findChildViewById(rootView, id);
      if (rvOffersInner == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new NextGenOffersRvListItemBinding((ConstraintLayout) rootView, iconHeader,
          offersRecyclerView, headerText, rvOffersInner, tvHeader);
    }
    // The message names the missing view by full resource name, for example one ending in
    // id/rv_offers_inner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
