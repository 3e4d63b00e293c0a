/*
 * Collects a contact's first name, last name, mobile number and email, prefills them from stored
 * preferences, and passes the result to the hosting activity. onCreateView reads the fragment
 * arguments and binds the views. It then picks the heading, button text and analytics screen name
 * from the login state and action type, prefills the fields, attaches the text watchers and sets
 * the submit state. Each edit goes through EntryTextWatcher, which refreshes the character
 * counters, sends analytics and re-checks whether submit is allowed. A global layout listener
 * detects the soft keyboard and scrolls the form when it opens. Submitting writes the values back
 * to preferences, attaches them to the selected address and notifies the listener.
 */
package com.Bralenor.activity.fragment.address;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.interfaces.ContactActionListener;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.UserDetail;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.viewModel.MyProfileViewModel;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddContactFragment extends Fragment {

    /**
     * Set only when the hosting activity implements ContactActionListener. When it is null, submit
     * still saves preferences and sends analytics, but no callback runs.
     */
    private ContactActionListener listener;
    /**
     * Filled from the "action_type" argument. "edit_address" switches the heading and button texts
     * in onCreateView, and "add_contact_and_confirm" selects which listener callback submit uses.
     */
    private String actionType = "";
    /**
     * Address passed in as "selected_address". It may stay null; submit then skips attaching the
     * user details and hands null to the listener.
     */
    private MyAddress selectedAddress;
    /**
     * Remembers the keyboard state between layout passes, so the scroll runs once on the
     * closed-to-open change and not on every layout.
     */
    private boolean keyboardOpen;
    /**
     * One flag per field, so the "Text entry attempted" event fires at most once per field for the
     * life of this fragment instance.
     */
    private boolean firstNameTracked, lastNameTracked, phoneTracked, emailTracked;
    private MyProfileViewModel viewModel;
    private AppCompatActivity activity;
    /**
     * Analytics screen name. It is set in onCreateView before any watcher, onResume or submit
     * reads it.
     */
    private String screenName;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.til_phone)
    TextInputLayout tilPhone;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.tv_phone_counter)
    TextView tvPhoneCounter;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.til_first_name)
    TextInputLayout tilFirstName;
    @BindView(R.id.tv_first_name_counter)
    TextView tvFirstNameCounter;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.til_last_name)
    TextInputLayout tilLastName;
    @BindView(R.id.tv_last_name_counter)
    TextView tvLastNameCounter;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;
    @BindView(R.id.tv_phone_total)
    TextView tvPhoneTotal;
    @BindView(R.id.tv_first_name_total)
    TextView tvFirstNameTotal;
    @BindView(R.id.tv_last_name_total)
    TextView tvLastNameTotal;
    /**
     * Root layout whose global layout passes drive the keyboard detection below.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_label)
    TextView tvLabel;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resize mode shrinks the content area while the keyboard is up, so the scroll view can
        // bring the lower fields into view above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once here; the watchers, updateCounter and submit use it for colours, analytics
        // and user attributes.
        activity = (AppCompatActivity) getActivity();
        if (activity instanceof ContactActionListener) listener = (ContactActionListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any failure while reading the arguments is only logged, and the field defaults stay in
        // place.
        try {
            actionType = getArguments().getString("action_type");
            if (getArguments().getSerializable("selected_address") != null)
                selectedAddress = (MyAddress) getArguments().getSerializable("selected_address");
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = inflater.inflate(R.layout.fragment_add_contact, container, false);
        viewModel = ViewModelProviders.of(this).get(MyProfileViewModel.class);
        // Binding must happen before any of the following lines touch the bound view fields.
        ButterKnife.bind(this, view);
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Three cases: a logged-in user editing an address, a logged-in user in any other flow,
        // and a user who is not logged in.
        if (Util.isUserLoggedIn(getContext())) {
            if (actionType.equalsIgnoreCase("edit_address")) {
                tvLabel.setText(getString(R.string.text_edit_contact_details));
                tvBottomSubmit.setText(getString(R.string.text_update_continue));
                screenName = "Edit contact details leaf";
            } else {
                tvLabel.setText(getString(R.string.text_confirm_contact_details));
                tvBottomSubmit.setText(getString(R.string.text_save_continue));
                screenName = "Confirm contact details leaf";
            }
        } else {
            tvLabel.setText(getString(R.string.text_add_contact_details));
            tvBottomSubmit.setText(getString(R.string.text_save_continue));
            screenName = "Add contact details leaf";
        }
        // Prefill runs before the watchers are attached, so its setText calls send no "Text entry
        // attempted" events and do not set the tracked flags. Counters are set through
        // updateCounter instead. The submit state is computed last so it reflects the prefilled
        // values.
        prefillFields();
        addTextWatchers();
        updateSubmitState();
        return view;
    }

    /**
     * Detects the keyboard by comparing the root view height with the height of the visible window
     * frame.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {

            // Layout passes can arrive when the fragment has no view, and getView would then be
            // null below.
            if (getView() == null) return;

            Rect r = new Rect();
            getView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getView().getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - (r.bottom - r.top);

            // Example: root height 1920 and frame 63..1000 give 1920 - 937 = 983, above 300, so
            // the keyboard counts as open. A frame of 63..1920 gives 63, below 300, so it counts
            // as closed. A value of exactly 300 leaves the current state unchanged.
            if (!keyboardOpen) {
                if (keypadHeight > 300) {
                    // keyboard is opened
                    keyboardOpen = true;

                    // Posted so the scroll runs after the resized layout has been applied, not in
                    // the middle of this layout pass.
                    nsv.post(() -> scrollToBottom());
                }
            } else {
                // below 300 pixels the keyboard is taken as closed
                if (keypadHeight < 300) {
                    keyboardOpen = false;
                }
            }
        }

        private void scrollToBottom() {
            // Scrolls toward the scroll view's bottom coordinate so the lower fields of the form
            // come into view above the keyboard.
            nsv.smoothScrollTo(0, nsv.getBottom());
        }
    };


    /**
     * Called only after prefill. Each watcher keeps its own EditText, so one class can serve all
     * four fields.
     */
    private void addTextWatchers() {
        etPhone.addTextChangedListener(new EntryTextWatcher(etPhone));
        etFirstName.addTextChangedListener(new EntryTextWatcher(etFirstName));
        etLastName.addTextChangedListener(new EntryTextWatcher(etLastName));
        etEmail.addTextChangedListener(new EntryTextWatcher(etEmail));
    }

    /**
     * Routes every change by the id of the watched view. The view is stored as given, so it must
     * be one of the four bound fields for a case to match.
     */
    private class EntryTextWatcher implements TextWatcher {

        private View view;

        EntryTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {
            try {
                switch (view.getId()) {
                    case R.id.et_first_name: {
                        tvFirstNameCounter.setText(s.toString().length() + "");
                        // Names turn red from 25 characters. Exactly 30 characters sends "Exceed
                        // text limit". Example: typing the 25th character turns the counter and
                        // total red, and deleting back to 24 restores the title colour. The limit
                        // event fires every time the length becomes 30, including after deleting
                        // to 29 and typing again.
                        if (s.toString().length() >= 25) {
                            tvFirstNameCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                            tvFirstNameTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                            if (s.toString().length() == 30) {
                                AnalyticsTracker.trackEvent(activity, "Exceed_text_limit", "Exceed text limit", screenName, "First name", screenName, MyApplication.getInstance().screenSource);
                                JFlEvents.getInstance().newEvent().setCategory("Exceed text limit").setAction(screenName).setLabel("First name").setScreenName(screenName).send("Exceed_text_limit");
                            }
                        } else {
                            tvFirstNameCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                            tvFirstNameTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                        }

                        // Only the first change to this field sends the entry-attempt event.
                        if (!firstNameTracked) {
                            firstNameTracked = true;
                            AnalyticsTracker.trackEvent(activity, "Add_contact_details", "Add contact details", "Text entry attempted", "First name", screenName, MyApplication.getInstance().screenSource);
                            JFlEvents.getInstance().newEvent().setCategory("Add contact details").setAction("Text entry attempted").setLabel("First name").setScreenName(screenName).send("Add_contact_details");
                        }

                    }
                    break;
                    // Same thresholds and events as the first name, applied to the last name's own
                    // counter and total.
                    case R.id.et_last_name: {
                        tvLastNameCounter.setText(s.toString().length() + "");
                        if (s.toString().length() >= 25) {
                            tvLastNameCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                            tvLastNameTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                            if (s.toString().length() == 30) {
                                AnalyticsTracker.trackEvent(activity, "Exceed_text_limit", "Exceed text limit", screenName, "Last name", screenName, MyApplication.getInstance().screenSource);
                                JFlEvents.getInstance().newEvent().setCategory("Exceed text limit").setAction(screenName).setLabel("Last name").setScreenName(screenName).send("Exceed_text_limit");
                            }
                        } else {
                            tvLastNameCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                            tvLastNameTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                        }

                        if (!lastNameTracked) {
                            lastNameTracked = true;
                            AnalyticsTracker.trackEvent(activity, "Add_contact_details", "Add contact details", "Text entry attempted", "Last name", screenName, MyApplication.getInstance().screenSource);
                            JFlEvents.getInstance().newEvent().setCategory("Add contact details").setAction("Text entry attempted").setLabel("Last name").setScreenName(screenName).send("Add_contact_details");
                        }

                    }
                    break;

                    case R.id.et_phone: {
                        tvPhoneCounter.setText(s.toString().length() + "");
                        // The phone number turns red from 7 characters and sends the limit event
                        // at 9, the exact length updateSubmitState requires.
                        if (s.toString().length() >= 7) {
                            tvPhoneCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                            tvPhoneTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                            if (s.toString().length() == 9) {
                                AnalyticsTracker.trackEvent(activity, "Exceed_text_limit", "Exceed text limit", screenName, "Mobile no.", screenName, MyApplication.getInstance().screenSource);
                                JFlEvents.getInstance().newEvent().setCategory("Exceed text limit").setAction(screenName).setLabel("Mobile no.").setScreenName(screenName).send("Exceed_text_limit");
                            }
                        } else {
                            tvPhoneCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                            tvPhoneTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                        }

                        if (!phoneTracked) {
                            phoneTracked = true;
                            AnalyticsTracker.trackEvent(activity, "Add_contact_details", "Add contact details", "Text entry attempted", "Mobile no.", screenName, MyApplication.getInstance().screenSource);
                            JFlEvents.getInstance().newEvent().setCategory("Add contact details").setAction("Text entry attempted").setLabel("Mobile no.").setScreenName(screenName).send("Add_contact_details");
                        }

                    }
                    break;

                    // Email has no counter; only the first-entry event is sent.
                    case R.id.et_email:
                        if (!emailTracked) {
                            emailTracked = true;
                            AnalyticsTracker.trackEvent(activity, "Add_contact_details", "Add contact details", "Text entry attempted", "Email ID", screenName, MyApplication.getInstance().screenSource);
                            JFlEvents.getInstance().newEvent().setCategory("Add contact details").setAction("Text entry attempted").setLabel("Email ID").setScreenName(screenName).send("Add_contact_details");
                        }
                        break;
                }
            } catch (Exception e) {
                // Failures in counters or analytics are only logged. updateSubmitState sits
                // outside the try, so it still runs.
                e.printStackTrace();
            }
            // Re-checks the whole form after any single field changes.
            updateSubmitState();
        }
    }


    /**
     * Submit is enabled only when the phone has exactly 9 characters, both names are non-empty,
     * and the email is non-empty and passes Util.isValidEmail. Example: an 8-character phone
     * disables the button and dims it to 30% opacity, even when all other fields are filled.
     */
    private void updateSubmitState() {
        if (StringUtils.isEmpty(etPhone.getText().toString())
                || etPhone.getText().toString().length() != 9 || StringUtils.isEmpty(etFirstName.getText().toString())
                || StringUtils.isEmpty(etLastName.getText().toString())
                || StringUtils.isEmpty(etEmail.getText().toString())
                || !Util.isValidEmail(etEmail.getText().toString())) {
            tvBottomSubmit.setEnabled(false);
            tvBottomSubmit.setAlpha(0.3f);
        } else {
            tvBottomSubmit.setEnabled(true);
            tvBottomSubmit.setAlpha(1f);
        }
    }


    @Override
    public void onResume() {
        // Sends the screen view on every resume, using the name chosen in onCreateView.
        BaseActivity.sendScreenViewEvent(screenName);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Removed here because the listener reads getView and nsv, which belong to the view being
        // destroyed.
        rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroyView();
    }

    private void prefillFields() {

        // Each stored value is copied only when it is non-empty. Counters are updated directly
        // because the watchers are not attached yet.
        if (!StringUtils.isEmpty(PrefUtil.getString(getContext(), "pref_first_name", ""))) {
            etFirstName.setText(PrefUtil.getString(getContext(), "pref_first_name", ""));
            updateCounter(etFirstName, etFirstName.length());
        }

        if (!StringUtils.isEmpty(PrefUtil.getString(getContext(), "pref_last_name", ""))) {
            etLastName.setText(PrefUtil.getString(getContext(), "pref_last_name", ""));
            updateCounter(etLastName, etLastName.length());
        }

        if (!StringUtils.isEmpty(PrefUtil.getString(getContext(), "pref_user_mobile", ""))) {
            etPhone.setText(PrefUtil.getString(getContext(), "pref_user_mobile", ""));
            updateCounter(etPhone, etPhone.length());
        }

        // Email has no counter, so nothing beyond setText is needed.
        if (!StringUtils.isEmpty(PrefUtil.getString(getContext(), "pref_email", "")))
            etEmail.setText(PrefUtil.getString(getContext(), "pref_email", ""));

        // For a logged-in user the phone is set again from preferences, even when that value is
        // empty, then locked and dimmed. Focus goes to the first of first name, last name and
        // email that has no stored value; when all three are stored, no focus is requested. This
        // uses the "is_login" preference rather than Util.isUserLoggedIn.
        if (PrefUtil.getBoolean(getActivity(), "is_login", false)) {
            etPhone.setText(PrefUtil.getString(getContext(), "pref_user_mobile", ""));
            etPhone.setEnabled(false);
            etPhone.setAlpha(.36f);
            if (StringUtils.isEmpty(PrefUtil.getString(getContext(), "pref_first_name", "")))
                etFirstName.requestFocus();
            else if (StringUtils.isEmpty(PrefUtil.getString(getContext(), "pref_last_name", "")))
                etLastName.requestFocus();
            else if (StringUtils.isEmpty(PrefUtil.getString(getContext(), "pref_email", "")))
                etEmail.requestFocus();
        } else {
            // Without a login the phone field is editable and gets focus first.
            etPhone.requestFocus();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateCounter(EditText view, int length) {
        try {
            int i = view.getId();
            if (i == R.id.et_first_name) {
                tvFirstNameCounter.setText(length + "");
                if (length >= 25) {
                    tvFirstNameCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                    tvFirstNameTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                } else {
                    tvFirstNameCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                    tvFirstNameTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                }
            } else if (i == R.id.et_last_name) {
                tvLastNameCounter.setText(length + "");
                if (length >= 25) {
                    tvLastNameCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                    tvLastNameTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                } else {
                    tvLastNameCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                    tvLastNameTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                }
            } else if (i == R.id.et_phone) {
                tvPhoneCounter.setText(length + "");
                if (length >= 7) {
                    tvPhoneCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                    tvPhoneTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_red));
                } else {
                    tvPhoneCounter.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                    tvPhoneTotal.setTextColor(ContextCompat.getColor(activity, R.color.dom_title_txt_color));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_bottom_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_bottom_submit) {
            // Overwrites the stored values so the next prefill shows what was submitted.
            PrefUtil.putString(getContext(), "pref_user_mobile", etPhone.getText().toString());
            PrefUtil.putString(getContext(), "pref_first_name", etFirstName.getText().toString());
            PrefUtil.putString(getContext(), "pref_last_name", etLastName.getText().toString());
            PrefUtil.putString(getContext(), "pref_email", etEmail.getText().toString());
            UserDetail userDetail = new UserDetail();
            userDetail.firstName = etFirstName.getText().toString();
            userDetail.lastName = etLastName.getText().toString();
            userDetail.mobile = etPhone.getText().toString();
            userDetail.email = etEmail.getText().toString();

            // User details are attached only when an address was passed in; otherwise they reach
            // the listener nowhere but preferences.
            if (selectedAddress != null)
                selectedAddress.userDetail = userDetail;

            if (listener != null) {
                // "add_contact_and_confirm" goes to onAddContactAndConfirm; every other action
                // type, including edit, goes to onContactDetailsSaved.
                if (actionType.equalsIgnoreCase("add_contact_and_confirm")) {
                    listener.onAddContactAndConfirm(selectedAddress);
                } else {
                    listener.onContactDetailsSaved(selectedAddress);
                }
            }

            // Analytics and user attributes are sent after the listener callback and use the
            // cached activity rather than the fragment's view.
            AnalyticsTracker.trackEvent(activity, "Add_contact_details", "Add contact details", "Save & continue", null, screenName, MyApplication.getInstance().screenSource);
            JFlEvents.getInstance().newEvent().setCategory("Add contact details").setAction("Save & continue").setScreenName(screenName).send("Add_contact_details");
            MoengageUtils.setUserAttributes(activity, userDetail.firstName, userDetail.lastName, userDetail.mobile, userDetail.email, true);
            // The mobile number serves as the user identity.
            MoengageUtils.setUserIdentity(activity, userDetail.mobile);
        }
    }
}
