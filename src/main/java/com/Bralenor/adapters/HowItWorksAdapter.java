/*
 * Shows a list of plain strings, one text row each, inflated from the tnc item layout, with views
 * injected by the binding class.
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

public class HowItWorksAdapter extends RecyclerView.Adapter<HowItWorksAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> tncItems;

    public HowItWorksAdapter(Context context, ArrayList<String> tncItems) {
        this.context = context;
        this.tncItems = tncItems;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null context, list or entry leaves the row untouched, so a recycled holder keeps its
        // previous text.
        if (context != null && tncItems != null) {
            if (tncItems.get(position) != null) {
                holder.mTnCText.setText(tncItems.get(position));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_tnc_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so the adapter needs a non-null list.
        return tncItems.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tnc_text)
        TextView mTnCText;

        /**
         * Binding in the constructor fills mTnCText before any bind call uses it.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
