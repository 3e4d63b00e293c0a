/*
 * Binds MenuDetailActivity's views for Butter Knife. The constructor looks up each required view
 * under the given root, checks its type and stores it in the matching activity field. For seven
 * views it also attaches a debouncing click listener that forwards to the activity's single
 * onViewClicked(View) handler. Those seven views are kept in this object's own fields so unbind()
 * can detach their listeners later. unbind() nulls every activity field it set and clears the
 * stored views; it may run once per binding, and a second call throws.
 */
package com.Bralenor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.utils.observablescrollview.ObservableScrollView;
import com.bralenor.srilanka.R;

public class MenuDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled and whose handler receives clicks; unbind() sets it to null
     * and uses that as the already-cleared marker.
     */
    private MenuDetailActivity target;
    /**
     * Views carrying click listeners, kept only so unbind() can remove each listener; the reset
     * view has no activity field, so this group is its only stored reference.
     */
    private View viewExtraCheese;
    private View viewAddToppingHeader;
    private View viewReset;
    private View viewFavIcon;
    private View viewBack;
    private View viewReplaceToppingHeader;
    private View viewAddToCart;

    /**
     * Binds against the window's decor view, so every id below must be present in the activity's
     * content; calling this before setContentView makes the first lookup throw.
     */
    public MenuDetailActivity_ViewBinding(MenuDetailActivity menuDetailActivity) {
        this(menuDetailActivity, menuDetailActivity.getWindow().getDecorView());
    }

    /**
     * Each lookup searches the root view by id; the quoted string names the field or method and
     * appears in the exception message when a view is missing or has a different class, so layout
     * mismatches surface at bind time rather than as null fields later.
     */
    public MenuDetailActivity_ViewBinding(final MenuDetailActivity menuDetailActivity, View view) {
        this.target = menuDetailActivity;
        menuDetailActivity.mTitle = Utils.findRequiredViewAsType(view, R.id.title_txt, "field 'mTitle'", TextView.class);
        menuDetailActivity.mContent = Utils.findRequiredViewAsType(view, R.id.content_txt, "field 'mContent'", TextView.class);
        menuDetailActivity.mPrice = Utils.findRequiredViewAsType(view, R.id.txt_price, "field 'mPrice'", TextView.class);
        menuDetailActivity.mThumbnail = Utils.findRequiredViewAsType(view, R.id.thumbnail, "field 'mThumbnail'", ImageView.class);
        menuDetailActivity.mVegToppingsList = Utils.findRequiredViewAsType(view, R.id.veg_toppings_list, "field 'mVegToppingsList'", RecyclerView.class);
        menuDetailActivity.mNonVegToppingsList = Utils.findRequiredViewAsType(view, R.id.nonveg_toppings_list, "field 'mNonVegToppingsList'", RecyclerView.class);
        menuDetailActivity.mDefaultToppingList = Utils.findRequiredViewAsType(view, R.id.default_toppings_list, "field 'mDefaultToppingList'", RecyclerView.class);
        menuDetailActivity.mReplaceVegToppingsList = Utils.findRequiredViewAsType(view, R.id.replace_veg_toppings_list, "field 'mReplaceVegToppingsList'", RecyclerView.class);
        menuDetailActivity.mReplaceNonVegToppingsList = Utils.findRequiredViewAsType(view, R.id.replace_nonveg_toppings_list, "field 'mReplaceNonVegToppingsList'", RecyclerView.class);
        menuDetailActivity.mReplacedNonVegToppingTv = Utils.findRequiredViewAsType(view, R.id.replace_nonveg_toppings, "field 'mReplacedNonVegToppingTv'", TextView.class);
        menuDetailActivity.mScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
        // Clickable views use findRequiredView followed by castView so one View instance serves
        // both as the typed field and as the listener source.
        View addToCartView = Utils.findRequiredView(view, R.id.add_to_cart_btn, "field 'addToCartBtn' and method 'onViewClicked'");
        menuDetailActivity.addToCartBtn = Utils.castView(addToCartView, R.id.add_to_cart_btn, "field 'addToCartBtn'", Button.class);
        this.viewAddToCart = addToCartView;
        // The debouncing listener ignores further clicks until the main thread's next pass, so a
        // fast double tap on add to cart reaches onViewClicked once; the handler tells the seven
        // sources apart by the View it receives.
        addToCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                menuDetailActivity.onViewClicked(v);
            }
        });
        menuDetailActivity.txtQty = Utils.findRequiredViewAsType(view, R.id.txt_qty_bottom, "field 'txtQty'", CustomTextView.class);
        menuDetailActivity.total_price = Utils.findRequiredViewAsType(view, R.id.total_price, "field 'total_price'", TextView.class);
        // The extra cheese row is stored as a LinearLayout and is also a click source, following
        // the same find, cast, store and listen order as add to cart.
        View extraCheeseView = Utils.findRequiredView(view, R.id.add_extra_cheese, "field 'mAddExtraCheese' and method 'onViewClicked'");
        menuDetailActivity.mAddExtraCheese = Utils.castView(extraCheeseView, R.id.add_extra_cheese, "field 'mAddExtraCheese'", LinearLayout.class);
        this.viewExtraCheese = extraCheeseView;
        extraCheeseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                menuDetailActivity.onViewClicked(v);
            }
        });
        menuDetailActivity.mTvAddExtraCheese = Utils.findRequiredViewAsType(view, R.id.add_extra_cheese_tv, "field 'mTvAddExtraCheese'", TextView.class);
        menuDetailActivity.mTvExtraCheesePrice = Utils.findRequiredViewAsType(view, R.id.cheese_price, "field 'mTvExtraCheesePrice'", TextView.class);
        menuDetailActivity.mTvVegTopping = Utils.findRequiredViewAsType(view, R.id.veg_toppings, "field 'mTvVegTopping'", CustomTextView.class);
        menuDetailActivity.mTvNonVegTopping = Utils.findRequiredViewAsType(view, R.id.nonveg_toppings, "field 'mTvNonVegTopping'", CustomTextView.class);
        // The favourite icon follows the same pattern; the handler receives the ImageView itself
        // as its argument.
        View favIconView = Utils.findRequiredView(view, R.id.like_btn, "field 'mFavIcon' and method 'onViewClicked'");
        menuDetailActivity.mFavIcon = Utils.castView(favIconView, R.id.like_btn, "field 'mFavIcon'", ImageView.class);
        this.viewFavIcon = favIconView;
        favIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                menuDetailActivity.onViewClicked(v);
            }
        });
        menuDetailActivity.mTextCustomise = Utils.findRequiredViewAsType(view, R.id.txt_customise, "field 'mTextCustomise'", TextView.class);
        menuDetailActivity.detailLabel = Utils.findRequiredViewAsType(view, R.id.detail_label, "field 'detailLabel'", RelativeLayout.class);
        menuDetailActivity.cardViewAdd = Utils.findRequiredViewAsType(view, R.id.card_view_add, "field 'cardViewAdd'", CardView.class);
        menuDetailActivity.cardViewReplace = Utils.findRequiredViewAsType(view, R.id.replace_card_view, "field 'cardViewReplace'", CardView.class);
        menuDetailActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The toolbar back arrow is routed to the shared onViewClicked like the other clickable
        // views rather than having its own callback.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        menuDetailActivity.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                menuDetailActivity.onViewClicked(v);
            }
        });
        menuDetailActivity.mSizeRecyclerView = Utils.findRequiredViewAsType(view, R.id.size_recyclerview, "field 'mSizeRecyclerView'", RecyclerView.class);
        menuDetailActivity.mCrustRecyclerView = Utils.findRequiredViewAsType(view, R.id.crust_recyclerview, "field 'mCrustRecyclerView'", RecyclerView.class);
        // The add and replace topping headers are RelativeLayouts made clickable through these
        // listeners; their content views and down-arrow icons are bound separately below.
        View addToppingHeaderView = Utils.findRequiredView(view, R.id.add_topping_header, "field 'mAddToppingHeader' and method 'onViewClicked'");
        menuDetailActivity.mAddToppingHeader = Utils.castView(addToppingHeaderView, R.id.add_topping_header, "field 'mAddToppingHeader'", RelativeLayout.class);
        this.viewAddToppingHeader = addToppingHeaderView;
        addToppingHeaderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                menuDetailActivity.onViewClicked(v);
            }
        });
        menuDetailActivity.mAddToppingView = Utils.findRequiredViewAsType(view, R.id.add_topping_view, "field 'mAddToppingView'", LinearLayout.class);
        View replaceToppingHeaderView = Utils.findRequiredView(view, R.id.replace_topping_header, "field 'mReplaceToppingHeader' and method 'onViewClicked'");
        menuDetailActivity.mReplaceToppingHeader = Utils.castView(replaceToppingHeaderView, R.id.replace_topping_header, "field 'mReplaceToppingHeader'", RelativeLayout.class);
        this.viewReplaceToppingHeader = replaceToppingHeaderView;
        replaceToppingHeaderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                menuDetailActivity.onViewClicked(v);
            }
        });
        menuDetailActivity.mReplaceToppingView = Utils.findRequiredViewAsType(view, R.id.replace_topping_view, "field 'mReplaceToppingView'", LinearLayout.class);
        // Bound as a plain View, so only its presence is checked and no cast is made; the same
        // holds for the video placeholder further down.
        menuDetailActivity.mReplaceTransparentView = Utils.findRequiredView(view, R.id.transparent_layout, "field 'mReplaceTransparentView'");
        menuDetailActivity.mAddIconDown = Utils.findRequiredViewAsType(view, R.id.add_ic_down_arrow, "field 'mAddIconDown'", ImageView.class);
        menuDetailActivity.mVegNonVegIcon = Utils.findRequiredViewAsType(view, R.id.veg_btn, "field 'mVegNonVegIcon'", ImageView.class);
        menuDetailActivity.mReplaceIconDown = Utils.findRequiredViewAsType(view, R.id.replace_ic_down_arrow, "field 'mReplaceIconDown'", ImageView.class);
        // Uses an id from com.facebook.R rather than the app's R, so the layout must carry that
        // library id on a TextView.
        menuDetailActivity.mTitleText = Utils.findRequiredViewAsType(view, com.facebook.R.id.title, "field 'mTitleText'", TextView.class);
        menuDetailActivity.mAddedToppingText = Utils.findRequiredViewAsType(view, R.id.added_topping_txv, "field 'mAddedToppingText'", TextView.class);
        menuDetailActivity.mReplacedToppingText = Utils.findRequiredViewAsType(view, R.id.replace_topping_txv, "field 'mReplacedToppingText'", CustomTextView.class);
        menuDetailActivity.mStatusBarView = Utils.findRequiredViewAsType(view, R.id.mStatusBarView, "field 'mStatusBarView'", LinearLayout.class);
        menuDetailActivity.mThumbVideo = Utils.findRequiredViewAsType(view, R.id.video_thumb, "field 'mThumbVideo'", VideoView.class);
        menuDetailActivity.mVideoDummyView = Utils.findRequiredView(view, R.id.video_dummy_thumb, "field 'mVideoDummyView'");
        menuDetailActivity.oldQtyLayout = Utils.findRequiredViewAsType(view, R.id.qty_bottom_layout, "field 'oldQtyLayout'", RelativeLayout.class);
        // Reset is bound only for its click: there is no activity field, hence findRequiredView
        // without castView, and viewReset is the only reference kept.
        View resetView = Utils.findRequiredView(view, R.id.reset, "method 'onViewClicked'");
        this.viewReset = resetView;
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                menuDetailActivity.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the binding in three steps: mark the target gone, drop every view reference in the
     * activity, then detach and forget the listener views.
     */
    @Override
    public void unbind() {
        MenuDetailActivity target = this.target;
        // A second unbind() throws instead of passing silently, because the first call already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the view hierarchy be collected even if the activity object
        // outlives its layout; code that reads these fields after unbind() gets null.
        target.mTitle = null;
        target.mContent = null;
        target.mPrice = null;
        target.mThumbnail = null;
        target.mVegToppingsList = null;
        target.mNonVegToppingsList = null;
        target.mDefaultToppingList = null;
        target.mReplaceVegToppingsList = null;
        target.mReplaceNonVegToppingsList = null;
        target.mReplacedNonVegToppingTv = null;
        target.mScrollView = null;
        target.addToCartBtn = null;
        target.txtQty = null;
        target.total_price = null;
        target.mAddExtraCheese = null;
        target.mTvAddExtraCheese = null;
        target.mTvExtraCheesePrice = null;
        target.mTvVegTopping = null;
        target.mTvNonVegTopping = null;
        target.mFavIcon = null;
        target.mTextCustomise = null;
        target.detailLabel = null;
        target.cardViewAdd = null;
        target.cardViewReplace = null;
        target.mToolbar = null;
        target.ivBack = null;
        target.mSizeRecyclerView = null;
        target.mCrustRecyclerView = null;
        target.mAddToppingHeader = null;
        target.mAddToppingView = null;
        target.mReplaceToppingHeader = null;
        target.mReplaceToppingView = null;
        target.mReplaceTransparentView = null;
        target.mAddIconDown = null;
        target.mVegNonVegIcon = null;
        target.mReplaceIconDown = null;
        target.mTitleText = null;
        target.mAddedToppingText = null;
        target.mReplacedToppingText = null;
        target.mStatusBarView = null;
        target.mThumbVideo = null;
        target.mVideoDummyView = null;
        target.oldQtyLayout = null;

        // Each anonymous listener captures the activity, so removing it from its view breaks that
        // reference before the stored view is dropped.
        viewExtraCheese.setOnClickListener(null);
        viewExtraCheese = null;
        viewAddToppingHeader.setOnClickListener(null);
        viewAddToppingHeader = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewFavIcon.setOnClickListener(null);
        viewFavIcon = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewReplaceToppingHeader.setOnClickListener(null);
        viewReplaceToppingHeader = null;
        viewAddToCart.setOnClickListener(null);
        viewAddToCart = null;
    }
}
