/*
 * Holds the navigation drawer's state: a header module loaded locally, the localisation file for
 * the chosen language, and the left-nav module list. Each fetch method starts its own coroutine on
 * a background dispatcher, so every result is published with postValue. Results go to LiveData,
 * and failure or no-network outcomes go to one-shot events. fetchLanguageData depends on language
 * being set first. fetchNavItems reports the elapsed request time along with an outcome label.
 */
package com.Bralenor.nextGenNavDrawer.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope

import com.Bralenor.Constants
import com.Bralenor.models.BaseLanguageFileModel
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavModuleData
import com.Bralenor.nextGenNavDrawer.domain.usecase.NextGenBaseDrawerLocalUseCase
import com.Bralenor.nextGenNavDrawer.domain.usecase.NextGenBaseDrawerUseCase
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The network use case performs both requests. The local use case supplies the header module,
 * builds the left-nav URL, maps the response into modules and records timings.
 */
class NextGenBaseDrawerViewModel(private val nextGenBaseDrawerNetworkUseCase: NextGenBaseDrawerUseCase,
                                 private val nextGenBaseDrawerLocalUseCase: NextGenBaseDrawerLocalUseCase) : NetworkingBaseViewModel(), LifecycleObserver {
    /**
     * Must be set before fetchLanguageData; while it is null that call posts nothing at all, not
     * even loading.
     */
    var language: String? = null
    /**
     * Private mutable backing; observers only get the read-only navModules view below.
     */
    private val navModulesData = MutableLiveData<ArrayList<NextGenLeftNavModuleData>>()
    private val languageFileData = MutableLiveData<BaseLanguageFileModel>()
    val loading = SingleLiveEvent<Boolean>()
    val headerModule = MutableLiveData<NextGenLeftNavModuleData>()
    val navModules: LiveData<ArrayList<NextGenLeftNavModuleData>> get() = navModulesData
    val languageFile: LiveData<BaseLanguageFileModel> get() = languageFileData
    /**
     * One-shot events, so an observer that resubscribes does not see the same failure or
     * no-network signal again.
     */
    val failureEvent = SingleLiveEvent<Boolean>()
    val noNetworkEvent = SingleLiveEvent<Boolean>()

    companion object {
        val tag: String = NextGenBaseDrawerViewModel::class.java.simpleName
    }

    /**
     * Runs on Dispatchers.Default, so the result is posted rather than set directly.
     */
    fun fetchHeaderModule() = viewModelScope.launch(Dispatchers.Default) {
        headerModule.postValue(nextGenBaseDrawerLocalUseCase.getHeaderOrLoginModule())
    }

    fun fetchLanguageData() = viewModelScope.launch(Dispatchers.IO) {
        try {
            language?.let {
                loading.postValue(true)
                // the language code replaces the "xxx" placeholder of the request URL
                val url = Constants.REQUEST_LOCALISATION_FILE.replace("xxx", it)
                val result = nextGenBaseDrawerNetworkUseCase.getSelectedLanguageLiterals(HashMap(), url)
                result?.let { resource ->
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            resource.data?.let {
                                languageFileData.postValue(it)
                            } ?: failureEvent.postValue(true)
                        }
                        ResourceStatus.FAILURE -> {
                            // An empty model carrying the error is posted so that languageFile
                            // observers can read errorResponseModel, and failureEvent fires as
                            // well.
                            val failureModel = BaseLanguageFileModel()
                            failureModel.errorResponseModel = resource.error
                            languageFileData.postValue(failureModel)
                            failureEvent.postValue(true)
                        }
                        // No-network only raises its event; the else branch ignores any other
                        // status.
                        ResourceStatus.NO_NETWORK -> noNetworkEvent.postValue(true)
                        else -> {
                        }
                    }
                    // The spinner is cleared for every status once a non-null result arrives.
                    loading.postValue(false)
                }
            }
        } catch (ex: Exception) {
            // Any exception thrown above also clears loading, signals failure and is logged.
            loading.postValue(false)
            failureEvent.postValue(true)
            AppLogger.logError(tag, exception = ex)
        }
    }

    fun fetchNavItems() = viewModelScope.launch(Dispatchers.IO) {
        // The start time is taken before the request, so on success the elapsed time also covers
        // the mapping in getLeftNavModules. For example, t1 = 1000 and t2 = 1350 give 350 ms.
        var t1 = System.currentTimeMillis();
        try {
            val result = nextGenBaseDrawerNetworkUseCase.fetchLeftNav(HashMap(), nextGenBaseDrawerLocalUseCase.buildLeftNavUrl())
            result?.let { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        resource.data?.let {
                            navModulesData.postValue(nextGenBaseDrawerLocalUseCase.getLeftNavModules(it))
                            var t2 = System.currentTimeMillis();
                            // Success is tracked without a label; when data is null, no time is
                            // tracked at all.
                            nextGenBaseDrawerLocalUseCase.trackApiTime(t2 - t1);
                        } ?: failureEvent.postValue(true)
                    }
                    ResourceStatus.FAILURE -> {
                        var t2 = System.currentTimeMillis();
                        // Failure, no-network and exception each pass their own label alongside
                        // the elapsed time.
                        nextGenBaseDrawerLocalUseCase.trackApiTime(t2 - t1, "error");
                        failureEvent.postValue(true)
                    }
                    ResourceStatus.NO_NETWORK -> {
                        var t2 = System.currentTimeMillis();
                        nextGenBaseDrawerLocalUseCase.trackApiTime(t2 - t1, "no network");
                        noNetworkEvent.postValue(true)
                    }
                    else -> {
                    }
                }
            }
        } catch (ex: Exception) {
            failureEvent.postValue(true)
            var t2 = System.currentTimeMillis();
            nextGenBaseDrawerLocalUseCase.trackApiTime(t2 - t1, "exception");
            AppLogger.logError(tag, exception = ex)
        }
    }
}
