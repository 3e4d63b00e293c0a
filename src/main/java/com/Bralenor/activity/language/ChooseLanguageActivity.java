/*
 * Shows a two-option language picker, English or Hindi, that the back button cannot dismiss.
 * selectedCode starts as "en" to match the English radio that onCreate draws as active. Tapping a
 * card changes the code, swaps the radio images, relabels the continue button and shows that
 * language's terms text, using the cached config when it has one and bundled strings otherwise.
 * Continue sends analytics and then saves English at once; Hindi first downloads its language file
 * and stores the file's maps on MyApplication. saveLanguage persists the code, sets the locale and
 * finishes with RESULT_OK.
 */
package com.Bralenor.activity.language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseLanguageFileModel;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.LocaleHelper;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.viewModel.LanguageViewModel;
import com.bralenor.srilanka.R;

public class ChooseLanguageActivity extends BaseActivity {

    @BindView(R.id.cv_english)
    CardView cvEnglish;
    @BindView(R.id.cv_hindi)
    CardView cvHindi;
    @BindView(R.id.radio_english)
    ImageView radioEnglish;
    @BindView(R.id.radio_hindi)
    ImageView radioHindi;
    @BindView(R.id.btn_continue)
    TextView btnContinue;
    @BindView(R.id.language_content)
    TextView mLanguageContent;


    /**
     * Obtained in onCreate. fetchLanguageFile observes its LiveData with this activity as the
     * lifecycle owner.
     */
    LanguageViewModel viewModel;
    /**
     * The default matches the initial English state, so continuing without a tap saves "en".
     */
    String selectedCode = "en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        ButterKnife.bind(this);
        updateAppLaunchOldFlow(false);
        viewModel = ViewModelProviders.of(this)
                .get(LanguageViewModel.class);

        // The starting labels and terms text mirror the English card.
        btnContinue.setText(getString(R.string.text_continue_in_english));

