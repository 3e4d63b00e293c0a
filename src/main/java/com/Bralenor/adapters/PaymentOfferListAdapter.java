/*
 * Shows payment offers in a RecyclerView, either one offer per row or two per row. With two or
 * fewer offers, row n shows offers[n] and its secondary card is hidden. With more offers, row n
 * pairs offers[2n] in the main card with offers[2n+1] in the secondary card. Clicks on the apply
 * buttons and terms links turn the row position back into an offer index in the same way. They
 * then call the hosting OffersActivity, and a primary-card apply also sends an analytics event.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.activity.OffersActivity;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.OffersResponseData;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class PaymentOfferListAdapter extends RecyclerView.Adapter<PaymentOfferListAdapter.ViewHolder> {

    /**
     * Click handling casts this to OffersActivity, so the adapter must be created with that
     * activity as its context.
     */
    private Context context;
    private DeliveryTipListener listener;

    /**
     * Replaced by setOffers(); every row count and index mapping is read from the current list.
     */
    private ArrayList<OffersResponseData> offers;

    public PaymentOfferListAdapter(Context context, ArrayList<OffersResponseData> offers,
                                   DeliveryTipListener listener) {
        this.context = context;
        this.listener = listener;
        this.offers = offers;
    }

    // With more than two offers, each row shows a pair of offers.
    @Override
    public int getItemCount() {
        // Worked sizes: 2 offers give 2 rows, 4 give 4/2 = 2 rows, and 5 give 5/2 + 1 = 3 rows,
        // the last row holding a single offer.
        if (offers.size() <= 2) {
            DominosLog.log("Robin", "return size :" + offers.size());
            return offers.size();
        } else {
            if (offers.size() % 2 == 0) {
                DominosLog.log("Robin", "return size :" + offers.size() / 2);
                return offers.size() / 2;

            } else {
                DominosLog.log("Robin", "return size :" + (offers.size() / 2 + 1));
                return offers.size() / 2 + 1;
            }
        }
    }

    /**
     * Gives the index of the row's main offer; the secondary card shows the next index. Row 2 maps
     * to offers 4 and 5.
     */
    public int toPairIndex(int adapterPosition) {
        return adapterPosition * 2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A single offer leaves a 15dp margin and otherwise 7dp. With a 1080px screen at density
        // 3, 7dp is 21px, so the width is 1059 / 1.25 = 847.2, truncated to 847.
        int containerWidth;
        if (offers.size() == 1) {
            containerWidth = (Util.getScreenSize(context).x - Util.dpToPx(15, context));
        } else {
            containerWidth = (Util.getScreenSize(context).x - Util.dpToPx(7, context));
        }
        ViewGroup.LayoutParams params = holder.mContentLayout.getLayoutParams();
        params.width = (int) (containerWidth / 1.25);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The same drawable is shown while an image loads and if it fails to load.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.offer_default);
        requestOptions.error(R.drawable.offer_default);
        // In one-per-row mode the row position indexes the list directly.
        if (offers.size() <= 2) {


            holder.mContentLayout.setLayoutParams(params);
            OffersResponseData data = offers.get(position);
            // Hidden on every bind, because a recycled holder may have shown a secondary card
            // before.
            holder.mCardSec.setVisibility(View.GONE);
            holder.mDiscountText.setText(data.text);


            Glide.with(context).
                    setDefaultRequestOptions(requestOptions)
                    .load(Util.getImageUrl(data.iconUrl, context))
                    .into(holder.mCouponCode);
        } else {
            OffersResponseData data = offers.get(toPairIndex(position));
            holder.mDiscountText.setText(data.text);

            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(Util.getImageUrl(data.iconUrl, context))
                    .into(holder.mCouponCode);
            // This only fails for the last row of an odd count. With 5 offers, row 2 gives index
            // 4, and 5 > 5 is false, so the secondary card is hidden.
            if (offers.size() > (toPairIndex(position)) + 1) {
                OffersResponseData dataSec = offers.get(toPairIndex(position) + 1);
                // Made visible explicitly, since a recycled holder may have had this card set to
                // GONE.
                holder.mCardSec.setVisibility(View.VISIBLE);
                holder.mDiscountTextSec.setText(dataSec.text);


                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(Util.getImageUrl(dataSec.iconUrl, context))
                        .into(holder.mCouponCodeSec);
            } else {
                holder.mCardSec.setVisibility(View.GONE);
            }
        }
        holder.mContentLayout.setLayoutParams(params);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_row_payment_offers, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Swapping the list can change both the row count and the pairing, so the whole data set is
     * refreshed rather than single rows.
     */
    public void setOffers(ArrayList<OffersResponseData> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }

    /**
     * An inner class, so its click handler can read the adapter's offers and context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tnc)
        TextView mTnc;
        @BindView(R.id.tv_tnc_sec)
        TextView mTncSec;
        @BindView(R.id.card_main)
        CardView mCardPaymentMain;
        @BindView(R.id.card_secondary)
        CardView mCardSec;
        @BindView(R.id.apply_button)
        TextView mApplyButton;
        @BindView(R.id.apply_button_sec)
        TextView mApplyButtonSec;
        @BindView(R.id.content_layout)
        LinearLayout mContentLayout;
        @BindView(R.id.iv_coupon_code)
        ImageView mCouponCode;
        @BindView(R.id.iv_coupon_code_sec)
        ImageView mCouponCodeSec;
        @BindView(R.id.tv_coupon_discount)
        TextView mDiscountText;
        @BindView(R.id.tv_coupon_discount_sec)
        TextView mDiscountTextSec;

        ViewHolder(final View itemView) {
            super(itemView);
            // Binding through ButterKnife attaches the generated click wiring that routes the four
            // buttons to onViewClicked.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        @OnClick({R.id.apply_button, R.id.tv_tnc, R.id.apply_button_sec, R.id.tv_tnc_sec})
        public void onViewClicked(View view) {
            // The view id picks the action; each branch maps the row position to an offer index
            // the same way onBindViewHolder does.
            switch (view.getId()) {
                case R.id.apply_button: {
                    // pos holds the offer index that the analytics event below reports.
                    int pos = 0;
                    if (offers.size() <= 2) {
                        pos = getAdapterPosition();
                        ((OffersActivity) context).onPaymentOfferClicked(offers.get(getAdapterPosition()), getAbsoluteAdapterPosition());
                    } else {
                        pos = toPairIndex(getAdapterPosition());
                        ((OffersActivity) context).onPaymentOfferClicked(offers.get(toPairIndex(getAdapterPosition())), pos);
                    }
                    // An analytics failure is caught and logged, so the apply action above has
                    // already run and is unaffected.
                    try {

                        EventBuilder.createNamed("Deals and Offers")
                                .withObjectAttribute("Offer Name", offers.get(pos).text)
                                .withObjectAttribute("Offer Category", "PAYMENT OFFERS")
                                .withObjectAttribute("Offer Index", pos)
                                .build()
                                .send();
                    } catch (Exception e) {
                        DominosLog.log(PaymentOfferListAdapter.class.getSimpleName(), e.getMessage());
                    }
                    break;
                }
                // Only the offer index is passed for terms; the activity resolves the offer
                // itself.
                case R.id.tv_tnc: {
                    if (offers.size() <= 2) {
                        ((OffersActivity) context).onPaymentTermsClicked(getAdapterPosition());
                    } else {
                        ((OffersActivity) context).onPaymentTermsClicked(toPairIndex
                                (getAdapterPosition()));

                    }
                    break;
                }
                // The secondary card is only visible in pair mode, so its offer is always at 2 *
                // position + 1.
                case R.id.apply_button_sec:
                    ((OffersActivity) context).onPaymentOfferClicked(offers.get(toPairIndex
                            (getAdapterPosition()) + 1), toPairIndex(getAdapterPosition()) + 1);
                    break;
                case R.id.tv_tnc_sec: {
                    ((OffersActivity) context).onPaymentTermsClicked((toPairIndex
                            (getAdapterPosition()) + 1));
                    break;
                }
            }
        }
    }
}
