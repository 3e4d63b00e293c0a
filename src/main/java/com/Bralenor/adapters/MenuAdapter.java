package com.Bralenor.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.database.CartORM;
import com.Bralenor.interfaces.CartActionCallback;
import com.Bralenor.interfaces.CartUpdateListener2;
import com.Bralenor.models.MakeMealResponse;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.Util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The product list of one menu category (and of the search results) on the older menu and search
 * screens: ProductListAdapter's rows, with the veg-only filter of the menu screen. The category
 * limit and its texts, the requested crust and the hosting fragment are kept for the rows that
 * need them. A row's add puts its item in the cart, once the screen (the rows' CartUpdateListener2) has
 * offered its upsell, and the screen shows the cart's new count.
 */
public class MenuAdapter extends ProductListAdapter implements CartActionCallback {
    private ArrayList<MenuItemModel> allItems;
    private boolean vegOnly;
    private boolean searchMode;
    private final ShownItems shownItems;
    final Fragment fragment;
    final String requestedCrustId;
    final int categoryLimit;
    final String limitExceedHeader;
    final String limitErrorMessage;
    /** The item whose add was tapped, until it is in the cart: a meal's items come with it. */
    private MenuItemModel tappedItem;

    public MenuAdapter(AppCompatActivity activity, ArrayList<MenuItemModel> items, String categoryId, String categoryName,
                       Fragment fragment, String requestedCrustId, int categoryLimit, String limitExceedHeader,
                       String limitErrorMessage, String screenName) {
        this(activity, new ShownItems(), items, categoryId, categoryName, fragment, requestedCrustId, categoryLimit,
                limitExceedHeader, limitErrorMessage, screenName);
    }

    private MenuAdapter(AppCompatActivity activity, ShownItems shownItems, ArrayList<MenuItemModel> items,
                        String categoryId, String categoryName, Fragment fragment, String requestedCrustId,
                        int categoryLimit, String limitExceedHeader, String limitErrorMessage, String screenName) {
        super(activity, shownItems, categoryName, parseId(categoryId), screenName);
        shownItems.adapter = this;
        this.shownItems = shownItems;
        this.allItems = items;
        this.fragment = fragment;
        this.requestedCrustId = requestedCrustId;
        this.categoryLimit = categoryLimit;
        this.limitExceedHeader = limitExceedHeader;
        this.limitErrorMessage = limitErrorMessage;
    }

    /** Shows only vegetarian products (keeping the separator rows) when vegOnly is set. */
    public void setVegOnly(boolean vegOnly) {
        this.vegOnly = vegOnly;
        notifyDataSetChanged();
    }

    /** Search results list every match; the veg filter of the menu does not apply to them. */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        notifyDataSetChanged();
    }

    /**
     * A product row shows the item's name and description; the quantity controls ProductListAdapter binds on its
     * product rows are those of the EDV list screen that hosts it, not of the menu and search screens.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 1) {
            super.onBindViewHolder(holder, position);
            return;
        }
        MenuItemModel item = shownItems.get(position);
        ((ProductViewHolder) holder).titleText.setText(item.name);
        ((ProductViewHolder) holder).descriptionText.setText(item.description);
        ((ProductViewHolder) holder).quickAddButton.setOnClickListener(v -> {
            tappedItem = item;
            if (!((CartUpdateListener2) activity).showMakeItMealUpsell(item, this, v)) addToCart(item, v);
        });
    }

    @Override
    public void addToCart(MenuItemModel menuItem, View view) {
        add(menuItem, 1);
    }

    /** The item with the extra cheese topping (with none given, as it is), at the quantity it was given. */
    @Override
    public void addExtraCheese(String extraCheeseName, String extraCheeseToppingId, MenuItemModel menuItem, View view) {
        MenuItemModel item = menuItem;
        if (extraCheeseToppingId != null) {
            item = Util.createGson().fromJson(Util.createGson().toJson(menuItem), MenuItemModel.class);
            if (item.addToppings == null) item.addToppings = new ArrayList<>();
            item.addToppings.add(extraCheeseToppingId);
            item.isExtraCheeseAdded = true;
        }
        if (menuItem == tappedItem) tappedItem = null;
        add(item, Math.max(menuItem.qty, 1));
    }

    /** The tapped item (unless its extra cheese already put it in) and the checked items of the chosen meal. */
    @Override
    public void addMealItems(ArrayList<MakeMealResponse> mealItems, View view) {
        if (tappedItem != null) add(tappedItem, 1);
        for (MakeMealResponse meal : mealItems) {
            if (!meal.isSelected || meal.menuItemModelList == null) continue;
            for (MenuItemModel item : meal.menuItemModelList) {
                if (item.isChecked) add(item, 1);
            }
        }
    }

    @Override
    public void addUpsellItems(ArrayList<MenuItemModel> upsellItems, MenuItemModel menuItem, View view) {
        add(menuItem, 1);
        for (MenuItemModel item : upsellItems) add(item, 1);
    }

    private void add(MenuItemModel item, int qty) {
        if (item == tappedItem) tappedItem = null;
        CartORM.addItem(activity, null, Util.createGson().toJson(item), item.id, Util.getCartItemKey(item, ""), "" + qty,
                "", "", item.qtyModifiable, false);
        ((CartUpdateListener2) activity).updateQty(null);
    }

    @Override
    public void updateItems(ArrayList<MenuItemModel> menuItems) {
        allItems = menuItems;
        notifyDataSetChanged();
    }

    /** The screen stops: the products seen so far are reported. */
    public void onStop() {
        flushImpressions();
    }

    /** The search screen stops: the products seen so far are reported. */
    public void release() {
        flushImpressions();
    }

    private boolean isShown(MenuItemModel item) {
        return !vegOnly || searchMode || "-999".equals(item.id) || !Boolean.TRUE.equals(item.isItemNonVeg());
    }

    /**
     * The rows the list shows: the caller's items (read live, since the screens change the list
     * they passed and then notify) that pass the veg filter.
     */
    private static final class ShownItems extends AbstractList<MenuItemModel> {
        MenuAdapter adapter;

        private List<MenuItemModel> current() {
            List<MenuItemModel> shown = new ArrayList<>();
            if (adapter != null && adapter.allItems != null) {
                for (MenuItemModel item : adapter.allItems) {
                    if (adapter.isShown(item)) shown.add(item);
                }
            }
            return shown;
        }

        @Override
        public MenuItemModel get(int index) {
            return current().get(index);
        }

        @Override
        public int size() {
            return current().size();
        }
    }

    private static int parseId(String categoryId) {
        try {
            return Integer.parseInt(categoryId);
        } catch (Exception e) {
            return 0;
        }
    }
}
