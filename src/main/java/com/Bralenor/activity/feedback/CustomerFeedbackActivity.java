/*
 * Runs a questionnaire fetched by id: the view model loads it, the screen shows one question at a
 * time, and each submitted answer joins a JSON array that goes out in a single save request.
 * onCreate reads the extras and starts the fetch. onResponseLoaded keeps the question map and
 * renders the start question. The choice listeners fill selectedLabels and nextQuestionId, and
 * these enable submit. onSubmit either moves to nextQuestionId or saves. showThankYou tells
 * onFeedbackSaved whether to show the thank-you view or finish. Closing before the end still sends
 * whatever was answered.
 */
package com.Bralenor.activity.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.customerfeedback.events.CustomerFeedbackEventManager;
import com.Bralenor.customerfeedback.presentation.CustomerFeedbackFragment;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.customerFeedback.Choices;
import com.Bralenor.models.customerFeedback.CustomerFeedbackResponse;
import com.Bralenor.models.customerFeedback.Question;
import com.Bralenor.models.customerFeedback.SaveCustomerFeedbackResponse;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.CustomerFeedbackViewModel;
import com.bralenor.srilanka.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The customer feedback questionnaire as a screen of its own: one question at a time (single or
 * multiple choice), the answers sent together after the last one, then a thank-you view. Started
 * through launch, only when CustomerFeedbackFragment.isAvailable allows the feedback to show.
 */
public class CustomerFeedbackActivity extends BaseActivity {

    /**
     * Extra keys that launch writes and onCreate reads; the two type constants are compared with
     * Question.type in showQuestion.
     */
    public static final String EXTRA_QUESTIONNAIRE_ID = "QuestionnaireId";
    public static final String EXTRA_SCREEN_NAVIGATION_NAME = "ScreenNavigationName";
    public static final String MULTI_CHOICE = "MULTI-CHOICE", SINGLE_CHOICE = "SINGLE-CHOICE";

    LinearLayout llParent;
    ConstraintLayout clQuestionContainer;
    ImageButton closeQuestionsBtn;
    CustomTextView bannerText;
    CustomTextView ctvHeadline;
    CustomTextView questionText;
    LinearLayout llChoiceContainer;
    CustomTextView submitBtn;
    ConstraintLayout ccThankyouContainer;
    ImageButton closeThankyouBtn;
    CustomTextView ctvThankyouDescriptioText;
    CustomTextView ctvThankyouHeadlieText;

    public CustomerFeedbackViewModel viewModel;
    /**
     * Questions keyed by question id; null until the response loads, and showQuestion treats a
     * null map like an unknown id.
     */
    public HashMap<String, Question> questions;
    /**
     * Labels of the choices picked on the shown question. They are joined with "," for the answer
     * and "|" for the submit event, and cleared between questions.
     */
    public final ArrayList<String> selectedLabels = new ArrayList<>();
    /** One answer object per answered question, sent whole at the end or on an early close. */
    public final JsonArray answers = new JsonArray();
    /**
     * nextQuestionId null means the shown question is the last one; questionLabel and
     * questionShortCode describe the shown question for events and answers.
     */
    public String questionnaireId, screenNavigationName, nextQuestionId, questionLabel, questionShortCode;
    /** True when the pending save is the last one, which shows the thank-you view. */
    public boolean showThankYou;

    /** Opens the questionnaire of the base config when the feedback may show. */
    public static void launch(Activity activity, String screenNavigationName, String screenName) {
        BaseConfigResponse config = Util.getBaseConfig(activity);
        // Nothing opens without a config, without a questionnaire id in it, or when
        // CustomerFeedbackFragment.isAvailable says no.
        if (config == null || StringUtils.isNullOrEmpty(config.questionaireId) || !CustomerFeedbackFragment.isAvailable(activity)) {
            return;
        }
        MyApplication.getInstance().previousScreenName = screenName;
        activity.startActivity(new Intent(activity, CustomerFeedbackActivity.class)
                .putExtra(EXTRA_QUESTIONNAIRE_ID, config.questionaireId)
                .putExtra(EXTRA_SCREEN_NAVIGATION_NAME, screenNavigationName));
    }

    /** Leaving a screen is a feedback moment too: asks for feedback the same way as launch. */
    public static void logScreenExit(Activity activity, String screenNavigationName, String screenName) {
        launch(activity, screenNavigationName, screenName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_feedback);
        ButterKnife.bind(this);
        questionnaireId = getIntent().getStringExtra(EXTRA_QUESTIONNAIRE_ID);
        screenNavigationName = getIntent().getStringExtra(EXTRA_SCREEN_NAVIGATION_NAME);
        // Without an id there is nothing to fetch, so the screen finishes before storing or
        // fetching anything.
        if (StringUtils.isNullOrEmpty(questionnaireId)) {
            finish();
            return;
        }
        // Appends the id and a comma to the stored list each time a questionnaire is shown.
        PrefUtil.setString(this, "PREF_STORED_QUESTIONARE_ID",
                PrefUtil.getString2(this, "PREF_STORED_QUESTIONARE_ID", "") + questionnaireId + ",");
        viewModel = ViewModelProviders.of(this).get(CustomerFeedbackViewModel.class);
        // fetchFeedback drives these streams: loading toggles the progress dialog, the response
        // renders the first question, and each save result goes to onFeedbackSaved.
        viewModel.getLoadingState().observe(this, this::onLoadingChanged);
        viewModel.getFeedbackResponse().observe(this, this::onResponseLoaded);
        viewModel.getSaveFeedbackResponse().observe(this, this::onFeedbackSaved);
        viewModel.fetchFeedback(questionnaireId);
    }

