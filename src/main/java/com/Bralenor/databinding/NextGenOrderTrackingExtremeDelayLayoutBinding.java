/*
 * Binds the next_gen_order_tracking_extreme_delay_layout layout, a ConstraintLayout root with four
 * required children: a MaterialButton, an AppCompatImageView and two TextViews. inflate creates
 * the tree and hands it to bind. bind resolves the children in a fixed order and stops at the
 * first one missing, throwing with that child's resource name.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.button.MaterialButton;

public final class NextGenOrderTrackingExtremeDelayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dismissBtn;

  @NonNull
  public final AppCompatImageView ivWallet;

  @NonNull
  public final TextView subTitle;

  /**
   * Unlike the other three children, its id comes from a library R class rather than the app's own
   * R.
   */
  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after all four children were found.
   */
  private NextGenOrderTrackingExtremeDelayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dismissBtn, @NonNull AppCompatImageView ivWallet,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.dismissBtn = dismissBtn;
    this.ivWallet = ivWallet;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenOrderTrackingExtremeDelayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so the parent only supplies layout params. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.next_gen_order_tracking_extreme_delay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenOrderTrackingExtremeDelayLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dismiss_btn;
      MaterialButton dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      // A view with this id but of another type fails with ClassCastException at this assignment,
      // not with the missing-view error.
      AppCompatImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Resolved from a library R class, so the layout must declare the title view with that same
      // id name for this lookup to match.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NextGenOrderTrackingExtremeDelayLayoutBinding((ConstraintLayout) rootView,
          dismissBtn, ivWallet, subTitle, title);
    }
    // For example, in a layout without sub_title, the search exits after the third lookup and the
    // message gives the resource name of sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
