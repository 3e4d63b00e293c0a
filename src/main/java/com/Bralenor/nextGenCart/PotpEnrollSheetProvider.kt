package com.Bralenor.nextGenCart

import com.Bralenor.activity.fragment.next_gen_home.potp.PotpEnrollBottomSheet

/**
 * Singleton factory that returns whatever PotpEnrollBottomSheet.create() gives on each invocation.
 */
object PotpEnrollSheetProvider : Function0<PotpEnrollBottomSheet> {
    override fun invoke(): PotpEnrollBottomSheet {
        return PotpEnrollBottomSheet.create()
    }
}
