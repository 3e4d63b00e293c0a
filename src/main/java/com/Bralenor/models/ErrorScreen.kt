/*
 * Serializable holder of an optional map of ErrorHandling values keyed by string, null by default.
 */
package com.Bralenor.models

import java.io.Serializable
import java.util.HashMap

data class ErrorScreen(val ctaMap: HashMap<String, ErrorHandling>? = null): Serializable