    /**
     * The thank-you close only tracks and finishes; the question close and a tap on llParent go
     * through handleClose, where the flag picks which close event is tracked.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.submitBtn) {
            onSubmit();
        } else if (id == R.id.closeQuestionsBtn) {
            handleClose(true);
        } else if (id == R.id.closeThankyouBtn) {
            CustomerFeedbackEventManager.Companion.getInstance().trackCloseButtonClose(questionLabel, screenNavigationName);
            finish();
        } else if (id == R.id.llParent) {
            handleClose(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike handleClose, a back press sends nothing; answers collected so far are dropped
        // when the screen finishes.
        CustomerFeedbackEventManager.Companion.getInstance().trackBackButtonClose(questionLabel, screenNavigationName);
        super.onBackPressed();
    }

    private void onSubmit() {
        // With selectedLabels ["A","B"], the event gets "A|B" while buildAnswerJson stores "A,B".
        CustomerFeedbackEventManager.Companion.getInstance().trackSubmit(questionLabel, screenNavigationName, String.join("|", selectedLabels));
        // The answer is added before the branch, so the last question's answer is already in the
        // array that saveAnswers sends.
        answers.add(buildAnswerJson());
        // No next question ends the questionnaire: all answers go in one request.
        if (nextQuestionId == null) {
            saveAnswers(true);
        } else {
            // Clearing here gives the next question an empty selection; showQuestion also disables
            // submit again.
            selectedLabels.clear();
            showQuestion(nextQuestionId, false, null);
        }
    }

    /**
     * Once the thank-you view shows, closing only finishes. Before it, a pending selection is
     * recorded and everything answered so far is sent; with nothing answered the screen just
     * closes.
     */
    private void handleClose(boolean crossClicked) {
        if (crossClicked) {
            CustomerFeedbackEventManager.Companion.getInstance().trackCloseButtonClose(questionLabel, screenNavigationName);
        } else {
            CustomerFeedbackEventManager.Companion.getInstance().trackBlankSpaceClose(questionLabel, screenNavigationName);
        }
        // After the thank-you view the answers are already saved, so closing must not send them a
        // second time.
        if (ccThankyouContainer.getVisibility() == View.VISIBLE) {
            finish();
        } else if (!StringUtils.isNullOrEmpty(questionLabel) && !selectedLabels.isEmpty()) {
            answers.add(buildAnswerJson());
            saveAnswers(false);
        } else if (answers.size() > 0) {
            saveAnswers(false);
        } else {
            finish();
        }
    }

    private void saveAnswers(boolean lastQuestion) {
        // Read later by onFeedbackSaved, when the save result arrives.
        showThankYou = lastQuestion;
        JsonObject questionnaire = new JsonObject();
        // Request shape: {"questionaireId": id, "questionaire": [answer, ...]}.
        questionnaire.addProperty("questionaireId", questionnaireId);
        questionnaire.add("questionaire", answers);
        viewModel.saveFeedback(questionnaire);
    }

    private JsonObject buildAnswerJson() {
        // Answer shape: {"question": label, "questionShortCode": code, "answer": "A,B"}; an empty
        // selection gives an empty answer string.
        JsonObject answer = new JsonObject();
        answer.addProperty("question", questionLabel);
        answer.addProperty("questionShortCode", questionShortCode);
        answer.addProperty("answer", String.join(",", selectedLabels));
        return answer;
    }

    private void onLoadingChanged(Boolean loading) {
        // Boolean.TRUE.equals treats a null value as not loading.
        if (Boolean.TRUE.equals(loading)) {
            DialogUtil.showProgressDialog(this, false);
        } else {
            DialogUtil.hideProgressDialog();
        }
    }

    private void onResponseLoaded(CustomerFeedbackResponse response) {
        // A missing response, an error model or no questions shows an error dialog, and its
        // callback finishes the screen.
        if (response == null || response.errorResponseModel != null || response.questions == null) {
            showErrorAndFinish(response == null ? null : response.displayMsg, response == null ? null : response.header);
            return;
        }
        questions = response.questions;
        // Only the start question gets isFirstQuestion true and the feedbackMessage as its banner
        // header.
        showQuestion(response.startsQId, true, response.feedbackMessage);
    }

