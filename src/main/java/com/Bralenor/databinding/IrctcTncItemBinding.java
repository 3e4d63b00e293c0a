/*
 * Binds the irctc_tnc_item layout, a LinearLayout root with one CustomTextView found by the tnc
 * id. inflate builds the view tree and passes it to bind, which throws a NullPointerException
 * naming the id if that child is absent.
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

public final class IrctcTncItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tnc;

  private IrctcTncItemBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView tnc) {
    this.rootView = rootView;
    this.tnc = tnc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrctcTncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent is used only to build
    // layout params. Passing true for attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.irctc_tnc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrctcTncItemBinding bind(@NonNull View rootView) {
    int id = R.id.tnc;
    CustomTextView tnc = ViewBindings.findChildViewById(rootView, id);
    if (tnc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new IrctcTncItemBinding((LinearLayout) rootView, tnc);
  }
}
