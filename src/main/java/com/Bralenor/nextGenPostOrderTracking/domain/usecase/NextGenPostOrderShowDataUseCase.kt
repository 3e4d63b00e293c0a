/*
 * Turns the list of post-order modules into the final list the screen shows, doing the work on the
 * Default dispatcher. Each visible parent has its sub-modules filtered, sorted by position and
 * joined by generated separators. It is then rebuilt as a new object that carries the parent's
 * hook position, module position, view type, id and title. Parents left with no visible sub-module
 * are dropped. An exception ends the walk, is logged, and the parents finished before it are still
 * returned.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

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
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderExtremeDelayWidget
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderFooter
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderNpsFeedback
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderOrderStatus
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderSeparator
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Transforms CMS-mapped [NextGenPostOrderObject] list into final display models.
 *
 * For each module:
 * - Filters sub-modules by their visibility flags.
 * - Interleaves [PostOrderSeparator] between sub-modules.
 * - Produces a [NextGenPostOrderObject] with only visible, separated sub-modules.
 *
 * Modules whose [NextGenPostOrderObject.shouldShowModule] is false are skipped.
 */
class NextGenPostOrderShowDataUseCase {

    /**
     * Parents come out in input order. An empty moduleList gives an empty result. The kept
     * sub-module objects are the same instances, placed into new lists.
     */
    suspend fun buildShowData(
        moduleList: List<NextGenPostOrderObject>
    ): ArrayList<NextGenPostOrderObject> {
        // Created outside withContext so that, after a caught exception, the parents already
        // completed are still returned.
        val finalShowData = ArrayList<NextGenPostOrderObject>()
        try {
            withContext(Dispatchers.Default) {
                for (parentModule in moduleList) {
                    // Hidden parents are skipped before their sub-modules are read, so their
                    // children never reach the output even when those children are visible
                    // themselves.
                    if (!parentModule.shouldShowModule) continue

                    val preparedSubModuleList = ArrayList<PostOrderModule>()
                    if (parentModule.data.isNotEmpty()) {
                        for (subModule in parentModule.data) {
                            // Only the types listed here can pass. Any other PostOrderModule
                            // subtype, including a PostOrderSeparator already present in data,
                            // matches no branch and is dropped, because this when has no else.
                            when (subModule) {
                                is PostOrderExtremeDelayWidget -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderOrderStatus -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderNpsFeedback -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderDeliveredQuestion -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderDeliveryTo -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderDeliveryFrom -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderDeliveryFor -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderDeliveryRiderInfo -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderDeliveryInstructions -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderDeliveryOrderSummary -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderAds -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderCheesyRewards -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                                is PostOrderFooter -> {
                                    if (subModule.shouldShowSubModule) preparedSubModuleList.add(subModule)
                                }
                            }
                        }
                    }

                    // A parent whose sub-modules were all hidden, or whose data was empty, adds
                    // nothing to the result.
                    if (preparedSubModuleList.isNotEmpty()) {
                        if (preparedSubModuleList.size > 1) {
                            // Output order follows position, not the order in data. Kotlin's
                            // sortBy is stable, so equal positions keep their input order.
                            preparedSubModuleList.sortBy { it.position }
                        }
                        val finalSubModuleList = ArrayList<PostOrderModule>()
                        // A separator follows every item except the last. For sorted items A, B, C
                        // this yields A, sep, B, sep, C. With one item the range is empty and only
                        // the final add below runs.
                        for (i in 0 until preparedSubModuleList.size - 1) {
                            finalSubModuleList.add(preparedSubModuleList[i])
                            val separator = PostOrderSeparator()
                            // The id is built from the preceding item's viewType and its index,
                            // for example "X_1_separator" for index 1, then hashed to an Int and
                            // widened to Long. A rebuild with the same order therefore gives the
                            // same separator ids.
                            separator.id = ("${preparedSubModuleList[i].viewType}_${i}_separator").hashCode().toLong()
                            finalSubModuleList.add(separator)
                        }
                        // This branch runs only for a non-empty list, so size - 1 is a valid index
                        // for the last item.
                        finalSubModuleList.add(preparedSubModuleList[preparedSubModuleList.size - 1])
                        finalShowData.add(
                            NextGenPostOrderObject(
                                parentModule.hookPosition,
                                parentModule.modulePositionInHook,
                                parentModule.viewType,
                                parentModule.id,
                                parentModule.title,
                                finalSubModuleList
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so the caller gets the partial list with
            // no error signal.
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, e = e)
        }
        return finalShowData
    }
}
