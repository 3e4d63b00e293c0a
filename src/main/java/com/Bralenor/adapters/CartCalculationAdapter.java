/*
 * Shows a cart's price breakdown as a list of rows, one per calculation entry, each with a label,
 * a dotted leader, an amount and optional extras. onBindViewHolder chooses the amount text and
 * color from the entry's discount flag, the sign of its value and its key. Tip rows also depend on
 * the payment option saved in preferences as JSON, which readSavedPaymentId reads again on every
 * check. Rows with child entries open a popup through the dialog helper unless child dialogs are
 * disabled, and tapping the tip link reports index 0 to the listener. Any exception during binding
 * is logged, and the row keeps what was set before it.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.interfaces.OnIndexSelectedListener;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.extension.StringExtensions;
import com.bralenor.srilanka.R;

import java.text.DecimalFormat;
import java.util.List;

public class CartCalculationAdapter extends RecyclerView.Adapter<CartCalculationAdapter.ViewHolder> {
    /**
     * Receives index 0 when the tip link span is tapped; when it is null the tap does nothing.
     */
    private final OnIndexSelectedListener actionListener;
    private final Context context;
    private final List<ServerCartItem.CartCalculation> cartCalculations;
    /**
     * Text shown instead of the amount for a tip row whose value is zero or negative, unless a
     * cash payment is saved.
     */
    private final String fallbackText;
    /**
     * Link label appended after a positive tip amount.
     */
    private final String tipLinkText;
    /**
     * When true, rows never offer the child breakdown popup, even if they have children.
     */
    private final boolean disableChildDialogs;

    public CartCalculationAdapter(Context context, List<ServerCartItem.CartCalculation> cartCalculations, String fallbackText, String tipLinkText, boolean disableChildDialogs, OnIndexSelectedListener actionListener) {
        this.context = context;
        this.cartCalculations = cartCalculations;
        this.fallbackText = fallbackText;
        this.tipLinkText = tipLinkText;
        this.disableChildDialogs = disableChildDialogs;
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.row_cart_calculation, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds a span that reports any tap as index 0 to the listener and draws in the given color
     * without an underline.
     */
    private ClickableSpan createClickableSpan(int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (actionListener != null) {
                    actionListener.onIndexSelected(0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };

    }

    /**
     * Re-reads preferences on every call, so isCashPayment and the tip branches can read them
     * several times in one bind.
     */
    private String getPaymentId() {
        return readSavedPaymentId();
    }

    /**
     * Covers the whole text with a single clickable span, so the appended link can be tapped
     * anywhere on it.
     */
    private Spannable buildLinkSpannable(String text, int color) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        spannable.setSpan(createClickableSpan(color),
                0,
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Hides the label, leader and amount together, so a hidden tip row leaves no stray dots
     * behind.
     */
    private void hideAmountRow(ViewHolder holder) {
        holder.tvAmount.setVisibility(View.GONE);
        holder.tvLabel.setVisibility(View.GONE);
        holder.dotsLayout.setVisibility(View.GONE);
    }

    /**
     * True when no payment is saved or the saved id equals CASH ignoring case; callers add a
     * non-blank check, so only a cash payment that is actually saved hides the tip.
     */
    private boolean isCashPayment() {
        return StringExtensions.isBlankOrNull(getPaymentId()) || getPaymentId().equalsIgnoreCase("CASH");
    }

    /**
     * A blank saved payment shows the shimmer placeholder in place of the row content.
     * onBindViewHolder resets both to the content state first, so only tip rows reach this switch.
     */
    private void setShimmerVisibility(ViewHolder holder) {
        if (StringExtensions.isBlankOrNull(getPaymentId())) {
            holder.rowCartItemShimmer.setVisibility(View.VISIBLE);
            holder.rowCartItemMain.setVisibility(View.GONE);
        } else {
            holder.rowCartItemShimmer.setVisibility(View.GONE);
            holder.rowCartItemMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return cartCalculations.size();
    }


    /**
     * Parses the saved option JSON and returns an empty string when parsing yields null or the id
     * is empty, so the result of this path is never null.
     */
    public String readSavedPaymentId() {
        PaymentOptions pre = Util.createGson().fromJson(PrefUtil.getString2(context, "pref_selected_payment_option", ""), PaymentOptions.class);
        if (pre != null && StringUtils.isNotEmpty(pre.paymentId)) {
            return pre.paymentId;
        }
        return "";
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int postion) {
        try {
            // The context field is set once by the constructor, so this return happens only when
            // null was passed in.
            if (context == null) {
                return;
            }

            // Every view this method may hide is made visible again first, because recycled
            // holders keep the state of the row they showed before.
            holder.tvLabel.setText(cartCalculations.get(postion).label);
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.tvLabel.setVisibility(View.VISIBLE);
            holder.dotsLayout.setVisibility(View.VISIBLE);
            holder.rowCartItemShimmer.setVisibility(View.GONE);
            holder.rowCartItemMain.setVisibility(View.VISIBLE);
            // Discount amounts are green. A positive value gets a minus sign and the prefix, e.g.
            // value 150 with prefix P shows "- P 150", while zero or negative values are shown as
            // stored.
            if (cartCalculations.get(postion).discount) {
                holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.dom_green));

                // An empty value leaves the previous amount text in place. A non-numeric value
                // throws and is caught at the end, which skips the rest of the setup.
                if (!StringUtils.isEmpty(cartCalculations.get(postion).value)) {
                    if (Float.parseFloat(cartCalculations.get(postion).value) > 0) {
                        holder.tvAmount.setText("- " + cartCalculations.get(postion).prefix + " " + cartCalculations.get(postion).value);
                    } else {
                        holder.tvAmount.setText(cartCalculations.get(postion).value);
                    }
                }
            } else {
                if (!StringUtils.isEmpty(cartCalculations.get(postion).value)) {
                    if (Float.parseFloat(cartCalculations.get(postion).value) > 0) {
                        // Tip rows: a saved cash payment hides the amount row; otherwise the
                        // amount is shown with the link appended.
                        if (cartCalculations.get(postion).key != null && cartCalculations.get(postion).key.equalsIgnoreCase("tip")) {
                            if (isCashPayment() && !StringExtensions.isBlankOrNull(getPaymentId())) {
                                hideAmountRow(holder);
                            }
                            else {
                                holder.tvAmount.setVisibility(View.VISIBLE);
                                holder.tvLabel.setVisibility(View.VISIBLE);
                                holder.dotsLayout.setVisibility(View.VISIBLE);
                                // Pattern 0.# keeps at most one decimal, e.g. 25.50 becomes 25.5
                                // and 25.0 becomes 25.
                                DecimalFormat decimalFormat = new DecimalFormat("0.#");
                                String tipAmount = decimalFormat.format(Double.parseDouble(cartCalculations.get(postion).value));
                                holder.tvAmount.setText(cartCalculations.get(postion).prefix + " " + tipAmount + " ");
                                Spannable spannableTipLink = buildLinkSpannable(tipLinkText, context.getResources().getColor(R.color.primary_blue));
                                // The span comes after the trailing space, so only the link text
                                // is tappable. Setting the movement method is what lets the span
                                // receive clicks.
                                holder.tvAmount.append(spannableTipLink);
                                holder.tvAmount.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            // Runs after either branch, so a blank saved payment still swaps the
                            // row for the shimmer.
                            setShimmerVisibility(holder);
                        } else {
                            holder.tvAmount.setTextColor(context.getResources().getColor(R.color.dom_title_txt_color));
                            holder.tvAmount.setText(cartCalculations.get(postion).prefix + " " + cartCalculations.get(postion).value);
                        }
                    } else {
                        // Zero or negative tip: the same cash rule applies, but the fallback text
                        // replaces the amount, shown in blue.
                        if (cartCalculations.get(postion).key != null && cartCalculations.get(postion).key.equalsIgnoreCase("tip")) {
                            if (isCashPayment() && !StringExtensions.isBlankOrNull(getPaymentId())) {
                                hideAmountRow(holder);
                            }
                            else {
                                holder.tvAmount.setVisibility(View.VISIBLE);
                                holder.tvLabel.setVisibility(View.VISIBLE);
                                holder.dotsLayout.setVisibility(View.VISIBLE);
                                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.primary_blue));
                                holder.tvAmount.setText(fallbackText);
                            }
                            setShimmerVisibility(holder);
                        } else if (Integer
                                .valueOf(Math.round(Float.parseFloat(cartCalculations.get(postion).value)))
                                .equals(0) && "additional_charges".equalsIgnoreCase(cartCalculations.get(postion).key)) {
                            holder.tvAmount.setVisibility(View.VISIBLE);
                            holder.tvLabel.setVisibility(View.VISIBLE);
                            holder.dotsLayout.setVisibility(View.VISIBLE);
                            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.dom_green));
                            holder.tvAmount.setText(context.getString(R.string.free));
                        } else {
                            // Other non-positive values show the raw value with no prefix.
                            holder.tvAmount.setTextColor(context.getResources().getColor(R.color.dom_title_txt_color));
                            holder.tvAmount.setText(cartCalculations.get(postion).value);
                        }
                    }
                }
            }

            // The final row is set in medium weight and every other row in regular. Both branches
            // set all three fonts, so a recycled holder never keeps the wrong weight.
            if (postion == cartCalculations.size() - 1) {//last item
                holder.tvAmount.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_medium)));
                holder.tvDots.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_medium)));
                holder.tvLabel.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_medium)));
            } else {
                holder.tvAmount.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_regular)));
                holder.tvDots.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_regular)));
                holder.tvLabel.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.font_roboto_regular)));
            }
            // The popup is offered only when the entry flags children, its child list is non-empty
            // and child dialogs are enabled.
            if (cartCalculations.get(postion).hasChild
                    && cartCalculations.get(postion).childList != null
                    && cartCalculations.get(postion).childList.size() > 0 && !disableChildDialogs) {
                holder.ivTriangle.setVisibility(View.VISIBLE);
                // The position is captured at bind time; each listener reads the list at that
                // index only when tapped.
                final int position2 = holder.getBindingAdapterPosition();
                holder.tvLabel
                        .setOnClickListener(v -> DialogUtil.
                                showCalculationPopup(
                                        context,
                                        cartCalculations.get(position2).childList,
                                        holder.ivTriangle,
                                        cartCalculations
                                                .get(position2).label
                                ));

                holder.ivTriangle
                        .setOnClickListener(v -> DialogUtil
                                .showCalculationPopup(
                                        context,
                                        cartCalculations.get(position2).childList,
                                        holder.ivTriangle,
                                        cartCalculations.get(position2).label
                                ));

                // The label, the triangle and the amount all open the same popup, anchored to the
                // triangle.
                holder.tvAmount
                        .setOnClickListener(v -> DialogUtil.
                                showCalculationPopup(
                                        context,
                                        cartCalculations.get(position2).childList,
                                        holder.ivTriangle,
                                        cartCalculations
                                                .get(position2).label
                                ));

            } else {
                holder.ivTriangle.setVisibility(View.GONE);
                // Clearing the listeners stops a recycled holder from opening the popup of the row
                // it showed before.
                holder.rlAmount.setBackground(null);
                holder.tvLabel.setOnClickListener(null);
                holder.ivTriangle.setOnClickListener(null);
                holder.tvAmount.setOnClickListener(null);
            }
            // A separator appears above a row whose section number is greater than the previous
            // row's. For example, sections 1, 1, 2 put one separator above the third row, and the
            // first row never gets one.
            if (postion > 0 && cartCalculations.get(postion).section > cartCalculations.get(postion - 1).section) {
                holder.mSeprator.setVisibility(View.VISIBLE);
            } else {
                holder.mSeprator.setVisibility(View.GONE);
            }

            // Optional entries show a checkbox whose image reflects the selected flag; this method
            // sets no click handling on it.
            if (cartCalculations.get(postion).optional) {

                holder.ivCarryBag.setVisibility(View.VISIBLE);

                if (cartCalculations.get(postion).selected) {
                    holder.ivCarryBag.
                            setImageDrawable(context.getResources().
                                    getDrawable(R.drawable.checkbox_carrybag_selected));
                } else {
                    holder.ivCarryBag
                            .setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.checkbox_carrybag_unselected));
                }
            } else {
                holder.ivCarryBag.setVisibility(View.GONE);
            }

            // The strike value is formatted to two decimals with the prefix attached directly,
            // e.g. 12.5 gives the prefix followed by 12.50. The strike-through flag is OR-ed onto
            // the existing paint flags.
            if (!StringUtils.isEmpty(cartCalculations.get(postion).strikeValue)) {
                Double strikeAmount = Double.parseDouble(cartCalculations.get(postion).strikeValue);
                holder.tvTvStrikeAmount.setVisibility(View.VISIBLE);

                holder.tvTvStrikeAmount.setText(cartCalculations.get(postion).prefix +
                        String.format("%.2f", strikeAmount));
                holder.tvTvStrikeAmount
                        .setPaintFlags(holder.tvTvStrikeAmount.getPaintFlags()
                                | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvTvStrikeAmount.setVisibility(View.GONE);
            }

            // The description appears as a sub-label only when it is non-empty.
            if (!StringUtils.isEmpty(cartCalculations.get(postion).description)) {
                holder.tvSubLabel.setVisibility(View.VISIBLE);
                holder.tvSubLabel.setText(cartCalculations.get(postion).description);
            } else {
                holder.tvSubLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Only the message is logged; the row keeps whatever was set before the failure.
            DominosLog.logError(CartCalculationAdapter.class.getSimpleName(), e.getMessage());
        }

    }

    /**
     * Views are injected by the binding class at construction, so every id below must exist in the
     * row_cart_calculation layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        @BindView(R.id.row_cart_item_shimmer)
        RelativeLayout rowCartItemShimmer;

        @BindView(R.id.row_cart_item_main)
        RelativeLayout rowCartItemMain;

        @BindView(R.id.dots_layout)
        LinearLayout dotsLayout;
        @BindView(R.id.tv_dots)
        TextView tvDots;

        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.rl_amount)
        RelativeLayout rlAmount;
        @BindView(R.id.iv_triangle)
        ImageView ivTriangle;

        /**
         * These field names are written directly by the binding class, so renaming one means
         * changing both classes.
         */
        @BindView(R.id.seprator)
        View mSeprator;

        @BindView(R.id.tv_strike_amount)
        TextView tvTvStrikeAmount;

        @BindView(R.id.tv_sub_label)
        TextView tvSubLabel;

        /**
         * Bound to the checkbox id and used for the selection image of optional entries.
         */
        @BindView(R.id.iv_checkbox)
        ImageView ivCarryBag;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
