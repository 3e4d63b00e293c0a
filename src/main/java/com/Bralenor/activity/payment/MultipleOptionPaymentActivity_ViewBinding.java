/*
 * Binds the toolbar and option list of MultipleOptionPaymentActivity by view id, and unbind sets
 * both fields back to null.
 */
package com.Bralenor.activity.payment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class MultipleOptionPaymentActivity_ViewBinding<T extends MultipleOptionPaymentActivity> implements Unbinder {
    protected T target;

    public MultipleOptionPaymentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mMultiOptionList = Utils.findRequiredViewAsType(source, R.id.multti_option_list, "field 'mMultiOptionList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared first, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mMultiOptionList = null;
    }
}
