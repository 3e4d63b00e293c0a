/*
 * Binds the gamify_webview_layout layout, whose ConstraintLayout root holds one required WebView.
 * Either inflate overload inflates the layout, and bind looks that child up, throwing with its
 * resource name if it is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class GamifyWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only looked-up child. It can sit at any depth below the root, as long as it carries the id
   * web_view_spin.
   */
  @NonNull
  public final WebView webViewSpin;

  private GamifyWebviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webViewSpin) {
    this.rootView = rootView;
    this.webViewSpin = webViewSpin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamifyWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamifyWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is left to the check below,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gamify_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamifyWebviewLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.web_view_spin;
      WebView webViewSpin = ViewBindings.findChildViewById(rootView, id);
      if (webViewSpin == null) {
        break missingId;
      }

      // Casts the root. A root of another type throws ClassCastException here, after the WebView
      // was found.
      return new GamifyWebviewLayoutBinding((ConstraintLayout) rootView, webViewSpin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
