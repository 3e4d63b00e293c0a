/*
 * Sets the cart toolbar's type and subtitle from the response info, the last address module and
 * the current order type, then posts the toolbar state. The subtitle uses the advance date-time
 * when there is one, and otherwise uses the fulfilment time or, for delivery, the guarantee label.
 */
package com.Bralenor.nextGenCart.presentation

import cc.PizzaUpgradeRepository
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.domain.CartResponseInfo
import com.Bralenor.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import ka.CartItemsHelper
import oa.ToolbarType
import r7.OrderType

/**
 * Invoke body for [NextGenCartViewModel.setUpToolBarState].
 */
internal class SetUpToolBarStateCoroutine(private val model: NextGenCartViewModel, private val info: CartResponseInfo) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        // Empty is chosen only when isCartEmpty() and isInitialLoad() are both true. Otherwise
        // hasError() picks Error over Default.
        model.toolbarState.setToolbarType(
            if (info.isCartEmpty() == true && info.isInitialLoad() == true)
                ToolbarType.Empty
            else
                if (info.hasError())
                    ToolbarType.Error
                else
                    ToolbarType.Default
        )
        // the last address module in the list supplies the order timing
        val module = model.modules[model.modules.indexOfLast {
            // modules must contain a CartAddressModule. Without one, indexOfLast returns -1 and
            // the lookup fails.
            it is CartAddressModule
        }] as CartAddressModule

        // The prefix is followed by the advance text with each newline turned into a space. For
        // example, "Today\n7:30 PM" with Pickup gives "Pickup Today 7:30 PM".
        model.toolbarState.setSubtitle(
            if (StringUtils.isNotEmpty(module.advanceDateTime))
                when (PizzaUpgradeRepository.getOrderType()) {
                    OrderType.Delivery -> StringBuilder()
                        .append("Delivery ")
                        .append(module.advanceDateTime.replace("\n"," "))
                        .toString()
                    OrderType.DineIn -> StringBuilder()
                        .append("Dine ")
                        .append(module.advanceDateTime
                            .replace("\n"," "))
                        .toString()
                    OrderType.DriveNPick -> StringBuilder()
                        .append("Drive-n-pick ")
                        .append(module.advanceDateTime
                            .replace("\n"," "))
                        .toString()
                    OrderType.Pickup -> StringBuilder()
                        .append("Pickup ")
                        .append(module.advanceDateTime
                            .replace("\n"," "))
                        .toString()
                }
            else
                when (PizzaUpgradeRepository.getOrderType()) {
                    // The guarantee label appears only when serviceGuaranteeEnable and
                    // isTsgEnabled() both hold. A null tsgLabel gives null, and a failed check
                    // gives "".
                    OrderType.Delivery -> if (module.serviceGuaranteeEnable && CartItemsHelper.isTsgEnabled())
                        module.moduleProps?.tsgLabel?.let {
                            PizzaUpgradeRepository.formatTsgLabel(it, module.orderFulfilmentTime)
                        }
                    else ""
                    // This branch uses "Dine in ", while the advance branch uses "Dine ".
                    OrderType.DineIn -> StringBuilder()
                        .append("Dine in ")
                        .append(module.orderFulfilmentTime)
                        .toString()
                    OrderType.DriveNPick -> StringBuilder()
                        .append("Drive-n-pick ")
                        .append(module.orderFulfilmentTime)
                        .toString()
                    OrderType.Pickup -> StringBuilder()
                        .append("Pickup ")
                        .append(module.orderFulfilmentTime)
                        .toString()
                })

        // Runs after both setters, so the posted state already carries the new type and subtitle.
        model.toolbarStateHolder.post(model.toolbarState)
    }
}
