/*
 * Shows payment options as plain text rows. A row whose label matches Paytm or Amazon Pay,
 * ignoring case, also gets that wallet's status. The wallet state starts unlinked and is pushed in
 * through setWalletDetails, which redraws every row. A tap reaches the context only if it
 * implements OnOptionClickListener.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.models.payment.PaymentOptions;

import java.util.ArrayList;

/**
 * The list of one payment mode's options (wallets, net banking ...) on the older payment screen.
 * Each row shows the option's label; the Paytm and Amazon Pay rows also show the linked
 * wallet's balance, or that it is not linked yet. A tap hands the option to the screen.
 */
public class PaymentOptionsAdapter extends RecyclerView.Adapter<PaymentOptionsAdapter.ViewHolder> {

    /**
     * Implemented by the activity passed in as context; the adapter keeps no separate listener
     * reference.
     */
    public interface OnOptionClickListener {
        void onPaymentOptionSelected(PaymentOptions option);
    }

    private final Context context;
    private final ArrayList<PaymentOptions> options;
    /**
     * Until setWalletDetails is called, both wallets read as not linked and both balances as null.
     */
    private boolean paytmLinked;
    private String paytmBalance;
    private boolean amazonLinked;
    private String amazonBalance;

    public PaymentOptionsAdapter(Context context, ArrayList<PaymentOptions> options) {
        this.context = context;
        this.options = options;
    }

    public void setWalletDetails(boolean paytmLinked, String paytmBalance, boolean amazonLinked, String amazonBalance) {
        this.paytmLinked = paytmLinked;
        this.paytmBalance = paytmBalance;
        this.amazonLinked = amazonLinked;
        this.amazonBalance = amazonBalance;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 16dp converted to pixels, for example 32 px at a density of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentOptions option = options.get(position);
        String label = option.label == null ? "" : option.label;
        String wallet = null;
        // The whole label must equal the wallet name apart from case, so a label such as "Paytm
        // Wallet" gets no wallet text.
        if ("Paytm".equalsIgnoreCase(label)) {
            wallet = paytmLinked ? paytmBalance : "Not linked";
        } else if ("Amazon pay".equalsIgnoreCase(label)) {
            wallet = amazonLinked ? amazonBalance : "Not linked";
        }
        // A linked wallet with a null or empty balance shows only the label; otherwise two spaces
        // separate the label and the wallet text, for example "Paytm  250".
        holder.row.setText(wallet == null || wallet.isEmpty() ? label : label + "  " + wallet);
        holder.row.setOnClickListener(v -> {
            // Checked on each tap, so with a context that is not a listener the row does nothing
            // when tapped.
            if (context instanceof OnOptionClickListener) {
                ((OnOptionClickListener) context).onPaymentOptionSelected(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView row;

        ViewHolder(TextView itemView) {
            super(itemView);
            row = itemView;
        }
    }
}
