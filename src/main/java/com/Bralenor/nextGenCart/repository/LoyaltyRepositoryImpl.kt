/*
 * Answers loyalty and POTP enrollment questions for the cart, and makes the enrollment network
 * call. It works from stored preference values and from the application's cart item count. The
 * card code stored under pref_loyality_card_code feeds both the eligibility checks and the
 * enrollment request body. saveEnrollmentResponse sets the pref_user_enrollment flag, which
 * isPotpEligible and the POTP card check read back.
 */
package com.Bralenor.nextGenCart.repository

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nextGenCart.data.api.CartApiService
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.google.gson.JsonObject

class LoyaltyRepositoryImpl(
    private val networkManager: NetworkManager,
    private val cartService: CartApiService,
    private val context: Context
) : PotpEnrollmentRepository {

    private fun isPotpCardValid(): Boolean {
        // True only when all four hold: Util's POTP eligibility check passes, the enrollment flag
        // is set, the cart is non-empty, and the stored card code is exactly POTP1 or POTP2. A
        // missing code reads as an empty string and fails the last test.
        return Util.isPotpEligible(context) && PrefUtil.getBoolean2(context, "pref_user_enrollment", false) && MyApplication.getInstance().cartItemCount>0 && (PrefUtil.getString2(context, "pref_loyality_card_code", "") == "POTP1" || PrefUtil.getString2(context, "pref_loyality_card_code", "") == "POTP2")
    }

    private fun isLoyaltyCardValid(): Boolean {
        return Util.isLoyaltyProgramEligible(
            context,
            PrefUtil.getString2(context, "pref_loyality_card_code", "")
        )
    }

    private fun getEligiblePrograms(): ArrayList<String>? {
        return PrefUtil.getStringList(context, "pref_loyality_eligible_program", null)
    }


    override suspend fun enrollInPotp(): Resource<PotpEnrollResponse> {
        val requestBody = JsonObject().apply {
            addProperty("loyaltyCardCode", PrefUtil.getString2(context, "pref_loyality_card_code", ""))
        }

        // Headers are built inside the network block, so they are read at call time. The !! throws
        // if buildRequestHeaders returns null, and isNxgCart is added on top of the built headers.
        return networkManager.callNetwork {
            val headers = Util.buildRequestHeaders(CartUtil.getRequestHeaders(context), false)!!
            headers["isNxgCart"] = "true"
            return@callNetwork cartService.enrollUsrForCheesyRewards(
                headers,
                requestBody
            )
        }
    }

    override fun isPotpEnrolled(): Boolean {
        if(MyApplication.getInstance().cartItemCount>0) {
            // A null eligible-program list returns false. Otherwise the list must be non-empty and
            // both card checks must pass, so a one-item cart with one eligible program, code POTP2
            // and the enrolled flag set gives true when both Util checks agree.
            getEligiblePrograms()?.let { programStrings ->
                return programStrings.size > 0 && isLoyaltyCardValid() && isPotpCardValid()
            } ?: return false
        }
        return false
    }
    override fun isPotpEligible(): Boolean {
        return (PrefUtil.getBoolean2(context, "pref_user_enrollment", false))
    }

    override fun saveEnrollmentResponse(enrollmentResponse: PotpEnrollResponse?) {
        DominosPreferences.getInstance().apply {
            putBoolean("pref_user_enrollment", true)
            // A null response still marks the user enrolled and stores an empty status string.
            putString("pref_user_loyalty_status", enrollmentResponse?.enrollmentStatus ?: "")
        }
    }

    override fun getEnrollmentStatus(): Int {
        // Returns the live cart item count from the application instance; nothing is read from
        // preferences.
        return  MyApplication.getInstance().cartItemCount
    }

}
