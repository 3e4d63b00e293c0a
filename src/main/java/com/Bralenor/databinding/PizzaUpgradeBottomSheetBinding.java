/*
 * Holds typed references to the views of the pizza upgrade bottom sheet layout. The layout uses
 * camelCase ids such as tvProductName and snake_case ids such as product_name, and the two sets
 * are bound as separate fields. inflate is the no-parent shortcut for inflateWithParent, which
 * builds the layout and hands its root to bind. bind resolves each id in a fixed order and throws
 * NullPointerException on the first missing one, so every field of a returned instance is
 * non-null. The constructor fixes all fields, and the class holds no other state.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class PizzaUpgradeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameStrike;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivLeft;

  /**
   * An AppCompatImageView, unlike the plain ImageView fields, so the view under
   * R.id.ivProductImage must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivProductImage;

  @NonNull
  public final AppCompatImageView ivProductType;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout layoutProductName;

  /**
   * A plain TextView, while several neighbouring text fields are CustomTextView. bind's cast
   * follows this declared type, so changing the view class in the layout means changing it here
   * too.
   */
  @NonNull
  public final TextView pizzaNameSource;

  @NonNull
  public final LinearLayout rLPizzaHeader;

  @NonNull
  public final RelativeLayout rLText;

  @NonNull
  public final RelativeLayout rlAnimationObject;

  @NonNull
  public final CustomTextView tvOriginalPrice;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvProductDesc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final CustomTextView tvProductSize;

  @NonNull
  public final TextView tvProductUpgrade;

  @NonNull
  public final CustomTextView tvSavePrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final CustomTextView tvUpgrade;

  /**
   * Bound from R.id.btnUpgrade, so the field name and the id differ. It is a RelativeLayout, not a
   * Button, so click handling is set on the container.
   */
  @NonNull
  public final RelativeLayout upgradeButton;

  /**
   * First field of the snake_case group, all looked up after the camelCase ids. These ids are
   * distinct from the camelCase ones, so for example productImage and ivProductImage are separate
   * views and both must exist.
   */
  @NonNull
  public final LinearLayout animationLayout;

  /**
   * Typed as a plain View, so any view class under R.id.cross_icon satisfies bind. Code that needs
   * ImageView methods must cast it.
   */
  @NonNull
  public final View crossIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productUpgradeText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitle;

  /**
   * A plain View like crossIcon, so bind accepts any view type under R.id.text_layout. It is a
   * different id from rLText, which must be a RelativeLayout.
   */
  @NonNull
  public final View textLayout;

  @NonNull
  public final TextView upgradeText;

  /**
   * upgradeButton comes second here even though it is declared among the last fields. With many
   * TextView and CustomTextView parameters side by side, the call in bind must keep this exact
   * order, because a swapped pair still compiles.
   */
  private PizzaUpgradeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout upgradeButton, @NonNull FrameLayout frameStrike,
      @NonNull ImageView ivCross, @NonNull ImageView ivLeft,
      @NonNull AppCompatImageView ivProductImage, @NonNull AppCompatImageView ivProductType,
      @NonNull ImageView ivRight, @NonNull LinearLayout layoutProductName,
      @NonNull TextView pizzaNameSource, @NonNull LinearLayout rLPizzaHeader,
      @NonNull RelativeLayout rLText, @NonNull RelativeLayout rlAnimationObject,
      @NonNull CustomTextView tvOriginalPrice, @NonNull CustomTextView tvPrice,
      @NonNull CustomTextView tvProductDesc, @NonNull TextView tvProductName,
      @NonNull CustomTextView tvProductSize, @NonNull TextView tvProductUpgrade,
      @NonNull CustomTextView tvSavePrice, @NonNull TextView tvSubTitle,
      @NonNull CustomTextView tvUpgrade,
      @NonNull LinearLayout animationLayout,
      @NonNull View crossIcon,
      @NonNull TextView price,
      @NonNull TextView productDescription,
      @NonNull ImageView productImage,
      @NonNull TextView productName,
      @NonNull TextView productUpgradeText,
      @NonNull ImageView rightIcon,
      @NonNull TextView subtitle,
      @NonNull View textLayout,
      @NonNull TextView upgradeText) {
    this.rootView = rootView;
    this.upgradeButton = upgradeButton;
    this.frameStrike = frameStrike;
    this.ivCross = ivCross;
    this.ivLeft = ivLeft;
    this.ivProductImage = ivProductImage;
    this.ivProductType = ivProductType;
    this.ivRight = ivRight;
    this.layoutProductName = layoutProductName;
    this.pizzaNameSource = pizzaNameSource;
    this.rLPizzaHeader = rLPizzaHeader;
    this.rLText = rLText;
    this.rlAnimationObject = rlAnimationObject;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductSize = tvProductSize;
    this.tvProductUpgrade = tvProductUpgrade;
    this.tvSavePrice = tvSavePrice;
    this.tvSubTitle = tvSubTitle;
    this.tvUpgrade = tvUpgrade;
    this.animationLayout = animationLayout;
    this.crossIcon = crossIcon;
    this.price = price;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productName = productName;
    this.productUpgradeText = productUpgradeText;
    this.rightIcon = rightIcon;
    this.subtitle = subtitle;
    this.textLayout = textLayout;
    this.upgradeText = upgradeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only single-argument entry point. A null parent means the inflater has no parent to
   * generate the root's layout params from, and nothing is attached.
   */
  @NonNull
  public static PizzaUpgradeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Named inflateWithParent, not inflate like the three-argument form in the other bindings. It
   * inflates detached, adds the root to parent when attachToParent is true (which then needs a
   * non-null parent), and binds.
   */
  @NonNull
  public static PizzaUpgradeBottomSheetBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pizza_upgrade_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PizzaUpgradeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so after a break it names the first missing view.
    // For example, if only tvSavePrice is absent, every lookup from btnUpgrade through
    // tvProductUpgrade succeeds and the exception names tvSavePrice.
    missingId: {
      id = R.id.btnUpgrade;
      // findChildViewById searches below rootView, and the cast to RelativeLayout happens at this
      // assignment. A wrong view class under the id throws ClassCastException instead of taking
      // the missing-view path.
      RelativeLayout upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.frameStrike;
      FrameLayout frameStrike = ViewBindings.findChildViewById(rootView, id);
      if (frameStrike == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      AppCompatImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.ivProductType;
      AppCompatImageView ivProductType = ViewBindings.findChildViewById(rootView, id);
      if (ivProductType == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layoutProductName;
      LinearLayout layoutProductName = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductName == null) {
        break missingId;
      }

      id = R.id.pizzaNameSource;
      TextView pizzaNameSource = ViewBindings.findChildViewById(rootView, id);
      if (pizzaNameSource == null) {
        break missingId;
      }

      id = R.id.rLPizzaHeader;
      LinearLayout rLPizzaHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLPizzaHeader == null) {
        break missingId;
      }

      id = R.id.rLText;
      RelativeLayout rLText = ViewBindings.findChildViewById(rootView, id);
      if (rLText == null) {
        break missingId;
      }

      id = R.id.rlAnimationObject;
      RelativeLayout rlAnimationObject = ViewBindings.findChildViewById(rootView, id);
      if (rlAnimationObject == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      CustomTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      CustomTextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductSize;
      CustomTextView tvProductSize = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSize == null) {
        break missingId;
      }

      id = R.id.tvProductUpgrade;
      TextView tvProductUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUpgrade == null) {
        break missingId;
      }

      id = R.id.tvSavePrice;
      CustomTextView tvSavePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePrice == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // tv_upgrade is snake_case but still part of the first run of lookups. Its field tvUpgrade
      // is a CustomTextView and is a different view from upgradeText under upgrade_text.
      id = R.id.tv_upgrade;
      CustomTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.animation_layout;
      LinearLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.cross_icon;
      View crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      // A plain ImageView under its own id, distinct from the AppCompatImageView bound from
      // R.id.ivProductImage earlier.
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_upgrade_text;
      TextView productUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (productUpgradeText == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_layout;
      View textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_text;
      TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      // This binding has no earlier cast of the root, so a root that is not a ConstraintLayout
      // throws ClassCastException only here, after every lookup has succeeded.
      return new PizzaUpgradeBottomSheetBinding((ConstraintLayout) rootView, upgradeButton,
          frameStrike, ivCross, ivLeft, ivProductImage, ivProductType, ivRight, layoutProductName,
          pizzaNameSource, rLPizzaHeader, rLText, rlAnimationObject, tvOriginalPrice, tvPrice,
          tvProductDesc, tvProductName, tvProductSize, tvProductUpgrade, tvSavePrice, tvSubTitle,
          tvUpgrade, animationLayout, crossIcon, price, productDescription, productImage, productName, productUpgradeText, rightIcon, subtitle, textLayout, upgradeText);
    }
    // Turns the failing id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
