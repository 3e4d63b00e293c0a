/*
 * Bottom sheet that lets the user pick English ("en") or Hindi ("hi"), shows matching terms text
 * with a view-more link, and reports the choice to an OnResultListener when Continue is tapped.
 * onCreate reads the source screen, onCreateView binds the views, wires the sheet's show, cancel
 * and state callbacks, and preselects the saved language through updateLanguageUi. After that,
 * onViewClicked handles the row taps, Continue and close. Each tap, dismissal and resume sends
 * analytics tagged with fromSource, and each exit sets the application's shared selectedAddressId
 * to this screen's name before dismissing.
 */
package com.Bralenor.activity.fragment.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.interfaces.OnResultListener;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.UnderlineLinkSpan;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ChooseLanguageBottomSheetFragment extends BottomSheetDialogFragment {
    public static final String TAG = ChooseLanguageBottomSheetFragment.class.getSimpleName();

    @BindView(R.id.btn_continue)
    TextView btnContinue;

    @BindView(R.id.rl_new_label)
    ImageView imgNewLabel;

    @BindView(R.id.ll_english)
    LinearLayout llEnglish;

    @BindView(R.id.ll_hindi)
    LinearLayout llHindi;

    @BindView(R.id.language_content)
    TextView mLanguageContent;

    @BindView(R.id.rb_select_english)
    ImageView rbEnglish;

    @BindView(R.id.rb_select_hindi)
    ImageView rbHindi;

    /**
     * Holds only "en" or "hi". updateLanguageUi and the row taps overwrite it, and Continue passes
     * it to the listener.
     */
    private String selectedLanguage = "en";
    /**
     * Stays empty unless the arguments carry a non-empty "from"; every analytics call here sends
     * it as the source screen.
     */
    private String fromSource = "";
    /**
     * Set in onCreate; BottomSheetStateListener reads it to hide the keyboard, and the close case
     * passes it to the tracker.
     */
    AppCompatActivity activity;
    /**
     * May stay null; only the Continue case calls it, after a null check.
     */
    private OnResultListener languageListener;

    /** A sheet opened from the named screen; onCreate reads it back as fromSource. */
    public static ChooseLanguageBottomSheetFragment newInstance(String from) {
        ChooseLanguageBottomSheetFragment fragment = new ChooseLanguageBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces any earlier listener; only the last one set sees the Continue result.
     */
    public void setListener(OnResultListener listener) {
        this.languageListener = listener;
    }

    /**
     * The cancel listener passes true (back press or outside touch), and BottomSheetStateListener
     * passes false. Since dismiss() sits inside the try, the sheet stays open if either tracker
     * throws, and only the error is logged.
     */
    final void dismissWithTracking(boolean isDismissedThroughBackPressed) {
        try {
            AnalyticsTracker.trackBackClick(getActivity(), "Change language leaf", isDismissedThroughBackPressed, "Change language leaf", MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().getGeneralEvents().setScreenName("Change language leaf").physicalBack(isDismissedThroughBackPressed).trackBackClick();
            // Overwritten only after both trackers have read the previous value.
            MyApplication.getInstance().selectedAddressId = "Change language leaf";
            dismiss();
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Preselects a radio button from the saved "selected_language_code", which defaults to "en".
     * Any other stored value, "hi" or not, takes the Hindi branch. Views must already be bound, so
     * it runs after ButterKnife.bind in onCreateView.
     */
    private void updateLanguageUi() {
        BaseConfigResponse cachedConfigResponse = Util.getCachedConfigResponse(getActivity());
        if (PrefUtil.getString2(getContext(), "selected_language_code", "en").equals("en")) {
            this.selectedLanguage = "en";
            this.rbEnglish.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio_active));
            this.rbHindi.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio));
            this.btnContinue.setText(getContext().getResources().getString(R.string.text_continue_in_english));
            // Without a cached config or its languageTnc, the bundled string resource is shown
            // instead of the server text.
            if (cachedConfigResponse == null || cachedConfigResponse.languageTnc == null) {
                this.mLanguageContent.setText(getString(R.string.text_language_content_in_english));
            } else {
                this.mLanguageContent.setText(cachedConfigResponse.languageTnc.englishTncText);
            }
            // Must follow setText, because applyReadMore saves the text present at call time as
            // the full text it restores later.
            applyReadMore(this.mLanguageContent, 2, getString(R.string.text_view_more), true);
            this.imgNewLabel.setImageResource(R.drawable.new_tag);
            return;
        }
        this.selectedLanguage = "hi";
        this.rbHindi.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio_active));
        this.rbEnglish.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio));
        this.btnContinue.setText(getContext().getResources().getString(R.string.text_continue_in_hindi));
        if (cachedConfigResponse == null || cachedConfigResponse.languageTnc == null) {
            this.mLanguageContent.setText(getString(R.string.text_language_content_in_hindi));
        } else {
            this.mLanguageContent.setText(cachedConfigResponse.languageTnc.hindiTncText);
        }
        applyReadMore(this.mLanguageContent, 2, getString(R.string.text_view_more_hindi), true);
        this.imgNewLabel.setImageResource(R.drawable.new_tag_hindi);
    }

    /**
     * Makes the first occurrence of expandText clickable. When expandText is absent the text comes back
     * unchanged. With expandOnClick true, a click restores the full text kept in the view tag.
     */
    private static SpannableStringBuilder createLinkSpan(Spanned spanned, final TextView textView, final int maxLines, final String expandText, final boolean expandOnClick) {
        String charSequence = spanned.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        // When expandText is not in the parsed text, no span is added and the text stays unlinked.
        if (charSequence.contains(expandText)) {
            // The span runs from the first index of expandText to that index plus its length.
            spannableStringBuilder.setSpan(new UnderlineLinkSpan(false) {
                @Override // com.Bralenor.utils.UnderlineLinkSpan, android.text.style.ClickableSpan
                public void onClick(View view) {
                    if (expandOnClick) {
                        // Setting the same layout params requests a new layout, so the view can
                        // grow to show the full text.
                        textView.setLayoutParams(textView.getLayoutParams());
                        // The tag holds the text saved by applyReadMore before truncation. No new
                        // layout listener is added, so the restored text stays untruncated.
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                    }
                }
            }, charSequence.indexOf(expandText), charSequence.indexOf(expandText) + expandText.length(), 0);
        }
        return spannableStringBuilder;
    }

    /**
     * Cuts the view's text to maxLines after the next layout, appends expandText, and turns it
     * into a link that restores the full text when expandOnClick is true. It works on whatever
     * text is set when called, so callers set the text first.
     */
    public static void applyReadMore(final TextView textView, final int maxLines, final String expandText, final boolean expandOnClick) {
        // Keeps the untruncated text so the link's onClick can put it back.
        textView.setTag(textView.getText());
        // Line ends are known only after layout, so the cut is deferred to the first global layout
        // pass.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                String truncatedText;
                // Removed at once so the setText calls below, which trigger new layouts, do not
                // truncate again; each applyReadMore call truncates at most once.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (maxLines == 0) {
                    int lineEnd = textView.getLayout().getLineEnd(0);
                    // With maxLines == 0 only the first line is kept. The cut leaves room for the link
                    // text plus a space.
                    truncatedText = textView.getText().subSequence(0, (lineEnd - expandText.length()) + 1) + " " + expandText;
                } else if (maxLines <= 0 || textView.getLineCount() <= maxLines) {
                    // Text fits within the line limit: keep it whole, without the link
                    int lastLineEnd = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                    textView.setText("" + textView.getText().subSequence(0, lastLineEnd));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                } else {
                    truncatedText = textView.getText().subSequence(0, (textView.getLayout().getLineEnd(maxLines - 1) - expandText.length()) + 1) + " " + expandText;
                }
                textView.setText(truncatedText);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // The truncated string is parsed as HTML before linking, so createLinkSpan
                // searches for expandText in the parsed text.
                textView.setText(ChooseLanguageBottomSheetFragment.createLinkSpan(Html.fromHtml(textView.getText().toString()), textView, maxLines, expandText, expandOnClick), TextView.BufferType.SPANNABLE);
            }
        });
    }

    /**
     * Only the first tracker is guarded; a failure there is logged and the second still runs.
     */
    private void trackScreenView() {
        try {
            AnalyticsTracker.postScreenViewWithCd84(getContext(), "Change language leaf", MyApplication.getInstance().selectedAddressId, this.fromSource);
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        JFlEvents.getInstance().getScreenViewEvents().setLanguageLeafPath(this.fromSource).setPageName("Change language leaf").sendScreenView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // 16 is the platform's adjust-resize soft-input mode, so the window resizes when the
        // keyboard shows.
        getActivity().getWindow().setSoftInputMode(16);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetDialogFragment, androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = (AppCompatActivity) getActivity();
        // Style 0 is the normal dialog style, combined with the transparent theme.
        setStyle(0, R.style.DialogStyleTransparent);
        // With no arguments or an empty "from", fromSource keeps its empty default.
        if (getArguments() == null || StringUtils.isEmpty(getArguments().getString("from"))) {
            return;
        }
        this.fromSource = getArguments().getString("from");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates with the app theme wrapped over the activity, whatever theme the dialog's
        // inflater carries.
        View inflate = layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme)).inflate(R.layout.fragment_choose_language_bottomsheet, viewGroup, false);
        ButterKnife.bind(this, inflate);
        final ChooseLanguageBottomSheetFragment dialog = this;
        // getDialog is already available because a DialogFragment creates its dialog before
        // onCreateView.
        dialog.getDialog().setCanceledOnTouchOutside(true);
        // Runs when the dialog is shown, once the sheet view exists and has a measured height.
        dialog.getDialog().setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            View findViewById = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            // State 3 opens the sheet fully, and the peek height is set to the sheet's full
            // height.
            BottomSheetBehavior.from(findViewById).setState(3);
            BottomSheetBehavior.from(findViewById).setPeekHeight(findViewById.getHeight());
            // Back press or an outside touch cancels the dialog, which is tracked as a back press.
            bottomSheetDialog.setOnCancelListener(dialogInterface2 -> dialog.dismissWithTracking(true));
            // Added only after the sheet is expanded, so hidden and collapsed states reached later
            // dismiss the sheet.
            BottomSheetBehavior.from(findViewById).addBottomSheetCallback(new BottomSheetStateListener(dialog));
        });
        // Runs after binding so the radio buttons, label and text reflect the saved language
        // before the sheet appears.
        updateLanguageUi();
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        // Sent on every resume, including a return to the sheet, and before the superclass call.
        trackScreenView();
        super.onResume();
    }

    @OnClick({R.id.ll_english, R.id.ll_hindi, R.id.btn_continue, R.id.iv_close})
    public void onViewClicked(View view) {
        try {
            // Read once per click; only the two row cases use it, and null is allowed.
            BaseConfigResponse cachedConfigResponse = Util.getCachedConfigResponse(getActivity());
            switch (view.getId()) {
                case R.id.btn_continue:
                    try {
                        // The listener is called before any tracker runs, so a tracking failure
                        // cannot stop the result from reaching it.
                        OnResultListener listener = this.languageListener;
                        if (listener != null) {
                            listener.onResult(this.selectedLanguage);
                        }
                        if (this.selectedLanguage.equals("en")) {
                            AnalyticsTracker.trackGeneralEvent(getContext(), "Changelanguageleaf", "Change language leaf", "Continue in English", "English", "Change language leaf", MyApplication.getInstance().selectedAddressId, this.fromSource);
                            JFlEvents.getInstance().getGeneralEvents().setEventCategory("Change language leaf").setEventAction("Continue in English").setEventLabel("English").setSourceScreen(this.fromSource).setScreenName("Change language leaf").sendEvent("Changelanguageleaf");
                            EventBuilder.createNamed("Language Selected").withObjectAttribute("English/Hindi", "English").withScreenName("Change language leaf").build();
                        } else {
                            AnalyticsTracker.trackGeneralEvent(getContext(), "Changelanguageleaf", "Change language leaf", "Continue in Hindi", "Hindi", "Change language leaf", MyApplication.getInstance().selectedAddressId, this.fromSource);
                            JFlEvents.getInstance().getGeneralEvents().setEventCategory("Change language leaf").setEventAction("Continue in Hindi").setEventLabel("Hindi").setSourceScreen(this.fromSource).setScreenName("Change language leaf").sendEvent("Changelanguageleaf");
                            EventBuilder.createNamed("Language Selected").withObjectAttribute("English/Hindi", "Hindi").withScreenName("Change language leaf").build();
                        }
                    } catch (Exception e) {
                        DominosLog.logError(TAG, e.getMessage());
                    }
                    // Outside the inner try, so the Continue and close cases always update the
                    // shared field and dismiss, even when tracking throws.
                    MyApplication.getInstance().selectedAddressId = "Change language leaf";
                    dismiss();
                    return;
                // Only reports which language was selected at close time; the listener is not
                // called.
                case R.id.iv_close:
                    // Close button: log the dismissal with the currently selected language
                    try {
                        if (this.selectedLanguage.equals("en")) {
                            AnalyticsTracker.trackGeneralEvent(this.activity, "Changelanguageleaf", "Change language leaf", "Click on cross", "English", "Change language leaf", MyApplication.getInstance().selectedAddressId, this.fromSource);
                            JFlEvents.getInstance().getGeneralEvents().setEventCategory("Change language leaf").setEventAction("Click on cross").setEventLabel("English").setSourceScreen(this.fromSource).setScreenName("Change language leaf").sendEvent("Changelanguageleaf");
                        } else {
                            AnalyticsTracker.trackGeneralEvent(this.activity, "Changelanguageleaf", "Change language leaf", "Click on cross", "Hindi", "Change language leaf", MyApplication.getInstance().selectedAddressId, this.fromSource);
                            JFlEvents.getInstance().getGeneralEvents().setEventCategory("Change language leaf").setEventAction("Click on cross").setEventLabel("Hindi").setSourceScreen(this.fromSource).setScreenName("Change language leaf").sendEvent("Changelanguageleaf");
                        }
                    } catch (Exception e) {
                        DominosLog.logError(TAG, e.getMessage());
                    }
                    MyApplication.getInstance().selectedAddressId = "Change language leaf";
                    dismiss();
                    return;
                // Same UI changes as updateLanguageUi, but driven by the tap. Nothing is saved
                // here; the choice leaves the sheet only through the listener on Continue.
                case R.id.ll_english:
                    this.selectedLanguage = "en";
                    this.rbEnglish.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio_active));
                    this.rbHindi.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio));
                    this.btnContinue.setText(getContext().getResources().getString(R.string.text_continue_in_english));
                    if (cachedConfigResponse == null || cachedConfigResponse.languageTnc == null) {
                        this.mLanguageContent.setText(getString(R.string.text_language_content_in_english));
                    } else {
                        this.mLanguageContent.setText(cachedConfigResponse.languageTnc.englishTncText);
                    }
                    applyReadMore(this.mLanguageContent, 2, getString(R.string.text_view_more), true);
                    this.imgNewLabel.setImageResource(R.drawable.new_tag);
                    try {
                        AnalyticsTracker.trackGeneralEvent(getContext(), "Changelanguageleaf", "Change language leaf", "Select language", "English", "Change language leaf", MyApplication.getInstance().selectedAddressId, this.fromSource);
                    } catch (Exception e) {
                        DominosLog.logError(TAG, e.getMessage());
                    }
                    JFlEvents.getInstance().getGeneralEvents().setEventCategory("Change language leaf").setEventAction("Select language").setEventLabel("English").setSourceScreen(this.fromSource).setScreenName("Change language leaf").sendEvent("Changelanguageleaf");
                    return;
                case R.id.ll_hindi:
                    this.selectedLanguage = "hi";
                    this.rbHindi.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio_active));
                    this.rbEnglish.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio));
                    this.btnContinue.setText(getContext().getResources().getString(R.string.text_continue_in_hindi));
                    if (cachedConfigResponse == null || cachedConfigResponse.languageTnc == null) {
                        this.mLanguageContent.setText(getString(R.string.text_language_content_in_hindi));
                    } else {
                        this.mLanguageContent.setText(cachedConfigResponse.languageTnc.hindiTncText);
                    }
                    applyReadMore(this.mLanguageContent, 2, getString(R.string.text_view_more_hindi), true);
                    this.imgNewLabel.setImageResource(R.drawable.new_tag_hindi);
                    try {
                        AnalyticsTracker.trackGeneralEvent(getContext(), "Changelanguageleaf", "Change language leaf", "Select language", "Hindi", "Change language leaf", MyApplication.getInstance().selectedAddressId, this.fromSource);
                        JFlEvents.getInstance().getGeneralEvents().setEventCategory("Change language leaf").setEventAction("Select language").setEventLabel("Hindi").setSourceScreen(this.fromSource).setScreenName("Change language leaf").sendEvent("Changelanguageleaf");
                    } catch (Exception e) {
                        DominosLog.logError(TAG, e.getMessage());
                    }
                    return;
                // Clicks from any other view are ignored.
                default:
                    return;
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }
}
