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
     * Each request type has its own private mutable holder, so only this class posts results and
     * the three loads never share state.
     */
    private val potpEnrollLiveData: MutableLiveData<Resource<PotpEnrollResponse>> =
        MutableLiveData()
    private val freqAskedQuesLiveData: MutableLiveData<Resource<FreqAskedQuesResponse>> =
        MutableLiveData()
    private val termsConditionLiveData: MutableLiveData<Resource<TermsConditionResponse>> =
        MutableLiveData()

    /**
     * Headers are supplied per call rather than stored, so each request uses the map the caller
     * passes; a null payload is forwarded as is.
     */
    fun registerPotpUser(mRequestHeaders: Map<String?, String?>, jsonPayload: JsonObject?) {
        doApiCall(
            potpEnrollLiveData,
            ApiEndpoint.POTP_USER_REG
        ) {
            RewardRepository.enrollPotp(mRequestHeaders, jsonPayload)
        }
    }

    /**
     * Exposed as read-only LiveData so observers cannot post into it.
     */
    fun getTermsConditionLiveData():
            LiveData<Resource<TermsConditionResponse>> {
        return termsConditionLiveData
    }

    fun getFreqAskedQuesLiveData():
            LiveData<Resource<FreqAskedQuesResponse>> {
        return freqAskedQuesLiveData
    }

    fun getPotpEnrollLiveData():
            LiveData<Resource<PotpEnrollResponse>> {
        return potpEnrollLiveData
    }

    fun loadFrequentlyAskedQuestions(mRequestHeaders: Map<String?, String?>) {
        doApiCall(
            freqAskedQuesLiveData,
            ApiEndpoint.FREQ_ASK_QUES_ENROLL_NOW
        ) {
            RewardRepository.getFaqs(mRequestHeaders)
        }
    }

    fun loadTermsCondition(mRequestHeaders: Map<String?, String?>) {
        doApiCall(
            termsConditionLiveData,
            ApiEndpoint.TERMS_CONDITION_ENROLL_NOW
        ) {
            RewardRepository.getTermsConditions(mRequestHeaders)
        }
    }


}
