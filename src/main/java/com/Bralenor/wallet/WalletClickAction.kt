/*
 * Click events from the wallet screen; its one kind carries the tapped option.
 */
package com.Bralenor.wallet

import com.Bralenor.models.WalletDataModel

sealed class WalletClickAction {
    data class OptionsCardClickAction(val optionData: WalletDataModel.Data) : WalletClickAction()
}
