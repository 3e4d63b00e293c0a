/*
 * Shows a city picker and a searchable list of takeaway or dine-in stores, and saves the store the
 * user taps before leaving the screen. onCreate chooses dine-in or takeaway from the intent or the
 * saved order type, registers LiveData observers on the shared view model, then asks for the city
 * list. The city observer either picks a city matching the passed locality or prompts the user to
 * choose one. A chosen city's stores land in allStations and are copied into stations, the list
 * the adapter shows and the search box filters. A tapped store goes to the curbside chooser or to
 * loadStoreDetails; both paths save the selection and then return to the caller or open the home
 * screen.
 */
package com.Bralenor.activity.location.presentation.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.curbside.ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.location.data.CurbsideStoreDetails
import com.Bralenor.activity.location.events.LocationEventManager
import com.Bralenor.activity.location.presentation.adapters.TakeawayStoreAdapter
import com.Bralenor.activity.location.presentation.viewmodel.PickUpLocationCommonViewModel
import com.Bralenor.customviews.AnimatedProgressDialog
import com.Bralenor.databinding.PickupLocationListBinding
import com.Bralenor.interfaces.CurbsideAction
import com.Bralenor.interfaces.ClickEvent
import com.Bralenor.models.BaseCityResponse
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.PickUpStation
import com.Bralenor.models.PickUpStoreResponse
import com.Bralenor.models.StoreResponse
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.viewModel.PickUpLocationViewModel
import com.bralenor.srilanka.R
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Implements View.OnClickListener so the icons registered in setupSearchViews reach onClick, which
 * dispatches on the view id.
 */
class PickUpLocationListActivity : Hilt_PickUpLocationListActivity(), View.OnClickListener {

    /**
     * Log tag passed with every exception caught in this class.
     */
    private val tag: String = PickUpLocationListActivity::class.java.simpleName
    /**
     * Guards the screen-open analytics event so it is logged at most once per screen instance,
     * whether it comes from the city observer (no locality) or the store observer.
     */
    private var isFirstLoad = true
    /**
     * False means takeaway. Set in onCreate before any fetch, and it decides the analytics labels,
     * the saved order type ("DINEIN" or "P") and the flag sent with each view-model request.
     */
    private var isDineIn: Boolean = false
    /**
     * Visible, possibly filtered list. The same ArrayList instance is handed to the adapter, so it
     * is only changed in place (clear/addAll) followed by notifyDataSetChanged. Click positions
     * index into this list, not into allStations.
     */
    private var stations: ArrayList<PickUpStation>? = null
    /**
     * Full list for the current city and the source that filterStations copies from;
     * storeDetailsObserver replaces it with the list returned by Util.getPickUpStations.
     */
    private var allStations: ArrayList<PickUpStation>? = null
    private var adapter: TakeawayStoreAdapter? = null
    /**
     * Inflated in onCreate; every observer and listener dereferences it with !!, so it must exist
     * before any of them runs.
     */
    private var binding:PickupLocationListBinding? = null
    /**
     * Used only by loadStoreDetails for getStores; every other request and every observed LiveData
     * goes through viewModelDelegate.
     */
    private var viewModel: PickUpLocationViewModel? = null
    /**
     * Supplies all observed LiveData and performs the city, city-store and curbside-details
     * fetches; read through getViewModel.
     */
    private val viewModelDelegate: PickUpLocationCommonViewModel by viewModels()
    /**
     * Store details from the last successful getStores response; proceedWithStore does nothing
     * while this is null.
     */
    private var storeResponse: StoreResponse? = null
    /**
     * Created in onCreate and toggled by noInternetObserver from loadingLiveData.
     */
    private lateinit var progressDialog: AnimatedProgressDialog
    /**
     * Locality from the intent's user location; when non-empty, the city list is searched for a
     * name containing it.
     */
    private var locality: String? = null
    /**
     * Only the key "city" is written, holding the latest city list.
     */
    private val cityMap: MutableMap<String, ArrayList<String>> = HashMap()
    /**
     * Set to true only when a city name contains the locality, and never reset; onClick's back
     * branch turns it into the activity result.
     */
    private var cityNotFound :Boolean = false
    private var searchAttempted = false
    /**
     * From the intent; when true, userLocation is stored with the saved selection, otherwise null
     * is stored in its place.
     */
    private var saveUserLocation = false
    private var userLocation: CurrentLocationResponseModel? = null
    /**
     * Curbside store from the last curbside-details response, passed to Util.saveStoreSelection.
     */
    private var selectedStore: PickUpStoreResponse.Store? = null


