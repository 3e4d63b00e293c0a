/*
 * Binds an already inflated help toolbar whose root is a CardView, exposing a close image, a help
 * text button and a title text. Only bind is offered, so the caller inflates the layout. bind
 * looks up the three children and throws a NullPointerException naming the first one absent.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class HelpToolbarBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final CustomTextView helpBtn;

  @NonNull
  public final CardView toolbar;

  @NonNull
  public final CustomTextView toolbarTitle;

  private HelpToolbarBinding(@NonNull CardView rootView, @NonNull ImageView closeBtn,
      @NonNull CustomTextView helpBtn, @NonNull CardView toolbar,
      @NonNull CustomTextView toolbarTitle) {
    this.root = rootView;
    this.closeBtn = closeBtn;
    this.helpBtn = helpBtn;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static HelpToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      CustomTextView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      // toolbar is the root itself cast to CardView, so toolbar and root refer to the same view.
      // The cast sits between lookups, so a missing closeBtn or helpBtn is reported before a wrong
      // root type is.
      CardView toolbar = (CardView) rootView;

      id = R.id.toolbarTitle;
      CustomTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new HelpToolbarBinding((CardView) rootView, closeBtn, helpBtn, toolbar, toolbarTitle);
    }
    // id still holds the last id tried, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
