package com.Bralenor.activity.location.presentation.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.activity.location.presentation.viewholders.DineInStoreViewHolder
import com.Bralenor.databinding.MapItemStoreLayoutBinding
import com.Bralenor.interfaces.ClickEvent
import com.Bralenor.models.PickUpStation

import java.util.ArrayList

/**
 * Adapter for dine-in store cards. The dineIn flag goes to every holder, which uses it to choose
 * the analytics labels on select.
 */
class DineInStoreAdapter(
    private val activity: AppCompatActivity,
    private var pickupStores: ArrayList<PickUpStation>,
    private val dineIn: Boolean,
    private val handleAction: (ClickEvent) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Shared by every holder and refilled in place, so recycled holders read the current list.
    private val holderStores = ArrayList(pickupStores)

    @SuppressLint("NotifyDataSetChanged")
    fun setPickupStores(pickupStores: ArrayList<PickUpStation>) {
        this.pickupStores = pickupStores
        holderStores.clear()
        holderStores.addAll(pickupStores)
        // The whole list is replaced, so a full rebind is used instead of item-level
        // notifications.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pickupStores.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val store = pickupStores[position]
        (holder as DineInStoreViewHolder).bind(position, store)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MapItemStoreLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Each holder gets the shared list, kept in step with the adapter's stores, and reads its
        // size for edge margins and its names for logging.
        return DineInStoreViewHolder(binding, holderStores, activity,dineIn,handleAction)
    }


}
