/*
 * A callback that passes each terms-and-conditions response it receives to the bottom sheet's
 * setTermsConditions, keeping a reference to that sheet for as long as the callback lives.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingPageBottomSheet
import com.Bralenor.models.reward.TermsConditionResponse

class TermsConditionsCallback(private val sheet: OfferLandingPageBottomSheet) :
    (TermsConditionResponse) -> Unit {
    override fun invoke(p1: TermsConditionResponse) {
        showTerms(p1)
    }

    private fun showTerms(responseData: TermsConditionResponse){
        sheet.setTermsConditions(responseData)
    }
}
