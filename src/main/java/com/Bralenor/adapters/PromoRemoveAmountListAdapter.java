/*
 * Shows an amount breakdown, one label-and-amount row per entry. Discount entries show the amount
 * in green with a leading minus sign; all other entries use the default text colour. The row's
 * font comes from a font file in the app's assets. The last row uses the medium weight and every
 * other row the regular weight.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.models.payment.PaymentWebResponse.RemovePromoPayload.AmountBreakUp;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class PromoRemoveAmountListAdapter extends RecyclerView.Adapter<PromoRemoveAmountListAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the list it was given, with no setter; every row reads from it by position.
     */
    private final ArrayList<AmountBreakUp> amountBreakUps;

    public PromoRemoveAmountListAdapter(Context context, ArrayList<AmountBreakUp> amountBreakUps) {
        this.context = context;
        this.amountBreakUps = amountBreakUps;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Without a context nothing is bound, and the holder keeps the texts and styles from its
        // previous row.
        if (context != null) {
            holder.tvLabel.setText(amountBreakUps.get(position).label);
            // For a discount of 150, the text is "-", then the rupees string, a space and 150;
            // without the flag the leading "-" is left out.
            if (amountBreakUps.get(position).asDiscount) {
                holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.dom_green));
                holder.tvAmount.setText("-" + context.getResources().getString(R.string.rupees) + " " + amountBreakUps.get(position).value);
            } else {
                holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.dom_default_text_color));
                holder.tvAmount.setText(context.getResources().getString(R.string.rupees) + " " + amountBreakUps.get(position).value);
            }

            // The last row is the total and is shown in the medium font.
            if (position == amountBreakUps.size() - 1) {
                // The font file name comes from a string resource and is loaded from assets on
                // each bind. Both branches set all three views, so a recycled holder never keeps
                // the other weight.
                holder.tvAmount.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_medium)));
                holder.tvDots.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_medium)));
                holder.tvLabel.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_medium)));
            } else {
                holder.tvAmount.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_regular)));
                holder.tvDots.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_regular)));
                holder.tvLabel.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_regular)));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per breakdown entry; the last entry is the one styled as the total.
        return amountBreakUps.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_promo_remove_amount, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_amount)
        RelativeLayout rlAmount;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_dots)
        TextView tvDots;
        @BindView(R.id.tv_label)
        TextView tvLabel;

        ViewHolder(View view) {
            super(view);
            // Binding fills the four view fields that onBindViewHolder writes to.
            ButterKnife.bind(this, view);
        }
    }
}
