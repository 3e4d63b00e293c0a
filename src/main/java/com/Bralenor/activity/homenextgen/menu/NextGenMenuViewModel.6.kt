package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.CrustModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class NextGenMenuViewModel : NetworkingBaseViewModel(), q {

  private var selectedCategoryName: String? = null
  private val loadingEvent = SingleLiveEvent<Boolean>()
  val noNetworkEvent = SingleLiveEvent<Boolean>()
  val menuErrorEvent = SingleLiveEvent<Boolean>()
  private val homeViewModule = MutableLiveData<HomeViewModule>()
  private val dealOfferData = DealOfferData(null, null, null)
  val crossSellStatus = MutableLiveData<Triple<Int, String, String>>()
  private val progressEvent = SingleLiveEvent<Float>()
  private val loyaltyOffer = LoyaltyOfferData(null, null, null)
  private var currentPageName = ""
  var enrolledLoyaltyOffer = LoyaltyOfferData(null, null, null)
  private val addOnGroups = ArrayList<AddOnGroupDefinition>()
  private val attributes = ArrayList<Attribute>()
  private val toggleStateEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()

  companion object {
    val TAG: String = NextGenMenuViewModel::class.java.simpleName
  }

  private fun hitBannerAPI() {
    if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
      if (loyaltyOffer.apiUrl?.isNotEmpty() == true) {
        val loyaltyJson =
          DominosPreferences.getInstance().getString("pref_user_loyalty_response", "")

        val response =
          UtilKt.getGson().fromJson(loyaltyJson, PotpEnrollResponse::class.java)

        // only boost-week members on the POTP1 / POTP2 cards get the banner
        if (response.boostWeek.isNullOrEmpty() || (
            response.loyaltyCardCode?.equals("POTP1", ignoreCase = true) == false &&
              response.loyaltyCardCode?.equals("POTP2", ignoreCase = true) == false
          )
        ) {
          return
        }

        // The widget is requested only after home has loaded; otherwise nothing is fetched.
        if (MyApplication.getInstance().isHomeLoaded) {
          try {
            viewModelScope.launch {
              val widgetResponse =
                makeAPICallWithDynamicType(
                  ApiEndpoint.REQUEST_LOYALTY_WIDGET,
                  coroutine = HitBannerCoroutine(this@NextGenMenuViewModel)
                )
              // Statuses other than SUCCESS leave the loyalty offer unchanged.
              when (widgetResponse.status) {
                ResourceStatus.SUCCESS -> {
                  val response1 = widgetResponse.data as HashMap<String, ArrayList<BannerWidgetItem>>

                  val status =
                    DominosPreferences.getInstance()
                      .getString("pref_user_loyalty_status", "")
                  for (key in response1.keys) {
                    // Only the list whose key matches the offer's subType is used; all other keys
                    // are ignored.
                    if (key == loyaltyOffer.moduleProps?.subType) {
                      val response2 = response1[key]

                      response2?.let {
                        for (offerBannerWidgetResItem in response2) {
                          // The enrolled item is kept in enrolledLoyaltyOffer whatever the stored
                          // status is.
                          if (offerBannerWidgetResItem.props?.isEnrolled.toBoolean()) {
                            offerBannerWidgetResItem.title =
                              UtilKt.replaceLoyaltyPlaceholders(
                                offerBannerWidgetResItem.title ?: ""
                              )
                            enrolledLoyaltyOffer.loyaltyOfferItem = offerBannerWidgetResItem
                          }

                          // When the stored status is ENROLLED, only enrolled items are posted,
                          // and continue skips the non-enrolled branch below. Otherwise only
                          // non-enrolled items are posted.
                          if (status.equals("ENROLLED", ignoreCase = true)) {
                            if (offerBannerWidgetResItem.props?.isEnrolled.toBoolean()) {
                              offerBannerWidgetResItem.title =
                                UtilKt.replaceLoyaltyPlaceholders(
                                  offerBannerWidgetResItem.title ?: ""
                                )
                              loyaltyOffer.loyaltyOfferItem = offerBannerWidgetResItem
                              // If several items qualify, each post replaces the last, so
                              // observers may see only the final one.
                              loyaltyOfferEvent.postValue(loyaltyOffer)
                            }
                            continue
                          }
                          if (!offerBannerWidgetResItem.props?.isEnrolled.toBoolean()) {
                            offerBannerWidgetResItem.title =
                              UtilKt.replaceLoyaltyPlaceholders(
                                offerBannerWidgetResItem.title ?: ""
                              )
                            loyaltyOffer.loyaltyOfferItem = offerBannerWidgetResItem
                            loyaltyOfferEvent.postValue(loyaltyOffer)
                          }
                        }
                      }
                    }
                  }
                }
                else -> {}
              }
            }
          } catch (e: Exception) {
            DominosLog.logError(TAG, e.toString())
          }
        }
      }
    }
  }

  fun fetchDsCrossSellData(
    customerId: String?,
    productId: String,
    position: Int,
    cartCodes: String?
  ) {
    // The timer fires at once and then every 2000 ms, so the counts "1", "2", "3" are posted at 0,
    // 2000 and 4000 ms until the call returns.
    val crossSellStatusTimer = Timer()
    var crossSellStatusTimerCount = 1
    crossSellStatusTimer.schedule(
      object : TimerTask() {
        // This runs on the timer's own thread, which is why postValue is used and not setValue.
        override fun run() {
          // report progress for the product while the cross-sell call is pending
          crossSellStatus.postValue(
            Triple(position, productId, crossSellStatusTimerCount.toString())
          )
          crossSellStatusTimerCount++
        }
      },
      0L,
      2000L
    )

    viewModelScope.launch {
      val startTime = System.currentTimeMillis()

      val algoVariant = UtilKt.resolveVariant(Util.loadConfigResponse()?.dsCrossSellVariant)

      // fire cross-sell api and wait for response
      val response =
        makeAPICall(
          ApiEndpoint.DS_CROSS_SELL_API,
          coroutine =
            FetchDsCrossSellCoroutine(
              customerId,
              algoVariant
            )
        )
      when (response.status) {
        ResourceStatus.SUCCESS -> {
          // The timer is cancelled before "COMPLETED" is posted so that no late count overwrites
          // the final state.
          crossSellStatusTimer.cancel()
          crossSellStatus.postValue(
            Triple(position, productId, "COMPLETED")
          )
          DominosPreferences.getInstance().putString(
            "pref_ds_cross_sell_algo",
            algoVariant
          )
          DominosPreferences.getInstance().putString(
            "pref_cohort_id",
            (response.data as DsCrossSellResponse?)?.meta?.cohortId ?: ""
          )
          handleDsCrossSellResponse(
            response.data as DsCrossSellResponse?,
            productId,
            position
          )
        }
        else -> {
          // log the cross-sell failure
          crossSellStatusTimer.cancel()
          crossSellStatus.postValue(
            Triple(position, productId, "COMPLETED")
          )
          // On failure the stored algorithm falls back to "static" instead of keeping the variant
          // that was requested.
          DominosPreferences.getInstance().putString(
            "pref_ds_cross_sell_algo",
            "static"
          )
          crossSellErrorEvent.postValue(Pair(productId, position))
          val endTime = System.currentTimeMillis()
          // A null display message becomes the text "null" here, not an empty string.
          val errorMessage = response.error?.displayMsg.toString()
          // The elapsed time includes variant resolution and the network call; for example, a
          // start of 1000 and an end of 3500 give "2500".
          val diff = endTime - startTime
          logCrossSellError(
            errorMessage,
            diff.toString(),
            customerId,
            cartCodes
          )
          trackCrossSellError(
            errorMessage,
            diff.toString(),
            customerId,
            cartCodes
          )
        }
      }
    }
  }

  fun hasCrust(product: MenuItemModel, crustId: String): Boolean {
    // A null or empty crust list returns false; otherwise the method returns at the first crust
    // with a matching id.
    val crustList: ArrayList<CrustModel> = product.crust ?: return false
    if (crustList.isEmpty()) return false
    for (crust in crustList) if (crust.crustId == crustId) return true
    return false
  }

  fun fetchMenuInfo() {
    // setValue must run on the main thread, which makes the loading state visible before the
    // coroutine starts.
    loadingEvent.setValue(true)

    viewModelScope.launch {
      // Toppings and home info are requested only after the prerequisites complete.
      awaitMenuPrerequisites()

      onMenuPrerequisitesLoaded()

      // Fetch All Toppings
      if (!UtilKt.shouldSkipToppingsApi()) {
        val toppingResponse = makeAPICall(
          ApiEndpoint.ALL_TOPPINGS_API,
          coroutine = FetchToppingMapCoroutine()
        )
        try {
          // A topping failure is ignored, and the home request still goes ahead with the previous
          // topping map.
          when (toppingResponse.status) {
            ResourceStatus.SUCCESS -> {
              MyApplication.getInstance().toppingMap =
                toppingResponse.data as BaseToppingMapResponse?
            }
            else -> {}
          }
        } catch (e: Exception) {
          DominosLog.logError(TAG, e.message)
        }
      }

      // Fetch Home Response
      val response =
        makeAPICall(
          ApiEndpoint.NEXTGEN_HOME_INFO_API,
          coroutine = FetchHomeResponseCoroutine()
        )
      try {
        when (response.status) {
          ResourceStatus.SUCCESS -> {
            // A success with no hooks, or with no modules in the first hook, is treated the same
            // as a failed request.
            if (!(response.data as HomeResponseV2?)?.meta?.theme?.hooks.isNullOrEmpty() &&
              !(response.data as HomeResponseV2?)?.meta?.theme?.hooks?.get(0)?.modules
                .isNullOrEmpty()
            ) {
              handleHomeResponse(response)
            } else {
              handleHomeInfoFailure()
            }
          }
          ResourceStatus.FAILURE -> {
            handleHomeInfoFailure()
          }
          ResourceStatus.NO_NETWORK -> {
            setMenuLoading(false)
            // The no-network path posts false and does not go through handleHomeInfoFailure.
            noNetworkEvent.postValue(false)
            updateShimmer(false)
          }
          else -> {}
        }
      } catch (e: Exception) {
        DominosLog.logError(TAG, e.message)
        // Any exception while handling the response clears the loading state and the shimmer
        // before the menu error is posted.
        setMenuLoading(false)
        updateShimmer(false)
        menuErrorEvent.postValue(false)
      }
    }
  }
}
