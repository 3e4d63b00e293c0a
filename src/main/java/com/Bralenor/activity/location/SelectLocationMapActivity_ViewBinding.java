/*
 * Binds the views of a SelectLocationMapActivity layout to the activity's fields and sends clicks
 * on three of them to the activity's onViewClicked, then reverses all of it in unbind. The
 * constructor looks up each view by id in the given source view and fails when a required view is
 * missing. It keeps its own references to the three clickable views so that unbind can detach
 * their listeners. A binding can be unbound only once.
 */
package com.Bralenor.activity.location;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class SelectLocationMapActivity_ViewBinding<T extends SelectLocationMapActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener; the next two fields serve the same
   * purpose for their views.
   */
  private View pickPlaceView;

  private View linearListView;

  private View closeView;

  public SelectLocationMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.autocomplete_list, "field 'mListview'", ListView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pick_place, "field 'mPickPlaceBtn' and method 'onViewClicked'");
    target.mPickPlaceBtn = Utils.castView(view, R.id.pick_place, "field 'mPickPlaceBtn'", Button.class);
    pickPlaceView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the earlier one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_linearlayout, "field 'linearListLayout' and method 'onViewClicked'");
    target.linearListLayout = Utils.castView(view, R.id.list_linearlayout, "field 'linearListLayout'", LinearLayout.class);
    linearListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.city_txt, "field 'cityTxt'", TextView.class);
    target.rlPick = Utils.findRequiredViewAsType(source, R.id.rl_pick, "field 'rlPick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Precondition: the binding must still be live, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.addressEditText = null;
    target.mListview = null;
    target.mRelativeLayout = null;
    target.mPickPlaceBtn = null;
    target.linearListLayout = null;
    target.cityTxt = null;
    target.rlPick = null;
    target.ivClose = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the target activity.
    pickPlaceView.setOnClickListener(null);
    pickPlaceView = null;
    linearListView.setOnClickListener(null);
    linearListView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
