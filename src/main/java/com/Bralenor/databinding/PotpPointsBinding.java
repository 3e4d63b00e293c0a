/*
 * Holds typed references to the views of the activity_potp_points layout, whose root is a
 * CoordinatorLayout. The views cover reward titles, points and free-pizza text, a history card,
 * redeem sections and a nested how-it-works section. Both inflate methods inflate that layout and
 * pass its root to bind. bind looks up every child by id in a fixed order, wraps the frequent_ques
 * child in its own HowItWorksTermsBinding, and only then builds the instance through the private
 * constructor. A missing child stops binding with an exception naming the first absent id, so an
 * instance exists only when all of this class's own lookups succeeded.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class PotpPointsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, this is final and set once in the constructor from the lookup
   * of the matching id in bind.
   */
  @NonNull
  public final LinearLayoutCompat balanceLayout;

  @NonNull
  public final AppCompatTextView cheesyRewardSubTitle;

  @NonNull
  public final AppCompatTextView cheesyRewardTitle;

  @NonNull
  public final FrameLayout framePizzaIcon;

  /**
   * Holds a nested binding rather than a view. bind finds the frequent_ques view and passes it to
   * HowItWorksTermsBinding.bind, so the views inside that section are reached through this
   * object's fields, not through this class.
   */
  @NonNull
  public final HowItWorksTermsBinding frequentQues;

  @NonNull
  public final CardView historyCard;

  /**
   * A plain TextView, unlike the CustomTextView and AppCompatTextView fields around it. The class
   * the layout declares for history_card_tv must be TextView or a subclass of it, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView historyCardTv;

  @NonNull
  public final LinearLayoutCompat historyCardViewBtn;

  @NonNull
  public final LinearLayoutCompat howItWorksLinearLayout;

  @NonNull
  public final AppCompatImageView ivCheesyBg;

  @NonNull
  public final AppCompatImageView ivCheesyCampaign;

  @NonNull
  public final ImageView ivCheesyLogo;

  /**
   * Bound to its own id, iv_cheesy_logo1, separate from ivCheesyLogo.
   */
  @NonNull
  public final ImageView ivCheesyLogo1;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivPizzaIcon;

  @NonNull
  public final ImageView ivPointsImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final CustomTextView message;

  @NonNull
  public final CustomTextView oldPoints;

  @NonNull
  public final CustomTextView pizzaCount;

  @NonNull
  public final CustomTextView pointSingleOrderTv;

  @NonNull
  public final CustomTextView pointsMsg;

  @NonNull
  public final CustomTextView pointsTvTotal;

  @NonNull
  public final CustomTextView quitProgramTv;

  @NonNull
  public final RelativeLayout rlFreePizza;

  @NonNull
  public final RelativeLayout rlPizzaImage;

  @NonNull
  public final RelativeLayout rlPizzaPoints;

  @NonNull
  public final RelativeLayout rlPointsImage;

  @NonNull
  public final RelativeLayout rlPointsLayout;

  @NonNull
  public final RelativeLayout rlRedeemLock;

  @NonNull
  public final RelativeLayout rlRedeemPointsLayout;

  @NonNull
  public final CustomTextView tvActualPoints;

  @NonNull
  public final CustomTextView tvEarnPoint;

  @NonNull
  public final CustomTextView tvFreePizza;

  @NonNull
  public final CustomTextView tvFreePizzaAreWaiting;

  @NonNull
  public final CustomTextView tvFreePizzaLavel;

  @NonNull
  public final CustomTextView tvFreePizzaMessage;

  @NonNull
  public final CustomTextView tvGetFreePizza;

  @NonNull
  public final CustomTextView tvOrderEarnPoint;

  @NonNull
  public final CustomTextView tvPizzaCount;

  @NonNull
  public final CustomTextView tvPoints;

  @NonNull
  public final CustomTextView tvRedeemPoint;

  @NonNull
  public final CustomTextView tvRedeemUnlock;

  @NonNull
  public final CustomTextView tvYourCheesyReward;

  /**
   * Distinct from tvYourCheesyReward: it is bound to tv_your_cheesy_rewards, an id that differs
   * only by the trailing s.
   */
  @NonNull
  public final CustomTextView tvYourCheesyRewards;

  /**
   * Private, so instances come only from bind. Many parameters share the CustomTextView or
   * RelativeLayout type, so the positional call in bind must follow this order exactly; swapping
   * two arguments of the same type compiles and silently stores the wrong views.
   */
  private PotpPointsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat balanceLayout, @NonNull AppCompatTextView cheesyRewardSubTitle,
      @NonNull AppCompatTextView cheesyRewardTitle, @NonNull FrameLayout framePizzaIcon,
      @NonNull HowItWorksTermsBinding frequentQues, @NonNull CardView historyCard,
      @NonNull TextView historyCardTv, @NonNull LinearLayoutCompat historyCardViewBtn,
      @NonNull LinearLayoutCompat howItWorksLinearLayout, @NonNull AppCompatImageView ivCheesyBg,
      @NonNull AppCompatImageView ivCheesyCampaign, @NonNull ImageView ivCheesyLogo,
      @NonNull ImageView ivCheesyLogo1, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivPizzaIcon, @NonNull ImageView ivPointsImage, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llPoints, @NonNull CustomTextView message, @NonNull CustomTextView oldPoints,
      @NonNull CustomTextView pizzaCount, @NonNull CustomTextView pointSingleOrderTv,
      @NonNull CustomTextView pointsMsg, @NonNull CustomTextView pointsTvTotal,
      @NonNull CustomTextView quitProgramTv, @NonNull RelativeLayout rlFreePizza,
      @NonNull RelativeLayout rlPizzaImage, @NonNull RelativeLayout rlPizzaPoints,
      @NonNull RelativeLayout rlPointsImage, @NonNull RelativeLayout rlPointsLayout,
      @NonNull RelativeLayout rlRedeemLock, @NonNull RelativeLayout rlRedeemPointsLayout,
      @NonNull CustomTextView tvActualPoints, @NonNull CustomTextView tvEarnPoint,
      @NonNull CustomTextView tvFreePizza, @NonNull CustomTextView tvFreePizzaAreWaiting,
      @NonNull CustomTextView tvFreePizzaLavel, @NonNull CustomTextView tvFreePizzaMessage,
      @NonNull CustomTextView tvGetFreePizza, @NonNull CustomTextView tvOrderEarnPoint,
      @NonNull CustomTextView tvPizzaCount, @NonNull CustomTextView tvPoints,
      @NonNull CustomTextView tvRedeemPoint, @NonNull CustomTextView tvRedeemUnlock,
      @NonNull CustomTextView tvYourCheesyReward, @NonNull CustomTextView tvYourCheesyRewards) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.cheesyRewardSubTitle = cheesyRewardSubTitle;
    this.cheesyRewardTitle = cheesyRewardTitle;
    this.framePizzaIcon = framePizzaIcon;
    // Stores the nested binding object, not the frequent_ques view itself.
    this.frequentQues = frequentQues;
    this.historyCard = historyCard;
    this.historyCardTv = historyCardTv;
    this.historyCardViewBtn = historyCardViewBtn;
    this.howItWorksLinearLayout = howItWorksLinearLayout;
    this.ivCheesyBg = ivCheesyBg;
    this.ivCheesyCampaign = ivCheesyCampaign;
    this.ivCheesyLogo = ivCheesyLogo;
    this.ivCheesyLogo1 = ivCheesyLogo1;
    this.ivClose = ivClose;
    this.ivPizzaIcon = ivPizzaIcon;
    this.ivPointsImage = ivPointsImage;
    this.llContainer = llContainer;
    this.llPoints = llPoints;
    this.message = message;
    this.oldPoints = oldPoints;
    this.pizzaCount = pizzaCount;
    this.pointSingleOrderTv = pointSingleOrderTv;
    this.pointsMsg = pointsMsg;
    this.pointsTvTotal = pointsTvTotal;
    this.quitProgramTv = quitProgramTv;
    this.rlFreePizza = rlFreePizza;
    this.rlPizzaImage = rlPizzaImage;
    this.rlPizzaPoints = rlPizzaPoints;
    this.rlPointsImage = rlPointsImage;
    this.rlPointsLayout = rlPointsLayout;
    this.rlRedeemLock = rlRedeemLock;
    this.rlRedeemPointsLayout = rlRedeemPointsLayout;
    this.tvActualPoints = tvActualPoints;
    this.tvEarnPoint = tvEarnPoint;
    this.tvFreePizza = tvFreePizza;
    this.tvFreePizzaAreWaiting = tvFreePizzaAreWaiting;
    this.tvFreePizzaLavel = tvFreePizzaLavel;
    this.tvFreePizzaMessage = tvFreePizzaMessage;
    this.tvGetFreePizza = tvGetFreePizza;
    this.tvOrderEarnPoint = tvOrderEarnPoint;
    this.tvPizzaCount = tvPizzaCount;
    this.tvPoints = tvPoints;
    this.tvRedeemPoint = tvRedeemPoint;
    this.tvRedeemUnlock = tvRedeemUnlock;
    this.tvYourCheesyReward = tvYourCheesyReward;
    this.tvYourCheesyRewards = tvYourCheesyRewards;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that bind received, already cast to CoordinatorLayout.
    return rootView;
  }

  /**
   * Form with no parent. Without a parent the inflater does not turn the root's layout_ attributes
   * into layout params, and the root is not attached anywhere, so the caller adds getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static PotpPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_potp_points and binds it, attaching it to parent only on request.
   */
  @NonNull
  public static PotpPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. This makes inflate return the layout's own root rather
    // than parent, and bind needs that root. A non-null parent still lets the inflater build
    // suitable layout params for the root.
    View root = inflater.inflate(R.layout.activity_potp_points, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so when attachToParent is true the root is already in parent
    // before the lookups are checked.
    return bind(root);
  }

  /**
   * Expects a root inflated from activity_potp_points or an equivalent hierarchy. The cast of the
   * root to CoordinatorLayout happens only in the constructor call after every lookup, so a
   * missing child is reported before a wrong root type would be.
   */
  @NonNull
  public static PotpPointsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor and
    // reaches the error path with id still set. For example, if ll_points is missing, the lookups
    // up to ll_container succeed, id then holds R.id.ll_points, later lookups are never attempted,
    // and the message names ll_points.
    missingId: {
      id = R.id.balance_layout;
      // The declared local type decides the cast: a view of an unrelated class under this id
      // throws ClassCastException here rather than producing null.
      LinearLayoutCompat balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.cheesy_reward_sub_title;
      AppCompatTextView cheesyRewardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cheesyRewardSubTitle == null) {
        break missingId;
      }

      id = R.id.cheesy_reward_title;
      AppCompatTextView cheesyRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cheesyRewardTitle == null) {
        break missingId;
      }

      id = R.id.frame_pizza_icon;
      FrameLayout framePizzaIcon = ViewBindings.findChildViewById(rootView, id);
      if (framePizzaIcon == null) {
        break missingId;
      }

      id = R.id.frequent_ques;
      // Found as a plain View because its children belong to another binding; only its presence is
      // checked at this level.
      View frequentQues = ViewBindings.findChildViewById(rootView, id);
      if (frequentQues == null) {
        break missingId;
      }
      // Delegates the nested section to HowItWorksTermsBinding.bind, which runs before any of the
      // remaining lookups in this method.
      HowItWorksTermsBinding binding_frequentQues = HowItWorksTermsBinding.bind(frequentQues);

      id = R.id.history_card;
      CardView historyCard = ViewBindings.findChildViewById(rootView, id);
      if (historyCard == null) {
        break missingId;
      }

      id = R.id.history_card_tv;
      TextView historyCardTv = ViewBindings.findChildViewById(rootView, id);
      if (historyCardTv == null) {
        break missingId;
      }

      id = R.id.history_card_view_btn;
      LinearLayoutCompat historyCardViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyCardViewBtn == null) {
        break missingId;
      }

      id = R.id.how_it_works_linear_layout;
      LinearLayoutCompat howItWorksLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksLinearLayout == null) {
        break missingId;
      }

      id = R.id.iv_cheesy_bg;
      AppCompatImageView ivCheesyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCheesyBg == null) {
        break missingId;
      }

      id = R.id.iv_cheesy_campaign;
      AppCompatImageView ivCheesyCampaign = ViewBindings.findChildViewById(rootView, id);
      if (ivCheesyCampaign == null) {
        break missingId;
      }

      id = R.id.iv_cheesy_logo;
      ImageView ivCheesyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCheesyLogo == null) {
        break missingId;
      }

      id = R.id.iv_cheesy_logo1;
      ImageView ivCheesyLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheesyLogo1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pizza_icon;
      ImageView ivPizzaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPizzaIcon == null) {
        break missingId;
      }

      id = R.id.iv_points_image;
      ImageView ivPointsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      // This id comes from com.facebook.R instead of the app's R class, so the CustomTextView in
      // the layout must carry that exact resource id for the lookup to find it.
      id = com.facebook.R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.old_points;
      CustomTextView oldPoints = ViewBindings.findChildViewById(rootView, id);
      if (oldPoints == null) {
        break missingId;
      }

      id = R.id.pizza_count;
      CustomTextView pizzaCount = ViewBindings.findChildViewById(rootView, id);
      if (pizzaCount == null) {
        break missingId;
      }

      id = R.id.point_single_order_tv;
      CustomTextView pointSingleOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (pointSingleOrderTv == null) {
        break missingId;
      }

      id = R.id.points_msg;
      CustomTextView pointsMsg = ViewBindings.findChildViewById(rootView, id);
      if (pointsMsg == null) {
        break missingId;
      }

      id = R.id.points_tv_total;
      CustomTextView pointsTvTotal = ViewBindings.findChildViewById(rootView, id);
      if (pointsTvTotal == null) {
        break missingId;
      }

      id = R.id.quit_program_tv;
      CustomTextView quitProgramTv = ViewBindings.findChildViewById(rootView, id);
      if (quitProgramTv == null) {
        break missingId;
      }

      // The next seven lookups are RelativeLayouts. An id swapped between two of them would not
      // fail binding and would only show up as the wrong container being shown or hidden.
      id = R.id.rl_free_pizza;
      RelativeLayout rlFreePizza = ViewBindings.findChildViewById(rootView, id);
      if (rlFreePizza == null) {
        break missingId;
      }

      id = R.id.rl_pizza_image;
      RelativeLayout rlPizzaImage = ViewBindings.findChildViewById(rootView, id);
      if (rlPizzaImage == null) {
        break missingId;
      }

      id = R.id.rl_pizza_points;
      RelativeLayout rlPizzaPoints = ViewBindings.findChildViewById(rootView, id);
      if (rlPizzaPoints == null) {
        break missingId;
      }

      id = R.id.rl_points_image;
      RelativeLayout rlPointsImage = ViewBindings.findChildViewById(rootView, id);
      if (rlPointsImage == null) {
        break missingId;
      }

      id = R.id.rl_points_layout;
      RelativeLayout rlPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPointsLayout == null) {
        break missingId;
      }

      id = R.id.rl_redeem_lock;
      RelativeLayout rlRedeemLock = ViewBindings.findChildViewById(rootView, id);
      if (rlRedeemLock == null) {
        break missingId;
      }

      id = R.id.rl_redeem_points_layout;
      RelativeLayout rlRedeemPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRedeemPointsLayout == null) {
        break missingId;
      }

      // From here to the end every lookup is a CustomTextView, so the same holds for these ids: a
      // mix-up binds without error and puts text in the wrong place.
      id = R.id.tv_actual_points;
      CustomTextView tvActualPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPoints == null) {
        break missingId;
      }

      id = R.id.tv_earn_point;
      CustomTextView tvEarnPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPoint == null) {
        break missingId;
      }

      id = R.id.tv_free_pizza;
      CustomTextView tvFreePizza = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePizza == null) {
        break missingId;
      }

      id = R.id.tv_free_pizza_are_waiting;
      CustomTextView tvFreePizzaAreWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePizzaAreWaiting == null) {
        break missingId;
      }

      id = R.id.tv_free_pizza_lavel;
      CustomTextView tvFreePizzaLavel = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePizzaLavel == null) {
        break missingId;
      }

      id = R.id.tv_free_pizza_message;
      CustomTextView tvFreePizzaMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePizzaMessage == null) {
        break missingId;
      }

      id = R.id.tv_get_free_pizza;
      CustomTextView tvGetFreePizza = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFreePizza == null) {
        break missingId;
      }

      id = R.id.tv_order_earn_point;
      CustomTextView tvOrderEarnPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEarnPoint == null) {
        break missingId;
      }

      id = R.id.tv_pizza_count;
      CustomTextView tvPizzaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPizzaCount == null) {
        break missingId;
      }

      id = R.id.tv_points;
      CustomTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_redeem_point;
      CustomTextView tvRedeemPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemPoint == null) {
        break missingId;
      }

      id = R.id.tv_redeem_unlock;
      CustomTextView tvRedeemUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemUnlock == null) {
        break missingId;
      }

      id = R.id.tv_your_cheesy_reward;
      CustomTextView tvYourCheesyReward = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCheesyReward == null) {
        break missingId;
      }

      id = R.id.tv_your_cheesy_rewards;
      CustomTextView tvYourCheesyRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCheesyRewards == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast here turns a root that is not a
      // CoordinatorLayout into a ClassCastException. The arguments follow the constructor's order,
      // with binding_frequentQues in the frequentQues slot.
      return new PotpPointsBinding((CoordinatorLayout) rootView, balanceLayout, cheesyRewardSubTitle,
          cheesyRewardTitle, framePizzaIcon, binding_frequentQues, historyCard, historyCardTv,
          historyCardViewBtn, howItWorksLinearLayout, ivCheesyBg, ivCheesyCampaign, ivCheesyLogo,
          ivCheesyLogo1, ivClose, ivPizzaIcon, ivPointsImage, llContainer, llPoints, message,
          oldPoints, pizzaCount, pointSingleOrderTv, pointsMsg, pointsTvTotal, quitProgramTv,
          rlFreePizza, rlPizzaImage, rlPizzaPoints, rlPointsImage, rlPointsLayout, rlRedeemLock,
          rlRedeemPointsLayout, tvActualPoints, tvEarnPoint, tvFreePizza, tvFreePizzaAreWaiting,
          tvFreePizzaLavel, tvFreePizzaMessage, tvGetFreePizza, tvOrderEarnPoint, tvPizzaCount,
          tvPoints, tvRedeemPoint, tvRedeemUnlock, tvYourCheesyReward, tvYourCheesyRewards);
    }
    // id still holds the lookup that failed. getResourceName expands it to its package:type/entry
    // form so the message identifies the missing layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
