/*
 * Binds the cross-sell open-menu row, exposing its arrow card, inner menu container, arrow icon,
 * menu text and dashed line as typed fields. inflate creates
 * next_gen_offer_cross_sell_open_menu_row detached from the parent, adds it only when asked, and
 * passes the root to bind. bind finds every child by id in order and throws NullPointerException
 * naming the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ExploreMenuRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView arrowCard;

  /**
   * A ConstraintLayout found by its own id under the root, so it is a different view from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout exploreMenu;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final View dashedLine;

  private ExploreMenuRowBinding(@NonNull ConstraintLayout rootView, @NonNull CardView arrowCard,
      @NonNull ConstraintLayout exploreMenu, @NonNull AppCompatImageView arrowIcon,
      @NonNull TextView menuText, @NonNull View dashedLine) {
    this.rootView = rootView;
    this.arrowCard = arrowCard;
    this.exploreMenu = exploreMenu;
    this.arrowIcon = arrowIcon;
    this.menuText = menuText;
    this.dashedLine = dashedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * The view passed in must be the row root and a ConstraintLayout. Any other type makes the final
   * cast throw ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static ExploreMenuRowBinding bind(@NonNull View view) {
    int id;
    // On the first null lookup, control leaves this block with id holding that lookup's id, so
    // each call reports only one missing view.
    missingId: {
      id = R.id.cd_explore_menu_arrow;
      CardView arrowCard = ViewBindings.findChildViewById(view, id);
      if (arrowCard == null) {
        break missingId;
      }

      id = R.id.cl_explore_menu;
      ConstraintLayout exploreMenu = ViewBindings.findChildViewById(view, id);
      if (exploreMenu == null) {
        break missingId;
      }

      id = R.id.iv_explore_menu_arrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(view, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_explore_menu1;
      TextView menuText = ViewBindings.findChildViewById(view, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.vl_dashed;
      View dashedLine = ViewBindings.findChildViewById(view, id);
      if (dashedLine == null) {
        break missingId;
      }

      return new ExploreMenuRowBinding((ConstraintLayout) view, arrowCard, exploreMenu, arrowIcon,
          menuText, dashedLine);
    }
    // Converts the numeric id into its resource name. For example, a missing vl_dashed yields a
    // message ending in id/vl_dashed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Pass attachToParent as true only with a non-null parent. The root is added after inflation so
   * that bind sees the row root itself.
   */
  @NonNull
  public static ExploreMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_offer_cross_sell_open_menu_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
