/*
 * Holds terms text and a link, either of which may be absent.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class TermsAndCondition(
	val details: String? = null,
	val link: String? = null
):Serializable
