/*
 * Binds the views of next_gen_order_delivered_on_time_layout to typed fields. inflate builds the
 * hierarchy, attaches it to the parent if asked, and hands the root to bind. bind looks up the
 * card, the Lottie animation view and the inner RecyclerView under that root, and it fails fast if
 * any of them is absent. The resulting object only holds those references, so callers reach each
 * view without repeated lookups.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class NextGenOrderDeliveredOnTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LottieAnimationView deliveryGurantee1;

  @NonNull
  public final RecyclerView recyclerViewInner;

  /**
   * Private so that only bind creates instances, after every view has been found; this is why no
   * field is ever null.
   */
  private NextGenOrderDeliveredOnTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull LottieAnimationView deliveryGurantee1,
      @NonNull RecyclerView recyclerViewInner) {
    this.rootView = rootView;
    this.card = card;
    this.deliveryGurantee1 = deliveryGurantee1;
    this.recyclerViewInner = recyclerViewInner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenOrderDeliveredOnTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent still supplies layout params, while the returned
    // value is the layout's own root rather than the parent. Attaching is then done here by hand,
    // and an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.next_gen_order_delivered_on_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenOrderDeliveredOnTimeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.delivery_gurantee1;
      LottieAnimationView deliveryGurantee1 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGurantee1 == null) {
        break missingId;
      }

      id = R.id.recycler_view_inner;
      RecyclerView recyclerViewInner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new NextGenOrderDeliveredOnTimeBinding((ConstraintLayout) rootView, card,
          deliveryGurantee1, recyclerViewInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
