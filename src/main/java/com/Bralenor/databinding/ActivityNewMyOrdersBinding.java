/*
 * Holds typed references to the views of the activity_new_my_orders layout, so callers reach each
 * child through a field instead of looking it up by id. Both inflate methods inflate that layout
 * and end in bind, and bind can also be given a view that is already inflated. bind finds all
 * fifteen required children in a fixed order and wraps the two included layouts in their own
 * binding objects. It builds the instance only when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first id it could not find. All fields are final, so the
 * references stay fixed for the life of the object.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;

public final class ActivityNewMyOrdersBinding implements ViewBinding {
    /**
     * The top-level view of the inflated layout: the view given to bind, cast to RelativeLayout
     * and returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final ImageView arrow;

    public final ImageView irctcImg;

    public final CardView irctcOrderLayout;

    public final CustomTextView irctcOrderTxt;

    /**
     * A binding object for the included layout under R.id.layout_item_order, not a view; that
     * layout's own children are reached through it.
     */
    public final ItemOrderBinding layoutItemOrder;

    /**
     * A binding for the included layout under R.id.layout_no_found, built by NoDataBinding2.bind
     * inside bind.
     */
    public final NoDataBinding2 layoutNoFound;

    public final LinearLayout llAllOrder;

    public final LinearLayout llFavouriteOrder;

    public final NestedScrollView nestedView;

    public final LinearLayout orderLayout;

    public final RecyclerView rvAllOrders;

    public final CustomToolBar toolbar;

    public final CustomTextView tvAllOrder;

    public final CustomTextView tvFavouriteDesc;

    public final CustomTextView tvFavouriteLabel;

    /**
     * Private so that instances come only from bind, which passes a non-null reference for every
     * argument.
     */
    private ActivityNewMyOrdersBinding(RelativeLayout rootView, ImageView arrow, ImageView irctcImg,
            CardView irctcOrderLayout, CustomTextView irctcOrderTxt, ItemOrderBinding layoutItemOrder,
            NoDataBinding2 layoutNoFound, LinearLayout llAllOrder, LinearLayout llFavouriteOrder,
            NestedScrollView nestedView, LinearLayout orderLayout, RecyclerView rvAllOrders,
            CustomToolBar toolbar, CustomTextView tvAllOrder, CustomTextView tvFavouriteDesc,
            CustomTextView tvFavouriteLabel) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.irctcImg = irctcImg;
        this.irctcOrderLayout = irctcOrderLayout;
        this.irctcOrderTxt = irctcOrderTxt;
        this.layoutItemOrder = layoutItemOrder;
        this.layoutNoFound = layoutNoFound;
        this.llAllOrder = llAllOrder;
        this.llFavouriteOrder = llFavouriteOrder;
        this.nestedView = nestedView;
        this.orderLayout = orderLayout;
        this.rvAllOrders = rvAllOrders;
        this.toolbar = toolbar;
        this.tvAllOrder = tvAllOrder;
        this.tvFavouriteDesc = tvFavouriteDesc;
        this.tvFavouriteLabel = tvFavouriteLabel;
    }

    /**
     * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the layout
     * type without casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must attach getRoot() itself.
     */
    public static ActivityNewMyOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so a non-null parent still supplies layout
        // params while the view is added separately below.
        View root = inflater.inflate(R.layout.activity_new_my_orders, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception comes after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child in order and returns a binding only when all are present. The
     * labelled block lets any failed check jump straight to the one error path at the end, with id
     * still holding the id that failed. For example, if arrow and irctc_img are found but
     * irctc_order_layout is not, the break leaves id equal to R.id.irctc_order_layout, the message
     * names that resource, and the later ids are never looked up.
     */
    public static ActivityNewMyOrdersBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.arrow;
            // findChildViewById returns null when no descendant of the root has the id. Its result
            // is cast to the declared type by generic inference, so a view of another class throws
            // ClassCastException here rather than later at use.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.irctc_img;
            ImageView irctcImg = ViewBindings.findChildViewById(rootView, id);
            if (irctcImg == null) {
                break missingId;
            }

            id = R.id.irctc_order_layout;
            CardView irctcOrderLayout = ViewBindings.findChildViewById(rootView, id);
            if (irctcOrderLayout == null) {
                break missingId;
            }

            id = R.id.irctc_order_txt;
            CustomTextView irctcOrderTxt = ViewBindings.findChildViewById(rootView, id);
            if (irctcOrderTxt == null) {
                break missingId;
            }

            id = R.id.layout_item_order;
            // An included layout is found as a plain View and passed to the nested binding's bind,
            // which checks that layout's own children and can throw before the later ids here are
            // looked up.
            View layoutItemOrder = ViewBindings.findChildViewById(rootView, id);
            if (layoutItemOrder == null) {
                break missingId;
            }
            ItemOrderBinding binding_layoutItemOrder = ItemOrderBinding.bind(layoutItemOrder);

            id = R.id.layout_no_found;
            View layoutNoFound = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoFound == null) {
                break missingId;
            }
            NoDataBinding2 binding_layoutNoFound = NoDataBinding2.bind(layoutNoFound);

            id = R.id.ll_all_order;
            LinearLayout llAllOrder = ViewBindings.findChildViewById(rootView, id);
            if (llAllOrder == null) {
                break missingId;
            }

            id = R.id.ll_favourite_order;
            LinearLayout llFavouriteOrder = ViewBindings.findChildViewById(rootView, id);
            if (llFavouriteOrder == null) {
                break missingId;
            }

            id = R.id.nestedview;
            NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
            if (nestedView == null) {
                break missingId;
            }

            id = R.id.order_layout;
            LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderLayout == null) {
                break missingId;
            }

            id = R.id.rv_all_orders;
            RecyclerView rvAllOrders = ViewBindings.findChildViewById(rootView, id);
            if (rvAllOrders == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_all_order;
            CustomTextView tvAllOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvAllOrder == null) {
                break missingId;
            }

            id = R.id.tv_favourite_desc;
            CustomTextView tvFavouriteDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFavouriteDesc == null) {
                break missingId;
            }

            id = R.id.tv_favourite_label;
            CustomTextView tvFavouriteLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFavouriteLabel == null) {
                break missingId;
            }

            // The root itself is not looked up but cast, so a root that is not a RelativeLayout
            // throws ClassCastException only after every child has been found.
            return new ActivityNewMyOrdersBinding((RelativeLayout) rootView, arrow, irctcImg,
                    irctcOrderLayout, irctcOrderTxt, binding_layoutItemOrder, binding_layoutNoFound,
                    llAllOrder, llFavouriteOrder, nestedView, orderLayout, rvAllOrders, toolbar,
                    tvAllOrder, tvFavouriteDesc, tvFavouriteLabel);
        }
        // Reached only through a break; getResourceName turns the integer id into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
