/*
 * Lists FAQ entries as collapsible rows, each showing a heading and hiding the answer until the
 * heading is tapped. Binding always resets a row to collapsed with a down arrow. The holder's own
 * heading listener toggles the answer and the arrow, then sends the tap to two analytics trackers,
 * using the row position and title as the label.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.Faq;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Faq> faqs;
    private String analyticsSource;

    public FaqAdapter(Context context, ArrayList<Faq> arrayList, String analyticsSource) {
        this.context = context;
        this.faqs = arrayList;
        this.analyticsSource = analyticsSource;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Collapsing on every bind keeps a recycled holder from showing the previous row expanded.
        holder.mFaqText.setVisibility(View.GONE);
        holder.mFaqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
        if (context != null && faqs != null) {
            // A null entry leaves the previous texts in place.
            if (faqs.get(position) != null) {
                holder.mFaqText.setText(faqs.get(position).text);
                holder.mFaqHeading.setText(faqs.get(position).title);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_faq_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is not accepted here, because size() would throw.
        return faqs.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.faq_text)
        TextView mFaqText;
        @BindView(R.id.faq_heading)
        TextView mFaqHeading;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder and reads the current adapter position on each
            // tap, so it stays correct after recycling.
            mFaqHeading.setOnClickListener(view -> {
                if (mFaqText.getVisibility() == View.VISIBLE) {
                    mFaqText.setVisibility(View.GONE);
                    mFaqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                } else {
                    mFaqText.setVisibility(View.VISIBLE);
                    mFaqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                }

                // The label joins position and title, e.g. position 2 with title Fees gives
                // 2-Fees. Any failure here, including a position outside the list, is only logged.
                try {
                    AnalyticsTracker.trackEvent(context, "howItWorksClickeddwl",
                            "Acme wallet landing page", "FAQ Clicked",
                            getAdapterPosition() + "-" + faqs.get(getAdapterPosition()).title,
                            analyticsSource,
                            null, null, null,
                            null, null, null,
                            null, null, null, null, null, null, null);

                    JFlEvents.getInstance().getGeneralEvents()
                            .setCategory("Acme wallet landing page")
                            .setAction("FAQ Clicked")
                            .setLabel(getAdapterPosition() + "-" + faqs.get(getAdapterPosition()).title)
                            .setSource(analyticsSource)
                            .sendEvent("howItWorksClickeddwl");
                } catch (Exception e) {
                    DominosLog.logError(FaqAdapter.class.getSimpleName(), e.getMessage());
                }
            });
        }
    }
}
