/*
 * Binds the sheet's container view: the constructor stores the required fl_container view on the
 * target, and unbind clears it again.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class PaymentOptionBottomSheet_ViewBinding implements Unbinder
{
    private PaymentOptionBottomSheet target;

    public PaymentOptionBottomSheet_ViewBinding(PaymentOptionBottomSheet target, View source)
    {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    public void unbind()
    {
        PaymentOptionBottomSheet target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
    }
}
