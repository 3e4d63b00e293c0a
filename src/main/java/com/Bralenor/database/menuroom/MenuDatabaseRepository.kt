/*
 * Wraps MenuEntityDao so callers work with MenuItemModel objects, stored as MenuEntity rows keyed
 * by product id. Each DAO call logs exceptions through AppLogger and turns them into null, an
 * empty list or no action. getMenuItemsByProductIds serves callback-style callers: it looks up
 * each id on the IO dispatcher and posts the collected list to the main thread.
 */
package com.Bralenor.database.menuroom

import com.Bralenor.MyApplication
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MenuDatabaseRepository {

    /**
     * This is built the first time the object is used, so MyApplication.getInstance() must already
     * be set by then.
     */
    private val database: DatabaseWrapperRoom =
        DatabaseWrapperRoom.getDatabase(MyApplication.getInstance())
    private val dao: MenuEntityDao = database.getMenuDao()
    private val TAG: String = MenuDatabaseRepository::class.java.simpleName

    @JvmStatic
    fun getMenuItemsByProductIds(
        productIds: List<String>?,
        callback: (items: ArrayList<MenuItemModel>) -> Unit,
    ) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                val itemModelList: ArrayList<MenuItemModel> = arrayListOf()

                // An id without a stored row is skipped; the other items are kept in order.
                productIds?.forEach { id ->
                    getMenuItemByProductId(id)?.let {
                        itemModelList.add(it)
                    }
                }

                // The callback always runs on the main thread. It gets an empty list when
                // productIds is null or empty.
                withContext(Dispatchers.Main) {
                    callback.invoke(itemModelList)
                }

            }

        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    /**
     * A null id returns null at once. A missing row or a DAO failure also gives null.
     */
    suspend fun getMenuItemByProductId(id: String?): MenuItemModel? {
        if (id == null) return null
        try {
            return dao.findByProductId(id)?.menuItemBody
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
        return null
    }

    suspend fun getAllMenuItems(): ArrayList<MenuItemModel?> {
        try {
            // Rows whose stored body is null are left out of the result.
            return dao.findAll().mapNotNullTo(ArrayList()) { it.menuItemBody }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
        return arrayListOf()
    }

    suspend fun deleteAllMenuItems() {
        try {
            dao.deleteAll()
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    suspend fun insertMenuItems(menuItems: ArrayList<MenuItemModel>?) {
        try {
            menuItems?.let {
                // Each entity takes its productId from item.id. Under the DAO's REPLACE strategy,
                // a new row that clashes with a stored row replaces it.
                val menuEntities = it.map { item: MenuItemModel ->
                    MenuEntity(
                        menuItemBody = item,
                        productId = item.id
                    )
                }
                dao.insertAll(menuEntities)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }
}
