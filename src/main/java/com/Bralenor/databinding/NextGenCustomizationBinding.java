/*
 * Gives typed access to the widgets of the activity_next_gen_customization layout, a screen built
 * from a collapsing app bar, a scrolling body and two embedded sub-layouts. Either inflate
 * overload builds the tree and passes its root to bind. bind walks twenty-seven required children
 * in a fixed order; two of them are handed to nested bindings instead of being stored as raw
 * views, and after all checks pass one optional view is fetched without a check. Any missing
 * required child ends the walk and raises a NullPointerException naming it, so bind never returns
 * a partly filled binding.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.AngleStrikethroughTextView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances exist only through bind; the private constructor takes the root plus twenty-eight
 * values in a fixed order.
 */
public final class NextGenCustomizationBinding implements ViewBinding {
   /**
    * Kept private; getRoot returns it typed as a ConstraintLayout.
    */
   private final ConstraintLayout rootView;
   /**
    * The app bar and collapsing toolbar are Material components; bind checks them first, so their
    * absence is reported before any other missing view.
    */
   public final AppBarLayout appBarLayout;
   public final CollapsingToolbarLayout collapsingToolbar;
   public final CustomTextView ctvCustomizationPrice;
   public final CustomTextView ctvCustomizationPriceComboExtra;
   /**
    * Typed with the custom strikethrough view class, so the layout must declare that exact class
    * or a subclass, or the cast in bind fails.
    */
   public final AngleStrikethroughTextView ctvCustomizationPriceComboStrike;
   public final CustomTextView ctvCustomizationType;
   /**
    * Filled from R.id.cv; the field name does not match the id.
    */
   public final LinearLayout cvLayout;
   public final LinearLayout flAddToCart;
   public final RelativeLayout icCloseOuter;
   public final CardView ivCloseCustomization;
   public final ShapeableImageView ivCollapsedState;
   public final AppCompatImageView ivProductImage;
   public final AppCompatImageView ivProductType;
   public final AppCompatImageView ivToolbarClose;
   /**
    * Nested binding over the child at R.id.layoutCustomization; callers reach its inner views
    * through it.
    */
   public final CustomizationOptionsBinding layoutCustomization;
   /**
    * Nested binding over the child at R.id.layout_ingredients.
    */
   public final IngredientListBinding layoutIngredients;
   public final LinearLayout llToppings;
   public final NestedScrollView nestedScrollView;
   public final RelativeLayout rlToolBarOuter;
   /**
    * This is the appcompat Toolbar, not android.widget.Toolbar; the layout must use a matching
    * class for the cast to pass.
    */
   public final Toolbar toolbar;
   public final TextView tvAddedToppings;
   public final CustomTextView tvCrustSize;
   public final CustomTextView tvProductDesc;
   /**
    * tvProductName and the other plain TextView fields accept any TextView subclass, while the
    * CustomTextView fields need that custom class or a subclass.
    */
   public final TextView tvProductName;
   public final TextView tvReplaceTopping;
   public final CustomTextView tvResetCustomization;
   public final TextView tvToppings;

   /**
    * Unlike the checked views, this one may be null, because it comes from an unchecked
    * findViewById on R.id.toolbar_container.
    */
   public final View toolbarContainer;

   /**
    * Parameter order mirrors the field list, with toolbarContainer last; many parameters share a
    * type, so a swapped argument in bind would compile without complaint.
    */
   private NextGenCustomizationBinding(
      ConstraintLayout rootView,
      AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbar,
      CustomTextView ctvCustomizationPrice,
      CustomTextView ctvCustomizationPriceComboExtra,
      AngleStrikethroughTextView ctvCustomizationPriceComboStrike,
      CustomTextView ctvCustomizationType,
      LinearLayout cvLayout,
      LinearLayout flAddToCart,
      RelativeLayout icCloseOuter,
      CardView ivCloseCustomization,
      ShapeableImageView ivCollapsedState,
      AppCompatImageView ivProductImage,
      AppCompatImageView ivProductType,
      AppCompatImageView ivToolbarClose,
      CustomizationOptionsBinding layoutCustomization,
      IngredientListBinding layoutIngredients,
      LinearLayout llToppings,
      NestedScrollView nestedScrollView,
      RelativeLayout rlToolBarOuter,
      Toolbar toolbar,
      TextView tvAddedToppings,
      CustomTextView tvCrustSize,
      CustomTextView tvProductDesc,
      TextView tvProductName,
      TextView tvReplaceTopping,
      CustomTextView tvResetCustomization,
      TextView tvToppings
   ,
      View toolbarContainer) {
      // Plain assignments: no view is looked up again, so the binding refers to the same view
      // objects bind found.
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.collapsingToolbar = collapsingToolbar;
      this.ctvCustomizationPrice = ctvCustomizationPrice;
      this.ctvCustomizationPriceComboExtra = ctvCustomizationPriceComboExtra;
      this.ctvCustomizationPriceComboStrike = ctvCustomizationPriceComboStrike;
      this.ctvCustomizationType = ctvCustomizationType;
      this.cvLayout = cvLayout;
      this.flAddToCart = flAddToCart;
      this.icCloseOuter = icCloseOuter;
      this.ivCloseCustomization = ivCloseCustomization;
      this.ivCollapsedState = ivCollapsedState;
      this.ivProductImage = ivProductImage;
      this.ivProductType = ivProductType;
      this.ivToolbarClose = ivToolbarClose;
      this.layoutCustomization = layoutCustomization;
      this.layoutIngredients = layoutIngredients;
      this.llToppings = llToppings;
      this.nestedScrollView = nestedScrollView;
      this.rlToolBarOuter = rlToolBarOuter;
      this.toolbar = toolbar;
      this.tvAddedToppings = tvAddedToppings;
      this.tvCrustSize = tvCrustSize;
      this.tvProductDesc = tvProductDesc;
      this.tvProductName = tvProductName;
      this.tvReplaceTopping = tvReplaceTopping;
      this.tvResetCustomization = tvResetCustomization;
      this.tvToppings = tvToppings;
      this.toolbarContainer = toolbarContainer;
   }

