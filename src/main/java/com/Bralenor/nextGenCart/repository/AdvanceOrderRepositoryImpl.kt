/*
 * Keeps the active store id and the chosen advance-order time in preferences, so an advance order
 * can switch to another store and later switch back. updateAdvanceOrderStore copies the current id
 * to pref_previous_store_id before it overwrites it. clearAdvanceOrderTime moves that saved id
 * back and deletes the key, so clearing only has an effect after an update. Both paths reload the
 * stores for the new id after writing it.
 */
package com.Bralenor.nextGenCart.repository

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderRepository
import com.Bralenor.repository.PickUpLocationListRepository
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.UtilKt.clearReorderItemwiseData
import com.Bralenor.utils.extension.isNotBlankString

class AdvanceOrderRepositoryImpl(
    private val context: Context,
) : AdvanceOrderRepository {

    /**
     * Does nothing unless a previous id is saved; because the key is removed after restoring, a
     * second call is a no-op.
     */
    override suspend fun clearAdvanceOrderTime() {
        if (DominosPreferences.getInstance().getString("pref_previous_store_id","").isNotBlankString()) {
            PrefUtil.setString(context, "pref_store_id", PrefUtil.getString(context,
                "pref_previous_store_id",""))
            PrefUtil.remove(context, "pref_previous_store_id")
            MyApplication.getInstance().lastLocationTimestamp = 0
            PickUpLocationListRepository().loadStores(PrefUtil.getString(context,
                "pref_store_id",""))
        }
    }

    override suspend fun saveAdvanceOrderTime(
        selectedTime: Long
    ) {
        // The time is stored as the decimal string of the Long.
        DominosPreferences.getInstance().putString("pref_advance_order_time", selectedTime.toString())
    }

    override suspend fun refreshAdvanceOrderSlots() {
        DominosPreferences.getInstance().remove("pref_advance_order_time")
    }

    override suspend fun updateAdvanceOrderStore(advanceOrderStoreId: String) {
        // Skips an empty id and the id that is already active, so neither case reloads stores or
        // clears reorder data.
        if (DominosPreferences.getInstance().getString("pref_store_id","") != advanceOrderStoreId && advanceOrderStoreId.isNotEmpty()) {
            // Saves the current store before overwriting it, unless a previous id is already saved,
            // so clearAdvanceOrderTime can restore it. A null current id is saved as "".
            if (!DominosPreferences.getInstance().getString("pref_previous_store_id","").isNotBlankString()) {
                DominosPreferences.getInstance().putString(
                    "pref_previous_store_id", DominosPreferences.getInstance().getString("pref_store_id","") ?: ""
                    )
            }
            DominosPreferences.getInstance().putString("pref_store_id", advanceOrderStoreId)
            clearReorderItemwiseData()
            PickUpLocationListRepository().loadStores(advanceOrderStoreId)
        }
    }
}
