/*
 * Shows a bottom sheet that lists the user's delivery addresses, or nearby saved addresses when
 * opened in save-address mode, and reports the choice to an AddressSelectionListener. onCreateView
 * reads the arguments first, because the mode flag they set decides which load the
 * AddressViewModel runs and which titles show. LiveData observers then switch the sheet between
 * the list, the empty state, a loader, snackbars and error dialogs. Adding an address launches
 * either a manual location search or a map screen through one result launcher, and
 * onLocationResult branches on the request_code extra that screen returns. Every dismissal ends in
 * onDismiss, which resets the shared selectedAddressId and notifies the listener.
 */
package com.Bralenor.activity.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.address.AddressSelectionAdapter
import com.Bralenor.activity.location.FindStoreMapActivity
import com.Bralenor.activity.location.presentation.activities.ManualLocationSearchActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.SelectAnAddressBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.viewModel.AddressViewModel
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectAnAddressBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: SelectAnAddressBinding
    /**
     * Optional callback set through setAddressSelectionListener; every call on it is null-safe, so
     * a sheet shown without a listener still loads and dismisses but reports nothing.
     */
    private var addressSelectionListener: AddressSelectionListener? = null
    /**
     * Mode flag read from the arguments; it picks nearby versus user addresses, the titles, what
     * the back key does, what the add button does and whether onSavedAddressesDismissed fires.
     */
    private var isSaveAddressScreen = false
    /**
     * Cart coordinates, used only in save-address mode to load nearby addresses; they stay 0.0
     * when the arguments lack them.
     */
    private var cartSelectedLat = 0.0
    private var cartSelectedLng = 0.0

    private val addressViewModel: AddressViewModel by viewModels()

    private val noAddressObserver = Observer<Void?> { c -> showNoAddress(c) }
    private val addressListObserver = Observer<ArrayList<MyAddress>> { data -> showAddresses(data) }
    private val selectedAddressObserver = Observer<MyAddress> { data -> onAddressPicked(data) }
    private val loaderObserver = Observer<Boolean> { data -> handleLoader(data) }
    private val noInternetObserver = Observer<Void?> { c -> showNoInternet(c) }
    private val errorObserver = Observer<ErrorResponseModel> { c -> showError(c) }
    private val storeNotAvailableObserver =
        Observer<Void?> { c -> showStoreNotAvailableDialog(c) }

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, before it starts, as the Activity Result API requires; both location screens return
     * through this single callback.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onLocationResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogStyleTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflaterNew = inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.NewMaterialAppTheme_NoActionBar)
        )

        // The inflater is cloned with a different theme so the sheet's views use that theme rather
        // than the transparent dialog style set in onCreate.
        binding = SelectAnAddressBinding.inflate(inflaterNew, container, false)

        // readArguments must run before loadAddresses and updateTitles, since both branch on
        // isSaveAddressScreen.
        readArguments()
        subscribeObservers()
        setClickListener()
        loadAddresses()
        configureDialog()
        updateTitles()

        return binding.root
    }

    /**
     * Called from the dialog's show listener, when the bottom sheet container can be looked up, so
     * the sheet opens fully expanded instead of peeking.
     */
    private fun configureBottomSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // The back key is acted on only when it is released; the press returns false so the dialog
        // still sees it, and the release returns true so the dialog's own back handling does not
        // also run. In save-address mode back is forwarded to the host activity; otherwise the
        // sheet just dismisses.
        bottomSheetDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            return@OnKeyListener when {
                keyCode != KeyEvent.KEYCODE_BACK -> false
                event.action != KeyEvent.ACTION_UP -> false
                isSaveAddressScreen -> {
                    activity?.onBackPressed()
                    true
                }
                else -> {
                    dismiss()
                    true
                }
            }
        })
    }

    private fun showError(errorResponseModel: ErrorResponseModel?) {
        Util.handleErrorResponse(activity, errorResponseModel)
    }

    private fun showStoreNotAvailableDialog(c: Void?) {
        DialogUtil.showTwoButtonDialog(
            activity, getString(R.string.text_alert), getString(R.string.text_store_not_available),
            getString(R.string.text_dismiss), getString(R.string.text_go_back),
            { dialogInterface, customClickEvent ->
                onStoreNotAvailableDialogClick(dialogInterface, customClickEvent)
            }, 0, 109
        )
    }

    /**
     * Only the positive button closes the sheet; the other button leaves it open and the event
     * argument is not used.
     */
    private fun onStoreNotAvailableDialogClick(dialogInterface: Int, customClickEvent: Int) {
        if (dialogInterface == DialogInterface.BUTTON_POSITIVE) {
            dismiss()
        }
    }

    /**
     * Chooses between nearby addresses around the cart coordinates (save-address mode) and the
     * user's full address list; results arrive through the observers, not a return value.
     */
    private fun loadAddresses() {
        if (isSaveAddressScreen) {
            addressViewModel.loadNearbyAddresses(cartSelectedLat, cartSelectedLng)
        } else {
            addressViewModel.loadUserAddress()
        }
    }

    /**
     * A missing number key gives 0.0 from Bundle.getDouble, so the !! only throws when there are
     * no arguments at all; that exception is logged and the fields keep their defaults of false
     * and 0.0.
     */
    private fun readArguments() {
        try {
            isSaveAddressScreen = arguments?.getBoolean("save_address_screen") ?: false
            cartSelectedLat = arguments?.getDouble("cart selected lat")!!
            cartSelectedLng = arguments?.getDouble("cart selected lng")!!
        } catch (e: Exception) {
            DominosLog.logError("SelectAnAddressBottomSheet", e.message)
        }
    }

    /**
     * true shows the shared loading dialog and false dismisses it, so the view model controls the
     * loader entirely through this one Boolean stream.
     */
    private fun handleLoader(b: Boolean) {
        if (b)
            DialogUtil.showLoading(activity, false)
        else
            DialogUtil.dismissLoading()
    }

    /**
     * Each observer is bound to the fragment's lifecycle, so updates stop once the fragment is
     * destroyed.
     */
    private fun subscribeObservers() {
        addressViewModel.addressListSource.observe(this, addressListObserver)
        addressViewModel.loaderCall.observe(this, loaderObserver)
        addressViewModel.noNetworkEvent.observe(this, noInternetObserver)
        addressViewModel.emptyEvent.observe(this, noAddressObserver)
        addressViewModel.errorLiveData.observe(this, errorObserver)
        addressViewModel.failureEvent.observe(this, storeNotAvailableObserver)
        addressViewModel.selectedAddressLiveData.observe(
            this,
            selectedAddressObserver
        )
    }

    private fun setClickListener() {
        Util.setClickListeners(
            this,
            binding.ivClose,
            binding.tvBottomAddABtn, binding.noDataFound.tvAddAddress
        )
    }

    /**
     * The close and add branches both send the same event twice, once through AnalyticsTracker and
     * once through JFlEvents.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                // The close event records selectedAddressId as it stands before the reset below,
                // whereas the add branch resets it before tracking.
                AnalyticsTracker.trackEventWithCd3(
                    activity, "Saved_addresses_events",
                    "Saved Address at cart", "Cross button",
                    "click", "My Addresses Screen", MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().generalEvents
                    .withCategory("Saved Address at cart")
                    .withAction("Cross button")
                    .withLabel("click")
                    .withScreenName("My Addresses Screen")
                    .sendEvent("Saved_addresses_events")
                MyApplication.getInstance().selectedAddressId = "My Addresses Screen"
                dismiss()
            }
            R.id.tv_bottom_add_a_btn, R.id.add_address_bottom_full,
            R.id.tv_add_address -> {
                MyApplication.getInstance().selectedAddressId = "My Addresses Screen"
                // Manual search opens only when both stored coordinates are zero or less; for
                // example lat 0.0 with long 0.0 opens manual search, while lat 6.9 with long 0.0
                // fails the second check and opens the map.
                if (PrefUtil.getDouble(
                        activity,
                        "lat", 0.0
                    ) <= 0.0f && PrefUtil.getDouble(
                        activity,
                        "long",
                        0.0
                    ) <= 0.0f
                ) {
                    openManualLocationSearch()
                } else {
                    openMapToAddAddress()
                }
                AnalyticsTracker.trackEventWithCd3(
                    activity, "Saved_addresses_events",
                    "Saved Address at cart", "Add New Address",
                    null, "My Addresses Screen", MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().generalEvents
                    .withCategory("Saved Address at cart")
                    .withAction("Add New Address")
                    .withScreenName("My Addresses Screen")
                    .sendEvent("Saved_addresses_events")
            }
            else -> { }
        }
    }

    /**
     * Shows the no-data panel in place of the address list and logs a no-address event to both
     * analytics channels.
     */
    private fun showNoAddress(c: Void?) {
        ViewUtils.showView(binding.noDataFound.rlNoData)
        ViewUtils.hide(binding.addressContainer)
        EventBuilder.createNamed("No_address_available").withEventCategory("No Address Available")
            .withEventAction("My Addresses Screen")
            .withDimension3("My Addresses Screen")
            .track()
        JFlEvents.getInstance().generalEvents
            .withCategory("No Address Available")
            .withAction("My Addresses Screen")
            .withScreenName("My Addresses Screen")
            .sendEvent("No_address_available")

    }

    private fun showNoInternet(c: Void?) {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), activity)
    }

    /**
     * A new adapter and layout manager are created on every emission, so each address list
     * replaces the previous one outright.
     */
    private fun showAddresses(data: ArrayList<MyAddress>) {
        ViewUtils.showView(binding.addressContainer)
        ViewUtils.hide(binding.noDataFound.rlNoData)
        binding.rvMyAddress.layoutManager =
            LinearLayoutManager(MyApplication.getInstance(), RecyclerView.VERTICAL, false)
        binding.rvMyAddress.adapter = AddressSelectionAdapter(
            MyApplication.getInstance(),
            data,
            object : AddressSelectionAdapter.AddressActionClickListener {
                // Tapping an address's action hands it to the view model to save; the sheet closes
                // later, in onAddressPicked, when the view model publishes the selected address.
                override fun onAddressAction(absoluteAdapterPosition: Int, address: MyAddress?) {
                    addressViewModel.saveStoreAndNewAddress(address!!)
                    AnalyticsTracker.trackEventWithCd3(
                        activity, "Saved_addresses_events",
                        "Saved Address at cart", "Deliver Here",
                        null, "My Addresses Screen", MyApplication.getInstance().selectedAddressId
                    )
                    JFlEvents.getInstance().generalEvents
                        .withCategory("Saved Address at cart")
                        .withAction("Deliver Here")
                        .withScreenName("My Addresses Screen")
                        .sendEvent("Saved_addresses_events")
                }
            }
        )
    }

    /**
     * In save-address mode the map is not opened and the sheet simply closes; otherwise the stored
     * location and a fixed set of add-address options go to the map screen, whose result returns
     * through onLocationResult.
     */
    private fun openMapToAddAddress() {
        if (isSaveAddressScreen) {
            dismiss()
        } else {
            val intent = Intent(activity, FindStoreMapActivity::class.java)
            intent.putExtra("latitude", PrefUtil.getDouble(activity, "lat", 0.0))
            intent.putExtra("longitude", PrefUtil.getDouble(activity, "long", 0.0))
            // location_name is attached only when a stored address text exists, so the target
            // screen sees the extra as absent rather than empty.
            if (!StringUtils.isEmpty(PrefUtil.getString(activity, "address", "")))
                intent.putExtra("location_name", PrefUtil.getString(activity, "address", ""))
            intent.putExtra("from", "address")
            intent.putExtra("force_show_pickup_flow", true)
            intent.putExtra("action_type", "add_address_action")
            intent.putExtra("confirm_button_title", "Save Address & Continue")
            intent.putExtra("address_toolbar_title", "Add Delivery Address")
            intent.putExtra("require_save_store_and_address", true)

            activityResultLauncher.launch(intent)
        }

    }

    /**
     * Passes the stored coordinates and address name like the map path does, but marks the origin
     * as cart and adds no add-address options.
     */
    private fun openManualLocationSearch() {
        val manualLocationSearchintent =
            Intent(activity, ManualLocationSearchActivity::class.java)
        manualLocationSearchintent.putExtra(
            "latitude",
            PrefUtil.getDouble(context, "lat", 0.0)
        )
        manualLocationSearchintent.putExtra(
            "longitude",
            PrefUtil.getDouble(context, "long", 0.0)
        )
        if (!StringUtils.isEmpty(PrefUtil.getString(context, "address", "")))
            manualLocationSearchintent.putExtra(
                "location_name",
                PrefUtil.getString(context, "address", "")
            )
        manualLocationSearchintent.putExtra("from", "cart")

        activityResultLauncher.launch(manualLocationSearchintent)
    }

    /**
     * Results that are cancelled or carry no data are ignored, as are request codes other than the
     * three handled here. Code 4 asks the listener for a new address and closes; 11 reloads the
     * user addresses and keeps the sheet open; 1 clears location_from_ip, passes on the
     * selected_address extra and closes.
     */
    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            result.data!!.also {
                when (it.getIntExtra("request_code", -1)) {
                    4 -> {
                        addressSelectionListener?.onAddNewAddressRequested()
                        dismiss()
                    }
                    11 -> {
                        addressViewModel.loadUserAddress()
                    }
                    1 -> {
                        DominosPreferences.getInstance().putBoolean("location_from_ip", false)
                        addressSelectionListener?.onAddressSelected(it.getSerializableExtra("selected_address") as MyAddress?)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Creates a sheet and fills its arguments; a null latitude or longitude is simply not written,
     * which readArguments then reads as 0.0.
     */
    fun newInstance(
        isComeFromMapPageWhenSavedAddressFoundForSelectedLocation: Boolean,
        cartSelectedLat: Double?,
        cartSelectedLong: Double?
    ): SelectAnAddressBottomSheet {

        val bundle = Bundle()
        bundle.putBoolean(
            "save_address_screen",
            isComeFromMapPageWhenSavedAddressFoundForSelectedLocation
        )

        if (cartSelectedLat != null)
            bundle.putDouble("cart selected lat", cartSelectedLat)

        if (cartSelectedLong != null)
            bundle.putDouble("cart selected lng", cartSelectedLong)


        val selectAnAddressBottomSheet = SelectAnAddressBottomSheet()
        selectAnAddressBottomSheet.arguments = bundle
        return selectAnAddressBottomSheet
    }

    /**
     * Runs whenever the view model publishes a selected address. It clears location_from_ip and
     * resets selectedAddressId, then reports the address before dismissing, so the listener sees
     * onAddressSelected ahead of onSheetDismissed.
     */
    private fun onAddressPicked(data: MyAddress) {
        //store address
        DominosPreferences.getInstance().putBoolean("location_from_ip", false)
        MyApplication.getInstance().selectedAddressId = "My Addresses Screen"
        addressSelectionListener?.onAddressSelected(data)
        dismiss()
    }

    /**
     * Sets the title's left, top and right margins to 16dp and its bottom margin to the given dp
     * value, each converted to pixels.
     */
    private fun applyButtonMargins(bottomMarginDp: Int) {
        (binding.titleSelectAnAddress.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(bottomMarginDp)
        )
    }

    /**
     * Save-address mode shows the found-addresses title with no bottom margin, plus the
     * description and OR text; the normal mode shows the select title with a 16dp bottom margin
     * and hides both.
     */
    private fun updateTitles() {
        if (isSaveAddressScreen) {
            binding.titleSelectAnAddress.setText(R.string.we_found_few_saved_addresses)
            applyButtonMargins(0)
            ViewUtils.showView(binding.titleDescription)
            ViewUtils.showView(binding.tvOR)
        } else {
            binding.titleSelectAnAddress.setText(R.string.text_select_addresses)
            applyButtonMargins(16)
            ViewUtils.hide(binding.titleDescription)
            ViewUtils.hide(binding.tvOR)
        }
    }

    /**
     * The bottom sheet setup is deferred to the show listener because the container it looks up is
     * only found once the dialog is shown.
     */
    private fun configureDialog() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.setOnShowListener { dialogInterface ->
            configureBottomSheet(
                dialogInterface
            )
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    fun setAddressSelectionListener(mAddressSelectionListener: AddressSelectionListener) {
        addressSelectionListener = mAddressSelectionListener
    }

    /**
     * Reached by every dismissal, including the explicit dismiss() calls, so onSheetDismissed
     * always fires, while onSavedAddressesDismissed fires only in save-address mode.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MyApplication.getInstance().selectedAddressId = "My Addresses Screen"
        addressSelectionListener?.onSheetDismissed()
        if (isSaveAddressScreen)
            addressSelectionListener?.onSavedAddressesDismissed()
    }

    /**
     * A screen-view event is sent every time the sheet resumes, not only the first time it is
     * shown.
     */
    override fun onResume() {
        BaseActivity.sendScreenViewEvent("My Addresses Screen")
        super.onResume()
    }

    /**
     * onAddressSelected comes from onAddressPicked or request code 1, and onAddNewAddressRequested
     * from request code 4. Both dismissal callbacks come from onDismiss.
     */
    interface AddressSelectionListener {
        fun onAddressSelected(myAddress: MyAddress?)
        fun onAddNewAddressRequested()
        fun onSheetDismissed()
        fun onSavedAddressesDismissed()
    }
}
