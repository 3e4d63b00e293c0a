/*
 * Binds one product card row with its image, name, rating, tag, ribbon and customization views,
 * plus three nested bindings for the add-to-cart, ingredient and up-sell sections. bind walks
 * thirty-seven required child ids in a fixed order, and the first one missing throws a
 * NullPointerException with its resource name. Once every required view is found, a second group
 * of fields is filled through plain findViewById calls that are not checked. That group also binds
 * the up-sell, ingredient and add-to-cart sections a second time. inflate inflates detached,
 * attaches on request and always returns through bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Two sets of fields sit side by side: the first set, up to tvToppings, is guaranteed non-null by
 * bind's checks, and the set after it comes from unchecked lookups.
 */
public final class RecyclerItemTop10ProductBinding implements ViewBinding {
   /**
    * The root RelativeLayout returned by getRoot; bind passes the same object for rootLayout.
    */
   private final RelativeLayout rootView;

   public final CustomTextView categoryTag;

   public final ConstraintLayout clProduct;

   public final CustomTextView ctvCustomized;

   public final CustomTextView ctvNotCustomized;

   /**
    * Same object as rootView.
    */
   public final RelativeLayout rootLayout;

   public final CardView cvItem2;

   public final FrameLayout flContainer;

   public final AppCompatImageView ivBottomTagIcon;

   public final ImageView ivLeft;

   public final AppCompatImageView ivLeftTag;

   public final AppCompatImageView ivProduct;

   public final AppCompatImageView ivProductRating;

   public final AppCompatImageView ivProductType;

   public final AppCompatImageView ivRibbonIcon;

   public final ImageView ivRightLeftTag;

   public final AppCompatImageView ivRightTopTag;

   /**
    * A nested binding over the layoutCta child, built during the checked chain, so it exists
    * whenever this object does.
    */
   public final ItemAddToCartBinding layoutCta;

   /**
    * Built from the layout_ingredients child during the checked chain.
    */
   public final IngredientListBinding layoutIngredients;

   /**
    * Built from the layoutUpSell child during the checked chain.
    */
   public final UpSellBinding layoutUpSell;

   public final RelativeLayout llRating;

   public final RelativeLayout productTopTag;

   public final RelativeLayout rLLeftTag;

   public final RelativeLayout rlBottomTagContainer;

   public final RelativeLayout rlInnerBottomTag;

   public final RelativeLayout rlLeftTagContainer;

   public final CustomTextView tvBottomTagText;

   /**
    * Typed as RelativeLayout, as is tvNotCustomized, so the text shown for the customized state
    * sits in ctvCustomized and ctvNotCustomized instead.
    */
   public final RelativeLayout tvCustomized;

   public final RelativeLayout tvNotCustomized;

   /**
    * The last required view in bind's order is tvToppings, just after this one; all fields up to
    * there are non-null on a returned object.
    */
   public final TextView tvProductName;

   public final CustomTextView tvProductRating;

   public final CustomTextView tvProductRatingCount;

   public final CustomTextView tvProductTypeTag;

   public final CustomTextView tvRatingSeparator;

   public final CustomTextView tvRibbonTitle1;

   public final CustomTextView tvRibbonTitle2;

   public final CustomTextView tvTasteTag1;

   public final CustomTextView tvTasteTag2;

   public final TextView tvToppings;

   /**
    * First of the unchecked fields: filled by findViewById on the root after all required views
    * are found, and null if the layout has no bottom_tag_text view.
    */
   public final TextView bottomTagText;

   /**
    * A separate IngredientListBinding from layoutIngredients: bind calls
    * IngredientListBinding.bind a second time, on the view that findViewById returns for
    * layout_ingredients.
    */
   public final IngredientListBinding ingredientsLayout;

   /**
    * Like the other unchecked View fields, this reference may be null, so callers must test it
    * before use.
    */
   public final View innerBottomTagLayout;

   public final ImageView leftImage;

   public final View leftTagLayout;

   public final View mainLayout;

   public final View productContainer;

   /**
    * Looked up by the id productImage, which is not the same id as ivProduct, so this field and
    * ivProduct can refer to different views.
    */
   public final ImageView productImage;

   public final TextView productNameText;

   public final TextView productRatingCountText;

   public final TextView productRatingText;

