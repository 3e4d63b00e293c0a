package com.Bralenor.nextGenCart.events

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.nextGenCart.presentation.UserAddressState
import com.Bralenor.utils.DominosLog

import java.util.ArrayList

object CartEventLabels {
    /**
     * Returns the analytics label for the address state of the user.
     * The method evaluates various properties of the user's address state to determine
     * what label should be applied for analytics tracking.
     *
     * @param userAddressState The current state of the user's address, or null if no address state is available
     * @return A string label describing the address state, or "NA" if no relevant state is found
     *         Possible return values:
     *         - "Set Location & Add Address" when there is no saved address and the location is found from IP
     *         - "Add Address" for the other cases without a saved address
     *         - The location not found or new location message when there are saved addresses
     *         - "Add/select address" when location is manually selected
     *         - "NA" for other cases or when state is null/invalid
     */
    fun userAddressStateLabel(userAddressState: UserAddressState?): String {
        // A null state reports "NA". So do an address count of -1 and a saved-address state with
        // none of its flags set.
        if (userAddressState == null) {
            return "NA"
        }

        // Only 0 and -1 are special counts. Any other value, including other negative numbers,
        // falls into the saved-address branch.
        return when (userAddressState.addressCount) {
            0 -> {
                when {
                    // With no saved address only the IP flag matters. The permission and
                    // manual-selection flags are ignored in this branch.
                    userAddressState.isUserLocationFoundFromIP -> "Set Location & Add Address"
                    else -> "Add Address"
                }
            }

            -1 -> {
                "NA"
            }

            else -> {
                // Branches are checked in order, so when several flags are true the IP flag wins,
                // then the permission flag, then manual selection. Reordering them changes which
                // label is sent for the same state.
                when {
                    // This text is repeated word for word for LocationNotFound in
                    // addressLabelText. Both must stay identical for the two methods to emit the
                    // same label for that case.
                    userAddressState.isUserLocationFoundFromIP -> "We don\u2019t have your exact location! You may select your delivery location from saved addresses or add a new address."

                    // Must match the NewLocationFound text in addressLabelText character for
                    // character, including the capital "You".
                    userAddressState.isUserNewLocationFoundUsingPermission -> "GPS captured, but You are at a new location, select your delivery location from saved addresses or add a new address"

                    userAddressState.locationManuallySelectedByUser -> "Add/select address"

                    else -> "NA"
                }
            }
        }
    }

    /**
     * Returns the address label text based on the provided address label type.
     * The label text varies depending on whether the user has saved addresses and their current location state.
     * @param label Value representing different address label variants
     * @return String representation of the address label text
     *
     * Possible return values:
     * - AddAddress: "Add Address"
     * - SetLocationAndAddAddress: "Set Location & Add Address"
     * - LocationNotFound: User location not found message
     * - NewLocationFound: New location found message
     */
    fun addressLabelText(label: AddressLabelType): String {
        // There is no else branch, so this when must be exhaustive. Adding a label type fails to
        // compile until it is given a text here.
        return when (label) {
            AddressLabelType.AddAddress -> "Add Address"
            AddressLabelType.SetLocationAndAddAddress -> "Set Location & Add Address"
            AddressLabelType.LocationNotFound -> "We don\u2019t have your exact location! You may select your delivery location from saved addresses or add a new address."
            AddressLabelType.NewLocationFound -> "GPS captured, but You are at a new location, select your delivery location from saved addresses or add a new address"
        }
    }

    /**
     * Returns the action name associated with a specific address action type.
     * These action names are used for analytics tracking in delivery address management.
     *
     * @param action The specific address action type
     * @return A string identifier for the action. Returns one of:
     *         - "Add_address" for AddAddress action
     *         - "Add_select_address" for SelectAddress and AddSelectAddress actions
     *         - "set_location_and_Add_Address" for SetLocationAndAddAddress action
     *         - "addressDropdown" for AddressDropdown action
     *         - "Address Status" for AddressStatus action
     */
    fun addressActionName(action: AddressAction): String {
        return when (action) {
            AddressAction.AddAddress -> "Add_address"
            // SelectAddress and AddSelectAddress share one label, so the two actions cannot be
            // told apart from this value alone.
            AddressAction.SelectAddress -> "Add_select_address"
            AddressAction.AddSelectAddress -> "Add_select_address"

            AddressAction.SetLocationAndAddAddress -> {
                "set_location_and_Add_Address"
            }

            AddressAction.AddressDropdown -> {
                "addressDropdown"
            }

            AddressAction.AddressStatus -> {
                "Address Status"
            }
        }
    }

