package com.Bralenor.interfaces;

import android.view.View;

import com.Bralenor.models.MakeMealResponse;
import com.Bralenor.models.MenuItemModel;

import java.util.ArrayList;

/**
 * Told by the menu lists and their upsell sheets what to add to the cart: an item, an item with
 * extra cheese, the items of a meal, or upsell items with the item they go with. The view is the
 * one tapped, for the add animation.
 */
public interface CartActionCallback {

    void addToCart(MenuItemModel menuItem, View view);

    void addExtraCheese(String extraCheeseName, String extraCheeseToppingId, MenuItemModel menuItem, View view);

    void addMealItems(ArrayList<MakeMealResponse> mealItems, View view);

    void addUpsellItems(ArrayList<MenuItemModel> upsellItems, MenuItemModel menuItem, View view);
}