   public final TextView ratingSeparatorText;

   public final ImageView rightLeftTagIcon;

   /**
    * Comes from a second UpSellBinding.bind call on the layoutUpSell view, separate from the
    * layoutUpSell field.
    */
   public final UpSellBinding upSellLayout;

   /**
    * Comes from a second ItemAddToCartBinding.bind call on the layoutCta view, separate from the
    * layoutCta field.
    */
   public final ItemAddToCartBinding ctaLayout;

   /**
    * Parameters follow the field order exactly: the checked views first, ending at tvToppings,
    * then the unchecked group. bind passes them positionally, so any reordering here has to be
    * matched in its call.
    */
   private RecyclerItemTop10ProductBinding(RelativeLayout rootView, CustomTextView categoryTag, ConstraintLayout clProduct, CustomTextView ctvCustomized, CustomTextView ctvNotCustomized, RelativeLayout rootLayout, CardView cvItem2, FrameLayout flContainer, AppCompatImageView ivBottomTagIcon, ImageView ivLeft, AppCompatImageView ivLeftTag, AppCompatImageView ivProduct, AppCompatImageView ivProductRating, AppCompatImageView ivProductType, AppCompatImageView ivRibbonIcon, ImageView ivRightLeftTag, AppCompatImageView ivRightTopTag, ItemAddToCartBinding layoutCta, IngredientListBinding layoutIngredients, UpSellBinding layoutUpSell, RelativeLayout llRating, RelativeLayout productTopTag, RelativeLayout rLLeftTag, RelativeLayout rlBottomTagContainer, RelativeLayout rlInnerBottomTag, RelativeLayout rlLeftTagContainer, CustomTextView tvBottomTagText, RelativeLayout tvCustomized, RelativeLayout tvNotCustomized, TextView tvProductName, CustomTextView tvProductRating, CustomTextView tvProductRatingCount, CustomTextView tvProductTypeTag, CustomTextView tvRatingSeparator, CustomTextView tvRibbonTitle1, CustomTextView tvRibbonTitle2, CustomTextView tvTasteTag1, CustomTextView tvTasteTag2, TextView tvToppings,
      TextView bottomTagText,
      IngredientListBinding ingredientsLayout,
      View innerBottomTagLayout,
      ImageView leftImage,
      View leftTagLayout,
      View mainLayout,
      View productContainer,
      ImageView productImage,
      TextView productNameText,
      TextView productRatingCountText,
      TextView productRatingText,
      TextView ratingSeparatorText,
      ImageView rightLeftTagIcon,
      UpSellBinding upSellLayout,
      ItemAddToCartBinding ctaLayout) {
      this.rootView = rootView;
      this.categoryTag = categoryTag;
      this.clProduct = clProduct;
      this.ctvCustomized = ctvCustomized;
      this.ctvNotCustomized = ctvNotCustomized;
      this.rootLayout = rootLayout;
      this.cvItem2 = cvItem2;
      this.flContainer = flContainer;
      this.ivBottomTagIcon = ivBottomTagIcon;
      this.ivLeft = ivLeft;
      this.ivLeftTag = ivLeftTag;
      this.ivProduct = ivProduct;
      this.ivProductRating = ivProductRating;
      this.ivProductType = ivProductType;
      this.ivRibbonIcon = ivRibbonIcon;
      this.ivRightLeftTag = ivRightLeftTag;
      this.ivRightTopTag = ivRightTopTag;
      this.layoutCta = layoutCta;
      this.layoutIngredients = layoutIngredients;
      this.layoutUpSell = layoutUpSell;
      this.llRating = llRating;
      this.productTopTag = productTopTag;
      this.rLLeftTag = rLLeftTag;
      this.rlBottomTagContainer = rlBottomTagContainer;
      this.rlInnerBottomTag = rlInnerBottomTag;
      this.rlLeftTagContainer = rlLeftTagContainer;
      this.tvBottomTagText = tvBottomTagText;
      this.tvCustomized = tvCustomized;
      this.tvNotCustomized = tvNotCustomized;
      this.tvProductName = tvProductName;
      this.tvProductRating = tvProductRating;
      this.tvProductRatingCount = tvProductRatingCount;
      this.tvProductTypeTag = tvProductTypeTag;
      this.tvRatingSeparator = tvRatingSeparator;
      this.tvRibbonTitle1 = tvRibbonTitle1;
      this.tvRibbonTitle2 = tvRibbonTitle2;
      this.tvTasteTag1 = tvTasteTag1;
      this.tvTasteTag2 = tvTasteTag2;
      this.tvToppings = tvToppings;
      this.bottomTagText = bottomTagText;
      this.ingredientsLayout = ingredientsLayout;
      this.innerBottomTagLayout = innerBottomTagLayout;
      this.leftImage = leftImage;
      this.leftTagLayout = leftTagLayout;
      this.mainLayout = mainLayout;
      this.productContainer = productContainer;
      this.productImage = productImage;
      this.productNameText = productNameText;
      this.productRatingCountText = productRatingCountText;
      this.productRatingText = productRatingText;
      this.ratingSeparatorText = ratingSeparatorText;
      this.rightLeftTagIcon = rightLeftTagIcon;
      this.upSellLayout = upSellLayout;
      this.ctaLayout = ctaLayout;
   }