    /**
     * Returns a string describing the location state of a logged-in user.
     * @param state The [LocationPermissionState] value representing the location state
     * @return A descriptive string explaining the location permission status and saved address status
     *
     * The state variants can represent combinations of:
     * - Location permission (allowed/denied)
     * - Saved address status (with/without saved addresses)
     */
    fun locationStateName(state: LocationPermissionState): String {
        return when (state) {
            LocationPermissionState.AllowedWithoutSavedAddress -> {
                "Location permission allowed and logged in user with 0 saved address"
            }

            LocationPermissionState.DeniedWithoutSavedAddress -> {
                "Location permission denied and logged in user with 0 saved address"
            }

            LocationPermissionState.AllowedWithSavedAddress -> {
                "Location permission allowed and logged in user with saved address"
            }

            LocationPermissionState.DeniedWithSavedAddress -> {
                "Location permission denied and logged in user with saved address"
            }
        }
    }

    /**
     * Returns the name associated with a date/time action.
     * @param action The date/time action event type
     * @return String representation of the action name. Returns empty string for NoAction
     */
    fun dateTimeActionName(action: DateTimeAction): String {
        return when (action) {
            DateTimeAction.ConfirmedLaterToNow -> "Confirmed Change Later to Now"
            DateTimeAction.ConfirmedNowToLater -> "Confirmed Change Now to Later"
            DateTimeAction.ConfirmedLaterToLater -> "Confirmed Change Later to Later"
            DateTimeAction.ConfirmedNowToNow -> "Confirmed Change Now to Now"
            DateTimeAction.Open -> "Open"
            DateTimeAction.Close -> "Close"
            DateTimeAction.Dismiss -> "Dismiss"
            DateTimeAction.DateSelection -> "Date Selection"
            DateTimeAction.TimeSelection -> "Time Selection"
            // NoAction yields an empty string rather than "NA".
            DateTimeAction.NoAction -> ""
            DateTimeAction.DateTimeLoaded -> "Date and Time Loaded Successfully"
            DateTimeAction.LoadingError -> "Loading Error"
            DateTimeAction.ClickedLater -> "Clicked Later"
            DateTimeAction.ClickedNow -> "Clicked Now"
            DateTimeAction.ReloadDateTimeSelection -> "Reload Date and Time Selection"
        }
    }

    /**
     * Returns a string description for the given cart click action event type.
     *
     * @param cartClickActionEventType The type of cart click action event
     * @return A descriptive string of the cart click action
     */
    fun cartClickActionName(cartClickActionEventType: CartClickActionEventType): String {
        return when (cartClickActionEventType) {
            CartClickActionEventType.AddToCartClick -> {
                "Add to Cart Click"
            }

            CartClickActionEventType.AddNewCustomisation -> {
                "Add New Customisation"
            }

            CartClickActionEventType.RepeatLastCustomisation -> {
                "Added to Cart by Repeating last Customisation"
            }
        }
    }

    /**
     * Returns the section name for cart events based on the provided section type.
     * @param sectionType The type of cart section
     * @return A string representing the corresponding section name:
     *         - "Items Added" for ItemsAdded
     *         - "Items Added Extension" for ItemsAddedExtension
     *         - "Cross Sell" for CrossSell
     *         - "Repeat Last" for RepeatLast
     *         - "Remove" for Remove
     *         - "Add New" for AddNew
     *         - Empty string for unmatched types
     */
    fun cartSectionName(sectionType: CartSectionType): String {
        // Because of the else branch, a section type without its own entry silently maps to ""
        // instead of failing to compile.
        return when (sectionType) {
            CartSectionType.ItemsAdded -> "Items Added"
            CartSectionType.ItemsAddedExtension -> "Items Added Extension"
            CartSectionType.CrossSell -> "Cross Sell"
            CartSectionType.RepeatLast -> "Repeat Last"
            CartSectionType.Remove -> "Remove"
            CartSectionType.AddNew -> "Add New"
            else -> ""
        }
    }

