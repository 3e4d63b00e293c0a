/*
 * Binds a two-text header whose root must be a ConstraintLayout. bind finds the tvModuleCta and
 * tvModuleTitle children by id and returns them together with the root. There is no inflate
 * method; ItemHomeCategoryBinding reaches this class by passing in the view found under its
 * moduleHeader id.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ModuleCtaTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomTextView tvModuleCta;

  public final CustomTextView tvModuleTitle;

  private ModuleCtaTitleBinding(ConstraintLayout rootView, CustomTextView tvModuleCta,
      CustomTextView tvModuleTitle) {
    this.rootView = rootView;
    this.tvModuleCta = tvModuleCta;
    this.tvModuleTitle = tvModuleTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ModuleCtaTitleBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, with id naming the
    // missing view.
    missingId: {
      id = R.id.tvModuleCta;
      CustomTextView tvModuleCta = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleCta == null) {
        break missingId;
      }

      id = R.id.tvModuleTitle;
      CustomTextView tvModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTitle == null) {
        break missingId;
      }

      // The cast requires the supplied view itself to be a ConstraintLayout, so whatever a caller
      // passes in must have that type at its top.
      return new ModuleCtaTitleBinding((ConstraintLayout) rootView, tvModuleCta, tvModuleTitle);
    }
    // When this method is called from ItemHomeCategoryBinding, this exception propagates out of
    // that binding's bind as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
