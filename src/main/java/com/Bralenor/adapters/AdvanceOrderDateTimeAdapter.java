/*
 * Shows advance-order days as selectable rows, each with its day text and a tick that is visible
 * only when the item is marked selected. onCreateViewHolder inflates a row whose ViewHolder binds
 * its views with ButterKnife and reports clicks to the DeliveryTipListener as a position.
 * onBindViewHolder then draws the item at that position. The adapter reads isSelected but never
 * sets it, so whoever changes it must also tell RecyclerView to redraw.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.cart.AdvanceOrderTime;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class AdvanceOrderDateTimeAdapter extends RecyclerView.Adapter<AdvanceOrderDateTimeAdapter.ViewHolder> {

    private Context context;
    private DeliveryTipListener listener;
    /**
     * Held by reference, not copied; its size is the row count.
     */
    private ArrayList<AdvanceOrderTime.Data> items;

    public AdvanceOrderDateTimeAdapter(Context context, ArrayList<AdvanceOrderTime.Data> items, DeliveryTipListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With a null context nothing is set, so a recycled row keeps its previous item's text and
        // tick.
        if (context != null) {

            holder.tvDate.setText(items.get(position).day);

            // INVISIBLE rather than GONE keeps the tick's space, so the day text stays in the same
            // place in selected and unselected rows.
            if (items.get(position).isSelected) {
                holder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelected.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public AdvanceOrderDateTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_advance_order_date_time, viewGroup, false);
        return new AdvanceOrderDateTimeAdapter.ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        @BindView(R.id.rl_advance_date_time)
        RelativeLayout rlAdvanceDateTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the adapter position at click time, which RecyclerView gives as
                    // NO_POSITION (-1) while the row is being removed or not yet laid out.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
