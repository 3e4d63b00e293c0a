/*
 * Holds a cart response's loyalty figures, settings and messages as one immutable value. Java
 * serialization of it needs every nested field object, including whatever status holds, to be
 * serializable too.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import com.Bralenor.models.WalletDataModelV3
import java.io.Serializable

/**
 * Only errors, deficitAmount and culminatingTransaction have defaults, so callers may omit just
 * those three; every other property must be supplied and cannot be null.
 */
data class LoyaltyDetails(
    val amountToBurn: Double,
    val amountToLapse: Double,
    val balanceBurnable: BalanceBurnable,
    val burnable: Burnable,
    val burnablePoints: Double,
    val earnable: Earnable,
    val earnablePoints: Double,
    val errors: ArrayList<Error>?=null,
    val loyaltyEnabled: Boolean,
    val loyaltyProgramCode: String,
    val nextEligibleSlabs: List<EligibleSlab>,
    val overall: Overall,
    val overallPoints: Double,
    val status: Any,
    val statusInfo: StatusInfo,
    val statusMessage: String,
    val toBeConsumed: ToBeConsumed,
    val programConfig: WalletDataModelV3.ProgramConfigEntity,
    val boostWeek: HashMap<String, String>,
    val totalEnrolmentsMessage: String,
    val deficitAmount: String? = null,
    val culminatingTransaction: Boolean? = null,
) : Serializable
