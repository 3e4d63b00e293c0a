/*
 * Tests the post-order rating screen in two ways. One test goes from the order history's emoji
 * bar, through the screen's launch intent, to a rating stored in the backend state and a thank-you
 * sheet. The other binds CSATRateFoodAdapter directly to check that a reused row drops the
 * previous dish's rating. The end-to-end test relies on the logged-in user's first history row
 * being order o-5001. It also relies on AppProcess.idle after each click, so loads and submits
 * finish before the asserts.
 */
package com.Bralenor.inhousefeedback.presentation.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.bralenor.EmojiRatingBar
import com.Bralenor.inhousefeedback.data.response.PropertiesRes
import com.Bralenor.inhousefeedback.data.response.SubCategoryIdRes
import com.Bralenor.inhousefeedback.data.response.SubCategoryRes
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateFoodAdapter
import com.Bralenor.inhousefeedback.presentation.bottomsheet.ThankYouBottomSheet
import com.Bralenor.myorderhistory.MyOrderHistoryActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CSATActivityTest {

    /**
     * Runs once, before any test of this class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /**
     * A logged-in user taps "good" on their delivered order's emoji bar in the order history; the rating screen
     * opens with that rating, loads its questions, submits, records the feedback and shows the thank-you sheet.
     */
    @Test
    fun ratingADeliveredOrderFromTheHistorySubmitsTheFeedback() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val history = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyOrderHistoryActivity::class.java))
        AppProcess.idle()
        val row = history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(0)
        // Clicking the good face is what starts the rating screen; settle then hands back that
        // intent.
        row.findViewById<EmojiRatingBar>(R.id.emoji_rating_bar_overall).binding.ivGood.performClick()
        val toCsat = AppProcess.settle(history)!!
        assertEquals(CSATActivity::class.java.name, toCsat.component!!.className)

        val csat = AppProcess.launch(toCsat) as AppCompatActivity
        AppProcess.idle()
        // The rating chosen in the history arrives at the screen, which shows it by its label.
        assertTrue(AppProcess.texts(csat).contains("Good"))
        csat.findViewById<View>(R.id.btn_submit_feedback).performClick()
        AppProcess.idle()

        // single() fails unless exactly one feedback was recorded, so a double submit would fail
        // too.
        val feedback = BackendServer.shared().state().feedback.values.single()
        assertEquals("o-5001", feedback.get("orderId").asString)
        // The good face is sent as rating 4.
        assertEquals(4, feedback.getAsJsonObject("overall").get("rating").asInt)
        val sheet = csat.supportFragmentManager.fragments.filterIsInstance<ThankYouBottomSheet>().single()
        assertTrue(sheet.requireView().findViewById<android.widget.TextView>(R.id.tv_success_title).text
            .contains("Thank you"))
    }

    /** A dish rated "good", its row then shown for another dish (as a scroll reuses rows), shows that dish unrated. */
    @Test
    fun aFoodRowShownForAnotherDishShowsItUnrated() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun dish(id: String) = arrayListOf(SubCategoryRes(SubCategoryIdRes("", "", "", "", "FOOD"), mapOf(),
            PropertiesRes(id, "", id, id, "FOOD", "", "VEG")))
        val food = CSATRateFoodAdapter()
        // With no item animator, the update binds the existing holder again in place instead of
        // animating the change through a second holder, which the same-bar check below needs.
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); itemAnimator = null; adapter = food }
        host.setContentView(list)
        food.updateItems(dish("Margherita"), host, null, false)
        AppProcess.idle()
        val bar = list.getChildAt(0).findViewById<EmojiRatingBar>(R.id.emoji_rating_bar_items)
        bar.binding.ivGood.performClick()
        food.updateItems(dish("Pepperoni"), host, null, false)
        AppProcess.idle()
        // The same EmojiRatingBar instance proves the row was reused, not rebuilt.
        assertEquals(bar, list.getChildAt(0).findViewById<EmojiRatingBar>(R.id.emoji_rating_bar_items))
        // The good indicator set for Margherita must be cleared when the row is bound to
        // Pepperoni.
        assertFalse(bar.binding.goodIndicator.isShown)
    }
}
