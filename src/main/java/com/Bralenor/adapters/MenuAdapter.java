package com.Bralenor.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.models.MenuItemModel;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The product list of one menu category (and of the search results) on the older menu and search
 * screens: ProductListAdapter's rows, with the veg-only filter of the menu screen. The category
 * limit and its texts, the requested crust and the hosting fragment are kept for the rows that
 * need them.
 */
public class MenuAdapter extends ProductListAdapter {
    private ArrayList<MenuItemModel> allItems;
    private boolean vegOnly;
    private boolean searchMode;
    private final ShownItems shownItems;
    final Fragment fragment;
    final String requestedCrustId;
    final int categoryLimit;
    final String limitExceedHeader;
    final String limitErrorMessage;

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
