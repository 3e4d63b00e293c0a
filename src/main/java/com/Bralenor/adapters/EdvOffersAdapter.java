/*
 * Renders a list of everyday-value pizza offers as cards and opens an offer's detail list when its
 * card is tapped. onBindViewHolder fills each card from one EDVOffers entry: a title and
 * strike-through price line built from the price and MRP, a prompt chosen by selectionType, and a
 * price block aligned right or left by bannerType. Card and thumbnail colours cycle by adapter
 * position. A tap sends several analytics events, then starts EdvListActivity with the offer's
 * first link. setOffers swaps the backing list and redraws every row.
 */
package com.Bralenor.adapters;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.edv.EdvListActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.edv.EDVOffers;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.bumptech.glide.Glide;
import com.bralenor.srilanka.R;

import java.util.List;

public class EdvOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EDVOffers> offers;
    private AppCompatActivity activity;
    private BaseConfigResponse config;
    private String offerType;
    /**
     * Picks the select-pizza prompt in onBindViewHolder: 6, 7 and 8 give the regular, medium and
     * large prompts, and -1 gives a prompt formatted with the offer title. No other value sets
     * that text.
     */
    private final int selectionType;

    /**
     * Cycles through four title-card colours by position, so rows four apart share a colour. For
     * example, position 5 gives 5 % 4 = 1, which is orange. The default branch is reached only for
     * a negative position.
     */
    private int getCardColorRes(int position){
        int color = 0;
        switch (position%4){
            case 0:
                color = R.color.dom_sky_blue;
                break;
            case 1:
                color = R.color.dom_orange;
                break;
            case 2:
                color = R.color.dom_light_red;
                break;
            case 3:
                color = R.color.dom_purple;
                break;
            default:
                color = R.color.dom_sky_blue;
                break;
        }
        return color;
    }

    /**
     * Alternates two light thumbnail backgrounds between even and odd positions. For example,
     * position 3 gives 3 % 2 = 1, which is the blue background.
     */
    private int getBackgroundColorRes(int position){
        int color = 0;
        switch (position%2){
            case 0:
                color = R.color.dom_green_light_bg;
                break;
            case 1:
                color = R.color.dom_blue_light_bg;
                break;
            default:
                color = R.color.dom_green_light_bg;
                break;
        }
        return color;
    }

    /**
     * Caches the card's child views once per inflated item, so binding does not search the view
     * tree again.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        CustomTextView titleText;
        public TextView priceText;
        public TextView mrpText;
        public ImageView thumbnail;
        public CardView cardView;
        public LinearLayout priceLayout;
        public CardView titleCardView;
        CustomTextView selectPizzaText;

        public OfferViewHolder(View view) {
            super(view);
            titleText = (CustomTextView) view.findViewById(com.facebook.R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            priceText = (TextView) view.findViewById(R.id.txt_price);
            mrpText = (TextView) view.findViewById(R.id.new_mrp);
            cardView = (CardView) view.findViewById(R.id.card_view);
            priceLayout = (LinearLayout) view.findViewById(R.id.price_layout);
            titleCardView = (CardView) view.findViewById(R.id.card_view_title);
            selectPizzaText = view.findViewById(R.id.select_pizza_txt);
        }
    }

    /**
     * The base config is read from the activity once, when the adapter is built.
     */
    public EdvOffersAdapter(AppCompatActivity activity, List<EDVOffers> offers, int selectionType, String offerType) {
        this.activity = activity;
        this.offers = offers;
        this.selectionType = selectionType;
        config = Util.getBaseConfigResponse(activity);
        this.offerType = offerType;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.edv_offer_item, parent, false);

        return new OfferViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The list must not be null. setOffers can replace it, but this method does not guard
        // against null.
        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This local variable shadows the offers field and holds only the entry at this position.
        final EDVOffers offers = this.offers.get(position);
        final OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        // The price is cast to int before it is formatted, so 199.9 shows as 199.
        offerViewHolder.titleText.setFormattedText(activity.getResources().getString(R.string.pizza_title),new String[]{(int)offers.price + ""});
        if(selectionType == 6){
            offerViewHolder.selectPizzaText.setText(activity.getResources().getString(R.string.select_two_pizza_regular));
        }else if(selectionType == 7){
            offerViewHolder.selectPizzaText.setText(activity.getResources().getString(R.string.select_two_pizza_medium));
        }else if(selectionType == 8){
            offerViewHolder.selectPizzaText.setText(activity.getResources().getString(R.string.select_two_pizza_large));
        }else if(selectionType == -1){
            offerViewHolder.selectPizzaText.setFormattedText(activity.getResources().getString(R.string.select_two_pizza),new String[]{offers.title});
        }
        // Gravity 21 is Gravity.RIGHT | CENTER_VERTICAL (5 | 16) and 19 is Gravity.LEFT |
        // CENTER_VERTICAL (3 | 16). Only this alignment differs between the branches. Both use the
        // same 25dp side margins and the same image load.
        if (offers.bannerType == 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = 21;
            params.setMargins(Util.dpToPx(25, activity), 0, Util.dpToPx(25, activity), 0);
            offerViewHolder.priceLayout.setLayoutParams(params);

            Glide.with(activity).load(Util.getImageUrl(offers.imageUrl, activity)).into(offerViewHolder.thumbnail);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = 19;
            params.setMargins(Util.dpToPx(25, activity), 0, Util.dpToPx(25, activity), 0);
            offerViewHolder.priceLayout.setLayoutParams(params);

            Glide.with(activity).load(Util.getImageUrl(offers.imageUrl, activity)).into(offerViewHolder.thumbnail);
        }
        // A leading space is added before formatting. The template then receives the MRP and the
        // price, each truncated to int.
        String unformattedText = " " + activity.getString(R.string.edv_txt);
        String formattedText = Util.getFormattedString(activity, unformattedText, new String[]{(int) offers.mrp + "", (int) offers.price + ""});
        // If the currency prefix or "@" is missing, indexOf returns -1 and gives an invalid span
        // range. setSpan then throws, and the catch shows the formatted text without a strike.
        try {
            Spannable strikeTxt = new SpannableString(formattedText);
            // The span starts just after this prefix. For example, a 3-character prefix found at
            // index 1 starts the span at index 4. With "@" at index 8, the span ends at 7, so
            // characters 4 to 6 are struck.
            String rsStrUnformatted = activity.getString(R.string.rupees) + ".";
            // strike through the MRP between the currency prefix and the "@" separator
            strikeTxt.setSpan(new StrikethroughSpan(), formattedText.indexOf(rsStrUnformatted) + rsStrUnformatted.length(), formattedText.indexOf("@") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            offerViewHolder.mrpText.setText(strikeTxt);
        } catch (Exception e) {
            DominosLog.log(EdvOffersAdapter.class.getSimpleName(), e.getMessage());
            offerViewHolder.mrpText.setText(formattedText);
        }

        // The listener captures this position and this entry. It is set again on every bind, so a
        // recycled card never keeps an earlier offer's listener.
        offerViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All analytics calls share one try block. A failure in any of them is only
                // logged, and navigation below still runs.
                try {
                    AnalyticsTracker.trackEventWithCd10(activity, "bannerClick", "select_content",
                            "Ecommerce", "promoClick", "Promotion Click",
                            offers.id + "", offerType, offers.imageUrl,
                            position + "", "Every Day Value Offers Screen", MyApplication.getInstance().selectedAddressId);
                    AnalyticsTracker.trackEvent(activity, "edvo", "EDVO Category", offerType, offers.price + "", "Every Day Value Offers Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("EDVO Category").setAction(offerType).setLabel(offers.price + "").setScreenName("Every Day Value Offers Screen").sendEvent("edvo");
                    AnalyticsTracker.trackEvent(activity, "edvoCategory", "EDVO Category", offerType, offers.price + "", "Every Day Value Offers Screen", null, null, null, null, null, position + "", null, null, null);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("EDVO Category").setAction(offerType).setLabel(offers.price + "").setScreenName("Every Day Value Offers Screen").sendEvent("edvoCategory");

                    AnalyticsTracker.trackEvent(activity, "edvoOrderNow", "EDVO Order Now Click", offerType, offers.title, "Every Day Value Offers Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("EDVO Order Now Click").setAction(offerType).setLabel(offers.title).setScreenName("Every Day Value Offers Screen").sendEvent("edvoOrderNow");

                    // The offer name sent here is read from the rendered title text, not from the
                    // model.
                    EventBuilder.createNamed("EDV Offer Clicked").withScreenName("Every Day Value Offers Screen").withObjectAttribute("Offer",offerViewHolder.titleText.getText().toString()).withObjectAttribute("Price",offers.price).withObjectAttribute("OfferType",offerType).build();
                } catch (Exception e) {
                    DominosLog.log(EdvOffersAdapter.class.getSimpleName(), e.getMessage());
                }
                // Navigation happens only when the offer has at least one link. It passes the deal
                // id, the first link's href, and the displayed title as the category name.
                if (offers.links != null && offers.links.size() > 0) {
                    activity.startActivity(new Intent(activity, EdvListActivity.class).putExtra("deal_ID", offers.id).putExtra("url", offers.links.get(0).href)
                            .putExtra("category_name", offerViewHolder.titleText.getText().toString()));
                }
            }
        });

        // Colours are chosen by position, not by offer, so the same offer can change colour if the
        // list is reordered.
        offerViewHolder.titleCardView.setCardBackgroundColor(activity.getResources().getColor(getCardColorRes(position)));
        offerViewHolder.thumbnail.setBackgroundColor(activity.getResources().getColor(getBackgroundColorRes(position)));
    }

    /**
     * The list is replaced by reference and every row is rebound, because notifyDataSetChanged
     * carries no per-item change information.
     */
    public void setOffers(List<EDVOffers> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }
}
