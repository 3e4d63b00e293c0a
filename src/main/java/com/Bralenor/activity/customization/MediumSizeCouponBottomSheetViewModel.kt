/*
 * Sends two analytics events for the medium-size coupon offer on the customisation screen: a click
 * and a pop-up impression. Each method fills the generalEvents object from JFlEvents.getInstance()
 * with section, product and coupon fields. It then fires the event under the same name it set as
 * the user action. The work runs in a background coroutine tied to the view model, and any
 * exception is logged instead of thrown.
 */
package com.Bralenor.activity.customization

import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediumSizeCouponBottomSheetViewModel : NetworkingBaseViewModel() {

    fun pushMediumSizeClickEvent(
        menuItem: MenuItemModel,
        sectionName: String,
        sectionPosition: String,
        posWithInSection: String,
        mediumToRegularCouponConfig: BaseConfigResponse.MediumToRegularCouponConfig?,
        subCategory: String,
    ) {
        // Dispatchers.Default keeps event building off the main thread. The job is cancelled with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Create Jfl Generic events
                val generalEvents = JFlEvents.getInstance().generalEvents
                // This action string matches the event name fired below, so both must change
                // together.
                generalEvents.setUserAction("nghCustomisationOffer");
                // A " card" suffix is appended, so "Pizza" is sent as "Pizza card".
                generalEvents.setSectionName("$sectionName card");
                generalEvents.setSectionPosition(sectionPosition);
                generalEvents.setPositionWithinSection(posWithInSection);
                // The product name and sub-category are lowercased before sending.
                generalEvents.setProductName(menuItem.name.lowercase());
                generalEvents.setSubCategory(subCategory.lowercase());
                // A null coupon config sends empty strings for the title, description and code
                // rather than skipping them.
                generalEvents.setCouponTitle(mediumToRegularCouponConfig?.couponTitle ?: "");
                generalEvents.setCouponDescription(mediumToRegularCouponConfig?.couponDescription ?: "");
                generalEvents.setCouponCode(mediumToRegularCouponConfig?.couponCode ?: "");
                generalEvents.setScreenName("nextgen customisation screen");
                // This is read when the coroutine runs, not when the method is called, so it can
                // differ if the screen changes in between.
                generalEvents.setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase());


                // Fire the generic events
                generalEvents.fireEventByName("nghCustomisationOffer");
            }catch (e: Exception) {
                // Failures are logged under NextGenHomeViewModel's tag, and the event is not
                // resent. The message may be null.
                DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
            }

        }
    }

    /**
     * Builds the impression event like the click event, but with its own action name and with no
     * sub-category set.
     */
    fun pushMediumSizeImpressionEvent(
        menuItem: MenuItemModel,
        sectionName: String,
        sectionPosition: String,
        posWithInSection: String,
        mediumToRegularCouponConfig: BaseConfigResponse.MediumToRegularCouponConfig?,
    ){
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Create Jfl Generic events
                val generalEvents = JFlEvents.getInstance().generalEvents

                // The user action matches the fired event name "nghCustomisationOfferPopUp".
                generalEvents.setUserAction("nghCustomisationOfferPopUp");
                generalEvents.setSectionName("$sectionName card");
                generalEvents.setSectionPosition(sectionPosition);
                generalEvents.setPositionWithinSection(posWithInSection);
                generalEvents.setProductName(menuItem.name.lowercase());
                generalEvents.setCouponTitle(mediumToRegularCouponConfig?.couponTitle ?: "");
                generalEvents.setCouponDescription(mediumToRegularCouponConfig?.couponDescription ?: "");
                generalEvents.setCouponCode(mediumToRegularCouponConfig?.couponCode ?: "");
                generalEvents.setScreenName("nextgen customisation screen");
                generalEvents.setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase());

                // Fire the generic events
                generalEvents.fireEventByName("nghCustomisationOfferPopUp");
            }catch (e: Exception) {
                DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
            }
        }
    }
}