    /**
     * Copies every value from orderTypeLiveData into the "pref_temp_order_type" preference, the
     * same key that loadStoreDetails overwrites.
     */
    private val cityObserver: Observer<String> = Observer { temporaryOrderType ->
        PrefUtil.setString(
            this@PickUpLocationListActivity,
            "pref_temp_order_type",
            temporaryOrderType
        )
    }
    /**
     * Runs for each city list: fills the autocomplete suggestions, then tries to select a city
     * automatically from locality. The match is a case-insensitive substring test, and only the
     * first hit is used. Example: with locality "north" and cities ["South Bay", "Northfield"],
     * "NORTHFIELD" contains "NORTH", so Northfield is selected and its stores are fetched.
     */
    private val cityObserverLazy: Observer<BaseCityResponse> by lazy {
        return@lazy Observer { cityResponse ->

            val arrayAdapter = ArrayAdapter(
                this@PickUpLocationListActivity,
                R.layout.manual_locator_layout,
                cityResponse?.data as ArrayList<String>
            )
            // Suggestions appear after a single typed character.
            binding!!.autoCompleteCity.threshold = 1
            binding!!.autoCompleteCity.setAdapter(arrayAdapter)
            cityMap["city"] = cityResponse?.data as ArrayList<String>
            if (!StringUtils.isEmpty(locality)) {
                for (lst in cityResponse?.data as ArrayList<String>) {
                    if (lst.uppercase(Locale.getDefault()).contains(
                            locality!!.uppercase(Locale.getDefault())
                        )
                    ) {
                        // onCitySelected starts the fetch before setText. setText then fires the
                        // city TextWatcher, which clears both station lists and shows the
                        // select-city prompt; the list is refilled only when storeDetailsObserver
                        // receives the fetch result.
                        cityNotFound = true
                        onCitySelected(lst)
                        binding!!.autoCompleteCity.setText(lst)
                        // Closes the suggestion list that setting the text can open.
                        binding!!.autoCompleteCity.dismissDropDown()
                        break
                    }
                }
                // Runs after setText, so hiding here undoes the prompt that the text watcher just
                // showed.
                if (cityNotFound) {
                    ViewUtils.instance.hide(binding!!.llNoResult)
                } else {
                    // A locality was given but no city contains it, so the user is asked to pick
                    // one by hand.
                    ViewUtils.instance.showView(binding!!.llNoResult)
                    val heading = resources.getString(R.string.we_could_not_find_a_restaurant_near_your_location)
                    binding!!.tvNoResultHeading.text = heading
                    val thanks = resources.getString(R.string.please_select_your_city_and_try_again)
                    binding!!.tvNoResultDescription.text = thanks
                }
            }else{
                // No locality, so nothing is chosen automatically. The prompt is shown, and the
                // first open of the screen is logged with "No city selected" and a count of "0".
                ViewUtils.instance.showView(binding!!.llNoResult)
                val heading = resources.getString(R.string.we_could_not_find_a_restaurant_near_your_location)
                binding!!.tvNoResultHeading.text = heading
                val thanks = resources.getString(R.string.please_select_your_city_and_try_again)
                binding!!.tvNoResultDescription.text = thanks
                // Analytics failures are logged and do not stop the screen from setting up.
                try {
                    if (isDineIn){
                        if (isFirstLoad) {
                            isFirstLoad = false
                            LocationEventManager.getInstance().logEvent(
                                "Dinein Viewall", "No city selected",
                                "0", "View all Dinein restaurants Screen",
                                "DineinViewall", this
                            )
                        }
                    }else{
                        if (isFirstLoad) {
                            isFirstLoad = false
                            LocationEventManager.getInstance().logEvent(
                                "Takeaway Viewall", "No city selected",
                                "0", "View all Takeaway restaurants Screen",
                                "TakeawayViewall", this
                            )
                        }
                    }
                }catch (e:Exception){
                    AppLogger.instance.logError(tag,e)
                }
            }
        }

    }
    /**
     * Bound to locationEnabledLiveData; a true value shows the retry snackbar anchored on the
     * store search card, and false does nothing.
     */
    private val retryObserver = Observer<Boolean> { show ->
        if (show) {
            Util.showSnackbar(this, binding!!.cvStore, resources.getString(R.string.text_please_retry), -1)
        }
    }

    /**
     * Bound to storeDetailsError. A null error passes null message and header to
     * Util.showErrorMessage, unlike defaultErrorObserver, which supplies its own retry and alert
     * text.
     */
    private val errorObserver = Observer<ErrorResponseModel?> { err ->
        if (err != null) {
            Util.showErrorMessage(this, err.displayMsg, err.header)
        } else {
            Util.showErrorMessage(this, null, null)
        }
    }

    /**
     * Bound to storeListError; a null error falls back to the "please retry" text under the alert
     * heading.
     */
    private val defaultErrorObserver = Observer<ErrorResponseModel?> { err ->
        if (err != null) {
            Util.showErrorMessage(this, err.displayMsg, err.header)
        } else {
            Util.showErrorMessage(this, resources.getString(R.string.text_please_retry), resources.getString(R.string.text_alert))
        }
    }

