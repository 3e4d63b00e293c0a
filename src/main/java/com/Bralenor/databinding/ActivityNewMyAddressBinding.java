/*
 * Holds typed references to the views of the activity_new_my_address layout, so callers reach them
 * without repeated id lookups. Callers get an instance from inflate, which builds the view tree
 * and passes its root to bind, or call bind directly on a root that is already inflated. bind
 * resolves each required child by id in a fixed order and creates the instance only when every
 * lookup succeeds. Otherwise the first missing id is reported in a NullPointerException. All
 * fields are final and set once, so a binding never changes after bind returns.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;

public final class ActivityNewMyAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addAddressBottomFull;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Stores the nested binding built over the included no_data_found view, not the raw View that
   * was found.
   */
  @NonNull
  public final NoDataBinding3 noDataFound;

  @NonNull
  public final RecyclerView myAddressList;

  @NonNull
  public final View shadowBottom;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Private, so bind is the only caller, and it calls this only after all seven lookups returned
   * non-null.
   */
  private ActivityNewMyAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addAddressBottomFull, @NonNull View bottomShadow,
      @NonNull ConstraintLayout container, @NonNull NoDataBinding3 noDataFound,
      @NonNull RecyclerView myAddressList, @NonNull View shadowBottom,
      @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.addAddressBottomFull = addAddressBottomFull;
    this.bottomShadow = bottomShadow;
    this.container = container;
    this.noDataFound = noDataFound;
    this.myAddressList = myAddressList;
    this.shadowBottom = shadowBottom;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have nothing to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, while a given
    // parent still shapes the layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_new_my_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMyAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that lookup's id. For
    // example, a missing toolbar leaves id at R.id.toolbar and skips the constructor call.
    missingId: {
      id = R.id.add_address_bottom_full;
      CustomTextView addAddressBottomFull = ViewBindings.findChildViewById(rootView, id);
      if (addAddressBottomFull == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      View noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }
      // The raw View found above is bound as its own layout here, so noDataFound receives the
      // wrapper.
      NoDataBinding3 binding_noDataFound = NoDataBinding3.bind(noDataFound);

      id = R.id.rv_my_address;
      RecyclerView myAddressList = ViewBindings.findChildViewById(rootView, id);
      if (myAddressList == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and this is
      // checked only after every lookup succeeds.
      return new ActivityNewMyAddressBinding((ConstraintLayout) rootView, addAddressBottomFull,
          bottomShadow, container, binding_noDataFound, myAddressList, shadowBottom, toolbar);
    }
    // getResourceName gives the package:type/name form of the failing id, so a missing toolbar
    // yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
