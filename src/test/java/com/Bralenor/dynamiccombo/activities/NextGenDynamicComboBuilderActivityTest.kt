package com.Bralenor.dynamiccombo.activities

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.StoreResponse
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NextGenDynamicComboBuilderActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    private fun firstShown(view: View, id: Int): View? {
        if (!view.isShown) return null
        if (view.id == id) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstShown(view.getChildAt(i), id)?.let { return it }
        return null
    }

    /** The menu's combo, built: its groups' first items fill the slots at the combo's price for them. */
    @Test
    fun buildingTheMenusComboFillsItsSlotsWithTheirPrice() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val response = BaseStoreResponse()
        response.data = Util.getGson().fromJson(BackendServer.shared().state().store("66773"), StoreResponse::class.java)
        StoreLocationHelper(app).saveStoreResponse(response, 6.9106, 79.8507, "gps", false, false)
        val menu = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()
        val products = menu.findViewById<RecyclerView>(R.id.rvProducts)
        products.scrollToPosition(products.adapter!!.itemCount - 1)
        AppProcess.idle()

        firstShown(menu.window.decorView, R.id.btn_build_combo)!!.performClick()
        val intent = AppProcess.settle(menu)!!
        assertEquals(NextGenDynamicComboBuilderActivity::class.java.name, intent.component!!.className)
        val builder = AppProcess.launch(intent)
        AppProcess.idle()

        val texts = AppProcess.texts(builder)
        assertTrue(texts.toString(), texts.containsAll(listOf("Margherita", "Garlic Bread")))
        // 20% off Margherita (1190) and Garlic Bread (590).
        assertTrue(texts.toString(), texts.any { it.contains("1424") })
    }
}
