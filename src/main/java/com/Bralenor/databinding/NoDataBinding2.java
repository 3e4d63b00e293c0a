/*
 * Binds the widgets of a layout rooted at a RelativeLayout. bind needs five children to exist,
 * treats the root itself as noDataLayout, and then reads six more ids with findViewById, whose
 * results may be null. The class offers only bind, so callers supply a view inflated elsewhere
 * from a matching layout.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.ImageView;
import android.widget.TextView;

public final class NoDataBinding2 implements ViewBinding {
   private final RelativeLayout rootView;
   public final AppCompatImageView ivNoDataIcon;
   /**
    * This is the same object as rootView: bind assigns the root cast to RelativeLayout, not a
    * looked-up child.
    */
   public final RelativeLayout noDataLayout;
   public final CustomTextView tvAdd;
   public final CustomTextView tvDataDesc;
   public final CustomTextView tvExtra;
   public final CustomTextView tvNoData;

   /**
    * This and the five fields below may be null, because bind fills them with unchecked
    * findViewById calls.
    */
   public final ImageView ivNoData;

   public final ImageView ivNoFound;

   /**
    * Typed only as View, so callers must cast before using layout-specific methods.
    */
   public final View llNoFound;

   public final View rlNoData;

   public final TextView tvSubTitle;

   public final TextView tvTitle;

   private NoDataBinding2(
      RelativeLayout rootView,
      AppCompatImageView ivNoDataIcon,
      RelativeLayout noDataLayout,
      CustomTextView tvAdd,
      CustomTextView tvDataDesc,
      CustomTextView tvExtra,
      CustomTextView tvNoData
   ,
      ImageView ivNoData,
      ImageView ivNoFound,
      View llNoFound,
      View rlNoData,
      TextView tvSubTitle,
      TextView tvTitle) {
      this.rootView = rootView;
      this.ivNoDataIcon = ivNoDataIcon;
      this.noDataLayout = noDataLayout;
      this.tvAdd = tvAdd;
      this.tvDataDesc = tvDataDesc;
      this.tvExtra = tvExtra;
      this.tvNoData = tvNoData;
      this.ivNoData = ivNoData;
      this.ivNoFound = ivNoFound;
      this.llNoFound = llNoFound;
      this.rlNoData = rlNoData;
      this.tvSubTitle = tvSubTitle;
      this.tvTitle = tvTitle;
   }

   public static NoDataBinding2 bind(View rootView) {
      // id tracks the lookup in progress, so the thrown message names the first absent view.
      int id = R.id.iv_no_data_icon;
      AppCompatImageView ivNoDataIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView,id);
      if (ivNoDataIcon != null) {
         // Set from the root itself, so no lookup or null check is needed for it; it fails with
         // ClassCastException if the root is not a RelativeLayout.
         RelativeLayout noDataLayout = (RelativeLayout)rootView;
         id = R.id.tv_add;
         CustomTextView tvAdd = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
         if (tvAdd != null) {
            id = R.id.tv_data_desc;
            CustomTextView tvDataDesc = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
            if (tvDataDesc != null) {
               id = R.id.tv_extra;
               CustomTextView tvExtra = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
               if (tvExtra != null) {
                  id = R.id.tv_no_data;
                  CustomTextView tvNoData = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                  if (tvNoData != null) {
                     // The optional lookups run only after all five required views are found;
                     // findViewById searches rootView itself too and yields null for ids not in
                     // the tree.
                     ImageView ivNoData = rootView.findViewById(R.id.iv_no_data);

                     ImageView ivNoFound = rootView.findViewById(R.id.iv_no_found);

                     View llNoFound = rootView.findViewById(R.id.ll_no_found);

                     View rlNoData = rootView.findViewById(R.id.rlNoData);

                     TextView tvSubTitle = rootView.findViewById(R.id.tvSubTitle);

                     TextView tvTitle = rootView.findViewById(R.id.tvTitle);

                     return new NoDataBinding2((RelativeLayout)rootView, ivNoDataIcon, noDataLayout, tvAdd, tvDataDesc, tvExtra, tvNoData, ivNoData, ivNoFound, llNoFound, rlNoData, tvSubTitle, tvTitle);
                  }
               }
            }
         }
      }

      // Example: if iv_no_data_icon and tv_add exist but tv_data_desc does not, id is
      // R.id.tv_data_desc and that name appears in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
