/*
 * Binds the image, category icon and title views of one menu-category row to a
 * MenuCategoryViewAdapter.ViewHolder, and clears them again in unbind.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class MenuCategoryViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    public MenuCategoryViewAdapter.ViewHolder target;

    public MenuCategoryViewAdapter$ViewHolder_ViewBinding(MenuCategoryViewAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each view must exist with the given id and type; otherwise the quoted field name appears
        // in the error.
        viewHolder.ivMenuCategory = Utils.findRequiredViewAsType(view, R.id.iv_menu_category, "field 'ivMenuCategory'", ImageView.class);
        viewHolder.ivCategory = Utils.findRequiredViewAsType(view, R.id.iv_category, "field 'ivCategory'", ImageView.class);
        viewHolder.tvMenuItems = Utils.findRequiredViewAsType(view, R.id.tv_menu_items, "field 'tvMenuItems'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuCategoryViewAdapter.ViewHolder viewHolder = this.target;
        // Unbinding twice throws, because the first call sets target to null before clearing the
        // fields.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.ivMenuCategory = null;
        viewHolder.ivCategory = null;
        viewHolder.tvMenuItems = null;
    }
}
