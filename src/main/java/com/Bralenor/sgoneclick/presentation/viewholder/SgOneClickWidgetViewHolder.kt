/*
 * Binds one entry of a shared widget payload's guarantee details list to a row: it fills the
 * title, text, validity text and formatted expiry date, loads a banner image or a placeholder, and
 * sends an impression event each time it binds. The claim button sends a ClaimSgClick action
 * through onClick. Any exception during binding is logged and swallowed, so the row may be left
 * partly filled.
 */
package com.Bralenor.sgoneclick.presentation.viewholder

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.SgOneClickWidgetRowBinding
import com.Bralenor.models.next_gen_home.SgOneClickWidgetData
import com.Bralenor.sgoneclick.data.actions.SgOneClickWidgetActions
import com.Bralenor.sgoneclick.presentation.events.SgOneClickEventManager
import com.Bralenor.sgoneclick.presentation.extentions.deliveredOrValidTillText
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils.loadImageUrl
import com.Bralenor.utils.ViewUtils.setSafeClickListener
import com.Bralenor.utils.ViewUtils.setTextValue
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

/**
 * The holder keeps the whole data object, not one item, and indexes its sgDetails list by
 * position.
 */
class SgOneClickWidgetViewHolder(
    private val binding: SgOneClickWidgetRowBinding,
    private val data: SgOneClickWidgetData,
    private var onClick: (SgOneClickWidgetActions) -> (Unit),
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {
         try{
             // A missing response or list gives a null item, so each text setter receives null; a
             // position past the list's end throws and is caught below.
             val responseItem = data.sgOneClickWidgetResponse?.sgDetails?.get(position)
             binding.title.setTextValue(responseItem?.title)
             binding.tvSgTitle.setTextValue(responseItem?.text)
             binding.tvSgValidity.setTextValue(responseItem?.deliveredOrValidTillText())
             // The expiry value is converted to Long before formatting; a null value skips
             // formatting entirely.
             binding.tvSgValidityTill.setTextValue(responseItem?.expiryTimeStamp?.toLong()?.let { UtilKt.formatDate(it) })
             binding.buttonClaimSg.typeface = Typeface.DEFAULT_BOLD

             if(responseItem?.imgUrl.isNotBlankString()){
                 binding.ivGuaranteeBanner.loadImageUrl(responseItem?.imgUrl, R.drawable.sg_placeholder)
                 binding.ivGuaranteeBanner.showView()
             }else{
                 Glide.with(MyApplication.getInstance()).load(R.drawable.sg_placeholder).into(binding.ivGuaranteeBanner)
             }
             binding.buttonClaimSg.setSafeClickListener (500){
                 // The item is looked up again by the position at click time, not the bound one;
                 // with three items, position -1 or 3 sends nothing.
                 if(!data.sgOneClickWidgetResponse?.sgDetails.isNullOrEmpty() && absoluteAdapterPosition > -1 && absoluteAdapterPosition < data.sgOneClickWidgetResponse?.sgDetails?.size!!)
                   onClick.invoke(
                       SgOneClickWidgetActions.ClaimSgClick(
                           data.sgOneClickWidgetResponse?.sgDetails?.get(
                               absoluteAdapterPosition
                           )
                       )
                   )
             }
             // This runs on every bind, so a recycled row that is bound again sends another
             // impression.
             SgOneClickEventManager.getInstance().sendEvent(
                 SgOneClickEventManager.EventType.IMPRESSION.value.lowercase(), null,
                 responseItem?.timeServiceGuarantee?.type, responseItem?.timeServiceGuarantee?.amount, null,
                 SgOneClickEventManager.EventType.NGH.value,
                 null,
                 SgOneClickEventManager.EventType.SG_REFUND_IMPRESSION.value,
             )
         }catch (ex:Exception){
             AppLogger.e(throwable = ex)
         }
    }
}
