package com.Bralenor.database.menuroom

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.Bralenor.models.MenuItemModel

@Entity
data class MenuEntity(
    @PrimaryKey(autoGenerate = false) val id : Int,
    val menuItemBody: MenuItemModel?,
    val productId: String?
)
