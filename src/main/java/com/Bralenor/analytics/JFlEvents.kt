/*
 * Hands out the three event builders through many interchangeable names. The instance methods and
 * properties create a new GeneralEvents, ScreenViewEvents or UserPropertyBuilder on each call. The
 * companion and the Factory object produce a JFlEvents the same way, so callers can write
 * JFlEvents.create(), JFlEvents.instance or JFlEvents.factory.create(). Nothing here keeps state
 * between calls.
 */
package com.Bralenor.analytics

import com.Bralenor.analytics.screenView.ScreenViewEvents

class JFlEvents : BaseEvents() {
    fun getGeneralEvents(): GeneralEvents = GeneralEvents.create()

    fun getScreenViewEvents(): ScreenViewEvents = ScreenViewEvents.create()

    fun getUserPropertyBuilder(): UserPropertyBuilder = UserPropertyBuilder.create()

    // Kotlin callers read these as properties as well.
    @get:JvmName("generalEventsProperty")
    val generalEvents: GeneralEvents get() = getGeneralEvents()

    /**
     * Without the renamed getter, the JVM getter for this property would be getScreenViewEvents
     * and clash with the function above. The same holds for the other two properties.
     */
    @get:JvmName("screenViewEventsProperty")
    val screenViewEvents: ScreenViewEvents get() = getScreenViewEvents()

    @get:JvmName("userPropertyBuilderProperty")
    val userPropertyBuilder: UserPropertyBuilder get() = getUserPropertyBuilder()

    // The other names callers use for a new general event.
    fun generalEvents(): GeneralEvents = generalEvents
    fun newEvent(): GeneralEvents = generalEvents
    fun eventBuilder(): GeneralEvents = generalEvents
    fun event(): GeneralEvents = generalEvents
    fun general(): GeneralEvents = generalEvents
    fun sessionNestedEventProvider(): GeneralEvents = generalEvents
    fun getEventBuilder(): GeneralEvents = generalEvents
    fun getBuilder(): GeneralEvents = generalEvents
    fun userProperties(): UserPropertyBuilder = userPropertyBuilder
    fun screenViewEvents(): ScreenViewEvents = screenViewEvents
    fun screenView(): ScreenViewEvents = screenViewEvents
    fun screenEvents(): ScreenViewEvents = screenViewEvents
    fun screenEvent(): ScreenViewEvents = screenViewEvents
    fun screenBuilder(): ScreenViewEvents = screenViewEvents
    fun getScreenBuilder(): ScreenViewEvents = screenViewEvents
    fun screenViewBuilder(): ScreenViewEvents = screenViewEvents
    fun screenEventBuilder(): ScreenViewEvents = screenViewEvents
    fun newScreenView(): ScreenViewEvents = screenViewEvents
    fun customEvent(): GeneralEvents = generalEvents
    fun getEvents(): GeneralEvents = generalEvents
    fun backEvent(): GeneralEvents = generalEvents
    fun userPropertiesBuilder(): UserPropertyBuilder = userPropertyBuilder
    val general: GeneralEvents get() = generalEvents
    /** Train-delivery (IRCTC) events. */
    val irctcEvents: GeneralEvents get() = generalEvents

    // JFlEvents.Factory.create(), as callers write it.
    object Factory {
        /**
         * Delegates to the companion's getInstance, so it returns a new JFlEvents on each call,
         * like every other entry point.
         */
        fun create(): JFlEvents = getInstance()
    }

    companion object {
        @JvmStatic
        fun getInstance(): JFlEvents {
            // No instance is cached: each call constructs a new JFlEvents, and so do create, get,
            // instance, factory() and getFactory.
            return JFlEvents()
        }

        // The other names callers use to get one: JFlEvents.create(), .get(), .instance, .factory.create().
        @JvmStatic
        fun create(): JFlEvents = getInstance()

        @JvmStatic
        fun get(): JFlEvents = getInstance()

        @get:JvmName("instance")
        val instance: JFlEvents get() = getInstance()

        @get:JvmName("factory")
        val factory get() = this

        /**
         * The factory getter above already takes the JVM name factory, so this function is given a
         * different JVM name to avoid the clash.
         */
        @JvmName("newFactoryInstance")
        fun factory(): JFlEvents = getInstance()

        fun getFactory(): JFlEvents = getInstance()

        /**
         * Lets callers write JFlEvents.generalEvents without an instance; it builds a new
         * JFlEvents and reads its property.
         */
        val generalEvents: GeneralEvents get() = getInstance().generalEvents
    }

}
