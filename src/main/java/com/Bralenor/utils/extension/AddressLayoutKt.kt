/*
 * Extension functions on FindStoreMapBinding switch the store-map screen between a pin-placement
 * layout and an address-entry layout, chosen by the UtilKt variant checks. They also rewire
 * ConstraintSet links, mark address input fields as valid or invalid, lift the save button above
 * the keyboard, and show or hide a distance strip. All state lives in the binding's views, plus
 * the cached config read through Util. The calls chain as follows: updateAddressViewState calls
 * showAddressLayout or showPinLocationLayout; showAddressLayout calls applyToolbarConstraints;
 * applyAddressPlaceholders calls applyConnectedConstraints; refreshDistanceStrip calls
 * updateDistanceText, which calls hideDistanceInfo.
 */
package com.Bralenor.utils.extension

import android.annotation.SuppressLint
import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.activity.location.FindStoreMapActivity
import com.Bralenor.customviews.ErrorMessageContainer
import com.Bralenor.customviews.languagecustom.CustomTextView
import com.Bralenor.customviews.stripedprogressbar.DimenUtils
import com.Bralenor.databinding.FindStoreMapBinding
import com.Bralenor.models.AddressFieldsEnum
import com.Bralenor.models.AddressValidationModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.map.MapDistanceUtil
import com.bralenor.srilanka.R
import com.google.android.gms.maps.model.LatLng

/**
 * Applies the address field hints and the location/address placeholder texts
 * for the current variant, using the cached config with string resources as fallback.
 * */
fun FindStoreMapBinding.applyAddressPlaceholders() {
    // mInstance supplies both the cached config lookup and every string resource. When no config
    // is cached, data is null and every placeholder below falls back to resources.
    val mInstance = MyApplication.getInstance()
    val data =
        Util.getCachedConfigResponse(mInstance.applicationContext)?.addressPlaceholderTexts
    val isVariantB = UtilKt.isVariantB()
    val isVariantA = UtilKt.isVariantA()

    // Variant handling for views
    addressLayout.inputLayoutLocation.visibility = if (isVariantB || isVariantA) View.GONE else View.VISIBLE
    // Taken with the line above: variant B shows landmark and hides location, variant A hides
    // both, and any other variant shows only location.
    addressLayout.inputLayoutLandmark.visibility = if (isVariantB) View.VISIBLE else View.GONE
    // Only variant B gets the alternate wording for these three hints. Variant A and every other
    // variant share the else strings.
    val houseNumberHint = if (isVariantB) {
        mInstance.getString(R.string.hint_building_name_flat_house_no)
    } else {
        mInstance.getString(R.string.hint_building_house_flat)
    }
    val recipientName = if (isVariantB) {
        mInstance.getString(R.string.receiver_name)
    } else {
        mInstance.getString(R.string.hint_recipient_name_star)
    }
    val recipientNumber = if (isVariantB) {
        mInstance.getString(R.string.receiver_number)
    } else {
        mInstance.getString(R.string.hint_recipient_contact_number)
    }

    // Apply constraints dynamically
    val connectingId = if (isVariantB) {
        addressLayout.inputLayoutLandmark.id
    } else {
        addressLayout.inputLayoutLocation.id
    }
    applyConnectedConstraints(connectingId)

    // Apply text from cache or fallback strings
    val locationText = data?.locationPlaceholderText ?: mInstance.getString(R.string.text_your_location)
    val addressText = data?.addressLinePlaceholderText ?: mInstance.getString(R.string.address_hint)

    // The same title is written to the address panel's copy and to the top-level
    // layoutYourLocation, so both panels read alike.
    addressLayout.layoutYourLocation.locationTitle.text = locationText
    layoutYourLocation.locationTitle.text = locationText

    addressLayout.inputLayoutLocation.hint = addressText
    // The landmark hint always comes from resources; the config has no say in it.
    addressLayout.inputLayoutLandmark.hint = mInstance.getString(R.string.hint_nearby_landmark)

    // Use variant-specific strings
    addressLayout.inputLayoutBuilding.hint = houseNumberHint
    addressLayout.inputLayoutRecipientName.hint = recipientName
    addressLayout.inputLayoutRecipientNumber.hint = recipientNumber
}

