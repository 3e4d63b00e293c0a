/*
 * Binds the item_home_category_title layout: a title image, a category title text, call-to-action
 * text and two plain View elements on its left and right. bind finds each one by id beneath the
 * given root and builds the binding only if every lookup succeeds. inflate creates the layout and
 * calls bind on it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class HomeCategoryTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivCategoryTitle;

  public final CustomTextView tvCta;

  public final CustomTextView tvCategoryTitle;

  /**
   * viewLeft and viewRight are typed only as View, so any view class under those ids satisfies the
   * lookup.
   */
  public final View viewLeft;

  public final View viewRight;

  public final CustomTextView tvCTA;

  private HomeCategoryTitleBinding(ConstraintLayout rootView, AppCompatImageView ivCategoryTitle,
      CustomTextView tvCta, CustomTextView tvCategoryTitle, View viewLeft, View viewRight,
      CustomTextView tvCTA) {
    this.rootView = rootView;
    this.ivCategoryTitle = ivCategoryTitle;
    this.tvCta = tvCta;
    this.tvCategoryTitle = tvCategoryTitle;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.tvCTA = tvCTA;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Walks six lookups inside the labeled block. A null result breaks out with id holding the id
   * just tried, and the code after the block turns that id into the exception message.
   */
  public static HomeCategoryTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_category_title;
      AppCompatImageView ivCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvCTA;
      CustomTextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      CustomTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // The id is spelled view_Right with a capital R, and the lookup matches it exactly, so the
      // layout must use the same spelling.
      id = R.id.view_Right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.tvCTA;
      CustomTextView tvCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvCTA == null) {
        break missingId;
      }

      return new HomeCategoryTitleBinding((ConstraintLayout) rootView, ivCategoryTitle, tvCta,
          tvCategoryTitle, viewLeft, viewRight, tvCTA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The root is inflated unattached so the method receives the new view rather than parent.
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  public static HomeCategoryTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
