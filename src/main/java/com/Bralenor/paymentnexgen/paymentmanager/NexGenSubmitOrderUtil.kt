/*
 * Builds the request pieces a checkout needs: JSON payment and order payloads, HTTP header maps, a
 * self-submitting HTML form for a web gateway and gateway field mappings, plus helpers that read
 * back prices and test payment-mode codes. The class holds two cart summary strings that its
 * constructor loads in the background. Callers pass those strings into setOrderPayload, which
 * calls setPaymentOption, setStoreDetails, setLoyaltyDetails and setDeliveryDetails to fill one
 * nested order object. After the server confirms an order, updatePreferenceDetailsAndSendEvents
 * writes the confirmed user, store and address data back into preferences and the saved-address
 * table. Many helpers read the same preference keys (delivery mode, train delivery, order type,
 * loyalty checkbox), so the payloads reflect whatever those keys hold at call time.
 */
package com.Bralenor.paymentnexgen.paymentmanager

import android.content.Context
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.ConfirmOrderModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.UserDetail
import com.Bralenor.models.payment.Cards
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.util.getCartId
import com.Bralenor.paymentnexgen.util.getFinalPriceForSubmit
import com.Bralenor.paymentnexgen.util.hasInvalidCoupon
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.utils.extension.booleanToTrueFalseText
import com.Bralenor.utils.extension.booleanToTrueString
import com.Bralenor.utils.extension.getValidExplicitPromoCode
import com.Bralenor.utils.extension.hasExplicitPromoCode
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.Bralenor.Controllers.AddressController
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.util.getOrderPriceWithoutDiscount
import com.Bralenor.paymentnexgen.util.getTipAmount
import com.Bralenor.paymentnexgen.util.isTipAutoSelectChecked
import com.Bralenor.paymentnexgen.util.isTipSelected
import com.Bralenor.paymentnexgen.util.hasCardDetails
import com.Bralenor.paymentnexgen.util.isCardTypePaymentMode
import com.Bralenor.utils.extension.getCartItemDiscount
import com.Bralenor.utils.extension.getDisplayNetPrice
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.nonBlankOrZero
import java.net.URLEncoder

/**
 * Apart from the two summary fields, the members read their inputs from arguments, preferences or
 * app singletons, so one instance can serve several payload builds.
 */
class NexGenSubmitOrderUtil {

  /**
   * Cart summary string that callers forward to setOrderPayload as edvMixMatchData. It stays null
   * until the init coroutine finishes or the setter runs.
   */
  private var edvMixMatchData: String? = null
  /**
   * Price counterpart of the field above. It is loaded and replaced in the same way.
   */
  private var edvMixMatchPrice: String? = null

  /**
   * The summaries are computed on the IO dispatcher so construction does not block, then assigned
   * on the main dispatcher. Reading a getter right after construction can still return null, and a
   * value set through a setter before the coroutine finishes is overwritten when it completes.
   */
  init {
    val context = Dispatchers.IO
    val coroutineScope = CoroutineScope(context)
    coroutineScope.launch {
      // Load the EDV mix-and-match cart values in the background
      val mixMatchData = Util.buildMnmCartSummary()
      val mixMatchPrice = Util.getCartSummary()

      // Store them on the main thread
      withContext(Dispatchers.Main) {
        edvMixMatchData = mixMatchData
        edvMixMatchPrice = mixMatchPrice
      }
    }
  }
  /**
   * The primary id always goes through nonBlankOrEmpty. The secondary id is added only when wallet
   * redemption is requested and a non-blank id is supplied. The OTP is nested under
   * instrumentDetails only when it is non-blank, so an empty otp produces a body with no
   * instrumentDetails key at all.
   */
  fun getCodPayload(
    paymentId: String?,
    otp: String?,
    isRedeemDominoWallet: Boolean = false,
    secondaryPaymentId: String?,
  ): JsonObject {
    val codPayload =
      JsonObject().apply {
        addProperty("primaryPaymentId", StringExtensions.nonBlankOrEmpty(paymentId))
        if (isRedeemDominoWallet && StringExtensions.isNotBlankString(secondaryPaymentId)) {
          addProperty("secondaryPaymentId", StringExtensions.nonBlankOrEmpty(secondaryPaymentId))
        }
        if (StringExtensions.isNotBlankString(otp)) {
          val instrumentDetails =
            JsonObject().apply {
              addProperty("codOTP", otp)
            }
          add("instrumentDetails", instrumentDetails)
        }
      }
    return codPayload
  }

  /**
   * Always pairs the primary id with "CASH" as the secondary and writes code and pin with no blank
   * checks. setPaymentOption's e-voucher branch instead adds each of them only when it is
   * non-blank.
   */
  fun getEVoucherPayload(
    paymentId: String?,
    eVoucherCode: String?,
    eVoucherPin: String?,
  ): JsonObject {
    val evoucherPayload =
      JsonObject().apply {
        addProperty("primaryPaymentId", StringExtensions.nonBlankOrEmpty(paymentId))
        addProperty("secondaryPaymentId", "CASH")
        val instrumentDetails =
          JsonObject().apply {
            addProperty("evoucherCode", eVoucherCode)
            addProperty("evoucherPin", eVoucherPin)
          }
        add("instrumentDetails", instrumentDetails)
      }
    return evoucherPayload
  }

  /**
   * The setters let a caller replace the background-loaded summaries. The top-level
   * setOrderPayload takes these values as arguments rather than reading the fields.
   */
  fun setEdvMixMatchData(edvMixMatchData: String?) {
    this.edvMixMatchData = edvMixMatchData
  }

  fun getEdvMixMatchData(): String? = edvMixMatchData

  fun setEdvMixMatchPrice(edvMixMatchPrice: String?) {
    this.edvMixMatchPrice = edvMixMatchPrice
  }

  fun getEdvMixMatchPrice(): String? = edvMixMatchPrice

