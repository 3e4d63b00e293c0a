/*
 * Finds one module of a given type in a CMS layout response and turns it into an item for the
 * post-order tracking screen. Each suspend function walks meta.theme.hooks in order, and the
 * modules inside each hook by index, doing the scan on Dispatchers.IO. On a type match it builds a
 * typed holder and gives it an id made from the hook alias, module index and type. It then wraps
 * the holder in a NextGenPostOrderObject that records the hook position, the module position and
 * the view type. The loops do not stop on a match, so the last match across all hooks wins, and
 * any exception is logged rather than thrown.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderModuleTypes
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderExtremeDelayWidget
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderMapModule
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderToolbar
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderVideoModule
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state, so the functions can be called in any order and each reads only the response
 * passed in.
 */
object NextGenPostOrderPrepareNonWidgetDataUseCase {


    // from cms get data responsible for extreme delay widget
    suspend fun getExtremeDelayWidgetCMSData(cmsModulesResponse: PostOrderCMSResponse, value: TrackOrderResponse?): NextGenPostOrderObject? {

        // Written inside the withContext block and read after it, since withContext suspends until
        // the block completes.
        var moduleObject: NextGenPostOrderObject? = null
        try {

            // Any exception thrown here, including from the IO switch, is caught by the
            // surrounding try.
            withContext(Dispatchers.IO) {
                // With null or empty hooks nothing is scanned, and the function returns null.
                if (!cmsModulesResponse.meta?.theme?.hooks.isNullOrEmpty()) {
                    // hookIndex is the hook's place in the hooks list, later stored as
                    // hookPosition.
                    cmsModulesResponse.meta?.theme?.hooks?.forEachIndexed { hookIndex, hookItem ->

                        val modules = hookItem.modules
                        // A hook whose modules list is null adds nothing.
                        if (modules != null) {

                            for (moduleIndex in modules.indices) {
                                val moduleItem = modules[moduleIndex]
                                // This is an exact, case-sensitive string match, so a null
                                // moduleProps or a null type never matches.
                                if (moduleItem.moduleProps?.type == "MODULE_EXTREME_DELAY_WIDGET") {

                                    val extremeDelayWidget = PostOrderExtremeDelayWidget()
                                    extremeDelayWidget.moduleProps = moduleItem.moduleProps
                                    // The holder id includes the type, so alias "top" at index 2
                                    // hashes "top_2_MODULE_EXTREME_DELAY_WIDGET". String hashCode
                                    // is a 32-bit Int widened to Long, so two different strings
                                    // can get the same id.
                                    extremeDelayWidget.id =
                                        "${hookItem.alias}_${moduleIndex}_${moduleItem.moduleProps?.type}".hashCode().toLong()
                                    extremeDelayWidget.title = moduleItem.moduleTitle
                                    // When no order response is passed, timeService is left null
                                    // and the widget is still built.
                                    extremeDelayWidget.timeService = value?.timeServiceGuarantee

                                    // A later match overwrites this value. The item id leaves out
                                    // the type, so "top_2" is hashed.
                                    moduleObject = NextGenPostOrderObject(
                                        hookPosition = hookIndex,
                                        modulePositionInHook = moduleIndex,
                                        viewType = NextGenPostOrderModuleTypes.MODULE_EXTREME_DELAY_WIDGET.position,
                                        id = "${hookItem.alias}_${moduleIndex}".hashCode().toLong(),
                                        title = "MODULE_EXTREME_DELAY_WIDGET",

                                        data = arrayListOf(extremeDelayWidget),
                                    )

                                }
                            }
                        }
                    }

                }

            }


        } catch (e: Exception) {
            // The error is logged and swallowed, and the caller gets whatever match was stored
            // before the failure.
            AppLogger.instance.logError(NextGenOrderTrackingViewModel.TAG, e = e)
        }

        // Returns null when there are no hooks or no match, or when a failure happened before any
        // match.
        return moduleObject
    }


    /**
     * Runs the same scan as above for MODULE_MAP_VIEW, but uses no order data.
     */
    suspend fun getMapCMSData(cmsModulesResponse: PostOrderCMSResponse): NextGenPostOrderObject? {

        var moduleObject: NextGenPostOrderObject? = null
        try {

            withContext(Dispatchers.IO) {
                if (!cmsModulesResponse.meta?.theme?.hooks.isNullOrEmpty()) {
                    cmsModulesResponse.meta?.theme?.hooks?.forEachIndexed { hookIndex, hookItem ->

                        val modules = hookItem.modules
                        if (modules != null) {

                            for (moduleIndex in modules.indices) {
                                val moduleItem = modules[moduleIndex]
                                // Only the last module of this type across all hooks is returned.
                                if (moduleItem.moduleProps?.type == "MODULE_MAP_VIEW") {

                                    val postOrderMapModule = PostOrderMapModule()
                                    postOrderMapModule.moduleProps = moduleItem.moduleProps

                                    // The holder id follows the alias_index_type scheme, for
                                    // example "top_0_MODULE_MAP_VIEW".
                                    postOrderMapModule.id =
                                        "${hookItem.alias}_${moduleIndex}_${moduleItem.moduleProps?.type}".hashCode().toLong()


                                    // The hook and module indices are kept so the caller can place
                                    // the item by its position in the CMS layout.
                                    moduleObject = NextGenPostOrderObject(
                                        hookPosition = hookIndex,
                                        modulePositionInHook = moduleIndex,
                                        viewType = NextGenPostOrderModuleTypes.MODULE_MAP_VIEW.position,
                                        id = "${hookItem.alias}_${moduleIndex}".hashCode().toLong(),
                                        title = "MODULE_MAP_VIEW",

                                        data = arrayListOf(postOrderMapModule),
                                    )

                                }
                            }
                        }
                    }

                }

            }


        } catch (e: Exception) {
            // The error is logged, and the result stays null or holds an earlier match.
            AppLogger.instance.logError(NextGenOrderTrackingViewModel.TAG, e = e)
        }

        return moduleObject
    }

