package com.Bralenor.db;

import android.content.Context;

import com.Bralenor.database.CartORM;
import com.Bralenor.database.MenuORM;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;

import java.util.ArrayList;

/**
 * The local copy of a cart the server priced (the reorder cart): each of its lines is kept in the cart table
 * (CartORM) as the menu item it names, under the line's item id, so the customisation screen updates that entry.
 */
public class CartHelper {

    public static void clearCart(Context context) {
        CartORM.clearCart(context);
    }

    /** Keeps the cart's valid and invalid lines, each at its size, crust and quantity. */
    public static void saveCart(Context context, ServerCartItem cart) {
        for (ArrayList<ServerCartItem.Product> lines : new ArrayList[]{cart.validItems, cart.invalidItems}) {
            if (lines == null) continue;
            for (ServerCartItem.Product line : lines) {
                MenuItemModel item = getMenuItem(context, line);
                if (item == null) continue;
                CartORM.addItem(context, line.itemId, Util.createGson().toJson(item), item.id, Util.buildItemKey(item, ""),
                        line.quantity, "", "", line.qtyModifiable, true);
            }
        }
    }

    /** The cart line that is being customised. */
    public static void setSelectedItemId(Context context, String itemId) {
        PrefUtil.put(context, "pref_selected_item_id", itemId);
    }

    /** The store's menu item a cart line names, at the line's size and crust and under its item id; null if the menu lacks it. */
    public static MenuItemModel getMenuItem(Context context, ServerCartItem.Product line) {
        MenuItemModel item = line.product == null ? null : MenuORM.getMenuItem(context, line.product.id);
        // The menu table answers an empty model for a product it doesn't hold.
        if (item == null || item.id == null) return null;
        item.itemId = line.itemId;
        item.selectedSizeId = line.selectedSizeId;
        item.selectedCrustId = line.selectedCrustId;
        return item;
    }
}