  // Builds a self-submitting checkout form that posts the payment payload to the gateway
  fun getInitiateHtml(
    orderPaymentResponse: PaymentWebResponse,
    card: Cards?,
  ): String {
    val htmlText = StringBuilder()
    htmlText.append("<html><head><title>Merchant Check Out Page</title></head><body><center><h1>Please do not refresh this page...</h1></center>")
    htmlText.append("\n")
    // The form posts to the response's processTransactionURL. The page's script submits it, so the
    // user only sees the holding message.
    htmlText.append(
      String.format(
        "<form method='post' action='%s' name='frmTransaction' id='frmTransaction' >",
        orderPaymentResponse.processTransactionURL,
      ),
    )
    htmlText.append("\n")
    htmlText.append("<table border='1'><tbody>")
    // Each gateway field becomes one hidden input, in the map's iteration order. Values are
    // inserted exactly as given.
    for ((key, value1) in orderPaymentResponse.paytmPayload) {
      htmlText.append("\n")
      htmlText.append(
        String.format(
          "<input name='%s' type='hidden' value='%s' />",
          key,
          value1,
        ),
      )
    }
    // Card inputs are appended only when a card is passed. Without a card, the form carries only
    // the gateway fields.
    if (card != null) {
      var cardInfo: String
      // For a saved card, cardInfo is the card id, two bars, the CVV and a trailing bar. For
      // example, id "abc" with cvv "123" gives "abc||123|".
      if (isNotBlankString(card.cardId)) {
        cardInfo = card.cardId + "||" + card.cvv + "|"
      } else {
        // For a new card, the number has its spaces stripped and month and year are joined with no
        // separator. For example, "1111 2222", cvv "123", month "07" and year "29" give
        // "|11112222|123|0729".
        cardInfo =
          StringBuilder().append('|').append(card.cardNumber?.replace(" ", "")).append('|').append(
            card.cvv,
          ).append(
            '|',
          ).append(
            card.month,
          ).append(card.year).toString()
      }
      htmlText.append("\n")
      htmlText.append(String.format("<input name='%s' type='hidden' value='%s' />", "cardInfo", cardInfo))
      htmlText.append("\n")
      // getStoreInstrumentValue sends "1" when the user chose to save the card and an empty string
      // otherwise.
      htmlText.append(
        String.format(
          "<input name='%s' type='hidden' value='%s' />",
          "storeInstrument",
          card.isSaveCard.getStoreInstrumentValue(),
        ),
      )
    }
    // The submit script comes after every input, so all fields exist in the document when it runs.
    htmlText.append("\n").append("</tbody></table>").append("\n")
      .append("<script type='text/javascript'>document.frmTransaction.submit();</script>").append("\n")
      .append("</form></body></html>")
    return htmlText.toString()
  }

  /**
   * Builds the train-delivery OTP validation body from a ConfirmOrderModel filled with app-level
   * customer details, a fixed address, the cart id, the price and the user. The otp field is set
   * only when it is non-blank. Any exception is logged and an empty JsonObject is returned, so
   * callers receive an empty body rather than an error.
   */
  fun getIrctcValidateOtpPayload(
    mContext: Context,
    nexGenPaymentParam: NexGenPaymentParam,
    otp: String? = null
  ): JsonObject {
    return try {
      val confirmOrderModel = ConfirmOrderModel()
      confirmOrderModel.customerIrctcDetails = MyApplication.getInstance().customerIrctcDetail
      confirmOrderModel.address = MyAddress().setMyAddressForIrctc()
      // toLong throws on a non-numeric cart id, and the catch block below then turns that into the
      // empty object.
      confirmOrderModel.cartId = nexGenPaymentParam.getCartId().toLong()
      confirmOrderModel.price = nexGenPaymentParam.getFinalPriceForSubmit().toDouble()
      confirmOrderModel.userDetails = nexGenPaymentParam.userDetail
      if (StringExtensions.isNotBlankString(otp)) {
        confirmOrderModel.otp = otp
      }

      // The model is serialized and parsed back into a JsonObject so that addOptedOptionalCharges
      // can add its fields to a JSON tree.
      val confirmOrderModelJson =
        UtilKt.getGson().toJson(
          confirmOrderModel,
        )
      val confirmOrderJson = UtilKt.getGson().fromJson(confirmOrderModelJson, JsonObject::class.java)
      Util.addOptedOptionalCharges(mContext, confirmOrderJson)
      confirmOrderJson
    } catch (e: Exception) {
      AppLogger.logError(throwable = e)
      JsonObject()
    }
  }

  /**
   * Translates the gateway's payment mode code into the id it expects. For example, "nb" gives
   * "NB" and "upi_wallet" gives "upi". Any unlisted or blank mode falls back to the payload's pg
   * value.
   */
  fun getPayUPaymentId(initiateOrderPaymentResponse: PaymentWebResponse): String {
    val payuPaymentMode = initiateOrderPaymentResponse.paymentId
    val payuPayload = initiateOrderPaymentResponse.payuPayload
    val payUPaymentId: String
    if (isNotBlankString(payuPaymentMode)) {
      payUPaymentId =
        when (payuPaymentMode) {
          "cc_dc" -> "CC"
          "nb" -> "NB"
          "cash_card" -> "cashcard"
          "payu_money" -> "PAYU_MONEY"
          "upi_wallet" -> "upi"
          "emi" -> "EMI"
          else -> payuPayload.pg
        }
    } else {
      payUPaymentId = payuPayload.pg
    }
    return payUPaymentId
  }

  /**
   * Builds the header map for order submission. Values come from local storage, campaign
   * preferences, experiment state and the order parameters, and empty strings are used when a
   * preference is missing.
   */
  fun getSubmitHeaders(
    mContext: Context,
    configResponse: BaseConfigResponse?,
    gaClientId: String,
    nexGenPaymentParam: NexGenPaymentParam
  ): MutableMap<String, String> {
    // The location is resolved first because the latitude and longitude headers and the
    // discovery_source choice below all depend on it.
    val finalLocation: RequestLocation = nexGenPaymentParam.selectedAddress.getFinalLocation(mContext, nexGenPaymentParam.userLatitude,nexGenPaymentParam.userLongitude)
    val headers: MutableMap<String,String> = HashMap<String,String>()
    headers.put("api_key", Constants.API_VALUE)
    headers.put("userId", LocalStorageAccessor.getUserId())
    headers.put("storeId", LocalStorageAccessor.getPrefStoreId())
    headers.put("loggedInUser", LocalStorageAccessor.isLoggedIn().booleanToTrueFalseText())
    headers.put("isShowMyAddresses", configResponse.getIsShowMyAddressValueForHeaders())
    headers.put("Accept-Encoding", "identity")
    headers.put("ga_client_id", gaClientId)
    val utmSource = PrefUtil.getString(mContext, "pref_utm_source", "")
    headers.put("utm_source", utmSource)
    val utmMedium = PrefUtil.getString(mContext, "pref_utm_medium", "")
    headers.put("utm_medium", utmMedium)
    val utmCampaign = PrefUtil.getString(mContext, "pref_utm_campaign", "")
    headers.put("utm_campaign", utmCampaign)
    val utmOffer = PrefUtil.getString(mContext, "pref_utm_offer", "")
    headers.put("utm_offer", utmOffer)
    // Sends the current experiment assignment as a JSON string in a single header.
    val abTestVariant = UtilKt.buildExperimentsJson().toString()
    headers.put("ab_test_variant", abTestVariant)
    val potpStore = PrefUtil.getString(mContext, "pref_loyality_card_code", "")
    headers.put("loyaltyProgramCode", potpStore)
    headers.put("latitude", nonBlankOrEmpty(finalLocation.lat))
    headers.put("longitude", nonBlankOrEmpty(finalLocation.lng))
    // order_feature is present only for scheduled orders, meaning those with a non-blank
    // advanceTime. Otherwise the header is absent, not empty.
    if (isNotBlankString(nexGenPaymentParam.advanceTime)) {
      headers.put("order_feature", "advance")
    }
    headers.put("gps_enabled", nexGenPaymentParam.gpsStatus.booleanToTrueFalseText())
    // In delivery mode, the address's own discovery_source wins. If it is blank, the value is an
    // empty string when a location is known and "manual" when both coordinates are missing.
    // Outside delivery mode it is always empty.
    val discoverySource =
      if (LocalStorageAccessor.isDeliveryPreference()) {
        if (isNotBlankString(nexGenPaymentParam.selectedAddress.discovery_source)) {
          nexGenPaymentParam.selectedAddress.discovery_source
        } else if (isNotBlankString(finalLocation.lat) &&
          isNotBlankString(finalLocation.lng)
        ) {
          ""
        } else "manual"
      } else ""
    headers.put("discovery_source", discoverySource)
    headers.put("has_invalid_coupon", nexGenPaymentParam.hasInvalidCoupon().booleanToTrueFalseText())
    headers.put("isNxgCart", "true")
    // The finished map is handed to buildRequestHeaders before it is returned.
    Util.buildRequestHeaders(headers, false)
    return headers
  }

