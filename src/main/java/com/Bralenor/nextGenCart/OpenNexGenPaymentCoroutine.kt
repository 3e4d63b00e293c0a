/*
 * Builds and launches the payment screen from the cart. It may map the cart's payment options to a
 * provider model, then adjusts the activity's selected address in place: a pickup address built
 * from the stored city and locality, or the current address with the user attached. It then packs
 * cart, provider, location, address and delivery extras into an intent and launches it through the
 * activity's result launcher, with no transition animation.
 */
package com.Bralenor.nextGenCart

import android.content.Intent
import com.Bralenor.MyApplication
import com.Bralenor.models.MyAddress
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderData
import com.Bralenor.paymentnexgen.activity.NexGenOnePaymentActivity
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.PaymentProviderMapper
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import java.io.Serializable

suspend fun openNexGenPaymentCoroutine(
    activity: NextGenCartActivity,
    skipPaymentProvider: Boolean,
    isFromOneClickCheckAndOrder: Boolean,
    cashPaymentLoaderData: CashPaymentLoaderData?
) {
    // With skipPaymentProvider set, the provider model is null. That forces the non-one-click
    // branch below, and a null provider extra is sent.
    val paymentProviderModel = if (skipPaymentProvider) {
        null
    } else {
        PaymentProviderMapper.convertPaymentOptionToProviderOption(activity.paymentOptions)
    }
    val user = Util.getUser(activity)
    // The delivery flag defaults to false, so a missing preference is treated as pickup and
    // replaces the selected address.
    if (!PrefUtil.getBoolean2(activity, "pref_is_delivery", false)) {
        activity.selectedAddress =
            MyAddress(PrefUtil.getString2(activity, "pref_pickup_city", ""), PrefUtil.getString2(activity, "pref_pickup_locality", ""), user)
    } else {
        val address = activity.selectedAddress
        address.userDetail = user
    }
    val selectedAddress = activity.selectedAddress
    selectedAddress.mobile_no = PrefUtil.getString2(activity, "pref_user_mobile", "")
    val intent = Intent(activity, NexGenOnePaymentActivity::class.java)
    // The one-click extra and the place_order click event need both the one-click request and a
    // provider model. In any other case, only the app-wide selectedAddressId is set, to the screen
    // name.
    if (!isFromOneClickCheckAndOrder || paymentProviderModel == null) {
        MyApplication.getInstance().selectedAddressId = "Cart Screen"
    } else {
        intent.putExtra("is_one_click_order", true)
        NexGenPaymentEventManager.Companion.getInstance().sendOnClickEvent(
            "place_order", null, null, paymentProviderModel.getPaymentIdOrBlank(), paymentProviderModel.providerName,
            null, null, null,  null, null, null,  null, "Cart Screen", null, null
        )
    }
    intent.putExtra("previous_screen", "Cart Screen")
    intent.putExtra("current_screen", "Cart Screen")
    intent.putExtra("is_from_nex_gen_cart", true)
    intent.putExtra("nex_gen_cart_data", activity.cartViewModel.cartResponse)
    intent.putExtra("nex_gen_payment_provider_data", paymentProviderModel)
    intent.putExtra("user_latitude", activity.latitude)
    intent.putExtra("user_longitude", activity.longitude)
    intent.putExtra("selected_address", activity.selectedAddress)
    intent.putExtra("user_details", activity.selectedAddress.userDetail)
    // Cash loader data is attached only when it has at least one item.
    if (cashPaymentLoaderData != null && !cashPaymentLoaderData.cashPaymentLoaderItemList.isNullOrEmpty()) {
        intent.putExtra("cash_loader_user_data", cashPaymentLoaderData)
    }
    // The advance time is sent as a string, and only when it is positive; zero or less is left
    // out.
    if (activity.advanceOrderViewModel.selectedTime > 0) {
        intent.putExtra("advance_time", activity.advanceOrderViewModel.selectedTime.toString())
    }
    intent.putExtra("is_contact_less_delivery", MyApplication.getInstance().isContactLessDelivery)
    intent.putExtra("delivery_instructions", "")
    intent.putExtra("gps_status", true)
    intent.putExtra("is_domino_wallet_selected", activity.cartViewModel.cartResponse?.walletDetails?.selected as Serializable?)
    activity.resultLauncher.launch(intent)
    activity.overridePendingTransition(0, 0)
}
