package com.Bralenor.nextGenCart

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.SelectAnAddressBottomSheet
import com.Bralenor.activity.fragment.curbside.AddVehicleDetailsFragment
import com.Bralenor.activity.location.presentation.activities.FindStoreMapActivity
import com.Bralenor.databinding.CartActivityBinding
import com.Bralenor.interfaces.CurbsideAction
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PickUpStation
import com.Bralenor.models.PnrResponse
import com.Bralenor.nextGenCart.data.models.Properties
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.features.advanceOrder.AdvanceOrderContract
import com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderBottomSheet
import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.CurbSideStoreListUseCase
import com.Bralenor.nextGenCart.presentation.NextGenCartViewModel
import com.Bralenor.nextGenCart.presentation.PromoNavigator
import com.Bralenor.nextGenCart.presentation.StickyAddressState
import com.Bralenor.nextGenCart.presentation.ToolbarState
import com.Bralenor.nextGenCart.presentation.UserAddressState
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAdapter
import com.Bralenor.nextGenCart.presentation.bottomSheet.AbstractPricingBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.CalculationListener
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NextGenCartActivity : BaseActivity(), View.OnClickListener, Animator.AnimatorListener {
    lateinit var cartViewModel: NextGenCartViewModel
    val binding: CartActivityBinding by lazy { CartActivityBinding.inflate(layoutInflater) }
    private var cartAdapter: ModuleAdapter? = null

    private var addVehicleDetailsFragment: AddVehicleDetailsFragment? = null
    private var cartNavigator: PromoNavigator? = null

    private var isCartUpdate = false
    private var pickUpStations: ArrayList<PickUpStation>? = null
    private lateinit var addressLauncher: ActivityResultLauncher<Intent>

    private var bannerFlag = false

    private val curbSideStoreListObserver: Observer<CurbSideStoreListUseCase>
    private val toolbarStateObserver: Observer<ToolbarState>
    private val pnrObserver: Observer<PnrResponse>
    private val userAddressObserver: Observer<UserAddressState>
    private val stickyAddressObserver: Observer<StickyAddressState>

    private fun showAddVehicleFragment() {
        try {
            // Stays null when pickUpStations is null, and then nothing below is shown or
            // committed.
            addVehicleDetailsFragment = pickUpStations?.let {
                AddVehicleDetailsFragment.newInstance(
                    it, "cart"
                )
            }
            addVehicleDetailsFragment?.setResultListener { action ->
                when (action) {
                    is CurbsideAction.CurbsideDone -> {
                        cartViewModel.onCartActionEvent(CartActionEvent.NoPayloadEvent)
                        onCartReady()
                    }
                    is CurbsideAction.CurbsideWaiting -> ViewUtils.hide(binding.flContainerCart)
                    is CurbsideAction.CurbsideCancel -> cartViewModel.onModuleAction(ModuleAction.OpenLoyaltyPage)
                    is CurbsideAction.CurbsideProceed -> {
                        // The fragment is built only from a non-null pickUpStations, so the list
                        // is expected to still be set here. storePosition must be a valid index
                        // into it, or get throws IndexOutOfBoundsException.
                        val list = pickUpStations!!
                        val pickUpStation = list[action.storePosition]
                        // The chosen station goes to the view model before onCartReady runs, so
                        // the cart is refreshed with that station.
                        cartViewModel.onCartActionEvent(CartActionEvent.GetCurbsideStationList(pickUpStation))
                        onCartReady()
                    }
                }
            }

            addVehicleDetailsFragment.let {
                if (it != null) {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right,
                        )
                        .replace(R.id.fl_container_cart, it, it.tag).addToBackStack(null).commit()
                    // The container is made visible only after the replace is committed.
                    // CurbsideWaiting hides it again.
                    ViewUtils.showView(binding.flContainerCart)
                }
            }
        } catch (e: Exception) {
            // Any failure while building or committing the fragment is logged and swallowed. The
            // container keeps whatever visibility it had.
            AppLogger.logError("NEXT_GEN_CART_ACTIVITY", exception = e)
        }
    }

    /**
     * Navigate to select address sheet
     */
    private fun showSelectAddressSheet() {
        val deliveryBottomSheet = SelectAnAddressBottomSheet()
        deliveryBottomSheet.setAddressSelectionListener(object : SelectAnAddressBottomSheet.AddressSelectionListener {
            override fun onSavedAddressesDismissed() {

            }

            override fun onSheetDismissed() {
                cartViewModel.onCartActionEvent(CartActionEvent.AddressSheetDismissed)
            }

            // A null selection keeps the previously selected address. That address must already be
            // set, or the !! below throws.
            override fun onAddressSelected(myAddress: MyAddress?) {
                if (myAddress != null) {
                    selectedAddress = myAddress
                }
                this@NextGenCartActivity.handleSelectedAddress(selectedAddress!!)
            }

            override fun onAddNewAddressRequested() {
                this@NextGenCartActivity.forwardRefresh()
            }
        })
        deliveryBottomSheet.show(supportFragmentManager, deliveryBottomSheet.tag)
    }

    private fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this@NextGenCartActivity)
        binding.backButton.setOnClickListener {
            navigateHomeOrCallback { finish() }
            setStoredName("Cart Screen")
            cartViewModel.onScreenEvent(CartScreenEvent.OpenPaymentOptionsEvent)
        }
        // This activity receives the Lottie animation's start, end, cancel and repeat callbacks.
        binding.bottomLayout.animationLayout.lottieView.addAnimatorListener(this@NextGenCartActivity)
    }

    private fun openFindStoreMap(
        latitude: Double,
        longitude: Double,
        requestLocationPermissionFirst: Boolean,
        address: String,
    ) {
        MyApplication.getInstance().selectedAddressId = "Cart Screen"
        val intent = Intent(this, FindStoreMapActivity::class.java)
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        if (!StringUtils.c(address)) {
            intent.putExtra("location_name", address)
        }
        intent.putExtra("from", "cart")
        intent.putExtra("action_type", "add_address_action")
        intent.putExtra("confirm_button_title", "Save Address & Continue")
        intent.putExtra("address_toolbar_title", "Add Delivery Address")
        intent.putExtra(
            "request_location_permission_first", requestLocationPermissionFirst
        )
        intent.putExtra("require_save_store_and_address", true)
        // addressLauncher is lateinit, so it must be registered before this runs, or access throws
        // UninitializedPropertyAccessException.
        addressLauncher.launch(intent)
    }

    private fun handleDeliveryTypeChange(
        isDeliverySelected: Boolean,
        pickupStoreData: String,
        orderType: String,
    ) {
        // For delivery, pickupStoreData and orderType are ignored.
        if (isDeliverySelected) {
            showSelectAddressSheet()
            return
        }
        if (!StringUtils.c(pickupStoreData)) {
            // orderType must exactly match a DeliveryType constant name, or valueOf throws
            // IllegalArgumentException.
            val selectedDeliveryType = DeliveryType.valueOf(orderType)
            when (selectedDeliveryType) {
                // P, DINEIN and CURBSIDE all open the same pickup location screen. Other types do
                // nothing.
                DeliveryType.P, DeliveryType.DINEIN -> {
                    openPickUpLocation()
                }

                DeliveryType.CURBSIDE -> {
                    openPickUpLocation()
                }

                else -> Unit
            }
        }
    }

    private fun updateLoadingState(progress: Boolean, showShimmer: Boolean) {
        // The shimmer takes precedence: while it shows, progress is ignored and the progress bar
        // keeps its current visibility.
        if (showShimmer) {
            // bannerFlag mirrors whether the shimmer is currently showing.
            bannerFlag = true
            ViewUtils.showView(binding.shimmerLayout.root)
            binding.shimmerLayout.root.startShimmerAnimation()

            ViewUtils.showView(binding.bottomLayout.bottomShimmerLayout.root)
            binding.bottomLayout.bottomShimmerLayout.root.startShimmerAnimation()
            applyShimmerColors()
        } else {
            binding.shimmerLayout.root.stopShimmerAnimation()
            binding.bottomLayout.bottomShimmerLayout.root.stopShimmerAnimation()
            ViewUtils.hide(binding.shimmerLayout.root)
            ViewUtils.hide(binding.bottomLayout.bottomShimmerLayout.root)
            bannerFlag = false

            if (progress) {
                ViewUtils.showView(binding.progressBar)
            } else {
                ViewUtils.hide(binding.progressBar)
            }
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showAdvanceOrderSheet(
        moduleProps: ModuleProps?,
        orderFulfilmentTime: String?,
        properties: Properties?,
        isNavigatedThroughErrorScreen: Boolean? = false,
    ) {
        val bottomSheet =
            NextGenAdvanceOrderBottomSheet.newInstance(moduleProps, orderFulfilmentTime, properties, isNavigatedThroughErrorScreen)
        // commitAllowingStateLoss lets the sheet be added even after state was saved. The
        // transaction may then be lost if the activity is recreated. The commit runs later on the
        // main thread, so the callbacks set below are in place before the sheet appears.
        supportFragmentManager.beginTransaction().add(bottomSheet, "NextGenAdvanceOrderBottomSheet")
            .commitAllowingStateLoss()
        // The time is stored before AdvanceOrderTimeSelected is sent, so the event handler reads
        // the new value. isProceedClicked is not used here.
        bottomSheet.setCallback { advanceDayTime, isProceedClicked ->
            cartViewModel.setAdvanceOrderTime(advanceDayTime)
            cartViewModel.onCartActionEvent(CartActionEvent.AdvanceOrderTimeSelected)
        }
        bottomSheet.setRadioClickListener(object : AdvanceOrderContract {

        })
    }

    private fun setupObservers() {
        // UI events are collected only while the activity is started, and collection pauses when
        // it stops. collectLatest cancels an unfinished handler when a newer event arrives.
        lifecycleScope.launchWhenStarted {
            cartViewModel.cartUiEvents.collectLatest { event ->
                handleCartUiEvent(event)
            }
        }

        // Unlike the UI events, state and actions are collected for the whole life of
        // lifecycleScope, including while the activity is stopped.
        lifecycleScope.launch {
            cartViewModel.cartUiState.collectLatest { state ->
                renderCartState(state)
            }
        }

        lifecycleScope.launch {
            cartViewModel.cartActions.collectLatest { action ->
                handleCartAction(action)
            }
        }

        // These LiveData observers follow the activity lifecycle and are removed when it is
        // destroyed.
        cartViewModel.userAddressState.observe(this, userAddressObserver)
        cartViewModel.stickyAddressState.observe(this, stickyAddressObserver)
        cartViewModel.curbSideStoreList.observe(this, curbSideStoreListObserver)
        cartViewModel.toolbarState.observe(this, toolbarStateObserver)
        cartViewModel.pnrResponse.observe(this, pnrObserver)
    }

    private fun showPricingSheet(cartCalculationModule: CartCalculationModule) {
        val bottomSheet =
            AbstractPricingBottomSheet.newInstance(
                cartCalculationModule
            )

        bottomSheet.setActionListener(object : CalculationListener {
            override fun onKeepSelected() {
                cartViewModel.onScreenEvent(
                    CartScreenEvent.SendLevel1StateEvent(false)
                )
            }

            override fun onCalculationUpdated(isOpened: Boolean, calculation: Calculation) {
                cartViewModel.onScreenEvent(
                    CartScreenEvent.SendCalculationDropdownEvent(isOpened, calculation)
                )
            }

            // Dismissal reports the same level-1 state as onKeepSelected, but marked as cancelled.
            override fun onDismissed() {
                cartViewModel.onScreenEvent(
                    CartScreenEvent.SendLevel1StateEvent(
                        false,
                        isCancelled = true
                    )
                )
            }

            override fun onBaseCalculated(calculation: Calculation) {
                val childCalculationList = calculation.childCalculationList
                // A calculation with children opens the child list. One without children, or with
                // a null list, opens its details instead.
                if (!childCalculationList.isNullOrEmpty()) {
                    showChildCalculations(calculation)
                } else {
                    showCalculationDetails(calculation)
                }
            }

            override fun onOptionalCalculationChanged(optionalCalculation: Calculation) {
                // The API call for the changed optional charge is requested before the local
                // update runs.
                cartViewModel.onModuleAction(
                    ModuleAction
                        .OptionalChargesClickApiCall(
                            optionalCalculation,
                            true
                        )
                )
                onOptionalChargeUpdated()
            }
        })

        bottomSheet.show(supportFragmentManager, "AbstractPricingBottomSheet")
    }

    companion object
}