  /**
   * A smaller header set for order validation. It uses booleanToTrueString for the coupon flag, a
   * different helper from the one the submit headers use for the same flag.
   */
  fun getValidateHeaders(mContext: Context, nexGenPaymentParam: NexGenPaymentParam): MutableMap<String, String> {
    val headers: MutableMap<String,String> = HashMap<String,String>()
    headers.put("has_invalid_coupon", nexGenPaymentParam.hasInvalidCoupon().booleanToTrueString())
    headers.put("isNxgCart", "true")
    val loyaltyProgramCode = PrefUtil.getString(mContext, "pref_loyality_card_code", "")
    headers.put("loyaltyProgramCode", loyaltyProgramCode)
    return headers
  }

  /**
   * Reads the train-delivery flag straight from the app preference store, defaulting to false when
   * it was never written.
   */
  val isForIrctcOrder: Boolean
    get() = DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)

  val isUserLoggedIn: Boolean
    get() = DominosPreferences.getInstance().getBoolean("is_login", false)

  /**
   * Clears the stored duplicate-order timestamp only when the config loads and has the
   * duplicate-order check enabled. A null config leaves the timestamp untouched.
   */
  fun removeDuplicateOrderConfig() {
    val configResponse: BaseConfigResponse? = Util.loadConfigResponse()
    if (configResponse != null) {
      if (configResponse.isDuplicateOrderRequired) {
        PrefUtil.remove2(
          MyApplication.getInstance(),
          "pref_duplicate_order_time_stamp",
        )
      }
    }
  }

  /**
   * Mutates the response's gateway payload in place. The card number has its spaces removed, for
   * example "1111 2222" becomes "11112222", and the other fields are trimmed. A null card sets
   * every field to null through the safe calls.
   */
  fun setCardPayUPayload(
    initiateOrderPaymentResponse: PaymentWebResponse,
    card: Cards?,
  ) {
    val payuCardPayload = initiateOrderPaymentResponse.payuPayload
    payuCardPayload.setCardNumber(card?.cardNumber?.trim()?.replace(" ", ""))
    payuCardPayload.setCardName(card?.cardName?.trim())
    payuCardPayload.setCvv(card?.cvv?.trim())
    payuCardPayload.setExpiryMonth(card?.month?.trim())
    payuCardPayload.setExpiryYear(card?.year?.trim())
  }

  /**
   * Runs after a confirmed order. It records loyalty enrollment and sends its events, stores user
   * contact details and the transaction id, syncs the deal id, stores the store and location data,
   * and then replaces the saved delivery address.
   */
  fun updatePreferenceDetailsAndSendEvents(
    mContext: Context,
    userDetail: UserDetail,
    selectedAddress: MyAddress,
    confirmOrderBatchResponse: SubmitOrderModel.ConfirmOrder,
  ) {
    if (confirmOrderBatchResponse.isUserLoyaltyEnrolled()) {
      PrefUtil.setBoolean(mContext, "pref_user_enrollment", true)
      // The checkbox flag is cleared before the events are sent, so the enrollment events fire
      // once per opt-in and setLoyaltyDetails stops adding an enrollment request to later orders.
      if (PrefUtil.getBoolean2(mContext, "potp_chkbox_selected", false)) {
        PrefUtil.setBoolean(mContext, "potp_chkbox_selected", false)
        // Failures while sending events are logged and do not stop the preference writes that
        // follow.
        try {
          VwoImplementation.instance.trackGoal("User_Enrolled")
          EventBuilder.createNamed("Programme_enroll")
            .withEventCategory("Enrollment")
            .withEventAction("place_order")
            .withDimension3("Select Payment Method Screen")
            .withEventLabel("loyalty_enroll").track()
          val dataLayer = JFlEvents
          dataLayer.getInstance().getGeneralEvents().setEventCategory("Enrollment")
            .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
            .setEventAction("place_order")
            .setEventLabel("loyalty_enroll")
            .setScreenName("Select Payment Method Screen")
            .sendEvent("Programme_enroll")
          EventBuilder.createNamed("POTP enroll cart")
            .withObjectAttribute("Loyalty Program Eligible", PrefUtil.getString(mContext, "pref_loyality_card_code", ""))
            .withObjectAttribute("Loyalty Opt-in", true)
            .withScreenName("Select Payment Method Screen").build()
          val event = dataLayer.getInstance().getUserPropertyBuilder()
          event.setLoyaltyEnrolled().setLoyaltyOptIn().push()
        } catch (e: Exception) {
          DominosLog.logError("updatePreferenceDetailsAndSendEvents", e.message)
        }
      }
    }
    // The user details and transaction id are written whether or not enrollment or store data is
    // present.
    PrefUtil.setString(mContext, "pref_user_mobile", userDetail.mobile)
    PrefUtil.setString(mContext, "pref_first_name", userDetail.firstName)
    PrefUtil.setString(mContext, "pref_last_name", userDetail.lastName)
    PrefUtil.setString(mContext, "pref_email", userDetail.email)
    PrefUtil.setString(mContext, "ordertransactionid", confirmOrderBatchResponse.orderTransactionId)
    // The stored deal id mirrors the confirmed cart: it is set to the valid explicit promo code or
    // removed, so a deal from an earlier order does not carry over.
    if (confirmOrderBatchResponse.cartResponse.hasExplicitPromoCode()) {
      DominosPreferences.getInstance().putString(
        "pref_selected_deal_id",
        confirmOrderBatchResponse.cartResponse.getValidExplicitPromoCode(),
      )
    } else {
      DominosPreferences.getInstance().remove("pref_selected_deal_id")
    }
    // Store-related preferences change only when the response includes store details with a null
    // errors field.
    val sDetail = confirmOrderBatchResponse.storeDetails
    if (sDetail != null) {
      if (sDetail.errors == null) {
        if (LocalStorageAccessor.isDeliveryPreference()) {
          PrefUtil.setString(mContext, "address", confirmOrderBatchResponse.storeDetails.displayAddress)
        }
        // An online value of 1 resets the app's last location timestamp to 0.
        if (confirmOrderBatchResponse.storeDetails.online == 1) {
          MyApplication.getInstance().lastLocationTimestamp = 0L
        }
        val updateLayer = JFlEvents
        updateLayer.getInstance().getUserPropertyBuilder().setStoreId(confirmOrderBatchResponse.storeDetails.id).push()
        PrefUtil.setInt(mContext, "pref_store_online_status", confirmOrderBatchResponse.storeDetails.online)
        // When the address has both coordinates, only lat and long are stored. Otherwise the
        // textual city and area fields are stored under delivery or pickup keys, together with
        // temp copies.
        if (isNotBlankString(selectedAddress.latitude) &&
          isNotBlankString(
            selectedAddress.longitude,
          )
        ) {
          PrefUtil.setDouble(mContext, "lat", selectedAddress.latitude.toDouble())
          PrefUtil.setDouble(mContext, "long", selectedAddress.longitude.toDouble())
        } else {
          if (LocalStorageAccessor.isDeliveryPreference()) {
            PrefUtil.setString(mContext, "city", selectedAddress.city)
            PrefUtil.setString(mContext, "locality", selectedAddress.city_region)
          } else {
            PrefUtil.setString(mContext, "pref_pickup_city", selectedAddress.city)
            PrefUtil.setString(mContext, "pref_pickup_locality", selectedAddress.city_region)
          }
          PrefUtil.setString(mContext, "pref_sublocality", selectedAddress.area_level0)
          PrefUtil.setString(mContext, "pref_area_1", selectedAddress.area_level1)
          PrefUtil.setString(mContext, "pref_area_2", selectedAddress.area_level2)
          PrefUtil.setString(mContext, "temp_city", selectedAddress.city)
          PrefUtil.setString(mContext, "temp_locality", selectedAddress.city_region)
          PrefUtil.setString(mContext, "pref_temp_sublocality", selectedAddress.area_level0)
          PrefUtil.setString(mContext, "pref_temp_area_1", selectedAddress.area_level1)
          PrefUtil.setString(mContext, "pref_temp_area_2", selectedAddress.area_level2)
        }
        // Address components are stored as JSON, or the key is removed, so a stale value from a
        // previous store does not remain.
        if (confirmOrderBatchResponse.storeDetails.addressComponent != null) {
          PrefUtil.setString(
            mContext, "address_component",
            Gson().toJson(
              confirmOrderBatchResponse.storeDetails.addressComponent,
            ),
          )
        } else {
          PrefUtil.remove2(mContext, "address_component")
        }
        // The backup runs after all of the writes above and before the temp city keys may be
        // removed below.
        Util.backupAddressPrefs(mContext)
        if (confirmOrderBatchResponse.storeDetails.city == null) {
          PrefUtil.remove2(mContext, "temp_city")
          PrefUtil.remove2(mContext, "temp_locality")
        }
      }
    }
    // The confirmed address takes precedence over the selected one. Whichever is chosen is mutated
    // in place.
    val address: MyAddress = confirmOrderBatchResponse.address ?: selectedAddress
    if (LocalStorageAccessor.isDeliveryPreference()) {
      address.userDetail = userDetail
      // This sets addressId from the selected address, while the delete and save calls below use
      // the address's address_id property.
      address.addressId = selectedAddress.address_id
      // The saved entry for this id is deleted and then written again with the fresh JSON. The
      // guest flag is the inverse of the login state.
      SavedAddressORM.deleteSavedAddress(
        mContext,
        address.address_id,
        !LocalStorageAccessor.isLoggedIn(),
        "D",
      )
      SavedAddressORM.saveSavedAddress(
        mContext,
        address.address_id,
        Util.createGson().toJson(address),
        !LocalStorageAccessor.isLoggedIn(),
        "D",
      )
      PrefUtil.setString(mContext, "address_id", address.address_id)
    }
  }
}

