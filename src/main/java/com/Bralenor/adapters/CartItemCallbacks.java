package com.Bralenor.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.activity.payment.SelectPaymentActivity;
import com.Bralenor.models.payment.PaymentOptions;

import java.util.ArrayList;

/**
 * The grid of "other" payment options on the older payment and cart screens: one tile per option
 * with its label (and offer line). A tap hands the option to the screen (the payment screen first
 * confirms options that carry a message). While the wallet is
 * redeemed, the options the config hides for wallet payments are shown dimmed and do nothing.
 */
public class CartItemCallbacks extends RecyclerView.Adapter<CartItemCallbacks.ViewHolder> {

    /** Receives the option the user picked. A screen implements either name; each defaults to the other. */
    public interface PaymentOptionListener {
        default void onPaymentOptionSelected(PaymentOptions option) {
            onPaymentOptionsSelected(option);
        }

        default void onPaymentOptionsSelected(PaymentOptions option) {
            onPaymentOptionSelected(option);
        }
    }

    private final Context context;
    private final ArrayList<PaymentOptions> options;
    private final ArrayList<String> hiddenForWallet;
    private boolean redeemWallet;

    public CartItemCallbacks(Context context, ArrayList<PaymentOptions> options, ArrayList<String> hiddenForWallet) {
        this.context = context;
        this.options = options;
        this.hiddenForWallet = hiddenForWallet;
    }

    public void setRedeemWallet(boolean redeemWallet) {
        this.redeemWallet = redeemWallet;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tile = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tile.setPadding(padding, padding, padding, padding);
        tile.setGravity(Gravity.CENTER);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(tile);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentOptions option = options.get(position);
        String text = option.label == null ? "" : option.label;
        if (option.offer != null && !option.offer.isEmpty()) {
            text = text + "\n" + option.offer;
        }
        holder.label.setText(text);
        boolean hidden = redeemWallet && hiddenForWallet != null && hiddenForWallet.contains(option.paymentId);
        holder.label.setAlpha(hidden ? 0.4f : 1f);
        holder.label.setOnClickListener(hidden ? null : v -> {
            if (context instanceof SelectPaymentActivity) {
                // The payment screen asks for confirmation first when the option carries a message.
                ((SelectPaymentActivity) context).handlePaymentOptionClick(option, (PaymentOptionListener) context);
            } else if (context instanceof PaymentOptionListener) {
                ((PaymentOptionListener) context).onPaymentOptionSelected(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ViewHolder(TextView itemView) {
            super(itemView);
            label = itemView;
        }
    }
}
