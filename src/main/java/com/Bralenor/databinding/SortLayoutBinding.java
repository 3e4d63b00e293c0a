/*
 * Binds the sort options layout: a LinearLayout root, which is also exposed as the public root
 * field, plus a close icon, two sort option texts, a reset text and two plain views. inflate
 * creates the layout and hands its root to bind. bind finds each child by ID, casting the root
 * along the way, and throws a NullPointerException naming the first ID it cannot resolve.
 * resetSortText and tvResetSort both come from tvResetSort and so refer to one view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * A view binding for {@code sort_layout.xml}.
 */
public final class SortLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Not looked up by ID: bind casts the root view into it, so it is the same object as getRoot().
   * This field is unrelated to the local variable named root in inflate.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView htlText;

  @NonNull
  public final TextView lthText;

  @NonNull
  public final CustomTextView resetSortText;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Filled from the tvResetSort ID, the same as resetSortText, so both fields refer to one view.
   */
  @NonNull
  public final CustomTextView tvResetSort;

  private SortLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeIcon,
      @NonNull LinearLayout root, @NonNull TextView htlText, @NonNull TextView lthText,
      @NonNull CustomTextView resetSortText, @NonNull View v1, @NonNull View v2,
      @NonNull CustomTextView tvResetSort) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.root = root;
    this.htlText = htlText;
    this.lthText = lthText;
    this.resetSortText = resetSortText;
    this.v1 = v1;
    this.v2 = v2;
    this.tvResetSort = tvResetSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root rather than the parent, so bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup is icClose; if it fails, the root is never cast.
      id = R.id.icClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any of the
      // later lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvHTL;
      // Each found view is cast on assignment to its declared type, so a view of the wrong class
      // throws ClassCastException instead of returning null.
      TextView htlText = ViewBindings.findChildViewById(rootView, id);
      if (htlText == null) {
        break missingId;
      }

      id = R.id.tvLTH;
      TextView lthText = ViewBindings.findChildViewById(rootView, id);
      if (lthText == null) {
        break missingId;
      }

      id = R.id.tvResetSort;
      CustomTextView resetSortText = ViewBindings.findChildViewById(rootView, id);
      if (resetSortText == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Same ID as the earlier reset lookup; it returns the same view, so this check fails only
      // when that one would have.
      id = R.id.tvResetSort;
      CustomTextView tvResetSort = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSort == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as root; the argument order must match the
      // constructor because several parameters share a type.
      return new SortLayoutBinding((LinearLayout) rootView, closeIcon, root, htlText, lthText,
          resetSortText, v1, v2, tvResetSort);
    }
    // Only the breaks above lead here, so id names the lookup that returned null, for example
    // tvLTH when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
