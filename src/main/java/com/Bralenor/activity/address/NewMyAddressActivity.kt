/*
 * Shows the user's saved delivery addresses in a vertical list, with the data coming from
 * AddressViewModel LiveData. onCreate inflates the layout, subscribes the observers and then asks
 * the view model to load addresses, which arrive in showAddresses and are copied into the list the
 * adapter reads. Adding and editing both open FindStoreMapActivity through one result launcher,
 * and only a returned request_code of 1 triggers a reload. Deleting goes through a confirmation
 * dialog whose answer comes back in onRangeChanged before the view model is asked to delete. Most
 * user actions also send analytics events to two trackers.
 */
package com.Bralenor.activity.address

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.location.FindStoreMapActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ActivityNewMyAddressBinding
import com.Bralenor.interfaces.OnRangeChangedListener
import com.Bralenor.models.MyAddress
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.viewModel.AddressViewModel
import com.bralenor.srilanka.R

class NewMyAddressActivity : BaseActivity(), View.OnClickListener, OnRangeChangedListener {

    private lateinit var binding: ActivityNewMyAddressBinding
    /**
     * This is the same list instance handed to the adapter in setUpRecyclerView, so clearing and
     * refilling it changes what the adapter shows without creating a new adapter. It is also
     * passed to the view model on delete.
     */
    private var addresses: ArrayList<MyAddress>? = null
    private var adapter: NewMyAddressAdapter? = null

    private val viewModel: AddressViewModel by viewModels()

    /**
     * Ignores the emitted list and calls loadUserAddress again, so every emission of
     * addressListLiveData causes a fresh load.
     */
    private val addressListObserver = Observer<ArrayList<MyAddress>> { refreshAddresses(it) }

    /**
     * Renders the list and its count whenever addressListSource emits.
     */
    private val addressCountObserver = Observer<ArrayList<MyAddress>> { showAddresses(it) }

    private val loadingObserver = Observer<Boolean> { showLoading(it) }

    private val noInternetObserver = Observer<Void?> { showNoInternet(it) }

