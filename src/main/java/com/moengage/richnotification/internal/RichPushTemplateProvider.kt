/*
 * Builds a rich push template for one SDK instance by handing each request, with that instance, to
 * a fresh TemplateBuilder; the provider holds no other state.
 */
package com.moengage.richnotification.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.internal.model.MetaData
import com.moengage.pushbase.internal.model.RichPushTemplateState
import com.moengage.richnotification.internal.builder.TemplateBuilder

internal class RichPushTemplateProvider(
    private val sdkInstance: SdkInstance,
) {
    internal fun buildTemplate(
        context: Context,
        metaData: MetaData,
    ): RichPushTemplateState {
        return TemplateBuilder().buildTemplate(context, metaData, sdkInstance)
    }
}
