/*
 * Inflates and binds a list item whose root is a CardView and which holds one AppCompatImageView.
 * inflate creates the tree from recycler_item_bpg and hands its root to bind. bind casts the root
 * before looking up the image, then returns a binding holding the root twice and the image once,
 * or throws if the image id is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class RecyclerItemBpgBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Holds the same object as rootView, exposed as a public field.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView itemImage;

    private RecyclerItemBpgBinding(@NonNull CardView rootView, @NonNull CardView cardView,
                                   @NonNull AppCompatImageView itemImage) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.itemImage = itemImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemBpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot stays false so the CardView root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.recycler_item_bpg, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemBpgBinding bind(@NonNull View rootView) {
        // The cast runs before the labeled block, so a non-CardView root throws ClassCastException
        // even before the image lookup.
        CardView cardView = (CardView) rootView;

        int id;
        missingId:
        {
            // The id iv_bpg_item differs from the field name itemImage; search the layout by the
            // id.
            id = R.id.iv_bpg_item;
            AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            // The second cast repeats the first on the same object, so it cannot fail once the
            // earlier cast passed.
            return new RecyclerItemBpgBinding((CardView) rootView, cardView, itemImage);
        }
        // With a single lookup, the only id this can report is iv_bpg_item.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