    private val emptyStateObserver = Observer<Void?> { showEmptyState(it) }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. Both add and edit launches share this callback.
     */
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onLocationResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first because binding is lateinit, and every later step reads it. LiveData
        // delivers to these observers only once the activity is started, so the adapter built
        // after subscribing already exists when the first list arrives.
        bindViews()
        setUpToolBar()
        subscribeObservers()
        setUpFooterText()
        setUpRecyclerView()
        viewModel.loadUserAddress()
    }

    private fun bindViews() {
        binding = ActivityNewMyAddressBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    private fun setUpRecyclerView() {
        // Starts empty and is filled in place by showAddresses.
        val list = arrayListOf<MyAddress>()
        addresses = list
        adapter = NewMyAddressAdapter(this, list)
        binding.myAddressList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.myAddressList.adapter = adapter
    }

    private fun setUpFooterText() {
        Util.setClickListeners(this@NewMyAddressActivity, binding.addAddressBottomFull, binding.noDataFound.tvAddAddress)
    }

    private fun setUpToolBar() {
        setUpToolBar(binding.toolbar)
    }

    private fun subscribeObservers() {
        viewModel.addressListSource.observe(this, addressCountObserver)
        viewModel.addressListLiveData.observe(this, addressListObserver)
        viewModel.loaderCall.observe(this, loadingObserver)
        viewModel.noNetworkEvent.observe(this, noInternetObserver)
        viewModel.emptyEvent.observe(this, emptyStateObserver)
    }

    private fun refreshAddresses(listIt: ArrayList<MyAddress>?) {
        viewModel.loadUserAddress()
    }

    private fun showAddresses(listIt: ArrayList<MyAddress>?) {
        // The title carries the count, so three addresses give "<text_my_addresses> (3)". The !!
        // throws if the source ever emits null.
        binding.toolbar.title =  "${resources.getString(R.string.text_my_addresses)} (${listIt!!.size})"
        ViewUtils.hide(binding.noDataFound.rlNoData)
        ViewUtils.showView(binding.container)
        // Replaces the contents in place, then redraws every row, because the adapter holds this
        // same list.
        addresses?.clear()
        addresses?.addAll(listIt)
        adapter?.notifyDataSetChanged()
    }

    private fun showNoInternet(voidIt: Void?) {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this@NewMyAddressActivity)
    }

    /**
     * Reverses the visibility used by showAddresses and drops the count from the title.
     */
    private fun showEmptyState(voidIt: Void?) {
        ViewUtils.showView(binding.noDataFound.rlNoData)
        ViewUtils.hide(binding.container)
        binding.toolbar.title = resources.getString(R.string.text_my_addresses)

        EventBuilder.createNamed("No_address_available")
            .withEventCategory("No Address Available")
            .withEventAction("My Addresses Screen")
            .withDimension3("My Addresses Screen")
            .track()

        JFlEvents.create().generalEvents
            .setEventCategory("No Address Available")
            .setEventAction("My Addresses Screen")
            .setScreenName("My Addresses Screen")
            .sendEvent("No_address_available")
    }

    private fun showLoading(it: Boolean?) {
        // The !! throws on a null emission. True shows the loader, and false dismisses it.
        if(it!!) DialogUtil.showLoading(this@NewMyAddressActivity, false)
        else DialogUtil.dismissLoading()
    }

    private fun onLocationResult(result: ActivityResult?) {
        // Only successful results that carry data are considered. A missing request_code defaults
        // to -1, so only an explicit 1 reloads the list.
        if (result?.resultCode == RESULT_OK && result.data != null) {
            val requestCode = result.data?.getIntExtra("request_code", -1) ?: -1
            if (requestCode == 1) {
                viewModel.loadUserAddress()
            }
        }
    }

    fun openEditAddress(position: Int, address: MyAddress) {
        // Negative positions, such as a RecyclerView's -1 for no position, are ignored, so nothing
        // is launched for them.
        if (position >= 0) {
            // The screen name is stored here and later passed as the last argument of
            // AnalyticsTracker calls.
            MyApplication.getInstance().selectedAddressId = "My Addresses Screen"
            val locationIntent = Intent(this@NewMyAddressActivity, FindStoreMapActivity::class.java).apply {
                putExtra("from", "address")
                putExtra("action_type", "edit_address_action")
                putExtra("selected_position", position)
                putExtra(
                    "confirm_button_title",
                    "Update Address"
                )
                putExtra(
                    "address_toolbar_title",
                    "Edit Delivery Address"
                )
                putExtra("selected_address", address)
            }
            locationLauncher.launch(locationIntent)
        }
    }

    private fun deleteAddress(addressId: String?, position: Int) {
        // Analytics failures are caught and logged so they cannot prevent the deletion below.
        try{
            EventBuilder.createNamed("My_addresses_events")
                .withEventCategory("My Address")
                .withEventAction("Delete")
                .withDimension3("My Addresses Screen")
                .withEventLabel(position.toString())
                .track()

            JFlEvents.create().generalEvents
                .setEventCategory("My Address")
                .setEventAction("Delete")
                .setEventLabel(position.toString())
                .setScreenName("My Addresses Screen")
                .sendEvent("My_addresses_events")
        }catch (exception: Exception){
            DominosLog.logError(TAG, exception.message)
        }

        // The parameter is only checked for null. The id actually deleted is read again from
        // viewModel.addressList at the same position, and nothing happens if that id is null.
        if (addressId != null) {
            viewModel.addressList?.get(position)?.address_id?.let {
                viewModel.deleteMyAddress(position, it, addresses)
            }
        }

    }

    fun confirmDelete(position: Int) {
        // Passes this activity, which implements OnRangeChangedListener, together with the
        // position and request code 110. onRangeChanged does not read the request code.
        DialogUtil.showDefaultDialog(this@NewMyAddressActivity, resources.getString(R.string.text_remove_address),
            resources.getString(R.string.text_address_remove_message), resources.getString(R.string.text_yes),
            resources.getString(R.string.text_no), this@NewMyAddressActivity, position, 110)
    }

    override fun onRangeChanged(position: Int, requestCode: Int) {
        try{
            // A position of -1 is treated as declining the delete. It is logged as Delete-No and
            // the method returns without deleting.
            if(position == -1){
                AnalyticsTracker.trackEventWithCd3(this, "address",  "Address", "My Addresses", "Delete-No", "My Addresses Screen",
                    MyApplication.getInstance().selectedAddressId)

                JFlEvents.create().generalEvents
                    .setEventCategory("Address")
                    .setEventAction("My Addresses")
                    .setEventLabel("Delete-No")
                    .setScreenName("My Addresses Screen")
                    .sendEvent("address")
                return
            }
            // A position outside viewModel.addressList makes get throw, and the outer catch only
            // logs the error.
            val myAddress = viewModel.addressList?.get(position)
            val addressId = myAddress?.address_id
            deleteAddress(addressId, position)
            AnalyticsTracker.trackEventWithCd3(this, "address",  "Address", "My Addresses", "Delete-Yes", "My Addresses Screen",
                MyApplication.getInstance().selectedAddressId)

            JFlEvents.create().generalEvents
                .setEventCategory("Address")
                .setEventAction("My Addresses")
                .setEventLabel("Delete-Yes")
                .setScreenName("My Addresses Screen")
                .sendEvent("address")

        }catch (exception: Exception){
            DominosLog.logError(TAG, exception.message)
        }
    }

    override fun onClick(view: View) {
        // Only the two add buttons registered in setUpFooterText are handled. Any other view does
        // nothing.
        when (view.id) {
            R.id.add_address_bottom_full, R.id.tv_add_address -> {
                MyApplication.getInstance().selectedAddressId = "My Addresses Screen"
                // Supplies the latitude as first and the longitude as second for the map screen's
                // starting point.
                val position = UtilKt.getSavedLatLng()
                val intent = Intent(this@NewMyAddressActivity, FindStoreMapActivity::class.java).apply {
                    putExtra("latitude", position.first)
                    putExtra("longitude", position.second)
                    // location_name is added only when a non-empty "address" string is saved in
                    // preferences.
                    if (!StringUtils.isEmpty(PrefUtil.getString2(this@NewMyAddressActivity, "address","")))
                        putExtra("location_name", PrefUtil.getString2(this@NewMyAddressActivity, "address",""))
                    putExtra("address_toolbar_title", "Add Delivery Address")
                    putExtra("from", "address")
                    putExtra("is_for_delivery", true)

                    // The flag is true when "pref_is_delivery" is false or "location_from_ip" is
                    // true. For example, delivery=true with an IP location still gives true.
                    putExtra("action_type", "add_address_action")
                    // set when delivery is not the chosen mode or the location came from IP
                    putExtra(
                        "add_address_take_away_dine_in_case",
                        !PrefUtil.getBoolean2(this@NewMyAddressActivity, "pref_is_delivery", false)
                                || PrefUtil.getBoolean2(
                            this@NewMyAddressActivity,
                            "location_from_ip",
                            false
                        )
                    )

                }
                // The map screen is launched before analytics are sent, so a tracking failure here
                // happens only after navigation has started.
                locationLauncher.launch(intent)

                EventBuilder.createNamed("My_addresses_events")
                    .withEventCategory("My Address")
                    .withEventAction("Add New")
                    .withDimension3("My Addresses Screen")
                    .track()

                JFlEvents.create().generalEvents
                    .setEventCategory("My Address")
                    .setEventAction("Add New")
                    .setScreenName("My Addresses Screen")
                    .sendEvent("My_addresses_events")

                AnalyticsTracker.trackEventWithCd3(this, "Saved_addresses_events", "Saved Address at Home", "Add New Address", null, "My Addresses Screen",
                    MyApplication.getInstance().selectedAddressId)

                JFlEvents.create().generalEvents
                    .setEventCategory("Saved Address at Home")
                    .setEventAction("Add New Address")
                    .setScreenName("My Addresses Screen")
                    .sendEvent("Saved_addresses_events")
            }
            else -> {}
        }
    }

    override fun onBackPressed() {
        // Analytics errors are caught so super.onBackPressed always runs and the screen still
        // closes.
        try {
            MyApplication.getInstance().selectedAddressId = "My Addresses Screen"

            AnalyticsTracker.trackBackClick(this@NewMyAddressActivity, "My Addresses Screen",
                true, "My Addresses Screen", MyApplication.getInstance().selectedAddressId)

            JFlEvents.create().generalEvents
                .setScreenName("My Addresses Screen")
                .setSystemBack(true)
                .sendBackEvent()

        }catch (exception: Exception){
            DominosLog.logError(TAG, exception.message)
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button logs a manual back and finishes the activity, while still
        // returning the superclass result.
        if (item.itemId == android.R.id.home) {
            AnalyticsTracker.trackEventWithCd3(this@NewMyAddressActivity, "Manual_Back", "Back Button Click", "Manual Back", "Home",
                "My Addresses Screen", MyApplication.getInstance().selectedAddressId)

            JFlEvents.create().generalEvents
                .setEventCategory("Back Button Click")
                .setEventAction("Manual Back")
                .setEventLabel("Home")
                .setScreenName("My Addresses Screen")
                .sendEvent("Manual_Back")

            MyApplication.getInstance().selectedAddressId = "My Addresses Screen"
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // Sent on every resume, including when returning from the map screen.
        sendScreenViewEvent("My Addresses Screen")
        super.onResume()
    }

    companion object {
        private const val TAG = "NewMyAddressActivity"
    }
}
