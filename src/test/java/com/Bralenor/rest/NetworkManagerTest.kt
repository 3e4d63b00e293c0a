/*
 * Each test hands callNetwork a lambda that always throws an HttpException with the same JSON
 * error body, and counts its calls to see how often the call is attempted. The first test shows a
 * 503 being made twice before the resource fails with the body's message. The second shows a 400
 * made once with the body's message, and a 406 whose message comes from the app's string resources
 * instead.
 */
package com.Bralenor.rest

import com.Bralenor.models.BaseResponseModel
import com.bralenor.srilanka.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

/** How every repository call turns the backend's answer into a Resource: retries, error bodies and the 406 case. */
@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {

    /**
     * An empty anonymous subclass is enough, since the tests only call callNetwork.
     */
    private val network = object : NetworkManager() {}

    /**
     * The body's first error carries message and messageHeader, which surface as displayMsg and as
     * the start of header.
     */
    private fun refusal(code: Int) = HttpException(
        Response.error<Any>(
            code,
            """{"errors": [{"message": "Store is closed", "messageHeader": "Sorry"}]}""".toResponseBody("application/json".toMediaType())
        )
    )

    @Test
    fun aServerErrorIsRetriedOnceAndTheBackendsMessageReachesTheCaller() = runBlocking {
        var calls = 0
        val resource = network.callNetwork<BaseResponseModel>(constantUrl = "/cart") { calls++; throw refusal(503) }

        assertEquals(2, calls)
        assertEquals(ResourceStatus.FAILURE, resource.status)
        assertEquals("Store is closed", resource.error?.displayMsg)
        // The header joins messageHeader and constantUrl with "#@#": "Sorry" + "#@#" + "/cart".
        assertEquals("Sorry#@#/cart", resource.error?.header)
    }

    @Test
    fun aClientErrorIsNotRetriedAndA406ShowsTheAppsOwnMessage() = runBlocking {
        var calls = 0
        val refused = network.callNetwork<BaseResponseModel> { calls++; throw refusal(400) }
        // The body still says "Store is closed" here, so the assertion below shows that a 406
        // ignores it.
        val notAcceptable = network.callNetwork<BaseResponseModel> { throw refusal(406) }

        // Only the 400 lambda counts, so 1 means that call was not repeated.
        assertEquals(1, calls)
        assertEquals("Store is closed", refused.error?.displayMsg)
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.txt_sorry_for_inconvenience_please_try_again),
            notAcceptable.error?.displayMsg
        )
        assertEquals(ResourceStatus.FAILURE, notAcceptable.status)
    }
}
