/*
 * Runs the reward enrollment network calls for POTP registration, FAQs and terms and conditions.
 * Each request method passes doApiCall from NetworkingBaseViewModel three things: a private
 * MutableLiveData, an ApiEndpoint constant and a lambda that calls RewardRepository. Observers
 * read the matching read-only LiveData property, which returns that same object. Nothing is
 * fetched until a caller invokes a method. The three streams share no state, so they can be
 * requested in any order.
 */
package com.Bralenor.viewModel.reward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.Bralenor.models.reward.FreqAskedQuesResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.repository.reward.RewardRepository
import com.Bralenor.rest.Resource
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint

/**
 * The View model class for enroll Now of reward
 */

class EnrollNowRewardViewModel : NetworkingBaseViewModel() {

    /**
     * Writable only inside this class and exposed to observers as potpEnrollLiveData.
     */
    private val _potpEnrollLiveData: MutableLiveData<Resource<PotpEnrollResponse>> =
        MutableLiveData()
    private val _freqAskedQuesLiveData: MutableLiveData<Resource<FreqAskedQuesResponse>> =
        MutableLiveData()
    private val _termsConditionLiveData: MutableLiveData<Resource<TermsConditionResponse>> =
        MutableLiveData()

    /**
     * Headers are supplied per call rather than stored, so each request uses the map the caller
     * passes.
     */
    fun registerPotpUser(mRequestHeaders: Map<String, String>, jsonPayload: JsonObject) {
        doApiCall(
            _potpEnrollLiveData,
            ApiEndpoint.POTP_USER_REG
        ) {
            RewardRepository.enrollPotp(mRequestHeaders, jsonPayload)
        }
    }

    val termsConditionLiveData:
            LiveData<Resource<TermsConditionResponse>> get() = _termsConditionLiveData

    val freqAskedQuesLiveData:
            LiveData<Resource<FreqAskedQuesResponse>> get() = _freqAskedQuesLiveData

    val potpEnrollLiveData:
            LiveData<Resource<PotpEnrollResponse>> get() = _potpEnrollLiveData

    /**
     * Sends only headers, with no JSON payload, unlike registerPotpUser.
     */
    fun loadFrequentlyAskedQuestions(mRequestHeaders: Map<String, String>) {
        doApiCall(
            _freqAskedQuesLiveData,
            ApiEndpoint.FREQ_ASK_QUES_ENROLL_NOW
        ) {
            RewardRepository.getFaqs(mRequestHeaders)
        }
    }

    /**
     * Same pattern as the FAQ call, but it feeds termsConditionLiveData.
     */
    fun loadTermsCondition(mRequestHeaders: Map<String, String>) {
        doApiCall(
            _termsConditionLiveData,
            ApiEndpoint.TERMS_CONDITION_ENROLL_NOW
        ) {
            RewardRepository.getTermsConditions(mRequestHeaders)
        }
    }


}
