/*
 * Sends two kinds of POST requests on background coroutines: customer data, sent only when the
 * stored login flag is set, and a notification on/off choice for an order. Each public method
 * checks its precondition, then launches a new coroutine on the IO dispatcher. That coroutine
 * calls a private suspend helper, which builds the body through NotificationUseCase and posts it
 * through CommonApiRepo. Results are awaited but never read, and the callers' try/catch sees only
 * errors thrown while starting the coroutine, not errors inside it.
 */
package com.Bralenor.livenotifications.presentation.util

import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.livenotifications.domain.usecase.NotificationUseCase
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.repository.commonapirepo.CommonApiRepo
import com.Bralenor.rest.Resource
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object FcmTokenApiUtil {

    private val TAG = FcmTokenApiUtil::class.java.simpleName

    /**
     * Returns null without any network call when the use case builds no body, so a missing body
     * never reaches the API.
     */
    private suspend fun postCustomerData(): Resource<BaseResponseModel>? {
        val submitBody = NotificationUseCase.buildCustomerApiSubmitBody()
        return if (submitBody != null) {
            CommonApiRepo.callCustomerApi(
                url = Constants.REQUEST_POST_CUSTOMER_DATA,
                mRequestHeaders = HashMap(),
                customerAPISubmitBody = submitBody
            )
        } else {
            null
        }
    }

    /**
     * Sends the same shape of request as postCustomerData, to the enable/disable endpoint, with an
     * empty header map.
     */
    private suspend fun postNotificationEnableDisable(isEnabled: Boolean, orderId: String): Resource<BaseResponseModel>? {
        val submitBody = NotificationUseCase.buildNotificationEnableDisableSubmitBody(isEnabled, orderId)
        return if (submitBody != null) {
            CommonApiRepo.callFcmStartStopApi(
                url = Constants.REQUEST_POST_NOTIFICATION_ENABLE_DISABLE,
                mRequestHeaders = HashMap(),
                submitRequest = submitBody
            )
        } else {
            null
        }
    }

    /**
     * Returns at once. The request runs later on the IO dispatcher, and only if "is_login" is true
     * at call time.
     */
    fun saveFcmToken() {
        try {

            val ctx = MyApplication.getInstance()
            val isLoggedIn = PrefUtil.getBoolean2(ctx, "is_login", false)

            if (isLoggedIn) {

                CoroutineScope(Dispatchers.IO).launch {

                    // The result is awaited and dropped, so the caller never learns whether the
                    // post succeeded.
                    val res = async {
                        postCustomerData()
                    }

                    res.await()
                }
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, exception = e)
        }
    }

    /**
     * A null orderId makes this a no-op. Inside the let block the orderId is known to be non-null,
     * so the helper gets a non-null String.
     */
    fun startStopNotification(isEnabled: Boolean, orderId: String?) {
        try {

            orderId?.let {
                CoroutineScope(Dispatchers.IO).launch {

                    val res = async {
                        postNotificationEnableDisable(isEnabled, orderId)
                    }

                    res.await()
                }
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, exception = e)
        }
    }

}