    /**
     * Receives the stores for the chosen city. An empty raw result, or an empty result after
     * Util.getPickUpStations keeps only the entries for the current mode, shows the no-store
     * dialog and returns before stations is touched.
     */
    private val storeDetailsObserver = Observer<BasePickUpStoreResponse?> { data ->
        if (data?.storeStationDetails == null || data.storeStationDetails?.size!! <= 0) {
            Util.showErrorDialog(
                this,
                resources.getString(R.string.text_no_store_this_city),
                resources.getString(R.string.text_alert)
            )
            return@Observer
        }

        allStations = Util.getPickUpStations(data, isDineIn)

        if (allStations == null || allStations!!.size <= 0) {
            Util.showErrorDialog(this, resources.getString(R.string.text_no_store_this_city), resources.getString(R.string.text_alert))
            return@Observer
        }

        // Copies into the adapter's own list instance rather than replacing the reference.
        stations!!.clear()
        stations!!.addAll(allStations!!)

        // The store search card is shown only when the station count exceeds
        // config.storeSearchViewVisibilityCounter. For example, with a counter of 5, six stations
        // show it and five hide it. With no cached config its visibility is left as it was.
        val config = Util.getCachedConfigResponse(this)

        if (config != null) {
            if (allStations!!.size > config.storeSearchViewVisibilityCounter) {
                ViewUtils.instance.showView(binding!!.cvStore)
                try {
                    if (isDineIn){
                        if (isFirstLoad) {
                            // The first load with a chosen city logs the locality and the station
                            // count as the screen-open event.
                            LocationEventManager.getInstance().logEvent(
                                "Dinein Viewall", locality!!,
                                "" + allStations!!.size, "View all Dinein restaurants Screen",
                                "DineinViewall", this
                            )
                            isFirstLoad = false
                        }
                    }else{
                        if (isFirstLoad) {
                            isFirstLoad = false
                            LocationEventManager.getInstance().logEvent(
                                "Takeaway Viewall", locality!!,
                                "" + allStations!!.size, "View all Takeaway restaurants Screen",
                                "TakeawayViewall", this
                            )
                        }
                    }
                }catch (e:Exception){
                    AppLogger.instance.logError(tag,e)
                }
            } else {
                ViewUtils.instance.hide(binding!!.cvStore)
            }
        }

        // Builds a new adapter over the refilled stations list and updates the count label.
        setupRecyclerView()
    }

    /**
     * Bound to noNetworkLiveData; a true value shows the no-internet snackbar through
     * showNoInternet, and false is ignored.
     */
    private val loadingObserver = Observer<Boolean> { show ->
        if (show) {
            showNoInternet(show)
        }
    }

