/*
 * Groups primary and secondary ErrorCta; only the secondary has no default.
 */
package com.Bralenor.models

import java.io.Serializable

data class ErrorHandling(val primaryCta: ErrorCta? = null,
                         val secondaryCta: ErrorCta?):Serializable
