/*
 * Binds a refund card row whose root is a FrameLayout, holding header, middle, bottom and states
 * sections, message texts, an order button and arrows. Both inflate methods create the row and
 * pass it to bind. bind searches each id in a fixed order, stops at the first missing one with a
 * NullPointerException naming it, and otherwise stores every result in a public final field.
 * Several ids are searched twice and stored under two fields with different declared types, so
 * those pairs of fields point at the same views.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;
import android.widget.TextView;

public final class RefundCardItemRowBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CustomTextView additionalMessage;

  public final ImageView arrow;

  public final CustomTextView bankMessage;

  public final View bottomLine;

  /**
   * bottomLayout and bottomLl both come from R.id.bottom_ll, so they are the same view, typed here
   * as ConstraintLayout and in bottomLl as View.
   */
  public final ConstraintLayout bottomLayout;

  public final MaterialCardView headerLayout;

  public final CustomTextView headerSubTitle;

  public final AppCompatTextView headerTitle;

  public final View middleLine;

  /**
   * In the same way, middleLayout and middleLl share R.id.middle_ll, and statesLayout and statesLl
   * share R.id.states_ll.
   */
  public final ConstraintLayout middleLayout;

  public final CustomTextView nextOrderMessage;

  public final CustomTextView orderButton;

  public final LinearLayout statesLayout;

  public final ConstraintLayout topLayout;

  public final View bottomLl;

  /**
   * headerContainer comes from R.id.header_container, a separate lookup from headerLayout, which
   * comes from R.id.header_layout.
   */
  public final View headerContainer;

  public final View middleLl;

  public final View openMenuBtn;

  /**
   * These two are declared as plain TextView, so only TextView methods are available on them
   * without a cast.
   */
  public final TextView refundMessageTitleTv;

  public final TextView refundMessageTv;

  public final LinearLayout statesLl;

  public final View upCloseArrow;

  private RefundCardItemRowBinding(FrameLayout rootView, CustomTextView additionalMessage,
      ImageView arrow, CustomTextView bankMessage, View bottomLine, ConstraintLayout bottomLayout,
      MaterialCardView headerLayout, CustomTextView headerSubTitle, AppCompatTextView headerTitle,
      View middleLine, ConstraintLayout middleLayout, CustomTextView nextOrderMessage,
      CustomTextView orderButton, LinearLayout statesLayout, ConstraintLayout topLayout,
      View bottomLl,
      View headerContainer,
      View middleLl,
      View openMenuBtn,
      TextView refundMessageTitleTv,
      TextView refundMessageTv,
      LinearLayout statesLl,
      View upCloseArrow) {
    this.rootView = rootView;
    this.additionalMessage = additionalMessage;
    this.arrow = arrow;
    this.bankMessage = bankMessage;
    this.bottomLine = bottomLine;
    this.bottomLayout = bottomLayout;
    this.headerLayout = headerLayout;
    this.headerSubTitle = headerSubTitle;
    this.headerTitle = headerTitle;
    this.middleLine = middleLine;
    this.middleLayout = middleLayout;
    this.nextOrderMessage = nextOrderMessage;
    this.orderButton = orderButton;
    this.statesLayout = statesLayout;
    this.topLayout = topLayout;
    this.bottomLl = bottomLl;
    this.headerContainer = headerContainer;
    this.middleLl = middleLl;
    this.openMenuBtn = openMenuBtn;
    this.refundMessageTitleTv = refundMessageTitleTv;
    this.refundMessageTv = refundMessageTv;
    this.statesLl = statesLl;
    this.upCloseArrow = upCloseArrow;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the row is inflated without layout params from any parent and is not
   * attached; the caller must add it somewhere itself.
   */
  public static RefundCardItemRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefundCardItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the row's own FrameLayout, which bind casts. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.refund_card_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout. The cast happens only in the final constructor
   * call, so any missing ids are reported before a wrong root type raises ClassCastException.
   */
  public static RefundCardItemRowBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.additional_message;
      // findChildViewById is generic, so each local's declared type is applied by a cast at the
      // assignment. A view of the wrong class throws ClassCastException here instead of producing
      // the missing-id message.
      CustomTextView additionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (additionalMessage == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bank_message;
      CustomTextView bankMessage = ViewBindings.findChildViewById(rootView, id);
      if (bankMessage == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      MaterialCardView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_sub_title;
      CustomTextView headerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.middle_line;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.middle_ll;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.next_order_message;
      CustomTextView nextOrderMessage = ViewBindings.findChildViewById(rootView, id);
      if (nextOrderMessage == null) {
        break missingId;
      }

      // The field orderButton is found by R.id.order_btn.
      id = R.id.order_btn;
      CustomTextView orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.states_ll;
      LinearLayout statesLayout = ViewBindings.findChildViewById(rootView, id);
      if (statesLayout == null) {
        break missingId;
      }

      id = R.id.top_ll;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Repeats the bottom_ll lookup already done for bottomLayout. Since that one succeeded, this
      // check cannot fail, and it yields the same view.
      id = R.id.bottom_ll;
      View bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.header_container;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Repeats the middle_ll lookup already done for middleLayout.
      id = R.id.middle_ll;
      View middleLl = ViewBindings.findChildViewById(rootView, id);
      if (middleLl == null) {
        break missingId;
      }

      id = R.id.open_menu_btn;
      View openMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (openMenuBtn == null) {
        break missingId;
      }

      id = R.id.refund_message_title_tv;
      TextView refundMessageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundMessageTitleTv == null) {
        break missingId;
      }

      id = R.id.refund_message_tv;
      TextView refundMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (refundMessageTv == null) {
        break missingId;
      }

      // Repeats the states_ll lookup already done for statesLayout, with the same LinearLayout
      // type.
      id = R.id.states_ll;
      LinearLayout statesLl = ViewBindings.findChildViewById(rootView, id);
      if (statesLl == null) {
        break missingId;
      }

      id = R.id.up_close_arrow;
      View upCloseArrow = ViewBindings.findChildViewById(rootView, id);
      if (upCloseArrow == null) {
        break missingId;
      }

      return new RefundCardItemRowBinding((FrameLayout) rootView, additionalMessage, arrow,
          bankMessage, bottomLine, bottomLayout, headerLayout, headerSubTitle, headerTitle,
          middleLine, middleLayout, nextOrderMessage, orderButton, statesLayout, topLayout, bottomLl, headerContainer, middleLl, openMenuBtn, refundMessageTitleTv, refundMessageTv, statesLl, upCloseArrow);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
