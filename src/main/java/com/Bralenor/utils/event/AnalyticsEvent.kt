package com.Bralenor.utils.event

/**
 * The screens' short form of an EventBuilder event: a name, then category, action, label and screen,
 * then send (EventBuilder.track).
 */
class AnalyticsEvent private constructor(private val builder: EventBuilder) {

    fun category(value: String?): AnalyticsEvent = apply { builder.withEventCategory(value) }

    fun action(value: String?): AnalyticsEvent = apply { builder.withEventAction(value) }

    fun label(value: String?): AnalyticsEvent = apply { builder.withEventLabel(value) }

    fun screenName(value: String?): AnalyticsEvent = apply { builder.withScreenName(value) }

    fun send() = builder.track()

    companion object {
        @JvmStatic
        fun newEvent(eventName: String): AnalyticsEvent = AnalyticsEvent(EventBuilder.create(eventName))
    }
}
