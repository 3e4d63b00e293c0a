/*
 * Renders offer and coupon cards, each showing a coupon code, discount text, description, an
 * optional error and, for staged offers, a row of milestone chips. onBindViewHolder reads one
 * OffersResponseData. When it has offerOptions, they are sorted and each becomes a chip whose
 * PAST, CURRENT or FUTURE stage comes from comparing its key with the offer's node, and the
 * CURRENT option's description replaces the discount text. Row taps go to the DeliveryTipListener,
 * while the apply button and terms text call the hosting OffersActivity, so the context must be
 * that activity. showCouponError marks a row as failed and redraws the list.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.GtmConstants;
import com.Bralenor.activity.OffersActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.OffersResponseData;
import com.Bralenor.models.OffersResponseData.OfferOptionDetail;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.bralenor.srilanka.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;

public class OffersListAdapter extends RecyclerView.Adapter<OffersListAdapter.ViewHolder> {

    private Context context;
    private DeliveryTipListener listener;
    private ArrayList<OffersResponseData> offers;
    /**
     * Used with showApplyButton to decide the apply button's visibility, and also passed to the
     * OffersActivity callbacks and used as the event's offer category.
     */
    private boolean showAllOffers;
    /**
     * When false, the apply button only gets the avail text and its visibility is left untouched.
     */
    private boolean showApplyButton;
    /**
     * Created once from the context and used only for milestone chips.
     */
    private LayoutInflater inflater;
    public   OffersListAdapter(Context context, ArrayList<OffersResponseData> offers, DeliveryTipListener listener, boolean showAllOffers, boolean showApplyButton) {
        this.context = context;
        this.listener = listener;
        this.offers = offers;
        this.showAllOffers = showAllOffers;
        this.showApplyButton = showApplyButton;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Inflates one milestone chip and styles it by stage. It returns null if any lookup or styling
     * step throws, and the caller then skips the chip.
     */
    private View createMilestoneView(OfferOptionDetail offerOption,OfferStage offerStage, int index){
        // The chip is inflated without a parent, so its params are built here, and a flex grow of
        // 1 lets chips on one line share the spare width.
        View view = inflater.inflate(R.layout.item_stage_milestone_offer, null);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.setFlexGrow(1.0f);

        view.setLayoutParams(params);
        try {
            LinearLayout milestoneOfferLayout = view.findViewById(R.id.milestoneOfferParent);
            CustomTextView subTitle =  view.findViewById(R.id.subTitle);
            CustomTextView title = view.findViewById(R.id.title);

            title.setText(offerOption.label);
            subTitle.setText(offerOption.displayLabel);
            // These defaults are the shared base, and each stage changes only what differs; for
            // example, PAST keeps the grey colours but fades to half opacity with a normal-weight
            // subtitle.
            float alpha = 1f;
            Drawable bg = Util.getDrawableById(R.drawable.slate_grey_rounded_dotted_rectangle);
            int titleColor = context.getResources().getColor(R.color.slate_gray);
            int subTitleColor = context.getResources().getColor(R.color.slate_gray);
            boolean showLockIcon = false;
            int subTitleFont = Typeface.BOLD;
            Drawable lockIcon = Util.getDrawableById(R.drawable.ic_lock_icon);

            // CURRENT switches to the cerulean border and colours at full opacity; FUTURE keeps
            // the grey look and adds the lock icon.
            switch (offerStage){
                case PAST:
                    alpha = 0.5f;
                    subTitleFont = Typeface.NORMAL;
                    break;
                case CURRENT:
                    bg = Util.getDrawableById(R.drawable.cerulean_blue_rounded_dotted_rectangle);
                    titleColor = context.getResources().getColor(R.color.dom_waikawa_gray);
                    subTitleColor = context.getResources().getColor(R.color.dom_cerulean_blue);
                    break;
                case FUTURE:
                    showLockIcon = true;
                    break;
            }

            milestoneOfferLayout.setAlpha(alpha);
            milestoneOfferLayout.setBackground(bg);
            title.setTextColor(titleColor);
            subTitle.setTextColor(subTitleColor);
            // Only the start drawable is set, and passing null clears an icon left by earlier
            // styling.
            subTitle.setCompoundDrawablesWithIntrinsicBounds(showLockIcon ? lockIcon: null, null, null, null);
            // Keeps the current typeface family and changes only its style to bold or normal.
            subTitle.setTypeface(subTitle.getTypeface(),subTitleFont);

        }catch (Exception e){
            // Any exception, such as a missing view id, drops this chip instead of failing the
            // whole bind.
            view = null;
        }
        return view;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        OffersResponseData offerData = offers.get(position);
        // A null entry returns before any view is touched.
        if (offerData == null) return;
        // Both start as the offer's own text and description, and a CURRENT milestone option later
        // overwrites discount.
        String discount = offerData.text;
        String remarks = offerData.description;
        if (!StringUtils.isEmpty(offerData.couponCode)) {
            holder.tvCouponCode.setVisibility(View.VISIBLE);
            holder.tvCouponCode.setText(offerData.couponCode);
        }
        else {
            holder.tvCouponCode.setVisibility(View.GONE);
        }
        holder.rlMain.setEnabled(offerData.isEnabled);
        // With showApplyButton and showAllOffers both true, the button is visible with the apply
        // text. With showApplyButton true and showAllOffers false, it is INVISIBLE but still takes
        // space. With showApplyButton false, only the text changes, to avail.
        if(showApplyButton) {
            if (showAllOffers) {
                holder.applyButton.setVisibility(View.VISIBLE);
                holder.applyButton.setText(context.getResources().getString(R.string.text_apply));
            } else {
                holder.applyButton.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.applyButton.setText(context.getResources().getString(R.string.text_avail));
        }
        // An empty errorMessage falls back to the generic not-applied text, and the container gets
        // the red rounded background; the else branch clears that background, so a recycled row
        // loses it.
        if (offerData.isShowError) {
            holder.mOfferError.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(offerData.errorMessage)) {
                holder.mOfferError.setText(context.getResources().getString(R.string.text_offer_not_applied));
            } else {
                holder.mOfferError.setText(offerData.errorMessage);
            }
            holder.mOfferLayout.setBackground(context.getResources().getDrawable(R.drawable.red_rounded_bg));
        }
        else {
            holder.mOfferError.setVisibility(View.GONE);
            holder.mOfferLayout.setBackground(null);
        }

        // Holders are reused, so the expiry label and chip container are reset to hidden and empty
        // here, and only the loop below can show them again.
        holder.expireDate.setVisibility(View.GONE);
        holder.milestoneOffersContainer.removeAllViews();
        holder.milestoneOffersContainer.setVisibility(View.GONE);
        if(offerData.offerOptions != null && offerData.offerOptions.size() > 0) {

            // Sorts the offer's own list in place by OfferOptionDetail's natural order, and the
            // PAST/FUTURE split depends on that order.
            Collections.sort(offerData.offerOptions);
            boolean isCurrentStageFound = false;
            // Counts options from 1 and is passed to createMilestoneView with each chip.
            int item = 0;
            // For sorted keys A, B, C and node "b": A is PAST, B is CURRENT and C is FUTURE. If no
            // key matches, every option is PAST and discount keeps the offer's text.
            for (OfferOptionDetail data :offerData.offerOptions){
                item++;
                OfferStage stage = OfferStage.FUTURE;
                // An option whose key differs from node, ignoring case, is PAST when it sorts
                // before the current one. Only the first match becomes CURRENT. Options after it,
                // a later match too, keep FUTURE.
                boolean isCurrentStage = offerData.node.equalsIgnoreCase(data.key);
                if(!isCurrentStage){
                    if(!isCurrentStageFound) stage = OfferStage.PAST;
                }else if(!isCurrentStageFound) {
                    // only the first option matching the node is treated as the current stage
                    isCurrentStageFound = true;
                    discount = data.description;
                    remarks = offerData.description;
                    stage = OfferStage.CURRENT;
                    // A remainingDays value above 0 and at most 1 shows the expires-today text, a
                    // value of 5 fills "5" into the days template, and zero or below hides the
                    // label.
                    if(data.remainingDays > 0){
                        if(data.remainingDays <= 1){
                            holder.expireDate.setText(context.getResources().getString(R.string.expires_today));
                        }else {
                            holder.expireDate.setFormattedText(context.getResources().getString(R.string.expires_in_x_days), new String[]{String.valueOf(data.remainingDays)});
                        }
                        holder.expireDate.setVisibility(View.VISIBLE);

                    }else{
                        holder.expireDate.setVisibility(View.GONE);
                    }
                }
                // The container becomes visible with the first chip created, so it stays hidden if
                // every chip fails.
                View milestoneItem = createMilestoneView(data,stage, item);
                if(milestoneItem != null){
                    holder.milestoneOffersContainer.addView(milestoneItem);
                    holder.milestoneOffersContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        // An empty description hides the view so it takes no space.
        if (!StringUtils.isEmpty(remarks)) {
            holder.tvCouponDesc.setVisibility(View.VISIBLE);
            holder.tvCouponDesc.setText(remarks);
        }
        else {
            holder.tvCouponDesc.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(discount)) {
            // A coupon code longer than 10 characters moves the discount to the secondary view and
            // hides the primary one. For example, a 12-character code uses tvCouponDiscountSec,
            // and an 8-character code uses tvCouponDiscount.
            if (StringUtils.isNotEmpty(offerData.couponCode) && offerData.couponCode.length() > 10) {
                holder.tvCouponDiscount.setVisibility(View.GONE);
                holder.tvCouponDiscountSec.setText(discount);
                holder.tvCouponDiscountSec.setVisibility(View.VISIBLE);
            } else {
                holder.tvCouponDiscount.setText(discount);
                holder.tvCouponDiscount.setVisibility(View.VISIBLE);
                holder.tvCouponDiscountSec.setVisibility(View.GONE);
            }
        }
        else {
            holder.tvCouponDiscount.setVisibility(View.GONE);
            holder.tvCouponDiscountSec.setVisibility(View.GONE);
        }
    }

    @Override
    public OffersListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_row_offers, parent, false);
        return new OffersListAdapter.ViewHolder(view);
    }

    /**
     * Stores the error on the offer at position and redraws every row so onBindViewHolder shows
     * it. The position must be inside offers, or get throws before anything is stored.
     */
    public void showCouponError(int position, String errorMsg) {
        offers.get(position).errorMessage = errorMsg;
        offers.get(position).isShowError = true;
        // A failure while building the event is only logged, so the redraw below still happens.
        try {
            EventBuilder.create("Coupon Error").withObjectAttribute("Coupon Code",
                    offers.get(position).couponCode).withObjectAttribute("Error", errorMsg).withObjectAttribute("Cart ID",
                    PrefUtil.getString(context, "pref_cart_id", "")).withScreenName("Cart Offers Screen").build();
        } catch (Exception e) {
            DominosLog.log(OffersListAdapter.class.getSimpleName(), e.getMessage());
        }
        notifyDataSetChanged();
    }

    /**
     * Drives chip styling in createMilestoneView; onBindViewHolder assigns each option exactly one
     * stage.
     */
    enum OfferStage{
        PAST,CURRENT,FUTURE
    }

    /**
     * A non-static inner class, so its click handlers can reach the adapter's listener, offers,
     * context and showAllOffers.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coupon_code)
        CustomTextView tvCouponCode;
        @BindView(R.id.tv_coupon_discount)
        CustomTextView tvCouponDiscount;
        @BindView(R.id.tv_coupon_discount_sec)
        CustomTextView tvCouponDiscountSec;
        @BindView(R.id.tv_coupon_desc)
        CustomTextView tvCouponDesc;
        @BindView(R.id.tv_tnc)
        CustomTextView tvTnc;
        @BindView(R.id.rl_main)
        CardView rlMain;
        @BindView(R.id.apply_button)
        CustomTextView applyButton;
        @BindView(R.id.offerContainer)
        ConstraintLayout mOfferLayout;

        @BindView(R.id.milestoneOffersContainer)
        FlexboxLayout milestoneOffersContainer;
        @BindView(R.id.expireDate)
        CustomTextView expireDate;
        @BindView(R.id.offer_error)
        TextView mOfferError;
        @BindView(R.id.tncHolder)
        RelativeLayout tncLayout;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(ViewHolder.this, view);
            // A whole-row tap reports the holder's current absolute position, and this requires a
            // non-null listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(getAbsoluteAdapterPosition());
                }
            });
        }

        /**
         * Called by the binding for the terms text and the apply button; the view id picks the
         * branch.
         */
        @OnClick
        public void onViewClicked(View v) {
            switch (v.getId()) {
                case R.id.apply_button:
                    // A position of -1 is RecyclerView's NO_POSITION, meaning the holder is no
                    // longer tied to an item, so the click is ignored.
                    if (getAbsoluteAdapterPosition() > -1) {
                        ((OffersActivity) context).onOfferClicked(getAbsoluteAdapterPosition(), showAllOffers);
                        try {
                            // The event's category follows showAllOffers, and its index is the
                            // holder's current position.
                            String offerCategory = (showAllOffers ? "ALL OFFERS" : "NON APPLICABLE OFFERS");
                            EventBuilder.create("Deals and Offers").withObjectAttribute("Offer Name", offers.get(getAbsoluteAdapterPosition()).couponCode).withObjectAttribute("Offer Category", offerCategory).withObjectAttribute("Offer Index", getAbsoluteAdapterPosition()).withStoreDetails().build();

                            // The two extra events, both labelled with the offer's promoCode, are
                            // sent only when paymentOptions is non-null.
                            if(offers.get(getAbsoluteAdapterPosition()).paymentOptions != null ){
                                EventBuilder.create("Bin_discount_offer_screen")
                                        .category(GtmConstants.EVENT_CATEGORY)
                                        .action("Bin_discount_offer_screen")
                                        .label("Bank offers||" + offers.get(getAbsoluteAdapterPosition()).promoCode)
                                        .withDimension3("Offers Screen")
                                        .track();
                                JFlEvents.getInstance().newEvent().setPageName("Bin_discount_offer_screen").setCategory(GtmConstants.EVENT_CATEGORY).setPosition(getAbsoluteAdapterPosition()+"").setLabel("Bank offers||" + offers.get(getAbsoluteAdapterPosition()).promoCode).setScreenName("Offers Screen").send("Bin_discount_offer_screen");
                            }
                        } catch (Exception e) {
                            // Event failures are only logged and do not undo the onOfferClicked
                            // call already made.
                            DominosLog.log(OffersListAdapter.class.getSimpleName(), e.getMessage());
                        }
                    }
                    break;

                case R.id.tv_tnc:
                    // The same NO_POSITION guard applies before the activity is asked to show the
                    // terms.
                    if (getAbsoluteAdapterPosition() > -1) {
                        ((OffersActivity) context).onTermsClicked(getAbsoluteAdapterPosition(), showAllOffers);
                    }
                    break;
            }
        }

    }
}
