/*
 * Copies delivery-time breakdowns and guarantee messages from a delivery-time response onto the
 * list's CartAddressModule, then returns the same list.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.nextGenCart.data.models.DeliveryTimeResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module

class SetDeliveryGuaranteeBottomSheetUseCase {

    fun applyDeliveryGuaranteeDetails(modulesList: List<Module>, deliveryTimeResponse: DeliveryTimeResponse): List<Module> {
        // The list must contain a CartAddressModule; otherwise the cast of null throws. Only the
        // first such module is updated.
        val addressModule = modulesList.firstOrNull { it is CartAddressModule } as CartAddressModule
        deliveryTimeResponse.sgBreakDownList?.forEach {
            // Keys are matched exactly; if a key appears more than once, the last entry's values
            // win.
            if (it.key.equals("cooking_time")) {
                addressModule.cookingTitle = it.title
                addressModule.minTimeCooking = it.minTimeInMinutes
                addressModule.maxTimeCooking = it.maxTimeInMinutes
            }
            if (it.key.equals("delivery_key")) {
                addressModule.deliveryTitle = it.title
                addressModule.minTimeDelivery = it.minTimeInMinutes
                addressModule.maxTimeDelivery = it.maxTimeInMinutes
            }
        }
        // Message codes are matched exactly; codes that match neither constant are ignored.
        deliveryTimeResponse.messages?.forEach {
            if (it.code.equals("DELIVERY_GUARANTEE_BENEFITS_TITLE")) {
                addressModule.deliveryGuaranteeBenefitTitle = it.message
            }
            if (it.code.equals("DELIVERY_GUARANTEE_BENEFITS_MSG")) {
                addressModule.deliveryGuaranteeBenefitMessage = it.message
            }
        }
        // The list itself is unchanged; only the address module object inside it was modified.
        return modulesList
    }
}
