/*
 * Feeds a RecyclerView of takeaway stores, creating a TakeawayStoreViewHolder for each row and
 * binding it with the store at its position and the city-wise flag. Row taps reach the caller
 * through handleAction as ClickEvent values that carry only a position, so the caller finds the
 * store in its own list. When pickupLocationActivity is set, a value from the cached config caps
 * the row count.
 */
package com.Bralenor.activity.location.presentation.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.activity.location.presentation.viewholders.TakeawayStoreViewHolder
import com.Bralenor.databinding.ItemStoreBinding
import com.Bralenor.interfaces.ClickEvent
import com.Bralenor.models.PickUpStation
import com.Bralenor.utils.Util

import java.util.ArrayList

class TakeawayStoreAdapter(
    private val activity: AppCompatActivity,
    private var pickupStores: ArrayList<PickUpStation>,
    private val cityWiseList: Boolean,
    private val pickupLocationActivity: Boolean,
    private val handleAction: (ClickEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setPickupStores(pickupStores: ArrayList<PickUpStation>) {
        this.pickupStores = pickupStores
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The cached config is read on every call, and the cap is 1 when none is cached. Example:
        // 5 stores with takeAwayStoreCount 3 give 3 rows, or 5 rows when pickupLocationActivity is
        // false.
        val responseConfig = Util.getCachedConfigResponse(activity)
        val takeAwayLimit = responseConfig?.takeAwayStoreCount ?: 1
        return if (pickupLocationActivity) {
            Math.min(pickupStores.size, takeAwayLimit)
        } else {
            pickupStores.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val store = pickupStores[position]
        (holder as TakeawayStoreViewHolder).bind(store, cityWiseList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TakeawayStoreViewHolder(binding, activity, handleAction)
    }
}
