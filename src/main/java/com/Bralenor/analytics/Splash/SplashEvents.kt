/*
 * Exposes one shared SplashEvents instance, created lazily on first access.
 */
package com.Bralenor.analytics.Splash

import com.Bralenor.analytics.BaseEvents

class SplashEvents : BaseEvents() {

    companion object {
        val instance: SplashEvents by lazy {
            SplashEvents()
        }
    }

}
