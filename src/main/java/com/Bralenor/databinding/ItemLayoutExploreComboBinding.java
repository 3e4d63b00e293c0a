/*
 * Holds typed references to the views of the item_layout_explore_combo layout, whose root is a
 * LinearLayout. inflate builds the tree and hands it to bind, which looks up four child ids in
 * order and throws for the first one that is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ItemLayoutExploreComboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivComboDashedLine;

  @NonNull
  public final ImageView ivExploreIcon;

  /**
   * Set to the root itself by bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvComboExplore;

  /**
   * Typed as plain View, so any kind of view under l_lbtn_explore satisfies the lookup.
   */
  @NonNull
  public final View lLBtnExplore;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ItemLayoutExploreComboBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivComboDashedLine, @NonNull ImageView ivExploreIcon,
      @NonNull LinearLayout llContainer, @NonNull TextView tvComboExplore,
      @NonNull View lLBtnExplore) {
    this.rootView = rootView;
    this.ivComboDashedLine = ivComboDashedLine;
    this.ivExploreIcon = ivExploreIcon;
    this.llContainer = llContainer;
    this.tvComboExplore = tvComboExplore;
    this.lLBtnExplore = lLBtnExplore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutExploreComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_explore_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutExploreComboBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_combo_dashed_line;
      AppCompatImageView ivComboDashedLine = ViewBindings.findChildViewById(rootView, id);
      if (ivComboDashedLine == null) {
        break missingId;
      }

      id = R.id.ivExploreIcon;
      ImageView ivExploreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExploreIcon == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it has no id check; a root of another
      // type fails here with ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvComboExplore;
      TextView tvComboExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvComboExplore == null) {
        break missingId;
      }

      id = R.id.l_lbtn_explore;
      View lLBtnExplore = ViewBindings.findChildViewById(rootView, id);
      if (lLBtnExplore == null) {
        break missingId;
      }

      return new ItemLayoutExploreComboBinding((LinearLayout) rootView, ivComboDashedLine,
          ivExploreIcon, llContainer, tvComboExplore, lLBtnExplore);
    }
    // Example: with ivExploreIcon absent, id holds R.id.ivExploreIcon at the break and the message
    // ends in id/ivExploreIcon; tvComboExplore and l_lbtn_explore are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
