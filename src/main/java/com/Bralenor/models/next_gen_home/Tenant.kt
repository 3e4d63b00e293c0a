/*
 * Gson maps a tenant JSON object onto this class by the listed keys. Every field defaults to null,
 * so a missing key leaves null.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

data class Tenant(

    @field:SerializedName("tenantId")
	val tenantId: Int? = null,

    @field:SerializedName("name")
	val name: String? = null,

    @field:SerializedName("siteId")
	val siteId: Int? = null,

    @field:SerializedName("linkRewrite")
	val linkRewrite: String? = null,

    @field:SerializedName("id")
	val id: Int? = null
)
