/*
 * Shows a list of offer terms-and-conditions strings, one text row per entry, with no click
 * handling. Rows are inflated from row_item_offer_terms_condition and bound by position from the
 * caller's list.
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

import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class OffersTermsConditionAdapter extends RecyclerView.Adapter<OffersTermsConditionAdapter.ViewHolder> {

    private Context context;

    /**
     * final fixes only the reference. The caller can still change the list's contents, which then
     * need an adapter notification to appear.
     */
    private final ArrayList<String> terms;

    public OffersTermsConditionAdapter(Context context, ArrayList<String> terms) {
        this.context = context;
        this.terms = terms;
    }

    @Override
    public void onBindViewHolder(final com.Bralenor.adapters.OffersTermsConditionAdapter.ViewHolder holder, final int position) {
        // Each string is shown as it is, and a null entry leaves the row's text empty.
        holder.tvTnc.setText(terms.get(position));
    }

    @Override
    public com.Bralenor.adapters.OffersTermsConditionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.row_item_offer_terms_condition, parent, false);
        return new com.Bralenor.adapters.OffersTermsConditionAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null terms list would throw here.
        return terms.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tnc)
        TextView tvTnc;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