    /**
     * Bound to loadingLiveData; shows the shared progress dialog while true and dismisses it on
     * false.
     */
    private val noInternetObserver = Observer<Boolean> { show ->
        if (show) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    /**
     * Receives the result of fetchCurbsideStoreDetails, carrying the store and both list
     * positions.
     */
    private val actionObserver = Observer<CurbsideStoreDetails> { details ->
       onStoreDetailsLoaded(details)
    }

    /**
     * Bound to pickUpStoreLiveData. Every non-null value is shown as an error, so it must carry a
     * non-null errorResponseModel or the !! throws.
     */
    private val storeResultObserver = Observer<PickUpStoreResponse?> { result ->
        if (result != null) {
            val err = result.errorResponseModel!!
            Util.showErrorMessage(this, err.displayMsg, err.header)
        } else {
            Util.showErrorMessage(this, null, null)
        }
    }


    /**
     * The whole setup sits in one try, so an exception at any step is logged and the remaining
     * steps are skipped. Observers registered here receive values only once the activity is
     * started, which is after isDineIn and userLocation are read below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = PickupLocationListBinding.inflate(layoutInflater)
            setContentView(binding!!.root)

            viewModel = ViewModelProvider(this)[PickUpLocationViewModel::class.java]
            progressDialog = AnimatedProgressDialog(this)
            // Both lists must exist before setupRecyclerView, which hands stations!! to the
            // adapter.
            stations = ArrayList<PickUpStation>()
            allStations = ArrayList<PickUpStation>()

            setupSearchViews()
            observeViewModel()
            setupRecyclerView()

            binding!!.tvTitle.text = resources.getString(R.string.all_restaurant)

            // The intent extra takes priority. Otherwise the saved "order_type" preference is
            // parsed with DeliveryType.valueOf, and a stored string that is not a constant name
            // throws IllegalArgumentException, which lands in the outer catch.
            if (intent.hasExtra("is_dinein_clicked")) {
                isDineIn = intent.getBooleanExtra("is_dinein_clicked", false)
            } else if (!StringUtils.isEmpty(
                    PrefUtil.getString(this, "order_type", "")
                )
            ) {
                // Example: a stored "DINEIN" gives isDineIn true; any other valid constant gives
                // false.
                val type = DeliveryType.valueOf(PrefUtil.getString(this, "order_type", ""))

                isDineIn = type == DeliveryType.DINEIN
            }

            if (intent.getSerializableExtra("user_location_detail") != null) {
                userLocation = intent.getSerializableExtra("user_location_detail") as CurrentLocationResponseModel?
                locality = userLocation!!.locality
                // Read only when a location extra is present; otherwise it stays false and no
                // location is saved with the selection.
                saveUserLocation = intent.getBooleanExtra("is_need_to_save_user_location_detail", false)
            }

            // Must follow the isDineIn decision, because fetchCityList receives it. The result
            // arrives in cityObserverLazy.
            fetchStores()

            // Any touch opens the full suggestion list. Returning false lets the default touch
            // handling, such as focus and cursor placement, still run.
            binding!!.autoCompleteCity.setOnTouchListener { _, _ ->
                binding!!.autoCompleteCity.showDropDown()
                false
            }

            // Only picking a suggestion loads a city's stores; typing alone never starts a fetch.
            binding!!.autoCompleteCity.onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>, _: View?, position: Int, _: Long ->
                    val selected = parent.getItemAtPosition(position) as String
                    onCitySelected(selected)
                }

            binding!!.autoCompleteCity.addTextChangedListener(object : TextWatcher {
                // Runs before every change, including setText calls from code. It clears both
                // lists and shows the select-city prompt, so stores of the previous city are never
                // shown against new text.
                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    ViewUtils.instance.hide(binding!!.cvStore)
                    stations!!.clear()
                    allStations!!.clear()
                    adapter?.notifyDataSetChanged()
                    updateResultCount()
                    ViewUtils.instance.showView(binding!!.llNoResult)
                    ViewUtils.instance.showView(binding!!.tvNoResultHeading)
                    binding!!.tvNoResultHeading.text = resources.getString(R.string.please_select_city)
                    binding!!.tvNoResultDescription.text = resources.getString(R.string.find_res_near_you)
                }

                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // An empty box shows the drop-down arrow and hides the clear icon; any text does
                // the reverse.
                override fun afterTextChanged(p0: Editable) {
                    if (p0.toString().isEmpty()) {
                        ViewUtils.instance.hide(binding!!.ivClose)
                        binding!!.autoCompleteCity.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.drop_down_arrow,
                            0
                        )
                    } else {
                        ViewUtils.instance.showView(binding!!.ivClose)
                        binding!!.autoCompleteCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }

                    // Logs a search event on each edit once the text is longer than two
                    // characters; for example "Col" logs and "Co" does not.
                    if (p0.toString().length > 2) {
                        try {
                            LocationEventManager.getInstance().logLocationEvent(
                                null, null, null,
                                false,
                                null, null,
                                false, "View all Dinein restaurants Screen",
                                "View all Takeaway restaurants Screen", "Search", p0.toString()
                            )
                        } catch (e: Exception) {
                            AppLogger.instance.logError(tag, e)
                        }
                    }
                }
            })

            binding!!.etSearchStore.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                // The query is lowercased and stripped of leading and trailing characters up to
                // the space code; for example "  Mall " becomes "mall".
                override fun afterTextChanged(p0: Editable) {
                    ViewUtils.instance.hide(binding!!.ivCloseStore)
                    filterStations(p0.toString().lowercase(Locale.getDefault()).trim { it <= ' ' })
                    if (p0.toString().isNotEmpty()) {
                        try {
                            LocationEventManager.getInstance().logLocationEvent(
                                null, null,
                                null,
                                false,
                                null, null,
                                false, "View all Dinein restaurants Screen",
                                "View all Takeaway restaurants Screen", "Search", p0.toString()
                            )
                        } catch (e: Exception) {
                            AppLogger.instance.logError(tag,e)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e)
        }
    }


    /**
     * Registers this activity as the click listener for the four views; onClick then branches on
     * the view id.
     */
    private fun setupSearchViews() {
        Util.setClickListeners(this, binding!!.ivClose, binding!!.ivCloseStore, binding!!.ivCity, binding!!.ivBack)
    }

    /**
     * Observers are tied to this activity's lifecycle. Note the pairings: loadingLiveData drives
     * the progress dialog and noNetworkLiveData drives the no-internet snackbar.
     */
    private fun observeViewModel() {
        val viewModel = getViewModel()

        viewModel.loadingLiveData.observe(this, noInternetObserver)
        viewModel.pickUpStoreLiveData.observe(this,storeResultObserver)
        viewModel.curbsideStoreLiveData.observe(this, actionObserver)
        viewModel.noNetworkLiveData.observe(this, loadingObserver)
        viewModel.storeListCityWiseLiveData.observe(this, storeDetailsObserver)
        viewModel.storeListError.observe(this, defaultErrorObserver)
        viewModel.locationEnabledLiveData.observe(this, retryObserver)
        viewModel.cityLiveData.observe(this, cityObserverLazy)
        viewModel.storeDetailsError.observe(this, errorObserver)
        viewModel.orderTypeLiveData.observe(this, cityObserver)
    }

    /**
     * Called from onCreate and after each city load, and each call builds a new adapter over the
     * same stations list. Row clicks come back through handleAction.
     */
    private fun setupRecyclerView() {
        try {
            binding!!.rvStores.layoutManager = LinearLayoutManager(this)
            adapter = TakeawayStoreAdapter(
                this,
                stations!!,
                true,
                false,
                ::handleAction
            )
            binding!!.rvStores.adapter = adapter
            updateResultCount()
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e)
        }
    }

