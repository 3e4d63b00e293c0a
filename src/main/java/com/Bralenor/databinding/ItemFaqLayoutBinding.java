/*
 * Binds an FAQ item row from item_faq_layout: a LinearLayout root with a heading CustomTextView
 * and a body CustomTextView. inflate builds the row and passes it to bind. bind returns a binding
 * only when both texts are found, and otherwise throws with the resource name of the absent one.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemFaqLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView faqHeading;

  @NonNull
  public final CustomTextView faqText;

  private ItemFaqLayoutBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView faqHeading,
      @NonNull CustomTextView faqText) {
    this.rootView = rootView;
    this.faqHeading = faqHeading;
    this.faqText = faqText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the row view itself comes back for bind. Attaching it afterwards by
    // hand needs a non-null parent.
    View root = inflater.inflate(R.layout.item_faq_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqLayoutBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.faq_heading;
      CustomTextView faqHeading = ViewBindings.findChildViewById(rootView, id);
      if (faqHeading == null) {
        break missingId;
      }

      id = R.id.faq_text;
      CustomTextView faqText = ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike the ConstraintLayout roots of the other bindings
      // here. A root of a different type throws ClassCastException.
      return new ItemFaqLayoutBinding((LinearLayout) rootView, faqHeading, faqText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
