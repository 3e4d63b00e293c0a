/*
 * Keeps each product's customization in the customized table and copies it back onto MenuItemModel
 * objects: added, replaced and removed topping ids, the chosen crust and size ids, and two flags.
 * Topping lists are stored as comma-joined text by toContentValues and split again on read. Each
 * method that touches the database takes the shared connection with DataBaseManager.open() and
 * hands it back with release(). saveCustomized asks hasCustomized first and updates instead of
 * inserting when a row for the id already exists. The last three methods reach the same code under
 * other names.
 */
package com.Bralenor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomizedMenuItemORM {
    /**
     * Reads every row of the customized table into a new MenuItemModel, taking id from the
     * product_id column. Returns an empty list when the table has no rows or open() gives no
     * database. Several rows for one product give several models.
     */
    public static ArrayList<MenuItemModel> getCustomizedItems(Context context) {
        ArrayList<MenuItemModel> cartMenuItemModels = new ArrayList<MenuItemModel>();

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM customized", null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        MenuItemModel customizedMenuItemModel = new MenuItemModel();

                        // Columns are looked up by name, so the result does not depend on the
                        // column order in the table.
                        String addedIds = cursor.getString(cursor.getColumnIndex("added_ids"));
                        String replacedIds = cursor.getString(cursor.getColumnIndex("replace_ids"));
                        String removedId = cursor.getString(cursor.getColumnIndex("remove_ids"));
                        String crustId = cursor.getString(cursor.getColumnIndex("selected_cid"));
                        String sizeId = cursor.getString(cursor.getColumnIndex("selected_sid"));

                        int isChecked = cursor.getInt(cursor.getColumnIndex("is_checked"));
                        int isNonVeg = cursor.getInt(cursor.getColumnIndex("is_nonveg"));

                        String productId = cursor.getString(cursor.getColumnIndex("product_id"));
                        customizedMenuItemModel.id = productId;

                        // Topping ids are split on commas, the same separator toContentValues
                        // joins with, so an id must not itself contain a comma; "12,15" becomes
                        // ["12", "15"]. When StringUtils.isEmpty reports the text empty, the field
                        // is set to null, not to an empty list.
                        if (!StringUtils.isEmpty(addedIds)) {
                            ArrayList<String> addedIdsList = new ArrayList<String>(Arrays.asList(addedIds.split(",")));
                            customizedMenuItemModel.addToppings = addedIdsList;
                        } else
                            customizedMenuItemModel.addToppings = null;

                        if (!StringUtils.isEmpty(replacedIds)) {
                            ArrayList<String> replaceIdsList = new ArrayList<String>(Arrays.asList(replacedIds.split(",")));
                            customizedMenuItemModel.replaceToppings = replaceIdsList;
                        } else
                            customizedMenuItemModel.replaceToppings = null;

                        if (!StringUtils.isEmpty(removedId)) {
                            ArrayList<String> removedIdsList = new ArrayList<String>(Arrays.asList(removedId.split(",")));
                            customizedMenuItemModel.deleteToppings = removedIdsList;
                        } else
                            customizedMenuItemModel.deleteToppings = null;

                        // Only a stored 1 gives true; 0 or any other integer gives false.
                        // toContentValues writes only 0 or 1.
                        if (isChecked == 1)
                            customizedMenuItemModel.isChecked = true;
                        else
                            customizedMenuItemModel.isChecked = false;

                        if (isNonVeg == 1)
                            customizedMenuItemModel.isNonVegToppingAdded = true;
                        else
                            customizedMenuItemModel.isNonVegToppingAdded = false;

                        customizedMenuItemModel.selectedCrustId = crustId;
                        customizedMenuItemModel.selectedSizeId = sizeId;
                        cartMenuItemModels.add(customizedMenuItemModel);
                    } while (cursor.moveToNext());
                }

            }
            // The cursor and the connection reference are handed back only on the path where
            // open() returned a database.
            cursor.close();
            dataBaseManager.release();
        }
        return cartMenuItemModels;
    }

    /**
     * Copies one saved row onto the given model in place and returns that same object. With no
     * matching row the topping and flag fields stay as they were, but the default-id steps below
     * still run. The saved crust and size ids are applied only when forCart is false, and then
     * only if the model can name them.
     */
    public static MenuItemModel fillCustomizedDetails(Context context, MenuItemModel menuItemModel, boolean forCart) {
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            try {
                Cursor cursor = null;
                try {
                    // String.valueOf turns a null id into the text "null", so a null id finds no
                    // row that was saved with a null id.
                    cursor = sqLiteDatabase.rawQuery("SELECT * FROM customized WHERE product_id = ?",
                            new String[]{String.valueOf(menuItemModel.id)});
                    if (cursor.getCount() > 0) {
                        // The query has no ORDER BY, so when several rows share the product id,
                        // whichever row SQLite returns last is the one used.
                        cursor.moveToLast();

                        String addedIds = cursor.getString(cursor.getColumnIndex("added_ids"));
                        String replacedIds = cursor.getString(cursor.getColumnIndex("replace_ids"));
                        String removedIds = cursor.getString(cursor.getColumnIndex("remove_ids"));
                        String crustId = cursor.getString(cursor.getColumnIndex("selected_cid"));
                        String sizeId = cursor.getString(cursor.getColumnIndex("selected_sid"));
                        int isChecked = cursor.getInt(cursor.getColumnIndex("is_checked"));
                        int isNonVeg = cursor.getInt(cursor.getColumnIndex("is_nonveg"));

                        if (!StringUtils.isEmpty(addedIds)) {
                            ArrayList<String> addedIdsList = new ArrayList<String>(Arrays.asList(addedIds.split(",")));
                            menuItemModel.addToppings = addedIdsList;
                        } else
                            menuItemModel.addToppings = null;

                        if (!StringUtils.isEmpty(replacedIds)) {
                            ArrayList<String> replaceIdsList = new ArrayList<String>(Arrays.asList(replacedIds.split(",")));
                            menuItemModel.replaceToppings = replaceIdsList;
                        } else
                            menuItemModel.replaceToppings = null;

                        if (!StringUtils.isEmpty(removedIds)) {
                            ArrayList<String> removedIdsList = new ArrayList<String>(Arrays.asList(removedIds.split(",")));
                            menuItemModel.deleteToppings = removedIdsList;
                        } else
                            menuItemModel.deleteToppings = null;

                        if (isChecked == 1)
                            menuItemModel.isChecked = true;
                        else
                            menuItemModel.isChecked = false;

                        if (isNonVeg == 1)
                            menuItemModel.isNonVegToppingAdded = true;
                        else
                            menuItemModel.isNonVegToppingAdded = false;

                        // Outside the cart, a crust or size id that the model cannot name
                        // (getSelectedCrutName or getSelectedSizeName returns null) is not
                        // applied, and the saved row is deleted. deleteCustomized opens a second
                        // counted reference and releases it, so this method's connection stays
                        // open. If both checks fail, the second delete finds no row.
                        if (!forCart) {
                            if (menuItemModel.getSelectedCrutName(crustId) != null)
                                menuItemModel.selectedCrustId = crustId;
                            else
                                deleteCustomized(menuItemModel.id);

                            if (menuItemModel.getSelectedSizeName(sizeId) != null)
                                menuItemModel.selectedSizeId = sizeId;
                            else
                                deleteCustomized(menuItemModel.id);
                        }
                    }
                } catch (Exception e) {
                    // Any Exception is only logged. Fields set before it stay set, and the method
                    // still goes on to release and to the default steps.
                    DominosLog.logError("CustomizedORM", e.getMessage());
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } catch (Throwable e) {
                // The inner handler does not catch Errors. Releasing here before rethrowing keeps
                // DataBaseManager's open count balanced.
                dataBaseManager.release();
                throw e;
            }
        }
        dataBaseManager.release();

        // The first fill seeds the defaults from the current selection: with an empty default
        // crust and a selectedCrustId of "3", both end up "3". Later fills leave the defaults
        // alone.
        if (StringUtils.isEmpty(menuItemModel.defaultselectedCrustId)) {
            menuItemModel.defaultselectedCrustId = menuItemModel.selectedCrustId;
            menuItemModel.defaultselectedSizeId = menuItemModel.selectedSizeId;
        }

        // isfromReplace is a one-shot flag. It is cleared here, and on that call the defaults are
        // overwritten with the current crust and size even if they were already set.
        if (menuItemModel.isfromReplace) {
            menuItemModel.isfromReplace = false;
            menuItemModel.defaultselectedCrustId = menuItemModel.selectedCrustId;
            menuItemModel.defaultselectedSizeId = menuItemModel.selectedSizeId;
        }

        return menuItemModel;
    }

    /**
     * Saves as an upsert keyed by product id. When hasCustomized finds a row, the call becomes
     * updateCustomized and returns its result; otherwise one new row is inserted. hasCustomized
     * opens and releases its own reference before this method opens one.
     */
    public static boolean saveCustomized(Context context, MenuItemModel menuItemModel) {
        if (hasCustomized(context, menuItemModel.id)) {
            DominosLog.logInfo("CustomizedORM", "Cache already exists in database, not inserting!");
            return updateCustomized(context, menuItemModel);
        }

        boolean status = false;
        ContentValues values = toContentValues(menuItemModel);

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.insert("customized", "null", values);
                status = true;
            } catch (NullPointerException e) {
                dataBaseManager.release();
                return false;
            } catch (Throwable e) {
                dataBaseManager.release();
                throw e;
            }
        }
        dataBaseManager.release();
        return status;
    }

    /**
     * True when at least one row has the product id; false when none does or open() gives no
     * database.
     */
    public static boolean hasCustomized(Context context, String productId) {
        boolean status = false;

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM customized WHERE product_id = ?",
                    new String[]{String.valueOf(productId)});
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                status = true;
            }
            cursor.close();
            dataBaseManager.release();
        }
        return status;
    }

    /**
     * Maps a model to the table's columns. Lists are comma-joined, so ["12", "15"] is stored as
     * "12,15" and a null list as an empty string, and the two flags become 1 or 0. product_id is
     * written too, so an update rewrites the key with the same id.
     */
    private static ContentValues toContentValues(MenuItemModel menuItemModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("product_id", menuItemModel.id);
        contentValues.put("selected_cid", menuItemModel.selectedCrustId);
        contentValues.put("selected_sid", menuItemModel.selectedSizeId);
        if (menuItemModel.addToppings != null)
            contentValues.put("added_ids", TextUtils.join(",", menuItemModel.addToppings));
        else
            contentValues.put("added_ids", "");

        if (menuItemModel.deleteToppings != null)
            contentValues.put("remove_ids", TextUtils.join(",", menuItemModel.deleteToppings));
        else
            contentValues.put("remove_ids", "");

        if (menuItemModel.replaceToppings != null)
            contentValues.put("replace_ids", TextUtils.join(",", menuItemModel.replaceToppings));
        else
            contentValues.put("replace_ids", "");

        if (menuItemModel.isChecked)
            contentValues.put("is_checked", 1);
        else
            contentValues.put("is_checked", 0);

        if (menuItemModel.isNonVegToppingAdded)
            contentValues.put("is_nonveg", 1);
        else
            contentValues.put("is_nonveg", 0);

        return contentValues;
    }

    /**
     * Removes every row for the product id. It takes no Context, and fillCustomizedDetails also
     * calls it while that method holds the connection.
     */
    public static void deleteCustomized(String id) {
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.delete("customized", "product_id = ?", new String[]{String.valueOf(id)});
            } catch (NullPointerException e) {
                dataBaseManager.release();
                return;
            } catch (Throwable e) {
                dataBaseManager.release();
                throw e;
            }
        }
        dataBaseManager.release();
    }

    /**
     * Overwrites every row having the model's product id, using the same column mapping as an
     * insert. Returns false only when open() gives no database or a NullPointerException is
     * thrown.
     */
    public static boolean updateCustomized(Context context, MenuItemModel menuItemModel) {
        boolean status = false;
        ContentValues values = toContentValues(menuItemModel);

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.update("customized", values, "product_id = ?",
                        new String[]{String.valueOf(menuItemModel.id)});
                status = true;
            } catch (NullPointerException e) {
                dataBaseManager.release();
                return false;
            } catch (Throwable e) {
                dataBaseManager.release();
                throw e;
            }
        }
        dataBaseManager.release();
        return status;
    }

    // Under the names the EDV screens call.

    /** The item with its saved customization copied on. */
    public static MenuItemModel getCustomizedItem(Context context, MenuItemModel menuItemModel, boolean forCart) {
        // The model passed in is changed in place and returned, with forCart passed through
        // unchanged.
        return fillCustomizedDetails(context, menuItemModel, forCart);
    }

    /**
     * This method and removeCustomizedItem below behave alike: both remove every saved row for the
     * item's id, and neither uses the Context.
     */
    public static void deleteCustomizedItem(Context context, MenuItemModel menuItemModel) {
        deleteCustomized(menuItemModel.id);
    }

    public static void removeCustomizedItem(Context context, MenuItemModel menuItemModel) {
        deleteCustomized(menuItemModel.id);
    }
}
