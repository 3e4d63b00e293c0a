/*
 * Requests a free menu through RewardRequestRepository and publishes the result as
 * freeMenuLiveData.
 */
package com.Bralenor.viewModel.reward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.Bralenor.models.reward.FreeMenuResponse
import com.Bralenor.repository.reward.RewardRequestRepository
import com.Bralenor.rest.Resource
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint

class FreePizzaViewModel : NetworkingBaseViewModel() {
    private val _freeMenuLiveData: MutableLiveData<Resource<FreeMenuResponse>> = MutableLiveData()

    /**
     * Read-only view of the same object that doApiCall is given.
     */
    val freeMenuLiveData: LiveData<Resource<FreeMenuResponse>> get() = _freeMenuLiveData

    /**
     * Passes the URL, headers, payload and extra map unchanged to the repository, in the order
     * headers, payload, URL, map.
     */
    fun getFreeMenu(url: String,
                    mRequestHeaders: MutableMap<String, String>,
                    jsonPayload: JsonObject, map:HashMap<String,String>
    ) {
    doApiCall(_freeMenuLiveData,ApiEndpoint.FREE_MENU_API){

        RewardRequestRepository.getFreeMenu(mRequestHeaders,jsonPayload,url,map)

    }
    }
}
