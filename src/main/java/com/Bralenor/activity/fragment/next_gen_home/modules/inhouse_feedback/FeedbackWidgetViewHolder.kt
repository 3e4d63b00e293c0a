/*
 * Renders the NPS feedback card on the home page. bind shows the card only for an NPS-type
 * response, fills the two end labels, stores the widget and order ids, and builds a row of eleven
 * buttons scored 0 to 10. Each scale tap and the close icon report back through clickListener as
 * HomePageAction values. These carry the ids stored by the latest bind, so bind must run before
 * these clicks carry meaningful ids.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.inhouse_feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.NpsWidgetBinding
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class FeedbackWidgetViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: NpsWidgetBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set by bind from the response and sent with the dismiss action; null until a bind reaches
     * the data step.
     */
    private var widgetId: String? = null
    private var orderId: String? = null

    init {
        binding.closeIcon.setOnClickListener(this)
    }

    /**
     * Turns a scale tag into the score sent with the navigation action: "7" gives 7, a null input
     * gives null, and text that is not an integer is logged as a crash and yields -1.
     */
    private fun parseNpsScale(npsScaleVal: String?): Int? {
        return try {
            npsScaleVal?.toInt()
        } catch (e: Exception) {
            Util.logCrash(e)
            -1
        }
    }

    /**
     * Every button gets the same text colour. Index 0 and index 10 get drawables with the start or
     * end edges rounded so the row reads as one bar, and all other indexes get square edges.
     */
    private fun applyScaleStyle(scaleText: TextView, index: Int) {
        scaleText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.charcoal_grey))
        when (index) {
            0 -> scaleText.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.white_round_start_2_edges)
            10 -> scaleText.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.white_round_end_2_edges)
            else -> scaleText.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.white_no_round_edges)
        }
    }

    private fun addScaleViews() {
        val inflater =
            binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val scaleViewList = arrayListOf<TextView>()

        // Clearing first stops a rebind of a recycled holder from appending a second set of eleven
        // buttons.
        binding.containerScale.removeAllViews()

        for (i in 0..10) {
            val view =
                inflater.inflate(R.layout.item_nps_scale_view, binding.containerScale, false)
            val scaleText = view.findViewById<TextView>(R.id.txt_scale)

            scaleText.text = i.toString()
            // The tag carries the score that handleScaleClick reads back, so it must match the
            // shown number.
            scaleText.tag = i.toString()

            applyScaleStyle(scaleText, i)

            scaleViewList.add(i, scaleText)

            binding.containerScale.addView(view)

            // Set click listener on each view
            scaleText.setOnClickListener { v -> handleScaleClick(v) }

        }
    }

    private fun handleScaleClick(view: View) {
        clickListener(
            HomePageAction.NavToNPSScreen(parseNpsScale(view.tag.toString()), orderId)
        )
    }

    fun bind(feedbackWidgetData: FeedbackwidgetData) {
        // The type check is case sensitive and a null type fails it, so any response whose type is
        // not exactly NPS hides the card and skips binding.
        if (feedbackWidgetData.feedbackWidgetResponse == null || !feedbackWidgetData.feedbackWidgetResponse?.type.equals(
                "NPS"
            )
        ) {
            ViewUtils.hide(binding.cardRatingStatus)
            return
        }

        try {
            ViewUtils.showView(binding.cardRatingStatus)
            UtilKt.bindModuleHeader(
                feedbackWidgetData.moduleProps,
                binding.moduleHeader,
                clickListener
            )
            UtilKt.applyModuleMargins(feedbackWidgetData.moduleProps, binding.root)

            // Bind data
            binding.apply {
                val response = feedbackWidgetData.feedbackWidgetResponse
                notAtAllLikelyText.text = response?.npsZeroRating
                highlyLikelyText.text = response?.npsTenRating

                widgetId = response?.homeWidgetId
                orderId = response?.orderId
                addScaleViews()
            }
        } catch (e: Exception) {
            // Any exception while binding hides the whole card rather than leaving it half filled.
            ViewUtils.hide(binding.cardRatingStatus)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the close icon, registered in init, reaches this branch; it asks for removal at
            // this holder's current adapter position, tagged as NPS feedback.
            R.id.iv_close -> {
                clickListener(
                    HomePageAction.DismissFeedbackWidget(
                        absoluteAdapterPosition,
                        widgetId,
                        InHouseFeedbackConstants.NPS
                    )
                )
            }
        }
    }
}