    /**
     * Returns a plain string, not a list item: guaranteeNotApplicableRange from the
     * MODULE_ORDER_STATUS module.
     */
    suspend fun getSgCMSData(cmsModulesResponse: PostOrderCMSResponse): String? {

        var moduleObject: String? = null
        try {

            withContext(Dispatchers.IO) {
                if (!cmsModulesResponse.meta?.theme?.hooks.isNullOrEmpty()) {
                    // No position is recorded here, so the hook index is ignored.
                    cmsModulesResponse.meta?.theme?.hooks?.forEachIndexed { _, hookItem ->

                        val modules = hookItem.modules
                        if (modules != null) {

                            for (moduleIndex in modules.indices) {
                                val moduleItem = modules[moduleIndex]
                                if (moduleItem.moduleProps?.type == "MODULE_ORDER_STATUS") {

                                    // A later matching module whose field is null replaces an
                                    // earlier non-null value with null.
                                    moduleObject = moduleItem.moduleProps?.guaranteeNotApplicableRange

                                }
                            }
                        }
                    }

                }

            }


        } catch (e: Exception) {
            // A failure returns the last value read before the exception.
            AppLogger.instance.logError(NextGenOrderTrackingViewModel.TAG, e = e)
        }

        return moduleObject
    }

    /**
     * Runs the same scan for MODULE_TOOLBAR, and the toolbar holder carries only moduleProps and
     * an id.
     */
    suspend fun getToolBarCMSData(cmsModulesResponse: PostOrderCMSResponse): NextGenPostOrderObject? {

        var moduleObject: NextGenPostOrderObject? = null
        try {

            withContext(Dispatchers.IO) {
                if (!cmsModulesResponse.meta?.theme?.hooks.isNullOrEmpty()) {
                    cmsModulesResponse.meta?.theme?.hooks?.forEachIndexed { hookIndex, hookItem ->

                        val modules = hookItem.modules
                        if (modules != null) {

                            for (moduleIndex in modules.indices) {
                                val moduleItem = modules[moduleIndex]
                                // The toolbar is found by type wherever it sits, not by hook
                                // position.
                                if (moduleItem.moduleProps?.type == "MODULE_TOOLBAR") {

                                    val postOrderToolBar = PostOrderToolbar()

                                    postOrderToolBar.moduleProps = moduleItem.moduleProps

                                    postOrderToolBar.id =
                                        "${hookItem.alias}_${moduleIndex}_${moduleItem.moduleProps?.type}".hashCode().toLong()


                                    // The viewType comes from the MODULE_TOOLBAR position so the
                                    // list adapter can pick its view.
                                    moduleObject = NextGenPostOrderObject(
                                        hookPosition = hookIndex,
                                        modulePositionInHook = moduleIndex,
                                        viewType = NextGenPostOrderModuleTypes.MODULE_TOOLBAR.position,
                                        id = "${hookItem.alias}_${moduleIndex}".hashCode().toLong(),
                                        title = "MODULE_TOOLBAR",

                                        data = arrayListOf(postOrderToolBar),
                                    )

                                }
                            }
                        }
                    }

                }

            }


        } catch (e: Exception) {
            // The error is logged, and the caller must handle a null toolbar.
            AppLogger.instance.logError(NextGenOrderTrackingViewModel.TAG, e = e)
        }

        return moduleObject
    }


    /**
     * Runs the same scan for MODULE_VIDEO_SECTION and returns the last one found.
     */
    suspend fun getVideoCMSData(cmsModulesResponse: PostOrderCMSResponse): NextGenPostOrderObject? {

        var moduleObject: NextGenPostOrderObject? = null
        try {

            withContext(Dispatchers.IO) {
                if (!cmsModulesResponse.meta?.theme?.hooks.isNullOrEmpty()) {
                    cmsModulesResponse.meta?.theme?.hooks?.forEachIndexed { hookIndex, hookItem ->

                        val modules = hookItem.modules
                        if (modules != null) {

                            for (moduleIndex in modules.indices) {
                                val moduleItem = modules[moduleIndex]
                                if (moduleItem.moduleProps?.type == "MODULE_VIDEO_SECTION") {

                                    val postOrderVideo = PostOrderVideoModule()
                                    postOrderVideo.moduleProps = moduleItem.moduleProps

                                    // The id follows the same scheme as the other holders, so two
                                    // modules with the same alias, index and type get equal ids.
                                    postOrderVideo.id = "${hookItem.alias}_${moduleIndex}_${moduleItem.moduleProps?.type}".hashCode().toLong()

                                    // The item id, without the type, matches the one the other
                                    // functions build for the same hook alias and index.
                                    moduleObject = NextGenPostOrderObject(
                                        hookPosition = hookIndex,
                                        modulePositionInHook = moduleIndex,
                                        viewType = NextGenPostOrderModuleTypes.MODULE_VIDEO_SECTION.position,
                                        id = "${hookItem.alias}_${moduleIndex}".hashCode().toLong(),
                                        title = "MODULE_VIDEO_SECTION",

                                        data = arrayListOf(postOrderVideo),
                                    )

                                }
                            }
                        }
                    }

                }

            }


        } catch (e: Exception) {
            // As elsewhere, errors are logged, not rethrown.
            AppLogger.instance.logError(NextGenOrderTrackingViewModel.TAG, e = e)
        }

        // Returns null when no video module exists.
        return moduleObject
    }

}
