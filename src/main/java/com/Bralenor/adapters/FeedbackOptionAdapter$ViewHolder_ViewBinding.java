package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class FeedbackOptionAdapter$ViewHolder_ViewBinding implements Unbinder {

    public FeedbackOptionAdapter$ViewHolder_ViewBinding(FeedbackOptionAdapter$ViewHolder holder, View view) {
        TextView optionView = Utils.findRequiredViewAsType(view, R.id.tv_options, "field 'tvOption'", TextView.class);
        // The holder has no field to receive the looked-up view.
        throw null;
    }

    @Override
    public void unbind() {
        // The constructor keeps neither the holder nor a view, so there is nothing to release.
    }
}
