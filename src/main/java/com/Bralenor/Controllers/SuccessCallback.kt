/*
 * Single no-argument callback that SplashController invokes after a successful login-refresh
 * response.
 */
package com.Bralenor.Controllers

interface SuccessCallback {
    fun onSuccess()
}