   /**
    * Because of the nested ifs, any new required view must get its own id assignment before its
    * lookup, or a failure would report the previous id.
    */
   public static NextGenCustomizationBinding bind(View rootView) {
      // id is overwritten before each lookup and left untouched on failure, so the message at the
      // end names exactly the first absent view in this order.
      int id = R.id.appBarLayout;
      // Each cast pins the widget type the layout must declare; a mismatch throws
      // ClassCastException instead of the missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView,id);
      if (appBarLayout != null) {
         id = R.id.collapsingToolbar;
         CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView,id);
         if (collapsingToolbar != null) {
            id = R.id.ctvCustomizationPrice;
            CustomTextView ctvCustomizationPrice = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
            if (ctvCustomizationPrice != null) {
               id = R.id.ctvCustomizationPriceComboExtra;
               CustomTextView ctvCustomizationPriceComboExtra = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
               if (ctvCustomizationPriceComboExtra != null) {
                  id = R.id.ctvCustomizationPriceComboStrike;
                  AngleStrikethroughTextView ctvCustomizationPriceComboStrike = (AngleStrikethroughTextView)ViewBindings.findChildViewById(rootView,id);
                  if (ctvCustomizationPriceComboStrike != null) {
                     id = R.id.ctvCustomizationType;
                     CustomTextView ctvCustomizationType = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                     if (ctvCustomizationType != null) {
                        id = R.id.cv;
                        LinearLayout cvLayout = (LinearLayout)ViewBindings.findChildViewById(rootView,id);
                        if (cvLayout != null) {
                           id = R.id.flAddToCart;
                           LinearLayout flAddToCart = (LinearLayout)ViewBindings.findChildViewById(rootView,id);
                           if (flAddToCart != null) {
                              id = R.id.ic_close_outer;
                              RelativeLayout icCloseOuter = (RelativeLayout)ViewBindings.findChildViewById(rootView,id);
                              if (icCloseOuter != null) {
                                 id = R.id.ivCloseCustomization;
                                 CardView ivCloseCustomization = (CardView)ViewBindings.findChildViewById(rootView,id);
                                 if (ivCloseCustomization != null) {
                                    id = R.id.iv_collapsed_state;
                                    ShapeableImageView ivCollapsedState = (ShapeableImageView)ViewBindings.findChildViewById(rootView,id);
                                    if (ivCollapsedState != null) {
                                       id = R.id.ivProductImage;
                                       AppCompatImageView ivProductImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView,id);
                                       if (ivProductImage != null) {
                                          id = R.id.ivProductType;
                                          AppCompatImageView ivProductType = (AppCompatImageView)ViewBindings.findChildViewById(rootView,id);
                                          if (ivProductType != null) {
                                             id = R.id.iv_toolbar_close;
                                             AppCompatImageView ivToolbarClose = (AppCompatImageView)ViewBindings.findChildViewById(rootView,id);
                                             if (ivToolbarClose != null) {
                                                // From here two children are read as plain Views and
                                                // wrapped, rather than cast.
                                                id = R.id.layoutCustomization;
                                                // view is a shared scratch variable: it holds the
                                                // raw child only long enough to build the nested
                                                // binding, then is reused for the next one.
                                                View view = ViewBindings.findChildViewById(rootView,id);
                                                if (view != null) {
                                                   // Built before the next lookup, so it is created
                                                   // even if a later required view is missing and bind
                                                   // then throws.
                                                   CustomizationOptionsBinding layoutCustomization = CustomizationOptionsBinding.bind(view);
                                                   id = R.id.layout_ingredients;
                                                   view = ViewBindings.findChildViewById(rootView,id);
                                                   if (view != null) {
                                                      // The second nested binding is built the same way,
                                                      // from R.id.layout_ingredients.
                                                      IngredientListBinding layoutIngredients = IngredientListBinding.bind(view);
                                                      id = R.id.llToppings;
                                                      LinearLayout llToppings = (LinearLayout)ViewBindings.findChildViewById(rootView,id);
                                                      if (llToppings != null) {
                                                         id = R.id.nestedScrollView;
                                                         // Checked after both nested bindings are built, so a
                                                         // missing scroll view discards them.
                                                         NestedScrollView nestedScrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView,id);
                                                         if (nestedScrollView != null) {
                                                            id = R.id.rl_tool_bar_outer;
                                                            RelativeLayout rlToolBarOuter = (RelativeLayout)ViewBindings.findChildViewById(rootView,id);
                                                            if (rlToolBarOuter != null) {
                                                               id = R.id.toolbar;
                                                               Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView,id);
                                                               if (toolbar != null) {
                                                                  id = R.id.tvAddedToppings;
                                                                  TextView tvAddedToppings = (TextView)ViewBindings.findChildViewById(rootView,id);
                                                                  if (tvAddedToppings != null) {
                                                                     id = R.id.tvCrustSize;
                                                                     CustomTextView tvCrustSize = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                                                                     if (tvCrustSize != null) {
                                                                        id = R.id.tvProductDesc;
                                                                        CustomTextView tvProductDesc = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                                                                        if (tvProductDesc != null) {
                                                                           id = R.id.tvProductName;
                                                                           TextView tvProductName = (TextView)ViewBindings.findChildViewById(rootView,id);
                                                                           if (tvProductName != null) {
                                                                              id = R.id.tvReplaceTopping;
                                                                              TextView tvReplaceTopping = (TextView)ViewBindings.findChildViewById(rootView,id);
                                                                              if (tvReplaceTopping != null) {
                                                                                 id = R.id.tvResetCustomization;
                                                                                 CustomTextView tvResetCustomization = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                                                                                 if (tvResetCustomization != null) {
                                                                                    id = R.id.tvToppings;
                                                                                    TextView tvToppings = (TextView)ViewBindings.findChildViewById(rootView,id);
                                                                                    // This is the last required check; only when it
                                                                                    // passes is the optional view looked up and the
                                                                                    // binding built.
                                                                                    if (tvToppings != null) {
                                                                                       // Fetched after every required check with plain
                                                                                       // findViewById, which also matches rootView itself
                                                                                       // and returns null when nothing matches; no
                                                                                       // exception is raised for it.
                                                                                       View toolbarContainer = rootView.findViewById(R.id.toolbar_container);

                                                                                       // The root cast needs the layout's top element to be
                                                                                       // a ConstraintLayout; otherwise a ClassCastException
                                                                                       // follows even though every child was found.
                                                                                       return new NextGenCustomizationBinding((ConstraintLayout)rootView, appBarLayout, collapsingToolbar, ctvCustomizationPrice, ctvCustomizationPriceComboExtra, ctvCustomizationPriceComboStrike, ctvCustomizationType, cvLayout, flAddToCart, icCloseOuter, ivCloseCustomization, ivCollapsedState, ivProductImage, ivProductType, ivToolbarClose, layoutCustomization, layoutIngredients, llToppings, nestedScrollView, rlToolBarOuter, toolbar, tvAddedToppings, tvCrustSize, tvProductDesc, tvProductName, tvReplaceTopping, tvResetCustomization, tvToppings, toolbarContainer);
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a required lookup returned null. Example: if every view up to toolbar is
      // present but tvAddedToppings is absent, id equals R.id.tvAddedToppings and getResourceName
      // yields its package:id/tvAddedToppings name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // A NullPointerException is used for a missing view, so callers that catch it cannot tell it
      // apart from other null failures by type alone.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * This overload passes no parent, so the root gets no layout params from a container, and under
    * LayoutInflater's rules its own layout_ attributes in the XML are not applied.
    */
   public static NextGenCustomizationBinding inflate(LayoutInflater inflater) {
      // Passing false is required here, since true with a null parent would fail at addView.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static NextGenCustomizationBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
   ) {
      // The layout read here is R.layout.activity_next_gen_customization, whose name does not
      // follow the class name; it is inflated with attachToParent false, so parent only
      // contributes layout params.
      View root = inflater.inflate(R.layout.activity_next_gen_customization, parent, false);
      if (attachToParent) {
         // Attaching happens before bind, so on a missing view the root is already in parent when
         // the exception leaves.
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * The return type is narrowed from View to ConstraintLayout, a covariant override of
    * ViewBinding.getRoot.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