    private void onFeedbackSaved(SaveCustomerFeedbackResponse response) {
        // Save errors end the screen the same way. On success, showThankYou chooses between the
        // thank-you view and finishing.
        if (response == null || response.errorResponseModel != null || response.errors != null) {
            showErrorAndFinish(response == null ? null : response.displayMsg, response == null ? null : response.header);
        } else if (showThankYou) {
            setQuestionVisible(false);
        } else {
            finish();
        }
    }

    private void showErrorAndFinish(String message, String header) {
        Util.showErrorDialogWithCallback(this, message, header, this::finish);
    }

    /** Renders question questionId; an unknown id shows an empty question that only closes. */
    public void showQuestion(String questionId, boolean isFirstQuestion, String header) {
        setQuestionVisible(true);
        Question question = questions == null ? null : questions.get(questionId);
        questionLabel = question == null ? null : question.label;
        questionShortCode = question == null ? null : question.questionShortCode;
        // This default next id is overwritten by a single-choice pick and cleared for a
        // multiple-choice question.
        nextQuestionId = question == null ? null : question.nextQId;
        // The banner text is only replaced when a header is given, so later questions keep the old
        // text while the banner is hidden.
        bannerText.setVisibility(isFirstQuestion ? View.VISIBLE : View.GONE);
        if (!StringUtils.isNullOrEmpty(header)) {
            bannerText.setText(Util.translateIfPresent(header));
        }
        questionText.setText(Util.translateIfPresent(questionLabel));
        // Submit stays disabled until a choice is made, and the previous question's choice views
        // are removed first.
        setSubmitEnabled(false);
        llChoiceContainer.removeAllViews();
        // The impression is tracked even for an unknown question, with a null label.
        CustomerFeedbackEventManager.Companion.getInstance().trackImpression(questionLabel, screenNavigationName);
        if (question == null || question.choices == null) {
            return;
        }
        if (MULTI_CHOICE.equals(question.type)) {
            // A multiple-choice question never branches: submit ends the questionnaire.
            nextQuestionId = null;
            for (Choices choice : question.choices) {
                // Inflated with attachToRoot false, then added by hand one checkbox per choice.
                AppCompatCheckBox checkBox = (AppCompatCheckBox) LayoutInflater.from(this).inflate(R.layout.black_checkbox_view, llChoiceContainer, false);
                checkBox.setText(Util.translateIfPresent(choice.label));
                checkBox.setOnCheckedChangeListener((button, checked) -> onChoiceChecked(choice, checked));
                llChoiceContainer.addView(checkBox);
            }
        } else if (SINGLE_CHOICE.equals(question.type)) {
            RadioGroup group = new RadioGroup(this);
            List<Choices> choices = question.choices;
            for (int i = 0; i < choices.size(); i++) {
                AppCompatRadioButton radioButton = (AppCompatRadioButton) LayoutInflater.from(this).inflate(R.layout.black_radio_button_view, group, false);
                // Each radio's id is its index in choices, so the checked id the group reports is
                // the list index; picking the third radio gives choices.get(2).
                radioButton.setId(i);
                radioButton.setText(Util.translateIfPresent(choices.get(i).label));
                group.addView(radioButton);
            }
            group.setOnCheckedChangeListener((radioGroup, position) -> onSingleChoice(choices, position));
            llChoiceContainer.addView(group);
        }
    }

    private void onChoiceChecked(Choices choice, boolean checked) {
        // A checked choice with a null label adds nothing. Unchecking removes one equal label, so
        // two checked choices labelled "X" give ["X","X"], and unchecking one leaves ["X"].
        if (checked && choice.label != null) {
            selectedLabels.add(choice.label);
        } else if (!checked) {
            selectedLabels.remove(choice.label);
        }
        setSubmitEnabled(!selectedLabels.isEmpty());
    }

    /** The picked choice's nextQId decides the next question. */
    private void onSingleChoice(List<Choices> choices, int position) {
        // RadioGroup reports -1 when its check is cleared; there is no choice to record then.
        if (position < 0) {
            return;
        }
        // Submit is enabled even when the picked choice has a null label, which makes the answer
        // an empty string.
        setSubmitEnabled(true);
        selectedLabels.clear();
        if (choices.get(position).label != null) {
            selectedLabels.add(choices.get(position).label);
        }
        // A null nextQId makes the next submit the final one and triggers the save.
        nextQuestionId = choices.get(position).nextQId;
        // At most one label is held here, so joining with "" gives that label or an empty string.
        CustomerFeedbackEventManager.Companion.getInstance().trackToggling(questionLabel, screenNavigationName, String.join("", selectedLabels));
    }

    private void setQuestionVisible(boolean visible) {
        // The two containers are always toggled together, so exactly one of them shows.
        clQuestionContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        ccThankyouContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void setSubmitEnabled(boolean enabled) {
        // The half alpha is the only visual sign of the disabled state.
        submitBtn.setAlpha(enabled ? 1f : 0.5f);
        submitBtn.setEnabled(enabled);
    }
}
