/*
 * Wraps a single integer rating in a serializable data value.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

data class OverallRes(
    var rating: Int
) : Serializable
