/*
 * Loads the CMS page for the "CART" keys and copies its first group's first item into the BPG data
 * of the last calculation module. Image size comes from the given CMS module, and the UI state is
 * then republished with the modules list.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.BpgCartData
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString

class FetchBpgCartDataLambda(
    private val viewModel: NextGenCartViewModel,
    private val cmsModule: Module
) {
    suspend fun execute() {
        // When no keys are found, the pair is null and both keys are passed on as null.
        val pair: Pair<String?, String?>? = UtilKt.instance.getPageKeys("CART")
        val response =
            viewModel.cartRepository.fetchBpgPage(pair?.first, pair?.second)
        when (response.status) {
            ResourceStatus.SUCCESS -> {
                try {
                    val modules = viewModel.modules
                    // Takes the last calculation module; indexOfLast returns -1 when there is
                    // none, and the check below then skips the update.
                    val index = modules.indexOfLast {
                        it is CartCalculationModule
                    }
                    if (index >= 0) {
                        val calculationModule = modules[index] as CartCalculationModule
                        val data = response.data
                        // Only groups[0] and its items are read. An empty groups list or an empty
                        // items list makes the indexing throw, and the catch below logs that.
                        if (data != null && data.groups != null &&
                            (data.groups[0]).items != null
                        ) {
                            data.groups[0].let {
                                val bpgItem = it.items?.get(0)
                                calculationModule.bpgCartData = BpgCartData(
                                    bpgItem?.itemSubTitle,
                                    bpgItem?.itemTitle,
                                    it.groupImage,
                                    it.groupActionValue,
                                    it.groupActionLabel,
                                    showBpgOnCart = bpgItem?.itemSubTitle.isNotBlankString()
                                )
                                // Acts as a single if. bpgCartData was just assigned, so the safe
                                // calls always reach it, and the sizes are set only when
                                // moduleProps exists.
                                when {
                                    cmsModule.moduleProps != null -> {
                                        calculationModule.bpgCartData?.bpgImageHeight =
                                            cmsModule.moduleProps!!.bpgImageHeight
                                        calculationModule.bpgCartData?.bpgImageWidth =
                                            cmsModule.moduleProps!!.bpgImageWidth
                                    }
                                }
                                // Update cart state
                                viewModel.uiState.value = viewModel.uiState.value.copy(
                                    modulesList = viewModel.modules
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception during parsing is only logged, and the UI state is left as it
                    // was.
                    DominosLog.logError(viewModel.logTag, e.message)
                }
            }

            else -> {

            }
        }
    }
}
