/*
 * Offers the SDK as static functions: with @JvmStatic, Java code calls them directly on the class.
 * Each function checks its arguments and then delegates to the shared XLabsCore instance. Bad
 * input is rejected with XLabsException before stored data or the network is touched.
 */
package com.brisaro.xlabs

import android.content.Context
import com.brisaro.xlabs.configrations.XLabsConfig
import com.brisaro.xlabs.exceptions.XLabsException
import com.brisaro.xlabs.listener.ResponseCallback
import com.brisaro.xlabs.utils.CampaignHelper

object XLabsFacade {

    @JvmStatic
    fun setup(
        context: Context?,
        environment: Int
    ) {
        // XLabsCore.setup takes a non-null Context, so a null one is rejected here.
        if (context == null) {
            throw XLabsException("Xlabs is not initialized. Call initialize() first.")
        }

        XLabsCore.getInstance().setup(context, environment)
    }

    @JvmStatic
    @Throws(XLabsException::class)
    fun getVariableValue(
        campaignKey: String,
        variableKeyName: String,
        workspaceId: String
    ): String? {
        // Campaign key and workspace id are checked before the variable name, so a bad campaign
        // parameter is reported first.
        CampaignHelper.validateCampaignParams(
            campaignKey,
            workspaceId
        )
        if (variableKeyName.isEmpty()) {
            throw XLabsException("Variable Name is empty")
        }

        return  XLabsCore.getInstance().getVariableValue(
            campaignKey,
            variableKeyName,
            workspaceId,
        )
    }

    @JvmStatic
    @Throws(XLabsException::class)
    fun getAmplitudeValue(
        campaignKey: String,
        workspaceId: String,
        amplitudeKey: String = "amplitude_key"
    ): String? {
        CampaignHelper.validateCampaignParams(
            campaignKey,
            workspaceId
        )

       return XLabsCore.getInstance().getAmplitudeValue(
            campaignKey,
            workspaceId,
            amplitudeKey,
        )
    }

    @JvmStatic
    @Throws(XLabsException::class)
    fun initialize(
        configuration: XLabsConfig?,
        deviceId: String,
        userId: String?,
        isAsync: Boolean,
        xLabsStatusListener: ResponseCallback?,
    ) {
        if (configuration == null) throw XLabsException("Configuration Requested is null")

            // Arguments are passed to XLabsCore.initialize by name because its parameter order
            // differs: isAsync comes second.
            XLabsCore.getInstance()
                .initialize(
                    configuration,
                    isAsync,
                    deviceId = deviceId,
                    userId = userId,
                    xLabsStatusListener = xLabsStatusListener,
                )

    }

    @JvmStatic
    @Throws(XLabsException::class)
    fun getVariationId(
        campaignKey: String,
        workspaceId: String
    ): String? {
        CampaignHelper.validateCampaignParams(
            campaignKey,
            workspaceId
        )
        return  XLabsCore.getInstance().getVariationId(
            campaignKey,
            workspaceId
        )
    }

    @JvmStatic
    @Throws(XLabsException::class)
    fun getVariationName(
        campaignKey: String,
        workspaceId: String
    ): String? {
        CampaignHelper.validateCampaignParams(
            campaignKey,
            workspaceId
        )
        return  XLabsCore.getInstance().getVariationName(
            campaignKey,
            workspaceId
        )
    }



}
