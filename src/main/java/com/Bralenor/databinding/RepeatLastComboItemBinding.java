/*
 * Binds the repeat-last-combo list item: a ConstraintLayout root plus price, customization and
 * size-and-crust text views. inflate creates the layout, attaches it only if asked, and then calls
 * bind. bind resolves each text view by ID and throws a NullPointerException naming the first one
 * it cannot find. sizeCrustText and tvSizeCrust both come from the tvSizeCrust ID, so they refer
 * to one view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * A view binding for {@code item_repeat_last_combo.xml}.
 */
public final class RepeatLastComboItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView currentPriceText;

  @NonNull
  public final CustomTextView customizationText;

  @NonNull
  public final CustomTextView regularPriceText;

  /**
   * Filled from the tvSizeCrust ID, the same ID as tvSizeCrust below, so changing the text through
   * either field changes the same view.
   */
  @NonNull
  public final TextView sizeCrustText;

  @NonNull
  public final TextView tvSizeCrust;

  private RepeatLastComboItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView currentPriceText, @NonNull CustomTextView customizationText,
      @NonNull CustomTextView regularPriceText, @NonNull TextView sizeCrustText,
      @NonNull TextView tvSizeCrust) {
    this.rootView = rootView;
    this.currentPriceText = currentPriceText;
    this.customizationText = customizationText;
    this.regularPriceText = regularPriceText;
    this.sizeCrustText = sizeCrustText;
    this.tvSizeCrust = tvSizeCrust;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatLastComboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root instead of the parent, which bind needs as
    // its argument; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.item_repeat_last_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatLastComboItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCurrentPrice;
      // The found view is cast to CustomTextView on assignment, so a plain TextView with this ID
      // throws ClassCastException rather than failing the null check.
      CustomTextView currentPriceText = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceText == null) {
        break missingId;
      }
      id = R.id.tvCustomization;
      CustomTextView customizationText = ViewBindings.findChildViewById(rootView, id);
      if (customizationText == null) {
        break missingId;
      }
      id = R.id.tvRegularPrice;
      CustomTextView regularPriceText = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceText == null) {
        break missingId;
      }
      id = R.id.tvSizeCrust;
      TextView sizeCrustText = ViewBindings.findChildViewById(rootView, id);
      if (sizeCrustText == null) {
        break missingId;
      }
      // Repeats the previous lookup, so it returns the same view and passes whenever the earlier
      // check passed.
      id = R.id.tvSizeCrust;
      TextView tvSizeCrust = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeCrust == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; sizeCrustText
      // and tvSizeCrust are passed as the same object.
      return new RepeatLastComboItemBinding((ConstraintLayout) rootView, currentPriceText, customizationText, regularPriceText, sizeCrustText, tvSizeCrust);
    }
    // id keeps the value of the failed lookup; for example, a missing tvCustomization yields a
    // message ending in id/tvCustomization.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
