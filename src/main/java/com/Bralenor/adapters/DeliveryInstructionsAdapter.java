/*
 * Shows delivery instructions as rows, each a checkbox image plus text. The list is held by
 * reference and swapped whole by updateInstructions. A row tap only reports its position to the
 * DeliveryTipListener; the adapter never changes isChecked, so a new checkbox state appears only
 * after the caller changes the data and refreshes.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.DeliveryInstructions;
import com.Bralenor.utils.DominosLog;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class DeliveryInstructionsAdapter extends RecyclerView.Adapter<DeliveryInstructionsAdapter.MyViewHolder> {
    private Context context;
    private DeliveryTipListener listener;
    private ArrayList<DeliveryInstructions> instructions;

    public DeliveryInstructionsAdapter(Context context, ArrayList<DeliveryInstructions> instructions,
                                       DeliveryTipListener listener) {
        this.context = context;
        this.instructions = instructions;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    /**
     * Replaces the list and redraws every row; no per-item change events are sent.
     */
    public void updateInstructions(ArrayList<DeliveryInstructions> instructions) {
        this.instructions = instructions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        try {
            holder.tvInstuctions.setText(instructions.get(position).instructions);
            // The drawable follows the item's isChecked flag: the active light-blue checkbox when
            // true, the plain one otherwise.
            if (instructions.get(position).isChecked) {
                holder.ivInstuctions.setImageResource(R.drawable.checkbox_lightblue_active);
            } else {
                holder.ivInstuctions.setImageResource(R.drawable.checkbox_lightblue);
            }
            // A new listener is set on each bind because holders are recycled; it reports the
            // position given to this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while binding, such as an index outside the list, is only logged, and
            // the row keeps whatever was set before the failure.
            DominosLog.log(DeliveryInstructionsAdapter.class.getSimpleName(), e.getMessage());
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params, while attachToRoot false leaves adding the row to
        // the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_delivery_insturctions, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_instructions)
        ImageView ivInstuctions;
        @BindView(R.id.tv_instuctions)
        TextView tvInstuctions;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the binding class from this holder's class name and fills both
            // @BindView fields.
            ButterKnife.bind(this,itemView);
        }
    }
}
