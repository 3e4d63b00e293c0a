/*
 * Connects the seven view fields of a wallet option card holder to their views inside the card,
 * and releases them on unbind. The constructor finds each id under source and assigns the view,
 * cast to its type, to the holder. unbind drops the holder reference before nulling each field, so
 * calling it twice throws.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class WalletOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    public WalletOptionsAdapter.ViewHolder target;

    public WalletOptionsAdapter$ViewHolder_ViewBinding(WalletOptionsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has a different class,
        // naming the field in the message.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardView'", CardView.class);
        target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'mLeftIcon'", ImageView.class);
        // The title id is taken from the com.facebook.R class rather than the app's own R class.
        target.mTitle = Utils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'mTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
        target.mAmont = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmont'", TextView.class);
        target.mKnowMoreLayout = Utils.findRequiredViewAsType(source, R.id.know_more_layout, "field 'mKnowMoreLayout'", LinearLayout.class);
        target.mKnowMore = Utils.findRequiredViewAsType(source, R.id.tv_know_more, "field 'mKnowMore'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletOptionsAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran; the check makes a second call fail instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardView = null;
        target.mLeftIcon = null;
        target.mTitle = null;
        target.mSubTitle = null;
        target.mAmont = null;
        target.mKnowMoreLayout = null;
        target.mKnowMore = null;
    }
}
