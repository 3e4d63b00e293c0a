/*
 * Loads recommended payment options only when the server module list has a recommended module with
 * a positive visible item count. It then filters and maps them and writes the list and its ids
 * into two reference cells owned by the caller. If any check fails, both cells keep whatever they
 * held before.
 */
package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.payment_nex_gen.PaymentModulesItem
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponse
import com.Bralenor.paymentnexgen.util.getCartId
import com.Bralenor.paymentnexgen.util.forSlDisableCvvRequired
import com.Bralenor.paymentnexgen.util.forSlEnableDeleteCard
import com.Bralenor.paymentnexgen.util.getRecommendedAvailableWalletOptionsAndMap
import com.Bralenor.paymentnexgen.util.getRecommendedModule
import com.Bralenor.paymentnexgen.util.getVisibleItemCount
import com.Bralenor.utils.extension.hasRecipientDetails
import kotlin.jvm.internal.Ref

suspend fun recommendedAsync(serverModuleList: ArrayList<PaymentModulesItem>, viewModel: NexGenPaymentViewModel, config: BaseConfigResponse?, recommendedPaymentOptionsList: Ref.ObjectRef<ArrayList<PaymentProviderModel>?>, recommendedPaymentOptionsIds: Ref.ObjectRef<Set<String?>?>) {
      val recommendedModule: PaymentModulesItem? = serverModuleList.getRecommendedModule()
      // A visible count of zero skips the network call entirely; otherwise the same count is sent
      // as the request size.
      if (recommendedModule != null && recommendedModule.moduleProps.getVisibleItemCount() > 0) {
          val recommendedResponse: RecommendedPaymentOptionsResponse? = viewModel.getRecommendedPaymentMethod(viewModel.nexGenPaymentParam.getCartId(),viewModel.nexGenPaymentParam.selectedAddress.hasRecipientDetails(), recommendedModule.moduleProps.getVisibleItemCount())
          if (recommendedResponse != null && !recommendedResponse.recommendedPayOptions.isNullOrEmpty()) {
                // The first element of the pair becomes the list and the second becomes the id
                // set; the wallet selection and the config shape the filtering.
                val filteredAndMap = recommendedResponse.recommendedPayOptions!!.getRecommendedAvailableWalletOptionsAndMap(viewModel.nexGenPaymentParam.isDominoWalletSelected, config)
                recommendedPaymentOptionsList.element = filteredAndMap.first
                recommendedPaymentOptionsIds.element = filteredAndMap.second
                // Both post-processing calls run on the list already stored in the cell, and
                // nothing is reassigned afterwards.
                recommendedPaymentOptionsList.element.forSlDisableCvvRequired()
                recommendedPaymentOptionsList.element.forSlEnableDeleteCard()
          }
      }
}
