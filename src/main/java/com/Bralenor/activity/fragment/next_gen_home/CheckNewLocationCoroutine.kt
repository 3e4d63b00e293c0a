/*
 * Works out which coordinates a store lookup should use and passes them to the view model. If the
 * cached config has a positive latLonAccuracy, the fetched location can be replaced by the
 * coordinates of the first saved address that the BaseActivity check reports as matching. Whether
 * returningUser is given then decides which view model call receives the result.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.jfllocation.JflLocationData
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString

internal fun checkIfNewLocationExistsInAddressList(
    jflLocationData: JflLocationData,
    returningUser: Boolean?,
    viewModel: NextGenHomeViewModel, fetchTime: Long
) {
    var latitude = jflLocationData.location?.latitude
    var longitude = jflLocationData.location?.longitude
    val config = Util.getCachedConfigResponse(MyApplication.getInstance())
    // With no cached config, or an accuracy of zero or less, the saved addresses are not consulted
    // and the fetched location is used as is.
    if (config != null && config.latLonAccuracy > 0) {
        // Use the coordinates of a saved address that matches the fetched location, if any
        val savedAddresses = MyApplication.getInstance().mMyAddressList
        // Addresses with a blank latitude or longitude are skipped before the match check; when
        // several addresses match, list order decides which one wins.
        val selectedAddr = savedAddresses.firstOrNull {
            it.latitude.isNotBlankString()
                    && it.longitude.isNotBlankString()
                    && !BaseActivity.checkIfNewLocationNotMatchesSavedAddress(
                latitude.toString(),
                longitude.toString(),
                it
            )
        }
        if (selectedAddr != null) {
            latitude = selectedAddr.latitude.toDouble()
            longitude = selectedAddr.longitude.toDouble()
        }
    }
    if (returningUser != null) {
        viewModel.fetchStoreFromLocationReturningUser(
            latitude.toString(),
            longitude.toString(),
            returningUser, fetchTime
        )
    } else {
        // This branch uses neither the snapped coordinates nor the fetchTime argument; it sends
        // the raw location together with the location's own fetch time.
        viewModel.fetchStoreFromLocation(
            jflLocationData.location!!.latitude.toString(),
            jflLocationData.location!!.longitude.toString(),
            jflLocationData.locationFetchTime
        )
    }
}
