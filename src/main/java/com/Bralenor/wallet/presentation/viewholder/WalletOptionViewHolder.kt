/*
 * Binds one wallet option card from the shared options list and turns taps into
 * WalletClickAction.OptionsCardClickAction for the adapter's listener. bind stores the bound entry
 * in option, which onClick later reads, so a click before any bind sends nothing.
 */
package com.Bralenor.wallet.presentation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemWalletLoyaltyBinding
import com.Bralenor.models.WalletDataModel
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.wallet.WalletClickAction
import com.bralenor.srilanka.R

import java.util.ArrayList

class WalletOptionViewHolder(private val binding: ItemWalletLoyaltyBinding,
private val optionsList: ArrayList<WalletDataModel.Data>,
private val clickListener: (WalletClickAction) -> Unit):
RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    private var option: WalletDataModel.Data? = null
    companion object{
        private val TAG = WalletOptionViewHolder::class.java.simpleName
    }

    init {
        binding.card.setOnClickListener(this)
    }

    fun bind(position: Int) {
        try {
            optionsList[position]?.let { option ->
                this.option = option
                // toInt() drops any fractional part, so a fractional amount such as 12.75 is shown
                // as 12.
                val amount = option.amount.toInt()
                binding.amount.text = amount.toString()
                binding.subTitle.text = option.subTitle ?: ""
                ViewUtils.showView(binding.subTitle)
                binding.title.text = option.title ?: ""
                // With a null leftIcon no load happens and the ImageView keeps whatever it last
                // showed.
                option.leftIcon?.let {
                    Util.loadImageWithCrossFadeOrPlaceholder(
                        it,
                        binding.leftIcon
                    )
                }
                // The know-more layout appears only with two or more CTA links; a null cta, null
                // links or a single link hides it.
                if ((option.cta?.links?.size ?: 0) > 1)
                    ViewUtils.showView(binding.knowMoreLayout)
                else
                    ViewUtils.hide(binding.knowMoreLayout)
            }
        }catch (e : Exception){
            AppLogger.logError(TAG, e = e)
        }
    }

    override fun onClick(v: View?) {
        val view = v?.id
        when(view){
            R.id.card_layout -> {
                option?.let { option ->
                    val clickAction = WalletClickAction.OptionsCardClickAction(option)
                    clickListener.invoke(clickAction)
                }
            }
        }
    }
}
