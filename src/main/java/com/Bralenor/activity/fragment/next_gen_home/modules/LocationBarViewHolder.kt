/*
 * Displays a location-bar row whose button reports ActionReset; show makes the row visible and
 * logs an impression. The background colour is read from preferences once, when the holder is
 * created, so later preference changes reach only new holders. Click and impression tracking both
 * compute a one-based position that skips hidden modules and send JFlEvents analytics. Impressions
 * also go to TikTokEventHandler.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.CurrentLocationModuleVhRowBinding
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import android.view.View

class LocationBarViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: CurrentLocationModuleVhRowBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    companion object {
        const val spanCount = 8
    }

    init {
        binding.currentLocationButton.setOnClickListener(this)

        val storeMessageColor =
            DominosPreferences.getInstance()
                .getString("pref_store_message_background_color", "")
        // The white colour resource is passed as the default for an empty or unreadable preference
        // value.
        binding.root.setBackgroundColor(UtilKt.parseColorOrDefault(itemView.context, storeMessageColor, R.color.white))
    }

    private fun trackClick() {
        // Any exception, including bindingAdapter not being a NextGenHomeAdapter, is caught and
        // logged, so a tracking failure does not stop the click from being dispatched.
        try {
            val adapter = bindingAdapter as NextGenHomeAdapter
            val featuredPositionSeq =
                adapter.adjustForHiddenModules(bindingAdapterPosition) + 1
            val featuredPosition = featuredPositionSeq.toString()

            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("Click")
                .setEventCategory("locationBar")
                .setPosition(featuredPosition)
                .setLabel(MyApplication.getInstance().resources.getString(R.string.text_detect_location))
                .setScreenName("nextgen home screen")
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("Click")
        } catch (e: Exception) {
            DominosLog.logError("", e.message)
        }
    }

    private fun trackImpression() {
        try {
            val adapter = bindingAdapter as NextGenHomeAdapter
            val featuredPositionSeq =
                adapter.adjustForHiddenModules(bindingAdapterPosition) + 1
            val featuredPosition = featuredPositionSeq.toString()

            // Besides the JFlEvents impression, each impression sends one TikTok event with the
            // same position.
            TikTokEventHandler.trackLocationBarImpression(featuredPosition)

            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("Impression")
                .setEventCategory("locationBar")
                .setPosition(featuredPosition)
                .setLabel(
                    MyApplication.getInstance().resources
                        .getString(R.string.txt_give_us_your_exact_location_for_a_seamless_delivery)
                )
                .setScreenName("nextgen home screen")
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("Impression")
        } catch (e: Exception) {
            DominosLog.logError("", e.message)
        }
    }

    /**
     * Every call logs another impression, so calling it repeatedly reports repeated impressions.
     */
    fun show() {
        ViewUtils.showView(binding.container)
        trackImpression()
    }

    override fun onClick(view: View?) {
        // Tracking runs before the action is dispatched.
        trackClick()
        clickListener(HomePageAction.ActionReset)
    }

}
