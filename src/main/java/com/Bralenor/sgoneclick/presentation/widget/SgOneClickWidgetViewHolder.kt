/*
 * Binds a home-page widget that shows a horizontal, snapping list of SG one-click cards with a dot
 * indicator, and hides the whole widget when the response has no details. Card taps come back from
 * SgOneClickAdapter into handleAction. handleAction opens SgOneClickDialogFragment, passes its
 * string result to the owning list's clickListener along with this holder's position, and sends a
 * click analytics event.
 */
package com.Bralenor.sgoneclick.presentation.widget

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.customviews.dot_indicator_carousel.DotIndicatorAttacher
import com.Bralenor.databinding.SgOneClickWidgetBinding
import com.Bralenor.models.next_gen_home.SgOneClickWidgetData
import com.Bralenor.sgoneclick.data.actions.SgOneClickWidgetActions
import com.Bralenor.sgoneclick.presentation.adapter.SgOneClickAdapter
import com.Bralenor.sgoneclick.presentation.events.SgOneClickEventManager
import com.Bralenor.sgoneclick.presentation.fragment.SgOneClickDialogFragment
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils

class SgOneClickWidgetViewHolder(
    private val context: Context,
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: SgOneClickWidgetBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(sgOneClickWidgetData: SgOneClickWidgetData) {
        try {
            // Cleared on every bind so that a fling listener left on a recycled holder does not
            // make the check further down skip attaching the indicator's snapping.
            binding.sgWidgetList.onFlingListener = null
            // A null response, null details or an empty list all take the hide branch below, so
            // zero cards collapse the whole widget.
            sgOneClickWidgetData.sgOneClickWidgetResponse?.sgDetails?.takeIf { it.isNotEmpty() }?.let {
                ViewUtils.showView(binding.root)
                ViewUtils.showView(binding.viewPagerIndicator)
                binding.sgWidgetList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // A new adapter is built on each bind, and its card callbacks are routed into
                // handleAction.
                binding.sgWidgetList.adapter = SgOneClickAdapter(sgOneClickWidgetData = sgOneClickWidgetData) { action ->
                    handleAction(action)
                }
            } ?: run {
                ViewUtils.hide(binding.root)
                ViewUtils.hide(binding.viewPagerIndicator)
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
        // This is a separate try, so a failure while binding the list still lets the indicator
        // attach. It also runs when the widget was hidden.
        try {
            binding.viewPagerIndicator.attachTo(binding.sgWidgetList)
            // only add snap if not already present
            if (binding.sgWidgetList.onFlingListener == null) {
                DotIndicatorAttacher(binding.viewPagerIndicator).attach(binding.sgWidgetList)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    private fun handleAction(action: SgOneClickWidgetActions) {
        when (action) {
            is SgOneClickWidgetActions.ClaimSgClick -> {
                // While the hosting activity is finishing no dialog is shown, but the click event
                // below is still sent.
                if (!(context as AppCompatActivity).isFinishing) {
                    try {
                        val sgOneClickDialogFragment = SgOneClickDialogFragment.newInstance(
                            action.sgWidgetData,
                            true
                        )
                        sgOneClickDialogFragment.show(
                            (context as AppCompatActivity).supportFragmentManager,
                            SgOneClickDialogFragment.TAG
                        )
                        // The listener fires when the dialog publishes a result under this request
                        // key. absoluteAdapterPosition is read at that moment, so it reflects
                        // where the holder sits then, or -1 if it is no longer bound.
                        sgOneClickDialogFragment.setFragmentResultListener(
                            "sgOneClickRequestKey"
                        ) { _, bundle ->
                            val result = bundle.getString("sgBundleKey")
                            clickListener(HomePageAction.SgOneCLickAction(absoluteAdapterPosition, result))
                        }
                    } catch (e: Exception) {
                        Util.logCrash(e)
                        AppLogger.logError(TAG, throwable = e)
                    }
                }
                // actionType is the lowercased CLICK value while eventType keeps it unchanged. The
                // guarantee type and amount are null when the card data or its guarantee is
                // missing.
                SgOneClickEventManager.getInstance().sendEventWithDefaults(
                    actionType = SgOneClickEventManager.EventType.CLICK.value.lowercase(),
                    interactedWidget = SgOneClickEventManager.EventType.NGH.value,
                    eventType =  SgOneClickEventManager.EventType.CLICK.value,
                    timeServiceGuarantee = action.sgWidgetData?.timeServiceGuarantee?.type,
                    amount = action.sgWidgetData?.timeServiceGuarantee?.amount
                )
            }
        }
    }

    companion object {
        private val TAG: String = SgOneClickWidgetViewHolder::class.java.simpleName
    }

    fun getClickListenerValue()= clickListener
}
