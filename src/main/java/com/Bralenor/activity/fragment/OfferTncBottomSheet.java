/*
 * Bottom sheet that shows an offer's terms as a list, plus a coupon code and description, all read
 * from the arguments bundle. onCreate keeps the host activity for the terms list and analytics,
 * and onCreateView inflates with the app theme, sizes the container to the screen height minus
 * 100dp and expands the sheet when the dialog shows. The OK button backs out, popping a child
 * fragment or dismissing. Cancelling and dismissing both record a "Cart Screen" screen view.
 */
package com.Bralenor.activity.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.adapters.OffersTermsConditionAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class OfferTncBottomSheet extends BottomSheetDialogFragment {

	@BindView(R.id.rv_payment_tnc) RecyclerView rvPaymentTnc;
	@BindView(R.id.tv_bottom_submit) TextView tvBottomSubmit;
	@BindView(R.id.iv_coupon_code) TextView mCouponCode;
	@BindView(R.id.tv_coupon_discount) TextView mCouponDesc;
	@BindView(R.id.tv_coupon_discount_sec) TextView mCouponDescSec;
	@BindView(R.id.fl_container) FrameLayout flContainer;

	public OfferTncBottomSheet() {
		// Required empty public constructor
	}

	/**
	 * Shows the terms strings in a vertical list and records a terms-of-use event; it returns
	 * early when the activity is missing or finishing, or when there is no "tncdata" list.
	 */
	private void setupTermsList(ArrayList<String> data) {
		if (activity == null || activity.isFinishing() || data == null)
			return;

		rvPaymentTnc.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		rvPaymentTnc.setAdapter(new OffersTermsConditionAdapter(activity, data));
		MoengageUtils.trackTermsOfUse("Offers Screen", "Offer TnC");

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Lets the window resize for the soft keyboard instead of panning.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Pops a child fragment when one is on the child back stack; otherwise closes the sheet.
	 */
	public void onBackPressed() {
		if (getActivity() == null || getActivity().isFinishing())
			return;

		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			getChildFragmentManager().popBackStack();
		} else {
			dismiss();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		trackCartEvent();
	}

	/**
	 * Set in onCreate and read by setupTermsList and trackCartEvent.
	 */
	private AppCompatActivity activity;

	@SuppressLint("SetTextI18n") @Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (AppCompatActivity) getActivity();
		// setStyle has to come before the dialog is created, which onCreate precedes.
		setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.PaymentDialogStyle);
	}



	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflater is rewrapped in R.style.AppTheme so the layout uses the app theme rather
		// than the dialog style.
		inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
		View _rootView = inflater.inflate(R.layout.bottomsheet_offer_tnc, container, false);



		ButterKnife.bind(this, _rootView);

		try {
			if (getActivity() != null && !getActivity().isFinishing()) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				// Container height is the screen height minus Util.dpToPx(100); e.g. if that
				// returns 300, a 2000-pixel-high screen gives 1700. Errors are logged and the
				// layout keeps its own height.
				flContainer.getLayoutParams().height = displayMetrics.heightPixels -  Util.dpToPx(100, getActivity());
			}
		} catch (Exception e) {
			DominosLog.error("OfferTncBottomSheet", e.getMessage());
		}
		tvBottomSubmit.setText(getResources().getString(R.string.text_ok_got_it));

		if (getArguments() != null) {
			Bundle args = getArguments();
			setupTermsList(args.getStringArrayList("tncdata"));
			// The coupon code is set only when non-empty, otherwise the view keeps its layout
			// text.
			if (!StringUtils.isEmpty(args.getString("coupon_code"))) {
				mCouponCode.setText(args.getString("coupon_code"));
			}

			if (!StringUtils.isEmpty(args.getString("coupon_desc"))) {
				// Codes of 10 or more characters put the description in the secondary view,
				// shorter ones in the primary view; the other view is hidden. E.g. a 6-character
				// code uses mCouponDesc, a 10-character one mCouponDescSec. A description needs a
				// "coupon_code" argument as well, since its length is read.
				if (args.getString("coupon_code").length() >= 10) {
					mCouponDescSec.setText(args.getString("coupon_desc"));
					mCouponDescSec.setVisibility(View.VISIBLE);
					mCouponDesc.setVisibility(View.GONE);
				} else {
					mCouponDesc.setText(args.getString("coupon_desc"));
					mCouponDescSec.setVisibility(View.GONE);
					mCouponDesc.setVisibility(View.VISIBLE);
				}
			}
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


		// The dialog already exists when onCreateView runs; when it shows, the material sheet view
		// is expanded fully and given a 500-pixel peek height. Errors are logged.
		getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				try {
					BottomSheetDialog d = (BottomSheetDialog) dialog;
					View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
					BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
					BottomSheetBehavior.from(bottomSheet).setPeekHeight(500);

				} catch (Exception e) {
					DominosLog.error("OfferTncBottomSheet", e.getMessage());

				}
			}
		});
		return _rootView;

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		onCancel(getDialog());
	}

	/**
	 * Only the submit button is wired here; it behaves like back.
	 */
	@OnClick({ R.id.tv_bottom_submit }) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_bottom_submit:
				onBackPressed();
				break;
		}
	}

	/**
	 * Records the return to "Cart Screen" with Util and then JFlEvents; only the first call is in
	 * the try, so a JFlEvents failure is not caught here.
	 */
	private void trackCartEvent() {
		try {
			Util.trackScreenView(activity, "Cart Screen", null, false, false);
		} catch (Exception e) {
			DominosLog.error("OfferTncBottomSheet", e.getMessage());
		}
		JFlEvents.getInstance().screenEventBuilder()
				.setScreenName("Cart Screen").send();
	}

}
