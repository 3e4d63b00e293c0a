/*
 * Creates empty DataMapImpl instances, optionally filled by a builder lambda that runs on the new
 * map.
 */
package com.moengage.core.internal.collection

import com.moengage.core.internal.collection.impl.DataMapImpl

internal fun buildDataMap(builder: DataMap.() -> Unit): DataMap {
    return DataMapImpl().apply(builder)
}

internal fun createDataMap(): DataMap {
    return DataMapImpl()
}
