/*
 * Binds the home feed's search bar. bind stores the module props, the popular-search text and the
 * position, and sets the placeholder hint. The click listener, set once in init, logs an analytics
 * click and then asks the listener to navigate to search using the props from the latest bind.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ItemHomeSearchBinding
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import java.util.Locale

class PopularSearchViewHolder(
    clickListener: (HomePageAction) -> Unit,
    private val binding: ItemHomeSearchBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var popularSearch: String = ""
    private var holderPosition: Int = 0
    private var moduleProps: ModuleProps? = null

    init {
        // Registered once per holder; it reads moduleProps when clicked, so it uses the props from
        // the most recent bind.
        binding.itemHomeSearch.setOnClickListener {
            trackClick()
            clickListener.invoke(HomePageAction.NavToSearch(moduleProps))
        }
    }
    fun bind(moduleProps: ModuleProps?, holderPosition: Int) {
        UtilKt.applyInsetModuleMargins(moduleProps, binding.root)
        this.moduleProps = moduleProps
        // Null props or a missing value leave an empty string.
        popularSearch = moduleProps?.popularSearch.orEmpty()
        this.holderPosition = holderPosition
        binding.itemHomeSearch.hint = moduleProps?.searchPlaceholder
    }

    private fun trackClick() {
        try {
            val position = holderPosition
            val adapter = bindingAdapter as NextGenHomeAdapter
            // Needs a NextGenHomeAdapter as the binding adapter. A failed cast or any other error
            // here is only logged, and navigation still happens because the invoke runs after
            // trackClick returns.
            val sectionNumber = adapter.adjustForHiddenModules(bindingAdapterPosition) + 1

            JFlEvents.factory.getInstance().generalEvents.setUserAction("Click")
                .setCategory("search")
                .setPosition("${position + 1}")
                .setLabel("text search")
                .setPosition("$sectionNumber")
                .setScreenName("nextgen home screen").setPreviousScreen(
                    MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
                )
                .fireEventByName("Click")
        } catch (exception: Exception) {
            DominosLog.logError("", exception.message)
        }
    }
}