/**
 * Handles showing/hiding views dynamically based on selected variant.
 * @param isAddressViewShowing Indicates whether address view is visible.
 * @param toolBarTittle Title for toolbar.
 * @param isErrorShowing Indicates whether error view is visible.
 */
fun FindStoreMapBinding.updateAddressViewState(
    isAddressViewShowing: Boolean,
    toolBarTittle: String? = null,
    isErrorShowing : Boolean? = false,
) {
    // A null isErrorShowing counts as false because of the == true check. The container is picked
    // by getErrorContainer, so this follows the same variant choice.
    if (isErrorShowing == true) ViewUtils.showView(getErrorContainer()) else ViewUtils.hide(getErrorContainer())
    // Non-B variants always get the pin layout, and isAddressViewShowing and toolBarTittle are
    // then ignored.
    if (UtilKt.isVariantB()) {
        showAddressLayout(isAddressViewShowing, toolBarTittle)
    } else {
        showPinLocationLayout()
    }
}

/**
 * Variant B uses the no-delivery view nested in layoutYourLocation; others use the top-level one.
 * updateAddressViewState shows and hides through this, so the two stay in step.
 */
fun FindStoreMapBinding.getErrorContainer() : ErrorMessageContainer{
    return if (UtilKt.isVariantB()) layoutYourLocation.noDeliveryLayout else noDeliveryLocationLayout
}

/**
 * Layout for pin-location mode (when Variant B is not active).
 * Shows the map pin-based layout with marker, shadow, location button and pin text.
 */
private fun FindStoreMapBinding.showPinLocationLayout() {
    // Pin mode always uses the 14 medium style and a fixed caption, the same style
    // showAddressLayout uses when the address view is not showing.
    TextViewCompat.setTextAppearance(txtDeliveredHerePin, R.style.dom_size14_medium_white_text_style)
    txtDeliveredHerePin.text = txtDeliveredHerePin.context.getString(R.string.order_wil_be_delivered_here)

    // The visibility here is the reverse of showAddressLayout for backBtn, toolbar,
    // fabCurrentLocation, shadow, marker, markerArrow, locationMarker and ellipseMarker.
    // searchCard and currentLocationCard are always hidden in pin mode.
    ViewUtils.showView(backBtn)
    ViewUtils.hide(toolbar)
    ViewUtils.hide(searchCard)
    ViewUtils.showView(fabCurrentLocation)
    ViewUtils.hide(currentLocationCard)

    // margin0 here versus margin5 in showAddressLayout; each mode resets the margin so switching
    // back and forth leaves no stale value.
    llPinBg.setBottomMarginFromDimen(R.dimen.margin0)

    txtPlaceThePin.text = txtPlaceThePin.context.getString(R.string.place_the_pin_accurately_on_the_map)
    ViewUtils.showView(shadow)
    ViewUtils.showView(marker)
    ViewUtils.hide(markerArrow)
    ViewUtils.hide(locationMarker)
    ViewUtils.hide(ellipseMarker)

    // The arrow is removed from both change buttons; showAddressLayout puts it back on both.
    layoutYourLocation.tvChangeLocationBtn.setChangeArrowVisibility(false)
    addressLayout.layoutYourLocation.changeAddressButton.setChangeArrowVisibility(false)
}

/**
 * Layout for Variant B.
 * Shows the toolbar and the location marker, hides the pin marker and shadow,
 * and displays the change arrow.
 */
