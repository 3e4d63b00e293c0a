/*
 * Gives typed, non-null access to the views of R.layout.recycler_item_search_product, a layout
 * whose root is a CardView. inflate creates the tree and hands its root to bind. bind performs
 * twenty-five lookups by ID in declaration order and constructs the binding only if every one
 * returns a view. Two fields, layoutCta and layoutIngredients, hold nested bindings produced by
 * CustomizeItemBinding.bind and IngredientListBinding.bind on their container views. The first
 * lookup that returns null stops the process and is reported as a NullPointerException naming the
 * resource.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Every field is final and assigned once in the constructor; the object holds references and does
 * not read or change the views itself.
 */
public final class RecyclerItemSearchProductBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is a different CardView from cvProduct, which is
   * looked up as a descendant with its own ID.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Barrier and Guideline are View subclasses that ConstraintLayout uses for positioning, so they
   * are found by ID like any other child and must exist in the layout.
   */
  @NonNull
  public final Barrier belowDescriptionBarrier;

  @NonNull
  public final CustomTextView ctvCustomized;

  @NonNull
  public final CustomTextView ctvNotCustomized;

  @NonNull
  public final CardView cvProduct;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final AppCompatImageView ivProductType;

  @NonNull
  public final AppCompatImageView ivSecondBottomTagIcon;

  @NonNull
  public final AppCompatImageView ivTopTagIcon;

  /**
   * Nested binding created from the view with R.id.layoutCta, not that view itself;
   * layoutIngredients likewise comes from R.id.layout_ingredients.
   */
  @NonNull
  public final CustomizeItemBinding layoutCta;

  @NonNull
  public final IngredientListBinding layoutIngredients;

  @NonNull
  public final LinearLayout llParentTagContainer;

  @NonNull
  public final RelativeLayout rlSecondBottomTagContainerInner;

  @NonNull
  public final RelativeLayout rlSecondBottomTagContainerOuter;

  @NonNull
  public final RelativeLayout rlTopTagContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final View toppingSeparator;

  @NonNull
  public final CustomTextView tvBuyOneGetOneText;

  /**
   * Typed as RelativeLayout, as is tvNotCustomized, and found with R.id.tvCustomized;
   * ctvCustomized and ctvNotCustomized are the CustomTextView fields.
   */
  @NonNull
  public final RelativeLayout tvCustomized;

  @NonNull
  public final RelativeLayout tvNotCustomized;

  @NonNull
  public final CustomTextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final CustomTextView tvTopTagText;

  @NonNull
  public final TextView tvToppings;

  /**
   * Found with R.id.view and typed as a plain View, like separator and toppingSeparator.
   */
  @NonNull
  public final View view;

  /**
   * Argument order must match the call in bind, since several adjacent parameters share a type,
   * such as the inner and outer RelativeLayout containers, and a swap would still compile.
   */
  private RecyclerItemSearchProductBinding(@NonNull CardView rootView,
      @NonNull Barrier belowDescriptionBarrier, @NonNull CustomTextView ctvCustomized,
      @NonNull CustomTextView ctvNotCustomized, @NonNull CardView cvProduct,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivProduct,
      @NonNull AppCompatImageView ivProductType, @NonNull AppCompatImageView ivSecondBottomTagIcon,
      @NonNull AppCompatImageView ivTopTagIcon, @NonNull CustomizeItemBinding layoutCta,
      @NonNull IngredientListBinding layoutIngredients, @NonNull LinearLayout llParentTagContainer,
      @NonNull RelativeLayout rlSecondBottomTagContainerInner,
      @NonNull RelativeLayout rlSecondBottomTagContainerOuter,
      @NonNull RelativeLayout rlTopTagContainer, @NonNull View separator,
      @NonNull View toppingSeparator, @NonNull CustomTextView tvBuyOneGetOneText,
      @NonNull RelativeLayout tvCustomized, @NonNull RelativeLayout tvNotCustomized,
      @NonNull CustomTextView tvProductDescription, @NonNull TextView tvProductName,
      @NonNull CustomTextView tvTopTagText, @NonNull TextView tvToppings, @NonNull View view) {
    this.rootView = rootView;
    this.belowDescriptionBarrier = belowDescriptionBarrier;
    this.ctvCustomized = ctvCustomized;
    this.ctvNotCustomized = ctvNotCustomized;
    this.cvProduct = cvProduct;
    this.guideline = guideline;
    this.ivProduct = ivProduct;
    this.ivProductType = ivProductType;
    this.ivSecondBottomTagIcon = ivSecondBottomTagIcon;
    this.ivTopTagIcon = ivTopTagIcon;
    this.layoutCta = layoutCta;
    this.layoutIngredients = layoutIngredients;
    this.llParentTagContainer = llParentTagContainer;
    this.rlSecondBottomTagContainerInner = rlSecondBottomTagContainerInner;
    this.rlSecondBottomTagContainerOuter = rlSecondBottomTagContainerOuter;
    this.rlTopTagContainer = rlTopTagContainer;
    this.separator = separator;
    this.toppingSeparator = toppingSeparator;
    this.tvBuyOneGetOneText = tvBuyOneGetOneText;
    this.tvCustomized = tvCustomized;
    this.tvNotCustomized = tvNotCustomized;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvTopTagText = tvTopTagText;
    this.tvToppings = tvToppings;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters to the root; the attach
    // below, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws with root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerItemSearchProductBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Every lookup that returns null breaks here with id set; e.g. a layout missing ivProductType
    // passes six lookups and the exception names ivProductType.
    missingId: {
      id = R.id.barrier_below_description;
      // Each result is assigned to its declared type, so an ID that exists but names a view of
      // another class fails with ClassCastException rather than the missing-view message.
      Barrier belowDescriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (belowDescriptionBarrier == null) {
        break missingId;
      }

      id = R.id.ctv_customized;
      CustomTextView ctvCustomized = ViewBindings.findChildViewById(rootView, id);
      if (ctvCustomized == null) {
        break missingId;
      }

      id = R.id.ctv_not_customized;
      CustomTextView ctvNotCustomized = ViewBindings.findChildViewById(rootView, id);
      if (ctvNotCustomized == null) {
        break missingId;
      }

      id = R.id.cvProduct;
      CardView cvProduct = ViewBindings.findChildViewById(rootView, id);
      if (cvProduct == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      AppCompatImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivProductType;
      AppCompatImageView ivProductType = ViewBindings.findChildViewById(rootView, id);
      if (ivProductType == null) {
        break missingId;
      }

      id = R.id.ivSecondBottomTagIcon;
      AppCompatImageView ivSecondBottomTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondBottomTagIcon == null) {
        break missingId;
      }

      id = R.id.ivTopTagIcon;
      AppCompatImageView ivTopTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTagIcon == null) {
        break missingId;
      }

      id = R.id.layoutCta;
      View layoutCta = ViewBindings.findChildViewById(rootView, id);
      if (layoutCta == null) {
        break missingId;
      }
      // Called before the later lookups run, so an exception thrown by CustomizeItemBinding.bind
      // propagates from here and the remaining IDs are not checked.
      CustomizeItemBinding binding_layoutCta = CustomizeItemBinding.bind(layoutCta);

      id = R.id.layout_ingredients;
      View layoutIngredients = ViewBindings.findChildViewById(rootView, id);
      if (layoutIngredients == null) {
        break missingId;
      }
      // Same pattern as layoutCta: the found container is handed to IngredientListBinding.bind and
      // only the returned binding is kept.
      IngredientListBinding binding_layoutIngredients = IngredientListBinding.bind(layoutIngredients);

      id = R.id.llParentTagContainer;
      LinearLayout llParentTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llParentTagContainer == null) {
        break missingId;
      }

      id = R.id.rlSecondBottomTagContainerInner;
      RelativeLayout rlSecondBottomTagContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (rlSecondBottomTagContainerInner == null) {
        break missingId;
      }

      id = R.id.rlSecondBottomTagContainerOuter;
      RelativeLayout rlSecondBottomTagContainerOuter = ViewBindings.findChildViewById(rootView, id);
      if (rlSecondBottomTagContainerOuter == null) {
        break missingId;
      }

      id = R.id.rlTopTagContainer;
      RelativeLayout rlTopTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTagContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toppingSeparator;
      View toppingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toppingSeparator == null) {
        break missingId;
      }

      id = R.id.tvBuyOneGetOneText;
      CustomTextView tvBuyOneGetOneText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOneGetOneText == null) {
        break missingId;
      }

      id = R.id.tvCustomized;
      RelativeLayout tvCustomized = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomized == null) {
        break missingId;
      }

      id = R.id.tvNotCustomized;
      RelativeLayout tvNotCustomized = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCustomized == null) {
        break missingId;
      }

      id = R.id.tvProductDescription;
      CustomTextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvTopTagText;
      CustomTextView tvTopTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTagText == null) {
        break missingId;
      }

      id = R.id.tvToppings;
      TextView tvToppings = ViewBindings.findChildViewById(rootView, id);
      if (tvToppings == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, the only remaining failure in this method is the CardView
      // cast in the return.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts rootView to CardView only after all twenty-five lookups succeed; arguments follow
      // constructor order, with the two nested bindings passed in place of their container views.
      return new RecyclerItemSearchProductBinding((CardView) rootView, belowDescriptionBarrier,
          ctvCustomized, ctvNotCustomized, cvProduct, guideline, ivProduct, ivProductType,
          ivSecondBottomTagIcon, ivTopTagIcon, binding_layoutCta, binding_layoutIngredients,
          llParentTagContainer, rlSecondBottomTagContainerInner, rlSecondBottomTagContainerOuter,
          rlTopTagContainer, separator, toppingSeparator, tvBuyOneGetOneText, tvCustomized,
          tvNotCustomized, tvProductDescription, tvProductName, tvTopTagText, tvToppings, view);
    }
    // Gives the full resource name of the layout id, not the field name, e.g.
    // com.bralenor.srilanka:id/barrier_below_description for belowDescriptionBarrier. Throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is the same for every missing ID, so the message text is what tells which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
