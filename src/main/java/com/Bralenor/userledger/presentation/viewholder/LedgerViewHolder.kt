/*
 * Binds one ledger entry into the item views, looking it up by adapter position in the shared
 * list. It fills the order date, order number, order amount, debited and credited amounts, the
 * expired marker and the expiry date. Rows with order details show order data. Rows without them
 * show a date only for expired entries. Every path sets each view's text or visibility, so a
 * recycled holder carries nothing over from its previous row.
 */
package com.Bralenor.userledger.presentation.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.UserLedgerItemBinding
import com.Bralenor.userledger.model.Data
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class LedgerViewHolder(
    private val binding: UserLedgerItemBinding,
    private val context: Context,
    private val ledgerDataList: ArrayList<Data>,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val TAG = LedgerViewHolder::class.java.simpleName
    }


    fun bind(position: Int) {
        try {
            // Only an empty list is guarded here. An out-of-range position throws, and the catch
            // at the end logs it.
            if (!ledgerDataList.isEmpty()) {
                val data = ledgerDataList[position]
                ViewUtils.hide(binding.balance)
                data.orderDetails?.let {
                    // Prefers the order's own date and falls back to transactionDate. A null
                    // transactionDate counts as 0, which hides the date.
                    if (it.orderDate != null && it.orderDate > 0) {
                        binding.tvOrderDate.text = DateUtil.formatDateEnglish(it.orderDate)
                        ViewUtils.showView(binding.tvOrderDate)
                    } else if (data.transactionDate ?: 0 > 0) {
                        binding.tvOrderDate.text = data.transactionDate?.let { tDate ->
                            DateUtil.formatDateEnglish(tDate)
                        }
                        ViewUtils.showView(binding.tvOrderDate)
                    } else {
                        ViewUtils.hide(binding.tvOrderDate)
                    }
                    // The order number is shown only when it is non-blank, formatted into the
                    // orderid_value string.
                    if (isNotBlankString(it.dominosOrderNo)) {
                        binding.tvOrderDetails.text = String.format(
                            context.getString(R.string.orderid_value),
                            it.dominosOrderNo ?: ""
                        )
                        ViewUtils.showView(binding.tvOrderDetails)
                    } else {
                        ViewUtils.hide(binding.tvOrderDetails)
                    }
                    // An expired entry shows the expired text in place of the order amount.
                    if (data.expired == true) {
                        binding.tvOrderAmount.text =
                            context.getString(R.string.text_points_expired)
                        ViewUtils.showView(binding.tvOrderAmount)
                    } else if (it.orderAmont != 0.0) {
                        binding.tvOrderAmount.text = String.format(
                            context.getString(R.string.order_amount_value),
                            context.getString(R.string.rupees) + " " + it.orderAmont
                        )
                        ViewUtils.showView(binding.tvOrderAmount)
                    } else {
                        ViewUtils.hide(binding.tvOrderAmount)
                    }
                } ?: run {
                    ViewUtils.hide(binding.tvOrderDetails)
                    ViewUtils.hide(binding.tvOrderAmount)
                    if (data.expired == true) {
                        if (data.transactionDate ?: 0 > 0) {
                            ViewUtils.showView(binding.tvOrderDate)
                            binding.tvOrderDate.text = data.transactionDate?.let {
                                DateUtil.formatDateEnglish(it)
                            }
                        } else {
                            ViewUtils.hide(binding.tvOrderDate)
                        }
                    } else {
                        ViewUtils.hide(binding.tvOrderDate)
                    }
                }
                // A null, zero or negative debit shows "-". Otherwise the value is converted with
                // toInt() into the minus_space string.
                if (data.amountDebited != null && data.amountDebited > 0) {
                    binding.burnedAmount.text =
                        context.getString(
                            R.string.minus_space,
                            data.amountDebited.toInt().toString()
                        )
                } else {
                    binding.burnedAmount.text = "-"
                }
                // This runs after both branches above. An expired entry without order details,
                // whose amount view was just hidden, therefore still shows the expired text.
                if (data.expired == true) {
                    ViewUtils.showView(binding.isExpired)
                    binding.tvOrderAmount.text = context.getString(R.string.text_points_expired)
                    ViewUtils.showView(binding.tvOrderAmount)
                } else {
                    ViewUtils.hide(binding.isExpired)
                }
                // The expiry date is shown only together with a positive credit, so an entry with
                // only a debit never shows one.
                if (data.amountCredited != null && data.amountCredited > 0) {
                    binding.earnedAmount.text =
                        context.getString(R.string.plus_space, data.amountCredited.toInt().toString())
                    if (data.expiryDate != null && data.expiryDate > 0) {
                        binding.expDate.text = String.format(
                            context.getString(R.string.exp_value),
                            DateUtil.formatDateEnglish(data.expiryDate)
                        )
                        ViewUtils.showView(binding.expDate)
                    } else {
                        ViewUtils.hide(binding.expDate)
                    }
                } else {
                    binding.earnedAmount.text = "-"
                    ViewUtils.hide(binding.expDate)
                }

            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }
}
