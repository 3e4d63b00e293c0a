/*
 * Maps a menu sequence response and checks whether saved preferences still match a user and store.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StoreConfig
import com.google.gson.annotations.SerializedName

data class MenuSequenceResponse(

	@field:SerializedName("sequence")
	val sequence: List<SequenceItem>? = null,

	@field:SerializedName("type")
	val type: String? = null
):BaseResponseModel() {
    companion object {
        /**
         * True only if the saved mobile equals mobileNo and the saved store id, defaulting to
         * StoreConfig's, equals storeId; a null preferences instance yields false.
         */
        fun isSequencingDataLatest(mobileNo: String, storeId: String): Boolean {
            return DominosPreferences.getInstance()?.getString("pref_user_mobile", "") == mobileNo &&
                    DominosPreferences.getInstance()?.getString("pref_store_id", StoreConfig.getStoreId()) == storeId
        }
    }
}