/**
 * Builds the full submit body. setPaymentOption writes paymentDetails at the top level, and a
 * separate orderDetails object collects address, store, loyalty, user, timing, delivery, cart,
 * instruction, summary, language and price fields before it is attached last.
 */
fun JsonObject.setOrderPayload(
    mContext: Context,
    nexGenPaymentParam: NexGenPaymentParam,
    paymentProvider: PaymentProviderModel,
    edvMixMatchData: String?,
    edvMixMatchPrice: String?
): JsonObject {
    val gson = Util.createGson()

    val cartId = nexGenPaymentParam.getCartId()
    // The cart id is read once and used both for the payment details and for orderDetails below.
    setPaymentOption(cartId, paymentProvider, nexGenPaymentParam.isDominoWalletSelected)

    val orderDetails = JsonObject()
    val orderAddressJson =
        AddressController.buildOrderAddressJson(mContext, nexGenPaymentParam.selectedAddress)
    orderDetails.add("address", orderAddressJson)

    orderDetails.setStoreDetails(nexGenPaymentParam.selectedAddress)
    orderDetails.setLoyaltyDetails(mContext)

    val userDetailElement = gson.toJsonTree(nexGenPaymentParam.userDetail)
    orderDetails.add("userDetails", userDetailElement.asJsonObject)

    orderDetails.setAdvanceTimeDetails(nexGenPaymentParam.advanceTime)

    orderDetails.setDeliveryDetails(mContext, paymentProvider, nexGenPaymentParam)

    // The customer id sent is the user's mobile number.
    orderDetails.addProperty("customerId", nexGenPaymentParam.userDetail.mobile)

    // cartId is added as a number, and only when it is non-blank.
    if (isNotBlankString(cartId)) {
        orderDetails.addProperty("cartId", cartId?.toLong())
    }

    if (isNotBlankString(nexGenPaymentParam.deliveryInstruction)) {
        orderDetails.addProperty("deliveryInstructions", nexGenPaymentParam.deliveryInstruction)
    }

    if (nexGenPaymentParam.isContactLessDelivery) {
        orderDetails.addProperty("zeroContactDelivery", true)
    }

    // Each summary is sent only when it is non-blank, so a summary still null from the background
    // load is simply omitted.
    if (isNotBlankString(edvMixMatchData)) {
        orderDetails.addProperty("edvMixMatchData", edvMixMatchData)
    }
    if (isNotBlankString(edvMixMatchPrice)) {
        orderDetails.addProperty("edvMixMatchPrice", edvMixMatchPrice)
    }
    orderDetails.addProperty(
        "language",
        PrefUtil.getString2(mContext, "selected_language_code", "en")
    )

    // A card flagged to remove the promo sends removePromo and the undiscounted price. Every other
    // case sends the final price computed for the same provider.
    if (paymentProvider.hasCardDetails() && paymentProvider.card!!.isRemovePromo) {
        orderDetails.addProperty("removePromo", true)
        orderDetails.addProperty(
            "price",
            nexGenPaymentParam.getOrderPriceWithoutDiscount(paymentProvider).toDouble()
        )
    } else {
        orderDetails.addProperty(
            "price",
            nexGenPaymentParam.getFinalPriceForSubmit(paymentProvider).toDouble()
        )
    }

    // Optional charges are added after the price and every other field have been set.
    Util.addOptedOptionalCharges(mContext, orderDetails)

    this.add("orderDetails", orderDetails)

    return this
}

