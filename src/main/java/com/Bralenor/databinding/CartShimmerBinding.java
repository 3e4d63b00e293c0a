/*
 * Holds typed references to the placeholder views of a shimmer loading layout, taken from a view
 * tree that was inflated elsewhere. The only way to get an instance is the static bind method. It
 * looks up each required child by resource id in a fixed order and stops at the first one that is
 * absent, reporting it by name. Otherwise it passes every view it found to the private
 * constructor. There is no inflate method, so callers supply the already inflated tree, whose root
 * must be a ShimmerFrameLayout.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Every field is final and set once in the constructor, so a binding is a fixed snapshot of the
 * views present when bind ran; a re-inflated layout needs a new bind call.
 */
public final class CartShimmerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ShimmerFrameLayout so callers can reach the shimmer controls without casting.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The fields from addressShimmer through vegIcon3Shimmer are filled by bind from the ids
   * shimmerAddress through shimmerVegIcon3, so a field's name does not match the id it came from;
   * for example itemSubtitle1Shimmer is read from the id shimmerItemSubtitle.
   */
  @NonNull
  public final View addressShimmer;

  @NonNull
  public final View addressNameShimmer;

  /**
   * Declared as ConstraintLayout, so the view carrying this id must be a ConstraintLayout or a
   * subclass, otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout addressWidget;

  @NonNull
  public final ConstraintLayout cartWidget;

  @NonNull
  public final View itemName1Shimmer;

  @NonNull
  public final View itemName2Shimmer;

  @NonNull
  public final View itemName3Shimmer;

  @NonNull
  public final View itemSubtitle1Shimmer;

  @NonNull
  public final View itemSubtitle2Shimmer;

  @NonNull
  public final View itemSubtitle3Shimmer;

  @NonNull
  public final View price1Shimmer;

  @NonNull
  public final View price2Shimmer;

  @NonNull
  public final View price3Shimmer;

  @NonNull
  public final View section1Shimmer;

  @NonNull
  public final View timeSelectionShimmer;

  /**
   * The three veg icon fields have no counterpart in the second group below; they are the only
   * fields read from the shimmerVegIcon ids.
   */
  @NonNull
  public final View vegIcon1Shimmer;

  @NonNull
  public final View vegIcon2Shimmer;

  @NonNull
  public final View vegIcon3Shimmer;

  /**
   * The fields from here on are named after their ids and are looked up a second time with the
   * same ids as the first group, so each holds the view already stored in its counterpart;
   * shimmerPrice2 and price2Shimmer, for example, refer to the same view.
   */
  @NonNull
  public final View shimmerAddress;

  @NonNull
  public final View shimmerAddressName;

  @NonNull
  public final ConstraintLayout shimmerAddressWidget;

  @NonNull
  public final ConstraintLayout shimmerCartWidget;

  @NonNull
  public final View shimmerItemName1;

  @NonNull
  public final View shimmerItemName2;

  @NonNull
  public final View shimmerItemName3;

  @NonNull
  public final View shimmerItemSubtitle;

  @NonNull
  public final View shimmerItemSubtitle2;

  @NonNull
  public final View shimmerItemSubtitle3;

  @NonNull
  public final View shimmerPrice1;

  @NonNull
  public final View shimmerPrice2;

  @NonNull
  public final View shimmerPrice3;

  @NonNull
  public final View shimmerSection1;

  @NonNull
  public final View shimmerTimeSelection;

  /**
   * Private, so bind is the only caller and every argument has passed its null check. There are 33
   * views after the root, many of them of type View, so two swapped arguments would still compile;
   * the order must match the field list exactly.
   */
  private CartShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View addressShimmer,
      @NonNull View addressNameShimmer, @NonNull ConstraintLayout addressWidget,
      @NonNull ConstraintLayout cartWidget, @NonNull View itemName1Shimmer,
      @NonNull View itemName2Shimmer, @NonNull View itemName3Shimmer,
      @NonNull View itemSubtitle1Shimmer, @NonNull View itemSubtitle2Shimmer,
      @NonNull View itemSubtitle3Shimmer, @NonNull View price1Shimmer, @NonNull View price2Shimmer,
      @NonNull View price3Shimmer, @NonNull View section1Shimmer,
      @NonNull View timeSelectionShimmer, @NonNull View vegIcon1Shimmer,
      @NonNull View vegIcon2Shimmer, @NonNull View vegIcon3Shimmer,
      @NonNull View shimmerAddress,
      @NonNull View shimmerAddressName,
      @NonNull ConstraintLayout shimmerAddressWidget,
      @NonNull ConstraintLayout shimmerCartWidget,
      @NonNull View shimmerItemName1,
      @NonNull View shimmerItemName2,
      @NonNull View shimmerItemName3,
      @NonNull View shimmerItemSubtitle,
      @NonNull View shimmerItemSubtitle2,
      @NonNull View shimmerItemSubtitle3,
      @NonNull View shimmerPrice1,
      @NonNull View shimmerPrice2,
      @NonNull View shimmerPrice3,
      @NonNull View shimmerSection1,
      @NonNull View shimmerTimeSelection) {
    this.rootView = rootView;
    this.addressShimmer = addressShimmer;
    this.addressNameShimmer = addressNameShimmer;
    this.addressWidget = addressWidget;
    this.cartWidget = cartWidget;
    this.itemName1Shimmer = itemName1Shimmer;
    this.itemName2Shimmer = itemName2Shimmer;
    this.itemName3Shimmer = itemName3Shimmer;
    this.itemSubtitle1Shimmer = itemSubtitle1Shimmer;
    this.itemSubtitle2Shimmer = itemSubtitle2Shimmer;
    this.itemSubtitle3Shimmer = itemSubtitle3Shimmer;
    this.price1Shimmer = price1Shimmer;
    this.price2Shimmer = price2Shimmer;
    this.price3Shimmer = price3Shimmer;
    this.section1Shimmer = section1Shimmer;
    this.timeSelectionShimmer = timeSelectionShimmer;
    this.vegIcon1Shimmer = vegIcon1Shimmer;
    this.vegIcon2Shimmer = vegIcon2Shimmer;
    this.vegIcon3Shimmer = vegIcon3Shimmer;
    this.shimmerAddress = shimmerAddress;
    this.shimmerAddressName = shimmerAddressName;
    this.shimmerAddressWidget = shimmerAddressWidget;
    this.shimmerCartWidget = shimmerCartWidget;
    this.shimmerItemName1 = shimmerItemName1;
    this.shimmerItemName2 = shimmerItemName2;
    this.shimmerItemName3 = shimmerItemName3;
    this.shimmerItemSubtitle = shimmerItemSubtitle;
    this.shimmerItemSubtitle2 = shimmerItemSubtitle2;
    this.shimmerItemSubtitle3 = shimmerItemSubtitle3;
    this.shimmerPrice1 = shimmerPrice1;
    this.shimmerPrice2 = shimmerPrice2;
    this.shimmerPrice3 = shimmerPrice3;
    this.shimmerSection1 = shimmerSection1;
    this.shimmerTimeSelection = shimmerTimeSelection;
  }

  /**
   * Returns the very view passed to bind, after the cast, so it is the caller's own object.
   */
  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search the views below rootView. The root itself is cast to ShimmerFrameLayout only
   * after every lookup succeeds, so a root of another type passes all checks and then fails with a
   * ClassCastException.
   */
  @NonNull
  public static CartShimmerBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when a check breaks out of the labelled
    // block the code after it knows which view was absent.
    int id;
    // Labelled block used as an early exit: any break jumps past the return to the error path, and
    // falling off the end is impossible because the block ends in a return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the first absent view
      // is reported; with both shimmerPrice1 and shimmerSection1 absent, the message names
      // shimmerPrice1.
      id = R.id.shimmerAddress;
      View addressShimmer = ViewBindings.findChildViewById(rootView, id);
      if (addressShimmer == null) {
        break missingId;
      }

      id = R.id.shimmerAddressName;
      View addressNameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (addressNameShimmer == null) {
        break missingId;
      }

      id = R.id.shimmerAddressWidget;
      ConstraintLayout addressWidget = ViewBindings.findChildViewById(rootView, id);
      if (addressWidget == null) {
        break missingId;
      }

      id = R.id.shimmerCartWidget;
      ConstraintLayout cartWidget = ViewBindings.findChildViewById(rootView, id);
      if (cartWidget == null) {
        break missingId;
      }

      id = R.id.shimmerItemName1;
      View itemName1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemName1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemName2;
      View itemName2Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemName2Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemName3;
      View itemName3Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemName3Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemSubtitle;
      View itemSubtitle1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemSubtitle2;
      View itemSubtitle2Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle2Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerItemSubtitle3;
      View itemSubtitle3Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle3Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerPrice1;
      View price1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (price1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerPrice2;
      View price2Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (price2Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerPrice3;
      View price3Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (price3Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerSection1;
      View section1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (section1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerTimeSelection;
      View timeSelectionShimmer = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionShimmer == null) {
        break missingId;
      }

      // The veg icon lookups close the first pass; the next lookup starts a second pass over ids
      // that were already resolved above.
      id = R.id.shimmerVegIcon1;
      View vegIcon1Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (vegIcon1Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerVegIcon2;
      View vegIcon2Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (vegIcon2Shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerVegIcon3;
      View vegIcon3Shimmer = ViewBindings.findChildViewById(rootView, id);
      if (vegIcon3Shimmer == null) {
        break missingId;
      }

      // Repeats the lookup made for addressShimmer with the same root and id, so it finds the same
      // view again; this check and the others in the second pass can only fail if the tree changed
      // after the first pass.
      id = R.id.shimmerAddress;
      View shimmerAddress = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAddress == null) {
        break missingId;
      }

      id = R.id.shimmerAddressName;
      View shimmerAddressName = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAddressName == null) {
        break missingId;
      }

      id = R.id.shimmerAddressWidget;
      ConstraintLayout shimmerAddressWidget = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAddressWidget == null) {
        break missingId;
      }

      id = R.id.shimmerCartWidget;
      ConstraintLayout shimmerCartWidget = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCartWidget == null) {
        break missingId;
      }

      id = R.id.shimmerItemName1;
      View shimmerItemName1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemName1 == null) {
        break missingId;
      }

      id = R.id.shimmerItemName2;
      View shimmerItemName2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemName2 == null) {
        break missingId;
      }

      id = R.id.shimmerItemName3;
      View shimmerItemName3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemName3 == null) {
        break missingId;
      }

      id = R.id.shimmerItemSubtitle;
      View shimmerItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemSubtitle == null) {
        break missingId;
      }

      id = R.id.shimmerItemSubtitle2;
      View shimmerItemSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemSubtitle2 == null) {
        break missingId;
      }

      id = R.id.shimmerItemSubtitle3;
      View shimmerItemSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemSubtitle3 == null) {
        break missingId;
      }

      id = R.id.shimmerPrice1;
      View shimmerPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPrice1 == null) {
        break missingId;
      }

      id = R.id.shimmerPrice2;
      View shimmerPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPrice2 == null) {
        break missingId;
      }

      id = R.id.shimmerPrice3;
      View shimmerPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPrice3 == null) {
        break missingId;
      }

      id = R.id.shimmerSection1;
      View shimmerSection1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSection1 == null) {
        break missingId;
      }

      id = R.id.shimmerTimeSelection;
      View shimmerTimeSelection = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTimeSelection == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. The arguments follow the constructor's
      // parameter order, where the locals of the first and second passes refer to the same views
      // pairwise.
      return new CartShimmerBinding((ShimmerFrameLayout) rootView, addressShimmer,
          addressNameShimmer, addressWidget, cartWidget, itemName1Shimmer, itemName2Shimmer,
          itemName3Shimmer, itemSubtitle1Shimmer, itemSubtitle2Shimmer, itemSubtitle3Shimmer,
          price1Shimmer, price2Shimmer, price3Shimmer, section1Shimmer, timeSelectionShimmer,
          vegIcon1Shimmer, vegIcon2Shimmer, vegIcon3Shimmer, shimmerAddress, shimmerAddressName, shimmerAddressWidget, shimmerCartWidget, shimmerItemName1, shimmerItemName2, shimmerItemName3, shimmerItemSubtitle, shimmerItemSubtitle2, shimmerItemSubtitle3, shimmerPrice1, shimmerPrice2, shimmerPrice3, shimmerSection1, shimmerTimeSelection);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding;
    // the local named missingId does not clash with the label because labels have their own
    // namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
