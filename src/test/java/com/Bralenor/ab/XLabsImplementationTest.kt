package com.Bralenor.ab

import backend.BackendServer
import com.Bralenor.AppProcess
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The experiments the app reads after the start has fetched them from the stand-in: a campaign is found either as the
 * workspace's first experiment or among its child campaigns, and each getter maps the variation's name by its own rule.
 */
@RunWith(RobolectricTestRunner::class)
class XLabsImplementationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppProcess.beforeStart()
    }

    private fun fetch(campaigns: String) {
        BackendServer.shared().state().xlabsCampaigns.add("YOUR_XLABS_WORKSPACE_ID", JsonParser.parseString(campaigns))
        AppProcess.createProviders()
        XLabsImplementation.getInstance().initialize(false)
    }

    @Test
    fun variationsMapByEachCampaignsRuleAndVariablesComeFromChildCampaigns() {
        fetch(
            """{"extra_cheese_customisation_revamp": {
                 "variation": {"name": "VARIANT", "identifier": "v1", "winner": false},
                 "childCampaignsVariationResponse": {
                   "ngc_loyalty_layer": {"variation": {"name": "Variant", "identifier": "v2", "winner": false}},
                   "menu_bottom_sheet": {"variation": {"name": "control", "identifier": "v3", "winner": false,
                     "variables": [{"key": "sheet", "value": "half"}]}}}}}"""
        )
        val xlabs = XLabsImplementation.getInstance()
        // the first experiment matches its own name, case-insensitively for this campaign
        assertEquals(XLabsState.CustomisationRevampVariant.NGH_CUSTOMISATION_REVAMP, xlabs.customisationVariant)
        // a child campaign is found, but the loyalty rule matches names exactly
        assertEquals(XLabsState.LoyaltyCheckoutVariant.NA, xlabs.loyaltyVariant)
        assertEquals("half", xlabs.getVariableValue("menu_bottom_sheet", "sheet"))
        assertEquals(null, xlabs.getVariableValue("menu_bottom_sheet", "missing"))
    }
}
