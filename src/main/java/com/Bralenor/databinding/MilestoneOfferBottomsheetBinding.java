/*
 * Gives typed access to every widget in the milestone offer bottom sheet layout, so callers can
 * use fields instead of repeated id lookups. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the new root to bind. bind checks each
 * required child id in a fixed order, throws on the first one that is missing, and otherwise
 * passes all the views to the private constructor, which only stores them. Five further TextViews
 * are looked up without checks and may be null. getRoot returns the top ConstraintLayout, which is
 * also exposed through the public root field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Holds only final references, so one instance stays tied to the single view tree it was bound
 * from. To reach a fresh tree, call inflate or bind again; the fields never change after
 * construction.
 */
public final class MilestoneOfferBottomsheetBinding implements ViewBinding {
    /**
     * This field and every public field down to viewSeperator, root included, is set from a lookup
     * that bind checks before it constructs the object. None of them is null on a binding that
     * exists, so callers can use them without null checks.
     */
    public final CustomTextView applyNow;
    public final LinearLayout applyOfferBtnLayout;
    /**
     * The three bracket separators are declared in one, three, two order, the alphabetical order
     * of their ids. bind walks all required ids in that same alphabetical order.
     */
    public final ImageView bracketSeparatorOne;
    public final ImageView bracketSeparatorThree;
    public final ImageView bracketSeparatorTwo;
    public final ImageView closeIcon;
    /**
     * The widgets that start with coupon, together with greenAppliedCouponLayout and
     * removeCouponGreenText, are only referenced here. Which of them is shown or what text they
     * carry is decided by the caller, not by this class.
     */
    public final CustomTextView couponAppliedGreenText;
    public final CustomTextView couponCodeTitle;
    /**
     * Field name and id differ in spelling: this holds the view with id couponcode_value, with no
     * underscore between coupon and code, while couponCodeTitle holds coupon_code_title.
     */
    public final CustomTextView couponCodeValue;
    public final TextView descriptionOfferBottomsheet;
    public final ImageView dominosIcon;
    /**
     * A ConstraintLayout Guideline draws nothing, but it is still a required id. If a layout
     * change removes it, bind fails with gl named in the message.
     */
    public final Guideline gl;
    public final ConstraintLayout greenAppliedCouponLayout;
    public final LinearLayout headerView;
    /**
     * These four snake_case fields hold CustomTextViews with ids mileston_first_order to
     * mileston_third_order, spelled without the final e. They are required, unlike the TextViews
     * milestoneFirstOrder to milestoneThirdOrder below, whose ids contain the full word milestone
     * and are not checked.
     */
    public final CustomTextView mileston_first_order;
    public final CustomTextView mileston_forth_order;
    public final CustomTextView mileston_second_order;
    public final CustomTextView mileston_third_order;
    public final CardView milestoneCardview;
    /**
     * Percentage views for the four milestones. They are looked up in first, forth, second, third
     * order, which is alphabetical, not numeric.
     */
    public final CustomTextView milestoneFirstPercentage;
    public final CustomTextView milestoneForthPercentage;
    public final LinearLayout milestoneLayout;
    public final CustomTextView milestoneSecondPercentage;
    public final CustomTextView milestoneThirdPercentage;
    /**
     * Per-milestone containers whose ids use the spelling milstone. Renaming the id in the layout
     * without changing it in bind makes bind throw.
     */
    public final LinearLayout milstoneFirstLayout;
    public final LinearLayout milstoneForthLayout;
    public final LinearLayout milstoneSecondLayout;
    public final LinearLayout milstoneThirdLayout;
    /**
     * Holds the view with id not_apploed_coupon_layout, spelled as it stands; the id must match
     * exactly for bind to succeed.
     */
    public final LinearLayout notApploedCouponLayout;
    /**
     * Backs getRoot. bind passes the same cast root object for both this and the public root
     * field, so the two always refer to one view.
     */
    private final ConstraintLayout rootView;
    /**
     * Public alias of the root ConstraintLayout. It is the object bind received, cast, not a child
     * found by id.
     */
    public final ConstraintLayout root;
    public final RelativeLayout relativeLayoutMilstone;
    public final CustomTextView removeCouponGreenText;
    /**
     * Declared as AppCompatImageView, so the view with id seperator must be that class or a
     * subclass; any other type fails the cast inside bind.
     */
    public final AppCompatImageView seperator;
    /**
     * Only the reference is stored. No adapter or layout manager is attached in this class, so the
     * caller must set both before the list shows items.
     */
    public final RecyclerView termsCondRecyclerView;
    public final TextView titleOfferBottomsheet;
    public final CustomTextView tvOfferDetails;
    /**
     * Held as a plain View, so any widget type carrying the view_seperator id passes the cast in
     * bind.
     */
    public final View viewSeperator;

