/*
 * Keeps the full Map<String, DeliveryGuaranteeData> type at runtime for Gson deserialization.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.DeliveryGuaranteeData
import com.google.gson.reflect.TypeToken

class DeliveryGuaranteeMapTypeToken : TypeToken<Map<String, DeliveryGuaranteeData>>()
