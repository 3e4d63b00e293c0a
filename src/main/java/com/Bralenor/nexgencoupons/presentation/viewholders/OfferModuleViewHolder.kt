/*
 * Fills a combo offer row from the item at the given position in the shared list. For combo data
 * it sets the card background and passes the saving and price texts to the view helpers. It also
 * shows the original price with strike-through. Items whose data is not combo data leave the row
 * as it was.
 */
package com.Bralenor.nexgencoupons.presentation.viewholders

import android.content.Context
import android.graphics.Paint
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ComboOfferAppliedRowBinding
import com.Bralenor.nexgencoupons.data.models.ComboOfferModuleData
import com.Bralenor.nexgencoupons.data.models.NextGenOfferModuleData
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions
import com.bralenor.srilanka.R

class OfferModuleViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val nextGenOfferData: ArrayList<NextGenOfferModuleData>,
    private val binding: ComboOfferAppliedRowBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int){
        // The position must be a valid index into the list, or the lookup throws.
        val offerModuleData = nextGenOfferData[position]
        when(val data = offerModuleData.data){
            is ComboOfferModuleData ->{
                with(binding){
                    comboContainer.background = AppCompatResources.getDrawable(context, R.drawable.bg_card_offer_1)

                    with(NextGenOffersViewExtensions) {
                        // Each text is formatted with the currency symbol resource followed by the
                        // amount.
                        tvSaving.setTextOrHide(context.getString(R.string.ngc_saving_combo,context.getString(R.string.rupees),data.discount))
                        discountPrice.setTextOrHide(context.getString(R.string.ngc_combo,context.getString(R.string.rupees),data.price))
                    }
                    // Or-ing the flag adds strike-through while keeping the view's other paint
                    // flags.
                    strikePrice.paintFlags = strikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Resources here come from the text view's own context rather than the
                    // holder's context used above.
                    strikePrice.text = strikePrice.context.getString(R.string.ngc_combo,strikePrice.context.getString(R.string.rupees),data.strikePrice)
                }
            }
        }
    }

}
