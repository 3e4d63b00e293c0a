package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * ViewBinding class for the NexGen Payment UPI Status screen layout.
 * This class provides direct access to views in the UPI payment status UI.
 */
public final class NexGenPaymentUpiStatusBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root view of this binding.
   */
  private final ConstraintLayout rootView;

  /**
   * Cancel button.
   */
  public final CustomTextView cancelButton;

  /**
   * Linear progress indicator.
   */
  public final LinearProgressIndicator linearProgress;

  /**
   * Main container of the layout.
   */
  public final ConstraintLayout mainContainer;

  /**
   * TextView displaying a note.
   */
  public final CustomTextView noteText;

  /**
   * Payment icon.
   */
  public final AppCompatImageView paymentIcon;

  /**
   * TextView displaying the processing message.
   */
  public final CustomTextView processingText;

  /**
   * Shadow view at the bottom of the layout.
   */
  public final View shadowBottom;

  /**
   * TextView displaying the timer title.
   */
  public final CustomTextView timerTitleText;

  /**
   * Toolbar at the top of the screen.
   */
  public final Toolbar toolbar;

  /**
   * Private constructor for binding creation.
   *
   * @param rootView The root view of this binding
   * @param cancelButton The cancel button
   * @param linearProgress The progress indicator
   * @param mainContainer The main container
   * @param noteText The note text view
   * @param paymentIcon The payment icon
   * @param processingText The processing text view
   * @param shadowBottom The bottom shadow view
   * @param timerTitleText The timer title text view
   * @param toolbar The toolbar
   */
  private NexGenPaymentUpiStatusBinding(ConstraintLayout rootView,
      CustomTextView cancelButton, LinearProgressIndicator linearProgress,
      ConstraintLayout mainContainer, CustomTextView noteText,
      AppCompatImageView paymentIcon, CustomTextView processingText,
      View shadowBottom, CustomTextView timerTitleText,
      Toolbar toolbar) {
    // Only reached from bind() after every lookup succeeded, so no field is null.
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.linearProgress = linearProgress;
    this.mainContainer = mainContainer;
    this.noteText = noteText;
    this.paymentIcon = paymentIcon;
    this.processingText = processingText;
    this.shadowBottom = shadowBottom;
    this.timerTitleText = timerTitleText;
    this.toolbar = toolbar;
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
   * @return A new binding instance
   */
  public static NexGenPaymentUpiStatusBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the binding from a layout file.
   *
   * @param inflater The layout inflater
   * @param parent The parent view group
   * @param attachToParent Whether to attach the view to the parent
   * @return A new binding instance
   */
  public static NexGenPaymentUpiStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attachment is done separately below so
    // that bind() receives the layout root rather than the parent. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nex_gen_payment_upi_status_activity, parent, false);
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
  public static NexGenPaymentUpiStatusBinding bind(View rootView) {
    // Records the id under lookup so the exception can name the first view that is missing.
    int id;
    missingId: {
      // Views are looked up in this fixed order; the first absent one ends the block, and later
      // ones are not checked.
      id = R.id.cancel_btn;
      CustomTextView cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.note_tv;
      CustomTextView noteText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.payment_ic;
      AppCompatImageView paymentIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.processing_tv;
      CustomTextView processingText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (processingText == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      // Typed as plain View, so any view class in the layout with this id is accepted.
      View shadowBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.timer_title_tv;
      CustomTextView timerTitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timerTitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException.
      return new NexGenPaymentUpiStatusBinding((ConstraintLayout) rootView, cancelButton,
          linearProgress, mainContainer, noteText, paymentIcon, processingText, shadowBottom,
          timerTitleText, toolbar);
    }
    // getResourceName gives the full name for the message, such as one ending in id/cancel_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
