/*
 * Binds a widget layout with a card, an icon frame, an image, text views and a nested section
 * title to typed fields. inflate builds the tree from R.layout.widget_redeem_your_free_pizza and
 * hands the root to bind. bind finds eight child views by id and wraps the section title subtree
 * in SectionTitleBinding. It throws naming the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class WidgetRedeemYourFreePizzaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framePizzaIcon;

  /**
   * A nested binding, not a view: bind builds it from the view with id item_section through
   * SectionTitleBinding.bind.
   */
  @NonNull
  public final SectionTitleBinding itemSection;

  @NonNull
  public final CustomTextView pizzaCount;

  @NonNull
  public final ImageView pizzaRewardIv;

  /**
   * This field and its id use the spelling reedeem, while reedemLayout uses reedem; each must be
   * referenced exactly as spelled.
   */
  @NonNull
  public final CardView reedeemCardview;

  @NonNull
  public final TextView reedeemDescTv;

  @NonNull
  public final RelativeLayout reedemLayout;

  @NonNull
  public final CustomTextView tvRedeemUnlock;

  private WidgetRedeemYourFreePizzaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePizzaIcon, @NonNull SectionTitleBinding itemSection,
      @NonNull CustomTextView pizzaCount, @NonNull ImageView pizzaRewardIv,
      @NonNull CardView reedeemCardview, @NonNull TextView reedeemDescTv,
      @NonNull RelativeLayout reedemLayout, @NonNull CustomTextView tvRedeemUnlock) {
    this.rootView = rootView;
    this.framePizzaIcon = framePizzaIcon;
    this.itemSection = itemSection;
    this.pizzaCount = pizzaCount;
    this.pizzaRewardIv = pizzaRewardIv;
    this.reedeemCardview = reedeemCardview;
    this.reedeemDescTv = reedeemDescTv;
    this.reedemLayout = reedemLayout;
    this.tvRedeemUnlock = tvRedeemUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRedeemYourFreePizzaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the binding's root is this layout and not the
    // parent; parent must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.widget_redeem_your_free_pizza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRedeemYourFreePizzaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_pizza_icon;
      FrameLayout framePizzaIcon = ViewBindings.findChildViewById(rootView, id);
      if (framePizzaIcon == null) {
        break missingId;
      }

      id = R.id.item_section;
      View itemSection = ViewBindings.findChildViewById(rootView, id);
      if (itemSection == null) {
        break missingId;
      }
      // Built right after item_section is found, so the nested bind runs before pizza_count and
      // the later ids are searched.
      SectionTitleBinding binding_itemSection = SectionTitleBinding.bind(itemSection);

      id = R.id.pizza_count;
      CustomTextView pizzaCount = ViewBindings.findChildViewById(rootView, id);
      if (pizzaCount == null) {
        break missingId;
      }

      id = R.id.pizza_reward_iv;
      ImageView pizzaRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (pizzaRewardIv == null) {
        break missingId;
      }

      id = R.id.reedeem_cardview;
      CardView reedeemCardview = ViewBindings.findChildViewById(rootView, id);
      if (reedeemCardview == null) {
        break missingId;
      }

      id = R.id.reedeem_desc_tv;
      TextView reedeemDescTv = ViewBindings.findChildViewById(rootView, id);
      if (reedeemDescTv == null) {
        break missingId;
      }

      id = R.id.reedem_layout;
      RelativeLayout reedemLayout = ViewBindings.findChildViewById(rootView, id);
      if (reedemLayout == null) {
        break missingId;
      }

      id = R.id.tv_redeem_unlock;
      CustomTextView tvRedeemUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemUnlock == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; casting the root to ConstraintLayout throws
      // ClassCastException if the layout root has another type.
      return new WidgetRedeemYourFreePizzaBinding((ConstraintLayout) rootView, framePizzaIcon,
          binding_itemSection, pizzaCount, pizzaRewardIv, reedeemCardview, reedeemDescTv,
          reedemLayout, tvRedeemUnlock);
    }
    // Example: if reedem_layout is missing, the six lookups before it have passed, id holds
    // R.id.reedem_layout, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
