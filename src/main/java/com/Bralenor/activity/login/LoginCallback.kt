/*
 * Declares the callbacks for phone-number entry, login success and screen tracking.
 */
package com.Bralenor.activity.login

interface LoginCallback {
    fun onNumberSubmitted(number: String)
    fun onNumberEdited(number: String)
    fun onLoginSuccess(loginMethod: String = "default")
    fun trackScreen(screenName: String)
}
