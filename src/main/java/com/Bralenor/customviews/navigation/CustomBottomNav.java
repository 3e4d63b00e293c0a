/*
 * Draws a horizontal row of equal-width tabs, one per entry in dataList, and rebuilds every tab
 * from scratch each time the list changes through setupItems or replaceItem. setUp or setupItems
 * must run first, because they store the Activity that clicks launch from and fill the list with a
 * "Home" and a "Cart" entry. Entries are found and swapped by name, ignoring case. Only a tap on a
 * tab named exactly "Cart" does anything: it starts the activity class given by
 * NextGenCartNavigator.
 */
package com.Bralenor.customviews.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Bralenor.nextGenCart.domain.NextGenCartNavigator;

import java.util.ArrayList;

/**
 * The old home screen's bottom navigation: one tab per CustomBottomNavData, showing its icon, its
 * name and, when above zero, its count (the cart badge). "Cart" opens the cart; "Home" is the screen itself.
 */
public class CustomBottomNav extends LinearLayout {

    /**
     * getDataList hands out this same list, so edits made through it appear only after the next
     * rebuild by setupItems or replaceItem.
     */
    private final ArrayList<CustomBottomNavData> dataList = new ArrayList<>();
    private Activity activity;

    public CustomBottomNav(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CustomBottomNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setUp(Activity activity) {
        setupItems(activity);
    }

    /** Rebuilds the tabs; the cart count starts at zero until the cart observer sets it. */
    public void setupItems(Activity activity) {
        this.activity = activity;
        dataList.clear();
        dataList.add(new CustomBottomNavData("Home", 0, null, new EmptyCustomBottomNavItemClickListener()));
        dataList.add(new CustomBottomNavData("Cart", 0, null, new EmptyCustomBottomNavItemClickListener()));
        showItems();
    }

    public CustomBottomNavData findItemByName(String name) {
        for (CustomBottomNavData item : dataList) {
            // Returns the first match, or null when no entry has the name.
            if (item.getItemName().equalsIgnoreCase(name)) return item;
        }
        return null;
    }

    /**
     * A name with no match leaves both the list and the tabs untouched.
     */
    public void replaceItem(String name, CustomBottomNavData newItem) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getItemName().equalsIgnoreCase(name)) {
                dataList.set(i, newItem);
                showItems();
                return;
            }
        }
    }

    public ArrayList<CustomBottomNavData> getDataList() {
        return dataList;
    }

    private void showItems() {
        removeAllViews();
        for (final CustomBottomNavData item : dataList) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // A count of 3 on Cart shows "Cart (3)", while a count of zero or below shows the bare
            // name.
            tab.setText(item.getItemCount() > 0 ? item.getItemName() + " (" + item.getItemCount() + ")" : item.getItemName());
            tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getItemImage(), null, null);
            tab.setOnClickListener(v -> {
                // This check is case-sensitive, unlike findItemByName and replaceItem, so an entry
                // renamed to "cart" opens nothing.
                if (activity != null && item.getItemName().equals("Cart")) {
                    activity.startActivity(new Intent(activity, NextGenCartNavigator.getCartActivityClass()));
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