    /**
     * Only Proceed events are handled, and pos indexes the possibly filtered stations list.
     * mostPos is the index in allStations of the station with the same id, matched
     * case-insensitively. When the two positions match the event is "Pre search": in an unfiltered
     * list, pos 2 finds index 2. A station shown at filtered position 0 but stored at index 3
     * gives "Post search".
     */
    private fun handleAction(action: ClickEvent){
            if (action is ClickEvent.Proceed){
                val pos = action.pos
                try {
                    var mostPos = -1
                    if (allStations != null && allStations!!.isNotEmpty()){
                        for (i in allStations!!.indices){
                            if (stations!![pos].id.equals(allStations!![i].id,true)){
                                mostPos = i
                                break
                            }
                        }
                    }
                    val isMostPopular = pos == mostPos
                    val searchType = if (isMostPopular) "Pre search" else "Post search"
                    if (stations != null && stations!!.isNotEmpty()){
                        if (isDineIn){
                            LocationEventManager.getInstance().logStoreSearchEvent("Dinein Viewall","Select - $mostPos",stations?.get(pos)?.name,"View all Dinein restaurants Screen","DineinViewall",this,null,searchType)
                        }else{
                            if (stations!![pos].curbsideStations.size > 0){
                                LocationEventManager.getInstance().logStoreSearchEvent("Takeaway Viewall","Select - $mostPos",stations?.get(pos)?.name,"View all Takeaway restaurants Screen","TakeawayViewall",this,"Curbside Store-$mostPos",searchType)
                            }else{
                                LocationEventManager.getInstance().logStoreSearchEvent("Takeaway Viewall","Select - $mostPos",stations?.get(pos)?.name,"View all Takeaway restaurants Screen","TakeawayViewall",this,"Non Curbside-$mostPos",searchType)
                            }
                        }
                    }

                }catch (e:Exception){
                    AppLogger.instance.logError(tag,e)
                }

                // From the cart, a confirmation dialog comes first and then the store is loaded
                // directly, with no curbside chooser.
                if (intent.hasExtra("from") && intent.getStringExtra("from") == "cart"){
                    DialogUtil.showTakeawayConfirm(this,"pickup location city wise list Screen"){
                        loadStoreDetails(pos)
                    }
                }else{
                    try {
                        if (stations != null && stations!!.isNotEmpty()) {
                            // Stores with curbside stations open the chooser; the others load
                            // their details at once.
                            if (stations!![pos].curbsideStations != null && stations!![pos].curbsideStations.size > 0) {
                                MyApplication.getInstance().previousScreenName = "pickup location city wise list Screen"
                                showCurbsideChooser(pos)
                            } else {
                                loadStoreDetails(pos)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        AppLogger.instance.logError(tag, e)
                    }

                }
            }

    }

    /**
     * Needs storeResponse from loadStoreDetails. It saves the station at storePosition, with
     * userLocation only if requested. From the cart it returns RESULT_OK with request_code 4;
     * otherwise it opens the home screen with CLEAR_TOP. Either way the activity finishes, and on
     * any exception it still goes home and finishes.
     */
    private fun proceedWithStore(storePosition: Int) {

        try {
            if (storeResponse == null) {
                return
            }

            if (stations != null &&
                stations!!.isNotEmpty()
            ) {
                if (saveUserLocation) {
                    Util.saveSelectedStation(
                        this, storeResponse,
                        stations!![storePosition], userLocation
                    )
                }else{
                    Util.saveSelectedStation(
                        this, storeResponse,
                        stations!![storePosition], null
                    )
                }
            }

            if (isDineIn) {
                MyApplication.getInstance().previousScreenName = "View all Dinein restaurants Screen"
            }else{
                MyApplication.getInstance().previousScreenName = "View all Takeaway restaurants Screen"

            }

            if (intent.hasExtra("from") &&
                intent.getStringExtra("from") == "cart"
            ) {
                // This local intent shadows the activity's intent property.
                var intent = Intent()
                intent.putExtra("request_code", 4)
                setResult(RESULT_OK, intent)
            } else {
                startActivity(
                    Intent(
                        this,
                        NextGenHomeActivity::class.java
                    )
                        .putExtra("isFromPickUp", true)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )

            }

            finish()

        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e)
            startActivity(
                Intent(
                    this,
                    NextGenHomeActivity::class.java
                )
                    .putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
    }

    private fun fetchStores() {

        try {
            // The city list arrives asynchronously in cityObserverLazy.
            getViewModel().fetchCityList(isDineIn)
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e)
        }

    }

    /**
     * Returns the delegate view model, not the viewModel field.
     */
    private fun getViewModel(): PickUpLocationCommonViewModel {
        return viewModelDelegate
    }

    private fun fetchStoresForCity(city: String) {
        try {
            // userLocation may be null when the intent carried no location.
            getViewModel().fetchStoreListCityWise(isDineIn, userLocation, city)
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e)
        }
    }

    /**
     * Checks the network first and then shows its own loader. The temporary order type is written
     * before the station checks, so it is stored even when the method returns early. If getStores
     * returns null, the elvis branch only dismisses the loader. Each call adds a new observer on
     * the LiveData it returns.
     */
    private fun loadStoreDetails(pos: Int) {
        try {

            if (!Util.isNetworkAvailable(this)) {
                DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
                return
            }

            val loader = AnimatedProgressDialog(this)
            loader.show()

            if (isDineIn) {
                PrefUtil.setString(this, "pref_temp_order_type", "DINEIN")
            } else {
                PrefUtil.setString(this, "pref_temp_order_type", "P")
            }

            // A missing station, empty storeId or missing view model ends the call silently after
            // dismissing the loader.
            if (stations == null ||
                stations!!.isEmpty() ||
                stations?.get(pos)?.storeId.isNullOrEmpty() ||
                viewModel == null
            ) {
                loader.dismiss()
                return
            }

            viewModel!!.getStores(stations!![pos].storeId)?.observe(this) { response ->
                loader.dismiss()

                // The outcomes are a null response (generic error), an error model (its message),
                // data with an id (store accepted), and anything else (store-not-available
                // dialog).
                if (response == null) {
                    Util.showErrorMessage(this, null, null)
                    return@observe
                }

                val error = response.errorResponseModel
                if (error != null) {
                    Util.showErrorMessage(this, error.displayMsg, error.header)
                    return@observe
                }

                if (response.data != null &&
                    !StringUtils.isEmpty(response.data!!.id)
                ) {
                    if (!StringUtils.isEmpty(response.data!!.id)) {
                        storeResponse = response.data

                        // For mix-and-match stores the status becomes "Eligible" only if it is
                        // neither "Shown" nor "Not Shown" (case-insensitive). An empty or "Not
                        // Eligible" value becomes "Eligible", while "Shown" is kept. The current
                        // status is then logged.
                        if (storeResponse!!.edvMixMatch) {

                            if (!PrefUtil.getString(
                                    this,
                                    "pref_edv_mnm_shown", ""
                                ).equals(
                                    "Shown", true
                                ) &&
                                !PrefUtil.getString(
                                    this,
                                    "pref_edv_mnm_shown", ""
                                ).equals(
                                    "Not Shown", true
                                )
                            ) {
                                PrefUtil.setString(
                                    this,
                                    "pref_edv_mnm_shown", "Eligible"
                                )
                                LocationEventManager.getInstance()
                                    .logMixMaxEvent("Eligible")
                            }
                            val mnmStatus = PrefUtil.getString(
                                this,
                                "pref_edv_mnm_shown", ""
                            )

                            LocationEventManager.getInstance().logEvent(
                                "M&M ${mnmStatus}",
                                mnmStatus!!, null,
                                null, "mmeligible",
                                this, null, null, null, true
                            )
                        } else {
                            // Non mix-and-match stores always overwrite the status with "Not
                            // Eligible", whatever it was.
                            PrefUtil.setString(
                                this,
                                "pref_edv_mnm_shown", "Not Eligible"
                            )
                            LocationEventManager.getInstance().logEvent(
                                "M&M Not Eligible",
                                "Not Eligible", null,
                                null, "mmeligible",
                                this, null, null, null, true
                            )
                            LocationEventManager.getInstance()
                                .logMixMaxEvent("Not Eligible")
                        }


                        PrefUtil.setBoolean(
                            this,
                            "pref_edv_mix_match",
                            storeResponse!!.edvMixMatch
                        )

                        // The lasting order type is written only after a valid store, and onCreate
                        // reads it back through DeliveryType.valueOf on the next visit.
                        if (isDineIn) {
                            PrefUtil.setString(this, "order_type", "DINEIN")
                        } else {
                            PrefUtil.setString(this, "order_type", "P")
                        }



                        LocationEventManager.getInstance().logLocationEvent(
                            "Manual", response.data!!.city,
                            response.data!!.region, false,
                            response.data!!.name, response.data!!.id, isDineIn,
                            "View all Dinein restaurants Screen", "View all Takeaway restaurants Screen", "Location")

                        // Must come after storeResponse is set above, or proceedWithStore returns
                        // without saving.
                        proceedWithStore(pos)
                        return@observe
                    } else {
                        DialogUtil.showDefaultDialog(
                            this,
                            resources.getString(R.string.text_alert),
                            resources.getString(R.string.text_store_not_available),
                            resources.getString(R.string.text_dismiss),
                            resources.getString(R.string.text_go_back),
                            {
                                // Only the button reported as -1 closes the screen; other buttons
                                // just dismiss the dialog.
                                which, _ ->
                                if (which == -1) {
                                    finish()
                                }
                            }, 0, 109
                        )
                        return@observe
                    }

                }

                DialogUtil.showDefaultDialog(
                    this,
                    resources.getString(R.string.text_alert),
                    resources.getString(R.string.text_store_not_available),
                    resources.getString(R.string.text_dismiss),
                    resources.getString(R.string.text_go_back),
                    {
                        which, _ ->
                        if (which == -1) {
                            finish()
                        }
                    }, 0, 109
                )

            } ?: loader.dismiss()

        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e)
        }

    }

