/*
 * Event object holding a flag for whether a city was not found.
 */
package com.Bralenor.models

data class CityNotFoundBackEvent(var isCityNotFound: Boolean)
