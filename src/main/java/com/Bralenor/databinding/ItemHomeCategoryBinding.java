/*
 * Binds the item_home_category layout, whose LinearLayout root holds a header and a RecyclerView.
 * The header is found by id as a plain View and handed to ModuleCtaTitleBinding.bind, so it is
 * exposed as a nested binding rather than as a raw view. Only the three-argument inflate exists,
 * so callers must state the parent and whether to attach.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ItemHomeCategoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ModuleCtaTitleBinding moduleHeader;

  public final RecyclerView rvCategories;

  private ItemHomeCategoryBinding(LinearLayout rootView, ModuleCtaTitleBinding moduleHeader,
      RecyclerView rvCategories) {
    this.rootView = rootView;
    this.moduleHeader = moduleHeader;
    this.rvCategories = rvCategories;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHomeCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only lends LayoutParams, and addView below
    // performs the attachment when requested.
    View root = inflater.inflate(R.layout.item_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeCategoryBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.moduleHeader;
      // The header is looked up as a plain View because its own children are resolved by the
      // nested binding next.
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the header lacks tvModuleCta or
      // tvModuleTitle. That failure names an inner id and never reaches the throw at the end of
      // this method. The nested bind also casts the header root to ConstraintLayout.
      ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a LinearLayout.
      return new ItemHomeCategoryBinding((LinearLayout) rootView, binding_moduleHeader,
          rvCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
