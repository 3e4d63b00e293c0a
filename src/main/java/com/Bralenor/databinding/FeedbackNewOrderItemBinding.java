/*
 * Binds a feedback order card whose root is a CardView, exposing its order, amount, item, date and
 * action views as final fields. inflate creates the layout detached, optionally adds it to a
 * parent and hands it to bind. bind checks eighteen required children one by one, in a fixed
 * order, then picks up three more text views without checking them. Callers get either a populated
 * binding or a NullPointerException naming the first required id that was absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class FeedbackNewOrderItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that bind received.
     */
    private final CardView rootView;
    public final RelativeLayout advanceOrderLayout;
    public final LinearLayout btnHolder;
    public final CustomTextView cancelAdvanceOrder;
    public final RelativeLayout orderLayout;
    public final CustomTextView orderState;
    public final CustomTextView timeDate;
    /**
     * An ImageView, unlike the text fields around it, so bind casts the timer child to ImageView.
     */
    public final ImageView timer;
    public final CustomTextView tvAddFeedback;
    public final CustomTextView tvAmount;
    public final CustomTextView tvItems;
    public final CustomTextView tvItemsCount;
    public final CustomTextView tvOrderDate;
    public final CustomTextView tvOrderFailure;
    public final CustomTextView tvOrderId;
    public final CustomTextView tvOrderSelected;
    public final CustomTextView tvSelect;
    public final CustomTextView txt;
    /**
     * Typed as plain View, so bind accepts any widget under view_items without a cast.
     */
    public final View viewItems;

    /**
     * This field and the next two come from plain findViewById with no null check, so each is null
     * when the layout lacks that id, and callers must test before use.
     */
    public final TextView items;

    public final TextView itemsCount;

    public final TextView orderDate;

    /**
     * bind calls this positionally, so the argument order must match that call: the three
     * unchecked text views come last, after viewItems.
     */
    private FeedbackNewOrderItemBinding(CardView rootView2, RelativeLayout advanceOrderLayout2, LinearLayout btnHolder2, CustomTextView cancelAdvanceOrder2, RelativeLayout orderLayout2, CustomTextView orderState2, CustomTextView timeDate2, ImageView timer2, CustomTextView tvAddFeedback2, CustomTextView tvAmount2, CustomTextView tvItems2, CustomTextView tvItemsCount2, CustomTextView tvOrderDate2, CustomTextView tvOrderFailure2, CustomTextView tvOrderId2, CustomTextView tvOrderSelected2, CustomTextView tvSelect2, CustomTextView txt2, View viewItems2,
      TextView items,
      TextView itemsCount,
      TextView orderDate) {
        this.rootView = rootView2;
        this.advanceOrderLayout = advanceOrderLayout2;
        this.btnHolder = btnHolder2;
        this.cancelAdvanceOrder = cancelAdvanceOrder2;
        this.orderLayout = orderLayout2;
        this.orderState = orderState2;
        this.timeDate = timeDate2;
        this.timer = timer2;
        this.tvAddFeedback = tvAddFeedback2;
        this.tvAmount = tvAmount2;
        this.tvItems = tvItems2;
        this.tvItemsCount = tvItemsCount2;
        this.tvOrderDate = tvOrderDate2;
        this.tvOrderFailure = tvOrderFailure2;
        this.tvOrderId = tvOrderId2;
        this.tvOrderSelected = tvOrderSelected2;
        this.tvSelect = tvSelect2;
        this.txt = txt2;
        this.viewItems = viewItems2;
        this.items = items;
        this.itemsCount = itemsCount;
        this.orderDate = orderDate;
    }

    /**
     * Satisfies ViewBinding so generic code can reach the inflated card through getRoot.
     */
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflating with attachToRoot false but with a parent lets the inflater build LayoutParams
     * from that parent while adding the view is left to this method. When attachToParent is true,
     * parent must be non-null or addView throws. When it is false, a null parent is accepted by
     * the inflater.
     */
    public static FeedbackNewOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_new_order_item, parent, false);
        // Skipping addView when attachToParent is false leaves adding the root to a container up
        // to the caller.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Each lookup first stores its id in i, so when a check fails and the nesting falls through, i
     * still names that id for the exception. Example: if advanceOrderLayout and btnHolder are
     * present but cancel_advance_order is missing, i is R.id.cancel_advance_order and no later id
     * is looked up.
     */
    public static FeedbackNewOrderItemBinding bind(View rootView2) {
        int i = R.id.advanceOrderLayout;
        // findChildViewById searches the root's descendants, not the root view itself.
        RelativeLayout advanceOrderLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, i);
        if (advanceOrderLayout2 != null) {
            i = R.id.btnHolder;
            LinearLayout btnHolder2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
            if (btnHolder2 != null) {
                i = R.id.cancel_advance_order;
                CustomTextView cancelAdvanceOrder2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                if (cancelAdvanceOrder2 != null) {
                    i = R.id.order_layout;
                    RelativeLayout orderLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, i);
                    if (orderLayout2 != null) {
                        i = R.id.order_state;
                        CustomTextView orderState2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                        if (orderState2 != null) {
                            i = R.id.time_date;
                            CustomTextView timeDate2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                            if (timeDate2 != null) {
                                i = R.id.timer;
                                ImageView timer2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
                                if (timer2 != null) {
                                    i = R.id.tv_add_feedback;
                                    CustomTextView tvAddFeedback2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                    if (tvAddFeedback2 != null) {
                                        i = R.id.tv_amount;
                                        CustomTextView tvAmount2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                        if (tvAmount2 != null) {
                                            i = R.id.tv_items;
                                            CustomTextView tvItems2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                            if (tvItems2 != null) {
                                                i = R.id.tv_items_count;
                                                CustomTextView tvItemsCount2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                                if (tvItemsCount2 != null) {
                                                    i = R.id.tv_order_date;
                                                    CustomTextView tvOrderDate2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                                    if (tvOrderDate2 != null) {
                                                        i = R.id.tv_order_failure;
                                                        CustomTextView tvOrderFailure2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                                        if (tvOrderFailure2 != null) {
                                                            i = R.id.tv_order_id;
                                                            CustomTextView tvOrderId2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                                            if (tvOrderId2 != null) {
                                                                i = R.id.tv_order_selected;
                                                                CustomTextView tvOrderSelected2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                                                if (tvOrderSelected2 != null) {
                                                                    i = R.id.tv_select;
                                                                    CustomTextView tvSelect2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                                                    if (tvSelect2 != null) {
                                                                        i = R.id.txt;
                                                                        CustomTextView txt2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                                                        if (txt2 != null) {
                                                                            i = R.id.view_items;
                                                                            View viewItems2 = ViewBindings.findChildViewById(rootView2, i);
                                                                            if (viewItems2 != null) {
                                                                                // These three use View.findViewById, which can also
                                                                                // match the root itself, and their results are
                                                                                // stored whether or not a view was found.
                                                                                TextView items = rootView2.findViewById(R.id.items);

                                                                                TextView itemsCount = rootView2.findViewById(R.id.items_count);

                                                                                TextView orderDate = rootView2.findViewById(R.id.order_date);

                                                                                // The root is cast to CardView only here, after all
                                                                                // required children were found, so a root of another
                                                                                // type fails with ClassCastException rather than the
                                                                                // missing-view error.
                                                                                return new FeedbackNewOrderItemBinding((CardView) rootView2, advanceOrderLayout2, btnHolder2, cancelAdvanceOrder2, orderLayout2, orderState2, timeDate2, timer2, tvAddFeedback2, tvAmount2, tvItems2, tvItemsCount2, tvOrderDate2, tvOrderFailure2, tvOrderId2, tvOrderSelected2, tvSelect2, txt2, viewItems2, items, itemsCount, orderDate);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the message. This
        // line is reached only when a required lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
