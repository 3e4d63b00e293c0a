/*
 * Lists cross-sell entries, and when the list is empty it shows one placeholder offer row instead.
 * Each entry's viewType picks the row kind: 1 builds a CrossSellViewHolder and any other value
 * builds a NextGenOfferViewHolder. Both kinds receive the shared offer data and click callback,
 * and cross-sell rows also get the full list and cross-sell params. When a row attaches at or past
 * the last fully visible position, an impression action goes out through the same callback.
 */
package com.Bralenor.nexgencoupons.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CrossSellRowBinding
import com.Bralenor.databinding.ExploreMenuRowBinding
import com.Bralenor.nexgencoupons.data.models.CrossSellParams
import com.Bralenor.nexgencoupons.data.models.NextGenCouponCrossSellData
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.nexgencoupons.presentation.viewholders.CrossSellViewHolder
import com.Bralenor.nexgencoupons.presentation.viewholders.NextGenOfferViewHolder
import com.Bralenor.utils.extension.isNotBlankString

class CrossSellAdapter(
    private var context: Context,
    private var crossSellData:ArrayList<NextGenCouponCrossSellData>?,
    private val offerData: NextGenOffersData,
    private val rvCrossSell: RecyclerView,
    private val crossSellParams: CrossSellParams,
    private val onClick:(NextGenCouponsClickAction)->Unit
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val maxItems = 8
    }

    override fun getItemCount(): Int {
        // An empty list still counts as one row so the placeholder shows. A non-empty list gives
        // its size, and the list must not be null here.
        return if(crossSellData?.isEmpty() == true){
            1
        }else{
            crossSellData?.size!!
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list maps to type 0, which onCreateViewHolder builds as a
        // NextGenOfferViewHolder. Otherwise the item's own viewType is used, e.g. 1 gives a
        // cross-sell row.
        return if(crossSellData?.isEmpty() == true) 0 else crossSellData?.get(position)?.viewType!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // This uses the same test as onCreateViewHolder, 1 against anything else, so each cast
        // matches the holder that was created for that type.
        if(viewType == 1){
            val crossSellVieHolder = holder as CrossSellViewHolder
            crossSellVieHolder.bind(position)
        }else{
            val nextGenOfferViewHolder = holder as NextGenOfferViewHolder
            // Takes no position, because the offer row is drawn from offerData alone.
            nextGenOfferViewHolder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if(viewType == 1){
             CrossSellViewHolder(context,
                 CrossSellRowBinding.inflate(inflater, parent, false),
                 crossSellData,offerData,crossSellParams,onClick)
        }else{
            NextGenOfferViewHolder(
                context,
                ExploreMenuRowBinding.inflate(inflater, parent, false),
                offerData,
                onClick)
        }
    }

    // Reports an impression for items attached at or beyond the last fully visible position
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        var position = holder.layoutPosition
        // getOrNull makes the placeholder row of an empty list yield null data, and then no
        // impression is sent.
        val data = crossSellData?.getOrNull(position)?.items
        val skuId = data?.skuId
        // The list must use a LinearLayoutManager or this cast fails. For example, if position 2
        // is the last fully visible one and the row at position 3 attaches with a non-blank skuId,
        // an impression is reported for it.
        if(position >= (rvCrossSell.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() && skuId.isNotBlankString()){
            // The reported position is 1-based, so layout position 3 is sent as 4.
            position +=1
            onClick.invoke(
                NextGenCouponsClickAction.CrossSellLaunchImpression(position,skuId,data?.productMetadata?.name,crossSellData))
        }
    }



}
