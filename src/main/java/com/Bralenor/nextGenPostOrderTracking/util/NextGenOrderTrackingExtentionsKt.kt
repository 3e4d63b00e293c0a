/*
 * Deep-copies the order tracking screen's module lists and switches a floating delivery-time
 * widget on the activity binding. copyModules walks each NextGenPostOrderObject and rebuilds every
 * recognised module type as a fresh instance with its shared fields reapplied. It writes the
 * results into a list the caller supplies, so the target holds new module objects while nested
 * values such as moduleProps stay shared with the source. setSgCMSValue is independent of the copy
 * logic: it turns a container in the extreme-delay floating widget on or off from a single string
 * value.
 */
@file:JvmName("NextGenOrderTrackingExtentionsKt")

package com.Bralenor.nextGenPostOrderTracking.util

import android.util.TypedValue
import com.Bralenor.databinding.OrderTrackingActivityBinding
import com.Bralenor.nextGenPostOrderTracking.data.DeliveryInstructionData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderAds
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCheesyRewards
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveredQuestion
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFrom
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryInstructions
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryRiderInfo
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryTo
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderEmptyModule
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderExtremeDelayWidget
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderFooter
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderMapModule
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderNpsFeedback
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderOrderStatus
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderSeparator
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderToolbar
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderVideoModule
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.setHtml
import com.Bralenor.utils.ViewUtils.showView

/**
 * Fills listToBeCopiedInto with one new NextGenPostOrderObject per element of the receiver, in the
 * same order, each holding a fresh module list. Modules of the listed types become new objects,
 * but fields assigned by reference still point at the same values as the source, so mutating those
 * nested objects shows in both lists. An empty receiver leaves the target empty.
 */
fun List<NextGenPostOrderObject>.copyModules(listToBeCopiedInto: ArrayList<NextGenPostOrderObject>) {
    // Whatever the target held before is discarded, so the call replaces the target's contents
    // rather than appending to them.
    listToBeCopiedInto.clear()
    for (nextGenObject in this) {
        // Each hook object gets its own new list, so the copy never shares a module list with the
        // source.
        val listOfNextGenObjects = ArrayList<PostOrderModule>()

        for (module in nextGenObject.data) {
            // Each branch calls copy() for a new instance and then reassigns moduleTitle,
            // moduleProps, viewType and id from the original, so those four values carry over
            // whatever copy() does with them. The branches are identical except for
            // DeliveryInstructions and RiderInfo. A module type with no branch falls to the else
            // case and is added as the same instance.
            when (module) {
                is PostOrderCheesyRewards -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            // This is a plain reference assignment, so the copy and the original
                            // hold the same moduleProps object.
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderFooter -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderDeliveryFor -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderDeliveryTo -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderDeliveryInstructions -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                            // The instruction items are rebuilt one by one, so the copy gets its
                            // own list and its own DeliveryInstructionData objects, and toggling
                            // isSelected on a copied item leaves the source item untouched. Each
                            // item is built from its isSelected, title, icon, viewType and id, and
                            // any other constructor parameter takes its default.
                            data = module.data.mapNotNull {
                                // mapNotNull drops nothing here because the constructor call never
                                // yields null, so the copied list has as many items as the source.
                                DeliveryInstructionData(
                                    isSelected = it.isSelected,
                                    title = it.title,
                                    icon = it.icon,
                                    viewType = it.viewType,
                                    id = it.id
                                )
                            }.map { it.copy() } as ArrayList<DeliveryInstructionData>
                        })
                }
                is PostOrderDeliveryOrderSummary -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderDeliveryFrom -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderOrderStatus -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderVideoModule -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderMapModule -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderNpsFeedback -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderToolbar -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderExtremeDelayWidget -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderAds -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderDeliveryRiderInfo -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                            // The four rider fields are reapplied on top of the shared ones, so
                            // the copy keeps the rider's message, mobile, image and name.
                            webRtcMessage = module.webRtcMessage
                            riderMobile = module.riderMobile
                            riderImg = module.riderImg
                            riderName = module.riderName
                        })
                }
                is PostOrderEmptyModule -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderDeliveredQuestion -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                is PostOrderSeparator -> {
                    listOfNextGenObjects.add(
                        module.copy().apply {
                            moduleTitle = module.moduleTitle
                            moduleProps = module.moduleProps
                            viewType = module.viewType
                            id = module.id
                        })
                }
                else -> listOfNextGenObjects.add(module)
            }
        }

        // The wrapper is rebuilt with the source's hookPosition, modulePositionInHook, viewType,
        // id and title, and only data is swapped for the copied module list. A module that fell to
        // the else case sits in that list as the very same instance as in the source.
        listToBeCopiedInto.add(
            NextGenPostOrderObject(
                hookPosition = nextGenObject.hookPosition,
                modulePositionInHook = nextGenObject.modulePositionInHook,
                viewType = nextGenObject.viewType,
                id = nextGenObject.id,
                title = nextGenObject.title,
                data = listOfNextGenObjects)
        )
    }
}

/**
 * The string "0" hides the widget's container. Every other value shows the container and the pizza
 * icon, renders the value as HTML in the delivery-time text at 14sp and hides the
 * delivery-guarantee text. That includes null, because null never equals "0".
 */
fun OrderTrackingActivityBinding.setSgCMSValue(sgCmsValue: String?) {
    if ("0" == sgCmsValue) {
        // Only the container is hidden; the icon, the text size and the guarantee view keep
        // whatever state an earlier call left them in.
        hide(orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget.clSgContainer)
    } else {
        showView(orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget.clSgContainer)
        showView(orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget.ivPizzaIcon)
        // The size is set in scaled pixels, so it follows the user's system font-size setting.
        orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget.tvDeliveryTime.setHtml(sgCmsValue)
        hide(orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget.tvDeliveryGuarantee)
    }
}
