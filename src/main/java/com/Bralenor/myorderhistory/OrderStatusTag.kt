/*
 * A custom layout that shows one label for an order's status, with its text, text colour and
 * background chosen from a fixed status enum. The constructor inflates the label layout into this
 * view and then shows the DELIVERED look. Callers change the label later with setStatus. Each call
 * overwrites the text, colour and background, so the label shows whatever the last handled status
 * set. Statuses that share a colour also share a background drawable, which gives four visual
 * groups plus the hidden NA state.
 */
package com.Bralenor.myorderhistory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.Bralenor.databinding.OrderStatusTagBinding
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import java.util.Locale

class OrderStatusTag @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * NA hides the label. Every other value shows a styled label, and several values share the same
   * style.
   */
  enum class OrderStatus {
    NA, PLACED, PICKED_UP, DELIVERED, CANCELED, FAILED, CONFIRMED, ADVANCE, BEING_BAKED,
    DISPATCHED, ORDER_REACHED_GATE, ORDER_READY, ORDER_STATUS_AWAITED
  }

  /**
   * Passing true attaches the inflated layout to this view. The property is declared above the
   * init block, so it is set before setStatus runs in init.
   */
  private val binding: OrderStatusTagBinding = OrderStatusTagBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // Gives the tag a visible default until a caller sets the real status.
    setStatus(OrderStatus.DELIVERED)
  }

  /**
   * Each handled branch first makes the label visible, because an earlier NA call may have hidden
   * it. It then sets the text, colour and background. A null status falls to the empty else
   * branch, so the label keeps its previous text and style.
   */
  fun setStatus(tag: OrderStatus?) {
    when (tag) {
      OrderStatus.NA -> {
        // NA clears only the text and visibility. The colour and background from the previous
        // status stay on the hidden view.
        binding.status.text = ""
        ViewUtils.hide(binding.status)
      }
      OrderStatus.DELIVERED -> {
        ViewUtils.showView(binding.status)
        // Locale.ROOT makes the uppercasing the same on every device, whatever the device locale.
        binding.status.text = context.getString(R.string.text_delivered).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.green_offer))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.delivered_tag_bg)
      }
      // PICKED_UP uses the same green colour and delivered background as DELIVERED. Only the text
      // differs.
      OrderStatus.PICKED_UP -> {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.picked_up_state).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.green_offer))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.delivered_tag_bg)
      }
      // CANCELED and FAILED share the red colour and the failed/cancelled background.
      OrderStatus.CANCELED -> {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.text_cancelled).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dark_red))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.failed_canceled_tag_bg)
      }
      OrderStatus.FAILED -> {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.failed_title).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dark_red))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.failed_canceled_tag_bg)
      }
      // ADVANCE, PLACED and ORDER_STATUS_AWAITED share one colour and the advance-order
      // background.
      OrderStatus.ADVANCE -> {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.advance_order_txt).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dominos_blue))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.advance_order_tag_bg)
      }

      OrderStatus.PLACED -> {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.order_placed_state).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dominos_blue))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.advance_order_tag_bg)
      }

      // BEING_BAKED, DISPATCHED, ORDER_REACHED_GATE, ORDER_READY and CONFIRMED all use the dark
      // yellow colour and the active-order background.
      OrderStatus.BEING_BAKED -> {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.text_being_baked_without_next_line).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.active_order_tag_bg)
      }
      OrderStatus.DISPATCHED ->
      {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.text_dispatched).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.active_order_tag_bg)
      }
      OrderStatus.ORDER_REACHED_GATE ->
      {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.text_reached_location).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.active_order_tag_bg)
      }
      OrderStatus.ORDER_READY ->
      {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.text_order_is_ready).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.active_order_tag_bg)
      }
      OrderStatus.CONFIRMED ->
      {
        ViewUtils.showView(binding.status)
        binding.status.text = context.getString(R.string.text_confirmed).uppercase(Locale.ROOT)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.active_order_tag_bg)
      }

      OrderStatus.ORDER_STATUS_AWAITED ->
      {
        ViewUtils.showView(binding.status)
        // This text is shown as the string resource holds it, without the uppercasing the other
        // branches apply.
        binding.status.text = context.getString(R.string.text_awaited)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.dominos_blue))
        binding.status.background = ContextCompat.getDrawable(context, R.drawable.advance_order_tag_bg)
      }

      else -> {}
    }
  }
}
