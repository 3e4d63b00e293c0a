/*
 * Stores favourite menu items in the Favitem table, one row per product id. Each row holds the
 * item as JSON from Util.createGson(), an is_deleted flag and a checksum value. Rows flagged 0 are
 * current favourites and rows flagged 1 are removals; getFavChanges reports the ids of both sets,
 * and deleteRemovedFavItems drops the flagged rows. syncFavItems replaces the whole table with
 * items looked up in MenuORM by id, while saveFavItem records a single item and also updates
 * FavController.favList. Database access goes through DataBaseManager's counted connection.
 */
package com.Bralenor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.Bralenor.models.FavAddandDelete;
import com.Bralenor.models.FavController;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FavItemORM {
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSSZ", Locale.ENGLISH);

    /**
     * The where clause "1" is true for every row, so the whole table is emptied.
     */
    private static void deleteAllFavItems(Context ctx) {
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            sqLiteDatabase.delete("Favitem", "1", null);
            dataBaseManager.release();
        }
    }

    /**
     * Two passes on one connection: ids of rows with is_deleted 0 go to the add list, then ids of
     * rows with is_deleted 1 go to the remove list. Ids come from the JSON body, not from the
     * product_id column, and Integer.valueOf needs them to be numeric text, so "105" becomes 105.
     */
    public static FavAddandDelete getFavChanges(Context ctx) {
        FavAddandDelete addandDelete = new FavAddandDelete();
        ArrayList<Integer> addArrayList = new ArrayList<Integer>();
        ArrayList<Integer> removeArrayList = new ArrayList<Integer>();

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            Cursor cursor = sqLiteDatabase
                    .rawQuery("SELECT * FROM Favitem WHERE is_deleted = 0",
                            null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String body = cursor.getString(cursor
                                .getColumnIndex("body"));
                        MenuItemModel menuItemModel = Util.createGson()
                                .fromJson(body, MenuItemModel.class);
                        addArrayList.add(Integer.valueOf(menuItemModel.id));

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }

        if (sqLiteDatabase != null) {
            Cursor cursor = sqLiteDatabase
                    .rawQuery("SELECT * FROM Favitem WHERE is_deleted = 1",
                            null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String body = cursor.getString(cursor
                                .getColumnIndex("body"));
                        MenuItemModel menuItemModel = Util.createGson()
                                .fromJson(body, MenuItemModel.class);
                        removeArrayList.add(Integer.valueOf(menuItemModel.id));

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
        // A single release matches the single open, made after both queries have finished.
        dataBaseManager.release();
        addandDelete.addFVProducts = addArrayList;
        addandDelete.remFVProducts = removeArrayList;
        return addandDelete;
    }

    /**
     * Returns the JSON body of the first row for the product id, or null when there is no such row
     * or no database. saveFavItem uses a non-null result to choose update over insert.
     */
    public static String getFavBodyByProductId(Context ctx, String productID) {
        String body = null;
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            Cursor cursor = sqLiteDatabase.rawQuery(
                    "SELECT * FROM Favitem WHERE product_id = ?",
                    new String[]{String.valueOf(productID)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                body = cursor.getString(cursor.getColumnIndex("body"));
            }

            cursor.close();
            dataBaseManager.release();
        }
        return body;
    }

    /**
     * Rebuilds the current favourites, the rows with is_deleted 0, from their stored JSON.
     */
    public static ArrayList<MenuItemModel> getFavItems(Context ctx) {
        ArrayList<MenuItemModel> favItemModels = new ArrayList<MenuItemModel>();

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            Cursor cursor = sqLiteDatabase
                    .rawQuery("SELECT * FROM Favitem WHERE is_deleted = 0",
                            null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String body = cursor.getString(cursor
                                .getColumnIndex("body"));
                        MenuItemModel menuItemModel = Util.createGson()
                                .fromJson(body, MenuItemModel.class);
                        favItemModels.add(menuItemModel);

                    } while (cursor.moveToNext());
                }
            }

            cursor.close();
            dataBaseManager.release();
        }

        return favItemModels;
    }

    /**
     * Replaces the whole table with the given items, all marked not deleted. A null or empty list
     * leaves the table empty.
     */
    public static void saveFavItems(Context ctx, ArrayList<MenuItemModel> menuItemModels) {
        Log.i("Fav", "Step8");

        // The wipe runs and commits in its own call before the transaction begins, so only the
        // inserts below are grouped. If an insert throws, endTransaction rolls back just the
        // inserts.
        deleteAllFavItems(ctx);

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();
        sqLiteDatabase.beginTransaction();

        try {
            String body = null;
            // One ContentValues serves every row, because each pass overwrites the same three
            // keys. The checksum column is not set on this path.
            ContentValues contentValues = new ContentValues();

            if (menuItemModels != null && menuItemModels.size() > 0) {
                for (MenuItemModel menuItemModel : menuItemModels) {
                    body = Util.createGson().toJson(menuItemModel);
                    contentValues.put("body", body);
                    contentValues.put("product_id", menuItemModel.id);
                    // false is stored as 0, which is what the is_deleted = 0 queries match.
                    contentValues.put("is_deleted", false);
                    sqLiteDatabase.insert("Favitem", null, contentValues);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
            Log.i("Fav", "Step9");

        } finally {
            sqLiteDatabase.endTransaction();
            dataBaseManager.release();
        }
    }

    /**
     * Records one favourite. FavController.favList changes first (the id is removed when isDeleted
     * is 1 and added otherwise), then the row is inserted or, if one already exists for productId,
     * updated. The row is keyed by the productId argument while favList uses menuItemModel.id, so
     * callers must pass matching values.
     */
    public static boolean saveFavItem(Context ctx, MenuItemModel menuItemModel,
                                      String productId, String checksum, int isDeleted) {
        boolean status = false;

        String body = Util.createGson().toJson(menuItemModel);

        if (isDeleted == 1) {
            FavController.favList.remove(menuItemModel.id);
        } else {
            FavController.favList.add(menuItemModel.id);
        }

        // An existing row turns the call into updateFavItem, and its result is returned; favList
        // has already been changed at this point.
        if (getFavBodyByProductId(ctx, productId) != null) {
            DominosLog.logInfo("FavORM",
                    "Cache already exists in database, not inserting!");
            return updateFavItem(ctx, body, productId, checksum, isDeleted);
        }

        ContentValues values = toContentValues(body, productId, checksum,
                isDeleted);

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.insert("Favitem", "null", values);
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
     * Rebuilds the favourites from menu rows for the given ids. Ids with no menu row drop out of
     * the favourites. A null or empty list does nothing and leaves the table as it was, unlike
     * saveFavItems with an empty list, which clears it.
     */
    public static void syncFavItems(Context ctx, ArrayList<String> productIds) {
        Log.i("Fav", "Step2");
        if (productIds != null && productIds.size() > 0) {
            ArrayList<MenuItemModel> menuItemModels = null;
            Log.i("Fav", "Step3");
            menuItemModels = MenuORM.getMenuItemsByIds(ctx, productIds);

            Log.i("Fav", "Step7");
            saveFavItems(ctx, menuItemModels);

            Log.i("Fav", "Step10");
        }
    }

    /**
     * Builds the column values for a row, storing the checksum under the cheksum_id column and
     * isDeleted as the integer given.
     */
    private static ContentValues toContentValues(String body,
                                                 String productId, String csId, int isDeleted) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("body", body);
        contentValues.put("product_id", productId);
        contentValues.put("cheksum_id", csId);
        contentValues.put("is_deleted", isDeleted);

        return contentValues;
    }

    /**
     * Drops only the rows marked as removed; rows with is_deleted 0 stay.
     */
    public static void deleteRemovedFavItems(Context ctx) {
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            sqLiteDatabase.delete("Favitem", "is_deleted = 1", null);
            dataBaseManager.release();
        }
    }

    /**
     * Overwrites body, checksum and flag on every row with the product id. Returns false when
     * open() gives no database or a NullPointerException is thrown.
     */
    public static boolean updateFavItem(Context ctx, String body,
                                        String productId, String csId, int isDeleted) {
        boolean status = false;

        ContentValues values = toContentValues(body, productId, csId, isDeleted);

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            try {
                sqLiteDatabase.update("Favitem", values, "product_id = ?",
                        new String[]{String.valueOf(productId)});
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
}
