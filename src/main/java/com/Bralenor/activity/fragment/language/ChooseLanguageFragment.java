/*
 * Shows a two-option language picker, English or Hindi, and reports the chosen code to the host
 * activity. onCreateView binds the views and reads the saved choice from preferences to set the
 * starting state. onViewClicked then updates selectedLanguageCode and the visuals on each tap. On
 * continue it passes "en" or "hi" to the host's OnResultListener, but only if the host implements
 * it.
 */
package com.Bralenor.activity.fragment.language;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.activity.BaseActivity;
import com.Bralenor.interfaces.OnResultListener;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.bralenor.srilanka.R;

public class ChooseLanguageFragment extends Fragment {

    /**
     * Only ever holds "en" or "hi", and defaults to "en" until onCreateView reads the saved
     * preference.
     */
    String selectedLanguageCode = "en";
    private OnResultListener listener;

    @BindView(R.id.ll_english)
    LinearLayout llEnglish;
    @BindView(R.id.ll_hindi)
    LinearLayout llHindi;
    @BindView(R.id.rb_select_english)
    ImageView rbEnglish;
    @BindView(R.id.rb_select_hindi)
    ImageView rbHindi;
    @BindView(R.id.btn_continue)
    TextView btnContinue;
    @BindView(R.id.rl_new_label)
    ImageView imgNewLabel;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement OnResultListener, listener stays null and the continue
        // button does nothing.
        if (context instanceof OnResultListener)
            listener = (OnResultListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_choose_language, container, false);
        // Binding must come before the branch below, because the ImageView and TextView fields are
        // null until ButterKnife assigns them.
        ButterKnife.bind(this, rootView);
        // Any stored value other than "en" selects Hindi, so "hi" and an unexpected value such as
        // "xx" both take the else branch, while a missing key falls back to "en".
        if (PrefUtil.getString2(getContext(), "selected_language_code", "en").equals("en")) {
            selectedLanguageCode = "en";
            rbEnglish.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio_active));
            rbHindi.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio));
            btnContinue.setText(getContext().getResources().getString(R.string.text_continue_in_english));
            imgNewLabel.setImageResource(R.drawable.new_tag);
        } else {
            selectedLanguageCode = "hi";
            rbHindi.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio_active));
            rbEnglish.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio));
            btnContinue.setText(getContext().getResources().getString(R.string.text_continue_in_hindi));
            imgNewLabel.setImageResource(R.drawable.new_tag_hindi);
        }

        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this screen from the background reports another
        // screen view.
        BaseActivity.sendScreenViewEvent("Select Language Splash Screen");
        super.onResume();
    }

    @OnClick
    public void onViewClicked(View view) {
        try {
            // Only the three ids wired by the binding class reach here; any other id matches no
            // case and changes nothing.
            switch (view.getId()) {
                // Applies the same four view updates as the English branch of onCreateView,
                // keeping the radio images, button text and label in step with
                // selectedLanguageCode.
                case R.id.ll_english:
                    selectedLanguageCode = "en";
                    rbEnglish.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio_active));
                    rbHindi.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio));
                    btnContinue.setText(getContext().getResources().getString(R.string.text_continue_in_english));
                    imgNewLabel.setImageResource(R.drawable.new_tag);
                    break;

                case R.id.ll_hindi:
                    selectedLanguageCode = "hi";
                    rbHindi.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio_active));
                    rbEnglish.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radio));
                    btnContinue.setText(getContext().getResources().getString(R.string.text_continue_in_hindi));
                    imgNewLabel.setImageResource(R.drawable.new_tag_hindi);
                    break;

                case R.id.btn_continue:
                    // Sends the last tapped option, or the value loaded in onCreateView if the
                    // user tapped continue without changing it.
                    if (listener != null)
                        listener.onResult(selectedLanguageCode);
                    break;
            }
        } catch (Exception e) {
            // Any exception from the view updates or the callback is logged with its message and
            // the click is dropped, so a branch may be left half applied.
            DominosLog.logError("ChooseLanguageFragment", e.getMessage());
        }
    }

}