private fun FindStoreMapBinding.showAddressLayout(
    isAddressViewShowing: Boolean,
    toolBarTittle: String?,
) {
    // Once the toolbar is visible, applyToolbarConstraints re-anchors the map container's top to
    // the toolbar's bottom so the map starts below it.
    ViewUtils.hide(backBtn)
    ViewUtils.showView(toolbar)
    applyToolbarConstraints()

    llPinBg.setBottomMarginFromDimen(R.dimen.margin5)
    // Without the address view the label is a fixed prompt; with it, toolBarTittle is shown
    // exactly as the caller passed it.
    tvMapLabel.text =
        if (!isAddressViewShowing){
            txtDeliveredHerePin.context.getString(R.string.select_delivery_location)
        } else toolBarTittle
    // Example: isAddressViewShowing true gives the your-order text in the 12 regular style; false
    // gives the pin-your-exact-location text in the 14 medium style.
    txtDeliveredHerePin.text = if (isAddressViewShowing){
        txtDeliveredHerePin.context.getString(R.string.your_order_will_be_delivered_here)
    } else txtDeliveredHerePin.context.getString(R.string.pin_your_exact_location_for_delivery)
    TextViewCompat.setTextAppearance(
        txtDeliveredHerePin,
        if (isAddressViewShowing) R.style.dom_size12_regular_white_text_style
        else R.style.dom_size14_medium_white_text_style
    )
    val txtPlaceThePin = txtPlaceThePin
    // txtPlaceThePin is hidden in both states of this layout. Only showPinLocationLayout shows it,
    // with its own text.
    ViewUtils.hide(txtPlaceThePin)
    // The search and current-location cards are offered only while the user is still picking a
    // location, that is while the address view is not showing.
    if (isAddressViewShowing) {
        ViewUtils.hide(searchCard)
        ViewUtils.hide(currentLocationCard)
    } else {
        ViewUtils.showView(searchCard)
        ViewUtils.showView(currentLocationCard)
    }
    // This swaps the pin marker set (shadow, marker) for the arrow, location and ellipse markers.
    ViewUtils.hide(fabCurrentLocation)
    ViewUtils.hide(shadow)
    ViewUtils.hide(marker)
    ViewUtils.showView(markerArrow)
    ViewUtils.showView(locationMarker)
    ViewUtils.showView(ellipseMarker)

    layoutYourLocation.tvChangeLocationBtn.setChangeArrowVisibility(true)
    addressLayout.layoutYourLocation.changeAddressButton.setChangeArrowVisibility(true)
}

/**
 * Sets the bottom margin of this view from the given dimen resource.
 * @param dimen The dimen resource ID of the new margin.
 */
private fun View.setBottomMarginFromDimen(dimen: Int) {
    // The cast needs this view's layout params to be ConstraintLayout.LayoutParams, otherwise it
    // throws ClassCastException. Assigning layoutParams back makes the new margin take effect.
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    val marginValue = this.resources.getDimensionPixelSize(dimen)
    layoutParams.bottomMargin = marginValue
    this.layoutParams = layoutParams
}

/**
 * Sets the visibility of the arrow drawable for the change location/address button.
 * @param isShow true to show the arrow, false to hide it.
 */
private fun CustomTextView.setChangeArrowVisibility(isShow: Boolean) {
    // Passing 0 for the other sides clears any drawables there, so after this call these buttons
    // carry at most the end arrow.
    this.setCompoundDrawablesWithIntrinsicBounds(
        0,              // left
        0,              // top
        if (isShow) R.drawable.ic_change_arrow else 0,  // right
        0               // bottom
    )
}

/**
 * Adjusts the save button's bottom margin for the keyboard, never going below the fixed margin.
 */
fun FindStoreMapBinding.applyWindowInsetsMargin(insets: WindowInsetsCompat) {
    // Visibility and height both come from the IME inset type; the system bar bottom inset is read
    // so it can be subtracted from the keyboard height.
    val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
    val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    // The margin14 dimension serves both as the margin when the keyboard is hidden and as the
    // lowest margin ever applied.
    val fixedBottomMarginPx = MyApplication.getInstance().resources.getDimensionPixelSize(R.dimen.margin14)
    // Example with the keyboard visible: keyboardInsets.bottom = 800, fixed margin = 42 and
    // systemBarsInsets.bottom = 48 give 800 + 42 - 48 = 794.
    val v = addressLayout.saveAddressButton
    (v.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
        params.bottomMargin = if (isKeyboardVisible) {
            (keyboardInsets.bottom + fixedBottomMarginPx) - systemBarsInsets.bottom
        } else fixedBottomMarginPx

        // Floor at the fixed margin. If systemBarsInsets.bottom is larger than keyboardInsets.bottom, e.g. 0
        // + 42 - 48 = -6, the margin becomes 42.
        if (params.bottomMargin < fixedBottomMarginPx) params.bottomMargin = fixedBottomMarginPx
        // Reassigning layoutParams is what applies the changed bottomMargin to the button.
        v.layoutParams = params
    }
}

/**
 * Within fieldsContainer this moves spaceForScrolling under recipientInfoLayout and the name input
 * under tagLayout with an 8dp gap. clone copies every current constraint, so only these two top
 * links change, and clear drops each old top link along with its margin.
 */
