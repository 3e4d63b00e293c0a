/*
 * Binds the views of the ngpo_widget_row layout to typed fields. inflate builds the tree and
 * passes its root to bind, which resolves nineteen children by ID in a fixed order, stops at the
 * first absent one and throws a NullPointerException naming it. Two IDs, progress_bar and title,
 * come from the com.facebook R class rather than the app's own R. shimmer_layout is wrapped in a
 * nested OfferBoxesBinding instead of being stored as a view. Only the final return casts the root
 * to ConstraintLayout.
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

import com.Bralenor.nextGenPostOrderTracking.util.AnimatedBorderCardView;
import com.Bralenor.nextGenPostOrderTracking.util.ShimmerProgressBar;
import com.bralenor.srilanka.R;

public final class NgpoWidgetRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bottomImage;

    @NonNull
    public final AppCompatImageView bottomImageChevron;

    @NonNull
    public final TextView bottomText;

    /**
     * Found under cl_parent; cardView has the same type but is a separate lookup under card_view.
     */
    @NonNull
    public final AnimatedBorderCardView clParent;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as plain View, so any view class under divider satisfies the lookup; separator is the
     * same.
     */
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
     * Found through com.facebook.R.id.progress_bar, so the layout must carry a view with that ID
     * value, and it must be a ShimmerProgressBar.
     */
    @NonNull
    public final ShimmerProgressBar progressBar;

    @NonNull
    public final View separator;

    /**
     * Nested binding built by OfferBoxesBinding.bind from the view under shimmer_layout; callers
     * reach the included views through it.
     */
    @NonNull
    public final OfferBoxesBinding shimmerLayout;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView timeStatus;

    /**
     * Also resolved through a com.facebook R constant, com.facebook.R.id.title.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout titleRow;

    @NonNull
    public final AnimatedBorderCardView cardView;

    /**
     * Parameter order matches field order here. Only bind calls this, after all lookups succeed.
     */
    private NgpoWidgetRowBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView bottomImage, @NonNull AppCompatImageView bottomImageChevron,
        @NonNull TextView bottomText, @NonNull AnimatedBorderCardView clParent,
        @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull TextView eta,
        @NonNull AppCompatImageView ivExpand, @NonNull AppCompatImageView ivStatus,
        @NonNull LinearLayout llTitle, @NonNull TextView orderDetails,
        @NonNull ShimmerProgressBar progressBar, @NonNull View separator,
        @NonNull OfferBoxesBinding shimmerLayout, @NonNull TextView subtitle,
        @NonNull TextView timeStatus, @NonNull TextView title, @NonNull ConstraintLayout titleRow,
      @NonNull AnimatedBorderCardView cardView) {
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
      this.cardView = cardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static NgpoWidgetRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating detached returns the layout's own root rather than parent, which bind needs;
      // addView then attaches it when attachToParent is true.
      View root = inflater.inflate(R.layout.ngpo_widget_row, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static NgpoWidgetRowBinding bind(@NonNull View rootView) {
      // Tracks the current lookup's ID so that the error path after a break names the first absent
      // view.
      int id;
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
        AnimatedBorderCardView clParent = ViewBindings.findChildViewById(rootView, id);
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

        // This lookup and the one for title use constants from the com.facebook R class.
        // findChildViewById compares plain int IDs, so it matches only if the layout assigned that
        // same ID value.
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
        View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
        if (shimmerLayout == null) {
          break missingId;
        }
        // Runs before the remaining lookups, so the nested bind has already processed the
        // shimmer_layout subtree even when a later ID such as subtitle is absent.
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

        id = R.id.card_view;
        AnimatedBorderCardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
          break missingId;
        }

        // The cast happens only here, so a root that is not a ConstraintLayout throws
        // ClassCastException only after all nineteen lookups have succeeded.
        return new NgpoWidgetRowBinding((ConstraintLayout) rootView, bottomImage,
            bottomImageChevron, bottomText, clParent, contentLayout, divider, eta, ivExpand,
            ivStatus, llTitle, orderDetails, progressBar, separator, binding_shimmerLayout,
            subtitle, timeStatus, title, titleRow, cardView);
      }
      // For example, with eta absent, id still holds R.id.eta, and getResourceName returns its
      // package:id/eta form, which is appended to the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
