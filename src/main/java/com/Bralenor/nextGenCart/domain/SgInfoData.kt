/*
 * Mutable holder for one nullable message code, defaulting to an empty string.
 */
package com.Bralenor.nextGenCart.domain

data class SgInfoData(var messageCodeFor45MinMessaging :String? ="")
