/*
 * Binds a full-screen web view layout: a ConstraintLayout root holding a toolbar with back button,
 * title, host text and padlock icon, plus a progress bar and a WebView. inflate creates the view
 * detached and attaches it on request, then bind finds each required child and constructs the
 * instance. bind fails fast with the id of the first view not found.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class FullScreenWebViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.Title; the field keeps that capitalised name.
   */
  public final TextView Title;

  /**
   * Same view as backButton; both come from R.id.back_btn, and this one is typed as
   * AppCompatImageView.
   */
  public final AppCompatImageView backBtn;

  public final ImageView padlockIcon;

  public final ProgressBar progressBar;

  public final ConstraintLayout toolbar;

  public final LinearLayout urlHostContainer;

  public final TextView urlHostText;

  public final WebView webView;

  /**
   * Typed as plain View over the same object as backBtn.
   */
  public final View backButton;

  private FullScreenWebViewBinding(ConstraintLayout rootView, TextView Title,
      AppCompatImageView backBtn, ImageView padlockIcon, ProgressBar progressBar,
      ConstraintLayout toolbar, LinearLayout urlHostContainer, TextView urlHostText,
      WebView webView,
      View backButton) {
    this.rootView = rootView;
    this.Title = Title;
    this.backBtn = backBtn;
    this.padlockIcon = padlockIcon;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.urlHostContainer = urlHostContainer;
    this.urlHostText = urlHostText;
    this.webView = webView;
    this.backButton = backButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException with the name of the missing id. It throws ClassCastException if a
   * found child, or the root, has a different type than declared here.
   */
  public static FullScreenWebViewBinding bind(View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was absent.
      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.padlockIcon;
      ImageView padlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (padlockIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.urlHostContainer;
      LinearLayout urlHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (urlHostContainer == null) {
        break missingId;
      }

      id = R.id.urlHostText;
      TextView urlHostText = ViewBindings.findChildViewById(rootView, id);
      if (urlHostText == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Repeats the back_btn lookup done for backBtn, so it yields the same view and cannot fail
      // here.
      id = R.id.back_btn;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Argument order follows the constructor. Title and urlHostText share a type, so swapping
      // them would still compile.
      return new FullScreenWebViewBinding((ConstraintLayout) rootView, Title, backBtn, padlockIcon,
          progressBar, toolbar, urlHostContainer, urlHostText, webView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FullScreenWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent while the
    // attach choice stays with the flag below.
    View root = inflater.inflate(R.layout.full_screen_web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
