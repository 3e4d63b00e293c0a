/*
 * Wraps an already inflated view whose root is a ConstraintLayout and exposes its background
 * image, two Lottie animation views, the masked message shape view, the address text and two plain
 * overlay views. There is no inflate method, so the only way to build it is bind, called by
 * whoever already holds the view. bind looks up seven children by id, throws on the first one that
 * is absent, and otherwise passes all of them to the private constructor.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.nextGenCart.util.MessageShapeMaskedView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class MessageBackgroundBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backgroundImage;

  public final LottieAnimationView backgroundAnimation;

  public final LottieAnimationView messageIconAnimation;

  public final MessageShapeMaskedView messageShapedView;

  public final TextView addressMessage;

  public final View alphaOverlay;

  public final View backgroundStroke;

  /**
   * Private, so every instance comes from bind with all seven views already found.
   */
  private MessageBackgroundBinding(ConstraintLayout rootView,
      ImageView backgroundImage, LottieAnimationView backgroundAnimation,
      LottieAnimationView messageIconAnimation,
      MessageShapeMaskedView messageShapedView, TextView addressMessage,
      View alphaOverlay, View backgroundStroke) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundAnimation = backgroundAnimation;
    this.messageIconAnimation = messageIconAnimation;
    this.messageShapedView = messageShapedView;
    this.addressMessage = addressMessage;
    this.alphaOverlay = alphaOverlay;
    this.backgroundStroke = backgroundStroke;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which missing view is reported, because id is overwritten before every
   * lookup and, after a break, still holds the id that returned null. Example: with
   * lottie_background absent, the exception names that id and the five lookups after it never run.
   */
  public static MessageBackgroundBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_background_Image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.lottie_background;
      LottieAnimationView backgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_message_icon;
      LottieAnimationView messageIconAnimation = ViewBindings.findChildViewById(rootView, id);
      if (messageIconAnimation == null) {
        break missingId;
      }

      id = R.id.message_shaped_view;
      MessageShapeMaskedView messageShapedView = ViewBindings.findChildViewById(rootView, id);
      if (messageShapedView == null) {
        break missingId;
      }

      id = R.id.tv_cart_address_message;
      TextView addressMessage = ViewBindings.findChildViewById(rootView, id);
      if (addressMessage == null) {
        break missingId;
      }

      id = R.id.viewAlpha;
      View alphaOverlay = ViewBindings.findChildViewById(rootView, id);
      if (alphaOverlay == null) {
        break missingId;
      }

      id = R.id.view_bg_stroke;
      View backgroundStroke = ViewBindings.findChildViewById(rootView, id);
      if (backgroundStroke == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException
      // even though every child was found.
      return new MessageBackgroundBinding((ConstraintLayout) rootView, backgroundImage,
          backgroundAnimation, messageIconAnimation, messageShapedView, addressMessage, alphaOverlay,
          backgroundStroke);
    }
    // Reached only through a break; the resource name makes the NullPointerException message point
    // at the missing entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