    /**
     * Returns the section name for cart popup events based on the provided section type.
     * @param sectionType The type of cart popup section
     * @return A string representing the corresponding section name:
     *         - "Items Added" for ItemsAdded
     *         - "Items Added Extension" for ItemsAddedExtension
     *         - "Cross Sell" for CrossSell
     *         - "Repeat last Customisation Pop up" for RepeatLastCustomisationPopup
     *         - "Remove Last Customized Item Confirmation Popup" for RemoveLastCustomisationPopup
     *         - Empty string for unmatched types
     */
    fun popupSectionName(sectionType: PopupSectionType): String {
        // As with cartSectionName, any popup section without an entry here maps silently to "".
        return when (sectionType) {
            PopupSectionType.ItemsAdded -> "Items Added"
            PopupSectionType.ItemsAddedExtension -> "Items Added Extension"
            PopupSectionType.CrossSell -> "Cross Sell"
            PopupSectionType.RepeatLastCustomisationPopup -> "Repeat last Customisation Pop up"
            PopupSectionType.RemoveLastCustomisationPopup -> "Remove Last Customized Item Confirmation Popup"
            else -> ""
        }
    }

    /**
     * Returns a string representation of the order type status.
     * Converts various order type status variants to their corresponding string values.
     *
     * @param status The order type status to be converted to string
     * @return String representation of the order type status.
     *         Possible values: "Saved Address", "NA", "Dine-In", "Takeaway", "Takeaway-Curbside", "IRCTC"
     *         or the string representation of the input if no matching variant is found
     */
    fun orderTypeStatusName(status: Any): String {
        // The parameter is Any, so each branch compares with equals against an OrderTypeStatus
        // object. Any other value is passed through as its toString(), so an Int 3 gives "3".
        return when (status) {
            OrderTypeStatus.SavedAddress -> {
                "Saved Address"
            }

            OrderTypeStatus.NotAvailable -> "NA"
            OrderTypeStatus.DineIn -> "Dine-In"
            OrderTypeStatus.Takeaway -> "Takeaway"
            OrderTypeStatus.TakeawayCurbside -> "Takeaway-Curbside"
            OrderTypeStatus.Irctc -> "IRCTC"
            else -> status.toString()
        }
    }

    /**
     * Get the action name for Know More interactions
     * @param action The type of Know More action
     * @return String representation of the action name. One of:
     *         - "OpenKnowMore" for Open
     *         - "CloseKnowMore" for Close
     *         - "DismissKnowMore" for Dismiss
     *         - "DoneKnowMore" for Done
     */
    fun knowMoreActionName(action: KnowMoreAction): String {
        return when (action) {
            KnowMoreAction.Open -> {
                "OpenKnowMore"
            }

            KnowMoreAction.Close -> {
                "CloseKnowMore"
            }

            KnowMoreAction.Dismiss -> {
                "DismissKnowMore"
            }

            KnowMoreAction.Done -> {
                "DoneKnowMore"
            }
        }
    }

    /**
     * Returns the cart section name used for next gen cart events.
     *
     * @param nghSectionNameForCart The cart section
     * @return "cart", "cross sell cart", or an empty string for any other section
     */
    fun nghSectionName(nghSectionNameForCart: NghSectionForCart): String {
        // Any section other than Cart and CrossSellCart gives "".
        return when (nghSectionNameForCart) {
            NghSectionForCart.Cart -> "cart"
            NghSectionForCart.CrossSellCart -> "cross sell cart"
            else -> ""
        }
    }

    /**
     * Returns a string representation of the screen name based on the provided CartScreen.
     *
     * @param screen The CartScreen value representing the current screen
     * @return String screen name
     *         - "Delivery Guarantee Bottom Sheet Screen" for DeliveryGuaranteeSheet
     */
    fun screenName(screen: CartScreen): String {
        // There is no else branch, so adding a CartScreen subtype breaks compilation here until it
        // gets a name. trackScreenView sends this name.
        return when (screen) {
            CartScreen.DeliveryGuaranteeSheet -> {
                "Delivery Guarantee Bottom Sheet Screen"
            }
        }
    }

    /**
     * Returns the name of the section based on the SummarySection type.
     *
     * @param sectionType The type of SummarySection to get the name for
     * @return String representation of the section name:
     *         - "Top Bar" for TopBarSection
     *         - "Savings and Rewards" for SavingsAndRewardsSection
     */
    fun sectionName(sectionType: SummarySection): String {
        return when (sectionType) {
            SummarySection.TopBarSection -> {
                "Top Bar"
            }

            SummarySection.SavingsAndRewardsSection -> {
                "Savings and Rewards"
            }
        }
    }

