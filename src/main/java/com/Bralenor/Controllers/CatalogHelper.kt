/*
 * Loads the signed-in customer's details on a background coroutine, or builds a not-logged-in
 * placeholder, and reports them to analytics. Depending on legacy mode and the loaded config's
 * enaRuApi flag, it then calls the rule-engine API, applies and caches the active rules, and acts
 * on them through webhook calls, an auto-apply coupon and an alert message. fetchCustomerDetails
 * is the entry point and serializes the customer fetch with a Mutex. Rule handling, webhooks and
 * analytics events each run in their own detached IO coroutines. Observers get results through
 * loadingStateFlow and alertMessageFlow.
 */
package com.Bralenor.Controllers

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.CustomerData
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.getDisplayMessage
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * As a Kotlin object there is one instance per process, so the flow values and errorShown persist
 * across every call.
 */
object CatalogHelper : NetworkManager() {

    val TAG: String = CatalogHelper::class.java.simpleName

    /**
     * Three states: null means no result yet or reset, true means rules were applied, and false
     * means the rule API failed, had no network or threw.
     */
    private val _loadingState = MutableStateFlow<Boolean?>(null)
    val loadingStateFlow: StateFlow<Boolean?> = _loadingState.asStateFlow()

    /**
     * Starts true. The first customer-fetch FAILURE flips it, so the empty-rules fallback runs at
     * most once per process and later failures do nothing.
     */
    private var errorShown : Boolean = true

    /**
     * Holds the value of the last ALERT action that had exactly one value. Nothing in this object
     * clears it.
     */
    private val _alertMessageState = MutableStateFlow<String?>(null)
    val alertMessageFlow: StateFlow<String?> = _alertMessageState.asStateFlow()

    /**
     * Only the customer fetch runs under this lock. hitRuleEngineApi launches its own coroutine,
     * so rule processing can overlap with a later fetch.
     */
    private val mutex = Mutex()

