/*
 * Binds a message-list view tree to typed fields: the ConstraintLayout root, a five-dot overflow
 * indicator, a start icon and the RecyclerView of messages. There is no inflate method, so bind is
 * the only entry point, and it takes a view already inflated elsewhere. Each child is looked up by
 * id in turn; the first missing one ends the search and is named in the thrown exception.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.dot_indicator_carousel.OverflowIndicatorFiveDots;
import com.bralenor.srilanka.R;

public final class MessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final OverflowIndicatorFiveDots indicator;

  @NonNull
  public final AppCompatImageView ivStartIcon;

  @NonNull
  public final RecyclerView rvMessages;

  private MessagesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull OverflowIndicatorFiveDots indicator, @NonNull AppCompatImageView ivStartIcon,
      @NonNull RecyclerView rvMessages) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.ivStartIcon = ivStartIcon;
    this.rvMessages = rvMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The container is the root view itself. It is cast before any lookup, so a root that is not
      // a ConstraintLayout fails with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) view;

      id = R.id.indicator;
      OverflowIndicatorFiveDots indicator = ViewBindings.findChildViewById(view, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_start_icon;
      AppCompatImageView ivStartIcon = ViewBindings.findChildViewById(view, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(view, id);
      if (rvMessages == null) {
        break missingId;
      }

      return new MessagesBinding((ConstraintLayout) view, container, indicator, ivStartIcon,
          rvMessages);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
