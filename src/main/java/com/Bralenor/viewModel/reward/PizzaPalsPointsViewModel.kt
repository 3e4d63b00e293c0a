/*
 * Loads loyalty program data through RewardRequestRepository: FAQs, terms and conditions, point
 * history and opt-out. Construction immediately requests terms and FAQs, while history and opt-out
 * run only when they are called. Each request goes through doApiCall with a private
 * MutableLiveData and an ApiEndpoint constant. Observers read the matching read-only property.
 */
package com.Bralenor.viewModel.reward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.Bralenor.models.reward.FreqAskedQuesResponse
import com.Bralenor.models.reward.HistoryResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.repository.reward.RewardRequestRepository
import com.Bralenor.rest.Resource
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.dravato.androidnetworking.ApiEndpoint

class PizzaPalsPointsViewModel : NetworkingBaseViewModel() {


    private val _freqAskedLiveData: MutableLiveData<Resource<FreqAskedQuesResponse>> =
        MutableLiveData()
    private val _termsConditionLiveData: MutableLiveData<Resource<TermsConditionResponse>> =
        MutableLiveData()
    private val _historyLiveData: MutableLiveData<Resource<HistoryResponse>> = MutableLiveData()
    private val _potpEnrollLiveData: MutableLiveData<Resource<PotpEnrollResponse>> = MutableLiveData()



    val freqAskedLiveData: LiveData<Resource<FreqAskedQuesResponse>> get() = _freqAskedLiveData

    val historyLiveData: LiveData<Resource<HistoryResponse>> get() = _historyLiveData

    val potpEnrollLiveData: LiveData<Resource<PotpEnrollResponse>> get() = _potpEnrollLiveData

    val termsConditionLiveData: LiveData<Resource<TermsConditionResponse>> get() = _termsConditionLiveData

    fun fetchHistory(programCode: String) {

        // Unlike the other calls, this one passes two extra boolean arguments (true, false) to
        // doApiCall; programCode goes straight to the repository.
        doApiCall(_historyLiveData,ApiEndpoint.FREQ_ASK_QUES_ENROLL_NOW,true,false){
            RewardRequestRepository.getLoyaltyHistory(programCode)
        }
    }

    fun optOutProgram(){
        // The opt-out result is a PotpEnrollResponse, so it is delivered through
        // potpEnrollLiveData.
        doApiCall(_potpEnrollLiveData,ApiEndpoint.POTP_OPT_OUT_PROGRAM_API){
            RewardRequestRepository.getPotpEnrollment()
        }
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the MutableLiveData
     * declarations. If it were moved above them, those fields would still be null when handed to
     * doApiCall.
     */
    init {
        fetchTermsCondition()
        fetchFrequentlyAskedQuestions()
    }

    fun fetchFrequentlyAskedQuestions() {
        doApiCall(_freqAskedLiveData, ApiEndpoint.FREQ_ASK_QUES_ENROLL_NOW) {
            RewardRequestRepository.getDefaultFaqs()
        }

    }

    fun fetchTermsCondition() {
        doApiCall(_termsConditionLiveData, ApiEndpoint.TERMS_CONDITION_ENROLL_NOW) {
          RewardRequestRepository.getDefaultTermsConditions()
        }
    }

}
