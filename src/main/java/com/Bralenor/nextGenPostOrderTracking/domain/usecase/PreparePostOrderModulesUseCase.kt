/*
 * Turns a CMS response for post-order tracking into the flat list of rows a screen renders,
 * working on Dispatchers.IO. Each hook's modules are matched by their type string: some types
 * become a standalone row at once, and the others are gathered per hook, sorted by their CMS
 * position and added as one grouped row after that hook's standalone rows. When the response has
 * no hooks, the result is a single empty-widget row instead. Any exception is logged, and the rows
 * built so far are returned. The final list is then sorted by hookPosition.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderModuleTypes
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderAds
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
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
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModuleProps
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderNpsFeedback
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderOrderStatus
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderViewTypes
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state between calls. Each prepareModules call builds and returns its own new list, so
 * one instance can be shared by callers.
 */
class PreparePostOrderModulesUseCase {
    /**
     * Never throws for a malformed response: failures are logged and a possibly partial list is
     * returned. The result is empty when hooks exist but none of their modules has a recognised
     * type, because the empty-widget fallback only runs when the hook list itself is null or
     * empty.
     */
    suspend fun prepareModules(
        cmsModulesResponse: PostOrderCMSResponse,
    ): List<NextGenPostOrderObject> {
        // This list is the result of the method and is filled only inside the IO block. It is read
        // after withContext returns, so the caller never sees it while another thread is still
        // writing to it.
        val finalCmsModules = ArrayList<NextGenPostOrderObject>()
        try {
            // Mapping runs on the IO dispatcher. Because withContext suspends until the block
            // ends, the code after it sees every row added here.
            withContext(Dispatchers.IO) {
                // Takes the else branch when meta, theme or hooks is null, or when hooks is empty.
                // Only the hook list is checked here, not whether any hook holds usable modules.
                if (!cmsModulesResponse.meta?.theme?.hooks.isNullOrEmpty()) {
                    // hookPosition is the hook's index in the CMS list. It becomes the row's
                    // hookPosition, which the final sort uses. hookList collects this hook's
                    // grouped modules and is rebuilt for each hook.
                    cmsModulesResponse.meta?.theme?.hooks?.forEachIndexed { hookPosition, hook ->
                        val hookList = ArrayList<PostOrderModule>()
                        // A hook whose modules list is null or empty adds no rows at all, not even
                        // an empty group.
                        if (!hook.modules.isNullOrEmpty()) {
                            // index counts every module in the hook, including ones skipped below.
                            // For modules [unknown type, MODULE_FOOTER], the footer gets index 1,
                            // and that index goes into its ids.
                            hook.modules.forEachIndexed { index, cmsModule ->
                                if (!cmsModule.moduleProps?.type.isNullOrEmpty()) {
                                    // Unmatched type strings fall through with no branch and are
                                    // dropped silently. Matched types either go into hookList
                                    // (grouped) or go straight into finalCmsModules as a row of
                                    // their own.
                                    when (cmsModule.moduleProps?.type) {
                                        "MODULE_ORDER_STATUS_QUESTION" -> {
                                            // Every grouped type sets position, because hookList
                                            // is sorted by it before the group row is built. The
                                            // standalone types leave it unset, since nothing sorts
                                            // them by it.
                                            val module = PostOrderDeliveredQuestion()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.position = cmsModule.position
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_ORDER_STATUS_QUESTION.position
                                            module.shouldShowSubModule = false
                                            // Module ids hash "alias_index_type". For example,
                                            // alias "top", index 2 and type
                                            // MODULE_ORDER_STATUS_QUESTION hash
                                            // "top_2_MODULE_ORDER_STATUS_QUESTION". The String
                                            // hash is an Int and is widened to Long, so negative
                                            // hashes stay negative. Two hooks with the same alias
                                            // give equal ids for modules at the same index and
                                            // type.
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            hookList.add(module)
                                        }

                                        "MODULE_FOOTER" -> {
                                            // The footer is a standalone row. Among the rows built
                                            // here that set the flags explicitly, it is the only
                                            // one that passes shouldShowModule true and
                                            // shouldShowSubModule true.
                                            val module = PostOrderFooter()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_FOOTER.position
                                            module.shouldShowSubModule = true
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            // The row id hashes "alias_index" without the type,
                                            // for example "top_1" for alias "top" at index 1. The
                                            // third value is the literal 5, not a constant from
                                            // the view-type classes.
                                            finalCmsModules.add(
                                                NextGenPostOrderObject(
                                                    hookPosition,
                                                    index,
                                                    5,
                                                    "${hook.alias}_${index}".hashCode().toLong(),
                                                    "MODULE_FOOTER",
                                                    data = arrayListOf(module),
                                                    shouldShowModule = true,
                                                )
                                            )
                                        }

                                        "MODULE_DELIVERY_TO" -> {
                                            val module = PostOrderDeliveryTo()
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_DELIVERY_TO.position
                                            module.position = cmsModule.position
                                            module.moduleProps = cmsModule.moduleProps
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.shouldShowSubModule = false
                                            hookList.add(module)
                                        }

                                        "MODULE_DELIVERY_INSTRUCTIONS" -> {
                                            val module = PostOrderDeliveryInstructions()
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_DELIVERY_INSTRUCTIONS.position
                                            module.position = cmsModule.position
                                            module.moduleProps = cmsModule.moduleProps
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.shouldShowSubModule = false
                                            hookList.add(module)
                                        }

                                        "MODULE_RIDER_DETAILS" -> {
                                            val module = PostOrderDeliveryRiderInfo()
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_RIDER_DETAILS.position
                                            module.position = cmsModule.position
                                            module.moduleProps = cmsModule.moduleProps
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.shouldShowSubModule = false
                                            hookList.add(module)
                                        }

                                        "MODULE_DELIVERY_FROM" -> {
                                            val module = PostOrderDeliveryFrom()
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_DELIVERY_FROM.position
                                            module.position = cmsModule.position
                                            module.moduleProps = cmsModule.moduleProps
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.shouldShowSubModule = false
                                            hookList.add(module)
                                        }

                                        "MODULE_ORDER_STATUS" -> {
                                            val module = PostOrderOrderStatus()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.position = cmsModule.position
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_ORDER_STATUS.position
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.shouldShowSubModule = false
                                            hookList.add(module)
                                        }

                                        "MODULE_DELIVERY_FOR" -> {
                                            val module = PostOrderDeliveryFor()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_DELIVERY_FOR.position
                                            module.position = cmsModule.position
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.shouldShowSubModule = false
                                            hookList.add(module)
                                        }

                                        "MODULE_ORDER_SUMMARY" -> {
                                            val module = PostOrderDeliveryOrderSummary()
                                            module.position = cmsModule.position
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_ORDER_SUMMARY.position
                                            module.moduleProps = cmsModule.moduleProps
                                            module.shouldShowSubModule = false
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            hookList.add(module)

                                        }

                                        "MODULE_CHEESY_REWARDS" -> {
                                            // Standalone and hidden. Its row's third value is the
                                            // literal 4, and it is added with shouldShowModule
                                            // false.
                                            val module = PostOrderCheesyRewards()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_CHEESY_REWARDS.position
                                            module.shouldShowSubModule = false
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()

                                            finalCmsModules.add(
                                                NextGenPostOrderObject(
                                                    hookPosition,
                                                    index,
                                                    4,
                                                    "${hook.alias}_${index}".hashCode().toLong(),
                                                    "MODULE_CHEESY_REWARDS",
                                                    data = arrayListOf(module),
                                                    shouldShowModule = false,
                                                )
                                            )
                                        }

                                        "MODULE_EXTREME_DELAY_WIDGET" -> {
                                            // The same PostOrderViewTypes value is used both as
                                            // the module's viewType and as the row's third value.
                                            // This differs from the other standalone types, whose
                                            // module viewType comes from
                                            // NextGenPostOrderModuleTypes.
                                            val module = PostOrderExtremeDelayWidget()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.viewType =
                                                PostOrderViewTypes.ORDER_EXTREME_DELAY_WIDGET.value
                                            // Only this branch sets a title, and it uses the type
                                            // string itself.
                                            module.title = "MODULE_EXTREME_DELAY_WIDGET"
                                            module.shouldShowSubModule = false

                                            finalCmsModules.add(
                                                NextGenPostOrderObject(
                                                    hookPosition,
                                                    index,
                                                    PostOrderViewTypes.ORDER_EXTREME_DELAY_WIDGET.value,
                                                    "${hook.alias}_${index}".hashCode().toLong(),
                                                    "MODULE_EXTREME_DELAY_WIDGET",
                                                    data = arrayListOf(module),
                                                    shouldShowModule = false,
                                                )
                                            )
                                        }

                                        "MODULE_AD_BANNERS_SINGLE_IMAGE" -> {
                                            // The three ad branches all build a PostOrderAds and
                                            // copy the module's apiUrl. Each uses its own
                                            // NextGenPostOrderModuleTypes value for the module and
                                            // its own PostOrderViewTypes value as the row's third
                                            // value. For this branch that value is SINGLE_AD_VIEW.
                                            val module = PostOrderAds()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_AD_BANNERS_SINGLE_IMAGE.position
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.apiUrl = cmsModule.apiUrl
                                            module.shouldShowSubModule = false

                                            finalCmsModules.add(
                                                NextGenPostOrderObject(
                                                    hookPosition,
                                                    index,
                                                    PostOrderViewTypes.SINGLE_AD_VIEW.value,
                                                    "${hook.alias}_${index}".hashCode().toLong(),
                                                    "MODULE_AD_BANNERS_SINGLE_IMAGE",
                                                    data = arrayListOf(module),
                                                    shouldShowModule = false,
                                                )
                                            )

                                        }

                                        "MODULE_AD_BANNERS_VIDEO" -> {
                                            // Same as the single-image branch, but with the video
                                            // constants. The row's third value is VIDEO_AD_VIEW.
                                            val module = PostOrderAds()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_AD_BANNERS_VIDEO.position
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.apiUrl = cmsModule.apiUrl
                                            module.shouldShowSubModule = false

                                            finalCmsModules.add(
                                                NextGenPostOrderObject(
                                                    hookPosition,
                                                    index,
                                                    PostOrderViewTypes.VIDEO_AD_VIEW.value,
                                                    "${hook.alias}_${index}".hashCode().toLong(),
                                                    "MODULE_AD_BANNERS_VIDEO",
                                                    data = arrayListOf(module),
                                                    shouldShowModule = false,
                                                )
                                            )
                                        }

                                        "MODULE_AD_BANNERS_CAROUSEL" -> {
                                            // Same again, but with the carousel constants. The
                                            // row's third value is MULTI_AD_VIEW.
                                            val module = PostOrderAds()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_AD_BANNERS_CAROUSEL.position
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.apiUrl = cmsModule.apiUrl
                                            module.shouldShowSubModule = false

                                            finalCmsModules.add(
                                                NextGenPostOrderObject(
                                                    hookPosition,
                                                    index,
                                                    PostOrderViewTypes.MULTI_AD_VIEW.value,
                                                    "${hook.alias}_${index}".hashCode().toLong(),
                                                    "MODULE_AD_BANNERS_CAROUSEL",
                                                    data = arrayListOf(module),
                                                    shouldShowModule = false,
                                                )
                                            )
                                        }

                                        "MODULE_NPS_FEEDBACK" -> {
                                            // Grouped like the delivery and status modules, so it
                                            // is shown inside this hook's group row rather than as
                                            // a row of its own.
                                            val module = PostOrderNpsFeedback()
                                            module.moduleProps = cmsModule.moduleProps
                                            module.position = cmsModule.position
                                            module.viewType =
                                                NextGenPostOrderModuleTypes.MODULE_NPS_FEEDBACK.position
                                            module.id =
                                                "${hook.alias}_${index}_${cmsModule.moduleProps?.type}".hashCode()
                                                    .toLong()
                                            module.shouldShowSubModule = false
                                            hookList.add(module)
                                        }
                                    }
                                }
                            }
                            // A hook with only standalone types, such as a lone footer, gets no
                            // group row.
                            if (!hookList.isNullOrEmpty()) {
                                if (hookList.size > 1) {
                                    // Orders the grouped modules by their CMS position, not by
                                    // list index. The sort is stable, so modules with equal
                                    // positions keep their CMS order. For example, positions [3,
                                    // 1, 3] become 1, then the first 3, then the second 3.
                                    hookList.sortBy {
                                        it.position
                                    }
                                }
                                // The grouped row always has index 0, and its third value is
                                // hookPosition + 1 (hook 0 gives 1). Its outer id hashes alias,
                                // hookPosition and a group suffix, for example "top_0_group". It
                                // is appended after that hook's standalone rows.
                                finalCmsModules.add(
                                    NextGenPostOrderObject(
                                        hookPosition,
                                        0,
                                        hookPosition + 1,
                                        "${hook.alias}_${hookPosition}_group".hashCode().toLong(),
                                        hook.alias,
                                        data = hookList,
                                        shouldShowModule = false,
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // No hooks configured: show a single empty widget instead
                    val module = PostOrderEmptyModule()
                    // The empty module carries only a type string in its props. Whatever reads it
                    // has no other CMS data to go on.
                    module.moduleProps = PostOrderModuleProps("MODULE_EMPTY_WIDGET")
                    // The same fixed id is given to the module and to its row, so this fallback
                    // row keeps one id across calls.
                    module.id = -675604017L
                    // Omits shouldShowModule, so this row takes the constructor's default. Its
                    // hookPosition is 100, but as the only row it is not reordered.
                    finalCmsModules.add(
                        NextGenPostOrderObject(
                            100,
                            0,
                            NextGenPostOrderModuleTypes.MODULE_EMPTY_WIDGET.position,
                            -675604017L,
                            "MODULE_EMPTY_WIDGET",
                            data = arrayListOf(module)
                        )
                    )
                }
            }

        } catch (e: Exception) {
            // Catches any Exception from the mapping, including failures in the model setters or
            // the constructor.
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, exception = e)
            // Returns early, so the partial list skips the hookPosition sort below and keeps its
            // append order.
            return finalCmsModules
        }

        try {
            // The sort is stable, so rows with equal hookPosition keep their append order: a
            // hook's standalone rows in module order, then its group row. For example, hook 0 with
            // [ORDER_STATUS, FOOTER] yields the footer row, then the group row, both with
            // hookPosition 0.
            if (finalCmsModules.size > 1) {
                finalCmsModules.sortBy {
                    it.hookPosition
                }
            }
        } catch (e: Exception) {
            // A sort failure is only logged, and the list is still returned in append order.
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, exception = e)
        }
        return finalCmsModules
    }
}