    /**
     * Found with an unchecked findViewById, so this is null whenever the inflated layout lacks a
     * milestone_first_order id. Guard every use with a null check, unlike the mileston_first_order
     * field above.
     */
    public final TextView milestoneFirstOrder;

    /**
     * Same unchecked lookup as milestoneFirstOrder. It is null if the id milestone_forth_order is
     * absent.
     */
    public final TextView milestoneForthOrder;

    /**
     * Same unchecked lookup. It is null if the id milestone_second_order is absent.
     */
    public final TextView milestoneSecondOrder;

    /**
     * Same unchecked lookup. It is null if the id milestone_third_order is absent.
     */
    public final TextView milestoneThirdOrder;

    /**
     * Looked up by id offer_details without a check, so it may be null. It is a different view
     * from tvOfferDetails, which uses the id tv_offer_details and is required.
     */
    public final TextView offerDetails;

    /**
     * Private, so bind is the only way to create an instance. Many parameters share a type, for
     * example the CustomTextViews, so swapping two of them in the call inside bind would still
     * compile but wire the wrong widget to a field. Keep the argument order identical to this
     * parameter list.
     */
    private MilestoneOfferBottomsheetBinding(ConstraintLayout rootView2, CustomTextView applyNow2, LinearLayout applyOfferBtnLayout2, ImageView bracketSeparatorOne2, ImageView bracketSeparatorThree2, ImageView bracketSeparatorTwo2, ImageView closeIcon2, CustomTextView couponAppliedGreenText2, CustomTextView couponCodeTitle2, CustomTextView couponCodeValue2, TextView descriptionOfferBottomsheet2, ImageView dominosIcon2, Guideline gl2, ConstraintLayout greenAppliedCouponLayout2, LinearLayout headerView2, CustomTextView mileston_first_order2, CustomTextView mileston_forth_order2, CustomTextView mileston_second_order2, CustomTextView mileston_third_order2, CardView milestoneCardview2, CustomTextView milestoneFirstPercentage2, CustomTextView milestoneForthPercentage2, LinearLayout milestoneLayout2, CustomTextView milestoneSecondPercentage2, CustomTextView milestoneThirdPercentage2, LinearLayout milstoneFirstLayout2, LinearLayout milstoneForthLayout2, LinearLayout milstoneSecondLayout2, LinearLayout milstoneThirdLayout2, LinearLayout notApploedCouponLayout2, ConstraintLayout root2, RelativeLayout relativeLayoutMilstone2, CustomTextView removeCouponGreenText2, AppCompatImageView seperator2, RecyclerView termsCondRecyclerView2, TextView titleOfferBottomsheet2, CustomTextView tvOfferDetails2, View viewSeperator2,
      TextView milestoneFirstOrder,
      TextView milestoneForthOrder,
      TextView milestoneSecondOrder,
      TextView milestoneThirdOrder,
      TextView offerDetails) {
        // Only assignments happen here: no view is inspected, copied or changed, so all state
        // comes from the arguments bind passes in.
        this.rootView = rootView2;
        this.applyNow = applyNow2;
        this.applyOfferBtnLayout = applyOfferBtnLayout2;
        this.bracketSeparatorOne = bracketSeparatorOne2;
        this.bracketSeparatorThree = bracketSeparatorThree2;
        this.bracketSeparatorTwo = bracketSeparatorTwo2;
        this.closeIcon = closeIcon2;
        this.couponAppliedGreenText = couponAppliedGreenText2;
        this.couponCodeTitle = couponCodeTitle2;
        this.couponCodeValue = couponCodeValue2;
        this.descriptionOfferBottomsheet = descriptionOfferBottomsheet2;
        this.dominosIcon = dominosIcon2;
        this.gl = gl2;
        this.greenAppliedCouponLayout = greenAppliedCouponLayout2;
        this.headerView = headerView2;
        this.mileston_first_order = mileston_first_order2;
        this.mileston_forth_order = mileston_forth_order2;
        this.mileston_second_order = mileston_second_order2;
        this.mileston_third_order = mileston_third_order2;
        this.milestoneCardview = milestoneCardview2;
        this.milestoneFirstPercentage = milestoneFirstPercentage2;
        this.milestoneForthPercentage = milestoneForthPercentage2;
        this.milestoneLayout = milestoneLayout2;
        this.milestoneSecondPercentage = milestoneSecondPercentage2;
        this.milestoneThirdPercentage = milestoneThirdPercentage2;
        this.milstoneFirstLayout = milstoneFirstLayout2;
        this.milstoneForthLayout = milstoneForthLayout2;
        this.milstoneSecondLayout = milstoneSecondLayout2;
        this.milstoneThirdLayout = milstoneThirdLayout2;
        this.notApploedCouponLayout = notApploedCouponLayout2;
        // The same object as rootView, because bind passes root2 in both positions.
        this.root = root2;
        this.relativeLayoutMilstone = relativeLayoutMilstone2;
        this.removeCouponGreenText = removeCouponGreenText2;
        this.seperator = seperator2;
        this.termsCondRecyclerView = termsCondRecyclerView2;
        this.titleOfferBottomsheet = titleOfferBottomsheet2;
        this.tvOfferDetails = tvOfferDetails2;
        this.viewSeperator = viewSeperator2;
        // These five may arrive as null, because bind does not test them before calling this
        // constructor.
        this.milestoneFirstOrder = milestoneFirstOrder;
        this.milestoneForthOrder = milestoneForthOrder;
        this.milestoneSecondOrder = milestoneSecondOrder;
        this.milestoneThirdOrder = milestoneThirdOrder;
        this.offerDetails = offerDetails;
    }

