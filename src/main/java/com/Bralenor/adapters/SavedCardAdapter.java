/*
 * Shows the user's saved payment cards as RecyclerView rows, each with the tail of the card
 * number, a scheme logo, a debit or credit label, a bank name, an optional first promo, a radio
 * image and a CVV field. The adapter keeps the caller's list by reference and writes each card's
 * selection flag and entered CVV straight onto its Cards objects, so the caller reads the result
 * from its own list. Tapping a row's body or its mask toggles selection, rebinds every row through
 * notifyDataSetChanged and reports the new state to OnCardSelectedListener. Each bind first
 * removes the holder's previous TextWatcher and then attaches a new one, so typing in a recycled
 * row updates only the card it currently shows.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class SavedCardAdapter extends RecyclerView.Adapter<SavedCardAdapter.ViewHolder> {

    /**
     * The caller's list, not a copy; the isSelected and cvv fields of its cards are changed in
     * place.
     */
    private ArrayList<Cards> cards;

    private Context context;

    /**
     * Notified after every tap that changes selection, with the new state and the row index.
     */
    private OnCardSelectedListener listener;

    public SavedCardAdapter(Context context, ArrayList<Cards> savedCardList, OnCardSelectedListener listener) {
        this.context = context;
        this.cards = savedCardList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot leaves adding the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.cc_saved_card_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(final SavedCardAdapter.ViewHolder holder, final int position) {

        // Even rows are styled blue and odd rows brown. Both branches set the same five
        // properties, so a recycled holder never keeps the other colour.
        if (position % 2 == 0) {
            holder.mCardDetailLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.blue_dashed_card_background));
            holder.tvCardType.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_blue_cards_rounded_background));
            holder.llBankDetails.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_blue_top_corner_rounded));
            holder.tvCardType.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.dom_colorBlueDarkText));
            holder.tvBankName.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.dom_colorBlueDarkText));

        } else {
            holder.mCardDetailLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.brown_dashed_card_background));
            holder.llBankDetails.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_brown_top_corner_rounded));
            holder.tvCardType.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_brown_cards_rounded_background));
            holder.tvCardType.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.dom_colorBrownDarkText));
            holder.tvBankName.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.dom_colorBrownDarkTextColor));

        }

        // Only the last eight characters of cardNumber are formatted, so a 16-character number
        // shows its final eight. cardNumber must hold at least eight characters, otherwise
        // substring throws.
        String card = Util.formatCardNumber(cards.get(position).cardNumber.substring(cards.get(position).cardNumber.length() - 8));
        holder.mCardNumber.setText(card);
        // An empty scheme, or a mapped name matching none of the cases below, shows default_card.
        // The string switch is case-sensitive, so the names must match exactly what
        // Util.getCardSchemeName returns.
        if (!StringUtils.isEmpty(cards.get(position).cardScheme)) {
            switch (Util.getCardSchemeName(cards.get(position).cardScheme)) {
                case "AmEx":
                    holder.mCardType.setImageResource(R.drawable.mx_sc);
                    break;
                case "Visa":
                    holder.mCardType.setImageResource(R.drawable.visa_sc);
                    break;
                case "MAESTRO":
                    holder.mCardType.setImageResource(R.drawable.mestro_sc);
                    break;
                case "Rupay":
                    holder.mCardType.setImageResource(R.drawable.rupay_sc);
                    break;
                case "MasterCard":
                    holder.mCardType.setImageResource(R.drawable.mastercard_sc);
                    break;
                case "DINERS":
                    holder.mCardType.setImageResource(R.drawable.diners_sc);
                    break;
                default:
                    holder.mCardType.setImageResource(R.drawable.default_card);
                    break;
            }
        } else {
            holder.mCardType.setImageResource(R.drawable.default_card);
        }

        // Plain substring checks, with DEBIT tested first, so a type containing both words is
        // shown as debit. Any other value is shown as it is.
        if (cards.get(position).cardType.contains("DEBIT")) {
            holder.tvCardType.setText(context.getString(R.string.text_debit_card));
        } else if (cards.get(position).cardType.contains("CREDIT")) {
            holder.tvCardType.setText(context.getString(R.string.text_credit_card));
        } else {
            holder.tvCardType.setText(cards.get(position).cardType);
        }

        // Appends " Bank" unless the issuer name already contains "Bank", so "Acme" becomes "Acme
        // Bank" while "Acme Bank" is left as it is.
        if (cards.get(position).issuerDisplayName.contains("Bank")) {
            holder.tvBankName.setText(cards.get(position).issuerDisplayName);
        } else {
            holder.tvBankName.setText(cards.get(position).issuerDisplayName + " Bank");
        }

        // Only the first promo is shown. The offer block is hidden when promos is null, empty or
        // starts with a null entry.
        if (cards.get(position).promos != null && cards.get(position).promos.size() > 0 && cards.get(position).promos.get(0) != null) {
            holder.savedCardOfferLayout.setVisibility(View.VISIBLE);
            holder.offerTitle.setText(cards.get(position).promos.get(0).title);
        } else {
            holder.savedCardOfferLayout.setVisibility(View.GONE);
        }

        // Removed before the CVV text is reset below. Otherwise that setText would fire the
        // watcher from the holder's previous binding and change the error label.
        if (holder.cvvWatcher != null) {
            holder.mCvv.removeTextChangedListener(holder.cvvWatcher);
        }

        // A selected card whose stored CVV is empty or shorter than three characters prompts for
        // CVV, unmasks the field and focuses it. A selected card with a stored CVV of three or
        // more characters only has its error label hidden.
        if (cards.get(position).isSelected) {
            holder.mRadioButton.setImageResource(R.drawable.radio_active);
            if (StringUtils.isEmpty(cards.get(position).cvv) || cards.get(position).cvv.length() < 3) {
                holder.mInvalidCvv.setText(context.getString(R.string.text_enter_cvv));
                holder.mInvalidCvv.setVisibility(View.VISIBLE);
                holder.mMaskView.setVisibility(View.GONE);
                holder.mCvv.setEnabled(true);
                holder.mCvv.requestFocus();

                // Runs while no watcher is attached, so clearing the field does not trigger the
                // error-label logic.
                holder.mCvv.setText("");
            } else {
                holder.mInvalidCvv.setVisibility(View.INVISIBLE);
            }
        } else {
            // Unselected rows clear the field and the stored CVV and cover it with the mask.
            cards.get(position).cvv = "";
            holder.mCvv.setText("");
            holder.mRadioButton.setImageResource(R.drawable.radio);
            holder.mInvalidCvv.setVisibility(View.INVISIBLE);
            holder.mMaskView.setVisibility(View.VISIBLE);
        }

        // The watcher captures this bind's position and stays on the field until the next bind of
        // this holder replaces it.
        holder.cvvWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Three or more characters count as a full CVV, which is stored and the error
                // hidden; for example "123" is stored and the label hidden. One or two characters
                // are stored but flagged invalid; for example "12" is stored and shows the invalid
                // message. Empty text leaves the stored cvv unchanged and shows the enter-CVV
                // prompt.
                if (editable.length() >= 3) {
                    cards.get(position).cvv = editable.toString();
                    holder.mInvalidCvv.setVisibility(View.INVISIBLE);
                } else if (editable.length() == 0) {
                    holder.mInvalidCvv.setVisibility(View.VISIBLE);
                    holder.mInvalidCvv.setText(context.getString(R.string.text_enter_cvv));
                } else {
                    cards.get(position).cvv = editable.toString();
                    holder.mInvalidCvv.setVisibility(View.VISIBLE);
                    holder.mInvalidCvv.setText(context.getString(R.string.text_invalid_cvv));
                }
            }
        };
        holder.mCvv.addTextChangedListener(holder.cvvWatcher);

        // Tapping the card body toggles its selection. A selected card is deselected on its own
        // and keeps its cvv here. An unselected card becomes the only selected card in the list.
        holder.mCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCardSelection;
                if (cards.get(position).isSelected) {
                    isCardSelection = false;
                    cards.get(position).isSelected = false;
                } else {
                    isCardSelection = true;
                    for (int i = 0; i < cards.size(); i++) {
                        if (i == position) {
                            cards.get(i).isSelected = true;
                        } else {
                            cards.get(i).isSelected = false;
                        }
                    }
                }
                // A full rebind is needed because selecting one card changes the radio, mask and
                // CVV state of every other row.
                notifyDataSetChanged();
                listener.onCardSelected(isCardSelection, position);
            }
        });

        // The mask covers the CVV field of unselected rows. Tapping it acts like tapping the card
        // body but also wipes CVVs: deselecting clears this card's cvv and field text, and
        // selecting clears cvv on every card. The mask is hidden at once, before the rebind.
        holder.mMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCardSelection;
                holder.mMaskView.setVisibility(View.GONE);
                if (cards.get(position).isSelected) {
                    isCardSelection = false;
                    cards.get(position).isSelected = false;
                    cards.get(position).cvv = "";
                    holder.mCvv.setText("");
                } else {
                    isCardSelection = true;
                    for (int i = 0; i < cards.size(); i++) {
                        if (i == position) {
                            cards.get(i).isSelected = true;
                        } else {
                            cards.get(i).isSelected = false;
                        }
                        cards.get(i).cvv = "";
                    }
                    // Analytics are sent only when a card is selected through the mask. Any
                    // exception from either tracker is logged and dropped, so selection still
                    // completes.
                    try {
                        AnalyticsTracker.trackEvent(context, "Saved_card_selected", "New Saved Card Addition Page", "Select saved cards", cards.size() + "", "Add new card", MyApplication.getInstance().screenName);
                        JFlEvents.getInstance().newEvent().setPageName("New Saved Card Addition Page").setCategory("Select saved cards").setLabel(String.valueOf(cards.size())).setAction("Add new card").sendEvent("Saved_card_selected");
                    } catch (Exception e) {
                        DominosLog.log(SavedCardAdapter.class.getSimpleName(), e.getMessage());
                    }
                }
                notifyDataSetChanged();
                listener.onCardSelected(isCardSelection, position);
            }
        });
    }

    /**
     * isSelected is true when the tap selected the card at postion and false when it deselected
     * it.
     */
    public interface OnCardSelectedListener {
        void onCardSelected(boolean isSelected, int postion);
    }

    /**
     * cvvWatcher holds the watcher attached at the last bind, so the next bind can remove it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_card_number)
        TextView mCardNumber;

        @BindView(R.id.card_type)
        ImageView mCardType;

        @BindView(R.id.et_cvv)
        EditText mCvv;

        @BindView(R.id.rd_btn)
        ImageView mRadioButton;

        @BindView(R.id.card_layout)
        RelativeLayout mCardLayout;

        @BindView(R.id.card_Detail_layout)
        RelativeLayout mCardDetailLayout;

        @BindView(R.id.tv_invalid_cvv)
        TextView mInvalidCvv;

        @BindView(R.id.title)
        TextView offerTitle;

        @BindView(R.id.tv_card_type)
        TextView tvCardType;

        @BindView(R.id.tv_bank_name)
        TextView tvBankName;

        @BindView(R.id.ll_mask)
        View mMaskView;

        @BindView(R.id.ll_bank_details)
        LinearLayout llBankDetails;

        @BindView(R.id.savedCard_offer_layout)
        RelativeLayout savedCardOfferLayout;

        TextWatcher cvvWatcher;

        public ViewHolder(View itemLayout) {
            super(itemLayout);
            // Fills the @BindView fields from itemLayout; onBindViewHolder relies on all of them
            // being set.
            ButterKnife.bind(this, itemLayout);
        }
    }
}
