package com.Bralenor.sgoneclick

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.Bralenor.AppProcess
import com.Bralenor.myorderhistory.MyOrderHistoryActivity
import com.Bralenor.sgoneclick.presentation.fragment.SgOneClickDialogFragment
import com.bralenor.srilanka.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SgOneClickTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    /** The texts of a compose view's nodes, top to bottom. */
    private fun composeTexts(view: ComposeView): List<String> {
        val texts = ArrayList<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            node.children.forEach { collect(it) }
        }
        collect((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }

    /**
     * Nimal's delivery o-5001 took 45 minutes from a store that guarantees 30: its history row offers the claim, which
     * credits the order's total once; claiming it again (the dialog's retry) is refused, and closing the dialog (a tap
     * outside its card) reloads the history, whose row no longer offers the claim.
     */
    @Test
    fun aLateDeliveryIsRefundedOnceFromItsHistoryRow() {
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        BackendServer.shared().state().stores.getValue("66773").addProperty("serviceGuaranteeMins", 30)
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val history = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyOrderHistoryActivity::class.java))
        AppProcess.idle()
        assertTrue(AppProcess.texts(history).contains("Late by more than 30 mins? Claim Rs 2880 to your wallet"))

        val row = history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(0)
        row.findViewById<View>(R.id.button_claim_sg).performClick()
        AppProcess.idle()
        val dialog = (history as FragmentActivity).supportFragmentManager
            .findFragmentByTag(SgOneClickDialogFragment.TAG) as SgOneClickDialogFragment
        val result = dialog.requireView().findViewById<ComposeView>(R.id.compose_view)
        assertTrue(composeTexts(result).toString(), composeTexts(result).contains("Rs 2880 added to your wallet"))

        dialog.submitSgRequest()
        AppProcess.idle()
        assertTrue(composeTexts(result).toString(), composeTexts(result).contains("Refund not possible"))

        dialog.requireView().findViewById<View>(R.id.root_container).performClick()
        AppProcess.idle()
        assertFalse(AppProcess.texts(history).contains("Late by more than 30 mins? Claim Rs 2880 to your wallet"))
    }

    /**
     * Going back from the claim dialog while it still counts down closes it, and the history stays; the countdown stops
     * with the dialog (the guarantee is off at the store by the time of the claim, so it is refused and o-5001 stays
     * claimable).
     */
    @Test
    fun goingBackWhileTheClaimCountsDownClosesTheDialog() {
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        val state = BackendServer.shared().state()
        state.orders.first { it.get("orderId").asString == "o-5001" }.remove("sgClaims")
        state.stores.getValue("66773").addProperty("serviceGuaranteeMins", 30)
        AppProcess.createProviders()
        AppProcess.logIn("0771234567")
        val history = AppProcess.launch(Intent(RuntimeEnvironment.getApplication(), MyOrderHistoryActivity::class.java))
        AppProcess.idle()
        state.stores.getValue("66773").remove("serviceGuaranteeMins")

        history.findViewById<RecyclerView>(R.id.order_listview).getChildAt(0).findViewById<View>(R.id.button_claim_sg).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = (history as FragmentActivity).supportFragmentManager
        (fragments.findFragmentByTag(SgOneClickDialogFragment.TAG) as SgOneClickDialogFragment).dialog!!.onBackPressed()
        AppProcess.idle()
        assertNull(fragments.findFragmentByTag(SgOneClickDialogFragment.TAG))
        assertTrue(history.findViewById<RecyclerView>(R.id.order_listview).isShown)
    }
}
