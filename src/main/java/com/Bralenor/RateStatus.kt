/*
 * Ratings in order: EMPTY is ordinal 0, the others 1 to 5.
 */
package com.bralenor

enum class RateStatus {
    EMPTY,
    VERY_BAD,
    BAD,
    AVERAGE,
    GOOD,
    AWESOME
}
