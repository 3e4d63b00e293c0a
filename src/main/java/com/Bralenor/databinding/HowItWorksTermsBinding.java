/*
 * Binds a linear layout holding two cards, each paired with a recycler view, plus an arrow image
 * and two custom text views, exposing them as final fields. bind walks the ids in a fixed order
 * and keeps the id just tried in a local. On the first null result it leaves the labeled block,
 * and the exception names that id's resource. Only references are stored, so a binding stays tied
 * to the view tree it was built from.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class HowItWorksTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final CardView howItWorks;

  @NonNull
  public final RecyclerView howItWorksRecyclerView;

  @NonNull
  public final CustomTextView howWorksText;

  @NonNull
  public final CustomTextView termCondTextArrow;

  @NonNull
  public final CardView termsCond;

  @NonNull
  public final RecyclerView termsCondRecyclerView;

  private HowItWorksTermsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull CardView howItWorks, @NonNull RecyclerView howItWorksRecyclerView,
      @NonNull CustomTextView howWorksText, @NonNull CustomTextView termCondTextArrow,
      @NonNull CardView termsCond, @NonNull RecyclerView termsCondRecyclerView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.howItWorks = howItWorks;
    this.howItWorksRecyclerView = howItWorksRecyclerView;
    this.howWorksText = howWorksText;
    this.termCondTextArrow = termCondTextArrow;
    this.termsCond = termsCond;
    this.termsCondRecyclerView = termsCondRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowItWorksTermsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup searches only below rootView, never rootView itself, so the root's own id would
    // not match. The lookup order decides which id is reported when several are absent. For
    // example, with both arrow_image and terms_cond missing, arrow_image is reported because it is
    // checked first.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.how_it_works;
      CardView howItWorks = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks == null) {
        break missingId;
      }

      id = R.id.how_it_works_recycler_view;
      RecyclerView howItWorksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksRecyclerView == null) {
        break missingId;
      }

      id = R.id.how_works_txt;
      CustomTextView howWorksText = ViewBindings.findChildViewById(rootView, id);
      if (howWorksText == null) {
        break missingId;
      }

      id = R.id.term_cond_txt_arrow;
      CustomTextView termCondTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (termCondTextArrow == null) {
        break missingId;
      }

      id = R.id.terms_cond;
      CardView termsCond = ViewBindings.findChildViewById(rootView, id);
      if (termsCond == null) {
        break missingId;
      }

      id = R.id.terms_cond_recycler_view;
      RecyclerView termsCondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (termsCondRecyclerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new HowItWorksTermsBinding((LinearLayout) rootView, arrowImage, howItWorks,
          howItWorksRecyclerView, howWorksText, termCondTextArrow, termsCond,
          termsCondRecyclerView);
    }
    // Reached only through a break, so id is the id of the failed lookup; getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
