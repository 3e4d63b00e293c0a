/*
 * Handles a tap on the service guarantee element. It asks the view model to open the service
 * guarantee landing page, built from the terms link, a fixed page name and an optional sgTime
 * query. It then sends an SG_CLICK analytics event filled from the view model's post-order info.
 * Each event field is read with ?., so a null postOrderInfoParams leaves those fields null.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.view.View
import com.Bralenor.MyApplication
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.isNumeric

class ServiceGuaranteeClickHandler(private val activity: NextGenOrderTrackingActivity) {

    fun onServiceGuaranteeClick(v: View) {
        val viewModel = activity.viewModel
        val params = viewModel.trackOrderLiveData.value?.timeServiceGuarantee?.type
        var sgParam = ""
        // The sgTime query is added only when the guarantee type passes isNumeric. For example, a
        // type of "30" gives "?sgTime=30"; otherwise the suffix stays empty.
        if ( params.isNumeric() ) {
            sgParam = "?sgTime=" + viewModel.trackOrderLiveData.value?.timeServiceGuarantee?.type
        }
        viewModel.openSGLandingPage(
            "Ok, Got it!", UtilKt.getTncLink() + "serviceGuarantee.html" + sgParam
        )
        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
            NGPostOrderEvent(
                eventName = NGPostOrderEventNames.SG_CLICK.eventName,
                eventCategory = NGPostOrderEventCategory.SG_POLICY.eventCategory,
                screenName = "nextgen order success screen",
                previousScreenName = MyApplication.getInstance().selectedAddressId,
                orderStatus = viewModel.postOrderInfoParams?.orderStatus,
                orderId = viewModel.postOrderInfoParams?.orderId,
                amount = viewModel.postOrderInfoParams?.amount,
                items = viewModel.postOrderInfoParams?.items,
                delayStatus = viewModel.postOrderInfoParams?.delayStatus,
                delayReason = viewModel.postOrderInfoParams?.delayReason,
                serviceGuaranteeMins = viewModel.postOrderInfoParams?.serviceGuaranteeMins,
                timeLoaderStatus = viewModel.postOrderInfoParams?.timeLoaderStatus,
                etaDeliveryTime = viewModel.postOrderInfoParams?.etaDeliveryTime,
                source = viewModel.postOrderInfoParams?.entrySource,
                sgMetTag = viewModel.postOrderInfoParams?.sgMetTag,
                state = viewModel.postOrderInfoParams?.state,
                delaySlightDelay = viewModel.postOrderInfoParams?.delaySlightDelay,
            )
        )
    }
}
