/*
 * Shows one pickup store with its name, drive distance and ride time, plus action buttons arranged
 * according to the variant returned by UtilKt.getOodaVariant. The host calls setCallback and then
 * setStoreDetails, which fills the text, installs click listeners and lets configureActions pick
 * one of three button arrangements, possibly replacing some listeners. Every click is passed to
 * the Callback2 host with no further logic.
 */
package com.Bralenor.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsState
import com.Bralenor.databinding.TakeAwayStoreCardBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.PickUpStation
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class TakeAwayStoreCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated during construction, before the init block runs, so init can toggle offerTitleTv.
     */
    private val binding: TakeAwayStoreCardBinding =
        TakeAwayStoreCardBinding
            .inflate(LayoutInflater.from(context), this, true)
    /**
     * Stored on every setStoreDetails call; the click handlers use the station captured in their
     * lambdas instead.
     */
    private var pickUpStation: PickUpStation? = null
    /**
     * Declared lateinit, so setCallback must run before any button is clicked; otherwise the
     * handler throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: Callback2

    init {
        DominosLog.logError(TAG, "init")
        // The offer title is shown only when a cached config exists and its flag is true; a
        // missing cache hides it, just as a false flag does.
        val baseConfigResponse: BaseConfigResponse? =
            Util.getCachedConfigResponse(MyApplication.getInstance())

        if (baseConfigResponse != null) {
            if (baseConfigResponse.showTakeawayTextUnserviceableStore) {
                ViewUtils.showView(binding.offerTitleTv)
            } else {
                ViewUtils.hide(binding.offerTitleTv)
            }
        } else {
            ViewUtils.hide(binding.offerTitleTv)
        }
    }

    fun setCallback(callback: Callback2) {
        mCallback = callback
    }

    fun setStoreDetails(pickUpStation: PickUpStation) {

        this.pickUpStation = pickUpStation
        /*    1. Store name */
        if (pickUpStation.name.isNullOrBlank()) {
            binding.storeTitleTv.setText("")
        } else {
            binding.storeTitleTv.setText(pickUpStation.name)
        }

        /*    2. Distance text */
        val storeName = pickUpStation.name.orEmpty()
        // The distance text is parsed as a number: 0 gives the translated under-100 m text, a
        // positive value is shown as given followed by the km suffix, and a negative value or a
        // blank name gives an empty string, which hides the distance view.
        val distanceInfo = when {
            storeName.isNullOrBlank() -> ""
            pickUpStation.driveDistanceInKm.toDouble() == 0.0 ->
                Util.getTranslatedString(context, context.getString(R.string.less_than_100_m))

            pickUpStation.driveDistanceInKm.toDouble() > 0.0 ->
                pickUpStation.driveDistanceInKm + context.getString(R.string.km_away)

            else -> ""
        }

        if (distanceInfo.length > 0) {
            var displayText = distanceInfo
            val timeSeconds = pickUpStation.driveTimeInSec
            // Ride time is appended only when it is non-zero; for example, distance "2.4" and 540
            // s give the km text followed by " (", the val_min_ride text with %1$s replaced by 9,
            // and ")".
            if (timeSeconds.toInt() != 0) {
                val minutes = timeSeconds / 60
                val formatted = Util
                    .getTranslatedString(context, context.getString(R.string.val_min_ride))
                displayText += " (" + formatted.replace("%1\$s", "" + minutes) + ")"
            }
            binding.distanceTv.setText(displayText)
            ViewUtils.showView(binding.distanceTv)

        } else {
            ViewUtils.hide(binding.distanceTv)
        }
        // These listeners are set on every call; in its default branch, configureActions replaces
        // them with handlers that invoke the same callbacks.
        binding.viewAllStoreBtn.setOnClickListener { v ->
            onSelectStoreClicked(pickUpStation, v)
        }
        binding.takeAwayBtn.setOnClickListener { v ->
            onDirectionsClicked(pickUpStation, v)
        }
          configureActions(pickUpStation)
    }

    private fun configureActions(pickUpStation: PickUpStation) {
        // Each branch shows its own controls and hides the others', so calling again under a
        // different variant leaves no buttons from the earlier arrangement.
        when (UtilKt.getOodaVariant()) {
            // Variant 1 shows a single view-restaurants button.
            XLabsState.OodaVariant.OODA_VARIANT_1 -> {
            ViewUtils.showView(binding.viewRestaurantsBtn)
            ViewUtils.hide(binding.dineInCta)
            ViewUtils.hide(binding.takeAwayCta)
            ViewUtils.hide(binding.takeawayProceedCard)

            binding.viewRestaurantsBtn.setOnClickListener { v ->
                onViewRestaurantsClicked(v)
            }

                binding.header.setText(context.getString(R.string.want_to_takeaway_instead))
            }
            // Variant 2 shows separate takeaway and dine-in buttons; the takeaway button also
            // calls onViewRestaurants.
            XLabsState.OodaVariant.OODA_VARIANT_2 -> {
                ViewUtils.hide(binding.viewRestaurantsBtn)
                ViewUtils.showView(binding.dineInCta)
                ViewUtils.showView(binding.takeAwayCta)
                ViewUtils.hide(binding.takeawayProceedCard)

                binding.takeAwayCta.setOnClickListener { v ->
                    onRestaurantsCtaClicked(v)
                }

                binding.dineInCta.setOnClickListener { v ->
                    onDineInClicked(v)
                }

                binding.header.setText(context.getString(R.string.want_to_takeaway_dineIn_instead))
            }
            else -> {
                // Any other variant shows the proceed card with its store-selection and directions
                // buttons.
                ViewUtils.hide(binding.viewRestaurantsBtn)
                ViewUtils.hide(binding.dineInCta)
                ViewUtils.hide(binding.takeAwayCta)
                ViewUtils.showView(binding.takeawayProceedCard)

                binding.viewAllStoreBtn.setOnClickListener { v ->
                    onSelectStoreCtaClicked(pickUpStation, v)
                }

                binding.takeAwayBtn.setOnClickListener { v ->
                    onDirectionsCtaClicked(pickUpStation,v)
                }

               binding.header.setText(context.getString(R.string.want_to_takeaway_instead))
            }
        }
    }

    private fun onViewRestaurantsClicked(v: View?) {
        mCallback.onViewRestaurants()
    }
    private fun onRestaurantsCtaClicked(v: View?) {
        mCallback.onViewRestaurants()
    }
    private fun onDineInClicked(v: View?) {
        mCallback.onDineIn()
    }

    private fun onSelectStoreCtaClicked(pickUpStation: PickUpStation, v: View?) {
        mCallback.onSelectStore(pickUpStation)
    }

    private fun onDirectionsCtaClicked(pickUpStation: PickUpStation,v: View?) {
        mCallback.onDirections(pickUpStation)
    }

    private fun onSelectStoreClicked(pickUpStation: PickUpStation, v: View?) {
        mCallback.onSelectStore(pickUpStation)
    }

    private fun onDirectionsClicked(pickUpStation: PickUpStation, v: View?) {
        mCallback.onDirections(pickUpStation)
    }

    /**
     * The host receives the same PickUpStation that was passed to setStoreDetails; this class
     * never passes null, though the parameter types allow it.
     */
    interface Callback2 {
        fun onSelectStore(pickUpStation: PickUpStation?)

        fun onDirections(pickUpStation: PickUpStation?)

        fun onViewRestaurants()

        fun onDineIn()
    }

    companion object {
        private val TAG = TakeAwayStoreCard::class.java.simpleName
    }
}
