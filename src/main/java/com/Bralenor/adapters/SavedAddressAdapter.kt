/*
 * Shows saved addresses as selectable rows, each with a label icon, a distance from a reference
 * point, a summary and a street line. getItemCount shows at most three rows unless expanded is
 * true. The caller sets coordinates and listener directly and must notify the adapter after
 * changing expanded. A tap calls the listener and sends analytics events. It then marks only the
 * tapped address as isSelected in the shared list and redraws every row.
 */
package com.Bralenor.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ManualLocationSaveAddressRowBinding
import com.Bralenor.models.MyAddress
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import java.util.Locale
import kotlin.math.min

class SavedAddressAdapter(
    private val context: Context,
    val addresses: ArrayList<MyAddress>
) : RecyclerView.Adapter<SavedAddressAdapter.AddressViewHolder>() {

    companion object {
        /**
         * Log tag used by both catch blocks.
         */
        val TAG: String = SavedAddressAdapter::class.java.simpleName
    }

    private var latitude: String? = null
    private var longitude: String? = null
    /**
     * Changing this flag does not notify the adapter, so the row count only updates after the
     * caller refreshes.
     */
    var expanded = false
    /**
     * Nullable; taps with no listener still run the analytics and update the selection.
     */
    var listener: OnAddressSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = ManualLocationSaveAddressRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]
        // The click handler set in bind captures this position and uses it for analytics labels.
        holder.bind(address, position)
    }

    override fun getItemCount(): Int {
        return if (expanded) {
            addresses.size
        } else {
            // For example, 5 addresses collapsed give 3 rows, and 2 addresses give 2 rows.
            min(3, addresses.size)
        }
    }

    fun setCoordinates(lat: String?, lng: String?) {
        latitude = lat
        longitude = lng
    }

    inner class AddressViewHolder(
        private val binding: ManualLocationSaveAddressRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("NotifyDataSetChanged")
        fun bind(address: MyAddress, position: Int) {

            try {
                binding.apply {
                    // A null name shows "Other". Kotlin's equals on a null String? returns false,
                    // so a null name also gets ic_other.
                    tag.text = address.customer_address_name ?: "Other"
                    locationIcon.setImageResource(
                        when {
                            address.customer_address_name.equals("Home", ignoreCase = true) ->
                                R.drawable.ic_home

                            address.customer_address_name.equals("Work", ignoreCase = true) ->
                                R.drawable.ic_work

                            else -> R.drawable.ic_other
                        }
                    )

                    // Local copies make the blank checks and the parsing use the same values.
                    val lat1 = latitude
                    val lon1 = longitude

                    if (
                        isNotBlankString(lat1) &&
                        isNotBlankString(lon1) &&
                        isNotBlankString(address.latitude) &&
                        isNotBlankString(address.longitude)
                    ) {

                        val distanceKm = LocationUtil.haversineDistance(
                            lat1?.toDouble(),
                            lon1?.toDouble(),
                            address.latitude.toDouble(),
                            address.longitude.toDouble()
                        )

                        // Above 10, toLong truncates rather than rounds. For example, 12.9 shows
                        // "12", and 7.25 shows "7.3" with a dot decimal point.
                        val distanceText = if (distanceKm <= 10) {
                            String.format(Locale.US, "%.1f", distanceKm)
                        } else {
                            distanceKm.toLong().toString()
                        }

                        ViewUtils.showView(tvDistanceValue)
                        tvDistanceValue.text =
                            context.getString(R.string.km, distanceText)

                    } else {
                        ViewUtils.makeInvisible(tvDistanceValue)
                    }

                    // The name view is hidden when the summary is blank, but its text is still
                    // set.
                    val addressTitle = Util.getAddressSummary(address)
                    ViewUtils.setVisibleOrGone(name, isNotBlankString(addressTitle))
                    name.text = addressTitle

                    // The building number is followed by a comma with no space, then the street
                    // name. For example, 12 and Main St give "12,Main St", only 12 gives "12,",
                    // and neither gives "".
                    var fullAddress =
                        if (address.building_number != null) address.building_number + "," else ""
                    fullAddress += if (address.street_name != null) address.street_name else ""
                    binding.address.text = fullAddress


                    // The check compares against the full list size, not getItemCount. With 5
                    // addresses collapsed to 3 rows, the third row still shows its separator.
                    if (position == addresses.size - 1) {
                        ViewUtils.makeInvisible(seprator)
                    } else {
                        ViewUtils.showView(seprator)
                    }

                    // A new listener replaces the old one on every bind and captures this bind's
                    // address and position.
                    root.setOnClickListener {

                        listener?.onAddressSelected(address)

                        try {
                            EventBuilder.createNamed("Manual_search_screen_location_selection")
                                .withEventCategory("Saved Address")
                                .withEventAction("Selected")
                                .withDimension3("Search location leaf")
                                .withEventLabel(position.toString())
                                .track()

                            JFlEvents.create().generalEvents()
                                .category("Saved Address")
                                .action("Selected")
                                .label(position.toString())
                                .screenName("Search location leaf")
                                .send("Manual_search_screen_location_selection")

                            AnalyticsTracker.trackEventWithCd3(
                                context,
                                "address",
                                "Address",
                                "Selection Click",
                                null,
                                "Search location leaf",
                                MyApplication.getInstance().selectedAddressId
                            )

                            JFlEvents.create().generalEvents()
                                .category("Address")
                                .action("Selection Click")
                                .screenName("Search location leaf")
                                .send("address")

                        } catch (e: Exception) {
                            // A failure in any tracking call skips the remaining tracking calls,
                            // but the selection update below still runs.
                            AppLogger.logError(TAG, e = e)
                        }

                        // Marks exactly one item as selected, using the holder's position at tap
                        // time. If that position is NO_POSITION, every item ends up unselected.
                        addresses.forEachIndexed { index, item ->
                            addresses[index].isSelected = index == bindingAdapterPosition
                        }
                        // Rebinds every visible row so that all rows reflect the new isSelected
                        // values.
                        notifyDataSetChanged()
                    }
                }
            } catch (exception: Exception) {
                // Any failure while binding is logged, and that row keeps whatever it had before
                // the failing step.
                AppLogger.logError(TAG, e = exception)
            }
        }
    }

    /**
     * Receives the tapped address before the analytics and selection updates run.
     */
    interface OnAddressSelectedListener {
        fun onAddressSelected(selectedAddress: MyAddress)
    }
}
