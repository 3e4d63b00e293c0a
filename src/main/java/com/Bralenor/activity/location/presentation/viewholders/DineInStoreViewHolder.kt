/*
 * Binds one store card, sized as a fraction of the screen width, and turns taps into ClickEvent
 * callbacks. bind sets the width and picks edge margins by comparing the position with the size of
 * the shared pickupStores list, then fills in name, address, opening hours, curbside badge and
 * drive distance. onClick sends the current adapter position to handleAction, and for the select
 * button it also logs an event that reads the store name from that same list, so the list must
 * hold the stores in adapter order.
 */
package com.Bralenor.activity.location.presentation.viewholders

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.activity.location.events.LocationEventManager
import com.Bralenor.databinding.MapItemStoreLayoutBinding
import com.Bralenor.interfaces.ClickEvent
import com.Bralenor.models.PickUpStation
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

import java.util.ArrayList

class DineInStoreViewHolder(
    private val binding: MapItemStoreLayoutBinding,
    private var pickupStores: ArrayList<PickUpStation>,
    private val context: Context,
    private val dineIn: Boolean,
    private val handleAction: (ClickEvent) -> Unit
) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Listeners are attached once per holder, and onClick reads absoluteAdapterPosition at tap
     * time, so a recycled holder reports the row it is bound to now.
     */
    init {
        Util.setClickListeners(this, binding.btnSelect, binding.constraintLayout)
    }

    fun bind(position: Int, store: PickUpStation) {
        val widthOfScreen: Int = Util.getScreenSize(context).x
        // context is cast to Activity here, so the holder must be built with an Activity. Example:
        // on a 1080 px screen where dpToPx(12) returns 36, the width is (1080 - 36) / 1.1 =
        // 949.09, which truncates to 949 px.
        val width = ((widthOfScreen - Util.dpToPx(12, context as Activity)) / 1.1).toInt()
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = width
        // The first card gets margin14 on its left, and the last card gets margin10 on its left
        // and margin14 on its right. With a single store, position 0 is also the last position,
        // but the first branch wins, so that card has no right margin.
        if (position == 0) {
            params.leftMargin =
                context.resources.getDimension(R.dimen.margin14).toInt()
        } else if (position == pickupStores.size - 1) {
            params.leftMargin =
                context.resources.getDimension(R.dimen.margin10).toInt()
            params.rightMargin =
                context.resources.getDimension(R.dimen.margin14).toInt()
        } else {
            params.leftMargin =
                context.resources.getDimension(R.dimen.margin10).toInt()
        }
        binding.constraintLayout.layoutParams = params

        run {
            // A blank name or address clears the view's text, so a recycled holder never shows an
            // earlier store's text.
            if (isNotBlankString(store.name)) {
                binding.cityLocality.text = store.name
            } else {
                binding.cityLocality.text = ""
            }
            if (isNotBlankString(store.address)) {
                binding.address.text = store.address
            } else {
                binding.address.text = ""
            }
            // Only startTime is checked, so endTime is passed to the format even when it is blank.
            if (isNotBlankString(store.startTime)) {
                ViewUtils.showView(binding.llOpenTimings)
                binding.tvOpenTime.setTextWithArgs(
                    context.getString(R.string.starttime_to_endtime),
                    arrayOf(store.startTime, store.endTime)
                )
            } else {
                ViewUtils.hide(binding.llOpenTimings)
            }
            // When there are no curbside stations, the block is made INVISIBLE and keeps its space
            // in the layout. The tag image follows the saved language code, which defaults to en,
            // and any other code uses new_tag_hindi.
            if (store.curbsideStations != null && store.curbsideStations.size > 0 ) {
                ViewUtils.showView(binding.rlCurbside)
                val selectedLocalCode = PrefUtil.getString2(context, "selected_language_code", "en")

                if(selectedLocalCode == "en") {
                    binding.rlNewLabel.setImageResource(R.drawable.new_tag)
                } else{
                    binding.rlNewLabel.setImageResource(R.drawable.new_tag_hindi)
                }
            } else {
                binding.rlCurbside.visibility = View.INVISIBLE
            }


            // driveDistanceInKm must parse as a double. Zero shows the translated less_than_100_m
            // text, a positive value gets " km" added, and a negative value leaves distance empty,
            // which hides the block below.
            if (StringUtils.isNullOrEmpty(store.driveDistanceInKm)) {
                ViewUtils.hide(binding.llDistance)
            } else {
                var distance = ""
                distance = if (store.driveDistanceInKm.toDouble() == 0.0) {
                    Util.getTranslatedString(
                        context,
                        context.getString(R.string.less_than_100_m)
                    )
                } else if (store.driveDistanceInKm.toDouble() > 0.0) {
                    store.driveDistanceInKm + " km"
                } else {
                    ""
                }
                if (isNotBlankString(distance)) {
                    // Integer division gives whole minutes, so 125 s gives 2 and 45 s gives 0; a
                    // time of exactly 0 adds no suffix. Example: "3.4" with 125 s gives "3.4 km ("
                    // + val_min_ride with %1$s set to 2 + ")".
                    if (store.driveTimeInSec != 0L) {
                        val driveTime = (store.driveTimeInSec / 60).toString()
                        val value = Util.getTranslatedString(context, context.getString(R.string.val_min_ride))
                        val time = value.replace("%1\$s", driveTime, false)
                        distance = "$distance ($time)"
                    }
                    ViewUtils.showView(binding.llDistance)
                    binding.tvDistance.text = distance
                } else {
                    ViewUtils.hide(binding.llDistance)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_select -> {
                // Proceed fires before the logging, so an exception while logging cannot hold back
                // the selection.
                handleAction(ClickEvent.Proceed(absoluteAdapterPosition))
                try {
                    // An exception while reading pickupStores at the position, or while logging,
                    // is caught below and passed to AppLogger.
                    if (dineIn) {
                        LocationEventManager.getInstance().logEvent(
                            "Dinein Map",
                            "Select - " + absoluteAdapterPosition,
                            pickupStores[absoluteAdapterPosition]?.name,
                            "Select Dinein Map screen",
                            "DineinMap",
                            context
                        )
                    } else {
                        // A null curbside list counts as empty, so the tap is logged as non curbside.
                        if ((pickupStores[absoluteAdapterPosition].curbsideStations?.size ?: 0) > 0) {
                            // The two takeaway events differ only in the curbside label, which
                            // carries the position; for example, the third card gives "Curbside
                            // Store-2".
                            LocationEventManager.getInstance().logEvent(
                                "Takeaway Map",
                                "Select - " + absoluteAdapterPosition,
                                pickupStores[absoluteAdapterPosition]?.name,
                                "Select Takeaway Map screen",
                                "TakeawayMap",
                                context,
                                curbsideIndexTakeawayListScreen = "Curbside Store-" + absoluteAdapterPosition
                            )
                        } else {
                            LocationEventManager.getInstance().logEvent(
                                "Takeaway Map",
                                "Select - " + absoluteAdapterPosition,
                                pickupStores[absoluteAdapterPosition]?.name,
                                "Select Takeaway Map screen",
                                "TakeawayMap",
                                context,
                                curbsideIndexTakeawayListScreen = "Non Curbside-" + absoluteAdapterPosition
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logError(exception = e)
                }


            }
            // A tap on the card body reports ItemClick rather than Proceed and logs nothing.
            binding.constraintLayout.id -> {
                handleAction(ClickEvent.ItemClick(absoluteAdapterPosition))
            }
        }
    }


}
