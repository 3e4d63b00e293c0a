/*
 * Connects ChooseLanguageActivity's annotated fields and click handler to its layout. The
 * constructor finds the two language cards and the continue button, assigns them to the activity
 * and sends their taps to onViewClicked through debouncing listeners. It then fills the two radio
 * images and the terms text, which have no click handlers. unbind clears every field and listener.
 */
package com.Bralenor.activity.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  private ChooseLanguageActivity target;

  private View englishView;

  private View hindiView;

  private View continueView;

  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.cv_english, "field 'cvEnglish' and method 'onViewClicked'");
    target.cvEnglish = Utils.castView(view, R.id.cv_english, "field 'cvEnglish'", CardView.class);
    // The clickable views are kept in fields so unbind can remove their listeners.
    englishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_hindi, "field 'cvHindi' and method 'onViewClicked'");
    target.cvHindi = Utils.castView(view, R.id.cv_hindi, "field 'cvHindi'", CardView.class);
    hindiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views only get field assignments and no listeners.
    target.radioEnglish = Utils.findRequiredViewAsType(source, R.id.radio_english, "field 'radioEnglish'", ImageView.class);
    target.radioHindi = Utils.findRequiredViewAsType(source, R.id.radio_hindi, "field 'radioHindi'", ImageView.class);
    target.mLanguageContent = Utils.findRequiredViewAsType(source, R.id.language_content, "field 'mLanguageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseLanguageActivity target = this.target;
    // unbind may run once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvEnglish = null;
    target.cvHindi = null;
    target.btnContinue = null;
    target.radioEnglish = null;
    target.radioHindi = null;
    target.mLanguageContent = null;

    // Detaching the listeners stops the views from holding the activity after unbinding.
    englishView.setOnClickListener(null);
    englishView = null;
    hindiView.setOnClickListener(null);
    hindiView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
