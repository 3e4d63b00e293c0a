/*
 * Renders one stop of a train's route as a list row, showing station name and code, arrival time,
 * delay text and a date chip, and styles the row as selectable or greyed out from the station's
 * booking flag. The adapter creates each holder with the whole station list. bind(position) reads
 * both the current and the previous station so that the date chip appears only where the arrival
 * date changes from the row above. Because holders are recycled, the booking checks set styling in
 * both branches instead of relying on the inflated layout.
 */
package com.Bralenor.activity.irctc

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemIrctcStationBinding
import com.Bralenor.models.Stations
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StationViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val binding: ItemIrctcStationBinding,
    private val stations: ArrayList<Stations>?,
) : RecyclerView.ViewHolder(binding.getRoot()) {

    /**
     * Holds the date of the row before the one being bound, so the chip appears only when a
     * row's date differs from that.
     */
    private var lastDate = ""
    /**
     * Captured once from the inflated layout so that a holder which greyed out an unbookable row
     * can restore the original status colour when it is reused for a bookable station.
     */
    private val defaultStatusColor = binding.trainStatus.currentTextColor
    /**
     * Keeps the inflated typeface, because the bookable branch derives a bold variant from the
     * current typeface and the other branch must undo it.
     */
    private val defaultStationTypeface = binding.station.typeface

    /**
     * Parses the string as epoch milliseconds and formats it as abbreviated month and two-digit
     * day in English, whatever the device locale. A null becomes an empty string before parsing,
     * and any string that is not a whole number makes toLong throw NumberFormatException.
     */
    private fun formatDate(dateTimestamp: String?): String {
        val sdf = SimpleDateFormat("MMM dd", Locale.ENGLISH)
        return sdf.format(Date(dateTimestamp.orEmpty().toLong()))
    }

    /**
     * When the row's formatted date differs from lastDate (ignoring case), it records that date
     * and shows it on the chip. Otherwise it makes the chip invisible, so the chip keeps its space
     * and rows stay aligned.
     */
    private fun updateDateLabel(arrivalDateTime: String?, trainJourneyDate: TextView?) {
        if (!formatDate(arrivalDateTime).equals(lastDate, ignoreCase = true)) {
            lastDate = formatDate(arrivalDateTime)
            trainJourneyDate?.let { ViewUtils.showView(it) }
            trainJourneyDate?.text = lastDate
        } else {
            trainJourneyDate?.let { ViewUtils.makeInvisible(it) }
        }
    }

    fun bind(position: Int) {

        // The list is held as nullable, but bind is only reached when getItemCount is above zero,
        // which needs a non-null list.
        val station = stations!![position]

        ViewUtils.showView(binding.aboveSeprator)
        // The first row hides the upper separator and always shows its date chip, which is blank
        // when StringUtils.c holds for its arrival time.
        if (position == 0) {
            ViewUtils.makeInvisible(binding.aboveSeprator)
            ViewUtils.showView(binding.dateTrain)
            binding.dateTrain.setText(if (StringUtils.c(station.arrivalDateTime)) "" else formatDate(station.arrivalDateTime))
            if (!StringUtils.c(station.arrivalDateTime))
                lastDate = formatDate(station.arrivalDateTime);
        } else if (!StringUtils.c(station.arrivalDateTime)) {
            // lastDate is per holder and would otherwise still hold whatever row this holder bound
            // last, so it is rebuilt from the previous station on every bind. A previous row for
            // which StringUtils.c holds gives "", so the current date always differs and the chip
            // shows.
            val previousDate = stations!![position - 1].arrivalDateTime
            lastDate = if (StringUtils.c(previousDate)) "" else formatDate(previousDate)
            updateDateLabel(station.arrivalDateTime, binding.dateTrain)
        }

        // The last row hides the lower separator so the route line ends at the final stop.
        if (position == stations!!.size - 1)
            ViewUtils.makeInvisible(binding.belowSeprator)
        else
            ViewUtils.showView(binding.belowSeprator)

        // A null delay clears the status text so a reused holder does not keep the previous row's
        // value.
        if (station.delayArrival != null) {
            ViewUtils.setCustomText(
                binding.trainStatus,
                station.delayArrival
            );
        } else
            binding.trainStatus.setText("");

        if (station.isBookingPossible) {
            binding.dateTrain.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.green_btn_rounded_bg
                )
            );
            binding.trainStatus.setTextColor(defaultStatusColor)
        } else {
            binding.dateTrain.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.grey_btn_rounded_bg
                )
            );
            binding.trainStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.dom_grey_bg_light
                )
            );
        }

        ViewUtils.setCustomText(
            binding.station,
            context.getString(R.string.irctc_station_name, station.name, station.code)
        )
        ViewUtils.setCustomText(binding.time, station.arrival)

        if (station.isBookingPossible) {

            binding.station.setAlpha(1f)
            binding.station.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.station.setTypeface(binding.station.getTypeface(), Typeface.BOLD)

            binding.time.setAlpha(1f)
            binding.time.setTextColor(ContextCompat.getColor(context, R.color.green_offer))

            binding.selectBtn.setAlpha(1f)
            ViewUtils.showView(binding.selectBtn)
            ViewUtils.hide(binding.outsideService)

        } else {

            binding.station.setAlpha(0.6f)
            binding.station.setTypeface(defaultStationTypeface)
            binding.time.setAlpha(0.6f)

            // Unavailable stations hide the select button, which is where the adapter attaches the
            // click listener, and show the reason text in its place.
            ViewUtils.hide(binding.selectBtn)
            ViewUtils.showView(binding.outsideService)
            ViewUtils.setCustomText(binding.outsideService, station.reasonForUnavailableBooking)
        }
    }


}
