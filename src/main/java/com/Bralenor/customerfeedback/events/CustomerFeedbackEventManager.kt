/*
 * Reports interactions with a customer feedback popup to two analytics pipelines. Each tracking
 * method sends the same event twice: first through the EventBuilder chain and then through the
 * JFlEvents general factory. Both copies use the name "customerFeedback", the category "Popup", an
 * action built from the question label, a label naming the interaction, the screen name and the
 * navigation name. Both sends share one try block, so a failure is logged and never reaches the
 * caller. The methods are independent and need no call order. Callers reach them through the
 * lazily created companion instance.
 */
package com.Bralenor.customerfeedback.events

import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.event.EventBuilder

class CustomerFeedbackEventManager {
    companion object {
        /**
         * Resolves to the simple class name and tags every error logged from the catch blocks
         * below.
         */
        private val logTag = CustomerFeedbackEventManager::class.java.simpleName

        private lateinit var mEventManager: CustomerFeedbackEventManager

        val instance: CustomerFeedbackEventManager
            get() {
                // Creates the manager on first access and returns the same object on every later
                // call, so all callers share one instance.
                if (!::mEventManager.isInitialized) {
                    mEventManager = CustomerFeedbackEventManager()
                }
                return mEventManager
            }
    }

    fun trackImpression(selectedQuestionLabel: String?, screenNavigationName: String?) {
        // If the EventBuilder chain throws, the JFlEvents send below is skipped for this event,
        // and the exception is logged instead of being rethrown to the UI.
        try {
            // The action comes from a string template. A label of "Delivery" gives "Feedback Form
            // - Delivery", and a null label gives "Feedback Form - null".
            EventBuilder.createNamed("customerFeedback")
                .withEventCategory("Popup")
                .withEventAction("Feedback Form - $selectedQuestionLabel")
                .withEventLabel("impression")
                .withDimension3("Customer Feedback screen")
                .withDimension100(screenNavigationName)
                .track()
            // Repeats the same values through setter names: dimension3 here maps to setScreenName,
            // and dimension100 maps to setScreenNavigation.
            JFlEvents.getFactory().general.setEventCategory("Popup")
                .setEventAction("Feedback Form - $selectedQuestionLabel")
                .setEventLabel("impression").setScreenName("Customer Feedback screen").setScreenNavigation(screenNavigationName).sendEvent("customerFeedback")
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
        }

    }

    /**
     * Matches trackImpression except for the label, which records that the popup was dismissed
     * with the back button.
     */
    fun trackBackButtonClose(selectedQuestionLabel: String?, screenNavigationName: String?) {
        try {
            EventBuilder.createNamed("customerFeedback")
                .withEventCategory("Popup")
                .withEventAction("Feedback Form - $selectedQuestionLabel")
                .withEventLabel("closed - by clicking back button")
                .withDimension3("Customer Feedback screen")
                .withDimension100(screenNavigationName)
                .track()
            JFlEvents.getFactory().general.setEventCategory("Popup")
                .setEventAction("Feedback Form - $selectedQuestionLabel")
                .setEventLabel("closed - by clicking back button")
                .setScreenName("Customer Feedback screen").setScreenNavigation(screenNavigationName)
                .sendEvent("customerFeedback")
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
        }

    }

    /**
     * Has the same structure as the other close trackers. Its label records that the popup was
     * dismissed by tapping outside it.
     */
    fun trackBlankSpaceClose(selectedQuestionLabel: String?, screenNavigationName: String?) {
        try {
            EventBuilder.createNamed("customerFeedback")
                .withEventCategory("Popup")
                .withEventAction("Feedback Form - $selectedQuestionLabel")
                .withEventLabel("closed - by clicking on blank space")
                .withDimension3("Customer Feedback screen")
                .withDimension100(screenNavigationName)
                .track()
            JFlEvents.getFactory().general.setEventCategory("Popup")
                .setEventAction("Feedback Form - $selectedQuestionLabel")
                .setEventLabel("closed - by clicking on blank space")
                .setScreenName("Customer Feedback screen").setScreenNavigation(screenNavigationName)
                .sendEvent("customerFeedback")
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
        }

    }

    /**
     * The label "closed - by clicking X" is the only difference from the other two close trackers.
     */
    fun trackCloseButtonClose(selectedQuestionLabel: String?, screenNavigationName: String?) {
        try {
            EventBuilder.createNamed("customerFeedback")
                .withEventCategory("Popup")
                .withEventAction("Feedback Form - $selectedQuestionLabel")
                .withEventLabel("closed - by clicking X")
                .withDimension3("Customer Feedback screen")
                .withDimension100(screenNavigationName)
                .track()
            JFlEvents.getFactory().general.setEventCategory("Popup")
                .setEventAction("Feedback Form - $selectedQuestionLabel")
                .setEventLabel("closed - by clicking X")
                .setScreenName("Customer Feedback screen").setScreenNavigation(screenNavigationName)
                .sendEvent("customerFeedback")
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
        }

    }

    /**
     * Unlike the impression and close events, this method also reports the user's current
     * selection.
     */
    fun trackToggling(
        selectedQuestionLabel: String?,
        screenNavigationName: String?,
        selectedChoices: String?
    ) {
        try {
            // Sends selectedChoices as dimension98 here and through setSelectedValue in the second
            // send. A null selection is passed on unchanged to both.
            EventBuilder.createNamed("customerFeedback")
                .withEventCategory("Popup")
                .withEventAction("Feedback Form - $selectedQuestionLabel")
                .withEventLabel("toggling")
                .withDimension98(selectedChoices)
                .withDimension3("Customer Feedback screen")
                .withDimension100(screenNavigationName)
                .track()
            JFlEvents.getFactory().general.setEventCategory("Popup")
                .setEventAction("Feedback Form - $selectedQuestionLabel")
                .setEventLabel("toggling").setScreenName("Customer Feedback screen")
                .setSelectedValue(selectedChoices).setScreenNavigation(screenNavigationName)
                .sendEvent("customerFeedback")
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
        }

    }

    /**
     * Carries the same fields as trackToggling, with the label "submit" for the final answer.
     */
    fun trackSubmit(
        selectedQuestionLabel: String?, screenNavigationName: String?,
        selectedChoices: String?
    ) {
        try {
            EventBuilder.createNamed("customerFeedback")
                .withEventCategory("Popup")
                .withEventAction("Feedback Form - $selectedQuestionLabel")
                .withEventLabel("submit")
                .withDimension3("Customer Feedback screen")
                .withDimension98(selectedChoices)
                .withDimension100(screenNavigationName)
                .track()
            JFlEvents.getFactory().general.setEventCategory("Popup")
                .setEventAction("Feedback Form - $selectedQuestionLabel")
                .setEventLabel("submit").setScreenName("Customer Feedback screen").setSelectedValue(selectedChoices).setScreenNavigation(screenNavigationName).sendEvent("customerFeedback")
        } catch (e: Exception) {
            // Errors from either send are logged under the shared tag, so a failed submit event
            // does not interrupt the caller.
            AppLogger.logError(logTag, throwable = e)
        }

    }
}