    /**
     * Builds a binding over an already inflated view. The nested ifs act as a chain: each lookup
     * runs only if every earlier one returned non-null. The first failure skips to the throw at
     * the end of the method, and the return deep inside runs only when all required views are
     * present.
     */
    public static MilestoneOfferBottomsheetBinding bind(View rootView2) {
        // i is set to each id just before that id's lookup, so on failure it holds exactly the id
        // that was missing. For example, if apply_now exists but apply_offer_btn_layout does not,
        // the second check fails while i equals R.id.apply_offer_btn_layout, and that name appears
        // in the exception.
        int i = R.id.apply_now;
        // findChildViewById searches only the descendants of rootView2 and returns null when
        // rootView2 is not a ViewGroup. In that case this first check fails and apply_now is
        // reported as missing. A view that has the id but is of another class raises
        // ClassCastException here instead of the message below.
        CustomTextView applyNow2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.apply_now);
        if (applyNow2 != null) {
            i = R.id.apply_offer_btn_layout;
            LinearLayout applyOfferBtnLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.apply_offer_btn_layout);
            if (applyOfferBtnLayout2 != null) {
                i = R.id.bracket_separator_one;
                ImageView bracketSeparatorOne2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.bracket_separator_one);
                if (bracketSeparatorOne2 != null) {
                    i = R.id.bracket_separator_three;
                    ImageView bracketSeparatorThree2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.bracket_separator_three);
                    if (bracketSeparatorThree2 != null) {
                        i = R.id.bracket_separator_two;
                        ImageView bracketSeparatorTwo2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.bracket_separator_two);
                        if (bracketSeparatorTwo2 != null) {
                            i = R.id.close_icon;
                            ImageView closeIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.close_icon);
                            if (closeIcon2 != null) {
                                i = R.id.coupon_applied_green_text;
                                CustomTextView couponAppliedGreenText2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.coupon_applied_green_text);
                                if (couponAppliedGreenText2 != null) {
                                    i = R.id.coupon_code_title;
                                    CustomTextView couponCodeTitle2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.coupon_code_title);
                                    if (couponCodeTitle2 != null) {
                                        i = R.id.couponcode_value;
                                        CustomTextView couponCodeValue2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.couponcode_value);
                                        if (couponCodeValue2 != null) {
                                            i = R.id.description_offer_bottomsheet;
                                            TextView descriptionOfferBottomsheet2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.description_offer_bottomsheet);
                                            if (descriptionOfferBottomsheet2 != null) {
                                                i = R.id.dominos_icon;
                                                ImageView dominosIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.dominos_icon);
                                                if (dominosIcon2 != null) {
                                                    i = R.id.gl;
                                                    // Guideline extends View, so the generic lookup can
                                                    // return it. The cast fails only if the gl id sits
                                                    // on some other widget type.
                                                    Guideline gl2 = (Guideline) ViewBindings.findChildViewById(rootView2, R.id.gl);
                                                    if (gl2 != null) {
                                                        i = R.id.green_applied_coupon_layout;
                                                        ConstraintLayout greenAppliedCouponLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.green_applied_coupon_layout);
                                                        if (greenAppliedCouponLayout2 != null) {
                                                            i = R.id.header_view;
                                                            LinearLayout headerView2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.header_view);
                                                            if (headerView2 != null) {
                                                                i = R.id.mileston_first_order;
                                                                CustomTextView mileston_first_order2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.mileston_first_order);
                                                                if (mileston_first_order2 != null) {
                                                                    i = R.id.mileston_forth_order;
                                                                    CustomTextView mileston_forth_order2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.mileston_forth_order);
                                                                    if (mileston_forth_order2 != null) {
                                                                        i = R.id.mileston_second_order;
                                                                        CustomTextView mileston_second_order2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.mileston_second_order);
                                                                        if (mileston_second_order2 != null) {
                                                                            i = R.id.mileston_third_order;
                                                                            CustomTextView mileston_third_order2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.mileston_third_order);
                                                                            if (mileston_third_order2 != null) {
                                                                                i = R.id.milestone_cardview;
                                                                                // CardView comes from the androidx cardview library;
                                                                                // the layout must use that class, or a subclass of
                                                                                // it, for this cast to succeed.
                                                                                CardView milestoneCardview2 = (CardView) ViewBindings.findChildViewById(rootView2, R.id.milestone_cardview);
                                                                                if (milestoneCardview2 != null) {
                                                                                    i = R.id.milestone_first_percentage;
                                                                                    CustomTextView milestoneFirstPercentage2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.milestone_first_percentage);
                                                                                    if (milestoneFirstPercentage2 != null) {
                                                                                        i = R.id.milestone_forth_percentage;
                                                                                        CustomTextView milestoneForthPercentage2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.milestone_forth_percentage);
                                                                                        if (milestoneForthPercentage2 != null) {
                                                                                            i = R.id.milestone_layout;
                                                                                            LinearLayout milestoneLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.milestone_layout);
                                                                                            if (milestoneLayout2 != null) {
                                                                                                i = R.id.milestone_second_percentage;
                                                                                                CustomTextView milestoneSecondPercentage2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.milestone_second_percentage);
                                                                                                if (milestoneSecondPercentage2 != null) {
                                                                                                    i = R.id.milestone_third_percentage;
                                                                                                    CustomTextView milestoneThirdPercentage2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.milestone_third_percentage);
                                                                                                    if (milestoneThirdPercentage2 != null) {
                                                                                                        i = R.id.milstone_first_layout;
                                                                                                        LinearLayout milstoneFirstLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.milstone_first_layout);
                                                                                                        if (milstoneFirstLayout2 != null) {
                                                                                                            i = R.id.milstone_forth_layout;
                                                                                                            LinearLayout milstoneForthLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.milstone_forth_layout);
                                                                                                            if (milstoneForthLayout2 != null) {
                                                                                                                i = R.id.milstone_second_layout;
                                                                                                                LinearLayout milstoneSecondLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.milstone_second_layout);
                                                                                                                if (milstoneSecondLayout2 != null) {
                                                                                                                    i = R.id.milstone_third_layout;
                                                                                                                    LinearLayout milstoneThirdLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.milstone_third_layout);
                                                                                                                    if (milstoneThirdLayout2 != null) {
                                                                                                                        i = R.id.not_apploed_coupon_layout;
                                                                                                                        LinearLayout notApploedCouponLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.not_apploed_coupon_layout);
                                                                                                                        if (notApploedCouponLayout2 != null) {
                                                                                                                            // The cast happens only after all earlier lookups
                                                                                                                            // have passed, and i is not updated because this is
                                                                                                                            // not a lookup. A layout whose root is not a
                                                                                                                            // ConstraintLayout therefore fails here with
                                                                                                                            // ClassCastException, not with the missing-view
                                                                                                                            // message.
                                                                                                                            ConstraintLayout root2 = (ConstraintLayout) rootView2;
                                                                                                                            i = R.id.relative_layout_milstone;
                                                                                                                            RelativeLayout relativeLayoutMilstone2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.relative_layout_milstone);
                                                                                                                            if (relativeLayoutMilstone2 != null) {
                                                                                                                                i = R.id.remove_coupon_green_text;
                                                                                                                                CustomTextView removeCouponGreenText2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.remove_coupon_green_text);
                                                                                                                                if (removeCouponGreenText2 != null) {
                                                                                                                                    i = R.id.seperator;
                                                                                                                                    AppCompatImageView seperator2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.seperator);
                                                                                                                                    if (seperator2 != null) {
                                                                                                                                        i = R.id.terms_cond_recycler_view;
                                                                                                                                        // Only checks that the RecyclerView exists. Its
                                                                                                                                        // adapter state is left untouched.
                                                                                                                                        RecyclerView termsCondRecyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.terms_cond_recycler_view);
                                                                                                                                        if (termsCondRecyclerView2 != null) {
                                                                                                                                            i = R.id.title_offer_bottomsheet;
                                                                                                                                            TextView titleOfferBottomsheet2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.title_offer_bottomsheet);
                                                                                                                                            if (titleOfferBottomsheet2 != null) {
                                                                                                                                                i = R.id.tv_offer_details;
                                                                                                                                                CustomTextView tvOfferDetails2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.tv_offer_details);
                                                                                                                                                if (tvOfferDetails2 != null) {
                                                                                                                                                    i = R.id.view_seperator;
                                                                                                                                                    // No cast is needed because the target field is a
                                                                                                                                                    // plain View.
                                                                                                                                                    View viewSeperator2 = ViewBindings.findChildViewById(rootView2, R.id.view_seperator);
                                                                                                                                                    if (viewSeperator2 != null) {
                                                                                                                                                        // Plain findViewById checks rootView2 itself as well
                                                                                                                                                        // as its subtree. The results are not tested, so a
                                                                                                                                                        // missing id leaves the value null and bind still
                                                                                                                                                        // succeeds.
                                                                                                                                                        TextView milestoneFirstOrder = rootView2.findViewById(R.id.milestone_first_order);

                                                                                                                                                        TextView milestoneForthOrder = rootView2.findViewById(R.id.milestone_forth_order);

                                                                                                                                                        TextView milestoneSecondOrder = rootView2.findViewById(R.id.milestone_second_order);

                                                                                                                                                        TextView milestoneThirdOrder = rootView2.findViewById(R.id.milestone_third_order);

                                                                                                                                                        // The last unchecked lookup. After it, bind has
                                                                                                                                                        // everything the constructor needs.
                                                                                                                                                        TextView offerDetails = rootView2.findViewById(R.id.offer_details);

                                                                                                                                                        // root2 appears twice: first as the private rootView
                                                                                                                                                        // returned by getRoot, then as the public root
                                                                                                                                                        // field.
                                                                                                                                                        return new MilestoneOfferBottomsheetBinding(root2, applyNow2, applyOfferBtnLayout2, bracketSeparatorOne2, bracketSeparatorThree2, bracketSeparatorTwo2, closeIcon2, couponAppliedGreenText2, couponCodeTitle2, couponCodeValue2, descriptionOfferBottomsheet2, dominosIcon2, gl2, greenAppliedCouponLayout2, headerView2, mileston_first_order2, mileston_forth_order2, mileston_second_order2, mileston_third_order2, milestoneCardview2, milestoneFirstPercentage2, milestoneForthPercentage2, milestoneLayout2, milestoneSecondPercentage2, milestoneThirdPercentage2, milstoneFirstLayout2, milstoneForthLayout2, milstoneSecondLayout2, milstoneThirdLayout2, notApploedCouponLayout2, root2, relativeLayoutMilstone2, removeCouponGreenText2, seperator2, termsCondRecyclerView2, titleOfferBottomsheet2, tvOfferDetails2, viewSeperator2, milestoneFirstOrder, milestoneForthOrder, milestoneSecondOrder, milestoneThirdOrder, offerDetails);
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
        // Reached only when one of the checks above failed, with i holding the failing id.
        // getResourceName turns that id into its full resource name for the message. It throws
        // Resources.NotFoundException if the id is unknown to the resources of rootView2.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    /**
     * Inflates the bottom sheet layout and binds it in one step. parent may be passed even when
     * attachToParent is false; the inflater then uses it to build layout params for the root
     * without adding the view to it.
     */
    public static MilestoneOfferBottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes this call return the layout's own root rather
        // than the parent, which is the view bind needs to receive.
        View root2 = inflater.inflate(R.layout.milstone_offer_bottomsheet_ui, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the inflated view remains
            // attached to parent.
            parent.addView(root2);
        }
        // Any missing required view surfaces here as the exception thrown by bind, so inflate
        // either returns a fully populated binding or fails.
        return bind(root2);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout stored at construction, narrowing the View return type
        // declared by ViewBinding. It is the view to pass to setContentView or to a dialog as its
        // content.
        return this.rootView;
    }
}
