/*
 * Lists saved addresses with delete and edit actions and hands each action to the hosting
 * NewMyAddressActivity. Each holder's row views are looked up by ButterKnife in its init.
 * onBindViewHolder fills them from one MyAddress with show-or-hide rules for the street, locality
 * and recipient lines and a tag-to-icon mapping by customer_address_name. Delete and edit taps
 * call the activity first and then send analytics events. The adapter must be built with a
 * NewMyAddressActivity as its Context, because both click paths cast mContext to that type.
 */
package com.Bralenor.activity.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.MyAddress
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.hasRecipientDetails
import com.Bralenor.utils.extension.localityLine
import com.Bralenor.utils.extension.streetAddressLine
import com.bralenor.srilanka.R

class NewMyAddressAdapter(
    private val mContext: Context,
    private val list: ArrayList<MyAddress>,
) : RecyclerView.Adapter<NewMyAddressAdapter.ViewHolder>() {

    /**
     * Each view field starts null until ButterKnife.bind fills it, which is why the binding code
     * reaches the fields through safe calls.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_address)
        @JvmField
        var tvAddress: TextView? = null

        @BindView(R.id.tv_street_building)
        @JvmField
        var tvStreetBuilding: TextView? = null

        @BindView(R.id.tv_recipient_name)
        @JvmField
        var tvRecipient_name: TextView? = null

        @BindView(R.id.tv_recipient_number)
        @JvmField
        var tvRecipient_number: TextView? = null

        @BindView(R.id.tv_tag)
        @JvmField
        var tvTag: TextView? = null

        @BindView(R.id.iv_home)
        @JvmField
        var ivHome: ImageView? = null

        @BindView(R.id.rv_main_container)
        @JvmField
        var rvMaintainer: ConstraintLayout? = null

        init {
            // Must run before onBindViewHolder touches the fields. It also wires onViewClicked to
            // the two ids named in @OnClick.
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.tv_delete, R.id.tv_edit)
        fun onViewClicked(view: View) {
            when (view.id) {
                // Delete passes adapterPosition straight to confirmDelete and then tracks an
                // "Attempt" event. The tracking sits in try, so a tracking failure is only logged
                // and comes after the delete request was already made.
                R.id.tv_delete -> {
                    (mContext as NewMyAddressActivity).confirmDelete(adapterPosition)
                    try {
                        // The id sent is the application's selectedAddressId, not the tapped row's
                        // address id.
                        AnalyticsTracker.trackEventWithCd3(mContext, "address", "Address", "My Addresses", "Attempt", "My Addresses Screen", MyApplication.getInstance().selectedAddressId)
                        JFlEvents.getInstance().getGeneralEvents().setEventCategory("Address")
                            .setEventAction("My Addresses")
                            .setEventLabel("Attempt").setScreenName("My Addresses Screen")
                            .sendEvent("address")
                    } catch (e: Exception) {
                        DominosLog.logError("NewMyAddressAdapter", e.message)
                    }
                }

                R.id.tv_edit -> {
                    // Returning early on NO_POSITION means openEditAddress only ever gets a live
                    // index and the list item at it.
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
                    (mContext as NewMyAddressActivity).openEditAddress(
                        absoluteAdapterPosition,
                        list[absoluteAdapterPosition]
                    )
                    // Both events use the zero-based position as their label, so the third row
                    // sends "2". These calls sit outside any try, so a failure here propagates out
                    // of the click handler after the edit screen was already requested.
                    EventBuilder.createNamed("My_addresses_events")
                        .withEventCategory("My Address")
                        .withEventAction("Edit")
                        .withDimension3("My Addresses Screen")
                        .withEventLabel("$absoluteAdapterPosition")
                        .track()
                    JFlEvents.getInstance().getGeneralEvents().setEventCategory("My Address")
                        .setEventAction("Edit")
                        .setScreenName("My Addresses Screen")
                        .setEventLabel("$absoluteAdapterPosition")
                        .sendEvent("My_addresses_events")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates new_address_row with the adapter's context and attachToRoot false, since
        // RecyclerView adds the row itself.
        val view: View = LayoutInflater.from(mContext).inflate(
            R.layout.new_address_row, parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val address = list[position]

            // takeIf maps an empty street line to null so the elvis branch hides the view. The let
            // ends with an assignment and returns Unit, so a shown line is never hidden
            // afterwards. The locality line follows the same rule.
            address.streetAddressLine().takeIf { !StringUtils.isEmpty(it) }?.let {
                holder.tvStreetBuilding?.let { view -> ViewUtils.showView(view) }
                holder.tvStreetBuilding?.text = it
            } ?: holder.tvStreetBuilding?.let { view -> ViewUtils.hide(view) }

            address.localityLine().takeIf { !StringUtils.isEmpty(it) }?.let {
                holder.tvAddress?.let { view -> ViewUtils.showView(view) }
                holder.tvAddress?.text = it
            } ?: holder.tvAddress?.let { view -> ViewUtils.hide(view) }

            // Recipient name and number are shown or hidden together, so a recycled row never
            // keeps recipient lines from a previous address.
            if (address.hasRecipientDetails()) {
                holder.tvRecipient_name?.let { view -> ViewUtils.showView(view) }
                holder.tvRecipient_number?.let { view -> ViewUtils.showView(view) }
                holder.tvRecipient_name?.text = address.recipient_name
                holder.tvRecipient_number?.text = address.recipient_number
            } else {
                holder.tvRecipient_name?.let { view -> ViewUtils.hide(view) }
                holder.tvRecipient_number?.let { view -> ViewUtils.hide(view) }
            }

            if (!StringUtils.isEmpty(address.customer_address_name)) {
                holder.tvTag?.text = address.customer_address_name
                when {
                    // Name checks ignore case: "home" gets ic_home, "OFFICE" or "Work" gets
                    // ic_work, and anything else such as "Gym" shows its own text with ic_other.
                    address.customer_address_name.equals(
                        "Home",
                        ignoreCase = true
                    ) ->
                        holder.ivHome?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_home
                            )
                        )

                    address.customer_address_name.equals(
                        "office",
                        ignoreCase = true
                    )
                            || address.customer_address_name.equals(
                        "Work",
                        ignoreCase = true
                    ) ->
                        holder.ivHome?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_work
                            )
                        )

                    else ->
                        holder.ivHome?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_other
                            )
                        )
                }
            } else {
                // Without a name, the tag reads the literal "Other" with the ic_other icon.
                holder.tvTag?.text = "Other"
                holder.ivHome?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_other
                    )
                )
            }
        } catch (e: Exception) {
            // Errors during bind are only logged. Views not yet updated keep what the recycled
            // holder showed before.
            DominosLog.logError("NewMyAddressAdapter", e.message)
        }
    }

    /**
     * Counts the list passed in, which is held by reference, so changes the activity makes to it
     * appear only after it notifies the adapter.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
