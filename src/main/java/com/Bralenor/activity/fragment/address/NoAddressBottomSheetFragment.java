/*
 * Shows a bottom sheet saying no address is saved, with a button to add one and a close icon.
 * onCreate keeps the host activity and, if it implements CartActionListener, uses it as the
 * listener for the add button. onCreateView inflates and binds the layout; once the dialog is
 * shown, the sheet is expanded and the cancel and state listeners are attached, both of which lead
 * to trackDismiss. Each click and dismissal sends events to two analytics trackers and passes the
 * app-wide destinationScreen before setting it to this screen's name.
 */
package com.Bralenor.activity.fragment.address;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.interfaces.CartActionListener;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class NoAddressBottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_no_data_icon)
    ImageView ivNoDataIcon;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_data_desc)
    TextView tvDataDesc;
    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;

    private AppCompatActivity activity;
    private CartActionListener addressActionListener;

    /**
     * The argument is true when the dialog is cancelled (touch outside or back) and false when
     * NoAddressBottomSheetCallback sees the sheet collapse. Any exception from either tracker is
     * caught and only logged, so the dismissal itself goes ahead.
     */
    final void trackDismiss(boolean isDismissedByUser) {
        try {
            AnalyticsTracker.trackBackClick(this.getActivity(), "No Address saved screen", isDismissedByUser, "No Address saved screen", MyApplication.getInstance().destinationScreen);
            JFlEvents.getInstance().getEventBuilder().setScreenName("No Address saved screen").setDismissedByUser(isDismissedByUser).sendDismissEvent();
            // This is set after both events are sent, so those events still receive the previous
            // screen name.
            MyApplication.getInstance().destinationScreen = "No Address saved screen";
        } catch (Exception e) {
            DominosLog.log("NoAddressBottomSheetFragment", e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resizes the host window when the soft keyboard opens. This assumes the fragment is
        // attached, because getActivity() is not null-checked.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
        // If the host does not implement CartActionListener, the listener stays null and the add
        // button does nothing beyond tracking.
        if (activity instanceof CartActionListener) addressActionListener = (CartActionListener) activity;
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyleTransparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through an AppTheme wrapper so the layout's theme attributes resolve against
        // the app theme rather than the transparent dialog style set in onCreate.
        final LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View mContentView = localInflater.inflate(R.layout.fragment_no_address_bottom_sheet, container, false);
        ButterKnife.bind(this, mContentView);
        // getDialog() is usable here because a DialogFragment shown as a dialog creates its dialog
        // before onCreateView runs.
        getDialog().setCanceledOnTouchOutside(true);
        // The sheet container only exists inside the dialog once it is shown, so expansion and the
        // listeners are set up in this callback.
        getDialog().setOnShowListener(dialog -> {
            //To have dialog as expanded on Full Screen.
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            // design_bottom_sheet is the Material library's id for the view that carries the
            // BottomSheetBehavior.
            View bottomSheetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            expandSheet(bottomSheetView);
            bottomSheetDialog.setOnCancelListener(dialogInterface -> trackDismiss(true));
            BottomSheetBehavior.from(bottomSheetView).addBottomSheetCallback(new NoAddressBottomSheetCallback(this));
        });
        // A screen-view event is sent every time the view is created, including recreation.
        BaseActivity.sendScreenViewEvent("No Address saved screen");
        tvBottomSubmit.setText(getString(R.string.text_add_new_address));
        tvBottomSubmit.setEnabled(true);
        tvBottomSubmit.setAlpha(1.0f);
        return mContentView;
    }

    /**
     * Setting the peek height to the sheet's current height makes the collapsed position show the
     * whole sheet, so a collapse does not half-hide the content.
     */
    private void expandSheet(View bottomSheetView) {
        BottomSheetBehavior.from(bottomSheetView).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheetView).setPeekHeight(bottomSheetView.getHeight());
    }

    @OnClick({R.id.iv_close, R.id.tv_bottom_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                try {
                    AnalyticsTracker.trackEvent(activity, "Close_icon", "Close icon", "Close", "Icon", "No Address saved screen", MyApplication.getInstance().destinationScreen);
                    JFlEvents.getInstance().getEventBuilder().setCategory("Close icon").setAction("Close").setLabel("Icon").setScreenName("No Address saved screen").sendEvent("Close_icon");
                } catch (Exception e) {
                    DominosLog.log("NoAddressBottomSheetFragment", e.getMessage());
                }
                dismiss();
                break;
            case R.id.tv_bottom_submit:
                // With no listener, the sheet stays open, but the click is still tracked below.
                if (addressActionListener != null) {
                    addressActionListener.onAddNewAddress();
                    dismiss();
                }
                try {
                    AnalyticsTracker.trackEvent(activity, "No_Address_saved", "No Address saved", "Click", "Add new address", "No Address saved screen", MyApplication.getInstance().destinationScreen);
                    JFlEvents.getInstance().getEventBuilder().setCategory("No Address saved").setAction("Click").setLabel("Add new address").setScreenName("No Address saved screen").sendEvent("No_Address_saved");
                } catch (Exception e) {
                    DominosLog.log("NoAddressBottomSheetFragment", e.getMessage());
                }
                break;
            default:
                break;
        }
        // Runs after either click's events, so both events carried the earlier destinationScreen.
        MyApplication.getInstance().destinationScreen = "No Address saved screen";
    }
}
