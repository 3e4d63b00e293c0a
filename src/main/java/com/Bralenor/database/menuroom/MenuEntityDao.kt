/*
 * Room DAO for the menu_entity table: list all rows, fetch one by productId, bulk-insert while
 * replacing clashing rows, and clear the table. Every call suspends.
 */
package com.Bralenor.database.menuroom

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MenuEntityDao {

    @Query("SELECT * FROM menu_entity")
    suspend fun findAll(): List<MenuEntity>

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM menu_entity WHERE productId = :productId")
    suspend fun findByProductId(productId: String): MenuEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(menuEntities: List<MenuEntity>)

    @Query("DELETE FROM menu_entity")
    suspend fun deleteAll()
}
