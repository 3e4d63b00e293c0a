/*
 * Holds typed references to the views of the add_card_cc_dc_row layout, so callers do not have to
 * look them up by ID. inflate creates the layout and passes its root to bind. bind looks up each
 * required child in a fixed order, stops at the first one that is absent, and throws with that
 * ID's resource name; otherwise it builds an instance whose fields are all final. The container
 * field and getRoot both return the same root object, cast to ConstraintLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class AddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView icAdd;

  @NonNull
  public final AppCompatImageView indicator;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView addNewCardText;

  @NonNull
  public final CustomTextView tvSubHeading;

  private AddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatImageView icAdd,
      @NonNull AppCompatImageView indicator, @NonNull ConstraintLayout container,
      @NonNull CustomTextView addNewCardText, @NonNull CustomTextView tvSubHeading) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icAdd = icAdd;
    this.indicator = indicator;
    this.container = container;
    this.addNewCardText = addNewCardText;
    this.tvSubHeading = tvSubHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it, so the parent can supply layout
    // params for the root. Attaching, if requested, happens next through addView, which throws a
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.add_card_cc_dc_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID being looked up, so
    // the error below names the first missing view in the order listed here.
    missingId: {
      id = R.id.content_ll;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ic_add;
      AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.indicator;
      AppCompatImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root itself is used as container. The cast throws ClassCastException if the root is
      // not a ConstraintLayout, and it runs before the last two lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_add_new_card;
      CustomTextView addNewCardText = ViewBindings.findChildViewById(rootView, id);
      if (addNewCardText == null) {
        break missingId;
      }

      id = R.id.tv_subHeading;
      CustomTextView subHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingText == null) {
        break missingId;
      }

      return new AddCardBinding((ConstraintLayout) rootView, contentLayout, addIcon, indicator,
          container, addNewCardText, subHeadingText);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
