/*
 * Static helpers that show and close the app's dialogs, loaders, snackbars, toasts and popups.
 * They also send analytics events for the two-button dialogs, the takeaway confirm and the
 * calculation popup. Two static fields hold the shared loaders: loadingDialog for the animated
 * loader (showLoading and dismissLoading) and progressDialog for the text loader (showProgress
 * with a message, and dismissProgress). Because both are static, a loader opened by one screen can
 * be closed by any other caller. The text alerts inflate a layout, hide any button whose label is
 * empty, close themselves and then report the tap through OnRangeChangedListener or
 * DialogCallback. The lower half of the class maps the other names the screens call onto these
 * helpers, so a change in behaviour belongs in the helper each alias forwards to.
 */
package com.Bralenor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import com.Bralenor.models.ErrorMessage;
import android.widget.Toast;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.MyApplication;
import com.Bralenor.adapters.CartCalculationAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.databinding.PaymentAlertMessageBinding;
import com.Bralenor.models.alerts.AlertResponseData;
import com.Bralenor.models.cart.ServerCartItem;
import com.bumptech.glide.Glide;
import com.Bralenor.utils.event.EventBuilder;
import com.bralenor.srilanka.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public final class DialogUtil {

    private static final String TAG = "DialogUtil";
    /**
     * Held by showProgress(Context, String) and released by dismissProgress. Because the field is
     * static, a dialog opened on one screen stays referenced until some caller dismisses it.
     */
    private static ProgressDialog progressDialog;
    /**
     * The animated loader shared by showLoading and every alias that routes to it. Null means no
     * loader is held, and isDialogShowing reads this field only.
     */
    private static AnimatedProgressDialog loadingDialog;
    /**
     * The class holds only static helpers; the private constructor stops anyone from creating an
     * instance.
     */
    private DialogUtil() {

    }

    /**
     * formatCalculations: joins the calculations as "label:value" pairs separated by commas
     */
    public static String formatCalculations(ArrayList<ServerCartItem.CartCalculation> list) {
        // Example: the entries (Subtotal, 100) and (Tax, 5) build "Subtotal:100,Tax:5," and the
        // trailing comma is then removed, giving "Subtotal:100,Tax:5".
        try {
            StringBuilder list_string = new StringBuilder();
            for (int j = 0; j < list.size(); j++) {
                list_string
                        .append(list.get(j).label + ":" + list.get(j).value + ",");
            }
            // With an empty list the length is 0, so deleteCharAt(-1) throws and the catch returns
            // an empty string. A null list ends in the same catch.
            list_string.deleteCharAt(list_string.length() - 1);
            return list_string.toString();
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * dismissLoading: which call when closing the Loading
     */
    public static void dismissLoading() {
        try {
            // The null check makes a second call, or a call with no loader open, do nothing except
            // clear the field.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // If dismiss() throws, the catch clears the field as well, so the next showLoading
            // call creates a fresh dialog.
            loadingDialog = null;
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            loadingDialog = null;
        }
    }

    /**
     * Closes only the text dialog from showProgress(Context, String); the animated loader needs
     * dismissLoading, and hideProgress calls both.
     */
    public static void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Same rule as dismissLoading: the field is cleared even when dismiss() throws.
            progressDialog = null;
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            progressDialog = null;
        }
    }

    /**
     * Shows the two-button alert from dialog_default, but only when the activity is non-null and
     * not finishing; otherwise it does nothing. The dialog is shown first and its views are filled
     * in afterwards. Text after "#@#" in the title goes only to analytics as a subtitle. range and
     * errorRange go back to the listener on a positive tap, and errorRange alone decides whether a
     * negative tap is reported.
     */
    public static void showDefaultDialog(Activity activity, @Nullable String title,
                                         @Nullable String message, String positive,
                                         String negative, OnRangeChangedListener listener,
                                         int range, int errorRange) {
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_default,
                    null);
            // Not cancellable, so back presses and outside taps leave the dialog open; only the
            // button handlers close it.
            builder.setView(view).setCancelable(false);
            final AlertDialog dialog = builder.create();
            // Requested before show(), since a window feature must be set before the dialog
            // installs its content, which happens when it is first shown.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                // A transparent window background means only the inflated layout's own background
                // is drawn.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            String title_new = "";
            String addressTitle = "";

            // An empty or null message becomes the generic error text, and both analytics and the
            // message view receive this replaced text.
            if (StringUtils.isEmpty(message)) {
                message = activity.getResources().getString(R.string.text_something_went_wrong);
            }

            boolean addressPresent = false;


            try {
                // Example: "Confirm#@#Home" gives the title "Confirm", the subtitle "Home" and
                // addressPresent true. "Confirm#@#" splits into one part, so the subtitle stays
                // empty but addressPresent is still true. An empty title uses the alert string.
                if (StringUtils.isEmpty(title)) {
                    title_new = activity.getResources().getString(R.string.text_alert);
                } else if (title.contains("#@#")) {
                    // the title may carry a second part after the "#@#" separator
                    String[] myStrings = title.split("#@#");
                    title_new = myStrings[0];
                    if (myStrings.length > 1) {
                        addressTitle = myStrings[1];
                    }
                    addressPresent = true;
                } else {
                    title_new = title;
                }
            } catch (Exception e) {
                // If anything in the parsing throws, the default alert title is used and no
                // subtitle is reported.
                title_new = activity.getResources().getString(R.string.text_alert);
                addressPresent = false;
            }
            // Both events are sent after the dialog is shown and before its views are filled,
            // using the title and message after the defaults above are applied.
            String screenName = Util.getScreenName(activity);
            AnalyticsTracker.trackDialogEvent(activity, "Dialogue", "Dialogue", title_new, message, screenName, MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().newEvent().category("Dialogue")
                    .action(title_new)
                    .subTitle(addressTitle)
                    .hasSubTitle(addressPresent)
                    .label(message)
                    .screenName(screenName)
                    .send("Dialogue");


            TextView title_text = view.findViewById(R.id.tv_title);
            TextView message_text = view.findViewById(R.id.tv_message);
            TextView positive_text = view.findViewById(R.id.tv_positive);
            TextView negative_text = view.findViewById(R.id.tv_negative);
            title_text.setText(title_new);
            message_text.setText(message);
            // A button whose label is null or empty is hidden, so passing no negative text gives a
            // one-button alert.
            if (!StringUtils.isEmpty(positive)) {
                positive_text.setVisibility(View.VISIBLE);
                positive_text.setText(positive);
            } else {
                positive_text.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(negative)) {
                negative_text.setVisibility(View.VISIBLE);
                negative_text.setText(negative);
            } else {
                negative_text.setVisibility(View.GONE);
            }
            // The dialog is cancelled before the listener runs, and the listener gets the caller's
            // range and errorRange unchanged.
            positive_text.setOnClickListener(v -> {
                dialog.cancel();
                if (listener != null) {
                    listener.onRangeChanged(range, errorRange);
                }
            });

            negative_text.setOnClickListener(v -> {
                dialog.cancel();
                // only these error codes report the negative choice back to the listener
                if ((errorRange == 28
                        || errorRange == 103
                        || errorRange == 109
                        || errorRange == 110
                        || errorRange == 113
                        || errorRange == 130
                        || errorRange == 136) && listener != null) {

                    // A range of -1 marks the negative choice. For example, errorRange 103 yields
                    // onRangeChanged(-1, 103), while errorRange 5 only closes the dialog.
                    listener.onRangeChanged(-1, errorRange);
                }
            });
        }
    }

    /**
     * Uses the same layout, guard and button rules as showDefaultDialog, but reports the tap
     * through DialogCallback. onPositive or onNegative runs after the dialog is cancelled. The
     * title is not split here, and the defaults go into local copies, so the caller's arguments
     * are left untouched.
     */
    public static void showCallbackDialog(Activity activity, @Nullable String title,
                                          @Nullable String message, String positive,
                                          String negative, DialogCallback callback) {
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_default,
                    null);
            builder.setView(view).setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            String messageLocal = message;
            String titleLocal = title;
            if (StringUtils.isEmpty(message)) {
                messageLocal = activity.getResources().getString(R.string.text_something_went_wrong);
            }

            if (StringUtils.isEmpty(title)) {
                titleLocal = activity.getResources().getString(R.string.text_alert);
            }
            // A failure in the analytics calls is only logged, so the dialog's text and buttons
            // are still set up.
            try {
                String screenName = Util.getScreenName(activity);
                AnalyticsTracker.trackDialogEvent(activity, "Dialogue", "Dialogue", titleLocal, messageLocal, screenName, MyApplication.getInstance().selectedAddressId);
                JFlEvents.getInstance().newEvent().category("Dialogue")
                        .action(titleLocal)
                        .label(messageLocal)
                        .screenName(screenName)
                        .send("Dialogue");
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }

            TextView title_text = view.findViewById(R.id.tv_title);
            TextView message_text = view.findViewById(R.id.tv_message);
            TextView positive_text = view.findViewById(R.id.tv_positive);
            TextView negative_text = view.findViewById(R.id.tv_negative);
            title_text.setText(titleLocal);
            message_text.setText(messageLocal);
            if (!StringUtils.isEmpty(positive)) {
                positive_text.setVisibility(View.VISIBLE);
                positive_text.setText(positive);
            } else {
                positive_text.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(negative)) {
                negative_text.setVisibility(View.VISIBLE);
                negative_text.setText(negative);
            } else {
                negative_text.setVisibility(View.GONE);
            }
            positive_text.setOnClickListener(v -> {
                dialog.cancel();
                if (callback != null) {
                    callback.onPositive();
                }
            });

            // Every negative tap reaches the callback here; there is no error-code filter as in
            // showDefaultDialog.
            negative_text.setOnClickListener(v -> {
                dialog.cancel();
                if (callback != null) {
                    callback.onNegative();
                }
            });

        }
    }

    /**
     * A call while a loader of a live activity exists is ignored, even with a different isCancel.
     * A loader whose activity is finishing or destroyed is dropped and replaced. If show() throws,
     * the field is cleared again.
     */
    public static void showLoading(Context context, boolean isCancel) {
        try {
            if (loadingDialog != null) {
                // A held loader whose activity is still alive is kept. Nested callers therefore
                // share one loader, and the first dismissLoading closes it for all of them.
                if (!isLoaderStale()) {
                    return;
                }
                // dismissLoading also nulls the field, so the stale loader is never reused.
                dismissLoading();
            }

            // The context passed in becomes the owner that isLoaderStale checks on later calls.
            loadingDialog = new AnimatedProgressDialog(context);
            loadingDialog.setCancelable(isCancel);
            loadingDialog.show();
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            loadingDialog = null;
        }
    }

    /** True when the held loader belongs to an activity that is finishing or destroyed. */
    private static boolean isLoaderStale() {
        Context owner = loadingDialog.getContext();
        // Unwraps wrapper contexts, such as a themed wrapper around an activity, until an Activity
        // or a non-wrapper is reached. If the chain ends without an Activity, for example at an
        // application context, the result is false and the loader counts as live.
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof Activity
                && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed());
    }


    /**
     * Show or Hide loading popup up
     */
    public static void toggleLoading(Context mContext, boolean isShow) {
        // Loaders opened through this toggle are always non-cancellable.
        if (isShow) {
            DialogUtil.showLoading(mContext, false);
        } else {
            DialogUtil.dismissLoading();
        }
    }

    /**
     * Single-button variant on the dialog_offer layout. It sends no analytics, and a tap always
     * reports onRangeChanged(0, 0), whatever the dialog was shown for.
     */
    public static void showOfferDialog(Activity activity, @Nullable String title,
                                       @Nullable String message, String positive,
                                       OnRangeChangedListener listener) {
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_offer,
                    null);
            builder.setView(view).setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            // An empty title or message gets the same default text as in showDefaultDialog; here
            // the parameters themselves are reassigned.
            if (StringUtils.isEmpty(message)) {
                message = activity.getResources().getString(R.string.text_something_went_wrong);
            }

            if (StringUtils.isEmpty(title)) {
                title = activity.getResources().getString(R.string.text_alert);
            }
            TextView title_text = view.findViewById(R.id.tv_title);
            TextView message_text = view.findViewById(R.id.tv_message);
            TextView positive_text = view.findViewById(R.id.tv_positive);
            title_text.setText(title);
            message_text.setText(message);
            if (!StringUtils.isEmpty(positive)) {
                positive_text.setVisibility(View.VISIBLE);
                positive_text.setText(positive);
            } else {
                positive_text.setVisibility(View.GONE);
            }
            positive_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    if (listener != null) {
                        listener.onRangeChanged(0, 0);
                    }
                }
            });

        }
    }

    /**
     * With a dialog already held, only its message is replaced. Otherwise a new non-cancellable
     * dialog is created. If show() throws, the field is cleared again, as in showLoading.
     */
    public static void showProgress(Context context, String text) {
        try {
            if (progressDialog != null) {
                // Only the text changes. The existing dialog keeps the context it was created
                // with, even when a different one is passed.
                progressDialog.setMessage(text);
                return;
            }
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(text);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            progressDialog = null;
        }
    }

    public static void showSnackbar(String message, Activity context) {
        if (context != null && !context.isFinishing()) {
            // android.R.id.content is the root of the activity's own layout and serves as the
            // snackbar's parent view.
            final View decorView = context.findViewById(android.R.id.content);
            Snackbar snackbar = Util.getSnackbar(
                    context,
                    decorView,
                    message,
                    Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Asks the user to confirm takeaway. categoryName is used only as the label of the analytics
     * events. The callback runs only on Yes; No just closes the dialog and logs the choice.
     */
    public static void showTakeawayConfirm(AppCompatActivity context, String categoryName, ConfirmCallback callback) {
        if (context != null && !context.isFinishing()) {
            // The impression event is sent before the dialog is built, so it is recorded even if
            // inflating or showing the dialog throws.
            EventBuilder.create("Confirm_Takeaway").category("Confirm_Takeaway_Popup").action("Impression").label(categoryName).value("Are you sure you want to proceed with Takeaway").send();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.takeaway_confirm_dialog, null);
            builder.setView(view).setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();

            View noButton = view.findViewById(R.id.no_btn);
            noButton.setOnClickListener(v -> {
                dialog.dismiss();
                EventBuilder.create("Confirm_Takeaway").category("Confirm_Takeaway_Popup").action("Selected").label(categoryName).value("No").interactive().send();
            });
            View yesButton = view.findViewById(R.id.yes_btn);
            yesButton.setOnClickListener(v -> {
                // The dialog closes before the callback runs, and the Yes event is sent after the
                // callback returns, so a callback that throws leaves no Yes event.
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                EventBuilder.create("Confirm_Takeaway").category("Confirm_Takeaway_Popup").action("Selected").label(categoryName).value("Yes").interactive().send();
            });
        }
    }

    /**
     * First logs a tooltip event with the order total and the formatted calculations, then shows
     * the calculation list in a popup near anchor. The two steps sit in separate try blocks, so
     * failed analytics never stop the popup, and a failure while building the popup is only
     * logged.
     */
    public static void showCalculationPopup(final Context context, ArrayList<ServerCartItem.CartCalculation> list, View anchor, String orderTotal) {
        try {
            // formatCalculations runs once for each tracker; an empty list gives both trackers an
            // empty string.
            AnalyticsTracker.trackEvent(context, "tooltipClicked",
                    "Payment Mode Screen",
                    "Tool Tip Clicked",
                    orderTotal, "Cart Screen", null, null, null, null, null, null, null, null, null, null, formatCalculations(list), null, null);

            JFlEvents.getInstance().newEvent().category("Payment Mode Screen")
                    .action("Tool Tip Clicked")
                    .label(orderTotal)
                    .details(formatCalculations(list))
                    .screenName("Cart Screen")
                    .send("tooltipClicked");
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

        try {
            View popupView;
            LayoutInflater layoutInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.layout_calculation_popup, null);
            PopupWindow popupWindow = new PopupWindow(context);
            TextView title = popupView.findViewById(com.facebook.R.id.title);
            // The popup title shows orderTotal, and the RecyclerView lists each calculation
            // vertically through CartCalculationAdapter.
            title.setText(orderTotal);
            RecyclerView calculationView = popupView.findViewById(R.id.cart_calucalation_view);
            calculationView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            CartCalculationAdapter calculationAdapter = new CartCalculationAdapter(context, list, "", "", false, null);
            calculationView.setAdapter(calculationAdapter);

            // Setting the PopupWindow attributes
            popupWindow.setContentView(popupView);
            // Being outside-touchable and focusable lets a tap outside the popup, or the back key,
            // close it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setElevation(80f);
            // The offsets are in pixels from the anchor's bottom-left corner: 70 to the left and
            // 400 up, so the popup overlaps the area above the anchor.
            popupWindow.showAsDropDown(anchor, -70, -400);

        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

    }

    /**
     * Result callback for the confirm dialogs; it is called only when the user confirms.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Two-button result for showCallbackDialog; exactly one method runs per tap, after the dialog
     * is cancelled.
     */
    public interface DialogCallback {
        void onPositive();
        void onNegative();
    }

    // ---------------------------------------------------------------------------------------
    // The helpers above under the other names the screens call them by.
    // ---------------------------------------------------------------------------------------

    public static void showProgressDialog(Context context, boolean isCancel) {
        // Like showLoader and the showProgress overloads without a text, this opens the animated
        // loader, not the ProgressDialog that showProgress(Context, String) uses.
        showLoading(context, isCancel);
    }

    public static void showLoader(Context context, boolean isCancel) {
        showLoading(context, isCancel);
    }

    /**
     * Opens a non-cancellable animated loader by way of showProgressDialog.
     */
    public static void showProgress(Context context) {
        showProgressDialog(context, false);
    }

    public static void showProgress(Context context, boolean isCancel) {
        showLoading(context, isCancel);
    }

    /**
     * hideProgressDialog, dismissProgressDialog, hideLoader and dismissDialog close only the
     * animated loader. A text loader from showProgress(Context, String) stays open until
     * dismissProgress or hideProgress runs.
     */
    public static void hideProgressDialog() {
        dismissLoading();
    }

    public static void dismissProgressDialog() {
        dismissLoading();
    }

    public static void hideLoader() {
        dismissLoading();
    }

    public static void dismissDialog() {
        dismissLoading();
    }

    /** Closes whichever loader is open, the animated one or the one with a message. */
    public static void hideProgress() {
        // Each call is harmless when its dialog is not held, so calling both is always allowed.
        dismissLoading();
        dismissProgress();
    }

    /**
     * Checks only the animated loader, and so does the alias below; the text loader from
     * showProgress(Context, String) is never checked.
     */
    public static boolean isDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static boolean isProgressDialogShowing() {
        return isDialogShowing();
    }

    /**
     * Every eight-argument alert alias in this block forwards unchanged to showDefaultDialog, so
     * the negative-button error-code filter applies to all of them.
     */
    public static void showAlert(Activity activity, String title, String message, String positive, String negative, OnRangeChangedListener listener, int range, int errorRange) {
        showDefaultDialog(activity, title, message, positive, negative, listener, range, errorRange);
    }

    public static void showAlertDialog(Activity activity, String title, String message, String positive, String negative, OnRangeChangedListener listener, int range, int errorRange) {
        showDefaultDialog(activity, title, message, positive, negative, listener, range, errorRange);
    }

    public static void showDefaultAlert(Activity activity, String title, String message, String positive, String negative, OnRangeChangedListener listener, int range, int errorRange) {
        showDefaultDialog(activity, title, message, positive, negative, listener, range, errorRange);
    }

    public static void showDialog(Activity activity, String title, String message, String positive, String negative, OnRangeChangedListener listener, int range, int errorRange) {
        showDefaultDialog(activity, title, message, positive, negative, listener, range, errorRange);
    }

    public static void showConfirmDialog(Activity activity, String title, String message, String positive, String negative, OnRangeChangedListener listener, int range, int errorRange) {
        showDefaultDialog(activity, title, message, positive, negative, listener, range, errorRange);
    }

    public static void showTwoButtonDialog(Activity activity, String title, String message, String positive, String negative, OnRangeChangedListener listener, int range, int errorRange) {
        showDefaultDialog(activity, title, message, positive, negative, listener, range, errorRange);
    }

    public static void showErrorDialog(Activity activity, String title, String message, String positive, String negative, OnRangeChangedListener listener, int range, int errorRange) {
        showDefaultDialog(activity, title, message, positive, negative, listener, range, errorRange);
    }

    /** The failed order's dialog; the reason and source of the failure are not shown to the user. */
    public static void showOrderErrorDialog(Activity activity, String title, String message, String positive, String negative, OnRangeChangedListener listener, int range, int errorRange, ErrorMessage.OrderErrorResponse orderErrorResponse) {
        showDefaultDialog(activity, title, message, positive, negative, listener, range, errorRange);
    }

    /**
     * The five-argument showAlert, showInfoDialog and showSingleButtonDialog are all one-button
     * dialogs from showOfferDialog, whose tap always reports (0, 0).
     */
    public static void showAlert(Activity activity, String title, String message, String positive, OnRangeChangedListener listener) {
        showOfferDialog(activity, title, message, positive, listener);
    }

    public static void showInfoDialog(Activity activity, String title, String message, String positive, OnRangeChangedListener listener) {
        showOfferDialog(activity, title, message, positive, listener);
    }

    public static void showSingleButtonDialog(Activity activity, String title, String message, String positive, OnRangeChangedListener listener) {
        showOfferDialog(activity, title, message, positive, listener);
    }

    public static void showAlertDialogWithActionButton(Activity activity, String title, String message, String positive, String negative, OnRangeChangedListener listener, int range, int errorRange) {
        showDefaultDialog(activity, title, message, positive, negative, listener, range, errorRange);
    }

    /**
     * Shows a long snackbar; the (String, Activity) showAlert, showMessage and showMessageDialog
     * do the same.
     */
    public static void showNoInternetDialog(String message, Activity activity) {
        showSnackbar(message, activity);
    }

    public static void showAlert(String message, Activity activity) {
        showSnackbar(message, activity);
    }

    public static void showMessage(String message, Activity activity) {
        showSnackbar(message, activity);
    }

    public static void showMessageDialog(String message, Activity activity) {
        showSnackbar(message, activity);
    }

    public static void showToast(String message, Context context) {
        // Passes the arguments to Util.showToast in context-then-message order, with the short
        // duration.
        Util.showToast(context, message, Toast.LENGTH_SHORT);
    }

    /** The message on the current screen with an action, e.g. "No internet" with "Retry". */
    public static void showRetryMessage(int messageRes, int actionRes, View.OnClickListener action) {
        // Uses the activity that MyApplication currently records; when none is recorded, the guard
        // below makes the call do nothing.
        showRetryMessage(messageRes, actionRes, action, MyApplication.getInstance().currentActivity);
    }

    public static void showRetryMessage(int messageRes, int actionRes, View.OnClickListener action, Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            // LENGTH_INDEFINITE keeps the message up until its action is tapped or it is dismissed
            // another way. The null check skips showing when Util.makeSnackbar returns none.
            Snackbar snackbar = Util.makeSnackbar(activity, activity.findViewById(android.R.id.content),
                    activity.getString(messageRes), Snackbar.LENGTH_INDEFINITE);
            if (snackbar != null) {
                snackbar.setAction(actionRes, action);
                snackbar.show();
            }
        }
    }

    public static void showConfirmationDialog(AppCompatActivity activity, String screenName, ConfirmCallback callback) {
        // showConfirmationDialog, showCartStoreChangeDialog, showPickUpConfirmation and
        // showProceedConfirmation all open the same takeaway confirm, with screenName as the
        // analytics label.
        showTakeawayConfirm(activity, screenName, callback);
    }

    public static void showCartStoreChangeDialog(AppCompatActivity activity, String screenName, ConfirmCallback callback) {
        showTakeawayConfirm(activity, screenName, callback);
    }

    public static void showPickUpConfirmation(AppCompatActivity activity, String screenName, ConfirmCallback callback) {
        showTakeawayConfirm(activity, screenName, callback);
    }

    public static void showProceedConfirmation(AppCompatActivity activity, String screenName, ConfirmCallback callback) {
        showTakeawayConfirm(activity, screenName, callback);
    }

    public static String getMergedText(ArrayList<ServerCartItem.CartCalculation> list) {
        // Returns the same string as formatCalculations, including the empty result for an empty
        // list.
        return formatCalculations(list);
    }

    /**
     * Shows the alert (header, message and image) in a banner just below the toolbar. Closing it
     * records pref_is_home_alert_message, which keeps the home alert from showing again.
     */
    public static void showAlertMessage(Activity activity, View toolbar, AlertResponseData alert) {
        // Returns without showing anything when any argument is missing or the activity is
        // finishing.
        if (activity == null || activity.isFinishing() || toolbar == null || alert == null) {
            return;
        }
        try {
            PaymentAlertMessageBinding binding = PaymentAlertMessageBinding.inflate(activity.getLayoutInflater(), null, false);
            binding.tvTitle.setText(alert.header);
            binding.tvDescription.setText(alert.alertMessage);
            if (StringUtils.isEmpty(alert.imageUrl)) {
                binding.ivAlertLogo.setVisibility(View.GONE);
            } else {
                // Glide loads the URL that Util.getImageUrl builds and ties the request to this
                // activity's lifecycle.
                Glide.with(activity).load(Util.getImageUrl(alert.imageUrl, activity)).into(binding.ivAlertLogo);
            }
            if (alert.appearance != null && !StringUtils.isEmpty(alert.appearance.bgColor)) {
                // Color.parseColor throws on a malformed value such as "#12". The catch then logs
                // it before the popup is created, so no banner appears.
                binding.container.setBackgroundColor(Color.parseColor(alert.appearance.bgColor));
            }
            // Full width with wrapped height, so the banner spans the screen below the toolbar.
            PopupWindow popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.ivCloseIcon.setOnClickListener(v -> {
                // The flag is written through PrefUtil.setBoolean before the banner is dismissed.
                PrefUtil.putBoolean(activity, "pref_is_home_alert_message", true);
                popupWindow.dismiss();
            });
            // Posting defers the show until the toolbar is attached and laid out. The finishing
            // check is repeated because the activity may end before the posted code runs.
            toolbar.post(() -> {
                if (!activity.isFinishing()) {
                    popupWindow.showAsDropDown(toolbar);
                }
            });
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }
}
