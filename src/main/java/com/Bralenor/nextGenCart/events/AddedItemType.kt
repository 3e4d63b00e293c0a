package com.Bralenor.nextGenCart.events

/**
 * The kind of item an add-to-cart event is about.
 */
sealed class AddedItemType(val value: String) {
    object NonCustomizedPizza : AddedItemType("Non Customized Pizza")
    object CustomizedItem : AddedItemType("Customized Item")
}
