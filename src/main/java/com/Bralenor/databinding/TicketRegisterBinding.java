/*
 * Binds a layout holding an icon, a ticket number, a title and a message, all children of a
 * ConstraintLayout root. There is no inflate here, so the caller inflates the layout and passes
 * its root to bind. bind looks up the four views and throws with the name of the first missing id.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class TicketRegisterBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Bound from the id imageView7, so the field name and the layout id differ; search the layout
   * XML for imageView7, not imageIcon.
   */
  public final ImageView imageIcon;

  public final CustomTextView ticketNumber;

  public final CustomTextView ticketRegisterMessage;

  public final CustomTextView ticketRegisterTitle;

  private TicketRegisterBinding(
      ConstraintLayout rootView,
      ImageView imageIcon,
      CustomTextView ticketNumber,
      CustomTextView ticketRegisterMessage,
      CustomTextView ticketRegisterTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.ticketNumber = ticketNumber;
    this.ticketRegisterMessage = ticketRegisterMessage;
    this.ticketRegisterTitle = ticketRegisterTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketRegisterBinding bind(View rootView) {
    
    int id;
    missingId: {
      id = R.id.imageView7;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.ticket_number;
      CustomTextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.ticketRegisterMessage;
      CustomTextView ticketRegisterMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketRegisterMessage == null) {
        break missingId;
      }

      id = R.id.ticketRegisterTitle;
      CustomTextView ticketRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketRegisterTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new TicketRegisterBinding((ConstraintLayout) rootView, imageIcon, ticketNumber,
          ticketRegisterMessage, ticketRegisterTitle);
    }
    // getResourceName converts the failed numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
