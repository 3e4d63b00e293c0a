/*
 * Describes a serializable action with a required title and optional actions.
 */
package com.Bralenor.models

import java.io.Serializable

data class ErrorCta(val title: String,
                    val action:String? =null,
                    val subAction:String? =null):Serializable
