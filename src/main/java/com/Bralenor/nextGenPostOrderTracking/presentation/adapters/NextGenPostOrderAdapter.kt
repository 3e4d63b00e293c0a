/*
 * Shows a list of order-tracking widgets from one shared NextGenPostOrderWidgetData, choosing a
 * layout and view holder for each row from that row's viewType. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on the same type codes, because binding casts
 * the holder to the class that creation made for that code. Once a RecyclerView is passed to
 * attachScrollListener, each change of the first visible row marks that row visible in the shared
 * data. It then reports the row through homeActions and onClick, in a fixed order.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.DeliveredWidgetRowBinding
import com.Bralenor.databinding.DispatchWidgetRowBinding
import com.Bralenor.databinding.NgpoWidgetRowBinding
import com.Bralenor.databinding.OrderFailedCancelledRowBinding
import com.Bralenor.databinding.ReachedGateWidgetRowBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingWidgetClickActions
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.NextGenPostOrderViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.NextGenPostOrderViewHolder2
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.NgOrderWidgetViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.NgPostOrderViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.NgPostOrderWidgetViewHolder

/**
 * The same ngPostOrderWidgetData object goes to every view holder and is changed in place by the
 * scroll listener, so holders and callers see the same isVisible flags. onClick carries widget
 * events and homeActions carries home-page actions.
 */
class NextGenPostOrderAdapter(
    val ngPostOrderWidgetData: NextGenPostOrderWidgetData,
    private var onClick: ((OrderTrackingWidgetClickActions) -> Unit),
    private var homeActions: ((HomePageAction) -> Unit),
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Remembers the last first-visible position that was reported. It starts null so that the
     * first valid position, even 0, is always reported once.
     */
    private var firstVisiblePosition: Int? = null


    /**
     * A missing response, a missing data list or a null entry all give 0. No creation branch
     * handles 0, so such rows get the default NgpoWidgetRowBinding layout.
     */
    override fun getItemViewType(position: Int): Int {
        return ngPostOrderWidgetData.ngPostOrderWidgetResponse?.data?.get(position)?.viewType ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type codes map to layouts: 5 is failed/cancelled, 9 is delivered, 4 is dispatch and 11
        // is reached-gate. Any other code, including 0, falls to the generic row.
        return when (viewType) {

            5 -> {
                NgPostOrderWidgetViewHolder(
                    OrderFailedCancelledRowBinding.inflate(inflater, parent, false), ngPostOrderWidgetData,
                    onClick
                )
            }
            9 -> {
                NextGenPostOrderViewHolder(
                    DeliveredWidgetRowBinding.inflate(
                        inflater, parent,
                        false
                    ), ngPostOrderWidgetData, onClick
                )
            }
            4 -> {
                NgPostOrderViewHolder(
                    DispatchWidgetRowBinding.inflate(
                        inflater, parent,
                        false
                    ), ngPostOrderWidgetData, onClick
                )
            }
            11 -> {
                NgOrderWidgetViewHolder(
                    ReachedGateWidgetRowBinding.inflate(
                        inflater, parent,
                        false
                    ), ngPostOrderWidgetData ,onClick
                )
            }

            else -> {
                // This default branch must match the else branch in onBindViewHolder, which casts
                // to NextGenPostOrderViewHolder2.
                NextGenPostOrderViewHolder2(
                    NgpoWidgetRowBinding.inflate(
                        inflater,
                        parent,
                        false
                    ), ngPostOrderWidgetData, onClick
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // With no response or no data list the count is 0, so no rows are created or bound.
        return ngPostOrderWidgetData.ngPostOrderWidgetResponse?.data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is read again from the same data rather than taken from the holder. The cast
        // below is only valid while the item at this position still has the viewType it had when
        // the holder was created.
        val viewHolderType = getItemViewType(position)
        // This may be null. The holder's bind receives it as is.
        val data = ngPostOrderWidgetData.ngPostOrderWidgetResponse?.data?.get(position)

        when (viewHolderType) {
            9 -> {
                (holder as NextGenPostOrderViewHolder).bind(position, data)
            }

            4 -> {
                (holder as NgPostOrderViewHolder).bindRow(position, data)
            }

            5 -> {
                (holder as NgPostOrderWidgetViewHolder).bind(position, data)
            }

            11 -> {
                (holder as NgOrderWidgetViewHolder).bind(position, data)
            }

            else -> {

                (holder as NextGenPostOrderViewHolder2).bind(position, data)
            }
        }
    }

    /**
     * Each call adds a further listener, so calling it twice on the same RecyclerView reports
     * every position change twice.
     */
    fun attachScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Only a LinearLayoutManager can report the first visible item, so any other
                // layout manager makes every scroll a no-op.
                val lm = rv.layoutManager as? LinearLayoutManager ?: return
                val visiblePosition = lm.findFirstVisibleItemPosition()

                // findFirstVisibleItemPosition gives a negative value when nothing is shown, which
                // is skipped. Small scrolls that leave the same row first produce no events. For
                // example, scrolling from row 0 to row 1 fires once, and further scrolling within
                // row 1 fires nothing.
                if (visiblePosition >= 0 && (firstVisiblePosition == null || visiblePosition != firstVisiblePosition)) {
                    firstVisiblePosition = visiblePosition

                    // Reset visibility flags
                    ngPostOrderWidgetData.ngPostOrderWidgetResponse?.data?.forEach { it.isVisible = false }
                    // Exactly one row ends up flagged. For 3 rows with row 1 first visible, the
                    // flags become false, true, false.
                    ngPostOrderWidgetData.ngPostOrderWidgetResponse?.data?.getOrNull(visiblePosition)?.isVisible = true


                    // The bottom bar is updated first, then the visible-widget event, then the
                    // fetch check, all with the same position.
                    homeActions.invoke(HomePageAction.ChangeNGPostOrderWidgetBottomBarData(visiblePosition))

                    // With 3 rows and row 1 visible, the event below carries data[1], a count of 3
                    // and position 1.
                    val totalCount = ngPostOrderWidgetData.ngPostOrderWidgetResponse?.data?.size ?: 0
                    val currentOrderData =
                        ngPostOrderWidgetData.ngPostOrderWidgetResponse?.data?.getOrNull(visiblePosition)

                    onClick.invoke(
                        OrderTrackingWidgetClickActions.OrderTrackingWidgetVisibleWidget(
                            currentOrderData,
                            totalCount,
                            visiblePosition
                        )
                    )

                    // Runs last, so any fetch it starts happens after the bottom bar and
                    // visibility event have used the current data.
                    homeActions.invoke(HomePageAction.CheckAndFetchNGPostOrderData(visiblePosition))

                }
            }

        })


    }
}
