/*
 * Shows saved addresses as selectable rows and reports taps back through a listener.
 * onBindViewHolder fills each row from one MyAddress. Street, locality and recipient lines are
 * shown only when present, and a tag and icon are chosen from customer_address_name. A selection
 * mark is shown only for the address whose id matches the stored "address_id" preference. Taps on
 * views with id card_view or tv_deliver_here go to the same callback with the row's position and
 * item. The list is stored by reference, not copied.
 */
package com.Bralenor.activity.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.MyApplication
import com.Bralenor.databinding.SelectAddressRowBinding
import com.Bralenor.models.MyAddress
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.hasRecipientDetails
import com.Bralenor.utils.extension.localityLine
import com.Bralenor.utils.extension.streetAddressLine
import com.bralenor.srilanka.R

class AddressSelectionAdapter(
    private val mContext: Context,
    private val list: ArrayList<MyAddress>,
    private val mAddressActionClick: AddressActionClickListener?
) :
    RecyclerView.Adapter<AddressSelectionAdapter.SelectViewHolder>() {

    /**
     * Listeners are attached once per holder in init, and onClick tells the sources apart by view
     * id, so recycling a holder needs no new click wiring.
     */
    inner class SelectViewHolder(val binding: SelectAddressRowBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.deliverHere.setOnClickListener(this)
            binding.cardView.setOnClickListener(this)
        }

        /**
         * Both branches act the same: while the holder still has a position
         * (absoluteAdapterPosition is -1 once detached), the listener gets that position and its
         * list item. A null listener makes taps do nothing.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.card_view -> if (absoluteAdapterPosition > -1) mAddressActionClick?.onAddressAction(
                    absoluteAdapterPosition,
                    list[absoluteAdapterPosition]
                )

                R.id.tv_deliver_here -> if (absoluteAdapterPosition > -1) mAddressActionClick?.onAddressAction(
                    absoluteAdapterPosition,
                    list[absoluteAdapterPosition]
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {

        var binding = SelectAddressRowBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return SelectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        try {
            val address = list[position]
            ViewUtils.showView(holder.binding.tvSelect)
            if (address.hasRecipientDetails()) {
                ViewUtils.showView(holder.binding.tvRecipientName)
                ViewUtils.showView(holder.binding.tvRecipientNumber)
                holder.binding.tvRecipientName.text = address.recipient_name
                holder.binding.tvRecipientNumber.text = address.recipient_number
            } else {
                ViewUtils.hide(holder.binding.tvRecipientName)
                ViewUtils.hide(holder.binding.tvRecipientNumber)
            }

            // Only the row whose address_id equals the stored "address_id" ignoring case keeps the
            // mark, so "A12" matches "a12". Every other row has it made invisible, which also
            // undoes a mark left on a recycled holder.
            if (address.address_id.equals(
                    PrefUtil.getString2(
                        MyApplication.getInstance(),
                        "address_id",
                        ""
                    ),
                    true
                )
            ) {
                ViewUtils.showView(holder.binding.tvSelect)
            } else {
                ViewUtils.makeInvisible(holder.binding.tvSelect)
            }

            // takeIf turns an empty line into null so the elvis branch hides the view. The let
            // block ends in an assignment and yields Unit, so a non-empty line never also reaches
            // hide. Locality below works the same way.
            address.streetAddressLine().takeIf { !StringUtils.isEmpty(it) }?.let {
                ViewUtils.showView(holder.binding.tvStreetBuilding)
                holder.binding.tvStreetBuilding.text = it
            } ?: ViewUtils.hide(holder.binding.tvStreetBuilding)

            address.localityLine().takeIf { !StringUtils.isEmpty(it) }?.let {
                ViewUtils.showView(holder.binding.tvAddress)
                holder.binding.tvAddress.text = it
            } ?: ViewUtils.hide(holder.binding.tvAddress)

            if (!StringUtils.isEmpty(address.customer_address_name)) {
                holder.binding.tag.text = address.customer_address_name
                when {
                    // Matching ignores case: "HOME" gets ic_home, "Office" or "work" gets ic_work,
                    // and any other name such as "Gym" keeps its text with ic_other.
                    address.customer_address_name.equals("Home", ignoreCase = true) ->
                        holder.binding.homeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home))

                    address.customer_address_name.equals("office", ignoreCase = true)
                            || address.customer_address_name.equals("Work", ignoreCase = true) ->
                        holder.binding.homeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_work))

                    else ->
                        holder.binding.homeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_other))
                }
            } else {
                // With no name, the tag uses the R.string.other label.
                holder.binding.tag.text = mContext.getString(R.string.other)
                holder.binding.homeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_other))
            }
        } catch (e: Exception) {
            // A failure mid-bind is only logged. Views set before it keep the new values, and the
            // rest keep whatever the recycled holder showed.
            DominosLog.logError(TAG, e.message)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface AddressActionClickListener {
        /**
         * Declared nullable, though this adapter always passes the list item at the tapped
         * position.
         */
        fun onAddressAction(position: Int, address: MyAddress?)
    }

    companion object {
        private val TAG = AddressSelectionAdapter::class.java.simpleName
    }
}
