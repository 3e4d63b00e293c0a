/*
 * Binds the sg_one_click_widget_layout layout to its RecyclerView list and the
 * OverflowPagerIndicator shown with it. inflate creates the layout and calls bind. bind resolves
 * both children and throws a NullPointerException naming the first ID that is missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.dot_indicator_carousel.OverflowPagerIndicator;
import com.bralenor.srilanka.R;

public final class SgOneClickWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sgWidgetList;

  @NonNull
  public final OverflowPagerIndicator viewPagerIndicator;

  private SgOneClickWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sgWidgetList,
      @NonNull OverflowPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.sgWidgetList = sgWidgetList;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgOneClickWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the parent can supply layout
    // params. addView then runs only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_one_click_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgOneClickWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rv_sg_widget is absent, id still holds it when the block exits, so the indicator is never
    // checked and only the list's ID is reported.
    missingId: {
      id = R.id.rv_sg_widget;
      RecyclerView sgWidgetList = ViewBindings.findChildViewById(rootView, id);
      if (sgWidgetList == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      OverflowPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after both
      // children were found.
      return new SgOneClickWidgetBinding((ConstraintLayout) rootView, sgWidgetList,
          viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
