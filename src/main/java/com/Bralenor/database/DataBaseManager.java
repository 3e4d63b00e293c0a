/*
 * Hands out one shared writable SQLiteDatabase, created lazily through the helper, and counts
 * open() calls against release() calls so that the connection closes only when the count returns
 * to zero. Every open() needs exactly one matching release(). Nested pairs, as when one ORM method
 * calls another, keep the connection open.
 */
package com.Bralenor.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Bralenor.MyApplication;

public class DataBaseManager {
    private static DataBaseManager instance;
    private static SQLiteOpenHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;
    private int mOpenCounter;

    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new DataBaseManager();
            mDatabaseHelper = new DominosDatabaseHelper(
                    MyApplication.getInstance());
        }
    }

    public synchronized void release() {
        if (mDatabase != null) {
            if (mDatabase.isOpen()) {
                // Example: open, open, release leaves the count at 1 and the database open; the
                // next release closes it.
                mOpenCounter--;
                if (mOpenCounter == 0) {
                    // Closing database
                    mDatabase.close();
                }
            }
        }
    }

    public synchronized SQLiteDatabase open() {
        mOpenCounter++;
        if (mOpenCounter == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        if (mDatabase == null) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }
}