/**
 * Builds the validation body as a flat object: advance time, delivery type, price, cart id and
 * optional charges are all written on the receiver itself, with no tip or payment details.
 */
fun JsonObject.setValidateOrderPayload(
    mContext: Context,
    nexGenPaymentParam: NexGenPaymentParam,
    paymentProvider: PaymentProviderModel
): JsonObject {
    this.setAdvanceTimeDetails(nexGenPaymentParam.advanceTime)
    this.setDeliveryDetailsForValidate(mContext)

    this.addProperty("price", nexGenPaymentParam.getFinalPriceForSubmit(paymentProvider))

    val cartId = nexGenPaymentParam.getCartId()
    if (isNotBlankString(cartId)) {
        this.addProperty("cartId", cartId?.toLong())
    }
    Util.addOptedOptionalCharges(mContext, this)

    return this
}

/**
 * The receiver is left unchanged when no advance time is set.
 */
fun JsonObject.setAdvanceTimeDetails(advanceTime: String?) {
    if (isNotBlankString(advanceTime)) {
        this.addProperty("advancedTime", advanceTime)
    }
}

/**
 * Tip details are added first. deliveryType is then "D" for delivery or train orders; otherwise it
 * is taken from the stored order type.
 */
fun JsonObject.setDeliveryDetails(
    mContext: Context,
    paymentProvider: PaymentProviderModel,
    nexGenPaymentParam: NexGenPaymentParam
) {
    this.setTipDetails(mContext, paymentProvider, nexGenPaymentParam)

    if (LocalStorageAccessor.isDeliveryPreference() || LocalStorageAccessor.isDeliverOnTrain()) {
        this.addProperty("deliveryType", "D")
    } else {
        val orderType = PrefUtil.getString2(mContext, "order_type", "")
        // The stored order_type is looked up by its exact enum constant name. Enum values other
        // than P, DINEIN and CURBSIDE add no deliveryType at all.
        when (DeliveryType.valueOf(orderType)) {
            DeliveryType.P -> this.addProperty("deliveryType", "P")
            DeliveryType.DINEIN -> this.addProperty("deliveryType", "DINEIN")
            // Curbside orders are sent as "CURB". The station id and vehicle details are added
            // only when non-blank.
            DeliveryType.CURBSIDE -> {
                this.addProperty("deliveryType", "CURB")
                val stationId = PrefUtil.getString2(mContext, "pref_station_id", "")
                if (isNotBlankString(stationId)) {
                    this.addProperty("stationId", stationId)
                }

                val curbsideData =
                    PrefUtil.getString2(mContext, "curbside_vehicle_detail", "")

                if (isNotBlankString(curbsideData)) {
                    this.addProperty("additonalUserIdentification", curbsideData)
                }

            }
            else -> {

            }
        }
    }
}

/**
 * Same delivery-type logic as setDeliveryDetails but without tip details. Changes to either
 * function need to be mirrored in the other.
 */
fun JsonObject.setDeliveryDetailsForValidate(mContext: Context) {
    if (LocalStorageAccessor.isDeliveryPreference() || LocalStorageAccessor.isDeliverOnTrain()) {
        this.addProperty("deliveryType", "D")
    } else {
        val orderType = PrefUtil.getString2(mContext, "order_type", "")
        when (DeliveryType.valueOf(orderType)) {
            DeliveryType.P -> this.addProperty("deliveryType", "P")
            DeliveryType.DINEIN -> this.addProperty("deliveryType", "DINEIN")
            DeliveryType.CURBSIDE -> {
                this.addProperty("deliveryType", "CURB")
                val stationId = PrefUtil.getString2(mContext, "pref_station_id", "")
                if (isNotBlankString(stationId)) {
                    this.addProperty("stationId", stationId)
                }

                val curbsideData =
                    PrefUtil.getString2(mContext, "curbside_vehicle_detail", "")

                if (isNotBlankString(curbsideData)) {
                    this.addProperty("additonalUserIdentification", curbsideData)
                }

            }
            else -> {

            }
        }
    }
}

/**
 * Adds a tip object only for orders that are neither train deliveries nor cash payments. Those two
 * kinds of order carry no tip key.
 */
fun JsonObject.setTipDetails(
    mContext: Context, paymentProvider: PaymentProviderModel, nexGenPaymentParam: NexGenPaymentParam
) {
    if (!PrefUtil.getBoolean2(
            mContext,
            "isDeliverOnTrain",
            false
        ) && !paymentProvider.isCashPaymentModeSelected()
    ) {
        val tipJson = JsonObject()
        if (nexGenPaymentParam.isTipSelected()) {
            tipJson.addProperty("tipAmount", nexGenPaymentParam.getTipAmount())
            tipJson.addProperty("autoTipSelected", nexGenPaymentParam.isTipAutoSelectChecked())
        } else {
            // With no tip selected, the amount is sent as the string "0" with the auto flag set to
            // false, so the key is always present whenever the block runs.
            tipJson.addProperty("tipAmount", "0")
            tipJson.addProperty("autoTipSelected", false)
        }

        this.add("tip", tipJson)
    }
}

/**
 * Store lookup data is sent as coordinates when the address has a usable location, and as the
 * textual city and area hierarchy otherwise.
 */
fun JsonObject.setStoreDetails(selectedAddress: MyAddress) {
    val storeJson = JsonObject()
    if (selectedAddress.hasLocation()) {
        storeJson.addProperty("latitude", selectedAddress.latitude)
        storeJson.addProperty("longitude", selectedAddress.longitude)
    } else {
        storeJson.addProperty("city", selectedAddress.city)
        storeJson.addProperty("locality", selectedAddress.city_region)
        storeJson.addProperty("sub_locality", selectedAddress.area_level0)
        storeJson.addProperty("area1", selectedAddress.area_level1)
        storeJson.addProperty("area2", selectedAddress.area_level2)
    }


    this.add("store", storeJson)

    // isSaveAddress is set on the receiver, not inside the store object, and is always true.
    this.addProperty("isSaveAddress", true)
}

