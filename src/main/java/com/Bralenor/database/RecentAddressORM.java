/*
 * Keeps a short history of recently picked locations in the recent_address table, newest first by
 * autoincrement id. saveRecentAddress skips a location already stored by coordinates or locality.
 * Otherwise it inserts on a one-off background thread and trims the table to three rows, calling
 * getRecentAddresses to find the oldest. getRecentAddresses maps rows into MyAddress objects and
 * empties the table through clearRecentAddresses if reading fails. Each method pairs
 * DataBaseManager.open with release on its own handle.
 */
package com.Bralenor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Bralenor.models.MyAddress;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecentAddressORM {

    public static void saveRecentAddress(final Context context, final String locality, final String latitude, final String longitude, final String formattedAddress, final String addressComponent, final String discoverySource) {

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        final SQLiteDatabase database = dataBaseManager.open();

        try {
            if (database != null) {

                // A row counts as a duplicate if both coordinates match or the locality alone
                // matches, so of two places in one locality only the first is kept.
                Cursor cursor = database.rawQuery("SELECT * FROM recent_address WHERE (latitude = ? AND longitude = ?) OR locality = ?", new String[]{latitude, longitude, locality});

                int count = cursor.getCount();
                cursor.close();
                if (count == 0) {
                    // The duplicate check runs on the caller's thread, but the delete and insert
                    // run later on this new single-thread executor. shutdown right after submit
                    // still lets the queued task finish. An exception thrown inside the task stays
                    // in the discarded Future and never reaches the catch below.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.submit(() -> {
                        // The caller's handle is released before this runs, so the task holds its own.
                        SQLiteDatabase db = dataBaseManager.open();
                        try {
                        // Keep at most three recent addresses: drop the oldest before inserting
                        List<MyAddress> recentAddresses = getRecentAddresses(context);
                        if (recentAddresses != null && recentAddresses.size() >= 3) {
                            // getRecentAddresses orders by id DESC, so the last element has the
                            // smallest id, and address_id holds that id as text. Example: with ids
                            // 7, 5 and 4 stored, 4 is deleted and the insert takes an id above 7,
                            // leaving three rows.
                            String addressIdToDelete = recentAddresses.get(recentAddresses.size() - 1).address_id;
                            db.delete("recent_address", "id = ?", new String[]{addressIdToDelete});
                        }

                        ContentValues values = new ContentValues();
                        values.put("locality", locality);
                        values.put("latitude", latitude);
                        values.put("longitude", longitude);
                        values.put("formatted_address", formattedAddress);
                        values.put("address_component", addressComponent);
                        values.put("discovery_source", discoverySource);
                        db.insert("recent_address", "null", values);
                        } finally {
                            dataBaseManager.release();
                        }
                    });
                    executor.shutdown();
                }
            }
        } catch (Exception e) {
            DominosLog.logError("RecentAddressORM", e.getMessage());
        } finally {
            dataBaseManager.release();
        }
    }

    public static ArrayList<MyAddress> getRecentAddresses(Context context) {

        ArrayList<MyAddress> addresses = new ArrayList<>();
        if (context != null) {

            DataBaseManager dataBaseManager = DataBaseManager.getInstance();
            SQLiteDatabase database = dataBaseManager.open();
            Cursor cursor = null;

            try {
                if (database != null) {

                    // Newest-first order is what lets saveRecentAddress treat the last element as
                    // the oldest.
                    cursor = database.rawQuery("SELECT * FROM recent_address ORDER BY id DESC", null);

                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                MyAddress address = new MyAddress();
                                address.address_id = String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
                                address.city = cursor.getString(cursor.getColumnIndex("locality"));
                                address.discovery_source = cursor.getString(cursor.getColumnIndex("discovery_source"));
                                address.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                                address.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                                address.formatted_address = cursor.getString(cursor.getColumnIndex("formatted_address"));
                                if (!StringUtils.isNullOrEmpty(cursor.getString(cursor.getColumnIndex("address_component")))) {
                                    Gson gson = new Gson();
                                    HashMap<String, String> myMap = new HashMap<String, String>();
                                    // The JSON text is parsed as a plain HashMap; rows whose
                                    // column is null or empty keep address_components unset.
                                    address.address_components = gson.fromJson(cursor.getString(cursor.getColumnIndex("address_component")), myMap.getClass());
                                }

                                addresses.add(address);

                            } while (cursor.moveToNext());
                        }

                    }
                }
            } catch (Exception e) {
                DominosLog.logError("RecentAddressORM", e.getMessage());
                // Any read error discards the whole stored history, yet the addresses collected
                // before the failure are still returned. clearRecentAddresses opens a second
                // handle while this one is held until the finally block.
                clearRecentAddresses(context);

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                dataBaseManager.release();
            }
        }
        return addresses;
    }

    public static void clearRecentAddresses(Context context) {
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = dataBaseManager.open();
        if (database != null) {
            // The where clause "1" matches every row, so the table is emptied; release runs only
            // when open returned a handle.
            database.delete("recent_address", "1", null);
            dataBaseManager.release();
        }
    }

}
