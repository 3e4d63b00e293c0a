/*
 * Shows the entries of one GenericOfferModuleData in an inner RecyclerView, one
 * NextGenCouponsViewHolder per entry of data.list. The adapter keeps no state of its own. Each
 * holder gets the whole module data, the outer offerAdapterPosition, the cart flag, the cross-sell
 * params and the optional cart module props, and finds its entry from the position passed to bind.
 * Clicks leave through the onClick callback.
 */
package com.Bralenor.nexgencoupons.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.NextGenOfferListItemBinding
import com.Bralenor.nexgencoupons.data.models.CrossSellParams
import com.Bralenor.nexgencoupons.data.models.GenericOfferModuleData
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.nexgencoupons.presentation.viewholders.NextGenCouponsViewHolder
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps

class GenericOfferAdapter(
    private val context: Context,
    private val innerRecyclerView: RecyclerView,
    private val data: GenericOfferModuleData,
    private var onClick: (NextGenCouponsClickAction) -> Unit,
    private val isFromCart: Boolean,
    private val offerAdapterPosition: Int,
    private val crossSellParams: CrossSellParams,
    private val cartCouponModuleProps: ModuleProps?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The row count follows data.list, so an empty list shows no rows.
        return data.list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because this is the only holder type created.
        val viewHolder = holder as NextGenCouponsViewHolder
        viewHolder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The last three arguments are passed by position after named ones. They therefore have to
        // stay in the holder's parameter order: isFromCart, crossSellParams,
        // cartCouponModuleProps.
        return NextGenCouponsViewHolder(
            context = context,
            innerRecyclerView = innerRecyclerView,
            binding = NextGenOfferListItemBinding.inflate(inflater, parent, false),
            data = data,
            offerAdapterPosition = offerAdapterPosition,
            onClick = onClick,
            isFromCart, crossSellParams,
            cartCouponModuleProps
        )
    }
}
