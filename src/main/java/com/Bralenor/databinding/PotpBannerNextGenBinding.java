/*
 * Binds the potp_banner_next_gen layout, whose root is a LinearLayout, to three nested bindings
 * and the root itself. bind finds each child by id in order and wraps it with its own binding
 * class before moving to the next lookup. A missing child ends the labeled block with a
 * NullPointerException naming that id. container is the root cast to LinearLayout, not a looked-up
 * child.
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

import com.bralenor.srilanka.R;

public final class PotpBannerNextGenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PotpOfferBinding afterEnrollment;

  /**
   * Built by PotpOfferBinding2.bind from the child under R.id.before_enrollment_layout;
   * afterEnrollment is built by a different binding class, PotpOfferBinding.
   */
  @NonNull
  public final PotpOfferBinding2 beforeEnrollment;

  @NonNull
  public final ModuleCtaTitleBinding moduleHeader;

  @NonNull
  public final LinearLayout container;

  private PotpBannerNextGenBinding(@NonNull LinearLayout rootView,
      @NonNull PotpOfferBinding afterEnrollment, @NonNull PotpOfferBinding2 beforeEnrollment,
      @NonNull ModuleCtaTitleBinding moduleHeader, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.afterEnrollment = afterEnrollment;
    this.beforeEnrollment = beforeEnrollment;
    this.moduleHeader = moduleHeader;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PotpBannerNextGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a LinearLayout, or the cast in bind fails; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.potp_banner_next_gen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PotpBannerNextGenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.after_enrollment_layout;
      View afterEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (afterEnrollment == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so a failure inside it comes before
      // the remaining lookups.
      PotpOfferBinding binding_afterEnrollment = PotpOfferBinding.bind(afterEnrollment);

      id = R.id.before_enrollment_layout;
      View beforeEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (beforeEnrollment == null) {
        break missingId;
      }
      PotpOfferBinding2 binding_beforeEnrollment = PotpOfferBinding2.bind(beforeEnrollment);

      id = R.id.moduleHeader;
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

      // No lookup here, so id still holds R.id.moduleHeader; a root of another type throws
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      // The root is passed twice, as rootView and as container, so both references point to one
      // view.
      return new PotpBannerNextGenBinding((LinearLayout) rootView, binding_afterEnrollment,
          binding_beforeEnrollment, binding_moduleHeader, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
