/*
 * Binds the dialog_combo_added layout, whose root is a RelativeLayout, to five typed child views.
 * Callers either inflate the layout here, which then calls bind, or pass an already inflated root
 * straight to bind. bind checks each child in order and throws a NullPointerException naming the
 * first absent ID, so a returned binding has every field set.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class DialogComboAddedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout centralArea;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * This view is looked up by the tvSubtitleTxt ID, a different resource from the tv_subtitle_txt
   * used for subtitleText, and it is typed as a plain TextView.
   */
  @NonNull
  public final TextView tvSubtitleTxt;

  private DialogComboAddedBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout centralArea, @NonNull AppCompatImageView checkIcon,
      @NonNull CustomTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull TextView tvSubtitleTxt) {
    this.rootView = rootView;
    this.centralArea = centralArea;
    this.checkIcon = checkIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvSubtitleTxt = tvSubtitleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComboAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. attachToParent then decides
    // whether addView is called, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_combo_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComboAddedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child exits this block with id set to that child's ID. The lookup order here
    // therefore decides which ID the exception reports when several are absent.
    missingId: {
      id = R.id.cl_central_area;
      ConstraintLayout centralArea = ViewBindings.findChildViewById(rootView, id);
      if (centralArea == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_txt;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSubtitleTxt;
      TextView tvSubtitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root throws
      // ClassCastException here, only after all five children were found.
      return new DialogComboAddedBinding((RelativeLayout) rootView, centralArea, checkIcon,
          subtitleText, titleText, tvSubtitleTxt);
    }
    // The numeric ID is converted to its resource name before it goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
