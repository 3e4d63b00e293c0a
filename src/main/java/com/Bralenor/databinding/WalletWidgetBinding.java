/*
 * Binds the widget_wallet layout to typed fields: text views, images, a card, containers, a plain
 * view and a nested section binding. inflate creates the tree, then bind runs eleven id lookups in
 * order inside a labeled block. The one nested child is wrapped by SectionTitleBinding.bind as
 * soon as it is found. No public field refers to the root; it is reachable only through getRoot().
 * The first missing id ends bind with a NullPointerException naming it.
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

public final class WalletWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView expiry;

  /**
   * A nested binding, not a view; it is built from the child found under R.id.item_section.
   */
  @NonNull
  public final SectionTitleBinding itemSection;

  @NonNull
  public final CustomTextView payAmount;

  @NonNull
  public final ConstraintLayout walletDetail;

  @NonNull
  public final AppCompatImageView walletIcon;

  @NonNull
  public final CardView walletLayout;

  /**
   * Found by an id lookup among the root's descendants, so it is a child view, not the root
   * returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout walletParentLayout;

  /**
   * Declared as plain View, so callers need a cast for any subtype methods.
   */
  @NonNull
  public final View walletSelectCta;

  @NonNull
  public final AppCompatImageView walletSelection;

  @NonNull
  public final CustomTextView walletSubTitle;

  @NonNull
  public final CustomTextView walletTitle;

  private WalletWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView expiry,
      @NonNull SectionTitleBinding itemSection, @NonNull CustomTextView payAmount,
      @NonNull ConstraintLayout walletDetail, @NonNull AppCompatImageView walletIcon,
      @NonNull CardView walletLayout, @NonNull ConstraintLayout walletParentLayout,
      @NonNull View walletSelectCta, @NonNull AppCompatImageView walletSelection,
      @NonNull CustomTextView walletSubTitle, @NonNull CustomTextView walletTitle) {
    this.rootView = rootView;
    this.expiry = expiry;
    this.itemSection = itemSection;
    this.payAmount = payAmount;
    this.walletDetail = walletDetail;
    this.walletIcon = walletIcon;
    this.walletLayout = walletLayout;
    this.walletParentLayout = walletParentLayout;
    this.walletSelectCta = walletSelectCta;
    this.walletSelection = walletSelection;
    this.walletSubTitle = walletSubTitle;
    this.walletTitle = walletTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params here; the explicit addView below needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletWidgetBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.expiry;
      // The lookup result is cast to CustomTextView, so a view of another class under this id
      // throws ClassCastException, not the missing-id error.
      CustomTextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.item_section;
      View itemSection = ViewBindings.findChildViewById(rootView, id);
      if (itemSection == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside it is seen first.
      SectionTitleBinding binding_itemSection = SectionTitleBinding.bind(itemSection);

      id = R.id.pay_Amount;
      CustomTextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.wallet_detail;
      ConstraintLayout walletDetail = ViewBindings.findChildViewById(rootView, id);
      if (walletDetail == null) {
        break missingId;
      }

      id = R.id.wallet_icon;
      AppCompatImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      CardView walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.wallet_parent_layout;
      ConstraintLayout walletParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletParentLayout == null) {
        break missingId;
      }

      id = R.id.wallet_select_cta;
      View walletSelectCta = ViewBindings.findChildViewById(rootView, id);
      if (walletSelectCta == null) {
        break missingId;
      }

      id = R.id.wallet_selection;
      AppCompatImageView walletSelection = ViewBindings.findChildViewById(rootView, id);
      if (walletSelection == null) {
        break missingId;
      }

      id = R.id.wallet_sub_title;
      CustomTextView walletSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletSubTitle == null) {
        break missingId;
      }

      id = R.id.wallet_title;
      CustomTextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      // Constructor arguments are positional. The four CustomTextView arguments, and the two
      // AppCompatImageView and ConstraintLayout pairs, can be swapped without a compile error,
      // which would silently bind the wrong views.
      return new WalletWidgetBinding((ConstraintLayout) rootView, expiry, binding_itemSection,
          payAmount, walletDetail, walletIcon, walletLayout, walletParentLayout, walletSelectCta,
          walletSelection, walletSubTitle, walletTitle);
    }
    // Example: if R.id.wallet_title is the only missing view, ten lookups succeed, id ends on it,
    // and the message names it in the package:id/wallet_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
