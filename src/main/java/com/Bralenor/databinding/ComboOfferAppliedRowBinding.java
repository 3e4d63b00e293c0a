/*
 * Binds the views of the next_gen_offer_combo_offer_applied_row layout to typed fields, so callers
 * reach each child without repeating lookups. inflate builds the view tree and hands its root to
 * bind. bind looks up each of the nine required children by resource id and stops at the first one
 * it cannot find. A binding is produced only when all nine exist, so every public field is
 * non-null once construction succeeds.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ComboOfferAppliedRowBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. getRoot narrows the ViewBinding return type to
     * ConstraintLayout, which bind guarantees by casting the root it was given.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout comboContainer;
    public final View dash;
    public final TextView discountPrice;
    public final AppCompatImageView edvLogo;
    public final AppCompatImageView mealImage;
    public final TextView strikePrice;
    public final TextView tvEdv;
    public final TextView tvEqual;
    public final TextView tvSaving;

    /**
     * Private, so instances come only from bind, which passes a view for each argument only after
     * its lookup returned non-null.
     */
    private ComboOfferAppliedRowBinding(ConstraintLayout rootView, ConstraintLayout comboContainer, View dash, TextView discountPrice, AppCompatImageView edvLogo, AppCompatImageView mealImage, TextView strikePrice, TextView tvEdv, TextView tvEqual, TextView tvSaving) {
        this.rootView = rootView;
        this.comboContainer = comboContainer;
        this.dash = dash;
        this.discountPrice = discountPrice;
        this.edvLogo = edvLogo;
        this.mealImage = mealImage;
        this.strikePrice = strikePrice;
        this.tvEdv = tvEdv;
        this.tvEqual = tvEqual;
        this.tvSaving = tvSaving;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ComboOfferAppliedRowBinding bind(View rootView) {
        // id is reassigned before every lookup. When a lookup returns null, id therefore still
        // holds the id that failed, and the throw at the end turns it into that id's resource
        // name.
        int id = R.id.cl_combo_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.dash;
            View dashView = ViewBindings.findChildViewById(rootView, id);
            if (dashView != null) {
                id = R.id.discount_price;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.iv_edv_logo;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (appCompatImageView != null) {
                        id = R.id.iv_meal;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (appCompatImageView2 != null) {
                            id = R.id.strike_price;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.tv_Edv;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    id = R.id.tv_equal;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView4 != null) {
                                        id = R.id.tv_saving;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView5 != null) {
                                            // The root is cast only here, after all nine lookups.
                                            // A root that is not a ConstraintLayout therefore
                                            // fails with ClassCastException rather than the
                                            // missing-view exception. Some fields differ from
                                            // their ids: cl_combo_container fills comboContainer,
                                            // iv_edv_logo fills edvLogo and iv_meal fills
                                            // mealImage.
                                            return new ComboOfferAppliedRowBinding((ConstraintLayout) rootView, constraintLayout, dashView, textView, appCompatImageView, appCompatImageView2, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Every later lookup was skipped, so only the
        // first absent id is reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ComboOfferAppliedRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout parameters for the new root, while
        // attaching is done explicitly below. With attachToParent true, a null parent throws at
        // addView.
        View inflate = inflater.inflate(R.layout.next_gen_offer_combo_offer_applied_row, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs after addView, so when attachToParent is true the returned binding's root is
        // already a child of parent.
        return bind(inflate);
    }
}
