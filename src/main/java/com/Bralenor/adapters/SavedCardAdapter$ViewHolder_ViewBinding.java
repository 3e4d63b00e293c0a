/*
 * Wires each view field of a SavedCardAdapter.ViewHolder to the matching child of an inflated row,
 * looked up by resource id, and clears those fields again on unbind. The constructor fills all
 * thirteen fields at once. Butterknife's required lookups fail when an id is absent, so the row
 * layout must contain every id used here. After unbind, the holder's fields are null and must not
 * be used until the holder is bound again.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class SavedCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; set to null on the first unbind so any later unbind does nothing.
     */
    private SavedCardAdapter.ViewHolder holder;

    public SavedCardAdapter$ViewHolder_ViewBinding(SavedCardAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mCardNumber = Utils.findRequiredViewAsType(view , R.id.tv_card_number , "field 'mCardNumber'" , TextView.class);
        holder.mCardType = Utils.findRequiredViewAsType(view , R.id.card_type , "field 'mCardType'" , ImageView.class);
        holder.mCvv = Utils.findRequiredViewAsType(view , R.id.et_cvv , "field 'mCvv'" , EditText.class);
        holder.mRadioButton = Utils.findRequiredViewAsType(view , R.id.rd_btn , "field 'mRadioButton'" , ImageView.class);
        holder.mCardLayout = Utils.findRequiredViewAsType(view , R.id.card_layout , "field 'mCardLayout'" , RelativeLayout.class);
        holder.mCardDetailLayout = Utils.findRequiredViewAsType(view , R.id.card_Detail_layout , "field 'mCardDetailLayout'" , RelativeLayout.class);
        holder.mInvalidCvv = Utils.findRequiredViewAsType(view , R.id.tv_invalid_cvv , "field 'mInvalidCvv'" , TextView.class);
        holder.offerTitle = Utils.findRequiredViewAsType(view , R.id.title , "field 'offerTitle'" , TextView.class);
        holder.tvCardType = Utils.findRequiredViewAsType(view , R.id.tv_card_type , "field 'tvCardType'" , TextView.class);
        holder.tvBankName = Utils.findRequiredViewAsType(view , R.id.tv_bank_name , "field 'tvBankName'" , TextView.class);
        // mMaskView is declared as a plain View, so only the view's presence is required and no
        // type is checked.
        holder.mMaskView = Utils.findRequiredView(view , R.id.ll_mask , "field 'mMaskView'");
        holder.llBankDetails = Utils.findRequiredViewAsType(view , R.id.ll_bank_details , "field 'llBankDetails'" , LinearLayout.class);
        holder.savedCardOfferLayout = Utils.findRequiredViewAsType(view , R.id.savedCard_offer_layout , "field 'savedCardOfferLayout'" , RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local and returning on null makes unbind safe to call more than once.
        SavedCardAdapter.ViewHolder target = this.holder;
        if (target == null) {
            return;
        }
        this.holder = null;
        // Nulling every field drops the holder's references to the row's views, so the holder no
        // longer keeps that view tree alive.
        target.mCardNumber = null;
        target.mCardType = null;
        target.mCvv = null;
        target.mRadioButton = null;
        target.mCardLayout = null;
        target.mCardDetailLayout = null;
        target.mInvalidCvv = null;
        target.offerTitle = null;
        target.tvCardType = null;
        target.tvBankName = null;
        target.mMaskView = null;
        target.llBankDetails = null;
        target.savedCardOfferLayout = null;
    }
}
