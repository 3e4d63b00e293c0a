/*
 * Keeps the shopping cart in a SQLite table named cart and mirrors its counts in shared state on
 * MyApplication: cartQuantity, the productQuantities and freeCrustQuantities maps, and cartPrice.
 * Each row holds an item serialized to JSON with Gson in body, keyed by a checksum string in
 * cheksum_id, with its quantity and its product, cart, deal and group ids. Every database step
 * opens the DataBaseManager singleton, runs one statement and releases it. The add and decrement
 * methods chain these steps: they look up the row by checksum, then insert, update or delete it,
 * and adjust the in-memory counters around those calls. Several mutating paths also set the
 * pref_cart_change flag, and the item add paths and removeItem send named analytics events through
 * EventBuilder, whose exceptions are logged and never change the returned result.
 */
package com.Bralenor.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Bralenor.MyApplication;
import com.Bralenor.dynamiccombo.data.ComboDefinition;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.WalletDataModelV3;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds only static methods and no fields, so all cart state lives in the cart table and in the
 * MyApplication counters.
 */
public class CartORM {

    /**
     * Method to update an entry matching the key provided in checksum.
     */

    public static boolean updateCartItem(Context context, String cartKey, String productJson, String productKey, String checksum, int qty, String dealId, String groupId) {
        // qty is turned into text because buildValues takes every value, quantity included, as a
        // string. All seven columns are rewritten, so the row's body, deal id and group id become
        // exactly the given values.
        ContentValues values = buildValues(cartKey, productJson, productKey, checksum, qty + "", dealId, groupId);

        boolean isUpdated = false;
        DataBaseManager manager = DataBaseManager.getInstance();
        // open and release bracket every statement in this class, and each method calls release
        // itself once it is done with the handle.
        SQLiteDatabase database = manager.open();

        if (database != null) {
            try {
                // Matches by checksum and writes the same checksum back. isUpdated becomes true
                // once the call returns, even when no row matched, so true means the statement
                // ran, not that a row changed; a null database from open leaves it false.
                database.update("cart", values, "cheksum_id = ?", new String[]{String.valueOf(checksum)});
                isUpdated = true;
            } catch (NullPointerException e) {
                return false;
            } finally {
                // Released in finally, so the manager is let go both on the normal path and on the
                // early return from the catch.
                manager.release();
            }
        }
        return isUpdated;
    }

