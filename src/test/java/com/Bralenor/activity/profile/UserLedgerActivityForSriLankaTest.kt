/*
 * Opens the ledger screen directly with the three extras a wallet option passes: type, title, and
 * a ledger_url ending in the pageNo segment. It then checks the transaction count heading and the
 * rendered entries for a logged-in user.
 */
package com.Bralenor.activity.profile

import android.content.Intent
import android.widget.TextView
import com.Bralenor.AppProcess
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserLedgerActivityForSriLankaTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The wallet option's ledger, opened with the extras WalletOptionsAdapter puts, pages through the pageNo header and lists the entries. */
    @Test
    fun theWalletOptionOpensItsLedgerEntries() {
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val ledger = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), UserLedgerActivityForSriLanka::class.java)
            .putExtra("type", "Wallet")
            .putExtra("title", "Wallet cash")
            .putExtra("ledger_url", "/wallet-service/ve2/wallet/statements/WALLET/pageNo"))
        AppProcess.idle()
        assertEquals("2 transactions", ledger.findViewById<TextView>(R.id.tv_transactions_no).text.toString())
        val texts = AppProcess.texts(ledger)
        // Entry amounts carry a sign and two spaces before the number; the 350 listed with them
        // equals 500 − 150.
        assertTrue(texts.toString(), texts.containsAll(listOf("350", "+  500", "-  150")))
    }
}
