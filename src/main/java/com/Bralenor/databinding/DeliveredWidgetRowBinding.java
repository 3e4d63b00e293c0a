/*
 * Binds the ngpo_delivered_widget_row layout to eighteen typed fields plus its ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind walks the required ids in a fixed
 * order and gives up at the first view it cannot find. One field is not a raw view: the view with
 * id shimmer_layout is wrapped in its own OfferBoxesBinding, so its inner views are reached
 * through that nested object. The class can only be built through bind, which means a binding is
 * never returned with some views left unset.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DeliveredWidgetRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final MaterialCardView clParent;

  @NonNull
  public final LottieAnimationView confettiGuaranteeFulfilled;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LottieAnimationView lottieGuaranteeFulfilled;

  @NonNull
  public final ConstraintLayout lottieView;

  @NonNull
  public final LottieAnimationView lottieanimation;

  @NonNull
  public final MaterialButton noBtn;

  @NonNull
  public final View separator;

  /**
   * This field holds the nested binding that OfferBoxesBinding.bind returns, not the
   * shimmer_layout view itself. Its children are reached as shimmerLayout.<field>.
   */
  @NonNull
  public final OfferBoxesBinding shimmerLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton yesBtn;

  /**
   * cardParent and clParent are both MaterialCardView but come from different ids, card_parent and
   * cl_parent, so they are separate views.
   */
  @NonNull
  public final MaterialCardView cardParent;

  private DeliveredWidgetRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomText, @NonNull ConstraintLayout buttonLayout,
      @NonNull MaterialCardView clParent,
      @NonNull LottieAnimationView confettiGuaranteeFulfilled,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatImageView ivStatus, @NonNull LinearLayout llButtons,
      @NonNull LottieAnimationView lottieGuaranteeFulfilled,
      @NonNull ConstraintLayout lottieView, @NonNull LottieAnimationView lottieanimation,
      @NonNull MaterialButton noBtn, @NonNull View separator,
      @NonNull OfferBoxesBinding shimmerLayout, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull MaterialButton yesBtn,
      @NonNull MaterialCardView cardParent) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.buttonLayout = buttonLayout;
    this.clParent = clParent;
    this.confettiGuaranteeFulfilled = confettiGuaranteeFulfilled;
    this.contentLayout = contentLayout;
    this.ivExpand = ivExpand;
    this.ivStatus = ivStatus;
    this.llButtons = llButtons;
    this.lottieGuaranteeFulfilled = lottieGuaranteeFulfilled;
    this.lottieView = lottieView;
    this.lottieanimation = lottieanimation;
    this.noBtn = noBtn;
    this.separator = separator;
    this.shimmerLayout = shimmerLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.yesBtn = yesBtn;
    this.cardParent = cardParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveredWidgetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards if asked. A
    // true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.ngpo_delivered_widget_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveredWidgetRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id and then breaks out of this block if the view is
    // absent. The code after the block can therefore report exactly which view ended the search.
    missingId: {
      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cl_parent;
      MaterialCardView clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.confetti_guarantee_fulfilled;
      LottieAnimationView confettiGuaranteeFulfilled = ViewBindings.findChildViewById(rootView, id);
      if (confettiGuaranteeFulfilled == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.lottie_guarantee_fulfilled;
      LottieAnimationView lottieGuaranteeFulfilled = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuaranteeFulfilled == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      ConstraintLayout lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottieanimation;
      LottieAnimationView lottieanimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieanimation == null) {
        break missingId;
      }

      id = R.id.no_btn;
      MaterialButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // This lookup uses the plain View type because the view is only a source for the nested
      // binding, never stored in a field.
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // This call runs before subtitle, title, yes_btn and card_parent are looked up. If the
      // layout lacks any of those, the nested binding is still built and then discarded.
      OfferBoxesBinding binding_shimmerLayout = OfferBoxesBinding.bind(shimmerLayout);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This id is read from com.facebook.R, not from the app's R. The layout's title view must
      // carry that exact id value to be found.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      MaterialButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Only the first missing id is reported. A layout missing both yes_btn and card_parent fails
      // with yes_btn, because the search stops there.
      id = R.id.card_parent;
      MaterialCardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a root of
      // another type throws ClassCastException rather than the missing-view message.
      return new DeliveredWidgetRowBinding((ConstraintLayout) rootView, bottomText, buttonLayout,
          clParent, confettiGuaranteeFulfilled, contentLayout, ivExpand, ivStatus, llButtons,
          lottieGuaranteeFulfilled, lottieView, lottieanimation, noBtn, separator,
          binding_shimmerLayout, subtitle, title, yesBtn, cardParent);
    }
    // The message is built from the id that caused the break, for example ending in
    // ":id/bottom_text" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
