package com.Bralenor.viewModel.location

import androidx.lifecycle.MutableLiveData
import com.Bralenor.Controllers.LocationController
import com.Bralenor.MyApplication
import com.Bralenor.models.LocationUpdateModel
import com.Bralenor.viewModel.base.NetworkingBaseViewModel

class LocationViewModel : NetworkingBaseViewModel() {

    /**
     * Created eagerly when the view model is constructed, so it lives exactly as long as the view
     * model.
     */
    private var locationController: LocationController = LocationController(MyApplication.getInstance())
    private var locationUpdates: MutableLiveData<LocationUpdateModel> = MutableLiveData()

}
