/*
 * Binds an already inflated download-bill layout, rooted at a ConstraintLayout, to typed fields
 * for its two action texts, its message, its label and two LinearLayout containers. bind looks up
 * six children in order and throws on the first one that is absent; otherwise it hands them to the
 * private constructor, and the fields never change afterwards.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadBillBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView downloadBillBtn;

    @NonNull
    public final CustomTextView downloadBillMessage;

    @NonNull
    public final LinearLayout downloadLl;

    @NonNull
    public final LinearLayout favouriteLl;

    @NonNull
    public final CustomTextView labelFavouriteOrder;

    @NonNull
    public final CustomTextView setFavouriteBtn;

    /**
     * Private, so every instance goes through the null checks in bind.
     */
    private DownloadBillBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView downloadBillBtn, @NonNull CustomTextView downloadBillMessage,
            @NonNull LinearLayout downloadLl, @NonNull LinearLayout favouriteLl,
            @NonNull CustomTextView labelFavouriteOrder, @NonNull CustomTextView setFavouriteBtn) {
        this.rootView = rootView;
        this.downloadBillBtn = downloadBillBtn;
        this.downloadBillMessage = downloadBillMessage;
        this.downloadLl = downloadLl;
        this.favouriteLl = favouriteLl;
        this.labelFavouriteOrder = labelFavouriteOrder;
        this.setFavouriteBtn = setFavouriteBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadBillBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        // A break leaves id on the id that failed. If download_bill_btn and download_bill_message
        // are present but download_ll is not, the exception names download_ll and the later three
        // ids are never tried.
        missingId: {
            id = R.id.download_bill_btn;
            CustomTextView downloadBillBtn = ViewBindings.findChildViewById(rootView, id);
            if (downloadBillBtn == null) {
                break missingId;
            }

            id = R.id.download_bill_message;
            CustomTextView downloadBillMessage = ViewBindings.findChildViewById(rootView, id);
            if (downloadBillMessage == null) {
                break missingId;
            }

            id = R.id.download_ll;
            LinearLayout downloadLl = ViewBindings.findChildViewById(rootView, id);
            if (downloadLl == null) {
                break missingId;
            }

            id = R.id.favourite_ll;
            LinearLayout favouriteLl = ViewBindings.findChildViewById(rootView, id);
            if (favouriteLl == null) {
                break missingId;
            }

            // These two ids are camel case, unlike the snake-case ids above, so the layout must
            // declare exactly labelFavouriteOrder and setFavouriteBtn for the lookups to succeed.
            id = R.id.labelFavouriteOrder;
            CustomTextView labelFavouriteOrder = ViewBindings.findChildViewById(rootView, id);
            if (labelFavouriteOrder == null) {
                break missingId;
            }

            id = R.id.setFavouriteBtn;
            CustomTextView setFavouriteBtn = ViewBindings.findChildViewById(rootView, id);
            if (setFavouriteBtn == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new DownloadBillBinding((ConstraintLayout) rootView, downloadBillBtn,
                    downloadBillMessage, downloadLl, favouriteLl, labelFavouriteOrder,
                    setFavouriteBtn);
        }
        // Reached only by a break; the resource name is looked up through the root view's
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
