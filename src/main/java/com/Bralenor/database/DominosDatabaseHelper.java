/*
 * Creates and migrates the app's SQLite database, named "dominos" at schema version 5. A fresh
 * install gets all seven tables at once in onCreate. An existing install goes through onUpgrade,
 * which branches first on the target version and then on the installed one. It adds the
 * saved_address and NextGenHomeApiCache tables where they are missing and calls the re-encryption
 * steps in SavedAddressORM and PrefUtil. SavedAddressORM.reEncryptSavedAddresses is handed the
 * framework's db rather than opening its own.
 */
package com.Bralenor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Bralenor.utils.PrefUtil;

public class DominosDatabaseHelper extends SQLiteOpenHelper {

    public DominosDatabaseHelper(Context context) {
        // Raising the version number above 5 makes SQLiteOpenHelper call onUpgrade on existing
        // installs, so each bump needs a matching branch there.
        super(context, "dominos", null, 5);
    }

    /**
     * Runs only when no database file exists and builds the version-5 schema directly; a table
     * added here must also be created in onUpgrade, or upgraded installs will not have it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        //customise table
        String CUSTOMISE_TABLE = "CREATE TABLE customized (selected_cid TEXT, product_id TEXT, selected_sid TEXT, added_ids TEXT, remove_ids TEXT, replace_ids TEXT, is_nonveg INTEGER, is_checked INTEGER)";
        db.execSQL(CUSTOMISE_TABLE);

        //cart table
        String CART_TABLE = "CREATE TABLE cart (body TEXT, cart_id TEXT, product_id TEXT, cheksum_id TEXT, product_qty TEXT, product_deal_id TEXT, product_group_id TEXT, date TEXT)";
        db.execSQL(CART_TABLE);

        //Favorite table
        String FAVORITE_TABLE = "CREATE TABLE Favitem (body TEXT, product_id TEXT, cheksum_id TEXT, date TEXT, is_deleted INTEGER)";
        db.execSQL(FAVORITE_TABLE);

        //Menu Table
        String MENU_TABLE = "CREATE TABLE menu (body TEXT, cart_id TEXT, product_id TEXT, cheksum_id TEXT, date TEXT)";
        db.execSQL(MENU_TABLE);

        //Recent Address Table
        String RECENT_ADDRESS_TABLE = "CREATE TABLE recent_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, locality TEXT, latitude TEXT, longitude TEXT, address_component TEXT, formatted_address TEXT, discovery_source TEXT)";
        db.execSQL(RECENT_ADDRESS_TABLE);

        String SAVED_ADDRESS_TABLE = "CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, address_id TEXT, address TEXT, is_anonyomous_address BOOLEAN, address_type TEXT)";
        db.execSQL(SAVED_ADDRESS_TABLE);

        String NEXT_GEN_HOME_API_CACHE_TABLE = "CREATE TABLE NextGenHomeApiCache (urlParamKey TEXT, category TEXT, checksum TEXT, body TEXT)";
        db.execSQL(NEXT_GEN_HOME_API_CACHE_TABLE);
    }


    /**
     * Traced for the current target 5: from 1 it creates saved_address, re-encrypts its still
     * empty rows and the prefs, then adds the cache table; from 2 it re-encrypts addresses and
     * prefs; from 3 it re-encrypts prefs only; from 4 it only adds NextGenHomeApiCache.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (newVersion > 4){
            if (oldVersion==1){
                String SAVED_ADDRESS_TABLE = "CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, address_id TEXT, address TEXT, is_anonyomous_address BOOLEAN, address_type TEXT)";
                db.execSQL(SAVED_ADDRESS_TABLE);

                SavedAddressORM.reEncryptSavedAddresses(db);
                PrefUtil.reencryptSensitive();
            } else if (oldVersion==2){
                SavedAddressORM.reEncryptSavedAddresses(db);
                PrefUtil.reencryptSensitive();
            } else if (oldVersion==3){
                PrefUtil.reencryptSensitive();
            }

            String NEXT_GEN_HOME_API_CACHE_TABLE = "CREATE TABLE NextGenHomeApiCache (urlParamKey TEXT, category TEXT, checksum TEXT, body TEXT)";
            db.execSQL(NEXT_GEN_HOME_API_CACHE_TABLE);
        } else if (newVersion > 3){
            if (oldVersion==1){
                String SAVED_ADDRESS_TABLE = "CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, address_id TEXT, address TEXT, is_anonyomous_address BOOLEAN, address_type TEXT)";
                db.execSQL(SAVED_ADDRESS_TABLE);
            } else if (oldVersion==2){
                SavedAddressORM.reEncryptSavedAddresses(db);
            }
            PrefUtil.reencryptSensitive();
        } else if (newVersion > 2){
            if (oldVersion==1){
                String SAVED_ADDRESS_TABLE = "CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, address_id TEXT, address TEXT, is_anonyomous_address BOOLEAN, address_type TEXT)";
                db.execSQL(SAVED_ADDRESS_TABLE);
            } else {
                SavedAddressORM.reEncryptSavedAddresses(db);
            }
        } else if (newVersion > 1){
            String SAVED_ADDRESS_TABLE = "CREATE TABLE  saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, address_id TEXT, address TEXT, is_anonyomous_address BOOLEAN, address_type TEXT)";
            db.execSQL(SAVED_ADDRESS_TABLE);
        }
    }
}
