/*
 * Chooses a builder for a rich notification's collapsed view from the collapsed template's type
 * string and returns that builder's success flag. The context, template, metadata and SDK instance
 * go to every builder unchanged, while only the two timer types also receive the progress
 * properties. A missing collapsed template, an unknown type, or a timer type on a template that is
 * not a TimerTemplate gives false instead of a built view.
 */
package com.moengage.richnotification.internal.builder

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.internal.model.NotificationMetaData
import com.moengage.richnotification.internal.models.ProgressProperties
import com.moengage.richnotification.internal.models.Template
import com.moengage.richnotification.internal.models.TimerTemplate

/**
 * This class is responsible for delegating the notification building process to an actual builder,
 * based on the type of the template's collapsed template.
 */
internal class CollapsedTemplateBuilder(
    private val context: Context,
    private val template: Template,
    private val metaData: NotificationMetaData,
    private val sdkInstance: SdkInstance,
    private val progressProperties: ProgressProperties
) {

    private val tag = "RichPush_6.2.0_CollapsedTemplateBuilder"

    fun build(): Boolean {
        // With no collapsed template, no builder is created and nothing is logged.
        val collapsedTemplate = template.collapsedTemplate ?: return false
        return when (collapsedTemplate.type) {

            "stylizedBasic" -> {
                StylizedBasicTemplateBuilder(context, template, metaData, sdkInstance).build()
            }

            "timer" -> {
                // The smart cast to TimerTemplate is needed to construct TimerTemplateBuilder;
                // otherwise false is returned without logging.
                if (template is TimerTemplate) {
                    TimerTemplateBuilder(
                        context, template, metaData,
                        sdkInstance,
                        progressProperties
                    ).build()
                } else {
                    false
                }
            }

            "timerWithProgressbar" -> {
                if (template is TimerTemplate) {
                    TimerTemplateBuilder(
                        context, template, metaData,
                        sdkInstance,
                        progressProperties
                    ).buildWithProgressbar()
                } else {
                    false
                }
            }

            "imageBanner" -> {
                ImageBannerTemplateBuilder(context, template, metaData, sdkInstance).build()
            }

            else -> {
                // Only unsupported types are logged; matching is case-sensitive, so "Timer" ends
                // up here.
                sdkInstance.logger.log {
                    "$tag build() : Given collapsed type not supported. Type: ${collapsedTemplate.type}"
                }
                return false
            }
        }
    }

}
