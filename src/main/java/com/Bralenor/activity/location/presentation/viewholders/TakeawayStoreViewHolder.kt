/*
 * Binds one row of a takeaway store list and forwards its select and view-on-map taps as
 * ClickEvent values that hold the adapter position. bind fills in name, address, curbside badge
 * and opening hours, then picks the distance source by the city-wise flag. City-wise rows use
 * aerialDistanceInKm, capped by the cached config or by a constant. Other rows use the drive
 * distance with an optional ride time. The view-on-map link is shown only outside city-wise lists,
 * so ViewMapClick comes only from those rows.
 */
package com.Bralenor.activity.location.presentation.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.Constants
import com.Bralenor.databinding.ItemStoreBinding
import com.Bralenor.interfaces.ClickEvent
import com.Bralenor.models.PickUpStation
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class TakeawayStoreViewHolder(
    private val binding: ItemStoreBinding,
    private val context: Context,
    private val handleAction: (ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Listeners are set once per holder, and positions are read at tap time, so recycled holders
     * report their current row.
     */
    init {
        Util.setClickListeners(this, binding.btnSelect, binding.tvViewOnMap)
    }

    fun bind(store: PickUpStation, isCityWiseList: Boolean) {
        try {
            run {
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
                // Curbside stores show the badge with a tag image chosen by the saved language
                // code, which defaults to en. Any other code uses new_tag_hindi.
                if (store.curbsideStations != null && store.curbsideStations.size > 0) {
                    ViewUtils.showView(binding.rlCurbside)

                    val selectedLocalCode =
                        PrefUtil.getString2(context, "selected_language_code", "en")
                    if (selectedLocalCode == "en") {
                        binding.newLabel.setImageResource(R.drawable.new_tag)
                    } else {
                        binding.newLabel.setImageResource(R.drawable.new_tag_hindi)
                    }
                } else {
                    ViewUtils.hide(binding.rlCurbside)
                }
                if (isNotBlankString(store.startTime)) {
                    ViewUtils.showView(binding.llOpenTimings)
                    binding.openTimeText.setTextWithArgs(
                        context.getString(R.string.starttime_to_endtime),
                        arrayOf(store.startTime, store.endTime)
                    )
                } else {
                    ViewUtils.hide(binding.llOpenTimings)
                }
                if (isCityWiseList) {
                    if (isNotBlankString(store.aerialDistanceInKm)) {
                        // The block is shown first and is hidden again only when the parsed
                        // distance is negative.
                        ViewUtils.showView(binding.llDistance)

                        val responseConfig = Util.getCachedConfigResponse(context)
                        // A cached maxShownDistance above zero caps the label. Example: with a cap
                        // of 25, "31.2" shows "25+ km", "0" shows the translated less_than_100_m
                        // text, and "12.5" shows "12.5 km".
                        if (responseConfig != null && responseConfig.maxShownDistance > 0) {
                            if (store.aerialDistanceInKm.toDouble() > responseConfig.maxShownDistance) {
                                val distancefromApi = "${responseConfig.maxShownDistance}+ km"
                                binding.distanceText.text = distancefromApi
                            } else {
                                if (store.aerialDistanceInKm.toDouble() < 0) {
                                    ViewUtils.hide(binding.llDistance)

                                } else if (store.aerialDistanceInKm.toDouble() == 0.toDouble()) {
                                    binding.distanceText.text = Util.getTranslatedString(
                                        context,
                                        context.getString(R.string.less_than_100_m)
                                    )
                                } else {
                                    val Distancefromstore = store.aerialDistanceInKm + " km"

                                    binding.distanceText.text = Distancefromstore
                                }


                            }
                        } else {
                            // No configured limit: fall back to the app-wide default
                            if (store.aerialDistanceInKm.toDouble() > Constants.PAGE_SIZE) {
                                // These are the same branches as in the configured case, with
                                // Constants.PAGE_SIZE as the number shown before "+ km".
                                val distancefromApi = "${Constants.PAGE_SIZE}+ km"
                                binding.distanceText.text = distancefromApi
                            } else {
                                if (store.aerialDistanceInKm.toDouble() < 0) {
                                    ViewUtils.hide(binding.llDistance)

                                } else if (store.aerialDistanceInKm.toDouble() == 0.toDouble()) {
                                    binding.distanceText.text = Util.getTranslatedString(
                                        context,
                                        context.getString(R.string.less_than_100_m)
                                    )
                                } else {
                                    val Distancefromstore = store.aerialDistanceInKm + " km"

                                    binding.distanceText.text = Distancefromstore
                                }


                            }
                        }

                    } else {
                        ViewUtils.hide(binding.llDistance)

                    }
                } else {
                    // For the drive distance, zero gives the translated less_than_100_m text and a
                    // positive value gets " km" added. A negative value leaves distance empty, so
                    // the block is hidden.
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
                            // Integer division gives whole minutes, so 125 s gives 2 and 45 s
                            // gives 0, and that number fills the %1$s placeholder of val_min_ride.
                            // A time of exactly 0 adds no suffix.
                            if (store.driveTimeInSec != 0L) {
                                val driveTime = (store.driveTimeInSec / 60).toString()
                                val value = Util.getTranslatedString(
                                    context,
                                    context.getString(R.string.val_min_ride)
                                )
                                val time = value.replace("%1\$s", driveTime, false)
                                distance = "$distance ($time)"
                            }
                            ViewUtils.showView(binding.llDistance)

                            binding.distanceText.text = distance
                        } else {
                            ViewUtils.hide(binding.llDistance)

                        }
                    }
                }
                // This is set on every bind, so a recycled holder never keeps the link visibility
                // from an earlier bind.
                if (isCityWiseList) {
                    ViewUtils.hide(binding.tvViewOnMap)
                } else {
                    ViewUtils.showView(binding.tvViewOnMap)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)

        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both taps pass only the position, so the caller must look up the store in a list
            // that matches the adapter's order.
            R.id.btn_select -> {
                handleAction(ClickEvent.Proceed(absoluteAdapterPosition))
            }
            R.id.tv_view_on_map -> {
                handleAction(ClickEvent.ViewMapClick(absoluteAdapterPosition))
            }
        }
    }
}
