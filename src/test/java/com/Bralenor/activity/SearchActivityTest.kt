package com.Bralenor.activity

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A tall screen, so that the list lays out every match. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class SearchActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The search as the menu's search icon opens it, with the store's items loaded. */
    private fun searchFromMenu(): android.app.Activity {
        AppProcess.createProviders()
        AppProcess.pickStore()
        val menu = AppProcess.launch(NextGenMenuActivity.create(RuntimeEnvironment.getApplication())) as NextGenMenuActivity
        AppProcess.idle()
        menu.binding.toolbarLayout.ivSearch.performClick()
        val search = AppProcess.launch(AppProcess.settle(menu)!!)
        AppProcess.idle()
        return search
    }

    /** A name that matches no item empties the list and shows the empty state. */
    @Test
    fun aQueryMatchingNothingShowsTheEmptyState() {
        val search = searchFromMenu()
        search.findViewById<EditText>(R.id.et_search).setText("sushi")
        AppProcess.idle()

        assertEquals(0, search.findViewById<RecyclerView>(R.id.rv_searched_list).childCount)
        assertTrue(AppProcess.texts(search).contains("No items match your search"))
    }

    /** The menu's search icon opens the search, which lists the store's items whose name or description match. */
    @Test
    fun typingAQueryListsTheStoresMatchingMenuItems() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val menu = AppProcess.launch(NextGenMenuActivity.create(app)) as NextGenMenuActivity
        AppProcess.idle()

        menu.binding.toolbarLayout.ivSearch.performClick()
        val toSearch = AppProcess.settle(menu)!!
        assertEquals(SearchActivity::class.java.name, toSearch.component!!.className)
        val search = AppProcess.launch(toSearch)
        AppProcess.idle()
        search.findViewById<EditText>(R.id.et_search).setText("chicken")
        AppProcess.idle()

        val texts = AppProcess.texts(search)
        assertTrue(texts.toString(), texts.containsAll(listOf("Chicken Tikka", "Devilled Chicken", "Chicken Wings")))
        assertFalse(texts.contains("Margherita"))
    }

    /** An item whose description is empty is still found by its name. */
    @Test
    fun anItemWithoutADescriptionIsFoundByItsName() {
        val product = BackendServer.shared().state().products["301"]!!
        val description = product["description"]
        product.addProperty("description", "")
        try {
            val search = searchFromMenu()
            search.findViewById<EditText>(R.id.et_search).setText("garlic")
            AppProcess.idle()

            assertTrue(AppProcess.texts(search).contains("Garlic Bread"))
        } finally {
            product.add("description", description)
        }
    }
}
