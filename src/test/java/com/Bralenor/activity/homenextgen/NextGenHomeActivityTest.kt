package com.Bralenor.activity.homenextgen

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.myorderhistory.MyOrderHistoryActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A tall screen, so that the drawer lays out all its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class NextGenHomeActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * A signed-in customer's home, opened as login opens it, with the stand-in's store picked and the app's config
     * loaded as the splash loads it.
     */
    private fun homeOfSignedInCustomer(): NextGenHomeActivity {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val app = RuntimeEnvironment.getApplication()
        AppProcess.pickStore()
        GenericApiController.getInstance().fetchAppConfig(null)
        AppProcess.idle()
        val home = AppProcess.launch(NextGenHomeActivity.createIntent(app)) as NextGenHomeActivity
        AppProcess.idle()
        return home
    }

    /** With no tabs in the page, the bottom bar's first tab is the menu, and tapping it opens the menu. */
    @Test
    fun tappingTheMenuTabOpensTheMenu() {
        val home = homeOfSignedInCustomer()
        assertEquals(home.getString(R.string.menu_title), home.findViewById<TextView>(R.id.title_tab_1).text.toString())

        home.findViewById<View>(R.id.tab_1).performClick()

        assertEquals(NextGenMenuActivity::class.java.name, AppProcess.settle(home)!!.component!!.className)
    }

    /**
     * The profile icon on the address bar opens the drawer, which lists the stand-in's items for a signed-in
     * customer; "My Orders" opens the order history.
     */
    @Test
    fun theDrawerListsItsItemsAndMyOrdersOpensTheOrderHistory() {
        val home = homeOfSignedInCustomer()

        val feed = home.findViewById<RecyclerView>(R.id.rvHome)
        (0 until feed.childCount).firstNotNullOf { feed.getChildAt(it).findViewById<View>(R.id.ivProfile) }.performClick()
        // Robolectric draws no frames, so the drawer's slide is stepped as each drawing pass would step it.
        val drawer = home.findViewById<DrawerLayout>(R.id.container)
        repeat(50) {
            drawer.computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        AppProcess.idle()

        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val list = home.findViewById<RecyclerView>(R.id.left_menu_list)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val titles = rows.mapNotNull { it.findViewById<TextView>(R.id.title_txt)?.text?.toString() }
        assertEquals(listOf("Menu", "Offers", "Veg Favourites", "My Orders"), titles)

        rows.first { it.findViewById<TextView>(R.id.title_txt)?.text?.toString() == "My Orders" }
            .findViewById<View>(R.id.cl_container).performClick()

        assertEquals(MyOrderHistoryActivity::class.java.name, AppProcess.settle(home)!!.component!!.className)
    }
}
