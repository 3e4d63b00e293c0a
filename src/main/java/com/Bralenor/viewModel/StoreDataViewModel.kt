/*
 * Declares a private holder for a resource-wrapped advance store time response on top of the
 * networking base view model.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.MutableLiveData
import com.Bralenor.models.AdvanceStoreTimeResponse
import com.Bralenor.rest.Resource
import com.Bralenor.viewModel.base.NetworkingBaseViewModel

class StoreDataViewModel : NetworkingBaseViewModel() {
    private val advanceStoreTimeResponse = MutableLiveData<Resource<AdvanceStoreTimeResponse>>()

}
