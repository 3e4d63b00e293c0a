/*
 * Exercises the Room-backed menu repository directly, with no backend. Items are inserted, read
 * back by product id, listed in full, and cleared. A callback-based lookup by several ids is
 * checked separately, with each test running its suspend calls inside runBlocking.
 */
package com.Bralenor.database.menuroom

import android.os.Looper
import com.Bralenor.models.MenuItemModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu the catalog keeps in Room (on Robolectric's SQLite): stored whole, found by product id, cleared before a reload. */
@RunWith(RobolectricTestRunner::class)
class MenuDatabaseRepositoryTest {

    /**
     * Only id and name are set; every other MenuItemModel field is left as Gson leaves it.
     */
    private fun item(id: String, name: String) =
        Gson().fromJson("""{"id": "$id", "name": "$name"}""", MenuItemModel::class.java)

    @Test
    fun storedItemsAreFoundByProductIdUntilTheMenuIsCleared() = runBlocking {
        MenuDatabaseRepository.insertMenuItems(arrayListOf(item("p1", "Margherita"), item("p2", "Farmhouse")))

        assertEquals("Farmhouse", MenuDatabaseRepository.getMenuItemByProductId("p2")?.name)
        // An id with no stored row yields null.
        assertNull(MenuDatabaseRepository.getMenuItemByProductId("p3"))
        assertEquals(listOf("p1", "p2"), MenuDatabaseRepository.getAllMenuItems().map { it?.id })

        MenuDatabaseRepository.deleteAllMenuItems()
        assertEquals(0, MenuDatabaseRepository.getAllMenuItems().size)
    }

    @Test
    fun idsWithoutAStoredRowAreSkippedAndTheOthersKept() = runBlocking {
        MenuDatabaseRepository.insertMenuItems(arrayListOf(item("p1", "Margherita"), item("p2", "Farmhouse")))

        var found: List<String?>? = null
        MenuDatabaseRepository.getMenuItemsByProductIds(listOf("p1", "p3", "p2")) { items -> found = items.map { it.id } }
        // The callback arrives later, so the test may sleep 10 ms and drain the main looper up to
        // 200 times, about two seconds in all, until found is set.
        repeat(200) { if (found == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // p3 has no row and is dropped, while p1 and p2 keep the order in which they were asked
        // for.
        assertEquals(listOf("p1", "p2"), found)
    }
}
