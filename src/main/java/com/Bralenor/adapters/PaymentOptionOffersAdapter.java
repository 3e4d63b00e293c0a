/*
 * Lists payment promos, giving rows alternating blue and light-yellow dotted backgrounds. A promo
 * with a code is labelled "view terms and apply", and one without a code gets a terms-only label.
 * A click on a row reports its position and an action code to the CartItemActionListener.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.interfaces.CartItemActionListener;
import com.Bralenor.models.payment.Promo;
import com.Bralenor.utils.DominosLog;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class PaymentOptionOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private ArrayList<Promo> promos;
    private CartItemActionListener listener;

    public PaymentOptionOffersAdapter(Context context, ArrayList<Promo> promos, CartItemActionListener listener) {
        this.context = context;
        this.promos = promos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One row per promo; unlike the offer adapter, this one never pairs items.
        return promos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Promo promo = promos.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Even rows (0, 2, ...) get the blue shape and odd rows (1, 3, ...) get the yellow one.
        if (position % 2 == 0) {
            myViewHolder.offerLayout.setBackground(context.getResources().getDrawable(R.drawable.dom_blue_rounded_rect_dotted_shape));
        } else {
            myViewHolder.offerLayout.setBackground(context.getResources().getDrawable(R.drawable.dom_light_yellow_rounded_rect_dotted_shape));
        }
        // For a null promo the texts are not set, so a recycled holder keeps whatever it showed
        // last.
        if (promo != null) {
            myViewHolder.title.setText(promo.title);
            // The label depends only on whether a promo code is present, matching the action code
            // sent on click.
            if (promo.promoCode != null) {
                myViewHolder.tncCta.setText(context.getString(R.string.view_tnc_and_apply));
            } else {
                myViewHolder.tncCta.setText(context.getString(R.string.view_tnc));
            }
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bank_offer_item, parent, false);
        return new MyViewHolder(v);

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.offer_layout)
        RelativeLayout offerLayout;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.view_tnc_cta)
        TextView tncCta;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.offer_layout})
        public void onViewClicked(View view) {
            // Any failure is logged and the click is dropped. For example, while the holder is not
            // bound, getAdapterPosition() returns -1 and promos.get(-1) throws.
            try {
                switch (view.getId()) {
                    case R.id.offer_layout:
                        // 1: promo has a code to apply, 2: terms only
                        if (promos.get(getAdapterPosition()).promoCode != null) {
                            listener.onItemAction(getAdapterPosition(), 1);
                        } else {
                            listener.onItemAction(getAdapterPosition(), 2);
                        }
                        break;
                }
            } catch (Exception e) {
                DominosLog.log(PaymentOptionOffersAdapter.class.getSimpleName(), e.getMessage());
            }
        }
    }
}