    /**
     * Converts a boolean value to its string representation.
     *
     * @param booleanValue The boolean value to convert
     * @return "yes" if the boolean is true, "no" if false
     */
    fun yesNo(booleanValue: Boolean): String {
        // The lowercase "yes"/"no" match the words that yesNoMixName emits.
        return if (booleanValue) {
            "yes"
        } else {
            "no"
        }
    }

    /**
     * Converts an action type value to its corresponding string representation.
     * Used for analytics and tracking purposes in the cart flow.
     *
     * @param actionType The action type value to convert
     * @return String representation of the action type:
     *         - "Launch" for Launch
     *         - "Close" for Close
     *         - "CrossTap" for CrossTap
     *         - "Dismiss" for Dismiss
     *         - "impression" for Impression
     *         - "Reached End" for ReachedEnd
     *         - "COLLAPSE" for Collapse
     *         - "Item Category" for ItemCategory
     */
    fun actionTypeName(actionType:ActionType): String {
        // Casing differs between labels, lowercase "impression" against uppercase "COLLAPSE". The
        // strings are emitted exactly as written.
        return when (actionType) {
            ActionType.Launch -> {
                "Launch"
            }
            ActionType.Close -> {
                "Close"
            }
            ActionType.CrossTap -> {
                "CrossTap"
            }
            ActionType.Dismiss -> {
                "Dismiss"
            }
            ActionType.Impression -> {
                "impression"
            }
            ActionType.ReachedEnd -> {
                "Reached End"
            }
            ActionType.Collapse -> {
                "COLLAPSE"
            }
            ActionType.ItemCategory -> {
                "Item Category"
            }
        }
    }

    /**
     * Joins an ArrayList of Integers into a comma-separated string.
     * Each integer is separated by a comma except for the last element.
     *
     * @param listItemNames ArrayList of Integer values to be joined
     * @return String containing all numbers separated by commas
     * @example For list [1, 2, 3], returns "1,2,3"
     */
    fun joinIntegers(listItemNames: ArrayList<Int>): String {
        // An empty list gives "" here. joinStrings returns null for empty input instead.
        val joinedMsg = StringBuilder()
        listItemNames.forEachIndexed { index, s ->
            joinedMsg.append(s)
            // The comma is skipped after the last element, so [4, 7] gives "4,7" with no spaces
            // and no trailing comma.
            if (index != listItemNames.size - 1)
                joinedMsg.append(",")
        }
        return joinedMsg.toString()
    }

    /**
     * Joins an ArrayList of Strings into a comma-separated string.
     * Each string is separated by a comma except for the last element.
     *
     * @param listItemNames ArrayList of String values to be joined
     * @return String containing all strings separated by commas,
     *         or null if the input list is empty
     * @example For list ["Apple", "Banana", "Cherry"], returns "Apple,Banana,Cherry"
     */
    fun joinStrings(listItemNames: ArrayList<String>): String? {
        // Empty input returns null rather than "", so callers must handle a missing value.
        if (listItemNames.size == 0) return null
        val joinedMsg = StringBuilder()
        listItemNames.forEachIndexed { index, s ->
            joinedMsg.append(s)
            // Elements are appended unchanged, so ["a,b", "c"] and ["a", "b", "c"] both give
            // "a,b,c".
            if (index != listItemNames.size - 1)
                joinedMsg.append(",")
        }
        return joinedMsg.toString()
    }

    /**
     * Returns a string representation based on the CartEvent type.
     * Maps cart events to specific response strings for analytics.
     *
     * @param yesNoOrMixType The type of cart event to be converted to string
     * @return String representation of the cart event:
     *         - "yes" for CloseEvent
     *         - "no" for SubmitEvent
     *         - "MIX" for RefreshEvent
     */
    fun yesNoMixName(yesNoOrMixType: CartEvent): String {
        return when (yesNoOrMixType) {
            CartEvent.CloseEvent -> "yes"
            CartEvent.SubmitEvent -> "no"
            CartEvent.RefreshEvent -> "MIX"
        }
    }

