/*
 * Groups a nullable enroll response, an optional wallet model and module props; only the wallet
 * has a default.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.WalletDataModelV3
import com.Bralenor.models.reward.PotpEnrollResponse

data class CheesyRewardData(
    var potpEnrollResponse: PotpEnrollResponse?,
    var walletDataModelV3: WalletDataModelV3? = null,
    var moduleProps: ModuleProps?)
