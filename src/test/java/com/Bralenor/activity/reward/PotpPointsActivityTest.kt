package com.Bralenor.activity.reward

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.MyApplication
import com.Bralenor.activity.DeeplinkActivity
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class PotpPointsActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * The points screen of the stand-in's member as the rewards link opens it, with what the home's rewards-status
     * call leaves (NextGenHomeViewModel and its rewards card).
     */
    private fun openPointsOfMember(): Activity {
        val app = RuntimeEnvironment.getApplication()
        AppProcess.createProviders()
        AppProcess.logIn("0761112233")
        AppProcess.pickStore()
        val call = CompletableFuture.supplyAsync { runBlocking { HomeNextGenRepository.fetchPotpEnrollment() } }
        while (!call.isDone) shadowOf(Looper.getMainLooper()).idle()
        val status = call.get()
        DominosPreferences.getInstance().putString("pref_user_loyalty_response", Util.createGson().toJson(status))
        PrefUtil.setBoolean(app, "pref_user_enrollment", status.enrollmentStatus == "ENROLLED")
        PrefUtil.setString(app, "pref_loyality_card_code", status.loyaltyCardCode)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://reward"))
        link.component = ComponentName(app, DeeplinkActivity::class.java)
        val deeplink = AppProcess.launch(link)
        var next = AppProcess.settle(deeplink)
        while (next != null && next.component!!.className != PotpPointsActivity::class.java.name) next = AppProcess.settle(deeplink)
        val points = AppProcess.launch(next!!)
        AppProcess.idle()
        return points
    }

    /** A member with one order over the minimum since enrolling sees the points toward a free item and the order that earned them. */
    @Test
    fun aMemberOpensTheRewardsLinkAndSeesTheirPoints() {
        val points = openPointsOfMember()

        assertEquals("100/400", points.findViewById<TextView>(R.id.tv_actual_points).text.toString())
        assertEquals(View.GONE, points.findViewById<View>(R.id.tv_redeem_unlock).visibility)
        val history = points.findViewById<TextView>(R.id.history_card_tv).text.toString()
        assertTrue(history, history.startsWith("100 Points earned on ") && history.endsWith(" were credited"))
        val texts = AppProcess.texts(points)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your rewards", "What are points worth?", "Points are earned on orders placed after you enrol.")))
    }

    /**
     * Once the member's orders make a free item, the screen shows it unlocked, and redeeming lists the store's pizzas to
     * take free; adding one shows the free items added.
     */
    @Test
    fun aFreeItemIsUnlockedAndRedeemingOpensTheFreePizzas() {
        val state = BackendServer.shared().state()
        val placed = state.orders.first { it.get("orderId").asString == "5002" }
        val more = listOf("5101", "5102", "5103").map { id -> placed.deepCopy().apply { addProperty("orderId", id) } }
        state.orders.addAll(more)
        try {
            val points = openPointsOfMember()
            assertEquals("1", points.findViewById<TextView>(R.id.pizza_count).text.toString())
            assertEquals("0/400", points.findViewById<TextView>(R.id.tv_actual_points).text.toString())
            points.findViewById<View>(R.id.tv_redeem_unlock).performClick()
            val toFree = AppProcess.settle(points)!!
            assertEquals(FreePizzaActivity::class.java.name, toFree.component!!.className)
            assertEquals(1, toFree.getIntExtra("free_items", 0))

            // The count of free items the home's rewards card keeps from the wallet (CheesyRewardViewHolder).
            MyApplication.getInstance().setCartItemCount(1)
            val free = AppProcess.launch(toFree)
            AppProcess.idle()
            val texts = AppProcess.texts(free)
            assertTrue(texts.toString(), texts.containsAll(listOf("Margherita", "Add free pizzas", "1 pizza available")))

            // Adding one shows the progress toward the free items to take.
            val list = free.findViewById<RecyclerView>(R.id.recycler_view)
            list.getChildAt(0).findViewById<View>(R.id.quick_add).performClick()
            AppProcess.idle()
            assertEquals("1/1 Free Pizza Added", free.findViewById<TextView>(R.id.tv_free_pizza_count).text.toString())
        } finally {
            state.orders.removeAll(more)
        }
    }
}