    /**
     * Converts a SubCategoryType to its string representation.
     *
     * @param subCategoryType The type of subcategory to convert to string, may be null
     * @return String representation of the subcategory type:
     *         - "repeat" for RepeatSubCategory
     *         - null otherwise
     */
    fun subCategoryName(subCategoryType: SubCategoryType?): String? {
        // A null argument also reaches the else branch and returns null.
        return when (subCategoryType) {
            SubCategoryType.RepeatSubCategory -> {
                "repeat"
            }

            else -> {
                null
            }
        }
    }

    /**
     * Converts a SubSectionType to its string representation.
     *
     * @param subSectionType The sub section type to convert
     * @return String representation of the sub section:
     *         - "Best Offer on Cart" for BestOfferOnCart
     *         - null for NullSubSection
     *         - "More Details Layover Screen" for MoreDetailsLayover
     *         - "Applied State Coupon Strip" for AppliedCouponStrip
     */
    fun subSectionName(subSectionType: SubSectionType): String? {
        return when (subSectionType) {
            SubSectionType.BestOfferOnCart -> "Best Offer on Cart"
            // NullSubSection gives null, not "NA", so the caller receives no label for it.
            SubSectionType.NullSubSection -> null
            SubSectionType.MoreDetailsLayover -> "More Details Layover Screen"
            SubSectionType.AppliedCouponStrip -> "Applied State Coupon Strip"
        }
    }

    /**
     * Converts a validState type to its corresponding string representation.
     *
     * @param validState The validState type to convert
     * @return String representation of the validState:
     *         - "valid" for ValidState
     *         - "invalid" for InvalidState
     *         - null for NullValidState
     */
    fun validStateName(validState: ValidStateType): String? {
        return when (validState) {
            ValidStateType.ValidState -> "valid"
            ValidStateType.InvalidState -> "invalid"
            // NullValidState gives null, not "NA", so the caller receives no label for it.
            ValidStateType.NullValidState -> null
        }
    }

    /**
     * Returns the receiver string if it's not null or empty, otherwise returns "NA".
     *
     * @return The original string if not null/empty, "NA" otherwise
     */
    fun String?.naIfEmpty(): String {
        // Only null and "" become "NA". A whitespace-only string such as " " is returned
        // unchanged.
        if (this.isNullOrEmpty()) return "NA"
        // The receiver is non-null here because isNullOrEmpty returned false for it.
        return this!!
    }

    /**
     * Converts a list of boolean values to a string representation of veg/nonveg types.
     *
     * @param list List of Boolean values where true represents Veg and false represents NonVeg
     * @return String representation of the list containing "Veg" or "NonVeg" strings
     *         Example: "[Veg, NonVeg, Veg]"
     */
    fun vegNonVegList(list: List<Boolean>): String {
        // The result uses ArrayList.toString, with brackets and ", " separators, unlike the plain
        // commas of joinStrings. An empty list gives "[]".
        val isVegList = arrayListOf<String>()
        list.forEachIndexed { index, b ->
            if (b) {
                isVegList.add("Veg")
            } else {
                isVegList.add("NonVeg")
            }
        }
        return isVegList.toString()
    }

    /**
     * Converts a VegType to its corresponding string representation.
     *
     * @param vegType The VegType to convert
     * @return String representation of the vegType:
     *         - "Veg" for VegOnly
     *         - "NonVeg" for NonVegType
     *         - "MIX" for MixVeg
     */
    fun vegTypeName(vegType:VegType): String {
        return when (vegType) {
            VegType.VegOnly -> {
                "Veg"
            }
            VegType.NonVegType -> {
                "NonVeg"
            }
            VegType.MixVeg -> {
                "MIX"
            }
        }
    }

    /**
     * Tracks the view event for a specific cart screen.
     * Any tracking error is caught and logged.
     *
     * @param screen The cart screen to track
     */
    fun trackScreenView(screen: CartScreen) {
        // Any exception from building or sending the event is logged and swallowed, so a tracking
        // failure never reaches the caller.
        try {
            val screenText = screenName(screen)
            JFlEvents.getInstance().screenViewEvents.setScreenName(screenText)
                .setCurrentScreenName(screenText)
                .sendEvent()
        } catch (e: Exception) {
            // e.message can be null for an exception without a message. It is passed to logError
            // as it is.
            DominosLog.logError("Cart Screen", e.message)
        }
    }
}
