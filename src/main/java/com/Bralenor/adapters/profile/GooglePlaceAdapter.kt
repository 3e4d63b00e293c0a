/*
 * Shows place search results and saved addresses in one list; each row has a label, an address
 * line, an icon and, when it can be worked out, a distance in km. Rows with structured formatting
 * take their distance from the item's distanceMeters. Other rows use the saved address and measure
 * a haversine distance from the point given to setLocation. Tapping a row records a
 * SearchResultSelected goal through VwoImplementation and hands the place and its position to
 * GooglePlaceSelectListener. updateList replaces the contents in the same list object.
 */
package com.Bralenor.adapters.profile

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.databinding.ManualLocationSaveAddressRowBinding
import com.Bralenor.listners.GooglePlaceSelectListener
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import java.util.Locale

class GooglePlaceAdapter(
    private val context: Context,
    private var googlePlaceItemList: ArrayList<GooglePlaceItem>,
    private val listener: GooglePlaceSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reference point for saved-address distances, set by setLocation; while either value is null
     * or blank, no distance is shown for those rows.
     */
    private var latitude: String? = null
    private var longitude: String? = null

    inner class GooglePlaceViewHolder(val binding: ManualLocationSaveAddressRowBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onPlaceClick(listener: GooglePlaceSelectListener, place: GooglePlaceItem, adapterPosition: Int, view: View) {
            VwoImplementation.getInstance().trackGoal("SearchResultSelected")
            listener.onPlaceSelected(place, adapterPosition)
        }

        fun bind(place: GooglePlaceItem, listener: GooglePlaceSelectListener, position: Int) {
            // The listener captures the position from this bind, which is what onPlaceSelected
            // receives.
            binding.root.setOnClickListener { view -> onPlaceClick(listener, place, position, view) }
            ViewUtils.hide(binding.tvName)
            if (place.structuredFormatting != null) {
                binding.tag.text = place.structuredFormatting.mainText
                binding.address.text = place.structuredFormatting.secondaryText
                binding.locationIcon.setImageResource(R.drawable.ic_other)
                if (place.distanceMeters.isNotBlankString()) {
                    // Metres become km; a value that is not a number gives a null distance.
                    val distance = place.distanceMeters?.toDoubleOrNull()?.div(1000)
                    // Up to 10 km shows one decimal, e.g. 4567 m gives 4.6; beyond that the km are
                    // truncated, e.g. 15800 m gives 15.
                    val displayDistance = if (distance != null && distance <= 10.0) {
                        String.format(Locale.US, "%.1f", distance)  // Rounded to 1 decimal place
                    } else {
                        distance?.toLong()?.toString()  // Convert Double to Long before toString()
                    }
                    if (displayDistance.isNotBlankString()) {
                        binding.tvDistanceValue.text =context.getString(R.string.km,displayDistance)
                        ViewUtils.showView(binding.tvDistanceValue)
                    } else {
                        ViewUtils.makeInvisible(binding.tvDistanceValue)
                    }
                } else {
                    ViewUtils.makeInvisible(binding.tvDistanceValue)
                }
            } else {
                val address = place.myAddress
                binding.address.text = context.getString(
                    R.string.comma_sep_3_strings,
                    address.building_number,
                    address.street_name,
                    address.city
                )
                // Home and Work names match regardless of case; any other or null name gets the
                // generic icon.
                val icon = when {
                    address.customer_address_name.equals(
                        "Home",
                        ignoreCase = true
                    ) -> R.drawable.ic_home

                    address.customer_address_name.equals(
                        "Work",
                        ignoreCase = true
                    ) -> R.drawable.ic_work

                    else -> R.drawable.ic_other
                }
                binding.locationIcon.setImageResource(icon)
                binding.tag.text = address.customer_address_name ?: context.getString(R.string.other)
                if (address.latitude.isNotBlankString() && address.longitude.isNotBlankString() && latitude.isNotBlankString() && longitude.isNotBlankString()) {
                    val currentLat = latitude!!.toDouble()
                    val currentLng = longitude!!.toDouble()
                    val addressLat = address.latitude.toDouble()
                    val addressLng = address.longitude.toDouble()
                    val distanceKm = LocationUtil.haversineDistance(
                        currentLat,
                        currentLng,
                        addressLat,
                        addressLng
                    )
                    // Same display rule as the distanceMeters branch: one decimal up to 10 km,
                    // truncated whole km above.
                    val displayDistance = if (distanceKm <= 10.0) {
                        String.format(Locale.US, "%.1f", distanceKm)
                    } else {
                        distanceKm.toLong().toString()
                    }
                    binding.tvDistanceValue.text = context.getString(R.string.km, displayDistance)
                    ViewUtils.showView(binding.tvDistanceValue)
                } else {
                    ViewUtils.makeInvisible(binding.tvDistanceValue)
                }
            }
        }
    }

    override fun getItemCount(): Int = googlePlaceItemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ManualLocationSaveAddressRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GooglePlaceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = googlePlaceItemList[position]
        (holder as GooglePlaceViewHolder).bind(item, listener, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newList: ArrayList<GooglePlaceItem>?) {
        if (newList != null) {
            // Copies into the list passed to the constructor, so the caller's list changes too; a
            // null newList leaves everything as is.
            this.googlePlaceItemList.clear()
            this.googlePlaceItemList.addAll(newList)
            notifyDataSetChanged()
        }
    }
    fun clear() {
        // Empties the list without notifying the RecyclerView; shown rows stay until the next
        // notify.
        if(googlePlaceItemList.isNotEmpty())
            googlePlaceItemList.clear()
    }
    fun setLocation(lat: String?, lng: String?){
        // Only stored; rows already bound keep their distance until they are bound again.
        latitude = lat
        longitude = lng
    }
}
