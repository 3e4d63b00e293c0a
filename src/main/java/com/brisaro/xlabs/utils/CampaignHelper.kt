/*
 * Stateless helpers that check campaign request inputs and connectivity, copy workspace maps, and
 * pick variables or variations out of a cached response. getExperimentsForWorkspace supplies a
 * workspace's experiment map, and the getters then search it either for the campaign in the first
 * entry or for a child campaign key. Failures are reported by throwing XLabsException, not by
 * return values.
 */
package com.brisaro.xlabs.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brisaro.xlabs.XLabsCore
import com.brisaro.xlabs.exceptions.XLabsException
import com.brisaro.xlabs.model.ChildCampaigns
import com.brisaro.xlabs.model.ExperimentDetails
import com.brisaro.xlabs.model.Variable
import com.brisaro.xlabs.model.Variation
import com.brisaro.xlabs.model.WorkspaceInfo
import com.brisaro.xlabs.model.XlabsResponse

object CampaignHelper {

    /**
     * Returns true only when there is an active network that reports a Wi-Fi, cellular or Ethernet
     * transport; any other transport, or missing capabilities, gives false.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    @Throws(XLabsException::class)
    fun validateCampaignParams(campaignKey: String, workspaceId: String) {
        // The key is checked first, so when both values are blank the message names the campaign
        // key.
        if (campaignKey.isBlank()) {
            throw XLabsException("Campaign Key is empty")
        }
        if (workspaceId.isBlank()) {
            throw XLabsException("Workspace Id is empty")
        }
    }

    @Throws(XLabsException::class)
    fun requireInternet(){
        if (!isNetworkAvailable(XLabsCore.getInstance().getContext())) {
            throw XLabsException("No Internet Available")
        }
    }

    @Throws(XLabsException::class)
    fun toWorkspaceInfoMap(workspaceIdAndIdentifierMap: Map<String, String>?): Map<String, WorkspaceInfo> {
        if (workspaceIdAndIdentifierMap == null || workspaceIdAndIdentifierMap.isEmpty()) {
            throw XLabsException("Requested workspaceIdAndIdentifierMap is null or empty!")
        }
        // Each entry becomes WorkspaceInfo(key, value) under the same key, e.g. {"w1" to "a"}
        // gives {"w1" to WorkspaceInfo("w1", "a")}.
        return workspaceIdAndIdentifierMap.mapValues { WorkspaceInfo(it.key, it.value) }
    }

    @Throws(XLabsException::class)
    fun copyWorkspaceInfos(workspaceInfos: Map<String, WorkspaceInfo>?): Map<String, WorkspaceInfo> {
        if (workspaceInfos == null || workspaceInfos.isEmpty()) throw XLabsException("Workspace Info is null or empty!")
        // Builds a new WorkspaceInfo from each value's fields, so the result holds fresh objects
        // under the same keys.
        return workspaceInfos.map { (key, value) ->
            key to WorkspaceInfo(value.workspaceId, value.identifier)
        }.toMap()
    }

    fun getChildVariables(
        experimentMap: Map<String, ExperimentDetails>?,
        campaignKey: String
    ): List<Variable>? {
        // Get Child Variable
        if (!experimentMap.isNullOrEmpty()) {
            // The return inside forEach leaves the whole function, so only the first experiment
            // with a non-empty child map is consulted. If campaignKey is absent there, the result
            // is null without looking at later experiments.
            experimentMap.forEach { (_, value) ->
                if (value.childCampaignsVariationResponse.isNullOrEmpty().not()) {
                    return value.childCampaignsVariationResponse!![campaignKey]?.variableList
                }
            }
        }
        return null
    }

    fun getFirstExperimentVariables(
        experimentMap: Map<String, ExperimentDetails>?,
        campaignName: String
    ): List<Variable>? {
        // Get Campaign's Variable
        if (!experimentMap.isNullOrEmpty()) {
            // Only the entry that comes first in the map's iteration order can match, so a
            // campaign stored under any later key gives null.
            if (campaignName == experimentMap.entries.firstOrNull()?.key) {
                return experimentMap.entries.firstOrNull()!!.value.variableList
            }
        }
        return null
    }

    fun getChildVariation(
        experimentMap: Map<String, ExperimentDetails>?,
        campaignKey: String
    ): Variation? {
        // Get Child Variation
        if (!experimentMap.isNullOrEmpty()) {
            // Uses the same lookup rule as getChildVariables but returns the child's variation
            // instead of its variables.
            experimentMap.forEach { (_, value) ->
                if (value.childCampaignsVariationResponse.isNullOrEmpty().not()) {
                    return value.childCampaignsVariationResponse!![campaignKey]?.variation
                }
            }
        }
        return null
    }

    fun getFirstExperimentVariation(
        experimentMap: Map<String, ExperimentDetails>?,
        campaignName: String
    ): Variation? {
        // Get Campaign's Variation
        if (!experimentMap.isNullOrEmpty()) {
            // Uses the same first-entry rule as getFirstExperimentVariables.
            if (campaignName == experimentMap.entries.firstOrNull()?.key) {
                return experimentMap.entries.firstOrNull()!!.value.variation
            }
        }
        return null
    }

    fun getExperimentsForWorkspace(
        workspaceId: String,
        campaignData: XlabsResponse?
    ): Map<String, ExperimentDetails>? {
        // Returns null when the response, its variationResponse map or the workspace entry is
        // missing.
        return campaignData?.variationResponse?.get(workspaceId)
    }

}
