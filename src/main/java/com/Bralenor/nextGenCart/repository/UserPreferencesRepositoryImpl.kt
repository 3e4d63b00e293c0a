/*
 * Answers DeliveryTimeStateProvider queries from the login flag and stored preference strings,
 * with no network calls.
 */
package com.Bralenor.nextGenCart.repository

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.nextGenCart.util.OrderFrequency
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil

class UserPreferencesRepositoryImpl(
    private val context: Context
) : DeliveryTimeStateProvider {

    override suspend fun isDeliveryAvailable(): Boolean {
       // Defaults to true when the is_login key was never stored.
       return PrefUtil.getBoolean2(context, "is_login", true)
    }

    override suspend fun getStoreId(): String {
       // Logged-in users get the stored pref_user_frequency string, and logged-out users get the
       // NotLoggedIn code NL.
       return if (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login",
                false
            )
        ) {
            DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        } else {
            OrderFrequency.NotLoggedIn.value
        }
    }

    override fun isOrderingAllowed(): Boolean {
        return DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)
    }

    override suspend fun isStoreOpen(): Boolean {
        // True only when the stored frequency is exactly N. A missing key reads as an empty string
        // and gives false.
        val storeStatus = PrefUtil.getString2(context, "pref_user_frequency", "")
        return storeStatus == "N"
    }
}
