/*
 * Turns in-app request models into kotlinx JSON object bodies, one method for each request type.
 * The methods share no state and each returns a new object. Optional fields are left out when they
 * are null, empty or blank rather than sent as empty values. Every method except
 * identifiersPayload writes query_params.
 */
package com.moengage.inapp.internal.repository.remote

import com.moengage.core.internal.serializers.toJsonElement
import com.moengage.core.internal.serializers.toJsonObject
import com.moengage.inapp.internal.model.network.CampaignListRequest
import com.moengage.inapp.internal.model.network.CampaignRequest
import com.moengage.inapp.internal.model.network.MetaRequest
import com.moengage.inapp.internal.model.network.RequestMeta
import com.moengage.inapp.internal.model.network.StatsRequest
import com.moengage.inapp.internal.testDataToJson

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Constructs the payload for different requests.
 */
internal class PayloadBuilder() {

    /**
     * Builds a campaign request body. The event is nested as name, time and attributes, and the
     * campaign context is written from its payload only when it is present.
     */
    fun campaignPayload(campaignRequest: CampaignRequest): JsonObject {
        return buildJsonObject {
            if (campaignRequest.event != null) {
                put(
                    "event",
                    buildJsonObject {
                        put("name", campaignRequest.event.name)
                        put("time", campaignRequest.event.time)
                        put("attributes", toJsonElement(campaignRequest.event.attributes))
                    },
                )
            }

            // An empty identifiers collection is left out rather than sent as an empty value.
            if (campaignRequest.identifiers.isNotEmpty()) {
                put("identifiers", campaignRequest.identifiers)
            }

            put("query_params", toJsonElement(campaignRequest.baseRequest.queryParams))

            // A null or whitespace-only screen name such as "  " is left out.
            if (!campaignRequest.screenName.isNullOrBlank()) {
                put("screen_name", campaignRequest.screenName)
            }

            // Contexts are added one by one into a JSON array, which is written only when the list
            // is non-null and has at least one item.
            if (!campaignRequest.contexts.isNullOrEmpty()) {
                putJsonArray("contexts") {
                    for (context in campaignRequest.contexts) {
                        add(context)
                    }
                }
            }

            if (campaignRequest.campaignContext != null) {
                put(
                    "campaign_context",
                    toJsonElement(campaignRequest.campaignContext.payload),
                )
            }
        }
    }

    /**
     * Builds a campaign list body with the same optional rules as campaignPayload, but the screen
     * name and contexts here are never null, so they are checked only for blank and empty.
     */
    fun campaignListPayload(request: CampaignListRequest): JsonObject {
        return buildJsonObject {
            put("query_params", toJsonObject(request.baseRequest.queryParams))

            if (request.screenName.isNotBlank()) {
                put("screen_name", request.screenName)
            }

            if (request.contexts.isNotEmpty()) {
                putJsonArray("contexts") {
                    for (context in request.contexts) {
                        add(context)
                    }
                }
            }

            if (request.identifiers.isNotEmpty()) {
                put("identifiers", request.identifiers)
            }

            // Each campaign becomes an object with its campaign_id, plus campaign_context only
            // when that campaign has one; an empty list leaves out the campaigns key.
            if (request.campaigns.isNotEmpty()) {
                putJsonArray("campaigns") {
                    for (campaign in request.campaigns) {
                        add(
                            buildJsonObject {
                                put("campaign_id", campaign.campaignMeta.campaignId)
                                campaign.campaignMeta.campaignContext?.let {
                                    put("campaign_context", toJsonObject(it.payload))
                                }
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a meta request body. The test data goes through testDataToJson, and
     * user_session_attributes is always written.
     */
    fun requestMetaPayload(requestMeta: RequestMeta): JsonObject {
        return buildJsonObject {
            put("query_params", toJsonObject(requestMeta.baseRequest.queryParams))

            if (requestMeta.testData != null) {
                put("test_data", testDataToJson(requestMeta.testData))
            }

            put("user_session_attributes", requestMeta.userSessionAttributes)

            if (requestMeta.identifiers.isNotEmpty()) {
                put("identifiers", requestMeta.identifiers)
            }
        }
    }

    /**
     * Writes the stats payload and then the query params; neither field is optional.
     */
    fun statsPayload(request: StatsRequest): JsonObject {
        return buildJsonObject {
            put("stats", toJsonObject(request.stats.payload))
            put("query_params", toJsonObject(request.baseRequest.queryParams))
        }
    }

    /**
     * Returns an empty JSON object when there are no identifiers.
     */
    fun identifiersPayload(campaignRequest: CampaignRequest): JsonObject {
        return buildJsonObject {
            if (campaignRequest.identifiers.isNotEmpty()) {
                put("identifiers", campaignRequest.identifiers)
            }
        }
    }

    /**
     * Copies every property to the top level first, then writes query_params and meta. Because a
     * later put replaces an earlier one with the same key, a property named meta is overwritten by
     * request.meta.
     */
    fun metaRequestPayload(request: MetaRequest): JsonObject {
        return buildJsonObject {
            request.properties.forEach {
                put(it.key, it.value)
            }

            put("query_params", request.queryParams)
            put("meta", request.meta)
        }
    }
}
