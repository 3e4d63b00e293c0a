/*
 * Fetches saved cards into a reference cell owned by the caller, only when the server list
 * includes a card module and the user is logged in.
 */
package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.payment.SavedCardBaseResponse
import com.Bralenor.models.payment_nex_gen.PaymentModulesItem
import com.Bralenor.paymentnexgen.util.getCardModule
import kotlin.jvm.internal.Ref

suspend fun savedCardsAsync(serverModuleList: ArrayList<PaymentModulesItem>?, savedCardResponse: Ref.ObjectRef<SavedCardBaseResponse?>, viewModel: NexGenPaymentViewModel) {
      // A null module list fails the first check through the safe call, which leaves the cell
      // unchanged.
      if (serverModuleList?.getCardModule() != null && LocalStorageAccessor.isLoggedIn()) {
          savedCardResponse.element = viewModel.getSavedCardsCall()
      }
}
