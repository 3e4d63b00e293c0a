/*
 * Supplies spinner rows for either crust or size choices from a single list, with mode 1 reading
 * crusts and any other mode reading sizes. Each row shows a name and a price truncated to whole
 * rupees. Size rows also show a description, which crust rows hide. The row at selectedPosition
 * gets a light highlight, and disabled rows get a grey background, muted title and hidden price.
 * The closed spinner and its dropdown build rows the same way.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Bralenor.models.CrustModel;
import com.Bralenor.models.SizeModel;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.List;

public class SizeCrustSpinnerAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final LayoutInflater inflater;
    private final int layoutResId;
    private final List<SizeModel> sizes;
    private final List<CrustModel> crusts;
    private final int mode;
    private final int selectedPosition;

    /**
     * The raw list is stored as both sizes and crusts. Its elements must match the mode, or the
     * get call in createItemView fails with a ClassCastException.
     */
    public SizeCrustSpinnerAdapter(Context context, int resource,List data, int mode, int selectedPosition) {
        super(context, resource, 0, data);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = resource;
        this.sizes = data;
        this.crusts = data;
        this.mode = mode; //1:crust
        this.selectedPosition = selectedPosition;
    }

    /**
     * A new row is inflated on every call and recycledView is never reused. The disabled styling
     * runs last, so its grey background replaces the selection highlight.
     */
    private View createItemView(int position, View recycledView, ViewGroup parent) {
        View orderView = inflater.inflate(layoutResId, parent, false);
        RelativeLayout layout = (RelativeLayout)orderView.findViewById(R.id.spinner_item);
        TextView titleText = (TextView) orderView.findViewById(R.id.title_txt);
        TextView priceText = (TextView) orderView.findViewById(R.id.txt_price);
        TextView servesText = (TextView) orderView.findViewById(R.id.serves_txt);

        boolean isDisabled = false;
        if(mode == 1){
            CrustModel item = crusts.get(position);
            titleText.setText(item.name);

            if(!StringUtils.isEmpty(item.price)){
                // The price string is parsed as a float and truncated, so "450.75" shows as 450. A
                // non-numeric price throws NumberFormatException, which nothing here catches. An
                // empty price leaves the layout's default text.
                priceText.setText(getContext().getResources().getString(R.string.rupees)+" "+(int)Float.parseFloat(item.price));
            }
            servesText.setVisibility(View.GONE);
            isDisabled = item.isDisabled;
            if (position == selectedPosition) {
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.dom_light_grey_bg));
            }
        } else {
            SizeModel item = sizes.get(position);
            isDisabled = item.isDisabled;

            titleText.setText(item.name);

            if(!StringUtils.isEmpty(item.price)){
                priceText.setText(getContext().getResources().getString(R.string.rupees)+" "+(int)Float.parseFloat(item.price));
            }
            servesText.setText(item.description);

            if (position == selectedPosition) {
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.dom_light_grey_bg));
            }

        }

        if(isDisabled) {
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.dom_color_seperator_grey));
            titleText.setTextColor(context.getResources().getColor(R.color.dom_txt_disable_black));
            priceText.setVisibility(View.INVISIBLE);
        }

        return orderView;
    }

    /**
     * Both overrides delegate to createItemView, so the dropdown and the closed spinner look the
     * same.
     */
    @Override
    public View getDropDownView(int position, View recycledView, ViewGroup parent) {
        return createItemView(position, recycledView, parent);
    }

    @Override
    public View getView(int position, View recycledView, ViewGroup parent) {
        return createItemView(position, recycledView, parent);
    }
}
