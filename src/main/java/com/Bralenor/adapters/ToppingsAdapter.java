/*
 * Renders a topping list in one of three row styles chosen once per adapter: image tiles for
 * adding toppings, image tiles for replacing a topping, or text chips that act as a single choice.
 * Selection lives in the isSelected and isDisabled flags of the BaseToppings objects themselves.
 * Click handlers flip those flags and call notifyDataSetChanged, so rebinding redraws overlays,
 * colors and alpha from them. The host activity receives ToppingActionListener callbacks during
 * binds and clicks. Replace-mode taps also clear a secondary list and refresh a parent adapter set
 * with setParentAdapter. Add-mode taps send analytics events labelled by toppingType.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.MenuDetailActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.List;

/**
 * The host activity must implement ToppingActionListener, since both constructors cast it. Clicks
 * in replace and text modes also cast it to MenuDetailActivity.
 */
public class ToppingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored in onAttachedToRecyclerView and used by the click handlers to scroll to the tapped
     * row.
     */
    private RecyclerView recyclerView;
    /**
     * The caller's BaseToppings objects, whose isSelected and isDisabled flags the handlers and
     * disableConflicting change directly.
     */
    private List<BaseToppings> toppings;
    private Activity activity;
    /**
     * One mode for every row: 0 is add-mode image tiles, 1 is replace-mode image tiles, and any
     * other value is text chips.
     */
    private final  int viewType;
    public ToppingActionListener listener;

    /**
     * Add-mode image tiles. Replace mode uses the literal 1 throughout instead of a named
     * constant.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_TEXT = 2;

    /**
     * Selects the analytics action: VEG sends "Add Veg"/"Remove Veg" and NON_VEG sends the non-veg
     * labels. Any other value sends no add/remove event.
     */
    private final int toppingType;
    private static final int VEG = 0;
    private static final int NON_VEG = 1;
    /**
     * Adapter refreshed after a replace-mode tap clears selections, so its rows redraw as
     * unselected too.
     */
    private ToppingsAdapter parentAdapter;
    /**
     * Second list whose selections are cleared alongside this one on replace-mode taps. Only the
     * five-argument constructor sets it.
     */
    private List<BaseToppings>secondaryToppings;

    /**
     * Leaves secondaryToppings null, which suits add and text modes. Replace-mode taps iterate
     * secondaryToppings and need the other constructor.
     */
    public ToppingsAdapter(Activity activity,
                           List<BaseToppings> toppings,
                           int viewType,
                           int toppingType) {
        this.activity = activity;
        this.toppings = toppings;
        this.viewType = viewType;
        this.toppingType = toppingType;
        this.listener = (ToppingActionListener) activity;
    }

    /**
     * Constructor for replace mode, where a tap clears selection in both toppings and
     * secondaryToppings.
     */
    public ToppingsAdapter(Activity activity,
                           List<BaseToppings> toppings,List<BaseToppings>secondaryToppings,
                           int viewType,
                           int toppingType) {
        this.activity = activity;
        this.toppings = toppings;
        this.secondaryToppings = secondaryToppings;
        this.viewType = viewType;
        this.toppingType = toppingType;
        this.listener = (ToppingActionListener) activity;
    }
    /**
     * In add mode, a selected tile shows the add overlay and an unselected one the normal overlay,
     * and the replace overlay is always hidden. It reports the topping through onToppingChanged on
     * every call, so the listener hears from each image bind and not only when something changes.
     */
    private void updateOverlays(RecyclerView.ViewHolder holder, ToppingImageViewHolder toppingImageViewHolder, BaseToppings baseToppings) {
        switch (holder.getItemViewType()){
            case TYPE_IMAGE:{
                if(baseToppings.isSelected){
                    toppingImageViewHolder. addOverlay.setVisibility(View.VISIBLE);
                    toppingImageViewHolder.normalOverlay.setVisibility(View.GONE);

                }else{
                    toppingImageViewHolder. addOverlay.setVisibility(View.GONE);
                    toppingImageViewHolder.normalOverlay.setVisibility(View.VISIBLE);
                }
                toppingImageViewHolder.replaceOverlay.setVisibility(View.GONE);
                listener.onToppingChanged(baseToppings);
               break;
            }
            // In replace mode, the replace overlay marks the selected tile. Unselected tiles also
            // get the unselected checkbox drawable, and the add overlay is always hidden.
            case 1:{
                if(baseToppings.isSelected){
                    toppingImageViewHolder. replaceOverlay.setVisibility(View.VISIBLE);
                    toppingImageViewHolder.normalOverlay.setVisibility(View.GONE);

                }else{
                    toppingImageViewHolder. replaceOverlay.setVisibility(View.GONE);
                    toppingImageViewHolder.normalOverlay.setVisibility(View.VISIBLE);
                    toppingImageViewHolder.checkboxImage.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.replace_topping_unselected));

                }
                toppingImageViewHolder.addOverlay.setVisibility(View.GONE);
                listener.onToppingChanged(baseToppings);
            }
        }

    }


    @Override
    public int getItemCount() {
        // The toppings list must be non-null here.
        return toppings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the adapter's mode, so every position returns the same value.
        if (viewType==TYPE_IMAGE) {
            return TYPE_IMAGE;
        } else if (viewType==1) {
            return 1;
        } else {
            return TYPE_TEXT;
        }
    }

    /**
     * Joins the translated names of selected toppings with ", ". For example, selected Onion and
     * Olives give "Onion, Olives", and no selection gives an empty string.
     */
    public String getSelectedNames() {
        String text = "";
        for (BaseToppings object : toppings) {
            if (object.isSelected) {
                if (StringUtils.isNullOrEmpty(text)) {
                    text = text + Util.translateText(activity, object.name);
                } else {
                    text = text + ", " + Util.translateText(activity, object.name);
                }
            }
        }
        return text;
    }

    public void setParentAdapter(ToppingsAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    // Disables and deselects the given topping and any topping with the same name.
    public void disableConflicting(BaseToppings baseToppings, boolean toAll) {
        // Toppings that do not match are re-enabled, which lifts any disable from an earlier call.
        // Names are compared after removing spaces and ignoring case, so "Black Olives" and
        // "blackolives" count as the same topping. The names and toppingId values must be
        // non-null.
        for (BaseToppings object : toppings) {
            if (!object.toppingId.equalsIgnoreCase(baseToppings.toppingId)) {
                if (object.name.replace(" ", "").toLowerCase().trim().equalsIgnoreCase(baseToppings.name.replace(" ", "").toLowerCase().trim())) {
                    object.isDisabled = true;
                    object.isSelected = false;
                } else {
                    object.isDisabled = false;
                }
            } else {
                object.isDisabled = true;
                object.isSelected = false;
            }
            // With toAll set, every topping ends deselected, whether or not it was disabled.
            if (toAll) {
                object.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so click handlers can call smoothScrollToPosition. Clicks only come from bound
        // rows, which exist after attachment.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BaseToppings object = toppings.get(position);


        switch (holder.getItemViewType()) {
            case TYPE_IMAGE:
            // Both image modes share this binding and differ only in updateOverlays and in the
            // click handling.
            case 1:{
                ToppingImageViewHolder toppingImageViewHolder = (ToppingImageViewHolder) holder;
                toppingImageViewHolder.titleText.setText(object.name);

                LinearLayout.LayoutParams sizeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                sizeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                sizeParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Image tiles use margin30 at the outer edges and margin6 between tiles. A single
                // tile takes the position 0 branch.
                if (position == 0) {
                    sizeParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin30);
                    sizeParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                } else if (position == toppings.size() - 1) {
                    sizeParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin30);

                } else {
                    sizeParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                }
                toppingImageViewHolder.toppingRelative.setLayoutParams(sizeParams);
                // The image path has "products/originals/" replaced by "products_attributes/"
                // before Util.resolveCdnUrl, so "products/originals/onion.png" loads
                // "products_attributes/onion.png". The placeholder shows while loading and on
                // error, and images must be non-null.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.place_holder);
                requestOptions.error(R.drawable.place_holder);
                requestOptions.centerCrop();
                Glide.with(activity).
                        setDefaultRequestOptions(requestOptions).
                        load(Util.resolveCdnUrl(
                                object.images.replace("products/originals/", "products_attributes/"), activity)).
                        into(toppingImageViewHolder.iconImage);


                // Runs on every bind and so calls onToppingChanged on every bind, as described at
                // updateOverlays.
                updateOverlays(holder,(ToppingImageViewHolder) holder, object);
                ((ToppingImageViewHolder) holder).toppingRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(View v) {
                        try {
                            // Replace mode is single-choice across both lists: a tap on an enabled
                            // tile clears every selection in toppings and secondaryToppings and
                            // refreshes parentAdapter before the tapped one is set. A disabled
                            // tile clears nothing.
                            if(holder.getItemViewType() != TYPE_IMAGE){
                                if(!object.isDisabled){
                                    for(BaseToppings toppings1:toppings){
                                        toppings1.isSelected = false;
                                    }
                                    for(BaseToppings toppings1:secondaryToppings){
                                        toppings1.isSelected = false;
                                    }
                                    if(parentAdapter!=null)
                                        parentAdapter.notifyDataSetChanged();
                                }
                            }
                            // Because replace mode has just cleared the flag, an enabled replace
                            // tile always takes the select branch, and tapping it again keeps it
                            // selected. In add mode the tap toggles, turning selected to
                            // deselected and unselected to selected.
                            if(!object.isDisabled){
                                if (!object.isSelected) {
                                    object.isSelected = true;
                                    // Analytics runs only for add mode, and replace-mode
                                    // selections go to the activity's trackReplaceTopping instead.
                                    // Both trackers receive the tapped name and the bind position.
                                    if(holder.getItemViewType() == TYPE_IMAGE){
                                        try {
                                            if (toppingType==VEG){
                                                AnalyticsTracker.trackEvent(ToppingsAdapter.this.activity, "customiseToppings", "Customise Toppings", "Add Veg", object.name, "Customisation Screen", null, null, null, null, null, position + "", null, MyApplication.getInstance().selectedAddressId, null);
                                                JFlEvents.getInstance().getGeneralEvents().setCategory("Customise Toppings").
                                                        setAction("Add Veg").
                                                        setLabel(object.name).
                                                        setScreenName("Customisation Screen").
                                                        setPosition(position+"")
                                                        .sendEvent("customiseToppings");
                                            }else if (toppingType==NON_VEG){
                                                AnalyticsTracker.trackEvent(ToppingsAdapter.this.activity, "customiseToppings", "Customise Toppings", "Add Non-Veg", object.name, "Customisation Screen", null, null, null, null, null, position + "", null, MyApplication.getInstance().selectedAddressId, null);
                                                JFlEvents.getInstance().getGeneralEvents().setCategory("Customise Toppings").
                                                        setAction("Add Non-Veg").
                                                        setLabel(object.name).
                                                        setScreenName("Customisation Screen").
                                                        setPosition(position+"")
                                                        .sendEvent("customiseToppings");

                                            }

                                        } catch (Exception e) {
                                            // Analytics failures are logged here, so the flag
                                            // change above still stands and the refresh below
                                            // still runs.
                                            DominosLog.logError("ToppingsListAdapter", e.getMessage());
                                        }
                                    }else{
                                        ((MenuDetailActivity)activity).trackReplaceTopping(toppingType,object.name,position);

                                    }
                                } else {
                                    // Reached only in add mode, because replace mode cleared the
                                    // flag before the check.
                                    object.isSelected = false;

                                    // Removal analytics mirror the add events, using "Remove"
                                    // actions for the same toppingType values.
                                    if(holder.getItemViewType() == TYPE_IMAGE){
                                        try {
                                            if (toppingType==VEG){
                                                AnalyticsTracker.trackEvent(ToppingsAdapter.this.activity, "customiseToppings", "Customise Toppings", "Remove Veg", object.name, "Customisation Screen", null, null, null, null, null, position + "", null, MyApplication.getInstance().selectedAddressId, null);
                                                JFlEvents.getInstance().getGeneralEvents().setCategory("Customise Toppings").
                                                        setAction("Remove Veg").
                                                        setLabel(object.name).
                                                        setScreenName("Customisation Screen").
                                                        setPosition(position+"").
                                                        sendEvent("customiseToppings");
                                            }else if (toppingType==NON_VEG){
                                                AnalyticsTracker.trackEvent(ToppingsAdapter.this.activity, "customiseToppings", "Customise Toppings", "Remove Non-Veg", object.name, "Customisation Screen", null, null, null, null, null, position + "", null, MyApplication.getInstance().selectedAddressId, null);
                                                JFlEvents.getInstance().getGeneralEvents().setCategory("Customise Toppings").
                                                        setAction("Remove Non-Veg").
                                                        setLabel(object.name).
                                                        setScreenName("Customisation Screen").
                                                        setPosition(position+"").
                                                        sendEvent("customiseToppings");
                                            }

                                        } catch (Exception e) {
                                            DominosLog.logError("ToppingsListAdapter", e.getMessage());
                                        }
                                    }

                                }
                            }

                            // The full refresh redraws overlays and alpha from the new flags. The
                            // scroll uses the position captured at bind time.
                            notifyDataSetChanged();
                            recyclerView.smoothScrollToPosition(position);
                        }catch (Exception e){
                            // Any failure in the handler, including the MenuDetailActivity cast or
                            // the secondary-list loop, is logged here and ends the click handling,
                            // so the refresh and scroll below do not run.
                            DominosLog.logError("ToppingsListAdapter", e.getMessage());
                        }
                    }
                });

                // Disabled tiles are faded to 0.2 alpha and lose their checkbox but keep the click
                // listener, so a tap on one changes no flags and only refreshes and scrolls.
                if (object.isDisabled) {
                    toppingImageViewHolder.toppingRelative.setAlpha(0.2f);
                    toppingImageViewHolder.checkboxImage.setVisibility(View.GONE);
                } else {
                    toppingImageViewHolder.toppingRelative.setAlpha(1);
                    toppingImageViewHolder.checkboxImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            case TYPE_TEXT:
                ToppingTextViewHolder toppingTextViewHolder = (ToppingTextViewHolder) holder;
                toppingTextViewHolder.titleText.setText(object.name);

                // Text chips look like radio buttons: unselected chips get a border and the plain
                // radio icon, and the selected chip gets a blue fill and the active radio.
                if (!object.isSelected) {
                    toppingTextViewHolder.container.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_buttonselector));
                    toppingTextViewHolder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.dom_colorHintRate));
                    toppingTextViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.radio), null, null, null);
                } else {
                    toppingTextViewHolder.container.setBackground(ContextCompat.getDrawable(activity, R.drawable.fill_blue_selector));
                    toppingTextViewHolder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.dom_white));
                    toppingTextViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.radio_active_white), null, null, null);
                    // Calls onToppingSelected with sendToAll false on each bind of a selected
                    // chip, separate from the true call made on a tap.
                    listener.onToppingSelected(object, false);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Text chips use margin10 at the outer edges and margin4 between chips.
                if (position == 0) {
                    params.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin10);
                    params.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin4);
                } else if (position == toppings.size() - 1) {
                    params.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin10);

                } else {
                    params.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin4);

                }
                toppingTextViewHolder.container.setLayoutParams(params);

                toppingTextViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loop variable shadows the toppings field only inside the loop body,
                        // so the list iterated is still the field.
                        for (BaseToppings toppings : toppings) {
                            toppings.isSelected = false;
                        }

                        // The loop above has just cleared object.isSelected, so this branch always
                        // runs. Tapping an already selected chip selects it again and calls
                        // onToppingSelected with sendToAll true.
                        if (! object.isSelected) {
                            object.isSelected = true;
                            listener.onToppingSelected(object, true);
                        } else {
                            object.isSelected = false;
                        }
                        ((MenuDetailActivity) activity).hideReplaceOverlay();
                        // Rebinding after the change redraws every chip from the new flags,
                        // leaving exactly one chip selected.
                        ToppingsAdapter.this.notifyDataSetChanged();
                        recyclerView.smoothScrollToPosition(position);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_topping_default, parent, false);
            return new ToppingTextViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_topping_image, parent, false);
            return new ToppingImageViewHolder(view);
        }
    }

    public class ToppingTextViewHolder extends RecyclerView.ViewHolder {


        public LinearLayout container;
        public TextView titleText;

        /**
         * Caches the chip's container and title views once per inflated row.
         */
        public ToppingTextViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.title_txt);
            container = itemView.findViewById(R.id.topping_linear);
            // Sets the adapter's listener again from the activity, with the same cast the
            // constructors use.
            listener = (ToppingActionListener) activity;
        }
    }


    /**
     * One layout serves both image modes. The normal, add and replace overlays are toggled by
     * updateOverlays, and toppingRelative carries the margins, click listener and disabled alpha.
     */
    public class ToppingImageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardview;
        public LinearLayout toppingRelative;
        public TextView titleText;
        public ImageView iconImage,checkboxImage;
        public FrameLayout normalOverlay,addOverlay,replaceOverlay;

        public ToppingImageViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_txt);
            iconImage = itemView.findViewById(R.id.icon);
            normalOverlay = itemView.findViewById(R.id.normal_overlay);
            addOverlay = itemView.findViewById(R.id.add_overlay);
            replaceOverlay = itemView.findViewById(R.id.replace_overlay);
            toppingRelative = itemView.findViewById(R.id.topping_relative);
            cardview = itemView.findViewById(R.id.cardview);
            checkboxImage = itemView.findViewById(R.id.topping_checkbox);
        }
    }

    /**
     * onToppingChanged fires on every image-tile bind. onToppingSelected fires with sendToAll
     * false when a selected text chip binds and with true when the user taps a chip.
     */
    public interface ToppingActionListener {
        void onToppingSelected(BaseToppings topping, boolean sendToAll);
        void onToppingChanged(BaseToppings topping);
    }
}
