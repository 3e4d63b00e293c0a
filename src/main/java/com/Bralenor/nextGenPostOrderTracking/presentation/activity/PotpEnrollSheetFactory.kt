/*
 * A singleton function object that builds a sheet through PotpEnrollBottomSheet.create() on each
 * call.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import com.Bralenor.activity.fragment.next_gen_home.potp.PotpEnrollBottomSheet

object PotpEnrollSheetFactory : () -> PotpEnrollBottomSheet {
    override fun invoke(): PotpEnrollBottomSheet = PotpEnrollBottomSheet.create()
}
