/*
 * Connects ChangeLanguageActivity's annotated fields and click handler to its layout. The
 * constructor finds the back arrow, the list and the submit text by id and assigns them to the
 * activity. Both clickable views send their taps to onViewClicked through debouncing listeners,
 * and unbind reverses all of it.
 */
package com.Bralenor.activity.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class ChangeLanguageActivity_ViewBinding implements Unbinder {
  private ChangeLanguageActivity target;

  private View backView;

  private View submitView;

  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target) {
    // Searches the window's decor view, so it only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLanguageActivity_ViewBinding(final ChangeLanguageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.iv_back, "field 'img_back'", ImageView.class);
    // The view is kept so unbind can detach its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rvLanguage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLanguageActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.rvLanguage = null;
    target.tvBottomSubmit = null;

    // Removing the listeners drops the views' references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
