/*
 * Exposes one shared HomeEvents instance, created lazily on first access.
 */
package com.Bralenor.analytics.Home

import com.Bralenor.analytics.BaseEvents

class HomeEvents : BaseEvents(){
    companion object {
        val instance: HomeEvents by lazy {
            HomeEvents()
        }
    }

}
