package com.brisaro.xlabs.rest

import com.brisaro.xlabs.utils.GsonHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the XLabs service. Environment 1 is production, any other value staging; the
 * "backend.url" system property, when set, replaces either host (the backend stand-in here).
 */
object RetrofitClient {

    private var environment: Int = 1

    var variationApi: VariationApi? = null
        private set

    fun setEnvironment(environment: Int) {
        this.environment = environment
    }

    private val baseUrl: String
        get() = (System.getProperty("backend.url")
            ?: if (environment == 1) "https://xlabs.example" else "https://xlabs-staging.example") + "/"

    fun <T> createService(serviceClass: Class<T>): T {
        val service = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
            .build().create(serviceClass)
        if (service is VariationApi) variationApi = service
        return service
    }
}
