/*
 * Binds a store message row whose FrameLayout root holds an icon, an inner ConstraintLayout and
 * two text views. inflate builds the tree, optionally adds it to the parent, and calls bind. bind
 * casts the root first, then looks up four children by id in order. It either builds the binding
 * or throws with the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class StoreMessageModuleVhRowBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The root itself under a public name. It is the same object getRoot returns.
   */
  public final FrameLayout outerLayout;

  public final ImageView icTriangleMessage;

  /**
   * A ConstraintLayout child found by the id parent. It is not related to the ViewGroup argument
   * of inflate.
   */
  public final ConstraintLayout parent;

  public final AppCompatTextView subTitle;

  public final CustomTextView title;

  private StoreMessageModuleVhRowBinding(FrameLayout rootView, FrameLayout outerLayout,
      ImageView icTriangleMessage, ConstraintLayout parent,
      AppCompatTextView subTitle, CustomTextView title) {
    this.rootView = rootView;
    this.outerLayout = outerLayout;
    this.icTriangleMessage = icTriangleMessage;
    this.parent = parent;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, using parent for layout params, and adds the root only when attachToParent
   * is true. parent must then be non-null.
   */
  public static StoreMessageModuleVhRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_message_module_vh_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoreMessageModuleVhRowBinding bind(View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a FrameLayout throws ClassCastException
      // immediately.
      FrameLayout outerLayout = (FrameLayout) rootView;

      id = R.id.ic_triangle_message;
      ImageView icTriangleMessage = ViewBindings.findChildViewById(rootView, id);
      if (icTriangleMessage == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // This id is taken from the com.facebook R class instead of the app's R. The layout's title
      // view must carry that id for the lookup to succeed.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field is non-null.
      return new StoreMessageModuleVhRowBinding((FrameLayout) rootView, outerLayout,
          icTriangleMessage, parent, subTitle, title);
    }
    // Names the first missing view by its resource name so the exception message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