   /**
    * The nesting mirrors the required order: category_tag is checked first and tvToppings last.
    * Each step sets id before its lookup, so if both ivLeft and tvToppings are absent, the error
    * names ivLeft because it is tried first.
    */
   public static RecyclerItemTop10ProductBinding bind(View rootView) {
      int id = R.id.category_tag;
      // ViewBindings.findChildViewById searches below the root, so a view whose id matches the
      // root itself is not found by these checked lookups.
      CustomTextView categoryTag = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
      if(categoryTag != null) {
         id = R.id.clProduct;
         ConstraintLayout clProduct = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
         if(clProduct != null) {
            id = R.id.ctv_customized;
            CustomTextView ctvCustomized = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
            if(ctvCustomized != null) {
               id = R.id.ctv_not_customized;
               CustomTextView ctvNotCustomized = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
               if(ctvNotCustomized != null) {
                  // The root is cast after the first four lookups. If one of those views is
                  // missing, the named NullPointerException comes first; otherwise a root that is
                  // not a RelativeLayout throws ClassCastException here, before cvItem2 is
                  // checked.
                  RelativeLayout rootLayout = (RelativeLayout)rootView;
                  id = R.id.cvItem2;
                  CardView cvItem2 = (CardView)ViewBindings.findChildViewById(rootView, id);
                  if(cvItem2 != null) {
                     id = R.id.flContainer;
                     FrameLayout flContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                     if(flContainer != null) {
                        id = R.id.ivBottomTagIcon;
                        AppCompatImageView ivBottomTagIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                        if(ivBottomTagIcon != null) {
                           id = R.id.ivLeft;
                           ImageView ivLeft = (ImageView)ViewBindings.findChildViewById(rootView, id);
                           if(ivLeft != null) {
                              id = R.id.ivLeftTag;
                              AppCompatImageView ivLeftTag = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                              if(ivLeftTag != null) {
                                 id = R.id.ivProduct;
                                 AppCompatImageView ivProduct = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                 if(ivProduct != null) {
                                    id = R.id.ivProductRating;
                                    AppCompatImageView ivProductRating = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                    if(ivProductRating != null) {
                                       id = R.id.ivProductType;
                                       AppCompatImageView ivProductType = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                       if(ivProductType != null) {
                                          id = R.id.iv_ribbon_icon;
                                          AppCompatImageView ivRibbonIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                          if(ivRibbonIcon != null) {
                                             id = R.id.ivRightLeftTag;
                                             ImageView ivRightLeftTag = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                             if(ivRightLeftTag != null) {
                                                id = R.id.ivRightTopTag;
                                                AppCompatImageView ivRightTopTag = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                if(ivRightTopTag != null) {
                                                   id = R.id.layoutCta;
                                                   // Included sections are found as plain Views and
                                                   // handed to their own binding's bind instead of
                                                   // being cast. childView is reused for the next two
                                                   // sections.
                                                   View childView = ViewBindings.findChildViewById(rootView, id);
                                                   if(childView != null) {
                                                      // The nested bind runs before the remaining lookups,
                                                      // so if it throws, that exception comes before any
                                                      // missing-view error from later ids.
                                                      ItemAddToCartBinding layoutCta = ItemAddToCartBinding.bind(childView);
                                                      id = R.id.layout_ingredients;
                                                      childView = ViewBindings.findChildViewById(rootView, id);
                                                      if(childView != null) {
                                                         // Same pattern for the ingredients section, which
                                                         // must be found before layoutUpSell is looked for.
                                                         IngredientListBinding layoutIngredients = IngredientListBinding.bind(childView);
                                                         id = R.id.layoutUpSell;
                                                         childView = ViewBindings.findChildViewById(rootView, id);
                                                         if(childView != null) {
                                                            UpSellBinding layoutUpSell = UpSellBinding.bind(childView);
                                                            id = R.id.llRating;
                                                            RelativeLayout llRating = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                            if(llRating != null) {
                                                               id = R.id.productTopTag;
                                                               RelativeLayout productTopTag = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                               if(productTopTag != null) {
                                                                  id = R.id.rLLeftTag;
                                                                  RelativeLayout rLLeftTag = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                  if(rLLeftTag != null) {
                                                                     id = R.id.rlBottomTagContainer;
                                                                     RelativeLayout rlBottomTagContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                     if(rlBottomTagContainer != null) {
                                                                        id = R.id.rlInnerBottomTag;
                                                                        RelativeLayout rlInnerBottomTag = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                        if(rlInnerBottomTag != null) {
                                                                           id = R.id.rlLeftTagContainer;
                                                                           RelativeLayout rlLeftTagContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                           if(rlLeftTagContainer != null) {
                                                                              id = R.id.tvBottomTagText;
                                                                              CustomTextView tvBottomTagText = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                                                              if(tvBottomTagText != null) {
                                                                                 id = R.id.tvCustomized;
                                                                                 // Cast to RelativeLayout to match the field type; a
                                                                                 // view of another type under this id throws
                                                                                 // ClassCastException.
                                                                                 RelativeLayout tvCustomized = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                 if(tvCustomized != null) {
                                                                                    id = R.id.tvNotCustomized;
                                                                                    RelativeLayout tvNotCustomized = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                    if(tvNotCustomized != null) {
                                                                                       id = R.id.tvProductName;
                                                                                       TextView tvProductName = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                       if(tvProductName != null) {
                                                                                          id = R.id.tv_product_rating;
                                                                                          CustomTextView tvProductRating = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                          if(tvProductRating != null) {
                                                                                             id = R.id.tv_product_rating_count;
                                                                                             CustomTextView tvProductRatingCount = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                             if(tvProductRatingCount != null) {
                                                                                                id = R.id.tvProductTypeTag;
                                                                                                CustomTextView tvProductTypeTag = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                if(tvProductTypeTag != null) {
                                                                                                   id = R.id.tv_rating_separator;
                                                                                                   CustomTextView tvRatingSeparator = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                   if(tvRatingSeparator != null) {
                                                                                                      id = R.id.tv_ribbon_title_1;
                                                                                                      CustomTextView tvRibbonTitle1 = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                      if(tvRibbonTitle1 != null) {
                                                                                                         id = R.id.tv_ribbon_title_2;
                                                                                                         CustomTextView tvRibbonTitle2 = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                         if(tvRibbonTitle2 != null) {
                                                                                                            id = R.id.tvTasteTag1;
                                                                                                            CustomTextView tvTasteTag1 = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                            if(tvTasteTag1 != null) {
                                                                                                               id = R.id.tvTasteTag2;
                                                                                                               CustomTextView tvTasteTag2 = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                               if(tvTasteTag2 != null) {
                                                                                                                  id = R.id.tvToppings;
                                                                                                                  TextView tvToppings = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                                  if(tvToppings != null) {
                                                                                                                     // Reached only after all thirty-seven required views
                                                                                                                     // exist. From here on, findViewById runs on the root
                                                                                                                     // itself, and its results are neither checked nor
                                                                                                                     // reported.
                                                                                                                     TextView bottomTagText = rootView.findViewById(R.id.bottom_tag_text);

                                                                                                                     // Binds the layout_ingredients view again, through a
                                                                                                                     // different lookup, to fill ingredientsLayout;
                                                                                                                     // layoutIngredients above keeps the binding from the
                                                                                                                     // checked chain.
                                                                                                                     IngredientListBinding binding_ingredientsLayout = IngredientListBinding.bind(rootView.findViewById(R.id.layout_ingredients));

                                                                                                                     View innerBottomTagLayout = rootView.findViewById(R.id.inner_bottom_tag_layout);

                                                                                                                     ImageView leftImage = rootView.findViewById(R.id.left_image);

                                                                                                                     View leftTagLayout = rootView.findViewById(R.id.left_tag_layout);

                                                                                                                     View mainLayout = rootView.findViewById(R.id.main_layout);

                                                                                                                     View productContainer = rootView.findViewById(R.id.product_container);

                                                                                                                     // productImage is a separate id from ivProduct,
                                                                                                                     // checked above. A layout without it leaves this
                                                                                                                     // field null while ivProduct stays set.
                                                                                                                     ImageView productImage = rootView.findViewById(R.id.productImage);

                                                                                                                     TextView productNameText = rootView.findViewById(R.id.product_name_text);

                                                                                                                     TextView productRatingCountText = rootView.findViewById(R.id.product_rating_count_text);

                                                                                                                     TextView productRatingText = rootView.findViewById(R.id.product_rating_text);

                                                                                                                     TextView ratingSeparatorText = rootView.findViewById(R.id.rating_separator_text);

                                                                                                                     ImageView rightLeftTagIcon = rootView.findViewById(R.id.right_left_tag_icon);

                                                                                                                     // Second up-sell binding over the layoutUpSell view,
                                                                                                                     // stored as upSellLayout and kept apart from
                                                                                                                     // layoutUpSell.
                                                                                                                     UpSellBinding binding_upSellLayout = UpSellBinding.bind(rootView.findViewById(R.id.layoutUpSell));

                                                                                                                     // Second add-to-cart binding over the layoutCta
                                                                                                                     // view, stored as ctaLayout and kept apart from
                                                                                                                     // layoutCta.
                                                                                                                     ItemAddToCartBinding binding_ctaLayout = ItemAddToCartBinding.bind(rootView.findViewById(R.id.layoutCta));

                                                                                                                     // rootLayout fills both the rootView and rootLayout
                                                                                                                     // parameters. The checked bindings, layoutCta,
                                                                                                                     // layoutIngredients and layoutUpSell, go into their
                                                                                                                     // own slots, and the binding_ variables fill the
                                                                                                                     // later ones.
                                                                                                                     return new RecyclerItemTop10ProductBinding(rootLayout, categoryTag, clProduct, ctvCustomized, ctvNotCustomized, rootLayout, cvItem2, flContainer, ivBottomTagIcon, ivLeft, ivLeftTag, ivProduct, ivProductRating, ivProductType, ivRibbonIcon, ivRightLeftTag, ivRightTopTag, layoutCta, layoutIngredients, layoutUpSell, llRating, productTopTag, rLLeftTag, rlBottomTagContainer, rlInnerBottomTag, rlLeftTagContainer, tvBottomTagText, tvCustomized, tvNotCustomized, tvProductName, tvProductRating, tvProductRatingCount, tvProductTypeTag, tvRatingSeparator, tvRibbonTitle1, tvRibbonTitle2, tvTasteTag1, tvTasteTag2, tvToppings, bottomTagText, binding_ingredientsLayout, innerBottomTagLayout, leftImage, leftTagLayout, mainLayout, productContainer, productImage, productNameText, productRatingCountText, productRatingText, ratingSeparatorText, rightLeftTagIcon, binding_upSellLayout, binding_ctaLayout);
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

      // Shared failure path for every null in the chain. id still holds the id of the failed
      // lookup, so the message carries its full resource name, for example
      // "<package>:id/tvTasteTag2".
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates the layout with attachToRoot false so that parent's layout params apply without
    * attaching it. parent must be non-null when attachToParent is true because addView is called
    * on it.
    */
   public static RecyclerItemTop10ProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.recycler_item_top_10_product, parent, false);
      // Adding the view before bind does not change the result, since bind only searches under
      // root. Both branches return the same kind of object.
      if(attachToParent) {
         parent.addView(root);
         return bind(root);
      } else {
         return bind(root);
      }
   }

   /**
    * Narrows the return type to RelativeLayout, so callers get the root without a cast.
    */
   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
