/*
 * Top-level list of offer modules, where each NextGenOfferModuleData's viewType chooses the row.
 * Type 0 gives an OfferModuleViewHolder on the combo-offer-applied layout, type 100 a
 * NoOfferViewHolder on the no-offer layout, and any other value a GenericOfferViewHolder on the
 * nested-list layout. configure must run before the RecyclerView queries the adapter, since most
 * fields are lateinit. Every holder receives the whole module list and the outer recycler and
 * binds by position. Each holder creation also replaces the shared CouponUtils.recycledViewPool.
 */
package com.Bralenor.nexgencoupons.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ComboOfferAppliedRowBinding
import com.Bralenor.databinding.NextGenOfferNoOfferBinding
import com.Bralenor.databinding.NextGenOffersRvListItemBinding
import com.Bralenor.nexgencoupons.data.models.CrossSellParams
import com.Bralenor.nexgencoupons.data.models.NextGenOfferModuleData
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.nexgencoupons.presentation.viewholders.GenericOfferViewHolder
import com.Bralenor.nexgencoupons.presentation.viewholders.NoOfferViewHolder
import com.Bralenor.nexgencoupons.presentation.viewholders.OfferModuleViewHolder
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps

class NextGenOffersModulesAdapter :RecyclerView.Adapter<RecyclerView.ViewHolder>(){


    private lateinit var context:Context
    private lateinit var nextGenOfferData:ArrayList<NextGenOfferModuleData>
    private lateinit var onClick:(NextGenCouponsClickAction)->Unit
    private lateinit var recyclerView: RecyclerView
    /**
     * isFromCart and cartCouponModuleProps have defaults, so unlike the lateinit fields they can
     * be read before configure.
     */
    private var isFromCart: Boolean = false
    private lateinit var crossSellParams: CrossSellParams
    private var cartCouponModuleProps: ModuleProps? = null

    companion object {
        const val maxItems = 8
        /**
         * The type codes are kept in the companion, so every instance shares them. Rows are
         * matched against 0 and 100, and all other values count as generic.
         */
        private var genericViewType = 0
        private var crossSellViewType = 100

    }

    /**
     * Only stores references and never notifies the adapter. Calling it again after display needs
     * a notify from the caller.
     */
    public fun configure(
        context: Context,
        recyclerView: RecyclerView,
        isFromCart: Boolean,
        nextGenOfferData: ArrayList<NextGenOfferModuleData>,
        crossSellParams: CrossSellParams,
        cartCouponModuleProps: ModuleProps?,
        onClick: (NextGenCouponsClickAction) -> Unit
    ) {
        this.context = context
        this.recyclerView = recyclerView
        this.isFromCart = isFromCart
        this.nextGenOfferData = nextGenOfferData
        this.onClick = onClick
        this.crossSellParams = crossSellParams
        this.cartCouponModuleProps = cartCouponModuleProps
    }

    override fun getItemCount(): Int {
        return nextGenOfferData.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes straight from the data model. For example, a module with viewType 5 falls
        // through to a GenericOfferViewHolder.
        return nextGenOfferData[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The branch order mirrors onCreateViewHolder, so each cast matches the holder built for
        // that type.
        if(viewType == genericViewType){
            val offerModuleViewHolder = holder as OfferModuleViewHolder
            offerModuleViewHolder.bind(position)
        }else if(viewType == crossSellViewType){
            val noOfferViewHolder = holder as NoOfferViewHolder
            noOfferViewHolder.bind(position)
        }else{
            val genericOfferViewHolder = holder as GenericOfferViewHolder
            genericOfferViewHolder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A fresh pool is made on every holder creation and stored before the holder is built.
        // CouponUtils.recycledViewPool therefore always holds the pool from the most recent
        // creation.
        val recycledViewPool = RecyclerView.RecycledViewPool()
        CouponUtils.recycledViewPool = recycledViewPool
        if(viewType == genericViewType){
            return OfferModuleViewHolder(
                context,
                recyclerView,
                nextGenOfferData,
                ComboOfferAppliedRowBinding.inflate(inflater, parent, false)
            )
        }else if(viewType == crossSellViewType){
            return NoOfferViewHolder(
                context,
                recyclerView,
                nextGenOfferData,
                onClick,
                NextGenOfferNoOfferBinding.inflate(inflater, parent, false)
            )
        }else{
            // Only this branch passes isFromCart, crossSellParams and cartCouponModuleProps,
            // because the other row kinds take none of them.
            return GenericOfferViewHolder(
                context,
                recyclerView,
                nextGenOfferData,
                onClick,
                NextGenOffersRvListItemBinding.inflate(inflater, parent, false),
                isFromCart,crossSellParams,cartCouponModuleProps
            )
        }

    }

}
