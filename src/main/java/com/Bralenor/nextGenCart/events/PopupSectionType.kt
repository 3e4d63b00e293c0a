package com.Bralenor.nextGenCart.events

/**
 * Cart pop-up sections named in analytics by CartEventLabels.popupSectionName.
 */
sealed class PopupSectionType {
    object ItemsAdded : PopupSectionType()
    object ItemsAddedExtension : PopupSectionType()
    object CrossSell : PopupSectionType()
    object RepeatLastCustomisationPopup : PopupSectionType()
    object RemoveLastCustomisationPopup : PopupSectionType()
}
