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
import com.Bralenor.utils.extension.StringExtensions.isNotBlankString
import com.Bralenor.utils.extension.StringExtensions.nonBlankOrEmpty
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

class NexGenSubmitOrderUtil {

  private var edvMixMatchData: String? = null
  private var edvMixMatchPrice: String? = null


  init {
    val context = Dispatchers.IO
    val coroutineScope = CoroutineScope(context)
    // Runs once per instance on the IO dispatcher. The getters return null until the values have
    // been posted back on the main thread.
    coroutineScope.launch {
      // Load the EDV mix-and-match cart values in the background
      val mixMatchData = Util.buildMnmCartSummary()
      val mixMatchPrice = Util.getCartSummary()

      // Store them on the main thread
      withContext(Dispatchers.Main) {
        // Anything passed to the setters before this block runs is overwritten by the loaded
        // values.
        edvMixMatchData = mixMatchData
        edvMixMatchPrice = mixMatchPrice
      }
    }
  }
  fun getCodPayload(
    paymentId: String?,
    otp: String?,
    isRedeemDominoWallet: Boolean = false,
    secondaryPaymentId: String?,
  ): JsonObject {
    val codPayload =
      JsonObject().apply {
        addProperty("primaryPaymentId", StringExtensions.nonBlankOrEmpty(paymentId))
        // The secondary id is sent only when the wallet is redeemed and an id is present. A blank
        // id is dropped rather than sent empty.
        if (isRedeemDominoWallet && StringExtensions.isNotBlankString(secondaryPaymentId)) {
          addProperty("secondaryPaymentId", StringExtensions.nonBlankOrEmpty(secondaryPaymentId))
        }
        // instrumentDetails is left out entirely when there is no OTP.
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

  fun getEVoucherPayload(
    paymentId: String?,
    eVoucherCode: String?,
    eVoucherPin: String?,
  ): JsonObject {
    val evoucherPayload =
      JsonObject().apply {
        addProperty("primaryPaymentId", StringExtensions.nonBlankOrEmpty(paymentId))
        // The secondary payment is always "CASH" for an e-voucher.
        addProperty("secondaryPaymentId", "CASH")
        val instrumentDetails =
          JsonObject().apply {
            // Gson stores a null code or PIN as JSON null, not as a missing key.
            addProperty("evoucherCode", eVoucherCode)
            addProperty("evoucherPin", eVoucherPin)
          }
        add("instrumentDetails", instrumentDetails)
      }
    return evoucherPayload
  }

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
    htmlText.append(
      String.format(
        "<form method='post' action='%s' name='frmTransaction' id='frmTransaction' >",
        orderPaymentResponse.processTransactionURL,
      ),
    )
    htmlText.append("\n")
    htmlText.append("<table border='1'><tbody>")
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
    if (card != null) {
      var cardInfo: String
      if (isNotBlankString(card.cardId)) {
        // A saved card is sent as "cardId||cvv|", for example "abc||123|".
        cardInfo = card.cardId + "||" + card.cvv + "|"
      } else {
        // A new card is sent as "|number|cvv|MMYY" with spaces removed from the number. For
        // example, month "05" and year "27" give "|4111111111111111|123|0527".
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
      htmlText.append(
        String.format(
          "<input name='%s' type='hidden' value='%s' />",
          "storeInstrument",
          getStoreInstrumentValue(card.isSaveCard),
        ),
      )
    }
    // The inline script submits the form as soon as the page loads, so the payload is posted
    // without any user action.
    htmlText.append("\n").append("</tbody></table>").append("\n")
      .append("<script type='text/javascript'>document.frmTransaction.submit();</script>").append("\n")
      .append("</form></body></html>")
    return htmlText.toString()
  }

  fun getIrctcValidateOtpPayload(
    mContext: Context,
    nexGenPaymentParam: NexGenPaymentParam,
    otp: String? = null
  ): JsonObject {
    // Any failure, such as a non-numeric cart id or price, is logged and yields an empty
    // JsonObject rather than throwing.
    return try {
      val confirmOrderModel = ConfirmOrderModel()
      confirmOrderModel.customerIrctcDetails = MyApplication.getInstance().customerIrctcDetail
      confirmOrderModel.address = setMyAddressForIrctc(
        MyAddress(),
      )
      confirmOrderModel.cartId = nexGenPaymentParam.getCartId().toLong()
      confirmOrderModel.price = nexGenPaymentParam.getFinalPriceForSubmit().toDouble()
      confirmOrderModel.userDetails = nexGenPaymentParam.userDetail
      if (StringExtensions.isNotBlankString(otp)) {
        confirmOrderModel.otp = otp
      }

      // The model is serialized and then parsed back into a JsonObject so that optional charges
      // can be added as extra properties.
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
   * Known PayU mode codes are mapped to their payment ids. An unknown or blank mode falls back to
   * the payload's pg value.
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

  fun getSubmitHeaders(
    mContext: Context,
    configResponse: BaseConfigResponse?,
    gaClientId: String,
    nexGenPaymentParam: NexGenPaymentParam
  ): Map<String, String> {
    val finalLocation: RequestLocation = getFinalLocation(nexGenPaymentParam.selectedAddress,
      mContext, nexGenPaymentParam.userLatitude,nexGenPaymentParam.userLongitude)
    // Each put replaces an earlier value for the same key. Missing preferences are sent as empty
    // strings, not omitted.
    val headers: MutableMap<String,String> = HashMap<String,String>()
    headers.put("api_key", Constants.API_VALUE)
    headers.put("userId", LocalStorageAccessor.getUserId())
    headers.put("storeId", LocalStorageAccessor.getPrefStoreId())
    headers.put("loggedInUser", booleanToTrueFalseText(LocalStorageAccessor.getIsLoggedIn()))
    headers.put("isShowMyAddresses", getIsShowMyAddressValueForHeaders(configResponse))
    // "identity" asks the server for an uncompressed response body.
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
    val abTestVariant = UtilKt.buildExperimentsJson().toString()
    headers.put("ab_test_variant", abTestVariant)
    val potpStore = PrefUtil.getString(mContext, "pref_loyality_card_code", "")
    headers.put("loyaltyProgramCode", potpStore)
    headers.put("latitude", nonBlankOrEmpty(finalLocation.lat))
    headers.put("longitude", nonBlankOrEmpty(finalLocation.lng))
    // order_feature is only present for advance orders. It is absent otherwise, not sent empty.
    if (isNotBlankString(nexGenPaymentParam.advanceTime)) {
      headers.put("order_feature", "advance")
    }
    headers.put("gps_enabled", booleanToTrueFalseText(nexGenPaymentParam.gpsStatus))
    // Only delivery orders carry a source. The address's own source wins. If there is none, a
    // known location sends "" and a missing one sends "manual".
    val discoverySource =
      if (LocalStorageAccessor.getIsDeliveryPreference()) {
        if (isNotBlankString(nexGenPaymentParam.selectedAddress.discovery_source)) {
          nexGenPaymentParam.selectedAddress.discovery_source
        } else if (isNotBlankString(finalLocation.lat) &&
          isNotBlankString(finalLocation.lng)
        ) {
          ""
        } else "manual"
      } else ""
    headers.put("discovery_source", discoverySource)
    headers.put("has_invalid_coupon", booleanToTrueFalseText(nexGenPaymentParam.hasInvalidCoupon()))
    headers.put("isNxgCart", "true")
    // This is called last, after every header above has been put into the map it receives.
    Util.buildRequestHeaders(headers, false)
    return headers
  }

  fun getValidateHeaders(mContext: Context, nexGenPaymentParam: NexGenPaymentParam): Map<String, String> {
    val headers: MutableMap<String,String> = HashMap<String,String>()
    headers.put("has_invalid_coupon", booleanToTrueString(nexGenPaymentParam.hasInvalidCoupon()))
    headers.put("isNxgCart", "true")
    val loyaltyProgramCode = PrefUtil.getString(mContext, "pref_loyality_card_code", "")
    headers.put("loyaltyProgramCode", loyaltyProgramCode)
    return headers
  }

  val isForIrctcOrder: Boolean
    get() = DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)

  val isUserLoggedIn: Boolean
    get() = DominosPreferences.getInstance().getBoolean("is_login", false)

  fun removeDuplicateOrderConfig() {
    val configResponse: BaseConfigResponse? = Util.loadConfigResponse()
    if (configResponse != null) {
      // The stored timestamp is cleared only when the config loads and duplicate-order checking is
      // on.
      if (configResponse.isDuplicateOrderRequired) {
        PrefUtil.remove2(
          MyApplication.getInstance(),
          "pref_duplicate_order_time_stamp",
        )
      }
    }
  }

  fun setCardPayUPayload(
    initiateOrderPaymentResponse: PaymentWebResponse,
    card: Cards?,
  ) {
    val payuCardPayload = initiateOrderPaymentResponse.payuPayload
    // A null card sets every field to null. Otherwise values are trimmed, and spaces are also
    // stripped from the card number.
    payuCardPayload.setCardNumber(card?.cardNumber?.trim()?.replace(" ", ""))
    payuCardPayload.setCardName(card?.cardName?.trim())
    payuCardPayload.setCvv(card?.cvv?.trim())
    payuCardPayload.setExpiryMonth(card?.month?.trim())
    payuCardPayload.setExpiryYear(card?.year?.trim())
  }

  fun updatePreferenceDetailsAndSendEvents(
    mContext: Context,
    userDetail: UserDetail,
    selectedAddress: MyAddress,
    confirmOrderBatchResponse: SubmitOrderModel.ConfirmOrder,
  ) {
    if (isUserLoyaltyEnrolled(confirmOrderBatchResponse)) {
      PrefUtil.setBoolean(mContext, "pref_user_enrollment", true)
      // The checkbox flag is cleared before the events fire, so enrolment events are sent once per
      // opt-in.
      if (PrefUtil.getBoolean2(mContext, "potp_chkbox_selected", false)) {
        PrefUtil.setBoolean(mContext, "potp_chkbox_selected", false)
        try {
          VwoImplementation.getInstance().trackGoal("User_Enrolled")
          EventBuilder.createNamed("Programme_enroll")
            .withEventCategory("Enrollment")
            .withEventAction("place_order")
            .withDimension3("Select Payment Method Screen")
            .withEventLabel("loyalty_enroll").track()
          val dataLayer = JFlEvents
          dataLayer.create().getGeneralEvents().setEventCategory("Enrollment")
            .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
            .setEventAction("place_order")
            .setEventLabel("loyalty_enroll")
            .setScreenName("Select Payment Method Screen")
            .sendEvent("Programme_enroll")
          EventBuilder.createNamed("POTP enroll cart")
            .withObjectAttribute("Loyalty Program Eligible", PrefUtil.getString(mContext, "pref_loyality_card_code", ""))
            .withObjectAttribute("Loyalty Opt-in", true)
            .withScreenName("Select Payment Method Screen").build()
          val event = dataLayer.create().getUserPropertyBuilder()
          event.setLoyaltyEnrolled().setLoyaltyOptIn().push()
        } catch (e: Exception) {
          DominosLog.logError("updatePreferenceDetailsAndSendEvents", e.message)
        }
      }
    }
    PrefUtil.setString(mContext, "pref_user_mobile", userDetail.mobile)
    PrefUtil.setString(mContext, "pref_first_name", userDetail.firstName)
    PrefUtil.setString(mContext, "pref_last_name", userDetail.lastName)
    PrefUtil.setString(mContext, "pref_email", userDetail.email)
    PrefUtil.setString(mContext, "ordertransactionid", confirmOrderBatchResponse.orderTransactionId)
    // A deal id is kept only while the cart still has a valid explicit promo. Otherwise it is
    // removed so an old one is not reused.
    if (hasExplicitPromoCode(confirmOrderBatchResponse.cartResponse)) {
      DominosPreferences.getInstance().putString(
        "pref_selected_deal_id",
        getValidExplicitPromoCode(confirmOrderBatchResponse.cartResponse),
      )
    } else {
      DominosPreferences.getInstance().remove("pref_selected_deal_id")
    }
    val sDetail = confirmOrderBatchResponse.storeDetails
    if (sDetail != null) {
      // Store details are applied only when present and free of errors.
      if (sDetail.errors == null) {
        if (LocalStorageAccessor.getIsDeliveryPreference()) {
          PrefUtil.setString(mContext, "address", confirmOrderBatchResponse.storeDetails.displayAddress)
        }
        if (confirmOrderBatchResponse.storeDetails.online == 1) {
          // An online store resets the last-location timestamp to 0.
          MyApplication.getInstance().lastLocationTimestamp = 0L
        }
        val updateLayer = JFlEvents
        updateLayer.create().getUserPropertyBuilder().setStoreId(confirmOrderBatchResponse.storeDetails.id).push()
        PrefUtil.setInt(mContext, "pref_store_online_status", confirmOrderBatchResponse.storeDetails.online)
        if (isNotBlankString(selectedAddress.latitude) &&
          isNotBlankString(
            selectedAddress.longitude,
          )
        ) {
          PrefUtil.setDouble(mContext, "lat", selectedAddress.latitude.toDouble())
          PrefUtil.setDouble(mContext, "long", selectedAddress.longitude.toDouble())
        } else {
          // Without coordinates, city and locality go to the delivery keys or the pickup keys
          // depending on the order mode. The temp_* copies are written in both cases.
          if (LocalStorageAccessor.getIsDeliveryPreference()) {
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
        Util.backupAddressPrefs(mContext)
        // These removals run after backupAddressPrefs has been called.
        if (confirmOrderBatchResponse.storeDetails.city == null) {
          PrefUtil.remove2(mContext, "temp_city")
          PrefUtil.remove2(mContext, "temp_locality")
        }
      }
    }
    // The address returned by the order is preferred, but its addressId is always taken from the
    // selected address.
    val address: MyAddress = confirmOrderBatchResponse.address ?: selectedAddress
    if (LocalStorageAccessor.getIsDeliveryPreference()) {
      address.userDetail = userDetail
      address.addressId = selectedAddress.address_id
      // Deleting before saving under the same id replaces the stored entry instead of adding a
      // second one. The third argument is true for guests.
      SavedAddressORM.deleteSavedAddress(
        mContext,
        address.address_id,
        !LocalStorageAccessor.getIsLoggedIn(),
        "D",
      )
      SavedAddressORM.saveSavedAddress(
        mContext,
        address.address_id,
        Util.createGson().toJson(address),
        !LocalStorageAccessor.getIsLoggedIn(),
        "D",
      )
      PrefUtil.setString(mContext, "address_id", address.address_id)
    }
  }
}
