/*
 * Shows recent address searches as tappable rows with an address line, a city line and a distance
 * from a reference point. Callers supply that point through setCoordinates. Until both values are
 * non-blank, the distance is hidden. Each holder installs its tap listener once, in init. The
 * listener reports the tapped position and address to OnRecentSearchClickListener and then sends
 * two analytics events. Binding and taps both read the public recentSearches list as it is at that
 * moment.
 */
package com.Bralenor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.AutosuggestItemBinding
import com.Bralenor.models.MyAddress
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import java.util.Locale
import kotlin.math.roundToLong

class RecentSearchAdapter(
    val recentSearches: ArrayList<MyAddress>,
    private val context: Context,
    private val callback: OnRecentSearchClickListener
) : RecyclerView.Adapter<ViewHolder>() {

    private var latitude: String? = null
    private var longitude: String? = null

    /**
     * Does not notify the adapter, so rows that are already bound keep their old distance until
     * they are bound again.
     */
    fun setCoordinates(lat: String?, lng: String?) {
        latitude = lat
        longitude = lng
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AutosuggestItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RecentSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val address: MyAddress = recentSearches[position]
            // Only the final row hides its separator.
            val isLast = position == recentSearches.size - 1
            (holder as RecentSearchViewHolder).bind(address, isLast)
        } catch (exception: Exception) {
            // Exceptions from the cast or from bind are logged, and that row stays partly bound.
            AppLogger.logError(e = exception)
        }
    }

    override fun getItemCount(): Int {
        return recentSearches.size
    }

    interface OnRecentSearchClickListener {
        fun onItemSelected(position: Int, selectedAddress: MyAddress)
    }

    inner class RecentSearchViewHolder(
        private val binding: AutosuggestItemBinding
    ) : ViewHolder(binding.root) {

        /**
         * The listener is set once per holder and reads bindingAdapterPosition at tap time, so a
         * recycled holder reports the row it currently shows.
         */
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION appears while the holder has no current adapter position. The size
                // check guards against a list that shrank before the tap.
                if (position != RecyclerView.NO_POSITION && position < recentSearches.size) {
                    // The selection callback runs before analytics, so a failure in tracking
                    // cannot block it. The label is the zero-based position.
                    callback.onItemSelected(position, recentSearches[position])
                    try {
                        EventBuilder.createNamed("Manual_search_screen_location_selection")
                            .withEventCategory("Recent Search")
                            .withEventAction("Selected")
                            .withDimension3("Search location leaf")
                            .withEventLabel(position.toString())
                            .track()

                        JFlEvents.create().generalEvents()
                            .category("Recent Search")
                            .action("Selected")
                            .label(position.toString())
                            .screenName("Search location leaf")
                            .send("Manual_search_screen_location_selection")
                    } catch (exception: Exception) {
                        AppLogger.logError(e = exception)
                    }
                }
            }
        }

        fun bind(address: MyAddress, isLast: Boolean) {
            // A blank formatted_address hides the top line.
            if (isNotBlankString(address.formatted_address)) {
                ViewUtils.showView(binding.suggestionText)
                binding.suggestionText.text = address.formatted_address
            } else {
                ViewUtils.hide(binding.suggestionText)
            }

            // fullText prefers city and falls back to formatted_address. When city is blank, both
            // lines therefore show the same text.
            if (isNotBlankString(address.city)) {
                ViewUtils.showView(binding.fullText)
                binding.fullText.text = address.city
            } else if (isNotBlankString(address.formatted_address)) {
                ViewUtils.showView(binding.fullText)
                binding.fullText.text = address.formatted_address
            } else {
                ViewUtils.hide(binding.fullText)
            }

            // Distance logic
            if (isNotBlankString(address.latitude) &&
                isNotBlankString(address.longitude) &&
                isNotBlankString(latitude) &&
                isNotBlankString(longitude)
            ) {
                val distanceKm = LocationUtil.haversineDistance(
                    latitude?.toDouble(), longitude?.toDouble(),
                    address.latitude.toDouble(), address.longitude.toDouble()
                )

                // Up to 10 the distance keeps one decimal, and above 10 it is rounded to a whole
                // number. For example, 3.46 gives "3.5", 10.0 gives "10.0" and 12.6 gives "13".
                // Locale.US keeps the decimal point a dot.
                val distanceText = if (distanceKm <= 10) {
                    String.format(Locale.US, "%.1f", distanceKm)
                } else {
                    distanceKm.roundToLong().toString()
                }

                ViewUtils.showView(binding.tvDistanceValue)
                binding.tvDistanceValue.text = context.getString(R.string.km, distanceText)

            } else {
                // Used when either the row's coordinates or the reference coordinates are blank.
                ViewUtils.makeInvisible(binding.tvDistanceValue)
            }

            // Separator visibility
            ViewUtils.setVisibleOrGone(binding.seprator, !isLast)
        }
    }
}
