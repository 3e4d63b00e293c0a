/*
 * Shows a wallet passbook as rows of date, order amount or expiry notice, a signed points change,
 * and an expiry or status line. onBindViewHolder chooses each field from whichever of
 * orderDetails, transactionDate, expired, amountCredited, amountDebited and expiryDate are
 * present. Rows are inflated with the adapter's context and bound through ButterKnife. The view
 * holder keeps the earned field's original colours, so rows that show neither a credit nor a debit
 * can restore them after reuse.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.WalletPassbookModel;
import com.Bralenor.utils.DateUtil;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class UserLedgerAdapterForSriLanka extends RecyclerView.Adapter<UserLedgerAdapterForSriLanka.ViewHolder> {

    private Context context;
    private ArrayList<WalletPassbookModel.Data> items;

    public UserLedgerAdapterForSriLanka(Context context, ArrayList<WalletPassbookModel.Data> items) {
        this.context = context;
        this.items = items;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a null context, the row is left exactly as recycled. The same applies to a null
        // item.
        if (context != null) {
            WalletPassbookModel.Data currentItem = items.get(position);
            if (currentItem != null) {
                LinearLayout.LayoutParams orderAmtLayoutParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                orderAmtLayoutParams.width = 0;

                // With order details, the date uses the order date and falls back to the
                // transaction date. The amount line shows the expired notice first, otherwise the
                // order amount if it is nonzero.
                if (currentItem.orderDetails != null) {
                    if (currentItem.orderDetails.orderDate > 0) {
                        holder.mNewOrderDate.setText(DateUtil.formatDate(currentItem.orderDetails.orderDate));
                        holder.mNewOrderDate.setVisibility(View.VISIBLE);
                    } else if (currentItem.transactionDate > 0) {
                        holder.mNewOrderDate.setText(DateUtil.formatDate(currentItem.transactionDate));
                        holder.mNewOrderDate.setVisibility(View.VISIBLE);
                    } else {
                        holder.mNewOrderDate.setVisibility(View.GONE);
                    }
                    if (currentItem.expired) {
                        holder.mNewOrderAmount.setText(context.getString(R.string.text_points_expired));
                        holder.mNewOrderAmount.setVisibility(View.VISIBLE);
                    } else if (currentItem.orderDetails.orderAmont != 0) {
                        holder.mNewOrderAmount.setFormattedText(context.getResources().getString(R.string.order_amount)
                                , new String[]{context.getString(R.string.rupees) + " " + currentItem.orderDetails.orderAmont});
                        holder.mNewOrderAmount.setVisibility(View.VISIBLE);
                    } else {
                        holder.mNewOrderAmount.setVisibility(View.GONE);
                    }
                } else {
                    // Without order details, no amount is shown, and the date appears only for
                    // expired entries that have a transaction date.
                    holder.mNewOrderAmount.setVisibility(View.GONE);
                    if (currentItem.expired && currentItem.transactionDate > 0) {
                        holder.mNewOrderDate.setVisibility(View.VISIBLE);
                        holder.mNewOrderDate.setText(DateUtil.formatDate(currentItem.transactionDate));
                    } else {
                        holder.mNewOrderDate.setVisibility(View.GONE);
                    }
                }

                // This runs after both branches, so an expired entry always shows the expired
                // notice, even though the branch above hid the amount line.
                if (currentItem.expired) {
                    holder.mNewOrderAmount.setText(context.getString(R.string.text_points_expired));
                    holder.mNewOrderAmount.setVisibility(View.VISIBLE);
                }
                // A credit takes precedence over a debit when both are positive. The amount is
                // truncated, so 12.9 shows as "+  12".
                if (currentItem.amountCredited > 0) {
                    holder.mNewEarnedAmount.setText("+  " + (int) currentItem.amountCredited);
                    holder.mNewEarnedAmount.setTextColor(ContextCompat.getColor(context, R.color.green_offer));
                    if (currentItem.expiryDate > 0) {
                        holder.mNewExpDate.setFormattedText(context.getResources().getString(R.string.exp_value)
                                , new String[]{DateUtil.formatDate(currentItem.expiryDate)});
                        holder.mNewExpDate.setVisibility(View.VISIBLE);
                    } else {
                        holder.mNewExpDate.setVisibility(View.GONE);
                    }
                } else if (currentItem.amountDebited > 0) {
                    holder.mNewEarnedAmount.setText("-  " + (int) currentItem.amountDebited);
                    holder.mNewEarnedAmount.setTextColor(ContextCompat.getColor(context, R.color.red_color_dark));
                    if (currentItem.expired && currentItem.transactionDate > 0) {
                        holder.mNewExpDate.setVisibility(View.VISIBLE);
                        holder.mNewExpDate.setText(context.getString(R.string.text_expired));
                    } else {
                        holder.mNewExpDate.setVisibility(View.VISIBLE);
                        holder.mNewExpDate.setText(context.getString(R.string.txt_unlocked_free_pizza));
                    }
                } else {
                    // The saved default colours replace any green or red left on this recycled row
                    // by a credit or debit bind.
                    holder.mNewEarnedAmount.setText("-");
                    holder.mNewEarnedAmount.setTextColor(holder.defaultEarnedColors);
                    holder.mNewExpDate.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the adapter's context, not the parent's, and does not attach the row to
        // the parent.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sl_item_user_ledger,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // items must not be null. The constructor stores it as given.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_new_order_date)
        TextView mNewOrderDate;
        @BindView(R.id.tv_new_order_amount)
        CustomTextView mNewOrderAmount;
        @BindView(R.id.new_earned_amount)
        TextView mNewEarnedAmount;
        @BindView(R.id.new_exp_date)
        CustomTextView mNewExpDate;

        ColorStateList defaultEarnedColors;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The colours are captured right after binding, before any bind changes them. This is
            // the value the no-change case restores.
            defaultEarnedColors = mNewEarnedAmount.getTextColors();
        }
    }
}
