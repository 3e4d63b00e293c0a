/*
 * Lists the three outcomes a Resource reports; callers branch on these values.
 */
package com.Bralenor.rest

enum class ResourceStatus {
    SUCCESS,
    FAILURE,
    NO_NETWORK
}
