/*
 * Binds categ_picker_subcat, a LinearLayout root holding one Chip with id text_input, exposed as
 * textInput. Inflation goes through bind, which throws if the chip is missing, so a broken layout
 * fails at once rather than on first use.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.chip.Chip;

/**
 * Holds the views of categ_picker_subcat, included by SelectedFeedbackUcrBinding as categPickerSubcat.
 */
public final class CategPickerSubcatBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Chip textInput;

  private CategPickerSubcatBinding(LinearLayout rootView, Chip textInput) {
    this.rootView = rootView;
    this.textInput = textInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CategPickerSubcatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CategPickerSubcatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.categ_picker_subcat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategPickerSubcatBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the single throw below with id still set to
    // the view that was not found. Here, if text_input is absent, the message ends with that id's
    // resource name.
    missingId: {
      id = R.id.text_input;
      Chip textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      return new CategPickerSubcatBinding((LinearLayout) rootView, textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
