/*
 * Shows a dialog that confirms the train station chosen for delivery. It reads the PNR response
 * and the selected station position from its arguments and shows the station, arrival time, berth
 * and coach. On submit it records analytics, stores the journey details in preferences and the
 * application object, and opens the menu screen. onCreateView must inflate the binding before
 * bindArguments and setupButtons run, since both write to it. The position argument indexes
 * result.stationsModel in every method that reads a station, and none of them checks it against
 * the list size.
 */
package com.Bralenor.activity.irctc

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.Bralenor.MyApplication
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.BottomsheetIrctcSubmitBinding
import com.Bralenor.models.CustomerIrctcDetail
import com.Bralenor.models.PnrResponse
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.addPaddingFromInsets
import com.bralenor.srilanka.R

class SubmitBottomSheet() : BaseDialogFragment(), View.OnClickListener {


    companion object {
        /**
         * Log tag passed to AppLogger when saving or submitting throws.
         */
        private val TAG: String = SubmitBottomSheet::class.java.getSimpleName()
    }

    /**
     * Filled only when the "extra_data" argument is present; otherwise it stays null and the has*
     * checks report false.
     */
    private var pnrResponse: PnrResponse? = null
    /**
     * Index into result.stationsModel of the station the user picked; it stays 0 when no
     * "extra_data" argument was given.
     */
    private var position: Int = 0
    private var edvEnable: Boolean = false
    private var edvMixMatchEnable = false
    private lateinit var binding: BottomsheetIrctcSubmitBinding


    /**
     * The title and station layout are always set up, but the other arguments are read only when
     * "extra_data" exists. Without that argument the train fields stay as inflated.
     */
    private fun bindArguments() {
        binding.titleText.text = resources.getString(R.string.your_pizza_will_be_delivered_below)
        ViewUtils.showView(binding.stationInfoLayout)

        if (requireArguments().getSerializable("extra_data") != null) {
            pnrResponse =
                requireArguments().getSerializable("extra_data") as PnrResponse?
            position = requireArguments().getInt("position")
            edvEnable = requireArguments().getBoolean("edvEnable")
            edvMixMatchEnable = requireArguments().getBoolean("edvMixMatchEnable")
            bindTrainInfo(pnrResponse, position)
        }
    }

    /**
     * Saves the chosen stop in steps: the store code goes to preferences, the offline-store flag
     * is reset, and a CustomerIrctcDetail is built from train, seat and station data and published
     * on the application instance. Any exception is logged and swallowed, so steps before the
     * throwing line keep their effect and later ones, including the publish, are skipped.
     */
    private fun saveTrainDetails() {
        try {
            if (pnrResponse.hasStations()) {
                PrefUtil.setString(
                    activity, "irctc_store_id",
                    pnrResponse?.result?.stationsModel!![position].storeCode
                )
            }

            JFlEvents.create().getUserPropertyBuilder().setIrctcStoreOrder(null).sendAmplitudeEvent()

            //Reset store status check
            PrefUtil.setBoolean(activity, "pref_offline_store_handling", false)

            val customerIrctcDetail = CustomerIrctcDetail()

            if (pnrResponse.hasTrainInfo()) {
                customerIrctcDetail.trainName = pnrResponse?.result?.trainInfoModel?.name
                customerIrctcDetail.trainNo = pnrResponse?.result?.trainInfoModel?.trainNo
            }

            if (pnrResponse.hasSeatInfo()) {
                customerIrctcDetail.berth = pnrResponse?.result?.seatInfoModel?.berth
                customerIrctcDetail.coach = pnrResponse?.result?.seatInfoModel?.coach
            }

            if (pnrResponse.hasStations()) {
                customerIrctcDetail.stationCode =
                    pnrResponse?.result?.stationsModel!!.get(position).code
                customerIrctcDetail.stationName =
                    pnrResponse?.result?.stationsModel!!.get(position).name
            }

            // Unlike the blocks above, this reads the station without a hasStations check, so with
            // no stations the !! throws and the catch ends the method before the detail is stored.
            // deliveryDate gets the arrival string parsed as a Long only when StringUtils.b holds
            // for it.
            if (StringUtils.b(pnrResponse?.result?.stationsModel!!.get(position).arrivalDateTime)) {
                customerIrctcDetail.deliveryDate =
                    pnrResponse?.result?.stationsModel!!.get(position).arrivalDateTime
                        ?.toLong()!!
            }

            // The PNR comes from a separate "pnr" argument, not from the response; if that
            // argument is absent, getString yields null.
            customerIrctcDetail.pnr = requireArguments().getString("pnr")

            MyApplication.getInstance().customerIrctcDetail = customerIrctcDetail;

            JFlEvents.create().getUserPropertyBuilder().setIrctcStoreOrder(null).sendAmplitudeEvent()


        } catch (e: Exception) {
            AppLogger.e(TAG, throwable = e)
        }
    }