    /**
     * Handles curbside details. The store must have a non-empty id, otherwise the
     * store-not-available dialog is shown. It sets the order type to "CURBSIDE" and saves the
     * curbside station at storePos and stationPos of stations. It then leaves the screen the same
     * way proceedWithStore does.
     */
    private fun onStoreDetailsLoaded(result: CurbsideStoreDetails?) {
        val response = result?.pickUpStoreResponse
        val index = result?.storePos
        val subIndex = result?.stationPos

        if (response?.store == null ||
            StringUtils.isEmpty(response.store!!.id)
        ) {
            DialogUtil.showDefaultDialog(
                this,
                resources.getString(R.string.text_alert),
                resources.getString(R.string.text_store_not_available),
                resources.getString(R.string.text_dismiss),
                resources.getString(R.string.text_go_back),
                {
                    which, _ ->
                    if (which == -1) {
                        this.finish()
                    }
                }, 0, 109
            )

            return
        }

        if (!StringUtils.isEmpty(response.store!!.id)) {
            selectedStore = response.store
            PrefUtil.setString(this, "order_type", "CURBSIDE")

            if (!stations.isNullOrEmpty()) {
                // Null index leaves this unknown, and the check below then fails
                val noCurbsideStations: Boolean? = if (index != null) {
                    stations?.get(index)?.curbsideStations.isNullOrEmpty()
                } else {
                    null
                }
                if (!noCurbsideStations!!) {
                    if (saveUserLocation){
                        // Without a station position nothing is saved, but the screen still
                        // navigates away below.
                        if (subIndex != null) {
                            Util.saveStoreSelection(
                                this,
                                selectedStore,
                               stations!![index!!].curbsideStations[subIndex], userLocation
                            )
                        }
                    }else{
                        if (subIndex != null) {
                            Util.saveStoreSelection(
                                this,
                                selectedStore,
                                stations!![index!!].curbsideStations[subIndex], null
                            )
                        }
                    }
                }
            }

            try {
                if (intent.hasExtra("from") && intent.getStringExtra("from") == "cart") {
                    var intent = Intent()
                    intent.putExtra("request_code", 4)
                    setResult(RESULT_OK, intent)
                } else {
                    startActivity(
                        Intent(
                            this,
                            NextGenHomeActivity::class.java
                        )
                            .putExtra("isFromPickUp", true)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }
                // Logged after the navigation starts and before finish; an exception here still
                // sends the user home.
                LocationEventManager.getInstance().logLocationEvent(
                    "Manual", response.store!!.city,
                    response.store!!.region, false,
                    response.store!!.name, response.store!!.id,
                    isDineIn, "View all Dinein restaurants Screen", "View all Takeaway restaurants Screen", "Location")
                finish()
            } catch (ex: Exception) {
                AppLogger.instance.logError(tag, ex)
                startActivity(
                    Intent(
                        this,
                        NextGenHomeActivity::class.java
                    )
                        .putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                finish()
            }


        } else {
            DialogUtil.showDefaultDialog(
                this,
                resources.getString(R.string.text_alert),
                resources.getString(R.string.text_store_not_available),
                resources.getString(R.string.text_dismiss),
                resources.getString(R.string.text_go_back),
                {
                    which, _ ->
                    if (which == -1) {
                        this.finish()
                    }
                }, 0, 109
            )

        }
    }


    /**
     * Returns silently when the position has no curbside stations. Cancel and Waiting do nothing.
     * Done loads the parent store as an ordinary pickup. Proceed fetches details for the chosen
     * curbside station.
     */
    private fun showCurbsideChooser(storePosition: Int) {
        if (stations == null || stations!!.isEmpty()) {
            return
        }

        if (stations?.get(storePosition)?.curbsideStations.isNullOrEmpty()) {
            return
        }

        val curbsideStations = stations!![storePosition].curbsideStations

        val curbsideChooser =
            ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment
                .newInstance(curbsideStations,"pickup location list Screen")

        curbsideChooser.setActionListener { action ->
            when (action) {
                is CurbsideAction.CurbsideCancel -> {}
                is CurbsideAction.CurbsideWaiting -> {}
                is CurbsideAction.CurbsideDone -> {
                    loadStoreDetails(storePosition)
                }
                is CurbsideAction.CurbsideProceed -> {
                    selectStation(storePosition, action.curbsideStorePos)
                }
            }
        }

        curbsideChooser.show(supportFragmentManager, curbsideChooser.tag)
    }

    /**
     * Sends both positions with the request so that onStoreDetailsLoaded can find the same station
     * in stations when the result returns.
     */
    private fun selectStation(storePosition: Int, stationPosition: Int) {
        if (stations.isNullOrEmpty()) {
            return
        }

        getViewModel().fetchCurbsideStoreDetails(
            stations?.get(storePosition)?.storeId,
            stations?.get(storePosition)?.curbsideStations?.get(stationPosition)?.id, storePosition,
            stationPosition
        )
    }

    /**
     * Resets searchAttempted so the next search in this city is logged again. Clearing the search
     * box runs its watcher, which restores the full list before the new fetch replaces it.
     */
    private fun onCitySelected(city: String) {
        searchAttempted = false
        binding!!.etSearchStore.setText("")
        ViewUtils.instance.hide(binding!!.llNoResult)
        fetchStoresForCity(city)
    }

    private fun showNoInternet(show: Boolean) {
        if (show) {
            DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
        }

    }

    /**
     * A non-empty query logs the first search attempt per city, then rebuilds stations from
     * allStations. A station is kept when its name or address, lowercased and trimmed, contains
     * the query. For example, "mall" keeps "City Mall". An empty query restores the full list. An
     * empty result shows only the description, with the heading hidden.
     */
    private fun filterStations(searchKeyWords: String) {
        try {
            if (searchKeyWords.isNotEmpty()) {
                if (!searchAttempted) {
                    try {
                        searchAttempted = true
                        if (isDineIn){
                            LocationEventManager
                                .getInstance().logEvent("Dinein Viewall",
                                    "Restaurant Search attempted",
                                    binding!!.autoCompleteCity.text.toString(),
                                    "View all Dinein restaurants Screen"
                                    ,"DineinViewall",this)
                        }else{
                            LocationEventManager
                                .getInstance().logEvent("Takeaway Viewall",
                                    "Restaurant Search attempted",
                                    binding!!.autoCompleteCity.text.toString(),
                                    "View all Takeaway restaurants Screen",
                                    "TakeawayViewall",this)
                        }


                    } catch (e: Exception) {
                        AppLogger.instance.logError(tag, e)
                    }
                }
                stations!!.clear()
                for (station in allStations!!) {
                    // Stations without a name are left out, even when the address matches
                    if (!StringUtils.isEmpty(station.name) &&
                        (station.name.lowercase(Locale.getDefault()).trim { it <= ' ' }
                            .contains(searchKeyWords) ||
                        station.address.lowercase(Locale.getDefault())
                            .trim { it <= ' ' }
                            .contains(searchKeyWords))
                    ) {
                        stations!!.add(station)
                    }
                }
            } else {
                stations!!.clear()
                stations!!.addAll(allStations!!)

            }
            try {
                adapter?.notifyDataSetChanged()
                updateResultCount()

                if (stations!!.isNotEmpty()) {
                    ViewUtils.instance.hide(binding!!.llNoResult)
                } else {
                    ViewUtils.instance.showView(binding!!.llNoResult)
                    ViewUtils.instance.hide(binding!!.tvNoResultHeading)
                    val thanks =
                        resources.getString(R.string.we_cannot_find_what_you_are_looking_for)
                    binding!!.tvNoResultDescription.text = thanks
                }
            } catch (ex: Exception) {
                AppLogger.instance.logError(tag, ex)
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e)
        }
    }

    /**
     * No stations leaves the label blank; otherwise the count fills the text_restaurant_count
     * format, so 12 stations supply "12".
     */
    private fun updateResultCount() {
        try {
            if (stations == null || stations!!.size <= 0) {
                binding!!.tvRestaurantCount.text = ""
            } else {
                binding!!.tvRestaurantCount.setFormattedText(
                    this@PickUpLocationListActivity.getString(R.string.text_restaurant_count),
                    arrayOf(stations!!.size.toString() + "")
                )
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e)
        }
    }

    /**
     * The screen name is set after super.onBackPressed, which may already have started finishing
     * the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isDineIn){
            MyApplication.getInstance().previousScreenName = "View all Dinein restaurants Screen"
        }else{
            MyApplication.getInstance().previousScreenName = "View all Takeaway restaurants Screen"

        }


    }

    override fun onClick(p0: View?) {
        try {
            when (p0?.id) {

                // Clears the city and both lists and shows the select-city prompt. setText("")
                // also runs the city watcher, which does the same clearing.
                R.id.iv_close -> {
                    try {
                        if (isDineIn){
                            LocationEventManager
                                .getInstance().logEvent("Dinein Viewall",
                                    "Remove city",
                                    binding!!.autoCompleteCity.text.toString(),
                                    "View all Dinein restaurants Screen"
                                    ,"DineinViewall",this)
                        }else{
                            LocationEventManager
                                .getInstance().logEvent("Takeaway Viewall",
                                    "Remove city",
                                    binding!!.autoCompleteCity.text.toString(),
                                    "View all Takeaway restaurants Screen",
                                    "TakeawayViewall",this)
                        }
                    }catch (e:Exception){
                        AppLogger.instance.logError(tag,e)
                    }
                    Util.hideKeyboard(this)
                    binding!!.autoCompleteCity.setText("")
                    ViewUtils.instance.hide(binding!!.cvStore)
                    stations!!.clear()
                    allStations!!.clear()
                    adapter?.notifyDataSetChanged()

                    updateResultCount()

                    ViewUtils.instance.showView(binding!!.llNoResult)
                    ViewUtils.instance.showView(binding!!.tvNoResultHeading)
                    binding!!.tvNoResultHeading.text = resources.getString(R.string.please_select_city)
                    binding!!.tvNoResultDescription.text = resources.getString(R.string.find_res_near_you)
                }

                // Clearing the text runs the search watcher, which restores the full station list.
                R.id.iv_close_store -> {
                    Util.hideKeyboard(this)
                    binding!!.etSearchStore.setText("")
                }

                R.id.iv_back -> {
                    if (isDineIn){
                        MyApplication.getInstance().previousScreenName = "View all Dinein restaurants Screen"
                    }else{
                        MyApplication.getInstance().previousScreenName = "View all Takeaway restaurants Screen"

                    }
                    // While no city matched the locality, the caller gets RESULT_OK with
                    // city_not_found false; after a match it gets RESULT_CANCELED.
                    if (!cityNotFound){
                        val cityIntent = Intent()
                        cityIntent.putExtra("city_not_found",cityNotFound)
                        setResult(RESULT_OK, cityIntent)
                    }else{
                        setResult(RESULT_CANCELED)
                    }
                    finish()
                }
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, e)
        }
    }

    override fun onResume() {
        // The screen view is reported under the dine-in or takeaway name before super.onResume
        // runs.
        BaseActivity.sendScreenViewEvent(if (isDineIn) "View all Dinein restaurants Screen" else "View all Takeaway restaurants Screen")
        super.onResume()

    }
}
