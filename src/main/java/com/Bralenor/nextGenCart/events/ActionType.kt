package com.Bralenor.nextGenCart.events

/**
 * Sheet and list actions named in analytics by CartEventLabels.actionTypeName.
 */
sealed class ActionType {
    object Launch : ActionType()
    object Close : ActionType()
    object CrossTap : ActionType()
    object Dismiss : ActionType()
    object Impression : ActionType()
    object ReachedEnd : ActionType()
    object Collapse : ActionType()
    object ItemCategory : ActionType()
}
