/*
 * Wraps an already inflated bottom strip layout whose root is a ConstraintLayout, exposing its
 * container, eight image views, a title text and a divider line as final fields. bind is the only
 * entry point: it checks each child id in a fixed order, stops at the first one that is absent and
 * throws naming it, and otherwise passes all references to the private constructor. The field main
 * and getRoot refer to the same root object, because main is the cast root rather than a looked-up
 * child.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomStripBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomStrip;

    @NonNull
    public final AppCompatImageView ivAmex;

    @NonNull
    public final AppCompatImageView ivDinersClub;

    @NonNull
    public final AppCompatImageView ivDiscover;

    @NonNull
    public final AppCompatImageView ivFirmi;

    @NonNull
    public final AppCompatImageView ivGenie;

    @NonNull
    public final AppCompatImageView ivMasterCard;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatImageView ivVisacard;

    /**
     * Not found by id: bind fills it by casting rootView, so it is the very object held in
     * rootView.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final CustomTextView tvTitle1;

    @NonNull
    public final View viewLine;

    /**
     * Private; bind is its only caller and supplies arguments already checked to be non-null.
     */
    private BottomStripBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomStrip, @NonNull AppCompatImageView ivAmex,
            @NonNull AppCompatImageView ivDinersClub, @NonNull AppCompatImageView ivDiscover,
            @NonNull AppCompatImageView ivFirmi, @NonNull AppCompatImageView ivGenie,
            @NonNull AppCompatImageView ivMasterCard, @NonNull AppCompatImageView ivMore,
            @NonNull AppCompatImageView ivVisacard, @NonNull ConstraintLayout main,
            @NonNull CustomTextView tvTitle1, @NonNull View viewLine) {
        this.rootView = rootView;
        this.clBottomStrip = clBottomStrip;
        this.ivAmex = ivAmex;
        this.ivDinersClub = ivDinersClub;
        this.ivDiscover = ivDiscover;
        this.ivFirmi = ivFirmi;
        this.ivGenie = ivGenie;
        this.ivMasterCard = ivMasterCard;
        this.ivMore = ivMore;
        this.ivVisacard = ivVisacard;
        this.main = main;
        this.tvTitle1 = tvTitle1;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomStripBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block with id left on the id that just failed. For
        // example, if iv_amex and iv_diners_club are found but iv_discover is not, id equals the
        // value of iv_discover, the exception names it, and the later lookups are skipped.
        missingId: {
            id = R.id.cl_bottom_strip;
            ConstraintLayout clBottomStrip = ViewBindings.findChildViewById(rootView, id);
            if (clBottomStrip == null) {
                break missingId;
            }

            id = R.id.iv_amex;
            AppCompatImageView ivAmex = ViewBindings.findChildViewById(rootView, id);
            if (ivAmex == null) {
                break missingId;
            }

            id = R.id.iv_diners_club;
            AppCompatImageView ivDinersClub = ViewBindings.findChildViewById(rootView, id);
            if (ivDinersClub == null) {
                break missingId;
            }

            id = R.id.iv_discover;
            AppCompatImageView ivDiscover = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscover == null) {
                break missingId;
            }

            id = R.id.iv_firmi;
            AppCompatImageView ivFirmi = ViewBindings.findChildViewById(rootView, id);
            if (ivFirmi == null) {
                break missingId;
            }

            id = R.id.iv_genie;
            AppCompatImageView ivGenie = ViewBindings.findChildViewById(rootView, id);
            if (ivGenie == null) {
                break missingId;
            }

            id = R.id.iv_master_card;
            AppCompatImageView ivMasterCard = ViewBindings.findChildViewById(rootView, id);
            if (ivMasterCard == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_visacard;
            AppCompatImageView ivVisacard = ViewBindings.findChildViewById(rootView, id);
            if (ivVisacard == null) {
                break missingId;
            }

            // The root itself serves as main, so no lookup or null check is needed. This cast and
            // the one in the return both throw ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.tv_title1;
            CustomTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new BottomStripBinding((ConstraintLayout) rootView, clBottomStrip, ivAmex,
                    ivDinersClub, ivDiscover, ivFirmi, ivGenie, ivMasterCard, ivMore, ivVisacard,
                    main, tvTitle1, viewLine);
        }
        // Reached only through a break; turns the failing id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
