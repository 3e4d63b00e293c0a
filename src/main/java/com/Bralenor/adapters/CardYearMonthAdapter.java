/*
 * Shows CardYearMonthModel entries as selectable rows, each showing its year value with a tick
 * that is visible only when the entry is marked selected. It reuses the advance-order row layout
 * and its view ids. Row clicks reach the DeliveryTipListener as a position only, and the listener
 * maps that back to the list. isSelected is read here but never written, so the caller updates it
 * and then notifies RecyclerView.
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
import com.Bralenor.models.CardYearMonthModel;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class CardYearMonthAdapter extends RecyclerView.Adapter<CardYearMonthAdapter.ViewHolder> {

    private Context context;
    private DeliveryTipListener listener;
    /**
     * The caller's list is used directly, and getItemCount reads its current size.
     */
    private ArrayList<CardYearMonthModel> items;

    public CardYearMonthAdapter(Context context, ArrayList<CardYearMonthModel> items, DeliveryTipListener

            listener) {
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
        // A null context skips binding, leaving a recycled row showing whatever it last displayed.
        if (context != null) {

            holder.tvDate.setText(items.get(position).year);

            // INVISIBLE keeps the tick's space, so the text does not shift when the selection
            // moves.
            if (items.get(position).isSelected) {
                holder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelected.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public CardYearMonthAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_advance_order_date_time, viewGroup, false);
        return new CardYearMonthAdapter.ViewHolder(view);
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
                    // The position is read when the click happens and may be NO_POSITION (-1)
                    // during a pending layout change.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
