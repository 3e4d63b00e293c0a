package com.Bralenor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.Bralenor.models.MyAddress;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;

import java.util.ArrayList;

/**
 * The recently searched locations of the location screen, kept by RecentAddressORM (the last
 * three, newest first).
 */
public final class LocationStore {

    private LocationStore() {
    }

    /** Keeps a found location; the discovery source is the one of the current location choice. */
    public static void save(Context context, String locality, String latitude, String longitude,
                            String formattedAddress, String addressComponentJson) {
        RecentAddressORM.saveRecentAddress(context, locality, latitude, longitude, formattedAddress,
                addressComponentJson, PrefUtil.getString2(context, "discovery_source_value", ""));
    }

    public static ArrayList<MyAddress> getAll(Context context) {
        return RecentAddressORM.getRecentAddresses(context);
    }

    /** Forgets the recent location with id addressId; false when nothing was removed. */
    public static boolean remove(Context context, String addressId) {
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = dataBaseManager.open();
        try {
            return database != null && database.delete("recent_address", "id = ?", new String[]{addressId}) > 0;
        } catch (Exception e) {
            DominosLog.logError("LocationStore", e.getMessage());
            return false;
        } finally {
            dataBaseManager.release();
        }
    }
}
