/*
 * Binds the views of a landing page built around a WebView, with a toolbar, a bottom bar and a
 * shimmer placeholder, to typed fields. inflate builds the tree from
 * R.layout.next_gen_s_g_landing_page and hands the root to bind. bind finds each view by id and
 * wraps the shimmer subtree in its own binding. It throws naming the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.button.MaterialButton;

public final class NextGenSGLandingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBarLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView crossBtn;

  /**
   * Holds a ShimmerPlaceholderBinding2 made from the view with id shimmer, which gives typed
   * access to that subtree rather than to the bare view.
   */
  @NonNull
  public final ShimmerPlaceholderBinding2 shimmer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Found with the same id as crossBtn, so both fields refer to one view, one typed as
   * AppCompatImageView and the other as plain View.
   */
  @NonNull
  public final View crossButton;

  private NextGenSGLandingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBarLayout, @NonNull MaterialButton button,
      @NonNull AppCompatImageView crossBtn, @NonNull ShimmerPlaceholderBinding2 shimmer,
      @NonNull ConstraintLayout toolbar, @NonNull WebView webView,
      @NonNull View crossButton) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.button = button;
    this.crossBtn = crossBtn;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.webView = webView;
    this.crossButton = crossButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenSGLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root stays the layout itself; when attaching
    // is requested below, parent must be non-null.
    View root = inflater.inflate(R.layout.next_gen_s_g_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenSGLandingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar_layout;
      ConstraintLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      // This id comes from the com.facebook R class rather than the app's own R, so the view must
      // carry that id in the layout for the lookup to succeed.
      id = com.facebook.R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cross_btn;
      AppCompatImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before toolbar and web_view
      // are searched.
      ShimmerPlaceholderBinding2 binding_shimmer = ShimmerPlaceholderBinding2.bind(shimmer);

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Second lookup of cross_btn; it finds the same view already held in crossBtn.
      id = R.id.cross_btn;
      View crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      return new NextGenSGLandingPageBinding((ConstraintLayout) rootView, bottomBarLayout, button,
          crossBtn, binding_shimmer, toolbar, webView, crossButton);
    }
    // Turns the failing id into its resource name; for example, when bottom_bar_layout is missing,
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
