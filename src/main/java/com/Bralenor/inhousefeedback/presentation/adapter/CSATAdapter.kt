/*
 * Shows a RecyclerView of feedback sections, one row per entry of a template map, and picks each
 * row's layout from that template's type string. setUp must run before the list is laid out. It
 * stores the templates, context, view model, the food and delivery child adapters and the
 * listener, and copies the overall and delivery ratings from the view model. onCreateViewHolder
 * hands off to the ViewType constant whose ordinal equals the view type. onBindViewHolder casts
 * the holder to that constant's holder class and passes it the templates, the position, the
 * matching child adapter and the shared listener.
 */
package com.Bralenor.inhousefeedback.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CommentsCsatBinding
import com.Bralenor.databinding.ListCsatItemBinding
import com.Bralenor.databinding.OverallCsatBinding
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.inhousefeedback.presentation.viewHolder.CSATOverallViewHolder
import com.Bralenor.inhousefeedback.presentation.viewHolder.FoodViewHolder
import com.Bralenor.inhousefeedback.presentation.viewHolder.MoneyViewHolder
import com.Bralenor.inhousefeedback.presentation.viewHolder.RateDeliveryViewHolder
import com.Bralenor.inhousefeedback.presentation.viewHolder.RatingCommentsViewHolder
import com.Bralenor.inhousefeedback.presentation.viewmodel.CSATViewModel
import com.Bralenor.interfaces.OnDataReadyListener

class CSATAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row source. Position n maps to the n-th key in the map's iteration order, not to key n. For
     * example, with keys {5, 2, 9}, position 1 reads key 2.
     */
    private var templates: Map<Int, TemplateRes>? = null
    private var context: Context? = null

    /**
     * Copied from the view model only in setUp, so OVERALL and DELIVERY rows see later rating
     * changes only after another setUp call.
     */
    private var overallRating = 0
    private var deliveryRating = 0

    private lateinit var csatViewModel: CSATViewModel

    lateinit var csatRateFoodAdapter: CSATRateFoodAdapter

    lateinit var csatRateDeliveryAdapter: CSATRateDeliveryAdapter

    /**
     * setUp does not assign this, so it must be set from outside before any MONEY_VALUE row binds,
     * or the lateinit access throws.
     */
    lateinit var csatRateMoneyAdapter: CSATRateMoneyAdapter

    private var callBackListener: OnDataReadyListener? = null

    /**
     * 'TemplateRes' instance to refresh list.
     */
    fun updateTemplates(templateRes: Map<Int, TemplateRes>?) {
        // A null map clears the row source without sending any change notification.
        this.templates = templateRes
        templateRes?.let { notifyItemRangeChanged(templateRes.keys.size + 1, templateRes.keys.size) }
    }

    /**
     * Throws if neither setUp nor updateTemplates has supplied a non-null map yet.
     */
    override fun getItemCount(): Int = templates!!.keys.size

    /**
     * The strings map to enum ordinals, so their order must match the ViewType declaration. For
     * example, "DELIVERY" gives 2. Any other type, or a null templates map, gives -1.
     */
    override fun getItemViewType(position: Int) =
        when (templates?.let { templates -> templates[templates.keys.elementAt(position)]?.type }) {
            "OVERALL" -> ViewType.OVERALL.ordinal

            "FOOD" -> ViewType.FOOD.ordinal

            "DELIVERY" -> ViewType.DELIVERY.ordinal

            "MONEY_VALUE" -> ViewType.MONEY_VALUE.ordinal

            "COMMENTS" -> ViewType.COMMENTS.ordinal

            else -> -1
        }

    /**
     * Method is used to get the instance of views and data from outside 'Adapter'.
     */
    fun setUp(
        templateRes: Map<Int, TemplateRes>?,
        baseContext: Context,
        csatViewModel: CSATViewModel,
        csatRateFoodAdapter: CSATRateFoodAdapter,
        csatRateDeliveryAdapter: CSATRateDeliveryAdapter,
        commonCallBackListener: OnDataReadyListener
    ) {
        this.templates = templateRes
        this.context = baseContext
        this.csatViewModel = csatViewModel
        // Both view-model values must be non-null before setUp, or it throws after templates,
        // context and view model are already stored.
        overallRating = csatViewModel.rating!!
        deliveryRating = csatViewModel.deliveryCount!!
        this.csatRateDeliveryAdapter = csatRateDeliveryAdapter
        this.csatRateFoodAdapter = csatRateFoodAdapter
        this.callBackListener = commonCallBackListener
        // Every existing row is marked changed so it rebinds with the new data.
        templateRes?.let { notifyItemRangeChanged(0, templateRes.keys.size) }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // A template type outside the five known strings gets -1, which binds nothing.
        val viewType = ViewType.values().getOrNull(getItemViewType(position))
        // Each cast matches the holder class that the same ViewType constant creates. MONEY_VALUE
        // always passes 0 as its rating. COMMENTS reads the view model's rating at bind time
        // instead of the copy.
        when (viewType?.name) {
            "OVERALL" -> (holder as CSATOverallViewHolder).bind(templates, overallRating, position, callBackListener)

            "FOOD" -> (holder as FoodViewHolder).bind(templates, position, csatRateFoodAdapter, callBackListener)

            "DELIVERY" -> (holder as RateDeliveryViewHolder).bind(
                templates,
                deliveryRating, position,
                csatRateDeliveryAdapter, callBackListener
            )

            "MONEY_VALUE" -> (holder as MoneyViewHolder).bind(
                templates, 0,
                position, csatRateMoneyAdapter, callBackListener
            )

            "COMMENTS" -> (holder as RatingCommentsViewHolder).bind(
                templates, position, callBackListener,
                csatViewModel.supportTicketId, csatViewModel.rating
            )
        }
    }

    /**
     * A -1 view type falls back to an empty bare View holder, which onBindViewHolder then leaves
     * alone.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = ViewType.values().getOrNull(viewType)?.onCreateViewHolder(parent, templates, viewType, csatViewModel)
        ?: object : RecyclerView.ViewHolder(View(parent.context)) {}

    /**
     * The declaration order of the constants defines the view type integers. The position
     * parameter receives the view type, and no constant reads templateRes or csatViewModel.
     */
    enum class ViewType {
        OVERALL {
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                templateRes: Map<Int, TemplateRes>?,
                position: Int,
                csatViewModel: CSATViewModel
            ): RecyclerView.ViewHolder =
                CSATOverallViewHolder(parent?.context!!, OverallCsatBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        },
        /**
         * FOOD, DELIVERY and MONEY_VALUE inflate the same ListCsatItemBinding layout and differ
         * only in their holder class.
         */
        FOOD {
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                templateRes: Map<Int, TemplateRes>?,
                position: Int,
                csatViewModel: CSATViewModel
            ): RecyclerView.ViewHolder =
                com.Bralenor.inhousefeedback.presentation.viewHolder.FoodViewHolder(
                    parent?.context!!,
                    ListCsatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
        },
        DELIVERY {
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                templateRes: Map<Int, TemplateRes>?,
                position: Int,
                csatViewModel: CSATViewModel
            ): RecyclerView.ViewHolder =
                com.Bralenor.inhousefeedback.presentation.viewHolder.RateDeliveryViewHolder(
                    parent?.context!!,
                    ListCsatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
        },
        MONEY_VALUE {
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                templateRes: Map<Int, TemplateRes>?,
                position: Int,
                csatViewModel: CSATViewModel
            ): RecyclerView.ViewHolder =
                com.Bralenor.inhousefeedback.presentation.viewHolder.MoneyViewHolder(
                    parent?.context!!,
                    ListCsatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
        },
        COMMENTS {
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                templateRes: Map<Int, TemplateRes>?,
                position: Int,
                csatViewModel: CSATViewModel
            ): RecyclerView.ViewHolder =
                RatingCommentsViewHolder(parent?.context!!, CommentsCsatBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        };

        abstract fun onCreateViewHolder(
            parent: ViewGroup?,
            templateRes: Map<Int, TemplateRes>?,
            position: Int,
            csatViewModel: CSATViewModel
        ): RecyclerView.ViewHolder
    }
}