    private fun setupButtons() {
        Util.setClickListeners(this, binding.submitButton, binding.toolbarCloseIcon, binding.contentLayout)
    }

    /**
     * Each field is written only when its section of the response exists, so a response without
     * seat info leaves berth and coach as inflated.
     */
    private fun bindTrainInfo(pnrResponse: PnrResponse?, position: Int) {
        if (pnrResponse.hasStations())
            ViewUtils.setCustomText(binding.station, pnrResponse?.result?.stationsModel!![position].name)
        if (pnrResponse.hasStations())
            ViewUtils.setCustomText(binding.time, pnrResponse?.result?.stationsModel!![position].arrival)
        if (pnrResponse.hasSeatInfo())
            ViewUtils.setCustomText(binding.seatNo, pnrResponse?.result?.seatInfoModel!!.berth)
        if (pnrResponse.hasSeatInfo())
            ViewUtils.setCustomText(binding.coachNum, pnrResponse?.result?.seatInfoModel!!.coach)
    }

    override fun onBackPressed(isPhysical: Boolean) {
        safeDismiss()
    }

    /**
     * The close icon and the parent view both just dismiss; only the submit id does any work.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.iv_toolbar_close, R.id.parent -> {
                dismiss()
            }

            // The steps run in order inside one try: analytics that read the station name, then
            // saveTrainDetails, then preferences and navigation. If the station lookup throws, the
            // catch skips every later step and the menu screen does not open.
            R.id.submit_btn -> {
                try {
                    // Reads selectedAddressId before it is overwritten with the screen name
                    // further down, so this event carries the earlier value.
                    AnalyticsTracker.trackEventWithCd15(
                        activity, "irctcOrder", "IRCTC Order", "Confirm Station",
                        pnrResponse?.result?.stationsModel!![position].name,
                        null, "Choose Station Screen", MyApplication.getInstance().selectedAddressId
                    )

                    JFlEvents.create().getGeneralEvents().setCategory("IRCTC Order")
                        .setAction("Confirm Station")
                        .setLabel(pnrResponse?.result?.stationsModel!![position].name)
                        .setScreenName("Choose Station Screen").fireEventByName("irctcOrder")

                    AnalyticsTracker.trackEventWithCd15(
                        activity, "irctcOrder", "IRCTC Order", "Proceed to Place Order",
                        "Explore Menu", null, "Choose Station Screen",
                        MyApplication.getInstance().selectedAddressId
                    )

                    JFlEvents.create().getGeneralEvents().setCategory("IRCTC Order")
                        .setAction("Proceed to Place Order")
                        .setLabel("Explore Menu")
                        .setScreenName("Choose Station Screen").fireEventByName("irctcOrder")


                    EventBuilder.createNamed("Type Of Order")
                        .withStoreDetails()
                        .withObjectAttribute("Order Type", "Deliver on train")
                        .withScreenName("Choose Station Screen")
                        .build()

                    // saveTrainDetails catches its own exceptions, so a failure inside it does not
                    // stop the navigation that follows.
                    saveTrainDetails()
                    JFlEvents.create().getUserPropertyBuilder().setOrderType("Deliver on train")
                        .sendAmplitudeEvent()

                    if (pnrResponse.hasStations())
                        JFlEvents.create().getUserPropertyBuilder().setIrctcStation(pnrResponse?.result?.stationsModel!!.get(
                            position
                        ).name!!)
                            .sendAmplitudeEvent()

                    MyApplication.getInstance().refreshCart()
                    // Both values are written before the menu activity is started below.
                    PrefUtil.setBoolean(activity, "isDeliverOnTrain", true)
                    MyApplication.getInstance().selectedAddressId = "Choose Station Screen"
                    startActivity(
                        Intent(
                            activity,
                            NextGenMenuActivity::class.java
                        )
                    )
                    PrefUtil.remove2(activity, "pref_selected_deal_id")
                    PrefUtil.setBoolean(activity, "pref_cart_change", true)
                } catch (e: Exception) {
                    AppLogger.e(TAG, throwable = e)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it is
        // done in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        if (dialog != null) {
            dialog?.setCanceledOnTouchOutside(true);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflater is cloned into a ContextThemeWrapper so that the sheet's views inflate with
        // NewMaterialAppTheme rather than the host's theme.
        val localInflater: LayoutInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                activityInstance,
                R.style.NewMaterialAppTheme
            )
        )
        binding = BottomsheetIrctcSubmitBinding.inflate(localInflater, container, false)

        binding.addPaddingFromInsets()
        // Both calls write to binding, so they must follow the inflate above; called earlier, the
        // lateinit field would throw UninitializedPropertyAccessException.
        bindArguments()
        setupButtons()

        return binding.root
    }

}
