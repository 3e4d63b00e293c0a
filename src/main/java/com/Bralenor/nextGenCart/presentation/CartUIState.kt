package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.MyAddress
import com.Bralenor.nextGenCart.data.models.LastSuccessfulPaymentApiResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.Module

/**
 * Defaults describe the state before anything loads: shimmer on, no modules, address or payment
 * data. Nullable fields stay null until a new state sets them.
 */
data class CartUIState(
    val modulesList: List<Module>? = null,
    val showProgress: Boolean = false,
    val errorReason: String? = null,
    val noNetworkAvailable: Boolean = false,
    val stateChange: Boolean = false,
    val indexOfAddressModule: Int? = null,
    val showShimmerProgress: Boolean = true,
    val lastPaymentData: LastSuccessfulPaymentApiResponse? = null,
    val selectedAddress: MyAddress? = null,
    val isSgApiCallCompleted: Boolean =false,
    val isPromoBannerVisible: Boolean = false,
    val isPayButtonEnable: Boolean ?= null,
    val payButtonDisabledMessage: String? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val showLoader: Boolean = false,
    val showPayCtaLoader: Boolean = false,
    val showFullScreenLoader: Boolean = false,
    // Toggles: flipped (not set) so that a state built on the same, mutated modules list is still
    // unequal to the previous one and the StateFlow emits it.
    val refreshList: Boolean = false,
    val demoAnimationToggle: Boolean = false
)
