/*
 * Rebuilds the cart toolbar state from a cart response and the view model's modules, then posts
 * it. The coupon state comes from the response and the CTA text and icon from the theme module.
 * The title text comes from the address module, either as advance-order text or as a label chosen
 * by the delivery state.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartThemificationModule
import com.Bralenor.nextGenCart.domain.CartResponseInfo
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString

class ToolbarStateUpdateCoroutine(private val viewModel: NextGenCartViewModel,  val response: CartResponseInfo,) {

    fun run() {
        // The state is Idle only when the offer is applied and the coupon is valid, both strictly
        // true. A null from either counts as not true, giving Loading when the coupon widget is
        // disabled and Failed otherwise.
        viewModel.toolbarState.couponState = if (response.isOfferApplied() != true || response.getCouponValid() != true) {
            if (response.isCouponWidgetDisabled()) {
                CouponState.Loading
            } else {
                CouponState.Failed
            }
        } else {
            CouponState.Idle
        }
        var moduleIndex = -1;
        var themeIndex = -1
        // If a module type appears more than once, the last index wins.
        viewModel.modules.forEachIndexed {index, cartModule ->
            if(cartModule is CartAddressModule){
                moduleIndex  = index
            }
            if(cartModule is CartThemificationModule){
                themeIndex = index
            }
        }
        // Without an address module nothing is posted, though couponState was already changed on
        // the shared toolbarState.
        if(moduleIndex < 0) return
        val address = viewModel.modules[moduleIndex] as CartAddressModule

        if(themeIndex >= 0){
            val themeModule = viewModel.modules[themeIndex] as? CartThemificationModule
            viewModel.toolbarState.themeCouponCtaText = themeModule?.moduleProps?.themeToolbarCouponCtaText
            viewModel.toolbarState.themeCouponCtaIconUrl = themeModule?.moduleProps?.themeToolbarCouponCtaIconUrl
        }
        if(address.advanceDateTime.isNotBlankString()){
            viewModel.toolbarState.toolbarText = viewModel.advanceOrderText(address)
        }else{
            viewModel.toolbarState.toolbarText = when(UtilKt.getDeliveryState()){
                is SheetAction.OpenSheet -> {
                    if(address.serviceGuaranteeEnable){
                        // This is null when moduleProps or tsgLabel is null.
                        address.moduleProps?.tsgLabel?.run{UtilKt.replacePlaceholders(this,address.orderFulfilmentTime)}
                    }else {
                        ""
                    }
                }
                is SheetAction.CloseSheet ->"Dine in ${address.orderFulfilmentTime}"
                is SheetAction.ShowError -> "Drive-n-pick ${address.orderFulfilmentTime}"
                is SheetAction.RetrySheet ->"Pickup ${address.orderFulfilmentTime}"
            }
        }
        viewModel.toolbarStateLiveData.postValue(viewModel.toolbarState)
    }
}
