package com.Bralenor.interfaces;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.models.MenuItemModel;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Implemented by the menu and search screens for their item lists: told when the cart changed,
 * and asked to offer the upsells (meal, extra cheese, recommended item, cross-sell sides) around
 * an item being added.
 */
public interface CartUpdateListener2 {

    void updateQty(View view);

    void onItemAdded(int position);

    void onCategoryItemUpdated(String categoryId, int items);

    /** True when the meal upsell was shown instead of adding the item straight away. */
    boolean showMakeItMealUpsell(MenuItemModel item, CartActionCallback callback, View view);

    void showExtraCheeseUpsell(MenuItemModel item, CartActionCallback callback, View view);

    void showRecommendedItemSnackbar(MenuItemModel item, CartActionCallback callback);

    void onMakeItMealRequested(MenuItemModel menuItemModel, CartActionCallback callback, View view);

    void onCrossSellRequested(RecyclerView rvSides, CardView sidesCard, LinearLayout sidesHeaderLayout,
                              ShimmerFrameLayout shimmerLayout, MenuItemModel orderedPizzaItem);
}
