/*
 * The app runs against the in-process backend, started once per class by beforeStart. Each test
 * creates providers and logs in before launching a screen, and calls idle so its requests finish.
 * The wallet's click only yields an intent, caught by settle, which the test launches itself to
 * reach the ledger.
 */
package com.Bralenor.wallet.presentation.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.userledger.presentation.activity.UserLedgerActivity
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyWalletActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The wallet, opened as the profile's wallet row opens it, shows the balance; its option opens the ledger's entries. */
    @Test
    fun aLoggedInUserSeesTheirWalletBalanceAndItsLedger() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val wallet = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyWalletActivity::class.java))
        AppProcess.idle()
        // Trimmed because the balance text may carry surrounding whitespace.
        assertEquals("350", wallet.findViewById<TextView>(R.id.wallet_balance).text.toString().trim())

        wallet.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        // Non-null asserted: the first option row's click must start an activity.
        val toLedger = AppProcess.settle(wallet)!!
        assertEquals(UserLedgerActivity::class.java.name, toLedger.component!!.className)
        val ledger = AppProcess.launch(toLedger)
        AppProcess.idle()
        val texts = AppProcess.texts(ledger)
        // The ledger's entries +500 and -150 net to the 350 balance shown on the wallet.
        assertTrue(texts.toString(), texts.containsAll(listOf("350", "Order ID: o-5001", "+ 500", "- 150")))
    }
}
