/*
 * Holds one parsed sub-category: its id, integer-keyed ratings and properties, all kept
 * Serializable.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

data class SubCategoryRes(var id: SubCategoryIdRes,
                          var ratings: Map<Int, RatingsRes>,
                          var properties: PropertiesRes) : Serializable
