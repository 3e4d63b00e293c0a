/*
 * A RecyclerView adapter that shows a user's saved payment cards and can add one banner row after
 * them. The constructor may append a placeholder card, and getItemViewType uses it to pick the
 * single-button or yes/no banner row. onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills either a card row or the banner message. Row and button clicks report the
 * adapter position plus an id to the CartItemActionListener. A card row click also sends a
 * selection event to two analytics trackers. setPaymentOptions or updateSelectedOption swaps the
 * current selection and redraws every row, so the right radio icon is marked.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.GtmConstants;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.interfaces.CartItemActionListener;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class SavedCardOptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type codes are returned by getItemViewType and compared again in
     * onCreateViewHolder, so the two methods must agree on them.
     */
    private static int TYPE_SINGLE_BUTTON = 1;
    private static int TYPE_DOUBLE_BUTTON = 2;
    private static int TYPE_CARD = 3;
    /**
     * The currently chosen payment option. A null value, or one without a card, leaves every row's
     * radio unselected.
     */
    private PaymentOptions paymentOptions;
    private Context context;
    private ArrayList<Cards> cards;
    private CartItemActionListener listener;
    /**
     * In bannerMode 2 the banner row has one button, and in mode 3 it has yes/no buttons. Any
     * other value appends no banner row.
     */
    private int bannerMode;
    /**
     * The same text fills the banner row of either kind.
     */
    private String message;

    public SavedCardOptionListAdapter(Context context, ArrayList<Cards> cards, int bannerMode, String message, PaymentOptions paymentOptions, CartItemActionListener listener) {
        this.message = message;
        this.context = context;
        this.cards = cards;
        this.bannerMode = bannerMode;
        this.listener = listener;
        this.paymentOptions = paymentOptions;
        // Banner modes 2 and 3 append a placeholder card that is shown as the banner row
        if ((bannerMode == 2 || bannerMode == 3) && cards != null) {
            Cards card = new Cards();
            card.isShowLikeBanner = true;
            // The placeholder is added to the caller's own list, not to a copy, so it always sits
            // at the end. For example, two saved cards in mode 3 give positions 0 and 1 as cards
            // and position 2 as the yes/no banner.
            cards.add(cards.size(), card);
        }
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the placeholder carries isShowLikeBanner, so it alone becomes a banner row. Any
        // mode other than 2 that has a banner uses the double-button layout.
        if (cards.get(position) != null && cards.get(position).isShowLikeBanner) {
            if (bannerMode == 2) {
                return TYPE_SINGLE_BUTTON;
            } else {
                return TYPE_DOUBLE_BUTTON;
            }
        } else {
            return TYPE_CARD;
        }
    }

    public void setPaymentOptions(PaymentOptions paymentOptions) {
        // A full refresh rebinds every card row, so the radio icon moves to the newly selected
        // card.
        this.paymentOptions = paymentOptions;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        // Any exception while binding is logged with its message and swallowed, and the row keeps
        // whatever was already set on it.
        try {
            Cards card = cards.get(position1);
            if (card != null) {
                if (holder instanceof ViewHolder) {
                    ViewHolder viewHolder = (ViewHolder) holder;
                    // Card rows alternate in colour by position: 0 and 2 get the blue style, and 1
                    // and 3 get the brown style.
                    if (position1 % 2 == 0) {
                        ((ViewHolder) holder).cardDetailLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_dashed_card_background));
                        viewHolder.tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.light_blue_cards_rounded_background));
                        viewHolder.tvCardType.setTextColor(ContextCompat.getColor(context, R.color.dom_colorBlueDarkText));
                        viewHolder.tvBankName.setTextColor(ContextCompat.getColor(context, R.color.dom_colorBlueDarkText));
                    } else {
                        ((ViewHolder) holder).cardDetailLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.brown_dashed_card_background));
                        viewHolder.tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.light_brown_cards_rounded_background));
                        viewHolder.tvCardType.setTextColor(ContextCompat.getColor(context, R.color.dom_colorBrownDarkText));
                        viewHolder.tvBankName.setTextColor(ContextCompat.getColor(context, R.color.dom_colorBrownDarkTextColor));
                    }
                    viewHolder.tvCardNumber.setText(Util.formatCardNumber(card.cardNumber));

                    if (!StringUtils.isEmpty(card.cardScheme)) {

                        // The name returned by Util.getCardScheme is matched exactly, including
                        // case. Any name not listed here gets the default card icon.
                        switch (Util.getCardScheme(card.cardScheme)) {
                            case "MasterCard": {
                                viewHolder.ivCardType.setImageResource(R.drawable.mastercard_sc);
                                break;
                            }
                            case "AmEx": {
                                viewHolder.ivCardType.setImageResource(R.drawable.mx_sc);
                                break;
                            }
                            case "Visa": {
                                viewHolder.ivCardType.setImageResource(R.drawable.visa_sc);
                                break;
                            }
                            case "Rupay": {
                                viewHolder.ivCardType.setImageResource(R.drawable.rupay_sc);
                                break;
                            }
                            case "MAESTRO": {
                                viewHolder.ivCardType.setImageResource(R.drawable.mestro_sc);
                                break;
                            }
                            case "DINERS": {
                                viewHolder.ivCardType.setImageResource(R.drawable.diners_sc);
                                break;
                            }
                            default: {
                                viewHolder.ivCardType.setImageResource(R.drawable.default_card);
                                break;
                            }

                        }

                    } else {
                        viewHolder.ivCardType.setImageResource(R.drawable.default_card);
                    }

                    // DEBIT is checked before CREDIT, and both checks are case-sensitive. A type
                    // containing neither word is shown as it is.
                    if (card.cardType.contains("DEBIT")) {
                        viewHolder.tvCardType.setText(context.getString(R.string.text_debit_card));
                    } else if (card.cardType.contains("CREDIT")) {
                        viewHolder.tvCardType.setText(context.getString(R.string.text_credit_card));
                    } else {
                        viewHolder.tvCardType.setText(card.cardType);
                    }

                    // A name without the word "Bank" gets " Bank" appended, so "Commercial" is
                    // shown as "Commercial Bank".
                    if (card.issuerDisplayName.contains("Bank")) {
                        viewHolder.tvBankName.setText(card.issuerDisplayName);
                    } else {
                        viewHolder.tvBankName.setText(card.issuerDisplayName + " Bank");

                    }
                    if (paymentOptions != null) {
                        if (paymentOptions.card != null) {
                            // The row is marked selected when the chosen option's card number
                            // equals this card's number.
                            if (paymentOptions.card.cardNumber.equals(card.cardNumber))
                                viewHolder.ivSelection.setImageResource(R.drawable.radio_active);
                            else
                                viewHolder.ivSelection.setImageResource(R.drawable.radio);
                        } else {
                            viewHolder.ivSelection.setImageResource(R.drawable.radio);
                        }
                    } else {
                        viewHolder.ivSelection.setImageResource(R.drawable.radio);
                    }
                    // Only the first promo's title is shown, and the offer area is hidden when
                    // there are none.
                    if (card.promos != null && card.promos.size() > 0) {
                        viewHolder.offerLayout.setVisibility(View.VISIBLE);
                        viewHolder.offerTitle.setText(card.promos.get(0).title);
                    } else {
                        viewHolder.offerLayout.setVisibility(View.GONE);
                    }
                } else if (holder instanceof SingleButtonViewHolder){
                    ((SingleButtonViewHolder) holder).tvMessageSingleButton.setText(message);
                } else if (holder instanceof DoubleButtonViewHolder){
                    ((DoubleButtonViewHolder) holder).message.setText(message);
                }
            }
        } catch (Exception ex) {
            DominosLog.log(SavedCardOptionListAdapter.class.getSimpleName(), ex.getMessage());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type picks the layout and holder type: 1 gives the single-button banner, 2
        // gives the yes/no banner, and anything else gives a card row.
        if (viewType == TYPE_SINGLE_BUTTON){
            view = LayoutInflater.from(context).inflate(R.layout.row_save_card_single_button, parent, false);
            return new SingleButtonViewHolder(view);
        } else if (viewType == TYPE_DOUBLE_BUTTON){
            view = LayoutInflater.from(context).inflate(R.layout.row_saved_card_user_consent, parent, false);
            return new DoubleButtonViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.row_saved_card_payment_option, parent, false);
            return new ViewHolder(view);
        }

    }

    /**
     * The holder for a saved-card row, with its views bound by ButterKnife when it is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_card_type)
        ImageView ivCardType;

        @BindView(R.id.card_no)
        TextView tvCardNumber;

        @BindView(R.id.iv_selection)
        ImageView ivSelection;

        @BindView(R.id.card_layout)
        RelativeLayout cardLayout;

        @BindView(R.id.card_detai_layout)
        RelativeLayout cardDetailLayout;

        @BindView(R.id.tv_card_type)
        TextView tvCardType;

        @BindView(R.id.tv_bank_name)
        TextView tvBankName;

        @BindView(com.facebook.R.id.title)
        TextView offerTitle;

        @BindView(R.id.offer_layout)
        RelativeLayout offerLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap on the whole row selects the card. The listener is told first, with the
            // card-row layout id as its action code, and then the analytics events are sent.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemAction(getAdapterPosition(), R.layout.row_saved_card_payment_option);
                    // Any failure in the lookup or the event sends is logged here and does not
                    // undo the selection reported above.
                    try {
                        // The label reads the first promo, or is empty for a card with no promos.
                        Cards selectedCard = cards.get(getAdapterPosition());
                        String promoLabel = selectedCard.promos != null && selectedCard.promos.size() > 0 ? selectedCard.promos.get(0).title : "";
                        // The same event name and label are sent to both trackers, so both record
                        // the same selection.
                        EventBuilder.createNamed("Saved_card_selected")
                                .category(GtmConstants.EVENT_CATEGORY).action("Select Payment Method Screen").label(promoLabel)
                                .screenName("Select Payment Method Screen").send();

                        JFlEvents.getInstance().newEvent().setPageName("Select Payment Method Screen")
                                .setCategory(GtmConstants.EVENT_CATEGORY)
                                .setLabel(promoLabel)
                                .setScreenName("Select Payment Method Screen")
                                .sendEvent("Saved_card_selected");


                    } catch (Exception ex) {
                        DominosLog.log(SavedCardOptionListAdapter.class.getSimpleName(), ex.getMessage());
                    }
                }
            });

        }
    }

    /**
     * The holder for the single-button banner row shown in bannerMode 2.
     */
    class SingleButtonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_single_button)
        TextView tvMessageSingleButton;

        @BindView(R.id.btn_link_card_again)
        TextView tvLinkYourCard;

        SingleButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener gets the row position with the link-again button's id as the action code.
         */
        @OnClick(R.id.btn_link_card_again)
        public void onViewClicked(View view) {

            switch (view.getId()) {
                case R.id.btn_link_card_again:
                    listener.onItemAction(getAdapterPosition(), R.id.btn_link_card_again);
                    break;
            }

        }
    }

    /**
     * The holder for the yes/no banner row shown in bannerMode 3.
     */
    class DoubleButtonViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.facebook.R.id.message)
        TextView message;

        @BindView(R.id.btn_yes)
        TextView btnYes;

        @BindView(R.id.btn_no)
        TextView btnNo;

        DoubleButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both buttons share this handler, and the listener tells yes from no by the view id
         * passed along with the row position.
         */
        @OnClick({R.id.btn_yes, R.id.btn_no})
        public void onViewClicked(View view) {

            switch (view.getId()) {
                case R.id.btn_no:
                    listener.onItemAction(getAdapterPosition(), R.id.btn_no);
                    break;
                case R.id.btn_yes:
                    listener.onItemAction(getAdapterPosition(), R.id.btn_yes);
                    break;
            }

        }
    }

    /**
     * This only hands the new option to setPaymentOptions, which stores it and refreshes every
     * row.
     */
    public void updateSelectedOption(PaymentOptions paymentOptions) {
        setPaymentOptions(paymentOptions);
    }
}
