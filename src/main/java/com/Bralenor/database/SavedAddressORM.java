/*
 * Stores delivery and pickup addresses in the saved_address table as encrypted JSON, keyed by
 * address_id, address_type and an anonymous flag. saveSavedAddress ignores a key already present,
 * trims the oldest row of the same type and flag, and inserts the encrypted text. For anonymous
 * saves it then refreshes MyApplication's list from getSavedAddresses. Readers decrypt each row
 * and parse it into MyAddress. reEncryptSavedAddresses runs during the database upgrade, turning
 * plain JSON rows into encrypted ones on the handle it is given.
 */
package com.Bralenor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Bralenor.MyApplication;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.PickupStore;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.EncryptionUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;

import java.util.concurrent.CopyOnWriteArrayList;

public class SavedAddressORM {

    /**
     * Works on the handle passed in by onUpgrade, so it neither opens nor releases through
     * DataBaseManager. Each row is parsed as PickupStore when address_type is "P" in any case, and
     * as MyAddress otherwise. Only a row that parses to a non-null object is rewritten with the
     * encrypted form of its original text.
     */
    public static CopyOnWriteArrayList<MyAddress> reEncryptSavedAddresses(SQLiteDatabase database){

        CopyOnWriteArrayList<MyAddress> savedAddressList = new CopyOnWriteArrayList<>();
        Cursor cursor = null;
        try {

            cursor  = database.rawQuery("SELECT * FROM saved_address", null);

            if (cursor.getCount()>0) {
                if (cursor.moveToFirst()) {

                    do {
                        String address = cursor.getString(cursor.getColumnIndex("address"));
                        if (!StringUtils.isNullOrEmpty(address)) {
                            // A null address_type throws here. Like any other exception, a parse
                            // failure included, it jumps to the catch, so the rows after it keep
                            // their old value.
                            if (cursor.getString(cursor.getColumnIndex("address_type")).equalsIgnoreCase("P")) {
                                PickupStore savedAddress = Util.createGson().fromJson(address, PickupStore.class);
                                if (savedAddress != null) {
                                    // The update matches on type and id only, so every row sharing
                                    // that pair, anonymous or not, receives this row's encrypted
                                    // text.
                                    database.execSQL("UPDATE saved_address SET address = ? WHERE address_type = ? AND address_id = ?", new Object[]{EncryptionUtil.encryptValue(MyApplication.getInstance(), address), cursor.getString(cursor.getColumnIndex("address_type")), cursor.getString(cursor.getColumnIndex("address_id"))});
                                }
                            } else {
                                MyAddress savedAddress = Util.createGson().fromJson(address, MyAddress.class);
                                if (savedAddress != null) {
                                    database.execSQL("UPDATE saved_address SET address = ? WHERE address_type = ? AND address_id = ?", new Object[]{EncryptionUtil.encryptValue(MyApplication.getInstance(), address), cursor.getString(cursor.getColumnIndex("address_type")), cursor.getString(cursor.getColumnIndex("address_id"))});
                                }
                            }
                        }

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (Exception e) {
            DominosLog.logError("SavedAddressORM", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return savedAddressList;
    }

    /**
     * Deletes every row whatever its type or flag; release is skipped when open returned null.
     */
    public static void clearSavedAddresses(Context context) {
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = dataBaseManager.open();
        try {
            if (database != null) {
                database.execSQL("DELETE FROM saved_address");
            }
        } catch (Exception e) {
            DominosLog.logError("SavedAddressORM", e.getMessage());
        } finally {
            if (database != null) {
                dataBaseManager.release();
            }
        }
    }

    public static void deleteSavedAddressesByType(Context context, String addressType) {
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = dataBaseManager.open();
        try {
            if (database != null) {
                // NOT on the BOOLEAN column keeps only rows stored as 0, so anonymous rows stay; a
                // row with a NULL flag matches neither this nor the anonymous form.
                database.execSQL("DELETE FROM saved_address WHERE NOT is_anonyomous_address AND address_type = ?", new Object[]{addressType});
            }
        } catch (Exception e) {
            DominosLog.logError("SavedAddressORM", e.getMessage());
        } finally {
            if (database != null) {
                dataBaseManager.release();
            }
        }
    }

    /**
     * Removes every row with this type and id under the chosen flag. Only NullPointerException is
     * caught, so an SQL error reaches the caller after the finally block has released the handle.
     */
    public static void deleteSavedAddress(Context context, String address_id, boolean isAnonymous, String addressType) {
        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = dataBaseManager.open();
        try {
            if (database != null) {
                if (isAnonymous){
                    database.execSQL("DELETE FROM saved_address WHERE  is_anonyomous_address AND address_type = ? AND address_id = ?", new Object[]{addressType, address_id});
                } else {
                    database.execSQL("DELETE FROM saved_address WHERE  NOT is_anonyomous_address AND address_type = ? AND address_id = ?", new Object[]{addressType, address_id});
                }
            }
        } catch (NullPointerException e) {
            DominosLog.logError("SavedAddressORM", e.getMessage());
        } finally {
            if (database != null) {
                dataBaseManager.release();
            }
        }
    }



    /**
     * Returns only delivery rows (address_type 'D') for the chosen flag, newest first. If open
     * returns null, the resulting NullPointerException is caught and an empty list comes back. A
     * row that fails to decrypt or parse ends the loop, while the rows already added stay in the
     * list.
     */
    public static CopyOnWriteArrayList<MyAddress> getSavedAddresses(Context context, boolean isAnonymous) {

        CopyOnWriteArrayList<MyAddress> savedAddressList = new CopyOnWriteArrayList<>();

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        SQLiteDatabase database = dataBaseManager.open();

        try {

            Cursor cursor;
            if (isAnonymous) {
                cursor  = database.rawQuery("SELECT * FROM saved_address WHERE is_anonyomous_address AND address_type = 'D' ORDER BY id DESC", null);
            } else {
                cursor  = database.rawQuery("SELECT * FROM saved_address WHERE NOT is_anonyomous_address AND address_type = 'D' ORDER BY id DESC", null);
            }

            if (cursor.getCount()>0) {

                if (cursor.moveToFirst()) {

                    do {
                        String address = EncryptionUtil.decryptValue(context, cursor.getString(cursor.getColumnIndex("address")), false, null);
                        MyAddress savedAddress = Util.createGson().fromJson(address, MyAddress.class);

                        if (savedAddress != null) {
                            savedAddressList.add(savedAddress);
                        }
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (Exception e) {
            DominosLog.logError("SavedAddressORM", e.getMessage());
        } finally {
            if (database != null){
                dataBaseManager.release();
            }
        }

        return savedAddressList;
    }


    /**
     * Returns null when address_id is null, when no row matches or when reading fails. The match
     * ignores address_type, so with rows of several types under one id, the first row the query
     * yields is used.
     */
    public static MyAddress getSavedAddress(Context context, boolean isAnonymous, String address_id) {

        MyAddress savedAddress = null;

        if (address_id != null) {
            DataBaseManager dataBaseManager = DataBaseManager.getInstance();
            SQLiteDatabase database = dataBaseManager.open();
            Cursor cursor = null;

            try {

                if (isAnonymous){
                    cursor  = database.rawQuery("SELECT * FROM saved_address WHERE is_anonyomous_address AND address_id=?;", new String[]{address_id});
                } else {
                    cursor  = database.rawQuery("SELECT * FROM saved_address WHERE  NOT is_anonyomous_address AND address_id=?;", new String[]{address_id});
                }

                if (cursor.getCount()>0) {

                    if (cursor.moveToFirst()) {
                        String address = EncryptionUtil.decryptValue(context, cursor.getString(cursor.getColumnIndex("address")), false, null);
                        savedAddress = Util.createGson().fromJson(address, MyAddress.class);
                    }
                }

            } catch (Exception e) {
                DominosLog.logError("SavedAddressORM", e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    dataBaseManager.release();
                }
            }
        }

        return savedAddress;
    }



    /**
     * An existing row with the same flag, type and id is left untouched. Saving new content under
     * an old key therefore has no effect unless that row is deleted first, as markAddressUsed
     * does.
     */
    public static void saveSavedAddress(final Context context, final String address_id, final String address, final boolean isAnonymous,  final String addressType) {

        DataBaseManager dataBaseManager = DataBaseManager.getInstance();
        final SQLiteDatabase database = dataBaseManager.open();

        try {
            boolean ifExists = false;
            Cursor cursor;
            if (isAnonymous){
                cursor = database.rawQuery("SELECT * FROM saved_address WHERE is_anonyomous_address AND address_type = ? AND address_id = ?", new String[]{String.valueOf(addressType), String.valueOf(address_id)});
            } else {
                cursor = database.rawQuery("SELECT * FROM saved_address WHERE NOT is_anonyomous_address AND address_type = ? AND address_id = ?", new String[]{String.valueOf(addressType), String.valueOf(address_id)});
            }
            if (cursor.getCount() > 0) {
                ifExists = true;
            }
            cursor.close();

            if (!ifExists) {

                if (isAnonymous){
                    cursor = database.rawQuery("SELECT * FROM saved_address WHERE is_anonyomous_address AND address_type = ? ORDER BY id DESC", new String[]{String.valueOf(addressType)});
                } else {
                    cursor = database.rawQuery("SELECT * FROM saved_address WHERE NOT is_anonyomous_address AND address_type = ? ORDER BY id DESC", new String[]{String.valueOf(addressType)});
                }

                // More than five stored: drop the oldest one
                if (cursor.getCount() > 5) {
                    // Trace: with six rows of this type and flag, the one with the smallest id
                    // goes and the insert brings the count back to six; with five, nothing goes
                    // and the count grows to six, so each type and flag settles at six rows.
                    // deleteSavedAddress removes by address_id and opens its own handle while this
                    // one is still held.
                    if (cursor.moveToLast()) {
                        deleteSavedAddress(context, cursor.getString(cursor.getColumnIndex("address_id")), isAnonymous, addressType);
                    }
                }
                cursor.close();

                ContentValues values = new ContentValues();
                values.put("address_id", address_id);
                // Only the address text is encrypted; flag, type and id stay plain so the queries
                // above can filter on them. ContentValues binds the boolean as 1 or 0, which the
                // NOT and bare flag tests rely on.
                values.put("address", EncryptionUtil.encryptValue(context, address));
                values.put("is_anonyomous_address", isAnonymous);
                values.put("address_type", addressType);
                database.insert("saved_address", "null", values);
            }
        } catch (Exception e) {
            DominosLog.logError("SavedAddressORM", e.getMessage());
        } finally {
            if (database != null) {
                dataBaseManager.release();
            }
        }
        // Runs after the handle is released, even when the save failed, and replaces
        // MyApplication.savedAddresses with the anonymous delivery rows; non-anonymous saves leave
        // that list as it was.
        if (isAnonymous) {
            CopyOnWriteArrayList<MyAddress> deliveryAddresses = SavedAddressORM.getSavedAddresses(context, true);
            MyApplication.getInstance().savedAddresses.clear();
            MyApplication.getInstance().savedAddresses.addAll(deliveryAddresses);
        }
    }

    // Under the names the payment flow calls.

    /**
     * Drops the stored copy of the address just used, so the fresh copy saved after it is the
     * latest entry.
     */
    public static void markAddressUsed(Context context, String addressId, boolean isAnonymous, String addressType) {
        // Removes every stored row with this id, type and flag, not just a single copy.
        deleteSavedAddress(context, addressId, isAnonymous, addressType);
    }

    /**
     * Behaves exactly like saveSavedAddress, including the silent skip when the key already
     * exists, so refreshing an address needs markAddressUsed before it.
     */
    public static void saveAddress(Context context, String addressId, String address, boolean isAnonymous, String addressType) {
        saveSavedAddress(context, addressId, address, isAnonymous, addressType);
    }
}
