/*
 * Shows wallet passbook entries as rows, one per entry, each with an optional date, order line and
 * amount line, plus side-by-side earned and burned point columns. onCreateViewHolder inflates the
 * row layout with the stored context, and the ViewHolder fills its view fields through
 * ButterKnife. onBindViewHolder then sets each view's text, gravity and visibility from the entry
 * at that position. The item list is held by reference, so getItemCount and binding read whatever
 * the list holds at that moment.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.WalletPassbookModel;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class UserLedgerAdapter extends RecyclerView.Adapter<UserLedgerAdapter.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized in getItemCount; both calls fail if it is
     * null.
     */
    public ArrayList<WalletPassbookModel.Data> items;
    public Context context;
    public String ledgerType;

    public UserLedgerAdapter(Context context, ArrayList<WalletPassbookModel.Data> items, String ledgerType) {
        this.context = context;
        this.items = items;
        this.ledgerType = ledgerType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a null context or a null entry nothing is set, and a recycled row keeps showing
        // what it last displayed.
        if (context != null) {
            WalletPassbookModel.Data data = items.get(position);
            if (data != null) {
                // The balance column is hidden for every bound entry in this list.
                holder.mBalance.setVisibility(View.GONE);
                // Earned and burned columns share the row equally, with right-aligned contents
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
                // A width of 0 lets the weight alone decide the size; with a WRAP_CONTENT width
                // each column would first take its content width and only the leftover space would
                // be split.
                param.width = 0;
                holder.mEarnedLayout.setLayoutParams(param);
                holder.mBurnedLayout.setLayoutParams(param);
                holder.mBurnedLayout.setGravity(Gravity.RIGHT);
                holder.mEarnedAmount.setGravity(Gravity.RIGHT);
                holder.mExpDate.setGravity(Gravity.RIGHT);
                holder.mBurnedAmount.setGravity(Gravity.RIGHT);
                holder.mBurnedExpired.setGravity(Gravity.RIGHT);
                if (data.orderDetails != null) {
                    // The date falls back from the order date to the transaction date, and is
                    // hidden otherwise; a value of 0 or below counts as absent.
                    if (data.orderDetails.orderDate > 0) {
                        holder.mOrderDate.setText(DateUtil.formatDate(data.orderDetails.orderDate));
                        holder.mOrderDate.setVisibility(View.VISIBLE);
                    } else if (data.transactionDate > 0) {
                        holder.mOrderDate.setText(DateUtil.formatDate(data.transactionDate));
                        holder.mOrderDate.setVisibility(View.VISIBLE);
                    } else {
                        holder.mOrderDate.setVisibility(View.GONE);
                    }
                    // The order number is substituted into the localized orderid_value template
                    // through setLocalizedText.
                    if (!StringUtils.isNullOrEmpty(data.orderDetails.dominosOrderNo)) {
                        holder.mOrderDetails.setLocalizedText(context.getResources().getString(R.string.orderid_value), new String[]{data.orderDetails.dominosOrderNo});
                        holder.mOrderDetails.setVisibility(View.VISIBLE);
                    } else {
                        holder.mOrderDetails.setVisibility(View.GONE);
                    }

                    // Expired takes priority, so an expired entry with orderAmont 250 shows the
                    // expired label, not the amount. An amount of exactly 0 hides the line, while
                    // negative amounts are still shown.
                    if (data.expired) {
                        holder.mOrderAmount.setText(context.getString(R.string.text_points_expired));
                        holder.mOrderAmount.setVisibility(View.VISIBLE);
                    } else if (data.orderDetails.orderAmont != 0d) {
                        // The double is concatenated unformatted, so an orderAmont of 250 gives
                        // the rupees label, a space and "250.0" as the template argument.
                        holder.mOrderAmount.setLocalizedText(context.getResources().getString(R.string.order_amount_value), new String[]{context.getString(R.string.rupees) + " " + data.orderDetails.orderAmont});
                        holder.mOrderAmount.setVisibility(View.VISIBLE);
                    } else {
                        holder.mOrderAmount.setVisibility(View.GONE);
                    }
                } else {
                    holder.mOrderDetails.setVisibility(View.GONE);
                    holder.mOrderAmount.setVisibility(View.GONE);
                    // Without order details, the date appears only for expired entries that have a
                    // positive transaction date.
                    if (data.expired && data.transactionDate > 0) {
                        holder.mOrderDate.setVisibility(View.VISIBLE);
                        holder.mOrderDate.setText(DateUtil.formatDate(data.transactionDate));
                    } else {
                        holder.mOrderDate.setVisibility(View.GONE);
                    }
                }

                if (data.amountDebited > 0.0) {
                    // The cast truncates, so 12.9 debited shows as "-  12"; a value of 0 or below
                    // shows a bare dash.
                    holder.mBurnedAmount.setText("-  " + (int) data.amountDebited);
                } else {
                    holder.mBurnedAmount.setText("-");
                }

                if (data.expired) {
                    holder.mBurnedExpired.setVisibility(View.VISIBLE);
                    // This runs after the order-details branch, so the expired label also appears
                    // when orderDetails is null, even though that branch hid the amount line.
                    holder.mOrderAmount.setText(context.getString(R.string.text_points_expired));
                    holder.mOrderAmount.setVisibility(View.VISIBLE);
                } else {
                    holder.mBurnedExpired.setVisibility(View.GONE);
                }
                if (data.amountCredited > 0.0) {
                    holder.mEarnedAmount.setText("+  " + (int) data.amountCredited);

                    // An expiry date is shown only alongside credited points; an expiryDate of 0
                    // or below hides it.
                    if (data.expiryDate > 0) {
                        holder.mExpDate.setLocalizedText(context.getResources().getString(R.string.exp_value), new String[]{DateUtil.formatDate(data.expiryDate)});

                        holder.mExpDate.setVisibility(View.VISIBLE);
                    } else {
                        holder.mExpDate.setVisibility(View.GONE);
                    }
                } else {
                    // When nothing is credited, the column shows a dash and no expiry line, even
                    // if expiryDate is set.
                    holder.mEarnedAmount.setText("-");
                    holder.mExpDate.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself; parent is passed only so the
        // layout's root params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_ledger, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_date)
        TextView mOrderDate;
        @BindView(R.id.tv_order_details)
        CustomTextView mOrderDetails;
        @BindView(R.id.tv_order_amount)
        CustomTextView mOrderAmount;
        @BindView(R.id.burned_amount)
        TextView mBurnedAmount;
        @BindView(R.id.is_expired)
        TextView mBurnedExpired;
        @BindView(R.id.earned_amount)
        TextView mEarnedAmount;
        @BindView(R.id.exp_date)
        CustomTextView mExpDate;
        @BindView(R.id.balance)
        TextView mBalance;
        @BindView(R.id.burned_layout)
        LinearLayout mBurnedLayout;
        @BindView(R.id.earned_layout)
        LinearLayout mEarnedLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they stay null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
