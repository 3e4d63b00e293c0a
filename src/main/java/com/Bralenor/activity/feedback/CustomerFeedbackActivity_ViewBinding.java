/*
 * Connects CustomerFeedbackActivity to its layout through ButterKnife's runtime helpers. The
 * constructor finds each view by resource id, checks its type and stores it in the activity's
 * field. For four views (llParent, closeQuestionsBtn, submitBtn, closeThankyouBtn) it also
 * installs a click listener that calls the activity's single onViewClicked. Those four views are
 * kept in this class's own fields so that unbind can detach their listeners after the activity's
 * fields are cleared. unbind works once per binding; a second call throws.
 */
package com.Bralenor.activity.feedback;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class CustomerFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what makes a second unbind
   * throw.
   */
  public CustomerFeedbackActivity target;

  /**
   * Kept as a plain View only so unbind can remove the click listener, because the matching
   * activity field is nulled before that happens.
   */
  public View llParentView;

  public View closeQuestionsBtnView;

  public View closeThankyouBtnView;

  public View submitBtnView;

  public CustomerFeedbackActivity_ViewBinding(CustomerFeedbackActivity target) {
    // Searches the whole window starting from its decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerFeedbackActivity_ViewBinding(CustomerFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id; the quoted text only names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.llParent, "field 'llParent' and method 'onViewClicked'");
    target.llParent = Utils.castView(view, R.id.llParent, "field 'llParent'", LinearLayout.class);
    llParentView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks instead of calling the handler
    // for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes here, so onViewClicked has to tell them apart, for example
        // by v.getId().
        target.onViewClicked(v);
      }
    });
    // Looks up the view and casts it in one step; throws if the view is missing or is not a
    // ConstraintLayout.
    target.clQuestionContainer = Utils.findRequiredViewAsType(source, R.id.clQuestionContainer, "field 'clQuestionContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.closeQuestionsBtn, "field 'closeQuestionsBtn' and method 'onViewClicked'");
    target.closeQuestionsBtn = Utils.castView(view, R.id.closeQuestionsBtn, "field 'closeQuestionsBtn'", ImageButton.class);
    closeQuestionsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bannerText = Utils.findRequiredViewAsType(source, R.id.bannerText, "field 'bannerText'", CustomTextView.class);
    target.ctvHeadline = Utils.findRequiredViewAsType(source, R.id.ctvHeadline, "field 'ctvHeadline'", CustomTextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'questionText'", CustomTextView.class);
    target.llChoiceContainer = Utils.findRequiredViewAsType(source, R.id.llChoiceContainer, "field 'llChoiceContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", CustomTextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ccThankyouContainer = Utils.findRequiredViewAsType(source, R.id.ccThankyouContainer, "field 'ccThankyouContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.closeThankyouBtn, "field 'closeThankyouBtn' and method 'onViewClicked'");
    target.closeThankyouBtn = Utils.castView(view, R.id.closeThankyouBtn, "field 'closeThankyouBtn'", ImageButton.class);
    closeThankyouBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctvThankyouDescriptioText = Utils.findRequiredViewAsType(source, R.id.ctvThankyouDescriptioText, "field 'ctvThankyouDescriptioText'", CustomTextView.class);
    target.ctvThankyouHeadlieText = Utils.findRequiredViewAsType(source, R.id.ctvThankyouHeadlieText, "field 'ctvThankyouHeadlieText'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    CustomerFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.clQuestionContainer = null;
    target.closeQuestionsBtn = null;
    target.bannerText = null;
    target.ctvHeadline = null;
    target.questionText = null;
    target.llChoiceContainer = null;
    target.submitBtn = null;
    target.ccThankyouContainer = null;
    target.closeThankyouBtn = null;
    target.ctvThankyouDescriptioText = null;
    target.ctvThankyouHeadlieText = null;

    // Listeners are detached through the saved references, which still point at the views even
    // though the activity fields are already null.
    llParentView.setOnClickListener(null);
    llParentView = null;
    closeQuestionsBtnView.setOnClickListener(null);
    closeQuestionsBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    closeThankyouBtnView.setOnClickListener(null);
    closeThankyouBtnView = null;
  }
}
