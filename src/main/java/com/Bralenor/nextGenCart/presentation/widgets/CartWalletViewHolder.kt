/*
 * Shows the cart's wallet row, with balance, expiry note and a selection checkbox, and forwards
 * taps and impressions through moduleActionEventListener. bind shows the row only for a logged-in,
 * non-train order whose wallet status is SUCCESS with a positive balance. In every other case it
 * sets the row height to 0 and hides it. Texts and icons come from moduleProps, while the amounts
 * and selection come from walletDetail. A tap sends the stored applied preference rather than the
 * on-screen checkbox state.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.WalletWidgetBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartWalletModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.parseColorOrNull
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bumptech.glide.Glide

class CartWalletViewHolder(
    private val binding: WalletWidgetBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.context
    }
    fun bind(
        cartWalletModule : CartWalletModule
    ){
            val context = binding.root.context
        // A null walletDetail takes the run branch below and collapses the row like a failed
        // check.
        cartWalletModule.walletDetail?.let { walletDetails ->
            binding.walletSelectCta.setOnClickListener{ onWalletClick(context, cartWalletModule)}
            // Reading of is_login defaults to true and isDeliverOnTrain to false. For example,
            // status "success" with balance 50 shows the row, while the same status with balance 0
            // collapses it.
            if(PrefUtil.getBoolean2(
                    context,
                    "is_login",
                    true
                ) && !PrefUtil.getBoolean2(
                    context,
                    "isDeliverOnTrain",
                    false
                ) && !walletDetails.status.isNullOrEmpty() && walletDetails.status.equals("SUCCESS", ignoreCase = true) && walletDetails.balance >0){
                ViewUtils.showWrapContent(binding.root)

                if(cartWalletModule.moduleTitle.isNullOrEmpty()){
                    ViewUtils.hide(binding.itemSection.root)
                }else{
                    ViewUtils.showView(binding.itemSection.root)
                    binding.itemSection.viewSectionTitle.text = cartWalletModule.moduleTitle.toString()
                }

                // With null moduleProps no icon or text is set here, so those views keep whatever
                // they showed before.
                cartWalletModule.moduleProps?.apply {

                    Glide.with(context).load(Util.resolveCdnUrl(leftIcon,context)).into(binding.walletIcon)
                    binding.walletTitle.setText(title)
                    walletDetails.totalBalance
                    // The subtitle uses totalBalance and the pay line below uses balance. A
                    // totalBalance of 0 hides the subtitle even though balance passed the check
                    // above.
                    if(walletDetails.totalBalance >0){
                        binding.walletSubTitle.visibility = View.VISIBLE
                        // A null subTitle sets the text to null.
                        binding.walletSubTitle.text = subTitle?.let { UtilKt.replacePlaceholders(it, walletDetails.totalBalance) }
                    }else{
                        binding.walletSubTitle.visibility = View.GONE
                    }
                    binding.payAmount.text = payTitle?.let { UtilKt.replacePlaceholders(it, walletDetails.balance) }

                    if (walletDetails.walletExpiryMsg.isNotBlankString()) {
                        binding.expiry.visibility = View.VISIBLE
                        // An expiryTextColorCode that is missing or not a colour such as "#RRGGBB"
                        // leaves the text colour as it is.
                        expiryTextColorCode.parseColorOrNull()?.let { binding.expiry.setTextColor(it) } // Change color dynamically
                        binding.expiry.setText(walletDetails.walletExpiryMsg)
                    } else {
                        binding.expiry.visibility = View.GONE
                    }

                    // Only selected == true shows the checked icon; false and null both show the
                    // empty checkbox.
                    if(walletDetails.selected == true){
                        Glide.with(context).load(Util.resolveCdnUrl(checkboxSelected,context)).into(binding.walletSelection)
                    }else{
                        Glide.with(context).load(Util.resolveCdnUrl(checkbox,context)).into(binding.walletSelection)
                    }
                }

                // No impression is sent when selected is null.
                walletDetails.selected?.let { isSelected->
                    moduleActionEventListener.invoke(
                        ModuleAction.OnWalletImpressionEvent(
                            isSelected,
                            cartWalletModule

                        )
                    )
                }
            }else{
                // Height 0 together with hiding keeps the collapsed row from taking space in the
                // list.
                itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                ViewUtils.hide(binding.root)
            }
        } ?: run {
            itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
            ViewUtils.hide(binding.root)
        }

    }

    /**
     * Reports the is_cart_wallet_applied preference, defaulting to false, as read at tap time.
     */
    private fun onWalletClick(context: Context,cartWalletModule: CartWalletModule){
        moduleActionEventListener.invoke(
            ModuleAction.OnWalletCheckBoxClickAction(
                PrefUtil.getBoolean2(
                    context,
                    "is_cart_wallet_applied",
                    false
                ), cartWalletModule
            )
        )
    }
}
