/*
 * Shows a list of order detail modules as a nested, non-scrolling RecyclerView inside one row of
 * the outer tracking list. The first bind with a non-empty module list creates a
 * PostOrderDetailAdapter and attaches it. Later binds keep that adapter and update it through a
 * DiffUtil pass with PostOrderTrackingInnerDiffUtil.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowOrderTrackingOrderDetailsParentViewBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.PostOrderDetailAdapter
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil.PostOrderTrackingInnerDiffUtil
import com.Bralenor.nextGenPostOrderTracking.util.disableScroll
import com.Bralenor.utils.AppLogger

class PostOrderModulesViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val onClick: ((OrderTrackingClickActions) -> Unit),
    private val binding: RowOrderTrackingOrderDetailsParentViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused across rebinds, so recycling this holder onto another row
     * diffs into the same adapter rather than rebuilding it.
     */
    private var adapter: PostOrderDetailAdapter? = null

    fun bind(data: Any) {
        try {
            if (data is NextGenPostOrderObject) {
                // An empty module list is ignored, so the adapter keeps showing its previous
                // modules.
                if (data.data.isNotEmpty()) {
                    if (adapter == null) {
                        adapter = PostOrderDetailAdapter(
                            context, binding.rvOrderDetails,
                            onClick,
                            data.data
                        )
                        binding.rvOrderDetails.apply {
                            disableScroll()
                            // The label is needed because inside apply the bare name adapter would
                            // mean the RecyclerView's own adapter property.
                            adapter = this@PostOrderModulesViewHolder.adapter
                        }
                    } else {
                        adapter?.let { adapter ->
                            val diffCallback = PostOrderTrackingInnerDiffUtil(
                                oldModules = adapter.moduleData, newModules = data.data
                            )
                            // The diff compares the adapter's current moduleData with the new list
                            // before that list is stored; the assignment that follows makes the
                            // new list the baseline for the next bind.
                            val diffResult = DiffUtil.calculateDiff(diffCallback)
                            diffResult.dispatchUpdatesTo(adapter)
                            adapter.moduleData = data.data
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Failures are logged and swallowed, so the nested list may keep stale modules.
            AppLogger.logError(exception = ex)
        }
    }
}
