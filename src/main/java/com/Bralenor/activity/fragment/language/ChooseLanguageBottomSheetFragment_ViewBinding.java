/*
 * Binds the language sheet's seven views into the fragment's fields and sends clicks on the
 * English row, Hindi row, Continue and close views to onViewClicked, each through a debouncing
 * listener. Each view is looked up as required, so a missing id or wrong type fails at bind time.
 * unbind clears the fields and listeners.
 */
package com.Bralenor.activity.fragment.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class ChooseLanguageBottomSheetFragment_ViewBinding implements Unbinder {
  private ChooseLanguageBottomSheetFragment target;

  /**
   * Kept so unbind can detach the click listeners; the close view has no fragment field.
   */
  private View viewLlEnglish;

  private View viewLlHindi;

  private View viewBtnContinue;

  private View viewIvClose;

  /**
   * Binding order matches no dependency; each view is looked up independently from source.
   */
  public ChooseLanguageBottomSheetFragment_ViewBinding(
      final ChooseLanguageBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_english, "field 'llEnglish' and method 'onViewClicked'");
    target.llEnglish = Utils.castView(view, R.id.ll_english, "field 'llEnglish'", LinearLayout.class);
    viewLlEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hindi, "field 'llHindi' and method 'onViewClicked'");
    target.llHindi = Utils.castView(view, R.id.ll_hindi, "field 'llHindi'", LinearLayout.class);
    viewLlHindi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_select_english, "field 'rbEnglish'", ImageView.class);
    target.rbHindi = Utils.findRequiredViewAsType(source, R.id.rb_select_hindi, "field 'rbHindi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNewLabel = Utils.findRequiredViewAsType(source, R.id.rl_new_label, "field 'imgNewLabel'", ImageView.class);
    target.mLanguageContent = Utils.findRequiredViewAsType(source, R.id.language_content, "field 'mLanguageContent'", TextView.class);
    // The close view only gets a click handler; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind nulls target before clearing the views, so a second call fails on the null target.
    ChooseLanguageBottomSheetFragment target = this.target;
    this.target = null;

    target.llEnglish = null;
    target.llHindi = null;
    target.rbEnglish = null;
    target.rbHindi = null;
    target.btnContinue = null;
    target.imgNewLabel = null;
    target.mLanguageContent = null;

    // Removes each click listener so these views no longer call back into the fragment.
    viewLlEnglish.setOnClickListener(null);
    viewLlEnglish = null;
    viewLlHindi.setOnClickListener(null);
    viewLlHindi = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
