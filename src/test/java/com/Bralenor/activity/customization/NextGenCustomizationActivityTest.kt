package com.Bralenor.activity.customization

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A tall phone, so the whole customisation list is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NextGenCustomizationActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    private fun firstShown(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstShown(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun shows(view: View, start: String): Boolean =
        (view is TextView && view.text.startsWith(start)) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), start) })

    /** The stand-in's store picked as the app keeps it, the menu opened, and "add" tapped on its first pizza. */
    private fun customiseFirstPizza(): NextGenCustomizationActivity {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        val menu = AppProcess.launch(NextGenMenuActivity.create(app))
        AppProcess.idle()
        AppProcess.firstShown(menu.window.decorView, R.id.btnAdd)!!.performClick()
        val intent = AppProcess.settle(menu)!!
        assertEquals(NextGenCustomizationActivity::class.java.name, intent.component!!.className)
        val screen = AppProcess.launch(intent) as NextGenCustomizationActivity
        AppProcess.idle()
        return screen
    }

    @Test
    fun theMenusPizzaOpensWithItsSizesCrustsAndPrice() {
        val screen = customiseFirstPizza()

        val texts = AppProcess.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Margherita", "Regular | Hand Tossed",
            "Regular (Serves 1)", "Medium (Serves 2)", "Large (Serves 4)")))
        assertTrue(shows(screen.findViewById(R.id.rv_crust), "Hand Tossed"))
        assertTrue(price(screen), price(screen).contains("1190"))
    }

    @Test
    fun addingAToppingAddsItsPriceForTheSize() {
        val screen = customiseFirstPizza()
        val onion = screen.findViewById<RecyclerView>(R.id.rvToppings).let { outer ->
            (0 until outer.childCount).map { outer.getChildAt(it) }.firstNotNullOf { firstShown(it, "Onion") }
        }

        onion.performClick()
        AppProcess.idle()

        assertTrue(price(screen), price(screen).contains("1340"))
        assertTrue(AppProcess.texts(screen).toString(), AppProcess.texts(screen).any { it.contains("Onion") && it != "Onion" })
    }

    @Test
    fun pickingAnotherSizeShowsThatSizesPrice() {
        val screen = customiseFirstPizza()
        val sizes = screen.findViewById<RecyclerView>(R.id.rv_size)
        val large = (0 until sizes.childCount).map { sizes.getChildAt(it) }
            .first { row -> shows(row, "Large") }

        large.findViewById<View>(R.id.crb_customise_outer).performClick()
        AppProcess.idle()

        assertTrue(price(screen), price(screen).contains("3290"))
    }

    private fun price(screen: NextGenCustomizationActivity) =
        screen.findViewById<TextView>(R.id.ctvCustomizationPrice).text.toString()
}
