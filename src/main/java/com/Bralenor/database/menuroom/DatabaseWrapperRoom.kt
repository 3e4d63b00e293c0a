/*
 * A Room database of MenuEntity rows, built lazily as one shared instance through getDatabase and
 * read through MenuEntityDao.
 */
package com.Bralenor.database.menuroom

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(version = DatabaseVersionProvider.VERSION, entities = [MenuEntity::class])
abstract class DatabaseWrapperRoom : RoomDatabase() {
    abstract fun getMenuDao(): MenuEntityDao

    companion object {
        private const val DATABASE_NAME = "dominos_room"

        @Volatile
        private var instance: DatabaseWrapperRoom? = null

        fun getDatabase(context: Context): DatabaseWrapperRoom {
            // Double-checked locking: once the instance is built, the volatile read skips the
            // lock. The second check inside stops two threads from both building it.
            return instance ?: synchronized(this) {
                // The application context keeps the long-lived singleton from holding an Activity.
                val myAppContext = context.applicationContext
                val dbInstance = instance ?: Room
                    .databaseBuilder(myAppContext, DatabaseWrapperRoom::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
                instance = dbInstance
                dbInstance
            }
        }
    }
}