/**
 * Adds the enrollment request and enroll flag only while the loyalty checkbox preference is set.
 * updatePreferenceDetailsAndSendEvents clears that flag once enrollment is confirmed.
 */
fun JsonObject.setLoyaltyDetails(mContext: Context) {
    if (PrefUtil.getBoolean2(mContext, "potp_chkbox_selected", false)) {
        val loyaltyRegistrationRequestJson = JsonObject()
        loyaltyRegistrationRequestJson.addProperty(
            "loyaltyCardCode",
            PrefUtil.getString2(
                mContext,
                "pref_loyality_card_code",
                ""
            )
        )
        this.add("loyaltyRegistrationRequest", loyaltyRegistrationRequestJson)
        this.addProperty("enroll", true)
    }
}

/**
 * Mutates and returns the same address, filling fixed building, street and type values and the
 * store code for train delivery from local storage.
 */
fun MyAddress.setMyAddressForIrctc(): MyAddress {
    this.addressId = "1"
    this.building_number = "qw"
    this.storeCode = LocalStorageAccessor.getIrctcStoreId()
    this.street_name = "B2"
    this.address_type = "Train"
    return this
}

/**
 * A null action is left alone, since the safe call skips the assignment.
 */
fun UnifiedInitiateModel.Action?.setPaymentIdInPoll(paymentId: String?) {
    this?.paymentId = paymentId
}

/**
 * Chooses one of three payment detail shapes: card-type modes, e-voucher, or any other provider.
 * Each shape marks loyaltyEligible and sets the provider code as primary id, and the result is
 * stored as paymentDetails on the receiver.
 */
fun JsonObject.setPaymentOption(
    cartId: String?,
    paymentProvider: PaymentProviderModel,
    isDominoWalletSelected: Boolean = false
) {
    // Card branch: a cart id is included, and PIGGYBANK is added as secondary when wallet balance
    // is also used.
    if (paymentProvider.isCardTypePaymentMode()) {
        val paymentDetails = JsonObject()
        paymentDetails.addProperty("loyaltyEligible", true)
        paymentDetails.addProperty("cartId", cartId)
        paymentDetails.addProperty("primaryPaymentId", paymentProvider.providerCode)

        if (isDominoWalletSelected) {
            paymentDetails.addProperty(
                "secondaryPaymentId",
                "PIGGYBANK"
            )
        }

        val cardResponse = paymentProvider.card
        // With no card object, instrumentDetails carries only saveCard true.
        if (cardResponse != null) {

            // Initial digits are taken from the card number here. If binData is also non-blank,
            // the later addProperty call below replaces this value under the same key.
            if (isNotBlankString(cardResponse.cardNumber)) {
                paymentDetails.addProperty(
                    "cardInitialDigits",
                    cardResponse.cardNumber?.getCardInitialDigits()
                )
            }
            val instrumentDetails = JsonObject()
            // A saved card is referenced by its id. The CVV is sent only when the card requires
            // one, and cvvRequiredFlag tells the server which case applies.
            if (isNotBlankString(cardResponse.cardId)) {
                instrumentDetails.addProperty("cardId", cardResponse.cardId)

                if (cardResponse.isCvvRequired) {
                    val cardMap = JsonObject()
                    cardMap.addProperty("cvv", cardResponse.cvv)
                    cardMap.addProperty("cvvRequiredFlag", true)
                    instrumentDetails.add("card", cardMap)
                } else {
                    val cardMap = JsonObject()
                    cardMap.addProperty("cvvRequiredFlag", false)
                    instrumentDetails.add("card", cardMap)
                }
                instrumentDetails.addProperty("saveCard", true)
            } else {
                // A new card sends its full details. saveCard is added only when the user opted to
                // save it, whereas a saved card always sends true.
                val cardMap = JsonObject()
                cardMap.addProperty("number", cardResponse.cardNumber)
                cardMap.addProperty("cvv", cardResponse.cvv)
                cardMap.addProperty("expiry_month", cardResponse.month)
                cardMap.addProperty("expiry_year", cardResponse.year)
                cardMap.addProperty("name", cardResponse.cardName)
                cardMap.addProperty("holder_name", cardResponse.cardHolderName)

                instrumentDetails.add("card", cardMap)
                if (cardResponse.isSaveCard) {
                    instrumentDetails.addProperty("saveCard", true)
                }
            }

            if (isNotBlankString(cardResponse.binData)) {
                paymentDetails.addProperty(
                    "cardInitialDigits",
                    cardResponse.binData?.getCardInitialDigits()
                )
            }

            // isSecure is always false for card payments, whichever path was taken.
            instrumentDetails.addProperty("isSecure", false)

            paymentDetails.add("instrumentDetails", instrumentDetails)
        } else {
            val instrumentDetails = JsonObject()
            instrumentDetails.addProperty("saveCard", true)

            paymentDetails.add("instrumentDetails", instrumentDetails)
        }


        this.add("paymentDetails", paymentDetails)
    } else if (paymentProvider.isEVoucherPaymentModeSelected()) {
        // E-voucher branch: the secondary id is fixed to "CASH". instrumentDetails is attached
        // only when voucher data exists, and its code and pin only when they are non-blank.
        val paymentDetails = JsonObject()
        paymentDetails.addProperty(
            "loyaltyEligible",
            true
        )
        paymentDetails.addProperty("cartId", cartId)
        paymentDetails.addProperty("primaryPaymentId", paymentProvider.providerCode)
        paymentDetails.addProperty(
            "secondaryPaymentId",
            "CASH"
        )

        val requestEVoucher = paymentProvider.requestEVoucher
        if (requestEVoucher != null) {
            val instrumentDetails = JsonObject()
            if (isNotBlankString(requestEVoucher.cardNumber)) {
                instrumentDetails.addProperty("evoucherCode", requestEVoucher.cardNumber)
            }
            if (isNotBlankString(requestEVoucher.pin)) {
                instrumentDetails.addProperty("evoucherPin", requestEVoucher.pin)
            }

            paymentDetails.add("instrumentDetails", instrumentDetails)
        }
        this.add("paymentDetails", paymentDetails)
    } else {
        // Other modes send no cart id. PIGGYBANK is added as secondary only when wallet balance is
        // used and the primary provider is not itself PIGGYBANK, so it never appears as both.
        val paymentDetails = JsonObject()
        paymentDetails.addProperty("loyaltyEligible", true)
        paymentDetails.addProperty("primaryPaymentId", paymentProvider.providerCode)

        if (isDominoWalletSelected && !paymentProvider.providerCode.isDominoWalletPaymentMode()) {
            paymentDetails.addProperty(
                "secondaryPaymentId",
                "PIGGYBANK"
            )
        }

        // UPI payments request the intent flow and mark isSecure as false. Other modes get no
        // instrumentDetails.
        if (paymentProvider.isUPIModeSelected()) {
            val instrumentDetails = JsonObject()

            val upiRequest = JsonObject()
            upiRequest.addProperty("upiflow", "INTENT")
            instrumentDetails.add("upiPaymentDetailsDto", upiRequest)
            instrumentDetails.addProperty("isSecure", false)
            paymentDetails.add("instrumentDetails", instrumentDetails)
        }

        this.add("paymentDetails", paymentDetails)
    }
}

