/*
 * Binds a step indicator card whose root is a CardView and gives access to the inner
 * RelativeLayout, two step labels and the progress line view. There is only bind, so the card must
 * already be inflated. bind throws on the first missing child and otherwise builds the binding
 * through the private constructor.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class StepIndicatorsBinding implements ViewBinding {
  private final CardView rootView;

  public final RelativeLayout stepIndicatorsLayout;

  /**
   * Holds the root itself, so cardView and getRoot() return the same object.
   */
  public final CardView cardView;

  public final CustomTextView stepLoginText;

  public final View stepProgressLine;

  public final CustomTextView stepSubmitText;

  private StepIndicatorsBinding(CardView rootView,
      RelativeLayout stepIndicatorsLayout, CardView cardView,
      CustomTextView stepLoginText, View stepProgressLine,
      CustomTextView stepSubmitText) {
    this.rootView = rootView;
    this.stepIndicatorsLayout = stepIndicatorsLayout;
    this.cardView = cardView;
    this.stepLoginText = stepLoginText;
    this.stepProgressLine = stepProgressLine;
    this.stepSubmitText = stepSubmitText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static StepIndicatorsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.step_indicators_layout;
      RelativeLayout stepIndicatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicatorsLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than looked up, so it cannot be missing; a root that
      // is not a CardView throws ClassCastException here, before the remaining lookups run.
      CardView cardView = (CardView) rootView;

      id = R.id.step_login_text;
      CustomTextView stepLoginText = ViewBindings.findChildViewById(rootView, id);
      if (stepLoginText == null) {
        break missingId;
      }

      id = R.id.stepProgressLine;
      View stepProgressLine = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressLine == null) {
        break missingId;
      }

      id = R.id.step_submit_text;
      CustomTextView stepSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (stepSubmitText == null) {
        break missingId;
      }

      return new StepIndicatorsBinding((CardView) rootView, stepIndicatorsLayout, cardView,
          stepLoginText, stepProgressLine, stepSubmitText);
    }
    // Reached only through a break, with id holding the child lookup that failed; the cast above
    // never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
