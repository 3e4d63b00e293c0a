/*
 * Hosts a two-step curbside flow in a bottom sheet. The first child screen asks whether the user
 * wants curbside delivery, and if they choose it, a vehicle details screen replaces it in the same
 * container. Both children report CurbsideAction values through lambdas that this sheet maps onto
 * its own listener. The caller therefore sees Cancel before the vehicle screen appears, Done
 * before the sheet dismisses, and Proceed with a store position. currentScreenName records which
 * child is showing, and the close, cancel and collapse paths write it to the application's
 * selectedAddressId. The store list and source screen arrive through the argument bundle that
 * newInstance builds.
 */
package com.Bralenor.activity.fragment.curbside

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.Bralenor.activity.fragment.curbside.events.CurbsideEventManager
import com.Bralenor.databinding.CurbsideDeliveryBottomSheetBinding
import com.Bralenor.interfaces.CurbsideAction
import com.Bralenor.models.PickUpStation
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet hosting the approve curbside delivery and add vehicle details screens.
 */
class ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment : BottomSheetDialogFragment() {

    // region Constants
    companion object {
        private val TAG = ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment::class.java.simpleName

        // Bundle keys
        private const val EXTRA_CURBSIDE_STORE_LIST = "curbside_store_list"
        /**
         * Read only when the vehicle screen is built; a missing value becomes an empty string
         * there.
         */
        private const val EXTRA_FROM_SCREEN = "from"

        /**
         * Creates a new instance of the bottom sheet fragment
         * @param curbsideStores List of available curbside pickup locations
         * @param fromScreen Source screen identifier
         * @return Configured fragment instance
         */
        fun newInstance(
            curbsideStores: ArrayList<PickUpStation>,
            fromScreen: String
        ): ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment {
            // The list goes in as Serializable, which is why an ArrayList is required; onCreate
            // reads it back with a forced non-null cast.
            return ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_CURBSIDE_STORE_LIST, curbsideStores)
                    putString(EXTRA_FROM_SCREEN, fromScreen)
                }
            }
        }
    }
    // endregion

    // region Properties
    private var binding: CurbsideDeliveryBottomSheetBinding? = null
    /**
     * Keeps the empty default when the fragment has no arguments; otherwise replaced in onCreate
     * and passed as is to the vehicle screen.
     */
    private var curbsideStores: ArrayList<PickUpStation> = arrayListOf()
    /**
     * Null until setupDialog adds the first screen, then holds the analytics name of the visible
     * child for the close, cancel and collapse tracking.
     */
    private var currentScreenName: String? = null
    /**
     * Assigned in onCreate by casting the host activity; the cast throws if the host is not an
     * AppCompatActivity.
     */
    private lateinit var mActivity: AppCompatActivity
    // endregion

    // region Interface Definition
    /**
     * Listener for curbside selection results
     */
    private var actionListener: ((CurbsideAction) -> Unit)? = null

    /**
     * Sets the action listener for handling user interactions
     * @param listener Function to handle CurbsideAction events
     */
    fun setActionListener(listener: (CurbsideAction) -> Unit) {
        // Replaces any earlier listener; with none set, forwarded actions are dropped while
        // dismissal still happens.
        this.actionListener = listener
    }
    // endregion

    // region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mActivity = activity as AppCompatActivity
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyleTransparent)

        // If arguments exist but lack the list key, the !! throws; with no arguments at all, the
        // empty default stays.
        arguments?.let { args ->
            curbsideStores = (args.getSerializable(EXTRA_CURBSIDE_STORE_LIST) as? ArrayList<PickUpStation>)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CurbsideDeliveryBottomSheetBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onStart() {
        super.onStart()
        // Handle keyboard insets for better UX
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, each inset dispatch clears the root's padding and passes the
            // insets on unchanged; older versions instead set the host activity window to resize
            // for the keyboard.
            val window = requireDialog().window
            ViewCompat.setOnApplyWindowInsetsListener(
                window?.decorView!!
            ) { _, insets ->
                getBinding().root.setPadding(0, 0, 0, 0)
                insets
            }
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupDialog needs the inflated binding and adds the first child into fl_container, so it
        // runs only once the view exists.
        setupDialog()
        setupCloseButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that getBinding throws rather than reaching a destroyed view.
        binding = null
    }
    // endregion

    // region Setup Methods
    /**
     * Configures the main dialog behavior and dismiss handling
     */
    private fun setupDialog() {
        // Called only for its !! check, failing early if the view is not inflated.
        getBinding()

        // Enable outside touch cancellation
        dialog?.setCanceledOnTouchOutside(true)

        // Expand the sheet fully once it is shown
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the container BottomSheetDialog wraps the content in; !!
            // throws if it is absent.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!

            bottomSheet.let { sheet ->
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
                // Peek height equals the full measured height, so no partly visible state exists:
                // dragging down reaches COLLAPSED or HIDDEN, which the callback below turns into a
                // dismissal.
                BottomSheetBehavior.from(sheet).peekHeight = sheet.height



                // Back press or an outside touch cancels the dialog and is logged as a physical
                // dismissal (true), while a drag collapse logs false.
                bottomSheetDialog.setOnCancelListener {
                    logSelectionAndDismiss(true)
                }

                BottomSheetBehavior.from(sheet).addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                                // Both COLLAPSED and HIDDEN count as closing the sheet by
                                // dragging.
                                logSelectionAndDismiss(false)
                                // Dismiss keyboard when collapsing
                                Util.hideKeyboardFromView(mActivity, view)
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }

        // Runs each time the view is created, so currentScreenName is set before any close path
        // can read it.
        showApproveCurbsideScreen()
    }

    /**
     * The screen name is stored and the event tracked before dismiss; an exception in any step
     * skips the rest, including dismiss, and is only logged.
     */
    private fun logSelectionAndDismiss(isPhysicalDismiss: Boolean) {
        try {
            com.Bralenor.MyApplication.getInstance().selectedAddressId = currentScreenName

            val eventManager = CurbsideEventManager.getInstance()
            eventManager.trackPhysicalEvent(currentScreenName, isPhysicalDismiss,getActivity())

            dismiss()
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    /**
     * Sets up the initial Approve Curbside Delivery Screen
     */
    private fun showApproveCurbsideScreen() {
        currentScreenName = "Approve Curbside Delivery Screen"

        val approveCurbsideFragment =
            ChooseCurbsideDeliveryFragment.newInstance().apply {
                // Cancel from this screen moves on to the vehicle screen, Done closes the sheet,
                // and Proceed forwards the store index.
                setActionListener { eventType ->
                    when (eventType) {
                       is CurbsideAction.CurbsideCancel -> finishCurbsideSelection()
                        is CurbsideAction.CurbsideDone -> notifyDismissed()
                        is CurbsideAction.CurbsideProceed -> notifyStoreSelected(eventType.curbsideStorePos)
                        else -> {}
                    }
                }
            }

        // Added with a back stack entry, so this screen stays beneath the vehicle screen and
        // returns when that one is popped.
        childFragmentManager
            .beginTransaction()
            .add(R.id.fl_container, approveCurbsideFragment, approveCurbsideFragment.getTag())
            .addToBackStack(null)
            .commit()
    }


    /**
     * Configures close button behavior
     */
    private fun setupCloseButton() {
        val binding = getBinding()

        binding.ivClose.setOnClickListener {
            try {
                val eventManager = CurbsideEventManager.getInstance()
                // Tracking errors are caught here alone, so the close below happens even if
                // tracking fails.
                eventManager.trackScreenEvent(
                    "Close icon",
                    "Close",
                    "Icon",
                    currentScreenName,
                    "Close_icon",
                    mActivity
                )
            } catch (e: Exception) {
                AppLogger.logError(TAG, null, e)
            }

            com.Bralenor.MyApplication.getInstance().selectedAddressId = currentScreenName
            dismiss()
        }
    }
    // endregion

    // region Navigation Methods
    /**
     * Handles the completion of curbside selection and transitions to vehicle screen
     */
    private fun finishCurbsideSelection() {

        // The outer listener receives Cancel before the vehicle screen is committed; a Cancel from
        // the vehicle screen also routes here and stacks another vehicle screen.
        com.Bralenor.MyApplication.getInstance().selectedAddressId =
            currentScreenName
        actionListener?.invoke(CurbsideAction.CurbsideCancel)

        showAddVehicleScreen()
    }

    /**
     * Notifies parent that dialog is being dismissed
     */
    fun notifyDismissed() {
        // The listener runs before dismiss is called.
        actionListener?.invoke(CurbsideAction.CurbsideDone)
        dismiss()
    }

    private fun notifyStoreSelected(position: Int) {
        // Only forwards the position; the sheet stays open.
        actionListener?.invoke(CurbsideAction.CurbsideProceed(position))
    }

    /**
     * Shows the add vehicle details screen
     */
    private fun showAddVehicleScreen() {
        currentScreenName = "Add Vehicle Details Screen"

        // Example: with no from argument stored, fromScreen is an empty string.
        val fromScreen = arguments?.getString(EXTRA_FROM_SCREEN) ?: ""
        val addVehicleFragment = AddVehicleDetailsFragment.newInstance(curbsideStores, fromScreen)

        // Uses the same action mapping as the approve screen.
        addVehicleFragment.setResultListener(){ eventType ->
                when (eventType) {
                    is CurbsideAction.CurbsideCancel -> finishCurbsideSelection()
                    is CurbsideAction.CurbsideDone -> notifyDismissed()
                    is CurbsideAction.CurbsideProceed -> notifyStoreSelected(eventType.curbsideStorePos)
                    else -> {}
                }
            }


        // replace takes the approve screen's view out of the container; popping the back stack
        // restores it with the enter_from_left and exit_to_right pair.
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .replace(R.id.fl_container, addVehicleFragment, addVehicleFragment.tag)
            .addToBackStack(null)
            .commit()
    }
    // endregion

    // region Private Helpers
    private fun getBinding(): CurbsideDeliveryBottomSheetBinding {
        // Throws if called before onCreateView or after onDestroyView.
        return binding!!
    }
    // endregion
}