/**
 * Returns the first six characters, for example "123456789" gives "123456". The string must have
 * at least six characters.
 */
fun String.getCardInitialDigits(): String = this.substring(0, 6)
/**
 * A null config yields "false". Otherwise the config's flag is converted to text.
 */
fun BaseConfigResponse?.getIsShowMyAddressValueForHeaders(): String =
    this?.let { it.isShowMyAddresses.booleanToTrueFalseText() } ?: "false"

/**
 * Starts from the address coordinates when hasLocation accepts them. For pickup-style orders
 * (neither delivery nor train), positive device coordinates replace them; for example, user values
 * 13.0 and 77.6 become "13.0" and "77.6". Zero or negative values, including the defaults, never
 * replace them.
 */
fun MyAddress.getFinalLocation(
    mContext: Context, userLatitude: Double = 0.0,
    userLongitude: Double = 0.0
): RequestLocation {
    val requestLocation = RequestLocation()
    if (this.hasLocation()) {
        requestLocation.lat = this.latitude
        requestLocation.lng = this.longitude
    }
    if (!PrefUtil.getBoolean2(
            mContext, "pref_is_delivery", false
        ) && !PrefUtil.getBoolean2(
            mContext, "isDeliverOnTrain", false
        ) && userLatitude > 0 && userLongitude > 0
    ) {
        requestLocation.lat = userLatitude.toString()
        requestLocation.lng = userLongitude.toString()
    }
    return requestLocation
}

/**
 * Both coordinates must be non-blank and must not equal the literal "0". A value such as "0.0"
 * still counts as a location.
 */
fun MyAddress.hasLocation() =
    isNotBlankString(this.latitude) && !this.latitude.equals("0") && isNotBlankString(this.longitude) && !this.longitude.equals(
        "0"
    )

/**
 * Uses the action's length when it is positive and 6 otherwise. For example, null gives 6, 4 gives
 * 4 and 0 gives 6.
 */
fun UnifiedInitiateModel.Action?.getValidationLength(): Int =
    if (this?.length != null && this?.length!! > 0) this.length else 6

/**
 * Returns the url of the first next-step entry whose action matches, ignoring case. It returns
 * null when the list is null or empty, when nothing matches, or when the first match has a blank
 * url; later matches are not examined.
 */
fun PaymentWebResponse.getRazorActionUrl(action: String): String? {
    return if (this.next != null && this.next!!.isNotEmpty()) {
        val nextOrder = this.next!!.firstOrNull { isNotBlankString(it.action) && it.action.equals(action, true) }
        if (nextOrder != null && isNotBlankString(nextOrder.url)) {
            nextOrder.url
        } else {
            null
        }
    } else {
        null
    }
}

/**
 * This check and the two similar ones below are case-sensitive substring tests, unlike the
 * is*PaymentMode equality checks, which ignore case. For example, "X_NB" contains "_NB" but "x_nb"
 * does not.
 */
fun String.containsUpiPaymentMode(): Boolean {
    return this.contains("UPI_WALLET")
}

/**
 * Returns an empty string for a null action or a blank payment id, so callers never receive null.
 */
fun UnifiedInitiateModel.Action?.getPaymentId(): String {
    return if (this != null && isNotBlankString(this.paymentId)) {
        this.paymentId!!
    } else {
        ""
    }
}

fun String.containsNetBankingMode(): Boolean {
    return this.contains("_NB")
}

fun String.containsCashCardMode(): Boolean {
    return this.contains("_CASHCRD")
}

/**
 * URL-encodes each content pair as key=value and joins the pairs with "&". For example, {"a b":
 * "1&2"} gives "a+b=1%262". Returns null for a null action or empty content.
 */
fun UnifiedInitiateModel.Action?.getEncodedFormData(): String? {
    return if (this != null && !this.content.isNullOrEmpty()) {
        val order = this.content
        val formBody = StringBuilder()

        for ((key, value) in order) {
            if (formBody.isNotEmpty()) {
                formBody.append("&")
            }
            formBody.append(URLEncoder.encode(key, "UTF-8"))
                .append("=")
                .append(URLEncoder.encode(value, "UTF-8"))
        }
        val string = formBody.toString()
        string
    } else {
        null
    }
}

/**
 * Reads the discount from the batch cart response when it exists, and returns an empty string
 * otherwise.
 */
fun WebViewParams.getFinalDiscount(): String {
    return if (this.orderBatchResponse != null && this.orderBatchResponse?.cartResponse != null) {
        this.orderBatchResponse!!.cartResponse.getCartItemDiscount()
    } else {
        ""
    }
}

/**
 * Tender amount takes priority. It is normalized through Double, so "250" becomes "250.0", and a
 * value that does not parse is used raw. Without a tender amount, the cart's display net price is
 * used, and the stored price is the last fallback.
 */
fun WebViewParams.getFinalPrice(): String {
    return if (this.orderPaymentResponse != null && this.orderPaymentResponse?.tenderAmount != null) {
        try {
            this.orderPaymentResponse!!.tenderAmount.toDouble().toString().nonBlankOrZero()
        } catch (e: Exception) {
            this.orderPaymentResponse!!.tenderAmount.nonBlankOrZero()
        }
    } else if (this.orderBatchResponse != null && this.orderBatchResponse?.cartResponse != null) {
        this.orderBatchResponse!!.cartResponse.getDisplayNetPrice()
    } else {
        this.price
    }
}

/**
 * Same discount rule as the WebViewParams version, reading the batch response directly.
 */
fun PayUParams.getFinalDiscount(): String {
    return if (this.orderBatchResponse.cartResponse != null) {
        this.orderBatchResponse.cartResponse.getCartItemDiscount()
    } else {
        ""
    }
}

/**
 * Same price precedence as the WebViewParams version: tender amount, then cart net price, then the
 * stored price.
 */
fun PayUParams.getFinalPrice(): String {
    return if (this.orderPaymentResponse.tenderAmount != null) {
        try {
            this.orderPaymentResponse.tenderAmount.toDouble().toString().nonBlankOrZero()
        } catch (e: Exception) {
            this.orderPaymentResponse.tenderAmount.nonBlankOrZero()
        }
    } else if (this.orderBatchResponse.cartResponse != null) {
        this.orderBatchResponse.cartResponse.getDisplayNetPrice()
    } else {
        this.price
    }
}

