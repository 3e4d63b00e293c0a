/*
 * Binds a mobile-number entry layout made up of a container, a view with id disable_view, an edit
 * field, and two text views for an initial and a title. inflate creates the layout and hands it to
 * bind. bind finds five required children by id, in order, beneath the root. The first missing
 * child is reported through a NullPointerException carrying its resource name; otherwise all five
 * are stored in public final fields.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class MobileNumberLayoutBinding implements ViewBinding {
  /**
   * This is the root itself, which is distinct from container: container is a child found by
   * R.id.container, while this view is simply cast.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final View disableView;

  public final CustomEditText etNumber;

  public final CustomTextView initial;

  public final CustomTextView title;

  private MobileNumberLayoutBinding(ConstraintLayout rootView, ConstraintLayout container,
      View disableView, CustomEditText etNumber, CustomTextView initial, CustomTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.disableView = disableView;
    this.etNumber = etNumber;
    this.initial = initial;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MobileNumberLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mobile_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MobileNumberLayoutBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.disable_view;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.et_number;
      CustomEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.initial;
      CustomTextView initial = ViewBindings.findChildViewById(rootView, id);
      if (initial == null) {
        break missingId;
      }

      // This id comes from com.facebook.R, not the app's own R class, so the matching child in the
      // layout must carry that same id for the lookup to succeed.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MobileNumberLayoutBinding((ConstraintLayout) rootView, container, disableView,
          etNumber, initial, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
