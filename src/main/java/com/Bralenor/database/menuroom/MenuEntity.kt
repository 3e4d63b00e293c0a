package com.Bralenor.database.menuroom

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.Bralenor.models.MenuItemModel

@Entity
data class MenuEntity(
    @PrimaryKey(autoGenerate = true) val id : Int = 0,
    val menuItemBody: MenuItemModel?,
    val productId: String?
)
