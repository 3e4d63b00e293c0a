/*
 * Holds one fixed data center, DATA_CENTER_1, which getDataCenter returns; nothing can reassign
 * it.
 */
package com.moengage.core.internal.initialisation

import com.moengage.core.DataCenter

private val _dataCenter: DataCenter = DataCenter.DATA_CENTER_1

internal fun getDataCenter() = _dataCenter
