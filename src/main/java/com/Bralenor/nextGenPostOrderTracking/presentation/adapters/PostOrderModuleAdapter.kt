/*
 * Renders post-order modules with stable ids taken from each module's id. Rows come from modules,
 * a replaceable list, not from the ListAdapter's own list. The viewType picks the holder: 1 order
 * status, which also receives the guarantee CMS text; 2 the order-status question; 3 NPS feedback;
 * anything else a placeholder card. Every holder except the placeholder gets the shared click
 * callback.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OrderNpsFeedbackBinding
import com.Bralenor.databinding.OrderStatusQuestionBinding
import com.Bralenor.databinding.DeliverOnTimeBinding
import com.Bralenor.databinding.RowOrderTrackingCardBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil.PostOrderModuleDiffCallback
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.NpsFeedbackViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.OrderStatusQuestionViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.OrderStatusViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PostOrderPlaceholderViewHolder

/**
 * Stores the context, RecyclerView, onClick and sgCmsData for holder creation; moduleData only
 * seeds modules.
 */
class PostOrderModuleAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val onClick: (OrderTrackingClickActions) -> Unit,
    moduleData: List<PostOrderModule>,
    private val sgCmsData: String?
) :
    ListAdapter<PostOrderModule, RecyclerView.ViewHolder>(PostOrderModuleDiffCallback()) {
    /**
     * Assigning a new list needs a notify call afterwards before anything redraws.
     */
    var modules = moduleData

    init {
        // Set in init, before any observer can register, because RecyclerView rejects the change
        // afterwards.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return modules.size
    }

    /**
     * Ids must be unique per module; RecyclerView treats two modules with the same id as one row.
     */
    override fun getItemId(position: Int): Long {
        return modules[position].id
    }

    override fun getItemViewType(position: Int): Int {
        return modules[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Each cast relies on onCreateViewHolder having made the holder for the same type number.
        when (viewType) {

            // order status
            1 -> (holder as OrderStatusViewHolder).bind(
                modules[position]
            )

            // order status feedback
            2 -> (holder as OrderStatusQuestionViewHolder).bind(
                modules[position]
            )

            // NPS feedback
            3 -> (holder as NpsFeedbackViewHolder).bind(
                modules[position]
            )

            else -> (holder as PostOrderPlaceholderViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // sgCmsData is passed by position between named arguments, so it fills the fourth
            // parameter of the holder's constructor.
            1 -> OrderStatusViewHolder(
                context,
                recyclerView,
                onClick=onClick,
                sgCmsData,
                binding =
                    DeliverOnTimeBinding.inflate(layoutInflater, parent, false)
            )

            2 -> OrderStatusQuestionViewHolder(
                context,
                recyclerView,
                onClick=onClick,
                binding =
                    OrderStatusQuestionBinding.inflate(layoutInflater, parent, false)
            )

            3 -> NpsFeedbackViewHolder(
                context,
                recyclerView,
                onClick=onClick,
                binding =
                    OrderNpsFeedbackBinding.inflate(layoutInflater, parent, false)
            )

            else -> PostOrderPlaceholderViewHolder(
                context, recyclerView,
                RowOrderTrackingCardBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }


}
