/*
 * Carries optional terms details text and a link, both null by default.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class TermsAndCondition(var details: String? = null,var link: String? = null):Serializable
