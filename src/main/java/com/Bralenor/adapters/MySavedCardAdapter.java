/*
 * Lists a user's saved payment cards, one row each, with a brand icon, the card number passed
 * through a masking helper, a card type label and a display name. Row styling alternates by
 * position. Each ViewHolder binds its views once and routes taps on its delete text to the
 * OnIndexSelectedListener with the row's adapter position; taps elsewhere on the row are not
 * handled here. onBindViewHolder reads the Cards at the bound position from the caller's list,
 * which is held by reference and also gives the item count. Errors while binding are logged under
 * TAG and swallowed.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.interfaces.OnIndexSelectedListener;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.extension.CardsExtensionsKt;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class MySavedCardAdapter extends RecyclerView.Adapter<MySavedCardAdapter.ViewHolder> {

    private static final String TAG = "MySavedCardAdapter";
    /**
     * Owned by the caller and read on each bind, so changes need an adapter notification to
     * appear.
     */
    private ArrayList<Cards> cards;
    private Context context;
    private OnIndexSelectedListener listener;

    public MySavedCardAdapter(Context context, ArrayList<Cards> cards, OnIndexSelectedListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(com.Bralenor.adapters.MySavedCardAdapter.ViewHolder holder, int position) {
        try {
            // The stored card number goes through Util.maskAllButLastFour before it reaches the
            // view.
            holder.tvCardNumber.setText(Util.maskAllButLastFour(cards.get(position).cardNumber));

            // Alternate blue and brown card styling by row position.
            if (position % 2 == 0) {
                // Positions 0, 2 and 4 get the blue set, and 1, 3 and 5 get the brown set. Each
                // branch sets all five properties, so a recycled holder never keeps the other
                // style.
                holder.llMain.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_dashed_card_background));
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.light_blue_dotted));
                holder.tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.light_blue_cards_rounded_background));
                holder.tvCardType.setTextColor(ContextCompat.getColor(context, R.color.dom_colorBlueDarkText));
                holder.tvBankName.setTextColor(ContextCompat.getColor(context, R.color.dom_colorBlueDarkText));
            } else {
                holder.llMain.setBackground(ContextCompat.getDrawable(context, R.drawable.brown_dashed_card_background));
                holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.light_brown_dotted));
                holder.tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.light_brown_cards_rounded_background));
                holder.tvCardType.setTextColor(ContextCompat.getColor(context, R.color.dom_colorBrownDarkText));
                holder.tvBankName.setTextColor(ContextCompat.getColor(context, R.color.dom_colorBrownDarkTextColor));
            }

            // A null or empty scheme shows the default icon.
            if (!StringUtils.isNullOrEmpty(cards.get(position).cardScheme)) {
                // Brand names are matched as exact, case-sensitive strings: SODEXO, MAESTRO and
                // DINERS in upper case, the others in mixed case. Any other name gets
                // default_card. A null from getCardBrandName would throw in the switch and end in
                // the catch below.
                String cardScheme = Util.getCardBrandName(cards.get(position).cardScheme);
                switch (cardScheme) {
                    case "SODEXO":
                        holder.ivCardType.setImageResource(R.drawable.pluxee_sc);
                        break;
                    case "MasterCard":
                        holder.ivCardType.setImageResource(R.drawable.mastercard_sc);
                        break;
                    case "AmEx":
                        holder.ivCardType.setImageResource(R.drawable.mx_sc);
                        break;
                    case "Visa":
                        holder.ivCardType.setImageResource(R.drawable.visa_sc);
                        break;
                    case "Rupay":
                        holder.ivCardType.setImageResource(R.drawable.rupay_profile);
                        break;
                    case "MAESTRO":
                        holder.ivCardType.setImageResource(R.drawable.mestro_sc);
                        break;
                    case "DINERS":
                        holder.ivCardType.setImageResource(R.drawable.diners_profile);
                        break;
                    default:
                        holder.ivCardType.setImageResource(R.drawable.default_card);
                        break;
                }
            } else {
                holder.ivCardType.setImageResource(R.drawable.default_card);
            }

            // Cards that isSodexoCard accepts hide the type label, and all others show the label
            // from getCardTypeLabel. Both branches set visibility, which matters once holders are
            // recycled.
            if (CardsExtensionsKt.isSodexoCard(cards.get(position))) {
                holder.tvCardType.setVisibility(View.GONE);
            } else {
                holder.tvCardType.setVisibility(View.VISIBLE);
                holder.tvCardType.setText(Util.getCardTypeLabel(context, cards.get(position).cardType));
            }

            // getCardDisplayName receives the whole Cards object rather than a single field.
            holder.tvBankName.setText(Util.getCardDisplayName(cards.get(position)));
        } catch (Exception e) {
            // The exception is logged and dropped, so views this method had not reached yet keep
            // the previous card's content.
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    @Override
    public com.Bralenor.adapters.MySavedCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_my_saved_card, parent, false);

        return new com.Bralenor.adapters.MySavedCardAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The list is dereferenced directly, so it must not be null.
        return cards.size();
    }

    /**
     * Non-static so the delete click handler can read the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card_type)
        ImageView ivCardType;

        @BindView(R.id.tv_card_number)
        TextView tvCardNumber;

        @BindView(R.id.tv_card_type)
        TextView tvCardType;

        @BindView(R.id.tv_bank_name)
        TextView tvBankName;

        @BindView(R.id.view_type)
        View viewType;

        @BindView(R.id.tv_delete)
        TextView tvDelete;

        @BindView(R.id.ll_main)
        LinearLayout llMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only tvDelete is clickable. The listener is optional here, and the index passed is
            // getAdapterPosition, which is -1 (NO_POSITION) if the holder is no longer bound to an
            // item.
            tvDelete.setOnClickListener(
                    v -> {
                        if (listener != null)
                            listener.onIndexSelected(getAdapterPosition());
                    });
        }
    }
}
