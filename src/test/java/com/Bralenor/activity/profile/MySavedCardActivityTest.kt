/*
 * Runs the saved-cards screen under Robolectric against the in-process backend. A logged-in user
 * opens the screen and the test reads its texts. It then deletes the first listed card through the
 * confirm dialog and checks the change twice: in the adapter, and in the customer record read
 * straight from BackendServer.shared(), so the deletion is seen at its source and not only on
 * screen.
 */
package com.Bralenor.activity.profile

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MySavedCardActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The saved cards, opened as the profile's row opens them, list the user's cards; deleting one removes it from the account and the list. */
    @Test
    fun aUserSeesTheirSavedCardsAndDeletesOne() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val cards = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MySavedCardActivity::class.java))
        AppProcess.idle()
        val texts = AppProcess.texts(cards)
        assertTrue(texts.toString(), texts.containsAll(listOf("XXXX XXXX XXXX 1111", "Sampath Bank", "XXXX XXXX XXXX 0004", "HNB Bank")))
        assertEquals(2, cards.findViewById<RecyclerView>(R.id.rv_tnc).adapter!!.itemCount)

        val list = cards.findViewById<RecyclerView>(R.id.rv_saved_cards)
        list.getChildAt(0).findViewById<View>(R.id.tv_delete).performClick()
        // getLatestAlertDialog returns the confirmation the delete tap just showed, and tapping
        // its positive button sends the deletion.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tv_positive).performClick()
        AppProcess.idle()
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(AppProcess.texts(cards).contains("HNB Bank"))
        val customer = BackendServer.shared().state().signIn("0771234567").customer
        // Only the first row's card is removed, so "c-2" is the one id left in savedCards.
        assertEquals(listOf("c-2"), customer.getAsJsonArray("savedCards").map { it.asJsonObject.get("cardId").asString })
    }
}
