/*
 * Drives the coupon and offers screen: it loads offer lists, checks typed coupon codes against two
 * different endpoints, loads cross-sell products and re-creates the cart on the server. Results
 * are published through LiveData fields and a channel-backed flow. Each public entry point starts
 * a coroutine in viewModelScope that does network work on IO and posts results afterwards.
 * SingleLiveEvent fields carry one-shot signals such as loaders, toasts and errors, while
 * MutableLiveData fields hold lists and the cart. nextGenCouponsParams is shared state:
 * postCartAndRefresh stores the cart response in it, and getCrossSellData, the local database
 * refill and the tracking calls read it later. couponsModel is filled only by
 * getAllOffersFromNextGenCart, so the exclusive-coupon check in
 * validateManualCouponCodeForNextGenCart sees offers only after that fetch has finished.
 */
package com.Bralenor.nexgencoupons.presentation.viewmodel

import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.hasDiscountValue
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getErrorMessage
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getDisplayPrice
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.database.CartORM
import com.Bralenor.database.MenuORM
import com.Bralenor.database.menuroom.MenuDatabaseRepository
import com.Bralenor.models.BaseOffersModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.nexgencoupons.data.models.BaseNextGenOfferModel
import com.Bralenor.nexgencoupons.data.models.NextGenCouponCrossSellData
import com.Bralenor.nexgencoupons.data.models.NextGenCouponsParams
import com.Bralenor.nexgencoupons.data.models.NextGenOfferModuleData
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.data.models.OfferData
import com.Bralenor.nexgencoupons.data.models.TncParam
import com.Bralenor.nexgencoupons.domain.repository.CouponRepository
import com.Bralenor.nexgencoupons.domain.usecase.CheckIfTriggerExclusiveCouponFlowUseCase
import com.Bralenor.nexgencoupons.domain.usecase.NextGenCouponsLocalUseCase
import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager
import com.Bralenor.nexgencoupons.presentation.state.ExclusiveCouponUnlockState
import com.Bralenor.nexgencoupons.presentation.util.CouponModuleBuilder
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions
import com.Bralenor.nextGenCart.data.abTesting.NextGenCartABExperimentUtils
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CartRequest
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.domain.InsertCartItemInDbUsingCartResponseUseCase
import com.Bralenor.nextGenCart.domain.OfferRepository
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase
import com.Bralenor.nextGenCart.presentation.MenuTypeAndSkuId
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.nextGenCart.util.toValidItem
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.toExplodingCouponBar
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow

/**
 * All dependencies come in through the constructor. The coupon use case and the coupon repository
 * are internal rather than private, so other code in the same module can call them directly.
 */