    /**
     * Sets the quantity on every row with this product id at once and leaves every other column
     * alone; decrementProduct relies on this.
     */
    public static boolean updateQtyByProductId(String productId, int qty) {
        ContentValues values = new ContentValues();
        // Put from an int here, while the other writers pass the quantity as text; readers take it
        // back with getString and parse it either way.
        values.put("product_qty", qty);
        boolean isUpdated = false;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            try {
                // Unlike the other update methods, the result depends on the count of changed
                // rows, so an unknown product id yields false.
                if ((database.update("cart", values, "product_id = ?", new String[]{String.valueOf(productId)}) > 0))
                    isUpdated = true;
            } catch (NullPointerException e) {
                return false;
            } finally {
                manager.release();
            }
        }
        return isUpdated;
    }

    /**
     * Finds the row by its old JSON body together with its deal and group id, then replaces every
     * column, checksum included, so the row can be rekeyed to the new checksum.
     */
    public static boolean updateDealItem(Context context, String cartKey, String oldBody, String productJson, String productKey, String checksum, int qty, String dealId, String groupId) {
        ContentValues values = buildValues(cartKey, productJson, productKey, checksum, qty + "", dealId, groupId);
        boolean isUpdated = false;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            try {
                // A match needs the stored body to equal oldBody character for character, so
                // oldBody must be the exact string that was written for that row.
                database.update("cart", values, "body = ? AND product_deal_id = ? AND product_group_id = ?", new String[]{String.valueOf(oldBody), String.valueOf(dealId), String.valueOf(groupId)});
                isUpdated = true;
            } catch (NullPointerException e) {
                return false;
            } finally {
                manager.release();
            }
        }
        return isUpdated;
    }

    //Combo Add to cart
    public static boolean addComboToCart(Context context, ComboDefinition comboDefinition, ArrayList<MenuItemModel> modelList, long groupKey, int qty) {
        // Adds qty of a dynamic combo as a single row whose body is a MenuItemModel built from the
        // ComboDefinition; the member items only shape the checksum.
        boolean isUpdated = false;
        int prevQty;
        // The checksum is the combo sku, a '$', then each member's item key in list order.
        // decrementCombo and updateComboInCart rebuild it the same way, so members and their order
        // must match to reach the same row. Example: sku S1 with members keyed K1 and K2 gives
        // S1$K1K2.
        String checksum = comboDefinition.getSkuId() + "$";
        for (MenuItemModel model1 : modelList) {
            // Cuts the id at its first '$', changing the caller's model, so an id such as 12$3 is
            // keyed as 12, the same as its base id.
            if (model1.id.contains("$")) {
                model1.id = model1.id.substring(0, model1.id.indexOf('$'));
            }
            checksum += Util.buildItemKey(model1, "dyn_combo");
        }

        // The per-sku counter and the cart total are raised before the database is touched and are
        // not rolled back if the row write fails. Example: a tracked count of 2 plus qty 1 stores
        // 3 under the sku; an absent sku starts at qty.
        int comboQty = qty;
        if (MyApplication.getInstance().productQuantities.get(comboDefinition.getSkuId()) != null) {
            prevQty = MyApplication.getInstance().productQuantities.get(comboDefinition.getSkuId());
            comboQty += prevQty;
        }
        MyApplication.getInstance().productQuantities.put(comboDefinition.getSkuId(), comboQty);
        // cartQuantity grows by the added qty alone, not by the summed comboQty.
        MyApplication.getInstance().setCartQuantity(MyApplication.getInstance().cartQuantity + qty);
        MenuItemModel menuItemModel = new MenuItemModel();
        menuItemModel.name = comboDefinition.getDisplayName();
        menuItemModel.description = comboDefinition.getDescription();
        menuItemModel.id = comboDefinition.getSkuId();
        menuItemModel.skuId = comboDefinition.getSkuId();
        menuItemModel.dynamicComboDefinition = comboDefinition;
        // The combo's current price becomes the stored default price as text.
        menuItemModel.defaultPrice = comboDefinition.getPrice().getCurrentPrice().toString();
        // null means no row has this checksum yet, which selects the insert branch.
        String existingQty = getQtyByChecksum(context, checksum);
        if (existingQty != null) {

            // An existing row is merged rather than duplicated: a stored 2 plus qty 1 writes 3,
            // with the combo sku as product and deal id and groupKey as group id.
            prevQty = Integer.parseInt(existingQty);
            qty += prevQty;
            if (updateCartItem(context, "", Util.createGson().toJson(menuItemModel), comboDefinition.getSkuId(), checksum, qty, comboDefinition.getSkuId(), groupKey + "")) {
                return true;
            } else {
                return false;
            }
        } else {
            // New rows get an empty cart id and the combo sku as both product id and deal id.
            ContentValues values = buildValues("", Util.createGson().toJson(menuItemModel), comboDefinition.getSkuId(), checksum, qty + "", comboDefinition.getSkuId(), groupKey + "");
            DataBaseManager manager = DataBaseManager.getInstance();
            SQLiteDatabase database = manager.open();
            if (database != null) {
                try {
                    // The second argument is the nullColumnHack, given as the text null; it
                    // matters only when values is empty, which buildValues never produces since it
                    // always puts seven keys. isUpdated then means the insert call ran without a
                    // NullPointerException.
                    database.insert("cart", "null", values);
                    isUpdated = true;
                    DominosLog.logInfo("CartORM", "C inserting!");
                } catch (NullPointerException e) {
                    return isUpdated;
                } finally {

                    manager.release();
                }
            }
            return isUpdated;
        }
    }

    /**
     * Adds several items as one group, each as its own quantity-1 row keyed by its item key and
     * the group key, then sends one combined add event for all of them.
     */
    public static boolean addItemsToCart(Context context, ArrayList<MenuItemModel> modelList, long groupKey) {
        // These lists and arrays run in parallel: index i in each describes modelList item i,
        // which is how the single event reports every item.
        ArrayList<MenuItemModel> moengageToppings=new ArrayList<>();
        ArrayList<Integer> quantities=new ArrayList<>();
        ArrayList<Double> totalPrices=new ArrayList<>();
        ArrayList<String> productIds=new ArrayList<>();
        JSONArray productName=new JSONArray();
        JSONArray selectedSizes=new JSONArray();
        JSONArray selectedCrusts=new JSONArray();
        JSONArray isExtraCheese=new JSONArray();
        JSONArray productImages=new JSONArray();
        JSONArray productTypes=new JSONArray();
        boolean isAdded = true;

        // Every model is changed in place before it is serialized, so callers see qtyModifiable
        // false and the new defaultPrice afterwards.
        for (int i = 0; i < modelList.size(); i++) {
            MenuItemModel model = modelList.get(i);
            // Grouped items are fixed at quantity 1, and their default price is overwritten with
            // the full computed price, so the body written next carries that total.
            model.qtyModifiable = false;
            model.defaultPrice = String.valueOf(model.getTotalPrice(model));
            // The row key comes from Util.buildItemKey with the group key as text, where the combo
            // paths pass dyn_combo.
            String checksum = Util.buildItemKey(model, Long.toString(groupKey));
            // The non-short-circuit & still adds every item after a failed one, and the result
            // stays true only if every addItem returned true. skipEvent is true, so addItem sends
            // no per-item event; the combined one below stands in for them.
            isAdded = isAdded & addItem(context, "", Util.createGson().toJson(model), model.id, checksum, "1", String.valueOf(model.dealId), String.valueOf(groupKey), model.qtyModifiable,true);
            moengageToppings.add(model);
            quantities.add(1);
            totalPrices.add(Double.parseDouble(model.getTotalPrice(model)));
            productIds.add(model.id);
            productName.put(model.name);
            selectedSizes.put(model.getSelectedSizeName(model.selectedSizeId));
            selectedCrusts.put(model.getSelectedCrutName(model.selectedCrustId));
            isExtraCheese.put(model.isExtraCheeseAdded);
            productImages.put(Util.resolveCdnUrl(model.image, context));
            productTypes.put(model.productType);
        }
        // Event building sits in its own try, so a failure there is logged and the method still
        // returns the outcome of the database writes.
        try {
            WalletDataModelV3.MoengageLoyaltyDetails details = Util.getLoyaltyDetails(context);
            EventBuilder builder = EventBuilder.createNamed("Add To Cart")
                    .withStoreDetails()
                    .withObjectAttribute("Item ID", new JSONArray(productIds))
                    .withObjectAttribute("Product Name", productName)
                    .withObjectAttribute("MRP", new JSONArray(totalPrices))
                    .withObjectAttribute("Source", "App")
                    .withObjectAttribute("Quantity", new JSONArray(quantities))
                    .withObjectAttribute("EDV Offer", Boolean.TRUE)
                    .withObjectAttribute("Size", selectedSizes)
                    .withObjectAttribute("Crust", selectedCrusts)
                    .withObjectAttribute("Extra Cheese", isExtraCheese)
                    .withObjectAttribute("Product Image URL", productImages)
                    .withObjectAttribute("Product Category", productTypes)
                    .withToppingsList(moengageToppings)
                    .withScreenName("EDV Product list screen")
                    .withObjectAttribute("Entry Page", MyApplication.getInstance().selectedAddressId);
            // build() is called only at the end of this second chain, after the loyalty balances
            // from Util.getLoyaltyDetails are attached to the builder.
            builder.withObjectAttribute("Cashback Points Balance", details.cashBackPoints)
                    .withObjectAttribute("POTP Points Balance", details.points)
                    .withObjectAttribute("POTP Slice Balance", details.freeSlices)
                    .withObjectAttribute("POTP Free Pizzas Balance", details.freeItems)
                    .build();
        } catch (Exception e) {
            DominosLog.logError("CartORM", e.getMessage());
        }
        return isAdded;
    }

    /**
     * Adds two items as one group, each as its own quantity-1 row. The int passed as qty is not a
     * quantity here: it is written as text into both rows' deal id column.
     */
    public static boolean addPairToCart(Context context, MenuItemModel model1, MenuItemModel model2, int qty, long groupId) {
        // Both items are fixed and repriced the same way addItemsToCart treats grouped items,
        // before either is serialized.
        model1.qtyModifiable = false;
        model2.qtyModifiable = false;
        model1.defaultPrice = String.valueOf(model1.getTotalPrice(model1));
        model2.defaultPrice = String.valueOf(model2.getTotalPrice(model2));

        String checksumModel1 = Util.buildItemKey(model1, groupId + "");
        String checksumModel2 = Util.buildItemKey(model2, groupId + "");

        //Add both items and get the insertion status.
        addItem(context, "", Util.createGson().toJson(model1), model1.id, checksumModel1, "1", qty + "", groupId + "", model1.qtyModifiable,true);
        // Only the second insertion's result is returned; the first call's result is not kept, so
        // the method returns true whenever the second row is written.
        boolean isAdded = addItem(context, "", Util.createGson().toJson(model2), model2.id, checksumModel2, "1", qty + "", groupId + "", model2.qtyModifiable,true);

        // The same parallel arrays as in addItemsToCart, with index 0 for model1 and index 1 for
        // model2; any exception here is logged and does not affect the result.
        try {
            ArrayList<ArrayList<String>> toppingsList=new ArrayList<>();
            toppingsList.add(model1.totalToppingsid);
            toppingsList.add(model2.totalToppingsid);
            ArrayList<MenuItemModel> moengageToppings=new ArrayList<>();
            moengageToppings.add(model1);
            moengageToppings.add(model2);
            ArrayList<Integer> quantities=new ArrayList<>();
            quantities.add(1);
            quantities.add(1);
            ArrayList<Double> totalPrices=new ArrayList<>();
            totalPrices.add(Double.parseDouble(model1.getTotalPrice(model1)));
            totalPrices.add(Double.parseDouble(model2.getTotalPrice(model2)));
            ArrayList<String> productIds=new ArrayList<>();
            productIds.add(model1.id);
            productIds.add(model2.id);
            JSONArray productName=new JSONArray();
            productName.put(model1.name);
            productName.put(model2.name);
            JSONArray selectedSizes=new JSONArray();
            selectedSizes.put(model1.getSelectedSizeName(model1.selectedSizeId));
            selectedSizes.put(model2.getSelectedSizeName(model2.selectedSizeId));
            JSONArray selectedCrusts=new JSONArray();
            selectedCrusts.put(model1.getSelectedCrutName(model1.selectedCrustId));
            selectedCrusts.put(model2.getSelectedCrutName(model2.selectedCrustId));
            JSONArray isExtraCheese=new JSONArray();
            isExtraCheese.put(model1.isExtraCheeseAdded);
            isExtraCheese.put(model2.isExtraCheeseAdded);
            JSONArray productImages=new JSONArray();
            productImages.put(Util.resolveCdnUrl(model1.image,context));
            productImages.put(Util.resolveCdnUrl(model2.image,context));
            JSONArray productTypes=new JSONArray();
            productTypes.put(model1.productType);
            productTypes.put(model2.productType);
            WalletDataModelV3.MoengageLoyaltyDetails details = Util.getLoyaltyDetails(context);
            EventBuilder builder = EventBuilder.createNamed("Add To Cart")
                    .withStoreDetails()
                    .withObjectAttribute("Item ID", new JSONArray(productIds))
                    .withObjectAttribute("Product Name", productName)
                    .withObjectAttribute("MRP", new JSONArray(totalPrices))
                    .withObjectAttribute("Source", "App")
                    .withObjectAttribute("Quantity", new JSONArray(quantities))
                    .withObjectAttribute("EDV Offer", Boolean.TRUE)
                    .withObjectAttribute("Size", selectedSizes)
                    .withObjectAttribute("Crust", selectedCrusts)
                    .withObjectAttribute("Extra Cheese", isExtraCheese)
                    .withObjectAttribute("Product Image URL", productImages)
                    .withObjectAttribute("Product Category", productTypes)
                    .withToppingsList(moengageToppings)
                    .withScreenName("EDV Product list screen")
                    .withObjectAttribute("Entry Page", MyApplication.getInstance().selectedAddressId);
            builder.withObjectAttribute("Cashback Points Balance", details.cashBackPoints)
                    .withObjectAttribute("POTP Points Balance", details.points)
                    .withObjectAttribute("POTP Slice Balance", details.freeSlices)
                    .withObjectAttribute("POTP Free Pizzas Balance", details.freeItems)
                    .build();
        } catch (Exception e) {
            DominosLog.logError("CartORM", e.getMessage());
        }
        return isAdded;
    }

    /**
     * Empties the cart table and resets the in-memory counters to match.
     */
    public static void clearCart(Context context) {
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        try {
            // The flag is set before the delete, so it marks a change even when the database is
            // unavailable.
            PrefUtil.setBoolean(context, "pref_cart_change", true);
            if (database != null) {
                // The where clause 1 is always true, so every row is deleted.
                database.delete("cart", "1", null);
            }
        } catch (Exception e) {
            DominosLog.logError("CartORM", e.getMessage());
        } finally {
            // In finally, so the counters and the saved cart_price reset even when the delete
            // throws or the database is null; afterwards the shared state reads as an empty cart.
            MyApplication.getInstance().freeCrustQuantities.clear();
            MyApplication.getInstance().setCartQuantity(0);
            MyApplication.getInstance().productQuantities.clear();
            MyApplication.getInstance().cartPrice = 0;
            PrefUtil.setString(context, "cart_price", String.valueOf(MyApplication.getInstance().cartPrice));

            // Release is called here on every path, including when open returned null.
            manager.release();
        }
    }

    /**
     * For an item without a free crust id the whole row is removed in one call, whatever its
     * quantity; only free-crust items lose a single unit.
     */
    public static boolean decrementCartItem(Context context, String cartKey, String productJson, String productKey, String checksum, int qty) {
        PrefUtil.setBoolean(context, "pref_cart_change", true);
        // A missing row returns false, with the pref flag already set.
        String existingQty = getQtyByChecksum(context, checksum);
        if (existingQty != null) {
            int existingQuantity = Integer.parseInt(existingQty);
            // productJson is parsed only to read freeCrustId, which picks the branch below.
            MenuItemModel menuItemModel = Util.createGson().fromJson(productJson, MenuItemModel.class);
            // Normal items: the row goes and cartQuantity drops by the row's full quantity, e.g. a
            // row of 3 with a cart total of 5 leaves 2.
            if (menuItemModel.freeCrustId == null) {
                deleteByChecksum(context, checksum);
                MyApplication.getInstance().setCartQuantity(MyApplication.getInstance().cartQuantity - existingQuantity);
                // Unboxing throws if the product has no tracked quantity
                int prevQty = MyApplication.getInstance().productQuantities.get(productKey);
                // The product's tracked entry is removed outright rather than reduced by the row's
                // quantity.
                MyApplication.getInstance().productQuantities.remove(productKey);
            } else {
                // Free-crust items step down by one: at 1 the row and its tracked entry go,
                // otherwise the row is rewritten one lower and the map takes the new count.
                if (existingQuantity == 1) {
                    deleteByChecksum(context, checksum);
                    MyApplication.getInstance().freeCrustQuantities.remove(productKey);
                    MyApplication.getInstance().setCartQuantity(MyApplication.getInstance().cartQuantity - 1);
                    return true;
                } else {
                    existingQuantity -= 1;

                    // Passing empty deal and group ids means the rewritten row ends with both
                    // columns empty.
                    updateCartItem(context, cartKey, productJson, productKey, checksum, existingQuantity, "", "");
                    MyApplication.getInstance().freeCrustQuantities.put(productKey, existingQuantity);
                    MyApplication.getInstance().setCartQuantity(MyApplication.getInstance().cartQuantity - 1);
                    return true;
                }
            }
            return true;
        }
        return false;
    }

    //Fetch all cart items.
    public static ArrayList<CartItemModel> getCartItems() {
        // Reads every row of the cart table into CartItemModel objects, in whatever order SQLite
        // returns them since the query has no ORDER BY; the list is empty when the table is empty
        // or the database is unavailable.
        ArrayList<CartItemModel> items = new ArrayList<>();
        String body;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM cart", null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CartItemModel item = new CartItemModel();
                        body = cursor.getString(cursor.getColumnIndex("body"));
                        // The body JSON is turned back into the full MenuItemModel with Gson, so
                        // the item's selections are those stored at add or update time.
                        item.menuItemModel = Util.createGson().fromJson(body, MenuItemModel.class);
                        item.productId = cursor.getString(cursor.getColumnIndex("product_id"));
                        // Quantity is read as text and parsed; a null column counts as 0, while
                        // non-numeric text throws NumberFormatException.
                        if (cursor.getString(cursor.getColumnIndex("product_qty")) != null) {
                            item.qty = Integer.parseInt(cursor.getString(cursor.getColumnIndex("product_qty")));
                        } else {
                            item.qty = 0;
                        }
                        item.checksum = cursor.getString(cursor.getColumnIndex("cheksum_id"));
                        item.dealId = cursor.getString(cursor.getColumnIndex("product_deal_id"));
                        item.promoGroupId = cursor.getString(cursor.getColumnIndex("product_group_id"));
                        // The free-item flag is derived from freeCrustId on every read, so any row
                        // with a non-empty free crust id comes back marked.
                        if (!StringUtils.isEmpty(item.menuItemModel.freeCrustId)) {
                            item.menuItemModel.potpFreeItem = true;
                        }
                        items.add(item);
                    } while (cursor.moveToNext());
                }
            }
            // The cursor is closed and the manager released only once the loop has finished.
            cursor.close();
            manager.release();
        }

        return items;
    }

    //Fetch all cart items.
    public static ArrayList<CartItemModel> loadCartItems(Context context) {
        // Produces the same list as getCartItems, row for row; getTotalQtyForProduct reads the
        // cart through this method.
        ArrayList<CartItemModel> items = new ArrayList<>();
        String body;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM cart", null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CartItemModel item = new CartItemModel();
                        body = cursor.getString(cursor.getColumnIndex("body"));
                        item.menuItemModel = Util.createGson().fromJson(body, MenuItemModel.class);
                        item.productId = cursor.getString(cursor.getColumnIndex("product_id"));
                        if (cursor.getString(cursor.getColumnIndex("product_qty")) != null) {
                            item.qty = Integer.parseInt(cursor.getString(cursor.getColumnIndex("product_qty")));
                        } else {
                            item.qty = 0;
                        }
                        item.checksum = cursor.getString(cursor.getColumnIndex("cheksum_id"));
                        item.dealId = cursor.getString(cursor.getColumnIndex("product_deal_id"));
                        item.promoGroupId = cursor.getString(cursor.getColumnIndex("product_group_id"));
                        if (!StringUtils.isEmpty(item.menuItemModel.freeCrustId)) {
                            item.menuItemModel.potpFreeItem = true;
                        }
                        items.add(item);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            manager.release();
        }

        return items;
    }

    //Fetch Quantity of cart item. Pass cart_id as parameter
    public static int getQtyByCartId(Activity activity, String cartKey) {

        // Returns the first matching row's quantity, or 0 when no row has this cart id, its
        // quantity is null, the database is unavailable or a NullPointerException occurs.
        int qty = 0;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            try {
                // Rows are matched on cart_id, the cart key, not on the checksum the add methods
                // use to merge rows.
                Cursor cursor = database.rawQuery("SELECT * FROM cart WHERE cart_id = ?", new String[]{String.valueOf(cartKey)});
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        if (cursor.getString(cursor.getColumnIndex("product_qty")) != null) {
                            qty = Integer.parseInt(cursor.getString(cursor.getColumnIndex("product_qty")));
                        }
                    }
                } finally {
                    // The inner finally closes the cursor before the outer finally releases the
                    // manager, on every path through the try.
                    cursor.close();
                }
            } catch (NullPointerException e) {
                return 0;
            } finally {
                manager.release();
            }
        } else {
            // Release is called even when open returned null.
            manager.release();
        }
        return qty;
    }

    public static int countByProductId(Activity activity, String key) {
        // Counts rows, not units: two rows of one product with quantities 2 and 3 give 2 here but
        // 5 from getTotalQtyForProduct.
        int count = 0;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            try {
                // Only getCount is used; the rows' columns are never read.
                Cursor c = database.rawQuery("SELECT * FROM cart WHERE product_id = ?", new String[]{String.valueOf(key)});
                if (c.getCount() > 0) {
                    count = c.getCount();
                }
                c.close();
            } catch (NullPointerException e) {
                return count;
            } finally {
                manager.release();
            }
        } else {
            manager.release();
        }
        return count;
    }

    public static MenuItemModel getItemByProductId(String productId) {
        // Starts as an empty model, returned unchanged when no row matches or the database is
        // unavailable, so an empty model rather than null stands for no match.
        MenuItemModel item = new MenuItemModel();
        String body;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM cart where product_id = ?", new String[]{String.valueOf(productId)});
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Each matching row overwrites item, so with several rows for the product the
                    // last one read wins.
                    do {
                        body = cursor.getString(cursor.getColumnIndex("body"));
                        item = Util.createGson().fromJson(body, MenuItemModel.class);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            manager.release();
        }

        return item;
    }

    public static int getTotalQtyForProduct(Context context, String productId) {
        // Sums product_qty over every row whose product id equals productId ignoring case, e.g.
        // rows of 2 and 1 give 3. It loads the whole cart and filters in memory rather than
        // querying by id.
        ArrayList<CartItemModel> items = loadCartItems(context);
        int count = 0;
        for (CartItemModel item : items) {
            if (item.productId.equalsIgnoreCase(productId)) {
                count = count + item.qty;
            }
        }
        return count;
    }

    public static String getQtyByChecksum(Context context, String checksum) {
        // Returns the quantity text of the first row with this checksum, or null when there is no
        // such row or the database is unavailable. The add and decrement methods read null as not
        // in the cart, so a row whose quantity column is null is handled the same way.
        String qty = null;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM cart WHERE cheksum_id = ?", new String[]{String.valueOf(checksum)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                qty = cursor.getString(cursor.getColumnIndex("product_qty"));
            }
            cursor.close();
            manager.release();
        }
        return qty;
    }

    public static String getQtyByProductId(String productId) {
        // The same lookup keyed by product id; with several rows for the product only the first
        // row's quantity is returned.
        String qty = null;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            Cursor cursor = database.rawQuery("SELECT * FROM cart WHERE product_id = ?", new String[]{String.valueOf(productId)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                qty = cursor.getString(cursor.getColumnIndex("product_qty"));
            }
            cursor.close();
            manager.release();
        }
        return qty;
    }

    // The add-to-cart event is only sent when skipEvent is false.
    public static boolean addItem(Context context, String cartKey, String body, String productKey, String checksum, String qty, String dealId, String groupId, boolean qtyModifiable,boolean skipEvent) {
        // Adds qty units of one item: raises the shared counters first, then merges into the row
        // with the same checksum or inserts a new one. qty must be numeric text, since it is
        // parsed before anything else is checked.
        boolean isUpdated = false;
        int prevQty;
        PrefUtil.setBoolean(context, "pref_cart_change", true);
        // cartQuantity grows by qty at once, before the row is found or written.
        MyApplication.getInstance().setCartQuantity(MyApplication.getInstance().cartQuantity + Integer.parseInt(qty));
        MenuItemModel menuItemModel = Util.createGson().fromJson(body, MenuItemModel.class);
        // Items with a free crust id are counted only in freeCrustQuantities; others enter
        // productQuantities only when qtyModifiable is true or a deal id is given, so a plain item
        // with neither has no tracked entry. Example: a tracked 3 plus qty 2 stores 5.
        if (menuItemModel.freeCrustId != null) {
            if (MyApplication.getInstance().freeCrustQuantities.get(productKey) != null) {
                prevQty = MyApplication.getInstance().freeCrustQuantities.get(productKey);
                prevQty = prevQty + Integer.parseInt(qty);
            } else {
                prevQty = Integer.parseInt(qty);
            }
            MyApplication.getInstance().freeCrustQuantities.put(productKey, prevQty);
        } else {
            if (qtyModifiable || !StringUtils.isEmpty(dealId)) {
                if (MyApplication.getInstance().productQuantities.get(productKey) != null) {
                    prevQty = MyApplication.getInstance().productQuantities.get(productKey);
                    prevQty = prevQty + Integer.parseInt(qty);
                } else {
                    prevQty = Integer.parseInt(qty);
                }
                MyApplication.getInstance().productQuantities.put(productKey, prevQty);
            }
        }

        // null here selects the insert branch below, and any value selects the merge branch.
        String existingQty = getQtyByChecksum(context, checksum);
        if(!skipEvent) {
            try {
                MenuItemModel model = Util.createGson().fromJson(body, MenuItemModel.class);
                double price = 0;
                // The price comes from getTotalPrice when a crust is set and from defaultPrice
                // otherwise; either must be numeric text or the exception skips the whole event.
                if (model.crust != null) {
                    price = Double.parseDouble(model.getTotalPrice(model));
                } else {
                    price = Double.parseDouble(model.defaultPrice);
                }
                WalletDataModelV3.MoengageLoyaltyDetails details = Util.getLoyaltyDetails(context);
                // The single-item event marks EDV Offer false, while addItemsToCart and
                // addPairToCart send true.
                EventBuilder builder = EventBuilder.createNamed("Add To Cart")
                        .withStoreDetails()
                        .withObjectAttribute("Item ID", model.itemId)
                        .withObjectAttribute("Product Name", model.name)
                        .withObjectAttribute("MRP", price)
                        .withObjectAttribute("Source", "App")
                        .withObjectAttribute("Quantity", 1)
                        .withObjectAttribute("EDV Offer", Boolean.FALSE)
                        .withObjectAttribute("Size", model.getSelectedSizeName(model.selectedSizeId))
                        .withObjectAttribute("Crust", model.getSelectedCrutName(model.selectedCrustId))
                        .withObjectAttribute("Extra Cheese", model.isExtraCheeseAdded)
                        .withObjectAttribute("Product Image URL", Util.resolveCdnUrl(model.image, context))
                        .withObjectAttribute("Product Category", model.productType)
                        .withObjectAttribute("Quantity", model.qty)
                        .withObjectAttribute("Product Description", model.description)
                        .withCrustToppings(model)
                        .withObjectAttribute("Entry Page", MyApplication.getInstance().selectedAddressId);
                builder.withObjectAttribute("Cashback Points Balance", details.cashBackPoints)
                        .withObjectAttribute("POTP Points Balance", details.points)
                        .withObjectAttribute("POTP Slice Balance", details.freeSlices)
                        .withObjectAttribute("POTP Free Pizzas Balance", details.freeItems)
                        .build();
            } catch (Exception e) {
                DominosLog.logError("CartORM", e.getMessage());
            }
        }
        // An existing row is merged: its stored quantity plus qty is written through
        // updateCartItem, together with the new body, deal id and group id; e.g. a stored 2 plus
        // qty 1 writes 3.
        if (existingQty != null) {
            DominosLog.logInfo("CartORM", "Cache already exists in database, not inserting!");
            int cartQty = (qty != null ? Integer.parseInt(qty) : 1);
            int cartExistingQty = Integer.parseInt(existingQty);
            cartQty += cartExistingQty;
            if (updateCartItem(context, cartKey, body, productKey, checksum, cartQty, dealId, groupId)) {
                return true;
            } else {
                return false;
            }
        } else {
            // A new row stores qty as given, with the cart key, body and ids taken from the
            // arguments.
            ContentValues values = buildValues(cartKey, body, productKey, checksum, qty, dealId, groupId);
            DataBaseManager manager = DataBaseManager.getInstance();
            SQLiteDatabase database = manager.open();
            if (database != null) {
                try {
                    database.insert("cart", "null", values);
                    isUpdated = true;
                    DominosLog.logInfo("CartORM", "C inserting!");
                } catch (NullPointerException e) {
                    return isUpdated;
                } finally {
                    manager.release();
                }
            }
            return isUpdated;
        }
    }

    //Decrements the quantity of an item.
    public static boolean decrementItem(Context context, String cartKey, String productJson, String productKey, String checksum, String dealId, String groupId) {
        // Takes one unit off the row with this checksum and off the shared counters; returns
        // false, with the flag still set, when no row matches.
        PrefUtil.setBoolean(context, "pref_cart_change", true);

        String existingQty = getQtyByChecksum(context, checksum);
        if (existingQty != null) {
            int existingQuantity = Integer.parseInt(existingQty);
            MenuItemModel menuItemModel = Util.createGson().fromJson(productJson, MenuItemModel.class);
            if (menuItemModel.freeCrustId == null) {
                // At quantity 1 the row is deleted; otherwise it is rewritten one lower with the
                // given deal and group ids, and cartQuantity drops by one either way.
                if (existingQuantity == 1) {
                    deleteByChecksum(context, checksum);
                    MyApplication.getInstance().setCartQuantity(MyApplication.getInstance().cartQuantity - 1);
                } else {
                    existingQuantity -= 1;
                    updateCartItem(context, cartKey, productJson, productKey, checksum, existingQuantity, dealId, groupId);
                    MyApplication.getInstance().setCartQuantity(MyApplication.getInstance().cartQuantity - 1);
                }
                // The tracked count for productKey is reduced apart from the row: at 1 the entry
                // is removed, otherwise it drops by one. This needs an entry for productKey, which
                // addItem creates only when qtyModifiable is true or a deal id is given; without
                // one, unboxing the missing value throws.
                existingQuantity = MyApplication.getInstance().productQuantities.get(productKey);
                if (existingQuantity == 1) {
                    MyApplication.getInstance().productQuantities.remove(productKey);
                } else {
                    existingQuantity--;
                    MyApplication.getInstance().productQuantities.put(productKey, existingQuantity);
                }
            } else {
                // Free-crust items keep their count in freeCrustQuantities, which is set to the
                // row's new quantity rather than decremented on its own.
                if (existingQuantity == 1) {
                    deleteByChecksum(context, checksum);
                    MyApplication.getInstance().freeCrustQuantities.remove(productKey);
                    MyApplication.getInstance().setCartQuantity(MyApplication.getInstance().cartQuantity - 1);
                    return true;
                } else {
                    existingQuantity -= 1;
                    updateCartItem(context, cartKey, productJson, productKey, checksum, existingQuantity, dealId, groupId);
                    MyApplication.getInstance().freeCrustQuantities.put(productKey, existingQuantity);
                    MyApplication.getInstance().setCartQuantity(MyApplication.getInstance().cartQuantity - 1);
                    return true;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Takes one unit off the row as decrementItem does, but first sends a Remove From Cart event,
     * and a surviving row is rewritten with empty deal and group ids.
     */
    public static boolean removeItem(Context context, String cartKey, String productJson, String productKey, String checksum) {
        PrefUtil.setBoolean(context, "pref_cart_change", true);

        String existingQty = getQtyByChecksum(context, checksum);
        if (existingQty != null) {
            int existingQuantity = Integer.parseInt(existingQty);
            try {
                MenuItemModel model = Util.createGson().fromJson(productJson, MenuItemModel.class);
                double price = 0;
                if (model.crust != null) {
                    price = Double.parseDouble(model.getTotalPrice(model));
                } else {
                    price = Double.parseDouble(model.defaultPrice);
                }
                // The event reports the row's whole quantity before the change, the cart key as
                // item id, and the raw size and crust ids rather than the names the add events
                // use.
                EventBuilder builder= EventBuilder.createNamed("Remove From Cart")
                        .withStoreDetails()
                        .withObjectAttribute("Item ID", cartKey)
                        .withObjectAttribute("Product Name", model.name)
                        .withObjectAttribute("MRP", price)
                        .withObjectAttribute("Source", "App")
                        .withObjectAttribute("Quantity", existingQuantity)
                        .withObjectAttribute("EDV Offer", Boolean.FALSE)
                        .withObjectAttribute("Size", model.selectedSizeId)
                        .withObjectAttribute("Crust", model.selectedCrustId)
                        .withObjectAttribute("Extra Cheese", model.isExtraCheeseAdded)
                        .withCrustToppings(model)
                        .withObjectAttribute("Product Image URL", Util.resolveCdnUrl(model.image,context))
                        .withObjectAttribute("Entry Page", MyApplication.getInstance().selectedAddressId)
                        .build();
            } catch (Exception e) {
                DominosLog.logError("CartORM",e.getMessage());
            }
            // The body is parsed again here because the event's copy exists only inside the try.
            MenuItemModel menuItemModel = Util.createGson().fromJson(productJson, MenuItemModel.class);
            if (menuItemModel.freeCrustId == null) {
                if (existingQuantity == 1) {
                    deleteByChecksum(context, checksum);
                    int qty = MyApplication.getInstance().cartQuantity;
                    MyApplication.getInstance().setCartQuantity(qty - 1);
                } else {

                    existingQuantity -= 1;
                    updateCartItem(context, cartKey, productJson, productKey, checksum, existingQuantity, "", "");
                    int quantity = MyApplication.getInstance().cartQuantity;
                    MyApplication.getInstance().setCartQuantity(quantity - 1);
                }

                // The same tracked-count step as in decrementItem, with the same need for an
                // existing productQuantities entry for productKey.
                existingQuantity = MyApplication.getInstance().productQuantities.get(productKey);
                if (existingQuantity == 1) {
                    MyApplication.getInstance().productQuantities.remove(productKey);
                } else {
                    existingQuantity--;
                    MyApplication.getInstance().productQuantities.put(productKey, existingQuantity);
                }
            } else {
                if (existingQuantity == 1) {
                    deleteByChecksum(context, checksum);
                    MyApplication.getInstance().freeCrustQuantities.remove(productKey);
                    int qty = MyApplication.getInstance().cartQuantity;
                    MyApplication.getInstance().setCartQuantity(qty - 1);
                    return true;
                } else {
                    existingQuantity -= 1;
                    updateCartItem(context, cartKey, productJson, productKey, checksum, existingQuantity, "", "");
                    MyApplication.getInstance().freeCrustQuantities.put(productKey, existingQuantity);
                    int quantity = MyApplication.getInstance().cartQuantity;
                    MyApplication.getInstance().setCartQuantity(quantity - 1);
                    return true;
                }
            }
            return true;
        }

        return false;

    }

    //Helper method to build an object of ContentValues containing relevant data.
    private static ContentValues buildValues(String cartId, String body, String productId, String cartId_sub, String qty, String dealId, String groupId) {
        // Maps the arguments to the seven cart columns: cartId_sub is the value stored as
        // cheksum_id, and the quantity is stored as the text it arrives as.
        ContentValues values = new ContentValues();
        values.put("body", body);
        values.put("cart_id", cartId);
        values.put("product_id", productId);
        values.put("cheksum_id", cartId_sub);
        values.put("product_qty", qty);
        values.put("product_deal_id", dealId);
        values.put("product_group_id", groupId);
        return values;
    }

    private static ContentValues buildBasicValues(String cartId, String body, String productId, String cartId_sub, String qty) {
        // Writes only the five core columns, so an update with these values keeps the row's deal
        // and group ids as they were.
        ContentValues values = new ContentValues();
        values.put("body", body);
        values.put("cart_id", cartId);
        values.put("product_id", productId);
        values.put("cheksum_id", cartId_sub);
        values.put("product_qty", qty);
        return values;
    }

    public static boolean decrementCombo(Context context, ComboDefinition comboDefinition, ArrayList<MenuItemModel> modelList, long groupKey) {
        // Takes one unit off a combo row located by the checksum rebuilt as addComboToCart builds
        // it, then lowers the combo sku's tracked count.
        PrefUtil.setBoolean(context, "pref_cart_change", true);
        int exitingQuantity;
        String checksum = comboDefinition.getSkuId() + "$";
        // Ids are cut at the first '$' as in addComboToCart, so a list already stripped there
        // still yields the same checksum.
        for (MenuItemModel item : modelList) {
            String itemKey;
            if (item.id.contains("$")) {
                item.id = item.id.substring(0, item.id.indexOf('$'));
            }
            itemKey = Util.buildItemKey(item, "dyn_combo");
            checksum += itemKey;
        }
        String existingQty = getQtyByChecksum(context, checksum);
        if (existingQty != null) {

            exitingQuantity = Integer.parseInt(existingQty);
            // At 1 the row is deleted; otherwise the body is rebuilt from the ComboDefinition and
            // written one lower, e.g. 3 becomes 2, and cartQuantity drops by one either way.
            if (exitingQuantity == 1) {
                deleteByChecksum(context, checksum);
                int qty = MyApplication.getInstance().cartQuantity;
                MyApplication.getInstance().setCartQuantity(qty - 1);
            } else {

                MenuItemModel menuItemModel = new MenuItemModel();
                menuItemModel.name = comboDefinition.getDisplayName();
                menuItemModel.description = comboDefinition.getDescription();
                menuItemModel.id = comboDefinition.getSkuId();
                menuItemModel.dynamicComboDefinition = comboDefinition;
                menuItemModel.defaultPrice = comboDefinition.getPrice().getCurrentPrice().toString();
                updateCartItem(context, "", Util.createGson().toJson(menuItemModel), comboDefinition.getSkuId(), checksum, exitingQuantity - 1, comboDefinition.getSkuId(), groupKey + "");
                int quantity = MyApplication.getInstance().cartQuantity;
                MyApplication.getInstance().setCartQuantity(quantity - 1);

            }
            // Reads the sku's entry in productQuantities, which addComboToCart always sets, and
            // removes it at 1 or lowers it by one.
            exitingQuantity = MyApplication.getInstance().productQuantities.get(comboDefinition.getSkuId());
            if (exitingQuantity == 1) {
                MyApplication.getInstance().productQuantities.remove(comboDefinition.getSkuId());
            } else {
                exitingQuantity--;
                MyApplication.getInstance().productQuantities.put(comboDefinition.getSkuId(), exitingQuantity);
            }
            return true;
        }
        return false;
    }

    /**
     * Takes one unit off a product found by product id rather than by checksum.
     */
    public static boolean decrementProduct(String productKey) {
        PrefUtil.setBoolean(MyApplication.getInstance(), "pref_cart_change", true);
        int exitingQuantity;
        // Only the first row's quantity is read, while the delete and update below act on every
        // row with this product id.
        String existingQty = getQtyByProductId(productKey);
        if (existingQty != null) {

            exitingQuantity = Integer.parseInt(existingQty);
            if (exitingQuantity == 1) {
                // At 1 every row with this product id is deleted; otherwise all of them are set to
                // one less than the first row's quantity, e.g. 4 becomes 3.
                deleteByProductId(productKey);
                int qty = MyApplication.getInstance().cartQuantity;
                MyApplication.getInstance().setCartQuantity(qty - 1);
            } else {
                updateQtyByProductId(productKey, exitingQuantity - 1);
                int quantity = MyApplication.getInstance().cartQuantity;
                MyApplication.getInstance().setCartQuantity(quantity - 1);
            }
            exitingQuantity = MyApplication.getInstance().productQuantities.get(productKey);
            if (exitingQuantity == 1) {
                MyApplication.getInstance().productQuantities.remove(productKey);
            } else {
                exitingQuantity--;
                MyApplication.getInstance().productQuantities.put(productKey, exitingQuantity);
            }

            return true;
        }
        return false;
    }

    //Deletes cart entry with matching key.
    public static int deleteByProductId(String productKey) {


        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        // -1 signals an unavailable database; otherwise the count of deleted rows is returned,
        // which may be 0.
        int rows = -1;
        if (database != null) {
            rows = database.delete("cart", "product_id = ?", new String[]{String.valueOf(productKey)});
            manager.release();
        }
        return rows;
    }

    //Deletes cart entry with matching key.
    public static String deleteByChecksum(Context context, String key) {
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            database.delete("cart", "cheksum_id = ?", new String[]{String.valueOf(key)});
            manager.release();
        }
        // Always returns null, so callers use this method only for the delete.
        return null;
    }

    public static boolean updateComboInCart(Context context, String productKey, ComboDefinition comboDefinition, ArrayList<MenuItemModel> modelList, long groupKey, int qty) {
        // Rewrites an existing combo row, found by its old checksum passed as productKey, with a
        // checksum rebuilt from the new member list, so the row is rekeyed when the selections
        // change. qty replaces the stored quantity rather than adding to it, and the shared
        // counters are not touched.
        boolean isUpdated = false;
        String checksum = comboDefinition.getSkuId() + "$";
        // Member ids are cut at the first '$' as in addComboToCart, so the new checksum matches
        // one built there for the same members.
        for (MenuItemModel item : modelList) {
            String itemKey;
            if (item.id.contains("$")) {
                item.id = item.id.substring(0, item.id.indexOf('$'));
            }
            itemKey = Util.buildItemKey(item, "dyn_combo");
            checksum += itemKey;
        }
        MenuItemModel menuItemModel = new MenuItemModel();
        menuItemModel.name = comboDefinition.getDisplayName();
        menuItemModel.description = comboDefinition.getDescription();
        menuItemModel.id = comboDefinition.getSkuId();
        menuItemModel.skuId = comboDefinition.getSkuId();
        menuItemModel.dynamicComboDefinition = comboDefinition;
        menuItemModel.defaultPrice = comboDefinition.getPrice().getCurrentPrice().toString();
        ContentValues values = buildValues("", Util.createGson().toJson(menuItemModel), comboDefinition.getSkuId(), checksum, qty + "", comboDefinition.getSkuId(), groupKey + "");
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            try {
                // True once the statement runs, even if no row had productKey as its checksum.
                database.update("cart", values, "cheksum_id = ?", new String[]{String.valueOf(productKey)});
                isUpdated = true;
            } catch (NullPointerException e) {
                return false;
            } finally {
                manager.release();
            }
        }
        return isUpdated;
    }

    public static boolean updateItemWithoutDeal(Context context, String cartKey, String productJson, String productKey, String oldChecksum, String checksum, int qty) {
        // Rekeys a row from oldChecksum to checksum, but only a row whose deal and group ids are
        // both empty; rows carrying either id are not matched, and the new values keep both ids
        // empty.
        ContentValues values = buildValues(cartKey, productJson, productKey, checksum, qty + "", "", "");
        boolean isUpdated = false;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            try {
                database.update("cart", values, "cheksum_id = ? AND product_deal_id = '' AND product_group_id = ''", new String[]{String.valueOf(oldChecksum)});
                isUpdated = true;
            } catch (NullPointerException e) {
                return false;
            } finally {
                manager.release();
            }
        }
        return isUpdated;
    }

    public static boolean updateBasicItem(Context context, String cartKey, String productJson, String productKey, String oldChecksum, String checksum,int qty) {
        // Rekeys the row from oldChecksum to checksum and writes body, product id, cart key and
        // quantity, while the row's deal and group ids stay as stored.
        ContentValues values = buildBasicValues(cartKey, productJson, productKey, checksum, qty + "");
        boolean isUpdated = false;
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            try {
                database.update("cart", values, "cheksum_id = ?", new String[]{String.valueOf(oldChecksum)});
                isUpdated = true;
            } catch (NullPointerException e) {
                return false;
            } finally {
                manager.release();
            }
        }
        return isUpdated;
    }

    public static boolean updateCartEntry(Activity activity, String cartKey, String productJson, String productKey, String checksum, String qty, String dealId, String groupId) {
        // Rewrites the row with this cart id but keeps its stored quantity: the value written
        // comes from getQtyByCartId, and the qty argument only feeds the event's Quantity, so it
        // must be numeric text or the event is skipped.
        boolean isUpdated = false;
        PrefUtil.setBoolean(activity, "pref_cart_change", true);
        // getQtyByCartId opens and releases the manager itself, and it finishes before this method
        // opens its own handle; a missing row reads as 0.
        ContentValues values = buildValues(cartKey, productJson, productKey, checksum, getQtyByCartId(activity, cartKey) + "", dealId, groupId);
        DataBaseManager manager = DataBaseManager.getInstance();
        SQLiteDatabase database = manager.open();
        if (database != null) {
            try {
                database.update("cart", values, "cart_id = ?", new String[]{String.valueOf(cartKey)});
                isUpdated = true;
            } catch (NullPointerException e) {
                isUpdated = false;
            } finally {
                manager.release();
            }
        } else {
            isUpdated = false;
            manager.release();
        }
        // Moengage Event
        try {
            // The add event is built even when the update failed or matched no row, since this
            // block does not check isUpdated.
            MenuItemModel model = Util.createGson().fromJson(productJson, MenuItemModel.class);
            double price = 0;
            if (model.crust != null) {
                price = Double.parseDouble(model.getTotalPrice(model));
            } else {
                price = Double.parseDouble(model.defaultPrice);
            }

            WalletDataModelV3.MoengageLoyaltyDetails details = Util.getLoyaltyDetails(activity);
            EventBuilder builder = EventBuilder.createNamed("Add To Cart")
                    .withStoreDetails()
                    .withObjectAttribute("Item ID", model.itemId)
                    .withObjectAttribute("Product Name", model.name)
                    .withObjectAttribute("MRP", price)
                    .withObjectAttribute("Source", "App")
                    .withObjectAttribute("Quantity", Integer.parseInt(qty))
                    .withObjectAttribute("EDV Offer", Boolean.FALSE)
                    .withObjectAttribute("Size", model.getSelectedSizeName(model.selectedSizeId))
                    .withObjectAttribute("Crust", model.getSelectedCrutName(model.selectedCrustId))
                    .withObjectAttribute("Extra Cheese", model.isExtraCheeseAdded)
                    .withObjectAttribute("Product Image URL", Util.resolveCdnUrl(model.image, activity))
                    .withObjectAttribute("Product Category", model.productType)
                    .withObjectAttribute("Product Description", model.description)
                    .withCrustToppings(model)
                    .withScreenName("Customisation Screen")
                    .withObjectAttribute("Entry Page", MyApplication.getInstance().selectedAddressId);
            builder.withObjectAttribute("Cashback Points Balance", details.cashBackPoints)
                    .withObjectAttribute("POTP Points Balance", details.points)
                    .withObjectAttribute("POTP Slice Balance", details.freeSlices)
                    .withObjectAttribute("POTP Free Pizzas Balance", details.freeItems)
                    .build();
        } catch (Exception e) {
            DominosLog.logError("CartORM", e.getMessage());
        }
        return isUpdated;
    }

    // Under the names the older screens call.

    public static boolean addItemToCart(Context context, String cartKey, String body, String productKey, String checksum, String qty, String dealId, String groupId, boolean qtyModifiable, boolean skipEvent) {
        return addItem(context, cartKey, body, productKey, checksum, qty, dealId, groupId, qtyModifiable, skipEvent);
    }

    public static boolean addToCart(Context context, String cartKey, String body, String productKey, String checksum, String qty, String dealId, String groupId, boolean qtyModifiable, boolean skipEvent) {
        return addItem(context, cartKey, body, productKey, checksum, qty, dealId, groupId, qtyModifiable, skipEvent);
    }

    /** Removes one unit of the row with this checksum. */
    public static boolean decreaseItemQty(Context context, String cartKey, String productJson, String productKey, String checksum) {
        return removeItem(context, cartKey, productJson, productKey, checksum);
    }

    /** Number of cart rows holding the product. */
    public static int getItemCount(Activity activity, String productId) {
        return countByProductId(activity, productId);
    }

    /**
     * Adds the two items of an EDV offer as one group. Both items come from the same offer, so
     * they carry the same deal id; the first one is stored.
     */
    public static boolean addEdvItemsToCart(Context context, MenuItemModel first, MenuItemModel second, int firstDealId, int secondDealId, long groupId) {
        // firstDealId fills addPairToCart's qty parameter, which that method writes as the deal id
        // of both rows, while each row's quantity is 1.
        return addPairToCart(context, first, second, firstDealId, groupId);
    }

    public static boolean insertEdvItems(Context context, MenuItemModel first, MenuItemModel second, int firstDealId, int secondDealId, long groupId) {
        return addEdvItemsToCart(context, first, second, firstDealId, secondDealId, groupId);
    }
}
