/*
 * Binds the FAQ item layout freq_ques_asked_item_ui, whose LinearLayout root holds a heading and a
 * text view. inflate creates the layout and passes it to bind, which checks the heading first,
 * then the text, and throws a NullPointerException naming the first id it cannot find.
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

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView faqHeading;

  @NonNull
  public final CustomTextView faqText;

  private FaqItemBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView faqHeading,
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
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; it is added afterwards only when requested,
    // and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.freq_ques_asked_item_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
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

      // The cast requires the layout's root to be a LinearLayout.
      return new FaqItemBinding((LinearLayout) rootView, faqHeading, faqText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
