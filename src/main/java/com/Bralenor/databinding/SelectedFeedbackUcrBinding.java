/*
 * Inflates or binds a feedback form whose root is a LinearLayout. It gathers a comment field with
 * its counter, a reason ChipGroup, submit and title texts, and six included sections, each wrapped
 * in its own binding type. bind finds every child in a fixed order; for an included section it
 * first checks that the container view exists and then passes it to that type's bind, so nested
 * bindings are built in the same pass. The first missing view ends the pass with a
 * NullPointerException naming it, and the finished object exposes the nested bindings as fields
 * instead of raw views.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.chip.ChipGroup;

/**
 * A view binding class for the 'selected_feedback_ucr' layout.
 */
public final class SelectedFeedbackUcrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CustomEditText comment;

  @NonNull
  public final CustomTextView commentTextCounter;

  /**
   * Typed as a nested binding, so its inner views are reached through that object's fields rather
   * than by id lookups from here.
   */
  @NonNull
  public final OrderThankYouBinding feedbackDetails;

  @NonNull
  public final StepIndicatorsBinding feedbackStatusCard;

  /**
   * Filled from the view with id processingLoaderUCR, while the field name drops the suffix, so
   * search for that id when tracing it in the layout.
   */
  @NonNull
  public final LoaderViewBinding processingLoader;

  @NonNull
  public final ChipGroup reasonChipGroup;

  @NonNull
  public final ChipLayoutBinding selectedChip;

  @NonNull
  public final CustomTextView submitBtn;

  @NonNull
  public final CustomTextView titleSelectOneFeedback;

  @NonNull
  public final CategPickerSubcatBinding categPickerSubcat;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final OrderDetailsLayoutBinding orderDetailsLayout;

  private SelectedFeedbackUcrBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText comment, @NonNull CustomTextView commentTextCounter,
      @NonNull OrderThankYouBinding feedbackDetails,
      @NonNull StepIndicatorsBinding feedbackStatusCard,
      @NonNull LoaderViewBinding processingLoader, @NonNull ChipGroup reasonChipGroup,
      @NonNull ChipLayoutBinding selectedChip, @NonNull CustomTextView submitBtn,
      @NonNull CustomTextView titleSelectOneFeedback,
      @NonNull CategPickerSubcatBinding categPickerSubcat,
      @NonNull LoaderBinding loader,
      @NonNull OrderDetailsLayoutBinding orderDetailsLayout) {
    this.root = rootView;
    this.comment = comment;
    this.commentTextCounter = commentTextCounter;
    this.feedbackDetails = feedbackDetails;
    this.feedbackStatusCard = feedbackStatusCard;
    this.processingLoader = processingLoader;
    this.reasonChipGroup = reasonChipGroup;
    this.selectedChip = selectedChip;
    this.submitBtn = submitBtn;
    this.titleSelectOneFeedback = titleSelectOneFeedback;
    this.categPickerSubcat = categPickerSubcat;
    this.loader = loader;
    this.orderDetailsLayout = orderDetailsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectedFeedbackUcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but attached only under the flag. When
    // attachToParent is true, parent must be non-null, and it keeps the root even if bind throws.
    View root = inflater.inflate(R.layout.selected_feedback_ucr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedFeedbackUcrBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress and is read only after the labeled block, so the error names
    // the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.comment;
      CustomEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentTextCounter;
      CustomTextView commentTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (commentTextCounter == null) {
        break missingId;
      }

      // Included sections pass two checks: the container must exist here, and then
      // OrderThankYouBinding.bind receives it. Any exception from that nested bind leaves this
      // method directly, before later views are looked up.
      id = R.id.feedback_details;
      View feedbackDetails = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDetails == null) {
        break missingId;
      }
      OrderThankYouBinding binding_feedbackDetails = OrderThankYouBinding.bind(feedbackDetails);

      id = R.id.feedback_status_card;
      View feedbackStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStatusCard == null) {
        break missingId;
      }
      StepIndicatorsBinding binding_feedbackStatusCard = StepIndicatorsBinding.bind(feedbackStatusCard);

      // Example: if comment, commentTextCounter, feedback_details and feedback_status_card are
      // present but processingLoaderUCR is absent, id equals R.id.processingLoaderUCR at the break
      // and the message names it. The nested bindings built so far are discarded.
      id = R.id.processingLoaderUCR;
      View processingLoader = ViewBindings.findChildViewById(rootView, id);
      if (processingLoader == null) {
        break missingId;
      }
      LoaderViewBinding binding_processingLoader = LoaderViewBinding.bind(processingLoader);

      id = R.id.reasonChipGroup;
      ChipGroup reasonChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonChipGroup == null) {
        break missingId;
      }

      id = R.id.selectedChip;
      View selectedChip = ViewBindings.findChildViewById(rootView, id);
      if (selectedChip == null) {
        break missingId;
      }
      ChipLayoutBinding binding_selectedChip = ChipLayoutBinding.bind(selectedChip);

      id = R.id.submit_btn;
      CustomTextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.titleSelectOneFeedback;
      CustomTextView titleSelectOneFeedback = ViewBindings.findChildViewById(rootView, id);
      if (titleSelectOneFeedback == null) {
        break missingId;
      }

      // categ_picker_subcat, loader and order_details_layout are checked last. A missing one among
      // them is reported only once submit_btn and titleSelectOneFeedback have been found.
      id = R.id.categ_picker_subcat;
      View categPickerSubcat = ViewBindings.findChildViewById(rootView, id);
      if (categPickerSubcat == null) {
        break missingId;
      }
      CategPickerSubcatBinding binding_categPickerSubcat = CategPickerSubcatBinding.bind(categPickerSubcat);

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.order_details_layout;
      View orderDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsLayout == null) {
        break missingId;
      }
      OrderDetailsLayoutBinding binding_orderDetailsLayout = OrderDetailsLayoutBinding.bind(orderDetailsLayout);

      // The LinearLayout cast comes last, so a wrong root type is reported only after all twelve
      // children are found and their nested bindings built.
      return new SelectedFeedbackUcrBinding((LinearLayout) rootView, comment, commentTextCounter,
          binding_feedbackDetails, binding_feedbackStatusCard, binding_processingLoader,
          reasonChipGroup, binding_selectedChip, submitBtn, titleSelectOneFeedback, binding_categPickerSubcat, binding_loader, binding_orderDetailsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
