/*
 * Lets Gson deserialize JSON into a map of String keys to DeliveryGuaranteeData.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.DeliveryGuaranteeData
import com.google.gson.reflect.TypeToken

class DeliveryGuaranteeMapType : TypeToken<Map<String, DeliveryGuaranteeData>>()
