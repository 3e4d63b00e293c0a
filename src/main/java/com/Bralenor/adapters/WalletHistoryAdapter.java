/*
 * Lists wallet transactions, one row each with a label, an optional expiry line, an optional order
 * line and a signed, coloured amount. The adapter keeps the list reference it is given, and each
 * bind reads only that list and the constructor's context. Rows are filled only when context is
 * not null.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.models.MyWalletResponseModel;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MyWalletResponseModel.Transactions> transactions;

    public WalletHistoryAdapter(Context context, ArrayList<MyWalletResponseModel.Transactions> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int typeId) {
        // Inflates with the constructor's context rather than the parent's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_wallet_history_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a null context nothing is set, so a recycled row keeps the text of its previous
        // bind.
        if (context != null) {
            holder.tvMoneyType.setText(transactions.get(position).label);
            // Expired entries and entries without validTo hide the expiry line. Otherwise it shows
            // only when the formatter returns non-empty text.
            if (transactions.get(position).expired || StringUtils.isEmpty(transactions.get(position).validTo)) {
                holder.tvExpiryDate.setVisibility(View.GONE);
            } else {
                if (!StringUtils.isEmpty(DateUtil.formatExpiryDate(transactions.get(position).validTo))) {
                    holder.tvExpiryDate.setVisibility(View.VISIBLE);
                    holder.tvExpiryDate.setText(context.getString(R.string.text_expires_on, DateUtil.formatExpiryDate(transactions.get(position).validTo)));
                } else
                    holder.tvExpiryDate.setVisibility(View.GONE);
            }
            // Four cases: with neither an order id nor a time, the line is hidden; with both, it
            // reads as the order text, then " | ", then the formatted time; with only one of them,
            // it shows that part alone.
            if (StringUtils.isEmpty(transactions.get(position).dominosOrderId) && StringUtils.isEmpty(transactions.get(position).orderTime))
                holder.tvOrderNo.setVisibility(View.GONE);
            else if (!StringUtils.isEmpty(transactions.get(position).dominosOrderId) && !StringUtils.isEmpty(transactions.get(position).orderTime)) {
                holder.tvOrderNo.setVisibility(View.VISIBLE);
                holder.tvOrderNo.setText(context.getString(R.string.order_no, transactions.
                        get(position).dominosOrderId) + " | " + DateUtil.formatOrderTime(transactions.get(position).orderTime));
            } else if (!StringUtils.isEmpty(transactions.get(position).dominosOrderId)) {
                holder.tvOrderNo.setVisibility(View.VISIBLE);
                holder.tvOrderNo.setText(context.getString(R.string.order_no, transactions.get(position).dominosOrderId));
            } else if (!StringUtils.isEmpty(transactions.get(position).orderTime)) {
                holder.tvOrderNo.setVisibility(View.VISIBLE);
                holder.tvOrderNo.setText(DateUtil.formatOrderTime(transactions.get(position).orderTime));

            }

            // "CR" shows green with "+ ", "DR" shows red with "- ", e.g. a DR of 150 reads "-
            // 150". Any other type leaves the colour and text from the layout or an earlier bind,
            // and a null type throws NullPointerException.
            if (transactions.get(position).type.equals("CR")) {
                holder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.colorDarkGreenTextColor));
                holder.tvMoney.setText("+ " + transactions.get(position).amount);

            } else if (transactions.get(position).type.equals("DR")) {
                holder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.darkRedTextColor));
                holder.tvMoney.setText("- " + transactions.get(position).amount);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list, so changes made to it elsewhere must
        // be followed by a notify call on this adapter.
        return transactions.size();
    }


    /**
     * Holds the row's views, which are filled in by ButterKnife.bind through the matching binding
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money_type)
        TextView tvMoneyType;
        @BindView(R.id.tv_money_desc)
        TextView tvMoneyDesc;
        @BindView(R.id.tv_expiry_date)
        TextView tvExpiryDate;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
