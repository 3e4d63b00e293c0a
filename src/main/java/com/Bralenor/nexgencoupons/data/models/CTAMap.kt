/*
 * Optional primary and secondary call-to-action links, both null until set.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.Link

import java.io.Serializable

data class CTAMap(
    var primaryCta: Link? = null,
    var secondaryCta: Link? = null,
) : Serializable
