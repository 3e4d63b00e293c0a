/*
 * Shows banner images in a RecyclerView and turns a tap on a banner into a click action for the
 * callback given at construction. Binding a row loads the image URL of the banner at that
 * position, passing a default offer drawable along with it. The inner holders read the adapter's
 * banners list directly, both when binding and when a tap arrives.
 */
package com.Bralenor.nexgencoupons.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.BannerImageRowBinding
import com.Bralenor.nexgencoupons.data.models.BannerData
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.ViewUtils.loadShapeableImageUrl
import com.bralenor.srilanka.R

class BannerAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    nextGenOfferData:ArrayList<BannerData>,
    private var onClick:(NextGenCouponsClickAction)->Unit
) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Holds the caller's list object itself rather than a copy, so changes the caller makes to it
     * are seen on the next bind or tap.
     */
    private val banners:ArrayList<BannerData> = nextGenOfferData


    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BannerViewHolder.
        val bannerViewHolder = holder as BannerViewHolder
        bannerViewHolder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BannerViewHolder(
            BannerImageRowBinding.inflate(inflater,parent,false)
        )
    }

    inner class BannerViewHolder(private val binding: BannerImageRowBinding): RecyclerView.ViewHolder(binding.root),View.OnClickListener{

        init {

            // Hands this holder and the banner view to Util.setClickListeners so that taps on the
            // banner can reach onClick below.
            Util.setClickListeners(this,binding.banner)
        }

        fun bind(position:Int){
            val imageView = binding.banner
            imageView.loadShapeableImageUrl(banners[position].imageUrl,R.drawable.offer_default)
        }

        override fun onClick(v: View) {
            // absoluteAdapterPosition is -1 (NO_POSITION) while the holder is not tied to an item,
            // and those taps are skipped.
            if(this.absoluteAdapterPosition>-1) {
                // Sends the first link of the tapped banner, null, and the total banner count, so
                // each banner needs at least one link.
                onClick!!.invoke(NextGenCouponsClickAction.BannerClick(banners[absoluteAdapterPosition].links[0],null,banners.size))
            }
        }
    }

}
