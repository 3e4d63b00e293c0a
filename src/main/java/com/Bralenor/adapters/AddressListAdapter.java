/*
 * Shows saved addresses as selectable rows, each with a radio icon. createHolder inflates rows and
 * bind fills them from the shared addresses list, whose isSelected flags decide which row is
 * highlighted. Tapping a row rewrites those flags on the list itself and redraws every row.
 * Tapping the edit icon hands the row position to the hosting AddressListActivity.
 */
package com.Bralenor.adapters;

import com.Bralenor.utils.AnalyticsTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.activity.address.AddressListActivity;
import com.Bralenor.models.MyAddress;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so row taps write isSelected straight onto the caller's
     * objects.
     */
    private ArrayList<MyAddress> addresses;
    /**
     * Used for inflation and colors, and cast to AddressListActivity on edit taps, so it must be
     * that activity.
     */
    private Context context;

    public AddressListAdapter(Context context, ArrayList<MyAddress> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_address_list, parent, false);
        return new ViewHolder(v);
    }


    @SuppressLint("SetTextI18n")
    public void bind(ViewHolder holder, int pos) {
        // Locality joins area_level0, city_region and city in that order and skips empty parts;
        // for example empty area, region "Central" and city "Kandy" give "Central, Kandy".
        MyAddress myAddresss = addresses.get(pos);
        ArrayList<String> locality = new ArrayList<>();
        ArrayList<String> addressLines = new ArrayList<>();
        if (!StringUtils.isEmpty(myAddresss.area_level0)) {
            locality.add(myAddresss.area_level0);
        }
        if (!StringUtils.isEmpty(myAddresss.city_region)) {
            locality.add(myAddresss.city_region);
        }
        if (!StringUtils.isEmpty(myAddresss.city)) {
            locality.add(myAddresss.city);
        }

        // The name line is hidden when no locality part exists, so a recycled row must be made
        // VISIBLE again here.
        if (locality.size() > 0) {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(TextUtils.join(", ", locality));
        } else {
            holder.tvName.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(myAddresss.building_number)) {
            addressLines.add(myAddresss.building_number);
        }
        if (!StringUtils.isEmpty(myAddresss.street_name)) {
            addressLines.add(myAddresss.street_name);
        }
        // Cleared to an empty string instead of hidden, so a recycled row never keeps an older
        // address's text.
        if (addressLines.size() > 0) {
            holder.tvAddress.setText(TextUtils.join(", ", addressLines));
        } else {
            holder.tvAddress.setText("");
        }

        // Each branch sets both icon and background, because a recycled holder may still show the
        // previous row's selection.
        if (myAddresss.isSelected) {
            holder.ivSelectAddress.setImageResource(R.drawable.radio_active);
            holder.addressBg.setBackgroundResource(R.drawable.address_select_bg);
        } else {
            holder.ivSelectAddress.setImageResource(R.drawable.radio);
            // Unselected rows get a transparent color, which overwrites any selected drawable left
            // from recycling.
            holder.addressBg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_address)
        ImageView ivSelectAddress;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.address_bg)
        RelativeLayout addressBg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the selection target; the edit icon has its own handler.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Analytics failures are caught and printed so they never block the selection
                    // below.
                    try {
                        if (context != null) {
                            AnalyticsTracker.trackEvent(context, "address", "Address", "Selection Click", null, null, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // only the tapped row stays selected
                    for (int i = 0; i < addresses.size(); i++) {
                        // If the holder has no adapter position (-1), no index matches and every
                        // address ends up unselected.
                        addresses.get(i).isSelected = i == getAdapterPosition();
                    }
                    // A full refresh is needed because the previously selected row must redraw
                    // too, wherever it is.
                    AddressListAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @OnClick({R.id.iv_edit})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_edit:
                    //edit address
                    ((AddressListActivity) context).editAddress(getAdapterPosition());
                    break;
            }
        }
    }
}
