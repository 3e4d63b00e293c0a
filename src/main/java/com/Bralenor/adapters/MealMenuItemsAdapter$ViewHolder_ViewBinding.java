/*
 * Binds the meal item text view of a menu row to its holder field and clears it again on unbind.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class MealMenuItemsAdapter$ViewHolder_ViewBinding<T extends MealMenuItemsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public MealMenuItemsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvMealItems = Utils.findRequiredViewAsType(source, R.id.tv_meal_items, "field 'tvMealItems'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of silently nulling the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMealItems = null;
    }
}
