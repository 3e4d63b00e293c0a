/*
 * Callback contract that is handed a CommonDataModel through onDataReady.
 */
package com.Bralenor.interfaces

import com.Bralenor.models.CommonDataModel

interface OnDataReadyListener {
    fun onDataReady(commonDataModel: CommonDataModel)
}
