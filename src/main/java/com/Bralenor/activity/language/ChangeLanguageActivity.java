/*
 * Lets the user pick a language from a list fetched from the server and then apply it. onCreate
 * binds the views and wires the RecyclerView with a selection callback before it requests the
 * list, so the observer can refresh an adapter that already exists. The entry whose code matches
 * the saved preference starts out selected. selectedCode is the state shared by the list callback,
 * the submit handler and applyLanguage. English is applied at once, while any other code first
 * downloads its language file and stores its text, image and url maps on MyApplication; only then
 * is the code saved and the screen closed with RESULT_OK.
 */
package com.Bralenor.activity.language;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.LanguageAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseLanguageFileModel;
import com.Bralenor.models.BaseLanguageModel;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.LocaleHelper;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.LanguageViewModel;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class ChangeLanguageActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView img_back;
    @BindView(R.id.rv_language)
    RecyclerView rvLanguage;
    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;

    /**
     * Obtained once in onCreate. Both fetch methods observe its LiveData with this activity as the
     * lifecycle owner, so their callbacks stop once the activity is destroyed.
     */
    private LanguageViewModel viewModel;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place,
     * never replaced; a new list would leave the adapter showing the old one.
     */
    private ArrayList<BaseLanguageModel.Language> languages;
    private LanguageAdapter languageAdapter;
    /**
     * Stays null until a fetched entry matches the saved preference or the user taps a row; submit
     * ignores a null or empty value.
     */
    private String selectedCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language2);
        ButterKnife.bind(this);
        // The list must exist before setupLanguageList passes it to the adapter.
        languages = new ArrayList<>();
        viewModel = ViewModelProviders.of(this)
                .get(LanguageViewModel.class);
        // The adapter is set up before the fetch so languageAdapter is non-null when the list
        // observer calls notifyDataSetChanged.
        setupLanguageList();
        fetchLanguages();
    }

    @Override
    protected void onResume() {
        BaseActivity.sendScreenViewEvent("Select Language Splash Screen");
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.tv_bottom_submit})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // The back arrow closes without applying anything and reports isBack false, which
                // separates it from the system back button.
                case R.id.iv_back:
                    try {
                        exitWithEvent(false);
                    } catch (Exception ex) {
                        DominosLog.logError("ChangeLanguageActivity", ex.getMessage());
                    }
                    break;
                case R.id.tv_bottom_submit:
                    try {
                        // With nothing selected, for example when the list failed to load or no
                        // entry matched the preference, the tap does nothing.
                        if (!StringUtils.isNullOrEmpty(selectedCode)) {
                            // English is bundled; other languages need their language file first
                            if (!selectedCode.equals("en")) {
                                fetchLanguageFile();
                            } else {
                                applyLanguage();
                            }
                        }
                    } catch (Exception ex) {
                        DominosLog.logError("ChangeLanguageActivity", ex.getMessage());
                        // If switching throws, the screen closes with the default cancelled result
                        // and the language stays as it was.
                        exitWithEvent(false);
                    }
                    break;
            }
        } catch (Exception ex) {
            DominosLog.logError("ChangeLanguageActivity", ex.getMessage());
        }
    }

    /**
     * Records back-navigation analytics and then finishes. The tracking sits in its own try so
     * that finish still runs when tracking throws, and no result is set here, so the caller sees
     * the default cancelled result.
     */
    private void exitWithEvent(boolean isBack){
        try {
            AnalyticsTracker.trackBackClick(ChangeLanguageActivity.this, "Select Language Splash Screen", isBack, "Select Language Splash Screen", MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().getGeneralEvents()
                    .setScreenName("Select Language Splash Screen")
                    .setBackPressed(isBack)
                    .sendBackEvent();
        } catch (Exception ex){
            DominosLog.logError("ChangeLanguageActivity", ex.getMessage());
        }
        finish();
    }

    private void fetchLanguages() {
        try {
            // When offline, only a snackbar is shown: no loader appears and the list stays empty.
            if (Util.isNetworkAvailable(ChangeLanguageActivity.this)) {
                DialogUtil.showLoading(ChangeLanguageActivity.this, false);
                viewModel.getLanguages().observe(this, new Observer<BaseLanguageModel>() {
                    @Override
                    public void onChanged(BaseLanguageModel baseLanguageModel) {
                        // The loader is dismissed on every emission, including a null model, which
                        // otherwise does nothing.
                        DialogUtil.dismissLoading();
                        if (baseLanguageModel != null) {
                            if (baseLanguageModel.errorResponseModel == null) {
                                // A null or empty data list shows the generic error, with null
                                // message and header.
                                if (baseLanguageModel.data != null && baseLanguageModel.data.size() > 0) {
                                    // The list is cleared before addAll so that a repeated
                                    // emission does not duplicate rows.
                                    languages.clear();
                                    languages.addAll(baseLanguageModel.data);
                                    // Marks the first entry whose code equals the saved code,
                                    // ignoring case, and defaults to "en" when no preference is
                                    // stored. Example: with a saved "hi" and entries en, hi, si,
                                    // index 1 is flagged and selectedCode becomes the server's
                                    // "hi".
                                    for (int i = 0; i < languages.size(); i++) {
                                        if (PrefUtil.getString2(ChangeLanguageActivity.this, "selected_language_code", "en")
                                                .equalsIgnoreCase(baseLanguageModel.data.get(i).code)) {
                                            languages.get(i).isSelected = true;
                                            selectedCode = baseLanguageModel.data.get(i).code;
                                            break;
                                        }
                                    }
                                    // One refresh after the list is refilled and the flag is set.
                                    languageAdapter.notifyDataSetChanged();
                                } else {
                                    Util.showErrorMessage(ChangeLanguageActivity.this, null, null);
                                }
                            } else {
                                Util.showErrorMessage(ChangeLanguageActivity.this, baseLanguageModel.errorResponseModel.displayMsg, baseLanguageModel.errorResponseModel.header);
                            }
                        }

                    }
                });
            } else {
                DialogUtil.showSnackbar(getResources().getString(R.string.no_internet), ChangeLanguageActivity.this);

            }
        } catch (Exception ex){
            DominosLog.logError("ChangeLanguageActivity", ex.getMessage());
        }
    }

    private void fetchLanguageFile() {
        try {
            if (Util.isNetworkAvailable(ChangeLanguageActivity.this)) {
                DialogUtil.showLoading(ChangeLanguageActivity.this, false);
                viewModel.getLanguageFile(selectedCode, false).observe(this, new Observer<BaseLanguageFileModel>() {
                    @Override
                    public void onChanged(BaseLanguageFileModel baseLanguageFileModel) {
                        DialogUtil.dismissLoading();
                        if (baseLanguageFileModel != null) {
                            if (baseLanguageFileModel.errorResponseModel == null) {
                                if (baseLanguageFileModel.data != null) {
                                    // Each of the three maps is replaced only when the response
                                    // holds a non-empty one; otherwise the value already on
                                    // MyApplication stays. Example: a file with text but no images
                                    // replaces only apiCallbacks.
                                    if (baseLanguageFileModel.data.text != null && baseLanguageFileModel.data.text.size() > 0) {
                                        MyApplication.apiCallbacks = baseLanguageFileModel.data.text;
                                    }
                                    if (baseLanguageFileModel.data.images != null && baseLanguageFileModel.data.images.size() > 0) {
                                        MyApplication.pendingApiCallbacks = baseLanguageFileModel.data.images;
                                    }
                                    if (baseLanguageFileModel.data.urls != null && baseLanguageFileModel.data.urls.size() > 0) {
                                        MyApplication.sessionCallbacks = baseLanguageFileModel.data.urls;
                                    }
                                    // The language is applied only after the maps are stored, so
                                    // the new locale takes effect with its content in place.
                                    applyLanguage();
                                } else {
                                    // With data missing, the generic error shows and the screen
                                    // stays open so the user can submit again.
                                    Util.showErrorMessage(ChangeLanguageActivity.this, null, null);
                                }
                            } else {
                                Util.showErrorMessage(ChangeLanguageActivity.this, baseLanguageFileModel.errorResponseModel.displayMsg, baseLanguageFileModel.errorResponseModel.header);
                            }
                        }
                    }
                });
            } else {
                DialogUtil.showSnackbar(getResources().getString(R.string.no_internet), ChangeLanguageActivity.this);
            }
        } catch (Exception ex){
            DominosLog.logError("ChangeLanguageActivity", ex.getMessage());
            // An exception closes the screen without applying the language.
            exitWithEvent(false);
        }
    }

    private void setupLanguageList() {
        rvLanguage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The callback receives the tapped position, and the loop keeps exactly one row selected.
        // Example: tapping position 2 of three rows sets the flags to false, false, true and takes
        // the code from row 2.
        languageAdapter = new LanguageAdapter(this, languages, i -> {
            for (int j = 0; j < languages.size(); j++) {
                if (j == i) {
                    languages.get(j).isSelected = true;
                    selectedCode = languages.get(j).code;
                } else {
                    languages.get(j).isSelected = false;
                }
            }
            // The lambda reads the field that this same statement assigns; by the time a row is
            // tapped, the field holds the adapter.
            if (languageAdapter != null) {
                languageAdapter.notifyDataSetChanged();
            }
        });
        rvLanguage.setAdapter(languageAdapter);
    }

    private void applyLanguage() {
        // Saved under the key that fetchLanguages reads, so the next visit pre-selects this code.
        PrefUtil.setString(ChangeLanguageActivity.this, "selected_language_code", selectedCode);
        JFlEvents.getInstance().getUserPropertyBuilder().setLanguageStatus(selectedCode).send();
        LocaleHelper.setLocale(ChangeLanguageActivity.this, selectedCode);
        // RESULT_OK tells the launching screen that the language changed. The back paths never set
        // a result.
        setResult(Activity.RESULT_OK);
        MyApplication.getInstance().selectedAddressId = "Select Language Splash Screen";
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // System back also records analytics, with isBack true.
        exitWithEvent(true);
    }
}
