package com.Bralenor.analytics

import com.Bralenor.analytics.screenView.ScreenViewEvents

class JFlEvents : BaseEvents() {
    fun getGeneralEvents(): GeneralEvents = GeneralEvents.getInstance()

    fun getScreenViewEvents(): ScreenViewEvents = ScreenViewEvents.getInstance()

    fun getUserPropertyBuilder(): UserPropertyBuilder = UserPropertyBuilder.create()

    /**
     * Returns a new JFlEvents on every call; no single instance is kept or shared.
     */
    companion object {
        @JvmStatic
        fun getInstance(): JFlEvents {
            return JFlEvents()
        }
    }

}
