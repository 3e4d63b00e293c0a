/*
 * Gives the raw config response string its own type, which is usually stored unboxed because this
 * is a value class.
 */
package com.moengage.core.internal.model.network.config

@JvmInline
internal value class ConfigApiResponseData(val data: String)
