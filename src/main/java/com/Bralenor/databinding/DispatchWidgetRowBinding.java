/*
 * Gives typed access to the views of the dispatch widget row: images, status and ETA texts, a
 * progress bar, dividers and a nested placeholder layout. inflate builds the tree from
 * ngpo_dispatch_widget_row and passes it to bind. bind looks up eighteen children in a fixed
 * order, stops at the first one that is missing, and otherwise calls the private constructor,
 * which stores every view in a final field. One child is wrapped in its own binding instead of
 * being stored as a raw view. Only the three-argument inflate is provided.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.nextGenPostOrderTracking.util.ShimmerProgressBar;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class DispatchWidgetRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bottomImage;

    @NonNull
    public final AppCompatImageView bottomImageChevron;

    @NonNull
    public final TextView bottomText;

    /**
     * clParent is a MaterialCardView found among the root's descendants. It is not the root, which
     * is the ConstraintLayout returned by getRoot.
     */
    @NonNull
    public final MaterialCardView clParent;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView eta;

    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView orderDetails;

    /**
     * The generic lookup casts to ShimmerProgressBar, so a view of another type under this id
     * throws ClassCastException at assignment in bind.
     */
    @NonNull
    public final ShimmerProgressBar progressBar;

    @NonNull
    public final View separator;

    /**
     * This is typed as the nested OfferBoxesBinding rather than a View, so callers reach the
     * placeholder's own children through this field.
     */
    @NonNull
    public final OfferBoxesBinding shimmerLayout;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView timeStatus;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout titleRow;

    private DispatchWidgetRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bottomImage,
            @NonNull AppCompatImageView bottomImageChevron, @NonNull TextView bottomText,
            @NonNull MaterialCardView clParent, @NonNull ConstraintLayout contentLayout,
            @NonNull View divider, @NonNull TextView eta, @NonNull AppCompatImageView ivExpand,
            @NonNull AppCompatImageView ivStatus, @NonNull LinearLayout llTitle,
            @NonNull TextView orderDetails, @NonNull ShimmerProgressBar progressBar,
            @NonNull View separator, @NonNull OfferBoxesBinding shimmerLayout,
            @NonNull TextView subtitle, @NonNull TextView timeStatus, @NonNull TextView title,
            @NonNull ConstraintLayout titleRow) {
        this.rootView = rootView;
        this.bottomImage = bottomImage;
        this.bottomImageChevron = bottomImageChevron;
        this.bottomText = bottomText;
        this.clParent = clParent;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.eta = eta;
        this.ivExpand = ivExpand;
        this.ivStatus = ivStatus;
        this.llTitle = llTitle;
        this.orderDetails = orderDetails;
        this.progressBar = progressBar;
        this.separator = separator;
        this.shimmerLayout = shimmerLayout;
        this.subtitle = subtitle;
        this.timeStatus = timeStatus;
        this.title = title;
        this.titleRow = titleRow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DispatchWidgetRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root layout params from the
        // parent. Attaching is left to addView below, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ngpo_dispatch_widget_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DispatchWidgetRowBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first one missing aborts with its id.
        int id;
        // Each break jumps past the return to the throw, with id left at the id that was not
        // found. Later children are not looked up once one is missing.
        missingId: {
            id = R.id.bottom_image;
            AppCompatImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }

            id = R.id.bottom_image_chevron;
            AppCompatImageView bottomImageChevron = ViewBindings.findChildViewById(rootView, id);
            if (bottomImageChevron == null) {
                break missingId;
            }

            id = R.id.bottom_text;
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.cl_parent;
            MaterialCardView clParent = ViewBindings.findChildViewById(rootView, id);
            if (clParent == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.eta;
            TextView eta = ViewBindings.findChildViewById(rootView, id);
            if (eta == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.iv_status;
            AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.order_details;
            TextView orderDetails = ViewBindings.findChildViewById(rootView, id);
            if (orderDetails == null) {
                break missingId;
            }

            // This id constant is read from com.facebook.R, not the app's R, so the lookup matches
            // whatever integer that class holds for progress_bar. The title lookup below works the
            // same way.
            id = com.facebook.R.id.progress_bar;
            ShimmerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            // The shimmer layout is first found as a plain View so that the missing-id check runs
            // before the nested bind.
            View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            // The found subtree is wrapped by OfferBoxesBinding.bind. Anything that call throws
            // propagates from here, before subtitle, timeStatus, title and titleRow are looked up.
            OfferBoxesBinding binding_shimmerLayout = OfferBoxesBinding.bind(shimmerLayout);

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.time_status;
            TextView timeStatus = ViewBindings.findChildViewById(rootView, id);
            if (timeStatus == null) {
                break missingId;
            }

            id = com.facebook.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_row;
            ConstraintLayout titleRow = ViewBindings.findChildViewById(rootView, id);
            if (titleRow == null) {
                break missingId;
            }

            // The root is cast only after all eighteen lookups succeed, so a wrong root type
            // surfaces here as ClassCastException. Arguments must follow the constructor's order,
            // and several share a type (TextView, AppCompatImageView), so a swap still compiles
            // but binds the wrong view.
            return new DispatchWidgetRowBinding((ConstraintLayout) rootView, bottomImage,
                    bottomImageChevron, bottomText, clParent, contentLayout, divider, eta, ivExpand,
                    ivStatus, llTitle, orderDetails, progressBar, separator, binding_shimmerLayout,
                    subtitle, timeStatus, title, titleRow);
        }
        // The int id becomes its "package:id/name" form, so the message names the resource that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
