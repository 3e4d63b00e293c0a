/*
 * Supports the thank-you screen after feedback. It builds the additional-feedback request, bolds
 * the ticket part of a support message, and sends analytics events for the rating feedback popup.
 * Each tracking method builds a general event through the same chain and reads the previous screen
 * from the application's selectedAddressId field. Each one also catches exceptions and logs them
 * as crashes, so a failure while building or sending an event does not propagate. The two private
 * helpers turn the selected options and the ticket message into the value and ticket-raised
 * attributes.
 */
package com.Bralenor.inhousefeedback.domain.usecase

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.inhousefeedback.data.request.AdditionalReq
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isBlankOrNull

class ThankYouLocalUseCase {

    /**
     * Only the first option is reported, and an empty list gives an empty string.
     */
    private fun firstSelectedOption(selectedOption: ArrayList<String>): String =
        if (selectedOption.size > 0) selectedOption[0] else ""

    /**
     * A blank or null message counts as no ticket, so the flag is sent as lowercase "no" or "yes".
     */
    private fun ticketMessageFlag(ticketMessage: String?): String =
        (if (ticketMessage.isBlankOrNull()) "NO" else "YES").lowercase()

    /**
     * Builds the AdditionalReq body, the type that AdditionalFeedbackUseCase.submitAdditional
     * takes.
     */
    fun createAdditionalReq(tags: ArrayList<String>, relatedTagList: ArrayList<String>): AdditionalReq =
        AdditionalReq(tags = tags, ratedTags = relatedTagList)

    /**
     * Bolds the text from the first '#' up to and including the first '.' after it. For example,
     * with "Ticket #123 raised. Thanks" the prefix is 7 and the first '.' after it is at 18, so the
     * length is 18 + 1 - 7 = 12 and the
     * span covers 7..19, which is "#123 raised.".
     */
    fun buildStyledTicket(ticketMessage: String): Spannable {
        return try {
            // The prefix is the text before the first '#', or the whole string when there is no
            // '#'. If text comes before the '#' and no '.' follows it, indexOf returns -1 and the
            // end lands before the start.
            val boldEnd: Int = ticketMessage.indexOf('.', ticketMessage.split("#").get(0).length) + 1 -
                ticketMessage.split("#").get(0).length
            val spannableString = Spannable.Factory.getInstance().newSpannable(ticketMessage)
            // The span runs from the prefix length to one past the '.'. SPAN_EXCLUSIVE_EXCLUSIVE
            // means text later inserted at either edge is not bolded.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                ticketMessage.split("#").get(0).length,
                ticketMessage.split("#").get(0).length + boldEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString
        } catch (e: Exception) {
            // Any failure in locating or applying the span falls back to the unstyled message.
            Spannable.Factory.getInstance().newSpannable(ticketMessage)
        }
    }

    /**
     * Impression of the popup, with type sent as the event label.
     */
    fun trackImpression(type: String?) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setEventAction("impression")
                .setEventLabel(type)
                .setEventCategory("rating feedback form popup")
                .setCurrentScreen("Thank you screen")
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                .sendEvent("Rating_Feedback_Form_Impression")
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Same fields as the impression, but with a Click action and the skip event name.
     */
    fun trackSkip(type: String?) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setEventAction("Click")
                .setEventLabel(type)
                .setEventCategory("rating feedback form popup")
                .setCurrentScreen("Thank you screen")
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                .sendEvent("Rating_Feedback_Form_Skip")
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * The submit click sends the first selected option as the value, plus whether a ticket message
     * exists.
     */
    fun trackSubmit(selectedOption: ArrayList<String>, ticketMessage: String?, type: String?) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setEventAction("Click")
                .setEventLabel(type)
                .setEventValue(firstSelectedOption(selectedOption))
                .setTicketRaised(ticketMessageFlag(ticketMessage))
                .setEventCategory("rating feedback form popup")
                .setCurrentScreen("Thank you screen")
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                .sendEvent("Rating_Feedback_Form_Submit")
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    fun trackNoQuestionAction(ticketMessage: String?, type: String?, userAction: String) {
        try {
            // Both the event name and the action depend on the ticket message. A blank message
            // sends an impression under the NoSupport name, and a present one sends userAction
            // under the SupportRaised name.
            val selectedAddressId =
                if (ticketMessage.isBlankOrNull()) "Rating_Feedback_NoSupport_NoQuestion"
                else "Rating_Feedback_SupportRaised_NoQuestion"
            JFlEvents.getInstance().getGeneralEvents()
                .setEventAction(if (ticketMessage.isBlankOrNull()) "impression" else userAction)
                .setEventLabel(type)
                .setTicketRaised(ticketMessageFlag(ticketMessage))
                .setEventCategory("rating feedback form popup")
                .setCurrentScreen("Thank you screen")
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                .sendEvent(selectedAddressId)
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }
}
