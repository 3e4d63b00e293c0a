/*
 * Connects UCRFeedbackActivity to its layout through ButterKnife's runtime helpers. The
 * constructor looks up each view by resource id under a root view, checks it against the field's
 * type and assigns it straight into the activity. unbind sets each of those fields back to null.
 * Lookups run one after another, so a missing or wrongly typed view throws at that point, leaving
 * the earlier fields assigned and the rest unset. No click listeners are installed, so the binding
 * holds no views of its own and unbind only clears fields and the target.
 */
package com.Bralenor.activity.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import butterknife.internal.Utils;

public class UCRFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which makes a later unbind throw.
   */
  public UCRFeedbackActivity target;

  public UCRFeedbackActivity_ViewBinding(UCRFeedbackActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups can run against a view other than the window's.
   */
  public UCRFeedbackActivity_ViewBinding(UCRFeedbackActivity target, View source) {
    this.target = target;

    // The resource id, not the field name, decides which view is found: mToolBar comes from
    // R.id.toolbar. The quoted text only names the field in the error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedview, "field 'mScrollView'", NestedScrollView.class);
    target.mStepIndicatorsLayout = Utils.findRequiredViewAsType(source, R.id.step_indicators_layout, "field 'mStepIndicatorsLayout'", RelativeLayout.class);
    target.thankYouPageExploreBtnHolder = Utils.findRequiredViewAsType(source, R.id.thankYouPageExploreBtnHolder, "field 'thankYouPageExploreBtnHolder'", LinearLayout.class);
    // stepIndicatorsParent is checked as a CardView while mStepIndicatorsLayout is checked as a
    // RelativeLayout; each check must match the class the layout uses for that id.
    target.stepIndicatorsParent = Utils.findRequiredViewAsType(source, R.id.step_indicators_parent, "field 'stepIndicatorsParent'", CardView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
    // Only the reference is stored; no adapter or layout manager is attached here.
    target.mFeedbackOrderList = Utils.findRequiredViewAsType(source, R.id.feedback_order_list, "field 'mFeedbackOrderList'", RecyclerView.class);
    target.mViewMoreOrders = Utils.findRequiredViewAsType(source, R.id.view_more_orders, "field 'mViewMoreOrders'", CustomTextView.class);
    // Several fields have names unlike their ids, for example mSelectOrderLayoutParent reads
    // R.id.select_order_layout, so search the layout by id rather than by field name.
    target.mSelectOrderLayoutParent = Utils.findRequiredViewAsType(source, R.id.select_order_layout, "field 'mSelectOrderLayoutParent'", LinearLayout.class);
    target.mFeedbackLayoutParentForAllOtherLayouts = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'mFeedbackLayoutParentForAllOtherLayouts'", LinearLayout.class);
    target.processingLoaderUCR = Utils.findRequiredViewAsType(source, R.id.processingLoaderUCR, "field 'processingLoaderUCR'", ConstraintLayout.class);
    target.selectOneFeedbackUCRParent = Utils.findRequiredViewAsType(source, R.id.selectOneFeedbackUCR, "field 'selectOneFeedbackUCRParent'", ConstraintLayout.class);
    target.selectedFeedbackUCRParent = Utils.findRequiredViewAsType(source, R.id.selectedFeedbackUCR, "field 'selectedFeedbackUCRParent'", ConstraintLayout.class);
    target.thankyouFeedbackUCRParent = Utils.findRequiredViewAsType(source, R.id.thankyouFeedbackUCR, "field 'thankyouFeedbackUCRParent'", ConstraintLayout.class);
    target.stepSubmitText = Utils.findRequiredViewAsType(source, R.id.step_submit_text, "field 'stepSubmitText'", CustomTextView.class);
    target.stepLoginText = Utils.findRequiredViewAsType(source, R.id.step_login_text, "field 'stepLoginText'", CustomTextView.class);
    // Bound with no type check, so any View is accepted; the field has to be declared as View or a
    // supertype for this assignment to compile.
    target.stepProgressLine = Utils.findRequiredView(source, R.id.stepProgressLine, "field 'stepProgressLine'");
    // Checked as CustomTextView, so the view with id change_btn must be that class or a subclass,
    // or the type check throws.
    target.orderChangeBtn = Utils.findRequiredViewAsType(source, R.id.change_btn, "field 'orderChangeBtn'", CustomTextView.class);
    target.thankyouSubHeading = Utils.findRequiredViewAsType(source, R.id.thankyouSubHeading, "field 'thankyouSubHeading'", CustomTextView.class);
    target.thankyouHeading = Utils.findRequiredViewAsType(source, R.id.thankyouHeading, "field 'thankyouHeading'", CustomTextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", CustomTextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", CustomTextView.class);
    target.totalItems = Utils.findRequiredViewAsType(source, R.id.totalItems, "field 'totalItems'", CustomTextView.class);
    // commentBox must be a CustomEditText in the layout; a plain EditText would fail the type
    // check.
    target.commentBox = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentBox'", CustomEditText.class);
    target.selectedOneFeedbackSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'selectedOneFeedbackSubmitBtn'", CustomTextView.class);
    // Binds a single Chip from R.id.selectedChip, separate from the ChipGroup on the next line,
    // whose child chips are not bound here.
    target.selectedChipOnSelectedFeedback = Utils.findRequiredViewAsType(source, R.id.selectedChip, "field 'selectedChipOnSelectedFeedback'", Chip.class);
    target.subCategroryReasonChipGroup = Utils.findRequiredViewAsType(source, R.id.reasonChipGroup, "field 'subCategroryReasonChipGroup'", ChipGroup.class);
    target.commentTextCounter = Utils.findRequiredViewAsType(source, R.id.commentTextCounter, "field 'commentTextCounter'", CustomTextView.class);
    target.exploreMenuParent = Utils.findRequiredViewAsType(source, R.id.exploreMenuParent, "field 'exploreMenuParent'", LinearLayout.class);
    target.thankyouExploreMenuBtn = Utils.findRequiredViewAsType(source, R.id.explore_menu, "field 'thankyouExploreMenuBtn'", CustomTextView.class);
    target.thankyouCreditPage = Utils.findRequiredViewAsType(source, R.id.creditPage, "field 'thankyouCreditPage'", ConstraintLayout.class);
    target.thankyouRefundNotValidPage = Utils.findRequiredViewAsType(source, R.id.refundNotValid, "field 'thankyouRefundNotValidPage'", ConstraintLayout.class);
    target.thankyouRegisterTicketPage = Utils.findRequiredViewAsType(source, R.id.registerTicket, "field 'thankyouRegisterTicketPage'", ConstraintLayout.class);
    target.thankyouRefundPage = Utils.findRequiredViewAsType(source, R.id.refundInProcess, "field 'thankyouRefundPage'", ConstraintLayout.class);
    // Untyped like stepProgressLine, so it accepts any View.
    target.creditPageViewLine = Utils.findRequiredView(source, R.id.creditPageViewLine, "field 'creditPageViewLine'");
    target.creditPageTitle = Utils.findRequiredViewAsType(source, R.id.creditPageTitle, "field 'creditPageTitle'", CustomTextView.class);
    target.creditPageMessage = Utils.findRequiredViewAsType(source, R.id.creditPageMessage, "field 'creditPageMessage'", CustomTextView.class);
    target.checkWallet = Utils.findRequiredViewAsType(source, R.id.checkWallet, "field 'checkWallet'", CustomTextView.class);
    target.ticketRegisterTitle = Utils.findRequiredViewAsType(source, R.id.ticketRegisterTitle, "field 'ticketRegisterTitle'", CustomTextView.class);
    target.ticket_number = Utils.findRequiredViewAsType(source, R.id.ticket_number, "field 'ticket_number'", CustomTextView.class);
    target.ticketRegisterMessage = Utils.findRequiredViewAsType(source, R.id.ticketRegisterMessage, "field 'ticketRegisterMessage'", CustomTextView.class);
    target.refundInProcessTitle = Utils.findRequiredViewAsType(source, R.id.refundInProcessTitle, "field 'refundInProcessTitle'", CustomTextView.class);
    target.refundInProcessMessage = Utils.findRequiredViewAsType(source, R.id.refundInProcessMessage, "field 'refundInProcessMessage'", CustomTextView.class);
    // A second RecyclerView besides mFeedbackOrderList; like the first, it gets no adapter here.
    target.recyclerViewSelectOneFeedback = Utils.findRequiredViewAsType(source, R.id.recyclerViewSelectOneFeedback, "field 'recyclerViewSelectOneFeedback'", RecyclerView.class);
    // The ids here are generic (orderTime, deliveryTime) while the fields carry a refundNotValid
    // prefix; if another part of the layout reuses these ids, the first match found under source
    // is the one bound.
    target.refundNotValidOrderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'refundNotValidOrderTime'", CustomTextView.class);
    target.refundNotValidDeliveryTime = Utils.findRequiredViewAsType(source, R.id.deliveryTime, "field 'refundNotValidDeliveryTime'", CustomTextView.class);
    target.refundNotValidTitle = Utils.findRequiredViewAsType(source, R.id.refundNotValidTitle, "field 'refundNotValidTitle'", CustomTextView.class);
    // Binding only stores the LottieAnimationView; nothing here starts or stops it.
    target.loaderProgressAnimation = Utils.findRequiredViewAsType(source, R.id.iv_progress_animation, "field 'loaderProgressAnimation'", LottieAnimationView.class);
    target.loaderTitle = Utils.findRequiredViewAsType(source, R.id.loader_title, "field 'loaderTitle'", CustomTextView.class);
    // Last lookup; once it returns, all the fields above are assigned.
    target.loaderSubTitle = Utils.findRequiredViewAsType(source, R.id.loader_sub_title, "field 'loaderSubTitle'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    UCRFeedbackActivity target = this.target;
    // A second call throws instead of doing nothing, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy is used from here on to reach the activity's fields.
    this.target = null;

    // Mirrors the constructor field for field and in the same order. A field added to one list but
    // not the other is either never set or keeps referencing its view after unbind.
    target.mToolBar = null;
    target.mScrollView = null;
    target.mStepIndicatorsLayout = null;
    target.thankYouPageExploreBtnHolder = null;
    target.stepIndicatorsParent = null;
    target.rlNoData = null;
    target.ivNoDataIcon = null;
    target.tvNoData = null;
    target.tvDataDesc = null;
    target.tvAdd = null;
    target.tvExtra = null;
    target.mFeedbackOrderList = null;
    target.mViewMoreOrders = null;
    target.mSelectOrderLayoutParent = null;
    target.mFeedbackLayoutParentForAllOtherLayouts = null;
    target.processingLoaderUCR = null;
    target.selectOneFeedbackUCRParent = null;
    target.selectedFeedbackUCRParent = null;
    target.thankyouFeedbackUCRParent = null;
    target.stepSubmitText = null;
    target.stepLoginText = null;
    target.stepProgressLine = null;
    target.orderChangeBtn = null;
    target.thankyouSubHeading = null;
    target.thankyouHeading = null;
    target.orderNumber = null;
    target.totalPrice = null;
    target.totalItems = null;
    target.commentBox = null;
    target.selectedOneFeedbackSubmitBtn = null;
    target.selectedChipOnSelectedFeedback = null;
    target.subCategroryReasonChipGroup = null;
    target.commentTextCounter = null;
    target.exploreMenuParent = null;
    target.thankyouExploreMenuBtn = null;
    target.thankyouCreditPage = null;
    target.thankyouRefundNotValidPage = null;
    target.thankyouRegisterTicketPage = null;
    target.thankyouRefundPage = null;
    target.creditPageViewLine = null;
    target.creditPageTitle = null;
    target.creditPageMessage = null;
    target.checkWallet = null;
    target.ticketRegisterTitle = null;
    target.ticket_number = null;
    target.ticketRegisterMessage = null;
    target.refundInProcessTitle = null;
    target.refundInProcessMessage = null;
    target.recyclerViewSelectOneFeedback = null;
    target.refundNotValidOrderTime = null;
    target.refundNotValidDeliveryTime = null;
    target.refundNotValidTitle = null;
    target.loaderProgressAnimation = null;
    target.loaderTitle = null;
    // Only the activity's references are cleared; the views' own state, adapters and listeners are
    // left untouched.
    target.loaderSubTitle = null;
  }
}
