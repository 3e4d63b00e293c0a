/*
 * Reports feedback-screen analytics by sending matching events to two pipelines: an EventBuilder
 * event and a JFlEvents general event carrying the same category, action, label and screen name.
 * One shared instance is created lazily through getOrCreateInstance, and the class keeps no
 * per-instance state. The private join helper folds category, sub-category and outcome text into a
 * single "ucrFeedback" value. Each public method wraps its sends in one try/catch and logs
 * failures with AppLogger.d, so tracking errors never reach the caller.
 */
package com.Bralenor.activity.feedback.event

import android.content.Context
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.event.EventBuilder

class UCRFeedbackEventManager {

    companion object {
        /**
         * Assigned only inside getOrCreateInstance; reading it before assignment would throw,
         * which is why that method checks isInitialized first.
         */
        private lateinit var mEventManager: UCRFeedbackEventManager
        private val logTag = UCRFeedbackEventManager::class.java.simpleName

        fun getOrCreateInstance(): UCRFeedbackEventManager {
            // Only the first call builds the instance, and every later call returns that same
            // object.
            if (!::mEventManager.isInitialized) {
                mEventManager = UCRFeedbackEventManager()
            }
            return mEventManager
        }
    }

    // Joins the values with ":" separators
    private fun join(vararg values: String?): String {
        // Appends a colon after each value, then drops the last colon, so join("Delivery", "Late")
        // yields "Delivery:Late". A null value is appended as the text "null", so join(null,
        // "Late") yields "null:Late".
        val sb = StringBuilder()
        try {
            for (value in values) {
                sb.append(value)
                sb.append(":")
            }
            // With at least one value, the last colon is always the trailing one just appended.
            // With no values, lastIndexOf returns -1 and deleteCharAt throws, which the catch
            // below handles.
            sb.deleteCharAt(sb.lastIndexOf(":"))
        } catch (e: Exception) {
            // On failure the exception is logged at debug level and whatever the builder holds is
            // returned, which is an empty string when there were no values.
            AppLogger.d(logTag, throwable = e)
        }
        return sb.toString()
    }

