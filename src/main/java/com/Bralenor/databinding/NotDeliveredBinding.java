/*
 * Binds an already inflated view tree whose root is a ConstraintLayout holding several
 * CustomTextViews, an image, a LinearLayout and a Group. There is no inflate method, so the caller
 * inflates or includes the layout and passes its root to bind. bind looks up seven children by id
 * in a fixed order and stores the root itself as contentLayout. At the first child not found, it
 * throws with the missing id's resource name.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NotDeliveredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView notDeliveredLabel;

  @NonNull
  public final LinearLayout notDeliveredLabelRaiseAConcernBtnHolder;

  @NonNull
  public final CustomTextView okayGotItBtn;

  /**
   * A ConstraintLayout Group, found by id like any other child, so the layout must give it an id.
   */
  @NonNull
  public final Group okayGotItBtnGroup;

  /**
   * Not looked up: bind stores the root view here, so contentLayout and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound to the layout id pizzaDilveryMesage, which is spelled differently from this field name.
   * Search the layout by that id.
   */
  @NonNull
  public final CustomTextView pizzaDeliveryMessage;

  @NonNull
  public final ImageView pizzaGirl;

  @NonNull
  public final CustomTextView raiseAConcernBtn;

  /**
   * Called only from bind, with every argument already checked non-null.
   */
  private NotDeliveredBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView notDeliveredLabel,
      @NonNull LinearLayout notDeliveredLabelRaiseAConcernBtnHolder,
      @NonNull CustomTextView okayGotItBtn, @NonNull Group okayGotItBtnGroup,
      @NonNull ConstraintLayout contentLayout, @NonNull CustomTextView pizzaDeliveryMessage,
      @NonNull ImageView pizzaGirl, @NonNull CustomTextView raiseAConcernBtn) {
    this.rootView = rootView;
    this.notDeliveredLabel = notDeliveredLabel;
    this.notDeliveredLabelRaiseAConcernBtnHolder = notDeliveredLabelRaiseAConcernBtnHolder;
    this.okayGotItBtn = okayGotItBtn;
    this.okayGotItBtnGroup = okayGotItBtnGroup;
    this.contentLayout = contentLayout;
    this.pizzaDeliveryMessage = pizzaDeliveryMessage;
    this.pizzaGirl = pizzaGirl;
    this.raiseAConcernBtn = raiseAConcernBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of this layout. Ids are searched below that root only, so passing a larger or
   * smaller tree can miss children.
   */
  @NonNull
  public static NotDeliveredBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.notDeliveredLabel;
      CustomTextView notDeliveredLabel = ViewBindings.findChildViewById(rootView, id);
      if (notDeliveredLabel == null) {
        break missingId;
      }

      id = R.id.notDeliveredLabelRaiseAConcernBtnHolder;
      LinearLayout notDeliveredLabelRaiseAConcernBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (notDeliveredLabelRaiseAConcernBtnHolder == null) {
        break missingId;
      }

      id = R.id.okayGotItBtn;
      CustomTextView okayGotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (okayGotItBtn == null) {
        break missingId;
      }

      id = R.id.okayGotItBtnGroup;
      // A view with this id but of another type fails with ClassCastException at this assignment,
      // not with the missing-view error.
      Group okayGotItBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (okayGotItBtnGroup == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root of another type throws ClassCastException here, after
      // the first four children were already found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The id keeps the spelling the layout declares, which differs from the field name. Renaming
      // either side must keep the two in step.
      id = R.id.pizzaDilveryMesage;
      CustomTextView pizzaDeliveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (pizzaDeliveryMessage == null) {
        break missingId;
      }

      id = R.id.pizzaGirl;
      ImageView pizzaGirl = ViewBindings.findChildViewById(rootView, id);
      if (pizzaGirl == null) {
        break missingId;
      }

      id = R.id.raiseAConcernBtn;
      CustomTextView raiseAConcernBtn = ViewBindings.findChildViewById(rootView, id);
      if (raiseAConcernBtn == null) {
        break missingId;
      }

      return new NotDeliveredBinding((ConstraintLayout) rootView, notDeliveredLabel,
          notDeliveredLabelRaiseAConcernBtnHolder, okayGotItBtn, okayGotItBtnGroup, contentLayout,
          pizzaDeliveryMessage, pizzaGirl, raiseAConcernBtn);
    }
    // For example, when raiseAConcernBtn is absent, every earlier lookup passes, id is left at
    // R.id.raiseAConcernBtn, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
