/*
 * Lists wallet options as tappable cards, each showing an icon, a title, a subtitle, a
 * whole-number amount and an optional know-more link. Binding loads the icon with Glide, using the
 * same placeholder while loading and on error. It then wires two click handlers: the know-more
 * link opens HomeWidgetsActivity with the second cta link, and the card logs an analytics event
 * and then opens UserLedgerActivityForSriLanka with the first cta link. The listeners capture the
 * entry being bound, so each rebind of a recycled card replaces them.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import com.Bralenor.utils.AnalyticsTracker;

import com.Bralenor.activity.home.HomeWidgetsActivity;
import com.Bralenor.activity.profile.UserLedgerActivityForSriLanka;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.WalletDataModel;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class WalletOptionsAdapter extends RecyclerView.Adapter<WalletOptionsAdapter.ViewHolder> {

    public ArrayList<WalletDataModel.Data> items;
    public Context context;

    public WalletOptionsAdapter(Context context, ArrayList<WalletDataModel.Data> items) {
        this.context = context;
        this.items = items;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (context != null) {
            WalletDataModel.Data data = items.get(position);
            if (data != null) {
                // The cast truncates, so an amount of 99.7 shows as 99.
                holder.mAmont.setText(String.valueOf((int) data.amount));
                holder.mSubTitle.setText(data.subTitle);
                holder.mSubTitle.setVisibility(View.VISIBLE);
                holder.mTitle.setText(data.title);
                // The same drawable serves as both placeholder and error image, so a failed load
                // leaves the placeholder in place rather than an empty view.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.place_holder);
                options.error(R.drawable.place_holder);
                Glide.with(context).setDefaultRequestOptions(options).load(Util.resolveIcon(data.leftIcon, context)).into(holder.mLeftIcon);
                // The second link, when present, is the "know more" target
                if (data.cta.links.size() > 1) {
                    holder.mKnowMoreLayout.setVisibility(View.VISIBLE);
                    holder.mKnowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, HomeWidgetsActivity.class).putExtra("ACTION_URI", data.cta.links.get(1).href).putExtra("is_from", "KM-"));
                        }
                    });

                } else {
                    // With 0 or 1 links the row is hidden; an old listener from a previous binding
                    // stays attached, but a GONE view receives no taps.
                    holder.mKnowMoreLayout.setVisibility(View.GONE);
                }
                holder.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both analytics calls sit in one try, so an exception from either is
                        // printed and ignored, and the navigation below still runs.
                        try {
                            // The action is detailTitle followed by "Clicked", so "Points" becomes
                            // "PointsClicked", and the amount is sent as a string such as "120.0".
                            AnalyticsTracker.trackEvent(context, "Walletpointclicked",
                                    "Acme wallet landing page",
                                    data.detailTitle + "Clicked",
                                    null, "My Wallet Screen", null, null, null,
                                    null, null, null, null, null, null, data.amount + "", null, null,
                                    null);
                            JFlEvents.getInstance().getEvents().setCategory("Acme wallet landing page").setAction(data.detailTitle + "Clicked").setLabel("My Wallet Screen")
                                    .setValue(data.amount + "").send("Walletpointclicked");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(context, UserLedgerActivityForSriLanka.class);
                        // The type extra carries detailTitle, the same value used to build the
                        // analytics action.
                        intent.putExtra("type", data.detailTitle);
                        intent.putExtra("title", data.title);
                        intent.putExtra("ledger_image_url", data.detailIcon);
                        // links.get(0) throws on an empty list, and by this point the analytics
                        // event above has already been sent.
                        intent.putExtra("ledger_url", data.cta.links.get(0).href);
                        context.startActivity(intent);
                    }
                });
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the card itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet_loyalty, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_layout)
        CardView mCardView;
        @BindView(R.id.left_icon)
        ImageView mLeftIcon;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.sub_title)
        TextView mSubTitle;
        @BindView(R.id.amount)
        TextView mAmont;
        @BindView(R.id.know_more_layout)
        LinearLayout mKnowMoreLayout;
        @BindView(R.id.tv_know_more)
        TextView mKnowMore;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they are null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
