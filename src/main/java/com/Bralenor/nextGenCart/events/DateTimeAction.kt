/*
 * Holds no strings. AdvanceOrderEvent attaches these to its events, and the AdvanceOrderEvent
 * overload of trackEvent passes event.action through CartEventLabels.dateTimeActionName to get the
 * action text that is sent.
 */
package com.Bralenor.nextGenCart.events

/**
 * Actions on the advance-order date and time selection, named by CartEventLabels.dateTimeActionName.
 */
sealed class DateTimeAction {
    /**
     * The four Confirmed objects reach analytics through AdvanceOrderEvent's transition events;
     * for example, NowToLater carries ConfirmedNowToLater.
     */
    object ConfirmedLaterToNow : DateTimeAction()
    object ConfirmedNowToLater : DateTimeAction()
    object ConfirmedLaterToLater : DateTimeAction()
    object ConfirmedNowToNow : DateTimeAction()
    object Open : DateTimeAction()
    object Close : DateTimeAction()
    object Dismiss : DateTimeAction()
    object DateSelection : DateTimeAction()
    object TimeSelection : DateTimeAction()
    object NoAction : DateTimeAction()
    object DateTimeLoaded : DateTimeAction()
    object LoadingError : DateTimeAction()
    object ClickedLater : DateTimeAction()
    object ClickedNow : DateTimeAction()
    object ReloadDateTimeSelection : DateTimeAction()
}
