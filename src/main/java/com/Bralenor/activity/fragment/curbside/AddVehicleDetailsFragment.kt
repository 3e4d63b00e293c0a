/*
 * Shows a dialog where the user types vehicle details and picks one pickup station for curbside
 * collection, then reports the outcome through a listener. onCreate reads the station list that
 * newInstance put in the arguments. onViewCreated loads the cached config, which sets the length
 * limit, whether input is mandatory, and the heading and hint. It then restores saved text and
 * wires the station adapter and the text watcher. The submit button's enabled state is recomputed
 * both on text changes and on each station selection, using the same mandatory rule. Submitting
 * saves the trimmed text to preferences and sends CurbsideProceed with the selected index; the
 * restaurant label sends CurbsideDone, and detaching sends CurbsideWaiting.
 */
package com.Bralenor.activity.fragment.curbside

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.curbside.events.CurbsideEventManager
import com.Bralenor.activity.fragment.curbside.util.CurbsideAction as PickUpStationAction
import com.Bralenor.adapters.PickUpStationAdapter
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.AddVehicleDetailsBinding
import com.Bralenor.interfaces.CurbsideAction
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.PickUpStation
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class AddVehicleDetailsFragment : BaseDialogFragment(), View.OnClickListener {
    private var _binding: AddVehicleDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    /**
     * Set through setResultListener; while it is null, every CurbsideDone, CurbsideProceed and
     * CurbsideWaiting notification is silently dropped.
     */
    private var resultListener: ((CurbsideAction) -> Unit)? = null
    private var config: BaseConfigResponse? = null
    /**
     * Written by setupViews from the config and read by the text watcher to decide whether blank
     * text disables submit.
     */
    private var isMandatory = false
    private var adapter: PickUpStationAdapter? = null
    /**
     * Replaced in onCreate from the arguments; the adapter receives this same list, and
     * setupAdapter rewrites its isSelected flags.
     */
    private var pickUpStations: ArrayList<PickUpStation> = ArrayList()
    /**
     * Assigned Position(0) in onViewCreated before setupViews runs. It is a mutable holder so the
     * adapter callback can update the index that onClick and submit later read; -1 means no
     * station.
     */
    private lateinit var selectedData: Position
    private var placeholder = ""
    /**
     * Defaults to 40 and is overwritten by setupViews; it drives both the input's length filter
     * and the limit event in beforeTextChanged.
     */
    private var maxLength = 40

    private fun notifyCollectFromRestaurant() {
        resultListener?.invoke(CurbsideAction.CurbsideDone)
    }

    /**
     * Reached only from onClick, after it checks that a station is selected. Analytics failures
     * are caught and logged, so the preference save and the proceed callback still run.
     */
    private fun submit() {

        // Used as an index into pickUpStations, both for the tracked address and for the proceed
        // result.
        val storePosition = selectedData.selectedpos

        // Both branches track the same event; they differ only in the label, which is the entered
        // text or an empty string.
        if (!StringUtils.isEmpty(binding.vehicleInput.text.toString())) {
            try {
                // With exactly one station, the action reads "Save and Continue - 0". Otherwise it
                // is one-based: selecting index 2 of three stations gives "Save and Continue - 3".
                // A null adapter also takes the one-based branch.
                if (adapter != null && adapter!!.itemCount == 1) {
                    CurbsideEventManager.getInstance().trackEvent(
                        "Add Vehicle Details",
                        "Save and Continue - 0",
                        binding.vehicleInput.text.toString(),
                        pickUpStations[storePosition].address,
                        "Add Vehicle Details Screen",
                        "VehicleDetails",
                        context,
                        true
                    )
                } else {
                    CurbsideEventManager.getInstance().trackEvent(
                        "Add Vehicle Details",
                        "Save and Continue - ${storePosition + 1}",
                        binding.vehicleInput.text.toString(),
                        pickUpStations[storePosition].address,
                        "Add Vehicle Details Screen",
                        "VehicleDetails",
                        context,
                        true
                    )
                }
            } catch (ex: Exception) {
                AppLogger.logError(TAG, throwable = ex)
            }
        } else {
            try {
                if (adapter != null && adapter!!.itemCount == 1) {
                    CurbsideEventManager.getInstance().trackEvent(
                        "Add Vehicle Details",
                        "Save and Continue - 0",
                        "",
                        pickUpStations[storePosition].address,
                        "Add Vehicle Details Screen",
                        "VehicleDetails",
                        context,
                        true
                    )
                } else {
                    CurbsideEventManager.getInstance().trackEvent(
                        "Add Vehicle Details",
                        "Save and Continue - ${storePosition + 1}",
                        "",
                        pickUpStations[storePosition].address,
                        "Add Vehicle Details Screen",
                        "VehicleDetails",
                        context,
                        true
                    )
                }
            } catch (ex: Exception) {
                AppLogger.logError(TAG, throwable = ex)
            }
        }

        // setupViews reads this key back on the next showing and prefills the field from it.
        PrefUtil.setString(
            requireContext(),
            "curbside_vehicle_detail",
            binding.vehicleInput.text.toString().trim()
        )
        // The listener receives the station's index in pickUpStations, not the PickUpStation
        // itself.
        resultListener?.invoke(CurbsideAction.CurbsideProceed(storePosition))
    }

    /**
     * Registers this fragment as the click listener for the submit button and the collect label;
     * onClick then routes each click by view id.
     */
    private fun setupKeyboard() {
        val viewBinding = binding
        Util.setClickListeners(this, viewBinding.submitButton.button, viewBinding.willCollectLabel)
    }

    private fun addTextWatcher() {
        // Captures the current binding object once, so the anonymous watcher keeps using this
        // view's binding.
        val binding = binding
        binding.vehicleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                charSequence?.let {
                    // Reaching the configured limit is reported once per attempt to type past it
                    if (it.length == maxLength) {
                        try {
                            CurbsideEventManager.getInstance().trackEvent(
                                "Add Vehicle Details",
                                "Vehicle text limit exceeded",
                                binding.vehicleInput.text.toString().trim(),
                                currentScreenName = "Add Vehicle Details Screen",
                                event = "VehicleDetails",
                                context = context
                            )
                        } catch (ex: Exception) {
                            AppLogger.logError(AddVehicleDetailsFragment.getTag(), throwable = ex)
                        }
                    }
                }
            }

            // Any error shown on the field is cleared as soon as the text changes.
            override fun onTextChanged(text: CharSequence?, position: Int, before: Int, count: Int) {
                binding.vehicleInput.error = null
            }

            // When input is mandatory, text that is empty after trimming dims the button to 0.33
            // and disables it. For example, "   " disables it and "Red car" enables it. When input
            // is optional, the button is always enabled.
            override fun afterTextChanged(s: Editable?) {
                if (isMandatory) {
                    if (s.toString().trim().isEmpty()) {
                        binding.submitButton.button.alpha = 0.33f
                        binding.submitButton.button.isEnabled = false
                    } else {
                        binding.submitButton.button.alpha = 1f
                        binding.submitButton.button.isEnabled = true
                    }
                } else {
                    binding.submitButton.button.alpha = 1f
                    binding.submitButton.button.isEnabled = true
                }
            }
        })
    }

    /**
     * The config must already be loaded, which onViewCreated does first. addTextWatcher is called
     * last, so restoring the saved text with setText does not fire the watcher.
     */
    private fun setupViews() {
        val viewBinding = binding
        // The label is formatted with the literal "No" as its argument.
        binding.willCollectLabel.text =
            requireContext().getString(R.string.text_will_collect_from_restaurant, "No")
        val response = config
        if (response != null && response.vehicleDetails != null) {
            // A non-zero max length from the config makes the vehicle details mandatory
            if (response.vehicleDetails.maxLength != 0) {
                // For example, a config maxLength of 25 limits the field to 25 characters, shows
                // the mandatory label and puts an asterisk on the heading.
                maxLength = response.vehicleDetails.maxLength
                isMandatory = true
                viewBinding.maxCharacterLabel.text = getString(R.string.text_Mandatory)
            } else {
                maxLength = 40
                isMandatory = false
                viewBinding.maxCharacterLabel.text = ""
            }
            // Heading rules: mandatory with a config heading uses add_asterisk, mandatory without
            // one uses a fallback resource, and optional without a heading leaves the layout's
            // text unchanged.
            if (isMandatory) {
                if (!StringUtils.isEmpty(response.vehicleDetails.placeholderheading)) {
                    viewBinding.vehicleHeadingLabel.text = resources.getString(
                        R.string.add_asterisk,
                        response.vehicleDetails.placeholderheading
                    )
                } else {
                    viewBinding.vehicleHeadingLabel.text =
                        resources.getString(R.string.hint_color_model_vehicle_no_mandatory)
                }
            } else {
                if (!StringUtils.isEmpty(response.vehicleDetails.placeholderheading)) {
                    viewBinding.vehicleHeadingLabel.text = response.vehicleDetails.placeholderheading
                }
            }
            placeholder =
                if (!StringUtils.isEmpty(response.vehicleDetails.placeholder)) response.vehicleDetails.placeholder!!
                else resources.getString(R.string.hint_eg_Red_Honda_City_4545)
        } else {
            isMandatory = false
            placeholder = resources.getString(R.string.hint_eg_Red_Honda_City_4545)
            maxLength = 40
            viewBinding.maxCharacterLabel.text = ""
        }

        // The placeholder, from the config or the default resource, is passed through
        // Util.translateText before it is shown as the hint.
        viewBinding.vehicleInput.hint = Util.translateText(requireContext(), placeholder)
        // Assigning the array replaces any filters already on the field with this single length
        // filter.
        viewBinding.vehicleInput.filters = arrayOf(
            InputFilter.LengthFilter(
                maxLength
            )
        )

        // Restores the text that submit saved. An empty stored value leaves the field as the
        // layout set it.
        if (!StringUtils.isEmpty(
                PrefUtil.getString2(
                    requireContext(),
                    "curbside_vehicle_detail",
                    ""
                )
            )
        ) {
            viewBinding.vehicleInput.setText(
                PrefUtil.getString2(
                    requireContext(),
                    "curbside_vehicle_detail",
                    ""
                )
            )
        }

        viewBinding.submitButton.button.text = resources.getString(R.string.text_save_continue)
        setupAdapter()
        addTextWatcher()
    }

    /**
     * Clears every isSelected flag and then marks only the first station. This matches
     * selectedData starting at Position(0), so the list and the held index agree.
     */
    private fun setupAdapter() {
        val binding = binding

        pickUpStations.forEachIndexed { index, station ->
            station.isSelected = false
        }
        // The first station is preselected
        if (pickUpStations.isNotEmpty()) {
            pickUpStations[0].isSelected = true
        }

        // The callback acts only on ItemSelected; any other action is ignored. The position is
        // stored in selectedData, which onClick and submit read.
        adapter =
            PickUpStationAdapter(requireContext(), pickUpStations) { action: PickUpStationAction ->

                if (action is PickUpStationAction.ItemSelected) {
                    selectedData.selectedpos = action.position
                    // An index of -1 from the adapter disables submit whatever the text is.
                    if (selectedData.selectedpos != -1) {
                        val response = config
                        // This repeats the mandatory rule from setupViews: a non-zero maxLength in
                        // the config. Blank or whitespace-only text counts as empty after trim.
                        if (response != null && response.vehicleDetails != null &&
                            response.vehicleDetails.maxLength != 0
                        ) {
                            // Example: mandatory config, station tapped, field holding only
                            // spaces: trim gives an empty string and the button stays disabled.
                            if (StringUtils.isEmpty(binding.vehicleInput.text.toString().trim())) {
                                binding.submitButton.button.alpha = 0.33f
                                binding.submitButton.button.isEnabled = false
                            } else {
                                binding.submitButton.button.alpha = 1f
                                binding.submitButton.button.isEnabled = true
                            }
                        } else {
                            binding.submitButton.button.alpha = 1f
                            binding.submitButton.button.isEnabled = true
                        }
                    } else {
                        binding.submitButton.button.alpha = 0.33f
                        binding.submitButton.button.isEnabled = false
                    }
                }
            }
        // A vertical, non-reversed list.
        binding.curbsideLocationList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.curbsideLocationList.adapter = adapter

    }

    /**
     * Back is handled by calling safeDismiss, whether or not it came from a physical action.
     */
    override fun onBackPressed(byPhysicalAction: Boolean) {
        safeDismiss()
    }


    /**
     * The whole dispatch is wrapped so that any exception is logged rather than propagated. A
     * submit click with selectedpos at -1 returns without doing anything.
     */
    override fun onClick(v: View?) {
        try {
            when (v?.id) {
                R.id.submitButton -> {
                    if (selectedData.selectedpos == -1) {
                        return
                    }
                    submit()
                }

                R.id.tv_will_collect_from_restaurant -> {
                    try {
                        CurbsideEventManager.getInstance().trackEvent(
                            "Add Vehicle Details",
                            "No, I will collect from restaurant",
                            "",
                            currentScreenName = "Add Vehicle Details Screen",
                            event = "VehicleDetails",
                            context = context
                        )
                    } catch (ex: Exception) {
                        AppLogger.logError(TAG, throwable = ex)
                    }
                    // The screen name string is stored in the application's selectedAddressId
                    // before CurbsideDone is sent.
                    MyApplication.getInstance().selectedAddressId = "Add Vehicle Details Screen"
                    notifyCollectFromRestaurant()
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, throwable = ex)
        }
    }

    /**
     * The arguments must hold an ArrayList under "curbside_store_list". A missing entry or an
     * entry of the wrong type becomes null and throws at the !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            pickUpStations =
                (requireArguments().getSerializable("curbside_store_list") as? ArrayList<PickUpStation>)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddVehicleDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The listener hears CurbsideWaiting on every detach, including after it already received
     * CurbsideDone or CurbsideProceed.
     */
    override fun onDetach() {
        resultListener?.invoke(CurbsideAction.CurbsideWaiting)
        super.onDetach()
    }

    /**
     * A screen view event is sent on every resume, before the superclass call.
     */
    override fun onResume() {
        BaseActivity.sendScreenViewEvent("Add Vehicle Details Screen")
        super.onResume()
    }

    /**
     * selectedData and config must be set before setupViews, because the adapter callback, the
     * button rules and onClick all depend on them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedData = Position(0)
        config = Util.getCachedConfigResponse(requireContext())
        setupViews()
        setupKeyboard()
    }

    companion object {
        private val TAG = AddVehicleDetailsFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * Stores the station list as a Serializable under the key that onCreate reads, plus the
         * given screen name under "from".
         */
        fun newInstance(
            curbSideLocationList: ArrayList<PickUpStation>,
            fromScreen: String
        ): AddVehicleDetailsFragment {
            val demoFragment =
                AddVehicleDetailsFragment()
            val args = Bundle()
            args.putSerializable("curbside_store_list", curbSideLocationList)
            args.putString("from", fromScreen)
            demoFragment.arguments = args
            return demoFragment
        }
    }

    /**
     * Replaces any earlier listener; the host must call this to receive results.
     */
    fun setResultListener(listener: (CurbsideAction) -> Unit) {
        this.resultListener = listener
    }

    /**
     * A mutable index holder; -1 means no station is selected.
     */
    data class Position(var selectedpos: Int)
}
