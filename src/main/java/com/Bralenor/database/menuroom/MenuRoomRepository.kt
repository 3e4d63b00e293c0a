package com.Bralenor.database.menuroom

import com.Bralenor.models.MenuItemModel

/**
 * The menu kept in the Room database (MenuDatabaseRepository), looked up by product id.
 */
object MenuRoomRepository {

    suspend fun getMenuItem(productId: String?): MenuItemModel? =
        MenuDatabaseRepository.getMenuItemByProductId(productId)
}
