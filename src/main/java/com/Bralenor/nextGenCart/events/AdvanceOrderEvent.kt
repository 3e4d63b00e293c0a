/*
 * Pairs each advance-order sheet event with one DateTimeAction. The AdvanceOrderEvent overload of
 * NextGenCartEventsManager.trackEvent reads event.action and names it through CartEventLabels, so
 * callers pick an event and never a raw action. Each object here carries a different action.
 */
package com.Bralenor.nextGenCart.events

/**
 * Events of the advance order (date and time) sheet. Each carries the DateTimeAction whose name
 * (CartEventLabels.dateTimeActionName) is sent as the event action.
 */
sealed class AdvanceOrderEvent(val action: DateTimeAction) {
    object SlotsLoaded : AdvanceOrderEvent(DateTimeAction.DateTimeLoaded)
    object SlotsLoadFailed : AdvanceOrderEvent(DateTimeAction.LoadingError)
    object ReloadClicked : AdvanceOrderEvent(DateTimeAction.ReloadDateTimeSelection)
    object DaySelected : AdvanceOrderEvent(DateTimeAction.DateSelection)
    object TimeSlotSelected : AdvanceOrderEvent(DateTimeAction.TimeSelection)
    object NowClicked : AdvanceOrderEvent(DateTimeAction.ClickedNow)
    object LaterClicked : AdvanceOrderEvent(DateTimeAction.ClickedLater)
    object CloseClicked : AdvanceOrderEvent(DateTimeAction.Close)
    object Dismissed : AdvanceOrderEvent(DateTimeAction.Dismiss)
    /**
     * The four transition events carry the Confirmed action with the same two words in the same
     * order, so swapping Now and Later here would report the opposite transition.
     */
    object NowToNow : AdvanceOrderEvent(DateTimeAction.ConfirmedNowToNow)
    object NowToLater : AdvanceOrderEvent(DateTimeAction.ConfirmedNowToLater)
    object LaterToNow : AdvanceOrderEvent(DateTimeAction.ConfirmedLaterToNow)
    object LaterToLater : AdvanceOrderEvent(DateTimeAction.ConfirmedLaterToLater)
    /**
     * Carries NoAction rather than nothing, so trackEvent still sends an event, with whatever name
     * NoAction is given.
     */
    object NoPreviousSelection : AdvanceOrderEvent(DateTimeAction.NoAction)
}
