/*
 * Shows a train booking's train and seat details with a list of its stations, passed in as the
 * "extra_data" intent extra, and lets the user pick a station to order from. A tap on a station
 * stores its store code in the view model and asks it to fetch store details. The view model's
 * LiveData streams then drive the loading dialog, an error snackbar, or a bottom sheet for the
 * chosen station. The tapped index is kept in a field so that the later observer callbacks open
 * the sheet and log analytics for the same station. Every analytics call is wrapped in try/catch
 * so that a tracking failure only gets logged and never stops the screen.
 */
package com.Bralenor.activity.irctc

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ChooseStationBinding
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.PnrResponse
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.viewModel.ChooseStationViewModel
import com.bralenor.srilanka.R

class ChooseStationActivity : BaseActivity(), StationsAdapter.OnItemClickListener,
    View.OnClickListener {

    private lateinit var binding: ChooseStationBinding
    private var pnrResponse: PnrResponse? = null
    /**
     * Written by onItemClick before the fetch starts, and read when the response or failure
     * observer fires. It stays 0 until the first tap, so a failure emitted before any tap opens
     * the sheet for the first station.
     */
    private var selectedPosition: Int = 0
    /**
     * The viewModels() delegate creates this lazily and scopes it to the activity, so it and its
     * LiveData survive configuration changes.
     */
    private val viewModel: ChooseStationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setupToolbar()
        // Observers are attached before any station can be tapped, so no store result is missed.
        // They use the activity as lifecycle owner and are removed when it is destroyed.
        subscribeObservers()
        try {
            AnalyticsTracker.postScreenView(
                this, "Choose Station Screen",
                MyApplication.getInstance().selectedAddressId
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, throwable = e)
        }
        // With the extra present, the details and station list are filled and showStations fires
        // the screen view with counts. Without it, only a bare screen view is fired and the views
        // keep their layout defaults.
        if (intent.getSerializableExtra("extra_data") != null) {
            pnrResponse =
                intent.getSerializableExtra("extra_data") as PnrResponse?
            bindPnrDetails(pnrResponse)
            showStations(pnrResponse)
        } else {
            JFlEvents
                .create()
                .screenViewEvents
                .setScreenName("Choose Station Screen").fireScreenView()
        }
    }

    private fun bindViews() {
        binding = ChooseStationBinding.inflate(
            LayoutInflater.from(this)
        )
        setContentView(binding.root)
    }

    private fun setupToolbar() {
        Util.setClickListeners(this, binding.backIcon)
    }

    private fun bindPnrDetails(pnrDetails: PnrResponse?) {
        val trainInfo = pnrDetails?.result
        binding.title.typeface = Typeface.DEFAULT_BOLD
        // hasTrainInfo is called on a nullable receiver without a safe call, so it must be an
        // extension on PnrResponse? that handles null itself. The same holds for hasSeatInfo and
        // hasStations below.
        if (pnrDetails.hasTrainInfo()) {
            val trainInfoModel = pnrDetails?.result?.trainInfoModel
            binding.txvTrain.apply {
                ViewUtils.instance.setCustomText(this, trainInfoModel?.name)
                this.typeface = Typeface.DEFAULT_BOLD
            }
            binding.trainNumber.apply {
                ViewUtils.instance.setCustomText(this, trainInfoModel?.trainNo)
                this.typeface = Typeface.DEFAULT_BOLD
            }
            binding.date.apply {
                ViewUtils.instance.setCustomText(this, trainInfoModel?.dt)
                this.typeface = Typeface.DEFAULT_BOLD
            }
            binding.destLabel.apply {
                this.text = getString(
                    R.string.train_destination,
                    trainInfoModel?.boarding,
                    trainInfoModel?.destination
                )
                this.typeface = Typeface.DEFAULT_BOLD
            }
        }

        // An empty or null coach or berth is shown as "-", so the cell is never blank.
        if (pnrDetails.hasSeatInfo()) {
            val seatInfo = pnrDetails?.result?.seatInfoModel
            if (!StringUtils.isNullOrEmpty(seatInfo?.coach)) {
                binding.txvCoach.apply {
                    ViewUtils.instance.setCustomText(this, seatInfo?.coach)
                }
            } else binding.txvCoach.text = "-"
            binding.txvCoach.typeface = Typeface.DEFAULT_BOLD
            if (!StringUtils.isNullOrEmpty(seatInfo?.berth)) {
                binding.txvSeat.apply {
                    ViewUtils.instance.setCustomText(this, seatInfo?.berth)
                }
            } else binding.txvSeat.text = "-"
            binding.txvSeat.typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * A non-empty station list fills the RecyclerView; a null or empty list hides it and shows the
     * no-data layout. For example, 5 stations with 2 marked isBookingPossible fire a screen view
     * with station count 5 and bookable count 2.
     */
    private fun showStations(pnrDetails: PnrResponse?) {
        //one layout manager setup
        if (pnrDetails?.result?.stationsModel != null
            && pnrDetails.result?.stationsModel!!.size > 0
        ) {
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.stationList.layoutManager = layoutManager
            // Each call adds another divider. This method runs once, from onCreate, so only one is
            // added.
            binding.stationList.addItemDecoration(
                DividerItemDecoration(
                    this,
                    RecyclerView.VERTICAL
                )
            )
            val adapter =
                StationsAdapter(
                    this,
                    binding.stationList,
                    pnrDetails.result!!
                )
            binding.stationList.adapter = adapter
            adapter.setOnItemClickListener(this)
            ViewUtils.instance.showView(binding.stationList)

            //storing data in tracking layer
            val listStations = pnrDetails.result?.stationsModel
            // Despite its name, this is an Int: the number of stations where booking is possible.
            val countMap = listStations?.count {
                it.isBookingPossible
            }
            try {
                JFlEvents
                    .create()
                    .screenViewEvents
                    .setScreenName("Choose Station Screen")
                    .setStationCount(listStations?.size)
                    .setBookableStationCount(countMap)
                    .fireScreenView()
            } catch (e: Exception) {
                AppLogger.error(TAG, throwable = e)
            }
        } else {
            ViewUtils.instance.hide(binding.stationList)
            //show no data screen
            ViewUtils.instance.showView(binding.noDataLayout.rlNoData)
            binding.noDataLayout.ivNoData.setImageResource(R.drawable.no_data_irctc)
            ViewUtils.instance.setCustomText(
                binding.noDataLayout.tvNoData,
                resources.getString(
                    R.string.no_outlets
                )
            )
            ViewUtils.instance.setCustomText(
                binding.noDataLayout.tvDataDesc,
                resources.getString(
                    R.string.no_outlets_desc
                )
            )
            // The no-data layout's add action is hidden, so this state offers no action.
            ViewUtils.instance.hide(binding.noDataLayout.tvAdd)

            try {
                JFlEvents
                    .create()
                    .screenViewEvents
                    .setScreenName("Choose Station Screen")
                    .setStationCount(0)
                    .setBookableStationCount(0)
                    .fireScreenView()
                // The label is the destination text that bindPnrDetails set earlier in onCreate.
                // If the booking had no train info, the label holds whatever text the layout
                // declared.
                AnalyticsTracker.trackEventWithCd15(
                    this,
                    "irctcOrder",
                    "IRCTC Order",
                    "No Station",
                    binding.destLabel.text.toString(),
                    null,
                    "Choose Station Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.create().generalEvents
                    .setCategory("IRCTC Order")
                    .setAction("No Station")
                    .setLabel(binding.destLabel.text.toString())
                    .setScreenName("Choose Station Screen")
                    .fireEventByName("irctcOrder")
            } catch (e: Exception) {
                AppLogger.error(TAG, throwable = e)
            }
        }
    }

    /**
     * Any exception here is logged and no fetch starts. That includes a null store code hitting
     * the !! assertion or a position outside stationsModel.
     */
    override fun onItemClick(position: Int) {
        try {
            if (pnrResponse.hasStations()) {
                // The store code is set on the view model before fetchStoreDetails is called, and
                // selectedPosition is recorded before the result can arrive.
                viewModel.storeId = pnrResponse?.result?.stationsModel!![position].storeCode!!
                selectedPosition = position
                viewModel.fetchStoreDetails()
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, throwable = e)
        }
    }

    /**
     * The four observers are property initializers declared below. Properties are initialized when
     * the activity is constructed, before onCreate, so they are already non-null here.
     */
    private fun subscribeObservers() {
        viewModel.storeDetails.observe(this, storeResponseObserver)
        viewModel.failure.observe(this, refreshObserver)
        viewModel.loading.observe(this, loadingObserver)
        viewModel.error.observe(this, errorObserver)
    }

    private val storeResponseObserver = Observer<BaseStoreResponse> {
        handleStoreResponse(it)
    }

    private val refreshObserver = Observer<Boolean> {
        handleRefresh(it)
    }

    private val loadingObserver = Observer<Boolean> {
        handleLoading(it)
    }

    private val errorObserver = Observer<ErrorResponseModel> {
        handleError(it)
    }

    private fun handleStoreResponse(storeResponse: BaseStoreResponse?) {
        storeResponse?.let {
            // The EDV flag is saved to preferences before the sheet opens, so it is already stored
            // when the sheet starts.
            DominosPreferences.getInstance().putBoolean("PREF_EDV_ENABLE", storeResponse.data.edvEnable)
            showSubmitSheet(it.data.edvEnable, selectedPosition, it.data.edvMixMatch)
            UtilKt.sendStoreEvents(it)
        }
    }

    /**
     * A null value is ignored. true shows a non-cancelable loading dialog and false dismisses it.
     */
    private fun handleLoading(isLoading: Boolean?) {
        isLoading?.let {
            if (it) {
                DialogUtil.showLoading(this, false)
            } else DialogUtil.dismissLoading()
        }
    }

    /**
     * The emitted value is not read: every failure emission opens the sheet with both EDV flags
     * set to true.
     */
    private fun handleRefresh(refresh: Boolean?) {
        showSubmitSheet(true, selectedPosition, true)
    }

    /**
     * The error's content is not used. Every error shows the same no_internet snackbar.
     */
    private fun handleError(error: ErrorResponseModel?) {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
    }

    /**
     * selectedAddressId is overwritten with the screen name before tracking, so the tracker
     * receives that string as its last argument. The hardware-back flag is true here and false in
     * onClick.
     */
    override fun onBackPressed() {
        try {
            MyApplication.getInstance().selectedAddressId =
                "Choose Station Screen"
            AnalyticsTracker.trackBackClick(
                this, "Choose Station Screen", true,
                "Choose Station Screen", MyApplication.getInstance().selectedAddressId
            )
            JFlEvents
                .create()
                .generalEvents
                .setHardwareBack(true)
                .setScreenName("Choose Station Screen")
                .fireBackClick()
        } catch (e: Exception) {
            AppLogger.error(TAG, throwable = e)
        }
        super.onBackPressed()
    }

    /**
     * Only a view with id iv_back is handled. Clicks from any other registered view do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                try {
                    AnalyticsTracker.trackBackClick(
                        this, "Choose Station Screen", false,
                        "Choose Station Screen",
                        MyApplication.getInstance().selectedAddressId
                    )
                    JFlEvents
                        .create()
                        .generalEvents
                        .setHardwareBack(false)
                        .setScreenName("Choose Station Screen")
                        .fireBackClick()
                } catch (e: Exception) {
                    AppLogger.error(TAG, throwable = e)
                }
                finish()
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. Callers pass the field, so both name the
     * tapped station.
     */
    private fun showSubmitSheet(edvEnable: Boolean, selectedPosition: Int, edvMixMatch: Boolean) {
        try {
            // No sheet is shown while the activity is finishing, since adding a fragment then
            // could fail. The analytics block below still runs.
            if (!isFinishing) {
                val submitBottomSheet = SubmitBottomSheet()
                val bundle = Bundle()
                // The sheet receives the booking extra read as a Parcelable, together with the
                // "pnr" string extra, the station index and the two EDV flags.
                bundle.putParcelable("extra_data", intent.getParcelableExtra("extra_data"))
                bundle.putString("pnr", intent.getStringExtra("pnr"))
                bundle.putInt("position", selectedPosition)
                bundle.putBoolean("edvEnable", edvEnable)
                bundle.putBoolean("edvMixMatchEnable", edvMixMatch)
                submitBottomSheet.arguments = bundle
                submitBottomSheet.show(supportFragmentManager, submitBottomSheet.tag)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, throwable = e)
        }
        try {
            // The station name comes from stationsModel at selectedPosition. A null list or an
            // index out of range throws, and the exception is caught and logged below.
            if (pnrResponse != null && pnrResponse?.result != null) {
                AnalyticsTracker.trackEventWithCd15(
                    this, "irctcOrder", "IRCTC Order",
                    "Select Station", pnrResponse?.result?.stationsModel!![selectedPosition].name,
                    null, "Choose Station Screen", MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.create().generalEvents
                    .setCategory("IRCTC Order")
                    .setAction("Select Station")
                    .setLabel(pnrResponse?.result?.stationsModel!![selectedPosition].name)
                    .setScreenName("Choose Station Screen")
                    .fireEventByName("irctcOrder")
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, throwable = e)
        }
    }

    companion object {
        /**
         * Used as the log tag for every AppLogger.error call in this activity.
         */
        private val TAG: String = ChooseStationActivity::class.java.simpleName
    }
}
