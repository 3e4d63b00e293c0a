/*
 * Reads, appends and clears rows of the NextGenHomeApiCache table through the shared
 * DataBaseManager, looking rows up by urlParamKey. Each call opens the manager and later releases
 * it. getBodyByKey and deleteAllData log exceptions through DominosLog and swallow them, and
 * getBodyByKey then returns null. saveData ends its transaction without marking it successful when
 * the insert throws. deleteAllData runs on the IO dispatcher and returns at once, so callers get
 * no signal when it finishes.
 */
package com.Bralenor.database

import android.content.ContentValues
import com.Bralenor.utils.DominosLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NextGenHomeApiCacheORM {
    fun getBodyByKey(key: String): String?{
        var body:String? = null
        try {
            val databaseManager = DataBaseManager.getInstance()
            val database = databaseManager.open()
            if (database != null) {
                val cursor = database.rawQuery(
                    "SELECT * FROM NextGenHomeApiCache WHERE urlParamKey = ?",
                    arrayOf(key))
                // When several rows share the key, each pass overwrites body, so the last row in
                // cursor order wins. With no match, body stays null.
                if ((cursor.count > 0) &&
                    (cursor.moveToFirst())) {
                    do {
                        val bodyIndex = cursor.getColumnIndex("body")
                        body = cursor.getString(bodyIndex)
                    } while (cursor.moveToNext())
                }
                cursor.close()
                databaseManager.release()
            }
        } catch (e:Exception){
            DominosLog.logError("NextGenHomeApiCacheORM",e.message)
        }
        return body
    }

    /**
     * This adds a new row and never updates an existing row for the key. With duplicate keys,
     * getBodyByKey returns the last one it reads.
     */
    fun saveData(key: String?, checksum: String, category: String, body: String)
    {
        val databaseManager = DataBaseManager.getInstance()
        val database = databaseManager.open()
        database.beginTransaction()

        try
        {
            val values = ContentValues()
            values.put("urlParamKey", key)
            values.put("category", category)
            values.put("checksum", checksum)
            values.put("body", body)
            database.insert("NextGenHomeApiCache", null, values)

            DominosLog.logInfo("NextGenHomeApiCacheORM", "NextGenHomeApiCache $category Insert Successful")
            // This is reached only if nothing above threw. Without it, endTransaction in finally
            // rolls the insert back.
            database.setTransactionSuccessful()
        }
        catch (e: Exception)
        {
            DominosLog.logError("NextGenHomeApiCacheORM", "NextGenHomeApiCache $category Insert UnSuccessful ${e.message}")
        }
        finally
        {
            // Runs on every path, so the transaction is closed and the manager released even after
            // a failure.
            database.endTransaction()
            databaseManager.release()
        }
    }

    @JvmStatic
    fun deleteAllData()
    {
        CoroutineScope(Dispatchers.IO).launch {
            try
            {
                val databaseManager = DataBaseManager.getInstance()
                val database = databaseManager.open()

                if (database != null) {
                    // The where clause "1" matches every row, so the table is emptied but not
                    // dropped.
                    database.delete("NextGenHomeApiCache", "1", null)
                    databaseManager.release()
                    DominosLog.logInfo("NextGenHomeApiCacheORM", "Deleted")
                }
            }
            catch (e: Exception)
            {
                DominosLog.logError("NextGenHomeApiCacheORM", e.message)
            }
        }
    }
}
