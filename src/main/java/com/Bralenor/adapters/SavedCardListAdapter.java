/*
 * Shows the user's saved payment cards, one row each with card type, masked number, bank, icon,
 * CVV field and a pay label. Rows are filled from cards; context is captured when the first holder
 * is created. Tapping a CVV field makes that card the only one whose isFocusable flag is set,
 * records it in selectedPosition and rebinds every row so the flags take effect. Tapping pay
 * checks the CVV text, logs an analytics event and hands the row position and trimmed CVV to the
 * hosting CardDetailActivity.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.activity.payment.CardDetailActivity;
import com.Bralenor.models.SavedCard;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class SavedCardListAdapter extends RecyclerView.Adapter<SavedCardListAdapter.ViewHolder> {
    /**
     * Backing data for the rows; each SavedCard also carries the per-row UI state isFocusable and
     * cvv.
     */
    private ArrayList<SavedCard> cards = new ArrayList<>();
    private Context context;
    /**
     * Adapter position of the card whose CVV field was last made focusable; starts at 0.
     */
    private int selectedPosition;
    /**
     * When not empty, this amount is shown on every row's pay label in place of each card's own
     * displayNetPrice.
     */
    private String payAmount;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int typeId) {
        // Kept for onBindViewHolder and click handling, where it is cast to Activity and to
        // CardDetailActivity, so the list must be hosted by a CardDetailActivity.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_saved_card, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Underscores in the type become spaces, e.g. "CREDIT_CARD" shows as "CREDIT CARD".
        holder.tvCardType.setText(cards.get(position).cardDetails.cardType.replace("_", " "));
        holder.tvCardNumber.setText("XXXX XXXX XXXX " + cards.get(position).cardDetails.lastFourDigit);
        // The amount is parsed as a float and rounded to a whole number: "499.5" shows as 500.
        // Text that is not numeric makes Float.parseFloat throw NumberFormatException.
        if (!StringUtils.isEmpty(payAmount))
            holder.tvPay.setText("PAY " + context.getResources().getString(R.string.rupees) + " " + Math.round(Float.parseFloat(payAmount)));
        else {
            // If neither amount is set, tvPay keeps whatever text the layout or an earlier bind of
            // this recycled holder left.
            if (!StringUtils.isEmpty(cards.get(position).cardDetails.displayNetPrice))
                holder.tvPay.setText("PAY " + context.getResources().getString(R.string.rupees) + " " + Math.round(Float.parseFloat(cards.get(position).cardDetails.displayNetPrice)));
        }

        // The field is cleared explicitly because holders are reused, so without it one card's CVV
        // would show on another row.
        if (!StringUtils.isEmpty(cards.get(position).cvv)) {
            holder.etCvv.setText(cards.get(position).cvv);
        } else
            holder.etCvv.setText("");

        // Only the card flagged by the CVV tap handler keeps a focusable field and requests focus
        // after the full rebind.
        if (cards.get(position).isFocusable) {
            holder.etCvv.setFocusable(true);
            holder.etCvv.setFocusableInTouchMode(true);
            holder.etCvv.requestFocus();
        } else
            holder.etCvv.setFocusable(false);

        holder.tvBankName.setText(cards.get(position).issuingBank);
        // Without an icon URL the image is hidden; otherwise Glide loads it into the view.
        if (!StringUtils.isEmpty(cards.get(position).iconUrl)) {
            holder.ivCardType.setVisibility(View.VISIBLE);
            Glide.with(context).load(cards.get(position).iconUrl).into(holder.ivCardType);
        } else
            holder.ivCardType.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    /**
     * Non-static so the click handler can read and change the adapter's cards, context and
     * selectedPosition and call notifyDataSetChanged.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_type)
        TextView tvCardType;
        @BindView(R.id.iv_card_type)
        ImageView ivCardType;
        @BindView(R.id.tv_card_number)
        TextView tvCardNumber;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.et_cvv)
        EditText etCvv;
        @BindView(R.id.ll_cvv)
        LinearLayout llCvv;
        @BindView(R.id.tv_pay)
        TextView tvPay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.et_cvv, R.id.tv_pay})
        public void onViewClicked(View view) {
            // getAdapterPosition returns -1 when the holder is no longer bound to a row, and this
            // guard keeps that value from being used as an index into cards.
            if (getAdapterPosition() > -1) {
                switch (view.getId()) {
                    case R.id.et_cvv:
                        // Only the tapped card keeps the CVV field focusable
                        if (selectedPosition != getAdapterPosition()) {
                            // E.g. with three cards and a tap on row 2, the flags become false,
                            // false, true and selectedPosition becomes 2.
                            for (int pos = 0; pos < cards.size(); pos++) {
                                if (pos == getAdapterPosition()) {
                                    cards.get(pos).isFocusable = true;
                                    selectedPosition = getAdapterPosition();
                                } else
                                    cards.get(pos).isFocusable = false;
                            }
                            // Every row is rebound so the old row drops focus and the new one
                            // takes it.
                            notifyDataSetChanged();
                        }
                        break;
                    case R.id.tv_pay:
                        // Checks run in order: empty text first, then fewer than three characters,
                        // so "12" shows the invalid-CVV message. Only a CVV that passes both
                        // reaches the payment call.
                        if (StringUtils.isEmpty(etCvv.getText().toString())) {
                            DialogUtil.showMessage(context.getResources().getString(R.string.text_empty_cvv), (Activity) context);
                        } else if (etCvv.getText().toString().length() < 3) {
                            DialogUtil.showMessage(context.getResources().getString(R.string.text_invalid_cvv), (Activity) context);
                        } else if (context != null) {
                            // A failure while tracking is only printed, so the payment call after
                            // this block still runs.
                            try {
                                AnalyticsTracker.trackEvent(context, "cardPayment", "Card Payment", cards.get(getAdapterPosition()).cardDetails.cardType.replace("_", " "), null, null
                                        , null, PrefUtil.getString(context, "pref_selected_deal_id", ""), null, null, null, null, null, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ((CardDetailActivity) context).setPendingPayment(true, getAdapterPosition(), etCvv.getText().toString().trim());
                        }
                        break;
                }
            }
        }
    }

}
