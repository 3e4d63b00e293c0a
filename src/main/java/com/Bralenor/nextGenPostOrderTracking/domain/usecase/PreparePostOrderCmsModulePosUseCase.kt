/*
 * Numbers CMS modules in one pass, on the Default dispatcher. It walks the hooks in order and each
 * hook's modules in order, and one counter runs across all hooks, so positions are global, not per
 * hook. For hooks [[a, b], [c]] the result is a=0, b=1, c=2. A null or empty hook list, or a hook
 * with null modules, uses no numbers. Errors are logged, and the map built so far is returned.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds a mapping of module type (String) → global position (Int) from the
 * CMS modules response.
 */
class PreparePostOrderCmsModulePosUseCase {

    suspend fun buildModulePositions(
        cmsModulesResponse: PostOrderCMSResponse
    ): ConcurrentHashMap<String, Int> {
        // ConcurrentHashMap rejects null keys, so the type check below also keeps a missing type
        // from throwing.
        val modulesPositionMap = ConcurrentHashMap<String, Int>()
        var index = 0
        try {
            withContext(Dispatchers.Default) {
                val hooks = cmsModulesResponse.meta?.theme?.hooks
                if (!hooks.isNullOrEmpty()) {
                    for (hook in hooks) {
                        val modules = hook.modules
                        if (modules != null) {
                            for (module in modules) {
                                // A module without a type keeps its position but adds no entry.
                                val type = module.moduleProps?.type
                                // Post-increment hands out the current value, so the first module
                                // gets 0. A later module with the same type overwrites the earlier
                                // entry, so the map keeps the last position for that type.
                                val position = index++
                                if (type != null) {
                                    modulesPositionMap[type] = position
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is swallowed, and the caller gets the partial map with no error
            // signal.
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, e = e)
        }
        return modulesPositionMap
    }
}
