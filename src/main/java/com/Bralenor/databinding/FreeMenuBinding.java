/*
 * Wraps the inflated free_menu_ui view tree, which has a CoordinatorLayout root, in typed final
 * fields. inflate builds the tree and passes it to bind. bind checks each listed id under the root
 * in a fixed order and stops at the first absent one with a NullPointerException that carries the
 * id's resource name. When every lookup succeeds, bind passes all the views to the private
 * constructor in that same order. Because of this, no field of a returned binding is null. Many
 * fields are declared only as View, so for those bind confirms that the view exists but not what
 * class it is.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import android.widget.TextView;

public final class FreeMenuBinding implements ViewBinding {
  /**
   * Root of the tree returned by getRoot. It is cast to CoordinatorLayout when bind constructs the
   * binding.
   */
  private final CoordinatorLayout rootView;

  public final LinearLayout addMoreItemLayout;

  public final LinearLayout addPizzaBlankLayout;

  public final LinearLayout afterOrderLayout;

  public final ImageView backbuttonSearch;

  public final LinearLayout cartBar;

  public final FrameLayout freePizzaDemoFrame;

  public final CustomButton goToCartBtn;

  public final CustomTextView informativeText;

  public final LinearLayout itemsLinearLayout;

  public final CustomTextView noSearchResultFound;

  public final CustomTextView noSearchResultFoundHint;

  public final CustomTextView oopsNoResultTv;

  public final CustomTextView pizzaAddedText;

  public final CustomTextView pizzaAddedTextDesc;

  public final LinearLayout productLayout;

  public final RecyclerView recyclerView;

  public final RecyclerView recyclerViewAddMoreItem;

  public final SearchView searchView;

  public final ShimmerFrameLayout shimmerLayout;

  public final ShimmerFrameLayout shimmerLayoutAddMoreItem;

  public final CustomToolBar toolbar;

  public final RelativeLayout topRowLayout;

  /**
   * Declared as plain View, so the lookup accepts any view class with this id. Callers must cast
   * before using anything beyond View methods. The same holds for every View-typed field that
   * follows.
   */
  public final View transHeaderLayout;

  public final View transLayout;

  public final CustomTextView tvAddMoreItem;

  public final CustomTextView tvGotoCart;

  public final View allAddedHeader;

  public final View allAddedMessage;

  public final View availablePizzaLayout;

  public final View contentContainer;

  public final View emptyCartView;

  public final View goToCartLayout;

  public final View ivSearchBack;

  public final View menuHeader;

  public final View noResultImage;

  public final View noResultMessage;

  public final View noResultTitle;

  /**
   * Unlike most of the fields around it, this one is typed as RecyclerView. A view with this id of
   * another class therefore fails in bind instead of being accepted.
   */
  public final RecyclerView rvFreePizzaCart;

  public final View searchContainer;

  public final TextView tvFreePizzaCount;

  public final TextView tvPizzaAvailable;

  /**
   * Private, so only bind builds an instance, and only after all lookups pass. The parameter order
   * must match the argument list in bind exactly. Many neighbouring parameters share the View or
   * CustomTextView type, so a transposed pair still compiles but binds fields to the wrong views.
   */
  private FreeMenuBinding(CoordinatorLayout rootView, LinearLayout addMoreItemLayout,
      LinearLayout addPizzaBlankLayout, LinearLayout afterOrderLayout,
      ImageView backbuttonSearch, LinearLayout cartBar, FrameLayout freePizzaDemoFrame,
      CustomButton goToCartBtn, CustomTextView informativeText, LinearLayout itemsLinearLayout,
      CustomTextView noSearchResultFound, CustomTextView noSearchResultFoundHint,
      CustomTextView oopsNoResultTv, CustomTextView pizzaAddedText,
      CustomTextView pizzaAddedTextDesc, LinearLayout productLayout, RecyclerView recyclerView,
      RecyclerView recyclerViewAddMoreItem, SearchView searchView,
      ShimmerFrameLayout shimmerLayout, ShimmerFrameLayout shimmerLayoutAddMoreItem,
      CustomToolBar toolbar, RelativeLayout topRowLayout, View transHeaderLayout, View transLayout,
      CustomTextView tvAddMoreItem, CustomTextView tvGotoCart,
      View allAddedHeader,
      View allAddedMessage,
      View availablePizzaLayout,
      View contentContainer,
      View emptyCartView,
      View goToCartLayout,
      View ivSearchBack,
      View menuHeader,
      View noResultImage,
      View noResultMessage,
      View noResultTitle,
      RecyclerView rvFreePizzaCart,
      View searchContainer,
      TextView tvFreePizzaCount,
      TextView tvPizzaAvailable) {
    this.rootView = rootView;
    this.addMoreItemLayout = addMoreItemLayout;
    this.addPizzaBlankLayout = addPizzaBlankLayout;
    this.afterOrderLayout = afterOrderLayout;
    this.backbuttonSearch = backbuttonSearch;
    this.cartBar = cartBar;
    this.freePizzaDemoFrame = freePizzaDemoFrame;
    this.goToCartBtn = goToCartBtn;
    this.informativeText = informativeText;
    this.itemsLinearLayout = itemsLinearLayout;
    this.noSearchResultFound = noSearchResultFound;
    this.noSearchResultFoundHint = noSearchResultFoundHint;
    this.oopsNoResultTv = oopsNoResultTv;
    this.pizzaAddedText = pizzaAddedText;
    this.pizzaAddedTextDesc = pizzaAddedTextDesc;
    this.productLayout = productLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewAddMoreItem = recyclerViewAddMoreItem;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
    this.shimmerLayoutAddMoreItem = shimmerLayoutAddMoreItem;
    this.toolbar = toolbar;
    this.topRowLayout = topRowLayout;
    this.transHeaderLayout = transHeaderLayout;
    this.transLayout = transLayout;
    this.tvAddMoreItem = tvAddMoreItem;
    this.tvGotoCart = tvGotoCart;
    this.allAddedHeader = allAddedHeader;
    this.allAddedMessage = allAddedMessage;
    this.availablePizzaLayout = availablePizzaLayout;
    this.contentContainer = contentContainer;
    this.emptyCartView = emptyCartView;
    this.goToCartLayout = goToCartLayout;
    this.ivSearchBack = ivSearchBack;
    this.menuHeader = menuHeader;
    this.noResultImage = noResultImage;
    this.noResultMessage = noResultMessage;
    this.noResultTitle = noResultTitle;
    this.rvFreePizzaCart = rvFreePizzaCart;
    this.searchContainer = searchContainer;
    this.tvFreePizzaCount = tvFreePizzaCount;
    this.tvPizzaAvailable = tvPizzaAvailable;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With no parent, no parent layout params are built
   * from the root's layout_ attributes.
   */
  public static FreeMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FreeMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. This way the inflated root, not the parent, is what bind
    // receives, and a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.free_menu_ui, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already in parent.
    return bind(root);
  }

  /**
   * Takes any already-inflated tree. Each ViewBindings.findChildViewById call searches the root's
   * children in order and returns the first match. If ids are duplicated, only the first view
   * reached is bound. A null result breaks out of the labeled block with id holding that lookup's
   * id.
   */
  public static FreeMenuBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every break lands after this block, and full success returns from inside it, so the code
    // that follows the block runs only for a missing view.
    missingId: {
      id = R.id.add_more_item_layout;
      LinearLayout addMoreItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMoreItemLayout == null) {
        break missingId;
      }

      id = R.id.add_pizza_blank_layout;
      LinearLayout addPizzaBlankLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPizzaBlankLayout == null) {
        break missingId;
      }

      id = R.id.after_order_layout;
      LinearLayout afterOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterOrderLayout == null) {
        break missingId;
      }

      id = R.id.backbutton_search;
      ImageView backbuttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (backbuttonSearch == null) {
        break missingId;
      }

      id = R.id.cart_bar;
      LinearLayout cartBar = ViewBindings.findChildViewById(rootView, id);
      if (cartBar == null) {
        break missingId;
      }

      id = R.id.free_pizza_demo_frame;
      FrameLayout freePizzaDemoFrame = ViewBindings.findChildViewById(rootView, id);
      if (freePizzaDemoFrame == null) {
        break missingId;
      }

      id = R.id.go_to_cart_btn;
      CustomButton goToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToCartBtn == null) {
        break missingId;
      }

      id = R.id.informative_text;
      CustomTextView informativeText = ViewBindings.findChildViewById(rootView, id);
      if (informativeText == null) {
        break missingId;
      }

      id = R.id.items_linear_layout;
      LinearLayout itemsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLinearLayout == null) {
        break missingId;
      }

      id = R.id.no_search_result_found;
      CustomTextView noSearchResultFound = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultFound == null) {
        break missingId;
      }

      id = R.id.no_search_result_found_hint;
      CustomTextView noSearchResultFoundHint = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultFoundHint == null) {
        break missingId;
      }

      id = R.id.oops_no_result_tv;
      CustomTextView oopsNoResultTv = ViewBindings.findChildViewById(rootView, id);
      if (oopsNoResultTv == null) {
        break missingId;
      }

      id = R.id.pizza_added_text;
      CustomTextView pizzaAddedText = ViewBindings.findChildViewById(rootView, id);
      if (pizzaAddedText == null) {
        break missingId;
      }

      id = R.id.pizza_added_text_desc;
      CustomTextView pizzaAddedTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (pizzaAddedTextDesc == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_add_more_item;
      RecyclerView recyclerViewAddMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAddMoreItem == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The generic lookup casts to the declared local type at this assignment. A view with this
      // id of a different class, such as the platform android.widget.SearchView, throws a
      // ClassCastException here rather than the missing-view error.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // ShimmerFrameLayout comes from the Facebook shimmer library. This lookup and the next one
      // require two separate shimmer containers to be present.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_layout_add_more_item;
      ShimmerFrameLayout shimmerLayoutAddMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutAddMoreItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_row_layout;
      RelativeLayout topRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRowLayout == null) {
        break missingId;
      }

      id = R.id.trans_header_layout;
      View transHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (transHeaderLayout == null) {
        break missingId;
      }

      id = R.id.trans_layout;
      View transLayout = ViewBindings.findChildViewById(rootView, id);
      if (transLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_more_item;
      CustomTextView tvAddMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMoreItem == null) {
        break missingId;
      }

      id = R.id.tv_goto_cart;
      CustomTextView tvGotoCart = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoCart == null) {
        break missingId;
      }

      // From this lookup on, most fields are plain View, so a view with the id passes whatever its
      // class.
      id = R.id.all_added_header;
      View allAddedHeader = ViewBindings.findChildViewById(rootView, id);
      if (allAddedHeader == null) {
        break missingId;
      }

      id = R.id.all_added_message;
      View allAddedMessage = ViewBindings.findChildViewById(rootView, id);
      if (allAddedMessage == null) {
        break missingId;
      }

      id = R.id.available_pizza_layout;
      View availablePizzaLayout = ViewBindings.findChildViewById(rootView, id);
      if (availablePizzaLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_cart_view;
      View emptyCartView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartView == null) {
        break missingId;
      }

      id = R.id.go_to_cart_layout;
      View goToCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToCartLayout == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      View ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.menu_header;
      View menuHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuHeader == null) {
        break missingId;
      }

      id = R.id.no_result_image;
      View noResultImage = ViewBindings.findChildViewById(rootView, id);
      if (noResultImage == null) {
        break missingId;
      }

      id = R.id.no_result_message;
      View noResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultMessage == null) {
        break missingId;
      }

      id = R.id.no_result_title;
      View noResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultTitle == null) {
        break missingId;
      }

      id = R.id.rv_free_pizza_cart;
      RecyclerView rvFreePizzaCart = ViewBindings.findChildViewById(rootView, id);
      if (rvFreePizzaCart == null) {
        break missingId;
      }

      id = R.id.search_container;
      View searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tv_free_pizza_count;
      TextView tvFreePizzaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePizzaCount == null) {
        break missingId;
      }

      id = R.id.tv_pizza_available;
      TextView tvPizzaAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvPizzaAvailable == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to CoordinatorLayout happens
      // here, so a root of another type fails after all ids were found. The argument order mirrors
      // the constructor's parameter list.
      return new FreeMenuBinding((CoordinatorLayout) rootView, addMoreItemLayout,
          addPizzaBlankLayout, afterOrderLayout, backbuttonSearch, cartBar, freePizzaDemoFrame,
          goToCartBtn, informativeText, itemsLinearLayout, noSearchResultFound,
          noSearchResultFoundHint, oopsNoResultTv, pizzaAddedText, pizzaAddedTextDesc,
          productLayout, recyclerView, recyclerViewAddMoreItem, searchView, shimmerLayout,
          shimmerLayoutAddMoreItem, toolbar, topRowLayout, transHeaderLayout, transLayout,
          tvAddMoreItem, tvGotoCart, allAddedHeader, allAddedMessage, availablePizzaLayout, contentContainer, emptyCartView, goToCartLayout, ivSearchBack, menuHeader, noResultImage, noResultMessage, noResultTitle, rvFreePizzaCart, searchContainer, tvFreePizzaCount, tvPizzaAvailable);
    }
    // Resolves the int id to a name of the form package:id/entry. For example, if every earlier
    // view exists but tv_pizza_available does not, id holds R.id.tv_pizza_available at the break,
    // and the message ends in id/tv_pizza_available. An id unknown to rootView's resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the readable name is thrown, so a failure names the absent
    // layout id rather than surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
