/*
 * Holds the SDK's shared state and does the work behind the public facade. setup stores the
 * application context and configures the REST client. initialize fetches campaign data over the
 * network and saves it through StorageManager, and the getters read that saved data back. Each
 * getter filters the stored campaigns by workspace, tries the campaign's first experiment
 * variation, then falls back to a child variation. It returns null when neither is found.
 */
package com.brisaro.xlabs

import android.content.Context
import com.brisaro.xlabs.configrations.XLabsConfig
import com.brisaro.xlabs.exceptions.XLabsException
import com.brisaro.xlabs.listener.ResponseCallback
import com.brisaro.xlabs.model.XlabsResponse
import com.brisaro.xlabs.rest.NetworkManager
import com.brisaro.xlabs.rest.RetrofitClient
import com.brisaro.xlabs.rest.VariationApi
import com.brisaro.xlabs.storage.StorageManager
import com.brisaro.xlabs.utils.CampaignHelper
import com.brisaro.xlabs.utils.XLabsLog

class XLabsCore {

    /**
     * Null until setup runs; getContext throws XLabsException while it is still null.
     */
    private var context: Context? = null

    companion object {
        /**
         * Created on the first getInstance call; later calls return that same object.
         */
        private lateinit var mXLabsCore: XLabsCore

        fun getInstance(): XLabsCore {
            if (!::mXLabsCore.isInitialized) {
                mXLabsCore = XLabsCore()
            }
            return mXLabsCore
        }
    }

    fun getContext(): Context {
        return context ?: throw XLabsException("Xlabs is not initialized. Call initialize() first.")
    }

    fun setup(context: Context, environment: Int) {
        // The application context is kept instead of the one passed in, so an Activity given here
        // is not retained by the shared instance.
        this.context = context.applicationContext
        // The returned instance is discarded; the call is made only for what getInstance does on
        // first use.
        StorageManager.getInstance()
        RetrofitClient.setEnvironment(environment)
        RetrofitClient.createService(VariationApi::class.java)
    }


    /**
     * The parent variation wins even when it lacks the key. For example, if the parent has
     * variables [color=red] and the key is size, the result is null even if the child variation
     * has size.
     */
    fun getVariableValue(
        campaignName: String,
        variableKeyName: String,
        workspaceId: String
    ): String? {
        val campaignData =
            CampaignHelper.getExperimentsForWorkspace(
                workspaceId,
                StorageManager.getInstance().getCampaignData()
            )

        val parentVariations =
            CampaignHelper.getFirstExperimentVariation(campaignData, campaignName)

        return if (parentVariations != null) {
            val value =
                parentVariations.variables?.firstOrNull { it.key == variableKeyName }?.value
            XLabsLog.logInfo(message = "Variable Value: $value")
            return value
        } else {
            // Reached only when no parent variation exists; a missing child variation makes the
            // whole call return null.
            val childVariation =
                CampaignHelper.getChildVariation(campaignData, campaignName) ?: return null
            val value =
                childVariation.variables?.firstOrNull { it.key == variableKeyName }?.value
            XLabsLog.logInfo(message = "Variable Value: $value")
            return value


        }
    }

    /**
     * Uses the same parent-then-child order as getVariableValue, but on variable lists. A non-null
     * parent list without amplitudeKey yields null, and the child variables are not consulted.
     */
    fun getAmplitudeValue(
        campaignName: String,
        workspaceId: String,
        amplitudeKey: String
    ): String? {
        val campaignData =
            CampaignHelper.getExperimentsForWorkspace(
                workspaceId,
                StorageManager.getInstance().getCampaignData()
            )
        val resultVariables =
            CampaignHelper.getFirstExperimentVariables(campaignData, campaignName)

        return if (resultVariables != null) {
            val value = resultVariables.firstOrNull { it.key == amplitudeKey }?.value
            XLabsLog.logInfo(message = "Amplitude Value: $value")
            value
        } else {
            // If resultVariables is null, check childVariations
            val childVariations =
                CampaignHelper.getChildVariables(campaignData, campaignName) ?: return null
            val value = childVariations.firstOrNull { it.key == amplitudeKey }?.value
            XLabsLog.logInfo(message = "Amplitude Value: $value")
            value


        }
    }
        /**
         * Checks for internet before any request is made, then passes isAsync through to
         * NetworkManager unchanged. On success the response is stored before the listener is told,
         * so a listener can read values right away.
         */
        @Throws(XLabsException::class)
        fun initialize(
            configuration: XLabsConfig,
            isAsync: Boolean,
            deviceId: String,
            userId: String?,
            xLabsStatusListener: ResponseCallback?
        ) {
            CampaignHelper.requireInternet()
            // Kotlin concatenation writes a null userId as the text null: deviceId abc with userId
            // null gives ANDROID-abc-null.
            val deviceInfo: String = "ANDROID-" + deviceId +
                    "-" +  userId

            NetworkManager.fetchVariant(
                configuration,
                isAsync,
                deviceInfo,
                deviceId,
                userId,
                object : NetworkManager.ResultCallback<XlabsResponse> {
                    override fun onSuccess(response: XlabsResponse) {
                        XLabsLog.logInfo(message = "Response: $response")
                        StorageManager.getInstance().saveCampaignData(response)
                        xLabsStatusListener?.onSuccess()
                    }

                    // Nothing is written to storage in this callback, so earlier campaign data is
                    // left as it was.
                    override fun onFailure(error: String) {
                        xLabsStatusListener?.onError(error)
                    }
                })
        }

        /**
         * Returns the identifier of the parent variation, or of the child variation when there is
         * no parent, otherwise null. It also returns null at once when no experiments match the
         * workspace.
         */
        fun getVariationId(
            campaignName: String,
            workspaceId: String
        ): String? {
            val campaignData =
                CampaignHelper.getExperimentsForWorkspace(
                    workspaceId,
                    StorageManager.getInstance().getCampaignData()
                ) ?: return null

            val parentVariations =
                CampaignHelper.getFirstExperimentVariation(campaignData, campaignName)

            return if (parentVariations != null) {
                val value = parentVariations.identifier
                XLabsLog.logInfo(message = "Variation Id: ${parentVariations.identifier}")
                value
            } else {
                val childVariation =
                    CampaignHelper.getChildVariation(campaignData, campaignName)
                childVariation?.let {
                    val value = it.identifier
                    XLabsLog.logInfo(message = "Variation Id: ${it.identifier}")
                    value

                }
            }
        }

        /**
         * Same lookup as getVariationId, but returns the variation's name.
         */
        fun getVariationName(
            campaignName: String,
            workspaceId: String
        ): String? {
            val campaignData =
                CampaignHelper.getExperimentsForWorkspace(
                    workspaceId,
                    StorageManager.getInstance().getCampaignData()
                ) ?: return null


            val parentVariations =
                CampaignHelper.getFirstExperimentVariation(campaignData, campaignName)

            return if (parentVariations != null) {
                val value = parentVariations.name
                XLabsLog.logInfo(message = "Variation Name: ${parentVariations.name}")
                value
            } else {
                val childVariation =
                    CampaignHelper.getChildVariation(campaignData, campaignName)

                childVariation?.let {
                    val value = it.name
                    XLabsLog.logInfo(message = "Variation Name: ${it.name}")
                    value

                }
            }
        }



}
