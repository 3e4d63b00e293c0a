/*
 * Holds typed references to the views of one pricing row layout, and checks when it is built that
 * each required view exists. Callers either inflate the layout through inflate, which always ends
 * in bind, or pass an already inflated root straight to bind. bind looks up every child id in a
 * fixed order and builds the object only when all nine lookups succeed. The root must be a
 * ConstraintLayout, because bind casts it to that type when it builds the result.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Immutable holder: all fields are final and set once by the private constructor, so instances
 * come only from bind or inflate.
 */
public final class AbstractPricingRvItemBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final Barrier barrier1;

   public final ImageView ivCheckbox;

   public final ImageView ivDropDown;

   public final ImageView ivInfoIcon;

   public final View labelCta;

   public final RecyclerView rvCartSubitem;

   public final TextView tvCalculationLabel;

   public final TextView tvCalculationValue;

   public final TextView tvStrikeThruValue;

   private AbstractPricingRvItemBinding(ConstraintLayout rootView, Barrier barrier1, ImageView ivCheckbox, ImageView ivDropDown, ImageView ivInfoIcon, View labelCta, RecyclerView rvCartSubitem, TextView tvCalculationLabel, TextView tvCalculationValue, TextView tvStrikeThruValue) {
      this.rootView = rootView;
      this.barrier1 = barrier1;
      this.ivCheckbox = ivCheckbox;
      this.ivDropDown = ivDropDown;
      this.ivInfoIcon = ivInfoIcon;
      this.labelCta = labelCta;
      this.rvCartSubitem = rvCartSubitem;
      this.tvCalculationLabel = tvCalculationLabel;
      this.tvCalculationValue = tvCalculationValue;
      this.tvStrikeThruValue = tvStrikeThruValue;
   }

   /**
    * Each lookup overwrites id before it runs, so when a lookup returns null the chain drops out
    * with id still naming that view. The first missing view in this order is the one reported. For
    * example, if both iv_drop_down and tv_strike_thru_value are absent, the message names
    * iv_drop_down.
    */
   public static AbstractPricingRvItemBinding bind(View rootView) {
      int id = R.id.barrier1;
      Barrier barrier1 = (Barrier)ViewBindings.findChildViewById(rootView, id);
      if(barrier1 != null) {
         id = R.id.iv_checkbox;
         ImageView ivCheckbox = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if(ivCheckbox != null) {
            id = R.id.iv_drop_down;
            ImageView ivDropDown = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if(ivDropDown != null) {
               id = R.id.iv_info_icon;
               ImageView ivInfoIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if(ivInfoIcon != null) {
                  id = R.id.label_cta;
                  View labelCta = ViewBindings.findChildViewById(rootView, id);
                  if(labelCta != null) {
                     id = R.id.rv_cart_subitem;
                     RecyclerView rvCartSubitem = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                     if(rvCartSubitem != null) {
                        id = R.id.tv_calculation_label;
                        TextView tvCalculationLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if(tvCalculationLabel != null) {
                           id = R.id.tv_calculation_value;
                           TextView tvCalculationValue = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if(tvCalculationValue != null) {
                              id = R.id.tv_strike_thru_value;
                              TextView tvStrikeThruValue = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if(tvStrikeThruValue != null) {
                                 // The root is cast only here, after every child has been found,
                                 // so a missing child gives the named error before any
                                 // ClassCastException from a root of the wrong type.
                                 return new AbstractPricingRvItemBinding((ConstraintLayout)rootView, barrier1, ivCheckbox, ivDropDown, ivInfoIcon, labelCta, rvCartSubitem, tvCalculationLabel, tvCalculationValue, tvStrikeThruValue);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its full resource name, so the message reads
      // like "Missing required view with ID: <package>:id/iv_checkbox" rather than showing a bare
      // number.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * The layout is always inflated with attachToRoot false, so it takes its layout params from
    * parent without being attached. It is then added by hand only when attachToParent is true, and
    * parent must be non-null in that case. Both branches return the result of bind on the same
    * root.
    */
   public static AbstractPricingRvItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.abstract_pricing_rv_item, parent, false);
      if(attachToParent) {
         parent.addView(root);
         return bind(root);
      } else {
         return bind(root);
      }
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
