package com.Bralenor.activity.widgets;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Bralenor.activity.irctc.CheckPNRActivity;
import com.Bralenor.activity.location.PickUpLocationActivity;
import com.Bralenor.activity.location.SelectLocationActivity;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.utils.PrefUtil;
import com.bralenor.srilanka.R;

/**
 * The delivery / pickup switch shown on the home widgets ("deliverypickup", and "deliverytrain" with
 * a third, deliver-on-train option) and on the location screens. The selected type is drawn
 * highlighted. Choosing another type stores it (pref_is_delivery, order_type), tells the listener
 * to refresh its order-type label, and opens where that type continues: the location search for
 * delivery, the pickup store list for pickup, the PNR check for train delivery.
 */
public class PickupDeliveryToggle {

    public interface AddressSelectionListener {
        void openLocationSearch();

        void updateOrderTypeLabel();
    }

    private final Activity activity;
    private final AddressSelectionListener listener;

    public PickupDeliveryToggle(Activity activity, AddressSelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The home widget's form; the widget's own model adds nothing to the switch. */
    public PickupDeliveryToggle(Activity activity, WidgetModel model, AddressSelectionListener listener) {
        this(activity, listener);
    }

    /**
     * Adds the switch to container. selectedType is "delivery", "pickup" or null (the stored order
     * type then decides); widgetType "deliverytrain" also shows the train option and tags the view.
     */
    public void attach(ViewGroup container, String selectedType, String widgetType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_pickup_delivery_toggle, container, false);
        view.setTag(widgetType);
        TextView delivery = view.findViewById(R.id.tv_toggle_delivery);
        TextView pickup = view.findViewById(R.id.tv_toggle_pickup);
        TextView train = view.findViewById(R.id.tv_toggle_train);
        train.setVisibility("deliverytrain".equals(widgetType) ? View.VISIBLE : View.GONE);

        boolean isDelivery = selectedType != null ? "delivery".equals(selectedType)
                : PrefUtil.getBoolean(activity, "pref_is_delivery", true);
        highlight(delivery, isDelivery);
        highlight(pickup, !isDelivery);
        highlight(train, false);

        delivery.setOnClickListener(v -> {
            PrefUtil.setBoolean(activity, "pref_is_delivery", true);
            if (listener != null) {
                listener.updateOrderTypeLabel();
                listener.openLocationSearch();
            } else if (!"delivery".equals(selectedType)) {
                activity.startActivity(new Intent(activity, SelectLocationActivity.class));
            }
        });
        pickup.setOnClickListener(v -> {
            if ("pickup".equals(selectedType)) {
                return;
            }
            PrefUtil.setBoolean(activity, "pref_is_delivery", false);
            PrefUtil.putString(activity, "order_type", DeliveryType.P.name());
            if (listener != null) {
                listener.updateOrderTypeLabel();
            }
            activity.startActivity(new Intent(activity, PickUpLocationActivity.class));
        });
        train.setOnClickListener(v -> activity.startActivity(new Intent(activity, CheckPNRActivity.class)));
        container.addView(view);
    }

    private void highlight(TextView option, boolean selected) {
        option.setTextColor(ContextCompat.getColor(activity, selected ? R.color.white : R.color.dominos_blue));
        option.setBackgroundColor(selected ? ContextCompat.getColor(activity, R.color.dominos_blue) : 0);
    }
}