    @JvmStatic
    @Synchronized
    fun fetchCustomerDetails() {
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                fetchCustomerDetailsAndRuleApiHit()
            }
        }
    }

    /**
     * Nothing happens when the user is logged in without location permission, or is logged out
     * while isLoggedInCache is already true.
     */
    private suspend fun fetchCustomerDetailsAndRuleApiHit() {
        try {
            val isLoggedIn = PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)
            if (isLoggedIn && MyApplication.getInstance().isLocationPermitted) {
                val customerDataResult = callNetwork {
                    HomeNextGenRepository.fetchCustomerData()
                }
                when(customerDataResult.status){
                    ResourceStatus.SUCCESS -> {
                        val customerData = customerDataResult.data
                        // sendCustomerDetailsToAnalytics also sets isLocationPermitted to false,
                        // so a later call while logged in skips the fetch until that flag is set
                        // again.
                        customerData?.customerDetails?.let { sendCustomerDetailsToAnalytics(it) }
                        // In non-legacy mode the rule API is never called, and the event records
                        // apiHit "no".
                        if (!UtilKt.isLegacyMode()) {
                            pushFlatMenuCohortEvent(customerDataResult.data?.customerDetails, UtilKt.getExcludedCategoryList().toString(), "no", "no", "")
                            return
                        }
                        // The rule API is used only when a config is loaded and its enaRuApi is
                        // true. Otherwise only the cohort event is sent.
                        val baseConfigResponse = Util.loadConfigResponse()
                        // rules logic
                        if(baseConfigResponse!=null && baseConfigResponse.enaRuApi){
                            hitRuleEngineApi(customerData)
                        } else {
                            pushFlatMenuCohortEvent(customerDataResult.data?.customerDetails, UtilKt.getExcludedCategoryList().toString(), "no", "no", "")
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        if (errorShown) {
                            errorShown = false// To ensure that no error checks are performed afterward
                            UtilKt.applyRules(listOf())// No rules are applied when the customer details cannot be fetched
                            pushFlatMenuCohortEvent(customerDataResult.data?.customerDetails, UtilKt.getExcludedCategoryList().toString(), "no", "no", "")
                        }
                    }
                    else -> {}
                }
            } else if(!isLoggedIn && !MyApplication.getInstance().isLoggedInCache){
                // The placeholder's only detail is a frequency value from a string resource, so
                // analytics and the rule API see a not-logged-in cohort.
                val customerData = CustomerData(HashMap()).apply {
                    customerDetails?.put("frequency", MyApplication.getInstance().getString(R.string.frequency_not_logged_in))
                }
                if (UtilKt.isLegacyMode()){
                    val baseConfigResponse = Util.loadConfigResponse()
                    if(baseConfigResponse!=null && baseConfigResponse.enaRuApi){
                        hitRuleEngineApi(customerData)
                        // Set right after hitRuleEngineApi returns, which is before the rule
                        // result arrives. This stops later guest calls from repeating the rule
                        // call. The other guest paths do not set it, so they resend the event on
                        // every call.
                        MyApplication.getInstance().isLoggedInCache = true
                        return
                    }
                }
                pushFlatMenuCohortEvent(customerData.customerDetails, UtilKt.getExcludedCategoryList().toString(), "no", "no", "")
            }
        } catch (e: Exception){
            // Errors from prefs, network or config loading are logged and swallowed, and the
            // loading state is left unchanged.
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Runs in a new IO coroutine that is not tied to the mutex or any lifecycle, so the caller
     * returns before any rule is handled.
     */
    private fun hitRuleEngineApi(customerData: CustomerData?){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val ruleEngineData = callNetwork {
                    HomeNextGenRepository.hitRuleEngineApi(customerData)
                }
                when(ruleEngineData.status){
                    ResourceStatus.SUCCESS -> {
                        // Only rules that pass isRuleActive are applied. If the response has
                        // no rule list, nothing is applied, but the cache is still written below.
                        val registeredRules = ruleEngineData.data?.data?.filter { UtilKt.isRuleActive(it) }
                        // A null list skips applying, the loading state and the event, but the
                        // full response is still cached below.
                        if (registeredRules != null) {
                            UtilKt.applyRules(registeredRules)
                            // Set after applyRules but before any webhook fires, so observers can
                            // read the applied rules.
                            _loadingState.value = true
                            pushFlatMenuCohortEvent(customerData?.customerDetails, UtilKt.getExcludedCategoryList().toString(), "no", "yes", "")
                            // Each active rule is dispatched by ruleType, matched without regard
                            // to case. Unknown types are ignored.
                            registeredRules.forEach { rule ->
                                if(rule.ruleType.equals("WEBHOOK", true)){
                                    rule.actions?.forEach { ruleTarget ->
                                        if(ruleTarget.targetType?.equals("GET", true)==true && ruleTarget.targetType.isNotBlankString()){
                                            ruleTarget.targetValue?.get(0)?.let { url ->
                                                hitWebHookGETApi(url)
                                            }
                                        } else if(ruleTarget.targetType?.equals("POST", true)==true && ruleTarget.targetType.isNotBlankString()){
                                            // Headers start from Util.buildRequestHeaders and are
                                            // extended by the rule's HEADERS action. Its entries
                                            // have the form name=value, and an entry such as
                                            // "a=b=c" splits into three parts and is dropped.
                                            // HEADERS, BODY_JSON and BODY_FORM are matched
                                            // case-sensitively, unlike GET and POST.
                                            val hashMapHeaders = Util.buildRequestHeaders(hashMapOf(), false)

                                            rule.actions?.firstOrNull{ it.targetType.equals("HEADERS") }?.let {
                                                it.targetValue?.forEach { headers ->
                                                    val headerArray = headers.split("=")
                                                    if(headerArray.size==2){
                                                        hashMapHeaders[headerArray[0]] = headerArray[1]
                                                    }
                                                }
                                            }

                                            // If both body actions exist, BODY_JSON wins. If
                                            // neither exists, no POST is sent.
                                            val bodyJsonRuleTarget = rule.actions?.firstOrNull { it.targetType.equals("BODY_JSON") }
                                            val bodyFormRuleTarget = rule.actions?.firstOrNull { it.targetType.equals("BODY_FORM") }

                                            if(bodyJsonRuleTarget != null){
                                                val bodyJsonObject = JsonObject()
                                                bodyJsonRuleTarget.targetValue?.forEach { bodyJson ->
                                                    val bodyJsonKeyValue = bodyJson.split("=")
                                                    if(bodyJsonKeyValue.size==2){
                                                        // A value containing ":" is replaced by the header
                                                        // stored under the same key. For example, "auth=:x"
                                                        // sends hashMapHeaders["auth"], and a missing header
                                                        // makes Gson add a JSON null.
                                                        if(bodyJsonKeyValue[1].contains(":")){
                                                            bodyJsonObject.addProperty(bodyJsonKeyValue[0], hashMapHeaders[bodyJsonKeyValue[0]])//Substitution
                                                        } else {
                                                            bodyJsonObject.addProperty(bodyJsonKeyValue[0], bodyJsonKeyValue[1])
                                                        }
                                                    }
                                                }
                                                // The POST URL is the first value of this POST
                                                // action, not of the body action.
                                                ruleTarget.targetValue?.get(0)?.let { url ->
                                                    hitWebHookPOSTApi(url, bodyJsonObject, null, hashMapHeaders)
                                                }
                                            } else if (bodyFormRuleTarget != null){

                                                val bodyForm = mutableMapOf<String, String>()
                                                bodyFormRuleTarget.targetValue?.forEach { body ->
                                                    val bodyKeyValue = body.split("=")
                                                    if(bodyKeyValue.size==2){
                                                        if(bodyKeyValue[1].contains(":")){
                                                            // Same substitution as for JSON, but a missing
                                                            // header turns into the text "null" through
                                                            // toString.
                                                            bodyForm[bodyKeyValue[0]] = hashMapHeaders[bodyKeyValue[0]].toString()//Substitution
                                                        } else {
                                                            bodyForm[bodyKeyValue[0]] = bodyKeyValue[1]
                                                        }
                                                    }
                                                }

                                                // The form body is sent with the same merged
                                                // headers.
                                                ruleTarget.targetValue?.get(0)?.let { url ->
                                                    hitWebHookPOSTApi(url, null, bodyForm, hashMapHeaders)
                                                }
                                            }
                                        }
                                    }
                                } else if (rule.ruleType.equals("OFFER_AUTO_APPLY", true)){
                                    rule.actions?.forEach { ruleTarget ->
                                        if (ruleTarget.targetType?.equals("COUPON_CODE", true) == true && ruleTarget.targetValue?.size == 1) {
                                            // Only a COUPON_CODE action with exactly one value
                                            // counts. A later matching rule overwrites an earlier
                                            // one.
                                            MyApplication.getInstance().ruleApiAutoCoupon = ruleTarget.targetValue?.get(0)
                                        }
                                    }
                                } else if (rule.ruleType.equals("ALERT", true)){
                                    rule.actions?.forEach { ruleTarget ->
                                        if (ruleTarget.targetType?.equals("ALERT", true) == true && ruleTarget.targetValue?.size == 1) {
                                            // Same one-value rule as the coupon. Each match
                                            // replaces the flow's value, so the last ALERT wins.
                                            _alertMessageState.value = ruleTarget.targetValue?.get(0)
                                        }
                                    }
                                }
                            }
                        }
                        // Caches the whole unfiltered rule list, inactive rules included, or null
                        // when the response has none.
                        UtilKt.saveRuleApiCache(ruleEngineData.data?.data)
                    }
                    ResourceStatus.FAILURE -> {
                        // Sends the error's display message in the event. Unlike the exception
                        // path, the existing cache is left as it was.
                        _loadingState.value = false
                        pushFlatMenuCohortEvent(customerData?.customerDetails, UtilKt.getExcludedCategoryList().toString(), "yes", "yes", ruleEngineData.error.getDisplayMessage())
                    }
                    ResourceStatus.NO_NETWORK -> {
                        // A missing network sends no event and leaves the cache untouched.
                        _loadingState.value = false
                    }
                    else -> {}
                }
            } catch (exp: Exception){
                // Any exception while applying or dispatching rules ends here. It reports the
                // failure and then clears the rule cache.
                _loadingState.value = false
                pushFlatMenuCohortEvent(customerData?.customerDetails, UtilKt.getExcludedCategoryList().toString(), "yes", "yes", exp.message.toString())
                AppLogger.logError(TAG, exception = exp)
                UtilKt.saveRuleApiCache(null)
            }
        }
    }

    /**
     * Fire-and-forget call: the response is ignored and errors are only logged.
     */
    private fun hitWebHookGETApi(url: String){
        CoroutineScope(Dispatchers.IO).launch {
           try{
               callNetwork {
                   HomeNextGenRepository.fetchBaseResponse(url)
               }
           } catch (e: Exception){
               AppLogger.logError(TAG, exception = e)
           }
        }
    }

    /**
     * Callers pass either a JSON or a form body and leave the other null. Null headers become an
     * empty map.
     */
    private fun hitWebHookPOSTApi(url: String,
                                  bodyJson: JsonObject?,
                                  bodyForm: Map<String, String>?,
                                  headers: Map<String, String>?){
        CoroutineScope(Dispatchers.IO).launch {
            try{
                callNetwork {
                    HomeNextGenRepository.sendRequest(url, bodyJson, bodyForm, headers ?: HashMap())
                }
            } catch (e: Exception){
                AppLogger.logError(TAG, exception = e)
            }
        }
    }

    /**
     * Each call launches its own coroutine, so events from different calls may be sent in any
     * order. apiError and apiHit are the strings "yes" or "no".
     */
    private fun pushFlatMenuCohortEvent(
        customerDetails: HashMap<String, Any>?,
        excludedCategoryId : String,
        apiError : String,
        apiHit : String,
        errorDesc : String,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The frequency, discountAffinity and bpoPref values are read from the details map
                // and may be null. The config and legacy mode are re-read at send time.
                JFlEvents.getInstance().generalEvents
                    .withFrequency(customerDetails?.get("frequency")?.toString())
                    .withDiscountAffinity(customerDetails?.get("discountAffinity")?.toString())
                    .withBpoPref(customerDetails?.get("bpoPref")?.toString())
                    .withExcludedCategoryId(excludedCategoryId)
                    .withApiError(apiError)
                    .withErrorDesc(errorDesc)
                    .withApiHit(apiHit)
                    .withRuleApiEnabled(Util.loadConfigResponse()?.enaRuApi.toString())
                    .withNonLegacyMode((!UtilKt.isLegacyMode()).toString())
                    .sendEvent("flatMenuCohort")
            } catch (exp: Exception){
                DominosLog.logError(TAG, exp.message)
            }
        }
    }

    /**
     * Runs on the caller's coroutine, inside the mutex when reached from the fetch. Null values
     * are left out of the Moengage attributes, and the rest are sent as strings.
     */
    private fun sendCustomerDetailsToAnalytics(customerDetails: HashMap<String, Any>){
        try {
            JFlEvents.getInstance().userPropertyBuilder
                .withCustomerDetails(customerDetails)
                .send()

            val attributesMap: HashMap<String, String> = hashMapOf()
            customerDetails.forEach { (key, value) ->
                if (value != null) {
                    attributesMap[key] = value.toString()
                }
            }
            MoengageUtils.addAttributes(MyApplication.getInstance(), attributesMap)
            MyApplication.getInstance().isLocationPermitted = false
        } catch (exception: Exception){
            AppLogger.logError(NextGenHomeViewModel.getTag(), exception = exception)
        }
    }

    /**
     * Lets observers tell a new run from an old result. alertMessageFlow is not reset here.
     */
    fun resetLoadingState(){
        _loadingState.value = null
    }
}
