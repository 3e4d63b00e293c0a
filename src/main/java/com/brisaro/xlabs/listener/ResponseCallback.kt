/*
 * Callback interface where onSuccess carries no data and onError carries a message string.
 */
package com.brisaro.xlabs.listener

interface ResponseCallback {
    fun onSuccess()
    fun onError(error: String)
}