/**
 * Same discount rule as the other two parameter types.
 */
fun LinkPaytmParams.getFinalDiscount(): String {
    return if (this.orderBatchResponse != null && this.orderBatchResponse?.cartResponse != null) {
        this.orderBatchResponse!!.cartResponse.getCartItemDiscount()
    } else {
        ""
    }
}

/**
 * Same price precedence as the other two parameter types.
 */
fun LinkPaytmParams.getFinalPrice(): String {
    return if (this.orderPaymentResponse != null && this.orderPaymentResponse?.tenderAmount != null) {
        try {
            this.orderPaymentResponse!!.tenderAmount.toDouble().toString().nonBlankOrZero()
        } catch (e: Exception) {
            this.orderPaymentResponse!!.tenderAmount.nonBlankOrZero()
        }
    } else if (this.orderBatchResponse != null && this.orderBatchResponse?.cartResponse != null) {
        this.orderBatchResponse!!.cartResponse.getDisplayNetPrice()
    } else {
        this.price
    }
}

/**
 * "1" when true and an empty string when false, matching the storeInstrument form field.
 */
fun Boolean.getStoreInstrumentValue(): String {
    return if (this) "1" else ""
}

/**
 * Returns true as soon as the card list has at least one entry, and false for a null provider or a
 * null or empty list.
 */
fun PaymentProviderModel?.hasMultipleSavedCards(): Boolean =
    !this?.cardDetails.isNullOrEmpty()

/**
 * Each of these mode checks is an exact match that ignores case, so "cc" and "CC" both count as
 * credit card.
 */
fun String.isCardPaymentMode(): Boolean =
    this.equals("CARD", ignoreCase = true)

fun String.isDebitCardPaymentMode(): Boolean =
    this.equals("DC", ignoreCase = true)

fun String.isCreditCardPaymentMode(): Boolean =
    this.equals("CC", ignoreCase = true)

fun String.isEVPaymentMode(): Boolean =
    this.equals("EVOUCHER", ignoreCase = true)

fun String.isOtherUPIPaymentMode(): Boolean =
    this.equals("UPI_WALLET", ignoreCase = true)

fun String.isDominoWalletPaymentMode(): Boolean =
    this.equals("PIGGYBANK", ignoreCase = true)

fun String.isCashPaymentMode(): Boolean =
    this.equals("CASH", ignoreCase = true)

fun String.isMealCardPaymentMode(): Boolean =
    this.equals("MEAL_CARD", ignoreCase = true)

fun String.isSodexoPaymentMode(): Boolean =
    this.equals("SODEXO", ignoreCase = true)

/**
 * The provider code is checked first by substring; the method code is checked only if that fails,
 * by exact match. A null provider is never UPI.
 */
fun PaymentProviderModel?.isUPIModeSelected(): Boolean {
    return if (this != null && isNotBlankString(this.providerCode) && this.providerCode.containsUpiPaymentMode()) {
        true
    } else {
        this != null && isNotBlankString(this.methodCode) && this.methodCode!!.isOtherUPIPaymentMode()
    }
}

fun PaymentProviderModel?.isNetBankingSelected(): Boolean {
    return this != null && isNotBlankString(this.providerCode) && this.providerCode.containsNetBankingMode()
}

/**
 * This and the similar checks below test the provider code, then fall back to the method code.
 * Either one matching is enough, and a null provider always yields false.
 */
fun PaymentProviderModel?.isCashPaymentModeSelected(): Boolean {
    return if (this != null && isNotBlankString(this.providerCode) && this.providerCode.isCashPaymentMode()) {
        true
    } else this != null && isNotBlankString(this.methodCode) && this.methodCode!!.isCashPaymentMode()
}

fun PaymentProviderModel?.isSodexoMealCardPaymentModeSelected(): Boolean {
    return if (this != null && isNotBlankString(this.providerCode) && this.providerCode.isSodexoPaymentMode()) {
        true
    } else this != null && isNotBlankString(this.methodCode) && this.methodCode!!.isMealCardPaymentMode()
}

fun PaymentProviderModel?.isDebitCardPaymentModeSelected(): Boolean {
    return if (this != null && isNotBlankString(this.providerCode) && this.providerCode.isDebitCardPaymentMode()) {
        true
    } else this != null && isNotBlankString(this.methodCode) && this.methodCode!!.isDebitCardPaymentMode()
}

fun PaymentProviderModel?.isCreditCardPaymentModeSelected(): Boolean {
    return if (this != null && isNotBlankString(this.providerCode) && this.providerCode.isCreditCardPaymentMode()) {
        true
    } else this != null && isNotBlankString(this.methodCode) && this.methodCode!!.isCreditCardPaymentMode()
}

fun PaymentProviderModel?.isTotalDominoWalletAmountSelected(): Boolean {
    return if (this != null && isNotBlankString(this.providerCode) && this.providerCode.isDominoWalletPaymentMode()) {
        true
    } else this != null && isNotBlankString(this.methodCode) && this.methodCode!!.isDominoWalletPaymentMode()
}

fun PaymentProviderModel?.isEVoucherPaymentModeSelected(): Boolean {
    return if (this != null && isNotBlankString(this.providerCode) && this.providerCode.isEVPaymentMode()) {
        true
    } else this != null && isNotBlankString(this.methodCode) && this.methodCode!!.isEVPaymentMode()
}

/**
 * True only when the cart response exists and its enrollment status equals "ENROLLED", ignoring
 * case.
 */
fun SubmitOrderModel.ConfirmOrder.isUserLoyaltyEnrolled(): Boolean {
    return this.cartResponse!=null && isNotBlankString(this.cartResponse!!.userLoyaltyEnrollmentStatus) && this.cartResponse!!.userLoyaltyEnrollmentStatus.equals(
        "ENROLLED",
        ignoreCase = true
    )
}

/**
 * Same two-step test for payment options: the payment id is checked first, then the payment mode.
 */
fun PaymentOptions?.isCreditCardPaymentModeSelected(): Boolean {
    return if (this != null && isNotBlankString(this.paymentId) && this.paymentId!!.isCreditCardPaymentMode()) {
        true
    } else this != null && isNotBlankString(this.paymentMode) && this.paymentMode!!.isCreditCardPaymentMode()
}

fun PaymentOptions?.isDebitCardPaymentModeSelected(): Boolean {
    return if (this != null && isNotBlankString(this.paymentId) && this.paymentId!!.isDebitCardPaymentMode()) {
        true
    } else this != null && isNotBlankString(this.paymentMode) && this.paymentMode!!.isDebitCardPaymentMode()
}