fun FindStoreMapBinding.applyBottomConstraints() {
    val constraintSet = ConstraintSet()
    constraintSet.clone(addressLayout.fieldsContainer)
    constraintSet.clear(addressLayout.spaceForScrolling.id, TOP)
    constraintSet.connect(addressLayout.spaceForScrolling.id, TOP, addressLayout.recipientInfoLayout.id, BOTTOM)
    constraintSet.clear(addressLayout.inputLayoutName.id, TOP)
    constraintSet.connect(addressLayout.inputLayoutName.id, TOP, addressLayout.tagLayout.id, BOTTOM, DimenUtils.dpToPx(8F))
    constraintSet.applyTo(addressLayout.fieldsContainer)
}

/**
 * Entries are handled in list order, and each of the six known types maps to one input layout. A
 * valid entry clears that layout's error; an invalid one shows data.message. Other types are
 * ignored, and when a type appears twice the last entry decides.
 */
fun FindStoreMapBinding.showAddressValidationErrors(context: Context, addressValidation: AddressValidationModel) {
    addressValidation.errorFields.forEach { data ->
        when (data.type) {
            AddressFieldsEnum.CUSTOMER_NAME -> {
                // run makes the Context the receiver while the resetErrorState and showErrorState
                // calls are made.
                context.run {
                    if (data.isValid) {
                        addressLayout.inputLayoutName.resetErrorState()
                    } else {
                        addressLayout.inputLayoutName.showErrorState(data.message)
                    }
                }
            }

            AddressFieldsEnum.CUSTOMER_NUMBER -> {
                context.run {
                    if (data.isValid) {
                        addressLayout.inputLayoutContact.resetErrorState()
                    } else {
                        addressLayout.inputLayoutContact.showErrorState(data.message)
                    }
                }
            }

            AddressFieldsEnum.RECIPIENT_NAME -> {
                context.run {
                    if (data.isValid) {
                        addressLayout.inputLayoutRecipientName.resetErrorState()
                    } else {
                        addressLayout.inputLayoutRecipientName.showErrorState(data.message)
                    }
                }
            }

            AddressFieldsEnum.RECIPIENT_NUMBER -> {
                context.run {
                    if (data.isValid) {
                        addressLayout.inputLayoutRecipientNumber.resetErrorState()
                    } else {
                        addressLayout.inputLayoutRecipientNumber.showErrorState(data.message)
                    }
                }
            }

            AddressFieldsEnum.ADDRESS_LINE_1 -> {
                context.run {
                    if (data.isValid) {
                        addressLayout.inputLayoutBuilding.resetErrorState()
                    } else {
                        addressLayout.inputLayoutBuilding.showErrorState(data.message)
                    }
                }
            }

            AddressFieldsEnum.ADDRESS_LINE_2 -> {
                context.run {
                    if (data.isValid) {
                        addressLayout.inputLayoutLocation.resetErrorState()
                    } else {
                        addressLayout.inputLayoutLocation.showErrorState(data.message)
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Resets all six input layouts that showAddressValidationErrors can mark, whatever state they are
 * in.
 */
fun FindStoreMapBinding.clearAddressErrors(context: Context) {
    context.run {
        addressLayout.inputLayoutBuilding.resetErrorState()
        addressLayout.inputLayoutLocation.resetErrorState()
        addressLayout.inputLayoutName.resetErrorState()
        addressLayout.inputLayoutContact.resetErrorState()
        addressLayout.inputLayoutRecipientName.resetErrorState()
        addressLayout.inputLayoutRecipientNumber.resetErrorState()
    }
}

/**
 * Sets the flag on the six edit texts that back the same six fields.
 */
fun FindStoreMapBinding.markEventsTriggered() {
    addressLayout.etBuilding.setEventTriggered(true)
    addressLayout.etLocation.setEventTriggered(true)
    addressLayout.etName.setEventTriggered(true)
    addressLayout.etContact.setEventTriggered(true)
    addressLayout.etRecipientName.setEventTriggered(true)
    addressLayout.etRecipientNumber.setEventTriggered(true)
}

/**
 * Re-points only tagLayout's top to the bottom of connectingId. connectingId should be a view
 * inside fieldsContainer, and applyAddressPlaceholders passes the landmark or the location id.
 */
fun FindStoreMapBinding.applyConnectedConstraints(connectingId: Int) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(addressLayout.fieldsContainer)
    constraintSet.clear(addressLayout.tagLayout.id, TOP)
    constraintSet.connect(addressLayout.tagLayout.id, TOP, connectingId, BOTTOM)
    constraintSet.applyTo(addressLayout.fieldsContainer)
}

/**
 * Puts mapContainer's top under the toolbar inside mapMainContainer; every other constraint is
 * kept by clone.
 */
fun FindStoreMapBinding.applyToolbarConstraints() {
    val constraintSet = ConstraintSet()
    constraintSet.clone(mapMainContainer)
    constraintSet.clear(mapContainer.id, TOP)
    constraintSet.connect(mapContainer.id, TOP, toolbar.id, BOTTOM)
    constraintSet.applyTo(mapMainContainer)
}

/**
 * Non-B variants return at once without calling isDistanceStripShowing. Otherwise the strip counts
 * as shown only when the loading group is not shown and updateDistanceText returns true.
 */
@SuppressLint("MissingPermission")
fun FindStoreMapBinding?.refreshDistanceStrip(
    isShowAddressView: Boolean,
    searchLatLng: LatLng,
    currentLatLng: LatLng?,
    isDistanceStripShowing: (Boolean) -> Unit,
    updatedComputedDisForEvent: (String?) -> Unit,
    updatedDisTextForEvent: (String?) -> Unit,
    updatedImpressTextForEvent: (String?) -> Unit
) {
    if (!UtilKt.isVariantB()) return

    try {
        val loading = this?.layoutYourLocation?.loadingGroup
        // Because && short-circuits, while loading is shown, or when the binding or group is null,
        // updateDistanceText is not called at all, so the strip views and event callbacks keep
        // their last values while false is reported.
        val isVisible = loading?.isShown?.not() == true && this?.updateDistanceText(
            currentLatLng,
            searchLatLng,
            isShowAddressView,
            updatedComputedDisForEvent,
            updatedDisTextForEvent,
            updatedImpressTextForEvent,
        ) == true
        isDistanceStripShowing.invoke(isVisible)
    } catch (e: SecurityException) {
        DominosLog.logError(FindStoreMapActivity.TAG, e.message)
        isDistanceStripShowing.invoke(false)
    }
}

/**
 * Shows the distance strip when the distance between both points reaches the configured threshold,
 * otherwise hides it. Returns whether the strip is shown.
 */
fun FindStoreMapBinding?.updateDistanceText(
    currentLatLng: LatLng?,
    searchLatLng: LatLng?,
    isShowAddressView: Boolean,
    updatedComputedDisForEvent: (String?) -> Unit,
    updatedDisTextForEvent: (String?) -> Unit,
    updatedImpressTextForEvent: (String?) -> Unit,
): Boolean {
    // No usable position means null, or a latitude or longitude at or below zero. In that case the
    // strip is hidden, the event values are cleared, and false is returned.
    if (currentLatLng == null ||
        currentLatLng.latitude <= 0 ||
        currentLatLng.longitude <= 0
    ) {
        this?.hideDistanceInfo(updatedComputedDisForEvent, updatedDisTextForEvent, updatedImpressTextForEvent)
        return false
    }

    val appContext = MyApplication.getInstance().applicationContext
    // The threshold is the cached dsFCTDL when it is positive; missing, zero or negative values
    // fall back to Constants.PAGE_SIZE. It is compared directly with the value
    // MapDistanceUtil.distance returns.
    val pageSize = Util.getCachedConfigResponse(appContext)?.addressPlaceholderTexts?.dsFCTDL
        ?.takeIf { it > 0 } ?: Constants.PAGE_SIZE

    // A null searchLatLng throws NullPointerException here. refreshDistanceStrip passes a non-null
    // one, and its handler catches only SecurityException.
    val disMeters = MapDistanceUtil.distance(currentLatLng, searchLatLng!!)
    // Example: with a threshold of 500, a distance of 499 hides the strip, while 500 or more shows
    // it, since the test is >=.
    return if (disMeters >= pageSize) {
        updatedComputedDisForEvent(UtilKt.formatDistanceInKm(disMeters))

        val text = UtilKt.getDistanceLabel(disMeters, isShowAddressView)

        // Update both layouts
        this?.addressLayout?.layoutYourLocation?.distanceTitle?.text = text
        this?.layoutYourLocation?.distanceTitle?.text = text

        // On the show path the callbacks receive the formatted kilometres, the label text and
        // "Appear"; hideDistanceInfo sends null to all three.
        updatedDisTextForEvent(text.toString())
        updatedImpressTextForEvent("Appear")

        // Show in both layouts
        this?.layoutYourLocation?.distanceInfoLayout?.let { ViewUtils.showView(it) }
        this?.addressLayout?.layoutYourLocation?.distanceInfoLayout?.let { ViewUtils.showView(it) }

        // True is returned even when the receiver is null, in which case no view was changed.
        true
    } else {
        this?.hideDistanceInfo(updatedComputedDisForEvent, updatedDisTextForEvent, updatedImpressTextForEvent)
        false
    }
}

/**
 * Clears all three event values, then hides both copies of the strip, undoing what the show branch
 * of updateDistanceText sets.
 */
fun FindStoreMapBinding.hideDistanceInfo(updatedComputedDisForEvent: (String?) -> Unit, updatedDisTextForEvent: (String?) -> Unit, updatedImpressTextForEvent: (String?) -> Unit) {
    updatedComputedDisForEvent(null)
    updatedDisTextForEvent(null)
    updatedImpressTextForEvent(null)
    ViewUtils.hide(layoutYourLocation.distanceInfoLayout)
    ViewUtils.hide(addressLayout.layoutYourLocation.distanceInfoLayout)
}

/**
 * The root must be a ConstraintLayout or the cast throws. With isShow true the map container loses
 * its bottom link and wraps its content while rlBottomView takes the remaining constraints. With
 * isShow false the map fills down to rlBottomView's top and rlBottomView wraps.
 */
fun FindStoreMapBinding.animateAddressFieldsPosition(isShow: Boolean) {
    // Binding for the root constraint layout
    val rootContainerLayout: ConstraintLayout = root as ConstraintLayout
    // Create new ConstraintSet and clone current constraints
    val constraintSet = ConstraintSet()
    constraintSet.clone(rootContainerLayout) // preserve existing layout state

    if (isShow) {
        constraintSet.clear(mapMainContainer.id, BOTTOM)
        constraintSet.constrainHeight(mapMainContainer.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainHeight(rlBottomView.id, ConstraintSet.MATCH_CONSTRAINT)
    } else {
        constraintSet.constrainHeight(mapMainContainer.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.connect(mapMainContainer.id, BOTTOM, rlBottomView.id, TOP)
        constraintSet.constrainHeight(rlBottomView.id, ConstraintSet.WRAP_CONTENT)
    }
    // The delayed transition has to start before applyTo so that the constraint change is animated
    // rather than applied in one step.
    TransitionManager.beginDelayedTransition(rootContainerLayout)
    constraintSet.applyTo(rootContainerLayout)
}

/**
 * Animates the bottom view to the top of the screen when [isShow] is true,
 * or back below the map otherwise.
 * */
fun FindStoreMapBinding.animateLocationPanel(isShow: Boolean) {

    // Binding for the root constraint layout
    val rootContainerLayout: ConstraintLayout = root as ConstraintLayout
    // Create new ConstraintSet and clone current constraints
    val constraintSet = ConstraintSet()
    constraintSet.clone(rootContainerLayout) // preserve existing layout state

    // rlBottomView's old top link is dropped in both branches, so exactly one new top link is
    // left. connect replaces mainShadowTop's existing top link.
    constraintSet.clear(rlBottomView.id, TOP)

    // Shown: the shadow and the bottom view are both pinned to the parent top, and the bottom view
    // stretches. Hidden: the shadow sits under the map and the bottom view under the shadow,
    // wrapping its content.
    if (isShow) {
        constraintSet.constrainHeight(rlBottomView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.connect(mainShadowTop.id, TOP, ConstraintSet.PARENT_ID, TOP)
        constraintSet.connect(rlBottomView.id, TOP, ConstraintSet.PARENT_ID, TOP)
    } else {
        constraintSet.constrainHeight(rlBottomView.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(mainShadowTop.id, TOP, mapMainContainer.id, BOTTOM)
        constraintSet.connect(rlBottomView.id, TOP, mainShadowTop.id, BOTTOM)
    }

    TransitionManager.beginDelayedTransition(rootContainerLayout)
    constraintSet.applyTo(rootContainerLayout)
}