class NextGenCouponViewModel(
    private val cartRepository: CartRepository,
    private val prepareCartItemsRequestUseCase: PrepareCartItemsRequestUseCase,
    private val insertCartItemInDbUsingCartResponseUseCase: InsertCartItemInDbUsingCartResponseUseCase,
    internal val nextGenCouponsUseCase: NextGenCouponsLocalUseCase,
    internal val nextGenCouponsRepo: CouponRepository,
    private val checkIfTriggerExclusiveCouponFlow: CheckIfTriggerExclusiveCouponFlowUseCase,
    private val offersRepository: OfferRepository

) : NetworkingBaseViewModel() {

    companion object {
        private val TAG: String = NextGenCouponViewModel::class.java.simpleName

    }
    /**
     * Server timestamp taken from the V2 offers response in getAllOffersFromNextGenCart. It stays
     * null until that fetch succeeds with data.
     */
    var timestamp : Long? = null
    /**
     * Chooses which indicator setShimmerVisible toggles for getAllOffersFromNextGenCart: true
     * drives loaderCall and false drives shimmerLiveData.
     */
    var fromCrossSell = false
    /**
     * Passed to getDisplayPrice when coupon events are tracked. It may be null.
     */
    var paymentProviderModel: PaymentProviderModel? = null
    /**
     * Holds the last V2 offers response, set in nextGenCartOffersUpdateCoroutine. It is passed to
     * the exclusive-coupon check, which receives null if offers have not loaded yet.
     */
    internal var couponsModel: BaseNextGenCouponsModelV2? = null
    /**
     * Loaded asynchronously in init. Until that finishes, showOldTimerLayout evaluates to false in
     * both offer builders, because a null value fails the "== true" test.
     */
    var moduleProps: ModuleProps? = null
    /**
     * Receives the module list built by either getAllNextGenOffers or getAllOffersFromNextGenCart,
     * whichever posts last.
     */
    val offersLiveData = MutableLiveData<ArrayList<NextGenOfferModuleData>?>()
    val paymentOptionsLiveData = MutableLiveData<PaymentOptions?>()
    val crossSellLiveData = MutableLiveData<ArrayList<NextGenCouponCrossSellData>?>()
    val tncLiveData = MutableLiveData<TncParam?>()
    /**
     * Shown around the offer-list fetches. loaderCall is the blocking loader for coupon
     * validation, cart posting and terms calls, and it also replaces the shimmer when
     * fromCrossSell is set.
     */
    val shimmerLiveData = SingleLiveEvent<Boolean>()
    val loaderCall = SingleLiveEvent<Boolean>()
    val errorLiveData = SingleLiveEvent<ErrorResponseModel?>()
    /**
     * Gets failure errors from the cart, offers and cross-sell calls. When data is missing or an
     * exception is caught, it can receive the resource's error even when that error is null.
     */
    val cartErrorLiveData = SingleLiveEvent<ErrorResponseModel?>()
    val networkErrorLiveData = SingleLiveEvent<ErrorResponseModel?>()
    val toastLiveData = SingleLiveEvent<String?>()
    /**
     * The whole list is replaced on each offer build rather than changed in place, so observers
     * holding the old list do not see later builds.
     */
    var nextGenOfferModules = ArrayList<NextGenOfferModuleData>()
    /**
     * One shared instance for the life of the view model. Its cart response, cross-sell list,
     * cross-sell URL and from-cart flag connect the methods below.
     */
    val nextGenCouponsParams: NextGenCouponsParams = NextGenCouponsParams()
    val crossSellLoading = SingleLiveEvent<Boolean>()
    val cartLoading = SingleLiveEvent<Boolean>()
    val cartItemsLiveData = MutableLiveData<CartItemsResponse?>()

    /**
     * Caches menu models by cart item type and product id. Only repopulateMenuItems adds entries
     * and no code here removes them, so the first model seen for a key is reused on every later
     * refill.
     */
    private val item_keys = HashMap<MenuTypeAndSkuId, MenuItemModel>()
    /**
     * Lists the menu models of dynamic combo parts per product id. Each cart line of that type
     * that is not already in item_keys adds its model to the list for its product id.
     */
    private val combo_items = HashMap<String, ArrayList<MenuItemModel>>()

    /**
     * Created with the default capacity, so send suspends until a collector of couponsFlow takes
     * the state. receiveAsFlow hands each state to only one collector.
     */
    private val couponsChannel = Channel<ExclusiveCouponUnlockState>()
    val couponsFlow: Flow<ExclusiveCouponUnlockState> = couponsChannel.receiveAsFlow()

    /**
     * Loads the CMS module properties once. This runs in parallel with any fetch started right
     * after construction.
     */
    init {
        viewModelScope.launch {
            moduleProps = cartRepository.getCmsModuleProps()
        }
    }

    // Caches each cart item's menu model by type and product id, grouping dynamic combo parts by product id
    private suspend fun repopulateMenuItems(isRemoveStockAction: Boolean? = null) {
        // Reads the local cart lines. A null result skips the caching step, but the database
        // refill on the last line still runs.
        val items = nextGenCouponsUseCase.getCartItems()
        items?.let { cartItems ->
            for (cartItemModel in cartItems) {
                // A cart line whose type and product id are already cached is skipped entirely.
                // This also keeps its model from being added to combo_items a second time.
                if (item_keys[MenuTypeAndSkuId(
                        nextGenCouponsUseCase.getCartItemType(cartItemModel),
                        cartItemModel.productId
                    )] != null
                )
                    continue
                val menuItemModel: MenuItemModel = cartItemModel.menuItemModel
                // Clears the toppings on the cached model object itself, which is the same
                // reference the cart line holds, before it is stored for the database refill.
                menuItemModel.deleteToppings = null
                menuItemModel.addToppings = null
                item_keys[MenuTypeAndSkuId(
                    nextGenCouponsUseCase.getCartItemType(cartItemModel),
                    cartItemModel.productId
                )] = menuItemModel

                // Groups dynamic combo parts by product id. For example, two uncached lines with
                // product id P of this type give combo_items[P] a list of two models. The first
                // line creates the list and the second adds to it.
                if (CartUtil.getItemType(cartItemModel) == "DYNAMIC_COMBO") {
                    if (combo_items[cartItemModel.productId] == null) {
                        val comboItems = ArrayList<MenuItemModel>()
                        comboItems.add(cartItemModel.menuItemModel)
                        combo_items[cartItemModel.productId] = comboItems
                    } else {
                        combo_items[cartItemModel.productId]?.add(cartItemModel.menuItemModel)
                    }

                }

            }
        }
        // Runs after the caches are up to date, because the insert use case reads item_keys and
        // combo_items.
        deleteOldItemsAndRepopulateDb(isRemoveStockAction)
    }

    /**
     * Wraps an exclusive offer into the state that opens the unlock bottom sheet. The same
     * timestamp is used for mapping the response and for timeStampCurrent.
     */
    private suspend fun emitCouponState(
        manualTypedCouponCode: String?,
        errorText: String?,
        exclusiveCoupon: OfferData,
        timeStamp: Long?
    ) {
        // Uses the server time when it is given and falls back to the device clock otherwise.
        val createdTimeStamp = timeStamp ?: System.currentTimeMillis()
        val offersResponse: OffersResponseData =
            CouponModuleBuilder.mapToOffersResponse(exclusiveCoupon, createdTimeStamp)
        val bottomBar = CouponModuleBuilder.createBottomBar(offersResponse, false)
        val modifiedExplodingCouponBar = offersResponse.toExplodingCouponBar()
        // Suspends until couponsFlow is collected. Anything after this call in the caller waits
        // for that.
        couponsChannel.send(
            ExclusiveCouponUnlockState.OpenExclusiveCouponUnlockBottomSheet(
                offerResponseData = offersResponse,
                bottomBarData = bottomBar,
                explodingCouponBar = modifiedExplodingCouponBar,
                timeStampCurrent = createdTimeStamp,
                manualCouponCode = manualTypedCouponCode.orEmpty(),
                errorText = errorText
            )
        )
    }

    /**
     * Writes confetti texts to preferences. The title is the coupon_applied string filled with the
     * promo code, or empty if the code is blank. The message is cleared when blank. The sub
     * message is kept only when the promo has payment options and a non-blank sub message, and is
     * cleared otherwise. When the message is blank, the sub message key is left as it was.
     */
    private fun showConfettiMessage(promo: OrderResponse.ExplicitPromo) {
        PrefUtil.setString(
            MyApplication.getInstance(),
            "confetti_title",
            { if (isNotBlankString(promo.promoCode)) MyApplication.getInstance().getString(R.string.coupon_applied, promo.promoCode) else "" }.invoke())
        if (isNotBlankString(promo.confettiMessage)) {
            PrefUtil.setString(
                MyApplication.getInstance(),
                "confetti_message",
                promo.confettiMessage
            )
            if (!promo.paymentOptions.isNullOrEmpty() && isNotBlankString(promo.confettiSubMessage)) {
                PrefUtil.setString(
                    MyApplication.getInstance(),
                    "confetti_sub_message",
                    promo.confettiSubMessage
                )
            } else {
                PrefUtil.setString(MyApplication.getInstance(), "confetti_sub_message", "")
            }
        } else {
            PrefUtil.setString(MyApplication.getInstance(), "confetti_message", "")
        }
    }

    /**
     * Routes the show or hide flag to loaderCall for cross-sell callers and to shimmerLiveData for
     * everyone else. postValue is used, so this is callable from any thread.
     */
    private fun setShimmerVisible(showHideShimmer: Boolean, isFromCrossSell: Boolean) {
        if (isFromCrossSell) {
            loaderCall.postValue(showHideShimmer)
        } else {
            shimmerLiveData.postValue(showHideShimmer)
        }
    }

    /**
     * Builds a minimal menu model from a cross-sell product when no local menu entry has a sku.
     * The id comes from the parent sku in the product metadata, and the price is the effective
     * regular unit price.
     */
    private fun toMenuItemModel(product: Product): MenuItemModel {
        val item = product.toValidItem()
        val hiddenItemModel = MenuItemModel()
        hiddenItemModel.skuId = item.skuId
        hiddenItemModel.id = item.productMetadata?.parentSkuId
        hiddenItemModel.name = item.productMetadata?.name
        hiddenItemModel.description = item.productMetadata?.description
        hiddenItemModel.isCustomizable = CartUtil.isCustomizable(item)
        hiddenItemModel.potpFreeItem = false
        hiddenItemModel.defaultPrice = CartUtil.getEffectiveUnitRegularPrice(item)
        return hiddenItemModel
    }

    /**
     * Skipped only when isRemoveStockAction is exactly true. Null and false both refill the
     * database.
     */
    private suspend fun deleteOldItemsAndRepopulateDb(isRemoveStockAction: Boolean?) {
        if (isRemoveStockAction == true) return
        // Clears the local cart first, then inserts valid items and then invalid items from the
        // stored cart response. This way the rows match that response and are not added on top of
        // old rows. It runs off the main thread on Dispatchers.Default.
        withContext(Dispatchers.Default) {
            nextGenCouponsUseCase.clearCart()
            insertCartItemInDbUsingCartResponseUseCase.invoke(nextGenCouponsParams.nextGenCartResponse?.validItems, item_keys, null, combo_items)
            insertCartItemInDbUsingCartResponseUseCase.invoke(nextGenCouponsParams.nextGenCartResponse?.inValidItems, item_keys, null, combo_items)
        }
    }

    /**
     * Shows the blocking loader, then runs fetchTncData on IO. Hiding the loader is left to code
     * outside this method.
     */
    fun applyNextGenOffers(offerData: NextGenOffersData) {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) { tncDataCoroutine(offerData) }
    }

    private suspend fun tncDataCoroutine(offerData: NextGenOffersData) {
        fetchTncData(offerData)
    }

    /**
     * Builds the analytics payload for adding a cross-sell product from the coupon page. The
     * quantity is fixed at 1 and the item is marked as not customized.
     */
    fun sendCrossSellAddToCartEvent(productCrossSell: Product, position: Int) {
        val crustAndSizePair: Pair<String?, String?>? = CartUtil.getCrustAndSizePair(productCrossSell.productMetadata?.productAttributes)
        val crustName: String? = crustAndSizePair?.first
        val sizeName: String? = crustAndSizePair?.second
        // An item counts as veg only when its first property's first value equals "VEG". If there
        // are no properties, it is non-veg.
        val isVeg = !productCrossSell.productMetadata?.properties.isNullOrEmpty() && productCrossSell.productMetadata?.properties!![0]?.values?.get(0)?.equals("VEG") == true
        val productSection: String? = productCrossSell.productMetadata?.parentSkuId?.let { id: String ->
            UtilKt.getPizzaUpgradeMediumEvents(id)?.sectionName
        }
        var savings = ""
        // Keeps the value of the entry keyed "savings", and the last such entry wins. If no entry
        // matches, the savings stay empty and the zero_savings string is sent instead.
        productCrossSell.calculations?.forEach {
            if (it.key == "savings") {
                savings = it.value.toString()
            }
        }
        // Tracking errors are logged and swallowed, so a failed event never interrupts adding to
        // the cart.
        try {
            NextGenCouponsEventManager.getInstance().trackCartItem(
                eventType = "Add To Cart",
                cartId = nextGenCouponsParams.nextGenCartResponse?.cartId.toString(),
                itemName = productCrossSell.productMetadata?.name,
                itemSkuId = productCrossSell.skuId,
                menuPosition = position,
                price = CartUtil.getEffectiveUnitCurrentPriceAmount(productCrossSell.calculations)?.toString(),
                quantity = 1,
                size = sizeName,
                crust = crustName,
                subSectionName = "crossSell",
                sectionName = "Cross Sell on Coupon Page",
                itemCategory = productCrossSell.productMetadata?.type,
                isVegItem = isVeg,
                isCustomizedItem = false,
                saving = savings.ifEmpty { MyApplication.getInstance().getString(R.string.zero_savings) },
                addCounter = 0,
                nghSectionName = productSection,
            )
        } catch (exception: Exception) {
            DominosLog.logError("NextGenCoupons", exception.message)
        }
    }

    /**
     * Copies label, id, mode and icon from an offer into a new PaymentOptions and saves it as JSON
     * under pref_selected_payment_option. The object is saved and returned even if copying throws
     * partway through.
     */
    fun savePaymentOptionFromOffer(offerData: OffersResponseData): PaymentOptions {
        val paymentOptions = PaymentOptions()
        try {
            paymentOptions.label = offerData.paymentLabel
            paymentOptions.paymentId = offerData.paymentId
            paymentOptions.paymentMode = offerData.paymentMode
            paymentOptions.img_url = offerData.paymentIcon
        } catch (exception: Exception) {
            DominosLog.logError("NextGenCoupons", exception.message)
        }

        PrefUtil.setString(
            MyApplication.getInstance(), "pref_selected_payment_option", Util.createGson()
                .toJson(paymentOptions)
        )
        return paymentOptions
    }

    /**
     * Does the same copy as savePaymentOptionFromOffer but starts from an existing PaymentOptions.
     * It writes the same preference key, so whichever method runs last sets the selected option.
     */
    fun savePaymentOptionFromCart(paymentOptions: PaymentOptions): PaymentOptions {
        val options = PaymentOptions()
        try {
            options.label = paymentOptions.label
            options.paymentId = paymentOptions.paymentId
            options.paymentMode = paymentOptions.paymentMode
            options.img_url = paymentOptions.imgUrl
        } catch (exception: Exception) {
            DominosLog.logError("NextGenCoupons", exception.message)
        }

        PrefUtil.setString(
            MyApplication.getInstance(),
            "pref_selected_payment_option",
            Util.createGson().toJson(options)
        )
        return options
    }

    /**
     * Checks a typed code through the older coupon endpoint. The cart id from preferences replaces
     * "xxx" in the URL and the code replaces "yyy".
     */
    fun validateManualCouponCode(couponCode: String) {
        val url = Constants.REQUEST_CHECK_COUPON_URL.replace("xxx", "" + PrefUtil.getString(MyApplication.getInstance(), "pref_cart_id", ""))
            .replace("yyy", couponCode)
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // The request runs before the try block, so an exception thrown by the repository call
            // is not handled by the catch below.
            val resource: Resource<*> = nextGenCouponsRepo.getCouponCodeOffer(null, url)
            try {
                // The loader is hidden before the status is handled, so every branch, the
                // exception path included, ends with it hidden.
                loaderCall.postValue(false)
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // A SUCCESS status still counts as an invalid code when the data is
                        // missing or an error is attached.
                        if (resource.data == null || resource.error != null) {
                            toastLiveData.postValue(MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again))
                            val errorMsg: String = MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again)
                            NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                                "Manual Coupon",
                                "Coupon entry application failed",
                                null,
                                null,
                                "Manual Coupon Search",
                                couponCode,
                                "FAILURE",
                                errorMsg,
                                null,
                                nextGenCouponsParams.getDisplayPrice(paymentProviderModel)
                            )
                            // The last argument is 1 on success paths and 2 on failure paths
                            // throughout this file.
                            NextGenCouponsEventManager.getInstance()
                                .trackCouponResult(couponCode, null, errorMsg, null, 2)
                        } else {
                            val offersResponse: BaseOffersModel = resource.data as BaseOffersModel
                            // Stores the promo code as the selected deal and marks the cart as
                            // changed, so other screens can react to the new coupon.
                            PrefUtil.setString(
                                MyApplication.getInstance(),
                                "pref_selected_deal_id",
                                offersResponse.explicitPromo.promoCode
                            )
                            PrefUtil.setBoolean(MyApplication.getInstance(), "pref_cart_change", true)
                            var paymentOptions: PaymentOptions? = null
                            // Only the first payment option attached to the promo is saved as the
                            // selected payment option.
                            if (!offersResponse.explicitPromo.paymentOptions.isNullOrEmpty()) {
                                paymentOptions = offersResponse.explicitPromo.paymentOptions[0]
                                this@NextGenCouponViewModel.savePaymentOptionFromCart(paymentOptions)
                            }
                            if (offersResponse.explicitPromo != null) {
                                showConfettiMessage(offersResponse.explicitPromo)
                            }
                            // Posts null when the promo has no payment options, which tells
                            // observers that no option is tied to the coupon.
                            paymentOptionsLiveData.postValue(paymentOptions)
                            NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                                "Manual Coupon",
                                "Coupon entry application success",
                                null,
                                null,
                                "Manual Coupon Search",
                                couponCode,
                                null,
                                null,
                                null,
                                nextGenCouponsParams.getDisplayPrice(paymentProviderModel)
                            )
                            NextGenCouponsEventManager.getInstance()
                                .trackCouponResult(couponCode, null, null, null, 1)
                        }
                    }
                    // The server's display message is used when it is not blank, and the generic
                    // invalid-code text otherwise. The same text goes to the toast and to both
                    // tracking calls.
                    ResourceStatus.FAILURE -> {
                        if (resource.error != null) {
                            toastLiveData.postValue(if (isNotBlankString(resource.error.displayMsg)) resource.error.displayMsg else MyApplication.getInstance()
                                .getString(R.string.invalid_coupon_code_please_try_again))
                            NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                                "Manual Coupon",
                                "Coupon entry application failed",
                                null,
                                null,
                                "Manual Coupon Search",
                                couponCode,
                                "FAILURE",
                                if (isNotBlankString(resource.error.displayMsg)) resource.error.displayMsg else MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again),
                                null,
                                nextGenCouponsParams.getDisplayPrice()
                            )
                            NextGenCouponsEventManager.getInstance().trackCouponResult(
                                couponCode,
                                null,
                                if (isNotBlankString(resource.error.displayMsg)) resource.error.displayMsg else MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again),
                                null,
                                2
                            )
                        } else {
                            toastLiveData.postValue(MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again))
                            val errorMsg: String = MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again)
                            NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                                "Manual Coupon",
                                "Coupon entry application failed",
                                null,
                                null,
                                "Manual Coupon Search",
                                couponCode,
                                "FAILURE",
                                errorMsg,
                                null,
                                nextGenCouponsParams.getDisplayPrice(paymentProviderModel)
                            )
                            NextGenCouponsEventManager.getInstance()
                                .trackCouponResult(couponCode, null, errorMsg, null, 2)
                        }
                    }
                    // Losing the network shows the same invalid-code toast, and no coupon event is
                    // tracked.
                    ResourceStatus.NO_NETWORK -> {
                        toastLiveData.postValue(MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again))
                    }
                    else -> {}
                }
            } catch (exception: Exception) {
                toastLiveData.postValue(MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again))
                val errorMsg: String = MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again)
                NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                    "Manual Coupon",
                    "Coupon entry application failed",
                    null,
                    null,
                    "Manual Coupon Search",
                    couponCode,
                    "FAILURE",
                    errorMsg,
                    null,
                    nextGenCouponsParams.getDisplayPrice(paymentProviderModel)
                )
                NextGenCouponsEventManager.getInstance().trackCouponResult(couponCode, null, errorMsg, null, 2)
                DominosLog.logError("NextGenCoupons", exception.message)
            }
        }
    }

    /**
     * Checks a typed code with the cart promos dry-run endpoint. The request body is
     * {"promos":[{"code":<couponCode>}]} and is sent with the request params from the coupon use
     * case.
     */
    fun validateManualCouponCodeForNextGenCart(couponCode: String) {
        val url = Constants.CART_PROMOS_DRY_RUN_URL
        val requestBody = JsonObject()
        val promoArray = JsonArray()
        val promoObject = JsonObject()
        promoObject.addProperty("code", couponCode)
        promoArray.add(promoObject)
        requestBody.add("promos", promoArray)
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val resource = nextGenCouponsRepo.getCouponCodeOfferForNextGenCart(nextGenCouponsUseCase.getRequestParams(), url, requestBody)

            try {
                loaderCall.postValue(false)
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        // The code counts as applied only when the response carries a discount
                        // value. Any other SUCCESS response is treated as a rejected code.
                        if (resource.hasDiscountValue()) {
                            PrefUtil.setString(
                                MyApplication.getInstance(),
                                "pref_selected_deal_id",
                                (resource.data as CartItemsResponse).discountAllocations?.get(0)!!.discountAllocationMetadata?.value
                            )

                            offersRepository.saveOfferDetails((resource.data as CartItemsResponse).discountAllocations)

                            PrefUtil.setBoolean(MyApplication.getInstance(), "pref_cart_change", true)
                            // Posting null clears any payment option tied to an earlier coupon,
                            // because this path never selects one.
                            paymentOptionsLiveData.postValue(null)

                            NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                                "Manual Coupon",
                                "Coupon entry application success",
                                null,
                                null,
                                "Manual Coupon Search",
                                couponCode,
                                null,
                                null,
                                null,
                                nextGenCouponsParams.getDisplayPrice(paymentProviderModel)
                            )
                            NextGenCouponsEventManager.getInstance()
                                .trackCouponResult(couponCode, null, null, null, 1)
                        } else {
                            // For the exclusive-coupon variant, the rejected code, the response
                            // allocations, the loaded couponsModel and the server timestamp decide
                            // whether to offer an exclusive coupon instead.
                            if (NextGenCartABExperimentUtils.isExclusiveCouponVariant()) {
                                val result = checkIfTriggerExclusiveCouponFlow.invoke((resource.data as CartItemsResponse?)?.discountAllocations, couponsModel, (resource.data as CartItemsResponse?)?.timestamp)

                                if (result.showExclusiveCoupon) {
                                    result.exclusiveOffer?.let { exclusiveCoupon ->
                                        val tsMsFromApi = (resource.data as CartItemsResponse?)?.timestamp
                                        // Suspends until the bottom-sheet state is collected, so
                                        // the toast and tracking below happen only after that.
                                        emitCouponState(couponCode, resource.getErrorMessage(), exclusiveCoupon, tsMsFromApi)
                                    }
                                }
                            }
                            // The error toast is posted even when the exclusive bottom sheet was
                            // emitted.
                            toastLiveData.postValue(resource.getErrorMessage())

                            NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                                "Manual Coupon",
                                "Coupon entry application failed",
                                null,
                                null,
                                "Manual Coupon Search",
                                couponCode,
                                "FAILURE",
                                resource.getErrorMessage(),
                                null,
                                nextGenCouponsParams.getDisplayPrice(paymentProviderModel)
                            )
                            NextGenCouponsEventManager.getInstance().trackCouponResult(
                                couponCode,
                                null,
                                resource.getErrorMessage(),
                                null,
                                2
                            )
                        }
                    }
                    // When an error object is present, its message from getErrorMessage drives the
                    // toast and tracking. The generic invalid-code text is used otherwise.
                    ResourceStatus.FAILURE -> {
                        if (resource.error != null) {
                            toastLiveData.postValue(resource.getErrorMessage())

                            NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                                "Manual Coupon",
                                "Coupon entry application failed",
                                null,
                                null,
                                "Manual Coupon Search",
                                couponCode,
                                "FAILURE",
                                resource.getErrorMessage(),
                                null,
                                nextGenCouponsParams.getDisplayPrice(paymentProviderModel)
                            )
                            NextGenCouponsEventManager.getInstance().trackCouponResult(
                                couponCode,
                                null,
                                resource.getErrorMessage(),
                                null, 2
                            )
                        } else {
                            toastLiveData.postValue(
                                MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again))

                            val errorMsg =
                                MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again)

                            NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                                "Manual Coupon",
                                "Coupon entry application failed",
                                null,
                                null,
                                "Manual Coupon Search",
                                couponCode,
                                "FAILURE",
                                errorMsg,
                                null,
                                nextGenCouponsParams.getDisplayPrice(paymentProviderModel)
                            )
                            NextGenCouponsEventManager.getInstance()
                                .trackCouponResult(couponCode, null, errorMsg, null, 2)
                        }
                    }
                    // As in the older flow, no network only shows the generic toast and tracks
                    // nothing.
                    ResourceStatus.NO_NETWORK -> {
                        toastLiveData.postValue(
                            MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again))
                    }
                    else -> {}
                }
            } catch (exception: Exception) {
                toastLiveData.postValue(
                    MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again))

                val errorMsg =
                    MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again)

                NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
                    "Manual Coupon",
                    "Coupon entry application failed",
                    null,
                    null,
                    "Manual Coupon Search",
                    couponCode,
                    "FAILURE",
                    errorMsg,
                    null,
                    nextGenCouponsParams.getDisplayPrice(paymentProviderModel)
                )
                NextGenCouponsEventManager.getInstance()
                    .trackCouponResult(couponCode, null, errorMsg, null, 2)
                DominosLog.logError("NextGenCoupons", exception.message)
            }
        }
    }


    /**
     * Rebuilds the cart request from the local items, creates the cart on the server and then
     * refills the local database from the response. cartLoading stays on for that whole sequence,
     * while loaderCall is hidden as soon as the response arrives.
     */
    fun postCartAndRefresh() {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            cartLoading.postValue(true)

            val cartRequest: CartRequest =
                prepareCartItemsRequestUseCase.invoke()

            val url = Constants.BASE_URL + "/nxg-middleware/ext/cart/v1/create"
            val requestParams = nextGenCouponsUseCase.getRequestParams()
            // A null resource from the repository is turned into a failure with no error, which
            // lands in the FAILURE branch.
            val resource = nextGenCouponsRepo.getCartData(cartRequest, url, HashMap<String?, String?>(requestParams))
                ?: Resource.failure(null)

            try {
                loaderCall.postValue(false)
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (resource.data != null) {
                            val response: CartItemsResponse = resource.data as CartItemsResponse
                            // The response must be stored before repopulateMenuItems, because the
                            // database refill reads nextGenCartResponse from these params.
                            nextGenCouponsParams.nextGenCartResponse = response
                            cartItemsLiveData.postValue(response)
                        }

                        // Runs even when the data is null. In that case the refill uses whatever
                        // cart response was stored before.
                        repopulateMenuItems()

                        cartLoading.postValue(false)
                    }

                    ResourceStatus.FAILURE -> {
                        cartErrorLiveData.postValue(resource.error)
                        cartLoading.postValue(false)
                    }

                    ResourceStatus.NO_NETWORK -> {
                        networkErrorLiveData.postValue(resource.error)
                        cartLoading.postValue(false)
                    }

                    else -> {}
                }

            } catch (exception: Exception) {
                // An exception in the SUCCESS branch, including in the database refill, posts the
                // resource's error. That error may be null there.
                cartErrorLiveData.postValue(resource.error)
                cartLoading.postValue(false)
            }
        }
    }

    /**
     * Adds one unit of a product to the local cart. The menu model comes from MenuORM, or from
     * MenuDatabaseRepository when next-gen is enabled for the store.
     */
    suspend fun findProductAndInsertInCart(parentProductId: String, product: Product) {
        var menuItemModel = if (!UtilKt.isNxgEnabledForStore()) {
            MenuORM.getMenuItemByProductId(
                MyApplication.getInstance(),
                parentProductId
            )
        } else {
            // A missing menu entry becomes an empty model, so the skuId check below replaces it.
            MenuDatabaseRepository.getMenuItemByProductId(parentProductId) ?: MenuItemModel()
        }

        // A model without a sku is rebuilt from the product so the item key and JSON have real
        // data.
        if (menuItemModel.skuId == null) {
            menuItemModel = toMenuItemModel(product = product)
        }

        val menuItemModelJson: String? =
            Gson().toJson(menuItemModel, MenuItemModel::class.java)

        // The key is built from the final model, so it reflects the fallback model when that was
        // used.
        val itemKey: String? = Util.buildItemKey(menuItemModel, "")

        CartORM.addItem(
            MyApplication.getInstance(),
            "",
            menuItemModelJson,
            parentProductId,
            itemKey,
            "1",
            "",
            "",
            true,
            false
        )
    }

    /**
     * Fetches the older offer list. "xxx" in the URL becomes the cart id and "yyy" becomes "false"
     * when opened from the cart, "true" otherwise.
     */
    fun getAllNextGenOffers() {
        val url = Constants.REQUEST_NEXT_GEN_OFFERS_URL.replace(
            "xxx", "" + PrefUtil.getString(
                MyApplication.getInstance(), "pref_cart_id", ""
            )
        ).replace(
            "yyy",
            if (nextGenCouponsParams.isFromCart) "false" else "true"
        )
        shimmerLiveData.postValue(true)
        viewModelScope.launch(Dispatchers.Main) {
            shimmerLiveData.postValue(true)
            // The fetch runs on IO while the result is handled on Main. The module build is
            // started on Default, so the shimmer can be hidden before the offers are posted.
            val resource = withContext(Dispatchers.IO) { allOffersFetchCoroutine(url) }

            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (resource.data != null) {
                            viewModelScope.launch(Dispatchers.Default) {
                                allOffersUpdateCoroutine(resource)
                            }
                        } else {
                            // A SUCCESS without data is shown as a cart error using whatever error
                            // the resource carries.
                            cartErrorLiveData.postValue(resource.error)
                        }
                        shimmerLiveData.postValue(false)
                    }

                    ResourceStatus.FAILURE -> {
                        cartErrorLiveData.postValue(resource.error)
                        shimmerLiveData.postValue(false)
                    }

                    ResourceStatus.NO_NETWORK -> {
                        networkErrorLiveData.postValue(resource.error)
                        shimmerLiveData.postValue(false)
                    }

                    else -> {}
                }
            } catch (exception: Exception) {
                cartErrorLiveData.postValue(resource.error)
                shimmerLiveData.postValue(false)
                DominosLog.logError("NextGenCoupons", exception.message)
            }
        }
    }

    private suspend fun allOffersFetchCoroutine(url: String): Resource<*> =
        nextGenCouponsRepo.getAllNexGenOffers(nextGenCouponsUseCase.getRequestParams(), url)

    /**
     * Builds the screen modules from the older offer model and posts them. A null model is passed
     * through to buildOfferModules unchanged.
     */
    private fun allOffersUpdateCoroutine(resource: Resource<*>) {
        nextGenOfferModules = CouponModuleBuilder.buildOfferModules(
            resource.data as BaseNextGenOfferModel?, nextGenCouponsParams,
            showOldTimerLayout = moduleProps?.showOldTimerLayoutOnCouponPage == true
        )
        offersLiveData.postValue(nextGenOfferModules)
    }

    /**
     * Fetches offers for the next-gen cart. When not opened from the cart,
     * "&view=deals_and_offers" is appended, so the URL becomes the aggregate savings URL followed
     * by that parameter.
     */
    fun getAllOffersFromNextGenCart() {
        setShimmerVisible(true, fromCrossSell)
        val url = Constants.AGGREGATE_OFFERS_SAVINGS_URL +
                (if (!nextGenCouponsParams.isFromCart) "&view=deals_and_offers" else "")
        viewModelScope.launch(Dispatchers.Main) {
            val resource: Resource<*> = withContext(Dispatchers.IO) { nextGenCartOffersFetchCoroutine(url) }

            try {
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (resource.data != null) {
                            // The timestamp is set on Main before the module build starts on
                            // Default, so it is available as soon as this branch runs.
                            timestamp = (resource.data as BaseNextGenCouponsModelV2).timestamp
                            viewModelScope.launch(Dispatchers.Default) {
                                nextGenCartOffersUpdateCoroutine(resource)
                            }
                        } else {
                            cartErrorLiveData.postValue(resource.error)
                        }
                        setShimmerVisible(false, fromCrossSell)
                    }

                    ResourceStatus.FAILURE -> {
                        cartErrorLiveData.postValue(resource.error)
                        setShimmerVisible(false, fromCrossSell)
                    }

                    ResourceStatus.NO_NETWORK -> {
                        networkErrorLiveData.postValue(resource.error)
                        setShimmerVisible(false, fromCrossSell)
                    }

                    else -> {}
                }
            } catch (exception: Exception) {
                cartErrorLiveData.postValue(resource.error)
                setShimmerVisible(false, fromCrossSell)
                DominosLog.logError("NextGenCoupons", exception.message)
            }
        }
    }

    private suspend fun nextGenCartOffersFetchCoroutine(url: String): Resource<*> =
        nextGenCouponsRepo.getAllOffersFromNextGenCart(nextGenCouponsUseCase.getRequestParams(), url)

    /**
     * Saves the V2 model into couponsModel before building modules. That makes the
     * exclusive-coupon check see the latest offers even if the build fails.
     */
    private fun nextGenCartOffersUpdateCoroutine(resource: Resource<*>) {
        couponsModel = resource.data as BaseNextGenCouponsModelV2
        nextGenOfferModules = CouponModuleBuilder.buildOfferModulesV2(
            couponsModel, nextGenCouponsParams,
            showOldTimerLayout = moduleProps?.showOldTimerLayoutOnCouponPage == true
        )
        offersLiveData.postValue(nextGenOfferModules)
    }


    /**
     * Loads cross-sell products for the coupon page. The fixed parameter
     * "&variant=Add_Item_CTA_First_N" is appended to the cross-sell URL stored in
     * nextGenCouponsParams.
     */
    fun getCrossSellData() {
        crossSellLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {

            val url = nextGenCouponsParams.crossSellUrl + "&variant=Add_Item_CTA_First_N"

            val requestParams: Map<String, String> = nextGenCouponsUseCase.getRequestParams()
            // A null resource becomes a failure with no error, which is handled like any other
            // failure.
            val resource = nextGenCouponsRepo.getCouponCrossSell(requestParams, url) ?: Resource.failure(null)

            try {
                // The loading flag is cleared before the result is handled, so it is off in every
                // branch.
                crossSellLoading.postValue(false)

                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (resource.data != null) {
                            // Builds the cross-sell list against the current cart response. It is
                            // stored in the params for later use and also posted to observers.
                            val crossSellData =
                                CouponModuleBuilder.buildCrossSellData(
                                    resource.data as CrossSellResponse, nextGenCouponsParams.nextGenCartResponse
                                )

                            nextGenCouponsParams.crossSellResponse = crossSellData
                            crossSellLiveData.postValue(crossSellData)
                        } else
                            crossSellLiveData.postValue(
                                resource.data as ArrayList<NextGenCouponCrossSellData>?)
                    }

                    ResourceStatus.FAILURE -> {
                        cartErrorLiveData.postValue(resource.error)
                    }

                    ResourceStatus.NO_NETWORK -> {
                        networkErrorLiveData.postValue(resource.error)
                    }

                    else -> {}
                }
            } catch (exception: Exception) {
                cartErrorLiveData.postValue(resource.error)
            }
        }
    }

}
