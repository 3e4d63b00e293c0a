/*
 * Displays the user's saved addresses as rows with edit and delete icons. Each row shows a
 * locality line and a street line built from MyAddress fields. The icons pass the row position to
 * the hosting MyAddressActivity, which carries out the edit or shows the removal dialog. Taps on
 * the row outside the icons are not handled here.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.activity.address.MyAddressActivity;
import com.Bralenor.models.MyAddress;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class MyAddressListAdapter extends RecyclerView.Adapter<MyAddressListAdapter.ViewHolder> {

    /**
     * Package-visible and held by reference, so changes to the passed-in list show up on the next
     * bind or count.
     */
    ArrayList<MyAddress> addresses;
    /**
     * Must be a MyAddressActivity, because icon taps cast it without checking.
     */
    private Context context;

    public MyAddressListAdapter(Context context, ArrayList<MyAddress> addresses) {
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
        View v = LayoutInflater.from(context).inflate(R.layout.row_item_my_address, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    public void bind(ViewHolder holder, int pos) {
        MyAddress myAddresss = addresses.get(pos);
        ArrayList<String> locality = new ArrayList<>();
        ArrayList<String> addressLines = new ArrayList<>();
        // Empty parts are skipped before joining, so no doubled ", " appears; area_level0 "",
        // city_region "" and city "Galle" give just "Galle".
        if (!StringUtils.isEmpty(myAddresss.area_level0)) {
            locality.add(myAddresss.area_level0);
        }
        if (!StringUtils.isEmpty(myAddresss.city_region)) {
            locality.add(myAddresss.city_region);
        }
        if (!StringUtils.isEmpty(myAddresss.city)) {
            locality.add(myAddresss.city);
        }

        // Hidden when every locality part is empty; the VISIBLE branch restores rows recycled from
        // such an address.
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
        // Building number comes before street name; for example "12" and "Main St" become "12,
        // Main St".
        if (addressLines.size() > 0) {
            holder.tvAddress.setText(TextUtils.join(", ", addressLines));
        } else {
            // Unlike the name line, this one is never hidden, only emptied.
            holder.tvAddress.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.cv_last_address)
        CardView cvLastAddress;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.ll_right_option)
        LinearLayout llRightOption;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_edit, R.id.iv_delete})
        public void onViewClicked(View view) {
            // Positions come from getAdapterPosition, so the activity receives the row's current
            // index, or -1 if the row is no longer in the adapter.
            switch (view.getId()) {
                case R.id.iv_edit:
                    //edit address
                    ((MyAddressActivity) context).editAddress(getAdapterPosition());
                    break;
                case R.id.iv_delete:
                    //delete address
                    ((MyAddressActivity) context).showRemoveDialog(getAdapterPosition());
                    break;
            }
        }
    }
}
