package com.Bralenor.nextGenCart

import android.animation.Animator
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.Bralenor.databinding.CartActivityBinding
import com.Bralenor.jfllocation.JflLocationManager
import com.Bralenor.models.IpLocationModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.models.cmsModels.PreloadCartResources
import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.NextGenCartViewModel
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAdapter
import com.Bralenor.nextGenCart.presentation.bottomSheet.AbstractPricingBottomSheet
import com.Bralenor.nextGenCart.presentation.dialog.DialogFullScreenProgress
import com.Bralenor.nextGenCart.util.playLottieAnimationThroughUrl
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.google.android.gms.location.LocationResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Cart screen. It handles its own clicks, listens to the savings animation and gets location
 * callbacks through the inherited hooks overridden below.
 */
@AndroidEntryPoint
class NextGenCartActivity : Hilt_NextGenCartActivity(), View.OnClickListener, Animator.AnimatorListener {
    companion object

    var paymentOptions: PaymentOptions? = null

    lateinit var binding: CartActivityBinding
    lateinit var cartViewModel: NextGenCartViewModel
    var duplicateOrderResponse: DuplicateOrderResponse? = null
    var cartAdapter: ModuleAdapter? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var selectedAddress: MyAddress = MyAddress()
    var modules: ArrayList<Module> = ArrayList()
    private var handler: Handler? = null
    private var gpsEnabled: Boolean = false

    var itemPosition = 0

    var isCartLoaded: Boolean = false


    /**
     * Built with this activity while the property is initialised. Permission results reach it only
     * through the forward in onRequestPermissionsResult.
     */
    private val jflLocationManager = JflLocationManager(this)

