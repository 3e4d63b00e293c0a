/*
 * After a 200 ms pause, scrolls rvHome to a module's position. When useCache is true the position
 * is looked up by id in the view model, and otherwise within the given modules list.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.HomeViewModule
import kotlinx.coroutines.delay

class ScrollToModuleCoroutine(private val fragment: NextGenHomeFragment, private val useCache: Boolean, private val moduleId: String, private val modules: List<HomeViewModule>) {
    suspend fun run() {
        delay(200L)
        // When useCache is true, modules is not read at all.
        if (useCache) {
            fragment.binding.rvHome.scrollToPosition(fragment.viewModel.getModulePosition(moduleId))
        } else {
            fragment.binding.rvHome.scrollToPosition(fragment.viewModel.getModulePositionIn(moduleId, modules))
        }
    }
}
