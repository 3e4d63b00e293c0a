/*
 * Shows a bottom sheet warning that an earlier order is still in progress, and lets the user place
 * the current order anyway, track the earlier order, or close the sheet. onViewCreated first
 * copies the order details from the fragment arguments into fields, then stores the display time
 * in preferences and logs an impression, then sets up the view model observer and the click
 * listeners. The fields must be filled before any analytics call reads them. Taps and dismissals
 * send analytics, pass the action to the caller's DuplicateOrderCallback when one is set, and
 * close the sheet. When the view model emits a track-order response, onTrackOrderResponse opens
 * the matching tracking screen, or shows an error and enables the controls again.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.Bralenor.MyApplication
import com.Bralenor.activity.order.OrderStatusActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.NextGenDuplicateOrderBottomSheetBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.orderTracking.presentation.viewmodel.TrackOrderViewModelNew
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_NextGenDuplicateOrderBottomSheet base class, which extends
 * BottomSheetDialogFragment. The sheet acts as its own click listener and cancel listener.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class NextGenDuplicateOrderBottomSheet : Hilt_NextGenDuplicateOrderBottomSheet(), View.OnClickListener ,
    DialogInterface.OnCancelListener{
    private lateinit var binding: NextGenDuplicateOrderBottomSheetBinding
    private lateinit var mActivity: AppCompatActivity
    private lateinit var trackOrderViewModel: TrackOrderViewModelNew
    /**
     * Held only in memory and not in the arguments, so it is null until setCallback is called, and
     * null again after the system recreates the fragment. While it is null, the place-order and
     * track taps only log and dismiss.
     */
    private var callback: DuplicateOrderCallback? = null
    /**
     * These strings stay empty until onViewCreated reads the arguments. A key missing from the
     * bundle becomes the text "null", because getString returns null and toString is then called
     * on that null.
     */
    private var duplicateMessage = ""
    private var lastOrderType = ""
    private var orderId = ""
    private var lastOrderValue = ""
    private var lastOrderQuantity = ""
    private var currentOrderValue = ""
    private var currentOrderQuantity = ""

    /**
     * Sends the popup impression with the values and quantities of both orders, and uses the
     * application's selectedAddressId as the previous screen name. It must run after the argument
     * fields are filled. The try stops an analytics or resource failure from breaking the sheet's
     * setup.
     */
    private fun logImpression() {
        try {
            JFlEvents.getInstance().generalEvents.setEventLabel(resources.getString(R.string.text_last_order_already_in_progress))
                .setEventAction("impression").setEventCategory("Popup").setLastOrderQuantity(lastOrderQuantity)
                .setLastOrderValue(lastOrderValue).setCurrentOrderQuantity(currentOrderQuantity).setCurrentOrderValue(currentOrderValue).setPageName("Cart Screen")
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId).sendEvent("popupInteractions")
        }catch (e: Exception)
        {
            DominosLog.logError("NextGenDuplicateOrderBottomSheet", e.message)
        }

    }

    /**
     * A member function rather than a companion function, so it is called on an existing instance,
     * but it returns a new sheet. The two last-order parameters are stored under the
     * last_order_value and last_order_quantity keys, which onViewCreated reads back.
     */
    fun newInstance(
        duplicateOrderMessage: String,
        duplicateOrderId: String,
        duplicateOrderType: String,
        lastOrderNetPrice: String,
        lastOrderItemSize: String,
        currentOrderValue: String,
        currentOrderQuantity: String
    ): NextGenDuplicateOrderBottomSheet {
        val bundle = Bundle()
        bundle.apply {
            putString("duplicate_message", duplicateOrderMessage)
            putString("order_id", duplicateOrderId)
            putString("last_order_type", duplicateOrderType)
            putString("last_order_value", lastOrderNetPrice)
            putString("last_order_quantity", lastOrderItemSize)
            putString("current_order_value", currentOrderValue)
            putString("current_order_quantity", currentOrderQuantity)
        }

        val bottomSheet = NextGenDuplicateOrderBottomSheet()
        bottomSheet.arguments = bundle
        return bottomSheet
    }


    /**
     * Uses the fragment itself as the lifecycle owner, so responses arrive only while the fragment
     * is at least started. Each response goes to onTrackOrderResponse.
     */
    private fun observeTrackOrder() {
        this.trackOrderViewModel.trackOrderLiveData.observe(this, this.trackOrderObserver)
    }


    private fun setClickListener() {

        // Sends taps on all three controls to this fragment's onClick.
        Util.setClickListeners(this, binding.btnPlaceOrder,binding.ivCloseBtn,binding.tvTrackOrder)
    }


    /**
     * Dismisses the loading dialog first, then picks a path from the response. A null response, an
     * errorResponseModel or a missing tracker each show an error dialog and enable the track and
     * place-order controls again so the user can retry. When a tracker is present, the delivery
     * type picks the screen. Anything other than "D" opens TrackOrderActivity. "D" opens the
     * next-gen post-order screen when that variant is on and the order is neither an irctcOrder
     * nor an advanceOrder; otherwise it opens OrderStatusActivity.
     */
    private fun onTrackOrderResponse(trackOrderResponse: TrackOrderResponse?) {
        DialogUtil.dismissLoading()
        var errorResponseModel: ErrorResponseModel? = null
        try {
            if (trackOrderResponse != null) {
                if (trackOrderResponse.errorResponseModel == null) {
                    if (trackOrderResponse.tracker != null) {
                        // Set before navigating, so later analytics events, which send
                        // selectedAddressId as the previous screen name, report this screen.
                        MyApplication.getInstance().selectedAddressId =
                            "Track Other Order Screen"
                        if (!trackOrderResponse.orderSummary.deliveryType.equals("D")) {
                            var intent = Intent(mActivity, TrackOrderActivity::class.java)
                            intent.putExtra("track_order_response", trackOrderResponse).putExtra(
                                "is_from_home", false
                            )
                            startActivity(intent)
                        } else if (NextGenOrderTrackingUtil.nGPostOrderVariant &&
                            !trackOrderResponse.orderSummary.irctcOrder && !trackOrderResponse.orderSummary.advanceOrder) {
                            NextGenOrderTrackingUtil
                                .openNextGenPostOrderActivity(
                                    trackingId = trackOrderResponse.orderSummary.id,
                                    source = "last_order_sheet_new"
                                )
                        } else {
                            val orderStatusActivity = Intent(mActivity, OrderStatusActivity::class.java)
                            orderStatusActivity.putExtra("order_status_response", trackOrderResponse)
                            startActivity(orderStatusActivity)
                        }
                    } else {
                        // There is no tracker to show, so a generic error dialog opens with no
                        // message or header, and both controls become enabled and fully opaque
                        // again.
                        Util.showErrorDialogSimple(mActivity, null, null)
                        binding.llTrackOrder.isEnabled = true
                        binding.llTrackOrder.alpha = 1f
                        binding.btnPlaceOrder.isEnabled = true
                        binding.btnPlaceOrder.alpha = 1f
                    }
                } else {
                    errorResponseModel = trackOrderResponse.errorResponseModel
                    // Shows the displayMsg and header from the response's error model.
                    Util.showErrorDialogSimple(mActivity, errorResponseModel?.displayMsg, errorResponseModel?.header)
                    binding.llTrackOrder.isEnabled = true
                    binding.llTrackOrder.alpha = 1f
                    binding.btnPlaceOrder.isEnabled = true
                    binding.btnPlaceOrder.alpha = 1f
                }
            } else {
                Util.showErrorDialogSimple(mActivity, null, null)
                binding.llTrackOrder.isEnabled = true
                binding.llTrackOrder.alpha = 1f
                binding.btnPlaceOrder.isEnabled = true
                binding.btnPlaceOrder.alpha = 1f
            }
        } catch (e: Exception) {
            // An exception while routing is logged, and the controls are enabled again in the same
            // way as on the error paths.
            DominosLog.logError("NextGenDuplicateOrderBottomSheet", e.message)
            binding.llTrackOrder.isEnabled = true
            binding.llTrackOrder.alpha = 1f
            binding.btnPlaceOrder.isEnabled = true
            binding.btnPlaceOrder.alpha = 1f
        }
    }

    /**
     * The dialog uses BottomSheetDialogTheme, while onCreateView inflates the content with
     * AppTheme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Public, and also called by onCancel and by the collapsed and hidden states set up in
     * onStart. It logs the outside-click event. The try keeps any analytics failure inside this
     * method, including a failure reading resources while the fragment is detached.
     */
    fun onOutsideClick() {
        try {
            JFlEvents.getInstance().generalEvents.setEventCategory("Popup")
                .setEventLabel(resources.getString(R.string.text_last_order_already_in_progress))
                .setEventAction("Clicked Outside Popup").setPreviousScreenName(MyApplication.getInstance().selectedAddressId).setPageName("Cart Screen")
                .sendEvent("popupInteractions")
        }catch (e: Exception)
        {
            DominosLog.logError("NextGenDuplicateOrderBottomSheet", e.message)
        }


    }

    override fun onCancel(dialog: DialogInterface) {
       onOutsideClick()
    }

    /**
     * Created as a property when the fragment is constructed, so it already exists when
     * onViewCreated registers it.
     */
    private val trackOrderObserver =
        Observer { trackOrderResponse: TrackOrderResponse? ->
            this.onTrackOrderResponse(
                trackOrderResponse
            )
        }

    /**
     * Compares the clicked view with the bound controls. Place order and track call the callback
     * before logging, close only logs, and every branch ends with dismiss. The place-order event
     * is labelled with the duplicate message from the arguments, while the other two events use
     * the fixed string resource.
     */
    override fun onClick(v: View?) {
        if (v == binding.btnPlaceOrder) {
            callback?.placeOrder()
            try {
                JFlEvents.getInstance().generalEvents.setEventCategory("Popup")
                    .setEventLabel(duplicateMessage)
                    .setEventAction("Continue & Place Order")
                    .setLastOrderQuantity(lastOrderQuantity)
                    .setLastOrderValue(lastOrderValue).setCurrentOrderQuantity(currentOrderQuantity).setCurrentOrderValue(currentOrderValue).setPageName("Cart Screen")
                    .setPreviousScreenName(MyApplication.getInstance().selectedAddressId).sendEvent("popupInteractions")
            }catch (e: Exception)
            {
                DominosLog.logError("NextGenDuplicateOrderBottomSheet", e.message)
            }
            dismiss()
        } else if (v == binding.ivCloseBtn) {
            try {
                JFlEvents.getInstance().generalEvents.setEventCategory("Popup")
                    .setEventLabel(resources.getString(R.string.text_last_order_already_in_progress))
                    .setEventAction("Cross_Tap").setPreviousScreenName(MyApplication.getInstance().selectedAddressId).setPageName("Cart Screen")
                    .sendEvent("popupInteractions")
            }catch (e: Exception)
            {
                DominosLog.logError("NextGenDuplicateOrderBottomSheet", e.message)
            }
            dismiss()
        } else if (v == binding.tvTrackOrder) {
            callback?.onTrackLastOrder()
            try {
                JFlEvents.getInstance().generalEvents.setEventCategory("Popup")
                    .setEventLabel(resources.getString(R.string.text_last_order_already_in_progress))
                    .setEventAction("Track Last Order").setPreviousScreenName(MyApplication.getInstance().selectedAddressId).setPageName("Cart Screen")
                    .sendEvent("popupInteractions")
            }catch (e: Exception)
            {
                DominosLog.logError("NextGenDuplicateOrderBottomSheet", e.message)
            }
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Clones the inflater with an AppTheme wrapper around the host activity, so the layout's
        // views resolve AppTheme attributes instead of the dialog theme.
        val installedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                getActivity(),
                R.style.AppTheme
            )
        )
        binding = NextGenDuplicateOrderBottomSheetBinding.inflate(
            installedInflater, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Looks up the sheet container by the Material library's design_bottom_sheet id. If the
        // dialog or that view is absent, no state callback is set.
        val bottomSheet =
            dialog?.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        // onStart runs each time the sheet becomes visible, so this callback is set again each
        // time.
        behavior?.setBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            // Collapsing or hiding the sheet is tracked like a tap outside the popup
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        onOutsideClick()
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        onOutsideClick()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            if (arguments != null) {
                duplicateMessage = requireArguments().getString("duplicate_message").toString()
                orderId = requireArguments().getString("order_id").toString()
                lastOrderType = requireArguments().getString("last_order_type").toString()
                lastOrderQuantity = requireArguments().getString("last_order_quantity").toString()
                lastOrderValue = requireArguments().getString("last_order_value").toString()
                currentOrderQuantity = requireArguments().getString("current_order_quantity").toString()
                currentOrderValue = requireArguments().getString("current_order_value").toString()
            }
        }catch (e: Exception)
        {
            DominosLog.logError("NextGenDuplicateOrderBottomSheet", e.message)
        }


        // Stores the current time in milliseconds under pref_duplicate_order_time_stamp each time
        // the view is created, so the value records when the sheet was last shown.
        PrefUtil.setLong(context,"pref_duplicate_order_time_stamp",System.currentTimeMillis())

        logImpression()
        // Scoped to this fragment, so the view model lives only as long as the sheet does.
        trackOrderViewModel = ViewModelProvider(this).get(TrackOrderViewModelNew::class.java)
        // Throws if the host is not an AppCompatActivity. It is assigned before the observer is
        // registered because onTrackOrderResponse uses it to build intents and dialogs.
        mActivity = getActivity() as AppCompatActivity
        observeTrackOrder()
        setClickListener()
    }

    /**
     * Call this after creating the sheet and before the user taps, because onClick reads the
     * callback at the moment of the tap.
     */
    fun setCallback(callback: DuplicateOrderCallback) {
        this.callback = callback
    }

    /**
     * Implemented by the caller to react to the two forward actions. Closing the sheet or tapping
     * outside it reports nothing through this interface.
     */
    interface DuplicateOrderCallback {
        fun onTrackLastOrder()
        fun placeOrder()
    }

}
