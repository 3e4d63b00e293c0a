/*
 * Wraps the views of the activity_order_fail layout in one object of final, typed fields, so
 * callers reach them without repeated findViewById calls. Callers go through inflate, which
 * inflates the layout, optionally attaches it to a parent and hands the root to bind. bind looks
 * up every required child by ID in a fixed order and only then calls the private constructor. A
 * lookup that returns null ends the sequence with a NullPointerException naming that ID, so an
 * instance exists only when every field holds a view. Two fields hold nested HelpToolbarBinding
 * objects instead of plain views.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Class for activity_order_fail.xml layout.
 *
 */
public final class ActivityOrderFailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it is given to RelativeLayout, and
   * getRoot hands this same object back.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Like every public field below, this is set once by the constructor from a lookup in bind and
   * is never null afterwards.
   */
  @NonNull
  public final ImageView boxImage;

  @NonNull
  public final ImageView boxImageUnknown;

  @NonNull
  public final CustomTextView chatWithUsFailed;

  @NonNull
  public final CustomTextView chatWithUsUnknown;

  @NonNull
  public final CustomTextView failedCallHelpdesk;

  @NonNull
  public final CustomTextView failedInfoTxt;

  @NonNull
  public final CardView failedSummaryLayout;

  @NonNull
  public final CustomTextView guestCareId;

  @NonNull
  public final CustomTextView guestCareIdUnknown;

  @NonNull
  public final LinearLayout llFailedCallHelpdesk;

  @NonNull
  public final LinearLayout llFailedCallHelpdeskUnknown;

  @NonNull
  public final LinearLayout llRefundLayoutFailed;

  @NonNull
  public final LinearLayout llRefundLayoutUnknown;

  @NonNull
  public final LinearLayout orderStatusFailed;

  @NonNull
  public final LinearLayout orderStatusUnknown;

  @NonNull
  public final CustomTextView paymentRefundFailed;

  @NonNull
  public final CustomTextView paymentRefundFailedUnknown;

  /**
   * Nested binding over the view with ID toolbarHolder; the views inside that included layout are
   * reached through this object's own fields, not through fields of this class.
   */
  @NonNull
  public final HelpToolbarBinding toolbarHolder;

  @NonNull
  public final CustomTextView unableToProcess;

  @NonNull
  public final CustomTextView unableToProcessUnknown;

  @NonNull
  public final CustomTextView unknownInfoTxt;

  @NonNull
  public final CardView unknownSummaryLayout;

  /**
   * Typed as plain View, as are refundLayoutFailed, refundLayoutUnknown and unknownLayout, so only
   * View methods are available without a cast, and bind accepts a view of any class for these IDs.
   */
  @NonNull
  public final View failedLayout;

  @NonNull
  public final View refundLayoutFailed;

  @NonNull
  public final View refundLayoutUnknown;

  @NonNull
  public final CustomTextView refundTextFailed;

  @NonNull
  public final CustomTextView refundTextUnknown;

  /**
   * Built by a second HelpToolbarBinding.bind call on the view found by the same
   * R.id.toolbarHolder ID that supplies toolbarHolder, so both nested bindings cover the one view
   * under the root.
   */
  @NonNull
  public final HelpToolbarBinding toolbar;

  @NonNull
  public final View unknownLayout;

  private ActivityOrderFailBinding(@NonNull RelativeLayout root, @NonNull ImageView boxImage,
      @NonNull ImageView boxImageUnknown, @NonNull CustomTextView chatWithUsFailed,
      @NonNull CustomTextView chatWithUsUnknown, @NonNull CustomTextView failedCallHelpdesk,
      @NonNull CustomTextView failedInfoTxt, @NonNull CardView failedSummaryLayout,
      @NonNull CustomTextView guestCareId, @NonNull CustomTextView guestCareIdUnknown,
      @NonNull LinearLayout llFailedCallHelpdesk,
      @NonNull LinearLayout llFailedCallHelpdeskUnknown,
      @NonNull LinearLayout llRefundLayoutFailed, @NonNull LinearLayout llRefundLayoutUnknown,
      @NonNull LinearLayout orderStatusFailed, @NonNull LinearLayout orderStatusUnknown,
      @NonNull CustomTextView paymentRefundFailed,
      @NonNull CustomTextView paymentRefundFailedUnknown,
      @NonNull HelpToolbarBinding toolbarHolder, @NonNull CustomTextView unableToProcess,
      @NonNull CustomTextView unableToProcessUnknown,
      @NonNull CustomTextView unknownInfoTxt, @NonNull CardView unknownSummaryLayout,
      @NonNull View failedLayout,
      @NonNull View refundLayoutFailed,
      @NonNull View refundLayoutUnknown,
      @NonNull CustomTextView refundTextFailed,
      @NonNull CustomTextView refundTextUnknown,
      @NonNull HelpToolbarBinding toolbar,
      @NonNull View unknownLayout) {
    this.root = root;
    this.boxImage = boxImage;
    this.boxImageUnknown = boxImageUnknown;
    this.chatWithUsFailed = chatWithUsFailed;
    this.chatWithUsUnknown = chatWithUsUnknown;
    this.failedCallHelpdesk = failedCallHelpdesk;
    this.failedInfoTxt = failedInfoTxt;
    this.failedSummaryLayout = failedSummaryLayout;
    this.guestCareId = guestCareId;
    this.guestCareIdUnknown = guestCareIdUnknown;
    this.llFailedCallHelpdesk = llFailedCallHelpdesk;
    this.llFailedCallHelpdeskUnknown = llFailedCallHelpdeskUnknown;
    this.llRefundLayoutFailed = llRefundLayoutFailed;
    this.llRefundLayoutUnknown = llRefundLayoutUnknown;
    this.orderStatusFailed = orderStatusFailed;
    this.orderStatusUnknown = orderStatusUnknown;
    this.paymentRefundFailed = paymentRefundFailed;
    this.paymentRefundFailedUnknown = paymentRefundFailedUnknown;
    this.toolbarHolder = toolbarHolder;
    this.unableToProcess = unableToProcess;
    this.unableToProcessUnknown = unableToProcessUnknown;
    this.unknownInfoTxt = unknownInfoTxt;
    this.unknownSummaryLayout = unknownSummaryLayout;
    this.failedLayout = failedLayout;
    this.refundLayoutFailed = refundLayoutFailed;
    this.refundLayoutUnknown = refundLayoutUnknown;
    this.refundTextFailed = refundTextFailed;
    this.refundTextUnknown = refundTextUnknown;
    this.toolbar = toolbar;
    this.unknownLayout = unknownLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete layout
   * class without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrderFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityOrderFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root instead of the parent, which
    // is the view bind needs; parent still supplies the LayoutParams type for the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.activity_order_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child ID makes bind throw, possibly after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains every ID looked up below; otherwise an
   * exception is thrown and no binding is returned.
   */
  @NonNull
  public static ActivityOrderFailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a failed lookup it still holds that ID, which
    // is how the message after the block names the missing view.
    int id;
    // Each break skips past the constructor call straight to the throw. Trace: if box_image and
    // box_image_unknkwn are found but chat_with_us_failed is absent, the third check breaks with
    // id equal to R.id.chat_with_us_failed and no later ID is searched.
    missingId: {
      id = R.id.box_image;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches; a match of another class fails with ClassCastException at this
      // assignment instead of taking the missing-view path.
      ImageView boxImage = ViewBindings.findChildViewById(rootView, id);
      if (boxImage == null) {
        break missingId;
      }

      id = R.id.box_image_unknkwn;
      ImageView boxImageUnknown = ViewBindings.findChildViewById(rootView, id);
      if (boxImageUnknown == null) {
        break missingId;
      }

      id = R.id.chat_with_us_failed;
      CustomTextView chatWithUsFailed = ViewBindings.findChildViewById(rootView, id);
      if (chatWithUsFailed == null) {
        break missingId;
      }

      id = R.id.chat_with_us_unknown;
      CustomTextView chatWithUsUnknown = ViewBindings.findChildViewById(rootView, id);
      if (chatWithUsUnknown == null) {
        break missingId;
      }

      id = R.id.failed_call_helpdesk;
      CustomTextView failedCallHelpdesk = ViewBindings.findChildViewById(rootView, id);
      if (failedCallHelpdesk == null) {
        break missingId;
      }

      id = R.id.failed_info_txt;
      CustomTextView failedInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (failedInfoTxt == null) {
        break missingId;
      }

      id = R.id.failed_summary_layout;
      CardView failedSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedSummaryLayout == null) {
        break missingId;
      }

      id = R.id.guest_care_id;
      CustomTextView guestCareId = ViewBindings.findChildViewById(rootView, id);
      if (guestCareId == null) {
        break missingId;
      }

      id = R.id.guest_care_id_unknown;
      CustomTextView guestCareIdUnknown = ViewBindings.findChildViewById(rootView, id);
      if (guestCareIdUnknown == null) {
        break missingId;
      }

      id = R.id.ll_failed_call_helpdesk;
      LinearLayout llFailedCallHelpdesk = ViewBindings.findChildViewById(rootView, id);
      if (llFailedCallHelpdesk == null) {
        break missingId;
      }

      id = R.id.ll_failed_call_helpdesk_unknown;
      LinearLayout llFailedCallHelpdeskUnknown = ViewBindings.findChildViewById(rootView, id);
      if (llFailedCallHelpdeskUnknown == null) {
        break missingId;
      }

      id = R.id.ll_refund_layout_failed;
      LinearLayout llRefundLayoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (llRefundLayoutFailed == null) {
        break missingId;
      }

      id = R.id.ll_refund_layout_unknown;
      LinearLayout llRefundLayoutUnknown = ViewBindings.findChildViewById(rootView, id);
      if (llRefundLayoutUnknown == null) {
        break missingId;
      }

      id = R.id.order_status_failed;
      LinearLayout orderStatusFailed = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusFailed == null) {
        break missingId;
      }

      id = R.id.order_status_unknown;
      LinearLayout orderStatusUnknown = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusUnknown == null) {
        break missingId;
      }

      id = R.id.payment_refund_failed;
      CustomTextView paymentRefundFailed = ViewBindings.findChildViewById(rootView, id);
      if (paymentRefundFailed == null) {
        break missingId;
      }

      id = R.id.payment_refund_failed_unkown;
      CustomTextView paymentRefundFailedUnknown = ViewBindings.findChildViewById(rootView, id);
      if (paymentRefundFailedUnknown == null) {
        break missingId;
      }

      id = R.id.toolbarHolder;
      // Only the nested binding is kept from this view. Any exception thrown by
      // HelpToolbarBinding.bind passes straight out of this method, bypassing the message built at
      // its end.
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      HelpToolbarBinding toolbarHolderBinding = HelpToolbarBinding.bind(toolbarHolder);

      id = R.id.unable_to_process;
      CustomTextView unableToProcess = ViewBindings.findChildViewById(rootView, id);
      if (unableToProcess == null) {
        break missingId;
      }

      id = R.id.unable_to_process_unknown;
      CustomTextView unableToProcessUnknown = ViewBindings.findChildViewById(rootView, id);
      if (unableToProcessUnknown == null) {
        break missingId;
      }

      id = R.id.unknown_info_txt;
      CustomTextView unknownInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (unknownInfoTxt == null) {
        break missingId;
      }

      id = R.id.unknown_summary_layout;
      CardView unknownSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (unknownSummaryLayout == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      View failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.refund_layout_failed;
      View refundLayoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (refundLayoutFailed == null) {
        break missingId;
      }

      id = R.id.refund_layout_unknown;
      View refundLayoutUnknown = ViewBindings.findChildViewById(rootView, id);
      if (refundLayoutUnknown == null) {
        break missingId;
      }

      id = R.id.refund_text_failed;
      CustomTextView refundTextFailed = ViewBindings.findChildViewById(rootView, id);
      if (refundTextFailed == null) {
        break missingId;
      }

      id = R.id.refund_text_unknown;
      CustomTextView refundTextUnknown = ViewBindings.findChildViewById(rootView, id);
      if (refundTextUnknown == null) {
        break missingId;
      }

      // Repeats the toolbarHolder lookup; since the tree has not changed, this check cannot fail
      // once the earlier one passed.
      id = R.id.toolbarHolder;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      HelpToolbarBinding binding_toolbar = HelpToolbarBinding.bind(toolbar);

      id = R.id.unknown_layout;
      View unknownLayout = ViewBindings.findChildViewById(rootView, id);
      if (unknownLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is another layout class, and that check comes after all the child lookups.
      return new ActivityOrderFailBinding((RelativeLayout) rootView, boxImage, boxImageUnknown,
          chatWithUsFailed, chatWithUsUnknown, failedCallHelpdesk, failedInfoTxt,
          failedSummaryLayout, guestCareId, guestCareIdUnknown, llFailedCallHelpdesk,
          llFailedCallHelpdeskUnknown, llRefundLayoutFailed, llRefundLayoutUnknown,
          orderStatusFailed, orderStatusUnknown, paymentRefundFailed, paymentRefundFailedUnknown,
          toolbarHolderBinding, unableToProcess, unableToProcessUnknown, unknownInfoTxt,
          unknownSummaryLayout, failedLayout, refundLayoutFailed, refundLayoutUnknown, refundTextFailed, refundTextUnknown, binding_toolbar, unknownLayout);
    }
    // getResourceName turns the numeric ID into a full name of the form package:id/entry, ending
    // in id/chat_with_us_failed for the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and inflate, so a
    // caller never receives a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
