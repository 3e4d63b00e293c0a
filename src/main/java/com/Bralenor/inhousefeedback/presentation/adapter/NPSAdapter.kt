/*
 * Shows a feedback form as RecyclerView rows, one per entry of a templates map, in the map's
 * iteration order. A caller first supplies the templates, context, view model and listener through
 * setContent or setItems. getItemViewType maps each template's type string to a number, and
 * onCreateViewHolder builds a holder for that number through the ViewType enum. onBindViewHolder
 * casts the holder back and binds it with the templates, position and listener.
 */
package com.Bralenor.inhousefeedback.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.Bralenor.databinding.CommentsNpsItemBinding
import com.Bralenor.databinding.ItemTypeNpsBinding
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.inhousefeedback.presentation.viewHolder.CommentsViewHolder
import com.Bralenor.inhousefeedback.presentation.viewHolder.DeliveryRateViewHolder
import com.Bralenor.inhousefeedback.presentation.viewHolder.FoodRateViewHolder
import com.Bralenor.inhousefeedback.presentation.viewHolder.OrderingRateViewHolder
import com.Bralenor.inhousefeedback.presentation.viewmodel.NPSViewModel
import com.Bralenor.interfaces.OnDataReadyListener

class NPSAdapter: RecyclerView.Adapter<ViewHolder>() {


    /**
     * Rows follow the keys' iteration order, so position 2 is the third key, not key 2.
     */
    private var templates: Map<Int, TemplateRes>?=null
    private var context: Context?=null
    private var feedbackId:Int = 0
    private lateinit var npsViewModel: NPSViewModel
    private var commonCallBackListener: OnDataReadyListener? = null
    /**
     * Only setContent sets these, and only the FOOD row receives them; setItems keeps whatever was
     * set before.
     */
    private var headerText: String? = null
    private var subtitle: String? = null

    /**
     * Works like setItems but also stores the header and subtitle; getNpsScore() must return
     * non-null here or the !! throws.
     */
    fun setContent(templateRes: Map<Int, TemplateRes>?, baseContext: Context, npsViewModel: NPSViewModel, commonCallBackListener: OnDataReadyListener, text: String?, subText: String?) {
        this.headerText = text
        this.subtitle = subText
        this.templates = templateRes
        this.context = baseContext
        this.npsViewModel = npsViewModel
        this.feedbackId = npsViewModel.getNpsScore()!!
        this.commonCallBackListener = commonCallBackListener
        // Refreshes positions 0 until the key count, for example 0 to 3 for four templates; null
        // templates notify nothing.
        templateRes?.keys?.size?.let { notifyItemRangeChanged(0, it) }
    }

    fun setItems(templateRes: Map<Int, TemplateRes>?, baseContext: Context, npsViewModel: NPSViewModel, commonCallBackListener: OnDataReadyListener) {
        this.templates = templateRes
        this.context = baseContext
        this.npsViewModel = npsViewModel
        this.feedbackId = npsViewModel.getNpsScore()!!
        this.commonCallBackListener = commonCallBackListener
        templateRes?.keys?.size?.let { notifyItemRangeChanged(0, it) }
    }

    override fun getItemCount(): Int {
        // Templates must already be set, since a null map makes the !! throw.
        return this.templates?.keys?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        // Finds the key at this position, then its template's type; a map ordered {7: FOOD, 3:
        // COMMENTS} gives 0 then 3, and a missing or unknown type gives -1.
        return when (this.templates?.get(this.templates?.keys?.elementAt(position))?.type) {
            "FOOD" -> {
                0
            }
            "DELIVERY" -> {
                1
            }
            "ORDERING" -> {
                2
            }
            "COMMENTS" -> {
                3
            }
            else -> {
                -1
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Turns the type number back into an enum name; -1 makes getOrNull return null, so such
        // rows stay unbound, and each cast relies on the holder built for the same type.
        when(ViewType.values().getOrNull(getItemViewType(position))?.name){
            "FOOD"->{
                (holder as FoodRateViewHolder).bind(templates, npsViewModel.getNpsScore(), position, commonCallBackListener, headerText, subtitle)
            }
            "DELIVERY"->{
                (holder as DeliveryRateViewHolder).bind(templates, position, commonCallBackListener)
            }
            "ORDERING"->{
                (holder as OrderingRateViewHolder).bind(templates, position, commonCallBackListener)
            }
            "COMMENTS"->{
                (holder as CommentsViewHolder).bind(templates, position, commonCallBackListener)
            }
        }
    }

    /**
     * RecyclerView passes the view type here, so the enum entry at that index builds the holder;
     * -1 gets an empty placeholder View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {

        return ViewType.values().getOrNull(position)?.onCreateViewHolder(parent, templates, position, npsViewModel)
            ?: object : ViewHolder(View(parent.context)) {}
    }

    // Entry order matches the view type numbers returned by getItemViewType.
    enum class ViewType {

        /**
         * FOOD, DELIVERY and ORDERING inflate the same ItemTypeNpsBinding layout unattached, as
         * RecyclerView attaches rows itself, and differ only in holder class.
         */
        FOOD(){
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                templateRes: Map<Int, TemplateRes>?,
                position: Int,
                npsViewModel: NPSViewModel
            ): ViewHolder =
                FoodRateViewHolder(
                    ItemTypeNpsBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
                )

        },
        DELIVERY(){
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                templateRes: Map<Int, TemplateRes>?,
                position: Int,
                npsViewModel: NPSViewModel
            ): ViewHolder =
                DeliveryRateViewHolder(
                    ItemTypeNpsBinding.inflate(
                        LayoutInflater.from(parent?.context),
                        parent,
                        false
                    )
                )
        },
        ORDERING(){
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                templateRes: Map<Int, TemplateRes>?,
                position: Int,
                npsViewModel: NPSViewModel
            ): ViewHolder =
                OrderingRateViewHolder(
                    ItemTypeNpsBinding.inflate(
                        LayoutInflater.from(parent?.context),
                        parent,
                        false
                    )
                )
        },
        /**
         * Uses CommentsNpsItemBinding and also hands the parent's context to the holder, so parent
         * must be non-null.
         */
        COMMENTS(){
            override fun onCreateViewHolder(
                parent: ViewGroup?,
                templateRes: Map<Int, TemplateRes>?,
                position: Int,
                npsViewModel: NPSViewModel
            ): ViewHolder =
                CommentsViewHolder(
                    parent?.context!!,
                    CommentsNpsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                )
        };

        abstract fun onCreateViewHolder(
            parent: ViewGroup?,
            templateRes: Map<Int, TemplateRes>?,
            position: Int,
            npsViewModel: NPSViewModel
        ): ViewHolder?

    }
}
