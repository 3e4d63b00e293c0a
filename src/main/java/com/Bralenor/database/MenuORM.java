/*
 * Caches the menu in the menu table, one row per item holding its product id and its JSON from
 * Util.createGson(). saveMenu replaces the whole table from a BaseMenuModel on a background
 * single-thread executor inside one transaction, then posts true to MyApplication's menuSaved.
 * Readers turn rows back into MenuItemModel objects, either all rows or those matching one or
 * several product ids. Each read pairs DataBaseManager.open() with release() in a finally block,
 * and the last two methods are other names for the single-id lookup.
 */
package com.Bralenor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseMenuModel;
import com.Bralenor.models.MenuCategory;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MenuORM {
    /**
     * The where clause "1" matches every row. Exceptions are logged here and not rethrown to the
     * caller.
     */
    private static void deleteAllMenuItems(Context ctx) {
        try {
            DataBaseManager dataBaseManager = DataBaseManager.getInstance();
            SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

            if (sqLiteDatabase != null) {
                sqLiteDatabase.delete("menu", "1", null);
                dataBaseManager.release();
                DominosLog.logInfo("MenuORM", "Deleted");
            }

        } catch (Exception e) {
            DominosLog.logError("MenuORM", e.getMessage());
        }
    }

    /**
     * Loads every cached item. A parse or query failure propagates to the caller, but the finally
     * block still closes the cursor and releases the connection.
     */
    public static ArrayList<MenuItemModel> getAllMenuItems() {
        ArrayList<MenuItemModel> menuItemModels = new ArrayList<MenuItemModel>();

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase dominoDB = dataBaseManager.open();

        if (dominoDB != null) {
            Cursor cursor = dominoDB.rawQuery("SELECT * FROM menu", null);
            try {
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String body = cursor.getString(cursor
                                .getColumnIndex("body"));
                        MenuItemModel menuItemModel = Util.createGson()
                                .fromJson(body, MenuItemModel.class);
                        menuItemModels.add(menuItemModel);

                    } while (cursor.moveToNext());
                }
            }

            } finally {
                cursor.close();
                dataBaseManager.release();
            }
        }

        return menuItemModels;
    }

    /**
     * Same query as getAllMenuItems, but exceptions are logged and the items read before the
     * failure are returned.
     */
    public static ArrayList<MenuItemModel> getMenuItems(Context ctx) {
        ArrayList<MenuItemModel> menuItemModels = new ArrayList<MenuItemModel>();

        try {
            DataBaseManager dataBaseManager = DataBaseManager.getInstance();
            SQLiteDatabase dominoDB = dataBaseManager.open();

            if (dominoDB != null) {
                Cursor cursor = dominoDB.rawQuery("SELECT * FROM menu", null);
                try {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            String body = cursor.getString(cursor
                                    .getColumnIndex("body"));
                            MenuItemModel menuItemModel = Util.createGson()
                                    .fromJson(body, MenuItemModel.class);
                            menuItemModels.add(menuItemModel);

                        } while (cursor.moveToNext());
                    }
                }

                } finally {
                    cursor.close();
                    dataBaseManager.release();
                }
            }
        } catch (Exception e) {
            DominosLog.logError("CartORM", e.getMessage());
        }
        return menuItemModels;
    }

    /**
     * Never returns null: when no row matches, a new blank MenuItemModel comes back. If several
     * rows match, the last one read wins.
     */
    public static MenuItemModel getMenuItemByProductId(Context context, String pid) {
        MenuItemModel menuItemModel = new MenuItemModel();

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

        if (sqLiteDatabase != null) {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM menu where product_id = ?",
                    new String[]{String.valueOf(pid)});
            try {
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String body = cursor.getString(cursor.getColumnIndex("body"));
                        menuItemModel = Util.createGson().fromJson(body, MenuItemModel.class);

                    } while (cursor.moveToNext());
                }
            }

            } finally {
                cursor.close();
                dataBaseManager.release();
            }
        }
        return menuItemModel;
    }

    /**
     * Fetches the items whose product id is in ids, which must not be null. A null context returns
     * an empty list without querying.
     */
    public static ArrayList<MenuItemModel> getMenuItemsByIds(Context context, ArrayList<String> ids) {
        ArrayList<MenuItemModel> menuItemModels = new ArrayList<MenuItemModel>();
        Log.i("Fav", "Step4");

        if (context != null) {
            Log.i("Fav", "Step5");
            // One bound placeholder per requested id
            String idsString = "product_id" + " IN (" + TextUtils.join(", ", Collections.nCopies(ids.size(), "?")) + ")";
            String[] idArgs = new String[ids.size()];
            for (int i = 0; i < idArgs.length; i++) {
                idArgs[i] = String.valueOf(ids.get(i));
            }

            DataBaseManager dataBaseManager = DataBaseManager.getInstance();
            SQLiteDatabase sqLiteDatabase = dataBaseManager.open();

            if (sqLiteDatabase != null) {
                // DISTINCT drops only rows equal in every column. Results follow the table's
                // order, not the order of ids, and ids with no row are simply absent.
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT DISTINCT * FROM menu where " + idsString, idArgs);
                try {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            MenuItemModel menuItemModel = new MenuItemModel();
                            String body = cursor.getString(cursor.getColumnIndex("body"));
                            menuItemModel = Util.createGson().fromJson(body, MenuItemModel.class);
                            menuItemModels.add(menuItemModel);

                        } while (cursor.moveToNext());
                    }
                }

                } finally {
                    cursor.close();
                    dataBaseManager.release();
                }
            }
        }
        Log.i("Fav", "Step6");
        return menuItemModels;
    }

    /**
     * Returns at once; the delete and inserts run later on a new worker thread. Callers learn when
     * the work is done through menuSaved.
     */
    public static void saveMenu(Context ctx, BaseMenuModel baseMenuModel) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            DataBaseManager dataBaseManager = DataBaseManager.getInstance();
            SQLiteDatabase sqLiteDatabase = dataBaseManager.open();
            // Beginning the transaction before deleteAllMenuItems matters: that method opens the
            // same shared connection, so its delete joins this transaction.
            sqLiteDatabase.beginTransaction();

            try {
                // Runs on this thread inside the transaction, so it commits or rolls back with the inserts.
                deleteAllMenuItems(ctx);
                String body = null;
                ContentValues contentValues = new ContentValues();
                for (MenuCategory menuCat : baseMenuModel.categoryData) {
                    if (menuCat.data != null && menuCat.data.size() > 0) {
                        // Iterates a snapshot copy of the category's list; the items themselves
                        // are the originals, so the categoryId fill-in below changes the objects
                        // in baseMenuModel.
                        for (MenuItemModel menuItem : new CopyOnWriteArrayList<MenuItemModel>(menuCat.data)) {
                            // Items without their own category inherit the enclosing one: an item
                            // with an empty categoryId in category "12" is stored with "12".
                            if (StringUtils.isEmpty(menuItem.categoryId))
                                menuItem.categoryId = menuCat.categoryId;
                            body = Util.createGson().toJson(menuItem);
                            // The same ContentValues is reused; each pass overwrites both keys.
                            contentValues.put("body", body);
                            contentValues.put("product_id", menuItem.id);
                            sqLiteDatabase.insert("menu", null, contentValues);
                        }
                    }
                }
                DominosLog.logInfo("MenuORM", "Menu Insert Successful");
                sqLiteDatabase.setTransactionSuccessful();
                // The value is posted from the worker thread after the transaction is marked
                // successful but before endTransaction in the finally block commits it.
                MyApplication.getInstance().menuSaved.postValue(true);
            } catch (Exception e) {
                // The transaction is not marked successful, so the delete and inserts roll back
                // and the previous menu stays.
                DominosLog.logError("MenuORM", "Menu Insert UnSuccessful " + e.getMessage());
            } finally {
                sqLiteDatabase.endTransaction();
                dataBaseManager.release();
            }
        });
        // shutdown does not cancel the submitted task; it lets that task finish and then lets the
        // thread end.
        executor.shutdown();
    }

    // Under the names the older screens call.

    public static MenuItemModel getMenuItem(Context context, String productId) {
        // Same lookup as getMenuItemByProductId, including the blank model returned when no row
        // matches.
        return getMenuItemByProductId(context, productId);
    }

    /** Meal items name their products by product code, which is the product id. */
    public static MenuItemModel getMenuItemByCode(Context context, String code) {
        return getMenuItemByProductId(context, code);
    }
}
