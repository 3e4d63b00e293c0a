/*
 * Binds the views of a cart message row to typed fields, so callers can reach the dotted
 * underline, the icon and the text without repeated lookups. inflate builds the row from its
 * layout, adds it to a parent if asked, and passes it to bind. bind resolves each child by id and
 * throws a NullPointerException naming the first id it cannot find. The root must be a
 * ConstraintLayout because bind casts it to one.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class CartMessageItemBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final View dottedUnderline;

  public final AppCompatImageView ivCartMessageItem;

  public final TextView tvCartMessageItem;

  private CartMessageItemBinding(
      ConstraintLayout rootView,
      View dottedUnderline,
      AppCompatImageView ivCartMessageItem,
      TextView tvCartMessageItem) {
    this.rootView = rootView;
    this.dottedUnderline = dottedUnderline;
    this.ivCartMessageItem = ivCartMessageItem;
    this.tvCartMessageItem = tvCartMessageItem;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CartMessageItemBinding bind(View rootView) {
    
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw below, and id
    // still holds the id that failed. For example, if dotted_underline is found but
    // iv_cart_message_item is not, the message names iv_cart_message_item.
    missingId: {
      id = R.id.dotted_underline;
      View dottedUnderline = ViewBindings.findChildViewById(rootView, id);
      if (dottedUnderline == null) {
        break missingId;
      }

      id = R.id.iv_cart_message_item;
      AppCompatImageView ivCartMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCartMessageItem == null) {
        break missingId;
      }

      id = R.id.tv_cart_message_item;
      TextView tvCartMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCartMessageItem == null) {
        break missingId;
      }

      return new CartMessageItemBinding((ConstraintLayout) rootView, dottedUnderline,
          ivCartMessageItem, tvCartMessageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CartMessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