    /**
     * Sends the "Description Attempted" label under "Select a Feedback - 2" with no ucrFeedback
     * attribute.
     */
    fun trackDescriptionAttempted() {
        try {
            // Both sends share one try block, so if the EventBuilder chain throws, the JFlEvents
            // send below is skipped.
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Description Attempted")
                .withDimension3("Feedback Screen")
                .track()

            // Mirrors the EventBuilder event above, with screenName carrying the value given to
            // withDimension3.
            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select a Feedback - 2").eventLabel("Description Attempted").screenName("Feedback Screen").send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Uses the "Submit" label with a fixed third segment, so ("Billing", "Refund") gives
     * "Billing:Refund:Description Option Was Not There". trackSubmitWithComment sends the same
     * label with a different third segment.
     */
    fun trackDescriptionSubmit(feedbackCategoryName: String, feedbackSubCategoryName: String) {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Submit")
                .withDimension3("Feedback Screen")
                .withStringAttribute("ucrFeedback", join(feedbackCategoryName, feedbackSubCategoryName, "Description Option Was Not There"))
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select a Feedback - 2").eventLabel("Submit").screenName("Feedback Screen").ucrFeedback(join(feedbackCategoryName, feedbackSubCategoryName, "Description Option Was Not There")).send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Joins the category with the submit response title, so ("Delivery", "Resolved") gives
     * "Delivery:Resolved". trackNonFtrSubmit builds the same value and differs only in its "Non
     * FTR" label.
     */
    fun trackFtrSubmit(feedbackCategoryName: String, feedbackSubmitResponseTitle: String) {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("FTR")
                .withDimension3("Feedback Screen")
                .withStringAttribute("ucrFeedback", join(feedbackCategoryName, feedbackSubmitResponseTitle))
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select a Feedback - 2").eventLabel("FTR").screenName("Feedback Screen").ucrFeedback(join(feedbackCategoryName, feedbackSubmitResponseTitle)).send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Uses action "Select a Feedback - 1", while trackSubCategoryBack uses "- 2". isPhysical true
     * sends "Device Back" and false sends "App Back".
     */
    fun trackCategoryBack(isPhysical: Boolean) {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select a Feedback - 1")
                .withEventCategory("UCR Feedback")
                .withEventLabel(if (isPhysical) "Device Back" else "App Back")
                .withDimension3("Feedback Screen")
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select a Feedback - 1").eventLabel(if (isPhysical) "Device Back" else "App Back").screenName("Feedback Screen").send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Same label choice as trackCategoryBack, logged under the "Select a Feedback - 2" action.
     */
    fun trackSubCategoryBack(isPhysical: Boolean) {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel(if (isPhysical) "Device Back" else "App Back")
                .withDimension3("Feedback Screen")
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select a Feedback - 2").eventLabel(if (isPhysical) "Device Back" else "App Back").screenName("Feedback Screen").send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Unlike most methods here, uses event name "ProcessingSG" and category "Feedback Screen"
     * instead of "feedback_screen" and "UCR Feedback".
     */
    fun trackProcessingScreen() {
        try {
            EventBuilder.createNamed("ProcessingSG")
                .withEventAction("ProcessingSG")
                .withEventCategory("Feedback Screen")
                .withEventLabel("AUTO - SG Processing Screen")
                .withDimension3("Feedback Screen")
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("Feedback Screen").eventAction("ProcessingSG").eventLabel("AUTO - SG Processing Screen").screenName("Feedback Screen").send("ProcessingSG")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * selected picks between the "Selected" and "Unselected" labels. Either name may be null and
     * then appears as "null" in the joined value.
     */
    fun trackDetailedFeedbackToggle(selected: Boolean, feedbackCategoryName: String?, feedbackSubCategoryName: String?) {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel(if (selected) "Detailed Feedback Selected" else "Detailed Feedback Unselected")
                .withDimension3("Feedback Screen")
                .withStringAttribute("ucrFeedback", join(feedbackCategoryName, feedbackSubCategoryName))
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select a Feedback - 2").eventLabel(if (selected) "Detailed Feedback Selected" else "Detailed Feedback Unselected").screenName("Feedback Screen").ucrFeedback(join(feedbackCategoryName, feedbackSubCategoryName)).send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Back navigation from order selection, using the same Device/App label choice as the other
     * back methods under action "Select Order".
     */
    fun trackOrderBack(isPhysical: Boolean) {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select Order")
                .withEventCategory("UCR Feedback")
                .withEventLabel(if (isPhysical) "Device Back" else "App Back")
                .withDimension3("Feedback Screen")
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select Order").eventLabel(if (isPhysical) "Device Back" else "App Back").screenName("Feedback Screen").send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Passes the four values as object attributes, any of which may be null. Unlike the other
     * methods, this one makes no JFlEvents call.
     */
    fun trackFeedbackSubmitted(orderId: String?, feedbackCategoryName: String?, feedbackSubCategoryName: String?, comment: String?) {
        try {
            EventBuilder.createNamed("Feedback Submitted")
                .withObjectAttribute("Order ID", orderId)
                .withObjectAttribute("Category", feedbackCategoryName)
                .withObjectAttribute("Type", feedbackSubCategoryName)
                .withObjectAttribute("Comment", comment)
                .build()
        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Fixed "Select" label under action "Select Order", with no attribute.
     */
    fun trackOrderSelect() {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select Order")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Select")
                .withDimension3("Feedback Screen")
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select Order").eventLabel("Select").screenName("Feedback Screen").send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * The caller's label, possibly null, goes unchanged into both sends under action and event
     * name "Popup".
     */
    fun trackPopup(label: String?) {
        try {
            EventBuilder.createNamed("Popup")
                .withEventAction("Popup")
                .withEventCategory("Feedback Screen")
                .withEventLabel(label)
                .withDimension3("Feedback Screen")
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("Feedback Screen").eventAction("Popup").eventLabel(label).screenName("Feedback Screen").send("Popup")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Sends the category name directly as ucrFeedback without join, so no sub-category or colon is
     * added.
     */
    fun trackFeedbackDeleted(feedbackCategoryName: String) {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Deleted Selected Feedback")
                .withDimension3("Feedback Screen")
                .withStringAttribute("ucrFeedback", feedbackCategoryName)
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select a Feedback - 2").eventLabel("Deleted Selected Feedback").screenName("Feedback Screen").ucrFeedback(feedbackCategoryName).send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Sends through AnalyticsTracker, which needs a Context, instead of EventBuilder. Position 3
     * becomes the label "3". The category here is "Feedback Screen", not "UCR Feedback".
     */
    fun trackOrderPosition(context: Context, position: Int) {
        try {
            AnalyticsTracker.trackEventWithCd3(context, "feedback_screen", "Feedback Screen", "Select Order", position.toString(), "Feedback Screen", "")

            JFlEvents.getInstance().getGeneralEvents().eventCategory("Feedback Screen").eventAction("Select Order").eventLabel(position.toString()).screenName("Feedback Screen").send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Fixed "View More" label under action "Select Order".
     */
    fun trackViewMore() {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select Order")
                .withEventCategory("UCR Feedback")
                .withEventLabel("View More")
                .withDimension3("Feedback Screen")
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select Order").eventLabel("View More").screenName("Feedback Screen").send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * withComment picks the third segment, so (true, "Billing", "Refund") gives
     * "Billing:Refund:Description Filled" and false gives "Billing:Refund:Description Not Filled".
     */
    fun trackSubmitWithComment(withComment: Boolean, feedbackCategoryName: String, feedbackSubCategoryName: String) {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Submit")
                .withDimension3("Feedback Screen")
                .withStringAttribute("ucrFeedback", join(feedbackCategoryName, feedbackSubCategoryName, if (withComment) "Description Filled" else "Description Not Filled"))
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select a Feedback - 2").eventLabel("Submit").screenName("Feedback Screen").ucrFeedback(join(feedbackCategoryName, feedbackSubCategoryName, if (withComment) "Description Filled" else "Description Not Filled")).send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

    /**
     * Identical to trackFtrSubmit except for the "Non FTR" label on both sends.
     */
    fun trackNonFtrSubmit(feedbackCategoryName: String, feedbackSubmitResponseTitle: String) {
        try {
            EventBuilder.createNamed("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Non FTR")
                .withDimension3("Feedback Screen")
                .withStringAttribute("ucrFeedback", join(feedbackCategoryName, feedbackSubmitResponseTitle))
                .track()

            JFlEvents.getInstance().getGeneralEvents().eventCategory("UCR Feedback").eventAction("Select a Feedback - 2").eventLabel("Non FTR").screenName("Feedback Screen").ucrFeedback(join(feedbackCategoryName, feedbackSubmitResponseTitle)).send("feedback_screen")

        } catch (e: Exception) {
            AppLogger.d(logTag, throwable = e)
        }
    }

}
