/*
 * Runs a dialog that loads a feedback questionnaire through the view model, shows one question at
 * a time as radio buttons or checkboxes, and sends the collected answers back as JSON.
 * onViewCreated registers the observers and then asks for the questionnaire, and onResponseLoaded
 * stores the question map and shows the start question. Each submit adds the current answer to
 * answers and then either moves to nextQuestionId or submits everything. Closing part-way through
 * submits whatever has been answered without showing success. selectedLabels, nextQuestionId,
 * questionLabel and questionShortCode describe only the question on screen and are reset whenever
 * a new question is shown.
 */
package com.Bralenor.customerfeedback.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.MyApplication
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.customerfeedback.data.CustomerFeedbackChoices
import com.Bralenor.customerfeedback.data.CustomerFeedbackQuestion
import com.Bralenor.customerfeedback.data.CustomerFeedbackResponse
import com.Bralenor.customerfeedback.domain.viewmodel.CustomerFeedbackViewModel
import com.Bralenor.customerfeedback.events.CustomerFeedbackEventManager
import com.Bralenor.databinding.CustomerFeedbackBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomerFeedbackFragment : BaseDialogFragment(), View.OnClickListener {
    private var _binding: CustomerFeedbackBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used after onCreateView has
     * inflated the layout.
     */
    private val binding: CustomerFeedbackBinding
        get() = _binding!!
    private val viewModel: CustomerFeedbackViewModel by viewModels()

    //hashMapof(<P_QuestionId,CustomerFeedbackQuestion>)
    private var questions: HashMap<String, CustomerFeedbackQuestion>? = null
    /**
     * Labels of the choices ticked for the current question, in the order they were ticked. They
     * are joined with "" for toggle tracking, "|" for submit tracking and "," for the stored
     * answer.
     */
    private val selectedLabels: ArrayList<String> = ArrayList()
    /**
     * Holds one answer object per submitted question, in the order answered, and becomes the array
     * inside buildQuestionnaireJson.
     */
    private val answers = JsonArray()
    /**
     * The question to show after submit. Null marks the current question as the last one, so
     * submit sends the whole questionnaire instead of moving on.
     */
    private var nextQuestionId: String?=null
    private var questionLabel: String?=null
    private var questionShortCode: String?=null

    companion object Factory {
        val TAG: String = CustomerFeedbackFragment::class.java.simpleName

        /**
         * The two arguments are stored under "QuestionnaireId" and "ScreenNavigationName", the
         * keys every other method reads back from arguments. Either value may be null.
         */
        @JvmStatic
        fun newInstance(
            questionId: String?,
            screenNavigationName: String?
        ): CustomerFeedbackFragment {
            val fragment = CustomerFeedbackFragment()
            val args = Bundle()
            args.putString("QuestionnaireId", questionId)
            args.putString("ScreenNavigationName", screenNavigationName)

            fragment.arguments = args
            return fragment
        }

        /**
         * Checks if the feedback display is permitted.
         *
         * @param context is passed to check if the fragment can be shown or not
         * @return always false
         */
        @JvmStatic
        fun isAvailable(context: Context): Boolean = false

    }

    /**
     * CheckedChangeListener for the radio buttons.
     * In case of single choice question, the selected choice's next Question Id should be found for rendering.
     *
     */
    private fun selectRadioButton(choices: ArrayList<CustomerFeedbackChoices>?, position: Int) {
        // position is the checked button's view id, which addRadioButtons sets to the choice
        // index. For example, picking the second button gives 1, so choices[1].label becomes the
        // only selected label and choices[1].nextQId the next question. The -1 sent when
        // clearChoices calls clearCheck is ignored.
        if (position > -1) {
            setSubmitEnabled(true)
            selectedLabels.clear()
            choices?.get(position)?.label?.let { selectedLabels.add(it) }
            nextQuestionId = choices?.get(position)?.nextQId
            CustomerFeedbackEventManager.instance.trackToggling(
                questionLabel,
                arguments?.getString("ScreenNavigationName"),
                getJoinedLabels("")
            )
        }
    }

    /**
     * CheckedChangeListener for the checkboxes
     *
     */
    @SuppressLint("ResourceType")
    private fun addOnCheckChangeListeners(options: AppCompatCheckBox, feedbackChoices: CustomerFeedbackChoices?) {
        // Ticking adds the label and unticking removes its first occurrence. Submit is disabled
        // again only when no labels are left.
        options.setOnCheckedChangeListener { _: CompoundButton?, checked: Boolean ->
            if (checked) {
                setSubmitEnabled(true)
                feedbackChoices?.label?.let { selectedLabels.add(it) }
            } else {
                selectedLabels.remove(feedbackChoices?.label)
                if (selectedLabels.isEmpty()) {
                    setSubmitEnabled(false)
                }
            }
        }
    }

    /**
     * Logs the back close and dismisses at once, without submitting answers already collected,
     * unlike handleClose.
     */
    override fun onBackPressed(isPhysicalBackKey: Boolean) {
        CustomerFeedbackEventManager.instance.trackBackButtonClose(questionLabel, arguments?.getString("ScreenNavigationName"))
        dismissFeedback()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.submitBtn -> {
                try {
                    CustomerFeedbackEventManager.instance.trackSubmit(questionLabel, arguments?.getString("ScreenNavigationName"), getJoinedLabels("|"))
                    // The answer is added before the branch, so the final submitted array also
                    // includes the question just answered.
                    answers.add(buildAnswerJson())
                    // Example: the chosen option on question A has nextQId "B", so A's answer is
                    // stored and B is shown. If the option has no nextQId, or A was multi-choice,
                    // the questionnaire is submitted with showSuccess true.
                    if (nextQuestionId == null) {
                        viewModel.submitFeedback(buildQuestionnaireJson(), true)

                    } else {
                        // Cleared so the next question starts with no selection.
                        selectedLabels.clear()
                        showQuestion(nextQuestionId, false )
                    }
                } catch (e: Exception) {
                    AppLogger.logError(TAG, exception = e)
                }
            }
            R.id.closeQuestionsBtn -> {
                handleClose(true)
            }
            R.id.closeThankyouBtn -> {
                CustomerFeedbackEventManager.instance.trackCloseButtonClose(questionLabel, arguments?.getString("ScreenNavigationName"))
                dismissFeedback()
            }
            // The root container id is read at click time, and a tap on it counts as a blank-space
            // close rather than a cross click.
            binding.rootContainer.id -> {
                handleClose(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CustomerFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching outside the dialog window cancels it directly, without going through
        // handleClose.
        dialog?.setCanceledOnTouchOutside(true)

        // Observers are registered before the questionnaire request below, so the response is
        // delivered to onResponseLoaded.
        init()
        observeViewModel()
        setupClickListeners()
        saveQuestionnaireId()

        // The result arrives through feedbackResponse, and errors arrive through errorEvent.
        viewModel.getFeedbackQuestion(arguments?.getString("QuestionnaireId"))
    }

    fun addCheckboxes(choices: ArrayList<CustomerFeedbackChoices>?) {
        try {

            choices?.forEachIndexed { i, feedbackChoices ->
                val checkboxView = layoutInflater.inflate(
                    R.layout.black_checkbox_view,
                    binding.llChoiceContainer, false
                ) as AppCompatCheckBox
                // Ids are choice indexes, which can repeat across questions because clearChoices
                // removes the old views first.
                checkboxView.id = i
                if (feedbackChoices != null) {
                    checkboxView.text = Util.translateIfPresent(feedbackChoices.label)
                }
                addOnCheckChangeListeners(checkboxView, feedbackChoices)
                nextQuestionId = null //When there multiple choices , last question's next Question Id should not be considered.
                binding.llChoiceContainer.addView(checkboxView)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    fun addRadioButtons(choices: ArrayList<CustomerFeedbackChoices>?) {
        try {
            choices?.forEachIndexed { i, feedbackChoices ->
                val radioButton = layoutInflater.inflate(
                    R.layout.black_radio_button_view,
                    binding.singleChoiceContainer, false
                ) as AppCompatRadioButton
                radioButton.id = i
                if (feedbackChoices != null) {
                    radioButton.text = Util.translateIfPresent(feedbackChoices.label)
                }
                binding.singleChoiceContainer.addView(radioButton)
            }
            // The listener is attached once the buttons are in place. It stays on the group, so
            // the clearCheck in the next clearChoices call fires it with -1.
            binding.singleChoiceContainer.setOnCheckedChangeListener { _: RadioGroup, position: Int ->
                selectRadioButton(choices, position)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Appends the current id and a comma to the stored list each time the view is created. For
     * example, stored "a," with id "b" becomes "a,b,", and a missing id appends "null,".
     */
    fun saveQuestionnaireId() {
        PrefUtil.setString(
            MyApplication.getInstance(),
            "PREF_STORED_QUESTIONARE_ID",
            "${
                PrefUtil.getString2(
                    MyApplication.getInstance(),
                    "PREF_STORED_QUESTIONARE_ID",
                    ""
                )
            }${arguments?.getString("QuestionnaireId")},"
        )
    }

    /**
     * Translates the layout's fixed texts in place. If one call throws, the texts after it stay
     * untranslated.
     */
    fun init() {
        try {
            binding.ctvHeadline.text =
                Util.translateIfPresent(binding.ctvHeadline.text.toString())
            binding.ctvThankyouHeadlineText.text =
                Util.translateIfPresent(binding.ctvThankyouHeadlineText.text.toString())
            binding.ctvThankyouDescriptionText.text =
                Util.translateIfPresent(binding.ctvThankyouDescriptionText.text.toString())
            binding.submitBtn.text =
                Util.translateIfPresent(binding.submitBtn.text.toString())
        } catch (e: java.lang.Exception) {
            AppLogger.logError(TAG, exception = e)
        }

    }

    private fun setupClickListeners() {
        // Routes taps on all four views to onClick.
        Util.setClickListeners(
            this,
            binding.rootContainer,
            binding.submitBtn,
            binding.closeQuestionsBtn,
            binding.closeThankyouBtn
        )
    }

    /**
     * Produces {"questionaireId": id, "questionaire": [answers…]}. An empty object is returned
     * only if building it throws.
     */
    fun buildQuestionnaireJson(): JsonObject {
        try {
            val questionnaire = JsonObject()
            questionnaire.addProperty(
                KEY.KEY_QUESTIONNAIRE_ID.value,
                arguments?.getString("QuestionnaireId")
            )
            questionnaire.add(KEY.KEY_QUESTIONNAIRE.value, answers)
            return questionnaire
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }

        return JsonObject()
    }

    /**
     * Example: selected labels ["Fast", "Cheap"] give an answer of "Fast,Cheap" next to the
     * current question label and short code.
     */
    fun buildAnswerJson(): JsonObject {
        try {
            val question = JsonObject()
            question.addProperty(KEY.KEY_QUESTION.value, questionLabel)
            question.addProperty(KEY.KEY_QUESTION_SHORT_CODE.value, questionShortCode)
            question.addProperty(KEY.KEY_ANSWER.value, getJoinedLabels(","))
            return question
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
        return JsonObject()
    }

    /**
     *
     * Renders the question with the given id.
     */
    fun showQuestion(
        questionId: String?,
        isFirstQuestion:Boolean ,
        header: String? = null
    ) {
        try {

            setQuestionVisible(true)
            // An unknown id gives a null question, so the label is null, no choices are drawn and
            // submit stays disabled.
            val question: CustomerFeedbackQuestion? = questions?.get(questionId)
            questionLabel = question?.label
            questionShortCode = question?.questionShortCode
            // The banner is shown only for the first question, with the header taken from the
            // response's feedbackMessage.
            ViewUtils.setVisibleOrGone(binding.bannerText,isFirstQuestion)
            if (!header.isNullOrEmpty()) {
                binding.bannerText.text = Util.translateIfPresent(header)
            }
            binding.questionText.text = Util.translateIfPresent(question?.label)
            // Submit stays disabled until a choice is made.
            setSubmitEnabled(false)

            CustomerFeedbackEventManager.instance.trackImpression(questionLabel, arguments?.getString("ScreenNavigationName"))

            // Views from the previous question are removed before the new choices are added.
            clearChoices()
            // The question type is compared with the KEY strings, and any other type draws no
            // choices.
            if (question?.type == KEY.MULTI_CHOICE.value) {
                ViewUtils.hide(binding.singleChoiceContainer)
                addCheckboxes(question?.choices)
            } else if (question?.type == KEY.SINGLE_CHOICE.value) {
                ViewUtils.showView(binding.singleChoiceContainer)
                addRadioButtons(question?.choices)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }

    }

    /**
     *
     * Shows either the question container or the thank you container.
     *
     */
    private fun setQuestionVisible(isBool: Boolean) {
        // Exactly one of the question and thank-you containers is visible at a time.
        ViewUtils.setVisibleOrGone(binding.clQuestionContainer, isBool)
        ViewUtils.setVisibleOrGone(binding.ccThankyouContainer, !isBool)
    }

    private fun handleClose(crossClicked:Boolean) {
        try {
            if(crossClicked){
                CustomerFeedbackEventManager.instance.trackCloseButtonClose(questionLabel, arguments?.getString("ScreenNavigationName"))
            }else{
                CustomerFeedbackEventManager.instance.trackBlankSpaceClose(questionLabel, arguments?.getString("ScreenNavigationName"))
            }
            // A visible thank-you container means the feedback was already submitted, so only
            // dismissal follows. Otherwise there are three cases. A current selection is added and
            // submitted. Earlier answers alone are submitted as they are. With nothing answered
            // the dialog simply dismisses.
            if (!ViewUtils.isVisible(binding.ccThankyouContainer)) {
                if (questionLabel.isNotBlankString() && selectedLabels.isNotEmpty()) {
                    answers.add(buildAnswerJson())
                    viewModel.submitFeedback(buildQuestionnaireJson(), showSuccess = false)
                } else if (!answers.isEmpty()) {
                    viewModel.submitFeedback(buildQuestionnaireJson(), showSuccess = false)
                } else {
                    dismissFeedback()
                }
            } else {
                dismissFeedback()
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    private fun observeViewModel() {
        // The observers are bound to the fragment's own lifecycle rather than to the view's.
        viewModel.loaderCall.observe(this, loaderObserver)
        viewModel.errorEvent.observe(this, errorObserver)
        viewModel.feedbackResponse.observe(this, responseObserver)
        viewModel.successEvent.observe(this, questionVisibleObserver)
        viewModel.submitEvent.observe(this, dismissObserver)
    }

    private val loaderObserver = Observer<Boolean> { isVisible ->
        onLoadingChanged(isVisible)
    }

    private val errorObserver = Observer<ErrorResponseModel?> { errorResponse ->
        onErrorResponse(errorResponse)
    }

    private val questionVisibleObserver = Observer<Boolean> { isVisible ->
        onQuestionVisibilityChanged(isVisible)
    }

    private val dismissObserver = Observer<Boolean> { isSuccess ->
        onDismissRequested(isSuccess)
    }

    private val responseObserver = Observer<CustomerFeedbackResponse?> { response ->
        onResponseLoaded(response)
    }

    private fun onLoadingChanged(isVisible: Boolean) {
        if (isVisible) {
            DialogUtil.showLoading(activityInstance, false)
        } else {
            DialogUtil.dismissLoading()
        }
    }

    /**
     * The error dialog reads selectedAddressId before dismissFeedback overwrites it with the
     * feedback screen name.
     */
    private fun onErrorResponse(errorResponse: ErrorResponseModel?) {
        UtilKt.showErrorDialog(
            contextInstance,
            title = Util.translateText(contextInstance, errorResponse?.header),
            subTitle = null,
            btnText = null,
            description = Util.translateText(contextInstance, errorResponse?.displayMsg),
            error = errorResponse,
            callback = null,
            isNoNetwork = false,
            prevScreenName = MyApplication.getInstance().selectedAddressId,
            sectionName = null,
            tag = "CustomerFeedbackFragment"
        )
        dismissFeedback()
    }

    private fun onQuestionVisibilityChanged(isVisible: Boolean) {
        // Inverted: true from successEvent hides the questions and shows the thank-you container.
        setQuestionVisible(!isVisible)
    }

    /**
     * Dismisses on every submit event, whatever the value.
     */
    private fun onDismissRequested(isSuccess: Boolean) {
        dismissFeedback()
    }

    private fun onResponseLoaded(response: CustomerFeedbackResponse?) {
        // A null response leaves the dialog as it is.
        if (response == null) return
        questions = response.questions
        showQuestion(response.startsQId, true, response.feedbackMessage)
    }


    private fun clearChoices() {
        binding.singleChoiceContainer.clearCheck()
        binding.singleChoiceContainer.removeAllViews()
        // Runs backwards so removing a child does not shift the indexes still to be checked. For
        // example, children [text, cb0, cb1] lose index 2 and then index 1. Only checkboxes are
        // removed, so the container's other children stay.
        for (i in binding.llChoiceContainer.childCount - 1 downTo 0) {
            if (binding.llChoiceContainer.getChildAt(i) is AppCompatCheckBox) {
                binding.llChoiceContainer.removeViewAt(i)
            }
        }
    }

    private fun setSubmitEnabled(isEnabled: Boolean) {
        // A disabled button is drawn at half opacity.
        binding.submitBtn.alpha = if(isEnabled)1f else 0.5f
        binding.submitBtn.isEnabled = isEnabled
    }

    private fun getJoinedLabels(separator: CharSequence): String {
        return selectedLabels.joinToString(
            separator
        )
    }

    private fun dismissFeedback() {
        // The screen name is set before the dialog closes.
        this.setCurrentScreenName()
        safeDismiss()
    }

    private fun setCurrentScreenName() {
        MyApplication.getInstance().selectedAddressId = "Customer Feedback screen"
    }

    /**
     * Enum to interface and access the id's and values of the json keys on the web required for re-structuring.
     */
    enum class KEY(var value: String) {
        MULTI_CHOICE("MULTI-CHOICE"),
        SINGLE_CHOICE("SINGLE-CHOICE"),
        KEY_QUESTIONNAIRE_ID("questionaireId"),
        KEY_QUESTIONNAIRE("questionaire"),
        KEY_QUESTION_SHORT_CODE("questionShortCode"),
        KEY_QUESTION("question"),
        KEY_ANSWER("answer");
    }

}