    // Refreshes the cart according to the request code returned by the launched screen
    var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setCartName("Cart Screen")
            // A missing result intent or extra gives null or 0, so it falls to else. 101 and 104
            // both refresh the address, and 102 deliberately changes nothing.
            when (result.data?.getIntExtra("REQUEST_CODE_FROM_NEXT_GEN_CART", 0)) {
                101 -> cartViewModel.handleAction(CartActionEvent.RefreshAddress)
                13 -> cartViewModel.handleAction(CartActionEvent.RefreshAfterRequest)
                102 -> {}
                104 -> cartViewModel.handleAction(CartActionEvent.RefreshAddress)
                else -> {
                    // Some screens return the code under "request_code" instead, so 13 there also
                    // means a refresh after a request. Anything else, including no data, reloads
                    // the whole cart.
                    if (result.data?.getIntExtra("request_code", 0) == 13) {
                        cartViewModel.handleAction(CartActionEvent.RefreshAfterRequest)
                    } else {
                        cartViewModel.handleAction(CartActionEvent.RefreshCart)
                    }
                }
            }
        }
        /**
         * Only this class can replace the launcher; other classes just launch through it.
         */
        private set


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after the framework handling, so the location manager sees every result.
        jflLocationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun dismissProgressDialog() {
        (supportFragmentManager.findFragmentByTag("DialogFullScreenProgress") as DialogFullScreenProgress).dismiss()
    }




    fun showCartScreen(){
        val deeplink = "Cart Screen"
        val source: String? = null
        val closeOtherCartScreen = false
        val showTipDialog = false
        try {
            Util.handleDeeplink(this, deeplink, source, closeOtherCartScreen, showTipDialog)
        } catch (e: Exception) {
            // Deeplink failures are logged and swallowed, so the current screen stays open.
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.message)
        }

    }

    /**
     * Timeout posted 3000 ms after permission is granted. When it fires, it only drops the handler
     * reference. It is removed if a location result arrives first.
     */
    private var jflRequireCentralisedLocationManagerTimeout: Runnable? = Runnable {
        if (handler != null) {
            handler = null
        }
    }

    override fun gpsStatus(status: Boolean) {
        gpsEnabled = status
    }

    public override fun onBackPressed() {
        // The cart name is set just before the default back handling, and only if
        // navigateHomeOrCallback runs the callback.
        navigateHomeOrCallback { setCartName("Cart Screen"); super.onBackPressed() }
        // Tracked on every back press, whether or not the callback ran.
        cartViewModel.trackScreenEvent(CartScreenEvent.ProceedToCheckoutEvent)

    }

    override fun onProviderDisabled(type: Int) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CartActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // cartViewModel is assigned only after setupViews and setupPlaceOrderButton. Anything they
        // run immediately must not read it, or the lateinit access throws.
        setupViews()
        setupPlaceOrderButton()
        cartViewModel = ViewModelProvider(this)[NextGenCartViewModel::class.java]

        // The cart is initialised before the reorder id is set and before the advance-order check.
        cartViewModel.initCart()

        val reorderId = getReorderId()
        if (reorderId != null) cartViewModel.handleAction(CartActionEvent.SetReorderId(reorderId))

        if(cartViewModel.isAdvanceOrder()) getAdvanceOrderViewModel().setAdvanceOrderEnabled(true)

        // Runs in lifecycleScope, so the wait is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            awaitCartData()
        }

        setupObservers()
        setupScrollListener()
    }


    private fun requestLocationUpdates() {
        LocationUtil.checkLocationSettings(3, mLocationManager, this, this, false)
    }

    override fun onResume() {
        super.onResume()
        setCartName("Cart Screen")
        // Location is requested only when both the delivery and deliver-on-train flags are false.
        if (!PrefUtil.getBoolean2(this, "pref_is_delivery", false) && !PrefUtil.getBoolean2(this, "isDeliverOnTrain", false)) {
            requestLocationUpdates()
        }
        changeHomeStatusBar()
    }

    override fun onLastLocationUpdate(location: Location?) {
        // A null location leaves the previous coordinates unchanged.
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        }
    }

    override fun onLocationCallBackResult(locationResult: LocationResult?, type: Int) {
        // A result arrived, so the pending 3 s timeout is cancelled and the handler cleared.
        if (handler != null && jflRequireCentralisedLocationManagerTimeout != null) {
            handler!!.removeCallbacks(jflRequireCentralisedLocationManagerTimeout!!)
            handler = null
        }
        // Coordinates update only when the result carries a last location, so the old values stay
        // otherwise.
        if (locationResult != null && locationResult.lastLocation != null) {
            latitude = locationResult.lastLocation.latitude
            longitude = locationResult.lastLocation.longitude
        }
    }

    override fun onPermissionDenied(type: Int) {
    }

    override fun onPermissionGranted(type: Int) {
        // The no-argument Handler binds to the looper of the calling thread.
        handler = Handler()
        jflRequireCentralisedLocationManagerTimeout?.let {
            handler!!.postDelayed(it, 3000L)
        }
    }



    override fun onLocationUpdateViaIp(locationModel: IpLocationModel.LocationModel?) {
    }

    override fun onLocationError() {}

    private fun closeCartScreen() {

        supportFragmentManager.popBackStackImmediate()
        Util.hideKeyboard(this)
    }

    private fun showPricingBottomSheet(calculationModule: CartCalculationModule) {
        // The sheet gets the new calculation before the progress dialog is dismissed.
        val pricingBottomSheet = (supportFragmentManager.findFragmentByTag("AbstractPricingBottomSheet") as AbstractPricingBottomSheet)
        pricingBottomSheet.updateCalculation(calculationModule)
        dismissProgressDialog()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Any animation reporting to this listener hides the savings Lottie when it ends.
        ViewUtils.hide(binding.bottomLayout.savingsLayout.savingLottieAnimation)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch.
        val viewId = view?.id
        when (viewId) {
            R.id.select_address_btn -> {
                cartViewModel.trackScreenEvent(CartScreenEvent.ShowDeliveryInfoEvent)
                showSelectAddressSheet()
            }
            R.id.add_address_btn -> {
                cartViewModel.trackScreenEvent(CartScreenEvent.AddAddressEvent)
                cartViewModel.handleAction(CartActionEvent.AddNewAddress)
            }
            R.id.set_location_add_address_btn -> {
                cartViewModel.trackScreenEvent(CartScreenEvent.SetLocationAddAddressEvent)
                cartViewModel.handleAction(CartActionEvent.SetLocationAddAddress)
            }
            R.id.selectOrAddAddressBtn -> {
                cartViewModel.trackScreenEvent(CartScreenEvent.ShowDeliveryInfoEvent)
                showSelectAddressSheet()
            }
            R.id.add_new_address_btn -> {
                cartViewModel.trackScreenEvent(CartScreenEvent.AddNewAddressEvent)
                cartViewModel.handleAction(CartActionEvent.AddNewAddress)
            }
            R.id.cartToolbarAddressState -> {
                // For deliver-on-train orders the toolbar address opens the train-delivery flow
                // instead of the normal address action.
                if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
                    cartViewModel.trackScreenEvent(CartScreenEvent.OpenOfferDetailsEvent)
                    cartViewModel.onTrainDeliveryAddressClick()
                } else {
                    cartViewModel.handleAction(CartActionEvent.ToolbarAddressClicked)
                }
            }
            R.id.btPlaceOrder -> {
                cartViewModel.trackScreenEvent(CartScreenEvent.EditAddressEvent)
                // With no network the duplicate-order check is skipped and the error state is
                // shown.
                if (Util.isNetworkAvailable(this)) {
                    checkDuplicateOrderAndProceed(true)
                } else {
                    showCartError(isError = true)
                }
               paymentOptions?:cartViewModel.trackScreenEvent(CartScreenEvent.SendChangePaymentModeEvent(paymentOptions))
            }
            R.id.paymentOptionLayout -> {
                if (!DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
                    cartViewModel.trackScreenEvent(CartScreenEvent.SendChangePaymentModeEvent(paymentOptions))
                    if (Util.isNetworkAvailable(this)) {
                        // With the wallet payment (PIGGYBANK, any case) selected, a toast is shown
                        // instead of opening the payment page. A null option opens the page.
                        if(paymentOptions!=null && "PIGGYBANK".equals(paymentOptions?.paymentId, ignoreCase = true))
                        {
                            Toast.makeText(
                                this,
                                getString(R.string.text_uncheck_dominos_wallet_message),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        else cartViewModel.handleAction(CartActionEvent.OpenNextPaymentPage())
                    } else {
                        showCartError(isError = true)
                    }
                }
            }
            R.id.clPayOnCOD -> proceedToPayment(true)
            R.id.clPayOnline -> {
                cartViewModel.trackScreenEvent(CartScreenEvent.SendChangePaymentModeEvent(paymentOptions))
                if (Util.isNetworkAvailable(this)) {
                    // Same wallet rule as the payment option layout, but this path proceeds to
                    // online payment.
                    if(paymentOptions!=null && "PIGGYBANK".equals(paymentOptions?.paymentId, ignoreCase = true))
                    {
                        Toast.makeText(
                            this,
                            getString(R.string.text_uncheck_dominos_wallet_message),
                            Toast.LENGTH_LONG
                        ).show()
                     }
                    else proceedToPayment(false,true)
                } else{
                    showCartError(isError = true)
                }
            }
            R.id.llCoupon -> {
                openNextGenOffers()
                cartViewModel.trackScreenEvent(CartScreenEvent.ReturnToCartEvent)
            }
            // Uses the first CartPromoBannerModule in modules. It does nothing when there is none
            // or it has no navAction, and exceptions are only logged.
            R.id.promoSticky -> {
                try {
                    // Extract CartPromoBanner from modules list if it exists
                    val module = modules
                        .filterIsInstance<CartPromoBannerModule>()
                        .firstOrNull()

                    // If navAction is found, handle it
                    module?.navAction?.let { action ->
                        handleCouponAction(action, module.title)
                    }
                } catch (e: Exception) {
                    println(DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.message))
                }
            }
            R.id.fl_container_cart -> {
                closeCartScreen()
            }

            else -> {}
        }
    }

    private fun playOfferAnimation(preloadCartResources : PreloadCartResources){
        // The callback clears the view and sets the bundled asset offerconfettisample.json.
        playLottieAnimationThroughUrl(binding.offerConfettiView.lottieOffer, preloadCartResources.offerLottieAnimationUrl, false) {
            binding.offerConfettiView.lottieOffer.clearAnimation()
            binding.offerConfettiView.lottieOffer.setAnimation("offerconfettisample.json")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        setStoredName("Cart Screen")
        // The ViewModel is still reachable after super.onDestroy, so it is told the screen is gone
        // last.
        cartViewModel.handleAction(CartActionEvent.OnScreenDestroyed)
    }

    override fun onStop() {
        super.onStop()
        setStoredName("Cart Screen")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent always reloads the cart; nothing else in it is read here.
        cartViewModel.handleAction(CartActionEvent.RefreshCart)
    }


}
