/*
 * Runs an exclusive-coupon bottom sheet. The fragment passes ExclusiveOfferAction values into
 * onExclusiveOfferBottomSheetAction, which calls OfferRepository, records analytics through
 * NextGenCouponsEventManager and replies with ExclusiveOfferEffect values sent over a channel that
 * the UI collects as eventFlow. Tagging a campaign goes through callCouponTagApi, which dismisses
 * the sheet first and then sends either a loader or a failure view. The campaign id from the last
 * tag request and the exclusiveTagged flag are shared state that CloseSheet reads later, so a tag
 * request must come before closing for the pending-tag fallback to act. Terms and conditions are
 * fetched separately and shown as their own sheet or error state.
 */
package com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet

import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getOfferLabel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.nexgencoupons.data.models.NextGenCouponsParams
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.data.models.TncParam
import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions
import com.Bralenor.nextGenCart.domain.OfferRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.models.reward.TermsConditionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Every result leaves through uiEvents, so the view must collect eventFlow for any effect to
 * arrive.
 */
class ExclusiveOfferBottomSheetViewModel(
    private val offersRepository: OfferRepository,
) : ViewModel() {

    /**
     * Built with the default constructor, this is a rendezvous channel: each send suspends its
     * coroutine until a collector takes the event, and no event is replayed.
     */
    private val uiEvents = Channel<ExclusiveOfferEffect>()
    /**
     * receiveAsFlow hands each event to only one collector, so two collectors would split the
     * events between them.
     */
    val eventFlow: Flow<ExclusiveOfferEffect> = uiEvents.receiveAsFlow()
    /**
     * Only the SUCCESS branch of callCouponTagApi sets this, and nothing here resets it, so once a
     * tag succeeds CloseSheet stops marking anything as pending.
     */
    var exclusiveTagged = false
    /**
     * Holds the campaign id from the last non-empty CallExclusiveCouponTagApi action; while it is
     * empty, CloseSheet writes nothing.
     */
    private var couponCode: String = ""

    /**
     * Starts its own coroutine and returns at once, so the caller's IO coroutine ends without
     * waiting for the API result.
     */
    private fun callCouponTagApi(
        cmapaignId: String,
        baseCoupon: String?,
        exclusiveCoupon: String?,
        baseCouponErrorText: String?
    ) {
        viewModelScope.launch {
            // Dismiss is sent before the network call, so the sheet closes whatever the outcome,
            // and the later effects decide what shows next.
            uiEvents.send(ExclusiveOfferEffect.Dismiss)
            // The start time feeds the load-time analytics and the failure effect; with a start of
            // 1000 ms and a failure seen at 1350 ms, the reported load time is "350".
            val startTime = System.currentTimeMillis()
            val resource = offersRepository.callExclusiveCouponTagApi(cmapaignId)
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    exclusiveTagged = true
                    uiEvents.send(ExclusiveOfferEffect.ShowLoader)
                }

                ResourceStatus.NO_NETWORK -> {
                    // A campaign that could not be tagged for lack of network is recorded as
                    // pending in the repository.
                    offersRepository.setExclusiveOfferTaggingPending(cmapaignId)
                    // Analytics errors are caught and logged, so they never stop the failure view
                    // from being sent below.
                    try {
                        NextGenCouponsEventManager.getInstance().trackExclusiveCouponLayover(
                            isApiFailBottomSheet = false,
                            apiFailureReason = "No Netrowk",
                            isApiFirstAttempt = true,
                            baseCouponCode = baseCoupon ?: "NA",
                            exclusiveCouponCode = exclusiveCoupon ?: "NA",
                            baseCouponErrorText = baseCouponErrorText ?: "NA",
                            apiLoadTimeInMillis = (System.currentTimeMillis() - startTime).toString()
                        )
                    } catch (e: Exception) {
                        DominosLog.logError(NextGenHomeViewModel.TAG, e.message.orEmpty())
                    }
                    // Carries the start time and the error message, which is null when the
                    // resource has no error attached.
                    uiEvents.send(ExclusiveOfferEffect.ShowFailureViewForExclusiveCouponsBottomSheet(startTime,resource.error?.displayMsg))
                }

                ResourceStatus.FAILURE -> {
                    // Handled the same way as the no-network case, except that the reported
                    // failure reason is the error message from the response.
                    offersRepository.setExclusiveOfferTaggingPending(cmapaignId)
                    try {
                        NextGenCouponsEventManager.getInstance().trackExclusiveCouponLayover(
                            isApiFailBottomSheet = false,
                            apiFailureReason = resource.error?.displayMsg,
                            isApiFirstAttempt = true,
                            baseCouponCode = baseCoupon ?: "NA",
                            exclusiveCouponCode = exclusiveCoupon ?: "NA",
                            baseCouponErrorText = baseCouponErrorText ?: "NA",
                            apiLoadTimeInMillis = (System.currentTimeMillis() - startTime).toString()
                        )
                    } catch (e: Exception) {
                        DominosLog.logError(NextGenHomeViewModel.TAG, e.message.orEmpty())
                    }
                    uiEvents.send(ExclusiveOfferEffect.ShowFailureViewForExclusiveCouponsBottomSheet(startTime,resource.error?.displayMsg))
                }
            }
        }
    }

    /**
     * Requests terms and conditions for a specific offer and sends UI effects based on the result.
     *
     * This function launches a coroutine in the viewModelScope to:
     * 1. Retrieve the T&C links from the offer data, return early if absent
     * 2. Extract the first T&C href link and return early if null
     * 3. Fetch the T&C content from the offers repository
     * 4. Send appropriate UI effects based on the API response:
     *    - Success: Shows T&C bottom sheet with parsed data
     *    - No Network: Shows error state with network error model
     *    - Other failures: Shows error state with failure model
     *
     * @param offerData The NextGenOffersData containing offer details and T&C links
     *
     * UI Effects emitted:
     * - [ExclusiveOfferEffect.ShowTAndCBottomSheet]: When T&C content is successfully fetched
     * - [ExclusiveOfferEffect.ShowTAndCBottomSheetErrorState]: When network or other errors occur
     */
    private fun requestTermsAndConditions(offerData: NextGenOffersData) {
        viewModelScope.launch {
            val links = offerData.offerData.tnc?.links ?: return@launch
            if (links.isEmpty()) return@launch
            val tncLink = links.first().href ?: return@launch
            val resource = offersRepository.getOfferTAndC(tncLink)
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // A successful response whose data is null or is not a TermsConditionResponse
                    // sends nothing, so the UI gets no effect.
                    val data = resource.data as? TermsConditionResponse
                    val effect = data?.let {
                        val param = TncParam(offerData, it, NextGenCouponsParams())
                        ExclusiveOfferEffect.ShowTAndCBottomSheet(param)
                    }
                    effect?.let { uiEvents.send(it) }
                }

                ResourceStatus.NO_NETWORK -> {
                    // A failed resource with no error object also sends nothing.
                    resource.error?.let {
                        uiEvents.send(
                            ExclusiveOfferEffect.ShowTAndCBottomSheetErrorState(it)
                        )
                    }
                }

                ResourceStatus.FAILURE -> {
                    resource.error?.let {
                        uiEvents.send(
                            ExclusiveOfferEffect.ShowTAndCBottomSheetErrorState(it)
                        )
                    }
                }
            }
        }
    }

    fun onExclusiveOfferBottomSheetAction(action: ExclusiveOfferAction) {
        when (action) {
            /** Handles the action to request terms and conditions for a specific coupon
             *
             * This function:
             * 1. Launches a coroutine to handle the T&C request
             * 2. Calls requestTermsAndConditions() to fetch T&C content
             * 3. Tracks the "More Details Click" event with next-gen coupons analytics
             *
             * @param action The action containing the next-gen offers data for the coupon
             * */
            is ExclusiveOfferAction.GetTermsAndConditionsForCoupon -> {
                // requestTermsAndConditions launches its own coroutine, so the More Details Click
                // event is tracked right away, before the T&C response arrives.
                viewModelScope.launch {
                    requestTermsAndConditions(action.nextGenOffersData)
                    NextGenCouponsEventManager.getInstance().trackCouponDetails(
                        eventCategory = "Exclusive Coupon Layover",
                        eventAction = "More Details Click",
                        sectionName = "Exclusive Offers",
                        couponCode = action.nextGenOffersData.offerData.couponCode,
                        offerData = action.nextGenOffersData,
                        isFromExclusiveCouponBottomSheet = true
                    )
                }
            }

            is ExclusiveOfferAction.ApplyOffer -> {
                // Runs on the IO dispatcher, and the analytics calls run only after saveOffer
                // returns; if saveOffer throws, both analytics calls and the Idle effect are
                // skipped.
                viewModelScope.launch(Dispatchers.IO) {
                    offersRepository.saveOffer(action.offerData.couponCode, action.offerData)

                            // Success for applying exclusive coupon
                            NextGenCouponsEventManager.getInstance()
                                .trackExclusiveCouponApply(action.offerData.couponCode)

                    // Success for applying the coupon
                    NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                    eventCategory = "Exclusive Coupon Layover",
                     eventAction = "Offers for you - application success",
                     sectionName = "Exclusive Offers",
                     couponCode = action.offerData.couponCode,
                     couponApplicationStatus = "Success",
                     offerData = action.nextGenOfferData,
                     cartValue = action.cartValue
                 )

                    // Idle is sent only after the offer is saved and both analytics calls have
                    // returned.
                    uiEvents.send(ExclusiveOfferEffect.Idle)
                }
            }

            is ExclusiveOfferAction.CallExclusiveCouponTagApi -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // A null or empty campaign id does nothing: couponCode keeps its earlier value
                    // and no tag call is made.
                    action.campaignId?.let {
                        if (action.campaignId.isNotEmpty()) {
                            // Stored before the call, so a CloseSheet during or after an
                            // unsuccessful call can still mark this campaign as pending.
                            couponCode = action.campaignId
                            callCouponTagApi(
                                action.campaignId,
                                action.baseCouponCode,
                                action.exclusiveCouponCode,
                                action.baseCouponErrorText
                            )
                        }
                    }
                }
            }

            is ExclusiveOfferAction.CloseSheet -> {
                // Say campaign "A" was requested and its tag call is still running or has failed
                // when the user closes the sheet: "A" is then marked pending, while after a
                // successful tag nothing is written.
                if (exclusiveTagged.not()) {
                    if (couponCode.isNotEmpty()) {
                        viewModelScope.launch(Dispatchers.IO) {
                            offersRepository.setExclusiveOfferTaggingPending(couponCode)
                        }
                    }
                }

            }
            is ExclusiveOfferAction.ForceCloseExclusiveCouponUnlockedBottomSheet -> {
                // Runs on the calling thread and sends no effect; exclusiveCouponCode is the offer
                // label, or null when the action carries no offer data.
                NextGenCouponsEventManager.getInstance().trackExclusiveCouponUnlock(
                    subCategory = "Post-Unlock of Exclusive Coupon",
                    actionName = "Close",
                    baseCouponErrorText = null,
                    baseCouponCode = action.baseCouponCode,
                    exclusiveCouponCode = action.nextGenOffersData?.let { it.getOfferLabel() },
                    isExclusiveCouponUnlocked = true,
                    exclusiveCouponData = action.nextGenOffersData
                )
            }
        }
    }
}
