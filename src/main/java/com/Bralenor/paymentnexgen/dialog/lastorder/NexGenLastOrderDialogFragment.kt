/*
 * Shows a repeat-order dialog for the DuplicateOrderResponse passed in through the fragment
 * arguments, and hides the track-order row unless the last order has a non-blank id. Every exit
 * path (close icon, tap on the container, back press, place order, track order) follows the same
 * sequence: log an analytics event, record "repeat_order" as the previous screen, forward the
 * choice to the Callback, then dismiss. Call newInstance to create the dialog and setCallback to
 * register the listener before the user can tap.
 */
package com.Bralenor.paymentnexgen.dialog.lastorder

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NexgenLastOrderDialogBinding
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class NexGenLastOrderDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: NexgenLastOrderDialogBinding
    /**
     * Stays null until onViewCreated reads the arguments, and remains null if no arguments were
     * set.
     */
    private var duplicateOrderData: DuplicateOrderResponse? = null

    /**
     * Reads the same key that newInstance writes, so the two string literals must stay identical.
     */
    private fun getDataFromBundle() {
        if (arguments != null) {
            duplicateOrderData =
                requireArguments().getSerializable("DuplicateOrderData") as DuplicateOrderResponse
        }
    }

    /**
     * Optional. If setCallback is never called, taps still log events and dismiss, but no choice
     * reaches the caller.
     */
    private var mCallback: Callback? = null

    companion object {
        val TAG: String = NexGenLastOrderDialogFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(duplicateOrderData: DuplicateOrderResponse): NexGenLastOrderDialogFragment {
            val fragment = NexGenLastOrderDialogFragment()
            val args = Bundle()
            args.putSerializable("DuplicateOrderData", duplicateOrderData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the dialog style before the dialog is built, which is why this runs in
        // onCreate rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.NexGenPaymentDialogFragmentStyle)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through a clone of the inflater that carries the app theme, so the layout's
        // views use that theme independently of the dialog style.
        val mContext = ContextThemeWrapper(activity, R.style.NewMaterialAppTheme)
        val cloneInflater = inflater.cloneInContext(mContext)
        binding = NexgenLastOrderDialogBinding.inflate(cloneInflater, container, false)
        // Stores the current time each time the view is created, including when the fragment is
        // recreated.
        PrefUtil.setLong(
            contextInstance,
            "pref_duplicate_order_time_stamp",
            System.currentTimeMillis()
        )
        // Listeners are attached before the arguments are read, which works because the handlers
        // look up duplicateOrderData only when a click happens.
        setClickListener()
        NexGenPaymentEventManager.getInstance()
            .screenViewEvent("repeat_order")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getDataFromBundle()
        init()
    }

    private fun init() {
        // For example, an id of null or "" leaves the track-order row gone.
        ViewUtils.setVisibleOrGone(
            binding.llTrackOrder,
            isNotBlankString(duplicateOrderData?.lastOrderDetails?.id)
        )
    }

    private fun setClickListener() {
        Util.setClickListeners(
            this,
            binding.btnPlaceOrder, binding.ivCloseBtn, binding.tvTrackOrder, binding.container
        )
    }

    override fun onClick(v: View?) {
        // Both close paths call genericCloseClickEvent with the same arguments except for which
        // boolean flag is true: the fifth for the close icon, the sixth for the container, and the
        // fourth for the back press.
        when (v?.id) {
            R.id.iv_close_btn -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    "repeat_order",
                    false,
                    false,
                    false,
                    true,
                    false,
                    null,
                    null
                );
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("repeat_order");
                mCallback?.onUserDismiss()
                safeDismiss()
            }
            R.id.btn_place_order -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "place_order_popup",
                    null, null, null, null, null, null,
                    null, null, null, null, null,
                    "repeat_order", null, null
                )
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("repeat_order")
                mCallback?.placeOrder()
                safeDismiss()


            }
            R.id.tv_track_order -> {
                NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                    "last_order_in_progress",
                    null, null, null, null, null, null,
                    null, null, null, null, null,
                    "repeat_order", null, null
                )
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("repeat_order")
                // trackOrder is called only when an id exists, but the dialog is dismissed either
                // way.
                duplicateOrderData?.lastOrderDetails?.id?.let {
                    mCallback?.trackOrder(it)
                }
                safeDismiss()
            }
            // Matched against the bound view's id at runtime, because this branch uses a value
            // rather than a constant resource id.
            binding.container.id -> {
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
                    "repeat_order",
                    false,
                    false,
                    false,
                    false,
                    true,
                    null,
                    null
                );
                NexGenPaymentEventManager.getInstance()
                    .setPreviousScreenInstance("repeat_order")
                mCallback?.onUserDismiss()
                safeDismiss()
            }
        }
    }

    /**
     * Handled the same way as the close icon, and the caller still receives onUserDismiss.
     */
    override fun onBackPressed(isPhysical: Boolean) {

        NexGenPaymentEventManager.getInstance().genericCloseClickEvent(
            "repeat_order",
            false,
            false,
            true,
            false,
            false,
            null,
            null
        );
        NexGenPaymentEventManager.getInstance()
            .setPreviousScreenInstance("repeat_order")
        mCallback?.onUserDismiss()
        safeDismiss()
    }

    fun setCallback(callback: Callback) {
        this.mCallback = callback
    }

    /**
     * Each user action reaches exactly one of these methods, and it is called just before the
     * dialog dismisses.
     */
    interface Callback {
        fun placeOrder()
        fun trackOrder(trackOrderId: String)
        fun onUserDismiss()
    }
}
