/*
 * Binds the order-tracking row that invites the user to join Cheesy Rewards. bind takes the first
 * module of a NextGenPostOrderObject and, only if it is a PostOrderCheesyRewards, fills the title,
 * texts and enroll button from its moduleProps. Both click listeners report back through onClick
 * with the row's adapter position, so the screen decides what each tap does.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowOrderTrackingEnrollCheesyRewardsBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCheesyRewards
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.startWaveAnimation
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils

class EnrollCheesyRewardsViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (OrderTrackingClickActions) -> Unit,
    private val binding: RowOrderTrackingEnrollCheesyRewardsBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * data is Any? so one adapter can pass any row object; anything other than a non-empty
     * NextGenPostOrderObject leaves the row as it was.
     */
    fun bind(data: Any?) {
        try {
            if (data is NextGenPostOrderObject && data.data.isNotEmpty()) {
                // A first entry that is not a PostOrderModule throws here, and the catch below
                // logs it.
                val module = data.data[0] as PostOrderModule
                if (module is PostOrderCheesyRewards) {
                    //set title
                    ViewUtils.setText(binding.title, module.moduleProps?.title)

                    //set Cheesy Rewards sub text
                    ViewUtils.setTextOrHtml(binding.tvPeopleEnrolled, null, module.moduleProps?.peopleEnrolled)

                    //set Cheesy Rewards description
                    ViewUtils.setTextOrHtml(binding.text1, null, module.moduleProps?.freepizzatext)
                    // Puts the pie's piece count in place of the XX placeholder; for example, "Get
                    // XX slices" with maxPiecesPerPie 8 becomes "Get 8 slices".
                    ViewUtils.setTextOrHtml(
                        binding.text2,
                        null,
                        module.moduleProps?.freepizzasubtext?.replace("XX",module.maxPiecesPerPie.toString())
                    )

                    //set Enroll button title
                    ViewUtils.setText(binding.button, module.moduleProps?.enrollBtnTitle)

                    //set Enroll button click
                    ViewUtils.setSafeClickListener(binding.button, 500, EnrollClickListener())

                    //set Enroll button animation
                    binding.button.startWaveAnimation()

                    //set Cheesy Rewards title click
                    ViewUtils.setSafeClickListener(binding.title, 500, ViewRewardsClickListener())
                }
            }
        } catch (e: Exception) {
            // Any binding failure is only logged, so one bad module cannot crash the tracking
            // list.
            AppLogger.logError(e = e)
        }
    }

    private inner class EnrollClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            // The position is read at tap time, not bind time, so it follows the row if the list
            // has shifted since it was bound.
            onClick(OrderTrackingClickActions.EnrollCheesyRewardsClick(absoluteAdapterPosition))
        }
    }

    private inner class ViewRewardsClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            onClick(OrderTrackingClickActions.CheesyRewardsViewClick(absoluteAdapterPosition))
        }
    }
}
