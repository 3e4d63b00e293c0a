/*
 * Lists contactless delivery instructions as numbered rows, each text beside a badge holding its
 * 1-based number. The style flag chooses a black badge. Otherwise the badge is blue, and a list
 * text color from the delivery response's appearance overrides the default text color when one is
 * set.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.models.Appearance;
import com.Bralenor.models.ContactLessDeliveryResponse;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class ContactInstructionsAdapter extends RecyclerView.Adapter<ContactInstructionsAdapter.ViewHolder> {
    private Context context;
    private final ArrayList<String> items;
    private boolean useBlackStyle;
    private ContactLessDeliveryResponse deliveryResponse;


    public ContactInstructionsAdapter(Context context, ArrayList<String> items,boolean useBlackStyle,ContactLessDeliveryResponse deliveryResponse) {
        this.context=context;
        this.items=items;
        this.useBlackStyle=useBlackStyle;
        this.deliveryResponse=deliveryResponse;
    }

    @Override
    public ContactInstructionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_contact_less,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any failure while binding is logged, and the row keeps whatever was set before it. One
        // example is a color string that Color.parseColor cannot read.
        try {
            holder.tvTnc.setText(items.get(position));
            // Numbers start at 1, so position 0 shows "1".
            holder.tvCount.setText("" + (position + 1));
            // The default color is set on every bind, so a recycled row does not keep a list color
            // from its earlier item.
            holder.tvTnc.setTextColor(ContextCompat.getColor(context, R.color.dom_black_new_text_color));
            // The black style ignores the response's appearance entirely.
            if(useBlackStyle) {
                holder.tvCount.setBackground(ContextCompat.getDrawable(context, R.drawable.drawble_contact_black));
            } else {
                holder.tvCount.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_contact_blue));
                if (deliveryResponse != null) {
                    Appearance appearance = deliveryResponse.deliveryInstructions.appearance;
                    if (appearance != null ) {
                        // Only a non-empty listColor replaces the default text color.
                        if (!StringUtils.isEmpty(appearance.listColor)) {
                            holder.tvTnc.setTextColor(Color.parseColor(deliveryResponse.deliveryInstructions.appearance.listColor));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            DominosLog.log(ContactInstructionsAdapter.class.getSimpleName(), ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tnc)
        TextView tvTnc;
        @BindView(R.id.tv_count)
        TextView tvCount;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
