/*
 * Gives typed access to the views of the quit-program bottom sheet, whose root is a LinearLayout
 * holding four text views and a progress bar. inflate builds the quit_program_bottomsheet_ui_sl
 * layout and passes it to bind. bind checks the five children in order and either constructs the
 * binding or throws, naming the first absent id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuitProgramBottomsheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView cancelProgram;

    @NonNull
    public final CustomTextView quitProgDescTv;

    @NonNull
    public final ProgressBar quitProgramProgress;

    @NonNull
    public final CustomTextView tvHowItWorks;

    @NonNull
    public final CustomTextView yesConfirmCancel;

    /**
     * Private; reached only from bind once all five children are non-null.
     */
    private QuitProgramBottomsheetBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView cancelProgram, @NonNull CustomTextView quitProgDescTv,
            @NonNull ProgressBar quitProgramProgress, @NonNull CustomTextView tvHowItWorks,
            @NonNull CustomTextView yesConfirmCancel) {
        this.rootView = rootView;
        this.cancelProgram = cancelProgram;
        this.quitProgDescTv = quitProgDescTv;
        this.quitProgramProgress = quitProgramProgress;
        this.tvHowItWorks = tvHowItWorks;
        this.yesConfirmCancel = yesConfirmCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuitProgramBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when the caller wants attaching, so the view passed to
        // bind is always the inflated root rather than the parent. Attaching then happens through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.quit_program_bottomsheet_ui_sl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuitProgramBottomsheetBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        // On a break, id still holds the id of the missing view. For example, with cancel_program
        // and quit_prog_desc_tv present but quit_program_progress absent, the message names
        // quit_program_progress.
        missingId: {
            id = R.id.cancel_program;
            CustomTextView cancelProgram = ViewBindings.findChildViewById(rootView, id);
            if (cancelProgram == null) {
                break missingId;
            }

            id = R.id.quit_prog_desc_tv;
            CustomTextView quitProgDescTv = ViewBindings.findChildViewById(rootView, id);
            if (quitProgDescTv == null) {
                break missingId;
            }

            id = R.id.quit_program_progress;
            ProgressBar quitProgramProgress = ViewBindings.findChildViewById(rootView, id);
            if (quitProgramProgress == null) {
                break missingId;
            }

            id = R.id.tv_how_it_works;
            CustomTextView tvHowItWorks = ViewBindings.findChildViewById(rootView, id);
            if (tvHowItWorks == null) {
                break missingId;
            }

            id = R.id.yes_confirm_cancel;
            CustomTextView yesConfirmCancel = ViewBindings.findChildViewById(rootView, id);
            if (yesConfirmCancel == null) {
                break missingId;
            }

            // The cast requires the layout to start with a LinearLayout; any other root throws
            // ClassCastException.
            return new QuitProgramBottomsheetBinding((LinearLayout) rootView, cancelProgram,
                    quitProgDescTv, quitProgramProgress, tvHowItWorks, yesConfirmCancel);
        }
        // Reached only through a break; converts the failing id to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