        BaseConfigResponse configResponse = Util.getCachedConfigResponse(this);
        // Falls back to the bundled English string when there is no cached config or it has no
        // languageTnc.
        if (configResponse != null && configResponse.languageTnc != null)
            mLanguageContent.setText(configResponse.languageTnc.englishTncText);
        else
            mLanguageContent.setText(getString(R.string.text_language_content_in_english));
        radioEnglish.setImageDrawable(getResources().getDrawable(R.drawable.radio_active));
        radioHindi.setImageDrawable(getResources().getDrawable(R.drawable.radio));
    }

    @Override
    protected void onResume() {
        BaseActivity.sendScreenViewEvent("Select Language Splash Screen");
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled until a language is chosen
    }

    @OnClick({R.id.cv_english, R.id.cv_hindi, R.id.btn_continue})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.cv_english:
                    selectedCode = "en";
                    radioEnglish.setImageDrawable(getResources().getDrawable(R.drawable.radio_active));
                    radioHindi.setImageDrawable(getResources().getDrawable(R.drawable.radio));
                    btnContinue.setText(getString(R.string.text_continue_in_english));

                    // Same fallback rule as in onCreate: config text first, bundled string
                    // otherwise.
                    BaseConfigResponse configResponse = Util.getCachedConfigResponse(this);
                    if (configResponse != null && configResponse.languageTnc != null)
                        mLanguageContent.setText(configResponse.languageTnc.englishTncText);
                    else
                        mLanguageContent.setText(getString(R.string.text_language_content_in_english));

                    // Analytics runs in its own try, so a tracking failure leaves the selection
                    // already shown in place.
                    try {
                        AnalyticsTracker.trackEventWithCd3(ChooseLanguageActivity.this, "SelectLanguageSplash", "Select Language Splash", "Select Language", "English", "Select Language Splash Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().getGeneralEvents()
                                .setCategory("Select Language Splash")
                                .setAction("Select Language")
                                .setLabel("English")
                                .setScreenName("Select Language Splash Screen")
                                .sendEvent("SelectLanguageSplash");
                    } catch (Exception ex){
                        DominosLog.logError("ChooseLanguageActivity", ex.getMessage());
                    }
                    break;
                case R.id.cv_hindi:
                    // This code is later passed to the file fetch and saved.
                    selectedCode = "hi";
                    radioHindi.setImageDrawable(getResources().getDrawable(R.drawable.radio_active));
                    radioEnglish.setImageDrawable(getResources().getDrawable(R.drawable.radio));
                    btnContinue.setText(getResources().getString(R.string.text_continue_in_hindi));

                    // Uses the Hindi terms text from config, or the bundled Hindi string when
                    // there is none.
                    BaseConfigResponse configResponsE = Util.getCachedConfigResponse(this);
                    if (configResponsE != null && configResponsE.languageTnc != null)
                        mLanguageContent.setText(configResponsE.languageTnc.hindiTncText);
                    else
                        mLanguageContent.setText(getString(R.string.text_language_content_in_hindi));

                    try {
                        AnalyticsTracker.trackEventWithCd3(ChooseLanguageActivity.this, "SelectLanguageSplash", "Select Language Splash", "Select language", "Hindi", "Select Language Splash Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().getGeneralEvents()
                                .setCategory("Select Language Splash")
                                .setAction("Select language")
                                .setLabel("Hindi")
                                .setScreenName("Select Language Splash Screen")
                                .sendEvent("SelectLanguageSplash");
                    } catch (Exception ex){
                        DominosLog.logError("ChooseLanguageActivity", ex.getMessage());
                    }
                    break;
                case R.id.btn_continue:
                    try {
                        // Only "en" and "hi" can be set on this screen, so any other value is
                        // reported as Hindi.
                        if (!selectedCode.equals("en")) {
                            AnalyticsTracker.trackEventWithCd3(ChooseLanguageActivity.this, "SelectLanguageSplash", "Select Language Splash", "Save & Continue", "Hindi", "Select Language Splash Screen", MyApplication.getInstance().selectedAddressId);
                            JFlEvents.getInstance().getGeneralEvents()
                                    .setCategory("Select Language Splash")
                                    .setAction("Save & Continue")
                                    .setLabel("Hindi")
                                    .setScreenName("Select Language Splash Screen")
                                    .sendEvent("SelectLanguageSplash");
                            EventBuilder.createNamed("Language Selected")
                                    .withObjectAttribute("English/Hindi", "Hindi")
                                    .withScreenName("Select Language Splash Screen")
                                    .track();
                            // Saving happens in the fetch callback, not here.
                            fetchLanguageFile(selectedCode);
                        } else {
                            AnalyticsTracker.trackEventWithCd3(ChooseLanguageActivity.this, "SelectLanguageSplash", "Select Language Splash", "Save & Continue", "English", "Select Language Splash Screen", MyApplication.getInstance().selectedAddressId);
                            JFlEvents.getInstance().getGeneralEvents()
                                    .setCategory("Select Language Splash")
                                    .setAction("Save & Continue")
                                    .setLabel("English")
                                    .setScreenName("Select Language Splash Screen")
                                    .sendEvent("SelectLanguageSplash");
                            EventBuilder.createNamed("Language Selected")
                                    .withObjectAttribute("English/Hindi", "English")
                                    .withScreenName("Select Language Splash Screen")
                                    .track();
                            // English needs no download and is saved straight away.
                            saveLanguage("en");
                        }

                        // Runs right after the fetch starts and before the file arrives, so it
                        // records the chosen code even if the download later fails.
                        MoengageUtils.trackLanguage(selectedCode, this);
                    } catch (Exception ex){
                        DominosLog.logError("ChooseLanguageActivity", ex.getMessage());
                    }
                    break;
            }
        } catch (Exception ex){
            DominosLog.logError("ChooseLanguageActivity", ex.getMessage());
        }
    }

    /**
     * Downloads the file for the given code and saves it only when the download succeeds. On any
     * failure the screen stays open, and since back is disabled, Continue is the way forward.
     */
    private void fetchLanguageFile(String language) {
        try {
            if (Util.isNetworkAvailable(ChooseLanguageActivity.this)) {
                DialogUtil.showLoading(ChooseLanguageActivity.this, false);
                viewModel.getLanguageFile(language, false).observe(this, new Observer<BaseLanguageFileModel>() {
                    @Override
                    public void onChanged(BaseLanguageFileModel baseLanguageFileModel) {
                        // The loader closes on every emission; a null model then does nothing
                        // further.
                        DialogUtil.dismissLoading();
                        if (baseLanguageFileModel != null) {
                            if (baseLanguageFileModel.errorResponseModel == null) {
                                if (baseLanguageFileModel.data != null) {
                                    // Each map replaces the one on MyApplication only when it is
                                    // present and non-empty; otherwise the earlier value stays.
                                    if (baseLanguageFileModel.data.text != null && baseLanguageFileModel.data.text.size() > 0) {
                                        MyApplication.apiCallbacks = baseLanguageFileModel.data.text;
                                    }
                                    if (baseLanguageFileModel.data.images != null && baseLanguageFileModel.data.images.size() > 0) {
                                        MyApplication.pendingApiCallbacks = baseLanguageFileModel.data.images;
                                    }
                                    if (baseLanguageFileModel.data.urls != null && baseLanguageFileModel.data.urls.size() > 0) {
                                        MyApplication.sessionCallbacks = baseLanguageFileModel.data.urls;
                                    }
                                    // The code is saved only after the maps are stored.
                                    saveLanguage(language);
                                } else {
                                    // With data missing, the generic error shows with a null
                                    // message and header.
                                    Util.showErrorMessage(ChooseLanguageActivity.this, null, null);
                                }
                            } else {
                                Util.showErrorMessage(ChooseLanguageActivity.this, baseLanguageFileModel.errorResponseModel.displayMsg, baseLanguageFileModel.errorResponseModel.header);
                            }
                        }
                    }
                });
            } else {
                // When offline, a snackbar shows and nothing is saved.
                DialogUtil.showSnackbar(getResources().getString(R.string.no_internet), ChooseLanguageActivity.this);
            }
        } catch (Exception ex){
            DominosLog.logError("ChooseLanguageActivity", ex.getMessage());
        }
    }

    /**
     * Saves the code under the shared preference key, sends it as a user property, switches the
     * locale and records the screen name. It then closes with RESULT_OK.
     */
    private void saveLanguage(String language) {
        PrefUtil.setString(ChooseLanguageActivity.this, "selected_language_code", language);
        JFlEvents.getInstance().getUserPropertyBuilder().setLanguageStatus(language).send();
        LocaleHelper.setLocale(ChooseLanguageActivity.this, language);
        MyApplication.getInstance().selectedAddressId = "Select Language Splash Screen";
        // The intent carries no extras, so the caller gets only the result code.
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
    }
}
