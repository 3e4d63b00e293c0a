/*
 * Binds the potp_dialog_bottom_sheet_ui layout: three Lottie animation fields, a text view, and an
 * included error layout wrapped in its own ErrorDialogBinding. inflate builds the layout and
 * delegates to bind. bind resolves each child in order and throws a NullPointerException naming
 * the first ID it cannot find. rewardEnrollingAnimation and lottieCheesyRewardEnrolling are both
 * found through lottie_cheesy_reward_enrolling, so they hold the same view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class PotpBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView rewardEnrollingAnimation;

  @NonNull
  public final LottieAnimationView rewardSuccessAnimation;

  /**
   * This is a binding for the nested error layout rather than a plain view, and that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final ErrorDialogBinding loyaltyError;

  @NonNull
  public final TextView tvPotpBottomDialog;

  @NonNull
  public final LottieAnimationView lottieCheesyRewardEnrolling;

  private PotpBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView rewardEnrollingAnimation,
      @NonNull LottieAnimationView rewardSuccessAnimation,
      @NonNull ErrorDialogBinding loyaltyError, @NonNull TextView tvPotpBottomDialog,
      @NonNull LottieAnimationView lottieCheesyRewardEnrolling) {
    this.rootView = rootView;
    this.rewardEnrollingAnimation = rewardEnrollingAnimation;
    this.rewardSuccessAnimation = rewardSuccessAnimation;
    this.loyaltyError = loyaltyError;
    this.tvPotpBottomDialog = tvPotpBottomDialog;
    this.lottieCheesyRewardEnrolling = lottieCheesyRewardEnrolling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PotpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root. attachToParent adds
    // the view afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.potp_dialog_bottom_sheet_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PotpBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing child breaks out with id set to its ID, so the exception names the first absent
    // view in this order.
    missingId: {
      id = R.id.lottie_cheesy_reward_enrolling;
      LottieAnimationView rewardEnrollingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rewardEnrollingAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_cheesy_reward_success;
      LottieAnimationView rewardSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rewardSuccessAnimation == null) {
        break missingId;
      }

      id = R.id.loyaltyError;
      // The view is fetched as a plain View and handed to ErrorDialogBinding.bind only after the
      // null check, so that call never receives a missing view.
      View loyaltyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyErrorView == null) {
        break missingId;
      }
      ErrorDialogBinding loyaltyError = ErrorDialogBinding.bind(loyaltyErrorView);

      id = R.id.tv_potp_bottom_dialog;
      TextView tvPotpBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvPotpBottomDialog == null) {
        break missingId;
      }

      // This repeats the lookup made first in this block, so the same view is stored in two
      // fields.
      id = R.id.lottie_cheesy_reward_enrolling;
      LottieAnimationView lottieCheesyRewardEnrolling = ViewBindings.findChildViewById(rootView, id);
      if (lottieCheesyRewardEnrolling == null) {
        break missingId;
      }

      return new PotpBottomSheetBinding((ConstraintLayout) rootView, rewardEnrollingAnimation,
          rewardSuccessAnimation, loyaltyError, tvPotpBottomDialog, lottieCheesyRewardEnrolling);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
