/*
 * Wraps one ModuleProps that can be replaced and starts as null.
 */
package com.Bralenor.models.next_gen_home

data class OfferLandingData(
    var moduleProps: ModuleProps? = null
)
